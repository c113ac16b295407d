/*
 * Robolectric tests of the attendance screens against a fresh SchoolServer started before each
 * test. openDivision walks a signed-in teacher from the class-group list to the marking screen of
 * the first division. markAaravAbsent builds on it, and the tests then save, send texts, or make
 * the server fail. Other tests switch to the parent with AppHost.newProcess, read the month
 * calendar online and offline, check the legend's counts, Hindi labels and colours, and check
 * which terms open a class list. The rows helper waits until a list has both items and laid-out
 * children, so that row holders can be fetched and clicked. marks reads the saved rows straight
 * from the server's dailyAttendance table.
 */
package com.garnedor.intellinectsschool.intellitestschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.garnedor.avmSchool.avmSchool.R;
import com.garnedor.intellinectsschool.intellitestschool.Parent.attendance.AttendanceDao;
import com.garnedor.intellinectsschool.intellitestschool.Parent.attendance.ParentNewAttendanceActivity;
import com.garnedor.intellinectsschool.intellitestschool.utils.room.AppDatabaseRoom;
import com.garnedor.intellinectsschool.intellitestschool.home.dash.activity.NewDashboardActivity;
import com.garnedor.intellinectsschool.intellitestschool.home.support.Other_Support_Menu;
import com.garnedor.intellinectsschool.intellitestschool.common.AppConstants;
import com.garnedor.intellinectsschool.intellitestschool.teacher.attendance.AcademicTerm;
import com.garnedor.intellinectsschool.intellitestschool.teacher.attendance.AttendanceNewStudentActivity;
import com.garnedor.intellinectsschool.intellitestschool.teacher.attendance.AttendanceStudDetailsListActivity;
import com.garnedor.intellinectsschool.intellitestschool.teacher.attendance.ClassListbyClassGroupActivity;
import com.garnedor.intellinectsschool.intellitestschool.teacher.attendance.NewTermListActivity;
import com.garnedor.intellinectsschool.intellitestschool.teacher.attendance.view.NewClassGroupAttendanceActivity;
import com.google.gson.JsonObject;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CalendarHelper;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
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

