package com.garnedor.intellinectsschool.intellitestschool;

import android.app.Activity;
import com.garnedor.avmSchool.avmSchool.R;
import com.garnedor.intellinectsschool.intellitestschool.Parent.splash.SplashActivity;
import com.garnedor.intellinectsschool.intellitestschool.welcome_sliders.WelcomeActivity;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import school.server.SchoolServer;

/**
 * The start command (see README): starts the replacement server, launches the app from its
 * launcher as Android would (Application, then SplashActivity, the main looper run past the
 * splash delay, then each activity the app starts next), prints the screen it reaches and saves
 * a screenshot; on the welcome slides it taps Skip, as a first-time user does, and shows the
 * login screen too. Not a test: surefire runs it only when named with -Dtest=AppLauncher.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {
    @Test
    public void start() throws Exception {
        SchoolServer server = AppHost.startServer();
        System.out.println("Server: " + server.url());
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppHost.run(2000);
        for (Activity next = AppHost.startNext(); next != null; next = AppHost.startNext()) {
            screen = next;
            AppHost.run(2000);
        }
        show(screen, "welcome");
        if (screen instanceof WelcomeActivity) {
            // A first-time user skips the slides and reaches the login screen.
            screen.findViewById(R.id.btn_skip).performClick();
            screen = AppHost.startNext();
            AppHost.run(500);
            show(screen, "start");
        }
        server.stop();
    }

    private static void show(Activity screen, String name) throws Exception {
        File png = AppHost.screenshot(screen, name);
        System.out.println("Screen: " + screen.getClass().getName());
        System.out.print(AppHost.visibleText(screen));
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
