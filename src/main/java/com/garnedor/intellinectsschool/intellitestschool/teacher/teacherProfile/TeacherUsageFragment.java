/*
 * Lists a teacher's month-by-month engagement counts in a mode chosen by the "from" argument. When
 * it equals "Teacher Profile" or a second fixed label, the fragment shows the MonthUsage list
 * passed in its arguments and switches between the list layout and an error view depending on
 * whether that list is empty. For any other non-null value it starts UsageFetchTask, which posts a
 * form to the teacher profile script, parses a JSON array into MonthlyEngagement items and fills
 * the TeacherUsageAdapter created in the same onCreateView call.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.teacherProfile;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.garnedor.avmSchool.avmSchool.R;
import com.garnedor.intellinectsschool.intellitestschool.InternetChecker;
import com.garnedor.intellinectsschool.intellitestschool.SchoolConfig;
import com.garnedor.intellinectsschool.intellitestschool.common.AppConstants;
import com.garnedor.intellinectsschool.intellitestschool.teacher.teacherProfile.adapter.MonthlyEngagement;
import com.garnedor.intellinectsschool.intellitestschool.teacher.teacherProfile.adapter.TeacherUsageAdapter;
import com.garnedor.intellinectsschool.intellitestschool.teacher.teacherProfile.adapter.TeacherUsageNewAdapter;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeacherUsageFragment extends Fragment {
    String employeeId;
    String from;
    TextView errorView;
    /**
     * Rebuilt on each successful fetch with one slot per JSON element; each item is also added to
     * usageAdapter.
     */
    MonthlyEngagement month_array[];
    TeacherUsageAdapter usageAdapter;
    View rootView;
    LinearLayout mainLayout;
    /**
     * Set only in profile mode, from the "monthdetails" parcelable list argument.
     */
    ArrayList<MonthUsage> monthDetails = null;
    TeacherUsageNewAdapter teacherUsageNewAdapter;
    TextView academicYear;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        if (getArguments() != null) {
            employeeId = getArguments().getString("employeeId");
            from = getArguments().getString("from");
            Log.e("TAG", "from: "+from );
            // The label is compared in two fixed forms, and the same pair is checked again below
            // when choosing the adapter.
            if (from!=null&&(from.equals("Teacher Profile")||from.equals("\u0936\u093f\u0915\u094d\u0937\u0915 \u092a\u094d\u0930\u094b\u092b\u093c\u093e\u0907\u0932"))) {
                rootView = inflater.inflate(R.layout.t_fragment_usage_new, container, false);
                errorView = rootView.findViewById(R.id.tvError);
                mainLayout = rootView.findViewById(R.id.linearLayout_main);
                Bundle bundle = getArguments();
                if (bundle != null) {
                    monthDetails = bundle.getParcelableArrayList("monthdetails");
                    // An empty list hides the main layout and shows tvError; a list of 3 months
                    // shows the layout instead.
                    if(monthDetails.size()>0)
                    {
                        mainLayout.setVisibility(View.VISIBLE);
                        errorView.setVisibility(View.GONE);
                    }
                    else {
                        errorView.setVisibility(View.VISIBLE);
                        mainLayout.setVisibility(View.GONE);
                    }
                }
            } else {
                rootView = inflater.inflate(R.layout.t_fragment_usage, container, false);
            }

        }
        // Starts empty; in fetch mode, rows arrive later when onPostExecute calls
        // usageAdapter.add.
        ArrayList<MonthlyEngagement> monthlyEngagements = new ArrayList<>();
        ListView usageList = (ListView) rootView.findViewById(R.id.listview_usage);
        academicYear =(TextView)rootView.findViewById(R.id.academic_year);
        if (from != null) {
            if (from.equals("Teacher Profile")||from.equals("\u0936\u093f\u0915\u094d\u0937\u0915 \u092a\u094d\u0930\u094b\u092b\u093c\u093e\u0907\u0932")) {
                teacherUsageNewAdapter = new TeacherUsageNewAdapter(getContext(), monthDetails);
                usageList.setAdapter(teacherUsageNewAdapter);
            } else {

                // The task starts before usageAdapter is assigned. This works because
                // onPostExecute, which uses the adapter, is posted to the main thread and runs
                // only after this method returns.
                new UsageFetchTask().execute();
                usageAdapter = new TeacherUsageAdapter(getContext(), monthlyEngagements);
                usageList.setAdapter(usageAdapter);
            }
        }

        return rootView;
    }

    /**
     * onPreExecute, on the main thread, shows the dialog and loads the settings. doInBackground
     * posts the request and returns the body or null. onPostExecute reports an error or fills the
     * adapter.
     */
    private class UsageFetchTask extends AsyncTask<String, Void, String> {

        ProgressDialog progressDialog;
        URL connectionUrl;
        SharedPreferences preferences;
        /**
         * Stays null when the preference is absent, and is then sent as the text "null" because of
         * the string concatenation in the request body.
         */
        String schoolSettings;
        String apiUrl = AppConstants.teachersScriptBaseUrl + "teacher_profile_api.php";

        @Override
        protected String doInBackground(String... params) {
            // Lines are joined without separators, so line breaks in the reply are dropped before
            // parsing.
            String response = "";
            if (InternetChecker.isOnline(getActivity())) {
                try {
                    connectionUrl = new URL(apiUrl);

                    HttpURLConnection httpConnection = (HttpURLConnection) connectionUrl.openConnection();
                    // Input and Output Streams
                    httpConnection.setRequestMethod("POST");
                    httpConnection.setDoOutput(true);
                    httpConnection.setDoInput(true);

                    OutputStream outputStream = httpConnection.getOutputStream();
                    BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"));
                    // URL-encoded form body with three fields: the school settings, action
                    // DigitalEngagement and employee_id, each key and value encoded in UTF-8.
                    String data = URLEncoder.encode("school_db_settings_array", "UTF-8") + "=" + URLEncoder.encode("" + schoolSettings, "UTF-8")
                            + "&" + URLEncoder.encode("action", "UTF-8") + "=" + URLEncoder.encode("DigitalEngagement", "UTF-8")
                            + "&" + URLEncoder.encode("employee_id", "UTF-8") + "=" + URLEncoder.encode(employeeId, "UTF-8");
                    bufferedWriter.write(data);

                    bufferedWriter.flush();
                    // The writer is flushed and closed before the response is requested, so the
                    // full body has been written first.
                    bufferedWriter.close();

                    Log.e("data", data + "");
                    outputStream.close();

                    InputStream inputStream = httpConnection.getInputStream();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "iso-8859-1"));

                    String line;

                    while ((line = bufferedReader.readLine()) != null) {
                        response += line;
                    }

                    bufferedReader.close();
                    inputStream.close();
                    httpConnection.disconnect();

                    // Network failures such as an unknown host or a refused connection are caught
                    // silently and fall through to the null return.
                    return response;
                } catch (UnknownHostException | ConnectException e) {

                } catch (MalformedURLException e) {
                    Log.e("URL", "Wrong or no URL passed");
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    progressDialog.dismiss();
                }
            }
            // Reached when offline or after any caught exception; onPostExecute treats null as a
            // failure.
            return null;
        }

        @Override
        protected void onPostExecute(String response) {
            // A fragment left meanwhile has no activity for the toast, and its dialog's window is gone.
            if (getActivity() == null) return;
            progressDialog.dismiss();
            if (response == null) {
                Toast toast = Toast.makeText(getActivity(), "Error while fetching data", Toast
                        .LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                cancel(true);
            } else {

                Log.e("digital engagement", response);
                // "No data" anywhere in the body counts as an empty result: the academic year view
                // is shown and the adapter keeps its current rows.
                if (response.contains("No data")) {
                    academicYear.setVisibility(View.VISIBLE);
                } else {
                    try {
                        // Expects a top-level array. For example,
                        // [{"month":"Jan","no_Msg":"4","no_Hw":"2","no_Journ":"0","no_Sms":"1"}]
                        // becomes one row. A body that is not an array throws JSONException here
                        // and leaves the list as it was.
                        JSONArray jsonArray = new JSONArray(response);
                        // Cleared only after the body parsed as an array, so stale rows are
                        // replaced rather than appended.
                        usageAdapter.clear();
                        month_array = new MonthlyEngagement[jsonArray.length()];
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // Constructor order is month, messages, homework, journal, SMS. A
                            // missing key throws JSONException partway through and keeps the rows
                            // added before it.
                            month_array[i] = new MonthlyEngagement(jsonObject.getString("month"), jsonObject.getString("no_Msg"), jsonObject.getString("no_Hw"), jsonObject.getString("no_Journ"), jsonObject.getString("no_Sms"));
                            usageAdapter.add(month_array[i]);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("att_onPostExecute", e.getLocalizedMessage());
                    }
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Checked again here so that an offline run cancels before any dialog is shown.
            if (InternetChecker.isOnline(getActivity())) {
                progressDialog = new ProgressDialog(getActivity(), 0);
                progressDialog.setTitle(getString(R.string.app_name));
                progressDialog.setMessage(getResources().getString(R.string.loading_progress_dialog));
                progressDialog.show();

                // Settings come from the app-named private preferences; doInBackground sends them
                // as school_db_settings_array.
                preferences = getActivity().getSharedPreferences(SchoolConfig.Companion.getAppName(), Context.MODE_PRIVATE);
                String param = preferences.getString("school_db_settings_array", null);
                if (param != null) {
                    schoolSettings = param;
                }

            } else {
                Toast toast = Toast.makeText(getActivity(), R.string.no_network_message, Toast
                        .LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                // Cancelling makes AsyncTask call onCancelled instead of onPostExecute.
                // doInBackground still runs, and when offline it returns null.
                cancel(true);
            }
        }

    }
}
