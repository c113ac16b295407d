/*
 * Selectable entry pairing a "valuemessageType" value with a "messageType" string, built either by
 * Gson or by hand; only the selection flag can change afterwards.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class MessageType2 {
    @SerializedName(value = "valuemessageType")
    @Expose
    private String valueMessageType;

    @SerializedName(value = "messageType")
    @Expose
    private String messageType;

    @SerializedName(value = "isSelected")
    @Expose
    private boolean isSelected = false;

    /**
     * Gson uses this no-arg constructor, so isSelected keeps its false initializer when the key is
     * absent.
     */
    public MessageType2() {}

    /**
     * Sets both strings; isSelected stays false until setSelected is called.
     */
    public MessageType2(String valuemessageType, String messageType) {
        this.valueMessageType = valuemessageType;
        this.messageType = messageType;
    }

    public final String getMessageType() {
        return messageType;
    }

    public final String getValueMessageType() {
        return valueMessageType;
    }

    public final boolean isSelected() {
        return isSelected;
    }

    public final void setSelected(boolean selected) {
        isSelected = selected;
    }
}
