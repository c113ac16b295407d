/*
 * Drives the teacher's Compose tab in the inbox against a local SchoolServer, which is started and
 * signed into with a teacher login before each test and stopped after it. Helpers open the tab,
 * pick a communication type, tick rows in the picker dialogs, fill the title and message, and
 * press send. The tests then check the server's communications table or its SMS outbox, and in one
 * case the parent's inbox. The pickers must run in order (type, then class, then division),
 * because each later dialog exists only once the earlier pick has loaded it.
 */
package com.garnedor.intellinectsschool.intellitestschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.garnedor.avmSchool.avmSchool.R;
import com.garnedor.intellinectsschool.intellitestschool.common.AppConstants;
import com.garnedor.intellinectsschool.intellitestschool.inbox.view.HMCSDetailsActivity;
import com.garnedor.intellinectsschool.intellitestschool.inbox.view.InboxActivity;
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.Fragment_Compose;
import com.google.gson.JsonObject;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import school.server.SchoolServer;

/** A teacher composes homework, a message, a circular or an SMS; it reaches exactly its recipients. */
@RunWith(RobolectricTestRunner.class)
public class ComposeTest {
    /**
     * A fresh server for each test, set in signIn and read by sent() and the outbox assertions.
     */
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

    /** The employee's inbox as MenuNavigator opens it, on its Compose tab with its communication types. */
    private static Fragment_Compose openCompose() {
        Fragment_Compose compose = composeTab();
        // The communication types arrive from the server. pickType needs the autocomplete's
        // adapter, so the helper waits for it before returning.
        AppHost.waitFor(() -> compose.getCommunicationAdapter() != null);
        return compose;
    }

