/*
 * Groups one class's attendance list with the class, group, division, year, alias and date it
 * belongs to, as Gson maps it from JSON. @Keep stops shrinking from removing or renaming the
 * class, and the getters and setters only pass fields through.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.attendance;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public final class StudentData {

    @SerializedName("academicYear")
    @Expose
    private String academicYear;

    /**
     * Each element is parsed as a StudentAttendance using that class's own keys; a missing
     * "attendance" key leaves the list null.
     */
    @SerializedName("attendance")
    @Expose
    private List<StudentAttendance> attendance;

    @SerializedName("classAliase")
    @Expose
    private String classAliase;

    @SerializedName("classDivisionId")
    @Expose
    private String classDivisionId;

    /**
     * A primitive long, so an absent key leaves 0 and a value Gson cannot read as a number makes
     * parsing throw JsonSyntaxException. classId behaves the same. StudentAttendance keeps both
     * ids as Strings, so moving values between the two classes needs conversion.
     */
    @SerializedName("classGroupId")
    @Expose
    private long classGroupId;

    @SerializedName("classGroupName")
    @Expose
    private String classGroupName;

    @SerializedName("classId")
    @Expose
    private long classId;

    @SerializedName("className")
    @Expose
    private String className;

    @SerializedName("date")
    @Expose
    private String date;

    public String getAcademicYear() {
        return academicYear;
    }

    public List<StudentAttendance> getAttendance() {
        return attendance;
    }

    public String getClassAliase() {
        return classAliase;
    }

    public String getClassDivisionId() {
        return classDivisionId;
    }

    public long getClassGroupId() {
        return classGroupId;
    }

    public String getClassGroupName() {
        return classGroupName;
    }

    public long getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public String getDate() {
        return date;
    }

    public void setAcademicYear(String academicYear) {
        this.academicYear = academicYear;
    }

    public void setAttendance(List<StudentAttendance> attendance) {
        this.attendance = attendance;
    }

    public void setClassAliase(String classAliase) {
        this.classAliase = classAliase;
    }

    public void setClassDivisionId(String classDivisionId) {
        this.classDivisionId = classDivisionId;
    }

    public void setClassGroupId(long classGroupId) {
        this.classGroupId = classGroupId;
    }

    public void setClassGroupName(String classGroupName) {
        this.classGroupName = classGroupName;
    }

    public void setClassId(long classId) {
        this.classId = classId;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
