/*
 * Gson model for an SMS balance reply: a remaining count and a success flag.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class SmsBalanceResponse {
    /**
     * A primitive int, so a missing key reads as 0 and looks the same as a zero balance.
     */
    @SerializedName(value = "smsBalanceLeftCnt")
    @Expose
    private int smsBalanceLeftCnt;

    @SerializedName(value = "success")
    @Expose
    private boolean success;

    public final int getSmsBalanceLeftCnt() {
        return smsBalanceLeftCnt;
    }

    public final boolean isSuccess() {
        return success;
    }
}
