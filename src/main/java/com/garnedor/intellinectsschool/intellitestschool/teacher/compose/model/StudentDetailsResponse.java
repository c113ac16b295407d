/*
 * Gson response model whose ClassDivisionGroup list is read from the JSON key "studentDetials",
 * spelled exactly so.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class StudentDetailsResponse {
    @SerializedName(value = "studentDetials")
    @Expose
    private List<ClassDivisionGroup> studentDetails;

    public final List<ClassDivisionGroup> getStudentDetails() {
        return studentDetails;
    }
}
