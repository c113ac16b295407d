/*
 * Exercises the parent's library screens and the push-message service under Robolectric against a
 * SchoolServer started for each test, with a parent signed in. openLibrary builds
 * New_LibraryBookListActivity the way its tile does. rows finds a tab's fragment by type and waits
 * until that fragment's RecyclerView is bound. Genres are picked with real touch events through
 * tap, while book rows, dialogs and notifications are driven by clicks and PendingIntents.
 * Assertions read visible text, dialog messages and the bookRequests table.
 */
package com.garnedor.intellinectsschool.intellitestschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.garnedor.avmSchool.avmSchool.R;
import com.garnedor.intellinectsschool.intellitestschool.common.AppConstants;
import com.garnedor.intellinectsschool.intellitestschool.fcm.MyFirebaseMessagingService;
import com.garnedor.intellinectsschool.intellitestschool.fcm.NotificationActivity;
import com.garnedor.intellinectsschool.intellitestschool.home.dash.activity.NewDashboardActivity;
import com.garnedor.intellinectsschool.intellitestschool.library.views.BookCategoryFragment;
import com.garnedor.intellinectsschool.intellitestschool.library.views.BookRequestFragment;
import com.garnedor.intellinectsschool.intellitestschool.library.views.IssuedListFragment;
import com.garnedor.intellinectsschool.intellitestschool.library.views.IssuedListFragment2;
import com.garnedor.intellinectsschool.intellitestschool.library.views.New_LibraryBookListActivity;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import school.server.SchoolServer;

