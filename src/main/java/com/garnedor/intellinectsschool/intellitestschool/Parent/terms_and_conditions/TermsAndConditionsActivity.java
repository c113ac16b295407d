/*
 * Shows the terms page in a WebView and keeps the user on this screen until the checkbox is
 * clicked. A single ProgressDialog is shown each time a page starts loading and dismissed when it
 * finishes. Clicking the checkbox logs an analytics event, sets the session timings, opens
 * NewDashboardActivity, closes this screen and stores two acceptance flags in the app's
 * SharedPreferences. The back key never leaves this screen. It only shows a warning dialog.
 */
package com.garnedor.intellinectsschool.intellitestschool.Parent.terms_and_conditions;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.garnedor.avmSchool.avmSchool.R;
import com.garnedor.intellinectsschool.intellitestschool.SchoolConfig;
import com.garnedor.intellinectsschool.intellitestschool.common.AppConstants;
import com.garnedor.intellinectsschool.intellitestschool.home.dash.activity.NewDashboardActivity;

public class TermsAndConditionsActivity extends AppCompatActivity {

    WebView webView;

    CheckBox termsCheckBox;

    ProgressDialog progressDialog;

    FirebaseAnalytics firebaseAnalytics;
    /**
     * Holds only the parameters of the most recent acceptance event, because each checkbox click
     * replaces it with a new Bundle.
     */
    Bundle eventBundle;

    /**
     * super.onBackPressed() is never called, so the back key never finishes the activity. The
     * dialog cannot be cancelled by back or an outside touch, so the user must close it with OK.
     */
    @Override
    public void onBackPressed() {

        // Back is blocked until the terms are accepted
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getText(R.string.terms_accept_warning_message))
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Only closes the dialog
                    }
                });
        builder.show();

    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_terms_and_conditions);

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        webView = findViewById(R.id.terms_wv);
        termsCheckBox = findViewById(R.id.terms_check_box);

        WebSettings settings = webView.getSettings();
        // Set before loadUrl so that the page's scripts run on its first load.
        settings.setJavaScriptEnabled(true);
        webView.loadUrl(AppConstants.termsUrl);

        progressDialog = new ProgressDialog(this);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (!isFinishing()) {
                    progressDialog.setMessage("Please wait...");
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setIndeterminate(true);
                    progressDialog.setProgress(0);
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!isFinishing()) {
                    // The dismissal is also skipped while finishing, matching the guard in
                    // onPageStarted.
                    progressDialog.dismiss();
                }
            }
        });

        // Any click counts as acceptance, whether it checks or unchecks the box.
        termsCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                eventBundle = new Bundle();
                eventBundle.putString(FirebaseAnalytics.Param.ITEM_ID, "TermsAccepted");
                eventBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "TermsAccepted");
                eventBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "TermsAccepted");
                firebaseAnalytics.logEvent("TermsAccepted", eventBundle);

                firebaseAnalytics.setAnalyticsCollectionEnabled(true);
                // A minimum session of 2000 ms is 2 seconds. The timeout of 300000 ms is 5
                // minutes.
                firebaseAnalytics.setMinimumSessionDuration(2000L);
                firebaseAnalytics.setSessionTimeoutDuration(300000L);
                Intent intent = new Intent(TermsAndConditionsActivity.this, NewDashboardActivity.class);
                startActivity(intent);
                // finish() returns normally, so the preference write below still runs after the
                // dashboard has been started.
                TermsAndConditionsActivity.this.finish();

                // The file is named after the configured app name. Both flags are stored as true,
                // and apply() commits them in the background.
                SharedPreferences sharedPreferences = getSharedPreferences(SchoolConfig.Companion.getAppName(), MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("terms_accepted", true);
                editor.putBoolean("loggedInFlag", true);
                editor.apply();
            }
        });


    }


}
