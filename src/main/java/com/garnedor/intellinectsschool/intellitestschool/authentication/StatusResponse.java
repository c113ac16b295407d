/*
 * Decodes a success flag and a message. A missing success key leaves the primitive false, which
 * cannot be told apart from an explicit false.
 */
package com.garnedor.intellinectsschool.intellitestschool.authentication;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class StatusResponse {
    @Expose
    @SerializedName("success")
    private boolean success;
    @Expose
    @SerializedName("message")
    private String message;

    public final String getMessage() {
        return message;
    }

    public final boolean getSuccess() {
        return success;
    }
}
