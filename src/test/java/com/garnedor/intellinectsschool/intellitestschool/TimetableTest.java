/*
 * Covers the timetable and leave screens against a local school server, with a school selected
 * before each test. A parent sees the child's week in a day pager that opens on today, follows a
 * period's meeting link into the web view and switches to the weekly grid. A teacher lists two
 * class divisions, one with a timetable and one without. Timetable and leave screens are checked
 * to show the server-error string when requests fail. An employee's leave form is filled, rejected
 * field by field and then saved, after which the list shows the request as pending.
 */
package com.garnedor.intellinectsschool.intellitestschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.garnedor.avmSchool.avmSchool.R;
import com.garnedor.intellinectsschool.intellitestschool.Parent.support.WebViewActivity;
import com.garnedor.intellinectsschool.intellitestschool.teacher.hrm.view.LeaveAdd;
import com.garnedor.intellinectsschool.intellitestschool.teacher.hrm.view.LeaveList;
import com.garnedor.intellinectsschool.intellitestschool.timetable.view.TeacherClassTimetable;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.garnedor.intellinectsschool.intellitestschool.timetable.view.TeacherTimetableDetail;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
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

/** A class's week, a teacher's classes, leave requests. */
@RunWith(RobolectricTestRunner.class)
public class TimetableTest {
    /**
     * Monday to Saturday in pager order; indexOf on this list maps today's weekday to the page the
     * pager should open on, and Sunday gives -1.
     */
    private static final List<String> DAYS = Arrays.asList("Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday");
    private SchoolServer server;

