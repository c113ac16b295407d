/*
 * Drives the class feed screens under Robolectric against a local school server, which is started
 * and signed into as a parent before each test and stopped after it. One test pages through the
 * feed, opens a post's detail and reacts to it. It then checks the reaction on screen and in the
 * server's reactions table, opens the list of reactors and downloads the post's attachment.
 * Another inserts a post whose HTML holds a titled anchor and a bare address, and checks that both
 * list and detail render each as a tappable link. The last checks the empty view for a class with
 * no posts and the error text when the server answers 500.
 */
package com.garnedor.intellinectsschool.intellitestschool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.garnedor.avmSchool.avmSchool.R;
import com.garnedor.intellinectsschool.intellitestschool.social_feed.view.GivenEmojiDetailActivity;
import com.garnedor.intellinectsschool.intellitestschool.social_feed.view.SocialFeedActivity;
import com.garnedor.intellinectsschool.intellitestschool.social_feed.view.SocialFeedDetailActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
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
import org.robolectric.shadows.ShadowToast;
import school.server.SchoolServer;

/** The class's social feed, a post's detail, emoji reactions. */
@RunWith(RobolectricTestRunner.class)
public class SocialFeedTest {
    /**
     * Set in signIn before each test and stopped after it; tests seed and read the server's tables
     * through this field.
     */
    private SchoolServer server;

    @Before
    public void signIn() {
        server = AppHost.startServer();
        AppHost.signInParent(); // the first child, Aarav of 5th A
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Gathers the text of a view and its descendants into one string; the assertions expect values
     * separated by newlines, so the order of views in a layout decides the string.
     */
    private static String text(View view) {
        StringBuilder out = new StringBuilder();
        AppHost.collectText(view, out);
        return out.toString();
    }

    @Test
    public void parentReadsTheClassFeedPageByPageAndReactsToAPost() throws IOException {
        Activity feed = Robolectric.buildActivity(SocialFeedActivity.class).setup().get(); // the Feeds tile
        RecyclerView posts = feed.findViewById(R.id.rvSocialFeed);
        // Waits for at least a first page of ten posts and for at least one bound row, since the
        // adapter count can rise before any child is laid out, and text() would then read nothing.
        AppHost.waitFor(() -> posts.getAdapter().getItemCount() >= 10 && posts.getChildCount() > 0);
        assertTrue(text(posts), text(posts).startsWith("Ravi Kumar\n: Homework\n20 Nov 2025\nMaths: finish exercise 4.2, questions 1 to 8.\n"));

        posts.scrollToPosition(9); // near the end: the next page loads after the code's 5 s pause
        // Runs 5000 ms so that pause elapses; a shorter run would leave the list at its first ten
        // posts.
        AppHost.run(5000);
        // Size alone is not enough: the wait also requires that no entry is null, so it ends only
        // once all 12 slots hold a post.
        AppHost.waitFor(() -> ((SocialFeedActivity) feed).getFeedList().size() == 12 && !((SocialFeedActivity) feed).getFeedList().contains(null));
        posts.scrollToPosition(11);
        AppHost.run(0);
        assertTrue(text(posts).contains("Science: collect three kinds of seeds."));
        assertEquals("All Data Loaded", ShadowToast.getTextOfLatestToast()); // all 12 are in: no page past the last

        posts.scrollToPosition(2);
        AppHost.run(0);
        // Positions count from zero, so this is the third post; scrolling to it first matters
        // because findViewHolderForAdapterPosition returns null for a position that has no
        // laid-out holder.
        posts.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rlSocialFeedRecycler).performClick();
        Activity post = AppHost.startNext();
        assertTrue(post instanceof SocialFeedDetailActivity);
        View progress = post.findViewById(R.id.progressBar);
        // The detail text is read only after the progress bar is gone, otherwise the body and
        // attachment name may not be there yet.
        AppHost.waitFor(() -> progress.getVisibility() == View.GONE);
        String detail = text(post.getWindow().getDecorView());
        assertTrue(detail, detail.contains(
                "Ravi Kumar\n: Circular\n: 5th A\n18 Nov 2025\nSports Day photos are up. Thank you for cheering!\n\n\nsports-day.png\n"));
        RecyclerView emojis = post.findViewById(R.id.rvSocialFeedEmojiDetail);
        // No reactions exist before the tap, so the count of 1 below can come only from this
        // test's reaction.
        assertEquals(0, emojis.getAdapter().getItemCount());

        post.findViewById(R.id.rlSocialFeedReact).performClick();
        // The react button opens a choice dialog, and ShadowDialog returns the most recent one
        // shown.
        Dialog choices = ShadowDialog.getLatestDialog();
        choices.findViewById(R.id.llReactChoiceAlertLike).performClick();
        AppHost.waitFor(() -> emojis.getAdapter().getItemCount() == 1 && emojis.getChildCount() == 1);
        assertEquals("1\n", text(emojis));
        assertEquals("like", ((TextView) post.findViewById(R.id.tvSocialFeedLike)).getText().toString());
        assertTrue(((TextView) post.findViewById(R.id.tvSocialFeedReactedBy)).getText().toString().contains("Rajesh Sharma"));
        // The reaction must also reach the server as exactly one row naming post 303, the Circular
        // type, the parent's id and name, and the emoji chosen.
        List<JsonObject> reactions = server.table("reactions");
        assertEquals(1, reactions.size());
        assertEquals("303 Circular STU1001 Rajesh Sharma like", String.join(" ", reactions.get(0).get("communicationId").getAsString(),
                reactions.get(0).get("NotificationType").getAsString(), reactions.get(0).get("garnedorId").getAsString(),
                reactions.get(0).get("userName").getAsString(), reactions.get(0).get("emoji").getAsString()));

        // Opens the list of who reacted, which must hold the single reactor.
        post.findViewById(R.id.rlSocialFeedEmojiDetail).performClick();
        Activity given = AppHost.startNext();
        assertTrue(given instanceof GivenEmojiDetailActivity);
        RecyclerView who = given.findViewById(R.id.rvGivenEmojiDetail);
        AppHost.waitFor(() -> who.getAdapter() != null && who.getChildCount() == 1);
        assertEquals("Rajesh Sharma\n", text(who));

        // the image attachment downloads from the server
        RecyclerView files = post.findViewById(R.id.rvSocialFeedDetail);
        // Tapping the first attachment saves it under the app's external files directory, in a
        // folder named after the configured app name.
        files.getChildAt(0).findViewById(R.id.rlSocialFeedDetailAttachmentRecycler).performClick();
        File saved = new File(post.getExternalFilesDir(null), SchoolConfig.getAppName() + "/Social_Feeds/sports-day.png");
        // The download counts as done only when the file has bytes and the latest dialog has
        // closed; checking the length alone could pass while the file is still being written.
        AppHost.waitFor(() -> saved.length() > 0 && ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        // The saved file must match, byte for byte, what the server serves at the same path.
        try (InputStream served = new URL(server.url() + "files/feeds/sports-day.png").openStream()) {
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(saved.toPath()));
        }
    }

