/*
 * Model pairing a message type label with its value, read from the messageType and
 * valuemessageType keys. It also has a primitive selection flag that defaults to false.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class MessageTypeItem {
    @Expose
    @SerializedName("messageType")
    private String messageType;
    @Expose
    @SerializedName("valuemessageType")
    private String valueMessageType;
    @Expose
    @SerializedName("isSelected")
    private boolean isSelected;

    public MessageTypeItem() {
    }

    /**
     * Arguments come value first and then label, the reverse of the field order above; isSelected
     * stays false.
     */
    public MessageTypeItem(String valueMessageType, String messageType) {
        this.valueMessageType = valueMessageType;
        this.messageType = messageType;
    }

    public final String getMessageType() {
        return this.messageType;
    }

    public final String getValueMessageType() {
        return this.valueMessageType;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    public final void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
