/*
 * Lets a user enter a registered phone number and send it, with device details and a school code,
 * through SchoolApi.registerUser. onCreate creates the SessionManager first and then picks the
 * school code. It is taken from the spinner when school selection is enabled, or from the
 * configured code otherwise. registerOnClick checks that the number is not empty, has at least 10
 * characters and that the device is online. It then shows the progress bar and enqueues the call.
 * The callbacks hide the bar again, move to LoginActivity on success, or show an alert with the
 * server or error message. Views are looked up through a small id-keyed cache.
 */
package com.garnedor.intellinectsschool.intellitestschool.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.garnedor.avmSchool.avmSchool.R;
import com.garnedor.intellinectsschool.intellitestschool.InternetChecker;
import com.garnedor.intellinectsschool.intellitestschool.Parent.help_ticket.TickectHelpActivity;
import com.garnedor.intellinectsschool.intellitestschool.Parent.support.WebViewActivity;
import com.garnedor.intellinectsschool.intellitestschool.SchoolConfig;
import com.garnedor.intellinectsschool.intellitestschool.common.AppConstants;
import com.garnedor.intellinectsschool.intellitestschool.common.DeviceHelper;
import com.garnedor.intellinectsschool.intellitestschool.common.DialogUtils;
import com.garnedor.intellinectsschool.intellitestschool.common.SessionManager;

import java.util.HashMap;

