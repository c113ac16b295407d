/*
 * Student-record access keyed together by school code, current user id, class division id and
 * academic year: insert one record, or fetch or delete the matching set.
 */
package com.garnedor.intellinectsschool.intellitestschool.studentdb;

import com.garnedor.intellinectsschool.intellitestschool.dashboard.model.DashboardResponse;

import java.util.List;

public interface StudentDao {
    void deleteStudents(String schoolCode, String currentUserId, String classDivisionId, String academicYear);

    List<DashboardResponse.StudentDetails> getStudents(String schoolCode, String currentUserId, String classDivisionId, String academicYear);

    void insertStudent(DashboardResponse.StudentDetails studentDetails);
}
