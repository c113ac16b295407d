package school.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

/**
 * Part of the stand-in school server: timetables per class-division and a teacher's
 * class-divisions, leave types and the employee's leave applications.
 * Timetables, teaching assignments and leave types are seeded; leaves are stored as added.
 */
final class TimetableHandler {

    private static final String[] DAYS = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};

    private final Store store;

    private TimetableHandler(SchoolServer server) {
        this.store = server.store;
    }

    static void register(SchoolServer server) {
        TimetableHandler h = new TimetableHandler(server);
        server.route("schoolAdminApi/public/api/timetableClassdiv", h::timetable);
        server.route("schoolAdminApi/public/api/teacherClassDiv", h::teacherClassDivisions);
        server.route("hrmAdminApi/public/api/leaveSetup/leaveTypeList", h::leaveTypes);
        server.route("hrmEmployeeApi/public/api/leave/addLeave", h::addLeave);
        server.route("hrmEmployeeApi/public/api/leave/leaveList", h::leaveList);
    }

    /**
     * getTimetableByClassDivision: one entry per day {dayname, <day>: periods} for the class and
     * division in the token's school. Without a timetable, "timtabArray" is a message text.
     */
    private Object timetable(SchoolServer.Req r) {
        JsonObject session = store.session(r);
        JsonArray days = new JsonArray();
        if (session != null) {
            for (String day : DAYS) {
                JsonObject row = store.first("timetables", "school", Store.s(session, "school"),
                        "classId", r.get("classId"), "divisionId", r.get("divisionId"), "day", day);
                if (row == null) continue;
                JsonObject entry = new JsonObject();
                entry.addProperty("dayname", day);
                entry.add(day, row.get("periods").deepCopy());
                days.add(entry);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("sucess", days.isEmpty() ? "false" : "true");
        if (days.isEmpty()) {
            reply.addProperty("timtabArray", session == null ? "Invalid or expired session token" : "No timetable found");
        } else {
            reply.add("timtabArray", days);
        }
        return reply;
    }

    /** getTeacherClassDivisions: the class-divisions the teacher (garnedorId) teaches in the token's school. */
    private Object teacherClassDivisions(SchoolServer.Req r) {
        JsonObject session = store.session(r);
        JsonArray rows = new JsonArray();
        JsonObject emp = session == null ? null
                : store.first("employees", "school", Store.s(session, "school"), "garnedorId", r.get("garnedorId"));
        if (emp != null) {
            String[] names = Store.s(emp, "name").split(" ");
            for (JsonObject a : store.where("teacherClasses", "employee", Store.s(emp, "garnedorId"))) {
                JsonObject div = store.first("divisions", "id", Store.s(a, "divisionId"));
                JsonObject cls = store.first("classes", "id", Store.s(div, "classId"));
                JsonObject row = new JsonObject();
                row.add("teacherId", emp.get("id"));
                row.addProperty("garnedor_id", Store.s(emp, "garnedorId"));
                row.addProperty("fname", names[0]);
                row.addProperty("mname", "");
                row.addProperty("lname", names.length > 1 ? names[names.length - 1] : "");
                row.addProperty("classId", Integer.parseInt(Store.s(cls, "id")));
                row.addProperty("className", Store.s(cls, "name"));
                row.addProperty("classDiv", Store.s(div, "id"));
                row.addProperty("classDivisionId", Store.s(div, "id"));
                row.addProperty("divisionName", Store.s(div, "name"));
                row.addProperty("academic_year", Store.s(session, "academicYear"));
                row.add("isClassTeacher", a.get("isClassTeacher"));
                rows.add(row);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("sucess", emp != null ? "true" : "false");
        if (emp == null) reply.addProperty("message", session == null ? "Invalid or expired session token" : "Unknown teacher");
        reply.add("TeachersSubjects", rows);
        return reply;
    }

    /** getLeaveTypeList: the leave types of the token's school. */
    private Object leaveTypes(SchoolServer.Req r) {
        JsonObject session = store.session(r);
        JsonArray types = new JsonArray();
        if (session != null) {
            for (JsonObject t : store.where("leaveTypes", "school", Store.s(session, "school"))) types.add(Store.copy(t, "school"));
        }
        JsonObject reply = AuthHandler.status(session != null, session != null ? "Leave types" : "Invalid or expired session token");
        reply.add("leaveTypeList", types);
        return reply;
    }

    /** addLeave: formdata (JSON text) becomes a pending leave application of its garnedorId. */
    private Object addLeave(SchoolServer.Req r) {
        JsonObject session = store.session(r);
        if (session == null) return AuthHandler.status(false, "Invalid or expired session token");
        JsonObject form = JsonParser.parseString(r.get("formdata")).getAsJsonObject();
        if (store.first("employees", "school", Store.s(session, "school"), "garnedorId", Store.s(form, "garnedorId")) == null) {
            return AuthHandler.status(false, "Unknown employee");
        }
        JsonObject leave = new JsonObject();
        leave.addProperty("school", Store.s(session, "school"));
        for (String key : new String[] {"garnedorId", "employee_name", "leaveType", "from_date", "to_date", "dayTypeId", "reason"}) {
            leave.addProperty(key, Store.s(form, key));
        }
        leave.addProperty("status", "0"); // pending; "1" = approved
        store.table("leaves").add(leave);
        return AuthHandler.status(true, "Leave applied successfully");
    }

    /** The list's date form, dd/MM/yyyy, of a yyyy-MM-dd date as the app posts it. */
    private static String listDate(String date) {
        String[] p = date.split("-");
        return p.length == 3 && p[0].length() == 4 ? p[2] + "/" + p[1] + "/" + p[0] : date;
    }

    /** getLeaveList: the employee's leave applications, newest first; status "0" pending, "1" approved. */
    private Object leaveList(SchoolServer.Req r) {
        JsonObject session = store.session(r);
        JsonArray leaves = new JsonArray();
        if (session != null) {
            List<JsonObject> rows = store.where("leaves", "school", Store.s(session, "school"), "garnedorId", r.get("garnedorId"));
            for (int i = rows.size() - 1; i >= 0; i--) {
                JsonObject row = rows.get(i);
                JsonObject out = new JsonObject();
                out.addProperty("from_date", listDate(Store.s(row, "from_date")));
                out.addProperty("to_date", listDate(Store.s(row, "to_date")));
                out.addProperty("reason", Store.s(row, "reason"));
                out.addProperty("status", Store.s(row, "status"));
                out.addProperty("expanded", false);
                leaves.add(out);
            }
        }
        JsonObject reply = AuthHandler.status(session != null, session != null ? "Leave list" : "Invalid or expired session token");
        reply.add("leaveList", leaves);
        return reply;
    }
}
