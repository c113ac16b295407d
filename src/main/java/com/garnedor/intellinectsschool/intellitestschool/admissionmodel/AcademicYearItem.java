/*
 * Holds one academic year as read by Gson, mapping the JSON "id" and "academicYear" keys onto
 * fields that can also be set by hand.
 */
package com.garnedor.intellinectsschool.intellitestschool.admissionmodel;

import com.google.gson.annotations.SerializedName;

public final class AcademicYearItem {
    @SerializedName("id") private Integer id;
    @SerializedName("academicYear") private String academicYear;
    public final Integer getId() { return id; }
    public final void setId(Integer id) { this.id = id; }
    public final String getAcademicYear() { return academicYear; }
    public final void setAcademicYear(String academicYear) { this.academicYear = academicYear; }
}
