package com.garnedor.intellinectsschool.intellitestschool;

import android.app.Activity;
import com.garnedor.intellinectsschool.intellitestschool.Parent.splash.SplashActivity;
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
 * splash delay, then each activity the app starts next), prints the screen that is left and
 * saves a screenshot. Not a test: surefire runs it only when named with -Dtest=AppLauncher.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {
    @Test
    public void start() throws Exception {
        SchoolServer server = AppHost.startServer();
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppHost.run(2000);
        for (Activity next = AppHost.startNext(); next != null; next = AppHost.startNext()) {
            screen = next;
            AppHost.run(2000);
        }
        File png = AppHost.screenshot(screen, "start");
        System.out.println("Server: " + server.url());
        System.out.println("Screen: " + screen.getClass().getName());
        System.out.print(AppHost.visibleText(screen));
        System.out.println("Screenshot: " + png.getAbsolutePath());
        server.stop();
    }
}
