package school.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;

/**
 * Part of the stand-in school server: the library. Genres, books with their editions and
 * issued books are seeded; book requests are what the app posts, stored per member (the id the app
 * sends as intellinectId and lists by as memberId), pending until cancelled.
 */
final class LibraryHandler {

    private final Store store;

    private LibraryHandler(SchoolServer server) {
        this.store = server.store;
    }

    static void register(SchoolServer server) {
        LibraryHandler h = new LibraryHandler(server);
        server.route("/libraryAdminApi/api/genreDataForMobile", h::genres);
        server.route("libraryAdminApi/api/categoriwiseBook", h::booksByGenre);
        server.route("/libraryAdminApi/api/saveBookRequest", h::saveRequest);
        server.route("/libraryAdminApi/api/getBookRequestPendingList", h::pending);
        server.route("/libraryAdminApi/api/getBookRequestIssuedList", h::issued);
        server.route("/libraryAdminApi/api/deleteBookRequestForMobile", h::deleteRequest);
    }

    /** getGenreData: the genres of the school (one page holds them all). */
    private Object genres(SchoolServer.Req r) {
        JsonArray data = new JsonArray();
        for (JsonObject genre : store.where("libraryGenres", "school", r.get("schoolcode"))) {
            data.add(Store.copy(genre, "school"));
        }
        JsonObject genres = new JsonObject();
        genres.add("data", data);
        genres.addProperty("pagination", "1");
        JsonObject reply = new JsonObject();
        reply.add("genres", genres);
        return reply;
    }

    /** getBooksByCategory: the books of a genre (categoriId); bookItems is JSON text of the editions. */
    private Object booksByGenre(SchoolServer.Req r) {
        JsonArray books = new JsonArray();
        for (JsonObject book : store.where("libraryBooks", "genre", r.get("categoriId"))) {
            JsonObject row = Store.copy(book, "school", "genre", "items");
            row.addProperty("bookItems", book.getAsJsonArray("items").toString());
            books.add(row);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("success", true);
        reply.addProperty("message", books.size() > 0 ? "Books found" : "No books in this category");
        reply.add("bookData", books);
        return reply;
    }

    /** saveBookRequest: a pending request (status "0") of the member for one edition of a book. */
    private Object saveRequest(SchoolServer.Req r) {
        JsonObject book = store.first("libraryBooks", "id", r.get("bookID"), "school", r.get("schoolcode"));
        JsonObject reply = new JsonObject();
        if (book == null) {
            reply.addProperty("success", false);
            reply.addProperty("message", "Book not found");
            return reply;
        }
        JsonObject request = new JsonObject();
        request.addProperty("id", String.valueOf(nextRequestId()));
        request.addProperty("school", r.get("schoolcode"));
        request.addProperty("member", r.get("intellinectId"));
        request.addProperty("memberName", r.get("memberName"));
        request.addProperty("userType", r.get("userType"));
        request.addProperty("parentMobileNo", r.get("parentMobileNo"));
        request.addProperty("academicYear", r.get("academicYear"));
        request.addProperty("application_mode", r.get("application_mode"));
        request.addProperty("book", Store.s(book, "id"));
        request.addProperty("booktitle", Store.s(book, "booktitle"));
        request.addProperty("ISBN", r.get("ISBN"));
        request.addProperty("bookEdition", r.get("bookEdition"));
        request.addProperty("bookFormat", r.get("bookFormat"));
        request.addProperty("status", "0");
        request.addProperty("requestDate", LocalDate.now().toString());
        store.table("bookRequests").add(request);
        reply.addProperty("success", true);
        reply.addProperty("message", "Book request sent successfully");
        return reply;
    }

    /** getPendingBookRequests: the member's requests not yet issued. */
    private Object pending(SchoolServer.Req r) {
        JsonArray rows = new JsonArray();
        for (JsonObject request : store.where("bookRequests", "school", r.get("schoolcode"), "member", r.get("memberId"), "status", "0")) {
            JsonObject row = new JsonObject();
            for (String key : new String[] {"id", "booktitle", "ISBN", "bookEdition", "bookFormat", "status"}) {
                row.addProperty(key, Store.s(request, key));
            }
            row.addProperty("issueDate", "");
            row.addProperty("collectionDate", "");
            rows.add(row);
        }
        return list(rows);
    }

    /** getIssuedBookRequests: the books issued to the member (seeded: no app call issues books). */
    private Object issued(SchoolServer.Req r) {
        JsonArray rows = new JsonArray();
        for (JsonObject issue : store.where("bookIssues", "school", r.get("schoolcode"), "member", r.get("memberId"))) {
            rows.add(Store.copy(issue, "school", "member"));
        }
        return list(rows);
    }

    /** deleteBookRequest: cancels a pending request. */
    private Object deleteRequest(SchoolServer.Req r) {
        JsonObject request = store.first("bookRequests", "id", r.get("id"), "school", r.get("schoolcode"), "status", "0");
        if (request != null) store.table("bookRequests").remove(request);
        JsonObject reply = new JsonObject();
        reply.addProperty("success", request != null);
        reply.addProperty("message", request != null ? "Book request cancelled" : "Book request not found");
        return reply;
    }

    private static JsonObject list(JsonArray rows) {
        JsonObject reply = new JsonObject();
        reply.add("bookRequest", rows);
        return reply;
    }

    private int nextRequestId() {
        int max = 0;
        for (JsonObject row : store.table("bookRequests")) max = Math.max(max, Integer.parseInt(Store.s(row, "id")));
        return max + 1;
    }
}
