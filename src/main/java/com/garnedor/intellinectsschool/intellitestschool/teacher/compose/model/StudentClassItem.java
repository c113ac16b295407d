/*
 * Gson model for one student row inside a ClassDivisionGroup, carrying name parts, class and group
 * ids, an alias and a selection flag. Unlike the other item models, every field has a setter, so
 * code can build or edit an item without JSON. The selection flag is the only field with a
 * default; all others stay null until Gson or a setter fills them.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class StudentClassItem {
    @SerializedName(value = "classDivisionId")
    @Expose
    private String classDivisionId;

    @SerializedName(value = "studentFName")
    @Expose
    private String studentFName;

    @SerializedName(value = "studentMName")
    @Expose
    private String studentMName;

    @SerializedName(value = "studentLName")
    @Expose
    private String studentLName;

    /**
     * The key here is "intellinectid", while StudentContactItem reads "intellinect_id"; each model
     * matches its own response.
     */
    @SerializedName(value ="intellinectid")
    @Expose
    private String intellinectId;

    @SerializedName(value = "className")
    @Expose
    private String className;

    /**
     * Boxed Integer, so an absent key stays null; unboxing it into an int would throw a
     * NullPointerException.
     */
    @SerializedName(value = "classGroupId")
    @Expose
    private Integer classGroupId;

    @SerializedName(value = "classId")
    @Expose
    private Integer classId;

    @SerializedName(value = "classGroupName")
    @Expose
    private String classGroupName;

    @SerializedName(value = "classAliase")
    @Expose
    private String classAliase;

    /**
     * The Java field is named selected but the JSON key is "isSelected", so getters and setters
     * use isSelected/setSelected.
     */
    @SerializedName(value = "isSelected")
    @Expose
    private boolean selected = false;

    /**
     * Used by Gson, leaving selected at false when the key is absent.
     */
    public StudentClassItem() { }

    /**
     * Sets only the flag, leaving every other field null until a setter is called.
     */
    public StudentClassItem(boolean selected) {
        this.selected = selected;
    }

    public final String getClassAliase() {
        return classAliase;
    }

    public final String getClassDivisionId() {
        return classDivisionId;
    }

    public final Integer getClassGroupId() {
        return classGroupId;
    }

    public final String getClassGroupName() {
        return classGroupName;
    }

    public final Integer getClassId() {
        return classId;
    }

    public final String getClassName() {
        return className;
    }

    public final String getIntellinectId() {
        return intellinectId;
    }

    public final String getStudentFName() {
        return studentFName;
    }

    public final String getStudentLName() {
        return studentLName;
    }

    public final String getStudentMName() {
        return studentMName;
    }

    public final boolean isSelected() {
        return selected;
    }

    /**
     * Setters store whatever they receive, including null, with no checks.
     */
    public final void setClassAliase(String classAliase) {
        this.classAliase = classAliase;
    }

    public final void setClassDivisionId(String classDivisionId) {
        this.classDivisionId = classDivisionId;
    }

    public final void setClassGroupId(Integer classGroupId) {
        this.classGroupId = classGroupId;
    }

    public final void setClassGroupName(String classGroupName) {
        this.classGroupName = classGroupName;
    }

    public final void setClassId(Integer classId) {
        this.classId = classId;
    }

    public final void setClassName(String className) {
        this.className = className;
    }

    public final void setIntellinectId(String intellinectId) {
        this.intellinectId = intellinectId;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public final void setStudentFName(String studentFName) {
        this.studentFName = studentFName;
    }

    public final void setStudentLName(String studentLName) {
        this.studentLName = studentLName;
    }

    public final void setStudentMName(String studentMName) {
        this.studentMName = studentMName;
    }
}
