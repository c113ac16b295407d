package school.server;

import com.google.gson.JsonObject;

/**
 * Part of the stand-in school server: a parent's edits of a student's profile, stored in
 * the seeded "studentProfiles" details that JournalHandler's profile reply reads.
 */
final class StudentProfileHandler {

    private final Store store;

    private StudentProfileHandler(SchoolServer server) {
        this.store = server.store;
    }

    static void register(SchoolServer server) {
        StudentProfileHandler h = new StudentProfileHandler(server);
        server.route("schoolAdminApi/public/api/student/editstudprofileDetails", h::edit);
    }

    /** editStudentProfile: stores the parents' e-mails and the blood group. */
    private Object edit(SchoolServer.Req r) {
        JsonObject session = store.session(r);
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
