// Part of the stand-in school server (the real one can't be had here).
package school.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.BiPredicate;

/**
 * Inbox lists and details (InboxActivity's tabs, HMCSDetailsActivity): homework, messages and
 * circulars ("communications": kind, sender, targets class / division / student as comma lists,
 * attachments) and SMS ("sms": sender, division, recipients). A parent sees the items addressed to
 * the selected child, their division or class, and the SMS sent to the child's parents; an
 * employee sees what they sent. Compose writes to the same two tables.
 */
final class InboxHandler {

    private final SchoolServer server;
    private final Store store;

    private InboxHandler(SchoolServer server) {
        this.server = server;
        this.store = server.store;
    }

    static void register(SchoolServer server) {
        InboxHandler h = new InboxHandler(server);
        server.route("hmcs_angular_api/public/api/homeWorkList", r -> h.list(r, "homework"));
        server.route("hmcs_angular_api/public/api/messageList", r -> h.list(r, "message"));
        server.route("hmcs_angular_api/public/api/circularList", r -> h.list(r, "circular"));
        server.route("hmcs_angular_api/public/api/smsByClassDiv", h::smsList);
        server.route("hmcs_angular_api/public/api/smsMainListing", h::smsList);
        server.route("hmcs_angular_api/public/api/viewHomeWorkDetails_Android", h::hmcDetails);
        server.route("hmcs_angular_api/public/api/smsDetails", h::smsDetails);
    }

    private static boolean isEmployee(SchoolServer.Req r) {
        return r.get("role").equalsIgnoreCase("employee");
    }

    /** The child a parent's request names by garnedor id or student id, else null. */
    private JsonObject child(SchoolServer.Req r) {
        String id = r.get("garnedorId", "GarnedorId");
        for (JsonObject s : store.table("students")) {
            if (!id.isEmpty() && (id.equals(Store.s(s, "garnedorId")) || id.equals(Store.s(s, "id")))) return s;
        }
        return null;
    }

    private static boolean listed(JsonObject row, String key, String value) {
        return !value.isEmpty() && Arrays.asList(Store.s(row, key).split("\\s*,\\s*")).contains(value);
    }

    /** Whether an item reaches the child: addressed to them, their division, their class, or the whole school. */
    private boolean reaches(JsonObject item, JsonObject child) {
        if (!Store.s(item, "school").equals(Store.s(child, "school"))) return false;
        JsonObject div = store.first("divisions", "id", Store.s(child, "classdivId"));
        boolean wholeSchool = Store.s(item, "student").isEmpty() && Store.s(item, "division").isEmpty() && Store.s(item, "class").isEmpty();
        return wholeSchool || listed(item, "student", Store.s(child, "garnedorId"))
                || listed(item, "division", Store.s(child, "classdivId")) || listed(item, "class", Store.s(div, "classId"));
    }

    /**
     * Whether an SMS went to the child's parents: sent to students (one by one, by class or
     * division, or all) with the child among its recipients.
     */
    private static boolean sentTo(JsonObject sms, JsonObject child) {
        if (!Store.s(sms, "school").equals(Store.s(child, "school")) || !Store.s(sms, "receiver_group_type").equalsIgnoreCase("student")) return false;
        for (JsonElement to : sms.getAsJsonArray("recipients")) {
            if (Store.s(to.getAsJsonObject(), "garnedor_id").equals(Store.s(child, "garnedorId"))) return true;
        }
        return false;
    }

