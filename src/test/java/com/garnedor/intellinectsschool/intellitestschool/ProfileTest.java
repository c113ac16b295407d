/*
 * Drives the teacher-profile, school-profile and digital-summary screens under Robolectric, with a
 * server started before each test and stopped after it. Tests that need today's sends call
 * sendToday first, so the server holds those rows before any screen loads. Each test then signs in
 * and builds its screen from an Intent whose "from" extra names the tile that opens it. It waits
 * for lists or pages to fill before reading their text through collectText. Expected counts are
 * traced from the rows inserted here.
 */
package com.garnedor.intellinectsschool.intellitestschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.garnedor.avmSchool.avmSchool.R;
import com.garnedor.intellinectsschool.intellitestschool.teacher.attendance.ClassListbyClassGroupActivity;
import com.garnedor.intellinectsschool.intellitestschool.teacher.attendance.view.NewClassGroupAttendanceActivity;
import com.garnedor.intellinectsschool.intellitestschool.teacher.digitalSummary.view.DigitalSummary;
import com.garnedor.intellinectsschool.intellitestschool.teacher.school_profile.view.SchoolProfile;
import com.garnedor.intellinectsschool.intellitestschool.teacher.teacherProfile.TeacherListctivity;
import com.garnedor.intellinectsschool.intellitestschool.teacher.teacherProfile.view.EMP_Teacher_Profile_New;
import com.google.android.material.tabs.TabLayout;
import com.garnedor.intellinectsschool.intellitestschool.common.SessionManager;
import com.garnedor.intellinectsschool.intellitestschool.home.dash.activity.NewDashboardActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import school.server.SchoolServer;

