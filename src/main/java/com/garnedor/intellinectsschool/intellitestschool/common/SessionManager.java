/*
 * Keeps the signed-in session and school details in one private SharedPreferences file named by
 * SchoolConfig.getAppName(), and reads them back. Sign-in calls saveLoginDetails (directly or
 * through saveLoginResponse) and saveResponseJson, school lookup calls saveSchoolInfo, and the
 * getters then read single entries. String getters return "" for an entry that was never written,
 * isTermsAccepted returns false and getEmployeeRoleId returns "0". Writes go through one Editor
 * kept for the life of the instance, while every read opens the preferences again; Android returns
 * one cached object per file name, so an applied write is visible to the next read at once. Many
 * getters are aliases that delegate to a few base reads.
 */
package com.garnedor.intellinectsschool.intellitestschool.common;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garnedor.intellinectsschool.intellitestschool.SchoolConfig;
import com.garnedor.intellinectsschool.intellitestschool.authentication.LoginResponse;
import com.garnedor.intellinectsschool.intellitestschool.featuredb.SchoolInfo;

import java.util.List;
import java.util.Objects;

public final class SessionManager {
    /**
     * Holds the application context, not the caller's, so keeping it in this object does not keep
     * an Activity alive.
     */
    private final Context appContext;
    /**
     * One editor shared by every save method: puts stay pending on it until some apply() flushes
     * them, so a put left unapplied by one method is written by the next method of this instance
     * that applies.
     */
    private final SharedPreferences.Editor editor;

    public SessionManager(@NonNull Context context) {
        this.appContext = context.getApplicationContext();
        editor=sharedPreferences().edit();
    }

    /**
     * Both helpers open the same name with the same mode, so they return the same instance and see
     * the same entries.
     */
    private SharedPreferences appPreferences() {
        SharedPreferences sharedPreferences =appContext.getSharedPreferences(SchoolConfig.getAppName(), Context.MODE_PRIVATE);
        return sharedPreferences;
    }
    private SharedPreferences sharedPreferences() {
        SharedPreferences sharedPreferences =appContext.getSharedPreferences(SchoolConfig.getAppName(), Context.MODE_PRIVATE);
        return sharedPreferences;
    }


    /**
     * Returns the session token stored under tokenKey, or "" before sign-in.
     */
    public String getAccessToken(){
         return String.valueOf( sharedPreferences().getString(PreferenceKeys.tokenKey,""));
    }
    public String getRefreshToken(){
        return String.valueOf(sharedPreferences().getString(PreferenceKeys.tokenKey,""));
    }
    @Nullable
    public String getIntellinectId() {
        // Passing "" as the default means an absent entry gives "", not null.
        return sharedPreferences().getString("intellinectId", "");
    }

    @Nullable
    public String getRollNo() {
        return sharedPreferences().getString("roll_no", "");
    }

    @NonNull
    public String getDisplayName() {
        // Reads the sName entry, the same one getStudentName reads.
        return String.valueOf(sharedPreferences().getString("sName", ""));
    }

    public String getSchoolName(){
        return String.valueOf(sharedPreferences().getString(PreferenceKeys.schoolNameKey,""));
    }
    public String getSchoolAddress(){
        return String.valueOf(sharedPreferences().getString(PreferenceKeys.schoolAddressKey,""));
    }
    public String getAuthToken() {
        return sharedPreferences().getString(PreferenceKeys.tokenKey, "");
    }

    /** Whether sign-in saved a session: its token. */
    public boolean ensureSession() {
        // getToken defaults to "", so a device that never signed in, or whose stored token is "",
        // counts as having no session.
        return !getToken().isEmpty();
    }

    public boolean checkSession() {
        return ensureSession();
    }

    /** The login response sign-in saved, as JSON text ("" before sign-in). */
    public String loadSession() {
        return sharedPreferences().getString(PreferenceKeys.loginResponseKey, "");
    }

    /** The preferences sign-in saved the session in. */
    public SharedPreferences initSession() {
        return sharedPreferences();
    }

