package school.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the stand-in school server: report cards (the evaluation service, its PDFs served from
 * files/reportcards) and the bus-tracking service's routes, both from seeded tables.
 */
final class ReportBusHandler {

    private final SchoolServer server;

    private ReportBusHandler(SchoolServer server) {
        this.server = server;
    }

    static void register(SchoolServer server) {
        ReportBusHandler h = new ReportBusHandler(server);
        server.route("/evaluationsuperadmin/api/reportCardDownload", h::reportCards);
        server.route("busTracking", h::busTracking);
    }

    /** downloadReportCard: the student's report cards of the year, each with the URL of its PDF. */
    private Object reportCards(SchoolServer.Req r) {
        JsonArray cards = new JsonArray();
        for (JsonObject card : server.store.where("reportCards", "school", r.get("schoolcode"),
                "student", r.get("third_party_student_id"), "academicYear", r.get("academicYear"))) {
            JsonObject item = new JsonObject();
            item.addProperty("name", Store.s(card, "name"));
            item.addProperty("rc_pdf_url", server.url() + "files/reportcards/" + Store.s(card, "file"));
            cards.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", cards.size() > 0);
        reply.addProperty("message", cards.size() > 0 ? "Report cards found" : "No report cards published yet");
        reply.add("all_rc_urls", cards);
        return reply;
    }

    /** getBusTracking: the stops of the route the student rides, in order, with the bus on it. */
    private Object busTracking(SchoolServer.Req r) {
        JsonArray stops = new JsonArray();
        for (JsonObject route : server.store.where("busRoutes", "school", r.get("schoolCode"))) {
            if (!route.getAsJsonArray("students").contains(new com.google.gson.JsonPrimitive(r.get("studentId")))) continue;
            for (JsonElement stop : route.getAsJsonArray("stops")) {
                JsonObject row = stop.getAsJsonObject().deepCopy();
                row.addProperty("route", Store.s(route, "route"));
                row.addProperty("bus", Store.s(route, "bus"));
                stops.add(row);
            }
        }
        JsonObject result = new JsonObject();
        result.add("busTracking", stops);
        JsonObject reply = new JsonObject();
        reply.add("result", result);
        return reply;
    }
}
