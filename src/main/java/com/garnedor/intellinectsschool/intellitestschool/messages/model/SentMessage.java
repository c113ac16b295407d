/*
 * Gson model for one sent message. It maps snake_case and "is_"-prefixed JSON keys such as
 * "created_at" and "is_classAlias" to camel-case fields readable only through getters. created_at
 * is kept as the raw string and not parsed into a date. Missing string keys stay null, and a
 * missing id stays 0. SentMessageResponse carries a list of these.
 */
package com.garnedor.intellinectsschool.intellitestschool.messages.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class SentMessage {

    @Expose
    @SerializedName("is_classDivisionId")
    private String classDivisionId;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("created_at")
    private String createdAt;
    @Expose
    @SerializedName("message_type")
    private String messageType;
    @Expose
    @SerializedName("senderName")
    private String senderName;

    @Expose
    @SerializedName("is_classAlias")
    private String classAlias;

    /**
     * Holds the receiver group as sent by the server, under the "receiver_group_type" key.
     */
    @Expose
    @SerializedName("receiver_group_type")
    private String receiverGroupType;

    @Expose
    @SerializedName("id")
    private int id;

    public final String getCreatedAt() {
        return this.createdAt;
    }

    public final int getId() {
        return this.id;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getMessageType() {
        return this.messageType;
    }

    public final String getReceiverGroupType() {
        return this.receiverGroupType;
    }

    public final String getSenderName() {
        return this.senderName;
    }

    public final String getClassAlias() {
        return this.classAlias;
    }

    public final String getClassDivisionId() {
        return this.classDivisionId;
    }


}
