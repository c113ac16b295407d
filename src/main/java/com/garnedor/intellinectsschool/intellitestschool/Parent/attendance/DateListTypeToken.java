/*
 * Captures the generic list type at runtime, which List.class alone cannot carry after erasure.
 */
package com.garnedor.intellinectsschool.intellitestschool.Parent.attendance;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class DateListTypeToken extends TypeToken<List<? extends MonthlyAttendance.DateAttendance>> {
    DateListTypeToken() {
    }
}
