/*
 * Carries a fee head name, an amount and a concession amount as strings. It is built either by
 * Gson through the no-argument constructor or directly through the seven-argument constructor, and
 * both start from an empty name and amount with a concession of "0".
 */
package com.garnedor.intellinectsschool.intellitestschool.IntelliPay.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class FeeItem {
    @SerializedName("FeeHeadName")
    @Expose
    private String feeHeadName;
    @SerializedName("Amount")
    @Expose
    private String amount;
    @SerializedName("ConsessionAmount")
    @Expose
    private String consessionAmount;

    public FeeItem() {
        this.feeHeadName = "";
        this.amount = "";
        // Set to "0" rather than empty, so a reply without "ConsessionAmount" still reads as a
        // zero concession.
        this.consessionAmount = "0";
    }

    public FeeItem(String feeHeadStatus, String feeHeadId, String feeHeadName, String amount, String consessionAmount, String taxAmount, String key) {
        // Each check throws, naming the parameter, if a Java caller passes null for any of the
        // seven arguments.
        Intrinsics.checkNotNullParameter(feeHeadStatus, "feeHeadStatus");
        Intrinsics.checkNotNullParameter(feeHeadId, "feeHeadId");
        Intrinsics.checkNotNullParameter(feeHeadName, "feeHeadName");
        Intrinsics.checkNotNullParameter(amount, "amount");
        Intrinsics.checkNotNullParameter(consessionAmount, "consessionAmount");
        Intrinsics.checkNotNullParameter(taxAmount, "taxAmount");
        Intrinsics.checkNotNullParameter(key, "key");
        this.feeHeadName = "";
        this.amount = "";
        this.consessionAmount = "0";
        this.feeHeadName = feeHeadName;
        this.amount = amount;
        this.consessionAmount = consessionAmount;
    }

    public final String getAmount() {
        return this.amount;
    }

    public final String getConsessionAmount() {
        return this.consessionAmount;
    }

    public final String getFeeHeadName() {
        return this.feeHeadName;
    }
}
