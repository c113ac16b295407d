/*
 * Gson wrapper for a message-list reply: a success flag and the list of Message2 records under
 * "data".
 */
package com.garnedor.intellinectsschool.intellitestschool.messages.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MessageListResponse {

    @Expose
    @SerializedName("success")
    private boolean success;
    @Expose
    @SerializedName("data")
    public List<Message2> hmcData;
    public final boolean isSuccess() {
        return this.success;
    }

    /**
     * Throws Kotlin's UninitializedPropertyAccessException instead of returning null when "data"
     * was absent or null. Reading the public hmcData field directly skips that check.
     */
    public final List<Message2> getData() {
        List<Message2> data = this.hmcData;
        if (data == null) {
            Intrinsics.throwUninitializedPropertyAccessException("hmcData");
        }
        return data;
    }

}
