/*
 * Gson target for a reply shaped as a data object holding a monthlyAttendance array, each element
 * read into a MonthlyAttendance.
 */
package com.garnedor.intellinectsschool.intellitestschool.Parent.attendance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AttendanceResponse {

    @Expose
    @SerializedName("data")
    public AttendanceData data;

    public class AttendanceData
    {
        @Expose
        @SerializedName("monthlyAttendance")
        public List<MonthlyAttendance> monthlyAttendance;
    }
}
