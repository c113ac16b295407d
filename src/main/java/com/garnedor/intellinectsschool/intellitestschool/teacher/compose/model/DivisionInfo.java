/*
 * Gson model for one division entry, with the same JSON keys as ClassInfo but with boxed Integer
 * ids. Both constructors set classId and classGroupId to 0 and the flag to false, and leave the
 * string fields null. Unlike ClassInfo, an instance built in code therefore has null names until
 * they are set. Getters and setters pass values through unchanged.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class DivisionInfo {
    @Expose
    @SerializedName("classAliase")
    private String classAlias;
    @Expose
    @SerializedName("classDivisionId")
    private String classDivisionId;
    @Expose
    @SerializedName("classGroupId")
    private Integer classGroupId;
    @Expose
    @SerializedName("classGroupName")
    private String classGroupName;
    @Expose
    @SerializedName("classId")
    private Integer classId;
    @Expose
    @SerializedName("className")
    private String className;
    @Expose
    @SerializedName("isSelected")
    private Boolean isSelected;

    public DivisionInfo() {
        this.classId = 0;
        this.classGroupId = 0;
        this.isSelected = Boolean.FALSE;
    }

    public DivisionInfo(boolean isSelected) {
        this.classId = 0;
        this.classGroupId = 0;
        this.isSelected = Boolean.FALSE;
        // This overwrites the false from the line above, so the argument alone sets the flag.
        this.isSelected = Boolean.valueOf(isSelected);
    }

    public final String getClassAlias() {
        return this.classAlias;
    }

    public final String getClassDivisionId() {
        return this.classDivisionId;
    }

    public final Integer getClassGroupId() {
        return this.classGroupId;
    }

    public final String getClassGroupName() {
        return this.classGroupName;
    }

    /**
     * Returns the boxed value; unboxing it to int throws NullPointerException if it was set to
     * null.
     */
    public final Integer getClassId() {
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

    public final void setSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }
}
