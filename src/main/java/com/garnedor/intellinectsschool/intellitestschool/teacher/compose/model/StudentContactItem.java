/*
 * Gson model for a student contact: id, full name, mobile number and a selection flag, with only
 * the flag writable after parsing.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class StudentContactItem {
    /**
     * Keys use snake_case ("intellinect_id", "full_name", "mob_no"), unlike StudentClassItem.
     */
    @SerializedName(value ="intellinect_id")
    @Expose
    private String intellinectId;

    @SerializedName(value ="full_name")
    @Expose
    private String fullName;

    @SerializedName(value ="mob_no")
    @Expose
    private String mobNo;

    @SerializedName(value ="isSelected")
    @Expose
    private boolean selected = false;

    /**
     * Gson's constructor; selected stays false unless the JSON sets "isSelected".
     */
    public StudentContactItem() { }

    /**
     * Creates an item with only the flag set; the other fields stay null.
     */
    public StudentContactItem(boolean selected) {
        this.selected = selected;
    }

    public final String getFullName() {
        return fullName;
    }

    public final String getIntellinectId() {
        return intellinectId;
    }

    public final String getMobNo() {
        return mobNo;
    }

    public final boolean isSelected() {
        return selected;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }
}
