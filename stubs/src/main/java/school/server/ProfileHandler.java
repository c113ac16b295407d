package school.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

/**
 * Part of the stand-in school server: employee profiles (seeded "employeeProfiles") and their edits, a division's teachers,
 * the school profile and the day's digital summary (EMP_Teacher_Profile_New, TeacherListctivity,
 * SchoolProfile, DigitalSummary). Employees are seeded; the counts are computed from what the
 * store holds: inbox items ("communications"), sent SMS ("sms"), journal entries
 * ("journalEntries") and today's attendance marks ("dailyAttendance").
 */
final class ProfileHandler {

    private final Store store;

    private ProfileHandler(SchoolServer server) {
        this.store = server.store;
    }

    static void register(SchoolServer server) {
        ProfileHandler h = new ProfileHandler(server);
        server.route("schoolAdminApi/public/api/employeeProfile", h::employeeProfile);
        server.route("schoolAdminApi/public/api/updateEmployeeProfile", h::updateEmployeeProfile);
        server.route("hmcs_angular_api/public/api/teacherList", h::teacherList);
        server.route("schoolAdminApi/public/api/schoolProfile", h::schoolProfile);
        server.route("schoolAdminApi/public/api/dashboardDetailsByDate", h::dashboardDetails);
    }

    /** getEmployeeProfile: the employee "GarnedorId" of the token's school, with their monthly counts. */
    private Object employeeProfile(SchoolServer.Req r) {
        JsonObject session = store.session(r);
        if (session == null) return AuthHandler.invalidSession();
        JsonObject emp = store.first("employees", "school", Store.s(session, "school"), "garnedorId", r.get("GarnedorId"));
        if (emp == null) return AuthHandler.status(false, "Employee not found");
        JsonObject profile = store.first("employeeProfiles", "garnedorId", Store.s(emp, "garnedorId"));
        JsonObject d = new JsonObject();
        d.addProperty("EmployeeName", Store.s(emp, "name"));
        d.addProperty("ProfileImage", Store.s(emp, "profile").isEmpty() ? null : Store.s(emp, "profile")); // no photo: null
        d.addProperty("Address", Store.s(profile, "address"));
        d.addProperty("dateOfBirth", Store.s(profile, "dateOfBirth"));
        d.addProperty("email_id", Store.s(profile, "email"));
        d.addProperty("personal_email", Store.s(profile, "personal_email"));
        d.addProperty("mob_no", Store.s(emp, "mobile"));
        d.addProperty("Experience", Store.s(profile, "experience"));
        d.add("MonthDetails", monthDetails(Store.s(session, "school"), Store.s(emp, "garnedorId")));
        JsonArray details = new JsonArray();
        details.add(d);
        JsonObject reply = AuthHandler.status(true, "Employee profile");
        reply.add("empDetails", details);
        return reply;
    }

    /** updateEmployeeProfile: stores the personal email of the employee garnedorId. */
    private Object updateEmployeeProfile(SchoolServer.Req r) {
        JsonObject session = store.session(r);
        if (session == null) return AuthHandler.invalidSession();
        JsonObject emp = store.first("employees", "school", Store.s(session, "school"), "garnedorId", r.get("garnedorId"));
        if (emp == null) return AuthHandler.status(false, "Employee not found");
        store.upsert("employeeProfiles", "garnedorId", Store.s(emp, "garnedorId")).addProperty("personal_email", r.get("personal_emailId"));
        return AuthHandler.status(true, "Profile updated");
    }

    /**
     * getTeacherList: the teachers of a class-division. classDivId is the division id, or the
     * teacher-profile path's "divisionId|alias|groupId|class" key.
     */
    private Object teacherList(SchoolServer.Req r) {
        JsonObject session = store.session(r);
        if (session == null) return AuthHandler.invalidSession();
        String divisionId = r.get("classDivId").split("\\|", -1)[0];
        JsonArray data = new JsonArray();
        for (JsonObject a : store.where("teacherClasses", "divisionId", divisionId)) {
            JsonObject emp = store.first("employees", "school", Store.s(session, "school"), "garnedorId", Store.s(a, "employee"));
            if (emp == null) continue;
            JsonObject t = new JsonObject();
            t.addProperty("intellinect_id", Store.s(emp, "garnedorId"));
            t.addProperty("full_name", Store.s(emp, "name"));
            t.addProperty("mob_no", Store.s(emp, "mobile"));
            data.add(t);
        }
        JsonObject reply = AuthHandler.status(true, data.isEmpty() ? "No teacher found" : "Teachers");
        reply.add("data", data);
        return reply;
    }

