/*
 * Gson model whose "classdetails" JSON array becomes a list of ClassDivisionGroup; getClassDetails
 * returns null when that key is absent.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.attendance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ClassDetailsResponse {
    @Expose
    @SerializedName("classdetails")
    private List<ClassDivisionGroup> classDetails;

    public final List<ClassDivisionGroup> getClassDetails() {
        return this.classDetails;
    }
}
