// Part of the stand-in school server (stubs/), not of the app.
package school.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Attendance (NewClassGroupAttendanceActivity and the screens it opens, NewTermListActivity,
 * ParentNewAttendanceActivity): class groups and divisions a teacher marks, the day's listing,
 * saving the marks, the SMS to parents of absent students, terms, and the parent's month view. Marks are
 * rows of "dailyAttendance" (school, classDivisionId, date, garnedorId, attendance); seeded past
 * days and the teacher's saves live in that one table.
 */
final class AttendanceHandler {

    private final SchoolServer server;
    private final Store store;

    private AttendanceHandler(SchoolServer server) {
        this.server = server;
        this.store = server.store;
    }

    static void register(SchoolServer server) {
        AttendanceHandler h = new AttendanceHandler(server);
        server.route("hmcs_angular_api/public/api/classGroupList", h::classGroupList);
        server.route("schoolAdminApi/public/api/divisionByClassGroup", h::divisionsByClassGroup);
        server.route("schoolAdminApi/public/api/attendance/listing", h::listing);
        server.route("public/api/attendance/addUpdate", h::addUpdate);
        server.route("public/api/attendance/addUpdateMonthlyTermlyCount", h::monthlyTermlyCount);
        server.route("schoolAdminApi/public/api/attendance/sendSMS", h::sendSms);
        server.route("schoolAdminApi/public/api/attendance/classgroupWiseTerm", h::terms);
        server.route("schoolAdminApi/public/api/attendance/parentSideDetailMonthlyAttendance", h::parentMonth);
    }

    /** Every student: the seeded parents' children and their classmates. */
    private List<JsonObject> students(String school) {
        List<JsonObject> rows = new ArrayList<>(store.where("students", "school", school));
        rows.addAll(store.where("classmates", "school", school));
        return rows;
    }

    private static boolean contains(JsonObject row, String key, String value) {
        JsonElement list = row.get(key);
        if (list == null || !list.isJsonArray()) return false;
        for (JsonElement e : list.getAsJsonArray()) {
            if (e.getAsString().equals(value)) return true;
        }
        return false;
    }

    /** The class group of a class (by "classIds" of the group), or null. */
    private JsonObject groupOfClass(String school, String classId) {
        for (JsonObject g : store.where("classGroups", "school", school)) {
            if (contains(g, "classIds", classId)) return g;
        }
        return null;
    }

    /** Whether the employee is a school admin, super user or principal (who see every class group). */
    private boolean admin(String school, String garnedorId) {
        String role = Store.s(store.first("employees", "school", school, "garnedorId", garnedorId), "spec_role");
        return role.equalsIgnoreCase("School admin") || role.equalsIgnoreCase("super user") || role.equalsIgnoreCase("principal");
    }

    /** getClassGroupList: the class groups of the session's school this employee teaches (an admin: all). */
    private Object classGroupList(SchoolServer.Req r) {
        JsonObject session = store.session(r);
        if (session == null) return AuthHandler.invalidSession();
        String school = Store.s(session, "school");
        JsonArray data = new JsonArray();
        for (JsonObject g : store.where("classGroups", "school", school)) {
            if (!contains(g, "teachers", r.get("garnedorId")) && !admin(school, r.get("garnedorId"))) continue;
            JsonObject o = new JsonObject();
            o.add("gid", g.get("classGroupId"));
            o.add("classGroupId", g.get("classGroupId"));
            o.addProperty("classGroupName", Store.s(g, "classGroupName"));
            o.addProperty("academic_year", Store.s(session, "academicYear"));
            o.addProperty("employee_role_id", r.get("role"));
            o.addProperty("garnedor_id", r.get("garnedorId"));
            o.addProperty("school_code", school);
            data.add(o);
        }
        JsonObject reply = AuthHandler.status(true, data.isEmpty() ? "No class group found" : "Class groups");
        reply.add("data", data);
        return reply;
    }

    /** getDivisionsByClassGroup: classGroup is "id|name"; the divisions of the group's classes. */
    private Object divisionsByClassGroup(SchoolServer.Req r) {
        JsonObject session = store.session(r);
        if (session == null) return AuthHandler.invalidSession();
        String school = Store.s(session, "school");
        String groupId = r.get("classGroup").split("\\|", -1)[0];
        JsonObject group = store.first("classGroups", "school", school, "classGroupId", groupId);
        JsonArray divisions = new JsonArray();
        if (group != null) {
            for (JsonObject cls : store.where("classes", "school", school)) {
                if (!contains(group, "classIds", Store.s(cls, "id"))) continue;
                for (JsonObject div : store.where("divisions", "classId", Store.s(cls, "id"))) {
                    JsonObject d = new JsonObject();
                    d.addProperty("daid", Integer.parseInt(Store.s(div, "id")));
                    d.addProperty("classId", Store.s(cls, "id"));
                    d.addProperty("classDivisionId", Store.s(div, "id"));
                    d.addProperty("className", Store.s(cls, "name"));
                    d.addProperty("classGroupId", groupId);
                    d.addProperty("classGroupName", Store.s(group, "classGroupName"));
                    d.addProperty("classAliase", Store.s(cls, "name") + " " + Store.s(div, "name"));
                    d.addProperty("school_code", school);
                    d.addProperty("garnedor_id", r.get("garnedorId"));
                    d.addProperty("current_classGroupId", groupId);
                    d.addProperty("employee_role_id", r.get("role"));
                    d.addProperty("academic_year", Store.s(session, "academicYear"));
                    divisions.add(d);
                }
            }
        }
        JsonObject details = new JsonObject();
        details.add("divison", divisions);
        JsonArray classDetails = new JsonArray();
        classDetails.add(details);
        JsonObject reply = new JsonObject();
        reply.add("classdetails", classDetails);
        return reply;
    }

