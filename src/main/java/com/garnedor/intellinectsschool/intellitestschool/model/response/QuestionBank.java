/*
 * Holds one question bank entry as plain strings, filled either by Gson from the JSON keys named
 * in the annotations or by the full constructor, and changed afterward through setters. All
 * seventeen fields are strings, including ids, years and timestamps, so no value is parsed or
 * checked here.
 */
package com.garnedor.intellinectsschool.intellitestschool.model.response;

import com.google.gson.annotations.SerializedName;

public final class QuestionBank {

    @SerializedName("academicYear")
    private String academicYear;

    @SerializedName("classId")
    private String classId;

    @SerializedName("className")
    private String className;

    /**
     * JSON keys mix snake_case (created_at, updated_at, user_id, quesBank_file) with camelCase. If
     * a server key changes, the annotation must be edited, not the field name.
     */
    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("entryBy")
    private String entryBy;

    @SerializedName("examType")
    private String examType;

    @SerializedName("id")
    private String id;

    /**
     * Has no SerializedName, so its JSON key comes from the field name rather than a fixed
     * annotation, and renaming the field changes the key it reads.
     */
    private String note;

    @SerializedName("quesBank_file")
    private String quesBankFile;

    @SerializedName("questionPaperYear")
    private String questionPaperYear;

    @SerializedName("schoolCode")
    private String schoolCode;

    @SerializedName("status")
    private String status;

    @SerializedName("subjectCode")
    private String subjectCode;

    @SerializedName("subjectName")
    private String subjectName;

    @SerializedName("title")
    private String title;

    @SerializedName("updated_at")
    private String updatedAt;

    @SerializedName("user_id")
    private String userId;

    /**
     * Leaves every field null; Gson can create the object through this constructor and then fill
     * only the keys present in the JSON.
     */
    public QuestionBank() {
    }

    /**
     * The parameter order (id, userId, classId, className, ...) differs from the field declaration
     * order. All seventeen are Strings, so arguments passed in the wrong order still compile;
     * callers must be checked against this list.
     */
    public QuestionBank(String id, String userId, String classId, String className, String subjectCode,
                        String subjectName, String title, String quesBankFile, String examType,
                        String questionPaperYear, String status, String academicYear,
                        String schoolCode, String entryBy, String createdAt, String updatedAt, String note) {
        this.id = id;
        this.userId = userId;
        this.classId = classId;
        this.className = className;
        this.subjectCode = subjectCode;
        this.subjectName = subjectName;
        this.title = title;
        this.quesBankFile = quesBankFile;
        this.examType = examType;
        this.questionPaperYear = questionPaperYear;
        this.status = status;
        this.academicYear = academicYear;
        this.schoolCode = schoolCode;
        this.entryBy = entryBy;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.note = note;
    }

    /**
     * The setters are split into two groups but together cover every field. None validates or
     * trims its input, and each accepts null.
     */
    public final void setQuestionPaperYear(String str_ques_year) { this.questionPaperYear = str_ques_year; }
    public final void setSchoolCode(String str_schoolcode) { this.schoolCode = str_schoolcode; }
    public final void setStatus(String str_status) { this.status = str_status; }
    public final void setSubjectCode(String str_subject_code) { this.subjectCode = str_subject_code; }
    public final void setSubjectName(String str_sub_name) { this.subjectName = str_sub_name; }
    public final void setTitle(String str_title) { this.title = str_title; }
    public final void setUpdatedAt(String updated_at) { this.updatedAt = updated_at; }
    public final void setUserId(String str_uid) { this.userId = str_uid; }

    /**
     * Getters return the stored reference directly, so each returns null for a key absent from the
     * JSON or a null constructor argument.
     */
    public final String getAcademicYear() { return academicYear; }
    public final String getClassId() { return classId; }
    public final String getClassName() { return className; }
    public final String getCreatedAt() { return createdAt; }
    public final String getEntryBy() { return entryBy; }
    public final String getExamType() { return examType; }
    public final String getId() { return id; }
    public final String getNote() { return note; }
    public final String getQuesBankFile() { return quesBankFile; }
    public final String getQuestionPaperYear() { return questionPaperYear; }
    public final String getSchoolCode() { return schoolCode; }
    public final String getStatus() { return status; }
    public final String getSubjectCode() { return subjectCode; }
    public final String getSubjectName() { return subjectName; }
    public final String getTitle() { return title; }
    public final String getUpdatedAt() { return updatedAt; }
    public final String getUserId() { return userId; }

    public final void setAcademicYear(String academicYear) { this.academicYear = academicYear; }
    public final void setClassId(String class_id) { this.classId = class_id; }
    public final void setClassName(String className) { this.className = className; }
    public final void setCreatedAt(String created_at) { this.createdAt = created_at; }
    public final void setEntryBy(String entryBy) { this.entryBy = entryBy; }
    public final void setExamType(String examType) { this.examType = examType; }
    public final void setId(String id) { this.id = id; }
    public final void setNote(String note) { this.note = note; }
    public final void setQuesBankFile(String quesBankFile) { this.quesBankFile = quesBankFile; }
}
