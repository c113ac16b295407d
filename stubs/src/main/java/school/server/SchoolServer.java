package school.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Replacement school server, a stand-in for the school's real server, which can't be had here:
 * serves the SchoolApi paths the app calls, from an in-memory store seeded from school-data.json,
 * and keeps what the app posts. Paths are matched exactly, relative to the host root; paths under
 * files/ are served from the resources' files folder.
 */
public final class SchoolServer {

    /** One route: computes the reply object (serialized with Gson) from the request. */
    interface Route {
        Object handle(Req req);
    }

    /** A request: method, path, and query-string plus form fields (all values are strings). */
    static final class Req {
        final String method;
        final String path;
        final Map<String, String> params = new LinkedHashMap<>();
        /** The request's Authorization header, "" when it has none. */
        String authorization = "";
        /** The raw body and its Content-Type (multipart uploads are read from these). */
        byte[] body = new byte[0];
        String type = "";

        Req(String method, String path) {
            this.method = method;
            this.path = path;
        }

        boolean has(String name) {
            return params.containsKey(name);
        }

        /** The first non-empty value among the given names, else "". */
        String get(String... names) {
            for (String n : names) {
                String v = params.get(n);
                if (v != null && !v.isEmpty()) return v;
            }
            return "";
        }
    }

    /** A reply that is not JSON: a file's bytes and their content type. */
    record Raw(String type, byte[] body) {
    }

    /** One text message the server "sent". */
    public record Sms(String to, String schoolCode, String text) {
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final Store store;
    final List<Sms> outbox = new ArrayList<>();
    /** Files the app uploaded, by their files/... path, served like the resources' files. */
    final Map<String, Raw> uploads = new HashMap<>();
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer http;
    private volatile int failWith;

    private SchoolServer(int port, Store store) throws IOException {
        this.store = store;
        AuthHandler.register(this);
        NewsEventsHandler.register(this);
        ReportBusHandler.register(this);
        AdmissionsHandler.register(this);
        AttendanceHandler.register(this);
        InboxHandler.register(this);
        ComposeHandler.register(this);
        TimetableHandler.register(this);
        ProfileHandler.register(this);
        SocialFeedHandler.register(this);
        LibraryHandler.register(this);
        DashboardHandler.register(this);
        StudentProfileHandler.register(this);
        MeetingsHandler.register(this);
        VisitorHandler.register(this);
        JournalHandler.register(this);
        LmsHandler.register(this);
        FeesHandler.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::dispatch);
        for (String people : List.of("students", "employees")) { // each person's profile photo: a plain placeholder
            for (JsonObject person : store.table(people)) {
                if (Store.s(person, "profile").isEmpty()) person.addProperty("profile", url() + "files/profiles/photo.png");
            }
        }
        http.start();
    }

    /** Starts a server on 127.0.0.1 (port 0 = a free port), seeded from school-data.json. */
    public static SchoolServer start(int port) {
        try (InputStream in = SchoolServer.class.getResourceAsStream("/school-data.json")) {
            return new SchoolServer(port, Store.load(in));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    void route(String path, Route route) {
        routes.put(strip(path), route);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Answers every request with this HTTP status (0: normally again); tests of the app's error paths. */
    public void failWith(int status) {
        failWith = status;
    }

    /** Text messages sent so far (registration passwords), oldest first. */
    public synchronized List<Sms> outbox() {
        return new ArrayList<>(outbox);
    }

    /** Current login password of a mobile in a school (branch code), or null. */
    public synchronized String password(String schoolCode, String mobile) {
        JsonObject login = store.first("logins", "school", schoolCode, "mobile", mobile);
        return login == null ? null : Store.s(login, "password");
    }

    /** Current login password of a mobile in any school, or null. */
    public synchronized String password(String mobile) {
        JsonObject login = store.first("logins", "mobile", mobile);
        return login == null ? null : Store.s(login, "password");
    }

    /** FCM token last stored for any device of this mobile ("" = notifications off), or null. */
    public synchronized String deviceToken(String mobile) {
        List<JsonObject> devices = store.where("devices", "mobile", mobile);
        return devices.isEmpty() ? null : Store.s(devices.get(devices.size() - 1), "fcm_device_id");
    }

    /** A copy of one table of the store (seeded or written by the app), e.g. "devices", "sessions". */
    public synchronized List<JsonObject> table(String name) {
        List<JsonObject> copy = new ArrayList<>();
        for (JsonObject row : store.table(name)) copy.add(row.deepCopy());
        return copy;
    }

    /** Adds a row to one table of the store, for a test's own data (a term that spans today). */
    public synchronized void insert(String table, JsonObject row) {
        store.table(table).add(row);
    }

    /** Removes every row of one table of the store, for a test's own data (a school without events). */
    public synchronized void clear(String table) {
        store.table(table).clear();
    }

    synchronized void sendSms(String to, String schoolCode, String text) {
        outbox.add(new Sms(to, schoolCode, text));
        System.out.println("SMS to " + to + " (" + schoolCode + "): " + text);
    }

    private void dispatch(HttpExchange ex) throws IOException {
        int code = 200;
        Object reply;
        try {
            Req req = new Req(ex.getRequestMethod(), strip(ex.getRequestURI().getPath()));
            parse(ex.getRequestURI().getRawQuery(), req.params);
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (auth != null) req.authorization = auth;
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8), req.params);
            }
            req.body = body;
            req.type = type == null ? "" : type;
            Route route = routes.get(req.path);
            if (failWith != 0) {
                code = failWith;
                reply = Map.of("success", false, "message", "Server error");
            } else if (route == null && req.path.startsWith("files/") && (reply = uploads.containsKey(req.path) ? uploads.get(req.path) : file(req.path)) != null) {
                code = 200;
            } else if (route == null) {
                code = 404;
                reply = Map.of("success", false, "message", "No route for /" + req.path);
            } else {
                synchronized (this) {
                    reply = route.handle(req);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            reply = Map.of("success", false, "message", String.valueOf(e));
        }
        byte[] out = reply instanceof Raw raw ? raw.body() : GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply instanceof Raw raw ? raw.type() : "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** A file under the resources' files/ folder (attachments, report cards), or null. */
    static Raw file(String path) throws IOException {
        try (InputStream in = SchoolServer.class.getResourceAsStream("/" + path)) {
            if (in == null || path.contains("..")) return null;
            return new Raw(type(path), in.readAllBytes());
        }
    }

    /** The content type a file under files/ is served with, by its name. */
    static String type(String path) {
        return path.endsWith(".pdf") ? "application/pdf" : path.endsWith(".png") ? "image/png"
                : path.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
    }

    private static void parse(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static String strip(String path) {
        return path.startsWith("/") ? path.substring(1) : path;
    }

    public static void main(String[] args) {
        SchoolServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("School server at " + server.url());
        System.out.println("Seeded logins (school code, mobile, password):");
        for (JsonObject login : server.store.table("logins")) {
            System.out.println("  " + Store.s(login, "school") + "  " + Store.s(login, "mobile") + "  " + Store.s(login, "password"));
        }
        System.out.println("Registration SMS (with new passwords) are printed below as they are sent.");
    }
}
