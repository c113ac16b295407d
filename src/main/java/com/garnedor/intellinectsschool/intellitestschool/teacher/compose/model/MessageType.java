/*
 * Gson model with one type string, empty by default and overwritten from the type key;
 * FilterableItemAdapter matches on it and shows it.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class MessageType {
    @Expose
    @SerializedName("type")
    private final String type;

    public MessageType() {
        this.type = "";
    }

    public final String getType() {
        return this.type;
    }
}
