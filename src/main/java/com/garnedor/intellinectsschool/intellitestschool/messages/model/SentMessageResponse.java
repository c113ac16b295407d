/*
 * Gson wrapper for a sent-messages reply. getData returns the SentMessage list as is, or null when
 * "data" is absent.
 */
package com.garnedor.intellinectsschool.intellitestschool.messages.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class SentMessageResponse {

    @SerializedName("success")
    private boolean success;
    @Expose
    @SerializedName("data")
    private List<SentMessage> data;
    public final boolean isSuccess() {
        return this.success;
    }

    public final List<SentMessage> getData() {

        return this.data;
    }


}