/** Teacher profile, school profile, the day's digital summary. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * Application context used to build Intents and read string resources, so the "from" labels
     * match the app's own strings.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private SchoolServer server;

    @Before
    public void startServer() {
        server = AppHost.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Flattens a view's text into one string; the assertions below expect each piece followed by a
     * newline, as in "Ravi Kumar\n".
     */
    private static String text(View view) {
        StringBuilder out = new StringBuilder();
        AppHost.collectText(view, out);
        return out.toString();
    }

    /**
     * Returns the list only once the adapter reports exactly count items and the same number of
     * rows are laid out, so findViewHolderForAdapterPosition and text see every row; a list that
     * cannot fit count rows on screen never satisfies the wait.
     */
    private static RecyclerView rows(Activity screen, int id, int count) {
        RecyclerView list = screen.findViewById(id);
        AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count && list.getChildCount() == count);
        return list;
    }

    /** Today's homework and message to 5 A, an SMS to 8 B and a journal entry, as the teacher's sends store them. */
    private void sendToday() {
        // ISO date shared by every inserted row, so all four count toward today's summary and this
        // month's usage.
        String today = LocalDate.now().toString();
        // Homework addressed only by division "51", with class and student left empty; the
        // attendance rows in the school-profile test use the same division id.
        server.insert("communications", JsonParser.parseString("{\"id\": 90, \"school\": \"AVMBWS\", \"kind\": \"homework\", \"sender\": \"EMP501\", \"createdAt\": \""
                + today + "\", \"class\": \"\", \"division\": \"51\", \"student\": \"\"}").getAsJsonObject());
        // Addressed to the single student STU1001, with class and division left empty.
        server.insert("communications", JsonParser.parseString("{\"id\": 91, \"school\": \"AVMBWS\", \"kind\": \"message\", \"sender\": \"EMP501\", \"createdAt\": \""
                + today + "\", \"class\": \"\", \"division\": \"\", \"student\": \"STU1001\"}").getAsJsonObject());
        // The sms table names its timestamp created_at, unlike createdAt in communications.
        server.insert("sms", JsonParser.parseString("{\"id\": 92, \"school\": \"AVMBWS\", \"sender\": \"EMP501\", \"created_at\": \""
                + today + "\", \"division\": \"82\"}").getAsJsonObject());
        // The journal entry has no id and is dated under "date" rather than a timestamp field.
        server.insert("journalEntries", JsonParser.parseString("{\"school\": \"AVMBWS\", \"student\": \"STU1001\", \"employee\": \"EMP501\", \"category\": \"1\", \"date\": \""
                + today + "\", \"message\": \"Helped a classmate\"}").getAsJsonObject());
    }

    /** The profile screen as the Teacher Profile tile (or a teacher list row) opens it, once its tabs are built. */
    private static ViewPager profilePages(Activity screen) {
        // The pager is usable only once its adapter is set and at least one page is attached; page
        // 0 holds the profile details.
        ViewPager pager = screen.findViewById(R.id.container);
        AppHost.waitFor(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
        return pager;
    }

    @Test
    public void teacherSeesTheirProfileEditsTheEmailAndSeesThisMonthsUsage() {
        sendToday();
        AppHost.signIn("9123456780", "teacher123");
        Intent tile = new Intent(app, EMP_Teacher_Profile_New.class).putExtra("from", app.getString(R.string.str_teacher_profile));
        Activity screen = Robolectric.buildActivity(EMP_Teacher_Profile_New.class, tile).setup().get();
        ViewPager pager = profilePages(screen);
        String profile = text(pager.getChildAt(0));
        assertTrue(profile, profile.contains("Ravi Kumar") && profile.contains("12 years") && profile.contains("9123456780")
                && profile.contains("ravi.k@mail.example") && profile.contains("14 Lake View Road, Bengaluru"));

        // Edits start from the edit button on the first page.
        pager.getChildAt(0).findViewById(R.id.btn_text_edit).performClick();
        // Captured now, because once the validation alert opens getLatestDialog returns that alert
        // instead of the edit dialog.
        Dialog edit = ShadowDialog.getLatestDialog();
        assertEquals("ravi.k@mail.example", ((EditText) edit.findViewById(R.id.edittext_empEmail)).getText().toString());
        ((EditText) edit.findViewById(R.id.edittext_empEmail)).setText("");
        // An emptied email is rejected: the alert appears and nothing is saved.
        edit.findViewById(R.id.btn_ok).performClick();
        assertEquals("Please enter valid details.", AppHost.dialogMessage());
        // Dismisses only the alert; the edit dialog stays open for the second attempt.
        ShadowDialog.getLatestDialog().dismiss();
        ((EditText) edit.findViewById(R.id.edittext_empEmail)).setText("ravi.new@mail.example");
        edit.findViewById(R.id.btn_ok).performClick();
        // A valid email closes the dialog, so waiting for that gives the save time to reach the
        // server before its table is read.
        AppHost.waitFor(() -> !edit.isShowing());
        // The single employeeProfiles row holds the email under personal_email, and the first page
        // shows the new value without the screen being reopened.
        assertEquals("ravi.new@mail.example", server.table("employeeProfiles").get(0).get("personal_email").getAsString());
        assertTrue(text(pager.getChildAt(0)).contains("ravi.new@mail.example"));

        ((TabLayout) screen.findViewById(R.id.tabs)).getTabAt(1).select();
        AppHost.run(0);
        ListView usage = screen.findViewById(R.id.listview_usage);
        // The usage list may not exist until the second tab is built, so the wait also guards
        // against null and waits for every row to be laid out.
        AppHost.waitFor(() -> usage != null && usage.getChildCount() == usage.getCount() && usage.getCount() > 0);
        // Short English month name, matching the first value of each usage row.
        String month = LocalDate.now().getMonth().getDisplayName(TextStyle.SHORT, Locale.ENGLISH);
        // this month's row: month, messages, homework, circulars, notes, SMS
        assertEquals(month + "\n1\n1\n0\n1\n1\n", text(usage.getChildAt(usage.getCount() - 1)));
        assertTrue(text(usage), text(usage).startsWith("Oct\n2\n2\n2\n0\n2\n"));
    }

    @Test
    public void principalReachesADivisionsTeachersAndOpensOnesProfile() {
        AppHost.signIn("9123456781", "principal123");
        // The class-group screen opened with the Teacher Profile label leads, tap by tap, to a
        // teacher list and a profile rather than to attendance.
        Intent tile = new Intent(app, NewClassGroupAttendanceActivity.class).putExtra("from", app.getString(R.string.str_teacher_profile));
        Activity groups = Robolectric.buildActivity(NewClassGroupAttendanceActivity.class, tile).setup().get();
        // The first of two class groups leads to a screen with a single division.
        rows(groups, R.id.rvClassGroupList, 2).findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity divisions = AppHost.startNext();
        assertTrue(divisions instanceof ClassListbyClassGroupActivity);
        rows(divisions, R.id.rvClassList, 1).findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity teachers = AppHost.startNext();
        assertTrue(teachers instanceof TeacherListctivity);
        RecyclerView list = rows(teachers, R.id.rvTeacherList, 1);
        // Only one teacher is listed for that division, so the whole list text is that one name.
        assertEquals("Ravi Kumar\n", text(list));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity profile = AppHost.startNext();
        assertTrue(profile instanceof EMP_Teacher_Profile_New);
        // The profile reached from the list shows the same record the teacher sees for themselves.
        String shown = text(profilePages(profile).getChildAt(0));
        assertTrue(shown, shown.contains("Ravi Kumar") && shown.contains("ravi.k@mail.example"));
    }

    @Test
    @Config(qualifiers = "w400dp-h1200dp") // every row of both attendance lists on one screen
    public void schoolProfileAndTheDaysSummaryShowTheServersCounts() {
        // sendToday's rows feed the monthly list and the day's summary table checked below.
        sendToday();
        String today = LocalDate.now().toString();
        // Three marks on today's date for division 51: two present (P) and one absent (A).
        for (String[] mark : new String[][] {{"STU1001", "P"}, {"STU1006", "A"}, {"STU1004", "P"}}) {
            JsonObject row = new JsonObject();
            row.addProperty("school", "AVMBWS");
            row.addProperty("classDivisionId", "51");
            row.addProperty("date", today);
            row.addProperty("garnedorId", mark[0]);
            row.addProperty("attendance", mark[1]);
            server.insert("dailyAttendance", row);
        }
        AppHost.signIn("9123456780", "teacher123");
        // the dashboard stores the school's details from its menu reply
        Robolectric.buildActivity(NewDashboardActivity.class).setup();
        // SchoolProfile reads the school's name and address from the session, so the test holds
        // until the dashboard has stored them; an empty name means the reply has not arrived yet.
        AppHost.waitFor(() -> !new SessionManager(app).getSchoolName().isEmpty());

        Intent tile = new Intent(app, SchoolProfile.class).putExtra("from", "School Profile");
        Activity school = Robolectric.buildActivity(SchoolProfile.class, tile).setup().get();
        assertTrue(AppHost.visibleText(school).startsWith("School Profile\nAVM School, BWS Campus\n12 Park Road 560001\nBengaluru\n"));
        RecyclerView divisions = rows(school, R.id.attendance_classdivision_recycler, 3);
        // 5th A's 2 and 1 follow from the two P marks and the one A mark inserted above; 8th B and
        // 6th A have no marks and show 0 in both of those places.
        assertTrue(text(divisions), text(divisions).equals("5th A\n3\n2\n1\n8th B\n2\n0\n0\n6th A\n1\n0\n0\n"));
        // Primary repeats 5th A's 3, 2 and 1 and Middle School repeats 8th B's 2, 0 and 0;
        // startsWith leaves any later groups unchecked.
        assertTrue(text(school.findViewById(R.id.attendance_classgroup_recycler)).startsWith("Primary\n3\n2\n1\nMiddle School\n2\n0\n0\n"));
        ((TabLayout) school.findViewById(R.id.tabs)).getTabAt(1).select();
        String month = LocalDate.now().getMonth().getDisplayName(TextStyle.SHORT, Locale.ENGLISH);
        RecyclerView months = school.findViewById(R.id.digital_summary_recycler);
        AppHost.waitFor(() -> months.getChildCount() == months.getAdapter().getItemCount());
        // The last monthly row carries the same 1, 1, 0, 1, 1 as the teacher's usage list, since
        // the same four sends are counted.
        assertTrue(text(months), text(months).endsWith(month + "\n1\n1\n0\n1\n1\n"));

        Intent dashboard = new Intent(app, DigitalSummary.class).putExtra("from", app.getString(R.string.str_dashboard));
        Activity summary = Robolectric.buildActivity(DigitalSummary.class, dashboard).setup().get();
        // group header, Primary, Middle School, class header, 5th, 8th
        RecyclerView table = rows(summary, R.id.recycler, 6);
        String shown = text(table);
        // Primary and 5th show the 1 and 1 from the homework and message sent to division 51;
        // Middle School and 8th show the 1 from the SMS to division 82.
        assertTrue(shown, shown.contains("Primary\n1\n1\n0\n0\n3\n") && shown.contains("Middle School\n0\n0\n0\n1\n2\n")
                && shown.contains("5th\n1\n1\n0\n0\n3\n") && shown.contains("8th\n0\n0\n0\n1\n2\n"));
        // With rows for today the empty-state layout stays hidden.
        assertEquals(View.GONE, summary.findViewById(R.id.nda_layout).getVisibility());
    }

    @Test
    public void aDayWithNothingSentShowsTheEmptySummary() {
        // Nothing is inserted for today in this test.
        AppHost.signIn("9123456780", "teacher123");
        Intent dashboard = new Intent(app, DigitalSummary.class).putExtra("from", app.getString(R.string.str_dashboard));
        Activity summary = Robolectric.buildActivity(DigitalSummary.class, dashboard).setup().get();
        View empty = summary.findViewById(R.id.nda_layout);
        // The empty layout appears only after the reply arrives, hence the wait; at that point the
        // main table is hidden.
        AppHost.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, summary.findViewById(R.id.layout_main).getVisibility());
        assertTrue(AppHost.visibleText(summary).contains("No data available"));
    }
}
