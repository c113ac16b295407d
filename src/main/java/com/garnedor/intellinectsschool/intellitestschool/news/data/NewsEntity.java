/*
 * Mutable row for the news table. NewsDaoImpl fills it through the setters when reading rows and
 * reads it through the getters when inserting. The text fields start as null, which the insert
 * binds as SQL NULL. uid starts at 0, which the insert also turns into NULL.
 */
package com.garnedor.intellinectsschool.intellitestschool.news.data;

import lombok.Getter;

public class NewsEntity {

    /**
     * Has no Lombok getter; the hand-written getUid below is its only reader.
     */
    private int uid;

    @Getter
    private String date;

    @Getter
    private String title;

    @Getter
    private String description;

    @Getter
    private String secureNewsUrl;

    @Getter
    private String newsId;

    public int getUid() {
        return uid;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public void setSecureNewsUrl(String secureNewsUrl) {
        this.secureNewsUrl = secureNewsUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    // Written out as well as generated: Lombok runs in javac only, and the Kotlin screens read these.
    public String getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getSecureNewsUrl() {
        return secureNewsUrl;
    }

    public String getNewsId() {
        return newsId;
    }
}