    /** getAttendanceListing: every student of the division with the day's saved mark, else "P". */
    private Object listing(SchoolServer.Req r) {
        JsonObject session = store.session(r);
        if (session == null) return AuthHandler.invalidSession();
        String school = Store.s(session, "school");
        String divisionId = r.get("classDivisionId");
        String date = r.get("date");
        JsonObject div = store.first("divisions", "id", divisionId);
        JsonObject cls = store.first("classes", "id", Store.s(div, "classId"));
        JsonObject group = groupOfClass(school, Store.s(cls, "id"));
        JsonArray rows = new JsonArray();
        int roll = 0;
        for (JsonObject s : store.divisionStudents(school, divisionId)) {
            JsonObject mark = store.first("dailyAttendance", "school", school, "classDivisionId", divisionId,
                    "date", date, "garnedorId", Store.s(s, "garnedorId"));
            JsonObject o = new JsonObject();
            o.addProperty("intellinectid", Store.s(s, "garnedorId"));
            o.addProperty("rollNo", String.valueOf(++roll));
            o.addProperty("name", Store.s(s, "name"));
            o.addProperty("attendance", mark == null ? "P" : Store.s(mark, "attendance"));
            o.addProperty("school_code", school);
            o.addProperty("current_user_garnedor_id", r.get("garnedorId"));
            o.addProperty("class_division_id", divisionId);
            o.addProperty("current_date", date);
            o.addProperty("class_id", Store.s(cls, "id"));
            o.addProperty("class_group_id", Store.s(group, "classGroupId"));
            o.addProperty("academic_year", Store.s(session, "academicYear"));
            o.addProperty("classAliase", r.get("classAliase"));
            rows.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("academicYear", Store.s(session, "academicYear"));
        data.addProperty("classAliase", r.get("classAliase"));
        data.addProperty("classDivisionId", divisionId);
        data.addProperty("classGroupId", Store.s(group, "classGroupId"));
        data.addProperty("classGroupName", Store.s(group, "classGroupName"));
        data.addProperty("classId", Store.s(cls, "id"));
        data.addProperty("className", Store.s(cls, "name"));
        data.addProperty("date", date);
        data.add("attendance", rows);
        boolean found = !rows.isEmpty();
        JsonObject reply = AuthHandler.status(found, found ? "Attendance listing" : "No student found in this division");
        reply.add("data", data);
        return reply;
    }

    /** addUpdateAttendance: upserts each student's mark for the division and date. */
    private Object addUpdate(SchoolServer.Req r) {
        JsonObject session = store.session(r);
        if (session == null) return AuthHandler.invalidSession();
        String school = Store.s(session, "school");
        String divisionId = r.get("classDivisionId");
        String date = r.get("date");
        JsonArray marks = JsonParser.parseString(r.get("attendance").isEmpty() ? "[]" : r.get("attendance")).getAsJsonArray();
        if (divisionId.isEmpty() || date.isEmpty() || marks.isEmpty()) {
            return AuthHandler.status(false, "Nothing to save");
        }
        for (JsonElement e : marks) {
            JsonObject m = e.getAsJsonObject();
            JsonObject row = store.upsert("dailyAttendance", "school", school, "classDivisionId", divisionId,
                    "date", date, "garnedorId", Store.s(m, "intellinectid"));
            row.addProperty("attendance", Store.s(m, "attendance"));
            row.addProperty("markedBy", r.get("garnedorId"));
        }
        return AuthHandler.status(true, "Attendance saved successfully");
    }

    /**
     * addUpdateMonthlyTermlyCount: the month and term counts are computed from the day marks when
     * read, so there is nothing to recompute; answers as the real server does.
     */
    private Object monthlyTermlyCount(SchoolServer.Req r) {
        JsonObject session = store.session(r);
        if (session == null) return AuthHandler.invalidSession();
        return AuthHandler.status(true, "Monthly and termly count updated");
    }

    /** sendAttendanceSms: a message to each parent mobile of the students absent that day. */
    private Object sendSms(SchoolServer.Req r) {
        JsonObject session = store.session(r);
        if (session == null) return AuthHandler.invalidSession();
        String school = Store.s(session, "school");
        int sent = 0;
        for (JsonObject mark : store.where("dailyAttendance", "school", school,
                "classDivisionId", r.get("classDivisionId"), "date", r.get("date"), "attendance", "A")) {
            for (JsonObject s : students(school)) {
                if (!Store.s(s, "garnedorId").equals(Store.s(mark, "garnedorId"))) continue;
                for (String key : new String[] {"fatherMobile", "motherMobile"}) {
                    String mobile = Store.s(s, key);
                    if (mobile.isEmpty()) continue;
                    server.sendSms(mobile, school, "Dear parent, " + Store.s(s, "name")
                            + " is absent from school today (" + r.get("date") + ").");
                    sent++;
                }
            }
        }
        return AuthHandler.status(true, sent == 0 ? "No absent students" : "SMS sent to " + sent + " parents");
    }

    /** getClassGroupTermAttendance: the terms of the school's academic year. */
    private Object terms(SchoolServer.Req r) {
        JsonObject session = store.session(r);
        if (session == null) return AuthHandler.invalidSession();
        JsonArray items = new JsonArray();
        List<JsonObject> rows = store.where("terms", "school", Store.s(session, "school"),
                "academicYear", Store.s(session, "academicYear"));
        rows.sort(Comparator.comparing(t -> Store.s(t, "startDate")));
        for (JsonObject t : rows) items.add(Store.copy(t, "school", "academicYear"));
        JsonObject data = new JsonObject();
        data.add("items", items);
        JsonObject reply = AuthHandler.status(!items.isEmpty(), items.isEmpty() ? "Term not available." : "Terms");
        reply.add("data", data);
        return reply;
    }

    /**
     * getParentMonthlyAttendanceDetails: the child's marks by month, with each month's counts: the
     * months of the academic year's terms so far (with or without marks) and any other month marked.
     */
    private Object parentMonth(SchoolServer.Req r) {
        JsonObject session = store.session(r);
        if (session == null) return AuthHandler.invalidSession();
        Map<String, List<JsonObject>> months = new TreeMap<>();
        for (JsonObject t : store.where("terms", "school", Store.s(session, "school"), "academicYear", Store.s(session, "academicYear"))) {
            YearMonth end = YearMonth.parse(Store.s(t, "endDate").substring(0, 7));
            for (YearMonth m = YearMonth.parse(Store.s(t, "startDate").substring(0, 7)); !m.isAfter(end) && !m.isAfter(YearMonth.now()); m = m.plusMonths(1)) {
                months.putIfAbsent(m.toString(), new ArrayList<>());
            }
        }
        for (JsonObject mark : store.where("dailyAttendance", "school", Store.s(session, "school"),
                "classDivisionId", r.get("classDivisionId"), "garnedorId", r.get("intellinectid"))) {
            months.computeIfAbsent(Store.s(mark, "date").substring(0, 7), k -> new ArrayList<>()).add(mark);
        }
        JsonArray monthly = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> e : months.entrySet()) {
            LocalDate first = LocalDate.parse(e.getKey() + "-01");
            Map<String, Integer> counts = new TreeMap<>();
            JsonArray days = new JsonArray();
            e.getValue().sort(Comparator.comparing(m -> Store.s(m, "date")));
            for (JsonObject m : e.getValue()) {
                counts.merge(Store.s(m, "attendance").toUpperCase(Locale.ROOT), 1, Integer::sum);
                JsonObject day = new JsonObject();
                day.addProperty("is_date", Store.s(m, "date"));
                day.addProperty("is_attendance", Store.s(m, "attendance"));
                days.add(day);
            }
            JsonObject month = new JsonObject();
            month.addProperty("year", String.valueOf(first.getYear()));
            month.addProperty("month", String.valueOf(first.getMonthValue()));
            month.addProperty("monthName", first.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH));
            month.addProperty("totalPresentDays", counts.getOrDefault("P", 0));
            month.addProperty("totalHalfDays", counts.getOrDefault("HD", 0));
            month.addProperty("totalExtraCurricularDays", counts.getOrDefault("E", 0));
            month.addProperty("totalOtherDays", counts.getOrDefault("O", 0));
            month.addProperty("totalAbsentDays", counts.getOrDefault("A", 0));
            month.addProperty("totalSickLeaves", counts.getOrDefault("S", 0));
            month.addProperty("totalWeeklyoff", counts.getOrDefault("W", 0));
            month.addProperty("totalHoliday", counts.getOrDefault("H", 0));
            month.add("dateAttendanceDetails", days);
            monthly.add(month);
        }
        JsonObject data = new JsonObject();
        data.add("monthlyAttendance", monthly);
        JsonObject reply = AuthHandler.status(true, "Monthly attendance");
        reply.add("data", data);
        return reply;
    }
}
