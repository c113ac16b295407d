/*
 * Drives the teacher's journal, student profile, evaluation and feed screens under Robolectric
 * against a SchoolServer that is started before each test and stopped after it, with a teacher
 * signed in. openFirstClass builds the class list with a "from" extra, and that extra decides
 * which screen a class row leads to. openAarav goes one step further, to the first student of the
 * first class. Each test then acts on the screen it reached. It checks the text collected from its
 * lists and the rows the server holds, such as the journalEntries table.
 */
package com.garnedor.intellinectsschool.intellitestschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import androidx.recyclerview.widget.RecyclerView;
import com.garnedor.avmSchool.avmSchool.R;
import com.garnedor.intellinectsschool.intellitestschool.Parent.evaluation.view.EvaluationActivity;
import com.garnedor.intellinectsschool.intellitestschool.attendance.AttendanceFragment;
import com.garnedor.intellinectsschool.intellitestschool.inbox.view.HMCSDetailsActivity;
import com.garnedor.intellinectsschool.intellitestschool.social_feed.view.SocialFeedActivity;
import com.garnedor.intellinectsschool.intellitestschool.teacher.journalEntry.view.JournalEntryAdd;
import com.garnedor.intellinectsschool.intellitestschool.teacher.journalEntry.view.JournalIndetail;
import com.garnedor.intellinectsschool.intellitestschool.teacher.journalEntry.view.JournalIndividualStudent;
import com.garnedor.intellinectsschool.intellitestschool.teacher.journalEntry.view.Journal_Student_List;
import com.garnedor.intellinectsschool.intellitestschool.teacher.journalEntry.view.Teacher_Journal_class_list;
import com.garnedor.intellinectsschool.intellitestschool.teacher.studentProfile.view.EMP_Student_Profile_New;
import com.google.gson.JsonObject;
import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.List;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import school.server.SchoolServer;

/** The teacher's classes, their students, journal entries, and the employee's Feeds. */
@RunWith(RobolectricTestRunner.class)
public class JournalTest {
    /**
     * Each test gets a new server in signIn; the tests read its tables, seed rows with insert and
     * make it answer with errors through failWith.
     */
    private SchoolServer server;

    /**
     * The server is started before the teacher signs in. Every test relies on that session: the
     * first test's stored entry carries employee EMP501.
     */
    @Before
    public void signIn() {
        server = AppHost.startServer();
        AppHost.signIn("9123456780", "teacher123");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Returns the list only once the adapter reports exactly count items and the same number of
     * child views is laid out. Requiring both means the rows are bound, so
     * findViewHolderForAdapterPosition and text see real rows.
     */
    private static RecyclerView rows(Activity screen, int id, int count) {
        RecyclerView list = screen.findViewById(id);
        AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count && list.getChildCount() == count);
        return list;
    }

    /**
     * Gathers the text of the view and its descendants in layout order. The assertions expect each
     * text followed by a newline, e.g. "5th\nA\n8th\nB\n" for two rows of class and division.
     */
    private static String text(View view) {
        StringBuilder out = new StringBuilder();
        AppHost.collectText(view, out);
        return out.toString();
    }

    /** The tile's screen (MenuNavigator: the class list with the tile's "from"), then the first row's next screen. */
    private static Activity openFirstClass(String from) {
        // Only the "from" extra differs between tiles. The same two-class list leads to the
        // student list or the feed depending on it, and callers pass a string resource's value or
        // the literal "Feeds".
        Intent tile = new Intent(RuntimeEnvironment.getApplication(), Teacher_Journal_class_list.class).putExtra("from", from);
        Activity classes = Robolectric.buildActivity(Teacher_Journal_class_list.class, tile).setup().get();
        // Exactly two classes, 5th A then 8th B, must be shown; clicking adapter position 0 picks
        // 5th A.
        RecyclerView list = rows(classes, R.id.class_list_recyclerview, 2);
        assertEquals("5th\nA\n8th\nB\n", text(list));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        return AppHost.startNext();
    }

    /** From the class list of the tile, 5th A's students, then the first student's screen. */
    private static Activity openAarav(String from) {
        // For the journal, profile and evaluation tiles, the class row first leads to
        // Journal_Student_List; only the student row's screen depends on the tile.
        Activity students = openFirstClass(from);
        assertTrue(students instanceof Journal_Student_List);
        // Three students, shown with roll numbers 1 to 3; position 0 is roll number 1, the student
        // with id STU1001.
        RecyclerView list = rows(students, R.id.class_list_recyclerview, 3);
        assertEquals("1\nAarav Sharma\n2\nKabir Mehta\n3\nMeera Iyer\n", text(list));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        return AppHost.startNext();
    }

