package com.garnedor.intellinectsschool.intellitestschool.Parent.attendance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One month of attendance, serving as both the Gson reply model and a row of monthlyAttendancetb.
 * Each serialized name matches the column name AttendanceDaoImpl uses.
 */
public class MonthlyAttendance {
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
    public long presentDays;
    @Expose
    @SerializedName("totalHalfDays")
    public long halfDays;
    @Expose
    @SerializedName("totalExtraCurricularDays")
    public long extraCurricularDays;
    @Expose
    @SerializedName("totalOtherDays")
    public long otherDays;
    @Expose
    @SerializedName("totalAbsentDays")
    public long absentDays;
    @Expose
    @SerializedName("totalSickLeaves")
    public long sickLeaves;
    @Expose
    @SerializedName("totalWeeklyoff")
    public long weeklyOffDays;
    @Expose
    @SerializedName("totalHoliday")
    public long holidays;
    /**
     * Stored in a single text column as JSON through DateAttendanceConverter.
     */
    @Expose
    @SerializedName("dateAttendanceDetails")
    public List<DateAttendance> dateAttendanceDetails = null;
    @Expose
    @SerializedName("school_code")
    public String schoolCode;
    @Expose
    @SerializedName("garnedor_id")
    public String garnedorId;

    /**
     * monthId is left at 0 here. findAttendance sets it after construction.
     */
    public MonthlyAttendance(String year, String month, String monthName, long presentDays,
                             long halfDays, long extraCurricularDays, long otherDays,
                             long absentDays, long sickLeaves, long weeklyOffDays,
                             long holidays, List<DateAttendance> dateAttendanceDetails,
                             String schoolCode, String garnedorId) {
        this.year = year;
        this.month = month;
        this.monthName = monthName;
        this.presentDays = presentDays;
        this.halfDays = halfDays;
        this.extraCurricularDays = extraCurricularDays;
        this.otherDays = otherDays;
        this.absentDays = absentDays;
        this.sickLeaves = sickLeaves;
        this.weeklyOffDays = weeklyOffDays;
        this.holidays = holidays;
        this.dateAttendanceDetails = dateAttendanceDetails;
        this.schoolCode = schoolCode;
        this.garnedorId = garnedorId;
    }

    /**
     * Day and status are kept as raw strings, with no parsing here.
     */
    public class DateAttendance {
        @Expose
        @SerializedName("is_date")
        public String date;
        @Expose
        @SerializedName("is_attendance")
        public String attendance;
    }
}