/** Library (genres, books, request, pending with cancel, issued) and push notifications. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    /**
     * Started in signIn and stopped in stopServer for every test; the tests read bookRequests from
     * it and switch it to error answers with failWith.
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

    /** The Library tile of a parent, as MenuNavigator builds it; ARG_PAGE picks the first tab. */
    private static New_LibraryBookListActivity openLibrary(int page) {
        // The parent role goes in under both the "loginType" key and AppConstants.loginTypeKey.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), New_LibraryBookListActivity.class)
                .putExtra("loginType", AppConstants.parentRole).putExtra(AppConstants.loginTypeKey, AppConstants.parentRole);
        // A page of 0 leaves ARG_PAGE unset, so the screen opens on its default tab; the tests
        // pass 1 to start on the pending requests.
        if (page > 0) intent.putExtra("ARG_PAGE", page);
        return Robolectric.buildActivity(New_LibraryBookListActivity.class, intent).setup().get();
    }

    /** The list of the screen's fragment of that type, once it shows the given number of rows. */
    private static RecyclerView rows(FragmentActivity screen, Class<? extends Fragment> type, int count) {
        // A one-element array, because the lambda can only capture effectively final locals; the
        // loop writes the list it finds into it.
        RecyclerView[] list = new RecyclerView[1];
        AppHost.waitFor(() -> {
            // All fragments are rescanned on every check, because fragments attach and create
            // their views after setup. If several match the type, the last one wins.
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    // Maps fragment type to list id: BookRequestFragment to rv_book_request_list,
                    // BookCategoryFragment to rv_book_request, and any other type, both issued
                    // fragments here, to rvIssuedList.
                    list[0] = (RecyclerView) f.getView().findViewById(type == BookRequestFragment.class ? R.id.rv_book_request_list
                            : type == BookCategoryFragment.class ? R.id.rv_book_request : R.id.rvIssuedList);
                }
            }
            // A count of 0 is allowed. It is used to wait until the pending list empties after a
            // cancel.
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() == count
                    && list[0].getChildCount() == count;
        });
        return list[0];
    }

    private static String text(View view) {
        StringBuilder out = new StringBuilder();
        AppHost.collectText(view, out);
        return out.toString();
    }

    /** A finger's tap on a list row, as the genre list's touch listener reads it. */
    private static void tap(RecyclerView list, int row) {
        // getChildAt takes the index among laid-out children, which equals the adapter position
        // only while the list sits at its top.
        View child = list.getChildAt(row);
        // Aims at the row's centre in the list's coordinates. A DOWN and an UP 50 ms apart at the
        // same point read as a tap, not a drag or a long press.
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Presses the positive button of the latest dialog, which must be an AlertDialog, then gives
     * pending work a turn.
     */
    private static void okDialog() {
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.run(0);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void requestAnEditionThenCancelItAndSeeIssuedBooks() {
        New_LibraryBookListActivity library = openLibrary(0);
        RecyclerView genres = rows(library, BookCategoryFragment.class, 2);
        assertTrue(text(genres).contains("Adventure"));

        // Tapping the first genre replaces the genre list with its two books in
        // BookRequestFragment.
        tap(genres, 0);
        RecyclerView books = rows(library, BookRequestFragment.class, 2);
        assertTrue(text(books).contains("Treasure Island"));
        // The first book has more than one edition, so Request opens an edition picker dialog
        // instead of sending at once.
        books.getChildAt(0).findViewById(R.id.btBookRequestRecyclerRequestBook).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        Spinner editions = picker.findViewById(R.id.spAddBookRequestAlertEdition);
        // Lets the picker's spinner fill before an edition is chosen.
        AppHost.run(100);
        editions.setSelection(1, false); // the two-argument form: Robolectric's one-argument setSelection reports no view
        AppHost.run(100);
        picker.findViewById(R.id.btAddBookRequestAddRequest).performClick();
        assertEquals("Book request sent successfully", AppHost.dialogMessage());
        okDialog();
        // Edition position 1 must be stored as "3rd" in "Paperback" for member STU1001, and only
        // one request may exist.
        List<JsonObject> held = server.table("bookRequests");
        assertEquals(1, held.size());
        assertEquals("STU1001", held.get(0).get("member").getAsString());
        assertEquals("3rd", held.get(0).get("bookEdition").getAsString());
        assertEquals("Paperback", held.get(0).get("bookFormat").getAsString());
        AppHost.tapBack(library); // from the genre's books back to the genres
        // Back must show the genres again and hide the books, not close the screen.
        assertTrue(genres.isShown() && !books.isShown());

        // A second library screen opened on tab 1. There, IssuedListFragment2 lists the pending
        // request with its cancel button.
        New_LibraryBookListActivity pendingTab = openLibrary(1);
        RecyclerView pending = rows(pendingTab, IssuedListFragment2.class, 1);
        assertTrue(text(pending).contains("Treasure Island") && text(pending).contains("3rd"));
        pending.getChildAt(0).findViewById(R.id.btn_cancel).performClick();
        assertEquals("Book request cancelled", AppHost.dialogMessage());
        okDialog();
        // Waits for the pending list to reach zero rows; the server must then hold no request.
        rows(pendingTab, IssuedListFragment2.class, 0);
        assertTrue(server.table("bookRequests").isEmpty());

        // The issued list, on the same screen, shows one issued book and not the other title.
        RecyclerView issued = rows(pendingTab, IssuedListFragment.class, 1);
        assertTrue(text(issued).contains("The Jungle Book") && !text(issued).contains("Charlotte"));
    }

    @Test
    public void offlineAndServerErrorsShowTheirMessagesAndStoreNothing() {
        New_LibraryBookListActivity library = openLibrary(0);
        tap(rows(library, BookCategoryFragment.class, 2), 0);
        RecyclerView books = rows(library, BookRequestFragment.class, 2);
        server.failWith(500);
        // The second book has a single edition, so the click sends the request at once and meets
        // the 500 answer.
        books.getChildAt(1).findViewById(R.id.btBookRequestRecyclerRequestBook).performClick(); // one edition: sent at once
        assertEquals("Server Error", AppHost.dialogMessage());
        server.failWith(0);
        assertTrue(server.table("bookRequests").isEmpty());

        // With the device offline, every fragment of a new library screen must show the
        // no_internet text. Each fragment must have a view for this check.
        AppHost.setOnline(false);
        New_LibraryBookListActivity offline = openLibrary(0);
        AppHost.run(100);
        String noInternet = offline.getString(R.string.no_internet);
        for (Fragment f : offline.getSupportFragmentManager().getFragments()) {
            assertTrue(f.getClass().getSimpleName(), text(f.getView()).contains(noInternet));
        }
    }

    /**
     * Builds a RemoteMessage from key/value pairs, so an odd number of arguments throws. "gcm.n.e"
     * and the gcm.n.* keys give the bundle a notification part. Its body comes from "body", else
     * from "content": the second message below has no "body", so "content" supplies it.
     */
    private static RemoteMessage push(String... keyValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < keyValues.length; i += 2) bundle.putString(keyValues[i], keyValues[i + 1]);
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", bundle.getString("title"));
        bundle.putString("gcm.n.body", bundle.getString("body", bundle.getString("content")));
        return new RemoteMessage(bundle);
    }

    /** Taps the notification shown last and starts the screen it opens. */
    private static Activity tapLatestNotification() throws Exception {
        // Sends the content intent of the last posted notification; with none posted, the get
        // fails at index -1.
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        shown.get(shown.size() - 1).contentIntent.send();
        return AppHost.startNext();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pushTokenIsStoredAndNotificationsOpenTheLibraryOrTheMessage() throws Exception {
        // setupService creates the service. onNewToken must save the token under "fcm_token" in
        // the app-named preferences.
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onNewToken("fcm-token-1");
        assertEquals("fcm-token-1", RuntimeEnvironment.getApplication()
                .getSharedPreferences(SchoolConfig.getAppName(), Context.MODE_PRIVATE).getString("fcm_token", ""));

        // A message with receiver_library and click_action LIBRARY must open the library when its
        // notification is tapped.
        service.onMessageReceived(push("receiver_library", "1", "title", "Book issued", "body", "Treasure Island is ready",
                "click_action", "LIBRARY"));
        Activity library = tapLatestNotification();
        assertTrue(library instanceof New_LibraryBookListActivity);
        tap(rows((FragmentActivity) library, BookCategoryFragment.class, 2), 0);
        assertTrue(text(rows((FragmentActivity) library, BookRequestFragment.class, 2)).contains("Treasure Island"));

        // A message without the library keys opens NotificationActivity. That screen shows the
        // title, the alert, the content, and the date extra re-formatted as day, short month name
        // and year.
        service.onMessageReceived(push("title", "Holiday", "alert", "Circular", "content", "School stays closed on Monday",
                "date", "2025-12-01", "attachment", ""));
        Activity message = tapLatestNotification();
        assertTrue(message instanceof NotificationActivity);
        String shown = AppHost.visibleText(message);
        assertTrue(shown, shown.contains("Holiday") && shown.contains("Circular") && shown.contains("School stays closed on Monday")
                && shown.contains("01 Dec 2025"));
        // Back from the message screen starts NewDashboardActivity instead of just closing.
        AppHost.tapBack(message);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewDashboardActivity.class.getName(), next.getComponent().getClassName());
    }
}
