/*
 * Gson model of the class group list reply, read from the "success" and "data" JSON keys. data
 * stays null when the key is absent, so callers must check it before use.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.attendance.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model.EmployeeGroup;

import java.util.List;

public final class ClassListResponse {
    @Expose
    @SerializedName("success")
    private boolean success;
    @Expose
    @SerializedName("data")
    private List<EmployeeGroup> data = null;

    public final List<EmployeeGroup> getData() {
        return this.data;
    }

    public final boolean getSuccess() {
        return this.success;
    }
}