import app.network.api.SchoolApi;
import app.network.api.ApiClient;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ForgotPasswordActivity extends AppCompatActivity {
    /**
     * Set by the spinner listener or by the fallback branch, and sent as the school code in the
     * request. It stays null when selection is enabled and the listener never assigns it.
     */
    private String schoolId;
    public SessionManager preferenceManager;
    /**
     * Maps view ids to views already found, and is created on first use.
     */
    private HashMap viewCache;

    /**
     * -------- Setup School Spinner --------
     * Shows the school spinner when enabled and maps the selection to a school code.
     */
    private final void setupSchoolSpinner() {
        // When enabled, the spinner is shown and schoolId comes only from its listener. Otherwise
        // the spinner is hidden and the configured code is used directly.
        if (SchoolConfig.Companion.isEnabled()) {
            Spinner schoolSpinner = (Spinner) this._$_findCachedViewById(R.id.spinner_school);
            Intrinsics.checkNotNull(schoolSpinner);
            schoolSpinner.setVisibility(View.VISIBLE);

            schoolSpinner = (Spinner) this._$_findCachedViewById(R.id.spinner_school);
            Intrinsics.checkNotNull(schoolSpinner);
            schoolSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView parent, View view, int position, long id) {
                    // Map spinner position to schoolId
                    if (kotlin.text.StringsKt.equals(SchoolConfig.Companion.getSchoolCode(), "AVM", true)) {
                        if (position == 0) {
                            setSchoolId(SchoolConfig.Companion.getPrimaryCode());
                        } else if (position == 1) {
                            setSchoolId(SchoolConfig.Companion.getTertiaryCode());
                        } else if (position == 2) {
                            setSchoolId(SchoolConfig.Companion.getSecondaryCode());
                        }
                    }
                }

                public void onNothingSelected(AdapterView parent) {
                    // No action
                }
            });
        } else {
            Spinner schoolSpinner = (Spinner) this._$_findCachedViewById(R.id.spinner_school);
            Intrinsics.checkNotNull(schoolSpinner);
            schoolSpinner.setVisibility(View.GONE);

            // Default school code
            this.schoolId = SchoolConfig.Companion.getSchoolCode();
        }
    }

    /**
     * -------- Initialize Views --------
     * Sets up session manager, button transformations, and drawables.
     */
    private final void setupViews() {
        this.preferenceManager = new SessionManager(this);
        Button sendButton = (Button) this._$_findCachedViewById(R.id.btnSend);
        // A null transformation method removes the button's default text transform, such as all
        // caps, so the label shows as written in the resources.
        sendButton.setTransformationMethod(null);

        // Left drawable of the phone field
        EditText phoneField = (EditText) this._$_findCachedViewById(R.id.forgot_ph_no);
        Intrinsics.checkNotNull(phoneField);
        // Puts the drawable on the left side of the field. The other three sides get none.
        phoneField.setCompoundDrawablesWithIntrinsicBounds(AppConstants.defaultDrawable, null, null, null);
    }

    /**
     * The first call for an id runs findViewById and stores the result. Later calls return the
     * stored view.
     */
    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(i);
        // A null result is also stored, but it still misses the cache, so the next call for that
        // id searches the layout again.
        if (view == null) {
            view = this.findViewById(i);
            this.viewCache.put(i, view);
        }

        return view;
    }

    public final void setSchoolId(String m) {
        this.schoolId = m;
    }

    /**
     * Redirect to login screen
     */
    public final void loginOnClick(View view) {
        // Finishing here removes this screen from the back stack, so pressing back on the login
        // screen does not return to it.
        this.startActivity(new Intent(this, LoginActivity.class));
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_forgot_password);
        // setupViews must run first, because it creates preferenceManager, which registerOnClick
        // reads.
        this.setupViews();
        this.setupSchoolSpinner();
    }

    /**
     * -------- Handle Forgot Password Click --------
     * Validates the registered phone number and sends it to the server.
     */
    public final void registerOnClick(View v) {
        // The checks run in order: empty, then too short, then offline. For example, 5 characters
        // gives the invalid-number alert. 10 or more characters go on to the connectivity check.
        EditText phoneField = (EditText) this._$_findCachedViewById(R.id.forgot_ph_no);
        String phNo = phoneField.getText().toString();
        String msg;
        if (phNo != null && phNo.length() != 0) {
            if (phNo.length() < 10) {
                msg = this.getString(R.string.invalid_number);
                DialogUtils.showAlert(this, this, msg);
            } else if (InternetChecker.isOnline(this)) {
                ProgressBar progressBar = (ProgressBar) this._$_findCachedViewById(R.id.progressBar);
                progressBar.setVisibility(View.VISIBLE);

                // Fetch device & session details
                String deviceId = Settings.Secure.getString(this.getContentResolver(), "android_id");
                String mobileNumber = this.preferenceManager.getMobileNumber();
                DeviceHelper deviceHelper = new DeviceHelper(this);
                String buildType = deviceHelper.getBuildInfo();
                String manufacturer = deviceHelper.getDeviceName();

                // Send the number to the server
                SchoolApi schoolApi = ApiClient.getSchoolApi();
                Intrinsics.checkNotNull(schoolApi);
                // Sends the entered number, school code, device name, build info, device id, the
                // fixed platform "android" and the number stored in the session.
                schoolApi.registerUser(phNo, schoolId, manufacturer, buildType, deviceId, "android", mobileNumber)
                        .enqueue(new Callback<NullableStatusResponse>() {
                            // ✅ API success response
                            public void onResponse(Call<NullableStatusResponse> call, Response<NullableStatusResponse> response) {
                                // The progress bar is hidden first in both callbacks, so it never
                                // stays visible after the call ends.
                                ProgressBar progressBar = (ProgressBar) ForgotPasswordActivity.this._$_findCachedViewById(R.id.progressBar);
                                progressBar.setVisibility(View.GONE);

                                // Retrofit returns a null body for non-2xx responses. The progress
                                // bar is then hidden and an alert is shown.
                                NullableStatusResponse result = response.body();
                                if (result != null) {
                                    // areEqual against Boolean.TRUE sends both false and a null
                                    // success value to the alert branch.
                                    if (Intrinsics.areEqual(result.getSuccess(), Boolean.TRUE)) {
                                        // Show toast on success
                                        DialogUtils.showToast(ForgotPasswordActivity.this, ForgotPasswordActivity.this.getString(R.string.password_sent));
                                        Intent intent = new Intent(ForgotPasswordActivity.this, LoginActivity.class);
                                        ForgotPasswordActivity.this.startActivity(intent);
                                        ForgotPasswordActivity.this.finish();
                                    } else {
                                        // Show alert on failure
                                        DialogUtils.showAlert(ForgotPasswordActivity.this, ForgotPasswordActivity.this, String.valueOf(result.getMessage()));
                                    }
                                } else if (!ForgotPasswordActivity.this.isFinishing()) {
                                    // The alert text joins the HTTP status message with the retry
                                    // string.
                                    DialogUtils.showAlert(ForgotPasswordActivity.this, ForgotPasswordActivity.this, response.message() + ForgotPasswordActivity.this.getString(R.string.str_please_wait_try));
                                }
                            }

                            // Called on network or conversion errors. The Throwable's message is
                            // joined with the retry text, and nothing is shown once the screen is
                            // finishing.
                            public void onFailure(Call<NullableStatusResponse> call, Throwable t) {
                                ProgressBar progressBar = (ProgressBar) ForgotPasswordActivity.this._$_findCachedViewById(R.id.progressBar);
                                progressBar.setVisibility(View.GONE);

                                if (!ForgotPasswordActivity.this.isFinishing()) {
                                    DialogUtils.showAlert(ForgotPasswordActivity.this, ForgotPasswordActivity.this, t.getMessage() + ForgotPasswordActivity.this.getString(R.string.str_please_wait_try));
                                }
                            }
                        });
            } else {
                // No internet
                msg = this.getString(R.string.no_internet);
                DialogUtils.showAlert(this, this, msg);
            }
        } else {
            // Empty number validation
            msg = this.getString(R.string.enter_registered_no);
            DialogUtils.showAlert(this, this, msg);
        }
    }

    public final void ticketOnClick(View view) {
        // Opens the help ticket screen on top of this one without finishing it.
        this.startActivity(new Intent(this, TickectHelpActivity.class));
    }

    public final void websiteOnClick(View v) {
        // Only an empty string counts as not configured. Any other value is passed to
        // WebViewActivity under the "URL" extra.
        if (SchoolConfig.Companion.getWebsiteUrl().equals("")) {
            // Show toast if no website URL is configured
            String msg = this.getString(R.string.website_not_availbe);
            DialogUtils.showToast(this, msg);
        } else {
            // Open school website in WebView
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("URL", SchoolConfig.Companion.getWebsiteUrl());
            this.startActivity(intent);
        }
    }
}