    @Test
    public void aPostsTitledLinkStaysALinkBesideTheLinksFoundInItsText() {
        // A Circular whose HTML body has one anchor with its own title and one bare e-mail address
        // in plain text; both must end up as URLSpans.
        JsonObject post = JsonParser.parseString("{\"school\": \"AVMBWS\", \"classDivId\": \"51\", \"communicationId\": \"313\","
                + " \"NotificationType\": \"Circular\", \"is_className\": \"5th A\", \"profile\": \"\", \"senderName\": \"Ravi Kumar\","
                + " \"messageContent\": \"<p>Read the <a href=\\\"https://school.example/rules\\\">school rules</a>; questions to office@school.example</p>\","
                + " \"createdDate\": \"2025-11-21\", \"attachments\": []}").getAsJsonObject();
        // Inserted before the feed screen is built; it is dated a day after the newest seeded
        // post, and the lines below read it from the first row.
        server.insert("feedPosts", post);
        RecyclerView posts = Robolectric.buildActivity(SocialFeedActivity.class).setup().get().findViewById(R.id.rvSocialFeed);
        AppHost.waitFor(() -> posts.getChildCount() > 0);
        assertLinks(posts.getChildAt(0).findViewById(R.id.tvSocialFeedRecyclerMessageContent));

        posts.getChildAt(0).findViewById(R.id.rlSocialFeedRecycler).performClick();
        Activity detail = AppHost.startNext();
        View progress = detail.findViewById(R.id.progressBar);
        AppHost.waitFor(() -> progress.getVisibility() == View.GONE);
        assertLinks(detail.findViewById(R.id.tvSocialFeedDetailMessage));
    }

    /** The message's links, each as its words and its URL, and that a tap follows them. */
    private static void assertLinks(TextView message) {
        // Each URLSpan is recorded as the words it covers followed by its URL.
        Spanned text = (Spanned) message.getText();
        List<String> links = new ArrayList<>();
        for (URLSpan link : text.getSpans(0, text.length(), URLSpan.class)) {
            links.add(text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)) + " " + link.getURL());
        }
        // Sorting makes the comparison ignore the order in which the spans were attached.
        links.sort(null);
        // Exactly two links are allowed: the anchor keeps its title and target, and the address
        // gets a mailto URL. A duplicate span for either would lengthen the list and fail.
        assertEquals(List.of("office@school.example mailto:office@school.example", "school rules https://school.example/rules"), links);
        // Without LinkMovementMethod the spans would be drawn, but a tap would not open them.
        assertTrue(message.getMovementMethod() instanceof LinkMovementMethod);
    }

    @Test
    public void aClassWithoutPostsShowsTheEmptyViewAndAServerErrorItsMessage() {
        // Class 8, division 82 is passed through the same extras a class list uses, and the server
        // holds no posts for it.
        Intent otherClass = new Intent(RuntimeEnvironment.getApplication(), SocialFeedActivity.class)
                .putExtra("classId", "8").putExtra("division", "82"); // as a class list opens it
        Activity empty = Robolectric.buildActivity(SocialFeedActivity.class, otherClass).setup().get();
        TextView message = empty.findViewById(R.id.tvSocialFeedError);
        AppHost.waitFor(() -> message.getVisibility() == View.VISIBLE);
        assertEquals("No Social Feed Available", message.getText().toString());
        // The progress bar must be hidden along with the empty message.
        assertEquals(View.GONE, empty.findViewById(R.id.progressBar).getVisibility());

        // Makes the server answer with status 500; the fresh feed screen must then show the server
        // error text and keep an empty adapter.
        server.failWith(500);
        Activity failing = Robolectric.buildActivity(SocialFeedActivity.class).setup().get();
        TextView error = failing.findViewById(R.id.tvSocialFeedError);
        AppHost.waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("Server Error", error.getText().toString());
        assertEquals(0, ((RecyclerView) failing.findViewById(R.id.rvSocialFeed)).getAdapter().getItemCount());
    }
}
