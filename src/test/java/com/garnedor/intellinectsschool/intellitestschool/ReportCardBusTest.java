/*
 * Checks the parent's report-card list and bus-route screens, with a server started and a parent
 * signed in before each test. The download test reads the saved PDF from app storage and inspects
 * the chooser Intent started to open it. The other tests cover a student named by Intent extras, a
 * student with no cards, and a server answering 500.
 */
package com.garnedor.intellinectsschool.intellitestschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import androidx.recyclerview.widget.RecyclerView;
import com.garnedor.avmSchool.avmSchool.R;
import com.garnedor.intellinectsschool.intellitestschool.Parent.bus_tracking.RouteLitsingActivity;
import com.garnedor.intellinectsschool.intellitestschool.Parent.evaluation.view.EvaluationActivity;
import java.io.File;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import school.server.SchoolServer;

/** The selected child's report cards (downloaded, opened) and bus route. */
@RunWith(RobolectricTestRunner.class)
public class ReportCardBusTest {
    /**
     * Started in signIn and stopped in stopServer, so failWith(500) in one test does not carry
     * into the next.
     */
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

    /**
     * Both the adapter's count and the laid-out rows must equal count before rows are touched or
     * read.
     */
    private static RecyclerView cards(Activity screen, int count) {
        RecyclerView list = screen.findViewById(R.id.recycler);
        AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count && list.getChildCount() == count);
        return list;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void reportCardDownloadsAndOpensThroughTheFileProvider() throws Exception {
        Activity evaluation = Robolectric.buildActivity(EvaluationActivity.class).setup().get();
        RecyclerView list = cards(evaluation, 2);
        assertTrue(AppHost.visibleText(evaluation).contains("Term 2 Report"));

        // The first card's download link, which must be drawn so that it stands out.
        View download = list.getChildAt(0).findViewById(R.id.pdf_url);
        assertTrue(AppHost.standsOut(download));
        download.performClick();
        View open = list.getChildAt(0).findViewById(R.id.tv_open);
        // The open link appears only after the download completes; a positive width shows it has
        // been laid out.
        AppHost.waitFor(() -> open.isShown() && open.getWidth() > 0);
        assertTrue(list.getChildAt(0).findViewById(R.id.name).getWidth() > open.getWidth()); // the name keeps its room
        // The file lands under the external files directory, in the app-name and downloads
        // folders, named from Term_1_Report, the student id and the year range.
        File saved = new File(evaluation.getExternalFilesDir(null), evaluation.getString(R.string.app_name) + "/"
                + evaluation.getString(R.string.downloads) + "/Term_1_ReportSTU10012025-2026.pdf");
        assertTrue(Files.readString(saved.toPath()).contains("Aarav Sharma"));

        list.getChildAt(0).findViewById(R.id.tv_open).performClick();
        // Opening starts a chooser; the VIEW Intent it wraps carries the PDF type and a content
        // URI whose authority is the app's file provider.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals("com.garnedor.avmSchool.avmSchool.provider", view.getData().getAuthority());
    }

    @Test
    public void anotherStudentsCardsAndAStudentWithNone() {
        // The teacher's student list names the student it opens.
        Intent other = new Intent(RuntimeEnvironment.getApplication(), EvaluationActivity.class)
                .putExtra("intellinectid", "STU1002").putExtra("name", "Diya Sharma");
        Activity evaluation = Robolectric.buildActivity(EvaluationActivity.class, other).setup().get();
        cards(evaluation, 1);
        assertTrue(AppHost.visibleText(evaluation).contains("Diya Sharma"));

        // putExtra replaces only the id, so the name extra stays while the student changes.
        other.putExtra("intellinectid", "STU9999");
        Robolectric.buildActivity(EvaluationActivity.class, other).setup();
        // With no cards the screen shows this dialog instead of a list.
        assertEquals("No report cards published yet", AppHost.dialogMessage());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void busRouteShowsTheChildsStopsAndServerErrorsTheirMessage() {
        Activity bus = Robolectric.buildActivity(RouteLitsingActivity.class).setup().get();
        ListView stops = bus.findViewById(R.id.route_list);
        // Waits for all three stop rows to be laid out before reading the screen text.
        AppHost.waitFor(() -> stops.getAdapter() != null && stops.getChildCount() == 3);
        String text = AppHost.visibleText(bus);
        // The vehicle number is shown along with the stops.
        assertTrue(text, text.contains("Lake View Colony") && text.contains("KA 01 F 2345") && !text.contains("Hill Park"));
        // Back finishes the route screen.
        AppHost.tapBack(bus);
        assertTrue(bus.isFinishing());

        // After this the server answers 500, and the new screen shows the app's own server_error
        // string.
        server.failWith(500);
        Robolectric.buildActivity(RouteLitsingActivity.class).setup();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.server_error), AppHost.dialogMessage());
    }
}
