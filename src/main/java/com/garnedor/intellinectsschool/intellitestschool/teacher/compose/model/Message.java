/*
 * Gson model of a message result with text, an SMS id and a numeric success code. @Keep stops code
 * shrinking from removing or renaming the class, which keeps the reflective field mapping intact.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public final class Message {
    @Expose
    @SerializedName("msg")
    private String msg;
    @Expose
    @SerializedName("smsId")
    private Integer smsId;
    @Expose
    @SerializedName("success")
    private Integer success;

    public Message() {
    }

    /**
     * Only msg and success are set here; smsId stays null.
     */
    public Message(String msg, Integer success) {
        this.msg = msg;
        this.success = success;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final Integer getSmsId() {
        return this.smsId;
    }

    public final Integer getSuccess() {
        return this.success;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }

    public final void setSmsId(Integer smsId) {
        this.smsId = smsId;
    }

    public final void setSuccess(Integer success) {
        this.success = success;
    }
}
