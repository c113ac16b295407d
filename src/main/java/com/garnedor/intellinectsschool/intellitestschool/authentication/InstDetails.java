/*
 * Holds one institution record that Gson decodes from a JSON object, with each field bound to the
 * key in its SerializedName. Getters expose five of the nine fields. equals, hashCode and toString
 * each cover all nine fields in declaration order, so they stay consistent with one another.
 */
package com.garnedor.intellinectsschool.intellitestschool.authentication;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

/**
 * The class has no setters or explicit constructor, so absent keys leave strings null and schoolId
 * at 0.
 */
public final class InstDetails {
    @Expose
    @SerializedName("code")
    private String code;
    @Expose
    @SerializedName("role")
    private String role;
    @Expose
    @SerializedName("spec_role")
    private String specRole;
    @Expose
    @SerializedName("accademicYear")
    private String accademicYear;
    @Expose
    @SerializedName("garnedorId")
    private String garnedorId;
    /**
     * schoolId is the only primitive here. A missing key gives 0, and getSchoolId then returns 0
     * rather than signalling absence.
     */
    @Expose
    @SerializedName("schoolId")
    private int schoolId;
    @Expose
    @SerializedName("schoolName")
    private String schoolName;
    @Expose
    @SerializedName("fullLogo")
    private String fullLogo;
    @Expose
    @SerializedName("isirsId")
    private String isirsId;

    public final String getAccademicYear() {
        return accademicYear;
    }

    public final String getCode() {
        return code;
    }

    public final String getFullLogo() {
        return fullLogo;
    }

    public final String getIsirsId() {
        return isirsId;
    }

    public final int getSchoolId() {
        return schoolId;
    }

    @Override
    public boolean equals(Object object) {
        // An identical reference returns true at once; a null or foreign-typed argument fails
        // instanceof and returns false.
        if (this != object) {
            if (object instanceof InstDetails) {
                InstDetails other = (InstDetails)object;
                // Intrinsics.areEqual counts two nulls as equal. schoolId is compared with ==
                // because it is an int.
                if (Intrinsics.areEqual(this.code, other.code) && Intrinsics.areEqual(this.role, other.role) && Intrinsics.areEqual(this.specRole, other.specRole) && Intrinsics.areEqual(this.accademicYear, other.accademicYear) && Intrinsics.areEqual(this.garnedorId, other.garnedorId) && this.schoolId == other.schoolId && Intrinsics.areEqual(this.schoolName, other.schoolName) && Intrinsics.areEqual(this.fullLogo, other.fullLogo) && Intrinsics.areEqual(this.isirsId, other.isirsId)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // defaultHash only seeds the isirsId term below, so that term is 0 when isirsId is null.
        int defaultHash = 0;
        String value = this.code;
        // accumulator and partial swap roles several times in this method. The result is still the
        // plain 31-based polynomial over all nine fields, from code through isirsId.
        int accumulator;
        if (value != null) {
            accumulator = value.hashCode();
        } else {
            accumulator = 0;
        }

        value = this.role;
        int partial;
        if (value != null) {
            partial = value.hashCode();
        } else {
            partial = 0;
        }

        // This now holds (h(code)*31 + h(role))*31. With code and role both null it is 0.
        accumulator = (accumulator * 31 + partial) * 31;
        value = this.specRole;
        if (value != null) {
            partial = value.hashCode();
        } else {
            partial = 0;
        }

        value = this.accademicYear;
        int fieldHash;
        if (value != null) {
            fieldHash = value.hashCode();
        } else {
            fieldHash = 0;
        }

        // partial takes over as the running total after specRole and accademicYear are folded in
        // and multiplied by 31. That frees accumulator for the garnedorId hash.
        partial = (((accumulator + partial) * 31 + fieldHash) * 31);
        value = this.garnedorId;
        if (value != null) {
            accumulator = value.hashCode();
        } else {
            accumulator = 0;
        }

        // schoolId is added raw as an int. With every earlier string null and schoolId 7, the
        // total here is 7.
        accumulator = (partial + accumulator) * 31 + this.schoolId;
        // partial holds the total times 31, ready for schoolName; in the example this is 7*31 =
        // 217.
        partial = accumulator * 31;
        value = this.schoolName;
        if (value != null) {
            fieldHash = value.hashCode();
        } else {
            fieldHash = 0;
        }

        accumulator = (partial + fieldHash) * 31;
        value = this.fullLogo;
        if (value != null) {
            fieldHash = value.hashCode();
        } else {
            fieldHash = 0;
        }

        value = this.isirsId;
        partial = defaultHash;
        if (value != null) {
            partial = value.hashCode();
        }

        // isirsId is the last term and is added after the final multiply.
        return (accumulator + fieldHash) * 31 + partial;
    }

    @Override
    public String toString() {
        return "InstDetails(code=" + this.code + ", role=" + this.role + ", spec_role=" + this.specRole + ", accademicYear=" + this.accademicYear + ", garnedorId=" + this.garnedorId + ", schoolId=" + this.schoolId + ", schoolName=" + this.schoolName + ", fullLogo=" + this.fullLogo + ", isirsId=" + this.isirsId + ")";
    }
}
