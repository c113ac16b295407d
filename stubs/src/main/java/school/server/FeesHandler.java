package school.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Part of the stand-in school server: the payment service of IntelliPay. Sign-in with the
 * school login, a parent's children with their plan, the class's plans, a plan's installments and
 * fee heads (seeded), the school's gateway entry (seeded), orders and receipts. The payment gateway
 * is an outside service and not rebuilt: an order is only stored, and every installment answers
 * unpaid unless a row of "feePayments" (written only by a test) marks it paid.
 */
final class FeesHandler {

    private final SchoolServer server;
    private final Store store;

    private FeesHandler(SchoolServer server) {
        this.server = server;
        this.store = server.store;
    }

    static void register(SchoolServer server) {
        FeesHandler h = new FeesHandler(server);
        server.route("login", h::login);
        server.route("getChild", h::children);
        server.route("api/getChild", h::children);
        server.route("api/paymentPlan", h::plans); // declared "api/paymentPlan?": the query follows
        server.route("planDetails", h::planDetails);
        server.route("singleplanDetails", h::installments);
        server.route("angular_api/pdf/", h::receipt);
        server.route("getPaymentGatewayDetails", h::gateway);
        server.route("makePayment", h::order);
    }

    /** loginToPayment: a payment session for a school login whose mobile and password match. */
    private Object login(SchoolServer.Req r) {
        JsonObject reply = new JsonObject();
        for (JsonObject school : store.schools(r.get("schoolCode"))) {
            JsonObject login = store.first("logins", "school", Store.s(school, "code"), "mobile", r.get("mobile"));
            if (login == null || r.get("password").isEmpty() || !r.get("password").equals(Store.s(login, "password"))) continue;
            String token = UUID.randomUUID().toString().replace("-", "");
            JsonObject session = store.upsert("paymentSessions", "token", token);
            session.addProperty("mobile", r.get("mobile"));
            session.addProperty("school", Store.s(school, "code"));
            reply.addProperty("success", true);
            reply.addProperty("message", "Login successful");
            reply.addProperty("sessionToken", token);
            reply.addProperty("selected_academicYear", Store.s(school, "academicYear"));
            return reply;
        }
        reply.addProperty("success", false);
        reply.addProperty("message", "Invalid credentials for the payment service");
        return reply;
    }

    /** The payment session of an "Authorization: Bearer<token>" header, or null. */
    private JsonObject session(SchoolServer.Req r) {
        String auth = r.authorization;
        return store.first("paymentSessions", "token", auth.startsWith("Bearer") ? auth.substring(6).trim() : auth);
    }

    /** The reply to a call without a payment session. */
    private static JsonObject expired() {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", false);
        reply.addProperty("message", "Session expired, please sign in again");
        return reply;
    }

    /** getChildren: the session parent's children, each with its class, plan and paid state. */
    private Object children(SchoolServer.Req r) {
        JsonObject session = session(r);
        if (session == null) return expired();
        JsonObject reply = new JsonObject();
        String mobile = Store.s(session, "mobile");
        JsonArray children = new JsonArray();
        for (JsonObject student : store.where("students", "school", Store.s(session, "school"))) {
            if (!mobile.equals(Store.s(student, "fatherMobile")) && !mobile.equals(Store.s(student, "motherMobile"))) continue;
            JsonObject division = store.first("divisions", "id", Store.s(student, "classdivId"));
            JsonObject schoolClass = store.first("classes", "id", Store.s(division, "classId"));
            String[] name = Store.s(student, "name").split(" ", 2);
            JsonObject assigned = store.first("feeAssignments", "student", Store.s(student, "garnedorId"));
            JsonObject child = new JsonObject();
            child.addProperty("intellinectid", Store.s(student, "garnedorId"));
            child.addProperty("studentFName", name[0]);
            child.addProperty("studentLName", name.length > 1 ? name[1] : "");
            child.addProperty("class_displayname", Store.s(schoolClass, "name") + " " + Store.s(division, "name"));
            child.addProperty("title", Store.s(schoolClass, "name"));
            child.addProperty("studentClass", Integer.parseInt(Store.s(division, "classId")));
            child.addProperty("studentPhoto", Store.s(student, "profile"));
            child.addProperty("fee_plan", assigned == null ? 0 : Integer.parseInt(Store.s(assigned, "plan")));
            child.addProperty("feePaidStatus", assigned != null && allPaid(Store.s(student, "garnedorId"), plan(Store.s(assigned, "plan"))) ? 1 : 0);
            children.add(child);
        }
        reply.addProperty("success", true);
        reply.addProperty("message", children.isEmpty() ? "No children found" : "Children found");
        reply.add("child", children);
        return reply;
    }

