/*
 * Builds a support ticket email and hands it to the user's mail app, then closes the activity.
 * onCreate first reads the stored role, spec role and login type, and the device's IMEI or device
 * id, into fields that sendTicketEmail reads later, so those reads must come before any send. The
 * recipient and school code come from one of three paths: a fixed mapping from the saved school
 * code when logged in, a school picker dialog when not logged in, or the configured school code
 * when SchoolConfig is not enabled. sendTicketEmail fills the subject and body from shared
 * preferences, device details and package info, then opens a chooser over ACTION_SENDTO.
 */
package com.garnedor.intellinectsschool.intellitestschool.Parent.help_ticket;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garnedor.avmSchool.avmSchool.R;
import com.garnedor.intellinectsschool.intellitestschool.SchoolConfig;
import com.garnedor.intellinectsschool.intellitestschool.common.AppConstants;
import com.garnedor.intellinectsschool.intellitestschool.common.DeviceHelper;

public class TickectHelpActivity extends AppCompatActivity {

    /**
     * Created again on each send; supplies the device name and build text for the body.
     */
    DeviceHelper deviceInfo;
    /**
     * Set in onCreate and read by sendTicketEmail; emailBody is rebuilt on every send. If the
     * telephony read throws, deviceId stays null and the body shows the text "null" after "Device
     * Id:".
     */
    String deviceId, specRole, role, loginType, emailBody;

