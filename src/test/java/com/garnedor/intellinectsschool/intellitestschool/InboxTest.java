/*
 * Robolectric tests of the inbox screen for a signed-in parent, with a local SchoolServer started
 * and a child selected before each test. openInbox starts the screen with the parent-role extras,
 * tab picks a tab's fragment view by index, and rows reads the rows of that tab's list once it
 * holds the expected count. Tests check that each of the four tabs lists only the selected child's
 * items, that a homework row opens its detail and downloads its attachment, that rows come from
 * the cache offline, that a 500 reply shows the server-error dialog and that an empty inbox shows
 * each tab's empty text.
 */
package com.garnedor.intellinectsschool.intellitestschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.garnedor.avmSchool.avmSchool.R;
import com.garnedor.intellinectsschool.intellitestschool.common.AppConstants;
import com.garnedor.intellinectsschool.intellitestschool.inbox.view.HMCSDetailsActivity;
import com.garnedor.intellinectsschool.intellitestschool.inbox.view.InboxActivity;
import com.google.gson.JsonParser;
import java.io.File;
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

/** The inbox tabs list the selected child's homework, messages, circulars and SMS; a row opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class InboxTest {
    private SchoolServer server;

    @Before
    public void signIn() {
        server = AppHost.startServer();
        SchoolConfig.Companion.selectSchool("AVM");
        AppHost.logIn("9876543210", "parent123");
        AppHost.waitFor(AppHost::startedActivity);
        AppHost.selectChild(0); // as the dashboard does on opening
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The Inbox tile's screen, as MenuNavigator starts it for a parent. */
    private static InboxActivity openInbox() {
        // The role is passed under both keys, "loginType" and the AppConstants key.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InboxActivity.class)
                .putExtra("loginType", AppConstants.parentRole)
                .putExtra(AppConstants.loginTypeKey, AppConstants.parentRole);
        InboxActivity inbox = Robolectric.buildActivity(InboxActivity.class, intent).setup().get();
        // Lets pending work run before the screen is handed back.
        AppHost.run(0);
        return inbox;
    }

    private static View tab(FragmentActivity inbox, int page) {
        // Tabs are picked by their index in the fragment manager's list; requireView throws if
        // that fragment has no view yet.
        List<Fragment> tabs = inbox.getSupportFragmentManager().getFragments();
        return tabs.get(page).requireView();
    }

    /** The text of every row of a tab, once it shows the given number of rows. */
    private static String rows(FragmentActivity inbox, int page, int count) {
        // Every tab uses the same list id, so it is looked up inside the tab's own view.
        RecyclerView list = tab(inbox, page).findViewById(R.id.message_recycler);
        // Waits on the item count only; rowText is asked for each row in turn.
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == count);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < count; i++) {
            out.append(AppHost.rowText(list, i));
        }
        return out.toString();
    }

    private static String allTabs(FragmentActivity inbox) {
        // Tabs 0 to 3 are homework, messages, circulars and SMS, each expected to hold exactly one
        // row; the texts are joined with no separator.
        return rows(inbox, 0, 1) + rows(inbox, 1, 1) + rows(inbox, 2, 1) + rows(inbox, 3, 1);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachTabListsTheSelectedChildsItemsAndARowOpensItsDetail() {
        // Adds a group SMS to the teaching staff whose only recipient is an employee, which no
        // parent tab should list.
        server.insert("sms", JsonParser.parseString("{\"id\": 9, \"school\": \"AVMBWS\", \"message\": \"Staff meeting at 4 PM\", \"message_type\": \"group\", "
                + "\"receiver_group_type\": \"teaching\", \"sender\": \"EMP502\", \"created_at\": \"2025-10-12\", \"division\": \"\", "
                + "\"recipients\": [{\"garnedor_id\": \"EMP501\", \"mobile\": \"9123456780\", \"name\": \"Ravi Kumar\"}]}").getAsJsonObject());
        InboxActivity inbox = openInbox();
        assertTrue(AppHost.visibleText(inbox).contains("Homework"));
        String first = allTabs(inbox); // one row a tab: the staff SMS is not the child's
        assertTrue(first, first.contains("Fractions worksheet") && first.contains("Field trip consent")
                && first.contains("Sports kit for class 5") && first.contains("PTM for 5 A") && !first.contains("Staff meeting"));

        AppHost.selectChild(1);
        // After selecting the second child, a new inbox lists only that child's items.
        String second = allTabs(openInbox());
        assertTrue(second, second.contains("Photosynthesis diagram") && second.contains("Reading progress")
                && second.contains("Class 8 exam timetable") && second.contains("8 B picnic"));
        assertFalse(second.contains("Fractions worksheet") || second.contains("Field trip consent"));

        // The first inbox still holds the first child's rows, so its homework row opens the
        // fractions worksheet detail.
        RecyclerView homework = tab(inbox, 0).findViewById(R.id.message_recycler);
        AppHost.waitFor(() -> homework.getChildCount() > 0);
        homework.getChildAt(0).performClick();
        Activity details = AppHost.startNext();
        assertTrue(details instanceof HMCSDetailsActivity);
        String shown = AppHost.visibleText(details);
        assertTrue(shown, shown.contains("Solve questions 1 to 10") && shown.contains("Ravi Kumar") && shown.contains("worksheet.pdf"));

        ViewGroup attachments = details.findViewById(R.id.attachment_layout);
        attachments.getChildAt(0).performClick();
        // The attachment is saved under the app's external files directory, in the app name's
        // folder, then the homework folder.
        File file = new File(details.getExternalFilesDir(null), SchoolConfig.getAppName() + "/" + AppConstants.homeworkKey + "/worksheet.pdf");
        AppHost.waitFor(file::exists);
        // Waits for a non-empty file and for the latest dialog to close before checking the file.
        AppHost.waitFor(() -> file.length() > 0 && !((Dialog) ShadowDialog.getLatestDialog()).isShowing());
        assertTrue(file.length() > 0);
        // Back finishes the detail screen.
        AppHost.tapBack(details);
        assertTrue(details.isFinishing());
    }

    @Test
    public void offlineCachedRowsShowEmptyListsShowTheEmptyViewServerErrorsTheirMessage() {
        // Loading every tab online fills the cache used offline below.
        allTabs(openInbox());
        AppHost.run(500); // the disk executor writes the cache
        server.failWith(500);
        String serverError = RuntimeEnvironment.getApplication().getString(R.string.server_error);
        openInbox();
        assertEquals(serverError, AppHost.dialogMessage());

        // Offline, the tabs show the cached rows even though the server still answers 500.
        AppHost.setOnline(false);
        String cached = allTabs(openInbox());
        assertTrue(cached, cached.contains("Fractions worksheet") && cached.contains("PTM for 5 A"));

        // Restores normal replies and the online state before the empty-inbox check.
        server.failWith(0);
        AppHost.setOnline(true);
        AppHost.selectChild(2); // Kabir: nothing in the inbox
        InboxActivity inbox = openInbox();
        // One empty text per tab, in tab order.
        String[] empty = {"No homework available", "No messages available", "No circulars available", "No SMS available"};
        for (int page = 0; page < 4; page++) {
            TextView text = tab(inbox, page).findViewById(R.id.emptyText);
            AppHost.waitFor(() -> text.isShown());
            assertEquals(empty[page], text.getText().toString());
        }
    }
}
