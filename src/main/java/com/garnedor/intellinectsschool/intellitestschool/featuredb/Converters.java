/*
 * Converts a list of untyped values to and from JSON text with a fresh Gson each call, so the
 * whole list fits in one text column.
 */
package com.garnedor.intellinectsschool.intellitestschool.featuredb;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

public final class Converters {
    public final List<Object> fromJson(String value) {
        Type type = new ObjectListToken().getType();
        return (List) new Gson().fromJson(value, type);
    }

    public final String toJson(List<Object> list) {
        String r = new Gson().toJson(list);
        return r;
    }
}
