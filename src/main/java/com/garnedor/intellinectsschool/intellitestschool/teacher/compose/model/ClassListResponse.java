/*
 * Gson wrapper whose data key holds a list of ClassData; the list is null when the key is missing.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ClassListResponse {
    @Expose
    @SerializedName("data")
    private List<ClassData> data;

    public final List<ClassData> getData() {
        return this.data;
    }
}
