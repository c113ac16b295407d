/*
 * Declares storing one DivisionAttendance, plus reading and deleting entries filtered by the same
 * five strings: school code, user id, role id, academic year and class id.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.attendance;

import java.util.List;

public interface ClassDivisionDao {

    List<DivisionAttendance> getClassDivisions(String schoolCode, String garnedor_id, String employee_role_id, String academicYear, String classId);

    void deleteClassDivisions(String schoolCode, String garnedor_id, String employee_role_id, String academicYear, String classId);

    void insertClassDivision(DivisionAttendance list);

}
