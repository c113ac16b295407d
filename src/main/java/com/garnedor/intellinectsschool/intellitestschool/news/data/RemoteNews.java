/*
 * Holds one news post parsed by Gson, with each field matched to its JSON key by @SerializedName.
 * Gson builds it through the no-argument constructor and then sets by reflection, final or not,
 * each field present in the JSON. A missing key therefore leaves its field as the empty string,
 * while an explicit JSON null sets it to null.
 */
package com.garnedor.intellinectsschool.intellitestschool.news.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class RemoteNews {

    @Expose
    @SerializedName("featuredImage")
    private final String featuredImage;

    @Expose
    @SerializedName("postContent")
    private final String postContent;

    @Expose
    @SerializedName("postStatus")
    private final String postStatus;

    @Expose
    @SerializedName("postDate")
    private final String postDate;

    @Expose
    @SerializedName("postTitle")
    private final String postTitle;

    @Expose
    @SerializedName("id")
    private final String id;

    public RemoteNews() {
        this.featuredImage = "";
        this.postContent = "";
        this.postStatus = "";
        this.postDate = "";
        this.postTitle = "";
        this.id = "";
    }

    public final String getFeaturedImage() {
        return this.featuredImage;
    }

    public final String getId() {
        return this.id;
    }

    public final String getPostContent() {
        return this.postContent;
    }

    public final String getPostDate() {
        return this.postDate;
    }

    public final String getPostStatus() {
        return this.postStatus;
    }

    public final String getPostTitle() {
        return this.postTitle;
    }

}