    @Test
    public void teacherAddsAJournalEntryWithAFileAndItsCategoryCountRises() throws Exception {
        // The journal tile's path ends on JournalIndividualStudent, whose list holds three
        // category rows with their entry counts.
        Activity student = openAarav(RuntimeEnvironment.getApplication().getString(R.string.str_journal_entry));
        assertTrue(student instanceof JournalIndividualStudent);
        RecyclerView counts = rows(student, R.id.rv_journal, 3);
        // Only the first two of the three categories are checked, hence startsWith; both begin at
        // zero.
        assertTrue(text(counts), text(counts).startsWith("Behaviour\n0\nAcademics\n0\n"));

        student.findViewById(R.id.fab_add_journal).performClick();
        Activity add = AppHost.startNext();
        assertTrue(add instanceof JournalEntryAdd);
        Spinner category = add.findViewById(R.id.category_spinner);
        // The spinner must hold four entries before a selection. The last test shows that leaving
        // it at its default position is refused with "Please select category".
        AppHost.waitFor(() -> category.getAdapter() != null && category.getAdapter().getCount() == 4);
        category.setSelection(1); // Behaviour
        // Gives pending work a turn after the selection, before the message is typed.
        AppHost.run(0);
        ((EditText) add.findViewById(R.id.txt_journal_message)).setText("Helped a classmate with fractions.");

        // The file is written into the activity's own files directory. "%PDF-1.4 note" is 13
        // characters, so 13 bytes: that is the fileSize the server must record below.
        File note = new File(add.getFilesDir(), "note.pdf");
        Files.writeString(note.toPath(), "%PDF-1.4 note");
        // img_add opens the file panel that holds btn_choose_file; it must be open before the
        // chooser button can be clicked.
        add.findViewById(R.id.img_add).performClick();
        AppHost.run(0);
        // The chooser click starts an activity for result. The test takes that intent from the
        // shadow and answers it itself with RESULT_OK and a file Uri, so no picker app runs.
        add.findViewById(R.id.btn_choose_file).performClick();
        ShadowActivity shadow = shadowOf(add);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(note)));
        AppHost.run(0);
        assertTrue(AppHost.visibleText(add).contains("1 file selected"));

        // The submit click must show the success dialog and leave exactly one stored entry, tied
        // to the student and the signed-in teacher.
        add.findViewById(R.id.btn_add).performClick();
        assertEquals("Journal Added successfully", AppHost.dialogMessage());
        List<JsonObject> entries = server.table("journalEntries");
        assertEquals(1, entries.size());
        assertEquals("STU1001", entries.get(0).get("student").getAsString());
        assertEquals("EMP501", entries.get(0).get("employee").getAsString());
        assertEquals(13, entries.get(0).get("fileSize").getAsInt());

        // Back on the student's screen (its onRestart reloads): Behaviour now counts 1
        ((JournalIndividualStudent) student).loadJournal();
        // After the reload, the Behaviour count must reach 1 while Academics stays 0. This proves
        // the entry was filed under the category chosen at spinner position 1.
        AppHost.waitFor(() -> text(counts).startsWith("Behaviour\n1\nAcademics\n0\n"));
        // The Behaviour row opens JournalIndetail, which lists that category's entries: exactly
        // one here.
        counts.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity entriesScreen = AppHost.startNext();
        assertTrue(entriesScreen instanceof JournalIndetail);
        RecyclerView list = rows(entriesScreen, R.id.class_list_recyclerview, 1);
        String row = text(list);
        // The row shows the author, the message, and the attachment name with a "1-" prefix in
        // front of the uploaded file name.
        assertTrue(row, row.contains("Ravi Kumar\n") && row.contains("\nHelped a classmate with fractions.\n1-note.pdf\n"));

        // Tapping the entry opens HMCSDetailsActivity, whose whole window must show the same
        // message and attachment name.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = AppHost.startNext();
        assertTrue(detail instanceof HMCSDetailsActivity);
        String shown = text(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Helped a classmate with fractions.") && shown.contains("1-note.pdf"));
    }

    @Test
    public void studentProfileShowsTheStudentsDetailsAndThisMonthsAttendance() {
        // Seeds one present ("P") mark for today for STU1001 in class division 51 of school
        // AVMBWS, so the current month has a day to show.
        JsonObject today = new JsonObject();
        today.addProperty("school", "AVMBWS");
        today.addProperty("classDivisionId", "51");
        today.addProperty("date", LocalDate.now().toString());
        today.addProperty("garnedorId", "STU1001");
        today.addProperty("attendance", "P");
        server.insert("dailyAttendance", today);

        // With the profile tile's "from", the student row opens EMP_Student_Profile_New.
        Activity profile = openAarav(RuntimeEnvironment.getApplication().getString(R.string.str_student_profile));
        assertTrue(profile instanceof EMP_Student_Profile_New);
        View pager = profile.findViewById(R.id.viewpager);
        // The month name is built with Locale.ENGLISH, so it matches the shown text whatever the
        // JVM's default locale is.
        String month = LocalDate.now().getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH);
        // Waits for both the parent's name and the month name in the pager, so both the details
        // and the attendance tab have loaded.
        AppHost.waitFor(() -> text(pager).contains("Rajesh Sharma") && text(pager).contains(month));
        String shown = text(pager);
        assertTrue(shown, shown.contains("Aarav Sharma") && shown.contains("September"));

        server.failWith(500); // the month's attendance answers with no body
        // A second profile, built from the same intent after the server starts failing. It passes
        // once an AttendanceFragment's progress bar is GONE, so a failed month request must still
        // end the loading state.
        EMP_Student_Profile_New again = Robolectric.buildActivity(EMP_Student_Profile_New.class, profile.getIntent()).setup().get();
        AppHost.waitFor(() -> again.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof AttendanceFragment
                && f.getView() != null && f.getView().findViewById(R.id.progressBar).getVisibility() == View.GONE));
    }

    @Test
    public void evaluationOpensTheStudentsReportCardsAndFeedsTheClassFeed() {
        // With the evaluation tile's "from", the student row opens EvaluationActivity, which lists
        // two report cards.
        Activity evaluation = openAarav(RuntimeEnvironment.getApplication().getString(R.string.evaluation));
        assertTrue(evaluation instanceof EvaluationActivity);
        rows(evaluation, R.id.recycler, 2);
        assertTrue(AppHost.visibleText(evaluation).contains("Term 1 Report"));

        // With "Feeds", the class row skips the student list and opens SocialFeedActivity for 5th
        // A.
        Activity feed = openFirstClass("Feeds"); // str_feeds
        assertTrue(feed instanceof SocialFeedActivity);
        RecyclerView posts = feed.findViewById(R.id.rvSocialFeed);
        // Only requires some post to be laid out, since the test checks one post's text and not
        // how many there are.
        AppHost.waitFor(() -> posts.getAdapter() != null && posts.getChildCount() > 0);
        assertTrue(text(posts), text(posts).contains("Maths: finish exercise 4.2, questions 1 to 8."));
    }

    @Test
    public void anEntryWithoutCategoryOrTextIsRefusedTheFilePanelOutlivesARotationAndADivisionWithoutStudentsShowsTheEmptyView() {
        // Built directly with just the student id extra, skipping the navigation.
        Intent forAarav = new Intent(RuntimeEnvironment.getApplication(), JournalEntryAdd.class).putExtra("str_garnedorId", "STU1001");
        ActivityController<JournalEntryAdd> screen = Robolectric.buildActivity(JournalEntryAdd.class, forAarav).setup();
        // The file panel is opened before the recreation.
        screen.get().findViewById(R.id.img_add).performClick();
        AppHost.run(0);
        // After recreate, one more img_add click must leave btn_choose_file shown on the new
        // instance.
        Activity add = screen.recreate().get(); // a rotation with the file panel open
        add.findViewById(R.id.img_add).performClick();
        AppHost.run(0);
        assertTrue(add.findViewById(R.id.btn_choose_file).isShown());
        Spinner category = add.findViewById(R.id.category_spinner);
        AppHost.waitFor(() -> category.getAdapter() != null && category.getAdapter().getCount() == 4);
        ((EditText) add.findViewById(R.id.txt_journal_message)).setText("Late to class");
        // A message with no category chosen is refused with a dialog.
        add.findViewById(R.id.btn_add).performClick();
        assertEquals("Please select category", AppHost.dialogMessage());

        // Position 2 is a real category; the message is then cleared, so the refusal must now be
        // about the empty message.
        category.setSelection(2);
        AppHost.run(0);
        ((EditText) add.findViewById(R.id.txt_journal_message)).setText("");
        add.findViewById(R.id.btn_add).performClick();
        assertEquals("Please enter message", AppHost.dialogMessage());
        // Leaves half a second for any request before checking that neither refusal stored an
        // entry.
        AppHost.run(500);
        assertTrue(server.table("journalEntries").isEmpty());

        // Class id "99" has no students, so the list's empty view li_teacher_list_unavailable must
        // become visible.
        Intent none = new Intent(RuntimeEnvironment.getApplication(), Journal_Student_List.class).putExtra("classId", "99");
        Activity empty = Robolectric.buildActivity(Journal_Student_List.class, none).setup().get();
        View unavailable = empty.findViewById(R.id.li_teacher_list_unavailable);
        AppHost.waitFor(() -> unavailable.getVisibility() == View.VISIBLE);
    }
}
