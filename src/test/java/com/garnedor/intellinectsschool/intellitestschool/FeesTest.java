/*
 * Robolectric tests of the fee payment screens against a local SchoolServer, signed in as a parent
 * before each test. The children list is started directly; a child with no plan opens the plan
 * list, where one part of a row opens the plan detail and another selects the plan, while a child
 * whose plan is chosen opens the installment screen straight away. Tests tick installments and
 * check the total and the installment numbers saved in the app's SharedPreferences, seed a paid
 * installment and download its receipt, place an order, and check the credentials and server error
 * messages. The server and the SharedPreferences named by the app name are the shared state the
 * screens read.
 */
package com.garnedor.intellinectsschool.intellitestschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.garnedor.avmSchool.avmSchool.R;
import com.garnedor.intellinectsschool.intellitestschool.IntelliPay.ChildListActivity;
import com.garnedor.intellinectsschool.intellitestschool.IntelliPay.PlanDetailNewActivity;
import com.garnedor.intellinectsschool.intellitestschool.IntelliPay.PlanListActivity;
import com.garnedor.intellinectsschool.intellitestschool.IntelliPay.SelectedPlanDetailActivity;
import com.google.gson.JsonObject;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import school.server.SchoolServer;

/** The fee payments: children, a class's plans, a plan's detail, installments, paid and receipt. */
@RunWith(RobolectricTestRunner.class)
public class FeesTest {
    private SchoolServer server;

    @Before
    public void signIn() {
        server = AppHost.startServer();
        AppHost.signInParent();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static RecyclerView rows(Activity screen, int id, int count) {
        // Expects every row to be laid out.
        return rows(screen, id, count, count);
    }

    /** A list once it holds count rows, the first shown of them laid out. */
    private static RecyclerView rows(Activity screen, int id, int count, int shown) {
        RecyclerView list = screen.findViewById(id);
        try {
            // The child count must equal shown exactly, so a list holding more rows than fit on
            // screen needs a smaller shown.
            AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count && list.getChildCount() == shown);
        } catch (AssertionError e) {
            // waitFor reports a timeout with an AssertionError, which this rethrows with the whole
            // screen's text and the original as its cause, so a failure shows what was on screen,
            // for example an error message.
            throw new AssertionError("screen shows: " + text(screen.getWindow().getDecorView()), e);
        }
        return list;
    }

    private static String text(View view) {
        StringBuilder out = new StringBuilder();
        // collectText gathers the text of the view and of the views inside it into out.
        AppHost.collectText(view, out);
        return out.toString();
    }

    /** The children list, started signed in (nothing in the app starts it). */
    private static RecyclerView children() {
        Activity childList = Robolectric.buildActivity(ChildListActivity.class).setup().get();
        // Three children, and the texts checked below give their names and classes.
        RecyclerView list = rows(childList, R.id.rvChildList, 3);
        String shown = text(list);
        // The collected text is the failure message, so a miss shows what the list held.
        assertTrue(shown, shown.contains("Aarav") && shown.contains("5th A") && shown.contains("Diya") && shown.contains("8th B") && shown.contains("Kabir"));
        return list;
    }

