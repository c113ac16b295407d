/*
 * Gson model for a leave types reply: a list of leave types, each with a display name and an id,
 * plus a success flag.
 */
package com.garnedor.intellinectsschool.intellitestschool.data.leave.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class LeaveTypesResponse
{
    @Expose
    @SerializedName("leaveTypeList")
    private ArrayList<LeaveTypeItem> leaveTypes;

    /**
     * A reply without a "success" key reads as successful, because the field starts true.
     * leaveTypes stays null when "leaveTypeList" is missing.
     */
    @Expose
    @SerializedName("success")
    private boolean success = true;

    public final ArrayList<LeaveTypeItem> getLeaveTypes()
    {
        return this.leaveTypes;
    }

    public final boolean isSuccess()
    {
        return this.success;
    }

    public static final class LeaveTypeItem
    {
        @Expose
        @SerializedName("displayName")
        private String displayName;

        @Expose
        @SerializedName("id")
        private String id;

        public final String getDisplayName()
        {
            return this.displayName;
        }

        public final String getId()
        {
            return this.id;
        }
    }
}
