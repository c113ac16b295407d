/*
 * Gson model holding a list of ClassInfo under the JSON key classes, with value equality over that
 * list.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public final class ClassData {
    @Expose
    @SerializedName("classes")
    private List<ClassInfo> classes;

    public final List<ClassInfo> getClasses() {
        return this.classes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ClassData)) {
            return false;
        }
        // Two instances are equal when both lists are null or List.equals holds in element order.
        // hashCode agrees through Objects.hashCode, which gives 0 for null.
        return Objects.equals(this.classes, ((ClassData) o).classes);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.classes);
    }

    @Override
    public String toString() {
        return "Data(classes=" + this.classes + ")";
    }
}
