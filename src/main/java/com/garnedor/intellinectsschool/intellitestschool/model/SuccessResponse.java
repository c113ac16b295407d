/*
 * Gson model for a reply that carries only a success flag, which stays null when the field is
 * absent.
 */
package com.garnedor.intellinectsschool.intellitestschool.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class SuccessResponse {

    @Expose
    @SerializedName("success")
    private Boolean success;

    public final Boolean getSuccess() {
        return this.success;
    }
}
