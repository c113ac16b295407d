/*
 * Gson model holding only the success flag of a JSON reply; a missing field leaves it false.
 */
package com.garnedor.intellinectsschool.intellitestschool.studentdb;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ApiResponse {
    @SerializedName("success")
    @Expose
    private boolean success;

    public final boolean isSuccess() {
        return this.success;
    }
}
