/*
 * Gson type token describing a list of untyped values, used by Converters.fromJson.
 */
package com.garnedor.intellinectsschool.intellitestschool.featuredb;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class ObjectListToken extends TypeToken<List<? extends Object>> {
    ObjectListToken() {
    }
}
