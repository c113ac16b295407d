/*
 * Gson wrapper for the teacher subjects reply: a success string under key "sucess" and the
 * TeacherSubject list under "TeachersSubjects", which stays null if that key is absent.
 */
package com.garnedor.intellinectsschool.intellitestschool.timetable.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class TeacherSubjectsResponse {
    @SerializedName("sucess")
    @Expose
    private String success;
    @SerializedName("TeachersSubjects")
    @Expose
    private ArrayList<TeacherSubject> teacherSubjects;

    public final String getSuccess() {
        return this.success;
    }

    public final ArrayList<TeacherSubject> getTeacherSubjects() {
        return this.teacherSubjects;
    }
}