    /** getPaymentGatewayDetails: the gateway entry of the session's school. */
    private Object gateway(SchoolServer.Req r) {
        JsonObject session = session(r);
        if (session == null) return expired();
        JsonObject reply = new JsonObject();
        JsonObject gateway = store.first("paymentGateways", "school", Store.s(session, "school"));
        reply.addProperty("success", gateway != null);
        reply.addProperty("message", gateway != null ? "Gateway found" : "No payment gateway for this school");
        if (gateway == null) return reply;
        JsonArray data = new JsonArray();
        data.add(Store.copy(gateway, "school"));
        reply.add("data", data);
        return reply;
    }

    /** makePayment: an order for the student's installments of a plan and their amount; it stays unpaid. */
    private Object order(SchoolServer.Req r) {
        JsonObject session = session(r);
        if (session == null) return expired();
        JsonObject reply = new JsonObject();
        String id = String.valueOf(store.table("feeOrders").size() + 1);
        JsonObject order = store.upsert("feeOrders", "orderId", id);
        order.addProperty("school", Store.s(session, "school"));
        order.addProperty("student", r.get("garnedor_id"));
        order.addProperty("plan", r.get("plan_id"));
        order.addProperty("installments", r.get("installments"));
        order.addProperty("amount", r.get("amount"));
        order.addProperty("merchant", r.get("MerchantCode"));
        reply.addProperty("success", true);
        reply.addProperty("message", "Order " + id + " placed for " + r.get("amount") + ", to be paid at the gateway");
        reply.addProperty("orderId", id);
        reply.addProperty("custvar", r.get("garnedor_id"));
        return reply;
    }

