/*
 * Gson wrapper whose data key holds the SmsTemplate list; the list is null when the key is absent.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class TemplatesResponse {
    @Expose
    @SerializedName("data")
    private List<SmsTemplate> data;

    public final List<SmsTemplate> getData() {
        return this.data;
    }
}
