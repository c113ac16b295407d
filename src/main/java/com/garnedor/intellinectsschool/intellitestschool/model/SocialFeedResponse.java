/*
 * Gson model for a social feed reaction reply. It holds a success flag and a list of emoji groups;
 * each group names an emoji and lists the users who reacted with it, by name and id. Any field
 * missing from the JSON stays null, so callers need to compare getSuccess to true and null-check
 * the lists before using them.
 */
package com.garnedor.intellinectsschool.intellitestschool.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class SocialFeedResponse {

    @Expose
    @SerializedName("success")
    private Boolean success;

    @Expose
    @SerializedName("socialFeedData")
    private ArrayList<EmojiGroup> socialFeedData;

    public final Boolean getSuccess() {
        return this.success;
    }

    public final ArrayList<EmojiGroup> getSocialFeedData() {
        return this.socialFeedData;
    }

    /**
     * One emoji and the users who reacted with it, read from each element of socialFeedData.
     */
    public static final class EmojiGroup {

        @Expose
        @SerializedName("emojiName")
        private String emojiName;

        @Expose
        @SerializedName("details")
        private ArrayList<EmojiReactor> details;

        public final String getEmojiName() {
            return this.emojiName;
        }

        public final ArrayList<EmojiReactor> getDetails() {
            return this.details;
        }

        /**
         * One reacting user, read from each element of details.
         */
        public static final class EmojiReactor {

            @Expose
            @SerializedName("userName")
            private String userName;

            @Expose
            @SerializedName("intellinectId")
            private String intellinectId;

            public final String getUserName() {
                return this.userName;
            }

            public final String getIntellinectId() {
                return this.intellinectId;
            }
        }
    }
}
