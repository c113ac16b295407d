/*
 * Gson-mapped employee profile holding contact details, birth date, experience, an image reference
 * and a list of monthly usage entries. JSON keys come from @SerializedName, not from the field
 * names. A key missing from the response leaves its field null.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.teacherProfile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class TeacherProfile {
    @SerializedName("Address")
    @Expose
    private String address;

    @SerializedName("dateOfBirth")
    @Expose
    private String dateOfBirth;

    @SerializedName("email_id")
    @Expose
    private String email;

    @SerializedName("EmployeeName")
    @Expose
    private String name;

    @SerializedName("Experience")
    @Expose
    private String experience;

    @SerializedName("mob_no")
    @Expose
    private String mobile;

    /**
     * Each element maps to MonthUsage through that class's own serialized names, such as
     * "Homework" and "SMS".
     */
    @SerializedName("MonthDetails")
    @Expose
    private List<MonthUsage> monthDetails;

    @SerializedName("personal_email")
    @Expose
    private String personalEmail;

    @SerializedName("ProfileImage")
    @Expose
    private String profileImage;

    public final String getAddress() {
        return address;
    }

    public final String getDateOfBirth() {
        return dateOfBirth;
    }

    public final String getEmail() {
        return email;
    }

    public final String getExperience() {
        return experience;
    }

    public final String getMobile() {
        return mobile;
    }

    public final List<MonthUsage> getMonthDetails() {
        return monthDetails;
    }

    public final String getName() {
        return name;
    }

    public final String getPersonalEmail() {
        return personalEmail;
    }

    public final String getProfileImage() {
        return profileImage;
    }

    /**
     * This is the only setter, so personalEmail is the one field that can change after parsing.
     */
    public final void setPersonalEmail(String str) {
        personalEmail = str;
    }
}
