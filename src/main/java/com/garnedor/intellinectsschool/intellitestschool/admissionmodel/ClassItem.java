/*
 * Holds one class as read by Gson; the JSON key "class" lands in className because class is a Java
 * keyword, and id stays null when absent.
 */
package com.garnedor.intellinectsschool.intellitestschool.admissionmodel;

import com.google.gson.annotations.SerializedName;

public final class ClassItem {
    @SerializedName("id") private Integer id;
    @SerializedName("class") private String className;
    public final Integer getId() { return id; }
    public final void setId(Integer id) { this.id = id; }
    public final String getClassName() { return className; }
    public final void setClassName(String c) { this.className = c; }
}
