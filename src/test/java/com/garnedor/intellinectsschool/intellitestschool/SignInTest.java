/*
 * Covers login, terms acceptance, registration, password reset, the help ticket and the website
 * link, with a server started before each test and the AVM school selected. Outcomes are read from
 * three places: the preferences file named after the app, the server's sessions table and outbox,
 * and the Intents Robolectric records as started. Tests that expect no navigation assert that no
 * activity started and that no session row or SMS was written.
 */
package com.garnedor.intellinectsschool.intellitestschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.WebView;
import android.widget.EditText;
import com.garnedor.avmSchool.avmSchool.R;
import com.garnedor.intellinectsschool.intellitestschool.Parent.help_ticket.TickectHelpActivity;
import com.garnedor.intellinectsschool.intellitestschool.Parent.support.WebViewActivity;
import com.garnedor.intellinectsschool.intellitestschool.Parent.terms_and_conditions.TermsAndConditionsActivity;
import com.garnedor.intellinectsschool.intellitestschool.authentication.ForgotPasswordActivity;
import com.garnedor.intellinectsschool.intellitestschool.authentication.LoginActivity;
import com.garnedor.intellinectsschool.intellitestschool.authentication.RegisterActivity;
import com.garnedor.intellinectsschool.intellitestschool.home.dash.activity.NewDashboardActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import school.server.SchoolServer;

/** Sign-in against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * The parent's mobile, used both to log in and as the help-ticket contact.
     */
    private static final String PARENT = "9876543210";
    private SchoolServer server;

    @Before
    public void startServer() {
        server = AppHost.startServer();
        // Runs before prefs() and the website check, since both read SchoolConfig values that
        // follow the chosen school.
        SchoolConfig.Companion.selectSchool("AVM"); // as the splash does at launch
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * The preferences file the app writes its session to; Robolectric resets app state between
     * tests, so each starts signed out with the terms not accepted.
     */
    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(SchoolConfig.getAppName(), Context.MODE_PRIVATE);
    }

    @Test
    public void parentLogsInAcceptsTermsAndReachesDashboard() {
        AppHost.logIn(PARENT, "parent123");
        // Waits until the login reply has led to a started screen.
        AppHost.waitFor(AppHost::startedActivity);
        Activity terms = AppHost.startNext();
        assertTrue(terms instanceof TermsAndConditionsActivity);

        String token = prefs().getString("token", "");
        // The stored token must be the one the server wrote to its first sessions row.
        assertEquals(token, server.table("sessions").get(0).get("token").getAsString());
        assertEquals("AVMBWS", prefs().getString("school_code", ""));
        String saved = prefs().getString("login_response", "");
        // login_response keeps the reply, which names both children.
        assertTrue(saved.contains("Aarav") && saved.contains("Diya"));

        // Back is ignored until the terms box is checked.
        terms.onBackPressed();
        assertFalse("Back is blocked until the terms are accepted", terms.isFinishing());
        // Checking the box accepts the terms and moves on to the dashboard, setting terms_accepted
        // and loggedInFlag.
        terms.findViewById(R.id.terms_check_box).performClick();
        assertTrue(AppHost.startedActivity());
        assertEquals(NewDashboardActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(prefs().getBoolean("terms_accepted", false));
        assertTrue(prefs().getBoolean("loggedInFlag", false));
    }

    @Test
    public void employeeWhoAcceptedTermsGoesStraightToDashboard() {
        // commit writes synchronously, so the flag is in place before the login reply is handled;
        // with it set the terms screen is skipped.
        prefs().edit().putBoolean("terms_accepted", true).commit();
        AppHost.logIn("9123456780", "teacher123");
        AppHost.waitFor(AppHost::startedActivity);
        assertEquals(NewDashboardActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(prefs().getString("login_response", "").contains("Ravi"));
    }

    @Test
    public void rejectedLoginsStayOnLoginScreen() {
        // An empty password fails before any request: the alert shows and no session row exists.
        Activity login = AppHost.logIn(PARENT, "");
        Context app = RuntimeEnvironment.getApplication();
        assertEquals(app.getString(R.string.enter_login_details), AppHost.dialogMessage());
        assertTrue("an empty field sends nothing", server.table("sessions").isEmpty());

        ((EditText) login.findViewById(R.id.login_password)).setText("wrong");
        // A wrong password reaches the server, so the test waits for the invalid_login message;
        // still no session row and no next screen.
        login.findViewById(R.id.btnLogin).performClick();
        AppHost.waitFor(() -> AppHost.dialogMessage().equals(app.getString(R.string.invalid_login)));
        assertFalse(AppHost.startedActivity());
        assertTrue(server.table("sessions").isEmpty());
    }

    @Test
    public void registeringAKnownMobileSetsAPasswordThatLogsIn() {
        // A second parent mobile, not used by the other tests.
        String mother = "9876543211";
        Activity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        AppHost.run(0);
        ((EditText) register.findViewById(R.id.register_ph_no)).setText(mother);
        // Registering this known mobile makes the server create a password, send it by SMS and
        // lead back to login.
        register.findViewById(R.id.btnRegister).performClick();
        AppHost.waitFor(AppHost::startedActivity);
        assertTrue(AppHost.startNext() instanceof LoginActivity);
        String password = server.password(mother);
        assertNotNull(password);
        // The first outbox message holds the generated password; logging in with it leads to the
        // terms screen, since they have not been accepted.
        assertTrue(server.outbox().get(0).text().contains(password));

        AppHost.logIn(mother, password);
        AppHost.waitFor(AppHost::startedActivity);
        assertTrue(AppHost.startNext() instanceof TermsAndConditionsActivity);
    }

    @Test
    public void forgotPasswordForAnUnknownMobileShowsTheServersMessage() {
        Activity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        AppHost.run(0);
        ((EditText) forgot.findViewById(R.id.forgot_ph_no)).setText("9000000000");
        forgot.findViewById(R.id.btnSend).performClick();
        assertTrue(AppHost.dialogMessage().length() > 0);
        assertFalse(AppHost.startedActivity());
        assertTrue(server.outbox().isEmpty());
    }

    @Test
    public void helpTicketMailsTheBranchHelpDeskWithDeviceAndRole() {
        // Seeds a signed-in parent session directly in the preferences, without logging in, since
        // the help screen reads the role and mobile from these keys.
        prefs().edit().putBoolean("loggedInFlag", true).putString("school_code", "AVMBWS")
                .putString("loginType", "parent").putString("key_of_role", "Father")
                .putString("key_of_mobile_number", PARENT).commit();
        // The help screen starts the mail chooser during setup, with no tap.
        Robolectric.buildActivity(TickectHelpActivity.class).setup();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("helpdesk-a@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // The body carries the device-name label, the stored role and the stored mobile.
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body.contains("Android Device Name") && body.contains("Father") && body.contains(PARENT));
    }

    @Test
    public void websiteOpensTheSchoolsSiteInTheWebView() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The website icon on the login screen.
        login.findViewById(R.id.ivSchoolWebiste).performClick();
        Activity web = AppHost.startNext();
        assertTrue(web instanceof WebViewActivity);
        WebView view = web.findViewById(R.id.web_view_global);
        // The WebView loads exactly the school's configured URL.
        assertEquals(SchoolConfig.getWebsiteUrl(), shadowOf(view).getLastLoadedUrl());
        // Loading the page starts no further activity.
        assertNull(AppHost.startNext());
    }
}