    /** getPaymentPlan: the plans of a class, with their number of installments. */
    private Object plans(SchoolServer.Req r) {
        JsonArray plans = new JsonArray();
        List<JsonObject> classPlans = new ArrayList<>();
        for (JsonObject school : store.schools(r.get("schoolCode"))) {
            classPlans.addAll(store.where("feePlans", "school", Store.s(school, "code"), "classId", r.get("class_id")));
        }
        for (JsonObject plan : classPlans) {
            JsonObject item = new JsonObject();
            item.add("id", plan.get("id"));
            item.addProperty("payment_plan", Store.s(plan, "name"));
            item.addProperty("total_installment", String.valueOf(plan.getAsJsonArray("installments").size()));
            plans.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("success", !plans.isEmpty());
        reply.addProperty("message", plans.isEmpty() ? "No payment plans for this class" : "Payment plans found");
        reply.add("paymentPlan", plans);
        return reply;
    }

    /** getPlanDetails: a plan's installment dates and its fee heads, each keyed by installment number. */
    private Object planDetails(SchoolServer.Req r) {
        if (session(r) == null) return expired();
        JsonObject plan = plan(r.get("plan_id"));
        JsonObject reply = new JsonObject();
        reply.addProperty("success", plan != null);
        reply.addProperty("message", plan != null ? "Plan found" : "No such plan");
        if (plan == null) return reply;
        JsonArray heads = new JsonArray();
        JsonArray dates = new JsonArray();
        for (JsonElement e : plan.getAsJsonArray("installments")) {
            JsonObject installment = e.getAsJsonObject();
            for (JsonElement h : installment.getAsJsonArray("feeHeads")) {
                JsonObject head = h.getAsJsonObject().deepCopy();
                head.addProperty("FeeHeadStatus", "1");
                head.addProperty("key", Store.s(installment, "installment"));
                heads.add(head);
            }
            JsonObject date = new JsonObject();
            date.add("installment", installment.get("installment"));
            date.addProperty("start", Store.s(installment, "start"));
            date.addProperty("due", Store.s(installment, "due"));
            dates.add(date);
        }
        JsonObject group = new JsonObject();
        group.add("1", heads);
        JsonArray groups = new JsonArray();
        groups.add(group);
        reply.addProperty("late_fee", Store.s(plan, "lateFee"));
        reply.add("paymentPlan", groups);
        reply.add("plandates_Details", dates);
        return reply;
    }

    /** getSinglePlanDetails: the student's installments of a plan, with amount, fee heads and paid state. */
    private Object installments(SchoolServer.Req r) {
        if (session(r) == null) return expired();
        JsonObject plan = plan(r.get("plan_id"));
        JsonObject reply = new JsonObject();
        reply.addProperty("success", plan != null);
        reply.addProperty("message", plan != null ? "Plan found" : "No such plan");
        if (plan == null) return reply;
        reply.addProperty("planName", Store.s(plan, "name"));
        reply.add("installments", installmentsOf(r.get("garnedor_id"), plan));
        return reply;
    }

    private JsonArray installmentsOf(String student, JsonObject plan) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : plan.getAsJsonArray("installments")) {
            JsonObject installment = e.getAsJsonObject();
            String no = Store.s(installment, "installment");
            double amount = 0;
            JsonArray heads = new JsonArray();
            for (JsonElement h : installment.getAsJsonArray("feeHeads")) {
                JsonObject head = h.getAsJsonObject().deepCopy();
                head.addProperty("FeeHeadStatus", "1");
                head.addProperty("key", no);
                amount += head.get("Amount").getAsDouble();
                heads.add(head);
            }
            JsonObject paid = store.first("feePayments", "student", student, "plan", Store.s(plan, "id"), "installment", no);
            JsonObject row = new JsonObject();
            row.addProperty("InstallemntNo", no);
            row.addProperty("Amount", String.valueOf((long) amount));
            row.addProperty("TransactionStatus", paid == null ? "" : "Paid");
            row.addProperty("TransactionId", paid == null ? "" : Store.s(paid, "transactionId"));
            row.addProperty("isSelected", false);
            row.add("plan_details", heads);
            rows.add(row);
        }
        return rows;
    }

    private boolean allPaid(String student, JsonObject plan) {
        if (plan == null) return false;
        for (JsonElement e : installmentsOf(student, plan)) {
            if (!"Paid".equals(Store.s(e.getAsJsonObject(), "TransactionStatus"))) return false;
        }
        return true;
    }

    private JsonObject plan(String id) {
        return store.first("feePlans", "id", id);
    }

    /** The receipt PDF of a paid installment, found by its transaction id. */
    private Object receipt(SchoolServer.Req r) {
        JsonObject paid = store.first("feePayments", "transactionId", r.get("TransactionId"));
        if (paid == null || r.get("TransactionId").isEmpty()) {
            JsonObject reply = new JsonObject();
            reply.addProperty("success", false);
            reply.addProperty("message", "No such transaction");
            return reply;
        }
        JsonObject student = store.first("students", "garnedorId", Store.s(paid, "student"));
        JsonObject plan = plan(Store.s(paid, "plan"));
        String amount = "";
        for (JsonElement e : installmentsOf(Store.s(paid, "student"), plan)) {
            if (Store.s(e.getAsJsonObject(), "InstallemntNo").equals(Store.s(paid, "installment"))) amount = Store.s(e.getAsJsonObject(), "Amount");
        }
        List<String> lines = new ArrayList<>();
        lines.add("Fee receipt " + r.get("schoolCode") + " " + r.get("academicYear"));
        lines.add("Student: " + Store.s(student, "name") + " (" + Store.s(paid, "student") + ")");
        lines.add("Plan: " + Store.s(plan, "name") + ", installment " + Store.s(paid, "installment"));
        lines.add("Amount paid: " + amount);
        lines.add("Transaction: " + Store.s(paid, "transactionId"));
        return new SchoolServer.Raw("application/pdf", pdf(lines));
    }

    /** A one-page PDF showing the lines of text. */
    private static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 780 Td 16 TL");
        for (String line : lines) {
            text.append(" (").append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '");
        }
        text.append(" ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
        };
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = out.length();
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) out.append(String.format("%010d 00000 n \n", offset));
        out.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
