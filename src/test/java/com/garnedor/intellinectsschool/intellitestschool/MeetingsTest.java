/*
 * Runs the online-meeting screens under Robolectric against a SchoolServer started for each test.
 * The tests switch between teacher and parent sign-ins. A teacher starts a meeting from the
 * current-meetings list, through its class list and the reason dialog. A parent reaches it through
 * WaitingActivity, which keeps asking until the meeting runs. meetingPage checks that the meeting
 * screen's WebView loaded the meetingUrl extra and fetches that page. The page's text, together
 * with the meetings and meetingJoins tables, shows who started and joined.
 */
package com.garnedor.intellinectsschool.intellitestschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.garnedor.avmSchool.avmSchool.R;
import com.garnedor.intellinectsschool.intellitestschool.common.AppConstants;
import com.garnedor.intellinectsschool.intellitestschool.meetings.CurrentMeetingListActivity;
import com.garnedor.intellinectsschool.intellitestschool.meetings.NewClassDivListVideoConferencingActivity;
import com.garnedor.intellinectsschool.intellitestschool.meetings.WaitingActivity;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import school.server.SchoolServer;

/** A teacher starts and joins meetings; a parent joins the child's class meeting. */
@RunWith(RobolectricTestRunner.class)
public class MeetingsTest {
    /**
     * Started and stopped around each test; tests read its meetings and meetingJoins tables and
     * make it answer with 500 through failWith.
     */
    private SchoolServer server;

