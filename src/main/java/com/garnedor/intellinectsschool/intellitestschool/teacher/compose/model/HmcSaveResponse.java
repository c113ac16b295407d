/*
 * Gson response model carrying the "HMCId" string and a success flag; only deserialization sets
 * the fields, since no setters exist.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class HmcSaveResponse {
    @SerializedName(value = "HMCId")
    @Expose
    private String hmcId;

    /**
     * When the JSON lacks "success", this stays false.
     */
    @SerializedName(value = "success")
    @Expose
    private boolean success;

    public final String getHmcId() {
        return hmcId;
    }

    public final boolean isSuccess() {
        return success;
    }
}
