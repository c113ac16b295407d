/*
 * Class-record access keyed by school code and student id: insert one StudentDetails record, or
 * fetch or delete all matching records.
 */
package com.garnedor.intellinectsschool.intellitestschool.studentdb;

import com.garnedor.intellinectsschool.intellitestschool.attendance.StudentDetailsResponse;

import java.util.List;

public interface ClassDao {
    void deleteClasses(String school_code, String student_id);

    List<StudentDetailsResponse.StudentDetails> getClasses(String school_code, String student_id);

    void insertClass(StudentDetailsResponse.StudentDetails studentDetails);
}
