/*
 * Shows the splash layout and selects the "AVM" school configuration. After 1500 ms it opens the
 * dashboard if the saved logged-in flag is set, and otherwise the welcome screen. It then
 * finishes, so Back does not return to the splash.
 */
package com.garnedor.intellinectsschool.intellitestschool.Parent.splash;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.garnedor.avmSchool.avmSchool.R;
import com.garnedor.intellinectsschool.intellitestschool.SchoolConfig;
import com.garnedor.intellinectsschool.intellitestschool.home.dash.activity.NewDashboardActivity;
import com.garnedor.intellinectsschool.intellitestschool.welcome_sliders.WelcomeActivity;

public class SplashActivity extends AppCompatActivity {
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        SchoolConfig.Companion.selectSchool("AVM");

        // Read once here; the flag is checked only when the delayed Runnable runs, so a value
        // written in between is still seen.
        final SharedPreferences sharedPreferences = getSharedPreferences(SchoolConfig.Companion.getAppName(), MODE_PRIVATE);

        // The no-argument Handler binds to the calling UI thread's looper, so the Runnable runs on
        // the UI thread after 1500 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i;

                if (sharedPreferences.getBoolean("loggedInFlag", false)) {
                    i = new Intent(SplashActivity.this, NewDashboardActivity.class);
                } else {
                    i = new Intent(SplashActivity.this, WelcomeActivity.class);
                    // Marks the splash as the launch source in the "from" extra.
                    i.putExtra("from", "SplashActivity");
                }

                startActivity(i);
                finish();
            }
        }, 1500);
    }
}
