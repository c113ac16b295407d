/*
 * Gson wrapper for the timetable reply: a success string under "sucess" and a list of
 * WeeklyTimetable entries under "timtabArray", null when that key is missing.
 */
package com.garnedor.intellinectsschool.intellitestschool.timetable.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class TimetableResponse {
    @SerializedName("sucess")
    @Expose
    private String success;
    @SerializedName("timtabArray")
    @Expose
    private List<WeeklyTimetable> timetables;

    public final String getSuccess() {
        return this.success;
    }

    public final List<WeeklyTimetable> getTimetables() {
        return this.timetables;
    }
}
