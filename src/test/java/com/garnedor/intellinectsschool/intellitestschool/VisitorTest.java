/*
 * Exercises the visitor screens against a local school server after signing in with the teacher's
 * credentials. Helpers open the visitor screen with its ADD extra, switch to a tab, open that
 * tab's form and pick the second host once three are listed. Other helpers answer the form's
 * camera request with a generated bitmap kept in a shadow MediaStore entry, and pull the one-time
 * code from the server's last text message. The tests add a visitor with a photo and verify its
 * code, pre-register a visitor and then edit its time, and check the messages for a missing first
 * name and a wrong code.
 */
package com.garnedor.intellinectsschool.intellitestschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.garnedor.avmSchool.avmSchool.R;
import com.garnedor.intellinectsschool.intellitestschool.teacher.visitor.view.NewVisitorActivity;
import com.garnedor.intellinectsschool.intellitestschool.teacher.visitor.view.PreRegisterFragment;
import com.garnedor.intellinectsschool.intellitestschool.teacher.visitor.view.VisitorsListFragment;
import com.google.gson.JsonObject;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Base64;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import school.server.SchoolServer;

/** Visitor management: visits with photo and one-time code, pre-registrations, details. */
@RunWith(RobolectricTestRunner.class)
public class VisitorTest {
    private SchoolServer server;