    /** getSchoolProfile: today's attendance per class group and per division, and the school's monthly counts. */
    private Object schoolProfile(SchoolServer.Req r) {
        JsonObject session = store.session(r);
        if (session == null) return AuthHandler.invalidSession();
        String school = Store.s(session, "school");
        String today = LocalDate.now().toString();
        JsonArray groups = new JsonArray();
        for (JsonObject g : store.where("classGroups", "school", school)) {
            int[] counts = new int[3];
            for (JsonObject div : divisions(school, g)) add(counts, attendance(school, Store.s(div, "id"), today));
            JsonObject o = new JsonObject();
            o.addProperty("classGroupName", Store.s(g, "classGroupName"));
            putCounts(o, counts);
            groups.add(o);
        }
        JsonArray divisions = new JsonArray();
        for (JsonObject cls : store.where("classes", "school", school)) {
            for (JsonObject div : store.where("divisions", "classId", Store.s(cls, "id"))) {
                JsonObject o = new JsonObject();
                o.addProperty("class_division", Store.s(cls, "name") + " " + Store.s(div, "name"));
                putCounts(o, attendance(school, Store.s(div, "id"), today));
                divisions.add(o);
            }
        }
        JsonObject details = new JsonObject();
        details.add("attendanceClassgroupDetails", groups);
        details.add("attendanceClassDivisionDetails", divisions);
        details.add("MonthDetails", monthDetails(school, null));
        JsonArray schoolDetails = new JsonArray();
        schoolDetails.add(details);
        JsonObject reply = AuthHandler.status(true, "School profile");
        reply.add("schoolDetails", schoolDetails);
        return reply;
    }

    /**
     * getDashboardDetailsByDate: a top-level array of one {Class[], Classgroup[]}: the homework,
     * messages, circulars and SMS created on dateVal, per class and per class group that had any,
     * with their number of students. A day with nothing sent gives two empty lists.
     */
    private Object dashboardDetails(SchoolServer.Req r) {
        JsonObject session = store.session(r);
        if (session == null) return AuthHandler.invalidSession();
        String school = Store.s(session, "school");
        String date = r.get("dateVal");
        JsonArray classes = new JsonArray();
        List<String> activeClasses = new ArrayList<>();
        for (JsonObject cls : store.where("classes", "school", school)) {
            String classId = Store.s(cls, "id");
            int[] c = itemCounts(school, null, date, classId);
            if (c[0] + c[1] + c[2] + c[3] == 0) continue;
            activeClasses.add(classId);
            JsonObject o = new JsonObject();
            o.addProperty("classId", Integer.parseInt(classId));
            o.addProperty("className", Store.s(cls, "name"));
            putItemCounts(o, c, students(school, classId));
            classes.add(o);
        }
        JsonArray groups = new JsonArray();
        for (JsonObject g : store.where("classGroups", "school", school)) {
            int[] sum = new int[4];
            int students = 0;
            boolean active = false;
            for (JsonElement id : g.getAsJsonArray("classIds")) {
                int[] c = itemCounts(school, null, date, id.getAsString());
                for (int i = 0; i < 4; i++) sum[i] += c[i];
                students += students(school, id.getAsString());
                active |= activeClasses.contains(id.getAsString());
            }
            if (!active) continue;
            JsonObject o = new JsonObject();
            o.add("classGroupId", g.get("classGroupId"));
            o.addProperty("group_name", Store.s(g, "classGroupName"));
            o.addProperty("accademicYear", Store.s(session, "academicYear"));
            o.add("clgrpid", g.get("classGroupId"));
            putItemCounts(o, sum, students);
            groups.add(o);
        }
        JsonObject day = new JsonObject();
        day.add("Class", classes);
        day.add("Classgroup", groups);
        JsonArray reply = new JsonArray();
        reply.add(day);
        return reply;
    }