    /** The session token sign-in saved (login gives one token per session; it has no refresh). */
    public String refreshToken() {
        return getToken();
    }

    public boolean isTermsAccepted() {
        // False until the terms_accepted flag has been stored as true.
        return sharedPreferences().getBoolean("terms_accepted", false);
    }


    /**
     * Only the first list element is used: an empty list throws IndexOutOfBoundsException before
     * anything is put. The half logo is written twice, under halfLogoKey and under "SCHOOL_LOGO",
     * the entry getSchoolLogo and getAvatarUrl read. Pincode and address pass through
     * String.valueOf, so a pincode of 400001 is stored as the text "400001".
     */
    public void saveSchoolInfo(List<SchoolInfo> schoolInfoDecodedData) {
        editor.putString(PreferenceKeys.schoolNameKey, schoolInfoDecodedData.get(0).getSchoolName());
        editor.putString(PreferenceKeys.cityNameKey, schoolInfoDecodedData.get(0).getCityName());
        editor.putString(PreferenceKeys.halfLogoKey, schoolInfoDecodedData.get(0).getHalfLogo());
        editor.putString("SCHOOL_LOGO", schoolInfoDecodedData.get(0).getHalfLogo());
        editor.putString(PreferenceKeys.fullLogoKey, schoolInfoDecodedData.get(0).getFullLogo());
        editor.putString(PreferenceKeys.pincodeKey, String.valueOf(schoolInfoDecodedData.get(0).getPincode()));
        editor.putString(PreferenceKeys.schoolAddressKey, String.valueOf(schoolInfoDecodedData.get(0).getAddress()));
        // A single apply() writes all seven entries together, at once in memory and later on disk.
        editor.apply();
    }
    public void saveResponseJson(@NonNull String loginResponse) {
        // Stores the JSON text unchanged under loginResponseKey, the entry loadSession returns.
        editor.putString(PreferenceKeys.loginResponseKey, loginResponse).apply();
    }

    public void saveLoginResponse(String mobileNumber, String pass, LoginResponse loginResponse) {
        saveLoginDetails(mobileNumber, pass, loginResponse);
    }

    /**
     * Stores the credentials, the session token and the first institute's academic year, code,
     * full logo and id. getInstDetails() must be non-null and non-empty: null makes requireNonNull
     * throw NullPointerException, and an empty list makes get(0) throw IndexOutOfBoundsException.
     */
    public void saveLoginDetails(String mobileNumber, String pass, LoginResponse loginResponse) {
        editor.putString("key_of_mobile_number", mobileNumber);
        editor.putString("key_of_password", pass);
        // This apply() already writes the mobile number, password and token, so if an institute
        // lookup below throws, those three entries stay saved while the institute entries are left
        // pending on the shared editor.
        editor.putString(PreferenceKeys.tokenKey, loginResponse.getSessionToken()).apply();
        editor.putString(PreferenceKeys.academicYearsKey, Objects.requireNonNull(loginResponse.getInstDetails()).get(0).getAccademicYear());
        editor.putString(PreferenceKeys.schoolCodeKey, Objects.requireNonNull(loginResponse.getInstDetails()).get(0).getCode());
        editor.putString(PreferenceKeys.fullLogoKey, Objects.requireNonNull(loginResponse.getInstDetails()).get(0).getFullLogo());
        // Concatenating with "" turns the id into text, so an id of 42 is stored as "42" and read
        // back by getSchoolId.
        editor.putString("school_id", "" + Objects.requireNonNull(loginResponse.getInstDetails()).get(0).getSchoolId());
        editor.apply();
    }
    @Nullable
    public String getUserId() {
        return sharedPreferences().getString(PreferenceKeys.academicYearsKey, "");
    }

    public String getStudentName(){
        return String.valueOf(sharedPreferences().getString("sName", ""));
    }


