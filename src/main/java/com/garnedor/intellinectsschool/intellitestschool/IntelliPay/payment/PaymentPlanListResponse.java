/*
 * Maps a list of available payment plans, each with an id, a plan name and a total installment
 * count kept as text. The message and plan-list getters throw Kotlin's
 * UninitializedPropertyAccessException when their keys are missing or null, while success is a
 * nullable Boolean that the getter returns as is.
 */
package com.garnedor.intellinectsschool.intellitestschool.IntelliPay.payment;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentPlanListResponse {

	@SerializedName("success")
	private Boolean success;

	@SerializedName("paymentPlan")
	public ArrayList<PaymentPlanItem> paymentPlan;

	@SerializedName("message")
	public String message;

	public static final class PaymentPlanItem {

		@SerializedName("id")
		private Integer id;

		@SerializedName("payment_plan")
		private String paymentPlan;

		@SerializedName("total_installment")
		private String totalInstallment;

		public final Integer getId() {
			return this.id;
		}

		public final String getPaymentPlan() {
			return this.paymentPlan;
		}

		public final String getTotalInstallment() {
			return this.totalInstallment;
		}
	}

	public final String getMessage() {
		String str = this.message;
		if (str == null) {
			Intrinsics.throwUninitializedPropertyAccessException("message");
			throw null;
		}
		return str;

	}

	public final ArrayList<PaymentPlanItem> getPaymentPlan() {
		ArrayList<PaymentPlanItem> list = this.paymentPlan;
		if (list == null) {
			Intrinsics.throwUninitializedPropertyAccessException("paymentPlan");
			throw null;
		}
		return list;

	}

	public final Boolean getSuccess() {
		return this.success;
	}
}
