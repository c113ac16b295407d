package school.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Part of the stand-in school server: the LMS: a class's subjects, a subject's lessons
 * with their reference material and video links, the question bank's academic years and papers,
 * the material and paper downloads (files/lms), and the plain pages the Discover, IntelliSports and
 * employee LMS tiles open. All seeded; nothing here is written by the app.
 */
final class LmsHandler {

    private static final String[] ROMAN = {"I", "II", "III", "IV", "V", "VI", "VII", "VIII", "IX", "X"};

    private final Store store;

    private LmsHandler(SchoolServer server) {
        this.store = server.store;
    }

    static void register(SchoolServer server) {
        LmsHandler h = new LmsHandler(server);
        server.route("/parentilmsApi/public/api/subject/subjectDetails", h::subjects);
        server.route("/parentilmsApi/public/api/referenceMaterial/lessonList", h::lessons);
        server.route("/ilmsApi/public/api/academiceYear/academicYearList", h::academicYears);
        server.route("/parentilmsApi/public/api/questionBank/mobQuestionBankList", h::questionBank);
        server.route("ilmsApi/public/api/contentType/downloadReferalMaterial", r -> h.download(r.get("referalMaterial")));
        server.route("ilmsApi/public/api/questionBank/downloadQuestionPaper", r -> h.download(r.get("questionBank")));
        // The web tiles: Discover and IntelliSports (URL?token&schoolCode&role...), employee LMS
        // (URL/schoolCode) and the parent form of LMSWebview (URL/schoolCode/<class in roman>).
        server.route("discover", r -> page("Discover", r));
        server.route("intellisports", r -> page("IntelliSports", r));
        for (JsonObject school : server.store.table("schools")) {
            String code = Store.s(school, "code");
            server.route("lms/" + code, r -> page("LMS", r));
            for (JsonObject c : server.store.where("classes", "school", code)) {
                int id = Integer.parseInt(Store.s(c, "id"));
                server.route("lms/" + code + "/" + (id >= 1 && id <= 10 ? ROMAN[id - 1] : String.valueOf(id)), r -> page("LMS", r));
            }
        }
    }

    /** getParentSubjectDetails: the subjects of the class in the school. */
    private Object subjects(SchoolServer.Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject s : store.where("lmsSubjects", "school", r.get("schoolcode"), "classId", r.get("classId"))) {
            list.add(Store.copy(s, "school", "classId"));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("success", list.size() > 0);
        reply.add("SubjectDetails", list);
        return reply;
    }

    /** getLessonList: the subject's chapters with their material and videos, and their counts. */
    private Object lessons(SchoolServer.Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject l : store.where("lmsLessons", "school", r.get("schoolcode"), "classId", r.get("classId"),
                "subjectCode", r.get("subjectCode"))) {
            JsonObject lesson = Store.copy(l, "school", "classId", "subjectCode");
            lesson.addProperty("refralCount", l.getAsJsonArray("referenceContent").size());
            lesson.addProperty("videoCount", l.getAsJsonArray("videoContent").size());
            list.add(lesson);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("success", list.size() > 0);
        reply.add("lessonDetails", list);
        return reply;
    }

    /** getAcademicYearList: the school's academic years that have question papers. */
    private Object academicYears(SchoolServer.Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject y : store.where("lmsAcademicYears", "school", r.get("schoolcode"))) {
            list.add(Store.copy(y, "school"));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("success", list.size() > 0);
        reply.add("AcademicYear", list);
        return reply;
    }

    /**
     * getQuestionBankList: the papers of the class and subject (formdata) from the selected year,
     * grouped under the subject's name.
     */
    private Object questionBank(SchoolServer.Req r) {
        JsonObject form = JsonParser.parseString(r.get("formdata").isEmpty() ? "{}" : r.get("formdata")).getAsJsonObject();
        JsonArray papers = new JsonArray();
        String subjectName = Store.s(form, "subjectName");
        for (JsonObject p : store.where("questionPapers", "schoolCode", r.get("schoolcode", "schoolCode"),
                "classId", Store.s(form, "classId"), "subjectCode", Store.s(form, "subjectCode"),
                "questionPaperYear", Store.s(form, "year"))) {
            papers.add(p.deepCopy());
            subjectName = Store.s(p, "subjectName");
        }
        JsonArray details = new JsonArray();
        if (papers.size() > 0) {
            JsonObject bySubject = new JsonObject();
            bySubject.add(subjectName, papers);
            details.add(bySubject);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("success", papers.size() > 0);
        reply.add("questionBankDetails", details);
        return reply;
    }

    /** A reference material or question paper from files/lms, by its stored file name. */
    private Object download(String name) {
        SchoolServer.Raw file;
        try {
            file = name.isEmpty() || name.contains("/") ? null : SchoolServer.file("files/lms/" + name);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return file != null ? file : Map.of("success", false, "message", "No such file");
    }

    /** A plain page for a web tile, naming the query it was opened with. */
    private static Object page(String title, SchoolServer.Req r) {
        StringBuilder html = new StringBuilder("<html><body><h1>" + title + "</h1><p>" + r.path + "</p><ul>");
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            html.append("<li>").append(e.getKey()).append(": ").append(e.getValue().replace("<", "&lt;")).append("</li>");
        }
        html.append("</ul></body></html>");
        return new SchoolServer.Raw("text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }
}