    @Nullable
    public String getSchoolCode() {
        return sharedPreferences().getString(PreferenceKeys.schoolCodeKey, "");
    }
    @Nullable
    public String getSchoolAddressLine() {
        return String.valueOf(sharedPreferences().getString(PreferenceKeys.schoolAddressKey, ""));
    }

    public String getSchoolEmail() {
        return sharedPreferences().getString(PreferenceKeys.classDivNameKey, "");
    }

    @Nullable
    public String getClassName() {
        return String.valueOf(sharedPreferences().getString(PreferenceKeys.schoolClassKey, ""));
    }

    public String getSchoolCity() {
        return String.valueOf(sharedPreferences().getString(PreferenceKeys.cityNameKey, ""));
    }

    public String getClassGroupName() {
        return String.valueOf(sharedPreferences().getString(PreferenceKeys.studentClassIdKey, ""));
    }
    public String getTeacherId() {
        return sharedPreferences().getString(PreferenceKeys.teacherGarnedorIdKey, "");
    }
    @Nullable
    public String getUserRole() {
        return sharedPreferences().getString(PreferenceKeys.roleKey, "");
    }

    @Nullable
    public String getDeviceId() {
        return appPreferences().getString(PreferenceKeys.rolesKey, "");
    }

    @Nullable
    public String getDeviceKey() {
        return appPreferences().getString(PreferenceKeys.rolesKey, "");
    }

    public String getDeviceToken() {
        return sharedPreferences().getString("fcm_token", "");
    }

    public String getToken() {
        return sharedPreferences().getString(PreferenceKeys.tokenKey, "");
    }

    public String getSessionToken() {
        return sharedPreferences().getString(PreferenceKeys.tokenKey, "");
    }

    public String getLoginType() {
        return sharedPreferences().getString(PreferenceKeys.loginTypeValue, "");
    }

    public String getPassword() {
        return sharedPreferences().getString("key_of_password", "");
    }

    public String getEmployeeRoleId() {
        // The entry is read as an int: an absent entry gives 0 and the method returns "0". If a
        // string were stored under this key, getInt would throw ClassCastException.
        return String.valueOf(sharedPreferences().getInt("employee_role_id", 0));
    }

    public String getParentRoleId() {
        return sharedPreferences().getString(PreferenceKeys.roleOfParentKey, "");
    }

    @Nullable
    public String getFcmToken() {
        return sharedPreferences().getString("fcm_token", "");
    }

    @Nullable
    public String getSessionUuid() {
        return appPreferences().getString(PreferenceKeys.intellinectIdKey, "");
    }

    public String getCourseName() {
        return sharedPreferences().getString(PreferenceKeys.rollNumberKey, "");
    }

    public String getMobileNumber() {
        return sharedPreferences().getString("key_of_mobile_number", "");
    }

    public String getLoginMobileNumber() {
        return sharedPreferences().getString("key_of_mobile_number", "");
    }
    /**
     * Returns the password saveLoginDetails stored under key_of_password, the same entry
     * getPassword reads.
     */
    public String getSavedPassword() {
        return sharedPreferences().getString("key_of_password", "");
    }
    public String getAcademicYear() {
        return sharedPreferences().getString(PreferenceKeys.academicYearsKey, "");
    }


    public String getSchoolPhone() {
        return sharedPreferences().getString(PreferenceKeys.pincodeKey, "");
    }

    public String getSubjectId() {
        return sharedPreferences().getString(PreferenceKeys.schoolAddressKey, "");
    }

    public String getUserGroup() {
        return sharedPreferences().getString(PreferenceKeys.schoolCodeKey, "");
    }

    public String getSchoolId() {
        // Filled by saveLoginDetails from the first institute's id, as text.
        return sharedPreferences().getString("school_id", "");
    }
    public String getSchoolLogo() {
        // Filled by saveSchoolInfo with the half logo.
        return sharedPreferences().getString("SCHOOL_LOGO", "");
    }

    public String getClassGroupId() {
        return sharedPreferences().getString(PreferenceKeys.classGroupIdKey, "");
    }

