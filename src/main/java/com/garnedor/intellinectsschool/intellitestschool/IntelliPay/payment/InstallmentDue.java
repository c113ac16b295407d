/*
 * Maps one installment's number with its start and due values, which are kept as the raw JSON
 * strings rather than parsed dates.
 */
package com.garnedor.intellinectsschool.intellitestschool.IntelliPay.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class InstallmentDue {

	/**
	 * Stays 0 when the "installment" key is missing.
	 */
	@SerializedName("installment")
	@Expose
	private int installment;

	@SerializedName("start")
	@Expose
	private final String start;

	@SerializedName("due")
	@Expose
	private final String due;

	public InstallmentDue() {
		this.start = "";
		this.due = "";
	}

	public final String getDue() {
		return this.due;
	}

	public final int getInstallment() {
		return this.installment;
	}

	public final String getStart() {
		return this.start;
	}
}
