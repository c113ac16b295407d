/*
 * Holds one book entry from JSON, with every value kept as a String, including the remaining
 * quantity and the item count.
 */
package com.garnedor.intellinectsschool.intellitestschool.library.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class BookModel {
    @Expose
    @SerializedName("acc_no")
    private final String accNo;
    @Expose
    @SerializedName("author_name")
    private final String authorName;
    @Expose
    @SerializedName("bookItems")
    private final String bookItems;
    @Expose
    @SerializedName("booktitle")
    private final String bookTitle;
    @Expose
    @SerializedName("id")
    private final String id;
    @Expose
    @SerializedName("ISBN")
    private final String isbn;
    /**
     * Quantity arrives as text, so callers must parse it before doing arithmetic with it.
     */
    @Expose
    @SerializedName("qty_remain")
    private final String qtyRemain;

    /**
     * Starts all seven fields as empty strings; Gson uses this no-argument constructor, so a key
     * absent from the JSON keeps that value and the getter returns "" rather than null.
     */
    public BookModel() {
        this.id = "";
        this.accNo = "";
        this.bookTitle = "";
        this.isbn = "";
        this.qtyRemain = "";
        this.bookItems = "";
        this.authorName = "";
    }

    public final String getAccNo() {
        return this.accNo;
    }

    public final String getAuthorName() {
        return this.authorName;
    }

    public final String getBookItems() {
        return this.bookItems;
    }

    public final String getBookTitle() {
        return this.bookTitle;
    }

    public final String getId() {
        return this.id;
    }

    public final String getIsbn() {
        return this.isbn;
    }

    public final String getQtyRemain() {
        return this.qtyRemain;
    }
}