    /**
     * The one-line getters from here on are aliases; many delegate to a base getter above, so
     * changing a base getter changes every alias that calls it.
     */
    public String getRole() { return getUserRole(); }
    public String getRoleType() { return getUserRole(); }
    public String getEmployeeRole() { return getUserRole(); }
    public String getUserType() { return getLoginType(); }
    public String getLoginRole() { return getLoginType(); }
    public String getGarnedorId() { return sharedPreferences().getString(PreferenceKeys.garnedorIdKey, ""); }
    public String getEmployeeGarnedorId() { return getGarnedorId(); }
    public String getAccountId() { return getGarnedorId(); }
    public String getEmployeeId() { return sharedPreferences().getString("employee_id", ""); }
    /**
     * These four all return the intellinectId entry through getIntellinectId.
     */
    public String getParentGarnedorId() { return getIntellinectId(); }
    public String getProfileId() { return getIntellinectId(); }
    public String getParentId() { return getIntellinectId(); }
    public String getStudentUserId() { return getIntellinectId(); }
    public String getSessionId() { return sharedPreferences().getString(PreferenceKeys.teacherGarnedorIdKey, ""); }
    public String getChildId() { return getStudentId(); }
    public String getStudentId() { return sharedPreferences().getString("studentId", ""); }
    public String getClassId() { return sharedPreferences().getString(PreferenceKeys.studentClassIdKey, ""); }
    public String getStudentClassId() { return getClassId(); }
    public String getStudentClassName() { return sharedPreferences().getString(PreferenceKeys.schoolClassKey, ""); }
    public String getClassDivId() { return sharedPreferences().getString(PreferenceKeys.classDivIdKey, ""); }
    public String getStudentDivisionId() { return getClassDivId(); }
    public String getSectionId() { return getClassDivId(); }
    public String getSection() { return getClassDivId(); }
    public String getStudentDivisionName() { return sharedPreferences().getString(PreferenceKeys.classDivNameKey, ""); }
    public String getStudentSchoolId() { return getSchoolId(); }
    /**
     * getBranchId and getTenantId delegate here, so all three return the key_of_school_id entry.
     */
    public String getInstituteId() { return sharedPreferences().getString("key_of_school_id", ""); }
    public String getBranchId() { return getInstituteId(); }
    public String getTenantId() { return getInstituteId(); }
    /**
     * Same value as getAcademicYear, the academic year saveLoginDetails stored from the first
     * institute.
     */
    public String getYearId() { return getAcademicYear(); }
    public String getYear() { return sharedPreferences().getString(PreferenceKeys.lmsSelectedQuestionBankYearKey, ""); }
    public String getSubjectCode() { return sharedPreferences().getString(PreferenceKeys.lmsSubjectCodeKey, ""); }
    public String getSubjectName() { return sharedPreferences().getString(PreferenceKeys.lmsSubjectNameKey, ""); }
    /**
     * Both token aliases return the tokenKey entry, the same token ensureSession checks.
     */
    public String getEmployeeToken() { return getToken(); }
    public String getParentToken() { return getToken(); }
    public String getEmployeeRoleKey() { return getEmployeeRoleId(); }
    public String getParentRoleKey() { return getParentRoleId(); }
    /**
     * Returns the school name saveSchoolInfo stored.
     */
    public String getTitle() { return getSchoolName(); }
    /**
     * Returns the half logo saveSchoolInfo stored under SCHOOL_LOGO.
     */
    public String getAvatarUrl() { return getSchoolLogo(); }
    /** The school profile's header lines: the school's city, then its address and pincode. */
    public String getFooterText() { return getSchoolCity(); }
    /**
     * Returns the address saveSchoolInfo stored as text.
     */
    public String getFirstName() { return getSchoolAddress(); }
    /**
     * Reads pincodeKey, which saveSchoolInfo fills with the pincode as text.
     */
    public String getLastName() { return sharedPreferences().getString(PreferenceKeys.pincodeKey, ""); }
}
