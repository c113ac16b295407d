/*
 * Holds the attendance data parsed from a JSON response by Gson. Gson sets the private fields by
 * reflection, matching JSON keys to the @SerializedName values, and the class offers only getters.
 * The top level carries a success flag and a list of SchoolDetails. Each SchoolDetails entry holds
 * three lists: class-group attendance, class-division attendance and per-month counts. The two
 * adapters in this package display the group and division lists.
 */
package com.garnedor.intellinectsschool.intellitestschool.attendance.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class AttendanceResponse {
    public final ArrayList<SchoolDetails> getSchoolDetails() {
        return schoolDetails;
    }
    public final Boolean getSuccess() {
        return success;
    }

    @Expose
    @SerializedName("success")
    private Boolean success;
    @Expose
    @SerializedName("schoolDetails")
    private ArrayList<SchoolDetails> schoolDetails;

    /**
     * Per-month counts keyed by month name. Its JSON keys mix lowercase "monthname" with
     * capitalised names such as "Homework", and Gson matches them case-sensitively.
     */
    public static final class MonthDetails {
        public final Integer getCircular() {
            return circular;
        }
        public final Integer getHomework() {
            return homework;
        }
        public final Integer getMessage() {
            return message;
        }
        public final String getMonthName() {
            return monthName;
        }
        public final Integer getNotes() {
            return notes;
        }
        public final Integer getSms() {
            return sms;
        }

        @Expose
        @SerializedName("monthname")
        private String monthName;
        @Expose
        @SerializedName("Homework")
        private Integer homework;
        @Expose
        @SerializedName("Message")
        private Integer message;
        @Expose
        @SerializedName("Circular")
        private Integer circular;
        @Expose
        @SerializedName("Notes")
        private Integer notes;
        @Expose
        @SerializedName("SMS")
        private Integer sms;
    }

    /**
     * Counts are boxed Integers, so a missing key stays null, and ClassGroupAdapter then shows it
     * as "null".
     */
    public static final class ClassGroupDetails {
        public final String getClassGroupName() {
            return classGroupName;
        }
        public final Integer getTotalAbsent() {
            return totalAbsent;
        }
        public final Integer getTotalPresent() {
            return totalPresent;
        }
        public final Integer getTotalStudent() {
            return totalStudent;
        }

        @Expose
        @SerializedName("classGroupName")
        private String classGroupName;
        @Expose
        @SerializedName("totalStudent")
        private Integer totalStudent;
        @Expose
        @SerializedName("totalPresent")
        private Integer totalPresent;
        @Expose
        @SerializedName("totalAbsent")
        private Integer totalAbsent;
    }


    /**
     * Reads "class_division" in snake case, while the count keys use camelCase. A renamed key on
     * either side leaves its field null rather than failing the parse.
     */
    public static final class ClassDivisionDetails {
        public final String getClassDivision() {
            return classDivision;
        }
        /**
         * Unlike the other counts, absences here are read as a String. ClassDivisionAdapter puts
         * them through String.valueOf like the Integer counts, so the text is shown as received.
         */
        public final String getTotalAbsent() {
            return totalAbsent;
        }
        public final Integer getTotalPresent() {
            return totalPresent;
        }
        public final Integer getTotalStudent() {
            return totalStudent;
        }

        @Expose
        @SerializedName("class_division")
        private String classDivision;
        @Expose
        @SerializedName("totalAbsent")
        private String totalAbsent;
        @Expose
        @SerializedName("totalStudent")
        private Integer totalStudent;
        @Expose
        @SerializedName("totalPresent")
        private Integer totalPresent;
    }

    /**
     * The three lists are filled from differently styled keys: "attendanceClassgroupDetails" with
     * a lowercase g, "attendanceClassDivisionDetails", and "MonthDetails" with a capital M. Each
     * must match the response exactly.
     */
    public static final class SchoolDetails {
        public final ArrayList<ClassGroupDetails> getClassGroupDetails() {
            return classGroupDetails;
        }
        public final ArrayList<ClassDivisionDetails> getClassDivisionDetails() {
            return classDivisionDetails;
        }
        public final ArrayList<MonthDetails> getMonthDetails() {
            return monthDetails;
        }

        /**
         * Source list for ClassGroupAdapter; null when the key is absent, which setClassGroups
         * rejects with its null check.
         */
        @Expose
        @SerializedName("attendanceClassgroupDetails")
        private ArrayList<ClassGroupDetails> classGroupDetails;
        @Expose
        @SerializedName("attendanceClassDivisionDetails")
        private ArrayList<ClassDivisionDetails> classDivisionDetails;
        @Expose
        @SerializedName("MonthDetails")
        private ArrayList<MonthDetails> monthDetails;
    }
}
