/*
 * Gson model for one teacher-to-class assignment, carrying the teacher's name parts, class and
 * division identifiers, academic year and a class-teacher flag. Fields are filled either from
 * JSON, by the keys in @SerializedName, or by the constructor. They are read only through getters.
 */
package com.garnedor.intellinectsschool.intellitestschool.timetable.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class TeacherSubject {
    @SerializedName("academic_year")
    @Expose
    private String academicYear;
    /**
     * JSON key "classDiv" maps to classDivision, a separate value from classDivisionId below.
     */
    @SerializedName("classDiv")
    @Expose
    private String classDivision;
    @SerializedName("classDivisionId")
    @Expose
    private String classDivisionId;
    /**
     * Integer rather than int, so a missing or null JSON value stays null instead of defaulting to
     * 0.
     */
    @SerializedName("classId")
    @Expose
    private Integer classId;
    @SerializedName("className")
    @Expose
    private String className;
    @SerializedName("divisionName")
    @Expose
    private String divisionName;
    @SerializedName("fname")
    @Expose
    private String firstName;
    /**
     * JSON key "garnedor_id" is read into accountId.
     */
    @SerializedName("garnedor_id")
    @Expose
    private String accountId;
    @SerializedName("isClassTeacher")
    @Expose
    private Integer isClassTeacher;
    @SerializedName("lname")
    @Expose
    private String lastName;
    @SerializedName("mname")
    @Expose
    private String middleName;
    @SerializedName("teacherId")
    @Expose
    private Integer teacherId;

    /**
     * The name parameters run first, last, middle and are all Strings, so swapping them still
     * compiles.
     */
    public TeacherSubject(Integer teacherId, String accountId, String firstName, String lastName, String middleName, Integer classId, String className, String classDivision, String academicYear, Integer isClassTeacher, String divisionName, String classDivisionId) {
        this.teacherId = teacherId;
        this.accountId = accountId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.middleName = middleName;
        this.classId = classId;
        this.className = className;
        this.classDivision = classDivision;
        this.academicYear = academicYear;
        this.isClassTeacher = isClassTeacher;
        this.divisionName = divisionName;
        this.classDivisionId = classDivisionId;
    }

    public final String getAcademicYear() {
        return this.academicYear;
    }

    public final String getClassDivision() {
        return this.classDivision;
    }

    public final String getClassDivisionId() {
        return this.classDivisionId;
    }

    public final Integer getClassId() {
        return this.classId;
    }

    public final String getClassName() {
        return this.className;
    }

    public final String getDivisionName() {
        return this.divisionName;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final String getAccountId() {
        return this.accountId;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final String getMiddleName() {
        return this.middleName;
    }

    public final Integer getTeacherId() {
        return this.teacherId;
    }

    /**
     * Returns the raw Integer flag, possibly null, not a boolean; callers decide which numbers
     * mean true.
     */
    public final Integer isClassTeacher() {
        return this.isClassTeacher;
    }
}
