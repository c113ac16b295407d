package school.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Part of the stand-in school server: a class-division's students, journal entries per student
 * (categories seeded in "journalCategories", entries stored as added in "journalEntries"
 * with their file, counts computed from them), and for the employee's Student Profile a student's
 * details and monthly attendance.
 */
final class JournalHandler {

    private final SchoolServer server;
    private final Store store;

    private JournalHandler(SchoolServer server) {
        this.server = server;
        this.store = server.store;
    }

    static void register(SchoolServer server) {
        JournalHandler h = new JournalHandler(server);
        server.route("schoolAdminApi/public/api/student/studentByClassDiv", h::studentsByDivision);
        server.route("schoolAdminApi/public/api/journal/categoryDetails", h::categories);
        server.route("schoolAdminApi/public/api/journal/addjournalByIntId", h::addJournal);
        server.route("schoolAdminApi/public/api/journal/journalCountByIntId", h::counts);
        server.route("schoolAdminApi/public/api/journal/journalDetailsByCatId", h::details);
        server.route("schoolAdminApi/public/api/student/studprofileDetails", h::studentProfile);
        server.route("schoolAdminApi/public/api/attendance/parentSideMonthlyAttendance", h::monthlyAttendance);
    }

    private JsonObject student(String school, String garnedorId) {
        JsonObject s = store.first("students", "school", school, "garnedorId", garnedorId);
        return s != null ? s : store.first("classmates", "school", school, "garnedorId", garnedorId);
    }

    /** getStudentsByClassDivision: the division's students as studentDetails. */
    private Object studentsByDivision(SchoolServer.Req r) {
        JsonObject session = store.session(r);
        if (session == null) return AuthHandler.invalidSession();
        String school = Store.s(session, "school");
        JsonObject div = store.first("divisions", "id", r.get("classDivisionId"));
        JsonObject cls = div == null ? null : store.first("classes", "id", Store.s(div, "classId"));
        JsonArray rows = new JsonArray();
        int roll = 0;
        for (JsonObject s : div == null ? List.<JsonObject>of() : store.divisionStudents(school, Store.s(div, "id"))) {
            JsonObject o = new JsonObject();
            o.addProperty("school_code", school);
            o.addProperty("classDivId", Store.s(div, "id"));
            o.addProperty("academic_year", Store.s(session, "academicYear"));
            o.add("fid", s.get("id"));
            o.addProperty("StudentName", Store.s(s, "name"));
            o.addProperty("className", Store.s(cls, "name"));
            o.addProperty("divisionName", Store.s(div, "name"));
            if (!Store.s(s, "profile").isEmpty()) o.addProperty("profile_photo", Store.s(s, "profile"));
            o.addProperty("intellinectid", Store.s(s, "garnedorId"));
            o.addProperty("classAliase", Store.s(cls, "name") + " " + Store.s(div, "name"));
            o.addProperty("rollNo", String.valueOf(++roll));
            rows.add(o);
        }
        JsonObject reply = AuthHandler.status(!rows.isEmpty(), rows.isEmpty() ? "No students found" : "Students");
        reply.add("studentDetails", rows);
        return reply;
    }

    /** getJournalCategoryDetails: the school's journal categories. */
    private Object categories(SchoolServer.Req r) {
        JsonObject session = store.session(r);
        if (session == null) return AuthHandler.invalidSession();
        JsonArray rows = new JsonArray();
        for (JsonObject c : store.where("journalCategories", "school", Store.s(session, "school"))) {
            rows.add(Store.copy(c, "school"));
        }
        JsonObject reply = AuthHandler.status(true, "Categories");
        reply.add("categoryDetails", rows);
        return reply;
    }

