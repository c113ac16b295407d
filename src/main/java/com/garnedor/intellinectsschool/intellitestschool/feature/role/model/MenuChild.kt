package com.garnedor.intellinectsschool.intellitestschool.feature.role.model

/**
 * One row of the role switcher: a child of the parent, or one of the employee's roles.
 * For an employee, studentId holds the garnedorId and divisionName the spec role.
 */
data class MenuChild(
    val studentId: String?,
    val name: String?,
    val schoolClass: String?,
    val divisionName: String?,
    val studentProfile: String,
    val attendanceType: String,
    val garnedorId: String?,
    val schoolBoard: String?,
    val studentPassword: String?,
    val loginType: String,
    val classDivId: String?,
    val fatherUsername: String?,
    val fatherPassword: String?,
    val motherUsername: String?,
    val motherPassword: String?,
    val role: String?,
    val isirsDivisionName: String?,
    val studentClassId: String?,
    val studentDivision: String?
)
