/*
 * Gson model for one class group entry. It carries the group name, an academic year, two separate
 * ids and five int counters named by their JSON keys. equals and hashCode use all nine fields in
 * one order and treat the two strings null-safely, keeping equal objects hashed alike.
 * classGroupId, academicYear and clgrpId have no getters.
 */
package com.garnedor.intellinectsschool.intellitestschool.data.digitalclass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class DigitalClassGroup {
    @SerializedName("classGroupId")
    @Expose
    private int classGroupId;
    /**
     * The JSON spellings "group_name" and "accademicYear" must stay exactly as written for Gson to
     * fill these fields.
     */
    @SerializedName("group_name")
    @Expose
    private String groupName;
    @SerializedName("accademicYear")
    @Expose
    private String academicYear;
    /**
     * A separate key from "classGroupId"; both ids take part in equality.
     */
    @SerializedName("clgrpid")
    @Expose
    private int clgrpId;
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

    public final String getGroupName() {
        return this.groupName;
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
            if (other instanceof DigitalClassGroup) {
                DigitalClassGroup that = (DigitalClassGroup) other;
                // All nine fields must match; the two strings are compared null-safely, so null
                // equals null.
                if (this.classGroupId == that.classGroupId && Intrinsics.areEqual(this.groupName, that.groupName) && Intrinsics.areEqual(this.academicYear, that.academicYear) && this.clgrpId == that.clgrpId && this.hmc == that.hmc && this.messages == that.messages && this.circular == that.circular && this.sms == that.sms && this.students == that.students) {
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
        int result = this.classGroupId * 31;
        String name = this.groupName;
        // The hash is built in steps so each nullable string can add 0 when null; classGroupId 1
        // with a null name gives (31 + 0) * 31 = 961 before the year's hash is added.
        int withName = (result + (name != null ? name.hashCode() : 0)) * 31;
        String year = this.academicYear;
        return ((((((withName + (year != null ? year.hashCode() : 0)) * 31 + this.clgrpId) * 31 + this.hmc) * 31 + this.messages) * 31 + this.circular) * 31 + this.sms) * 31 + this.students;
    }

    public String toString() {
        // The label spells DigitalClassgroup with a lowercase g and prints the JSON key spellings,
        // not the field names.
        return "DigitalClassgroup(classGroupId=" + this.classGroupId + ", group_name=" + this.groupName + ", accademicYear=" + this.academicYear + ", clgrpid=" + this.clgrpId + ", HMC=" + this.hmc + ", Messages=" + this.messages + ", Circular=" + this.circular + ", SMS=" + this.sms + ", Students=" + this.students + ")";
    }
}
