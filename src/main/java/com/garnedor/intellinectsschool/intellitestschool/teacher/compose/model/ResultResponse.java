/*
 * Gson model for a response carrying a list of StudentContactItem under data, a message string and
 * a success flag. The flag is a boxed Boolean, so it reads as null when the key is missing, and
 * callers must check it before unboxing.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ResultResponse {
    @Expose
    @SerializedName("data")
    private List<StudentContactItem> data;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("success")
    private Boolean success;

    public final List<StudentContactItem> getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    public final Boolean getSuccess() {
        return this.success;
    }
}