    /**
     * Opens an email chooser. Employee login types get the teacher role in the body; every other
     * login type gets the spec role.
     */
    private void sendTicketEmail(String to, String schoolData, String specRole, String teacherRole) {

        deviceInfo = new DeviceHelper(this);

        PackageInfo pInfo = null;
        // Looks up this app's own package so the body can carry its version name and code.
        PackageManager p = this.getPackageManager();

        try {
            pInfo = p.getPackageInfo(this.getPackageName(), PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        SharedPreferences sharedPreferences = getSharedPreferences(SchoolConfig.Companion.getAppName(), Context.MODE_PRIVATE);

        // Falls back to ":" when no "sName" is stored, giving the subject "Ticket from :".
        String subject = "Ticket from " + sharedPreferences.getString("sName", ":");

        // loginType is the receiver of equals, so it must already be set; onCreate sets it with an
        // empty-string default before any send.
        if (loginType.equals(AppConstants.employeeRole)) {
            // Both bodies are the same apart from the last Role line: teacherRole for employees,
            // specRole for all others. Callers pass role and specRole in those slots.
            emailBody = "Description: \n\n\n\n" +
                    " Please do not delete the account details below" + " School Name: " + schoolData + "(" + schoolData + ")" + "\nClass: " + sharedPreferences.getString("schoolClass", "") + "\nRoll No: " + sharedPreferences.getString("roll_no", "") + "\n" + sharedPreferences.getString("key_of_role", "") + " Mobile No: " + sharedPreferences.getString("key_of_mobile_number", "") + "\n\n Android Device Name: " + deviceInfo.getDeviceName() + "\n Android Version: " + deviceInfo.getBuildInfo() + "\n App Version name: " + pInfo.versionName + "\n App Version code: " + pInfo.versionCode + "\n Device Id: " + deviceId + "\nRole: " + teacherRole;
        } else {
            emailBody = "Description: \n\n\n\n" +
                    " Please do not delete the account details below" + " School Name: " + schoolData + "(" + schoolData + ")" + "\nClass: " + sharedPreferences.getString("schoolClass", "") + "\nRoll No: " + sharedPreferences.getString("roll_no", "") + "\n" + sharedPreferences.getString("key_of_role", "") + " Mobile No: " + sharedPreferences.getString("key_of_mobile_number", "") + "\n\n Android Device Name: " + deviceInfo.getDeviceName() + "\n Android Version: " + deviceInfo.getBuildInfo() + "\n App Version name: " + pInfo.versionName + "\n App Version code: " + pInfo.versionCode + "\n Device Id: " + deviceId + "\nRole: " + specRole;
        }

        // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps; the recipient
        // goes in EXTRA_EMAIL as a one-element array, not in the URI.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, emailBody);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});

        try {
            // The chooser is shown on every send, even if a default mail app is set.
            startActivity(Intent.createChooser(intent, "Send email..."));
        } catch (android.content.ActivityNotFoundException ex) {
            // Reached when no installed app can handle the mailto intent.
            Toast.makeText(this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * MissingPermission is suppressed for the IMEI and device id reads below; any exception from
     * them, including a SecurityException, is caught and leaves deviceId null.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Same preferences file that sendTicketEmail reads, named by the configured app name.
        SharedPreferences sharedPreferences = getSharedPreferences(SchoolConfig.Companion.getAppName(), MODE_PRIVATE);
        specRole = sharedPreferences.getString(AppConstants.specRoleKey, "");
        role = sharedPreferences.getString("key_of_role", "");
        // Chooses which body variant sendTicketEmail builds.
        loginType = sharedPreferences.getString("loginType", "");

        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        try {
            // getImei exists from API 26 (O); older versions fall back to getDeviceId.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                deviceId = telephonyManager.getImei();
            } else {
                deviceId = telephonyManager.getDeviceId();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (SchoolConfig.Companion.isEnabled()) {

            // Logged-in users send at once using their saved school code; others must pick a
            // school in a dialog first.
            if (sharedPreferences.getBoolean("loggedInFlag", false)) {

                String schoolCode = sharedPreferences.getString(AppConstants.schoolCodeKey, null);

                String mailSchoolCode = null;
                String mailId = null;

                // Only these three codes send a ticket. Any other code closes the activity with
                // nothing sent.
                if (schoolCode.equals("AVMBWS")) {
                    mailSchoolCode = SchoolConfig.Companion.getPrimaryCode();
                    mailId = "helpdesk-a@mail.example";
                } else if (schoolCode.equals("RSBAVM")) {
                    mailSchoolCode = SchoolConfig.Companion.getSecondaryCode();
                    mailId = "helpdesk-b@mail.example";
                } else if (schoolCode.equals("VCWAVM")) {
                    mailSchoolCode = SchoolConfig.Companion.getTertiaryCode();
                    mailId = "helpdesk-c@mail.example";
                } else {
                    finish();
                    return;
                }

                // This path finishes the activity after the chooser opens.
                sendTicketEmail(mailId, mailSchoolCode, specRole, role);
                finish();
            } else {

                //not login user
                final Dialog dialog = new Dialog(this);
                dialog.setContentView(R.layout.school_select_layout);
                dialog.setTitle("Title...");

                // Each school button dismisses the dialog, sends to its own help desk with its own
                // school code, then finishes.
                Button call = (Button) dialog.findViewById(R.id.btnCall);
                Button btnBandraWest = (Button) dialog.findViewById(R.id.btnBandraWest);
                Button btnBandraEast = (Button) dialog.findViewById(R.id.btnBandraEast);
                Button btnBandraJuhu = (Button) dialog.findViewById(R.id.btnBandraJuhu);

                btnBandraWest.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        String schoolCode = SchoolConfig.Companion.getPrimaryCode();
                        sendTicketEmail("helpdesk-a@mail.example", schoolCode, specRole, role);
                        finish();
                    }
                });

                // btnBandraJuhu, not btnBandraEast, is wired to the secondary code and the second
                // help desk; btnBandraEast takes the tertiary one.
                btnBandraJuhu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        String schoolCode = SchoolConfig.Companion.getSecondaryCode();
                        sendTicketEmail("helpdesk-b@mail.example", schoolCode, specRole, role);
                        finish();
                    }
                });

                btnBandraEast.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        String schoolCode = SchoolConfig.Companion.getTertiaryCode();
                        sendTicketEmail("helpdesk-c@mail.example", schoolCode, specRole, role);
                        finish();
                    }
                });

                // Despite its id, this button places no call: it dismisses the dialog and closes
                // the activity with nothing sent.
                call.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();

                        finish();
                    }
                });
                // The activity stays open behind the dialog until one of its buttons finishes it.
                dialog.show();
            }

        } else {
            // With SchoolConfig not enabled, the lowercased school code becomes the local part of
            // the recipient and the code itself is passed as the school name; for example, a code
            // of "AB" gives "ab" before the domain.
            sendTicketEmail(SchoolConfig.Companion.getSchoolCode().toLowerCase() + "@mail.example", SchoolConfig.Companion.getSchoolCode() + "", specRole, role);
            // Finishes right after the chooser is launched, as the other send paths do.
            finish();
        }
    }
}
