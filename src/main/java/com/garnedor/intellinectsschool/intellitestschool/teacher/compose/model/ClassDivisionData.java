/*
 * Gson model that pairs a class id with its division entries, read from the JSON keys classId and
 * divison, with value equality over both fields.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public final class ClassDivisionData {
    @Expose
    @SerializedName("classId")
    private String classId;
    @Expose
    @SerializedName("divison")
    private List<DivisionInfo> divisions;

    public final List<DivisionInfo> getDivisions() {
        return this.divisions;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ClassDivisionData)) {
            return false;
        }
        ClassDivisionData other = (ClassDivisionData) o;
        return Objects.equals(this.classId, other.classId) && Objects.equals(this.divisions, other.divisions);
    }

    @Override
    public int hashCode() {
        // The result is classIdHash * 31 + divisionsHash, with 0 for a null field. For example,
        // both fields null gives 0, which stays consistent with equals.
        return Objects.hashCode(this.classId) * 31 + Objects.hashCode(this.divisions);
    }

    @Override
    public String toString() {
        return "DataD(classId=" + this.classId + ", divison=" + this.divisions + ")";
    }
}
