/*
 * Gson model of a join reply holding a success flag and a join URL; either stays null when its key
 * is absent.
 */
package com.garnedor.intellinectsschool.intellitestschool.meetings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class JoinResponse {

    @Expose
    @SerializedName("sucess")
    private Boolean success;

    @Expose
    @SerializedName("joinUrl")
    private String joinUrl;

    public final String getJoinUrl() {
        return joinUrl;
    }

    public final Boolean getSuccess() {
        return success;
    }
}
