/*
 * Gson model for a response carrying a list of MessageType entries under communicationData and a
 * success value kept as text. Neither field has a setter.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class CommunicationResponse {
    @Expose
    @SerializedName("communicationData")
    private List<MessageType> communicationData;
    @Expose
    @SerializedName("success")
    private String success;

    public final List<MessageType> getCommunicationData() {
        return this.communicationData;
    }

    public final String getSuccess() {
        return this.success;
    }
}
