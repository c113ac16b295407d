/*
 * Holds the success flag and message of an attendance response. @Expose on both fields keeps them
 * when Gson is set to skip fields without that annotation.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.attendance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AttendanceResponse {
    @Expose
    @SerializedName("success")
    private  boolean success;

    @Expose
    @SerializedName("message")
    private  String message;

    public  String getMessage() {
        return message;
    }

    public  boolean isSuccess() {
        return success;
    }
}
