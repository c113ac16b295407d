package com.garnedor.intellinectsschool.intellitestschool.studentdb;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface TeacherDao {
    /**
     * student_id is matched against the garnedor_id column. acedemic_year is matched against
     * its own column, not against academic_year.
     */
    LiveData<List<TeacherSubject>> observeTeachers(String school_code, String student_id, String acedemic_year, String employee_role_id);

    void insertTeacher(TeacherSubject classes);

    void deleteTeacher(String school_code, String student_id, String acedemic_year, String employee_role_id);
}
