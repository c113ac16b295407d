/*
 * Holds one user's emoji reaction as Gson maps it from the JSON keys "UserName" and "Emoji". Both
 * values are set in the constructor and have no setters.
 */
package com.garnedor.intellinectsschool.intellitestschool.social_feed.view;

import com.google.gson.annotations.SerializedName;

public final class EmojiReaction {
    @SerializedName("UserName")
    private String userName;
    @SerializedName("Emoji")
    private String emoji;
    public EmojiReaction(String userName, String emoji) {
        this.userName = userName;
        this.emoji = emoji;
    }
    public String getEmoji() {
        return emoji;
    }

    public String getUserName() {
        return userName;
    }
}
