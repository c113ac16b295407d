package school.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.Random;

/**
 * Part of the stand-in school server: visitor management (§2.10). The employee list is the seeded
 * employees of the token's school; visitors (keyed by mobile), visits and pre-registrations are
 * stored as the app adds them. Each visit and pre-registration gets a one-time code, sent by SMS
 * to the visitor's mobile (the outbox) and checked against the last one sent. The list calls send
 * other session values in the school's slot, so the server keeps one visitor book.
 */
final class VisitorHandler {

    private final SchoolServer server;
    private final Store store;
    private final Random random = new Random();

    private VisitorHandler(SchoolServer server) {
        this.server = server;
        this.store = server.store;
    }

    static void register(SchoolServer server) {
        VisitorHandler h = new VisitorHandler(server);
        server.route("public/api/employee/employeeList", h::employees);
        server.route("public/api/visitors/searchVisitorDetails", h::search);
        server.route("public/api/visitors/addVisitor", h::addVisit);
        server.route("public/api/visitors/editVisitor", h::editVisit);
        server.route("public/api/visitors/validateOTP", r -> h.validate(r, "visits"));
        server.route("public/api/visitors/resetOTP", h::resetOtp);
        server.route("public/api/visitors/visitorsList", r -> h.list("visits", "visitorsList"));
        server.route("public/api/visitors/visitingList", h::visitingList);
        server.route("public/api/preRegisters/addPreRegistered", h::addPreRegistered);
        server.route("public/api/preRegisters/editPreRegistered", h::editPreRegistered);
        server.route("public/api/preRegisters/validateOTP", r -> h.validate(r, "preRegistrations"));
        server.route("public/api/preRegisters/preRegisteredList", r -> h.list("preRegistrations", "preRegisteredList"));
        server.route("public/api/preRegisters/preRegisterVisitingList", h::preRegisterVisitingList);
    }

    private static final String[] PERSON = {"first_name", "last_name", "mobile", "emailId", "company_name", "host_id", "visitorId", "vehicle"};

    /** getEmployeeList: the hosts a visitor can meet, the employees of the token's school. */
    private Object employees(SchoolServer.Req r) {
        JsonObject session = store.session(r);
        JsonArray rows = new JsonArray();
        for (JsonObject emp : store.where("employees", "school", Store.s(session, "school"))) {
            JsonObject row = new JsonObject();
            row.addProperty("name", Store.s(emp, "name"));
            row.addProperty("intellinect_id", Store.s(emp, "garnedorId"));
            rows.add(row);
        }
        JsonObject reply = reply(rows.size() > 0);
        reply.add("employeeList", rows);
        return reply;
    }

    /** searchVisitorDetails: the known visitor of a mobile (none: success false). */
    private Object search(SchoolServer.Req r) {
        JsonObject visitor = store.first("visitors", "mobile", r.get("mobile"));
        JsonObject reply = reply(visitor != null);
        if (visitor != null) {
            JsonArray rows = new JsonArray();
            rows.add(Store.copy(visitor));
            reply.add("searchVisitorDetails", rows);
        }
        return reply;
    }

    /** addVisitor: a checked-in visit of today (the visitor remembered by mobile); its code is sent. */
    private Object addVisit(SchoolServer.Req r) {
        JsonObject form = JsonParser.parseString(r.get("formdata")).getAsJsonObject();
        JsonObject visit = person(form);
        String id = nextId();
        visit.addProperty("id", id);
        visit.addProperty("reason", Store.s(form, "reason"));
        visit.addProperty("visitDate", LocalDate.now().toString());
        visit.addProperty("checkIn", Store.s(form, "checkIn"));
        visit.addProperty("check_In", Store.s(form, "checkIn"));
        visit.addProperty("checkOut", "00:00:00");
        visit.addProperty("check_Out", "-");
        visit.addProperty("status", "1");
        photo(visit, r.get("photo"));
        store.table("visits").add(visit);
        remember(visit);
        sendCode(visit, r.get("schoolcode"));
        JsonObject reply = reply(true);
        reply.addProperty("insertedId", id);
        return reply;
    }

