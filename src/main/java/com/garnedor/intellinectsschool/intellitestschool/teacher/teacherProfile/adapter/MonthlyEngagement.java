/*
 * Holds one month's engagement counts for a teacher; the constructor sets all five values once,
 * and the getters only read them back.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.teacherProfile.adapter;

/**
 * One month of a teacher's digital engagement counts, as read from the DigitalEngagement reply.
 */
public final class MonthlyEngagement {
    /**
     * The counts are kept as the text passed in, with no parsing, and any of them may be null.
     */
    private final String month;
    private final String messages;
    private final String homework;
    private final String note;
    private final String sms;

    /**
     * All five arguments are Strings, so passing them out of order still compiles; the order is
     * month, messages, homework, note, sms.
     */
    public MonthlyEngagement(String month, String messages, String homework, String note, String sms) {
        this.month = month;
        this.messages = messages;
        this.homework = homework;
        this.note = note;
        this.sms = sms;
    }

    public String getMonth() {
        return month;
    }

    public String getMessages() {
        return messages;
    }

    public String getHomework() {
        return homework;
    }

    public String getNote() {
        return note;
    }

    public String getSms() {
        return sms;
    }
}
