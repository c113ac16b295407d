/*
 * Gson model of an event-list response. The top level holds the item list under the key
 * "EventList" and a status string under "sucess". EventItem carries the same 13 fields that
 * EventDaoImpl binds to and reads from the eventstb columns, so one class serves both parsing JSON
 * and storing rows. Getters and setters only read and write their field, with no checks.
 */
package com.garnedor.intellinectsschool.intellitestschool.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class EventListResponse {

    @Expose
    @SerializedName("EventList")
    private List<EventItem> eventList;

    /**
     * Gson matches keys exactly, so only a key spelled "sucess" fills this field. The value is
     * kept as a string and never parsed.
     */
    @Expose
    @SerializedName("sucess")
    private String success;

    /**
     * Static, so Gson and EventDaoImpl can create it with the no-argument constructor and no outer
     * instance.
     */
    public static final class EventItem {

        /**
         * allDay is kept as raw text and stored in the table unchanged.
         */
        @Expose
        @SerializedName("allDay")
        private String allDay;

        @Expose
        @SerializedName("description")
        private String description;

        @Expose
        @SerializedName("endTime")
        private String endTime;

        @Expose
        @SerializedName("eventColor")
        private String eventColor;

        @Expose
        @SerializedName("eventName")
        private String eventName;

        /**
         * Integer rather than int, so a missing key leaves null, which EventDaoImpl then stores as
         * SQL NULL.
         */
        @Expose
        @SerializedName("id")
        private Integer id;

        @Expose
        @SerializedName("lastDateToRespond")
        private String lastDateToRespond;

        @Expose
        @SerializedName("lastTimeToRespond")
        private String lastTimeToRespond;

        @Expose
        @SerializedName("place")
        private String place;

        /**
         * Dates and times are plain strings. EventDaoImpl sorts on startDate as text.
         */
        @Expose
        @SerializedName("startDate")
        private String startDate;

        @Expose
        @SerializedName("startTime")
        private String startTime;

        @Expose
        @SerializedName("typeOfEvent")
        private String typeOfEvent;

        /**
         * Boxed like id, so an absent uid stays null both when parsed and when read back from the
         * table.
         */
        @Expose
        @SerializedName("uid")
        private Integer uid;

        public final String getAllDay() {
            return this.allDay;
        }

        public final String getDescription() {
            return this.description;
        }

        public final String getEndTime() {
            return this.endTime;
        }

        public final String getEventColor() {
            return this.eventColor;
        }

        public final String getEventName() {
            return this.eventName;
        }

        public final Integer getId() {
            return this.id;
        }

        public final String getLastDateToRespond() {
            return this.lastDateToRespond;
        }

        public final String getLastTimeToRespond() {
            return this.lastTimeToRespond;
        }

        public final String getPlace() {
            return this.place;
        }

        public final String getStartDate() {
            return this.startDate;
        }

        public final String getStartTime() {
            return this.startTime;
        }

        public final String getTypeOfEvent() {
            return this.typeOfEvent;
        }

        public final Integer getUid() {
            return this.uid;
        }

        /**
         * EventDaoImpl fills each item read from the table through these setters, one per column.
         */
        public final void setAllDay(String str) {
            this.allDay = str;
        }

        public final void setDescription(String str) {
            this.description = str;
        }

        public final void setEndTime(String str) {
            this.endTime = str;
        }

        public final void setEventColor(String str) {
            this.eventColor = str;
        }

        public final void setEventName(String str) {
            this.eventName = str;
        }

        public final void setId(Integer num) {
            this.id = num;
        }

        public final void setLastDateToRespond(String str) {
            this.lastDateToRespond = str;
        }

        public final void setLastTimeToRespond(String str) {
            this.lastTimeToRespond = str;
        }

        public final void setPlace(String str) {
            this.place = str;
        }

        public final void setStartDate(String str) {
            this.startDate = str;
        }

        public final void setStartTime(String str) {
            this.startTime = str;
        }

        public final void setTypeOfEvent(String str) {
            this.typeOfEvent = str;
        }

        public final void setUid(Integer num) {
            this.uid = num;
        }
    }

    /**
     * Null when the response has no "EventList" key, since Gson leaves unmatched fields at their
     * default.
     */
    public final List<EventItem> getEventList() {
        return this.eventList;
    }

    /**
     * Returns the status text as received, without interpreting it.
     */
    public final String getSuccess() {
        return this.success;
    }
}
