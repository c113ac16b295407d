/*
 * Carries one admission configuration for a class and year, filled either by Gson through the
 * @SerializedName keys or by the constructor. Every field is a String, including counts, fees and
 * dates, so any parsing or date handling is left to callers. Each field has a getter and none has
 * a setter, so nothing in this class changes a field after construction. Several JSON keys break
 * the usual naming pattern, and each annotation must match the payload exactly, including case, or
 * Gson leaves that field null.
 */
package com.garnedor.intellinectsschool.intellitestschool.admissionmodel;

import com.google.gson.annotations.SerializedName;

public final class AdmissionConfig {

    /**
     * Kept as text like every field here, so a caller that needs a number must parse it.
     */
    @SerializedName("id")
    private String id;

    /**
     * Dates and times are stored exactly as received; no format is checked or enforced here.
     */
    @SerializedName("admissionEndDate")
    private String admissionEndDate;

    @SerializedName("admissionStartDate")
    private String admissionStartDate;

    @SerializedName("admissionEndTime")
    private String admissionEndTime;

    /**
     * The JSON key is "admissionstartTime" with a lower-case s, unlike "admissionEndTime"; Gson
     * matches keys case-sensitively, so this spelling must follow the payload.
     */
    @SerializedName("admissionstartTime")
    private String admissionStartTime;

    @SerializedName("applicantBirthDateForm")
    private String applicantBirthDateForm;

    @SerializedName("applicantBirthDateUntil")
    private String applicantBirthDateUntil;

    @SerializedName("birthDateCriteria")
    private String birthDateCriteria;

    /**
     * Separate from createdAt, which reads the "created_at" key; the two values are filled
     * independently and never compared here.
     */
    @SerializedName("creationDate")
    private String creationDate;

    @SerializedName("lastUpdateDate")
    private String lastUpdateDate;

    @SerializedName("pause")
    private String pause;

    /**
     * Reads the underscore key "academicYear_serialId"; academicYearId below reads a different key
     * and is filled on its own.
     */
    @SerializedName("academicYear_serialId")
    private String academicYearSerialId;

    /**
     * The key is spelled "classess_serialId" to match the payload.
     */
    @SerializedName("classess_serialId")
    private String classessSerialId;

    @SerializedName("streamId")
    private String streamId;

    /**
     * Reads "school_id", while schlId reads "schlId"; the two are separate values.
     */
    @SerializedName("school_id")
    private String schoolId;

    @SerializedName("schoolType")
    private String schoolType;

    @SerializedName("status")
    private String status;

    /**
     * Counts and amounts such as this one, noOfCounters, totalSeats and the fees are text.
     * Integer.parseInt on "120" gives 120, but parsing null or an empty string throws
     * NumberFormatException, so callers must check before parsing.
     */
    @SerializedName("noOfApplicantsPerSlot")
    private String noOfApplicantsPerSlot;

    @SerializedName("noOfCounters")
    private String noOfCounters;

    @SerializedName("firstList")
    private String firstList;

    @SerializedName("documentReviewScheduleFixed")
    private String documentReviewScheduleFixed;

    @SerializedName("totalSeats")
    private String totalSeats;

    @SerializedName("applicationFee")
    private String applicationFee;

    @SerializedName("registerFormType")
    private String registerFormType;

    @SerializedName("convenienceFee")
    private String convenienceFee;

    /**
     * class is a Java keyword, so the JSON key "class" is mapped onto className through the
     * annotation.
     */
    @SerializedName("class")
    private String className;

    @SerializedName("displayName")
    private String displayName;

    @SerializedName("code")
    private String code;

    @SerializedName("level")
    private String level;

    /**
     * Held as text, so any flag meaning is decided by callers comparing the string.
     */
    @SerializedName("active")
    private String active;

    @SerializedName("boardId")
    private String boardId;

    @SerializedName("groupId")
    private String groupId;

    @SerializedName("classGroupId")
    private String classGroupId;

    /**
     * Snake-case keys "created_at" and "updated_at" map onto camel-case fields.
     */
    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("updated_at")
    private String updatedAt;

    @SerializedName("entryBy")
    private String entryBy;

    @SerializedName("ipAddress")
    private String ipAddress;

    @SerializedName("applcount")
    private String applcount;

    @SerializedName("academicYearId")
    private String academicYearId;

    @SerializedName("schlId")
    private String schlId;

    /**
     * "key_class" and "key_year" are read as plain text like the rest.
     */
    @SerializedName("key_class")
    private String keyClass;

    @SerializedName("key_year")
    private String keyYear;

