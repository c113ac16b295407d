/*
 * Wraps a book-list reply made of a success flag, a message and a list of BookModel entries under
 * the bookData key.
 */
package com.garnedor.intellinectsschool.intellitestschool.library.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class BookListResponse {
    @Expose
    @SerializedName("bookData")
    private List<BookModel> bookData;
    @Expose
    @SerializedName("message")
    private final String message;
    @Expose
    @SerializedName("success")
    private Boolean success;

    /**
     * Success starts as FALSE and message as empty, so a reply missing those keys reads as a
     * failure with no text; bookData has no default and stays null when absent.
     */
    public BookListResponse() {
        this.success = Boolean.FALSE;
        this.message = "";
    }

    public final List<BookModel> getBookData() {
        return this.bookData;
    }

    public final String getMessage() {
        return this.message;
    }

    public final Boolean getSuccess() {
        return this.success;
    }
}
