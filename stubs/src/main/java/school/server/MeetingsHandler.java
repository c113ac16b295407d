package school.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

/**
 * Part of the stand-in school server: online classes. Meetings are stored as employees
 * create them, per class-division (or "INTELLTA" for a staff meeting); a parent's createMeeting
 * joins the one running for the child's division, else answers that it has not started; joins
 * are recorded in "meetingJoins". The meeting server itself is an outside service: the join URLs
 * point at bigbluebutton/api/join on this server, a plain page naming the meeting.
 */
final class MeetingsHandler {

    private final SchoolServer server;
    private final Store store;

    private MeetingsHandler(SchoolServer server) {
        this.server = server;
        this.store = server.store;
    }

    static void register(SchoolServer server) {
        MeetingsHandler h = new MeetingsHandler(server);
        server.route("schoolAdminApi/public/api/createMeeting", h::createMeeting);
        server.route("/schoolAdminApi/public/api/currentMeetings", h::currentMeetings);
        server.route("/schoolAdminApi/public/api/insertCallDetails", h::insertCallDetails);
        server.route("bigbluebutton/api/join", h::joinPage);
    }

    private static JsonObject reply(boolean success, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("sucess", success);
        o.addProperty("Message", message);
        return o;
    }

    /**
     * createMeeting: an employee (garnedorId) starts a meeting of the group for classDivId, named
     * by meetingFor, and gets its moderator URL; a parent (garnedorId = the child's) joins the
     * group's meeting running for the child's division, or gets sucess=false.
     */
    private Object createMeeting(SchoolServer.Req r) {
        JsonObject session = store.session(r);
        if (session == null) return reply(false, "Invalid or expired session token");
        String school = Store.s(session, "school");
        JsonObject emp = store.first("employees", "school", school, "garnedorId", r.get("garnedorId"));
        if (emp != null) {
            JsonObject meeting = new JsonObject();
            meeting.addProperty("id", store.table("meetings").size() + 1);
            meeting.addProperty("school", school);
            meeting.addProperty("classDivId", r.get("classDivId"));
            meeting.addProperty("groupType", r.get("group"));
            meeting.addProperty("meetingFor", r.get("meetingFor"));
            meeting.addProperty("CreatedBy", Store.s(emp, "name"));
            meeting.addProperty("creator", Store.s(emp, "garnedorId"));
            meeting.addProperty("Mpassword", "mp" + UUID.randomUUID().toString().substring(0, 8));
            meeting.addProperty("APassword", "ap" + UUID.randomUUID().toString().substring(0, 8));
            meeting.addProperty("academicYear", Store.s(session, "academicYear"));
            store.table("meetings").add(meeting);
            return join(meeting, emp, "Mpassword", "Meeting started");
        }
        JsonObject student = store.first("students", "school", school, "garnedorId", r.get("garnedorId"));
        if (student == null) return reply(false, "Unknown user");
        List<JsonObject> running = store.where("meetings", "school", school, "groupType", r.get("group"),
                "classDivId", Store.s(student, "classdivId"));
        if (running.isEmpty()) return reply(false, "The meeting has not started yet");
        return join(running.get(running.size() - 1), student, "APassword", "Joined");
    }

    /** Records the join and answers with the meeting's join URL (moderator or attendee password). */
    private JsonObject join(JsonObject meeting, JsonObject who, String passwordKey, String message) {
        JsonObject call = new JsonObject();
        call.add("meetingId", meeting.get("id"));
        call.addProperty("garnedorId", Store.s(who, "garnedorId"));
        call.addProperty("name", Store.s(who, "name"));
        store.table("meetingJoins").add(call);
        JsonObject o = reply(true, message);
        String url = server.url() + "bigbluebutton/api/join?meetingID=" + Store.s(meeting, "id")
                + "&fullName=" + URLEncoder.encode(Store.s(who, "name"), StandardCharsets.UTF_8)
                + "&password=" + Store.s(meeting, passwordKey);
        o.addProperty("meetingUrl", url);
        o.addProperty("joinUrl", url);
        return o;
    }

    /** getCurrentMeetings: the meetings running in the token's school. */
    private Object currentMeetings(SchoolServer.Req r) {
        JsonObject session = store.session(r);
        if (session == null) return reply(false, "Invalid or expired session token");
        JsonArray rows = new JsonArray();
        for (JsonObject m : store.where("meetings", "school", Store.s(session, "school"))) {
            JsonObject row = Store.copy(m, "school", "creator");
            row.addProperty("schoolCode", Store.s(m, "school"));
            rows.add(row);
        }
        JsonObject o = reply(!rows.isEmpty(), rows.isEmpty() ? "No meeting is running" : "Current meetings");
        o.add("meetings", rows);
        return o;
    }

    /** insertCallDetails: an employee joins a running meeting by its id and passwords. */
    private Object insertCallDetails(SchoolServer.Req r) {
        JsonObject session = store.session(r);
        if (session == null) return reply(false, "Invalid or expired session token");
        String school = Store.s(session, "school");
        JsonObject meeting = store.first("meetings", "school", school, "id", r.get("meetingId"),
                "Mpassword", r.get("Mpassword"));
        JsonObject emp = store.first("employees", "school", school, "garnedorId", r.get("garnedorId"));
        if (meeting == null || emp == null) return reply(false, "No meeting is there");
        return join(meeting, emp, "Mpassword", "Joined");
    }

    /** The stand-in meeting page: names the meeting and who joins it, or says there is none. */
    private Object joinPage(SchoolServer.Req r) {
        JsonObject meeting = store.first("meetings", "id", r.get("meetingID"));
        String body;
        if (meeting == null || !(r.get("password").equals(Store.s(meeting, "Mpassword"))
                || r.get("password").equals(Store.s(meeting, "APassword")))) {
            body = "<h1>No such meeting</h1>";
        } else {
            JsonObject div = store.first("divisions", "id", Store.s(meeting, "classDivId"));
            JsonObject cls = div == null ? null : store.first("classes", "id", Store.s(div, "classId"));
            String group = cls == null ? "Staff meeting" : "Class " + Store.s(cls, "name") + " " + Store.s(div, "name");
            boolean moderator = r.get("password").equals(Store.s(meeting, "Mpassword"));
            body = "<h1>" + html(Store.s(meeting, "meetingFor")) + "</h1><p>" + html(group)
                    + ", started by " + html(Store.s(meeting, "CreatedBy")) + "</p><p>" + html(r.get("fullName"))
                    + " joined as " + (moderator ? "moderator" : "attendee") + "</p>";
        }
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Online class</title></head><body>"
                + body + "</body></html>";
        return new SchoolServer.Raw("text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
