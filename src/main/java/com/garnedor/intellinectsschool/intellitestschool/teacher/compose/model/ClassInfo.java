/*
 * Gson model for one class entry, holding class, division and group identifiers, display names and
 * a selection flag under the JSON keys shown. Both constructors set every string field to an empty
 * string and the flag to false. An object built in code therefore has no null strings until a
 * setter or Gson writes one. Getters and setters read and write the fields directly with no
 * checks.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ClassInfo {
    @Expose
    @SerializedName("classAliase")
    private String classAlias;
    @Expose
    @SerializedName("classDivisionId")
    private String classDivisionId;
    @Expose
    @SerializedName("classGroupId")
    private String classGroupId;
    @Expose
    @SerializedName("classGroupName")
    private String classGroupName;
    /**
     * This is a primitive int, so a missing classId reads as 0 rather than null.
     */
    @Expose
    @SerializedName("classId")
    private int classId;
    @Expose
    @SerializedName("className")
    private String className;
    /**
     * This is a boxed Boolean, so a setter call or an explicit JSON null can make it null even
     * though the constructors set false.
     */
    @Expose
    @SerializedName("isSelected")
    private Boolean isSelected;

    public ClassInfo() {
        this.className = "";
        this.classDivisionId = "";
        this.classAlias = "";
        this.classGroupName = "";
        this.classGroupId = "";
        this.isSelected = Boolean.FALSE;
    }

    public ClassInfo(boolean isSelected) {
        this.className = "";
        this.classDivisionId = "";
        this.classAlias = "";
        this.classGroupName = "";
        this.classGroupId = "";
        this.isSelected = Boolean.FALSE;
        // This replaces the false set on the line above, so the argument alone decides the flag.
        this.isSelected = Boolean.valueOf(isSelected);
    }

    public final String getClassAlias() {
        return this.classAlias;
    }

    public final String getClassDivisionId() {
        return this.classDivisionId;
    }

    public final String getClassGroupId() {
        return this.classGroupId;
    }

    public final String getClassGroupName() {
        return this.classGroupName;
    }

    public final int getClassId() {
        return this.classId;
    }

    public final String getClassName() {
        return this.className;
    }

    public final Boolean getSelected() {
        return this.isSelected;
    }

    public final void setClassAlias(String classAlias) {
        this.classAlias = classAlias;
    }

    public final void setClassDivisionId(String classDivisionId) {
        this.classDivisionId = classDivisionId;
    }

    public final void setClassGroupId(String classGroupId) {
        this.classGroupId = classGroupId;
    }

    public final void setClassGroupName(String classGroupName) {
        this.classGroupName = classGroupName;
    }

    public final void setClassId(int classId) {
        this.classId = classId;
    }

    public final void setClassName(String className) {
        this.className = className;
    }

    public final void setSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }
}
