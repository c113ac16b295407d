/*
 * Holds one month of attendance for one school code and garnedor ID pair: the month labels, eight
 * day counts and a list of per-day entries. The same object is filled by Gson from the server
 * reply through its @SerializedName keys, and written to or read from monthlyAttendancetb by the
 * DAO, whose column names match those keys.
 */
package com.garnedor.intellinectsschool.intellitestschool.Parent.attendance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MonthlyAttendance {
    /**
     * Database key; the constructor leaves it 0, the DAO's insert sends 0 as NULL, and reads set
     * it from the mid column.
     */
    @Expose
    @SerializedName("mid")
    public int monthId;
    @Expose
    @SerializedName("year")
    public String year;
    @Expose
    @SerializedName("month")
    public String month;
    @Expose
    @SerializedName("monthName")
    public String monthName;
    @Expose
    @SerializedName("totalPresentDays")
    public long presentCount;
    @Expose
    @SerializedName("totalHalfDays")
    public long halfDayCount;
    @Expose
    @SerializedName("totalExtraCurricularDays")
    public long extraCurricularCount;
    @Expose
    @SerializedName("totalOtherDays")
    public long otherCount;
    @Expose
    @SerializedName("totalAbsentDays")
    public long absentCount;
    @Expose
    @SerializedName("totalSickLeaves")
    public long sickLeaveCount;
    @Expose
    @SerializedName("totalWeeklyoff")
    public long weeklyOffCount;
    @Expose
    @SerializedName("totalHoliday")
    public long holidayCount;
    /**
     * Persisted as one JSON text column; can be null after reading a row whose column is NULL.
     */
    @Expose
    @SerializedName("dateAttendanceDetails")
    public List<DateAttendance> dates = null;
    @Expose
    @SerializedName("school_code")
    public String schoolCode;
    /**
     * Read from and written to the garnedor_id key and column.
     */
    @Expose
    @SerializedName("garnedor_id")
    public String intellinectId;

    public MonthlyAttendance(String year, String month, String monthName, long presentDays,
                             long halfDays, long extraCurricularDays, long otherDays,
                             long absentDays, long sickLeaves, long weeklyOffDays,
                             long holidays, List<DateAttendance> dateAttendanceDetails,
                             String schoolCode, String garnedorId) {
        this.year = year;
        this.month = month;
        this.monthName = monthName;
        this.presentCount = presentDays;
        this.halfDayCount = halfDays;
        this.extraCurricularCount = extraCurricularDays;
        this.otherCount = otherDays;
        this.absentCount = absentDays;
        this.sickLeaveCount = sickLeaves;
        this.weeklyOffCount = weeklyOffDays;
        this.holidayCount = holidays;
        this.dates = dateAttendanceDetails;
        this.schoolCode = schoolCode;
        this.intellinectId = garnedorId;
    }

    /**
     * One day's entry: the date text from is_date and the attendance status text from
     * is_attendance.
     */
    public class DateAttendance {
        @Expose
        @SerializedName("is_date")
        public String date;
        @Expose
        @SerializedName("is_attendance")
        public String status;
    }
}
