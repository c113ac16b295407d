/*
 * Holds one fee installment as read from JSON through Gson: each field's @SerializedName gives the
 * JSON key it is filled from, and the nested FeeHead type holds each entry of the plan_details
 * array. The scalar fields start as empty strings and selected starts as false, so keys missing
 * from the JSON leave those defaults in place. planDetails starts null, and getPlanDetails throws
 * until Gson or setPlanDetails fills it. Getters and most setters pass values straight through
 * without checks, and the reserved setters store nothing.
 */
package app.fees.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class FeePlan {

    @SerializedName("Amount")
    private String amount = "";

    @SerializedName("plan_details")
    public ArrayList<FeeHead> planDetails;

    /**
     * The key is matched exactly as spelled, InstallemntNo; changing the string to another
     * spelling would stop this field from being filled from existing JSON.
     */
    @SerializedName("InstallemntNo")
    private String installmentNo = "";

    @SerializedName("TransactionStatus")
    private String transactionStatus = "";

    @SerializedName("TransactionId")
    private String transactionId = "";

    /**
     * Because this is a boxed Boolean, setSelected can store null, and getSelected can then return
     * null despite the false default.
     */
    @SerializedName("isSelected")
    private Boolean selected = false;

    public final String getAmount() {
        return this.amount;
    }

    /**
     * Reads the public field once into a local. A null there means the list was never assigned,
     * and the Kotlin runtime raises an UninitializedPropertyAccessException naming
     * arrayListPlanDetil. An empty list is returned normally.
     */
    public final ArrayList<FeeHead> getPlanDetails() {
        ArrayList<FeeHead> details = this.planDetails;
        if (details != null) {
            return details;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("arrayListPlanDetil");
            throw null;
        }
    }

    public final String getInstallmentNo() {
        return this.installmentNo;
    }

    public final String getTransactionId() {
        return this.transactionId;
    }

    public final String getTransactionStatus() {
        return this.transactionStatus;
    }

    public final Boolean getSelected() {
        return this.selected;
    }

    /**
     * Unlike setPlanDetails, this and the other scalar setters of FeePlan do no null check, so a
     * null can replace the empty-string default.
     */
    public final void setAmount(final String amount) {
        this.amount = amount;
    }

    /**
     * Rejects null, so once this has been called getPlanDetails no longer throws; the given list
     * itself is stored, not a copy of it.
     */
    public final void setPlanDetails(final ArrayList<FeeHead> planDetails) {
        Intrinsics.checkNotNullParameter(planDetails, "<set-?>");
        this.planDetails = planDetails;
    }

    // The reserved setters have no backing field; some only reject null.
    public final void setReserved1(final String reserved1) {
        // Reserved 1, 6 and 8 throw on null, while 2, 3, 4, 5, 7 and 9 accept anything, null
        // included, and do nothing.
        Intrinsics.checkNotNullParameter(reserved1, "<set-?>");
    }

    public final void setReserved2(final String reserved2) {
    }

    public final void setReserved3(final String reserved3) {
    }

    public final void setReserved4(final String reserved4) {
    }

    public final void setReserved5(final String reserved5) {
    }

    public final void setInstallmentNo(final String installmentNo) {
        this.installmentNo = installmentNo;
    }

    public final void setReserved6(final String reserved6) {
        Intrinsics.checkNotNullParameter(reserved6, "<set-?>");
    }

    public final void setSelected(final Boolean selected) {
        this.selected = selected;
    }

    public final void setReserved7(final String reserved7) {
    }

    public final void setReserved8(final String reserved8) {
        Intrinsics.checkNotNullParameter(reserved8, "<set-?>");
    }

    public final void setTransactionId(final String transactionId) {
        this.transactionId = transactionId;
    }

    public final void setReserved9(final String reserved9) {
    }

    public final void setTransactionStatus(final String transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    /**
     * Gson builds this through the no-argument constructor, which leaves every field as an empty
     * string until a matching key is read.
     */
    public static final class FeeHead {

        @SerializedName("FeeHeadId")
        private String feeHeadId;

        @SerializedName("FeeHeadName")
        private String feeHeadName;

        @SerializedName("Amount")
        private String amount;

        @SerializedName("TaxAmount")
        private String taxAmount;

        /**
         * Filled from the key spelled ConsessionAmount; the Java field name differs, but only the
         * annotation string is used for matching.
         */
        @SerializedName("ConsessionAmount")
        private String concessionAmount;

        @SerializedName("FeeHeadStatus")
        private String feeHeadStatus;

        @SerializedName("key")
        private String key;

        public FeeHead() {
            this.feeHeadId = "";
            this.feeHeadName = "";
            this.amount = "";
            this.taxAmount = "";
            this.concessionAmount = "";
            this.feeHeadStatus = "";
            this.key = "";
        }

        /**
         * Parameter order differs from field order: feeHeadStatus comes first and the concession
         * amount sits before taxAmount, so positional callers must follow this list. All seven
         * arguments must be non-null, and the checks run before any field is set.
         */
        public FeeHead(final String feeHeadStatus, final String feeHeadId, final String feeHeadName, final String amount, final String consessionAmount, final String taxAmount, final String key) {
            Intrinsics.checkNotNullParameter(feeHeadStatus, "feeHeadStatus");
            Intrinsics.checkNotNullParameter(feeHeadId, "feeHeadId");
            Intrinsics.checkNotNullParameter(feeHeadName, "feeHeadName");
            Intrinsics.checkNotNullParameter(amount, "amount");
            Intrinsics.checkNotNullParameter(consessionAmount, "consessionAmount");
            Intrinsics.checkNotNullParameter(taxAmount, "taxAmount");
            Intrinsics.checkNotNullParameter(key, "key");
            this.feeHeadStatus = "";
            this.feeHeadId = "";
            this.feeHeadName = "";
            this.amount = "";
            this.concessionAmount = "";
            this.taxAmount = "";
            this.key = "";
            this.feeHeadStatus = feeHeadStatus;
            this.feeHeadId = feeHeadId;
            this.feeHeadName = feeHeadName;
            this.amount = amount;
            this.concessionAmount = consessionAmount;
            this.taxAmount = taxAmount;
            this.key = key;
        }

        public final String getAmount() {
            return this.amount;
        }

        public final String getConcessionAmount() {
            return this.concessionAmount;
        }

        public final String getFeeHeadId() {
            return this.feeHeadId;
        }

        public final String getFeeHeadName() {
            return this.feeHeadName;
        }

        public final String getFeeHeadStatus() {
            return this.feeHeadStatus;
        }

        public final String getKey() {
            return this.key;
        }

        public final String getTaxAmount() {
            return this.taxAmount;
        }

        public final void setAmount(final String amount) {
            this.amount = amount;
        }

        /**
         * Only the concession, key and tax amount setters reject null; the other four FeeHead
         * setters store null as given.
         */
        public final void setConcessionAmount(final String concessionAmount) {
            Intrinsics.checkNotNullParameter(concessionAmount, "<set-?>");
            this.concessionAmount = concessionAmount;
        }

        public final void setFeeHeadId(final String feeHeadId) {
            this.feeHeadId = feeHeadId;
        }

        public final void setFeeHeadName(final String feeHeadName) {
            this.feeHeadName = feeHeadName;
        }

        public final void setFeeHeadStatus(final String feeHeadStatus) {
            this.feeHeadStatus = feeHeadStatus;
        }

        public final void setKey(final String key) {
            Intrinsics.checkNotNullParameter(key, "<set-?>");
            this.key = key;
        }

        public final void setTaxAmount(final String taxAmount) {
            Intrinsics.checkNotNullParameter(taxAmount, "<set-?>");
            this.taxAmount = taxAmount;
        }
    }
}