    @Before
    public void startServer() {
        server = AppHost.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The employee's Online Classes tile, Student or Teacher in its dialog (MenuNavigator.showUserTypeDialog). */
    private static Activity currentMeetings(String user) {
        // The "user" extra picks the list: "Student" for class meetings, "Teacher" for staff
        // meetings, which the last test starts without a class.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CurrentMeetingListActivity.class).putExtra("user", user);
        return Robolectric.buildActivity(CurrentMeetingListActivity.class, intent).setup().get();
    }

    /** Types a reason into the meeting dialog shown last and presses Start. */
    private static EditText startWithReason(String reason) {
        // Works on whichever dialog was shown last. It returns the field so callers can read its
        // error after a refused reason; a refused dialog stays open for another try.
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText field = dialog.findViewById(R.id.etCustomEmployeeForBBBReasonForCall);
        field.setText(reason);
        dialog.findViewById(R.id.btCustomEmployeeForBBB).performClick();
        return field;
    }

    /** The teacher starts a meeting for 5th A: current meetings, its Student button, the class row, a reason. */
    private static Activity teacherStartsClassMeeting(String reason) {
        // Signs in as the teacher first. The Student list's add button opens the class list, where
        // position 0 is 5th A, and the reason dialog then starts the meeting.
        AppHost.signIn("9123456780", "teacher123");
        currentMeetings("Student").findViewById(R.id.fabAdd).performClick();
        Activity classes = AppHost.startNext();
        assertTrue(classes instanceof NewClassDivListVideoConferencingActivity);
        RecyclerView rows = classes.findViewById(R.id.class_list_recyclerview);
        AppHost.waitFor(() -> rows.getAdapter() != null && rows.getChildCount() == 2);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        startWithReason("Maths");
        AppHost.waitFor(AppHost::startedActivity);
        return AppHost.startNext();
    }

    /** The parent's Online Classes tile, as MenuNavigator.joinMeeting hands a meeting not yet started to WaitingActivity. */
    private static Activity parentWaits() {
        // Every extra is read from the app-named preferences that the parent's sign-in wrote,
        // defaulting to "". intellinectId goes through String.valueOf, so a missing value becomes
        // the text "null".
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences(SchoolConfig.getAppName(), Context.MODE_PRIVATE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WaitingActivity.class)
                .putExtra("schoolCode", prefs.getString(AppConstants.schoolCodeKey, ""))
                .putExtra("group", "Student")
                .putExtra("classDivId", prefs.getString(AppConstants.classDivIdKey, ""))
                .putExtra("meetingFor", "demo")
                .putExtra("intellinectId", String.valueOf(prefs.getString("intellinectId", null)))
                .putExtra("role", prefs.getString(AppConstants.roleOfParentKey, ""))
                .putExtra("token", prefs.getString(AppConstants.tokenKey, ""))
                .putExtra("password", prefs.getString("key_of_password", ""))
                .putExtra("academicYear", prefs.getString(AppConstants.academicYearsKey, ""));
        return Robolectric.buildActivity(WaitingActivity.class, intent).setup().get();
    }

    /** The meeting screen: a BBBWebviewActivity whose web view loaded the meeting URL; returns the page the server serves there. */
    private static String meetingPage(Activity screen) throws IOException {
        // The screen must be a BBBWebviewActivity, and its web view must have loaded exactly the
        // meetingUrl extra; the server's page is read as UTF-8.
        assertTrue(String.valueOf(screen), screen instanceof BBBWebviewActivity);
        String url = screen.getIntent().getStringExtra("meetingUrl");
        assertEquals(url, shadowOf((WebView) screen.findViewById(R.id.bbbWebView)).getLastLoadedUrl());
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static String text(View view) {
        StringBuilder out = new StringBuilder();
        AppHost.collectText(view, out);
        return out.toString();
    }

    @Test
    public void teacherStartsAClassMeetingJoinsItFromTheListAndTheParentJoinsIt() throws IOException {
        Activity meeting = teacherStartsClassMeeting("Maths");
        String page = meetingPage(meeting);
        assertTrue(page, page.contains("<h1>Maths</h1><p>Class 5th A, started by Ravi Kumar</p><p>Ravi Kumar joined as moderator</p>"));
        // the app holds the camera and microphone: the page's request for them is granted
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        String[] resources = {PermissionRequest.RESOURCE_AUDIO_CAPTURE, PermissionRequest.RESOURCE_VIDEO_CAPTURE};
        // A Request records what is granted; the test then gives it to the WebChromeClient's
        // onPermissionRequest.
        Request both = new Request(resources);
        shadowOf((WebView) meeting.findViewById(R.id.bbbWebView)).getWebChromeClient().onPermissionRequest(both);
        // Both resources must be granted, in the same order as requested.
        assertEquals(List.of(resources), List.of(both.granted));

        Activity list = currentMeetings("Student");
        RecyclerView rows = list.findViewById(R.id.rvCurrentMeetingList);
        AppHost.waitFor(() -> rows.getAdapter() != null && rows.getChildCount() == 1);
        // The row shows group, class division id 51, reason, the teacher and the Join button.
        assertEquals("Student\n51\nMaths\nRavi Kumar\nJoin\n", text(rows));
        rows.getChildAt(0).findViewById(R.id.btCurrentMeetingJoin).performClick();
        AppHost.waitFor(AppHost::startedActivity);
        // Joining from the list leads to the same meeting, again as moderator.
        assertTrue(meetingPage(AppHost.startNext()).contains("Ravi Kumar joined as moderator"));

        AppHost.signInParent(); // Aarav, 5th A
        Activity waiting = parentWaits();
        // The meeting already runs, so the waiting screen must start the meeting screen on its own
        // and then finish.
        AppHost.waitFor(AppHost::startedActivity);
        page = meetingPage(AppHost.startNext());
        assertTrue(page, page.contains("<h1>Maths</h1><p>Class 5th A, started by Ravi Kumar</p><p>Aarav Sharma joined as attendee</p>"));
        assertTrue(waiting.isFinishing());
        List<JsonObject> joins = server.table("meetingJoins");
        // Three joins: the teacher's start, the teacher's join from the list, and the parent's
        // join, which is the third.
        assertEquals(3, joins.size());
        assertEquals("STU1001", joins.get(2).get("garnedorId").getAsString());
    }

    @Test
    public void parentWaitsUntilTheTeacherStartsTheMeeting() throws Exception {
        AppHost.signInParent();
        Activity waiting = parentWaits();
        // Waits for the countdown text to be filled, which shows that the first status answer has
        // arrived.
        AppHost.run(1000);
        AppHost.waitFor(() -> !"".contentEquals(((TextView) waiting.findViewById(R.id.time_remaining)).getText()));
        // Real sleeps are mixed with short runs so background answers can arrive. After about a
        // second, nothing may have been started, since the meeting is not running.
        for (int i = 0; i < 5; i++) { // the first answer: not started
            Thread.sleep(200);
            AppHost.run(20);
        }
        assertFalse(AppHost.startedActivity());
        assertFalse(waiting.isFinishing());

        // The teacher's sign-in here does not change who the waiting screen joins as: it keeps the
        // parent's extras, and the page below still shows the parent as attendee.
        meetingPage(teacherStartsClassMeeting("Maths"));
        // Moves the clock 15 seconds so the waiting screen asks again and now finds the meeting
        // running.
        AppHost.run(15_000); // the next retry
        AppHost.waitFor(AppHost::startedActivity);
        assertTrue(meetingPage(AppHost.startNext()).contains("Aarav Sharma joined as attendee"));
        assertTrue(waiting.isFinishing());
    }

    @Test
    public void staffMeetingReasonIsCheckedAndErrorsShowInPlaceOfTheList() throws IOException {
        AppHost.signIn("9123456780", "teacher123");
        Activity list = currentMeetings("Teacher");
        TextView error = list.findViewById(R.id.tvCurrentMeetingListError);
        // With no staff meeting running, the list is replaced by its error text.
        AppHost.waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("No meeting is running", error.getText().toString());

        list.findViewById(R.id.fabAdd).performClick();
        Context app = RuntimeEnvironment.getApplication();
        // An empty reason sets reason_empty on the field; a reason with a space, "Staff 1", sets
        // reason_space_note, and the dialog stays showing.
        assertEquals(app.getString(R.string.reason_empty), String.valueOf(startWithReason("").getError()));
        assertEquals(app.getString(R.string.reason_space_note), String.valueOf(startWithReason("Staff 1").getError()));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        startWithReason("Staff1");
        AppHost.waitFor(AppHost::startedActivity);
        String page = meetingPage(AppHost.startNext());
        assertTrue(page, page.contains("<h1>Staff1</h1><p>Staff meeting, started by Ravi Kumar</p>"));
        // A staff meeting is stored with the class division id "INTELLTA" instead of a class's id.
        assertEquals("INTELLTA", server.table("meetings").get(0).get("classDivId").getAsString());

        // server errors: the join is refused with a toast, the list shows its fixed message
        Activity again = currentMeetings("Teacher");
        // The staff meeting just started is the list's only row.
        RecyclerView rows = again.findViewById(R.id.rvCurrentMeetingList);
        AppHost.waitFor(() -> rows.getAdapter() != null && rows.getChildCount() == 1);
        // With the server failing, Join shows a "Server Error" toast and starts nothing. A new
        // list then shows a message different from the empty case's.
        server.failWith(500);
        rows.getChildAt(0).findViewById(R.id.btCurrentMeetingJoin).performClick();
        AppHost.waitFor(() -> "Server Error".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(AppHost.startedActivity());
        Activity failed = currentMeetings("Teacher");
        TextView failedError = failed.findViewById(R.id.tvCurrentMeetingListError);
        AppHost.waitFor(() -> failedError.getVisibility() == View.VISIBLE);
        assertEquals("No meeting is there", failedError.getText().toString());
    }

    /** A page's request for the camera or microphone, as the web view hands it to the app. */
    private static final class Request extends PermissionRequest {
        private final String[] resources;
        String[] granted;

        Request(String[] resources) {
            this.resources = resources;
        }

        @Override
        public Uri getOrigin() {
            // A fixed local origin for the request.
            return Uri.parse("http://127.0.0.1/");
        }

        @Override
        public String[] getResources() {
            // Returns the same array passed to the constructor.
            return resources;
        }

        @Override
        public void grant(String[] resources) {
            granted = resources;
        }

        @Override
        public void deny() {
        }
    }
}
