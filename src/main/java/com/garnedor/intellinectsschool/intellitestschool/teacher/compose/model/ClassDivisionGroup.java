/*
 * Gson model for one class division: a "classDivId" string paired with the StudentClassItem
 * entries parsed from the JSON key "divison".
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ClassDivisionGroup {
    /**
     * The JSON key must stay spelled exactly "divison", or Gson leaves this list null.
     */
    @SerializedName(value = "divison")
    @Expose
    private List<StudentClassItem> divison;

    @SerializedName(value = "classDivId")
    @Expose
    private String classDivId;

    public final String getClassDivId() {
        return classDivId;
    }

    public final List<StudentClassItem> getDivison() {
        return divison;
    }
}
