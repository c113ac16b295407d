package school.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Part of the stand-in school server: a student's profile (§2.19), from the student, class and
 * guardian rows and the seeded "studentProfiles" details, which the parent's edits update.
 */
final class StudentProfileHandler {

    private final Store store;

    private StudentProfileHandler(SchoolServer server) {
        this.store = server.store;
    }

    static void register(SchoolServer server) {
        StudentProfileHandler h = new StudentProfileHandler(server);
        server.route("schoolAdminApi/public/api/student/studprofileDetails", h::details);
        server.route("schoolAdminApi/public/api/student/editstudprofileDetails", h::edit);
    }

    /** getStudentProfileDetails: the one student the token's school has under GarnedorId. */
    private Object details(SchoolServer.Req r) {
        JsonObject session = store.first("sessions", "token", r.get("token"));
        JsonObject student = session == null ? null
                : store.first("students", "school", Store.s(session, "school"), "garnedorId", r.get("GarnedorId"));
        JsonArray details = new JsonArray();
        if (student != null) {
            JsonObject div = store.first("divisions", "id", Store.s(student, "classdivId"));
            JsonObject extra = store.upsert("studentProfiles", "garnedorId", Store.s(student, "garnedorId"));
            JsonObject row = new JsonObject();
            row.addProperty("sid", Store.s(student, "id"));
            row.addProperty("garnedor_id", Store.s(student, "garnedorId"));
            row.addProperty("school_code", Store.s(student, "school"));
            row.addProperty("StudentName", Store.s(student, "name"));
            row.addProperty("className", Store.s(store.first("classes", "id", Store.s(div, "classId")), "name"));
            row.addProperty("divisionName", Store.s(div, "name"));
            row.addProperty("gender", Store.s(student, "gender"));
            row.addProperty("FatherName", Store.s(store.first("guardians", "mobile", Store.s(student, "fatherMobile")), "name"));
            row.addProperty("fatherMobileNo", Store.s(student, "fatherMobile"));
            row.addProperty("MotherName", Store.s(store.first("guardians", "mobile", Store.s(student, "motherMobile")), "name"));
            row.addProperty("motherMobileNo", Store.s(student, "motherMobile"));
            row.addProperty("profile_image", Store.s(student, "profile"));
            row.addProperty("student_photo", Store.s(student, "profile"));
            for (String key : new String[] {"rollNo", "grNumber", "birthDate", "blood_group", "Address", "fatherEmailId", "motherEmailId"}) {
                row.addProperty(key, Store.s(extra, key));
            }
            details.add(row);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("success", student != null);
        reply.add("studentDetails", details);
        return reply;
    }

    /** editStudentProfile: stores the parents' e-mails and the blood group. */
    private Object edit(SchoolServer.Req r) {
        JsonObject session = store.first("sessions", "token", r.get("token"));
        JsonObject student = session == null ? null
                : store.first("students", "school", Store.s(session, "school"), "garnedorId", r.get("garnedorId"));
        if (student != null) {
            JsonObject extra = store.upsert("studentProfiles", "garnedorId", r.get("garnedorId"));
            for (String key : new String[] {"fatherEmailId", "motherEmailId", "blood_group"}) extra.addProperty(key, r.get(key));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("success", student != null);
        return reply;
    }
}
