/*
 * Handles login, registration, logout and device records, keeping all state in the server's Store
 * tables "logins", "sessions" and "devices". Each handler loops over the schools that
 * store.schools returns for the request's school code. Login needs a stored, non-empty password
 * that matches, plus at least one linked child or employee row; it then saves a session under a
 * random UUID token and replies with details for the first such school. Registration and logout
 * first check that the mobile is known to the school, then set a new six-digit password sent by
 * SMS, or delete that mobile's sessions. writeDevice upserts the device row and moves it to the
 * end of its table.
 */
package school.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** Login, registration (password by SMS), logout and device records. */
final class AuthHandler {

    private static final SecureRandom RANDOM = new SecureRandom();

    private final SchoolServer server;
    private final Store store;

    private AuthHandler(SchoolServer server) {
        this.server = server;
        this.store = server.store;
    }

    static void register(SchoolServer server) {
        AuthHandler h = new AuthHandler(server);
        server.route("schoolAdminApi/public/api/login", h::login);
        server.route("schoolAdminApi/public/api/register", h::registerUser);
        server.route("/schoolAdminApi/public/api/userlogout", h::logout);
        server.route("/schoolAdminApi/public/api/detailsBydeviceId", h::deviceDetails);
        server.route("/schoolAdminApi/public/api/updateDeviceInfo", h::updateDevice);
    }

    /** loginSchoolAdmin and loginByMobile: the first school of the code where mobile + password match. */
    private Object login(SchoolServer.Req r) {
        String mobile = r.get("mobile");
        String password = r.get("password");
        for (JsonObject school : store.schools(r.get("schoolcode", "schoolCode"))) {
            String code = Store.s(school, "code");
            JsonObject login = store.first("logins", "school", code, "mobile", mobile);
            if (login == null || password.isEmpty() || !password.equals(Store.s(login, "password"))) continue;
            JsonArray children = new JsonArray();
            for (JsonObject student : store.where("students", "school", code)) {
                String as = mobile.equals(Store.s(student, "fatherMobile")) ? "Father"
                        : mobile.equals(Store.s(student, "motherMobile")) ? "Mother" : null;
                if (as != null) children.add(parentDetails(student, code, mobile, as));
            }
            JsonArray emps = new JsonArray();
            for (JsonObject emp : store.where("employees", "school", code, "mobile", mobile)) {
                JsonObject e = Store.copy(emp, "school", "mobile");
                e.addProperty("password", password);
                emps.add(e);
            }
            if (children.isEmpty() && emps.isEmpty()) continue;

            String token = UUID.randomUUID().toString().replace("-", "");
            JsonObject session = store.upsert("sessions", "token", token);
            session.addProperty("mobile", mobile);
            session.addProperty("school", code);
            session.addProperty("academicYear", Store.s(school, "academicYear"));
            if (r.has("device_id") || r.has("fcm_device_id")) writeDevice(code, mobile, r);

            JsonObject inst = new JsonObject();
            JsonObject who = emps.isEmpty() ? null : emps.get(0).getAsJsonObject();
            inst.addProperty("code", code);
            inst.addProperty("role", who != null ? Store.s(who, "role") : "parent");
            inst.addProperty("spec_role", who != null ? Store.s(who, "spec_role") : "parent");
            inst.addProperty("accademicYear", Store.s(school, "academicYear"));
            inst.addProperty("garnedorId", Store.s(who != null ? who : children.get(0).getAsJsonObject(), "garnedorId"));
            inst.add("schoolId", school.get("schoolId"));
            inst.addProperty("schoolName", Store.s(school, "name"));
            inst.addProperty("fullLogo", Store.s(school, "fullLogo"));
            inst.addProperty("isirsId", Store.s(school, "isirsId"));
            JsonArray insts = new JsonArray();
            insts.add(inst);

            JsonArray parentRoles = new JsonArray();
            if (!children.isEmpty()) {
                for (JsonObject role : store.where("roles", "role", "parent")) parentRoles.add(role.deepCopy());
            }

            JsonObject reply = new JsonObject();
            reply.addProperty("EmpSuccess", !emps.isEmpty());
            reply.addProperty("ParentSuccess", !children.isEmpty());
            reply.add("EmpDetails", emps);
            reply.add("ParentDetails", children);
            reply.add("InstDetails", insts);
            reply.add("parentrole", parentRoles);
            reply.addProperty("sessionToken", token);
            return reply;
        }
        JsonObject fail = new JsonObject();
        fail.addProperty("EmpSuccess", false);
        fail.addProperty("ParentSuccess", false);
        fail.add("EmpDetails", new JsonArray());
        fail.add("ParentDetails", new JsonArray());
        fail.add("InstDetails", new JsonArray());
        fail.add("parentrole", new JsonArray());
        fail.addProperty("message", "Invalid mobile number or password");
        return fail;
    }

