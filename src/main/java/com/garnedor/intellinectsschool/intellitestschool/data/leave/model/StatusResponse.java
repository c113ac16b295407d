/*
 * Gson model for the leave list reply: a success flag and the leave records. Each record holds its
 * dates, reason and status as strings, plus an expanded flag that can be changed through
 * setExpanded.
 */
package com.garnedor.intellinectsschool.intellitestschool.data.leave.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class StatusResponse
{
    /**
     * Null when the reply has no "leaveList" key, so consumers must handle that case before
     * iterating.
     */
    @Expose
    @SerializedName("leaveList")
    private ArrayList<LeaveRecord> leaveList;

    @Expose
    @SerializedName("success")
    private boolean success;

    /**
     * success stays true unless the reply sets it, because Gson keeps the constructor's value for
     * an absent key.
     */
    public StatusResponse() {
        this.success = true;
    }

    public final ArrayList<LeaveRecord> getLeaveList() {
        return this.leaveList;
    }

    public final boolean isSuccess()
    {
        return this.success;
    }

    public static final class LeaveRecord
    {
        @Expose
        @SerializedName("from_date")
        private String fromDate;
        @Expose
        @SerializedName("reason")
        private String reason;
        @Expose
        @SerializedName("status")
        private String status;
        @Expose
        @SerializedName("to_date")
        private String toDate;
        /**
         * Also read from the reply when present, and false otherwise, so a record starts
         * collapsed.
         */
        @Expose
        @SerializedName("expanded")
        private boolean expanded;

        public final boolean isExpanded() {
            return expanded;
        }

        public final String getFromDate()
        {
            return this.fromDate;
        }

        public final String getReason()
        {
            return this.reason;
        }

        public final String getStatus()
        {
            return this.status;
        }

        public final String getToDate()
        {
            return this.toDate;
        }

        public final void setExpanded(boolean expanded) {
            this.expanded = expanded;
        }
    }
}
