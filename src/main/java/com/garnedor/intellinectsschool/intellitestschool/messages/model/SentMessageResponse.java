package com.garnedor.intellinectsschool.intellitestschool.messages.model;

import f.e.b.x.Expose;
import f.e.b.x.SerializedName;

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

    /**
     * May return null when the data key is missing.
     */
    public final List<SentMessage> getData() {

        return this.data;
    }


}
