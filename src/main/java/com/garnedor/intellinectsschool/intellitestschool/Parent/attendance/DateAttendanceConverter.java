/*
 * Turns a list of per-day entries into JSON text and back with Gson; the reading side uses
 * DateListTypeToken so Gson knows the list's element type.
 */
package com.garnedor.intellinectsschool.intellitestschool.Parent.attendance;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

public final class DateAttendanceConverter {
    public final String toJson(List<? extends MonthlyAttendance.DateAttendance> list) {
        String json = new Gson().toJson(list);
        return json;
    }

    public final List<MonthlyAttendance.DateAttendance> fromJson(String value) {
        Type type = new DateListTypeToken().getType();
        return (List) new Gson().fromJson(value, type);
    }
}
