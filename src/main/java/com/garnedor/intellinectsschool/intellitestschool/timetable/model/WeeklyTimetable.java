/*
 * Gson model for one entry of the timetable array: a day name plus up to six lists of periods, one
 * per weekday from Monday to Saturday. Each list sits under the JSON key of that day's English
 * name. Every weekday has its own inner period class with the same five string fields, so the
 * lists cannot be handled through one common type without per-day code. No value is parsed or
 * checked: start times, names and links stay the raw strings from the reply, and absent lists or
 * fields stay null.
 */
package com.garnedor.intellinectsschool.intellitestschool.timetable.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class WeeklyTimetable {
    /**
     * Read from the lowercase key "dayname", unlike the capitalised weekday keys below.
     */
    @SerializedName("dayname")
    @Expose
    private String dayName;
    /**
     * Gson matches keys case-sensitively, so a reply using "friday" instead of "Friday" leaves
     * this list null.
     */
    @SerializedName("Friday")
    @Expose
    private List<FridayPeriod> fridayPeriods;
    /**
     * DayTimetable takes these same typed lists as constructor arguments, so its getters mirror
     * the ones here.
     */
    @SerializedName("Monday")
    @Expose
    private List<MondayPeriod> mondayPeriods;
    @SerializedName("Saturday")
    @Expose
    private List<SaturdayPeriod> saturdayPeriods;
    @SerializedName("Thursday")
    @Expose
    private List<ThursdayPeriod> thursdayPeriods;
    @SerializedName("Tuesday")
    @Expose
    private List<TuesdayPeriod> tuesdayPeriods;
    @SerializedName("Wednesday")
    @Expose
    private List<WednesdayPeriod> wednesdayPeriods;

    /**
     * One Friday period. The five fields and their JSON keys are identical across all six period
     * classes, so a key change must be repeated in each.
     */
    public final class FridayPeriod {
        /**
         * Filled from key "link1"; the second link comes from "link2", and either may be null on
         * its own.
         */
        @SerializedName("link1")
        @Expose
        private String firstLink;
        @SerializedName("link2")
        @Expose
        private String secondLink;
        /**
         * Kept as text, so sorting periods by time needs parsing; comparing "9:00" and "10:00" as
         * strings puts "10:00" first.
         */
        @SerializedName("startTime")
        @Expose
        private String startTime;
        @SerializedName("subjectName")
        @Expose
        private String subjectName;
        /**
         * A single display string, unlike TeacherSubject, which splits a name into first, middle
         * and last parts.
         */
        @SerializedName("teacherName")
        @Expose
        private String teacherName;

        public final String getFirstLink() {
            return this.firstLink;
        }

        public final String getSecondLink() {
            return this.secondLink;
        }

        public final String getStartTime() {
            return this.startTime;
        }

        public final String getSubjectName() {
            return this.subjectName;
        }

        public final String getTeacherName() {
            return this.teacherName;
        }
    }

    /**
     * Monday period, read from the "Monday" array with the same keys as FridayPeriod.
     */
    public final class MondayPeriod {
        @SerializedName("link1")
        @Expose
        private String firstLink;
        @SerializedName("link2")
        @Expose
        private String secondLink;
        @SerializedName("startTime")
        @Expose
        private String startTime;
        @SerializedName("subjectName")
        @Expose
        private String subjectName;
        @SerializedName("teacherName")
        @Expose
        private String teacherName;

        public final String getFirstLink() {
            return this.firstLink;
        }

        public final String getSecondLink() {
            return this.secondLink;
        }

        public final String getStartTime() {
            return this.startTime;
        }

        public final String getSubjectName() {
            return this.subjectName;
        }

        public final String getTeacherName() {
            return this.teacherName;
        }
    }

    /**
     * Saturday period, read from the "Saturday" array.
     */
    public final class SaturdayPeriod {
        @SerializedName("link1")
        @Expose
        private String firstLink;
        @SerializedName("link2")
        @Expose
        private String secondLink;
        @SerializedName("startTime")
        @Expose
        private String startTime;
        @SerializedName("subjectName")
        @Expose
        private String subjectName;
        @SerializedName("teacherName")
        @Expose
        private String teacherName;

        public final String getFirstLink() {
            return this.firstLink;
        }

        public final String getSecondLink() {
            return this.secondLink;
        }

        public final String getStartTime() {
            return this.startTime;
        }

        public final String getSubjectName() {
            return this.subjectName;
        }

        public final String getTeacherName() {
            return this.teacherName;
        }
    }

    /**
     * Thursday period, read from the "Thursday" array.
     */
    public final class ThursdayPeriod {
        @SerializedName("link1")
        @Expose
        private String firstLink;
        @SerializedName("link2")
        @Expose
        private String secondLink;
        @SerializedName("startTime")
        @Expose
        private String startTime;
        @SerializedName("subjectName")
        @Expose
        private String subjectName;
        @SerializedName("teacherName")
        @Expose
        private String teacherName;

        public final String getFirstLink() {
            return this.firstLink;
        }

        public final String getSecondLink() {
            return this.secondLink;
        }

        public final String getStartTime() {
            return this.startTime;
        }

        public final String getSubjectName() {
            return this.subjectName;
        }

        public final String getTeacherName() {
            return this.teacherName;
        }
    }

    /**
     * Tuesday period, read from the "Tuesday" array.
     */
    public final class TuesdayPeriod {
        @SerializedName("link1")
        @Expose
        private String firstLink;
        @SerializedName("link2")
        @Expose
        private String secondLink;
        @SerializedName("startTime")
        @Expose
        private String startTime;
        @SerializedName("subjectName")
        @Expose
        private String subjectName;
        @SerializedName("teacherName")
        @Expose
        private String teacherName;

        public final String getFirstLink() {
            return this.firstLink;
        }

        public final String getSecondLink() {
            return this.secondLink;
        }

        public final String getStartTime() {
            return this.startTime;
        }

        public final String getSubjectName() {
            return this.subjectName;
        }

        public final String getTeacherName() {
            return this.teacherName;
        }
    }

    /**
     * Wednesday period, read from the "Wednesday" array.
     */
    public final class WednesdayPeriod {
        @SerializedName("link1")
        @Expose
        private String firstLink;
        @SerializedName("link2")
        @Expose
        private String secondLink;
        @SerializedName("startTime")
        @Expose
        private String startTime;
        @SerializedName("subjectName")
        @Expose
        private String subjectName;
        @SerializedName("teacherName")
        @Expose
        private String teacherName;

        public final String getFirstLink() {
            return this.firstLink;
        }

        public final String getSecondLink() {
            return this.secondLink;
        }

        public final String getStartTime() {
            return this.startTime;
        }

        public final String getSubjectName() {
            return this.subjectName;
        }

        public final String getTeacherName() {
            return this.teacherName;
        }
    }

    /**
     * Returns the stored day name; nothing here links it to which weekday lists are filled.
     */
    public final String getDayName() {
        return this.dayName;
    }

    /**
     * Each list getter hands back the deserialized list itself, or null when the reply left out
     * that day.
     */
    public final List<FridayPeriod> getFridayPeriods() {
        return this.fridayPeriods;
    }

    public final List<MondayPeriod> getMondayPeriods() {
        return this.mondayPeriods;
    }

    public final List<SaturdayPeriod> getSaturdayPeriods() {
        return this.saturdayPeriods;
    }

    public final List<ThursdayPeriod> getThursdayPeriods() {
        return this.thursdayPeriods;
    }

    public final List<TuesdayPeriod> getTuesdayPeriods() {
        return this.tuesdayPeriods;
    }

    public final List<WednesdayPeriod> getWednesdayPeriods() {
        return this.wednesdayPeriods;
    }
}
