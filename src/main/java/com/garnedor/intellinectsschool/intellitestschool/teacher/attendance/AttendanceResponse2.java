/*
 * Gson model for an attendance reply that holds a success flag, a message and a StudentData
 * payload, each read back through its getter.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.attendance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AttendanceResponse2 {
    @Expose
    @SerializedName("success")
    private boolean success;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("data")
    private StudentData data;

    /**
     * Returns false when the JSON has no success key, because the primitive keeps its default.
     */
    public final boolean getSuccess() {
        return this.success;
    }

    public final String getMessage() {
        return this.message;
    }

    public final StudentData getData() {
        return this.data;
    }
}
