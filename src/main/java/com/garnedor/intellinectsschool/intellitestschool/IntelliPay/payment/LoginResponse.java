/*
 * Maps a login reply with a success flag, a message, the selected academic year and a session
 * token. No constructor sets defaults, so any string key missing from the JSON leaves its field
 * null, and a missing success reads false.
 */
package com.garnedor.intellinectsschool.intellitestschool.IntelliPay.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class LoginResponse {

	@SerializedName("success")
	@Expose
	private boolean success;

	@SerializedName("message")
	@Expose
	private String message;

	@SerializedName("selected_academicYear")
	@Expose
	private String selectedAcademicYear;

	@SerializedName("sessionToken")
	@Expose
	private String sessionToken;


	public final String getMessage() {
		return this.message;
	}


	public final String getSelectedAcademicYear() {
		return this.selectedAcademicYear;
	}

	public final String getSessionToken() {
		return this.sessionToken;
	}


	public final boolean isSuccess() {
		return this.success;
	}
}
