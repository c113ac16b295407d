/*
 * Gson model for a subject with code, name, group and a selection flag; the flag alone has a
 * setter.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class SubjectItem {
    @SerializedName(value = "code")
    @Expose
    private String code;

    @SerializedName(value = "subjectName")
    @Expose
    private String subjectName;

    @SerializedName(value = "subjectGroup")
    @Expose
    private String subjectGroup;

    /**
     * Defaults to false; the JSON key is "isSelected" even though the field is named selected.
     */
    @SerializedName(value = "isSelected")
    @Expose
    private boolean selected = false;

    /**
     * Used by Gson; missing keys leave the strings null.
     */
    public SubjectItem() { }

    /**
     * Sets only the flag; code, name and group stay null.
     */
    public SubjectItem(boolean selected) {
        this.selected = selected;
    }

    public final String getCode() {
        return code;
    }

    public final String getSubjectGroup() {
        return subjectGroup;
    }

    public final String getSubjectName() {
        return subjectName;
    }

    public final boolean isSelected() {
        return selected;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }
}
