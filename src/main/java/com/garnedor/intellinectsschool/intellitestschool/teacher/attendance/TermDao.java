/*
 * Declares the lookup of class group terms by school, garnedor id, class group, employee role and
 * academic year.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.attendance;

import java.util.List;

public interface TermDao {
    List<ClassGroupTerm> getTermDetails(
            String schoolCode,
            String garnedorId,
            String classGroupId,
            String employeeRoleId,
            String academicYear);
}
