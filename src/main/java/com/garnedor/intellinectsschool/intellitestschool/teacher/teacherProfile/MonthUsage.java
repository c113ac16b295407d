/*
 * Holds one month's counts of circulars, homework, messages, notes and SMS, filled either by Gson
 * from the JSON keys or from a Parcel so that a list can travel inside a Bundle. writeToParcel and
 * the Parcel constructor must keep the same field order: month name, homework, message, circular,
 * notes, sms. TeacherUsageFragment reads such a list back with getParcelableArrayList, which
 * depends on the public CREATOR field.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.teacherProfile;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class MonthUsage implements Parcelable {
    /**
     * Android looks up this public static field by name to rebuild instances, so unparceling fails
     * without it.
     */
    public static final MonthUsageCreator CREATOR = new MonthUsageCreator();

    @Expose
    @SerializedName("Circular")
    private int circular;
    @Expose
    @SerializedName("Homework")
    private int homework;
    @Expose
    @SerializedName("Message")
    private int message;

    @Expose
    @SerializedName("monthname")
    private final String monthName;
    @Expose
    @SerializedName("Notes")
    private int notes;
    @Expose
    @SerializedName("SMS")
    private int sms;

    public static final class MonthUsageCreator implements Parcelable.Creator<MonthUsage> {
        private MonthUsageCreator() {
        }

        @Override
        public MonthUsage createFromParcel(Parcel parcel) {
            return new MonthUsage(parcel);
        }

        @Override
        public MonthUsage[] newArray(int size) {
            return new MonthUsage[size];
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Swapping two readInt calls
     * would silently move counts between fields: homework 5 and message 2 would come back as
     * homework 2 and message 5.
     */
    public MonthUsage(Parcel parcel) {
        String readString = parcel.readString();
        this.monthName = readString;
        this.homework = parcel.readInt();
        this.message = parcel.readInt();
        this.circular = parcel.readInt();
        this.notes = parcel.readInt();
        this.sms = parcel.readInt();
    }

    public MonthUsage(String monthName, int homework, int message, int circular, int notes, int sms) {
        this.monthName = monthName;
        this.homework = homework;
        this.message = message;
        this.circular = circular;
        this.notes = notes;
        this.sms = sms;
    }

    public final int getCircular() {
        return this.circular;
    }

    public final int getHomework() {
        return this.homework;
    }

    public final int getMessage() {
        return this.message;
    }

    public final String getMonthName() {
        return this.monthName;
    }

    public final int getNotes() {
        return this.notes;
    }

    public final int getSms() {
        return this.sms;
    }

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.monthName);
        parcel.writeInt(this.homework);
        parcel.writeInt(this.message);
        parcel.writeInt(this.circular);
        parcel.writeInt(this.notes);
        parcel.writeInt(this.sms);
    }
}
