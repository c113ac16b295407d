/*
 * Gson model with the same keys as SMSIndividual, except that message holds a single
 * MessageSMSNumber object instead of a list. A JSON array under message therefore cannot be read
 * into it.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public final class SMSIndividualNumber {
    @Expose
    @SerializedName("message")
    private MessageSMSNumber message;
    /**
     * Typed as Object like its SMSIndividual counterpart. A JSON number arrives as a Double, so
     * code reading it must cast or convert.
     */
    @Expose
    @SerializedName("smsBalanceLeftCnt")
    private Object smsBalanceLeftCnt;
    @Expose
    @SerializedName("success")
    private String success;
    @Expose
    @SerializedName("isSelected")
    private boolean isSelected;

    public SMSIndividualNumber() {
    }

    /**
     * Sets only the flag; message, balance and success stay null.
     */
    public SMSIndividualNumber(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public final MessageSMSNumber getMessage() {
        return this.message;
    }

    public final Object getSmsBalanceLeftCnt() {
        return this.smsBalanceLeftCnt;
    }

    public final String getSuccess() {
        return this.success;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    public final void setMessage(MessageSMSNumber message) {
        this.message = message;
    }

    public final void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public final void setSmsBalanceLeftCnt(Object smsBalanceLeftCnt) {
        this.smsBalanceLeftCnt = smsBalanceLeftCnt;
    }

    public final void setSuccess(String success) {
        this.success = success;
    }
}
