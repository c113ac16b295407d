/*
 * Gson-mapped term record that adds school code, class group, employee role, academic year and a
 * mutable tid to the fields AcademicTerm has. Numeric fields are boxed Integers, so values absent
 * from the JSON stay null instead of becoming zero. Only the first five fields carry Expose. It is
 * not Serializable, unlike AcademicTerm.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.attendance;

public final class ClassGroupTerm {
    @com.google.gson.annotations.SerializedName("id")
    @com.google.gson.annotations.Expose
    private Integer id;
    @com.google.gson.annotations.SerializedName("termName")
    @com.google.gson.annotations.Expose
    private String termName;
    @com.google.gson.annotations.SerializedName("startDate")
    @com.google.gson.annotations.Expose
    private String startDate;
    @com.google.gson.annotations.SerializedName("endDate")
    @com.google.gson.annotations.Expose
    private String endDate;
    @com.google.gson.annotations.SerializedName("active")
    @com.google.gson.annotations.Expose
    private Integer active;
    /**
     * This field and those after it have no Expose, so a Gson built with
     * excludeFieldsWithoutExposeAnnotation skips them in both directions.
     */
    @com.google.gson.annotations.SerializedName("school_code")
    private String schoolCode;
    @com.google.gson.annotations.SerializedName("garnedor_id")
    private String garnedorId;

    @com.google.gson.annotations.SerializedName("classGroupId")
    private Integer classGroupId;
    @com.google.gson.annotations.SerializedName("classGroupName")
    private String classGroupName;
    @com.google.gson.annotations.SerializedName("employee_role_id")
    private String employeeRoleId;

    @com.google.gson.annotations.SerializedName("academic_year")
    private String academicYear;

    /**
     * The constructor does not take tid, so it stays null until setTid runs or Gson fills it from
     * a "tid" key.
     */
    public final Integer getTid() {
        return tid;
    }

    public final void setTid(Integer tid) {
        this.tid = tid;
    }

    /**
     * Gson matches this field by its serialized name, so declaring it after its accessors has no
     * effect on mapping.
     */
    @com.google.gson.annotations.SerializedName("tid")
    private Integer tid;

    public final Integer getId() {
        return this.id;
    }

    public final String getTermName() {
        return this.termName;
    }

    public final String getStartDate() {
        return this.startDate;
    }

    public final String getEndDate() {
        return this.endDate;
    }

    public final Integer getActive() {
        return this.active;
    }

    public final String getSchoolCode() {
        return schoolCode;
    }

    public final String getGarnedorId() {
        return garnedorId;
    }

    public final Integer getClassGroupId() {
        return classGroupId;
    }

    public final String getClassGroupName() {
        return classGroupName;
    }

    public final String getEmployeeRoleId() {
        return employeeRoleId;
    }

    public final String getAcademicYear() {
        return academicYear;
    }

    /**
     * No null checks are made here, so any argument may be null and the matching getter will then
     * return null.
     */
    public ClassGroupTerm(Integer id, String termName, String startDate, String endDate, Integer active, String schoolCode, String garnedorId, Integer classGroupId, String classGroupName, String employeeRoleId, String academicYear) {
        this.id = id;
        this.termName = termName;
        this.startDate = startDate;
        this.endDate = endDate;
        this.active = active;
        this.schoolCode = schoolCode;
        this.garnedorId = garnedorId;
        this.classGroupId = classGroupId;
        this.classGroupName = classGroupName;
        this.employeeRoleId = employeeRoleId;
        this.academicYear = academicYear;
    }
}
