/*
 * Holds one text label read by Gson from the "label" key, with a getter and setter; it has no id
 * field.
 */
package com.garnedor.intellinectsschool.intellitestschool.admissionmodel;

import com.google.gson.annotations.SerializedName;

public final class LabelItem {
    @SerializedName("label") private String label;
    public final String getLabel() { return label; }
    public final void setLabel(String label) { this.label = label; }
    // Accepts a value and ignores it
    public final void setIdNoOp(Integer i) { }
}
