package com.garnedor.intellinectsschool.intellitestschool.studentdb;

import com.garnedor.intellinectsschool.intellitestschool.dashboard.model.DashboardResponse;

import java.util.List;

public interface StudentDao {
    /**
     * The strings are, in order: school code, current user id, class-division id, academic year.
     */
    void deleteStudents(String str, String str2, String str3, String str4);

    List<DashboardResponse.StudentDetails> getStudents(String str, String str2, String str3, String str4);

    void insertStudent(DashboardResponse.StudentDetails studentDetails);
}
