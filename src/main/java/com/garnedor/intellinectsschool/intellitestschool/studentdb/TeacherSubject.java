/*
 * Holds one teacher assignment row and serves as both a Gson-mapped JSON object and the row type
 * that TeacherDaoImpl writes and reads. The constructor sets every field except teacherSubjectId,
 * and those fields can only be read afterwards. teacherSubjectId starts null and is filled through
 * its setter.
 */
package com.garnedor.intellinectsschool.intellitestschool.studentdb;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Each JSON name below equals the column name TeacherDaoImpl uses for the same field, so field,
 * JSON key and column line up one to one.
 */
public final class TeacherSubject {
    /**
     * Maps to fid. It is absent from the constructor, so it stays null until setTeacherSubjectId
     * is called.
     */
    @Expose
    @SerializedName(value = "fid")
    private Integer teacherSubjectId;
    @Expose
    @SerializedName(value = "teacherId")
    private Integer teacherId;
    @Expose
    @SerializedName(value = "garnedor_id")
    private String garnedorId;
    @Expose
    @SerializedName(value = "fname")
    private String firstName;
    @Expose
    @SerializedName(value = "lname")
    private String lastName;
    @Expose
    @SerializedName(value = "mname")
    private String middleName;
    @Expose
    @SerializedName(value = "classId")
    private Integer classId;
    @Expose
    @SerializedName(value = "className")
    private String className;
    @Expose
    @SerializedName(value = "classDiv")
    private String classDiv;
    /**
     * academicYear (academic_year) and acedemicYear (acedemic_year) further down are two separate
     * fields, with separate JSON keys and separate columns.
     */
    @Expose
    @SerializedName(value = "academic_year")
    private String academicYear;
    @Expose
    @SerializedName(value = "isClassTeacher")
    private Integer isClassTeacher;
    @Expose
    @SerializedName(value = "divisionName")
    private String divisionName;
    @Expose
    @SerializedName(value = "classDivisionId")
    private String classDivisionId;
    @SerializedName(value = "school_code")
    private String schoolCode;
    @SerializedName(value = "acedemic_year")
    private String acedemicYear;
    @SerializedName(value = "employee_role_id")
    private String employeeRoleId;

    /**
     * Takes fifteen values in the order TeacherDaoImpl passes them from the cursor. Reordering
     * parameters of the same type here would swap those fields without any error.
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

    /**
     * The only setter in the class; TeacherDaoImpl uses it to restore fid after building an object
     * from a row.
     */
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

    /**
     * Returns the acedemic_year value, the one the DAO filters on, not academicYear.
     */
    public String getAcedemicYear() {
        return acedemicYear;
    }

    public String getEmployeeRoleId() {
        return employeeRoleId;
    }
}
