/*
 * Holds a message being composed, with no JSON annotations on its fields. Values are fixed at
 * construction, apart from the contents of the images list, which is stored and returned by
 * reference; the thirteen-argument constructor delegates to the full one with groupType null, and
 * the no-arg constructor delegates with 0 and nulls.
 */
package com.garnedor.intellinectsschool.intellitestschool.dao;

import java.util.ArrayList;

public final class MessageDraft {
    /**
     * Primitive int, so an unset id reads as 0 rather than null, unlike the boxed ids in the inbox
     * message classes.
     */
    private int id;
    private String title;
    private String subject;
    private String content;
    /**
     * Kept by reference from the constructor and returned as is, so changes made through getImages
     * alter this draft.
     */
    private ArrayList<String> images;
    private String date;
    private String teacherName;
    private String messageType;
    private String receiverGroupType;
    private String schoolCode;
    /**
     * Boxed, so it can be null, as both the no-arg constructor and a null argument leave it.
     */
    private Integer backColor;
    private String groupType;

    public final Integer getBackColor() {
        return this.backColor;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getContent() {
        return this.content;
    }

    public final String getDate() {
        return this.date;
    }

    public final String getGroupType() {
        return this.groupType;
    }

    public final int getId() {
        return this.id;
    }

    public final ArrayList<String> getImages() {
        return this.images;
    }

    public final String getReceiverGroupType() {
        return this.receiverGroupType;
    }

    public final String getSchoolCode() {
        return this.schoolCode;
    }

    public final String getSubject() {
        return this.subject;
    }

    public final String getMessageType() {
        return this.messageType;
    }

    public final String getTeacherName() {
        return this.teacherName;
    }

    // Callers pass the sender's name in the messageType position.
    public final String getSenderName() {
        return this.messageType;
    }

    // The second and third arguments are accepted but not stored.
    public MessageDraft(int id, String ignoredFirst, String ignoredSecond, String title, String subject, String content, ArrayList<String> images, String date, String teacherName, String messageType, String receiverGroupType, String schoolCode, Integer backColor, String groupType) {
        this.id = id;
        this.title = title;
        this.subject = subject;
        this.content = content;
        this.images = images;
        this.date = date;
        this.teacherName = teacherName;
        this.messageType = messageType;
        this.receiverGroupType = receiverGroupType;
        this.schoolCode = schoolCode;
        this.backColor = backColor;
        this.groupType = groupType;
    }

    /**
     * Same as the full constructor with groupType left null.
     */
    public MessageDraft(int id, String ignoredFirst, String ignoredSecond, String title, String subject, String content, ArrayList<String> images, String date, String teacherName, String messageType, String receiverGroupType, String schoolCode, Integer backColor) {
        this(id, ignoredFirst, ignoredSecond, title, subject, content, images, date, teacherName, messageType, receiverGroupType, schoolCode, backColor, null);
    }

    /**
     * Gives id 0 and every other field null; for example getImages() returns null, not an empty
     * list, and getSenderName() returns null.
     */
    public MessageDraft() {
        this(0, null, null, null, null, null, null, null, null, null, null, null, null, null);
    }
}