    @Test
    public void childWithoutPlanPicksOneSeesItsFeeHeadsAndUnpaidInstallments() {
        children().getChildAt(0).performClick(); // Aarav has no plan yet
        Activity plans = AppHost.startNext();
        assertTrue(plans instanceof PlanListActivity);
        // The plan list must show two plans; the checks below need both names.
        RecyclerView planList = rows(plans, R.id.rvPlanList, 2);
        String shown = text(planList);
        assertTrue(shown, shown.contains("Annual") && shown.contains("Half-yearly"));

        // Row 1 is the Half-yearly plan; its detail area opens the plan detail, while the select
        // area used later opens the installments.
        planList.getChildAt(1).findViewById(R.id.rlPlanListRecyclerPlanDetail).performClick();
        Activity detail = AppHost.startNext();
        assertTrue(detail instanceof PlanDetailNewActivity);
        rows(detail, R.id.rvPlanDetail, 2, 1); // the first installment fills the screen
        shown = text(detail.getWindow().getDecorView());
        // The heads add up to the total: Tuition 12000 plus Term 3000 gives the shown 15000.0,
        // with 2025-06-30 as the due date.
        assertTrue(shown, shown.contains("Half-yearly") && shown.contains("Tuition fees") && shown.contains("12000")
                && shown.contains("Term fees") && shown.contains("3000") && shown.contains("2025-06-30") && shown.contains("15000.0"));
        View first = detail.<RecyclerView>findViewById(R.id.rvPlanDetail).getChildAt(0);
        first.<RecyclerView>findViewById(R.id.rvPlanDetailRecycler).getAdapter().notifyDataSetChanged(); // its fee heads bound again
        AppHost.run(0);
        // After a second bind the total is still 15000.0, so the heads are not summed again onto
        // the old total.
        assertEquals("15000.0", ((TextView) first.findViewById(R.id.tvPlanDetailRecyclerTotalTotalAmount)).getText().toString());

        // The plan list screen is still alive under the detail, so its row can be clicked again to
        // choose the plan.
        planList.getChildAt(1).findViewById(R.id.rlPlanListRecyclerSelectPlan).performClick();
        Activity selected = AppHost.startNext();
        assertTrue(selected instanceof SelectedPlanDetailActivity);
        RecyclerView due = rows(selected, R.id.rvSelectedPlan, 2);
        assertEquals("Half-yearly", ((TextView) selected.findViewById(R.id.tvSelectedPlanName)).getText().toString());
        for (int i = 0; i < 2; i++) {
            View row = due.getChildAt(i);
            // Each unpaid installment shows 15000 /-, status "-" and no receipt icon.
            assertEquals("15000 /-", ((TextView) row.findViewById(R.id.tvSelectedPlanMainRecyclerTotalAmount)).getText().toString());
            assertEquals("-", ((TextView) row.findViewById(R.id.tvSelectedPlanMainRecyclerStatus)).getText().toString());
            assertEquals(View.GONE, row.findViewById(R.id.ivSelectedPlanMainRecyclerReceiptDownload).getVisibility());
        }
        due.getChildAt(0).findViewById(R.id.cbSelectedPlanMainRecycler).performClick();
        due.getChildAt(1).findViewById(R.id.cbSelectedPlanMainRecycler).performClick();
        AppHost.run(0);
        // Both ticked installments add up: 15000 + 15000 gives 30000.0.
        assertEquals("Selected for payment: 30000.0", ((TextView) selected.findViewById(R.id.tvSelectedPlanAmount)).getText().toString());
        // The ticked installment numbers are saved, joined by a comma, under this key in the
        // preferences named by the app name.
        assertEquals("1,2", RuntimeEnvironment.getApplication().getSharedPreferences(SchoolConfig.getAppName(), Context.MODE_PRIVATE)
                .getString("FEEPAYMENT_SELECTED_INSTALLMENT_NO_FOR_PAY", ""));
    }

