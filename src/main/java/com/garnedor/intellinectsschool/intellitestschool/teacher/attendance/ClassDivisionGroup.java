/*
 * Gson model holding one group's division list, read from the JSON key spelled "divison", which
 * must match the payload exactly.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.attendance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ClassDivisionGroup {
    @Expose
    @SerializedName("divison")
    private List<DivisionAttendance> divisions;

    public final List<DivisionAttendance> getDivisions() {
        return this.divisions;
    }
}
