/*
 * Gson model holding an "HMCId" string and a success flag; neither field has a setter, so only
 * deserialization fills it.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class HmcResult {
    @SerializedName(value = "HMCId")
    @Expose
    private String hmcId;

    /**
     * A missing "success" key leaves the primitive at false.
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
