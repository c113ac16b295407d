/*
 * Gson response model wrapping a list of Message objects under "message" together with a "success"
 * value.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class MessageResponse {
    @SerializedName(value = "message")
    @Expose
    private List<Message> message;

    /**
     * Unlike the boolean flags in the sibling models, "success" here is a String, so callers
     * compare text.
     */
    @SerializedName(value = "success")
    @Expose
    private String success;

    public final List<Message> getMessage() {
        return message;
    }

    public final String getSuccess() {
        return success;
    }


}
