/*
 * Declares reading, deleting and inserting EmployeeGroup rows; read and delete take the same four
 * filters by position, and ClassGroupDaoImpl implements it over classGrouptb.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.attendance;

import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model.EmployeeGroup;

import java.util.List;

public interface ClassGroupDao {

    List<EmployeeGroup> getClassGroups(String schoolCode, String staff_id, String role_type, String academic_year);

    void deleteClassGroups(String schoolCode, String id, String empRoleCode, String year);

    void insertClassGroup(EmployeeGroup group);
}
