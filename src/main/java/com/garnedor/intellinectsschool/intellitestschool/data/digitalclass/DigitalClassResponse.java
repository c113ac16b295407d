/*
 * Gson wrapper for a reply holding a "Class" array and a "Classgroup" array; the getters return
 * the stored lists as they are.
 */
package com.garnedor.intellinectsschool.intellitestschool.data.digitalclass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class DigitalClassResponse {
    /**
     * If a key is absent from the JSON, the list stays null rather than empty, so callers must
     * check for null.
     */
    @SerializedName("Class")
    @Expose
    private ArrayList<DigitalClass> classes;
    @SerializedName("Classgroup")
    @Expose
    private ArrayList<DigitalClassGroup> classGroups;

    public final ArrayList<DigitalClass> getClasses() {
        return this.classes;
    }

    public final ArrayList<DigitalClassGroup> getClassGroups() {
        return this.classGroups;
    }
}
