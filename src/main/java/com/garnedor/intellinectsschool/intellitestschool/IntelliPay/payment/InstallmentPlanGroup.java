/*
 * Wraps the fee heads listed under the JSON key "1". The getter throws Kotlin's
 * UninitializedPropertyAccessException when that key was absent or null.
 */
package com.garnedor.intellinectsschool.intellitestschool.IntelliPay.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class InstallmentPlanGroup {

	@SerializedName("1")
	@Expose
	public List<FeeHeadEntity> entries;

	public final List<FeeHeadEntity> getEntries() {
		List<FeeHeadEntity> list = this.entries;
		if (list == null) {
			Intrinsics.throwUninitializedPropertyAccessException("OneeeEntity");
			throw null;
		}
		return list;

	}
}
