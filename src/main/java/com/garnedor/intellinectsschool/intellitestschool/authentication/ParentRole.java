/*
 * Holds a role id and role name decoded by Gson from keys roleId and role, with value equality and
 * a hash built from both fields.
 */
package com.garnedor.intellinectsschool.intellitestschool.authentication;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class ParentRole {
    @Expose
    @SerializedName("roleId")
    private int roleId;

    @Expose
    @SerializedName("role")
    private String role;

    public final int getRoleId() {
        return this.roleId;
    }

    @Override
    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof ParentRole) {
                ParentRole other = (ParentRole)object;
                // roleId is compared by == first. Intrinsics.areEqual then treats two null roles
                // as equal.
                if (this.roleId == other.roleId && Intrinsics.areEqual(this.role, other.role)) {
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
        // For roleId 2 this gives 62; a null role adds 0, so the hash stays 62.
        int result = this.roleId * 31;
        String value = this.role;
        int valueHash;
        if (value != null) {
            valueHash = value.hashCode();
        } else {
            valueHash = 0;
        }

        return result + valueHash;
    }

    @Override
    public String toString() {
        return "Parentrole(roleId=" + this.roleId + ", role=" + this.role + ")";
    }
}