    /**
     * Per month ("monthname": the month's full name) the homework, messages, circulars, notes and
     * SMS sent by the employee (or the whole school when sender is null), the notes being journal
     * entries: every month with any, and the current month, oldest first.
     */
    private JsonArray monthDetails(String school, String sender) {
        TreeSet<String> months = new TreeSet<>();
        months.add(YearMonth.now().toString());
        for (JsonObject c : store.where("communications", "school", school)) {
            if (sender == null || sender.equals(Store.s(c, "sender"))) months.add(month(Store.s(c, "createdAt")));
        }
        for (JsonObject m : store.where("sms", "school", school)) {
            if (sender == null || sender.equals(Store.s(m, "sender"))) months.add(month(Store.s(m, "created_at")));
        }
        for (JsonObject j : store.where("journalEntries", "school", school)) {
            if (sender == null || sender.equals(Store.s(j, "employee"))) months.add(month(Store.s(j, "date")));
        }
        JsonArray out = new JsonArray();
        for (String month : months) {
            int[] c = itemCounts(school, sender, month, null);
            JsonObject o = new JsonObject();
            o.addProperty("monthname", YearMonth.parse(month).getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH));
            o.addProperty("Homework", c[0]);
            o.addProperty("Message", c[1]);
            o.addProperty("Circular", c[2]);
            o.addProperty("Notes", notes(school, sender, month));
            o.addProperty("SMS", c[3]);
            out.add(o);
        }
        return out;
    }

    /** Journal entries of a school in a month, written by sender (null: anyone). */
    private int notes(String school, String sender, String month) {
        int n = 0;
        for (JsonObject j : store.where("journalEntries", "school", school)) {
            if ((sender == null || sender.equals(Store.s(j, "employee"))) && Store.s(j, "date").startsWith(month)) n++;
        }
        return n;
    }

    private static String month(String date) {
        return date.length() >= 7 ? date.substring(0, 7) : YearMonth.now().toString();
    }

    /**
     * Homework, messages, circulars and SMS of a school whose date starts with the given prefix
     * (a day or a month), sent by sender (null: anyone), for one class (null: any).
     */
    private int[] itemCounts(String school, String sender, String datePrefix, String classId) {
        int[] counts = new int[4];
        for (JsonObject c : store.where("communications", "school", school)) {
            if (sender != null && !sender.equals(Store.s(c, "sender"))) continue;
            if (!Store.s(c, "createdAt").startsWith(datePrefix)) continue;
            if (classId != null && !classId.equals(classOf(c))) continue;
            switch (Store.s(c, "kind")) {
                case "homework" -> counts[0]++;
                case "message" -> counts[1]++;
                case "circular" -> counts[2]++;
                default -> { }
            }
        }
        for (JsonObject m : store.where("sms", "school", school)) {
            if (sender != null && !sender.equals(Store.s(m, "sender"))) continue;
            if (!Store.s(m, "created_at").startsWith(datePrefix)) continue;
            if (classId != null && !classId.equals(classOf(m))) continue;
            counts[3]++;
        }
        return counts;
    }

    /** The class an item went to: its class, its division's class, or its student's class. */
    private String classOf(JsonObject item) {
        if (!Store.s(item, "class").isEmpty()) return Store.s(item, "class");
        String division = Store.s(item, "division");
        if (division.isEmpty() && !Store.s(item, "student").isEmpty()) {
            JsonObject student = store.first("students", "garnedorId", Store.s(item, "student"));
            if (student == null) student = store.first("classmates", "garnedorId", Store.s(item, "student"));
            division = Store.s(student, "classdivId");
        }
        return Store.s(store.first("divisions", "id", division), "classId");
    }

    private List<JsonObject> divisions(String school, JsonObject group) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : group.getAsJsonArray("classIds")) {
            if (store.first("classes", "school", school, "id", id.getAsString()) != null) {
                out.addAll(store.where("divisions", "classId", id.getAsString()));
            }
        }
        return out;
    }

    private int students(String school, String classId) {
        int n = 0;
        for (JsonObject div : store.where("divisions", "classId", classId)) n += store.divisionStudents(school, Store.s(div, "id")).size();
        return n;
    }

    /** Students, present and absent (marked A or S) of a division on a day. */
    private int[] attendance(String school, String divisionId, String date) {
        int[] counts = {store.divisionStudents(school, divisionId).size(), 0, 0};
        for (JsonObject m : store.where("dailyAttendance", "school", school, "classDivisionId", divisionId, "date", date)) {
            String mark = Store.s(m, "attendance");
            counts["A".equals(mark) || "S".equals(mark) ? 2 : 1]++;
        }
        return counts;
    }

    private static void add(int[] sum, int[] counts) {
        for (int i = 0; i < sum.length; i++) sum[i] += counts[i];
    }

    private static void putCounts(JsonObject o, int[] counts) {
        o.addProperty("totalStudent", counts[0]);
        o.addProperty("totalPresent", counts[1]);
        o.addProperty("totalAbsent", counts[2]);
    }

    private static void putItemCounts(JsonObject o, int[] c, int students) {
        o.addProperty("HMC", c[0]);
        o.addProperty("Messages", c[1]);
        o.addProperty("Circular", c[2]);
        o.addProperty("SMS", c[3]);
        o.addProperty("Students", students);
    }
}
