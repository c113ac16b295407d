package com.garnedor.intellinectsschool.intellitestschool.dao;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Stores a message's image paths as one JSON text column and reads them back.
 */
public final class StringListConverter {
    public final String toJson(ArrayList<String> list) {
        return new Gson().toJson(list);
    }

    public final ArrayList<String> fromJson(String value) {
        return new Gson().fromJson(value, new TypeToken<ArrayList<String>>() {
        }.getType());
    }
}
