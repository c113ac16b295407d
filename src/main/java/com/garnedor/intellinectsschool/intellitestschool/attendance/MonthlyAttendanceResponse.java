/*
 * Wraps a Gson-parsed reply that carries a success flag and a list of monthly attendance records.
 */
package com.garnedor.intellinectsschool.intellitestschool.attendance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class MonthlyAttendanceResponse {
    @Expose
    @SerializedName("success")
    private boolean success;

    /**
     * Stays null when the JSON has no "data" key.
     */
    @SerializedName("data")
    @Expose
    private List<MonthlyAttendance> data;

    public List<MonthlyAttendance> getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }
}
