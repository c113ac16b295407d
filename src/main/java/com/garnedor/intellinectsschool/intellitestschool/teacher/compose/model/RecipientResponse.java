/*
 * Gson wrapper whose data key holds the Recipient list; the list is null when the key is absent.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class RecipientResponse {
    @Expose
    @SerializedName("data")
    private List<Recipient> data;

    public final List<Recipient> getData() {
        return this.data;
    }
}
