/*
 * Holds one set of payment gateway login details: a merchant code, user name, password and API
 * key. Each is a string that stays empty when its JSON key is missing.
 */
package com.garnedor.intellinectsschool.intellitestschool.IntelliPay.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class GatewayCredentials {

	@SerializedName("MerchantCode")
	@Expose
	private String merchantCode = "";

	@SerializedName("userName")
	@Expose
	private String userName = "";

	@SerializedName("password")
	@Expose
	private String password = "";

	/**
	 * The JSON key is matched with exactly this casing, "APIkey".
	 */
	@SerializedName("APIkey")
	@Expose
	private String apiKey = "";

	public final String getApiKey() {
		return this.apiKey;
	}

	public final String getMerchantCode() {
		return this.merchantCode;
	}


	public final String getPassword() {
		return this.password;
	}


	public final String getUserName() {
		return this.userName;
	}
}