    @Before
    public void signIn() {
        server = AppHost.startServer();
        AppHost.signIn("9123456780", "teacher123");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The Visitor System tile, as MenuNavigator builds it. */
    private static NewVisitorActivity openVisitors() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewVisitorActivity.class).putExtra("FROM", "ADD");
        NewVisitorActivity screen = Robolectric.buildActivity(NewVisitorActivity.class, intent).setup().get();
        // Runs queued main-looper work so the tabs and fragments exist before callers touch them.
        AppHost.run(0);
        return screen;
    }

    /** The add form of a tab (0 visitors, 1 pre-registered), once its host list is loaded. */
    private static Activity openForm(int tab, int hostSpinner) {
        NewVisitorActivity screen = openVisitors();
        ((com.google.android.material.tabs.TabLayout) screen.findViewById(R.id.tabs)).getTabAt(tab).select();
        // Gives the tab switch 100 ms before the add button is pressed.
        AppHost.run(100);
        screen.findViewById(R.id.fab_visitor).performClick();
        Activity form = AppHost.startNext();
        Spinner hosts = form.findViewById(hostSpinner);
        // Waits for all three host entries, then selects the second one without firing a selection
        // animation.
        AppHost.waitFor(() -> hosts.getAdapter() != null && hosts.getAdapter().getCount() == 3);
        hosts.setSelection(1, false);
        AppHost.run(100);
        return form;
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String field(Activity screen, int id) {
        return ((EditText) screen.findViewById(id)).getText().toString();
    }

    /** A new mobile: its search finds nobody and clears the name the form held. */
    private static void typeNewMobile(Activity form, int mobile, int firstName, String number) {
        // The placeholder x shows the lookup ran: the wait ends only when the form has cleared the
        // first name after finding no one for the new number.
        type(form, firstName, "x");
        type(form, mobile, number);
        AppHost.waitFor(() -> field(form, firstName).isEmpty());
    }

    /** The message of the next dialog shown after the given one. */
    private static String nextMessage(Dialog before) {
        // Comparing against the given dialog keeps the earlier dialog's message from being read,
        // since the next one may open only after a server reply.
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return AppHost.dialogMessage();
    }

    /** The one-time code the server sent last to a mobile. */
    private String sentCode(String mobile) {
        List<SchoolServer.Sms> sent = server.outbox();
        // The last message in the outbox is taken as the code for the current form, and it must be
        // addressed to this mobile.
        SchoolServer.Sms last = sent.get(sent.size() - 1);
        assertEquals(mobile, last.to());
        // Keeps the four digits after "OTP is"; if the text has no such part, replaceAll returns
        // it unchanged and the code check that follows fails.
        return last.text().replaceAll(".*OTP is (\\d{4}).*", "$1");
    }

    /** The one-time code dialog, once the form shows it (the code is sent by then). */
    private static Dialog codeDialog() {
        // The code dialog is recognised by its OTP field rather than by being latest, since other
        // dialogs can open first.
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.edt_otp) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Enters the code in the code dialog and submits it; the message shown next. */
    private static String submitCode(Dialog otp, String code) {
        ((EditText) otp.findViewById(R.id.edt_otp)).setText(code);
        otp.findViewById(R.id.btn_submit).performClick();
        return nextMessage(otp);
    }

    /**
     * The host's camera and picture store: answers the form's capture request with a photo, and
     * keeps what the form writes to MediaStore for it to read back.
     */
    private static void takePhoto(Activity form, int button) {
        form.findViewById(button).performClick();
        Intent capture = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        ShadowContentResolver store = shadowOf(form.getContentResolver());
        // Fixes the id of the next insert so the picture the form writes lands on a known URI;
        // bytes written there are kept in memory.
        store.setNextDatabaseIdForInserts(0);
        Uri picture = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        store.registerOutputStream(picture, bytes);
        // A supplier rather than one stream, so each read starts from the bytes written so far,
        // and a second read works too.
        store.registerInputStreamSupplier(picture, () -> new ByteArrayInputStream(bytes.toByteArray()));
        // A 40x30 solid blue bitmap is returned in the data extra, where ACTION_IMAGE_CAPTURE
        // places its thumbnail.
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        shadowOf(form).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        AppHost.run(0);
    }

    /** Fills the visitor form of a new mobile (first name optional) and presses Add. */
    private static void addVisitor(Activity form, String mobile, String firstName) {
        // The mobile is typed first because its lookup clears the name; an empty first name then
        // leaves the field blank for the validation test.
        typeNewMobile(form, R.id.edt_vmobile_no, R.id.edt_vfirst_name, mobile);
        type(form, R.id.edt_vfirst_name, firstName);
        type(form, R.id.edt_vlast_name, "Rao");
        type(form, R.id.edt_email, "asha@example.com");
        type(form, R.id.edt_company_name, "Rao Traders");
        type(form, R.id.edt_vehical_number, "KA01AB1234");
        type(form, R.id.edt_reason, "Fee enquiry");
        form.findViewById(R.id.btn_add).performClick();
    }

    /** The list of the visitor screen's fragment of that type, once it shows the given rows. */
    private static RecyclerView rows(NewVisitorActivity screen, Class<? extends Fragment> type, int count) {
        // A one-element array lets the lambda store the list it finds; the fragments are searched
        // again on each poll because a view may appear between polls.
        RecyclerView[] list = new RecyclerView[1];
        AppHost.waitFor(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) list[0] = f.getView().findViewById(R.id.recycler);
            }
            // The adapter count and the bound rows must both equal count, so text is read only
            // from laid-out rows.
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() == count
                    && list[0].getChildCount() == count;
        });
        return list[0];
    }

    private static String text(View view) {
        StringBuilder out = new StringBuilder();
        AppHost.collectText(view, out);
        return out.toString();
    }

    @Test
    public void addVisitorWithPhotoVerifyCodeThenListDetailsAndKnownMobile() {
        Activity form = openForm(0, R.id.spinner_meeting_with);
        takePhoto(form, R.id.btn_capture_image);
        addVisitor(form, "9000011111", "Asha");
        // Adding sends a code to the new mobile, and entering that code must show the
        // visitor-added string.
        assertEquals(form.getString(R.string.str_visitor_added), submitCode(codeDialog(), sentCode("9000011111")));

        JsonObject visit = server.table("visits").get(0);
        assertEquals("EMP501", visit.get("host_id").getAsString());
        assertEquals("Fee enquiry", visit.get("reason").getAsString());
        assertTrue(visit.get("verified").getAsBoolean());
        // The photo is stored as MIME base64; JPEG data starts with FF D8, and more than 100 bytes
        // rules out an empty image.
        byte[] jpeg = Base64.getMimeDecoder().decode(visit.get("photo").getAsString());
        assertTrue(jpeg.length > 100 && (jpeg[0] & 0xff) == 0xff && (jpeg[1] & 0xff) == 0xd8);

        NewVisitorActivity screen = openVisitors();
        RecyclerView list = rows(screen, VisitorsListFragment.class, 1);
        assertTrue(text(list).contains("Asha Rao"));
        list.getChildAt(0).performClick();
        Activity details = AppHost.startNext();
        RecyclerView visits = details.findViewById(R.id.visitor_details_recycler);
        AppHost.waitFor(() -> visits.getAdapter() != null && visits.getChildCount() == 1);
        // The mobile is looked for in all visible text of the details screen, and the visit date
        // in its list.
        assertTrue(AppHost.visibleText(details).contains("9000011111"));
        assertTrue(text(visits).contains(visit.get("visitDate").getAsString()));

        // Typing a known mobile must fill the name and e-mail from the earlier visit.
        Activity again = openForm(0, R.id.spinner_meeting_with);
        type(again, R.id.edt_vmobile_no, "9000011111");
        AppHost.waitFor(() -> field(again, R.id.edt_vfirst_name).equals("Asha"));
        assertEquals("Rao", field(again, R.id.edt_vlast_name));
        assertEquals("asha@example.com", field(again, R.id.edt_email));
    }

    @Test
    public void preRegisterVerifyWithTheSentCodeSeeItsDateThenEditItsTime() {
        Activity form = openForm(1, R.id.spinner_pre_meeting_with);
        typeNewMobile(form, R.id.edt_pre_mobile_no, R.id.edt_pre_first_name, "9000022222");
        type(form, R.id.edt_pre_first_name, "Vikram");
        type(form, R.id.edt_pre_last_name, "Shah");
        type(form, R.id.edt_pre_email, "vikram@example.com");
        type(form, R.id.edt_comment, "Parent meeting");
        // The date dialog is accepted as it opens, so the expected date is whatever the dialog
        // starts on; the test reads that date back from the server instead of fixing it.
        form.findViewById(R.id.edt_pre_date).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.run(0);
        type(form, R.id.edt_hh, "10");
        type(form, R.id.edt_mm, "30");
        form.findViewById(R.id.btn_pre_add).performClick();
        assertEquals(form.getString(R.string.str_pre_visitor_added), submitCode(codeDialog(), sentCode("9000022222")));

        JsonObject pre = server.table("preRegistrations").get(0);
        assertEquals("Vikram", pre.get("first_name").getAsString());
        // The hour 10 and minute 30 typed above are stored as 10:30:00, with the AM/PM spinner
        // left as it was.
        assertEquals("10:30:00", pre.get("expectedTime").getAsString());
        assertTrue(pre.get("verified").getAsBoolean());
        RecyclerView list = rows(openVisitors(), PreRegisterFragment.class, 1);
        assertTrue(text(list).contains("Vikram Shah"));
        list.getChildAt(0).performClick();
        RecyclerView expected = AppHost.startNext().findViewById(R.id.visitor_details_recycler); // the expected visits
        AppHost.waitFor(() -> expected.getAdapter() != null && expected.getChildCount() == 1);
        assertEquals(pre.get("expectedDate").getAsString(), ((TextView) expected.getChildAt(0).findViewById(R.id.tv_d_date)).getText().toString());

        // On a pre-registration row this view serves as the edit control, and it must be shown.
        View edit = list.getChildAt(0).findViewById(R.id.check_out_not_done);
        assertTrue(edit.isShown());
        edit.performClick();
        Activity editing = AppHost.startNext(); // opens with the expected time
        assertEquals("10", field(editing, R.id.edt_hh));
        assertEquals("30", field(editing, R.id.edt_mm));
        assertEquals("AM", ((Spinner) editing.findViewById(R.id.spinner_am_pm)).getSelectedItem().toString());
        String date = pre.get("expectedDate").getAsString();
        type(editing, R.id.edt_hh, "11");
        type(editing, R.id.edt_mm, "40");
        // Remembered so that the wait below ends on a dialog the save opens, not on one already
        // showing.
        Dialog added = ShadowDialog.getLatestDialog();
        editing.findViewById(R.id.btn_pre_add).performClick();
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != added); // saved: its code dialog
        JsonObject edited = server.table("preRegistrations").get(0);
        assertEquals("11:40:00", edited.get("expectedTime").getAsString());
        // Only the time changes: the date stays as first stored.
        assertEquals(date, edited.get("expectedDate").getAsString());
    }

    @Test
    public void missingNameAndWrongCodeShowTheirMessages() {
        Activity form = openForm(0, R.id.spinner_meeting_with);
        addVisitor(form, "9000033333", "");
        // With no first name the form shows the string named str_select_from_date, and nothing
        // reaches the server.
        assertEquals(form.getString(R.string.str_select_from_date), AppHost.dialogMessage());
        assertTrue(server.table("visits").isEmpty());

        type(form, R.id.edt_vfirst_name, "Meena");
        form.findViewById(R.id.btn_add).performClick();
        Dialog otp = codeDialog();
        String code = sentCode("9000033333");
        // The wrong code is the real one plus one, wrapped and padded to four digits, so 1234
        // becomes 1235 and 9999 becomes 0000.
        String wrong = String.format("%04d", (Integer.parseInt(code) + 1) % 10000);
        assertEquals(form.getString(R.string.enter_valid_otp), submitCode(otp, wrong));
        // The visit row exists before verification and stays unverified after the wrong code.
        assertFalse(server.table("visits").get(0).get("verified").getAsBoolean());
    }
}
