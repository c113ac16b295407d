/*
 * Gson wrapper for a notification reply: a success flag and a list of NotificationItem entries
 * under "data". Each item maps keys prefixed "is_" and "studentname" to plain field names and
 * exposes them through getters. getData returns null when the key is missing.
 */
package com.garnedor.intellinectsschool.intellitestschool.messages.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class NotificationResponse {

    public final boolean isSuccess() {
        return this.success;
    }
    @Expose
    @SerializedName("success")
    private boolean success;
    @Expose
    @SerializedName("data")
    private List<NotificationResponse.NotificationItem> data;
    public final List<NotificationResponse.NotificationItem> getData() {
        return this.data;
    }

    /**
     * This is a non-static inner class, so each instance is tied to an enclosing
     * NotificationResponse.
     */
    public final class NotificationItem {

        @Expose
        @SerializedName("is_className")
        private String className;
        /**
         * Declared as Object, so Gson keeps whatever JSON type arrives: a string becomes String, a
         * number becomes Double, and an object becomes a map.
         */
        @Expose
        @SerializedName("is_classAlias")
        private Object classAlias;
        @Expose
        @SerializedName("is_group_type")
        private String groupType;
        @Expose
        @SerializedName("is_notification_type")
        private String notificationType;
        @Expose
        @SerializedName("studentname")
        private String studentName;

        public final String getStudentName() {
            return this.studentName;
        }
        public final Object getClassAlias() {
            return this.classAlias;
        }

        public final String getClassName() {
            return this.className;
        }

        public final String getGroupType() {
            return this.groupType;
        }

        public final String getNotificationType() {
            return this.notificationType;
        }
    }
}
