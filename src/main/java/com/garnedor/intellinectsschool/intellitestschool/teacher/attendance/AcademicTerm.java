/*
 * Immutable Gson-mapped record of one academic term, holding an id, a display name, start and end
 * dates kept as text, and an integer active flag. The constructor's Kotlin null checks throw on a
 * null name or date, so the NotNull getters hold for objects built through it. It implements
 * Serializable so a whole term can travel as an Intent extra, which ClassGroupAdapter does when it
 * opens a term.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.attendance;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class AcademicTerm implements Serializable {
    @com.google.gson.annotations.SerializedName("id")
    @com.google.gson.annotations.Expose
    private final int id;
    @com.google.gson.annotations.Expose
    @SerializedName("termName")
    @NotNull
    private final String termName;

    public final int getId() {
        return this.id;
    }

    public final int getActive() {
        return this.active;
    }

    @NotNull
    public final String getTermName() {
        return this.termName;
    }

    @NotNull
    public final String getStartDate() {
        return this.startDate;
    }

    @NotNull
    public final String getEndDate() {
        return this.endDate;
    }

    /**
     * The dates are stored unparsed; ClassGroupAdapter compares them as text against a
     * "yyyy-MM-dd" string, so they must use that zero-padded form for its range check to match
     * real date order.
     */
    public AcademicTerm(int id, @NotNull String termName, @NotNull String startDate, @NotNull String endDate, int active) {
        Intrinsics.checkNotNullParameter(termName, "termName");
        Intrinsics.checkNotNullParameter(startDate, "startDate");
        Intrinsics.checkNotNullParameter(endDate, "endDate");
        this.id = id;
        this.termName = termName;
        this.startDate = startDate;
        this.endDate = endDate;
        this.active = active;
    }

    @SerializedName("startDate")
    @NotNull
    @com.google.gson.annotations.Expose
    private final String startDate;
    @SerializedName("endDate")
    @com.google.gson.annotations.Expose
    @NotNull
    private final String endDate;
    @SerializedName("active")
    @com.google.gson.annotations.Expose
    private final int active;
}