    /** editVisitor: the visit's details, status and check-out time as the form holds them. */
    private Object editVisit(SchoolServer.Req r) {
        JsonObject form = JsonParser.parseString(r.get("formdata")).getAsJsonObject();
        JsonObject visit = store.first("visits", "id", Store.s(form, "id"));
        if (visit != null) {
            copy(form, visit, PERSON);
            copy(form, visit, "reason", "status", "checkOut", "check_Out");
            photo(visit, r.get("photo"));
            remember(visit);
        }
        return reply(visit != null);
    }

    /** addPreRegistered: an expected visit; its code is sent. */
    private Object addPreRegistered(SchoolServer.Req r) {
        JsonObject form = JsonParser.parseString(r.get("formdata")).getAsJsonObject();
        JsonObject pre = person(form);
        String id = nextId();
        pre.addProperty("id", id);
        String date = Store.s(form, "expectedDate");
        pre.addProperty("expectedDate", date);
        pre.addProperty("expected_Date", date.isEmpty() ? "" : LocalDate.parse(date).format(DateTimeFormatter.ofPattern("dd-MM-yyyy")));
        pre.addProperty("expectedTime", Store.s(form, "expectedTime"));
        pre.addProperty("expected_Time", Store.s(form, "expectedTime").replaceFirst(":(AM|PM)$", " $1"));
        pre.addProperty("comment", Store.s(form, "comment"));
        pre.addProperty("checkOut", "12:00:00 am");
        pre.addProperty("status", "1");
        photo(pre, r.get("photo"));
        store.table("preRegistrations").add(pre);
        remember(pre);
        sendCode(pre, r.get("schoolCode", "schoolcode"));
        JsonObject reply = reply(true);
        reply.addProperty("insertedId", id);
        return reply;
    }

    /** editPreRegistered: the pre-registration's details, status and check-out time. */
    private Object editPreRegistered(SchoolServer.Req r) {
        JsonObject form = JsonParser.parseString(r.get("formdata")).getAsJsonObject();
        JsonObject pre = store.first("preRegistrations", "id", Store.s(form, "id"));
        if (pre != null) {
            copy(form, pre, PERSON);
            copy(form, pre, "comment", "status", "checkOut");
            photo(pre, r.get("photo"));
            remember(pre);
        }
        return reply(pre != null);
    }

    /** validateOTP: the code entered for a visit or pre-registration against the last one sent. */
    private Object validate(SchoolServer.Req r, String table) {
        JsonObject form = JsonParser.parseString(r.get("formdata")).getAsJsonObject();
        JsonObject row = store.first(table, "id", Store.s(form, "id"));
        boolean valid = row != null && !Store.s(form, "otp").isEmpty() && Store.s(form, "otp").equals(Store.s(row, "otp"));
        if (valid) row.addProperty("verified", true);
        JsonObject reply = reply(valid);
        reply.addProperty("message", valid ? "OTP verified" : "Invalid OTP");
        return reply;
    }

    /** resetOTP: a new code for a visit or pre-registration (ids are shared), sent again. */
    private Object resetOtp(SchoolServer.Req r) {
        JsonObject row = store.first("visits", "id", r.get("id"));
        if (row == null) row = store.first("preRegistrations", "id", r.get("id"));
        JsonObject reply = reply(row != null);
        if (row != null) {
            sendCode(row, r.get("schoolCode", "schoolcode"));
            JsonObject otp = new JsonObject();
            otp.addProperty("otp", Store.s(row, "otp"));
            JsonArray rows = new JsonArray();
            rows.add(otp);
            reply.add("visitorDetails", rows);
        }
        return reply;
    }

