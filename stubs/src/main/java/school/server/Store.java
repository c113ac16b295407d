package school.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * In-memory tables of JSON rows. The seed file is one JSON object whose array values become the
 * tables of the same name; the app's writes (sessions, devices, ...) are rows in further tables.
 */
final class Store {

    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();

    static Store load(InputStream in) {
        Store store = new Store();
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            for (JsonElement row : e.getValue().getAsJsonArray()) store.table(e.getKey()).add(row.getAsJsonObject());
        }
        return store;
    }

    List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Rows whose keys equal the given values, given as key, value, key, value... */
    List<JsonObject> where(String table, String... keyValues) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : table(table)) {
            boolean match = true;
            for (int i = 0; i < keyValues.length; i += 2) {
                match &= s(row, keyValues[i]).equals(keyValues[i + 1]);
            }
            if (match) rows.add(row);
        }
        return rows;
    }

    JsonObject first(String table, String... keyValues) {
        List<JsonObject> rows = where(table, keyValues);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The row matching the keys, added first if there is none. */
    JsonObject upsert(String table, String... keyValues) {
        JsonObject row = first(table, keyValues);
        if (row == null) {
            row = new JsonObject();
            for (int i = 0; i < keyValues.length; i += 2) row.addProperty(keyValues[i], keyValues[i + 1]);
            table(table).add(row);
        }
        return row;
    }

    /** The session a request's token names, or null. */
    JsonObject session(SchoolServer.Req r) {
        return first("sessions", "token", r.get("token"));
    }

    /** The students of a division (the parents' children and their classmates) by name; the roll number is the position. */
    List<JsonObject> divisionStudents(String school, String divisionId) {
        List<JsonObject> rows = new ArrayList<>(where("students", "school", school, "classdivId", divisionId));
        rows.addAll(where("classmates", "school", school, "classdivId", divisionId));
        rows.sort(Comparator.comparing(s -> s(s, "name")));
        return rows;
    }

    /**
     * Schools a school code stands for: the branch with that code, every branch of a group code
     * ("AVM"), or every school for an empty code.
     */
    List<JsonObject> schools(String code) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject school : table("schools")) {
            if (code.isEmpty() || code.equalsIgnoreCase(s(school, "code")) || code.equalsIgnoreCase(s(school, "group"))) {
                rows.add(school);
            }
        }
        return rows;
    }

    /** A copy of a row without the given (internal) keys. */
    static JsonObject copy(JsonObject row, String... drop) {
        JsonObject out = row.deepCopy();
        for (String key : drop) out.remove(key);
        return out;
    }


    /** A value as text; "" when absent or null. */
    static String s(JsonObject row, String key) {
        JsonElement e = row == null ? null : row.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
