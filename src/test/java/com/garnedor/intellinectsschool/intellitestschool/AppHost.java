package com.garnedor.intellinectsschool.intellitestschool;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import com.garnedor.avmSchool.avmSchool.R;
import com.garnedor.intellinectsschool.intellitestschool.authentication.LoginActivity;
import com.garnedor.intellinectsschool.intellitestschool.authentication.LoginResponse;
import com.garnedor.intellinectsschool.intellitestschool.feature.role.model.MenuChild;
import com.garnedor.intellinectsschool.intellitestschool.home.dash.activity.NewDashboardActivity;
import com.google.gson.Gson;
import com.garnedor.intellinectsschool.intellitestschool.utils.room.AppDatabaseRoom;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import school.server.SchoolServer;

/**
 * The host's part, as Android does it: starts the activity that the app asked for, runs the main
 * looper, and reads what is on the screen. Used by the tests and by {@link AppLauncher}.
 */
public final class AppHost {
    private AppHost() {
    }

    /**
     * Each test is a new start of the app, but the JVM keeps static singletons that a new process
     * would not have: those that hold a previous test's Application are cleared.
     */
    public static void newProcess() {
        try {
            for (Field field : new Field[] {ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance"),
                    AppDatabaseRoom.class.getDeclaredField("instance"),
                    androidx.localbroadcastmanager.content.LocalBroadcastManager.class.getDeclaredField("mInstance")}) { // its receivers: a previous test's screens
                field.setAccessible(true);
                field.set(null, null);
            }
            Field night = AppCompatDelegate.class.getDeclaredField("sDefaultNightMode"); // day, as the dashboard sets it with its switch off
            night.setAccessible(true);
            night.setInt(null, AppCompatDelegate.MODE_NIGHT_NO);
            Field screens = AppCompatDelegate.class.getDeclaredField("sActivityDelegates"); // a previous test's screens, which a switch re-creates
            screens.setAccessible(true);
            ((java.util.Collection<?>) screens.get(null)).clear();
            Field paths = androidx.core.content.FileProvider.class.getDeclaredField("sCache"); // roots in the previous test's files dir
            paths.setAccessible(true);
            ((java.util.Map<?, ?>) paths.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the replacement server on a free port, points the app's base URL at it, goes online. */
    public static SchoolServer startServer() {
        newProcess();
        SchoolServer server = SchoolServer.start(0);
        System.setProperty("school.server.url", server.url());
        setOnline(true);
        installProviders();
        return server;
    }

    /** Creates the content providers the manifest declares, as Android does when the app starts. */
    public static void installProviders() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            for (ProviderInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers) {
                Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class)).create(info);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The device's network as the app's connectivity check sees it (it resolves google.com). The
     * tests' JVM resolves names from the file named by jdk.net.hosts.file, as the machine has no
     * outside network: online, that name resolves to this machine; offline, it does not.
     */
    public static void setOnline(boolean online) {
        try {
            Files.writeString(Path.of(System.getProperty("jdk.net.hosts.file")),
                    online ? "127.0.0.1 localhost google.com\n" : "127.0.0.1 localhost\n");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs in through the login screen and waits for the screen it opens next (not started). */
    public static LoginActivity logIn(String mobile, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        run(0);
        ((EditText) login.findViewById(R.id.login_user_id)).setText(mobile);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        return login;
    }

    /**
     * Signs in through the login screen (terms accepted before) and selects the first child or
     * role as the dashboard does.
     */
    public static void signIn(String mobile, String password) {
        SchoolConfig.Companion.selectSchool("AVM"); // as the splash does at launch
        RuntimeEnvironment.getApplication().getSharedPreferences(SchoolConfig.getAppName(), Context.MODE_PRIVATE)
                .edit().putBoolean("terms_accepted", true).commit();
        logIn(mobile, password);
        waitFor(AppHost::startedActivity);
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // the dashboard
        selectChild(0);
    }

    /** The seeded parent signs in; the first child (Aarav, STU1001, class 5 A) is selected. */
    public static void signInParent() {
        signIn("9876543210", "parent123");
    }

    /**
     * Selects a child (or role) of the signed-in user as the dashboard's child list does: the
     * dashboard's own role list from the saved login reply, then its saveUserSession.
     */
    public static void selectChild(int position) {
        try {
            NewDashboardActivity dashboard = Robolectric.buildActivity(NewDashboardActivity.class).get();
            android.widget.ImageView picture = new android.widget.ImageView(dashboard); // where saveUserSession shows the child's photo
            picture.setId(R.id.profileImage);
            dashboard.getWindow().setContentView(picture);
            SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences(SchoolConfig.getAppName(), Context.MODE_PRIVATE);
            Field editor = NewDashboardActivity.class.getDeclaredField("editor");
            editor.setAccessible(true);
            editor.set(dashboard, prefs.edit());
            Method build = NewDashboardActivity.class.getDeclaredMethod("buildRoleList", LoginResponse.class);
            build.setAccessible(true);
            List<?> roles = (List<?>) build.invoke(dashboard, new Gson().fromJson(prefs.getString("login_response", ""), LoginResponse.class));
            Method save = NewDashboardActivity.class.getDeclaredMethod("saveUserSession", MenuChild.class);
            save.setAccessible(true);
            save.invoke(dashboard, roles.get(position));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper for the given time, as the clock would. */
    public static void run(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Runs the main looper until the condition holds, at most 10 s: the app's server calls answer
     * on other threads and post their results to the main looper.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            run(20); // the clock moves too, so layout passes and delayed posts run
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Whether the app has asked to start one of its own activities that is not yet started. The
     * system's own screens it asks for on the way (permission requests) are passed over.
     */
    public static boolean startedActivity() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        while (app.peekNextStartedActivity() != null && app.peekNextStartedActivity().getComponent() == null) {
            app.getNextStartedActivity();
        }
        return app.peekNextStartedActivity() != null;
    }

    /** The message of the dialog shown last, once one is shown. */
    public static String dialogMessage() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        return message.getText().toString();
    }

    /** The activity the app started last, now created, started and resumed; null if none. */
    public static Activity startNext() {
        if (!startedActivity()) {
            return null;
        }
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            run(0);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A list's row at a position, created and bound as the list binds it (on screen or not). */
    public static RecyclerView.ViewHolder boundRow(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    /** The texts of a list's row at a position, bound as the list binds it. */
    public static String rowText(RecyclerView list, int position) {
        StringBuilder out = new StringBuilder();
        collectText(boundRow(list, position).itemView, out);
        return out.toString();
    }

    /** The text of every TextView on the screen (buttons and fields included), one a line. */
    public static String visibleText(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out, true);
        return out.toString();
    }

    /** The text of every shown TextView in a view tree, on the screen or not, one a line. */
    public static void collectText(View view, StringBuilder out) {
        collect(view, out, false);
    }

    private static void collect(View view, StringBuilder out, boolean onScreen) {
        if (view.getVisibility() != View.VISIBLE || (onScreen && !view.getGlobalVisibleRect(new Rect()))) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) {
                out.append(text).append('\n');
            } else if (hint != null && hint.length() > 0) {
                out.append('[').append(hint).append("]\n");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out, onScreen);
            }
        }
    }

    /**
     * Whether a view is shown and drawn in a colour apart from what is behind it: its window drawn,
     * the view's pixels against its top-left corner's (padding, so what is behind). Needs native
     * graphics mode.
     */
    public static boolean standsOut(View view) {
        if (!view.isShown()) {
            return false;
        }
        View decor = view.getRootView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        int behind = bitmap.getPixel(at[0], at[1]);
        for (int x = at[0]; x < at[0] + view.getWidth(); x++) {
            for (int y = at[1]; y < at[1] + view.getHeight(); y++) {
                int pixel = bitmap.getPixel(x, y), apart = 0;
                for (int shift = 0; shift < 24; shift += 8) {
                    apart += Math.abs((pixel >> shift & 0xFF) - (behind >> shift & 0xFF));
                }
                if (apart > 60) { // more than the edges' blending
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps the screen's back icon (described "Back") once it shows against its header. */
    public static void tapBack(Activity screen) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, screen.getString(R.string.binding_back), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        if (found.isEmpty() || !standsOut(found.get(0))) {
            throw new AssertionError("no back icon shows on " + screen.getClass().getSimpleName());
        }
        found.get(0).performClick();
    }

    /** Draws the activity's window into a PNG (needs native graphics mode). */
    public static File screenshot(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File(System.getProperty("school.screenshotDir", "target/screenshots"), name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        return out;
    }
}
