/*
 * Robolectric tests that start a local SchoolServer and sign in as a parent before each test. They
 * then build the events and news list screens and check their rows, the detail screens a row
 * opens, a pull to refresh and the trailing row that opens the news web page. They also check that
 * the lists come back from the Room cache offline in the same order, and that an empty or
 * unreachable server shows the empty views while a 500 reply shows the server-error dialog. The
 * server made in signIn is the one each test feeds, clears or stops, and stopServer stops it
 * afterwards.
 */
package com.garnedor.intellinectsschool.intellitestschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.garnedor.avmSchool.avmSchool.R;
import com.garnedor.intellinectsschool.intellitestschool.Parent.support.WebViewActivity;
import com.garnedor.intellinectsschool.intellitestschool.events.view.EventsList;
import com.garnedor.intellinectsschool.intellitestschool.events.view.Events_Details;
import com.garnedor.intellinectsschool.intellitestschool.news.view.NewsDetails;
import com.garnedor.intellinectsschool.intellitestschool.news.view.NewsList;
import java.lang.reflect.Field;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import school.server.SchoolServer;

/** Events and news from the server, cached in Room, each row opening its detail. */
@RunWith(RobolectricTestRunner.class)
public class EventsNewsTest {
    private SchoolServer server;

    @Before
    public void signIn() {
        // The started server is kept in a field so tests can clear, fail or stop it and so
        // stopServer can shut it down.
        server = AppHost.startServer();
        SchoolConfig.Companion.selectSchool("AVM"); // as the splash does at launch
        AppHost.logIn("9876543210", "parent123");
        // startNext below takes the screen that logIn started, so the wait for a started activity
        // must come first.
        AppHost.waitFor(AppHost::startedActivity);
        AppHost.startNext(); // the terms screen
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Waits for an attached adapter holding exactly count items and at least one laid-out child;
     * the item count alone does not mean rows exist yet, and findViewHolderForAdapterPosition
     * needs them.
     */
    private static RecyclerView rows(Activity screen, int id, int count) {
        RecyclerView list = screen.findViewById(id);
        AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count && list.getChildCount() > 0);
        return list;
    }

    private static String text(Activity screen, int id) {
        // Casts the view to TextView, so an id of any other view type fails with a
        // ClassCastException.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void eventsListTheSchoolsEventsAndOpenTheirDetails() {
        // setup drives the activity through create, start and resume, which starts its load.
        Activity events = Robolectric.buildActivity(EventsList.class).setup().get();
        RecyclerView list = rows(events, R.id.rv_events, 3);
        assertTrue(AppHost.visibleText(events).contains("Parent-Teacher Meeting"));

        list.findViewHolderForAdapterPosition(2).itemView.performClick(); // latest first: the meeting is last
        // The row click starts the detail screen, which startNext hands back.
        Activity details = AppHost.startNext();
        assertTrue(details instanceof Events_Details);
        assertEquals("Parent-Teacher Meeting", text(details, R.id.tv_event_title));
        // The detail screen adds the "Place: " and "Type Of Event: " labels in front of the stored
        // values.
        assertEquals("Place: Classrooms", text(details, R.id.tv_event_place));
        assertEquals("Type Of Event: Meeting", text(details, R.id.tv_event_typeOfEvent));
        assertEquals("Term 1 progress review with class teachers.", text(details, R.id.tv_event_description));
    }

