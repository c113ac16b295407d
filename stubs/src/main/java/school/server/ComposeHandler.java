// Part of the stand-in school server (the real one can't be had here).
package school.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Compose (the employee inbox's Fragment_Compose and its senders): the teacher's pickers
 * (communication types, classes, divisions, students, subjects, staff, receiver groups, SMS
 * templates) and the sends. Homework, messages and circulars go into "communications", SMS into
 * "sms" with their recipients and out through the server's SMS outbox: the tables the inbox reads.
 * Each SMS sent (one per recipient) comes off the school's seeded "smsBalance".
 */
final class ComposeHandler {

    private static final String API = "hmcs_angular_api/public/api/";

    private final SchoolServer server;
    private final Store store;

    private ComposeHandler(SchoolServer server) {
        this.server = server;
        this.store = server.store;
    }

    static void register(SchoolServer s) {
        ComposeHandler h = new ComposeHandler(s);
        s.route(API + "communctionTypeList", h::communicationTypes);
        s.route(API + "AllClass", h::classes);
        s.route(API + "divisionByClasses", h::divisions);
        s.route(API + "studentListing", h::students);
        s.route("TestApi/public/api/subjectDetails", h::subjects);
        s.route(API + "saveHomeWork_Android", r -> h.save(r, "homework"));
        s.route(API + "saveMessage_Android", r -> h.save(r, "message"));
        s.route(API + "saveCircular_Android", r -> h.save(r, "circular"));
        s.route(API + "notificationdemo", h::notification);
        s.route(API + "receiverType", h::receiverTypes);
        s.route(API + "nonteachingList", h::nonTeaching);
        s.route(API + "smsTempleteList", h::templates);
        s.route(API + "sendSMS_android", h::sendSms);
        s.route(API + "sendSMSToMobile", h::sendToPrincipal);
    }

    private static List<String> list(String value) {
        List<String> out = new ArrayList<>();
        for (String v : value.split("\\s*,\\s*")) if (!v.isEmpty()) out.add(v);
        return out;
    }

    private static JsonObject ok(String key, JsonArray data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", true);
        reply.add(key, data);
        return reply;
    }

    private String school(SchoolServer.Req r) {
        return r.get("schoolCode", "schoolcode");
    }

    private Object communicationTypes(SchoolServer.Req r) {
        JsonArray data = new JsonArray();
        for (String type : new String[] {"Homework", "Message", "Circular", "SMS"}) {
            JsonObject t = new JsonObject();
            t.addProperty("type", type);
            data.add(t);
        }
        return ok("communicationData", data);
    }

    /** One division as the compose models name it (classAliase "5th A"). */
    private JsonObject division(JsonObject div) {
        JsonObject cls = store.first("classes", "id", Store.s(div, "classId"));
        JsonObject group = null;
        for (JsonObject g : store.table("classGroups")) {
            if (g.has("classIds") && g.get("classIds").toString().contains("\"" + Store.s(div, "classId") + "\"")) group = g;
        }
        JsonObject row = new JsonObject();
        row.addProperty("classId", Integer.valueOf(Store.s(div, "classId")));
        row.addProperty("className", Store.s(cls, "name"));
        row.addProperty("classGroupId", group != null ? group.get("classGroupId").getAsInt() : 0);
        row.addProperty("classGroupName", Store.s(group, "classGroupName"));
        row.addProperty("classDivisionId", Store.s(div, "id"));
        row.addProperty("classAliase", Store.s(cls, "name") + " " + Store.s(div, "name"));
        return row;
    }

    /** AllClass: the school's classes, one entry each (classAliase = the class's name). */
    private Object classes(SchoolServer.Req r) {
        JsonArray classes = new JsonArray();
        for (JsonObject cls : store.where("classes", "school", school(r))) {
            JsonObject row = new JsonObject();
            row.addProperty("classId", Integer.valueOf(Store.s(cls, "id")));
            row.addProperty("className", Store.s(cls, "name"));
            row.addProperty("classGroupId", 0);
            row.addProperty("classGroupName", "");
            row.addProperty("classDivisionId", "");
            row.addProperty("classAliase", Store.s(cls, "name"));
            classes.add(row);
        }
        JsonObject entry = new JsonObject();
        entry.add("classes", classes);
        JsonArray data = new JsonArray();
        data.add(entry);
        return ok("data", data);
    }

    /** divisionByClasses: the divisions of each class in classValue. */
    private Object divisions(SchoolServer.Req r) {
        JsonArray data = new JsonArray();
        for (String classId : list(r.get("classValue"))) {
            JsonArray divs = new JsonArray();
            for (JsonObject div : store.where("divisions", "classId", classId)) divs.add(division(div));
            JsonObject entry = new JsonObject();
            entry.addProperty("classId", classId);
            entry.add("divison", divs);
            data.add(entry);
        }
        return ok("data", data);
    }

    /** The pupils of a division: the parents' children and their classmates. */
    private List<JsonObject> pupils(String divisionId) {
        List<JsonObject> out = new ArrayList<>(store.where("students", "classdivId", divisionId));
        out.addAll(store.where("classmates", "classdivId", divisionId));
        return out;
    }

    private JsonObject pupil(String garnedorId) {
        JsonObject s = store.first("students", "garnedorId", garnedorId);
        return s != null ? s : store.first("classmates", "garnedorId", garnedorId);
    }

    /** studentListing: the students of each division in classDivId. */
    private Object students(SchoolServer.Req r) {
        JsonArray details = new JsonArray();
        for (String divId : list(r.get("classDivId"))) {
            JsonObject div = store.first("divisions", "id", divId);
            if (div == null) continue;
            JsonArray rows = new JsonArray();
            for (JsonObject s : pupils(divId)) {
                JsonObject row = division(div);
                String[] name = Store.s(s, "name").split(" ", 2);
                row.addProperty("studentFName", name[0]);
                row.addProperty("studentMName", "");
                row.addProperty("studentLName", name.length > 1 ? name[1] : "");
                row.addProperty("intellinectid", Store.s(s, "garnedorId"));
                rows.add(row);
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("classDivId", divId);
            entry.add("divison", rows);
            details.add(entry);
        }
        return ok("studentDetials", details);
    }

    /** subjectDetails: a top-level array of the school's seeded subjects. */
    private Object subjects(SchoolServer.Req r) {
        JsonArray data = new JsonArray();
        for (JsonObject s : store.where("subjects", "school", school(r))) data.add(Store.copy(s, "school"));
        return data;
    }

    /** saveHomeWork/saveMessage/saveCircular_Android: one communication, to class, division or students. */
    private Object save(SchoolServer.Req r, String kind) {
        List<JsonObject> rows = store.table("communications");
        int id = 1;
        for (JsonObject c : rows) id = Math.max(id, c.get("id").getAsInt() + 1);
        JsonObject c = new JsonObject();
        c.addProperty("id", id);
        c.addProperty("school", school(r));
        c.addProperty("kind", kind);
        c.addProperty("grouptype", r.get("grouptype"));
        c.addProperty("title", r.get("title"));
        c.addProperty("subject", r.get("subject"));
        c.addProperty("message", r.get("message"));
        c.addProperty("sender", r.get("is_entry_by"));
        c.addProperty("createdAt", LocalDateTime.now().toString().replace('T', ' ').substring(0, 19));
        c.addProperty("class", r.get("class"));
        c.addProperty("division", r.get("division"));
        c.addProperty("student", r.get("GarnedorId"));
        // The uploaded files (multipart parts "attachments"), served like the journal's at path/name.
        JsonArray attachments = new JsonArray();
        for (JournalHandler.Part file : JournalHandler.parts(r, "attachments")) {
            String path = "files/inbox/" + id;
            server.uploads.put(path + "/" + file.name(), new SchoolServer.Raw(SchoolServer.type(file.name()), file.bytes()));
            JsonObject a = new JsonObject();
            a.addProperty("name", file.name());
            a.addProperty("path", path);
            attachments.add(a);
        }
        c.add("attachments", attachments);
        rows.add(c);
        JsonObject reply = new JsonObject();
        reply.addProperty("success", true);
        reply.addProperty("HMCId", String.valueOf(id));
        return reply;
    }

    /** notificationdemo: the push that would go to the recipients' devices, recorded. */
    private Object notification(SchoolServer.Req r) {
        JsonObject c = store.first("communications", "id", r.get("hmcId"));
        JsonObject n = new JsonObject();
        n.addProperty("school", school(r));
        n.addProperty("hmcId", r.get("hmcId"));
        n.addProperty("title", Store.s(c, "title"));
        store.table("notifications").add(n);
        JsonObject reply = new JsonObject();
        reply.addProperty("success", true);
        return reply;
    }

    private Object receiverTypes(SchoolServer.Req r) {
        JsonArray data = new JsonArray();
        String[][] types = {{"student", "Students"}, {"teaching", "Teaching Staff"}, {"nonteaching", "Non Teaching Staff"}, {"mobile", "Mobile Numbers"}};
        for (String[] t : types) {
            JsonObject row = new JsonObject();
            row.addProperty("receiver_group_type", t[0]);
            row.addProperty("displayName", t[1]);
            data.add(row);
        }
        return ok("ReceiverType", data);
    }

    private static boolean teaching(JsonObject e) {
        return Store.s(e, "role").equalsIgnoreCase("Teacher");
    }

    /** nonteachingList: the school's staff who don't teach (ProfileHandler answers teacherList). */
    private Object nonTeaching(SchoolServer.Req r) {
        JsonArray data = new JsonArray();
        for (JsonObject e : store.where("employees", "school", school(r))) {
            if (teaching(e)) continue;
            JsonObject row = new JsonObject();
            row.addProperty("intellinect_id", Store.s(e, "garnedorId"));
            row.addProperty("full_name", Store.s(e, "name"));
            row.addProperty("mob_no", Store.s(e, "mobile"));
            data.add(row);
        }
        JsonObject reply = ok("data", data);
        reply.addProperty("message", data.size() > 0 ? "" : "No record found");
        return reply;
    }

    private Object templates(SchoolServer.Req r) {
        JsonArray data = new JsonArray();
        for (JsonObject t : store.where("smsTemplates", "school", school(r))) data.add(Store.copy(t, "school"));
        return ok("data", data);
    }

    private static JsonObject recipient(String garnedorId, String mobile, String name) {
        JsonObject to = new JsonObject();
        to.addProperty("garnedor_id", garnedorId);
        to.addProperty("mobile", mobile);
        to.addProperty("name", name);
        to.addProperty("status", "Delivered");
        return to;
    }

    /** sendSMS_android: the recipients the request names, by receiver group; one SMS row, sent to each. */
    private Object sendSms(SchoolServer.Req r) {
        String group = r.get("receiver_group_type");
        String school = school(r);
        List<String> ids = list(r.get("garnedorId"));
        JsonArray recipients = new JsonArray();
        if (group.equalsIgnoreCase("student")) {
            List<JsonObject> pupils = new ArrayList<>();
            if (!ids.isEmpty() && r.get("role").isEmpty()) {
                for (String id : ids) if (pupil(id) != null) pupils.add(pupil(id));
            } else {
                for (String div : list(r.get("division"))) pupils.addAll(pupils(div));
            }
            for (JsonObject s : pupils) recipients.add(recipient(Store.s(s, "garnedorId"), Store.s(s, "fatherMobile"), Store.s(s, "name")));
        } else if (group.equalsIgnoreCase("teaching") || group.equalsIgnoreCase("nonteaching")) {
            boolean individual = r.get("message_type").equals("individual");
            for (JsonObject e : store.where("employees", "school", school)) {
                if (teaching(e) == group.equalsIgnoreCase("teaching") && (!individual || ids.contains(Store.s(e, "garnedorId")))) {
                    recipients.add(recipient(Store.s(e, "garnedorId"), Store.s(e, "mobile"), Store.s(e, "name")));
                }
            }
        } else {
            for (String mobile : list(r.get("mobileNos"))) recipients.add(recipient("", mobile, ""));
        }
        JsonObject reply = new JsonObject();
        if (recipients.size() == 0 || r.get("message").isEmpty()) {
            reply.addProperty("success", "false");
            reply.add("message", new JsonArray());
            return reply;
        }
        List<JsonObject> rows = store.table("sms");
        int id = 1;
        for (JsonObject m : rows) id = Math.max(id, m.get("id").getAsInt() + 1);
        JsonObject m = new JsonObject();
        m.addProperty("id", id);
        m.addProperty("school", school);
        m.addProperty("message", r.get("message"));
        m.addProperty("message_type", r.get("message_type"));
        m.addProperty("receiver_group_type", group);
        m.addProperty("sender", r.get("sms_sender"));
        m.addProperty("created_at", LocalDateTime.now().toString().replace('T', ' ').substring(0, 19));
        m.addProperty("division", r.get("division"));
        m.addProperty("template_id", r.get("template_id"));
        m.add("recipients", recipients);
        rows.add(m);
        for (int i = 0; i < recipients.size(); i++) {
            server.sendSms(Store.s(recipients.get(i).getAsJsonObject(), "mobile"), school, r.get("message"));
        }
        JsonObject msg = new JsonObject();
        msg.addProperty("msg", "SMS sent");
        msg.addProperty("smsId", id);
        msg.addProperty("success", 1);
        reply.addProperty("success", "true");
        reply.addProperty("smsBalanceLeftCnt", balance(school));
        // SmsComposeHelper's sendSmsToNumbers reads SMSIndividualNumber (one object); the other sends read a list.
        boolean oneObject = r.get("message_type").equals("individual") && !r.get("mobileNos").isEmpty();
        if (oneObject) {
            reply.add("message", msg);
        } else {
            JsonArray list = new JsonArray();
            list.add(msg);
            reply.add("message", list);
        }
        return reply;
    }

    /** sendSMSToMobile: a copy of SMS smsId to the principal (the school's mobile). */
    private Object sendToPrincipal(SchoolServer.Req r) {
        JsonObject m = store.first("sms", "id", r.get("smsId"));
        JsonObject reply = new JsonObject();
        if (m == null) {
            reply.addProperty("success", false);
            return reply;
        }
        JsonObject school = store.first("schools", "code", Store.s(m, "school"));
        String mobile = Store.s(school, "mobile");
        m.getAsJsonArray("recipients").add(recipient("principal", mobile, "Principal"));
        server.sendSms(mobile, Store.s(m, "school"), Store.s(m, "message"));
        reply.addProperty("success", true);
        reply.addProperty("smsBalanceLeftCnt", balance(Store.s(m, "school")));
        return reply;
    }

    /** The school's seeded SMS balance less the SMS it has sent, one per recipient. */
    private int balance(String school) {
        int left = Integer.parseInt(Store.s(store.first("schools", "code", school), "smsBalance"));
        for (JsonObject m : store.where("sms", "school", school)) left -= m.has("recipients") ? m.getAsJsonArray("recipients").size() : 0;
        return left;
    }
}
