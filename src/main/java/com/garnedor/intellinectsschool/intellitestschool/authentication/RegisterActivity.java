/*
 * Handles phone-number registration. onCreate first requests storage permissions if they are
 * missing and creates the SessionManager. It then picks the school code from a spinner or from the
 * configured default. onRequestPermissionsResult closes the screen if any requested permission is
 * denied. registerOnClick validates the number, checks connectivity, shows the progress bar and
 * enqueues SchoolApi.registerUser with device details. Its callbacks hide the bar and either move
 * to LoginActivity or show an alert built from the server message, the HTTP status or the thrown
 * error. Views are found through an id-keyed cache shared by all of these methods.
 */
package com.garnedor.intellinectsschool.intellitestschool.authentication;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.garnedor.avmSchool.avmSchool.R;
import com.garnedor.intellinectsschool.intellitestschool.InternetChecker;
import com.garnedor.intellinectsschool.intellitestschool.Parent.help_ticket.TickectHelpActivity;
import com.garnedor.intellinectsschool.intellitestschool.Parent.support.WebViewActivity;
import com.garnedor.intellinectsschool.intellitestschool.SchoolConfig;
import com.garnedor.intellinectsschool.intellitestschool.common.DeviceHelper;
import com.garnedor.intellinectsschool.intellitestschool.common.DialogUtils;
import com.garnedor.intellinectsschool.intellitestschool.common.PermissionHelper;
import com.garnedor.intellinectsschool.intellitestschool.common.SessionManager;

import java.util.Arrays;
import java.util.HashMap;

