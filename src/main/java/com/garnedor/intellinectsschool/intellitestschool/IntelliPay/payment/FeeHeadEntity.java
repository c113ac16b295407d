/*
 * Maps one fee head from JSON, with status, id, name, amount and key as strings and concession and
 * tax as ints. Gson builds it through the no-argument constructor, so any key missing from the
 * reply keeps the default set there: empty text or zero.
 */
package com.garnedor.intellinectsschool.intellitestschool.IntelliPay.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class FeeHeadEntity {

	@SerializedName("FeeHeadStatus")
	@Expose
	private final String feeHeadStatus;

	@SerializedName("FeeHeadId")
	@Expose
	private final String feeHeadId;

	@SerializedName("FeeHeadName")
	@Expose
	private final String feeHeadName;

	@SerializedName("Amount")
	@Expose
	private final String amount;

	/**
	 * Read as int, so a JSON value with a fraction or non-numeric text makes Gson fail the whole
	 * parse, and an absent key leaves 0.
	 */
	@SerializedName("ConsessionAmount")
	@Expose
	private int consessionAmount;

	@SerializedName("TaxAmount")
	@Expose
	private int taxAmount;

	@SerializedName("key")
	@Expose
	private String key;

	public FeeHeadEntity() {
		this.feeHeadStatus = "";
		this.feeHeadId = "";
		this.feeHeadName = "";
		this.amount = "";
		this.key = "";
	}

	public final String getAmount() {
		return this.amount;
	}

	public final int getConsessionAmount() {
		return this.consessionAmount;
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

	public final int getTaxAmount() {
		return this.taxAmount;
	}
}
