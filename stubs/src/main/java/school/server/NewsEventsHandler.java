package school.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

/** Events of the session's school (EventsList) and the WordPress-style news posts (NewsList). */
final class NewsEventsHandler {

    private final Store store;

    private NewsEventsHandler(SchoolServer server) {
        this.store = server.store;
    }

    static void register(SchoolServer server) {
        NewsEventsHandler h = new NewsEventsHandler(server);
        server.route("schoolAdminApi/public/api/event/eventListApi", h::eventList);
        server.route("TestApi/public/api/wpNews", h::wpNews);
    }

    /**
     * getEventList: the events of the token's school, latest start first, as the app's cache reads
     * them. Keys "sucess" and "EventList" as the app reads them; no events: "sucess" false, which
     * EventsList shows as no data.
     */
    private Object eventList(SchoolServer.Req r) {
        JsonObject session = store.session(r);
        JsonObject reply = new JsonObject();
        JsonArray events = new JsonArray();
        if (session != null) {
            List<JsonObject> rows = store.where("events", "school", Store.s(session, "school"));
            rows.sort(Comparator.comparing((JsonObject e) -> Store.s(e, "startDate") + " " + Store.s(e, "startTime")).reversed());
            for (JsonObject e : rows) events.add(Store.copy(e, "school"));
        }
        reply.addProperty("sucess", events.size() > 0 ? "true" : "false");
        if (session == null) reply.addProperty("message", "Invalid or expired session token");
        else if (events.size() == 0) reply.addProperty("message", "No events found");
        reply.add("EventList", events);
        return reply;
    }

    /** getWordPressNews: a top-level array of the posts of SCHOOL_ID, oldest first (the app lists them reversed). */
    private Object wpNews(SchoolServer.Req r) {
        List<JsonObject> rows = store.where("news", "schoolId", r.get("SCHOOL_ID"));
        rows.sort(Comparator.comparing((JsonObject n) -> Store.s(n, "postDate")));
        JsonArray posts = new JsonArray();
        for (JsonObject n : rows) posts.add(Store.copy(n, "schoolId"));
        return posts;
    }
}
