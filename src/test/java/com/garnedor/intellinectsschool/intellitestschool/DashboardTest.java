/*
 * Checks the dashboard that follows sign-in: the Home tab's tiles and the screens they start, the
 * child switch, logout, the notifications and night-mode switches on the Support tab, and the
 * Profile tab's edit dialog. Each test gets its own SchoolServer and grants camera and audio
 * permissions to the application first. tiles() builds NewDashboardActivity and stores it in the
 * static dashboard field, which switchChild, profileName and the tests then read, so every test
 * calls tiles() before those helpers.
 */
package com.garnedor.intellinectsschool.intellitestschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import androidx.appcompat.app.AlertDialog;
import com.garnedor.intellinectsschool.intellitestschool.Parent.evaluation.view.EvaluationActivity;
import com.garnedor.intellinectsschool.intellitestschool.Parent.splash.SplashActivity;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.garnedor.avmSchool.avmSchool.R;
import com.garnedor.intellinectsschool.intellitestschool.home.dash.activity.NewDashboardActivity;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import school.server.SchoolServer;

/** The dashboard's Home tab shows the role's tiles from the server; each opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    /**
     * Started fresh for each test and stopped afterwards; tests read and seed its tables directly.
     */
    private SchoolServer server;

    @Before
    public void startServer() {
        server = AppHost.startServer();
        // The permissions are granted to the application before any dashboard is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The dashboard as sign-in opens it, once its Home tab shows the given number of tiles. */
    private static Activity dashboard;

    /**
     * Sets the shared dashboard field as a side effect; a second call in the same test replaces
     * it.
     */
    private static RecyclerView tiles(int count) {
        dashboard = Robolectric.buildActivity(NewDashboardActivity.class).setup().get();
        try {
            // If the wait times out, the caught error is replaced by an equality assertion, so a
            // failure reports the expected and actual tile counts.
            AppHost.waitFor(() -> shown(dashboard) == count);
        } catch (AssertionError timedOut) {
            assertEquals(count, shown(dashboard));
        }
        // Activities started while the dashboard came up are cleared, so tapEach and later checks
        // see only what a tap starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return dashboard.findViewById(R.id.menu_recycler_view);
    }

    /** The number of tiles the Home tab shows (its fragment is replaced when the session is refreshed). */
    private static int shown(Activity dashboard) {
        RecyclerView tiles = dashboard.findViewById(R.id.menu_recycler_view);
        // -1 means the list or its adapter is not there yet, which is distinct from a Home tab
        // with zero tiles.
        return tiles == null || tiles.getAdapter() == null ? -1 : tiles.getAdapter().getItemCount();
    }

    /** Taps every tile and names, for each, the screen it starts. */
    private static List<String> tapEach(RecyclerView tiles) {
        List<String> opened = new ArrayList<>();
        RecyclerView.Adapter adapter = tiles.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            int position = i;
            // findViewHolderForAdapterPosition returns null for rows not laid out, so each tile is
            // scrolled into view and awaited first.
            tiles.scrollToPosition(position);
            AppHost.waitFor(() -> tiles.findViewHolderForAdapterPosition(position) != null);
            tiles.findViewHolderForAdapterPosition(position).itemView.performClick();
            AppHost.run(0);
            // When a tap opens a dialog holding tvCustomEmployeeStudent, that view is clicked to
            // continue to the tile's screen.
            if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.tvCustomEmployeeStudent) != null) {
                ShadowDialog.getLatestDialog().findViewById(R.id.tvCustomEmployeeStudent).performClick();
            }
            // A tile that starts nothing within the wait is recorded as "nothing" and the loop
            // moves on, so one inert tile does not hide the rest of the list.
            try {
                AppHost.waitFor(AppHost::startedActivity);
            } catch (AssertionError nothingStarted) {
                opened.add("nothing");
                continue;
            }
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            String screen = next.getComponent().getShortClassName();
            // Only the text after the last dot is kept, so ".inbox.view.InboxActivity" becomes
            // "InboxActivity". With no dot, lastIndexOf gives -1 and the whole name is kept.
            opened.add(screen.substring(screen.lastIndexOf('.') + 1));
        }
        return opened;
    }

    @Test
    public void parentTilesOpenTheirScreens() {
        AppHost.signInParent();
        // Fifteen screens, in adapter order; two tiles lead to InboxActivity.
        assertEquals(List.of("WebViewActivity", "EvaluationActivity", "RouteLitsingActivity", "NewsList", "EventsList",
                "InboxActivity", "InboxActivity", "ParentNewAttendanceActivity", "DiscoverWebview", "MainLMSSubjectActivity",
                "SportsWebview", "TeacherTimetableDetail", "WaitingActivity", "SocialFeedActivity", "New_LibraryBookListActivity"),
                tapEach(tiles(15)));
    }

    @Test
    public void thePaymentsTileSendsTheParentsSignInWhole() {
        // The only login row has a password with "&" and a space. getQueryParameter decodes them,
        // so equality proves the URL carried the password whole.
        JsonObject login = new JsonObject();
        login.addProperty("school", "AVMBWS");
        login.addProperty("mobile", "9876543210");
        login.addProperty("password", "fees&more 25");
        server.clear("logins");
        server.insert("logins", login);
        AppHost.signIn("9876543210", "fees&more 25");
        RecyclerView tiles = tiles(15);
        AppHost.waitFor(() -> tiles.findViewHolderForAdapterPosition(0) != null);
        tiles.findViewHolderForAdapterPosition(0).itemView.performClick(); // Intellipay: the payments page
        AppHost.waitFor(AppHost::startedActivity);
        Uri page = Uri.parse(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("URL"));
        assertEquals("9876543210", page.getQueryParameter("username"));
        assertEquals("fees&more 25", page.getQueryParameter("password"));
    }

    @Test
    public void teacherTilesOpenTheirScreens() {
        AppHost.signIn("9123456780", "teacher123");
        // Twenty teacher tiles in adapter order; several lead to the same class-list screen.
        assertEquals(List.of("NewsList", "EventsList", "InboxActivity", "TeacherClassTimetable", "NewClassGroupAttendanceActivity",
                "Teacher_Journal_class_list", "Teacher_Journal_class_list", "LeaveList", "Teacher_Journal_class_list",
                "EMP_Teacher_Profile_New", "Teacher_Journal_class_list", "SchoolProfile", "DigitalSummary", "DiscoverWebview",
                "SportsWebview", "WebViewActivity", "LMSWebview", "NewVisitorActivity", "New_LibraryBookListActivity",
                "CurrentMeetingListActivity"),
                tapEach(tiles(20)));
    }

    @Test
    public void principalTilesAddAdmissionsAndTheTeacherProfileGoesThroughTheClasses() {
        AppHost.signIn("9123456781", "principal123");
        // Principals get 21 tiles, so index 20 is the extra admissions tile.
        List<String> opened = tapEach(tiles(21));
        assertEquals("NewClassGroupAttendanceActivity", opened.get(9)); // Teacher Profile: a class group's teachers
        assertEquals("AdmissionActivity", opened.get(20));
    }

    @Test
    public void switchingTheChildThenLoggingOut() {
        AppHost.signInParent();
        tiles(15);
        switchChild(1); // Diya, 8 B
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences(SchoolConfig.getAppName(), Context.MODE_PRIVATE);
        // Switching the child stores the second child's id under intellinectId, and later screens
        // read it from these preferences.
        assertEquals("STU1002", prefs.getString("intellinectId", ""));
        Activity cards = Robolectric.buildActivity(EvaluationActivity.class).setup().get();
        RecyclerView list = cards.findViewById(R.id.recycler);
        // The evaluation screen, built after the switch, must list exactly one report card.
        AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1); // Diya's one report card

        // Logout runs through the profile dialog and then the confirmation's positive button.
        dashboard.findViewById(R.id.profileImage).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.waitFor(AppHost::startedActivity);
        assertEquals(SplashActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // The default true makes a missing key fail as well as a true one.
        assertFalse(prefs.getBoolean("loggedInFlag", true));
        // Logging out must remove every server session for the parent's mobile.
        assertTrue(server.table("sessions").stream().noneMatch(row -> row.get("mobile").getAsString().equals("9876543210")));
    }

    @Test
    public void notificationsSwitchIsStoredOnTheServerAndOfflineTheCachedTilesShow() {
        AppHost.signInParent();
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences(SchoolConfig.getAppName(), Context.MODE_PRIVATE);
        // The token is stored before the dashboard is built, so the switch has a token to send.
        prefs.edit().putString("fcm_token", "device-token-1").commit(); // as the messaging service stores it
        tiles(15);
        ((BottomNavigationView) dashboard.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_support);
        AppHost.run(100);
        Switch notifications = dashboard.findViewById(R.id.notification_switch);
        // Turning the switch on must send the stored token to the server; turning it off must
        // leave an empty token there.
        notifications.setChecked(true);
        AppHost.waitFor(() -> "device-token-1".equals(server.deviceToken("9876543210")));
        notifications.setChecked(false);
        AppHost.waitFor(() -> "".equals(server.deviceToken("9876543210")));

        // Offline, the tile count must still reach 15, which can only come from the tiles cached
        // while online.
        AppHost.run(500); // the disk executor has cached the tiles
        AppHost.setOnline(false);
        tiles(15);
    }

    /** The student's name on the Profile tab, "" while the tab isn't shown. */
    private static String profileName() {
        // The name view is null while the Profile tab is not shown, and "" is returned instead.
        TextView name = dashboard.findViewById(R.id.tv_student_name);
        return name == null ? "" : name.getText().toString();
    }

    @Test
    public void profileTabShowsTheChildAndAnEditIsStoredOnTheServer() {
        AppHost.signInParent();
        tiles(15);
        ((BottomNavigationView) dashboard.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_profile);
        AppHost.waitFor(() -> "Aarav Sharma".equals(profileName()));
        dashboard.findViewById(R.id.btn_text_edit).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.edittext_bloodgroup)).setText("");
        edit.findViewById(R.id.btn_ok).performClick();
        assertEquals("Please enter valid details.", AppHost.dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        ((EditText) edit.findViewById(R.id.edittext_fatherEmail)).setText("rajesh@school.example");
        ((EditText) edit.findViewById(R.id.edittext_bloodgroup)).setText("A+");
        // The edit dialog stays open after the error is dismissed, so it is filled again and
        // resubmitted. The server row must then carry both new values.
        edit.findViewById(R.id.btn_ok).performClick();
        AppHost.waitFor(() -> server.table("studentProfiles").stream().anyMatch(row -> row.get("garnedorId").getAsString().equals("STU1001")
                && row.get("fatherEmailId").getAsString().equals("rajesh@school.example") && row.get("blood_group").getAsString().equals("A+")));
    }

    @Test
    public void nightModeFromTheSupportTabReCreatesTheDashboard() {
        AppHost.signInParent();
        tiles(15);
        ((BottomNavigationView) dashboard.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_support);
        AppHost.run(100);
        Switch night = dashboard.findViewById(R.id.mode_switch);
        assertTrue(night.isShown());
        // Toggling night mode recreates the dashboard. The new instance must be in night mode and
        // load its 15 tiles again.
        night.performClick();
        Activity again = AppHost.startNext();
        assertEquals(Configuration.UI_MODE_NIGHT_YES, again.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        AppHost.waitFor(() -> shown(again) == 15);
    }

    /** Picks a child in the dashboard's child list (its profile picture opens it). */
    private static void switchChild(int position) {
        View picture = dashboard.findViewById(R.id.profileImage);
        assertTrue(picture.isShown());
        picture.performClick();
        // The child list lives in the dialog the profile picture opens, and its rows are awaited
        // before the tap.
        RecyclerView roles = ShadowDialog.getLatestDialog().findViewById(R.id.rvRoleList);
        AppHost.waitFor(() -> roles.findViewHolderForAdapterPosition(position) != null);
        roles.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void aChildSwitchShowsEachTileOnce() {
        AppHost.signInParent();
        tiles(15);
        switchChild(1);
        // waitFor is used here as a fixed 1.5-second pause. Afterwards the count must still be 15,
        // so the server's tiles and the cached ones replace each other rather than adding up.
        long end = System.currentTimeMillis() + 1500;
        AppHost.waitFor(() -> System.currentTimeMillis() > end); // the server's tiles and the cached ones have both come
        assertEquals(15, shown(dashboard));
    }

    @Test
    public void aChildSwitchWithTheProfileTabOpenShowsTheNewChildsProfile() {
        AppHost.signInParent();
        tiles(15);
        BottomNavigationView tabs = dashboard.findViewById(R.id.nav_view);
        tabs.setSelectedItemId(R.id.navigation_profile);
        AppHost.waitFor(() -> "Aarav Sharma".equals(profileName()));
        switchChild(1);
        AppHost.run(100);
        // The profile tab is reselected after the switch, and its name must change to the second
        // child's.
        tabs.setSelectedItemId(R.id.navigation_profile);
        AppHost.waitFor(() -> "Diya Sharma".equals(profileName()));
    }
}
