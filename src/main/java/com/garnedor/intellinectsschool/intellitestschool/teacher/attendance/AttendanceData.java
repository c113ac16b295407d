/*
 * Gson model for the "items" array of a response, read as a list of AcademicTerm; the list is null
 * when the key is absent.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.attendance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class AttendanceData {
    @Expose
    @SerializedName("items")
    private List<AcademicTerm> items;

    public final List<AcademicTerm> getItems() {
        return items;
    }
}
