package com.garnedor.intellinectsschool.intellitestschool.studentdb;

import f.e.b.x.a;
import f.e.b.x.c;

public final class TeacherSubject {
    @a
    @c(value = "fid")
    private Integer teacherSubjectId;
    @a
    @c(value = "teacherId")
    private Integer teacherId;
    @a
    @c(value = "garnedor_id")
    private String garnedorId;
    @a
    @c(value = "fname")
    private String firstName;
    @a
    @c(value = "lname")
    private String lastName;
    @a
    @c(value = "mname")
    private String middleName;
    @a
    @c(value = "classId")
    private Integer classId;
    @a
    @c(value = "className")
    private String className;
    @a
    @c(value = "classDiv")
    private String classDiv;
    /**
     * academicYear and acedemicYear are separate fields with separate columns. The DAO filters
     * only on acedemic_year.
     */
    @a
    @c(value = "academic_year")
    private String academicYear;
    @a
    @c(value = "isClassTeacher")
    private Integer isClassTeacher;
    @a
    @c(value = "divisionName")
    private String divisionName;
    @a
    @c(value = "classDivisionId")
    private String classDivisionId;
    @c(value = "school_code")
    private String schoolCode;
    @c(value = "acedemic_year")
    private String acedemicYear;
    @c(value = "employee_role_id")
    private String employeeRoleId;

    /**
     * teacherSubjectId is not a parameter, so it stays null until setTeacherSubjectId is called.
     * TeacherDaoImpl passes these fifteen values by position, so reordering the parameters means
     * changing that call too.
     */
    public TeacherSubject(Integer teacherId, String garnedorId, String firstName, String lastName, String middleName,
                          Integer classId, String className, String classDiv, String academicYear, Integer isClassTeacher,
                          String divisionName, String classDivisionId, String schoolCode, String acedemicYear, String employeeRoleId) {
        this.teacherId = teacherId;
        this.garnedorId = garnedorId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.middleName = middleName;
        this.classId = classId;
        this.className = className;
        this.classDiv = classDiv;
        this.academicYear = academicYear;
        this.isClassTeacher = isClassTeacher;
        this.divisionName = divisionName;
        this.classDivisionId = classDivisionId;
        this.schoolCode = schoolCode;
        this.acedemicYear = acedemicYear;
        this.employeeRoleId = employeeRoleId;
    }

    public Integer getTeacherSubjectId() {
        return teacherSubjectId;
    }

    public void setTeacherSubjectId(Integer teacherSubjectId) {
        this.teacherSubjectId = teacherSubjectId;
    }

    public Integer getTeacherId() {
        return teacherId;
    }

    public String getGarnedorId() {
        return garnedorId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public Integer getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public String getClassDiv() {
        return classDiv;
    }

    public String getAcademicYear() {
        return academicYear;
    }

    public Integer getIsClassTeacher() {
        return isClassTeacher;
    }

    public String getDivisionName() {
        return divisionName;
    }

    public String getClassDivisionId() {
        return classDivisionId;
    }

    public String getSchoolCode() {
        return schoolCode;
    }

    public String getAcedemicYear() {
        return acedemicYear;
    }

    public String getEmployeeRoleId() {
        return employeeRoleId;
    }
}
