/*
 * Holds a Gson-parsed reply with a success flag, a message and a list of StudentInfo records,
 * which the getters read back.
 */
package com.garnedor.intellinectsschool.intellitestschool.IntelliPay.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ChildListResponse {

	@SerializedName("success")
	@Expose
	private boolean success;

	@SerializedName("child")
	@Expose
	public List<StudentInfo> child;

	@SerializedName("message")
	@Expose
	private final String message;

	public ChildListResponse() {
		// Stays a single space when the JSON has no "message" key, because Gson only overwrites
		// fields whose keys it finds.
		this.message = " ";
	}

	public final List<StudentInfo> getChild() {
		List<StudentInfo> list = this.child;
		// Throws Kotlin's UninitializedPropertyAccessException when "child" was absent or null; an
		// empty JSON array still returns an empty list.
		if (list == null) {
			Intrinsics.throwUninitializedPropertyAccessException("childdata");
			throw null;
		}
		return list;

	}

	public final String getMessage() {
		return this.message;
	}


	public final boolean isSuccess() {
		return this.success;
	}
}
