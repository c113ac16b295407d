/*
 * Gson model reading an "HMCId" string and a boolean "success" key; the fields are filled by
 * deserialization and exposed through getters only.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class HmcStatus {
    @SerializedName(value = "HMCId")
    @Expose
    private String hmcId;

    /**
     * Absent "success" means false here.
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
