package school.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.DateTimeParseException;
import java.util.Base64;
import java.util.Locale;
import java.util.Random;

/**
 * Part of the stand-in school server: visitor management (NewVisitorActivity's tabs, Visiters_add,
 * PreRegister_add, Visiters_details). The employee list is the seeded employees of the token's
 * school; visitors (keyed by school and mobile), visits and pre-registrations are stored per school
 * as the app adds them, times as a database keeps them ("HH:mm:ss") and answered in the form each
 * reader parses. Each visit and pre-registration gets a one-time code, sent by SMS to the visitor's
 * mobile (the outbox) and checked against the last one sent.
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
        server.route("public/api/visitors/visitorsList", r -> h.list(r, "visits", "visitorsList"));
        server.route("public/api/visitors/visitingList", h::visitingList);
        server.route("public/api/preRegisters/addPreRegistered", h::addPreRegistered);
        server.route("public/api/preRegisters/editPreRegistered", h::editPreRegistered);
        server.route("public/api/preRegisters/validateOTP", r -> h.validate(r, "preRegistrations"));
        server.route("public/api/preRegisters/preRegisteredList", r -> h.list(r, "preRegistrations", "preRegisteredList"));
        server.route("public/api/preRegisters/preRegisterVisitingList", h::preRegisterVisitingList);
    }

    private static final String[] PERSON = {"first_name", "last_name", "mobile", "emailId", "company_name", "host_id", "visitorId", "vehicle"};

    /** The times the forms post: "10:15:AM" (hour and minute fields, AM/PM) or "14:05:09" (the clock). */
    private static final DateTimeFormatter[] POSTED = {
            new DateTimeFormatterBuilder().parseCaseInsensitive().appendPattern("h:m:a").toFormatter(Locale.ENGLISH),
            DateTimeFormatter.ofPattern("H:m:s")};
    private static final DateTimeFormatter STORED = DateTimeFormatter.ofPattern("HH:mm:ss");
    /** Shown as is in the lists and the details screen. */
    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH);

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
        JsonObject visitor = store.first("visitors", "school", school(r), "mobile", r.get("mobile"));
        JsonObject reply = reply(visitor != null);
        if (visitor != null) {
            JsonArray rows = new JsonArray();
            rows.add(Store.copy(visitor, "school"));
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
        visit.addProperty("school", school(r));
        visit.addProperty("reason", Store.s(form, "reason"));
        visit.addProperty("visitDate", LocalDate.now().toString());
        visit.addProperty("checkIn", stored(Store.s(form, "checkIn")));
        visit.addProperty("status", "1");
        photo(visit, r.get("photo"));
        store.table("visits").add(visit);
        remember(visit);
        sendCode(visit, r.get("schoolcode"));
        JsonObject reply = reply(true);
        reply.addProperty("insertedId", id);
        return reply;
    }

    /** editVisitor: the visit's details and status as the form holds them; checked out (status 0), its time. */
    private Object editVisit(SchoolServer.Req r) {
        JsonObject form = JsonParser.parseString(r.get("formdata")).getAsJsonObject();
        JsonObject visit = store.first("visits", "id", Store.s(form, "id"));
        if (visit != null) {
            copy(form, visit, PERSON);
            copy(form, visit, "reason", "status");
            checkOut(visit, form);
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
        pre.addProperty("school", school(r));
        expected(form, pre);
        pre.addProperty("comment", Store.s(form, "comment"));
        pre.addProperty("status", "1");
        photo(pre, r.get("photo"));
        store.table("preRegistrations").add(pre);
        remember(pre);
        sendCode(pre, r.get("schoolCode", "schoolcode"));
        JsonObject reply = reply(true);
        reply.addProperty("insertedId", id);
        return reply;
    }

    /** The expected date and time posted for a pre-registration, as the list and details show them. */
    private static void expected(JsonObject form, JsonObject pre) {
        String date = Store.s(form, "expectedDate");
        pre.addProperty("expectedDate", date);
        pre.addProperty("expected_Date", date.isEmpty() ? "" : LocalDate.parse(date).format(DateTimeFormatter.ofPattern("dd-MM-yyyy")));
        pre.addProperty("expectedTime", stored(Store.s(form, "expectedTime")));
    }

    /** editPreRegistered: the pre-registration's details, expected date and time, and status; checked out (status 0), its time. */
    private Object editPreRegistered(SchoolServer.Req r) {
        JsonObject form = JsonParser.parseString(r.get("formdata")).getAsJsonObject();
        JsonObject pre = store.first("preRegistrations", "id", Store.s(form, "id"));
        if (pre != null) {
            copy(form, pre, PERSON);
            copy(form, pre, "comment", "status");
            expected(form, pre);
            checkOut(pre, form);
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

    /**
     * visitorsList / preRegisteredList: the school's visits or pre-registrations, newest first,
     * with their times as the list and the edit screen read them.
     */
    private Object list(SchoolServer.Req r, String table, String key) {
        JsonArray rows = new JsonArray();
        for (JsonObject stored : store.where(table, "school", school(r))) {
            JsonObject row = Store.copy(stored, "otp", "verified", "photo", "school");
            LocalTime out = time(stored, "checkOut");
            if (table.equals("visits")) {
                // VisitorsAdapter shows check_In and check_Out; "-" there: not checked out (the edit icon)
                row.addProperty("check_In", shown(stored, "checkIn", ""));
                row.addProperty("checkOut", out == null ? "00:00:00" : out.format(STORED));
                row.addProperty("check_Out", shown(stored, "checkOut", "-"));
            } else {
                // PreRegister_add parses expectedTime with "hh:mm:ss" and takes AM/PM from expected_Time;
                // VisitorListAdapter2 shows its edit icon for the check-out "12:00:00 am" (none yet)
                LocalTime expected = time(stored, "expectedTime");
                row.addProperty("expectedTime", expected == null ? "" : expected.format(DateTimeFormatter.ofPattern("hh:mm:ss")));
                row.addProperty("expected_Time", shown(stored, "expectedTime", ""));
                row.addProperty("checkOut", (out == null ? LocalTime.MIDNIGHT : out).format(DateTimeFormatter.ofPattern("hh:mm:ss a", Locale.ENGLISH)).toLowerCase(Locale.ROOT));
            }
            rows.add(row);
        }
        JsonArray newestFirst = new JsonArray();
        for (int i = rows.size() - 1; i >= 0; i--) newestFirst.add(rows.get(i));
        JsonObject reply = reply(true);
        reply.add(key, newestFirst);
        return reply;
    }

    /** visitingList: the visits of a mobile (date, check-in, check-out). */
    private Object visitingList(SchoolServer.Req r) {
        JsonArray rows = new JsonArray();
        for (JsonObject visit : store.where("visits", "school", school(r), "mobile", r.get("mobile"))) {
            JsonObject row = new JsonObject();
            row.addProperty("visitDate", Store.s(visit, "visitDate"));
            row.addProperty("checkIn", shown(visit, "checkIn", ""));
            row.addProperty("checkOut", shown(visit, "checkOut", "-"));
            rows.add(row);
        }
        JsonObject reply = reply(rows.size() > 0);
        reply.add("visitingList", rows);
        return reply;
    }

    /** preRegisterVisitingList: the expected visits of a mobile (date, time, check-out). */
    private Object preRegisterVisitingList(SchoolServer.Req r) {
        JsonArray rows = new JsonArray();
        for (JsonObject pre : store.where("preRegistrations", "school", school(r), "mobile", r.get("mobile"))) {
            JsonObject row = new JsonObject();
            row.addProperty("expectedDate", Store.s(pre, "expectedDate"));
            row.addProperty("expectedTime", shown(pre, "expectedTime", ""));
            row.addProperty("checkOut", shown(pre, "checkOut", "-"));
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

    /**
     * The school of a request: its session's; the list calls send the school's id in the token's
     * slot (TimetableViewModel), so theirs is the school of that id.
     */
    private String school(SchoolServer.Req r) {
        JsonObject session = store.session(r);
        return session != null ? Store.s(session, "school") : Store.s(store.first("schools", "schoolId", r.get("token")), "code");
    }

    /** A time the app posts, as a database stores it ("HH:mm:ss"); "" if it is none of the forms. */
    private static String stored(String posted) {
        for (DateTimeFormatter form : POSTED) {
            try {
                return LocalTime.parse(posted.trim(), form).format(STORED);
            } catch (DateTimeParseException e) {
                // the other form
            }
        }
        return "";
    }

    /** A stored time, or null if there is none. */
    private static LocalTime time(JsonObject row, String key) {
        return Store.s(row, key).isEmpty() ? null : LocalTime.parse(Store.s(row, key), STORED);
    }

    /** A stored time as the screens show it ("04:45 PM"), else the given text. */
    private static String shown(JsonObject row, String key, String none) {
        LocalTime t = time(row, key);
        return t == null ? none : t.format(SHOWN);
    }

    /** The check-out time a form posts, kept once the status is checked out ("0"); else none. */
    private static void checkOut(JsonObject row, JsonObject form) {
        if (Store.s(row, "status").equals("0")) {
            row.addProperty("checkOut", stored(Store.s(form, "checkOut")));
        } else {
            row.remove("checkOut");
        }
    }

    /** The visitor's details kept by school and mobile, for the next search. */
    private void remember(JsonObject row) {
        JsonObject visitor = store.upsert("visitors", "school", Store.s(row, "school"), "mobile", Store.s(row, "mobile"));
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
