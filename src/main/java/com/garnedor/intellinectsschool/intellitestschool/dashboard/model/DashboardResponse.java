/*
 * Holds the parsed JSON body of the dashboard and journal endpoints as a Gson model: a top-level
 * object with four lists and a success flag, plus the element type for each list. @SerializedName
 * maps JSON keys to fields whose Java names may differ, for example "classAliase" to classAlias
 * and "TeacherName" to teacherName. A key missing from the JSON leaves its field null, or false
 * for the primitive success flag, so callers must null-check each list. Nothing here requires any
 * particular list to be present.
 */
package com.garnedor.intellinectsschool.intellitestschool.dashboard.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class DashboardResponse {

    @Expose
    @SerializedName("studentDetails")
    private ArrayList<StudentDetails> studentDetails;

    @Expose
    @SerializedName("studentJournalDetails")
    private ArrayList<StudentJournalDetail> studentJournalDetails;

    @Expose
    @SerializedName("journalCount")
    private ArrayList<JournalCount> journalCount;

    @Expose
    @SerializedName("categoryDetails")
    private ArrayList<CategoryDetail> categoryDetails;

    /**
     * Primitive, so a body without "success" reads as false rather than null.
     */
    @Expose
    @SerializedName("success")
    private boolean success;

    /**
     * Each getter returns the parsed list itself, not a copy, so a change made by one caller is
     * seen by every other holder of this response.
     */
    public final ArrayList<CategoryDetail> getCategoryDetails() {
        return categoryDetails;
    }

    public final ArrayList<JournalCount> getJournalCount() {
        return journalCount;
    }

    public final ArrayList<StudentDetails> getStudentDetails() {
        return studentDetails;
    }

    public final ArrayList<StudentJournalDetail> getStudentJournalDetails() {
        return studentJournalDetails;
    }

    public final boolean isSuccess() {
        return success;
    }

    /**
     * This is an inner (non-static) class, so creating one directly needs an enclosing
     * DashboardResponse, as in outer.new CategoryDetail(). The same holds for JournalCount and
     * StudentJournalDetail.
     */
    public final class CategoryDetail {

        @Expose
        @SerializedName("id")
        private Integer id;

        @Expose
        @SerializedName("category")
        private String category;

        public final String getCategory() {
            return category;
        }

        public final Integer getId() {
            return id;
        }
    }

    /**
     * Every value here is kept as the raw JSON string, including the counts and catId. A caller
     * that needs a number must parse it, and Integer.parseInt throws on a null or non-numeric
     * value.
     */
    public final class JournalCount {

        @Expose
        @SerializedName("count")
        private String count;

        @Expose
        @SerializedName("principal_seen")
        private String principalSeen;

        @Expose
        @SerializedName("principal_unseen")
        private String principalUnseen;

        @Expose
        @SerializedName("catId")
        private String catId;

        @Expose
        @SerializedName("category")
        private String category;

        public final String getCatId() {
            return catId;
        }

        public final String getCount() {
            return count;
        }

        public final String getCategory() {
            return category;
        }

        public final String getPrincipalSeen() {
            return principalSeen;
        }

        public final String getPrincipalUnseen() {
            return principalUnseen;
        }
    }

    /**
     * One journal entry. isAttachment is a string, not a boolean, so callers compare its text.
     */
    public final class StudentJournalDetail {

        @Expose
        @SerializedName("back_color")
        private Integer backColor;

        @Expose
        @SerializedName("date")
        private String date;

        @Expose
        @SerializedName("is_attachment")
        private String isAttachment;

        @Expose
        @SerializedName("journal")
        private String journal;

        @Expose
        @SerializedName("TeacherName")
        private String teacherName;

        public final Integer getBackColor() {
            return backColor;
        }

        public final String getIsAttachment() { return isAttachment; }

        public final String getDate() {
            return date;
        }

        public final String getJournal() {
            return journal;
        }

        public final String getTeacherName() {
            return teacherName;
        }

        /**
         * The only setter among these element types. It lets backColor be overwritten after
         * parsing, and because getters share instances, the new value is visible wherever this
         * entry is held.
         */
        public final void setBackColor(Integer backColor) {
            this.backColor = backColor;
        }
    }

    /**
     * Static nested, unlike the other element types, so it can be built through the constructor
     * below without a DashboardResponse.
     */
    public static final class StudentDetails {
        @SerializedName("school_code")
        private String schoolCode;
        @SerializedName("garnedor_id_current_user")
        private String garnedorIdCurrentUser;
        @SerializedName("classDivId")
        private String classDivId;
        @SerializedName("academic_year")
        private String academicYear;
        @Expose
        @SerializedName("fid")
        private Integer fid;
        @Expose
        @SerializedName("StudentName")
        private String studentName;
        @Expose
        @SerializedName("className")
        private String className;
        @Expose
        @SerializedName("divisionName")
        private String divisionName;
        @Expose
        @SerializedName("profile_photo")
        private String profilePhoto;
        @Expose
        @SerializedName("intellinectid")
        private String intellinectId;
        @Expose
        @SerializedName("classAliase")
        private String classAlias;
        @Expose
        @SerializedName("rollNo")
        private String rollNo;

        /**
         * The argument order does not follow the field order: school code, current user id,
         * class-division id and academic year come last. fid is not a parameter, so a constructed
         * instance has fid null until setFid is called.
         */
        public StudentDetails(String studentName, String className, String divisionName, String profilePhoto, String intellinectId, String classAlias, String rollNo, String schoolCode, String garnedorIdCurrentUser, String classDivId, String academicYear) {
            this.studentName = studentName;
            this.className = className;
            this.divisionName = divisionName;
            this.profilePhoto = profilePhoto;
            this.intellinectId = intellinectId;
            this.classAlias = classAlias;
            this.rollNo = rollNo;
            this.schoolCode = schoolCode;
            this.garnedorIdCurrentUser = garnedorIdCurrentUser;
            this.classDivId = classDivId;
            this.academicYear = academicYear;
        }

        public final String getAcademicYear() {
            return this.academicYear;
        }

        public final String getClassAlias() {
            return this.classAlias;
        }

        public final String getClassDivId() {
            return this.classDivId;
        }

        public final String getClassName() {
            return this.className;
        }

        public final String getDivisionName() {
            return this.divisionName;
        }

        public final Integer getFid() {
            return this.fid;
        }

        public final String getIntellinectId() {
            return this.intellinectId;
        }

        public final String getGarnedorIdCurrentUser() {
            return this.garnedorIdCurrentUser;
        }

        public final String getProfilePhoto() {
            return this.profilePhoto;
        }

        public final String getRollNo() {
            return this.rollNo;
        }

        public final String getSchoolCode() {
            return this.schoolCode;
        }

        public final String getStudentName() {
            return this.studentName;
        }

        public final void setFid(Integer fid) {
            this.fid = fid;
        }
    }
}
