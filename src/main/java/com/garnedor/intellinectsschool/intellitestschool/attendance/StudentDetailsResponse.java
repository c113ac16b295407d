/*
 * Models a Gson-parsed reply that carries a success flag and a list of student records, each
 * holding profile, parent contact, class and school values. Gson maps each field from the JSON key
 * in its @SerializedName, so renaming a Java field is harmless, but changing a key string stops
 * that field from being filled. Records can also be built by hand through the nineteen-argument
 * constructor, and four fields can be changed afterwards through setters.
 */
package com.garnedor.intellinectsschool.intellitestschool.attendance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public final class StudentDetailsResponse
{
    @Expose
    @SerializedName("success")
    private boolean success;

    /**
     * Null when the reply has no "studentDetails" key, so callers reading the list must handle
     * that case.
     */
    @SerializedName("studentDetails")
    @Expose
    private List<StudentDetails> studentDetails;

    public List<StudentDetails> getStudentDetails() {
        return studentDetails;
    }

    public boolean isSuccess() {
        return success;
    }

    public static final class StudentDetails
    {
        /**
         * Takes every field except sid, which stays null until setSid is called. Parameters follow
         * the field declaration order. Because most of them are Strings, two swapped text
         * arguments still compile and silently store values in the wrong fields.
         */
        public StudentDetails(String profileImage, int gender, String studentPhoto, String address, String motherMobileNo, String motherName, String fatherMobileNo, String fatherName, String grNumber, int rollNo, String studentName, String divisionName, String className, String bloodGroup, String fatherEmailId, String motherEmailId, String birthDate, String schoolCode, String garnedorId) {
            this.profileImage = profileImage;
            this.gender = gender;
            this.studentPhoto = studentPhoto;
            this.address = address;
            this.motherMobileNo = motherMobileNo;
            this.motherName = motherName;
            this.fatherMobileNo = fatherMobileNo;
            this.fatherName = fatherName;
            this.grNumber = grNumber;
            this.rollNo = rollNo;
            this.studentName = studentName;
            this.divisionName = divisionName;
            this.className = className;
            this.bloodGroup = bloodGroup;
            this.fatherEmailId = fatherEmailId;
            this.motherEmailId = motherEmailId;
            this.birthDate = birthDate;
            this.schoolCode = schoolCode;
            this.garnedorId = garnedorId;
        }

        /**
         * The JSON keys mix styles: snake_case as in "profile_image", camelCase, and capitalized
         * as in "Address" and "MotherName". Gson matches keys case-sensitively, so each one must
         * match the server exactly. When Gson creates the object, a key missing from the JSON
         * leaves its field at the Java default: null for text and 0 for gender and rollNo.
         */
        @Expose
        @SerializedName("profile_image")
        private String profileImage;
        @Expose
        @SerializedName("gender")
        private int gender;
        @Expose
        @SerializedName("student_photo")
        private String studentPhoto;
        @Expose
        @SerializedName("Address")
        private String address;
        @Expose
        @SerializedName("motherMobileNo")
        private String motherMobileNo;
        @Expose
        @SerializedName("MotherName")
        private String motherName;
        @Expose
        @SerializedName("fatherMobileNo")
        private String fatherMobileNo;
        @Expose
        @SerializedName("FatherName")
        private String fatherName;
        @Expose
        @SerializedName("grNumber")
        private String grNumber;
        @Expose
        @SerializedName("rollNo")
        private int rollNo;
        @Expose
        @SerializedName("StudentName")
        private String studentName;
        @Expose
        @SerializedName("divisionName")
        private String divisionName;
        @Expose
        @SerializedName("className")
        private String className;
        @Expose
        @SerializedName("blood_group")
        private String bloodGroup;
        @Expose
        @SerializedName("fatherEmailId")
        private String fatherEmailId;
        @Expose
        @SerializedName("motherEmailId")
        private String motherEmailId;
        @Expose
        @SerializedName("birthDate")
        private String birthDate;
        @NotNull
        @SerializedName("school_code")
        private String schoolCode;
        @NotNull
        @SerializedName("garnedor_id")
        private String garnedorId;
        /**
         * A boxed Integer, so an absent "sid" stays null instead of becoming 0.
         */
        @Expose
        @SerializedName("sid")
        private Integer sid;

        @NotNull
        public final String getAddress() {
            return this.address;
        }

        @NotNull
        public final String getBirthDate() {
            return this.birthDate;
        }

        @NotNull
        public final String getBloodGroup() {
            return this.bloodGroup;
        }

        @NotNull
        public final String getClassName() {
            return this.className;
        }

        @NotNull
        public final String getDivisionName() {
            return this.divisionName;
        }

        @NotNull
        public final String getFatherEmailId() {
            return this.fatherEmailId;
        }

        @NotNull
        public final String getFatherMobileNo() {
            return this.fatherMobileNo;
        }

        @NotNull
        public final String getFatherName() {
            return this.fatherName;
        }

        public final int getGender() {
            return this.gender;
        }

        @NotNull
        public final String getGrNumber() {
            return this.grNumber;
        }

        @NotNull
        public final String getGarnedorId() {
            return this.garnedorId;
        }

        @NotNull
        public final String getMotherEmailId() {
            return this.motherEmailId;
        }

        @NotNull
        public final String getMotherMobileNo() {
            return this.motherMobileNo;
        }

        @NotNull
        public final String getMotherName() {
            return this.motherName;
        }

        @NotNull
        public final String getProfileImage() {
            return this.profileImage;
        }

        public final int getRollNo() {
            return this.rollNo;
        }

        @NotNull
        public final String getSchoolCode() {
            return this.schoolCode;
        }

        @Nullable
        public final Integer getSid() {
            return this.sid;
        }

        @NotNull
        public final String getStudentName() {
            return this.studentName;
        }

        @NotNull
        public final String getStudentPhoto() {
            return this.studentPhoto;
        }

        /**
         * Only bloodGroup, the two email fields and sid have setters. The remaining fields change
         * only through the constructor or through Gson.
         */
        public final void setBloodGroup(@NotNull String bloodGroup) {
            this.bloodGroup = bloodGroup;
        }

        public final void setFatherEmailId(@NotNull String fatherEmailId) {
            this.fatherEmailId = fatherEmailId;
        }

        public final void setMotherEmailId(@NotNull String motherEmailId) {
            this.motherEmailId = motherEmailId;
        }

        public final void setSid(@Nullable Integer sid) {
            this.sid = sid;
        }
    }
}
