/*
 * Decodes a success flag and a message. success is a boxed Boolean, so it reads null rather than
 * false when the key is absent.
 */
package com.garnedor.intellinectsschool.intellitestschool.authentication;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class NullableStatusResponse {
    @Expose
    @SerializedName("success")
    private Boolean success;
    @Expose
    @SerializedName("message")
    private String message;

    public final String getMessage() {
        return message;
    }

    public final Boolean getSuccess() {
        return success;
    }
}
