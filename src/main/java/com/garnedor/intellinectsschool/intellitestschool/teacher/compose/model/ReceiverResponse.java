/*
 * Gson response model holding the list of ReceiverGroup entries under "ReceiverType" and a
 * "success" value read as text.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ReceiverResponse {
    /**
     * The key begins with a capital R; Gson matches names case-sensitively.
     */
    @SerializedName(value = "ReceiverType")
    @Expose
    private List<ReceiverGroup> receiverType;

    @SerializedName(value = "success")
    @Expose
    private String success;


    public final List<ReceiverGroup> getReceiverType() {
        return receiverType;
    }

    public final String getSuccess() {
        return success;
    }
}
