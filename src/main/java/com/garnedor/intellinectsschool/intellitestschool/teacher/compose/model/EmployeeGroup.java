/*
 * Model for one class group linked to an employee, built in code from seven values or read by Gson
 * from the snake_case and camelCase keys shown. gid is the only field with a setter, and the
 * constructor does not take it, so an instance built in code has a null gid until setGid runs.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class EmployeeGroup {
    @Expose
    @SerializedName("academic_year")
    private String academicYear;
    @Expose
    @SerializedName("classGroupId")
    private Integer classGroupId = 0;
    @Expose
    @SerializedName("classGroupName")
    private String classGroupName;
    @Expose
    @SerializedName("employee_role_id")
    private String employeeRoleId;
    @Expose
    @SerializedName("gid")
    private Integer gid;
    @Expose
    @SerializedName("garnedor_id")
    private String garnedorId;
    @Expose
    @SerializedName("school_code")
    private String schoolCode;
    @Expose
    @SerializedName("isSelected")
    private Boolean isSelected = Boolean.FALSE;

    /**
     * The constructor writes the given values over the field defaults, including nulls. Passing
     * null for classGroupId or isSelected yields null, not 0 or false.
     */
    public EmployeeGroup(Integer classGroupId, String classGroupName, Boolean isSelected, String schoolCode, String garnedorId, String employeeRoleId, String academicYear) {
        this.classGroupId = classGroupId;
        this.classGroupName = classGroupName;
        this.isSelected = isSelected;
        this.schoolCode = schoolCode;
        this.garnedorId = garnedorId;
        this.employeeRoleId = employeeRoleId;
        this.academicYear = academicYear;
    }

    public final String getAcademicYear() {
        return this.academicYear;
    }

    public final Integer getClassGroupId() {
        return this.classGroupId;
    }

    public final String getClassGroupName() {
        return this.classGroupName;
    }

    public final String getEmployeeRoleId() {
        return this.employeeRoleId;
    }

    public final Integer getGid() {
        return this.gid;
    }

    public final String getGarnedorId() {
        return this.garnedorId;
    }

    public final String getSchoolCode() {
        return this.schoolCode;
    }

    /**
     * Returns the boxed flag, which is null if the constructor was given null.
     */
    public final Boolean isSelected() {
        return this.isSelected;
    }

    public final void setGid(Integer gid) {
        this.gid = gid;
    }
}