    @Test
    public void installmentMarkedPaidShowsPaidAndItsReceiptSaves() throws Exception {
        JsonObject payment = new JsonObject();
        payment.addProperty("student", "STU1002");
        payment.addProperty("plan", "3");
        payment.addProperty("installment", "1");
        payment.addProperty("transactionId", "TXN5001");
        // This seeded payment marks installment 1 of plan 3 paid for student STU1002 under
        // transaction TXN5001.
        server.insert("feePayments", payment);

        children().getChildAt(1).performClick(); // Diya's class plan is already chosen
        Activity selected = AppHost.startNext();
        assertTrue(selected instanceof SelectedPlanDetailActivity);
        RecyclerView due = rows(selected, R.id.rvSelectedPlan, 2);
        View paid = due.getChildAt(0);
        assertEquals("Paid", ((TextView) paid.findViewById(R.id.tvSelectedPlanMainRecyclerStatus)).getText().toString());
        // A paid row hides its tick box, so it cannot be picked again.
        assertEquals(View.GONE, paid.findViewById(R.id.cbSelectedPlanMainRecycler).getVisibility());
        assertEquals("-", ((TextView) due.getChildAt(1).findViewById(R.id.tvSelectedPlanMainRecyclerStatus)).getText().toString());

        // While the server fails, the receipt download ends in a toast starting "Download error";
        // failWith(0) then lets the second download succeed.
        server.failWith(500);
        paid.findViewById(R.id.ivSelectedPlanMainRecyclerReceiptDownload).performClick();
        AppHost.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Download error"));
        server.failWith(0);
        paid.findViewById(R.id.ivSelectedPlanMainRecyclerReceiptDownload).performClick();
        AppHost.waitFor(() -> "File downloaded".equals(ShadowToast.getTextOfLatestToast()));
        // The receipt lands in the public Downloads folder under School_Payments, named from a
        // year span, the student id and the transaction id.
        File receipt = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "School_Payments/2025-2026_STU1002_TXN5001.pdf");
        // ISO_8859_1 maps each byte to one char, so the binary PDF can be searched as text without
        // decoding errors.
        String pdf = new String(Files.readAllBytes(receipt.toPath()), StandardCharsets.ISO_8859_1);
        // 17500 is the amount of the paid installment.
        assertTrue(pdf, pdf.startsWith("%PDF") && pdf.contains("Diya Sharma") && pdf.contains("TXN5001") && pdf.contains("17500"));
    }

    @Test
    public void payingTheTickedInstallmentsPlacesAnOrderThatStaysUnpaid() {
        children().getChildAt(1).performClick(); // Diya's plan: two installments of 17500
        Activity selected = AppHost.startNext();
        RecyclerView due = rows(selected, R.id.rvSelectedPlan, 2);
        View pay = selected.findViewById(R.id.btnSelectedPlanPay);
        assertTrue(pay.isShown());
        pay.performClick();
        // With nothing ticked, Pay only shows a toast and sends no order.
        assertEquals("Select an installment to pay", ShadowToast.getTextOfLatestToast());
        assertTrue(server.table("feeOrders").isEmpty());

        due.getChildAt(0).findViewById(R.id.cbSelectedPlanMainRecycler).performClick();
        due.getChildAt(1).findViewById(R.id.cbSelectedPlanMainRecycler).performClick();
        pay.performClick();
        AppHost.waitFor(() -> !server.table("feeOrders").isEmpty());
        JsonObject order = server.table("feeOrders").get(0);
        // The order carries the student, the plan, the ticked installments "1,2" and the amount
        // 35000.0, two installments of 17500.
        assertEquals("STU1002 3 1,2 35000.0", order.get("student").getAsString() + " " + order.get("plan").getAsString() + " "
                + order.get("installments").getAsString() + " " + order.get("amount").getAsString());
        AppHost.waitFor(() -> "Order 1 placed for 35000.0, to be paid at the gateway".equals(ShadowToast.getTextOfLatestToast()));
        // One Pay click makes exactly one order.
        assertEquals(1, server.table("feeOrders").size());

        // On a fresh installment screen both rows still show "-": placing an order does not mark
        // them paid.
        due = rows(Robolectric.buildActivity(SelectedPlanDetailActivity.class).setup().get(), R.id.rvSelectedPlan, 2);
        for (int i = 0; i < 2; i++) {
            assertEquals("-", ((TextView) due.getChildAt(i).findViewById(R.id.tvSelectedPlanMainRecyclerStatus)).getText().toString());
        }
    }

    @Test
    public void wrongPaymentSignInAndServerErrorShowTheirMessage() {
        // Saves a wrong password; commit writes it at once, so the children screen started next
        // sees it and shows the payment credentials error.
        RuntimeEnvironment.getApplication().getSharedPreferences(SchoolConfig.getAppName(), Context.MODE_PRIVATE)
                .edit().putString("key_of_password", "wrong").commit();
        Activity childList = Robolectric.buildActivity(ChildListActivity.class).setup().get();
        TextView error = childList.findViewById(R.id.tvChildListError);
        AppHost.waitFor(error::isShown);
        assertEquals("Invalid credentials for the payment service", error.getText().toString());

        // The wrong password is still saved, yet a 500 reply gives a different message, "No User
        // Data Available".
        server.failWith(500);
        childList = Robolectric.buildActivity(ChildListActivity.class).setup().get();
        TextView serverError = childList.findViewById(R.id.tvChildListError);
        AppHost.waitFor(serverError::isShown);
        assertEquals("No User Data Available", serverError.getText().toString());
    }
}
