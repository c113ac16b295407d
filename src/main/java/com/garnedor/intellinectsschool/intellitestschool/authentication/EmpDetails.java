/*
 * Holds one employee record that Gson decodes from a JSON object, mapping each JSON key named in a
 * SerializedName to a field. Getters expose part of the fields. Equality, hashing and the string
 * form all cover the same ten fields in declaration order, so two records decoded from identical
 * JSON compare equal and hash alike.
 */
package com.garnedor.intellinectsschool.intellitestschool.authentication;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

/**
 * The class has no setters and no explicit constructor, so each field keeps its Java default (0
 * for the ints, null for the strings) unless the decoded JSON supplies its key.
 */
public final class EmpDetails {
    /**
     * Expose only matters when Gson is built with excludeFieldsWithoutExposeAnnotation; every
     * field here carries it, so such a Gson instance still reads all ten.
     */
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("employee_id")
    private int employeeId;
    @Expose
    @SerializedName("garnedorId")
    private String garnedorId;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("password")
    private String password;
    @Expose
    @SerializedName("role")
    private String role;
    @Expose
    @SerializedName("spec_role")
    private String specRole;
    @Expose
    @SerializedName("employee_role_id")
    private String employeeRoleId;
    @Expose
    @SerializedName("employee_role")
    private String employeeRole;
    @Expose
    @SerializedName("profile")
    private String profile;

    /**
     * Only seven fields have getters; id, employeeId and employeeRole can be reached only through
     * equals, hashCode and toString.
     */
    public final String getEmployeeRoleId() {
        return employeeRoleId;
    }

    public final String getGarnedorId() {
        return garnedorId;
    }

    public final String getName() {
        return name;
    }

    public final String getPassword() {
        return password;
    }

    public final String getProfile() {
        return profile;
    }

    @Override
    public boolean equals(Object object) {
        // An identical reference returns true at once. Otherwise the argument must be an
        // EmpDetails, and a null argument fails the instanceof test.
        if (this != object) {
            if (object instanceof EmpDetails) {
                EmpDetails other = (EmpDetails)object;
                // The check stops at the first mismatch. Intrinsics.areEqual treats two nulls as
                // equal and otherwise calls equals, so two records that both lack a key can still
                // match.
                if (this.id == other.id && this.employeeId == other.employeeId && Intrinsics.areEqual(this.garnedorId, other.garnedorId) && Intrinsics.areEqual(this.name, other.name) && Intrinsics.areEqual(this.password, other.password) && Intrinsics.areEqual(this.role, other.role) && Intrinsics.areEqual(this.specRole, other.specRole) && Intrinsics.areEqual(this.employeeRoleId, other.employeeRoleId) && Intrinsics.areEqual(this.employeeRole, other.employeeRole) && Intrinsics.areEqual(this.profile, other.profile)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public final String getRole() {
        return role;
    }

    public final String getSpecRole() {
        return specRole;
    }

    @Override
    public int hashCode() {
        byte defaultHash = 0;
        // This starts the usual 31-based polynomial in declaration order. For id 1 and employeeId
        // 2 it gives (1*31+2)*31 = 1023 before the garnedorId term is added. Int overflow wraps
        // silently.
        int result = (this.id * 31 + this.employeeId) * 31;
        String value = this.garnedorId;
        int valueHash;
        // A null string contributes 0, which agrees with equals treating nulls on both sides as
        // equal.
        if (value != null) {
            valueHash = value.hashCode();
        } else {
            valueHash = 0;
        }

        result = (result + valueHash) * 31;
        value = this.name;
        if (value != null) {
            valueHash = value.hashCode();
        } else {
            valueHash = 0;
        }

        result = (result + valueHash) * 31;
        value = this.password;
        if (value != null) {
            valueHash = value.hashCode();
        } else {
            valueHash = 0;
        }

        result = (result + valueHash) * 31;
        value = this.role;
        if (value != null) {
            valueHash = value.hashCode();
        } else {
            valueHash = 0;
        }

        result = (result + valueHash) * 31;
        value = this.specRole;
        if (value != null) {
            valueHash = value.hashCode();
        } else {
            valueHash = 0;
        }

        result = (result + valueHash) * 31;
        value = this.employeeRoleId;
        if (value != null) {
            valueHash = value.hashCode();
        } else {
            valueHash = 0;
        }

        result = (result + valueHash) * 31;
        value = this.employeeRole;
        if (value != null) {
            valueHash = value.hashCode();
        } else {
            valueHash = 0;
        }

        result = (result + valueHash) * 31;
        value = this.profile;
        // defaultHash stands in for a null profile. The last term is added after the final
        // multiply, which closes the polynomial.
        valueHash = defaultHash;
        if (value != null) {
            valueHash = value.hashCode();
        }

        return result + valueHash;
    }

    @Override
    public String toString() {
        // Some labels use the JSON key spelling (employee_id, spec_role, employee_role_id,
        // employee_role) rather than the field name.
        return "EmpDetails(id=" + this.id + ", employee_id=" + this.employeeId + ", garnedorId=" + this.garnedorId + ", name=" + this.name + ", password=" + this.password + ", role=" + this.role + ", spec_role=" + this.specRole + ", employee_role_id=" + this.employeeRoleId + ", employee_role=" + this.employeeRole + ", profile=" + this.profile + ")";
    }
}
