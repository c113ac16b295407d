package school.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Part of the stand-in school server: the dashboard's tiles, the school's info with the
 * features its role permissions give a role (seeded: no app call writes them).
 */
final class DashboardHandler {

    private final SchoolServer server;

    private DashboardHandler(SchoolServer server) {
        this.server = server;
    }

    static void register(SchoolServer server) {
        DashboardHandler h = new DashboardHandler(server);
        server.route("schoolAdminApi/public/api/roles/rolepermissionMob", h::rolePermissions);
    }

    /** getRolePermissions: a one-element array, the token's school with the role's tiles. */
    private Object rolePermissions(SchoolServer.Req r) {
        JsonArray reply = new JsonArray();
        JsonObject session = server.store.session(r);
        if (session == null) return reply;
        JsonObject school = server.store.first("schools", "code", Store.s(session, "school"));
        JsonObject info = new JsonObject();
        info.addProperty("schoolName", Store.s(school, "name"));
        info.addProperty("address", Store.s(school, "address"));
        info.addProperty("cityName", Store.s(school, "city"));
        info.addProperty("pincode", school.has("pincode") ? school.get("pincode").getAsLong() : 0);
        info.addProperty("fullLogo", Store.s(school, "fullLogo"));
        // The school profile shows the half logo (a placeholder where the school has none).
        info.addProperty("halfLogo", Store.s(school, "fullLogo").isEmpty() ? server.url() + "files/icons/tile.png" : Store.s(school, "fullLogo"));
        JsonArray features = new JsonArray();
        int fid = 0;
        for (JsonObject tile : server.store.where("roleFeatures", "roleId", r.get("roleId"))) {
            JsonObject feature = new JsonObject();
            feature.addProperty("fid", ++fid);
            feature.addProperty("serviceName", Store.s(tile, "serviceName"));
            feature.addProperty("icon", server.url() + "files/icons/tile.png");
            feature.addProperty("android_icon", server.url() + "files/icons/tile.png");
            feature.addProperty("url", Store.s(tile, "url").replace("{server}", server.url()));
            feature.addProperty("parentUrl", Store.s(tile, "parentUrl").replace("{server}", server.url()));
            feature.addProperty("role_id", r.get("roleId"));
            feature.addProperty("school_code", Store.s(school, "code"));
            feature.add("ser", new JsonArray());
            features.add(feature);
        }
        info.add("features", features);
        reply.add(info);
        return reply;
    }
}
