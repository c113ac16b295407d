package school.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in school server: the admissions service. Admission configurations
 * per class and year and the applicants are seeded (no app call writes them); application counts
 * and the chart splits by criterion are computed from the applicants.
 */
final class AdmissionsHandler {

    /** The keys the app reads from every class configuration (all required). */
    private static final String[] CONFIG_KEYS = {"id", "admissionEndDate", "admissionStartDate", "admissionEndTime",
            "admissionstartTime", "applicantBirthDateForm", "applicantBirthDateUntil", "birthDateCriteria", "creationDate",
            "lastUpdateDate", "pause", "academicYear_serialId", "classess_serialId", "streamId", "school_id", "schoolType",
            "status", "noOfApplicantsPerSlot", "noOfCounters", "firstList", "documentReviewScheduleFixed", "totalSeats",
            "applicationFee", "registerFormType", "convenienceFee", "class", "displayName", "code", "level", "active",
            "boardId", "groupId", "classGroupId", "created_at", "updated_at", "entryBy", "ipAddress", "applcount",
            "academicYearId", "schlId"};

    private final Store store;

    private AdmissionsHandler(SchoolServer server) {
        this.store = server.store;
    }

    static void register(SchoolServer server) {
        AdmissionsHandler h = new AdmissionsHandler(server);
        server.route("api/schooladmin/schlAdminApplicationCnt", h::applicationCount);
        server.route("api/schooladmin/schlAdminAcaYrWiseSchlClss", h::yearClasses);
        server.route("api/schooladmin/schlAdminChartDataNew", h::chartData);
    }

    /** getApplicationCount: per academic year, each class's configuration with its applicant count. */
    private Object applicationCount(SchoolServer.Req r) {
        String school = r.get("schoolCode");
        JsonObject dataFinal = new JsonObject();
        for (JsonObject year : store.where("admissionYears", "school", school)) {
            JsonObject classes = new JsonObject();
            for (JsonObject config : store.where("admissionConfigs", "yearId", Store.s(year, "id"))) {
                JsonObject row = new JsonObject();
                for (String key : CONFIG_KEYS) row.addProperty(key, Store.s(config, key));
                row.addProperty("academicYearId", Store.s(year, "id"));
                row.addProperty("schlId", school);
                row.addProperty("applcount", String.valueOf(applicants(year, Store.s(config, "classId")).size()));
                classes.add(Store.s(config, "id"), row);
            }
            if (classes.size() > 0) dataFinal.add(Store.s(year, "academicYear"), classes);
        }
        JsonObject classData = new JsonObject();
        classData.add("dataFinal", dataFinal);
        JsonObject data = new JsonObject();
        data.add("classData", classData);
        return reply(data);
    }

    /** getAcademicYearWiseClasses: the classes open for admission in a year. */
    private Object yearClasses(SchoolServer.Req r) {
        JsonObject data = new JsonObject();
        data.add("getYearWiseAllClassList", classes(year(r)));
        return reply(data);
    }

    /**
     * getAdminChartData: the school's years, the year's classes ("All Classes" first, id 0), the
     * criteria, and per criterion the applicants split by value ("Girls:55%" and their counts)
     * for the year (the active one when none is given) and class (all when empty).
     */
    private Object chartData(SchoolServer.Req r) {
        JsonObject year = year(r);
        JsonArray years = new JsonArray();
        for (JsonObject y : store.where("admissionYears", "school", r.get("schoolCode"))) {
            JsonObject item = new JsonObject();
            item.addProperty("id", y.get("id").getAsInt());
            item.addProperty("academicYear", Store.s(y, "academicYear"));
            years.add(item);
        }
        List<JsonObject> applicants = applicants(year, r.get("selectedClassId"));
        JsonArray criteria = new JsonArray();
        JsonArray splits = new JsonArray();
        for (JsonObject criterion : store.table("admissionCriteria")) {
            JsonObject item = new JsonObject();
            item.addProperty("label", Store.s(criterion, "label"));
            item.addProperty("value", criterion.get("value").getAsInt());
            criteria.add(item);
            if (applicants.isEmpty()) continue;
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (JsonObject a : applicants) counts.merge(Store.s(a, Store.s(criterion, "field")), 1, Integer::sum);
            JsonArray names = new JsonArray();
            JsonArray values = new JsonArray();
            for (Map.Entry<String, Integer> e : counts.entrySet()) {
                names.add(e.getKey() + ":" + Math.round(e.getValue() * 100f / applicants.size()) + "%");
                values.add(e.getValue());
            }
            JsonObject split = new JsonObject();
            split.addProperty("criteriaName", Store.s(criterion, "label"));
            split.addProperty("criteriaValue", String.valueOf(applicants.size()));
            split.add("criteriaNameArr", names);
            split.add("criteriaValueArr", values);
            splits.add(split);
        }
        JsonObject data = new JsonObject();
        data.add("getYearWiseAllClassList", classes(year));
        data.add("getActiveAcademicYearList", years);
        data.add("criteriaSelectListData", criteria);
        data.add("criteriaFilterWiseData", splits);
        return reply(data);
    }

    /** The year asked for, else the school's active one. */
    private JsonObject year(SchoolServer.Req r) {
        String id = r.get("academicYearId");
        return id.isEmpty() ? store.first("admissionYears", "school", r.get("schoolCode"), "active", "true")
                : store.first("admissionYears", "school", r.get("schoolCode"), "id", id);
    }

    private JsonArray classes(JsonObject year) {
        JsonArray classes = new JsonArray();
        JsonObject all = new JsonObject();
        all.addProperty("id", 0);
        all.addProperty("class", "All Classes");
        classes.add(all);
        for (JsonObject config : store.where("admissionConfigs", "yearId", Store.s(year, "id"))) {
            JsonObject item = new JsonObject();
            item.addProperty("id", config.get("classId").getAsInt());
            item.addProperty("class", Store.s(config, "class"));
            classes.add(item);
        }
        return classes;
    }

    /** Applicants of a year, of one class or (empty class id) of all. */
    private List<JsonObject> applicants(JsonObject year, String classId) {
        return classId.isEmpty() ? store.where("applicants", "yearId", Store.s(year, "id"))
                : store.where("applicants", "yearId", Store.s(year, "id"), "classId", classId);
    }

    private static JsonObject reply(JsonObject data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", true);
        reply.add("data", data);
        return reply;
    }
}
