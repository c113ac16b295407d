/*
 * Maps the details of a chosen plan: a list of InstallmentPlanGroup entries, installment dates as
 * InstallmentDue items, a late fee string, a message and a success flag.
 */
package com.garnedor.intellinectsschool.intellitestschool.IntelliPay.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentPlanResponse {

	/**
	 * A boxed Boolean defaulting to FALSE, so getSuccess gives false when the key is missing but
	 * still returns null if the JSON holds an explicit null.
	 */
	@SerializedName("success")
	private Boolean success = Boolean.FALSE;

	@SerializedName("paymentPlan")
	@Expose
	public List<InstallmentPlanGroup> paymentPlan;

	@SerializedName("message")
	private String message = "";

	@SerializedName("late_fee")
	private String lateFee = "";

	@SerializedName("plandates_Details")
	@Expose
	public List<InstallmentDue> planDates;

	public final String getLateFee() {
		return this.lateFee;
	}

	public final String getMessage() {
		return this.message;
	}

	/**
	 * Both list getters throw Kotlin's UninitializedPropertyAccessException when their key was
	 * absent or null, but not when it held an empty array.
	 */
	public final List<InstallmentPlanGroup> getPaymentPlan() {
		List<InstallmentPlanGroup> list = this.paymentPlan;
		if (list == null) {
			Intrinsics.throwUninitializedPropertyAccessException("PaymentPlanEntity");
			throw null;
		}
		return list;

	}

	public final List<InstallmentDue> getPlanDates() {
		List<InstallmentDue> list = this.planDates;
		if (list == null) {
			Intrinsics.throwUninitializedPropertyAccessException("Plandates_DetailsEntity");
			throw null;
		}
		return list;

	}

	public final Boolean getSuccess() {
		return this.success;
	}
}
