/*
 * Maps a reply that carries a success flag, a message and, under "data", a list of
 * GatewayCredentials.
 */
package com.garnedor.intellinectsschool.intellitestschool.IntelliPay.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentGatewayResponse {

	@SerializedName("success")
	@Expose
	private boolean success;

	@SerializedName("data")
	@Expose
	public List<GatewayCredentials> data;

	@SerializedName("message")
	@Expose
	private String message;


	public PaymentGatewayResponse() {
		// The empty default makes getMessage return "" rather than null when the key is missing.
		this.message = "";
	}

	public final String getMessage() {
		return this.message;
	}


	public final List<GatewayCredentials> getData() {
		List<GatewayCredentials> list = this.data;
		// Throws Kotlin's UninitializedPropertyAccessException if "data" was absent or null.
		if (list == null) {
			Intrinsics.throwUninitializedPropertyAccessException("PaymentGatewayDetailsEntity");
			throw null;
		}
		return list;
	}


	public final boolean isSuccess() {
		return this.success;
	}
}
