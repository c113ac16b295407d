/*
 * Reads a reply whose bookRequest key holds a list of request entries, each with title, ISBN,
 * edition, format, two dates and a status, all as plain strings. The outer class only exposes the
 * list, while the nested BookRequest holds the values for one entry.
 */
package com.garnedor.intellinectsschool.intellitestschool.library.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class BookRequestResponse {
    /**
     * No constructor sets defaults here, so the list is null when the key is missing, and each
     * entry field is null when its own key is absent.
     */
    @SerializedName("bookRequest")
    private ArrayList<BookRequest> bookRequests;

    /**
     * Returns the list the reply holds, not a copy, so a caller's changes are seen by anyone else
     * holding this object.
     */
    public final ArrayList<BookRequest> getBookRequests() {
        return this.bookRequests;
    }

    public static final class BookRequest {
        @SerializedName("bookEdition")
        private String bookEdition;
        @SerializedName("bookFormat")
        private String bookFormat;
        @SerializedName("booktitle")
        private String bookTitle;
        /**
         * Both dates stay as raw strings; no date parsing or format check is done in this class.
         */
        @SerializedName("collectionDate")
        private String collectionDate;
        @SerializedName("id")
        private String id;
        @SerializedName("ISBN")
        private String isbn;
        @SerializedName("issueDate")
        private String issueDate;
        @SerializedName("status")
        private String status;

        public final String getBookEdition() {
            return this.bookEdition;
        }

        public final String getBookFormat() {
            return this.bookFormat;
        }

        public final String getBookTitle() {
            return this.bookTitle;
        }

        public final String getCollectionDate() {
            return this.collectionDate;
        }

        public final String getIsbn() {
            return this.isbn;
        }

        public final String getId() {
            return this.id;
        }

        public final String getIssueDate() {
            return this.issueDate;
        }

        public final String getStatus() {
            return this.status;
        }
    }
}
