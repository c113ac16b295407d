package com.garnedor.intellinectsschool.intellitestschool.studentdb;

import com.garnedor.intellinectsschool.intellitestschool.attendance.StudentDetailsResponse;

import java.util.List;

/**
 * Stores StudentDetailsResponse.StudentDetails, a different type from the
 * DashboardResponse.StudentDetails kept by StudentDao.
 */
public interface ClassDao {
    void deleteClasses(String str, String str2);

    List<StudentDetailsResponse.StudentDetails> getClasses(String str, String str2);

    void insertClass(StudentDetailsResponse.StudentDetails studentDetails);
}
