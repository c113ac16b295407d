/*
 * Gson model for one class entry. It maps the "className" key to a string and keys such as "HMC"
 * and "Messages" to int counters. equals and hashCode both use the same seven fields, so objects
 * built from identical JSON compare equal and hash alike. classId has no getter and is read only
 * by equals, hashCode and toString.
 */
package com.garnedor.intellinectsschool.intellitestschool.data.digitalclass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class DigitalClass {
    /**
     * Keys are matched exactly, case included; an absent key leaves an int at 0 and a string at
     * null.
     */
    @SerializedName("classId")
    @Expose
    private int classId;
    @SerializedName("className")
    @Expose
    private String className;
    @SerializedName("HMC")
    @Expose
    private int hmc;
    @SerializedName("Messages")
    @Expose
    private int messages;
    @SerializedName("Circular")
    @Expose
    private int circular;
    @SerializedName("SMS")
    @Expose
    private int sms;
    @SerializedName("Students")
    @Expose
    private int students;

    public final int getCircular() {
        return this.circular;
    }

    public final String getClassName() {
        return this.className;
    }

    public final int getHmc() {
        return this.hmc;
    }

    public final int getMessages() {
        return this.messages;
    }

    public final int getSms() {
        return this.sms;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof DigitalClass) {
                DigitalClass that = (DigitalClass) other;
                // Intrinsics.areEqual compares className null-safely, so two null names count as
                // equal.
                if (this.classId == that.classId && Intrinsics.areEqual(this.className, that.className) && this.hmc == that.hmc && this.messages == that.messages && this.circular == that.circular && this.sms == that.sms && this.students == that.students) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public final int getStudents() {
        return this.students;
    }

    public int hashCode() {
        // Each step multiplies by 31 and adds the next field, wrapping on overflow; classId 2 with
        // a null name gives (62 + 0) * 31 = 1922 before hmc is added.
        int result = this.classId * 31;
        String name = this.className;
        return (((((result + (name != null ? name.hashCode() : 0)) * 31 + this.hmc) * 31 + this.messages) * 31 + this.circular) * 31 + this.sms) * 31 + this.students;
    }

    public String toString() {
        // Prints the JSON key spellings such as HMC and Messages rather than the Java field names.
        return "DigitalClass(classId=" + this.classId + ", className=" + this.className + ", HMC=" + this.hmc + ", Messages=" + this.messages + ", Circular=" + this.circular + ", SMS=" + this.sms + ", Students=" + this.students + ")";
    }
}
