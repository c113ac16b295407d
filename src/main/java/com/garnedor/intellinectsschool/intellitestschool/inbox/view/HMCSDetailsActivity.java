/*
 * Shows one inbox message whose fields arrive as intent extras, together with its attachments and,
 * depending on the message kind, a recipient list. For group SMS messages it shows the Room-cached
 * recipient rows at once. When online it also asks the server for fresh ones through
 * DetailsCallback, which writes back into this activity's fields and views and replaces the cache.
 * Other kinds render the HTML body and, for employee logins, fetch a detail list from the server.
 * Each attachment URL becomes a tappable row: it opens a local copy under the app's external files
 * folder, or, if none exists and the device is online, first downloads it there with
 * DownloadAttachmentTask.
 */
package com.garnedor.intellinectsschool.intellitestschool.inbox.view;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.util.Linkify;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnedor.avmSchool.avmSchool.R;
import com.garnedor.intellinectsschool.intellitestschool.InternetChecker;
import com.garnedor.intellinectsschool.intellitestschool.SchoolConfig;
import com.garnedor.intellinectsschool.intellitestschool.common.AppConstants;
import com.garnedor.intellinectsschool.intellitestschool.dao.InboxResponse;
import com.garnedor.intellinectsschool.intellitestschool.messages.adapter.SmsListAdapter;
import com.garnedor.intellinectsschool.intellitestschool.messages.adapter.SmsMessageAdapter;
import com.garnedor.intellinectsschool.intellitestschool.messages.model.NotificationResponse;
import com.garnedor.intellinectsschool.intellitestschool.utils.room.AppDatabaseRoom;
import com.garnedor.intellinectsschool.intellitestschool.utils.room.AppExecutors;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.network.api.ApiClient;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONArray;
import org.json.JSONException;

public class HMCSDetailsActivity extends AppCompatActivity {

    /**
     * Read from shared preferences in onCreate. Together with intellinectId and the message id
     * they form the cache lookup keys, and the server requests send them with the token.
     */
    String schoolCode;
    String academicYear;
    String token;
    String loginType = "";
    String intellinectId = "";
    /**
     * Set from the "id" extra in populateFromBundle, 0 when absent; fetchDetails sends it as a
     * string.
     */
    Integer messageId;

    SharedPreferences prefs;
    CheckBox principalCheckBox;

    RecyclerView smsRecycler, hmcRecycler;
    AppDatabaseRoom database;
    TextView titleText, headerText, dateText, receiverText, teacherNameText, descriptionText, groupTypeText, studentLabel, senderInitialText;
    String dateValue, details, sentBy, senderInitial;
    LinearLayout smsDetailLayout, hmcDetailLayout, attachmentLayout;
    String attachments;
    private String role, messageType, receiverGroupType;
    /**
     * inboxItems holds rows read from the cache, and displayItems is the list behind the SMS
     * adapter. loadFromDatabase and DetailsCallback reassign rather than refill them, and each
     * reassignment comes with a new adapter.
     */
    ArrayList<InboxResponse.SmsRecord> inboxItems = new ArrayList<>();
    List<InboxResponse.SmsRecord> displayItems = new ArrayList<>();
    TextView idText;
    SmsListAdapter smsAdapter;
    String groupType;
    SmsMessageAdapter hmcAdapter;