    @Before
    public void startServer() {
        server = AppHost.startServer();
        SchoolConfig.Companion.selectSchool("AVM"); // as the splash does at launch
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Signs in, past the terms screen, and lets the dashboard store the first child's or the employee's session. */
    private static void signIn(String mobile, String password) {
        AppHost.signIn(mobile, password);
    }

    private static String text(View view) {
        StringBuilder out = new StringBuilder();
        AppHost.collectText(view, out);
        return out.toString();
    }

    /** The pager's page that shows the given day. */
    private static View page(ViewPager pager, String day) {
        // Searches the pager's attached child views rather than adapter positions, so the wanted
        // day must already be current or next to the current page.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (day.equals(((TextView) page.findViewById(R.id.txt_day_name)).getText().toString())) {
                return page;
            }
        }
        throw new AssertionError("no page for " + day);
    }

    private static ViewPager week(Activity screen) {
        ViewPager pager = screen.findViewById(R.id.view_pager);
        // Returns only after the adapter is set and at least one page view exists, so page() has
        // children to search.
        AppHost.waitFor(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
        return pager;
    }

    @Test
    public void parentSeesTheChildsWeekAndAPeriodsLinkOpensTheWebView() {
        signIn("9876543210", "parent123");
        Activity screen = Robolectric.buildActivity(TeacherTimetableDetail.class).setup().get(); // the Timetable tile
        ViewPager pager = week(screen);
        assertEquals("Time Table(5th-A )", ((TextView) screen.findViewById(R.id.header_text)).getText().toString());
        assertEquals(6, pager.getAdapter().getCount());
        // On a Sunday indexOf gives -1, and Math.max turns that into 0, so the pager is expected
        // to open on Monday.
        int today = DAYS.indexOf(new SimpleDateFormat("EEEE").format(new Date()));
        assertEquals(Math.max(today, 0), pager.getCurrentItem());

        // Jumps to Monday without animation; the run that follows lets the pager attach that page
        // before page() looks for it.
        pager.setCurrentItem(0, false);
        AppHost.run(0);
        View monday = page(pager, "Monday");
        String periods = text(monday);
        assertTrue(periods, periods.contains("08:00\nEnglish\nMeera Iyer\n08:45\nMathematics\nRavi Kumar\nClick here to join meeting"));
        ((LinearLayout) monday.findViewById(R.id.main_layout)).getChildAt(1).performClick();
        // The click above is on the main layout's second child, the Mathematics period with the
        // meeting link, and the web view receives that link as its URL extra.
        Activity web = AppHost.startNext();
        assertTrue(web instanceof WebViewActivity);
        assertEquals("https://meet.riverbend.example/5a-maths", web.getIntent().getStringExtra("URL"));

        ((TabLayout) screen.findViewById(R.id.tabs)).getTabAt(2).select(); // Weekly
        // Tab 2 is the weekly view: once it is selected the pager is hidden and the grid shows
        // two-letter day names and shortened subject names.
        AppHost.run(0);
        assertEquals(View.GONE, pager.getVisibility());
        String table = text(screen.findViewById(R.id.linearLayout1));
        assertTrue(table, table.contains("Mo\nTu\nWe\nTh\nFr\nSa\n08:00\nEngl\nMath\nScie\nHindi\nMath\nSpor\n"));
    }

    @Test
    public void teacherListsTheirClassDivisionsAndOpensTheirTimetables() {
        signIn("9123456780", "teacher123");
        Activity list = Robolectric.buildActivity(TeacherClassTimetable.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.class_list_recyclerview);
        // Both divisions, 5th A and 8th B, must be counted by the adapter and bound as rows before
        // the text is read.
        AppHost.waitFor(() -> rows.getAdapter().getItemCount() == 2 && rows.getChildCount() == 2);
        assertEquals("5th\nA\n8th\nB\n", text(rows));

        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = AppHost.startNext();
        assertTrue(detail instanceof TeacherTimetableDetail);
        assertEquals("Class : 5th", ((TextView) detail.findViewById(R.id.teacher_class_name)).getText().toString());
        assertEquals(6, week(detail).getAdapter().getCount());

        // 8th B has no timetable: the server's message in place of the days shows only the empty view
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity none = AppHost.startNext();
        View unavailable = none.findViewById(R.id.li_teacher_timetable_list_unavailable);
        AppHost.waitFor(() -> unavailable.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.findViewById(R.id.view_pager).getVisibility());
        // Passes both when no dialog was shown and when one was shown and then closed.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void serverErrorsShowTheServerErrorMessage() {
        signIn("9123456780", "teacher123");
        // Set after sign-in so that login itself succeeds; the screens built afterwards meet
        // status 500.
        server.failWith(500);
        // Read from resources, so the check follows whatever text that string holds.
        String serverError = RuntimeEnvironment.getApplication().getString(R.string.server_error);
        Activity list = Robolectric.buildActivity(TeacherClassTimetable.class).setup().get();
        // The error appears in a dialog, and the progress bar must already be hidden.
        assertEquals(serverError, AppHost.dialogMessage());
        assertEquals(View.GONE, list.findViewById(R.id.progressBar).getVisibility());
        ShadowDialog.getLatestDialog().dismiss();

        // Extras for 5th A as the class list passes them, so the detail screen requests that week
        // and receives the 500.
        Intent classWeek = new Intent(RuntimeEnvironment.getApplication(), TeacherTimetableDetail.class)
                .putExtra("classId", "5").putExtra("divisionId", "51").putExtra("divisionName", "A").putExtra("className", "5th");
        Activity week = Robolectric.buildActivity(TeacherTimetableDetail.class, classWeek).setup().get();
        assertEquals(serverError, AppHost.dialogMessage());
        assertEquals(View.VISIBLE, week.findViewById(R.id.li_teacher_timetable_list_unavailable).getVisibility());
        ShadowDialog.getLatestDialog().dismiss();

        Robolectric.buildActivity(LeaveList.class).setup();
        assertEquals(serverError, AppHost.dialogMessage());
    }

    /** Taps a date field and sets the date in the picker it opens (month from 1). */
    private static void pickDate(EditText field, int year, int month, int day) {
        // Both halves of a tap are sent as touch events, and the picker they open is then read as
        // the latest dialog.
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so the call for 12 January 2026 becomes updateDate(2026,
        // 0, 12).
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.run(0); // the dialog's button answers through the main looper
    }

    /** Taps Add and returns the message it shows, then closes that dialog. */
    private static String add(LeaveAdd form) {
        form.findViewById(R.id.btn_add).performClick();
        String message = AppHost.dialogMessage();
        // Closing the dialog here means each call reads the message of its own tap.
        ShadowDialog.getLatestDialog().dismiss();
        return message;
    }

    @Test
    public void employeeAppliesForTwoDaysLeaveWhichTheListShowsPending() {
        signIn("9123456780", "teacher123");
        Intent hrm = new Intent(RuntimeEnvironment.getApplication(), LeaveList.class)
                .putExtra("from", RuntimeEnvironment.getApplication().getString(R.string.str_hrm));
        Activity list = Robolectric.buildActivity(LeaveList.class, hrm).setup().get();
        // This employee has no leaves yet, and the list reports that in a dialog.
        assertEquals("No leave records found", AppHost.dialogMessage());
        ShadowDialog.getLatestDialog().dismiss();

        list.findViewById(R.id.btn_apply_leave).performClick();
        LeaveAdd form = (LeaveAdd) AppHost.startNext();
        assertEquals("Ravi Kumar", ((EditText) form.findViewById(R.id.edt_username)).getText().toString());
        Spinner types = form.findViewById(R.id.spinner_leave_type);
        // The four leave types come from the server; position 2 is then expected to be Sick Leave,
        // and position 1 of the day types Full Day.
        AppHost.waitFor(() -> types.getAdapter() != null && types.getAdapter().getCount() == 4);
        types.setSelection(2);
        ((Spinner) form.findViewById(R.id.spinner_day_type)).setSelection(1);
        // The selections reach the form asynchronously, so the test waits for the chosen names
        // instead of reading them at once.
        AppHost.waitFor(() -> "Sick Leave".equals(form.getLeaveTypeName()) && "Full Day".equals(form.getDayTypeName()));
        EditText reason = form.findViewById(R.id.edt_reason);
        reason.setText("Family function");
        // With a reason but no dates, the from-date message comes first; after the dates are set
        // and the reason cleared, the reason message shows instead.
        assertEquals("Please select the from date", add(form));
        pickDate(form.findViewById(R.id.edt_from_date), 2026, 1, 12);
        pickDate(form.findViewById(R.id.edt_to_date), 2026, 1, 13);
        reason.setText("");
        assertEquals("Please enter a reason", add(form));
        // The two rejected attempts must leave no row on the server.
        assertTrue(server.table("leaves").isEmpty());

        reason.setText("Family function");
        assertEquals("Leave added successfully", add(form));
        List<JsonObject> leaves = server.table("leaves");
        assertEquals(1, leaves.size());
        JsonObject leave = leaves.get(0);
        // The leave type is stored as 2, matching its spinner position, while Full Day at position
        // 1 is stored as day type 0; the dates are kept in year-month-day form.
        assertEquals("EMP501 Ravi Kumar 2 2026-01-12 2026-01-13 0 Family function",
                String.join(" ", leave.get("garnedorId").getAsString(), leave.get("employee_name").getAsString(),
                        leave.get("leaveType").getAsString(), leave.get("from_date").getAsString(),
                        leave.get("to_date").getAsString(), leave.get("dayTypeId").getAsString(), leave.get("reason").getAsString()));

        Activity again = Robolectric.buildActivity(LeaveList.class, hrm).setup().get();
        RecyclerView rows = again.findViewById(R.id.rv_leave_list);
        AppHost.waitFor(() -> rows.getChildCount() == 1);
        // The row shows its number, both dates in day-month-year form and Pending; tapping it adds
        // the reason after the status.
        assertEquals("1\n12 Jan 2026\n13 Jan 2026\nPending\n", text(rows));
        rows.getChildAt(0).performClick();
        AppHost.waitFor(() -> text(rows).endsWith("Pending\nFamily function\n"));
    }
}
