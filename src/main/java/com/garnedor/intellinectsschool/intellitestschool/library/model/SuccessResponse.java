package com.garnedor.intellinectsschool.intellitestschool.library.model;

import com.google.gson.annotations.SerializedName;

public final class SuccessResponse {
    @SerializedName("message")
    private String message;
    @SerializedName("success")
    private Boolean success;

    public final String getMessage() {
        return this.message;
    }

    public final Boolean getSuccess() {
        return this.success;
    }
}
