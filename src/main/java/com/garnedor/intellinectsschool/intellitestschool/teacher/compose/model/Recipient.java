/*
 * Gson model for one recipient, with full name, id and mobile number read from snake_case keys. It
 * also has a selection flag, which is the only field with a setter.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Recipient {
    @Expose
    @SerializedName("full_name")
    private String fullName;
    @Expose
    @SerializedName("intellinect_id")
    private String intellinectId;
    @Expose
    @SerializedName("mob_no")
    private String mobNo;
    /**
     * This is a primitive, so it stays false unless the constructor argument, the setter or the
     * JSON sets it true.
     */
    @Expose
    @SerializedName("isSelected")
    private boolean isSelected;

    public Recipient() {
    }

    public Recipient(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public final String getFullName() {
        return this.fullName;
    }

    public final String getIntellinectId() {
        return this.intellinectId;
    }

    public final String getMobNo() {
        return this.mobNo;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    public final void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
