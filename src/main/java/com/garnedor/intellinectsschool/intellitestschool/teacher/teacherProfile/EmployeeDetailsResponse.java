/*
 * Gson-mapped reply with a list of teacher profiles under "empDetails" and a success flag. It has
 * no setters, so both values come only from deserialization.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.teacherProfile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class EmployeeDetailsResponse {
    @Expose
    @SerializedName("empDetails")
    private List<TeacherProfile> empDetails;
    @Expose
    @SerializedName("success")
    private boolean success;

    public final List<TeacherProfile> getEmpDetails() {
        return this.empDetails;
    }

    public final boolean getSuccess() {
        return this.success;
    }
}
