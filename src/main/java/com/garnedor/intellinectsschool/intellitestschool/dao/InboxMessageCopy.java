/*
 * Carries the same inbox-message JSON shape as InboxMessage, key for key and field for field, so
 * one JSON object maps onto either type alike. Values arrive through the constructor or from Gson
 * by the annotated keys, and only fid can be changed afterwards, through setFid. The getters hand
 * back stored references, including the images list itself.
 */
package com.garnedor.intellinectsschool.intellitestschool.dao;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Final, and the only constructor needs all sixteen values, so code that creates one must supply
 * every field except fid.
 */
public final class InboxMessageCopy {
    @SerializedName("id")
    private Integer id;
    @SerializedName("standard")
    private String standard;
    @SerializedName("division")
    private String division;
    @SerializedName("classname")
    private String className;
    @SerializedName("subject")
    private String subject;
    @SerializedName("content")
    private String content;
    /**
     * The singular image key holds an array of strings; the list reference passed to the
     * constructor is stored without copying, and getImages returns that same list.
     */
    @SerializedName("image")
    private ArrayList<String> images;
    @SerializedName("date")
    private String date;
    @SerializedName("title")
    private String title;
    @SerializedName("teacherName")
    private String teacherName;
    @SerializedName("message_type")
    private String messageType;
    @SerializedName("receiver_group_type")
    private String receiverGroupType;
    /**
     * Boxed, so a missing back_color key stays null instead of becoming 0.
     */
    @SerializedName("back_color")
    private Integer backColor;
    @SerializedName("school_code")
    private String schoolCode;
    @SerializedName("garnedor_id")
    private String garnedorId;

    @SerializedName("groupType")
    private String groupType;
    @SerializedName("fid")
    @Expose
    private Integer fid;

    public final Integer getBackColor() {
        return this.backColor;
    }

    public final String getClassName() {
        return this.className;
    }

    public final String getContent() {
        return this.content;
    }

    public final String getDate() {
        return this.date;
    }

    public final String getDivision() {
        return this.division;
    }

    public final String getGroupType() {
        return this.groupType;
    }

    public final Integer getId() {
        return this.id;
    }

    public final ArrayList<String> getImages() {
        return this.images;
    }

    public final String getGarnedorId() {
        return this.garnedorId;
    }

    public final String getMessageType() {
        return this.messageType;
    }

    public final String getReceiverGroupType() {
        return this.receiverGroupType;
    }

    public final String getSchoolCode() {
        return this.schoolCode;
    }

    public final String getStandard() {
        return this.standard;
    }

    public final String getSubject() {
        return this.subject;
    }

    public final String getTeacherName() {
        return this.teacherName;
    }

    public final String getTitle() {
        return this.title;
    }


    /**
     * fid has no parameter here; it remains null until setFid assigns it.
     */
    public InboxMessageCopy(Integer id, String standard, String division, String className, String subject, String content, ArrayList<String> images, String date, String title, String teacherName, String messageType, String receiverGroupType, Integer backColor, String schoolCode, String garnedorId, String groupType) {
        this.id = id;
        this.standard = standard;
        this.division = division;
        this.className = className;
        this.subject = subject;
        this.content = content;
        this.images = images;
        this.date = date;
        this.title = title;
        this.teacherName = teacherName;
        this.messageType = messageType;
        this.receiverGroupType = receiverGroupType;
        this.backColor = backColor;
        this.schoolCode = schoolCode;
        this.garnedorId = garnedorId;
        this.groupType = groupType;
    }

    public final Integer getFid() {
        return fid;
    }

    public final void setFid(Integer fid) {
        this.fid = fid;
    }
}