    /** The rows the request's user sees (a parent: those that reach the child), newest first. */
    private List<JsonObject> visible(SchoolServer.Req r, List<JsonObject> rows, String senderKey, BiPredicate<JsonObject, JsonObject> reaches) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject child = isEmployee(r) ? null : child(r);
        for (JsonObject row : rows) {
            if (isEmployee(r) ? Store.s(row, senderKey).equals(r.get("garnedorId")) : child != null && reaches.test(row, child)) out.add(row);
        }
        out.sort(Comparator.comparing((JsonObject o) -> Store.s(o, "createdAt") + Store.s(o, "created_at")).reversed());
        return out;
    }

    private static JsonObject reply(JsonArray data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", data.size() > 0);
        if (data.size() == 0) reply.addProperty("message", "No record found");
        reply.add("data", data);
        return reply;
    }

    /** homeWorkList, messageList, circularList: MessageListResponse rows of one kind. */
    private Object list(SchoolServer.Req r, String kind) {
        JsonArray data = new JsonArray();
        for (JsonObject c : visible(r, store.where("communications", "kind", kind), "sender", this::reaches)) {
            JsonObject sender = store.first("employees", "garnedorId", Store.s(c, "sender"));
            String[] name = Store.s(sender, "name").split(" ", 2);
            JsonObject div = store.first("divisions", "id", Store.s(c, "division"));
            JsonObject cls = store.first("classes", "id", div != null ? Store.s(div, "classId") : Store.s(c, "class"));
            JsonObject row = new JsonObject();
            row.add("id", c.get("id"));
            row.addProperty("title", Store.s(c, "title"));
            row.addProperty("msgContent", Store.s(c, "message"));
            row.addProperty("createdDate", Store.s(c, "createdAt"));
            row.addProperty("fname", name[0]);
            row.addProperty("lname", name.length > 1 ? name[1] : "");
            row.addProperty("subjectName", Store.s(store.first("subjects", "code", Store.s(c, "subject")), "subjectName"));
            row.addProperty("className", Store.s(cls, "name"));
            row.addProperty("classAlias", Store.s(cls, "name") + (div != null ? " " + Store.s(div, "name") : ""));
            row.addProperty("classDivisionId", Store.s(c, "division"));
            row.addProperty("groupType", Store.s(c, "grouptype"));
            JsonArray attachments = new JsonArray();
            JsonElement files = c.get("attachments");
            if (files != null && files.isJsonArray()) {
                for (JsonElement f : files.getAsJsonArray()) {
                    JsonObject a = new JsonObject();
                    a.addProperty("file_original_name", Store.s(f.getAsJsonObject(), "name"));
                    a.addProperty("filepath", server.url() + Store.s(f.getAsJsonObject(), "path"));
                    attachments.add(a);
                }
            }
            row.add("attachments", attachments);
            data.add(row);
        }
        return reply(data);
    }

    /** smsByClassDiv (parent) and smsMainListing (employee): SentMessageResponse rows. */
    private Object smsList(SchoolServer.Req r) {
        JsonArray data = new JsonArray();
        for (JsonObject m : visible(r, store.table("sms"), "sender", InboxHandler::sentTo)) {
            JsonObject div = store.first("divisions", "id", Store.s(m, "division"));
            JsonObject cls = store.first("classes", "id", Store.s(div, "classId"));
            JsonObject row = new JsonObject();
            row.add("id", m.get("id"));
            row.addProperty("message", Store.s(m, "message"));
            row.addProperty("created_at", Store.s(m, "created_at"));
            row.addProperty("message_type", Store.s(m, "message_type"));
            row.addProperty("senderName", Store.s(store.first("employees", "garnedorId", Store.s(m, "sender")), "name"));
            row.addProperty("is_classAlias", div != null ? Store.s(cls, "name") + " " + Store.s(div, "name") : "");
            row.addProperty("is_classDivisionId", Store.s(m, "division"));
            row.addProperty("receiver_group_type", Store.s(m, "receiver_group_type"));
            data.add(row);
        }
        return reply(data);
    }

    /** viewHomeWorkDetails_Android: the recipients of one homework, message or circular (hid). */
    private Object hmcDetails(SchoolServer.Req r) {
        JsonArray data = new JsonArray();
        JsonObject c = store.first("communications", "id", r.get("hid"));
        if (c != null) {
            for (JsonObject s : store.where("students", "school", Store.s(c, "school"))) {
                if (!reaches(c, s)) continue;
                JsonObject div = store.first("divisions", "id", Store.s(s, "classdivId"));
                JsonObject cls = store.first("classes", "id", Store.s(div, "classId"));
                JsonObject row = new JsonObject();
                row.addProperty("is_className", Store.s(cls, "name"));
                row.addProperty("is_classAlias", Store.s(cls, "name") + " " + Store.s(div, "name"));
                row.addProperty("is_group_type", Store.s(c, "grouptype"));
                row.addProperty("is_notification_type", Store.s(c, "kind"));
                row.addProperty("studentname", Store.s(s, "name"));
                data.add(row);
            }
        }
        return reply(data);
    }

    /** smsDetails: one row per recipient of SMS mainSmsId. */
    private Object smsDetails(SchoolServer.Req r) {
        JsonArray data = new JsonArray();
        JsonObject m = store.first("sms", "id", r.get("mainSmsId"));
        if (m != null && m.get("recipients") != null) {
            int n = 0;
            for (JsonElement e : m.getAsJsonArray("recipients")) {
                JsonObject to = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("fid", ++n);
                row.addProperty("id", n);
                row.addProperty("schoolCode", Store.s(m, "school"));
                row.addProperty("mainSmsId", Store.s(m, "id"));
                row.addProperty("sms_sender", Store.s(m, "sender"));
                row.addProperty("senderName", Store.s(store.first("employees", "garnedorId", Store.s(m, "sender")), "name"));
                row.addProperty("message", Store.s(m, "message"));
                row.addProperty("sms_status", Store.s(to, "status"));
                row.addProperty("message_type", Store.s(m, "message_type"));
                row.addProperty("receiver_group_type", Store.s(m, "receiver_group_type"));
                row.addProperty("created_at", Store.s(m, "created_at"));
                row.addProperty("receiverMobileNo", Store.s(to, "mobile"));
                row.addProperty("receiverName", Store.s(to, "name"));
                row.addProperty("garnedor_id", Store.s(to, "garnedor_id"));
                data.add(row);
            }
        }
        JsonObject reply = reply(data);
        reply.addProperty("principal", false);
        return reply;
    }
}
