/*
 * Holds one boolean that Gson fills from the JSON key success; it stays false when the key is
 * absent.
 */
package com.garnedor.intellinectsschool.intellitestschool.fcm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class SuccessResponse {

    @Expose
    @SerializedName("success")
    private boolean success;

    public final boolean getSuccess() {
        return this.success;
    }
}
