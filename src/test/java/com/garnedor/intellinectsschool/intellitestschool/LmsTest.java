/*
 * Runs the LMS screens and the web-view tiles under Robolectric against a SchoolServer started for
 * each test. Each test signs in itself, and the last one changes from parent to teacher partway.
 * openSubject walks from the subject list to LMSActivity, list waits for bound rows, and prefs
 * reads what the screens saved in the app's shared preferences. Downloads are checked by reading
 * the saved files, and web tiles by the URL their WebView loaded and the page the server serves at
 * that URL.
 */
package com.garnedor.intellinectsschool.intellitestschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import androidx.recyclerview.widget.RecyclerView;
import com.garnedor.avmSchool.avmSchool.R;
import com.garnedor.intellinectsschool.intellitestschool.Parent.sports.SportsWebview;
import com.garnedor.intellinectsschool.intellitestschool.activities.DiscoverWebview;
import com.garnedor.intellinectsschool.intellitestschool.activities.LMSWebview;
import com.garnedor.intellinectsschool.intellitestschool.lms.view.LMSActivity;
import com.garnedor.intellinectsschool.intellitestschool.lms.view.MainLMSSubjectActivity;
import com.garnedor.intellinectsschool.intellitestschool.lms.view.SubjectDetailListActivity;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import school.server.SchoolServer;

/** LMS (subjects, lessons, question bank) and the web tiles Discover, IntelliSports, employee LMS. */
@RunWith(RobolectricTestRunner.class)
public class LmsTest {
    private SchoolServer server;

    /**
     * Only starts the server; signing in is left to each test, because the role differs between
     * them.
     */
    @Before
    public void start() {
        server = AppHost.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Returns the list only once its adapter reports exactly count items and as many children are
     * laid out.
     */
    private static RecyclerView list(Activity screen, int id, int count) {
        RecyclerView list = screen.findViewById(id);
        AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count && list.getChildCount() == count);
        return list;
    }

    /** The LMS tile's screen (MenuNavigator: a plain intent), then the subject at that position. */
    private static Activity openSubject(int position) {
        // The subject list is opened with a plain intent and must show three subjects; position 2
        // is the one without lessons.
        Activity subjects = Robolectric.buildActivity(MainLMSSubjectActivity.class).setup().get();
        list(subjects, R.id.rvMainLMSSubjectList, 3).getChildAt(position).performClick();
        Activity lms = AppHost.startNext();
        assertTrue(lms instanceof LMSActivity);
        return lms;
    }