    @Override
    @SuppressLint("SetTextI18n")
    protected void onCreate(Bundle savedInstanceState) {
        // bindViews must run right after setContentView, since populateFromBundle writes to the
        // views it looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hmcs_details_layout);
        bindViews();
        // The preference file is named after the app; token, year and school code fall back to
        // empty strings when missing.
        prefs = getSharedPreferences(SchoolConfig.Companion.getAppName(), MODE_PRIVATE);
        token = prefs.getString(AppConstants.tokenKey, "");
        academicYear = prefs.getString(AppConstants.academicYearsKey, "");
        schoolCode = prefs.getString(AppConstants.schoolCodeKey, "");
        loginType = prefs.getString("loginType", "");

        // Room database instance, also used by DetailsCallback for its cache delete and inserts.
        database = AppDatabaseRoom.getInstance(getApplicationContext());
        ProgressBar progressBar = findViewById(R.id.progressBar);
        TextView tvError = findViewById(R.id.tvError);
        // Employees read their id from garnedorIdKey, all others from "intellinectId".
        // Together with the school code and academic year, this id scopes the cached SMS
        // detail rows.
        intellinectId = loginType.equalsIgnoreCase(AppConstants.employeeRole) ? getSharedPreferences(SchoolConfig.Companion.getAppName(), MODE_PRIVATE).getString(AppConstants.garnedorIdKey, "") : prefs.getString("intellinectId", null);
        intellinectId = intellinectId.toString();
        // Extras carrying a "result" string go to handleExtras, whose JSONException is only
        // printed. Any other extras fill the screen through populateFromBundle. With no extras the
        // views keep their layout defaults.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String value = extras.getString("result", null);
            if (value != null)

                try {
                    handleExtras(extras);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            else {
                populateFromBundle(extras);
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private void handleExtras(Bundle extras) throws JSONException {
    }

    /**
     * Fills the header views from the extras, then branches on the hmcTypeKey role. "sms" shows
     * the message type and, for group messages, the recipient list. Any other role, including the
     * "" default when the key is absent, shows the HTML details and, for employees, a fetched
     * detail list. Attachments are built afterwards in both branches.
     */
    private void populateFromBundle(Bundle extras) {
        role = extras.getString(AppConstants.hmcTypeKey, "");
        String msgHeader = extras.getString("header", null);
        String msgTitle = extras.getString("title", null);
        messageType = extras.getString("message_type", null);
        receiverGroupType = extras.getString("receiver_group_type", null);
        messageId = extras.getInt("id", 0);
        dateValue = extras.getString("date", null);
        details = extras.getString("details", null);
        sentBy = extras.getString("sent_by", null);
        extras.getString("class_name", null);
        senderInitial = extras.getString("capital_letter", null);
        attachments = extras.getString("attachments", null);


        Log.e("TAG", "tv_grouptype" + messageType);

        headerText.setText(msgHeader);
        senderInitialText.setText(senderInitial);
        titleText.setText(msgTitle);
        teacherNameText.setText(sentBy);
        // groupType is lower-cased because fetchDetails compares it with "individual". It is set
        // only on this non-SMS path, which is also the only path that calls fetchDetails.
        if (!role.equals("sms")) {
            groupTypeText.setVisibility(View.VISIBLE);
            groupType = extras.getString("group_type", "").toLowerCase();
            groupTypeText.setText("GroupType: " + groupType);
        } else
            groupTypeText.setVisibility(View.GONE);

        // A null or short date hides the date row. Otherwise a "yyyy-MM-dd" value is shown as day,
        // abbreviated month name and year, and a value in another form is shown as it is.
        if (dateValue != null && dateValue.length() > 2) {
            dateText.setVisibility(View.VISIBLE);
            String startDate = dateValue;
            // Neither format sets a locale, so the month abbreviation follows the device default.
            // parse reads from the start of the string only, so a value with a time after the date
            // is shown as its date alone.
            SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat spfs = new SimpleDateFormat("dd MMM yyyy");
            Date newDate = null;
            try {
                newDate = spf.parse(startDate);
                startDate = spfs.format(newDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            dateText.setText(startDate);
        } else
            dateText.setVisibility(View.GONE);

        if (role.equals("sms")) {
            descriptionText.setText(getResources().getString(R.string.str_message_type) + messageType);
            // loginId here comes from garnedorIdKey whatever the login type, unlike intellinectId
            // in onCreate, and is sent with the role to the server request.
            if (messageType.equals("group")) {
                idText.setText("Id");
                receiverText.setText(receiverGroupType);
                String loginId, loginRole;
                SharedPreferences prefs = getSharedPreferences(SchoolConfig.Companion.getAppName(),
                        MODE_PRIVATE);

                loginId = prefs.getString(AppConstants.garnedorIdKey,
                        "");
                loginRole = prefs.getString(AppConstants.roleKey,
                        "");

                // The empty adapter shows an empty list until the cache read or the server reply
                // replaces it.
                initSmsAdapter();
                loadMessage(String.valueOf(messageId), messageType, loginId, loginRole);
            } else smsDetailLayout.setVisibility(View.GONE);
        } else {
            smsDetailLayout.setVisibility(View.GONE);
            // Bodies of two characters or fewer hide the description. Html.fromHtml takes a mode
            // flag from API 24 (N) on, and older versions use the one-argument form.
            if (details != null && details.length() > 2) {

                details.replaceAll("&nbsp;", "");
                descriptionText.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    descriptionText.setText(Html.fromHtml(details, Html.FROM_HTML_MODE_LEGACY));
                } else
                    descriptionText.setText(Html.fromHtml(details));
                // Linkify makes web addresses, email addresses and phone numbers in the rendered
                // text tappable.
                Linkify.addLinks(descriptionText, Linkify.ALL);
            } else
                descriptionText.setVisibility(View.GONE);
            // Only employee logins request the extra detail list.
            if (loginType.equalsIgnoreCase(AppConstants.employeeRole))
                fetchDetails();
        }

        // The extra is a JSON array of URL strings. Each gets a vertical container whose view id
        // is its index. Image extensions get a 200-pixel-high preview plus a name row, and
        // anything else gets an icon chosen by extension plus a name row.
        if (attachments != null && attachments.length() > 2) {
            attachmentLayout.setVisibility(View.VISIBLE);
            try {
                JSONArray attachmentArr = new JSONArray(attachments);
                TextView[] txt = new TextView[attachmentArr.length()];
                final LinearLayout[] myLayout = new LinearLayout[attachmentArr.length()];
                for (int i = 0; i < attachmentArr.length(); i++) {
                    txt[i] = new TextView(this);
                    // Creation of dynamic LinearLayout
                    myLayout[i] = new LinearLayout(this);
                    myLayout[i].setId(i);
                    myLayout[i].setOrientation(LinearLayout.VERTICAL);


                    // Layout parametres
                    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Margins and sizes given to these LayoutParams are raw pixels, not
                    // density-independent units.
                    params2.setMargins(0, 50, 0, 0);
                    myLayout[i].setLayoutParams(params2);
                    attachmentLayout.getContext();
                    String url = attachmentArr.getString(i);
                    // The click listener needs a final copy of the loop index to read its URL
                    // again.
                    final int index = i;
                    // Takes the text after the last slash, so "a/b/report.pdf" gives "report.pdf".
                    // Unlike in getFileExtension, a query string stays attached to the name.
                    String strFileName = url.substring(url.lastIndexOf('/') + 1, url.length());
                    String extn = getFileExtension(url);
                    if (extn.equalsIgnoreCase("jpg") || extn.equalsIgnoreCase("png") || extn.equalsIgnoreCase("jpeg")) {

                        //Linear layout for background
                        myLayout[i].setBackground(ContextCompat.getDrawable(HMCSDetailsActivity.this, R.drawable.rounded_corner_border));
                        ImageView ImgView = new ImageView(HMCSDetailsActivity.this);
                        ImgView.setImageResource(R.drawable.attachment_defult);
                        ImgView.setAdjustViewBounds(true);
                        ImgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        LinearLayout.LayoutParams imgParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 200);
                        imgParam.gravity = Gravity.CENTER;
                        ImgView.setLayoutParams(imgParam);
                        myLayout[i].addView(ImgView);
                        // Picasso loads the image asynchronously and shows the placeholder until
                        // it arrives.
                        RequestCreator requestCreator = Picasso.get().load(url);
                        requestCreator.placeholder(R.drawable.default_profile_pic);
                        requestCreator.into(ImgView);


                        //Linear layout for text with icon
                        LinearLayout layout = new LinearLayout(HMCSDetailsActivity.this);
                        layout.setBackgroundColor(getResources().getColor(R.color.home_background));
                        layout.setOrientation(LinearLayout.HORIZONTAL);
                        LinearLayout.LayoutParams lParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        lParam.setMargins(5, 5, 5, 5);
                        layout.setLayoutParams(lParam);
                        ImageView icon = new ImageView(HMCSDetailsActivity.this);
                        icon.setImageResource(R.drawable.attachment_defult);
                        icon.setAdjustViewBounds(true);
                        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(80, 80);
                        iconParams.gravity = Gravity.CENTER;
                        icon.setLayoutParams(iconParams);
                        layout.addView(icon);
                        //Text for imagename
                        txt[i].setText(strFileName);
                        txt[i].setTextSize(12);
                        txt[i].setMaxLines(2);
                        txt[i].setTextColor(getResources().getColor(R.color.black));
                        txt[i].setPadding(5, 5, 5, 5);
                        LinearLayout.LayoutParams textParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        textParam.setMargins(10, 10, 10, 10);
                        txt[i].setLayoutParams(textParam);
                        layout.addView(txt[i]);
                        myLayout[i].addView(layout);
                    } else {
                        LinearLayout layout = new LinearLayout(HMCSDetailsActivity.this);
                        layout.setBackgroundColor(getResources().getColor(R.color.home_background));
                        layout.setOrientation(LinearLayout.HORIZONTAL);
                        LinearLayout.LayoutParams lParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        lParam.setMargins(5, 5, 5, 5);
                        layout.setLayoutParams(lParam);
                        ImageView icon = new ImageView(HMCSDetailsActivity.this);
                        icon.setAdjustViewBounds(true);
                        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(80, 80);
                        iconParams.gravity = Gravity.CENTER;
                        icon.setLayoutParams(iconParams);
                        // Extensions matching none of these leave the icon blank.
                        if (extn.equalsIgnoreCase("pdf") || extn.equalsIgnoreCase("PDF")) {
                            icon.setImageResource(R.drawable.ext_pdf);
                        } else if (extn.equalsIgnoreCase("doc") || extn.equalsIgnoreCase("docx")) {
                            icon.setImageResource(R.drawable.ext_word);
                        } else if (extn.equalsIgnoreCase("pptx") || extn.equalsIgnoreCase("ppt")) {
                            icon.setImageResource(R.drawable.ext_ppt);
                        } else if (extn.equalsIgnoreCase("xls") || extn.equalsIgnoreCase("xlsx")) {
                            icon.setImageResource(R.drawable.ext_excel);
                        }
                        layout.addView(icon);
                        //Text for imagename
                        txt[i].setText(strFileName);
                        txt[i].setTextSize(12);
                        txt[i].setMaxLines(2);
                        txt[i].setPadding(5, 5, 5, 5);
                        LinearLayout.LayoutParams textParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        textParam.setMargins(10, 10, 10, 10);
                        txt[i].setLayoutParams(textParam);

                        layout.addView(txt[i]);
                        myLayout[i].addView(layout);
                    }

                    // Tapping rebuilds the same path DownloadAttachmentTask writes to: external
                    // files folder, app name, role, file name. So the first tap downloads the file
                    // and a later tap opens the saved copy.
                    myLayout[i].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                String url = attachmentArr.getString(index);
                                Log.d("FILLL", url);

                                String strFileName = url.substring(url.lastIndexOf('/') + 1, url.length());

                                File file = new File(getExternalFilesDir(null).getAbsolutePath() + "/" + SchoolConfig.Companion.getAppName() + "/" + role + "/" + strFileName);

                                Uri path;

                                if (Build.VERSION.SDK_INT < 23) {
                                    path = Uri.fromFile(file);
                                } else {
                                    path = FileProvider.getUriForFile(HMCSDetailsActivity.this, getPackageName() + ".provider", file);
                                }
                                String filePath = path.toString();
                                if (file.exists()) {
                                    Intent i = new Intent(Intent.ACTION_VIEW);

                                    // The extension is taken from the URI string, which ends with
                                    // the same file name as the local file.
                                    String extn = getFileExtension(filePath);
                                    if (extn.equalsIgnoreCase("jpg") || extn.equalsIgnoreCase("png") || extn.equalsIgnoreCase("jpeg")) {
                                        i.setDataAndType(Uri.parse(filePath), "image/*");
                                    } else if (extn.equalsIgnoreCase("pdf") || extn.equalsIgnoreCase("PDF")) {
                                        i.setDataAndType(Uri.parse(filePath), "application/pdf");
                                    } else if (extn.equalsIgnoreCase("doc") || extn.equalsIgnoreCase("docx")) {
                                        i.setDataAndType(Uri.parse(filePath), "application/msword");
                                    } else if (extn.equalsIgnoreCase("pptx") || extn.equalsIgnoreCase("ppt") || filePath.contains(".ppt") || filePath.contains(".pptx")) {
                                        i.setDataAndType(Uri.parse(filePath), "application/vnd.ms-powerpoint");
                                    } else if (extn.equalsIgnoreCase("xls") || extn.equals("xlsx")) {
                                        i.setDataAndType(Uri.parse(filePath), "application/vnd.ms-excel");
                                    } else {
                                        Toast.makeText(HMCSDetailsActivity.this, "No handler for this type of file.", Toast.LENGTH_LONG).show();
                                    }

                                    // The grant flags let the receiving app open the content URI
                                    // without storage access of its own.
                                    i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                    try {
                                        startActivity(i);
                                    } catch (ActivityNotFoundException e) {
                                        Toast.makeText(HMCSDetailsActivity.this, "No handler for this type of file.", Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    // A missing local copy is fetched only when online; otherwise
                                    // a toast reports no connection.
                                    if (InternetChecker.isOnline(HMCSDetailsActivity.this)) {
                                        new DownloadAttachmentTask().execute(attachmentArr.getString(index));
                                    } else {
                                        Toast.makeText(HMCSDetailsActivity.this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    attachmentLayout.addView(myLayout[i]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else
            attachmentLayout.setVisibility(View.GONE);

    }

    /**
     * Cached rows are shown first in both branches, so the list appears without waiting for the
     * network. When online, DetailsCallback later replaces both the list and the cache with the
     * server's rows. messageId came from String.valueOf on an int, so Integer.valueOf turns it
     * back.
     */
    private void loadMessage(String messageId, String messageType, String loginId, String loginRole) {
        if (InternetChecker.isOnline(HMCSDetailsActivity.this)) {
            loadFromDatabase(Integer.valueOf(messageId));
            ApiClient.getApiService().getDashboardSmsDetails(token, schoolCode, academicYear, messageId, loginId, loginRole).enqueue(new DetailsCallback(this, messageId));
        } else {
            loadFromDatabase(Integer.valueOf(messageId));
        }
    }
    /**
     * Offline, nothing is requested and the detail section keeps its layout visibility. The
     * reply's list is shown only when the body is present, marked successful and non-empty;
     * otherwise the section is left as it was.
     */
    private void fetchDetails() {
        if (InternetChecker.isOnline(HMCSDetailsActivity.this)) {
            ApiClient.getApiService().getHomeWorkDetails(token, schoolCode, academicYear, messageId.toString()).enqueue(new Callback<NotificationResponse>() {
                @Override
                public void onResponse(Call<NotificationResponse> call, Response<NotificationResponse> response) {
                    NotificationResponse notificationResponse = response.body();
                    if (notificationResponse != null) {
                        if (notificationResponse.isSuccess()) {
                            if (notificationResponse.getData().size() > 0) {
                                List<NotificationResponse.NotificationItem> detailsItems = notificationResponse.getData();
                                hmcDetailLayout.setVisibility(View.VISIBLE);
                                // For "individual" groups the student label is shown. For other
                                // groups it is INVISIBLE, which hides it but keeps its space. Both
                                // branches otherwise build the list the same way.
                                if (groupType.equals("individual")) {
                                    studentLabel.setVisibility(View.VISIBLE);
                                    hmcRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                                    DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(hmcRecycler.getContext(),
                                            ((LinearLayoutManager) new LinearLayoutManager(getApplicationContext())).getOrientation());
                                    hmcRecycler.addItemDecoration(mDividerItemDecoration);
                                    hmcAdapter = new SmsMessageAdapter(detailsItems, getApplicationContext(), AppConstants.hmcTypeKey);
                                    hmcRecycler.setAdapter(hmcAdapter);
                                } else {
                                    studentLabel.setVisibility(View.INVISIBLE);
                                    hmcRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                                    DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(hmcRecycler.getContext(),
                                            ((LinearLayoutManager) new LinearLayoutManager(getApplicationContext())).getOrientation());
                                    hmcRecycler.addItemDecoration(mDividerItemDecoration);
                                    hmcAdapter = new SmsMessageAdapter(detailsItems, getApplicationContext(), AppConstants.hmcTypeKey);
                                    hmcRecycler.setAdapter(hmcAdapter);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<NotificationResponse> call, Throwable t) {
                    // The failed call is marked cancelled before the error toast is shown.
                    call.cancel();
                    Toast.makeText(HMCSDetailsActivity.this, t.getMessage().toUpperCase() + ", " + getString(R.string.msg_trycatch), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
    /**
     * The DAO query runs on the disk executor, and the result is posted to the UI thread because
     * views may only be touched there. Rows found replace the displayed list with a new adapter
     * and set the principal box from the first row; no rows hide the SMS section.
     */
    private void loadFromDatabase(Integer messageId) {
        // A fresh list is assigned before the background read, so the UI step never sees a list
        // left over from an earlier load while the query is pending.
        inboxItems = new ArrayList<>();
        AppExecutors.getInstance().getDiskIoExecutor().execute(new Runnable() {
            @Override
            public void run() {
                inboxItems = (ArrayList<InboxResponse.SmsRecord>) database.smsDetailDao().getDetails(schoolCode, intellinectId, messageId, academicYear);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (inboxItems.size() > 0) {

                            displayItems.clear();
                            displayItems = inboxItems;
                            smsRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                            DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(smsRecycler.getContext(),
                                    ((LinearLayoutManager) new LinearLayoutManager(getApplicationContext())).getOrientation());
                            smsRecycler.addItemDecoration(mDividerItemDecoration);
                            smsAdapter = new SmsListAdapter(displayItems, getApplicationContext(), AppConstants.smsRole);
                            smsRecycler.setAdapter(smsAdapter);
                            // Same String.valueOf check as in DetailsCallback: only a value
                            // printing as "true" checks the box.
                            if (String.valueOf(inboxItems.get(0).getPrincipalNew()).equals("true"))
                            {
                                principalCheckBox.setChecked(true);
                                principalCheckBox.isChecked();
                            } else
                                principalCheckBox.setChecked(false);
                            smsAdapter.notifyDataSetChanged();
                            smsDetailLayout.setVisibility(View.VISIBLE);
                        } else {
                            smsDetailLayout.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
    }

    /**
     * Looks up the views the other methods write to; it must follow setContentView, or
     * findViewById returns null.
     */
    public void bindViews() {
        attachmentLayout = findViewById(R.id.attachment_layout);
        hmcDetailLayout = findViewById(R.id.HMCDetail_layout);
        studentLabel = findViewById(R.id.tv_student);
        smsDetailLayout = findViewById(R.id.smsDetail_layout);
        smsRecycler = findViewById(R.id.recyclerview_smsdetail);
        hmcRecycler = findViewById(R.id.recyclerview_hmcdetail);
        receiverText = findViewById(R.id.tv_msgreciver);
        principalCheckBox = findViewById(R.id.checkbox_principal);
        idText = findViewById(R.id.tv_id);
        teacherNameText = findViewById(R.id.tv_teachername);
        headerText = findViewById(R.id.header_text);
        dateText = findViewById(R.id.tv_date);
        titleText = findViewById(R.id.tv_title);
        groupTypeText = findViewById(R.id.tv_grouptype);
        descriptionText = findViewById(R.id.tvDescription);
        senderInitialText = findViewById(R.id.txt_sender_latter);
    }

    /**
     * Starts the SMS list with a fresh empty list and adapter, so the recycler has an adapter
     * before any data arrives.
     */
    void initSmsAdapter() {
        displayItems = new ArrayList<>();
        smsRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(smsRecycler.getContext(),
                ((LinearLayoutManager) new LinearLayoutManager(getApplicationContext())).getOrientation());
        smsRecycler.addItemDecoration(mDividerItemDecoration);
        smsAdapter = new SmsListAdapter(displayItems, getApplicationContext(), AppConstants.smsRole);
        smsRecycler.setAdapter(smsAdapter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Public, with a single View parameter, which is the signature an android:onClick layout
     * attribute needs.
     */
    public void BackToPrevious(View view) {
        onBackPressed();
    }

    /**
     * Downloads one attachment URL into the external files folder under the app name and role. A
     * horizontal progress dialog that cannot be cancelled stays up from onPreExecute to
     * onPostExecute. doInBackground runs on a background thread, while onProgressUpdate and
     * onPostExecute run on the UI thread.
     */
    private class DownloadAttachmentTask extends AsyncTask<String, String, String> {

        private ProgressDialog pDialog;
        private String strFileName;
        /**
         * Points at the file being written so the catch block can delete a half-written copy.
         */
        private File partial;

        @Override
        protected String doInBackground(String... aurl) {
            int count;
            try {
                URL url = new URL(aurl[0]);
                URLConnection connection = url.openConnection();
                connection.connect();
                // getting file length
                int lengthOfFile = connection.getContentLength();
                // input stream to read file - with 8k buffer
                InputStream input = new BufferedInputStream(url.openStream(), 8192);
                strFileName = aurl[0].substring(aurl[0].lastIndexOf('/') + 1, aurl[0].length());

                // Same folder the click handler looks in; mkdirs creates the app-name and role
                // levels when they are missing.
                File direct = new File(getExternalFilesDir(null).getAbsolutePath(), SchoolConfig.Companion.getAppName() + "/" + role);
                Log.d("TAG", "direcctory: : " + direct);
                if (!direct.exists()) {
                    direct.mkdirs();
                }

                File file = new File(direct, strFileName);
                partial = file;

                OutputStream output = new FileOutputStream(file);
                byte data[] = new byte[1024];
                long total = 0;
                // Reads up to 1024 bytes per pass. The percentage is total times 100 divided by
                // the length, so 512 of 2048 bytes gives 25. total is a long, so the
                // multiplication does not overflow int for large files.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    publishProgress("" + (int) ((total * 100) / lengthOfFile));
                    Log.d("TAG", "Progress: " + (int) ((total * 100) / lengthOfFile));
                    // writing data to file
                    output.write(data, 0, count);
                }
                // flushing output
                output.flush();
                // closing streams
                output.close();
                input.close();
                // media scanner to index the downloaded file
                MediaScannerConnection.scanFile(getApplicationContext(), new String[]{file.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                    }
                });
                return "Downloaded at: " + direct + strFileName;

            } catch (Exception e) {
                if (partial != null) partial.delete();
                Log.e("Error: ", e.getMessage());
            }

            // Any exception during the download ends up returning this message, which
            // onPostExecute shows. The file it had begun is deleted, so a later tap downloads it
            // again instead of opening a truncated copy.
            return "Something went wrong";
        }


        @Override
        protected void onPostExecute(String message) {
            // dismiss the dialog after the file was downloaded
            boolean isfinish = isFinishing();
            // A screen destroyed meanwhile (rotated or left) has lost the dialog's window.
            if (!isDestroyed()) pDialog.dismiss();
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            // The progress arrives as the string built in doInBackground and is parsed back to an
            // int.
            pDialog.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            boolean isfinish = isFinishing();
            pDialog = new ProgressDialog(HMCSDetailsActivity.this);
            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pDialog.setCancelable(false);
            pDialog.show();
        }
    }

    /**
     * Removes any query string, takes the text after the last dot, cuts it at a '%' or '/', and
     * lower-cases it; a URL with no dot gives null. "x/Report.PDF?v=1" gives "pdf", and
     * "x/name.pdf%20copy" gives "pdf". "a.b/files/name" gives "b", because the last dot sits
     * before the path.
     */
    private String getFileExtension(String url) {
        if (url.indexOf("?") > -1) {
            url = url.substring(0, url.indexOf("?"));
        }
        if (url.lastIndexOf(".") == -1) {
            return null;
        } else {
            String ext = url.substring(url.lastIndexOf(".") + 1);
            if (ext.indexOf("%") > -1) {
                ext = ext.substring(0, ext.indexOf("%"));
            }
            if (ext.indexOf("/") > -1) {
                ext = ext.substring(0, ext.indexOf("/"));
            }
            return ext.toLowerCase();
        }
    }
}
