/*
 * Shows a parent a month calendar in which each school day is tinted by its attendance status,
 * with a grid below giving that month's count for each status. Each time the activity resumes it
 * builds a fresh calendar fragment, opens the Room database and calls fetchAttendance. That method
 * first replays rows cached in Room and, when online, asks the server for monthly summaries,
 * replaces the cache with them and redraws. Both paths fill the shared attendanceRecords, which
 * feeds the counts, and monthData, which holds the per-day states, then call markMonth; markMonth
 * picks the shown month and its neighbours and hands them to applyAttendanceColors. Database work
 * runs on the disk executor, and view updates that follow it are posted back with runOnUiThread.
 */
package com.garnedor.intellinectsschool.intellitestschool.Parent.attendance;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentTransaction;

import app.network.api.ApiClient;

import com.garnedor.avmSchool.avmSchool.R;
import com.garnedor.intellinectsschool.intellitestschool.InternetChecker;
import com.garnedor.intellinectsschool.intellitestschool.common.AppConstants;
import com.garnedor.intellinectsschool.intellitestschool.SchoolConfig;
import com.garnedor.intellinectsschool.intellitestschool.utils.room.AppDatabaseRoom;
import com.garnedor.intellinectsschool.intellitestschool.utils.room.AppExecutors;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Screen state is keyed by the school code and intellinectId read from shared preferences; cached
 * rows are saved and looked up under that same pair.
 */
public class ParentNewAttendanceActivity extends AppCompatActivity {

    ImageView backButton;
    TextView headerText;
    GridView attendanceGrid;
    /**
     * Replaced with a new instance in every onResume and removed in onPause, so a reference to it
     * only holds while the activity is resumed.
     */
    private CaldroidFragment calendarFragment;

    /**
     * Order is fixed: present, absent, sick leave, half day, extra curricular, holiday, other,
     * weekly off, not marked. Count lists are built with the same length, and indices 0 to 7
     * follow this order, so reordering the labels would mismatch the counts.
     */
    String[] statusLabels;

    /**
     * One entry per month, with its position set to the month number, its selected value the year
     * and its items one Credentials per day; every data path rebuilds it from scratch before
     * markMonth reads it.
     */
    ArrayList<SelectionState> monthData;

    /**
     * Month number from 1 to 12, taken from the device date in onResume; data loads count and
     * color this month, and calendar swipes do not change it.
     */
    int currentMonth = 0;

    AppDatabaseRoom database;

