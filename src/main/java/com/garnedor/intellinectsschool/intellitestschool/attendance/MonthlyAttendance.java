/*
 * Holds one month's attendance figures received from JSON through Gson and passes them between
 * Android components as a Parcelable. Gson fills the annotated fields by their keys. writeToParcel
 * and the Parcel constructor move the same five values in the same fixed order, and CREATOR is the
 * entry point Android uses to rebuild instances.
 */
package com.garnedor.intellinectsschool.intellitestschool.attendance;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class MonthlyAttendance implements Parcelable {
    @SerializedName("year")
    @Expose
    private final String year;
    @SerializedName("month")
    @Expose
    private final String month;
    @SerializedName("monthName")
    @Expose
    private final String monthName;
    @SerializedName("totalPresentDays")
    @Expose
    private double totalPresentDays;
    @SerializedName("totalWorkingDays")
    @Expose
    private int totalWorkingDays;

    public String getMonthName() {
        return monthName;
    }

    public double getTotalPresentDays() {
        return totalPresentDays;
    }

    public int getTotalWorkingDays() {
        return totalWorkingDays;
    }

    public MonthlyAttendance(@NotNull String year, @NotNull String month, @NotNull String monthname, double totalPresentDays, int totalWorkingDays){
        this.year = year;
        this.month = month;
        this.monthName = monthname;
        this.totalPresentDays = totalPresentDays;
        this.totalWorkingDays = totalWorkingDays;
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances. The
     * creator's private constructor makes this field its only instance.
     */
    public static final MonthlyAttendanceCreator CREATOR = new MonthlyAttendanceCreator();

    /**
     * Reads values in exactly the order writeToParcel writes them: year, month and monthName as
     * strings, then the double, then the int. Reordering either side shifts every later value. If
     * year, month or monthName reads back as null, Intrinsics.checkNotNull throws and the rebuild
     * aborts.
     */
    public MonthlyAttendance(@NotNull final Parcel parcel)
    {
        String value = parcel.readString();
        Intrinsics.checkNotNull(value);
        Intrinsics.checkNotNullExpressionValue(value, "parcel.readString()!!");
        this.year = value;
        value = parcel.readString();
        Intrinsics.checkNotNull(value);
        Intrinsics.checkNotNullExpressionValue(value, "parcel.readString()!!");
        this.month = value;
        value = parcel.readString();
        Intrinsics.checkNotNull(value);
        Intrinsics.checkNotNullExpressionValue(value, "parcel.readString()!!");
        this.monthName = value;
        this.totalPresentDays = parcel.readDouble();
        this.totalWorkingDays = parcel.readInt();
    }

    @Override
    public int describeContents()
    {
        // Zero means the parceled data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(@NotNull Parcel parcel, int i)
    {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // This order must mirror the Parcel constructor. A value added here must also be read
        // there at the same position.
        parcel.writeString(this.year);
        parcel.writeString(this.month);
        parcel.writeString(this.monthName);
        parcel.writeDouble(totalPresentDays);
        parcel.writeInt(totalWorkingDays);
    }

    public static final class MonthlyAttendanceCreator implements Parcelable.Creator<MonthlyAttendance>
    {
        @Override
        @NotNull
        public MonthlyAttendance createFromParcel(@NotNull Parcel parcel)
        {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new MonthlyAttendance(parcel);
        }

        @Override
        @NotNull
        public MonthlyAttendance[] newArray(int size)
        {
            return new MonthlyAttendance[size];
        }

        private MonthlyAttendanceCreator()
        {
        }
    }
}
