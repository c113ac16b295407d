/*
 * Gson model for one message in a message list. It maps JSON keys such as "msgContent" and
 * "createdDate" onto fields that only getters expose. Dates, ids of class divisions and group
 * types stay as raw strings with no parsing. A field whose key is missing stays null, or 0 for id.
 * MessageListResponse holds a list of these under "data".
 */
package com.garnedor.intellinectsschool.intellitestschool.messages.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class Message2 {

    @Expose
    @SerializedName("classAlias")
    private String classAlias;
    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("fname")
    private String fname;
    @SerializedName("lname")
    private String lname;
    @Expose
    @SerializedName("subjectName")
    private String subjectName;

    @Expose
    @SerializedName("createdDate")
    private String createdDate;

    /**
     * Each entry maps to an Attachment; this is null when the key is absent, not an empty list.
     */
    @Expose
    @SerializedName("attachments")
    private List<Attachment> attachments;
    @Expose
    @SerializedName("msgContent")
    private String msgContent;

    @Expose
    @SerializedName("classDivisionId")
    private String classDivisionId;

    @Expose
    @SerializedName("className")
    private String className;

    @Expose
    @SerializedName("groupType")
    private String groupType;

    @Expose
    @SerializedName("id")
    private int id;

    public final List<Attachment> getAttachments() {
        return this.attachments;
    }

    public final String getClassAlias() {
        return this.classAlias;
    }

    public final String getClassDivisionId() {
        return this.classDivisionId;
    }

    public final String getClassName() {
        return this.className;
    }

    public final String getCreatedDate() {
        return this.createdDate;
    }

    public final String getFname() {
        return this.fname;
    }

    public final String getGroupType() {
        return this.groupType;
    }

    public final int getId() {
        return this.id;
    }

    public final String getLname() {
        return this.lname;
    }

    public final String getMsgContent() {
        return this.msgContent;
    }

    public final String getSubjectName() {
        return this.subjectName;
    }

    public final String getTitle() {
        return this.title;
    }


}
