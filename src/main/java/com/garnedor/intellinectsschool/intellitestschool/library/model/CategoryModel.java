/*
 * Reads a genre listing in which the genres key holds an object with a data list of genre items
 * and a pagination value kept as a string. Callers reach the items through getGenres and then
 * getDataEntity, and either step can be null if its key was missing.
 */
package com.garnedor.intellinectsschool.intellitestschool.library.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class CategoryModel {
    @Expose
    @SerializedName("genres")
    private GenresEntity genres;

    public final GenresEntity getGenres() {
        return this.genres;
    }

    @Keep
    public static final class GenresEntity {
        @Expose
        @SerializedName("data")
        private List<GenreItem> dataEntity;
        @Expose
        @SerializedName("pagination")
        private String pagination;

        public final List<GenreItem> getDataEntity() {
            return this.dataEntity;
        }

        public final String getPagination() {
            return this.pagination;
        }

        /**
         * Replaces the list reference outright; it is the only setter, so a caller can swap in a
         * different list after parsing.
         */
        public final void setDataEntity(final List<GenreItem> list) {
            this.dataEntity = list;
        }

        public static final class GenreItem {
            @Expose
            @SerializedName("id")
            private int genreId;
            @Expose
            @SerializedName("genreName")
            private String genreName;

            public final String getGenreName() {
                return this.genreName;
            }

            public final int getGenreId() {
                return this.genreId;
            }
        }
    }
}
