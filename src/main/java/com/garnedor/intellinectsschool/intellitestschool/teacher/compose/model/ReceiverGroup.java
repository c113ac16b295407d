/*
 * Gson model for one receiver group type with its display name and a mutable selection flag; each
 * field has a setter so UI code can edit it after parsing.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ReceiverGroup {
    /**
     * Empty-string defaults mean an absent key yields "" rather than null, so string calls on the
     * getters don't fail for missing data.
     */
    @SerializedName(value = "receiver_group_type")
    @Expose
    private String receiverGroupType = "";

    @SerializedName(value ="displayName")
    @Expose
    private String displayName = "";

    /**
     * Serialized under "isSelected", so if the object is written back out, the selection state
     * travels with it.
     */
    @SerializedName(value = "isSelected")
    @Expose
    private boolean isSelected = false;

    public final String getReceiverGroupType() {
        return receiverGroupType;
    }

    public final void setReceiverGroupType(String receiverGroupType) {
        this.receiverGroupType = receiverGroupType;
    }

    public final String getDisplayName() {
        return displayName;
    }

    public final void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public final boolean isSelected() {
        return isSelected;
    }

    public final void setSelected(boolean selected) {
        isSelected = selected;
    }
}
