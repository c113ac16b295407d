/*
 * Gson model of a response envelope holding a success flag, a message and an AttendanceData
 * payload, filled by deserialization and read only through getters.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.attendance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AttendanceResponse3 {
    /**
     * Stays false when the JSON has no success key.
     */
    @Expose
    @SerializedName("success")
    private boolean success;

    @Expose
    @SerializedName("data")
    private AttendanceData data;

    @Expose
    @SerializedName("message")
    private String message;

    public final AttendanceData getData() {
        return data;
    }

    public final String getMessage() {
        return message;
    }

    public final boolean isSuccess() {
        return success;
    }
}
