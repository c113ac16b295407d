/*
 * Gson model holding a list of MessageSMS entries, a balance count, a success value as text and a
 * selection flag. Each field has a getter and a setter, and @Keep preserves the class under code
 * shrinking.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public final class SMSIndividual {
    @Expose
    @SerializedName("message")
    private List<MessageSMS> message;
    @Expose
    @SerializedName("smsBalanceLeftCnt")
    private Object smsBalanceLeftCnt;
    @Expose
    @SerializedName("success")
    private String success;
    /**
     * The isSelected key is read as well; without it the flag stays false.
     */
    @Expose
    @SerializedName("isSelected")
    private boolean isSelected;

    public SMSIndividual() {
    }

    public SMSIndividual(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public final List<MessageSMS> getMessage() {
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

    public final void setMessage(List<MessageSMS> message) {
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
