/*
 * Carries the success flag, meeting URL and message that Gson reads from a JSON reply, with
 * getters only.
 */
package com.garnedor.intellinectsschool.intellitestschool;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class MeetingResponse {

    /**
     * Bound to the JSON key "sucess"; a reply spelled otherwise leaves this field null.
     */
    @Expose
    @SerializedName("sucess")
    private Boolean success;

    @Expose
    @SerializedName("meetingUrl")
    private String meetingUrl;

    @Expose
    @SerializedName("Message")
    private String message;

    public final String getMeetingUrl() {
        return meetingUrl;
    }

    public final String getMessage() {
        return message;
    }

    public final Boolean getSuccess() {
        return success;
    }
}