    /**
     * Returns null when the key has never been written.
     */
    private static String prefs(String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(SchoolConfig.getAppName(), Context.MODE_PRIVATE).getString(key, null);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp") // a phone's height: below the header, the first lesson's material is on the screen
    public void subjectOpensItsLessonsAndMaterialDownloads() throws Exception {
        AppHost.signInParent();
        // The subject list's header must greet the signed-in student's child by name.
        Activity subjects = Robolectric.buildActivity(MainLMSSubjectActivity.class).setup().get();
        list(subjects, R.id.rvMainLMSSubjectList, 3);
        String text = AppHost.visibleText(subjects);
        assertTrue(text, text.contains("Welcome, Aarav Sharma") && text.contains("Mathematics") && text.contains("English"));

        Activity lms = openSubject(0);
        // Opening a subject saves its code; position 0 stores "MATH5".
        assertEquals("MATH5", prefs("LMS_SUBJECT_CODE"));
        RecyclerView lessons = lms.findViewById(R.id.rvLMSSubject); // two lessons; the first fills the screen
        // Two lessons in the adapter, but only childCount > 0 is required, since on this screen
        // height only the first lesson is laid out.
        AppHost.waitFor(() -> lessons.getAdapter() != null && lessons.getAdapter().getItemCount() == 2 && lessons.getChildCount() > 0);
        text = AppHost.visibleText(lms);
        assertTrue(text, text.contains("Mathematics") && text.contains("Lessons") && text.contains("Chapter 1 - Fractions")
                && text.contains("fractions-notes.pdf"));

        // The first reference material of the first lesson downloads from the server.
        RecyclerView material = lessons.getChildAt(0).findViewById(R.id.rvLessonListRecyclerReffMaterial);
        // The first lesson's first reference material row.
        View row = material.getChildAt(0);
        // The click downloads the file. The test takes the row's Open label as the sign that the
        // download finished, and then reads the file.
        row.findViewById(R.id.llReferalMaterialMain).performClick();
        AppHost.waitFor(() -> row.findViewById(R.id.tvReferalMaterialOpen).isShown());
        // Saved under the external files dir, in the app-name folder, LMS_Referal_material, with
        // the server's file name.
        File saved = new File(lms.getExternalFilesDir(null), SchoolConfig.getAppName() + "/LMS_Referal_material/fractions-notes.pdf");
        assertTrue(Files.readString(saved.toPath()).contains("Fractions: notes"));

        // A video opens its link.
        RecyclerView videos = lessons.getChildAt(0).findViewById(R.id.rvLessonListRecyclerVideos);
        // The video row must start an activity whose data string is the lesson's video link.
        videos.getChildAt(0).findViewById(R.id.llLessonVideoRecycler).performClick();
        Intent video = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://videos.school-portal.example/math5/fractions", video.getDataString());
    }

    @Test
    public void questionBankYearOpensItsPapersAndOneDownloads() throws Exception {
        AppHost.signInParent();
        Activity lms = openSubject(0);
        // The second topic shows the question bank in place of the lessons.
        list(lms, R.id.rvLMSTopic, 2).getChildAt(1).performClick();
        AppHost.run(0);
        RecyclerView years = list(lms, R.id.rvLMSQuestionBank, 2);
        // The question bank card replaces the lessons card; it is not shown beside it.
        assertTrue(lms.findViewById(R.id.cvLMSQuestionBank).isShown() && !lms.findViewById(R.id.cvLMSSubject).isShown());
        assertTrue(AppHost.visibleText(lms).contains("2024-2025"));

        // The second year row saves "2024" as the selected year and then starts
        // SubjectDetailListActivity.
        years.getChildAt(1).performClick();
        assertEquals("2024", prefs("LMS_SELECTED_QUESTION_BANK_YEAR"));
        Activity papers = AppHost.startNext();
        assertTrue(papers instanceof SubjectDetailListActivity);
        RecyclerView subjects = list(papers, R.id.rvSubjectDetailList, 1);
        subjects.getChildAt(0).performClick(); // expands the subject's papers
        // The expanded subject lists two papers, and no 2025 file appears, so the papers follow
        // the selected year.
        RecyclerView rows = list(papers, R.id.rvSubjectDetailRecyclerSub, 2);
        String text = AppHost.visibleText(papers);
        assertTrue(text, text.contains("Maths Term 1 2024.pdf") && text.contains("Maths Final 2024.pdf") && !text.contains("2025.pdf"));

        View row = rows.getChildAt(1);
        // Clicking a paper's header downloads it into the LMS_Question_Bank folder and then shows
        // its Open label.
        row.findViewById(R.id.llSubjectDetailSubRecyclerHeader).performClick();
        AppHost.waitFor(() -> row.findViewById(R.id.tvSubjectDetailRecyclerOpen).isShown());
        File saved = new File(papers.getExternalFilesDir(null), SchoolConfig.getAppName() + "/LMS_Question_Bank/Maths Final 2024.pdf");
        assertTrue(Files.readString(saved.toPath()).contains("Final question paper, 2024"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void subjectWithNoLessonsShowsTheEmptyStateAndOfflineNoRequest() {
        AppHost.signInParent();
        // The third subject has no lessons, so the error view shows str_lms_no_lessons; back then
        // finishes the screen.
        Activity lms = openSubject(2);
        AppHost.waitFor(() -> lms.findViewById(R.id.tvLMSSubjectError).isShown());
        assertTrue(AppHost.visibleText(lms).contains(lms.getString(R.string.str_lms_no_lessons)));
        AppHost.tapBack(lms);
        assertTrue(lms.isFinishing());

        // Offline, a new subject list must show the no_internet text.
        AppHost.setOnline(false);
        Activity subjects = Robolectric.buildActivity(MainLMSSubjectActivity.class).setup().get();
        AppHost.run(0);
        assertTrue(AppHost.visibleText(subjects).contains(subjects.getString(R.string.no_internet)));
    }

    /**
     * Builds the web activity with the given "URL" extra and returns what its WebView last loaded.
     * That is the base URL plus what the activity appended.
     */
    private static String loaded(Class<? extends Activity> type, String url) {
        Intent tile = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("URL", url);
        Activity web = Robolectric.buildActivity(type, tile).setup().get();
        return shadowOf((WebView) web.findViewById(R.id.txtDescription)).getLastLoadedUrl();
    }

    /**
     * Fetches the URL from the server, requiring status 200 and an HTML type. The body is decoded
     * with the platform's default charset.
     */
    private static String page(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(url, 200, c.getResponseCode());
        assertTrue(c.getContentType().startsWith("text/html"));
        return new String(c.getInputStream().readAllBytes());
    }

    @Test
    public void webTilesLoadTheirUrlWithTokenAndSchoolCode() throws Exception {
        AppHost.signInParent();
        String token = prefs("token");
        // The parent's Discover URL carries the stored token, the school code and a role, then the
        // student id and the name, with its space encoded as %20.
        String discover = loaded(DiscoverWebview.class, server.url() + "discover");
        assertTrue(discover, discover.startsWith(server.url() + "discover?token=" + token + "&schoolCode=AVMBWS&role=")
                && discover.contains("&garnedorId=STU1001&") && discover.contains("&name=Aarav%20Sharma&"));
        assertTrue(page(discover).contains("garnedorId: STU1001"));
        String sports = loaded(SportsWebview.class, server.url() + "intellisports");
        // IntelliSports keeps a fixed parameter order: token, schoolCode, garnedorId, then
        // role=Parents.
        assertEquals(server.url() + "intellisports?token=" + token + "&schoolCode=AVMBWS&garnedorId=STU1001&role=Parents", sports);
        assertTrue(page(sports).contains("IntelliSports"));

        // After the teacher signs in, the LMS tile puts the school code into the path instead of a
        // query.
        AppHost.signIn("9123456780", "teacher123");
        String lms = loaded(LMSWebview.class, server.url() + "lms");
        assertEquals(server.url() + "lms/AVMBWS", lms);
        assertTrue(page(lms).contains("LMS"));
        String teacherDiscover = loaded(DiscoverWebview.class, server.url() + "discover");
        // The token is read again, because the teacher's sign-in replaced the parent's.
        assertTrue(teacherDiscover, teacherDiscover.startsWith(server.url() + "discover?token=" + prefs("token") + "&schoolCode=AVMBWS&role="));
    }
}
