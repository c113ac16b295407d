/*
 * Maps the reply to an order request: a success flag, a message, an order id and the "custvar"
 * value. Strings absent from the JSON come back null from their getters, and a missing success
 * reads false.
 */
package com.garnedor.intellinectsschool.intellitestschool.IntelliPay.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class OrderResponse {

	@SerializedName("success")
	@Expose
	private boolean success;

	@SerializedName("message")
	@Expose
	private String message;

	@SerializedName("orderId")
	@Expose
	private String orderId;

	@SerializedName("custvar")
	@Expose
	private String custvar;

	public final String getCustvar() {
		return this.custvar;
	}

	public final String getMessage() {
		return this.message;
	}

	public final String getOrderId() {
		return this.orderId;
	}

	public final boolean isSuccess() {
		return this.success;
	}
}
