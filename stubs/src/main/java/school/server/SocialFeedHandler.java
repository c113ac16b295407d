package school.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in school server: the social feed, a class-division's posts ("feedPosts",
 * seeded; attachments are paths served by this server) in pages of ten, newest first, and the
 * emoji reactions to them ("reactions": one per post and user, as given).
 */
final class SocialFeedHandler {

    private static final int PER_PAGE = 10;

    private final SchoolServer server;
    private final Store store;

    private SocialFeedHandler(SchoolServer server) {
        this.server = server;
        this.store = server.store;
    }

    static void register(SchoolServer server) {
        SocialFeedHandler h = new SocialFeedHandler(server);
        server.route("/hmcs_angular_api/public/api/soliacfeeds/socialFeedsAndroid", h::feeds);
        server.route("/hmcs_angular_api/public/api/soliacfeeds/feedsDetails", h::details);
        server.route("/hmcs_angular_api/public/api/soliacfeeds/socialFeedsEmogiesSave", h::saveEmoji);
    }

    private List<JsonObject> reactions(String notificationType, String communicationId) {
        return store.where("reactions", "communicationId", communicationId, "NotificationType", notificationType);
    }

    /** getSocialFeeds: one page (Laravel-style) of the division's posts; no posts at all is "success": false. */
    private Object feeds(SchoolServer.Req r) {
        JsonObject session = store.session(r);
        if (session == null) return AuthHandler.status(false, "Invalid or expired session token");
        List<JsonObject> posts = store.where("feedPosts", "school", Store.s(session, "school"), "classDivId", r.get("classDivId"));
        if (posts.isEmpty()) return AuthHandler.status(false, "No social feed found");
        posts.sort(Comparator.comparing((JsonObject p) -> Store.s(p, "createdDate")).reversed());
        int page = Math.max(1, r.get("page").isEmpty() ? 1 : Integer.parseInt(r.get("page")));
        int lastPage = (posts.size() + PER_PAGE - 1) / PER_PAGE;
        int first = (page - 1) * PER_PAGE;
        JsonArray data = new JsonArray();
        for (int i = first; i < Math.min(first + PER_PAGE, posts.size()); i++) {
            JsonObject post = posts.get(i);
            JsonObject item = Store.copy(post, "school", "classDivId", "attachments");
            JsonArray files = new JsonArray();
            for (JsonElement path : post.getAsJsonArray("attachments")) files.add(server.url() + path.getAsString());
            item.add("is_attachment", files);
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (JsonObject reaction : reactions(Store.s(post, "NotificationType"), Store.s(post, "communicationId"))) {
                counts.merge(Store.s(reaction, "emoji"), 1, Integer::sum);
            }
            JsonArray emojis = new JsonArray();
            counts.forEach((emoji, count) -> {
                JsonObject e = new JsonObject();
                e.addProperty("emojiName", emoji);
                e.addProperty("count", count);
                emojis.add(e);
            });
            item.add("emogies", emojis);
            data.add(item);
        }
        String path = server.url() + "hmcs_angular_api/public/api/soliacfeeds/socialFeedsAndroid";
        JsonObject pageData = new JsonObject();
        pageData.addProperty("current_page", page);
        pageData.add("data", data);
        pageData.addProperty("first_page_url", path + "?page=1");
        pageData.addProperty("from", data.isEmpty() ? null : first + 1);
        pageData.addProperty("last_page", lastPage);
        pageData.addProperty("last_page_url", path + "?page=" + lastPage);
        pageData.addProperty("next_page_url", page < lastPage ? path + "?page=" + (page + 1) : null);
        pageData.addProperty("path", path);
        pageData.addProperty("per_page", PER_PAGE);
        pageData.addProperty("prev_page_url", page > 1 ? path + "?page=" + (page - 1) : null);
        pageData.addProperty("to", data.isEmpty() ? null : first + data.size());
        pageData.addProperty("total", posts.size());
        JsonObject reply = new JsonObject();
        reply.addProperty("success", true);
        reply.add("socialFeedData", pageData);
        return reply;
    }

    /** getFeedDetails: the post's reactions grouped by emoji, with who gave each. */
    private Object details(SchoolServer.Req r) {
        if (store.session(r) == null) return AuthHandler.status(false, "Invalid or expired session token");
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonObject reaction : reactions(r.get("NotificationType"), r.get("communicationId"))) {
            JsonObject who = new JsonObject();
            who.addProperty("userName", Store.s(reaction, "userName"));
            who.addProperty("intellinectId", Store.s(reaction, "garnedorId"));
            groups.computeIfAbsent(Store.s(reaction, "emoji"), k -> new JsonArray()).add(who);
        }
        JsonArray data = new JsonArray();
        groups.forEach((emoji, details) -> {
            JsonObject group = new JsonObject();
            group.addProperty("emojiName", emoji);
            group.add("details", details);
            data.add(group);
        });
        JsonObject reply = AuthHandler.status(true, "Feed details");
        reply.add("socialFeedData", data);
        return reply;
    }

    /**
     * saveSocialFeedEmojis: the user's reaction to the post, replacing an earlier one. The user is
     * the garnedorId sent (an employee, or the parent's selected child), named as the employee or
     * as the guardian whose mobile holds the session.
     */
    private Object saveEmoji(SchoolServer.Req r) {
        JsonObject session = store.session(r);
        if (session == null) return AuthHandler.status(false, "Invalid or expired session token");
        String garnedorId = r.get("garnedorId");
        if (garnedorId.isEmpty() || store.first("feedPosts", "communicationId", r.get("communicationId")) == null) {
            return AuthHandler.status(false, "Unknown post or user");
        }
        JsonObject employee = store.first("employees", "school", Store.s(session, "school"), "garnedorId", garnedorId);
        JsonObject guardian = store.first("guardians", "mobile", Store.s(session, "mobile"));
        String name = employee != null ? Store.s(employee, "name") : guardian != null ? Store.s(guardian, "name") : Store.s(session, "mobile");
        JsonObject reaction = store.upsert("reactions", "communicationId", r.get("communicationId"),
                "NotificationType", r.get("NotificationType"), "garnedorId", garnedorId);
        reaction.addProperty("userName", name);
        reaction.addProperty("emoji", r.get("emogies"));
        return AuthHandler.status(true, "Reaction saved");
    }
}