    @Test
    public void newsListsPublishedPostsWithAMoreRow() throws Exception {
        Activity news = Robolectric.buildActivity(NewsList.class).setup().get();
        // Four rows: position 3 is the trailing row that later opens the news web page.
        RecyclerView list = rows(news, R.id.news_list, 4);
        assertTrue(AppHost.visibleText(news).contains("Diwali vacation"));

        SwipeRefreshLayout swipe = news.findViewById(R.id.news_swipe_layout); // a pull to refresh
        swipe.setRefreshing(true);
        // setRefreshing(true) only shows the spinner and never calls the listener, so the test
        // reads the library's private mListener field and calls onRefresh itself. If the library
        // renames that field, this throws NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        AppHost.waitFor(() -> !swipe.isRefreshing());
        AppHost.run(500);
        // After the refresh the count is still 4, so reloading replaces the rows rather than
        // adding to them.
        assertEquals(4, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity details = AppHost.startNext();
        assertTrue(details instanceof NewsDetails);
        String title = text(details, R.id.tv_news_title);
        // The detail title must be among the list's visible texts, which ties the detail to the
        // first row without naming the post.
        assertTrue(AppHost.visibleText(news).contains(title));
        assertTrue(text(details, R.id.tv_news_details).length() > 0);

        // Row 3 may be off screen with no view holder; scrolling and then letting the layout run
        // gives it one, or the click below would hit null.
        list.scrollToPosition(3);
        AppHost.run(0);
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        Activity more = AppHost.startNext();
        assertTrue(more instanceof WebViewActivity);
        // The trailing row passes the configured news URL to the web view under the "URL" extra.
        assertEquals(SchoolConfig.getNewsUrl(), more.getIntent().getStringExtra("URL"));
    }

    /** The texts of the first rows, in the list's order. */
    private static String rowsText(RecyclerView list, int count) {
        StringBuilder out = new StringBuilder();
        // Each row's text is followed by '|', so three rows give "a|b|c|", and comparing two such
        // strings checks both the texts and their order.
        for (int i = 0; i < count; i++) out.append(AppHost.rowText(list, i)).append('|');
        return out.toString();
    }

    @Test
    public void offlineTheScreensShowWhatRoomCachedInTheSameOrder() {
        String onlineEvents = rowsText(rows(Robolectric.buildActivity(EventsList.class).setup().get(), R.id.rv_events, 3), 3);
        // The news list must hold four rows, but only the first three texts are captured.
        String onlineNews = rowsText(rows(Robolectric.buildActivity(NewsList.class).setup().get(), R.id.news_list, 4), 3);
        AppHost.run(500); // the disk executor writes the cache
        // With the server stopped and the app marked offline, the screens built next can only show
        // what the cache holds.
        server.stop();
        AppHost.setOnline(false);

        Activity events = Robolectric.buildActivity(EventsList.class).setup().get();
        assertEquals(onlineEvents, rowsText(rows(events, R.id.rv_events, 3), 3));
        // Checks that the captured text holds the server's data as well as matching itself.
        assertTrue(onlineEvents.contains("Annual Sports Day"));
        Activity news = Robolectric.buildActivity(NewsList.class).setup().get();
        assertEquals(onlineNews, rowsText(rows(news, R.id.news_list, 4), 3));
        assertTrue(onlineNews.contains("Inter-school quiz winners"));
    }

    /** The events screen, once it shows its no-data view instead of the list. */
    private static void assertNoEvents() {
        Activity events = Robolectric.buildActivity(EventsList.class).setup().get();
        View noData = events.findViewById(R.id.nda_layout);
        // Waits for the no-data layout, then checks its message and that the list is not shown.
        AppHost.waitFor(() -> noData.getVisibility() == View.VISIBLE);
        assertTrue(AppHost.visibleText(events).contains("No data available"));
        assertFalse(events.findViewById(R.id.rv_events).isShown());
    }

    @Test
    public void noEventsOrAnUnreachableServerShowTheEmptyViews() {
        // Covers two paths to the same view: an empty events table, then a stopped server.
        server.clear("events");
        assertNoEvents();
        server.stop();
        assertNoEvents();

        Activity news = Robolectric.buildActivity(NewsList.class).setup().get();
        // With the server stopped, the news screen shows its header view and lays out no rows.
        AppHost.waitFor(() -> news.findViewById(R.id.header_view).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) news.findViewById(R.id.news_list)).getChildCount());
    }

    @Test
    public void serverErrorsShowTheServerErrorMessage() {
        // Makes the server answer requests with status 500; the expected message is the app's
        // server_error string resource.
        server.failWith(500);
        String serverError = RuntimeEnvironment.getApplication().getString(R.string.server_error);
        Activity events = Robolectric.buildActivity(EventsList.class).setup().get();
        assertEquals(serverError, AppHost.dialogMessage());
        assertEquals(View.GONE, events.findViewById(R.id.progressBar).getVisibility());
        // Dismissing the events dialog means the wait below does not pass on that old dialog,
        // since getLatestDialog would still return it.
        ShadowDialog.getLatestDialog().dismiss();

        Robolectric.buildActivity(NewsList.class).setup();
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog().isShowing());
        assertEquals(serverError, AppHost.dialogMessage());
    }
}
