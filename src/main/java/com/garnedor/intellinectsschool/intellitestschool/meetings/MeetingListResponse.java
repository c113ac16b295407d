/*
 * Gson model of a meeting list reply: a success flag, a message, and a list of Meeting entries
 * that each hold string fields plus an integer id. Every field is a boxed value or a reference, so
 * any key absent from the JSON leaves its field null and its getter returns null.
 */
package com.garnedor.intellinectsschool.intellitestschool.meetings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class MeetingListResponse {

    /**
     * Bound to the key spelled "sucess", so a payload that uses any other spelling leaves this
     * null.
     */
    @Expose
    @SerializedName("sucess")
    private Boolean success;

    @Expose
    @SerializedName("Message")
    private String message;

    @SerializedName("meetings")
    private ArrayList<Meeting> meetings;

    public static final class Meeting {
        @Expose
        @SerializedName("id")
        private Integer id;

        @Expose
        @SerializedName("classDivId")
        private String classDivId;

        @Expose
        @SerializedName("Mpassword")
        private String mPassword;

        @Expose
        @SerializedName("APassword")
        private String aPassword;

        @Expose
        @SerializedName("CreatedBy")
        private String createdBy;

        @Expose
        @SerializedName("schoolCode")
        private String schoolCode;

        @Expose
        @SerializedName("groupType")
        private String groupType;

        @Expose
        @SerializedName("academicYear")
        private String academicYear;

        @Expose
        @SerializedName("meetingFor")
        private String meetingFor;

        public final String getAPassword() {
            return aPassword;
        }

        public final String getAcademicYear() {
            return academicYear;
        }

        public final String getClassDivId() {
            return classDivId;
        }

        public final String getCreatedBy() {
            return createdBy;
        }

        public final String getGroupType() {
            return groupType;
        }

        public final Integer getId() {
            return id;
        }

        public final String getMeetingFor() {
            return meetingFor;
        }

        public final String getMPassword() {
            return mPassword;
        }

        public final String getSchoolCode() {
            return schoolCode;
        }
    }

    /**
     * Returns the held list itself, so changes the caller makes to it show in this object.
     */
    public final ArrayList<Meeting> getMeetings() {
        return meetings;
    }

    public final String getMessage() {
        return message;
    }

    public final Boolean getSuccess() {
        return success;
    }
}