    /**
     * addJournalEntry / addJournalEntryWithFile: a journal entry by the signed-in employee for the
     * student (GarnedorId); the multipart form's file part "attach_path" is kept and served.
     */
    private Object addJournal(SchoolServer.Req r) {
        JsonObject session = store.session(r);
        if (session == null) return AuthHandler.invalidSession();
        String school = Store.s(session, "school");
        JsonObject emp = store.first("employees", "school", school, "mobile", Store.s(session, "mobile"));
        JsonObject student = student(school, r.get("GarnedorId", "garnedorId"));
        JsonObject category = store.first("journalCategories", "school", school, "id", r.get("category_id"));
        if (emp == null || student == null || category == null || r.get("message").isEmpty()) {
            return AuthHandler.status(false, "Unknown student, category or empty message");
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("school", school);
        entry.addProperty("academicYear", Store.s(session, "academicYear"));
        entry.addProperty("student", Store.s(student, "garnedorId"));
        entry.addProperty("employee", Store.s(emp, "garnedorId"));
        entry.addProperty("category", Store.s(category, "id"));
        entry.addProperty("message", r.get("message"));
        entry.addProperty("date", r.get("dateVal"));
        Part file = r.type.startsWith("multipart/") ? part(r, "attach_path") : null;
        if (file != null) {
            int n = store.table("journalEntries").size() + 1;
            String path = "files/journal/" + n + "-" + file.name;
            server.uploads.put(path, new SchoolServer.Raw(SchoolServer.type(path), file.bytes));
            entry.addProperty("file", path);
            entry.addProperty("fileSize", file.bytes.length);
        }
        store.table("journalEntries").add(entry);
        return AuthHandler.status(true, "Journal added successfully");
    }

    /** getJournalCountByIntId: the student's entries counted per category (every category listed). */
    private Object counts(SchoolServer.Req r) {
        JsonObject session = store.session(r);
        if (session == null) return AuthHandler.invalidSession();
        String school = Store.s(session, "school");
        JsonArray rows = new JsonArray();
        for (JsonObject c : store.where("journalCategories", "school", school)) {
            int count = store.where("journalEntries", "school", school, "student", r.get("GarnedorId"),
                    "category", Store.s(c, "id")).size();
            JsonObject o = new JsonObject();
            o.addProperty("catId", Store.s(c, "id"));
            o.addProperty("category", Store.s(c, "category"));
            o.addProperty("count", String.valueOf(count));
            o.addProperty("principal_seen", "0");
            o.addProperty("principal_unseen", String.valueOf(count));
            rows.add(o);
        }
        JsonObject reply = AuthHandler.status(true, "Journal count");
        reply.add("journalCount", rows);
        return reply;
    }

    /** getJournalDetailsByCategory: the student's entries of one category, newest first. */
    private Object details(SchoolServer.Req r) {
        JsonObject session = store.session(r);
        if (session == null) return AuthHandler.invalidSession();
        String school = Store.s(session, "school");
        List<JsonObject> entries = store.where("journalEntries", "school", school, "student", r.get("GarnedorId"),
                "category", r.get("catId"));
        entries.sort(Comparator.comparing((JsonObject e) -> Store.s(e, "date")).reversed());
        JsonArray rows = new JsonArray();
        for (JsonObject e : entries) {
            JsonObject emp = store.first("employees", "garnedorId", Store.s(e, "employee"));
            JsonObject o = new JsonObject();
            o.addProperty("date", Store.s(e, "date"));
            o.addProperty("journal", Store.s(e, "message"));
            o.addProperty("TeacherName", Store.s(emp, "name"));
            if (e.has("file")) o.addProperty("is_attachment", server.url() + Store.s(e, "file"));
            rows.add(o);
        }
        JsonObject reply = AuthHandler.status(!rows.isEmpty(), rows.isEmpty() ? "No journal found" : "Journal details");
        reply.add("studentJournalDetails", rows);
        return reply;
    }

    /** getStudentProfileDetails: one student's details; the parents' names from their mobiles. */
    private Object studentProfile(SchoolServer.Req r) {
        JsonObject session = store.session(r);
        if (session == null) return AuthHandler.invalidSession();
        String school = Store.s(session, "school");
        JsonObject s = student(school, r.get("GarnedorId", "garnedorId"));
        JsonArray rows = new JsonArray();
        if (s != null) {
            JsonObject div = store.first("divisions", "id", Store.s(s, "classdivId"));
            JsonObject cls = store.first("classes", "id", Store.s(div, "classId"));
            int roll = store.divisionStudents(school, Store.s(div, "id")).indexOf(s) + 1;
            JsonObject o = new JsonObject();
            o.add("sid", s.get("id"));
            o.addProperty("garnedor_id", Store.s(s, "garnedorId"));
            o.addProperty("school_code", school);
            o.addProperty("StudentName", Store.s(s, "name"));
            o.addProperty("className", Store.s(cls, "name"));
            o.addProperty("divisionName", Store.s(div, "name"));
            o.addProperty("rollNo", roll);
            o.addProperty("grNumber", "GR" + Store.s(s, "id"));
            o.addProperty("gender", Store.s(s, "gender").equals("Female") ? 2 : 1); // a number here
            o.addProperty("FatherName", Store.s(store.first("guardians", "mobile", Store.s(s, "fatherMobile")), "name"));
            o.addProperty("fatherMobileNo", Store.s(s, "fatherMobile"));
            o.addProperty("MotherName", Store.s(store.first("guardians", "mobile", Store.s(s, "motherMobile")), "name"));
            o.addProperty("motherMobileNo", Store.s(s, "motherMobile"));
            // No photo seeded: a served placeholder (the screen loads this URL as given)
            String photo = Store.s(s, "profile").isEmpty() ? server.url() + "files/journal/student.png" : Store.s(s, "profile");
            o.addProperty("profile_image", photo);
            o.addProperty("student_photo", photo);
            // From the seeded details the parent's edits update ("" where none: the screen reads every text field)
            JsonObject details = store.first("studentProfiles", "garnedorId", Store.s(s, "garnedorId"));
            for (String key : new String[]{"Address", "blood_group", "fatherEmailId", "motherEmailId", "birthDate"}) {
                o.addProperty(key, Store.s(details, key));
            }
            rows.add(o);
        }
        JsonObject reply = AuthHandler.status(s != null, s != null ? "Student details" : "Unknown student");
        reply.add("studentDetails", rows);
        return reply;
    }

    /** getParentMonthlyAttendance: per month, the present days and the days with a mark (working days). */
    private Object monthlyAttendance(SchoolServer.Req r) {
        JsonObject session = store.session(r);
        if (session == null) return AuthHandler.invalidSession();
        Map<String, int[]> months = new TreeMap<>();
        for (JsonObject mark : store.where("dailyAttendance", "school", Store.s(session, "school"),
                "classDivisionId", r.get("classDivisionId"), "garnedorId", r.get("intellinectid"))) {
            String a = Store.s(mark, "attendance").toUpperCase(Locale.ROOT);
            if (a.equals("W") || a.equals("H")) continue;
            int[] c = months.computeIfAbsent(Store.s(mark, "date").substring(0, 7), k -> new int[2]);
            c[1]++;
            if (a.equals("P")) c[0]++;
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<String, int[]> e : months.entrySet()) {
            LocalDate first = LocalDate.parse(e.getKey() + "-01");
            JsonObject o = new JsonObject();
            o.addProperty("year", String.valueOf(first.getYear()));
            o.addProperty("month", String.valueOf(first.getMonthValue()));
            o.addProperty("monthName", first.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH));
            o.addProperty("totalPresentDays", e.getValue()[0]);
            o.addProperty("totalWorkingDays", e.getValue()[1]);
            data.add(o);
        }
        JsonObject reply = AuthHandler.status(true, "Monthly attendance");
        reply.add("data", data);
        return reply;
    }

    /** One part of a multipart body: its file name and bytes. */
    record Part(String name, byte[] bytes) {
    }

    /** The named part of a multipart/form-data body, or null. */
    private static Part part(SchoolServer.Req r, String field) {
        List<Part> parts = parts(r, field);
        return parts.isEmpty() ? null : parts.get(0);
    }

    /** Every part of a multipart/form-data body under the field name (compose sends several files). */
    static List<Part> parts(SchoolServer.Req r, String field) {
        List<Part> parts = new ArrayList<>();
        int b = r.type.indexOf("boundary=");
        if (b < 0) return parts;
        String boundary = "--" + r.type.substring(b + 9).replace("\"", "");
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        for (String chunk : body.split(java.util.regex.Pattern.quote(boundary))) {
            int end = chunk.indexOf("\r\n\r\n");
            if (end < 0) continue;
            String head = chunk.substring(0, end);
            if (!head.contains("name=\"" + field + "\"")) continue;
            String name = field;
            int f = head.indexOf("filename=\"");
            if (f >= 0) name = head.substring(f + 10, head.indexOf('"', f + 10));
            String content = chunk.substring(end + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            parts.add(new Part(name, content.getBytes(StandardCharsets.ISO_8859_1)));
        }
        return parts;
    }
}
