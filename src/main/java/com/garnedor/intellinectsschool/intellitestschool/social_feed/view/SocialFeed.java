/*
 * Models one page of a social feed response as Gson maps it from JSON. The top level holds a
 * success flag and a socialFeedDataClass. That class carries paging numbers and URLs plus the list
 * of FeedItem posts, and each post holds sender, message, date, class name, attachments and raw
 * emoji data. Gson fills every field by reflection from the key in its @SerializedName, so Java
 * names can change freely while the annotation strings must match the server keys. Boxed fields
 * stay null when their key is missing.
 */
package com.garnedor.intellinectsschool.intellitestschool.social_feed.view;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class SocialFeed {

    /**
     * Null when the response has no "socialFeedData" key, so check it before reading pages or
     * items.
     */
    @SerializedName("socialFeedData")
    private SocialFeed.socialFeedDataClass socialFeedData;
    @SerializedName("success")
    private Boolean success;

    public socialFeedDataClass getSocialFeedData() {
        return socialFeedData;
    }

    public Boolean getSuccess() {
        return success;
    }

    @Keep
    public static final class socialFeedDataClass {
        /**
         * The paging numbers are boxed Integers, so unboxing a missing one throws
         * NullPointerException; check for null before arithmetic or comparisons.
         */
        @SerializedName("current_page")
        private Integer current_page;
        /**
         * Null, not empty, when "data" is absent; an empty JSON array gives an empty list.
         */
        @SerializedName("data")
        private ArrayList<FeedItem> data;
        @SerializedName("first_page_url")
        private String first_page_url;
        @SerializedName("from")
        private Integer from;
        @SerializedName("last_page")
        private Integer last_page;
        @SerializedName("last_page_url")
        private String last_page_url;
        /**
         * Null both when the key is absent and when its JSON value is null, because Gson treats
         * the two the same.
         */
        @SerializedName("next_page_url")
        private String next_page_url;
        @SerializedName("path")
        private String path;
        @SerializedName("per_page")
        private Integer per_page;
        @SerializedName("prev_page_url")
        private String prev_page_url;
        @SerializedName("to")
        private Integer to;
        @SerializedName("total")
        private Integer total;
        public Integer getCurrent_page() {
            return current_page;
        }
        public ArrayList<FeedItem> getData() {
            return data;
        }

        public String getFirst_page_url() {
            return first_page_url;
        }
        public Integer getFrom() {
            return from;
        }

        public Integer getLast_page() {
            return last_page;
        }
        public String getLast_page_url() {
            return last_page_url;
        }
        public String getNext_page_url() {
            return next_page_url;
        }
        public String getPath() {
            return path;
        }
        public Integer getPer_page() {
            return per_page;
        }
        public String getPrev_page_url() {
            return prev_page_url;
        }

        public Integer getTo() {
            return to;
        }
        public Integer getTotal() {
            return total;
        }

        /**
         * These setters let code build or adjust a page object; Gson sets fields directly and does
         * not call them.
         */
        public void setCurrent_page(Integer current_page) {
            this.current_page = current_page;
        }

        public void setData(ArrayList<FeedItem> data) {
            this.data = data;
        }

        public void setFirst_page_url(String first_page_url) {
            this.first_page_url = first_page_url;
        }

        public void setFrom(Integer from) {
            this.from = from;
        }

        public void setLast_page(Integer last_page) {
            this.last_page = last_page;
        }

        public void setLast_page_url(String last_page_url) {
            this.last_page_url = last_page_url;
        }

        public void setNext_page_url(String next_page_url) {
            this.next_page_url = next_page_url;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setPer_page(Integer per_page) {
            this.per_page = per_page;
        }

        public void setPrev_page_url(String prev_page_url) {
            this.prev_page_url = prev_page_url;
        }

        public void setTo(Integer to) {
            this.to = to;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }


        /**
         * Static, so Gson can create items without an enclosing socialFeedDataClass instance.
         */
        public static final class FeedItem {
            /**
             * The JSON key "is_className" fills this field, which getClassName returns.
             */
            @SerializedName("is_className")
            private String className;
            @SerializedName("NotificationType")
            private String notificationType;
            @SerializedName("profile")
            private String profile;
            /**
             * Declared with Object elements, so Gson fills the list with its generic types, such
             * as maps for JSON objects and Double for numbers. The elements are not EmojiReaction
             * instances and must be converted before use.
             */
            @SerializedName("emogies")
        private  ArrayList<Object> emojis;
            @SerializedName("senderName")
            private String senderName;
            /**
             * The JSON key "messageContent" fills this field, exposed through getMessageContent
             * and setMessageContent.
             */
            @SerializedName("messageContent")
        private String communicationMessage;
            @SerializedName("createdDate")
        private String createdDate;
            @SerializedName("communicationId")
        private String communicationId;
            /**
             * Read as an array of strings. An element that is a JSON object or array makes parsing
             * fail with JsonSyntaxException.
             */
            @SerializedName("is_attachment")
        private  ArrayList<String> attachments;


            public String getCommunicationId() {
            return communicationId;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        /**
         * Returns the stored list itself, so changes made through it alter this item.
         */
        public ArrayList<Object> getEmojis() {
            return emojis;
        }

        public String getMessageContent() {
            return communicationMessage;
        }

        public String getNotificationType() {
            return notificationType;
        }

        public String getProfile() {
            return profile;
        }

        public String getSenderName() {
            return senderName;
        }
        public ArrayList<String> getAttachments() {
            return attachments;
        }

            public String getClassName() {
                return className;
            }

            public void setCommunicationId(String communicationId) {
                this.communicationId = communicationId;
            }

            public void setCreatedDate(String createdDate) {
                this.createdDate = createdDate;
            }

            public void setEmojis(ArrayList<Object> emojis) {
                this.emojis = emojis;
            }

            public void setMessageContent(String communicationMessage) {
                this.communicationMessage = communicationMessage;
            }

            public void setNotificationType(String notificationType) {
                this.notificationType = notificationType;
            }

            public void setProfile(String profile) {
                this.profile = profile;
            }

            public void setSenderName(String senderName) {
                this.senderName = senderName;
            }
            public void setAttachments(ArrayList<String> attachments) {
                this.attachments = attachments;
            }

            public void setClassName(String className) {
                this.className = className;
            }
        }

    }

}
