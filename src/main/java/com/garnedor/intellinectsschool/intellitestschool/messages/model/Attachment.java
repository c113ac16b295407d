/*
 * Gson model for one attachment entry, holding its original file name and stored path, both
 * read-only after deserialization.
 */
package com.garnedor.intellinectsschool.intellitestschool.messages.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Attachment {

    @Expose
    @SerializedName("file_original_name")
    private String fileOriginalName;
    @Expose
    @SerializedName("filepath")
    private String filePath;
    public final String getFileOriginalName() {
        return this.fileOriginalName;
    }

    public final String getFilePath() {
        return this.filePath;
    }
}
