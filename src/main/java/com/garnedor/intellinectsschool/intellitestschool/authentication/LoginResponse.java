/*
 * Models the decoded body of a login reply. It carries separate success flags and record lists for
 * employees and parents, plus institution records, parent roles and a session token. Gson fills
 * every field from the JSON key named in its SerializedName.
 */
package com.garnedor.intellinectsschool.intellitestschool.authentication;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public final class LoginResponse {
    /**
     * If the EmpSuccess key is missing, the primitive stays false, so callers cannot tell absence
     * from an explicit false.
     */
    @Expose
    @SerializedName("EmpSuccess")
    private boolean empSuccess;
    /**
     * Each list field stays null when its key is missing from the JSON, so callers must null-check
     * before iterating.
     */
    @Expose
    @SerializedName("EmpDetails")
    private List<EmpDetails> empDetails;
    @Expose
    @SerializedName("InstDetails")
    private List<InstDetails> instDetails;


    @Expose
    @SerializedName("ParentSuccess")
    private boolean parentSuccess;

    @Expose
    @SerializedName("ParentDetails")
    private List<ParentDetails> parentDetails;

    @Expose
    @SerializedName("sessionToken")
    private String sessionToken;

    @Expose
    @SerializedName("parentrole")
    private List<ParentRole> parentRole;

    public final List<EmpDetails> getEmpDetails() {
        return empDetails;
    }

    public final boolean getEmpSuccess() {
        return empSuccess;
    }

    public final List<InstDetails> getInstDetails() {
        return instDetails;
    }

    public final List<ParentDetails> getParentDetails() {
        return parentDetails;
    }

    public final boolean getParentSuccess() {
        return parentSuccess;
    }

    public final List<ParentRole> getParentRole() {
        return this.parentRole;
    }

    public final String getSessionToken() {
        return sessionToken;
    }
}
