/*
 * Checks the launch flow: the splash opens the welcome slides when no login flag is stored and the
 * dashboard when it is. Skip on the welcome screen goes on to login, or only closes when the
 * screen was opened from app support. The splash delay is pinned by running the clock in steps and
 * checking what has started after each step.
 */
package com.garnedor.intellinectsschool.intellitestschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import com.garnedor.avmSchool.avmSchool.R;
import com.garnedor.intellinectsschool.intellitestschool.Parent.splash.SplashActivity;
import com.garnedor.intellinectsschool.intellitestschool.authentication.LoginActivity;
import com.garnedor.intellinectsschool.intellitestschool.home.dash.activity.NewDashboardActivity;
import com.garnedor.intellinectsschool.intellitestschool.welcome_sliders.WelcomeActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The launcher waits, then opens the welcome slides (logged out) or the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void loggedOutLaunchShowsWelcomeThenLogin() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Nothing has started after 1400 ms but the welcome screen has after 200 more, so the
        // splash delay must stay above 1400 ms and at most 1600 ms.
        AppHost.run(1400);
        assertNull("nothing opens before the splash delay", AppHost.startNext());
        AppHost.run(200);
        Activity welcome = AppHost.startNext();
        assertTrue(welcome instanceof WelcomeActivity);

        welcome.findViewById(R.id.btn_skip).performClick();
        assertTrue(welcome.isFinishing());
        Activity login = AppHost.startNext();
        assertTrue(login instanceof LoginActivity);
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_user_id).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_password).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.btnLogin).getVisibility());
        assertEquals("AVM offers its branches", View.VISIBLE, login.findViewById(R.id.spinner_school).getVisibility());
    }

    @Test
    public void welcomeFromAppSupportOnlyCloses() {
        // The from=AppSupport extra marks a welcome screen opened from support, and skip must then
        // finish it without starting any activity.
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class,
                new android.content.Intent().putExtra("from", "AppSupport")).setup().get();
        welcome.findViewById(R.id.btn_skip).performClick();
        assertTrue(welcome.isFinishing());
        assertNull(AppHost.startNext());
    }

    @Test
    public void loggedInLaunchOpensDashboard() {
        // The school is selected before getAppName supplies the preferences file name below.
        SchoolConfig.Companion.selectSchool("AVM");
        // commit writes synchronously, unlike apply, so the flag is stored before the splash is
        // built on the next line.
        RuntimeEnvironment.getApplication().getSharedPreferences(SchoolConfig.getAppName(), Context.MODE_PRIVATE)
                .edit().putBoolean("loggedInFlag", true).commit();
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppHost.run(1600);
        // The started intent is read from the application shadow without launching the dashboard,
        // so only its target class is checked.
        assertEquals(NewDashboardActivity.class.getName(),
                Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