import app.network.api.SchoolApi;
import app.network.api.ApiClient;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RegisterActivity extends AppCompatActivity {
    /**
     * Set by the spinner listener or by the fallback branch. It is passed as the school argument
     * to registerUser and stays null when selection is enabled but the listener never assigns it.
     */
    private String schoolId;
    public SessionManager preferenceManager;
    /**
     * Caches found views by id, and is created on the first lookup.
     */
    private HashMap viewCache;

    /**
     * -------- Setup School Spinner --------
     * Shows the school spinner when enabled and maps the selection to a school code.
     */
    private final void setupSchoolSpinner() {
        // With selection enabled, the listener alone sets schoolId. Otherwise the spinner is
        // hidden and the configured code is used.
        if (SchoolConfig.Companion.isEnabled()) {
            Spinner schoolSpinner = (Spinner) this._$_findCachedViewById(R.id.spinner_school);
            schoolSpinner.setVisibility(View.VISIBLE);

            schoolSpinner = (Spinner) this._$_findCachedViewById(R.id.spinner_school);
            schoolSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView parent, View view, int position, long id) {
                    // Map spinner selection to schoolId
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
            schoolSpinner.setVisibility(View.GONE);

            // Default school code
            this.schoolId = SchoolConfig.Companion.getSchoolCode();
        }
    }

    /**
     * Uses findViewById only the first time an id is seen and returns the stored view afterwards.
     * A stored null misses again and triggers a fresh lookup.
     */
    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(i);
        if (view == null) {
            view = this.findViewById(i);
            this.viewCache.put(i, view);
        }

        return view;
    }

    /**
     * -------- Setup Permissions & Views --------
     * Requests the needed permissions and sets up views.
     */
    public final void setupPermissionsAndViews() {
        // Request permissions if not granted
        PermissionHelper.Companion checker = PermissionHelper.Companion;
        String[] permissions = checker.getStoragePermissions();
        // The array is copied to the varargs parameter. If any storage permission is missing, all
        // of them are requested with the shared default request code that
        // onRequestPermissionsResult checks.
        if (!checker.hasPermissions(this, Arrays.copyOf(permissions, permissions.length))) {
            ActivityCompat.requestPermissions(this, PermissionHelper.Companion.getStoragePermissions(), PermissionHelper.Companion.getDefaultRequestCode());
        }

        // Initialize session manager
        this.preferenceManager = new SessionManager(this);

        // Configure button transformation
        Button registerButton = (Button) this._$_findCachedViewById(R.id.btnRegister);
        // Removing the default transformation shows the button text as written rather than
        // transformed, such as in all caps.
        registerButton.setTransformationMethod(null);
    }

    public final void setSchoolId(String m) {
        this.schoolId = m;
    }

    public final void loginOnClick(View view) {
        // Finishing keeps this screen out of the back stack once login opens.
        this.startActivity(new Intent(this, LoginActivity.class));
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_register);
        // The permission request does not block, so the session manager and spinner are set up
        // before the user answers the dialog.
        this.setupPermissionsAndViews();
        this.setupSchoolSpinner();
    }

    /**
     * -------- Handle Permission Results --------
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissionsList, int[] grantResults) {
        // An empty grantResults array, which an interrupted request can produce, leaves the screen
        // open.
        if (requestCode == PermissionHelper.Companion.getDefaultRequestCode()) {
            // Close activity if a permission is denied
            if (grantResults.length > 0) {
                for (int index = 0; index < permissionsList.length && index < grantResults.length; index++) {
                    // A single denial finishes the screen. The loop is bounded by both arrays, so
                    // arrays of different lengths never index out of range.
                    if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                        // finish() is called for each denied entry. The loop keeps going, but the
                        // activity only finishes once.
                        this.finish();
                    }
                }
            }
        } else {
            // Any request code other than the default one throws, which crashes the activity.
            throw new IllegalStateException("Unexpected value: " + requestCode);
        }
    }

    /**
     * -------- Handle Registration Click --------
     * Validates mobile number, sends it to server, and shows result.
     */
    public final void registerOnClick(View view) {
        // Get mobile number from input field
        EditText phoneField = (EditText) this._$_findCachedViewById(R.id.register_ph_no);
        // The order of checks sets the alert shown: empty, then fewer than 10 characters, then
        // offline. For example, an 8-character number gives the invalid-number alert, and a
        // 10-character one goes on to the connectivity check.
        String phNo = phoneField.getText().toString();
        String msg;
        if (phNo != null && phNo.length() != 0) {
            if (phNo.length() < 10) {
                msg = this.getString(R.string.invalid_number);
                DialogUtils.showAlert(this, this, msg);
            } else if (InternetChecker.isOnline(this)) {
                ProgressBar progressBar = (ProgressBar) this._$_findCachedViewById(R.id.progressBar);
                progressBar.setVisibility(View.VISIBLE);

                // Fetch device id
                String deviceId = Settings.Secure.getString(this.getContentResolver(), "android_id");
                // Uses the number stored in the session, which can differ from the one typed in
                // the field.
                String mobileNumber = this.preferenceManager.getMobileNumber();

                // Fetch device info
                DeviceHelper deviceHelper = new DeviceHelper(this);
                String buildType = deviceHelper.getBuildInfo();
                String manufacturer = deviceHelper.getDeviceName();

                // Call API to register user
                SchoolApi schoolApi = ApiClient.getSchoolApi();
                Intrinsics.checkNotNull(schoolApi);
                // Arguments are the typed number, school code, device name, build info, device id,
                // the fixed platform "android" and the session number, in the order the API
                // expects.
                schoolApi.registerUser(phNo, schoolId, manufacturer, buildType, deviceId, "android", mobileNumber)
                        .enqueue(new Callback<NullableStatusResponse>() {
                            // ✅ Success Response
                            public void onResponse(Call<NullableStatusResponse> call, Response<NullableStatusResponse> response) {
                                // The bar is hidden before any result is handled, in both
                                // callbacks, so it never outlives the request.
                                ProgressBar progressBar = (ProgressBar) RegisterActivity.this._$_findCachedViewById(R.id.progressBar);
                                progressBar.setVisibility(View.GONE);

                                // Retrofit returns a null body for non-2xx responses. An alert
                                // with the status message is shown in that case.
                                NullableStatusResponse result = response.body();
                                if (result != null) {
                                    // Only an explicit TRUE counts as success. A false or null
                                    // success value falls through to the message alert.
                                    if (Intrinsics.areEqual(result.getSuccess(), Boolean.TRUE)) {
                                        DialogUtils.showToast(RegisterActivity.this, RegisterActivity.this.getString(R.string.password_sent));

                                        // Navigate to login screen
                                        Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                                        RegisterActivity.this.startActivity(intent);
                                        RegisterActivity.this.finish();
                                    } else if (!RegisterActivity.this.isFinishing()) {
                                        // The server's message is used as it is when present.
                                        String message = result.getMessage();
                                        // Falls back to the retry text when the server sends
                                        // success not TRUE with no message.
                                        if (message == null) {
                                            message = RegisterActivity.this.getString(R.string.str_please_wait_try);
                                        }
                                        DialogUtils.showAlert(RegisterActivity.this, RegisterActivity.this, message);
                                    }
                                } else if (!RegisterActivity.this.isFinishing()) {
                                    // The alert joins the HTTP status text with the retry string,
                                    // and nothing is shown once the screen is finishing.
                                    DialogUtils.showAlert(RegisterActivity.this, RegisterActivity.this, response.message() + RegisterActivity.this.getString(R.string.str_please_wait_try));
                                }
                            }

                            // Covers network and conversion failures. The throwable's message is
                            // joined with the retry text.
                            public void onFailure(Call<NullableStatusResponse> call, Throwable t) {
                                ProgressBar progressBar = (ProgressBar) RegisterActivity.this._$_findCachedViewById(R.id.progressBar);
                                progressBar.setVisibility(View.GONE);

                                if (!RegisterActivity.this.isFinishing()) {
                                    DialogUtils.showAlert(RegisterActivity.this, RegisterActivity.this, t.getMessage() + RegisterActivity.this.getString(R.string.str_please_wait_try));
                                }
                            }
                        });
            } else {
                // No internet
                msg = this.getString(R.string.no_internet);
                DialogUtils.showAlert(this, this, msg);
            }
        } else {
            // Empty field
            msg = this.getString(R.string.enter_registered_no);
            DialogUtils.showAlert(this, this, msg);
        }
    }

    public final void ticketOnClick(View view) {
        // Opens the help ticket screen without finishing this one, so back returns here.
        this.startActivity(new Intent(this, TickectHelpActivity.class));
    }

    public final void websiteOnClick(View view) {
        String websiteUrl = SchoolConfig.Companion.getWebsiteUrl();
        // Both null and empty values count as not configured and show the toast instead of opening
        // WebViewActivity.
        boolean isMissing = websiteUrl == null || websiteUrl.length() == 0;
        if (isMissing) {
            // Show toast if no website configured
            String msg = this.getString(R.string.website_not_availbe);
            DialogUtils.showToast(this, msg);
        } else {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("URL", SchoolConfig.Companion.getWebsiteUrl());
            this.startActivity(intent);
        }
    }
}
