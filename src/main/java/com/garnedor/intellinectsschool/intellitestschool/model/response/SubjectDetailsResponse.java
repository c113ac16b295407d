/*
 * Gson target for the subject list response, holding a success flag and a list of subjects that
 * each pair a code with a name.
 */
package com.garnedor.intellinectsschool.intellitestschool.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/* =========================
   Subject Details
   ========================= */

public final class SubjectDetailsResponse {

    /**
     * The key is capitalized SubjectDetails and matched case-sensitively; if it is missing, the
     * list stays null.
     */
    @SerializedName("SubjectDetails")
    private ArrayList<Subject> subjectDetails;

    @SerializedName("success")
    private Boolean success;

    public static final class Subject {
        @SerializedName("subjectCode")
        private String subjectCode;

        @SerializedName("subjectName")
        private String subjectName;

        public final String getSubjectCode() {
            return subjectCode;
        }

        public final String getSubjectName() {
            return subjectName;
        }
    }

    public final ArrayList<Subject> getSubjectDetails() {
        return subjectDetails;
    }

    public final Boolean getSuccess() {
        return success;
    }
}