    /**
     * Per-month summaries whose counts fill the legend: either the list from the last server
     * response or copies of the cached rows.
     */
    List<MonthlyAttendance> attendanceRecords = new ArrayList<>();
    /**
     * Rows read from the database by loadFromDatabase.
     */
    List<MonthlyAttendance> fetchedRecords = new ArrayList<>();
    /**
     * Rows read back from the database after a server response has been saved; only its size is
     * used, to decide whether to show the error dialog.
     */
    ArrayList<MonthlyAttendance> localRecords = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parenet_new_attendance);

        // Resolved from string resources so the legend follows the device language; the field
        // comment gives the index order.
        statusLabels = new String[]{
                getResources().getString(R.string.str_present), getResources().getString(R.string.str_absent),
                getResources().getString(R.string.str_sick_leave), getResources().getString(R.string.str_half_day),
                getResources().getString(R.string.str_extra_curricular), getResources().getString(R.string.str_holiday),
                getResources().getString(R.string.str_other), getResources().getString(R.string.str_weekly_off),
                getResources().getString(R.string.attendance_not_marked)
        };

        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        headerText = findViewById(R.id.header_text);
        headerText.setText(getResources().getString(R.string.attendance));

        // The legend grid; each time the counts are rebuilt its adapter is replaced, not updated.
        attendanceGrid = findViewById(R.id.gv_attendance_color_count);

    }

    /**
     * Finds the day lists for the given month and its two neighbours by month number and passes
     * them on to be colored. The year stored in each entry is not compared, so when two entries
     * share a month number the later one wins.
     */
    public final void markMonth(ArrayList<SelectionState> monthData, int currentMonth) {

        // These start as empty lists, so a neighbour month that is not found simply clears
        // nothing.
        ArrayList<Credentials> presentData = new ArrayList<>();
        ArrayList<Credentials> nextData = new ArrayList<>();
        ArrayList<Credentials> prevData = new ArrayList<>();

        for (int i = 0; i < monthData.size(); i++) {
            if (monthData.get(i).getPosition() == currentMonth) {
                presentData = monthData.get(i).getItems();
            }

            // Months are matched as plain numbers: for month 3 the neighbours are positions 4 and
            // 2, while for 12 the code looks for 13 and for 1 it looks for 0.
            if(monthData.get(i).getPosition() == currentMonth + 1){
                nextData = monthData.get(i).getItems();
            }

            if(monthData.get(i).getPosition() == currentMonth -1){
                prevData = monthData.get(i).getItems();
            }
        }

        // presentData begins as an empty list, so this is false only when getItems returned null;
        // an empty list still reaches applyAttendanceColors, which then just refreshes the
        // calendar.
        if (presentData != null) {
            applyAttendanceColors(presentData, currentMonth,nextData,prevData);
        }
    }


    /**
     * Set on the fragment in onResume; only month changes do any work.
     */
    public CaldroidListener calendarListener = new CaldroidListener() {
        @Override
        public void onSelectDate(final Date date, final View view) {

        }

        @Override
        public void onCaldroidViewCreated() {

        }

        // Rebuilds the legend counts for the month now shown and recolors it from data already
        // loaded. No request is made, so a month missing from attendanceRecords shows all zeros.
        @Override
        public void onChangeMonth(int month, int year) {

            String text = "month: " + month + " year: " + year;
            List<Integer> attendanceCountList = new ArrayList<>();

            // One zero per label, nine in all; index 8, not marked, is never set from a record and
            // stays 0.
            for (int j = 0; j < statusLabels.length; j++) {
                attendanceCountList.add(0);
            }


            // If several records share a month number, the last one in the list sets the counts.
            for (int l = 0; l < attendanceRecords.size(); l++) {

                // Record months are numeric strings, and a value that is not a number makes
                // parseInt throw NumberFormatException. Example: a record with month "4",
                // presentCount 20 and absentCount 1 gives a list that starts 20, 1 and ends in 0.
                if (Integer.parseInt(attendanceRecords.get(l).month) == month) {

                    // The (int) cast narrows each count field; the order of these set calls must
                    // match statusLabels.
                    attendanceCountList.set(0, (int) attendanceRecords.get(l).presentCount);
                    attendanceCountList.set(1, (int) attendanceRecords.get(l).absentCount);
                    attendanceCountList.set(2, (int) attendanceRecords.get(l).sickLeaveCount);
                    attendanceCountList.set(3, (int) attendanceRecords.get(l).halfDayCount);
                    attendanceCountList.set(4, (int) attendanceRecords.get(l).extraCurricularCount);
                    attendanceCountList.set(5, (int) attendanceRecords.get(l).holidayCount);
                    attendanceCountList.set(6, (int) attendanceRecords.get(l).otherCount);
                    attendanceCountList.set(7, (int) attendanceRecords.get(l).weeklyOffCount);
                }
            }

            // The grid pairs labels and counts by index.
            attendanceGrid.setAdapter(new AttendanceLegendAdapter(ParentNewAttendanceActivity.this, statusLabels, attendanceCountList));

            // Passes the swiped-to month, not the currentMonth field, so the colored month matches
            // the one on screen.
            markMonth(monthData, month);
        }

        @Override
        public void onLongClickDate(final Date date, final View view) {

        }
    };

    /**
     * Clears tints on days that belong to the months before and after, then tints each day of the
     * shown month by its status code. Caldroid shows spill-over days from neighbour months in its
     * grid, so clearing them keeps tints from an earlier view from lingering there.
     */
    private void applyAttendanceColors(ArrayList<Credentials> presentData, int cMonth, ArrayList<Credentials> nextData,ArrayList<Credentials> prevData) {


        try {

            // dates of the adjacent months
            for (int k = 0; k < nextData.size(); k++) {

                // getSchoolCode holds the day as dd-MM-yyyy from convertDate. A null or malformed
                // value throws; the catch below logs it, and no further days are processed.
                Date nDate = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).parse(nextData.get(k).getSchoolCode());
                Log.d("CHAMPPP", "CHAMPPP111"+nDate.toString());


                // Both background and text color are cleared so these days are drawn with the
                // calendar's normal style.
                calendarFragment.clearBackgroundDrawableForDate(nDate);
                calendarFragment.clearTextColorForDate(nDate);
            }
            for (int k = 0; k < prevData.size(); k++) {

                Date nDate = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).parse(prevData.get(k).getSchoolCode());
                Log.d("CHAMPPP", "CHAMPPP222"+nDate.toString());

                calendarFragment.clearBackgroundDrawableForDate(nDate);
                calendarFragment.clearTextColorForDate(nDate);
            }


            Date date;
            String selectedGarnedorId;

            // The drawable and text color live outside the loop, so a day whose status matches no
            // branch keeps the previous day's colors; for the first day these are the not-taken
            // color and 0.
            ColorDrawable blue = new ColorDrawable(ResourcesCompat.getColor(getResources(), R.color.attendance_not_take, null));
            // Holds a color resource id, not a resolved color value; the Caldroid setter takes a
            // resource id.
            int textColor = 0;


            for (int i = 0; i < presentData.size(); i++) {

                date = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).parse(presentData.get(i).getSchoolCode());
                selectedGarnedorId = presentData.get(i).getGarnedorId();
                // Mapping null to "" lets the chain below call equalsIgnoreCase safely and sends a
                // missing status to the not-taken branch.
                if (selectedGarnedorId == null) selectedGarnedorId = "";

                Log.d("CHAMPPP", "CH" + selectedGarnedorId);
                Log.d("DATEEE", "CH" + date);


                // Only apply colors if fragment is present
                if (calendarFragment != null) {

                    Log.e("HEREMM", String.valueOf(date));
                    // Codes are compared ignoring case, so "P" and "p" both mean present. "h" and
                    // "hd" are full-string matches, so they stay apart. Present and "1" get black
                    // text, and the other statuses get white text.
                    if (selectedGarnedorId.equalsIgnoreCase("p")) {
                        Log.e("HERE", String.valueOf(date));
                        blue = new ColorDrawable(ResourcesCompat.getColor(getResources(), R.color.present, null));
                        textColor = R.color.black;
                    } else if (selectedGarnedorId.equalsIgnoreCase("h")) {
                        blue = new ColorDrawable(ResourcesCompat.getColor(getResources(), R.color.holiday, null));
                        textColor = R.color.white;
                    } else if (selectedGarnedorId.equalsIgnoreCase("w")) {
                        blue = new ColorDrawable(ResourcesCompat.getColor(getResources(), R.color.weekly_off, null));
                        textColor = R.color.white;
                    } else if (selectedGarnedorId.equalsIgnoreCase("s")) {
                        blue = new ColorDrawable(ResourcesCompat.getColor(getResources(), R.color.sick_leave, null));
                        textColor = R.color.white;
                    } else if (selectedGarnedorId.equalsIgnoreCase("a")) {
                        blue = new ColorDrawable(ResourcesCompat.getColor(getResources(), R.color.absent, null));
                        textColor = R.color.white;
                    } else if (selectedGarnedorId.equalsIgnoreCase("e")) {
                        blue = new ColorDrawable(ResourcesCompat.getColor(getResources(), R.color.extra_curricular, null));
                        textColor = R.color.white;
                    } else if (selectedGarnedorId.equalsIgnoreCase("o")) {
                        blue = new ColorDrawable(ResourcesCompat.getColor(getResources(), R.color.other, null));
                        textColor = R.color.white;
                    } else if (selectedGarnedorId.equalsIgnoreCase("hd")) {
                        blue = new ColorDrawable(ResourcesCompat.getColor(getResources(), R.color.half_day, null));
                        textColor = R.color.white;
                    } else if (selectedGarnedorId.equalsIgnoreCase("1")){
                        blue = new ColorDrawable(ResourcesCompat.getColor(getResources(), R.color.hometoolbarcolor, null));
                        textColor = R.color.black;
                    }else if(selectedGarnedorId.equalsIgnoreCase("") || selectedGarnedorId.isEmpty() || selectedGarnedorId==null){
                        blue = new ColorDrawable(ResourcesCompat.getColor(getResources(), R.color.attendance_not_take, null));
                        textColor = R.color.black;
                    }


                    // The calendar shows these settings only after refreshView, which is called
                    // once after the loop.
                    calendarFragment.setBackgroundDrawableForDate(blue, date);
                    calendarFragment.setTextColorForDate(textColor, date);

                }
            }
        } catch (Exception e) {
            Log.d("TAG", e.getMessage());
        }
        // Runs even after an exception in the loop, so days tinted before the failure are still
        // shown.
        calendarFragment.refreshView();
    }


    /**
     * Reads the session values from shared preferences, each defaulting to an empty string, then
     * picks a path. Offline, it goes straight to the cache with stat 1. Online, it shows the cache
     * first and then calls the monthly attendance endpoint.
     */
    private void fetchAttendance() {

        SharedPreferences prefs = this.getSharedPreferences(SchoolConfig.getAppName(),
                Context.MODE_PRIVATE);
        String token = prefs.getString(AppConstants.tokenKey, "");
        String academicYearsKey = prefs.getString(AppConstants.academicYearsKey, "");
        String schoolCode = prefs.getString(AppConstants.schoolCodeKey, "");
        String classId = prefs.getString(AppConstants.classDivIdKey, "");
        String intellinectId = prefs.getString("intellinectId", "");

        if (InternetChecker.isOnline(this)) {

            // stat 0 marks this as an early display; the server result that arrives later rebuilds
            // the same state.
            loadFromDatabase(schoolCode,intellinectId,0,"");


            // Emptied while the request is in flight; the queued cache read clears and refills it
            // when its main-thread step runs.
            attendanceRecords.clear();


            // Request parameters, sent with the keys exactly as written and platform fixed to
            // mobile.
            HashMap<String, String> attendanceMap = new HashMap<>();

            attendanceMap.put("schoolcode",schoolCode);//schoolCode
            attendanceMap.put("token",token);//token
            attendanceMap.put("academicYear",academicYearsKey);//academicYear
            attendanceMap.put("platform", "mobile");
            attendanceMap.put("classDivisionId",classId);//classDivisionId
            attendanceMap.put("intellinectid",intellinectId);//intellinectid



            // Retrofit on Android delivers these callbacks on the main thread, so views are
            // touched directly here.
            ApiClient.getService().getParentMonthlyAttendanceDetails(attendanceMap).enqueue(new Callback<AttendanceResponse>() {
                @Override
                public void onResponse(final Call<AttendanceResponse> call, Response<AttendanceResponse> response) {

                    AttendanceResponse attendanceResponse = response.body();
                    // Reset before any check, so a 200 reply with no body leaves monthData empty
                    // and nothing is redrawn.
                    monthData = new ArrayList<>();

                    if (response.code() ==200) {
                        if (attendanceResponse != null) {

                            // Replaces the list object rather than copying into it.
                            attendanceRecords = attendanceResponse.data.monthlyAttendance;

                            // Old cached rows for this school code and intellinectId are deleted,
                            // each new month is inserted, and the rows are then read back; all
                            // three steps are queued on the disk executor in that order.
                            AppExecutors.getInstance().getDiskIoExecutor().execute(new Runnable() {
                                @Override
                                public void run() {
                                    AttendanceDao attendanceDao = database.attendanceDao();
                                    attendanceDao.deleteAttendance(schoolCode,intellinectId);
                                }
                            });

                            fetchedRecords = new ArrayList<>();

                            if (attendanceRecords.size() > 0) {

                                for (int l = 0; l < attendanceRecords.size(); l++) {

                                    // Copies the server fields into a new row tagged with the
                                    // school code and intellinectId, the same pair passed to
                                    // deleteAttendance and findAttendance.
                                    final MonthlyAttendance entry = new MonthlyAttendance(attendanceRecords.get(l).year,attendanceRecords.get(l).month,attendanceRecords.get(l).monthName,attendanceRecords.get(l).presentCount,attendanceRecords.get(l).halfDayCount,attendanceRecords.get(l).extraCurricularCount,attendanceRecords.get(l).otherCount,attendanceRecords.get(l).absentCount,attendanceRecords.get(l).sickLeaveCount,attendanceRecords.get(l).weeklyOffCount,attendanceRecords.get(l).holidayCount,attendanceRecords.get(l).dates,schoolCode,intellinectId);

                                    // One queued insert per month; entry is final so the Runnable
                                    // can capture it.
                                    AppExecutors.getInstance().getDiskIoExecutor().execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            database.attendanceDao().insertAttendance(entry);
                                        }
                                    });


                                }
                            }

                            localRecords.clear();

                            AppExecutors.getInstance().getDiskIoExecutor().execute(new Runnable() {
                                @Override
                                public void run() {

                                    AttendanceDao attendanceDao = database.attendanceDao();
                                    // The DAO result is cast to ArrayList.
                                    localRecords = (ArrayList<MonthlyAttendance>) attendanceDao.findAttendance(schoolCode, intellinectId);

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The dialog shows only when both the saved rows and
                                            // the server list are empty; pressing OK leaves the
                                            // screen through onBackPressed.
                                            if ((localRecords.size() == 0) && (attendanceRecords.size()==0 ) ) {

                                                new AlertDialog.Builder(ParentNewAttendanceActivity.this)
                                                        .setMessage("Something went wrong, Try after some time")
                                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                ParentNewAttendanceActivity.this.onBackPressed();
                                                            }
                                                        })
                                                        .setIcon(ParentNewAttendanceActivity.this.getResources().getDrawable(R.drawable.ic_logo, null)).show();

                                            } else {


                                                // Same count building as in onChangeMonth, but for
                                                // the currentMonth field.
                                                List<Integer> attendanceCountList = new ArrayList<>();

                                                for (int j = 0; j < statusLabels.length; j++) {
                                                    attendanceCountList.add(0);
                                                }


                                                for (int l = 0; l < attendanceRecords.size(); l++) {

                                                    if (Integer.parseInt(attendanceRecords.get(l).month) == currentMonth) {

                                                        attendanceCountList.set(0, (int) attendanceRecords.get(l).presentCount);
                                                        attendanceCountList.set(1, (int) attendanceRecords.get(l).absentCount);
                                                        attendanceCountList.set(2, (int) attendanceRecords.get(l).sickLeaveCount);
                                                        attendanceCountList.set(3, (int) attendanceRecords.get(l).halfDayCount);
                                                        attendanceCountList.set(4, (int) attendanceRecords.get(l).extraCurricularCount);
                                                        attendanceCountList.set(5, (int) attendanceRecords.get(l).holidayCount);
                                                        attendanceCountList.set(6, (int) attendanceRecords.get(l).otherCount);
                                                        attendanceCountList.set(7, (int) attendanceRecords.get(l).weeklyOffCount);
                                                    }
                                                }

                                                attendanceGrid.setAdapter(new AttendanceLegendAdapter(ParentNewAttendanceActivity.this, statusLabels, attendanceCountList));


                                                // Day lists come from the response object itself,
                                                // not from the rows read back.
                                                for (int m = 0; m < attendanceResponse.data.monthlyAttendance.size(); m++) {

                                                    // Each Credentials object carries one day:
                                                    // setSchoolCode gets the date converted to
                                                    // dd-MM-yyyy, and setGarnedorId gets that day's
                                                    // status code.
                                                    ArrayList<Credentials> credentials = new ArrayList<Credentials>();
                                                    Credentials credential;

                                                    List<MonthlyAttendance.DateAttendance> dayStyles;
                                                    dayStyles = attendanceResponse.data.monthlyAttendance.get(m).dates;

                                                    for (int i = 0; i < dayStyles.size(); i++) {

                                                        credential = new Credentials();

                                                        credential.setSchoolCode(convertDate(dayStyles.get(i).date));
                                                        credential.setGarnedorId(dayStyles.get(i).status);

                                                        credentials.add(credential);
                                                    }

                                                    SelectionState selectionState = new SelectionState();
                                                    // Position is the month number and select stores the
                                                    // year; markMonth matches on position only.
                                                    selectionState.setPosition(Integer.parseInt(attendanceResponse.data.monthlyAttendance.get(m).month));
                                                    selectionState.select(Integer.parseInt(attendanceResponse.data.monthlyAttendance.get(m).year));
                                                    selectionState.setItems(credentials);
                                                    monthData.add(selectionState);
                                                }

                                                // Draws currentMonth, even if the calendar was
                                                // swiped to another month before the response
                                                // arrived.
                                                markMonth(monthData, currentMonth);
                                            }
                                        }
                                    });

                                }
                            });
                        }
                    } else{
                        // A non-200 reply falls back to the cache with stat 1 and a message built
                        // from the status code and reason; for example, a 500 reply gives "500 ! "
                        // followed by the reason and the error_msg string.
                        loadFromDatabase(schoolCode,intellinectId,1,response.code()+" ! "+response.message() +", "+getString(R.string.error_msg));
                    }
                }

                @Override
                public void onFailure(Call<AttendanceResponse> call, Throwable t) {
                    Log.d("TAG", t.getMessage() + "");
                    // Network failures also fall back to the cache; if the throwable message is
                    // null, it is concatenated as "null".
                    loadFromDatabase(schoolCode,intellinectId,1,t.getMessage() +", "+getString(R.string.error_msg));
                }
            });
        } else {
            // Offline: cache only, with the no-internet text as the status message.
            loadFromDatabase(schoolCode, intellinectId, 1, getString(R.string.no_internet));
        }
    }

    /**
     * Reads cached rows for the school code and intellinectId on the disk executor, then on the
     * main thread rebuilds attendanceRecords, the legend counts and monthData from them and calls
     * markMonth. stat is 0 for the early display and 1 when the server was not used; apiStatus
     * carries the message that goes with stat 1.
     */
    final void loadFromDatabase(String schoolCode, final String finIntId, final int stat, final String apiStatus){
        // Reset at once; the real rows are assigned on the main thread when the read finishes.
        fetchedRecords = new ArrayList<>();
        AppExecutors.getInstance().getDiskIoExecutor().execute(new Runnable() {
            @Override
            public void run() {

                //fetch attendance from database
                final ArrayList<MonthlyAttendance> cachedRows = (ArrayList<MonthlyAttendance>) database.attendanceDao().findAttendance(schoolCode, finIntId);


                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fetchedRecords = cachedRows;
                        monthData = new ArrayList<>();
                        // With no cached rows, attendanceRecords and the legend stay as they were,
                        // and markMonth runs on the empty monthData, which only refreshes the
                        // calendar.
                        if (fetchedRecords.size() > 0) {

                            attendanceRecords.clear();

                            for (int i = 0; i < fetchedRecords.size(); i++) {

                                // Each row is copied field by field into a new object rather than
                                // added directly.
                                MonthlyAttendance attendance = new MonthlyAttendance(fetchedRecords.get(i).year, fetchedRecords.get(i).month, fetchedRecords.get(i).monthName, fetchedRecords.get(i).presentCount, fetchedRecords.get(i).halfDayCount, fetchedRecords.get(i).extraCurricularCount, fetchedRecords.get(i).otherCount, fetchedRecords.get(i).absentCount, fetchedRecords.get(i).sickLeaveCount, fetchedRecords.get(i).weeklyOffCount, fetchedRecords.get(i).holidayCount, fetchedRecords.get(i).dates,fetchedRecords.get(i).schoolCode,fetchedRecords.get(i).intellinectId);

                                attendanceRecords.add(attendance);
                            }

                            List<Integer> attendanceCountList = new ArrayList<>();

                            for (int j = 0; j < statusLabels.length; j++) {
                                attendanceCountList.add(0);
                            }


                            for (int l = 0; l < attendanceRecords.size(); l++) {

                                if (Integer.parseInt(attendanceRecords.get(l).month) == currentMonth) {
                                    attendanceCountList.set(0, (int) attendanceRecords.get(l).presentCount);
                                    attendanceCountList.set(1, (int) attendanceRecords.get(l).absentCount);
                                    attendanceCountList.set(2, (int) attendanceRecords.get(l).sickLeaveCount);
                                    attendanceCountList.set(3, (int) attendanceRecords.get(l).halfDayCount);
                                    attendanceCountList.set(4, (int) attendanceRecords.get(l).extraCurricularCount);
                                    attendanceCountList.set(5, (int) attendanceRecords.get(l).holidayCount);
                                    attendanceCountList.set(6, (int) attendanceRecords.get(l).otherCount);
                                    attendanceCountList.set(7, (int) attendanceRecords.get(l).weeklyOffCount);
                                }
                            }

                            attendanceGrid.setAdapter(new AttendanceLegendAdapter(ParentNewAttendanceActivity.this, statusLabels, attendanceCountList));


                            // Each cached month keeps its days in dates, so the calendar can be
                            // drawn offline the same way as from a response.
                            for (int m = 0; m < fetchedRecords.size(); m++) {

                                ArrayList<Credentials> credentials = new ArrayList<Credentials>();
                                Credentials credential;

                                List<MonthlyAttendance.DateAttendance> dayStyles;
                                dayStyles = fetchedRecords.get(m).dates;

                                for (int i = 0; i < dayStyles.size(); i++) {

                                    credential = new Credentials();

                                    // Cached dates are copies of the server's yyyy-MM-dd strings
                                    // and are converted again on every load.
                                    credential.setSchoolCode(convertDate(dayStyles.get(i).date));
                                    credential.setGarnedorId(dayStyles.get(i).status);

                                    credentials.add(credential);
                                }

                                SelectionState selectionState = new SelectionState();
                                selectionState.setPosition(Integer.parseInt(fetchedRecords.get(m).month));
                                selectionState.select(Integer.parseInt(fetchedRecords.get(m).year));
                                selectionState.setItems(credentials);

                                monthData.add(selectionState);
                            }

                            markMonth(monthData, currentMonth);
                        }else {

                            markMonth(monthData, currentMonth);

                            if(stat == 1){
                                apiStatus.isEmpty();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Turns yyyy-MM-dd into dd-MM-yyyy, the form applyAttendanceColors parses; input that does not
     * parse is logged and null is returned.
     */
    public String convertDate(String dateInStr) {
        // These formatters use the default locale, unlike the English-locale formatter used when
        // the result is parsed back.
        SimpleDateFormat formatFrom = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat formatTo = new SimpleDateFormat("dd-MM-yyyy");
        String dateStr = null;

        try {
            Date date = formatFrom.parse(dateInStr);
            dateStr = formatTo.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateStr;
    }


    /**
     * The fragment is removed on pause and a new one is built on resume, so calendar state such as
     * the shown month is not carried across.
     */
    @Override
    protected void onPause() {
        super.onPause();
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        t.remove(calendarFragment);
        t.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Built fresh each time, with the current month and year as its starting page.
        calendarFragment = new CaldroidFragment();
        Bundle args = new Bundle();
        Calendar cal = Calendar.getInstance();

        // Calendar.MONTH counts from 0, so adding 1 gives the 1-to-12 numbers used by the
        // attendance data; March gives 2 + 1 = 3.
        currentMonth = cal.get(Calendar.MONTH)+1;


        // The same 1-based month is passed to Caldroid.
        args.putInt("month", cal.get(Calendar.MONTH) + 1);
        args.putInt("year", cal.get(Calendar.YEAR));
        args.putBoolean("enableSwipe", true);
        args.putBoolean("squareTextViewCell", true);

        calendarFragment.setArguments(args);

        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        t.replace(R.id.calendar, calendarFragment);
        t.commit();
        // commit only schedules the transaction, so the listener is attached before the fragment's
        // views exist.
        calendarFragment.setCaldroidListener(calendarListener);

        // Emptied so onChangeMonth finds no stale days before the fetch finishes.
        monthData = new ArrayList<>();

        // The Room instance is obtained before fetchAttendance because every data path reads from
        // the database.
        database = AppDatabaseRoom.getInstance(getApplicationContext());

        // Runs on every resume, so returning to the screen reloads from the cache and, when
        // online, from the network.
        fetchAttendance();


    }


}
