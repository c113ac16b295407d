/*
 * Describes one student's attendance entry as it passes through Gson and Java serialization. The
 * constructor fixes the identity, class, school and date fields, and only attendance, studentPhoto
 * and aid can change later through setters. Only intellinectId, rollNo, name, attendance,
 * studentPhoto and aid carry @Expose. A Gson instance that excludes unannotated fields therefore
 * reads and writes just those six, and drops school code, user id, class ids, date, year and
 * alias.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.attendance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable, so an instance can be passed whole in an Intent or Bundle; its fields are Strings
 * and an Integer, both serializable.
 */
public final class StudentAttendance  implements Serializable {
    /**
     * The JSON key is lowercase "intellinectid"; the annotation, not the field name, decides the
     * mapping.
     */
    @SerializedName("intellinectid")
    @Expose
    private String intellinectId;
    @SerializedName("rollNo")
    @Expose
    private String rollNo;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("attendance")
    @Expose
    private String attendance;
    @SerializedName("student_photo")
    @Expose
    private String studentPhoto;
    @SerializedName("school_code")
    private String schoolCode;
    @SerializedName("current_user_garnedor_id")
    private String currentUserGarnedorId;
    @SerializedName("class_division_id")
    private String classDivisionId;
    @SerializedName("current_date")
    private String currentDate;
    @SerializedName("class_id")
    private String classId;
    @SerializedName("class_group_id")
    private String classGroupId;
    @SerializedName("academic_year")
    private String academicYear;
    /**
     * aid is not a constructor argument, so it stays null until setAid or deserialization sets it.
     */
    @SerializedName("aid")
    @Expose
    private Integer aid;

    @SerializedName("classAliase")
    private String classAliase;

    /**
     * Thirteen String parameters in a fixed order. Swapping two compiles but stores each value in
     * the other's field.
     */
    public StudentAttendance(
            String intellinectId,
            String rollNo,
            String name,
            String attendance,
            String studentPhoto,
            String schoolCode,
            String currentUserGarnedorId,
            String classDivisionId,
            String currentDate,
            String classId,
            String classGroupId,
            String academicYear,
            String classAliase

    ) {
        this.intellinectId = intellinectId;
        this.rollNo = rollNo;
        this.name = name;
        this.attendance = attendance;
        this.studentPhoto = studentPhoto;
        this.schoolCode = schoolCode;
        this.currentUserGarnedorId = currentUserGarnedorId;
        this.classDivisionId = classDivisionId;
        this.currentDate = currentDate;
        this.classId = classId;
        this.classGroupId = classGroupId;
        this.academicYear = academicYear;
        this.classAliase = classAliase;
    }

public String getAcademicYear() {
        return academicYear;
    }

    public Integer getAid() {
        return aid;
    }

    public String getAttendance() {
        return attendance;
    }

    public String getClassAliase() {
        return classAliase;
    }

    public String getClassDivisionId() {
        return classDivisionId;
    }

    public String getClassGroupId() {
        return classGroupId;
    }

    public String getClassId() {
        return classId;
    }

    public String getCurrentDate() {
        return currentDate;
    }

    public String getCurrentUserGarnedorId() {
        return currentUserGarnedorId;
    }

    public String getIntellinectId() {
        return intellinectId;
    }

    public String getName() {
        return name;
    }

    public String getRollNo() {
        return rollNo;
    }

    public String getSchoolCode() {
        return schoolCode;
    }

    public String getStudentPhoto() {
        return studentPhoto;
    }

    public void setAid(Integer aid) {
        this.aid = aid;
    }

    public void setAttendance(String attendance) {
        this.attendance = attendance;
    }

    public void setStudentPhoto(String studentPhoto) {
        this.studentPhoto = studentPhoto;
    }
}