    private JsonObject parentDetails(JsonObject student, String code, String mobile, String as) {
        JsonObject div = store.first("divisions", "id", Store.s(student, "classdivId"));
        JsonObject cls = store.first("classes", "id", Store.s(div, "classId"));
        JsonObject p = Store.copy(student, "school", "fatherMobile", "motherMobile");
        p.addProperty("fatherUsername", Store.s(student, "fatherMobile"));
        p.addProperty("fatherPassword", currentPassword(code, Store.s(student, "fatherMobile")));
        p.addProperty("motherUsername", Store.s(student, "motherMobile"));
        p.addProperty("motherPassword", currentPassword(code, Store.s(student, "motherMobile")));
        p.addProperty("UserNumber", mobile);
        p.addProperty("classId", Store.s(cls, "id"));
        p.addProperty("className", Store.s(cls, "name"));
        p.addProperty("divisionName", Store.s(div, "name"));
        p.addProperty("isirsClassId", Store.s(cls, "isirsClassId"));
        p.addProperty("isirsClassName", Store.s(cls, "name"));
        p.addProperty("isirsdivisionId", Store.s(div, "isirsdivisionId"));
        p.addProperty("isirsdivisionName", Store.s(div, "name"));
        p.addProperty("Parent", as);
        return p;
    }

    private String currentPassword(String code, String mobile) {
        return Store.s(store.first("logins", "school", code, "mobile", mobile), "password");
    }

    private boolean known(String code, String mobile) {
        return !mobile.isEmpty() && (store.first("logins", "school", code, "mobile", mobile) != null
                || store.first("employees", "school", code, "mobile", mobile) != null
                || store.first("students", "school", code, "fatherMobile", mobile) != null
                || store.first("students", "school", code, "motherMobile", mobile) != null);
    }

    /** registerUser (also "forgot password"): a known mobile gets a new password by SMS. */
    private Object registerUser(SchoolServer.Req r) {
        String mobile = r.get("mobile");
        boolean sent = false;
        for (JsonObject school : store.schools(r.get("schoolcode", "schoolCode"))) {
            String code = Store.s(school, "code");
            if (!known(code, mobile)) continue;
            String password = String.format("%06d", RANDOM.nextInt(1_000_000));
            store.upsert("logins", "school", code, "mobile", mobile).addProperty("password", password);
            writeDevice(code, mobile, r);
            server.sendSms(mobile, code, "Your password for the " + Store.s(school, "name")
                    + " app is " + password + ". Log in with mobile " + mobile + ".");
            sent = true;
        }
        return sent ? status(true, "Password sent to your registered mobile number")
                : status(false, "This mobile number is not registered with the school");
    }

    /** logout: ends the sessions of the mobile in the school. */
    private Object logout(SchoolServer.Req r) {
        String mobile = r.get("mobile");
        boolean found = false;
        for (JsonObject school : store.schools(r.get("schoolcode", "schoolCode"))) {
            String code = Store.s(school, "code");
            if (!known(code, mobile)) continue;
            found = true;
            store.table("sessions").removeAll(store.where("sessions", "school", code, "mobile", mobile));
        }
        return found ? status(true, "Logged out successfully") : status(false, "Unknown user");
    }

    /** detailsBydeviceId: success when this device holds a notification token. */
    private Object deviceDetails(SchoolServer.Req r) {
        boolean on = false;
        for (JsonObject school : store.schools(r.get("schoolcode", "schoolCode"))) {
            JsonObject device = store.first("devices", "school", Store.s(school, "code"),
                    "mobile", r.get("mobile"), "device_id", r.get("device_id"));
            on |= device != null && !Store.s(device, "fcm_device_id").isEmpty();
        }
        return Map.of("success", on);
    }

    /** updateDeviceInfo: stores the device record (an empty token turns notifications off). */
    private Object updateDevice(SchoolServer.Req r) {
        String mobile = r.get("mobile");
        boolean updated = false;
        for (JsonObject school : store.schools(r.get("schoolcode", "schoolCode"))) {
            String code = Store.s(school, "code");
            String password = currentPassword(code, mobile);
            if (password.isEmpty() || !password.equals(r.get("password"))) continue;
            writeDevice(code, mobile, r);
            updated = true;
        }
        return updated ? status(true, "Device details updated") : status(false, "Invalid mobile number or password");
    }

    private void writeDevice(String code, String mobile, SchoolServer.Req r) {
        JsonObject device = store.upsert("devices", "school", code, "mobile", mobile, "device_id", r.get("device_id"));
        for (String key : List.of("device_name", "version", "device_type", "fcm_device_id")) {
            if (r.has(key)) device.addProperty(key, r.get(key));
        }
        // The latest written device goes last, so deviceToken(mobile) reads the newest.
        store.table("devices").remove(device);
        store.table("devices").add(device);
    }

    static JsonObject invalidSession() {
        return status(false, "Invalid or expired session token");
    }

    static JsonObject status(boolean success, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("message", message);
        return o;
    }
}