    private static Fragment_Compose composeTab() {
        // Both role extras are set to the employee role; homeworkTab builds the same intent with
        // the parent role.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InboxActivity.class)
                .putExtra("loginType", AppConstants.employeeRole)
                .putExtra(AppConstants.loginTypeKey, AppConstants.employeeRole);
        InboxActivity inbox = Robolectric.buildActivity(InboxActivity.class, intent).setup().get();
        AppHost.run(0);
        ((com.google.android.material.tabs.TabLayout) inbox.findViewById(R.id.tabs)).getTabAt(4).select();
        AppHost.run(0);
        Fragment_Compose compose = (Fragment_Compose) inbox.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof Fragment_Compose).findFirst().get();
        return compose;
    }

    /** Picks a communication type in the autocomplete, as a tap on its suggestion does. */
    private static void pickType(Fragment_Compose compose, int position) {
        AutoCompleteTextView view = compose.getAutoCompleteView();
        assertTrue(view.isShown());
        // A throwaway ListView carrying the autocomplete's adapter stands in for the dropdown. The
        // listener gets this parent and the position, and the same position as id; the row view it
        // receives is null.
        ListView list = new ListView(view.getContext());
        list.setAdapter(view.getAdapter());
        view.getOnItemClickListener().onItemClick(list, null, position, position);
        AppHost.run(0);
    }

    /** Taps a picker field (shown), then the checkbox of the given rows of the list dialog it opens, then OK. */
    private static void pick(Fragment_Compose compose, int field, int... rows) {
        // The previous dialog is remembered so the wait below detects the newly opened dialog, not
        // the one left over from the last pick.
        Dialog before = ShadowDialog.getLatestDialog();
        assertTrue(compose.requireView().findViewById(field).isShown());
        compose.requireView().findViewById(field).performClick();
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.box_list);
        for (int row : rows) {
            // Rows bind asynchronously, so each row is awaited before it is ticked. getChildAt
            // counts laid-out children, which match the given rows only while the list is scrolled
            // to its top.
            AppHost.waitFor(() -> list.getChildCount() > row);
            list.getChildAt(row).findViewById(R.id.checkbox).performClick();
            AppHost.run(0);
        }
        // OK applies the ticked rows to the field; the queue is then run so any load the pick
        // triggers can start.
        dialog.findViewById(R.id.btn_ok).performClick();
        AppHost.run(0);
    }

    /** Picks SMS of the given message type to the students of 5th A and waits for its templates. */
    private static void smsToStudentsOfFifthA(Fragment_Compose compose, int messageType) {
        // Type positions used here and in the tests are 0 Homework, 1 Message, 2 Circular, 3 SMS.
        pickType(compose, 3); // SMS
        pick(compose, R.id.txt_message_type, messageType);
        // The receiver groups load only after a message type is chosen, so the group picker is
        // opened only once they have arrived.
        AppHost.waitFor(() -> !compose.getReceiverGroups().isEmpty());
        pick(compose, R.id.txt_receiver_group, 0); // Students
        AppHost.waitFor(() -> compose.getClassSelectDialog() != null);
        pick(compose, R.id.txt_class, 0); // 5th
        AppHost.waitFor(() -> compose.getDivisionSelectDialog() != null);
        pick(compose, R.id.txt_division, 0); // 5th A
        // The spinner's adapter holds the SMS templates. It appears last, after the division is
        // picked.
        AppHost.waitFor(() -> compose.getSpinner().getAdapter() != null);
    }

    /**
     * Only the title and message fields are set; attachments are added separately by the homework
     * test.
     */
    private static void write(Fragment_Compose compose, String title, String text) {
        ((EditText) compose.requireView().findViewById(R.id.edt_title)).setText(title);
        ((EditText) compose.requireView().findViewById(R.id.edt_message)).setText(text);
    }

    private static void send(Fragment_Compose compose) {
        compose.requireView().findViewById(R.id.btn_send).performClick();
        AppHost.run(0);
    }

    /** The one communication of this kind and title the server holds. */
    private JsonObject sent(String kind, String title) {
        // Rows are matched on kind, title and the sender id EMP501. The count check below fails on
        // a duplicate send as well as a missing one.
        List<JsonObject> rows = server.table("communications").stream().filter(c -> c.get("kind").getAsString().equals(kind))
                .filter(c -> c.get("title").getAsString().equals(title) && c.get("sender").getAsString().equals("EMP501"))
                .collect(Collectors.toList());
        assertEquals(1, rows.size());
        return rows.get(0);
    }

    @Test
    public void homeworkWithAFileToOneDivisionShowsInThatDivisionsParentsInboxAndTheFileDownloads() throws Exception {
        // Homework goes to one division with a file attached; the parent of a child in that
        // division then sees it and downloads the file.
        Fragment_Compose compose = openCompose();
        pickType(compose, 0); // Homework
        AppHost.waitFor(() -> compose.getClassSelectDialog() != null);
        pick(compose, R.id.txt_class, 0); // 5th
        AppHost.waitFor(() -> compose.getDivisionSelectDialog() != null);
        pick(compose, R.id.txt_division, 0); // 5th A
        pick(compose, R.id.txt_subject, 0); // Mathematics
        write(compose, "Times tables", "Learn the 7 times table.");
        Activity screen = compose.requireActivity();
        // A real file in the app's files directory gives the chooser result something to point at.
        // Its content is compared with the downloaded copy at the end.
        File table = new File(screen.getFilesDir(), "table.pdf");
        Files.writeString(table.toPath(), "%PDF-1.4 7 times");
        assertTrue(compose.requireView().findViewById(R.id.img_add).isShown());
        // The add button reveals the choose-file button. The chooser it starts is answered below
        // by replaying its own intent with RESULT_OK and the file's Uri.
        compose.requireView().findViewById(R.id.img_add).performClick();
        AppHost.run(0);
        compose.requireView().findViewById(R.id.btn_choose_file).performClick();
        ShadowActivity shadow = shadowOf(screen);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(table)));
        AppHost.run(0);
        TextView count = compose.requireView().findViewById(R.id.txt_attachment);
        assertTrue(count.isShown());
        // The label counts the attachments; one picked file reads "1 file selected".
        assertEquals("1 file selected", count.getText().toString());
        send(compose);
        assertEquals("Homework send Successfully.", AppHost.dialogMessage());
        // The positive button of the success dialog must start InboxActivity on page 0.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        AppHost.run(0);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InboxActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("ARG_PAGE", -1));

        // Session is switched to the parent, whose selected child is in 5th A.
        AppHost.signInParent(); // Aarav, 5 A
        RecyclerView aarav = homeworkTab();
        String row = AppHost.rowText(aarav, 0); // newest first
        // contains is case-sensitive. The row must show the subject's name "Mathematics", not the
        // code "MATH".
        assertTrue(row, row.contains("Times tables") && row.contains("Mathematics") && !row.contains("MATH"));
        // rowText does not ensure a laid-out child, so the first child view is awaited before it
        // is clicked.
        AppHost.waitFor(() -> aarav.getChildCount() > 0);
        aarav.getChildAt(0).performClick();
        Activity details = AppHost.startNext();
        assertTrue(details instanceof HMCSDetailsActivity);
        assertTrue(AppHost.visibleText(details).contains("table.pdf"));
        ((ViewGroup) details.findViewById(R.id.attachment_layout)).getChildAt(0).performClick();
        // Expected location: the external files directory, then the app name, then the homework
        // key folder, then the original file name.
        File file = new File(details.getExternalFilesDir(null), SchoolConfig.getAppName() + "/" + AppConstants.homeworkKey + "/table.pdf");
        // The test waits for the file and also for the latest dialog to close, so the content is
        // read only after the download has finished writing.
        AppHost.waitFor(() -> file.exists() && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("%PDF-1.4 7 times", Files.readString(file.toPath()));

        // After switching to the second child, who is in 8 B, every row of that inbox is checked,
        // and none may carry the homework title.
        AppHost.selectChild(1); // Diya, 8 B
        RecyclerView diya = homeworkTab();
        for (int i = 0; i < diya.getAdapter().getItemCount(); i++) {
            assertFalse(AppHost.rowText(diya, i).contains("Times tables"));
        }
    }

    /** The parent's inbox, on its Homework tab, once it lists rows. */
    private static RecyclerView homeworkTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InboxActivity.class)
                .putExtra("loginType", AppConstants.parentRole)
                .putExtra(AppConstants.loginTypeKey, AppConstants.parentRole);
        InboxActivity inbox = Robolectric.buildActivity(InboxActivity.class, intent).setup().get();
        // The first fragment of the parent's inbox is the tab whose list is returned.
        Fragment tab = inbox.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = tab.requireView().findViewById(R.id.message_recycler);
        // At least one row is required, so an empty inbox makes this wait time out.
        AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** Closes the last dialog with its button (android.R.id.button1 = positive, button2 = negative). */
    private static void answer(int button) {
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        AppHost.run(0);
    }

    @Test
    public void messageCircularAndSmsReachExactlyTheirRecipients() {
        Fragment_Compose compose = openCompose();
        // An individual message goes to one student of 5th A. The stored row must name that
        // student and the division id "51".
        pickType(compose, 1); // Message
        pick(compose, R.id.txt_message_type, 1); // Individual
        AppHost.waitFor(() -> compose.getClassSelectDialog() != null);
        pick(compose, R.id.txt_class, 0); // 5th
        AppHost.waitFor(() -> compose.getDivisionSelectDialog() != null);
        pick(compose, R.id.txt_division, 0); // 5th A
        AppHost.waitFor(() -> !compose.getRecipients().isEmpty());
        pick(compose, R.id.txt_student, 0); // Aarav Sharma
        write(compose, "Library book", "Please return the library book.");
        send(compose);
        assertEquals("Message Send Successfully.", AppHost.dialogMessage());
        answer(android.R.id.button1);
        JsonObject message = sent("message", "Library book");
        assertEquals("STU1001", message.get("student").getAsString());
        assertEquals("51", message.get("division").getAsString());

        // The same compose screen is reused, so each later section starts from whatever state the
        // previous send left behind.
        pickType(compose, 2); // Circular
        AppHost.waitFor(() -> compose.getClassSelectDialog() != null);
        // A circular needs only a class; here the second class row (8th) is picked and no
        // division.
        pick(compose, R.id.txt_class, 1); // 8th
        write(compose, "Science fair", "The science fair is on Monday.");
        send(compose);
        assertEquals("Circular Send Successfully.", AppHost.dialogMessage());
        answer(android.R.id.button1);
        JsonObject circular = sent("circular", "Science fair");
        assertEquals("8", circular.get("class").getAsString());
        assertEquals("", circular.get("division").getAsString());

        smsToStudentsOfFifthA(compose, 0); // Group
        // Choosing the template at spinner position 1 must fill the message field with that
        // template's text.
        compose.getSpinner().setSelection(1);
        AppHost.run(0);
        String rain = "School closed tomorrow due to heavy rain.";
        assertEquals(rain, ((EditText) compose.requireView().findViewById(R.id.edt_message)).getText().toString());
        // The outbox size is taken before sending so that only this send's messages are checked.
        int outbox = server.outbox().size();
        send(compose);
        assertTrue(AppHost.dialogMessage().startsWith("SMS Send Successfully to Students."));
        answer(android.R.id.button2); // not to the principal
        // Messages are filtered by text and their numbers sorted, so the order of sending does not
        // matter. Exactly three numbers are expected.
        List<String> to = server.outbox().subList(outbox, server.outbox().size()).stream()
                .filter(m -> m.text().equals(rain)).map(SchoolServer.Sms::to).sorted().collect(Collectors.toList());
        assertEquals(List.of("9811000003", "9811000004", "9876543210"), to); // 5 A's parents, no one of 8 B
    }

    @Test
    public void noRecipientOrNoTextShowsTheMessageAndSendsNothingAndAFailedTypeListStopsTheSpinner() {
        Fragment_Compose compose = openCompose();
        // Baseline row count; neither rejected send below may add to it.
        int before = server.table("communications").size();
        pickType(compose, 2); // Circular
        write(compose, "Sports day", "Sports day on Friday.");
        send(compose);
        // A circular with no class is refused with a toast before anything is stored.
        assertEquals("Please select the class", ShadowToast.getTextOfLatestToast());
        AppHost.waitFor(() -> compose.getClassSelectDialog() != null);
        pick(compose, R.id.txt_class, 0);
        // The class is now set but the message is empty; the second toast is the one that rejects
        // it.
        write(compose, "Sports day", "");
        send(compose);
        assertEquals("Please enter the message", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.table("communications").size());

        // Individual SMS type with no student picked, so the send must be refused while the
        // message text is filled.
        smsToStudentsOfFifthA(compose, 1); // Individual, and no student
        AppHost.run(0);
        ((EditText) compose.requireView().findViewById(R.id.edt_message)).setText("Please meet the class teacher.");
        int outbox = server.outbox().size();
        send(compose);
        assertEquals("Please select the student", ShadowToast.getTextOfLatestToast());
        // The outbox size is unchanged, so no SMS left.
        assertEquals(outbox, server.outbox().size());

        // The server now answers with 500. composeTab is used instead of openCompose because the
        // types adapter never arrives, and the test only requires the progress bar to end up GONE.
        server.failWith(500); // the communication types can't be had: the spinner stops
        Fragment_Compose failed = composeTab();
        AppHost.waitFor(() -> failed.getProgressBar().getVisibility() == View.GONE);
    }
}
