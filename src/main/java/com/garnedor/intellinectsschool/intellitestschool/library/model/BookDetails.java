/*
 * Holds a book's edition and format read from the JSON keys bookEdition and bookFormat; each
 * starts as an empty string, so a missing key leaves "" instead of null.
 */
package com.garnedor.intellinectsschool.intellitestschool.library.model;

import com.google.gson.annotations.SerializedName;

public final class BookDetails {
    @SerializedName("bookEdition")
    private String edition;
    @SerializedName("bookFormat")
    private String format;

    public BookDetails() {
        this.edition = "";
        this.format = "";
    }

    public final String getEdition() {
        return this.edition;
    }

    public final String getFormat() {
        return this.format;
    }
}