    /** visitorsList / preRegisteredList: every visit or pre-registration, newest first. */
    private Object list(String table, String key) {
        JsonArray rows = new JsonArray();
        for (JsonObject row : store.table(table)) rows.add(Store.copy(row, "otp", "verified", "photo"));
        JsonArray newestFirst = new JsonArray();
        for (int i = rows.size() - 1; i >= 0; i--) newestFirst.add(rows.get(i));
        JsonObject reply = reply(true);
        reply.add(key, newestFirst);
        return reply;
    }

    /** visitingList: the visits of a mobile (date, check-in, check-out). */
    private Object visitingList(SchoolServer.Req r) {
        JsonArray rows = new JsonArray();
        for (JsonObject visit : store.where("visits", "mobile", r.get("mobile"))) {
            JsonObject row = new JsonObject();
            row.addProperty("visitDate", Store.s(visit, "visitDate"));
            row.addProperty("checkIn", Store.s(visit, "check_In"));
            row.addProperty("checkOut", Store.s(visit, "check_Out"));
            rows.add(row);
        }
        JsonObject reply = reply(rows.size() > 0);
        reply.add("visitingList", rows);
        return reply;
    }

    /** preRegisterVisitingList: the expected visits of a mobile (time, check-out). */
    private Object preRegisterVisitingList(SchoolServer.Req r) {
        JsonArray rows = new JsonArray();
        for (JsonObject pre : store.where("preRegistrations", "mobile", r.get("mobile"))) {
            JsonObject row = new JsonObject();
            row.addProperty("expectedTime", Store.s(pre, "expected_Time"));
            row.addProperty("checkOut", Store.s(pre, "checkOut"));
            rows.add(row);
        }
        JsonObject reply = reply(rows.size() > 0);
        reply.add("preRegisterVisitingList", rows);
        return reply;
    }

    private static JsonObject person(JsonObject form) {
        JsonObject row = new JsonObject();
        for (String key : PERSON) row.addProperty(key, Store.s(form, key));
        return row;
    }

    private static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String key : keys) {
            if (from.has(key) && !from.get(key).isJsonNull()) to.addProperty(key, Store.s(from, key));
        }
    }

    /** The visitor's details kept by mobile, for the next search. */
    private void remember(JsonObject row) {
        JsonObject visitor = store.upsert("visitors", "mobile", Store.s(row, "mobile"));
        for (String key : new String[] {"first_name", "last_name", "emailId", "company_name", "vehicle", "visitorId"}) {
            visitor.addProperty(key, Store.s(row, key));
        }
    }

    /** A posted photo (base64 JPEG) is kept with the row and served at its profile URL. */
    private void photo(JsonObject row, String base64) {
        if (base64.isEmpty() || base64.equals("null")) {
            if (!row.has("profile")) row.addProperty("profile", "");
            return;
        }
        byte[] jpeg = Base64.getMimeDecoder().decode(base64);
        String path = "files/visitor/" + Store.s(row, "id") + "-" + System.nanoTime() + ".jpg";
        server.uploads.put(path, new SchoolServer.Raw("image/jpeg", jpeg));
        row.addProperty("photo", base64);
        row.addProperty("profile", server.url() + path);
    }

    /** A new one-time code for the row, sent by SMS to the visitor's mobile. */
    private void sendCode(JsonObject row, String schoolCode) {
        String otp = String.format("%04d", random.nextInt(10000));
        row.addProperty("otp", otp);
        row.addProperty("verified", false);
        server.sendSms(Store.s(row, "mobile"), schoolCode,
                "Your visitor OTP is " + otp + " (" + Store.s(row, "first_name") + ", " + LocalTime.now().withNano(0) + ")");
    }

    /** Ids are shared by visits and pre-registrations: resetOTP takes either. */
    private String nextId() {
        int max = 0;
        for (String table : new String[] {"visits", "preRegistrations"}) {
            for (JsonObject row : store.table(table)) max = Math.max(max, Integer.parseInt(Store.s(row, "id")));
        }
        return String.valueOf(max + 1);
    }

    private static JsonObject reply(boolean success) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", success);
        return reply;
    }
}