    /**
     * The parameters are in the same order as the fields and are all Strings, so the compiler
     * cannot catch two swapped arguments. Any of them may be null, because nothing here checks
     * them.
     */
    public AdmissionConfig(
        String id,
        String admissionEndDate,
        String admissionStartDate,
        String admissionEndTime,
        String admissionStartTime,
        String applicantBirthDateForm,
        String applicantBirthDateUntil,
        String birthDateCriteria,
        String creationDate,
        String lastUpdateDate,
        String pause,
        String academicYearSerialId,
        String classessSerialId,
        String streamId,
        String schoolId,
        String schoolType,
        String status,
        String noOfApplicantsPerSlot,
        String noOfCounters,
        String firstList,
        String documentReviewScheduleFixed,
        String totalSeats,
        String applicationFee,
        String registerFormType,
        String convenienceFee,
        String className,
        String displayName,
        String code,
        String level,
        String active,
        String boardId,
        String groupId,
        String classGroupId,
        String createdAt,
        String updatedAt,
        String entryBy,
        String ipAddress,
        String applcount,
        String academicYearId,
        String schlId,
        String keyClass,
        String keyYear
    ) {
        this.id = id;
        this.admissionEndDate = admissionEndDate;
        this.admissionStartDate = admissionStartDate;
        this.admissionEndTime = admissionEndTime;
        this.admissionStartTime = admissionStartTime;
        this.applicantBirthDateForm = applicantBirthDateForm;
        this.applicantBirthDateUntil = applicantBirthDateUntil;
        this.birthDateCriteria = birthDateCriteria;
        this.creationDate = creationDate;
        this.lastUpdateDate = lastUpdateDate;
        this.pause = pause;
        this.academicYearSerialId = academicYearSerialId;
        this.classessSerialId = classessSerialId;
        this.streamId = streamId;
        this.schoolId = schoolId;
        this.schoolType = schoolType;
        this.status = status;
        this.noOfApplicantsPerSlot = noOfApplicantsPerSlot;
        this.noOfCounters = noOfCounters;
        this.firstList = firstList;
        this.documentReviewScheduleFixed = documentReviewScheduleFixed;
        this.totalSeats = totalSeats;
        this.applicationFee = applicationFee;
        this.registerFormType = registerFormType;
        this.convenienceFee = convenienceFee;
        this.className = className;
        this.displayName = displayName;
        this.code = code;
        this.level = level;
        this.active = active;
        this.boardId = boardId;
        this.groupId = groupId;
        this.classGroupId = classGroupId;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.entryBy = entryBy;
        this.ipAddress = ipAddress;
        this.applcount = applcount;
        this.academicYearId = academicYearId;
        this.schlId = schlId;
        this.keyClass = keyClass;
        this.keyYear = keyYear;
    }

    /**
     * Each getter returns the stored text unchanged, null included; nothing here trims or
     * validates it.
     */
    public final String getIpAddress() {
        return ipAddress;
    }
    public final String getKeyClass() {
        return keyClass;
    }
    public final String getKeyYear() {
        return keyYear;
    }
    public final String getLastUpdateDate() {
        return lastUpdateDate;
    }
    public final String getLevel() {
        return level;
    }
    public final String getNoOfApplicantsPerSlot() {
        return noOfApplicantsPerSlot;
    }
    public final String getNoOfCounters() {
        return noOfCounters;
    }
    public final String getPause() {
        return pause;
    }
    public final String getRegisterFormType() {
        return registerFormType;
    }
    public final String getSchlId() {
        return schlId;
    }
    public final String getSchoolType() {
        return schoolType;
    }
    public final String getSchoolId() {
        return schoolId;
    }
    public final String getStatus() {
        return status;
    }
    public final String getStreamId() {
        return streamId;
    }
    public final String getTotalSeats() {
        return totalSeats;
    }
    public final String getUpdatedAt() {
        return updatedAt;
    }

    public final String getAcademicYearId() {
        return academicYearId;
    }

    public final String getAcademicYearSerialId() {
        return academicYearSerialId;
    }

    public final String getActive() {
        return active;
    }

    public final String getAdmissionEndDate() {
        return admissionEndDate;
    }

    public final String getAdmissionEndTime() {
        return admissionEndTime;
    }

    public final String getAdmissionStartDate() {
        return admissionStartDate;
    }

    public final String getAdmissionStartTime() {
        return admissionStartTime;
    }

    public final String getApplcount() {
        return applcount;
    }

    public final String getApplicantBirthDateForm() {
        return applicantBirthDateForm;
    }

    public final String getApplicantBirthDateUntil() {
        return applicantBirthDateUntil;
    }

    public final String getApplicationFee() {
        return applicationFee;
    }

    public final String getBirthDateCriteria() {
        return birthDateCriteria;
    }

    public final String getBoardId() {
        return boardId;
    }

    public final String getClassGroupId() {
        return classGroupId;
    }

    public final String getClassName() {
        return className;
    }

    public final String getClassessSerialId() {
        return classessSerialId;
    }

    public final String getCode() {
        return code;
    }


    public final String getConvenienceFee() {
        return convenienceFee;
    }

    public final String getCreatedAt() {
        return createdAt;
    }

    public final String getCreationDate() {
        return creationDate;
    }

    public final String getDisplayName() {
        return displayName;
    }

    public final String getDocumentReviewScheduleFixed() {
        return documentReviewScheduleFixed;
    }

    public final String getEntryBy() {
        return entryBy;
    }

    public final String getFirstList() {
        return firstList;
    }

    public final String getGroupId() {
        return groupId;
    }

    public final String getId() {
        return id;
    }

}
