/*
 * Gson target for the academic year list response: a success flag plus a list of items, each
 * holding one year string.
 */
package com.garnedor.intellinectsschool.intellitestschool.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class AcademicYearResponse {

    @SerializedName("AcademicYear")
    private ArrayList<AcademicYearItem> academicYears;

    @SerializedName("success")
    private Boolean success;

    public static final class AcademicYearItem {
        /**
         * The item key is spelled accademicYear, unlike the outer AcademicYear key, and the
         * annotation has to match that spelling exactly.
         */
        @SerializedName("accademicYear")
        private String accademicYear;
        public final String getAccademicYear() {
            return accademicYear;
        }
    }

    public final ArrayList<AcademicYearItem> getAcademicYears() {
        return academicYears;
    }

    public final Boolean getSuccess() {
        return success;
    }
}