/** A teacher marks a division, the parent's month calendar, term-wise attendance. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceTest {
    /**
     * The Robolectric Application that the screens run in. It is used to build intents, read
     * strings and colours, and open the Room cache.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private SchoolServer server;

    @Before
    public void start() {
        // Each test gets a server with its own seeded data, so marks saved by one test are not
        // seen by the next.
        server = AppHost.startServer();
        SchoolConfig.Companion.selectSchool("AVM"); // as the splash does at launch
    }

    @After
    public void stopServer() {
        // Stopping the server here lets the next test's startServer bring up a new one.
        server.stop();
    }

    /**
     * The seeded teacher's mobile number. The parents who get the absence texts are the numbers
     * asserted in the send test.
     */
    private static final String TEACHER = "9123456780";

    private void signInTeacher() {
        AppHost.signIn(TEACHER, "teacher123");
    }

    private void signInParent() {
        AppHost.signInParent();
    }

    /** The screen the Attendance tile opens for an employee (MenuNavigator). */
    private Activity classGroups() {
        // The "from" extra is the app's own attendance string, so it follows the current locale.
        Intent tile = new Intent(app, NewClassGroupAttendanceActivity.class).putExtra("from", app.getString(R.string.attendance));
        return Robolectric.buildActivity(NewClassGroupAttendanceActivity.class, tile).setup().get();
    }

    private static RecyclerView rows(Activity screen, int id, int count) {
        RecyclerView list = screen.findViewById(id);
        // The adapter reports its items before a layout pass creates the rows, and
        // findViewHolderForAdapterPosition returns null for rows not laid out. For this reason the
        // helper also waits on the child count.
        AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count && list.getChildCount() == count);
        return list;
    }

    private static String text(View root, int id) {
        // Throws if the id is missing from the tree or is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private List<JsonObject> marks(String date) {
        List<JsonObject> rows = new ArrayList<>();
        // Dates are compared as text. LocalDate.toString gives the ISO form, for example
        // "2025-06-02", so the server must store the same form for a match.
        for (JsonObject row : server.table("dailyAttendance")) {
            if (row.get("date").getAsString().equals(date)) rows.add(row);
        }
        return rows;
    }

    /** Teacher: Attendance tile, class group Primary, division 5th A: the marking screen with its three students. */
    private Activity openDivision() {
        signInTeacher();
        Activity groups = classGroups();
        // Two class groups are expected. The first one, which leads to the 5th A division, is
        // tapped, while "Middle School" must also be listed.
        RecyclerView groupRows = rows(groups, R.id.rvClassGroupList, 2);
        assertTrue(AppHost.visibleText(groups).contains("Middle School"));
        // The tap only asks Android to start the next screen. startNext then creates and resumes
        // it.
        groupRows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity divisions = AppHost.startNext();
        assertTrue(divisions instanceof ClassListbyClassGroupActivity);
        rows(divisions, R.id.rvClassList, 1).findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity mark = AppHost.startNext();
        assertTrue(mark instanceof AttendanceNewStudentActivity);
        // Three student rows must be laid out before their holders are clicked.
        rows(mark, R.id.rvStudentList, 3);
        String names = AppHost.visibleText(mark);
        assertTrue(names, names.contains("Aarav Sharma") && names.contains("Kabir Mehta") && names.contains("Meera Iyer"));
        return mark;
    }

    /** Marks Aarav absent and taps Confirm: the summary dialog shows. */
    private Activity markAaravAbsent() {
        Activity mark = openDivision();
        RecyclerView students = mark.findViewById(R.id.rvStudentList);
        // Aarav is at position 0. Tapping his row opens the status buttons, and the visibility
        // check guards the tap on button_A that follows.
        View aarav = students.findViewHolderForAdapterPosition(0).itemView;
        aarav.performClick();
        assertEquals(View.VISIBLE, aarav.findViewById(R.id.layout_attendance).getVisibility());
        aarav.findViewById(R.id.button_A).performClick();
        // Confirm opens a summary dialog. Nothing is sent to the server until that dialog's Save
        // is tapped.
        mark.findViewById(R.id.btnConfirm).performClick();
        return mark;
    }

    @Test
    public void teacherMarksADivisionSavesAndTextsTheAbsentStudentsParents() {
        markAaravAbsent();
        Dialog summary = ShadowDialog.getLatestDialog();
        // Three students with one marked absent give "Present : 2" and "Absent : 1".
        assertEquals("Present : 2", text(summary.getWindow().getDecorView(), R.id.tv_present));
        assertEquals("Absent : 1", text(summary.getWindow().getDecorView(), R.id.tv_absent));
        assertEquals("Absent Name : Aarav Sharma", text(summary.getWindow().getDecorView(), R.id.tv_absent_name));
        summary.findViewById(R.id.btn_save).performClick();

        // The save answers on another thread, so the test waits for the request to start the
        // details screen.
        AppHost.waitFor(AppHost::startedActivity);
        Activity details = AppHost.startNext();
        assertTrue(details instanceof AttendanceStudDetailsListActivity);
        String today = LocalDate.now().toString();
        List<JsonObject> saved = marks(today);
        // One row per student, three in all, each with division 51. STU1001, Aarav, is "A", and
        // the other two are "P".
        assertEquals(3, saved.size());
        for (JsonObject row : saved) {
            assertEquals("51", row.get("classDivisionId").getAsString());
            assertEquals(row.get("garnedorId").getAsString().equals("STU1001") ? "A" : "P", row.get("attendance").getAsString());
        }
        rows(details, R.id.rv_student_list_new, 3);

        details.findViewById(R.id.btn_send).performClick();
        AppHost.waitFor(AppHost::startedActivity);
        assertEquals(NewDashboardActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // One absent student yields two texts, one to each parent number on record for Aarav. The
        // first of these is the number that signInParent uses.
        List<SchoolServer.Sms> sms = server.outbox();
        assertEquals(2, sms.size());
        assertEquals("9876543210", sms.get(0).to());
        assertEquals("9876543211", sms.get(1).to());
        assertTrue(sms.get(0).text().contains("Aarav Sharma is absent"));
    }

    @Test
    public void parentsCalendarShowsTheDayTheTeacherSavedAndOfflineTheCachedMonth() {
        markAaravAbsent();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_save).performClick();
        AppHost.waitFor(AppHost::startedActivity);
        AppHost.startNext();

        // The server keeps running, so today's saved marks remain. Only the app's static state is
        // reset, as a new app process would have it, before the parent signs in.
        AppHost.newProcess();
        signInParent();
        Intent tile = new Intent(app, ParentNewAttendanceActivity.class).putExtra("from", app.getString(R.string.attendance));
        Activity calendar = Robolectric.buildActivity(ParentNewAttendanceActivity.class, tile).setup().get();
        // Present 0, absent 1: today's absent mark is the one counted this month.
        assertLegend(calendar, "0", "1");
        CaldroidFragment month = (CaldroidFragment) ((AppCompatActivity) calendar).getSupportFragmentManager().findFragmentById(R.id.calendar);
        // Caldroid keeps cell backgrounds in a map keyed by DateTime. The test waits until today's
        // cell holds the absent colour.
        AppHost.waitFor(() -> {
            Object today = ((Map<?, ?>) month.getCaldroidData().get(CaldroidFragment._BACKGROUND_FOR_DATETIME_MAP))
                    .get(CalendarHelper.convertDateToDateTime(java.sql.Date.valueOf(LocalDate.now())));
            return today instanceof ColorDrawable && ((ColorDrawable) today).getColor() == app.getColor(R.color.absent);
        });

        AppHost.run(500); // the disk executor writes the cache
        // Offline, a newly built calendar must show the same counts, so the month has to come from
        // the cache written above.
        AppHost.setOnline(false);
        assertLegend(Robolectric.buildActivity(ParentNewAttendanceActivity.class, tile).setup().get(), "0", "1");
    }

    @Test
    public void aChildWithoutMarksSeesTheMonthWithZeroCounts() {
        signInParent();
        // Position 2 of the role list built from the saved login reply.
        AppHost.selectChild(2); // Kabir: no marks
        Intent tile = new Intent(app, ParentNewAttendanceActivity.class).putExtra("from", app.getString(R.string.attendance));
        Activity calendar = Robolectric.buildActivity(ParentNewAttendanceActivity.class, tile).setup().get();
        AttendanceDao cache = AppDatabaseRoom.getInstance(app).attendanceDao(); // the screen keeps the months it is sent
        // The lookup runs on a pool thread because Room refuses queries on the main thread by
        // default. A non-empty result for STU1003 shows the month reply was stored even with no
        // marks.
        AppHost.waitFor(() -> !CompletableFuture.supplyAsync(() -> cache.findAttendance("AVMBWS", "STU1003")).join().isEmpty());
        AppHost.run(100);
        // Null means no dialog was shown at any point in this test.
        assertEquals(null, ShadowDialog.getLatestDialog()); // no "Something went wrong"
        assertLegend(calendar, "0", "0");
    }

    /** Waits for the legend's present and absent counts (positions 0 and 1 of the status labels). */
    private static void assertLegend(Activity calendar, String present, String absent) {
        GridView legend = calendar.findViewById(R.id.gv_attendance_color_count);
        // Requiring more than one child makes positions 0 and 1 exist before their text is read.
        AppHost.waitFor(() -> legend.getChildCount() > 1 && text(legend.getChildAt(0), R.id.txt_colors).equals(present)
                && text(legend.getChildAt(1), R.id.txt_colors).equals(absent));
        // Checking that position 1 is labelled Absent ties the second count to absences and not to
        // another status.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.str_absent), text(legend.getChildAt(1), R.id.txt_name));
    }

    @Test
    public void inHindiTheLegendShowsTheHindiLabelsEachInItsColour() {
        signInParent();
        Activity other = Robolectric.buildActivity(Other_Support_Menu.class).setup().get(); // Support, Other
        Spinner languages = other.findViewById(R.id.spinner_change_language);
        assertTrue(languages.isShown());
        // Position 2 of the language spinner is Hindi. Selecting it restarts onto the dashboard,
        // which the next check confirms.
        assertEquals("हिन्दी", languages.getAdapter().getItem(2));
        languages.setSelection(2);
        AppHost.run(100);
        assertTrue(AppHost.startNext() instanceof NewDashboardActivity);

        Intent tile = new Intent(app, ParentNewAttendanceActivity.class).putExtra("from", app.getString(R.string.attendance));
        GridView legend = Robolectric.buildActivity(ParentNewAttendanceActivity.class, tile).setup().get().findViewById(R.id.gv_attendance_color_count);
        AppHost.waitFor(() -> legend.getAdapter() != null && legend.getChildCount() > 0);
        String[] labels = {"उपस्थिति", "अनुपस्थित", "बीमारी की छुट्टी", "आधा दिन", "पाठ्येतर", "छुट्टी का दिन", "अन्य", "साप्ताहिक छुट्टी", "उपस्थिति नहीं ली"};
        int[] colours = {R.color.present, R.color.absent, R.color.sick_leave, R.color.half_day, R.color.extra_curricular,
                R.color.holiday, R.color.other, R.color.weekly_off, R.color.attendance_not_take};
        for (int i = 0; i < 9; i++) {
            // A null convertView makes the adapter inflate a new row. All nine statuses are
            // checked this way, including rows the grid may not have laid out.
            View row = legend.getAdapter().getView(i, null, legend); // as the grid draws it
            assertEquals(labels[i], text(row, R.id.txt_name));
            GradientDrawable swatch = (GradientDrawable) row.findViewById(R.id.txt_colors).getBackground();
            // The label serves as the failure message, so a mismatch names the status whose swatch
            // colour is wrong.
            assertEquals(labels[i], app.getColor(colours[i]), swatch.getColor().getDefaultColor());
        }
    }

    @Test
    public void termListShowsTheTermsAndOnlyACurrentTermOpensItsClassList() {
        signInTeacher();
        JsonObject current = new JsonObject();
        current.addProperty("school", "AVMBWS");
        current.addProperty("academicYear", "2025-2026");
        // The term runs from yesterday to thirty days ahead, so today always falls inside it.
        current.addProperty("id", 3);
        current.addProperty("termName", "Term 3");
        current.addProperty("startDate", LocalDate.now().minusDays(1).toString());
        current.addProperty("endDate", LocalDate.now().plusDays(30).toString());
        current.addProperty("active", 1);
        server.insert("terms", current);

        Intent intent = new Intent(app, NewTermListActivity.class).putExtra(AppConstants.classGroupIdKey, "2");
        Activity terms = Robolectric.buildActivity(NewTermListActivity.class, intent).setup().get();
        // Three terms are expected: two seeded ones plus the one just inserted.
        RecyclerView list = rows(terms, R.id.rv_TermList, 3);
        String shown = AppHost.visibleText(terms);
        assertTrue(shown, shown.contains("Term 1") && shown.contains("Term 2") && shown.contains("Term 3"));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Term 1 has not started. Its dialog shows the string, then the start date with a space on
        // both sides, and no screen is opened.
        assertEquals(app.getString(R.string.str_term_not_started) + " 2025-06-02 ", AppHost.dialogMessage());
        assertTrue(!AppHost.startedActivity());
        ShadowDialog.getLatestDialog().dismiss();

        // Term 3 is current. It opens the division list and passes the AcademicTerm as a
        // serializable extra.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Activity divisions = AppHost.startNext();
        assertEquals("Term 3", ((AcademicTerm) divisions.getIntent().getSerializableExtra(AppConstants.termListKey)).getTermName());
        rows(divisions, R.id.rvClassList, 1);
        // Class group "2" lists Middle School's division, 8th B.
        assertTrue(AppHost.visibleText(divisions).contains("8th B")); // Middle School's division
    }

    @Test
    public void nothingMarkedCountsEveryonePresentAndAServerErrorSavesNothingAndShowsTheCachedClassGroups() {
        Activity mark = openDivision();
        // With no status tapped, Confirm counts all three students present and leaves the absent
        // name empty.
        mark.findViewById(R.id.btnConfirm).performClick();
        View summary = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("Present : 3", text(summary, R.id.tv_present));
        assertEquals("Absent : 0", text(summary, R.id.tv_absent));
        assertEquals("Absent Name : ", text(summary, R.id.tv_absent_name));

        // From here on, the save request is expected to get an HTTP 500.
        server.failWith(500);
        summary.findViewById(R.id.btn_save).performClick();
        AppHost.waitFor(() -> "Failed to save attendance".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the progress bar is hidden again, no screen is started, the marking
        // screen stays open and no rows are stored.
        assertEquals(View.GONE, mark.findViewById(R.id.progressBar).getVisibility());
        assertTrue(!AppHost.startedActivity());
        assertTrue(!mark.isFinishing());
        assertTrue(marks(LocalDate.now().toString()).isEmpty());

        // The server is still failing, so the two groups can only have come from the app's cache.
        Activity cached = classGroups(); // the groups stored when openDivision loaded them
        rows(cached, R.id.rvClassGroupList, 2);
        assertTrue(AppHost.visibleText(cached).contains("Middle School"));
    }
}
