/*
 * Holds one class division record, used both as a Gson model and as a DivisionAttendancetb row
 * mapped by DivisionAttendanceDaoImpl. Every field except daId is set once in the constructor and
 * afterwards only read. daId is left out of the constructor; it is assigned through setDaId, which
 * the DAO calls after it has built each object from a row.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.attendance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class DivisionAttendance {
    /**
     * Row identifier for column daid. It stays null until Gson finds a "daid" key or setDaId is
     * called.
     */
    @Expose
    @SerializedName("daid")
    private Integer daId;

    @Expose
    @SerializedName("classId")
    private String classId;

    @Expose
    @SerializedName("classDivisionId")
    private String classDivisionId;

    @Expose
    @SerializedName("className")
    private String className;

    @Expose
    @SerializedName("classGroupId")
    private String classGroupId;

    @Expose
    @SerializedName("classGroupName")
    private String classGroupName;

    @Expose
    @SerializedName("classAliase")
    private String classAliase;

    @SerializedName("school_code")
    private String schoolCode;

    @SerializedName("garnedor_id")
    private String garnedorId;

    @Expose
    @SerializedName("current_classGroupId")
    private String currentClassGroupId;

    @SerializedName("employee_role_id")
    private String employeeRoleId;

    @SerializedName("academic_year")
    private String academicYear;

    /**
     * The argument order must match the DAO's call, with classId first and academicYear last; daId
     * is not set here and stays null.
     */
    public DivisionAttendance(
            String classId,
            String classDivisionId,
            String className,
            String classGroupId,
            String classGroupName,
            String classAliase,
            String schoolCode,
            String garnedorId,
            String currentClassGroupId,
            String employeeRoleId,
            String academicYear) {
        this.classId = classId;
        this.classDivisionId = classDivisionId;
        this.className = className;
        this.classGroupId = classGroupId;
        this.classGroupName = classGroupName;
        this.classAliase = classAliase;
        this.schoolCode = schoolCode;
        this.garnedorId = garnedorId;
        this.currentClassGroupId = currentClassGroupId;
        this.employeeRoleId = employeeRoleId;
        this.academicYear = academicYear;
    }

    public final String getAcademicYear() {
        return academicYear;
    }

    public final String getClassAliase() {
        return classAliase;
    }

    public final String getClassDivisionId() {
        return classDivisionId;
    }

    public final String getClassGroupId() {
        return classGroupId;
    }

    public final String getClassGroupName() {
        return classGroupName;
    }

    public final String getClassId() {
        return classId;
    }

    public final String getClassName() {
        return className;
    }

    public final String getCurrentClassGroupId() {
        return currentClassGroupId;
    }

    public final Integer getDaId() {
        return daId;
    }

    public final String getEmployeeRoleId() {
        return employeeRoleId;
    }

    public final String getGarnedorId() {
        return garnedorId;
    }

    public final String getSchoolCode() {
        return schoolCode;
    }

    public final void setDaId(Integer daId) {
        this.daId = daId;
    }
}
