/*
 * Lets a teacher mark one day's attendance for a single class division and send it to the school
 * server. The visible roster lives in studentList, which backs the RecyclerView adapter. Each load
 * first shows rows cached in the Room database, then replaces them with the server's list, which
 * is written back to the cache. The selected day is kept in the companion's currentDate, and
 * loadGeneration plus a captured date let late results for an older load be dropped. Confirm
 * tallies the status codes into a summary dialog; Save posts the roster, then a count request,
 * re-caches the rows and opens the details screen.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.attendance

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.api.ApiClient
import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.InternetChecker
import com.garnedor.intellinectsschool.intellitestschool.SchoolConfig
import com.garnedor.intellinectsschool.intellitestschool.common.AppConstants
import com.garnedor.intellinectsschool.intellitestschool.teacher.attendance.library.WeekCalendar
import com.garnedor.intellinectsschool.intellitestschool.teacher.attendance.library.listener.OnDateClickListener
import com.garnedor.intellinectsschool.intellitestschool.utils.room.AppDatabaseRoom
import com.garnedor.intellinectsschool.intellitestschool.utils.room.AppExecutors
import org.joda.time.DateTime
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
class AttendanceNewStudentActivity : AppCompatActivity() {
    /**
     * Request values read from shared preferences in onCreate, set to an empty string when a key
     * is missing; they are also key columns for cached rows.
     */
    private var school_codes: String? = null
    private var academic_years: String? = null
    /**
     * Class identifiers taken from the launching intent's extras; each stays null if its extra is
     * absent.
     */
    private var class_id: String? = null
    private var str_classDivisionId: String? = null
    lateinit var sharedPreferences: SharedPreferences
    private var authToken: String? = null
    /**
     * Rebuilt around studentList on each date change and after each server load;
     * notifyDataSetChanged calls go through this field, so they reach the adapter currently
     * attached to the list.
     */
    lateinit var studentAdapter: StudentAttendanceAdapter
    /**
     * Backing list of the visible roster and the source for both the Confirm tally and the save
     * payload. Some paths clear it in place and others assign a new list; a new list needs a new
     * adapter, which is why each reassignment is followed by one.
     */
    var studentList: ArrayList<StudentAttendance> = ArrayList()
    private var str_class: String? = null
    private var classAliase: String? = null
    private var class_group_id: String? = null
    private lateinit var tv_attendanceMonth: TextView
    lateinit var weekCalendar: WeekCalendar
    /**
     * Set from the save reply's success flag; a 200 reply with no body leaves it at its previous
     * value, which starts as false.
     */
    private var success_value: Boolean? = false
    var appDatabaseRoom: AppDatabaseRoom? = null
    /**
     * Rows read from the cache by LoadAttendanceTask, held here so LoadAttendanceUiUpdater can
     * copy them into studentList; emptied before each read and after a successful save.
     */
    var attendanceDataRoomList: ArrayList<StudentAttendance> = ArrayList()
    /**
     * Current user's id and role from shared preferences; both go into every request, and the id
     * is also a cache key column.
     */
    internal var str_garnedorId: String = ""
    internal var str_employee_role: String = ""
    private var class_group_name: String? = null
    /**
     * Load counter. getOfflineData and each accepted server reply increase it, and a cache read
     * applies its rows only if the counter still equals the value it captured. Example: onCreate's
     * getOfflineData(true) makes it 1 and queues a read holding 1; if the server reply arrives
     * first it becomes 2, so the later cache result is discarded instead of overwriting the server
     * list.
     */
    private var loadGeneration = 0

    /**
     * Builds the list and calendar, reads class and user data, starts the first load and wires the
     * Confirm flow. currentDate is set to today here, before anything reads it, since reading the
     * lateinit property earlier would throw.
     */
    @SuppressLint("NewApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_attendance_new_student)

        val backButton = findViewById<ImageView>(R.id.backButton)
        backButton.setOnClickListener { finish() }


        val rvStudentList = findViewById<RecyclerView>(R.id.rvStudentList)
        rvStudentList.isNestedScrollingEnabled = false

        val calendar = Calendar.getInstance()
        val currentDateTime = calendar.time
        // Locale.US keeps the yyyy-MM-dd digits ASCII, matching the ISO form that
        // LocalDate.toString produces in the click handler, so both parse with format1.
        val format1 = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val format2 = SimpleDateFormat("MMMM-yyyy")
        currentDate = format1.format(currentDateTime)
        studentList = ArrayList()
        val rvStudent = findViewById<RecyclerView>(R.id.rvStudentList)
        rvStudent.setLayoutManager(LinearLayoutManager(this))
        val rvStudent1 = findViewById<RecyclerView>(R.id.rvStudentList)
        // The adapter wraps studentList itself, so later clear and add calls on that list appear
        // once notifyDataSetChanged is called.
        studentAdapter = StudentAttendanceAdapter(studentList, this, rvStudent1)
        val rvStudent2 = findViewById<RecyclerView>(R.id.rvStudentList)
        rvStudent2.adapter = studentAdapter
        // Database handle for the attendance cache; every DAO call in this class is made from the
        // diskIO executor, never on the main thread.
        appDatabaseRoom = AppDatabaseRoom.getInstance(applicationContext)


        // Today is formatted and parsed back, so cString is today at midnight and a clicked day
        // counts as future only if it falls after that. Example: clicking today parses to the same
        // instant, after() is false and the roster loads; clicking tomorrow gives true and shows
        // the error.
        val myFormat1 = "yyyy-MM-dd"
        val sdformat1 = SimpleDateFormat(myFormat1, Locale.US)
        val cDate = sdformat1.format(Date())
        val cString: Date = sdformat1.parse(cDate)

        weekCalendar = findViewById(R.id.weekCalendar)
        weekCalendar.reset()
        weekCalendar.setOnDateClickListener(object : OnDateClickListener {
            override fun onDateClick(dateTime: DateTime) {
                // currentDate changes first, so replies and cache reads that captured the earlier
                // day fail their date checks and are ignored.
                currentDate = ""
                currentDate = dateTime.toLocalDate().toString()

                val f_date = format1.parse(currentDate)
                weekCalendar.setSelectedDate(dateTime)

                if (f_date.after(cString)) {
                    // A reply still due for the earlier day is dropped and no longer hides the
                    // progress bar, so it is hidden here.
                    findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                    // Clears the roster with a fresh list and adapter and shows the error text; no
                    // request or cache read is made for a future date.
                    studentList = ArrayList()
                    val rvStudent = findViewById<RecyclerView>(R.id.rvStudentList)
                    studentAdapter = StudentAttendanceAdapter(
                        studentList,
                        this@AttendanceNewStudentActivity,
                        rvStudent
                    )
                    val rvStudent1 = findViewById<RecyclerView>(R.id.rvStudentList)
                    rvStudent1!!.setAdapter(studentAdapter)
                    studentAdapter.notifyDataSetChanged()
                    val btnConfirm = findViewById<Button>(R.id.btnConfirm)
                    btnConfirm!!.setVisibility(View.GONE)
                    val tvError = findViewById<TextView>(R.id.tvError)
                    tvError!!.setVisibility(View.VISIBLE)
                    val tvError1 = findViewById<TextView>(R.id.tvError)
                    tvError1!!.setText("Sorry! You can't enter the attendance for future date.")
                } else {
                    // Today or a past day: empties the roster at once, makes the list visible and
                    // reloads, which shows cached rows first and then the server's.
                    studentList = ArrayList()
                    val rvStudent = findViewById<RecyclerView>(R.id.rvStudentList)
                    studentAdapter = StudentAttendanceAdapter(
                        studentList,
                        this@AttendanceNewStudentActivity,
                        rvStudent
                    )
                    val rvStudent1 = findViewById<RecyclerView>(R.id.rvStudentList)
                    rvStudent1!!.setAdapter(studentAdapter)
                    studentAdapter.notifyDataSetChanged()
                    val statusLayout1 = findViewById<ViewGroup>(R.id.rvStudentList)
                    statusLayout1.setVisibility(View.VISIBLE)
                    getAttendanceHomeworkWS()
                }
            }
        })

        // Missing extras leave the class fields null, and the request builders turn null into the
        // text null through string concatenation.
        val intent = intent
        val extras = intent.extras
        if (extras != null) {
            class_id = extras.getString("classId")
            str_classDivisionId = extras.getString("classDivisionId")
            str_class = extras.getString("class")
            classAliase = extras.getString("classAliase")
            class_group_id = extras.getString(AppConstants.classGroupIdKey)
            class_group_name = extras.getString(AppConstants.classGroupNameKey)
        }
        // getString returns the empty default for a missing key, so the !! on the id and role
        // holds when those keys are absent.
        sharedPreferences =
            getSharedPreferences(SchoolConfig.appName, MODE_PRIVATE)
        authToken = sharedPreferences.getString(AppConstants.tokenKey, "")
        academic_years =
            sharedPreferences.getString(AppConstants.academicYearsKey, "")
        school_codes = sharedPreferences.getString(AppConstants.schoolCodeKey, "")
        val sharedPreferences1 = getSharedPreferences(SchoolConfig.appName, MODE_PRIVATE)
        str_garnedorId = sharedPreferences1.getString(AppConstants.garnedorIdKey, "")!!
        str_employee_role = sharedPreferences1.getString(AppConstants.roleKey, "")!!
        val headerText = findViewById<TextView>(R.id.headerText)
        headerText!!.text = "Mark Attendance"
        // The first load runs only after extras and preferences are read, because it builds its
        // request from them.
        getAttendanceHomeworkWS()

        // Confirm does not save directly: it summarises the roster in a dialog, and only that
        // dialog's Save button calls saveAttendance.
        val btnConfirm = findViewById<Button>(R.id.btnConfirm)
        btnConfirm.setOnClickListener(View.OnClickListener {
            val absentName = StringBuffer()
            var presentCount = 0
            var absentCount = 0
            var halfDayCount = 0
            var sickLeaveCount = 0
            var otherCount = 0
            var extracurriculumCount = 0
            // Tallies each status code. Codes other than A, HD, S, O, P and E, including null,
            // fall into no count, so the totals can add up to less than the roster size. Example:
            // codes A, P, HD, A give Present 1, Absent 2, Half Day 1.
            for (i in studentList.indices) {
                if (studentList[i].attendance.equals("A")) {
                    absentCount++
                    if (absentName.length > 0) {
                        absentName.append(",")
                    }
                    absentName.append(studentList[i].name)
                } else if (studentList[i].attendance.equals("HD")) {
                    halfDayCount++
                } else if (studentList[i].attendance.equals("S")) {
                    sickLeaveCount++
                } else if (studentList[i].attendance.equals("O")) {
                    otherCount++
                } else if (studentList[i].attendance.equals("P")) {
                    presentCount++
                } else if (studentList[i].attendance.equals("E")) {
                    extracurriculumCount++
                }
            }
            val inattendence = AlertDialog.Builder(this@AttendanceNewStudentActivity)
            val view = layoutInflater.inflate(R.layout.alert_attendance_confirm, null)
            inattendence.setView(view)
            val tvPresent = view.findViewById<TextView>(R.id.tv_present)
            val tvAbsent = view.findViewById<TextView>(R.id.tv_absent)
            val tvAbsentName = view.findViewById<TextView>(R.id.tv_absent_name)
            val tvHalfDay = view.findViewById<TextView>(R.id.tv_half_day)
            val tvSickLeave = view.findViewById<TextView>(R.id.tv_sick_leave)
            val tvExtraCurriculum = view.findViewById<TextView>(R.id.tv_extra_curriculum)
            val tvOcasional = view.findViewById<TextView>(R.id.tv_other)
            val btnCancel = view.findViewById<Button>(R.id.btn_cancel)
            val btnSave = view.findViewById<Button>(R.id.btn_save)
            tvPresent.setText("Present : $presentCount")
            tvAbsent.setText("Absent : $absentCount")
            tvAbsentName.setText("Absent Name : $absentName")
            tvHalfDay.setText("Half Day : $halfDayCount")
            tvOcasional.setText("Other : $otherCount")
            tvSickLeave.setText("Sick Leave : $sickLeaveCount")
            tvExtraCurriculum.setText("Extra Curriculum : $extracurriculumCount")
            // Created before the button listeners are set; both listeners close it through this
            // captured reference.
            val alertDialog = inattendence.create()
            alertDialog.show()
            btnCancel.setOnClickListener(CancelDialogListener(alertDialog))
            // Dismisses first, so the summary is gone while the save request runs.
            btnSave.setOnClickListener {
                alertDialog.dismiss()
                saveAttendance()
            }
        })
    }

    /**
     * Loads the roster for currentDate. Online, it first shows cached rows with the spinner kept
     * up, then sends the request and lets the reply replace them; offline, it shows only the cache
     * and a no-internet dialog.
     */
    private fun getAttendanceHomeworkWS() {
        if (InternetChecker.isOnline(applicationContext)) {
            // Form fields shared with saveAttendance, which sends the same keys plus the
            // attendance array.
            val map = HashMap<String, String>()
            map["platform"] = "mobile"
            map["type"] = "daily"
            map["schoolcode"] = "" + school_codes
            map["token"] = "" + authToken
            map["academicYear"] = "" + academic_years
            map["classDivisionId"] = "" + str_classDivisionId
            map["classgroupId"] = "" + class_group_id
            map["classgroupName"] = "" + class_group_name
            map["classId"] = "" + class_id
            map["className"] = "" + str_class
            map["classAliase"] = "" + classAliase
            map["date"] = currentDate
            map["garnedorId"] = str_garnedorId
            map["role"] = str_employee_role
            // Clears the roster and starts a cache read before the request, so saved rows can
            // appear while the server is slow; showProgress true keeps the spinner up if the cache
            // is empty.
            getOfflineData(true)
            // Captured so the reply can tell whether another day was picked while it was in
            // flight.
            val requestDate = currentDate

            val apiInterface = ApiClient.getSchoolApi()
            apiInterface!!.getAttendanceListing(map).enqueue(object : Callback<AttendanceResponse2?> {
                override fun onResponse(
                    call: Call<AttendanceResponse2?>,
                    response: Response<AttendanceResponse2?>
                ) {
                    // A reply for a day no longer selected changes nothing, not even
                    // loadGeneration, so the newer load's own cache read still applies.
                    if (requestDate != currentDate) return
                    // Invalidates the cache read queued above; without this, a slower cache result
                    // could replace the server list with older rows.
                    loadGeneration++
                    studentList.clear()
                    val progressBar = findViewById<ProgressBar>(R.id.progressBar)
                    progressBar.visibility = View.GONE
                    // Retrofit gives a null body for non-2xx replies, and that case falls back to
                    // the cache below.
                    val notificationResponse = response.body()
                    if (notificationResponse != null) {
                        if (notificationResponse.success) {
                            // The !! requires data to be present whenever success is true.
                            val data = notificationResponse.data!!
                            val studentData = data.attendance
                            if (studentData != null && !studentData.isEmpty()) {
                                val btnConfirm = findViewById<Button>(R.id.btnConfirm)
                                btnConfirm.visibility = View.VISIBLE
                                // Old cached rows for this class and day are deleted, queued ahead
                                // of the inserts below; the eight key values match those
                                // LoadAttendanceTask queries by.
                                AppExecutors.getInstance().diskIO.execute(Runnable {
                                    appDatabaseRoom!!.teacherAttendanceDao.deleteAttendanceRecords(
                                        school_codes,
                                        str_garnedorId,
                                        str_classDivisionId,
                                        currentDate,
                                        class_id,
                                        class_group_id,
                                        academic_years,
                                        classAliase
                                    )
                                })
                                attendanceDataRoomList = ArrayList()
                                studentList.clear()
                                for (i in studentData.indices) {
                                    studentList.add(studentData[i])
                                }
                                // Each row is copied with the current class keys and currentDate
                                // so a later offline load for the same class and day finds it;
                                // rollNo is stored as text.
                                for (i in studentList.indices) {
                                    val studentAttendanceShow = studentList[i]
                                    val modelTest = StudentAttendance(
                                        studentAttendanceShow.intellinectId,
                                        studentAttendanceShow.rollNo.toString(),
                                        studentAttendanceShow.name,
                                        studentAttendanceShow.attendance,
                                        studentAttendanceShow.studentPhoto,
                                        school_codes,
                                        str_garnedorId,
                                        str_classDivisionId,
                                        currentDate,
                                        class_id,
                                        class_group_id,
                                        academic_years,
                                        classAliase
                                    )
                                    AppExecutors.getInstance().diskIO.execute(Runnable { appDatabaseRoom!!.teacherAttendanceDao.insertAttendance(modelTest) })
                                }

                                val btnConfirm1 = findViewById<Button>(R.id.btnConfirm)
                                btnConfirm1.visibility = View.VISIBLE
                                val tvError = findViewById<TextView>(R.id.tvError)
                                tvError.visibility = View.GONE
                                val rvStudent = findViewById<RecyclerView>(R.id.rvStudentList)
                                // A new adapter around the refilled list replaces the one created
                                // on the last date change.
                                studentAdapter = StudentAttendanceAdapter(
                                    studentList,
                                    this@AttendanceNewStudentActivity,
                                    rvStudent
                                )
                                val rvStudent1 = findViewById<RecyclerView>(R.id.rvStudentList)
                                rvStudent1.adapter = studentAdapter
                            } else {
                                // Success with an empty or missing attendance list shows the empty
                                // message rather than cached rows.
                                val btnConfirm1 = findViewById<Button>(R.id.btnConfirm)
                                btnConfirm1.visibility = View.GONE
                                val tvError = findViewById<TextView>(R.id.tvError)
                                tvError.visibility = View.VISIBLE
                                tvError.text = "No student available"
                            }
                        } else {
                            // The server's own message is shown and the roster stays empty; the
                            // cache is not consulted here.
                            val btnConfirm1 = findViewById<Button>(R.id.btnConfirm)
                            btnConfirm1.visibility = View.GONE
                            val tvError = findViewById<TextView>(R.id.tvError)
                            tvError.visibility = View.VISIBLE
                            val tvError1 = findViewById<TextView>(R.id.tvError)
                            tvError1.text = notificationResponse.message
                            studentList.clear()
                        }
                        // Runs for all three non-null outcomes so the list reflects the cleared or
                        // refilled roster.
                        studentAdapter.notifyDataSetChanged()
                    } else {
                        // Null body: the roster is rebuilt from the cache, this time with
                        // showProgress false so an empty cache shows the empty message.
                        studentList.clear()
                        val btnConfirm = findViewById<Button>(R.id.btnConfirm)
                        btnConfirm.visibility = View.GONE
                        studentAdapter.notifyDataSetChanged()
                        getOfflineData(false)
                    }
                }

                // Network failure takes the same cache fallback as a null body, behind the same
                // date check.
                override fun onFailure(call: Call<AttendanceResponse2?>, t: Throwable) {
                    if (requestDate != currentDate) return
                    val progressBar = findViewById<ProgressBar>(R.id.progressBar)
                    progressBar.visibility = View.GONE
                    getOfflineData(false)
                }
            })
        } else {
            // Offline: the cache read uses showProgress false, so an empty cache shows No student
            // available instead of a spinner.
            getOfflineData(false)
            val progressBar = findViewById<ProgressBar>(R.id.progressBar)
            progressBar.visibility = View.GONE
            // Showing a dialog for a finishing activity can raise a window token error, so it is
            // skipped then.
            if (!isFinishing) {
                AlertDialog.Builder(this)
                    .setTitle(R.string.app_name)
                    .setMessage(getString(R.string.no_internet))
                    .setPositiveButton("OK", DismissDialogListener)
                    .setIcon(
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.ic_logo,
                            null
                        )
                    )
                    .show()
            }
        }
    }

    /**
     * Stateless listener shared by every no-internet dialog; its only action is to dismiss.
     */
    private object DismissDialogListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    /**
     * Resets the roster and hides Confirm at once, bumps loadGeneration so any earlier queued read
     * is ignored, then reads the cache for the current day on the diskIO executor.
     */
    private fun getOfflineData(showProgress: Boolean) {
        val btnConfirm = findViewById<Button>(R.id.btnConfirm)
        btnConfirm.visibility = View.GONE
        studentList.clear()
        studentAdapter.notifyDataSetChanged()
        attendanceDataRoomList = ArrayList()
        loadGeneration++
        AppExecutors.getInstance().diskIO.execute(LoadAttendanceTask(showProgress))
    }

    /**
     * Reads cached rows off the main thread and hands them to the UI thread. generation and date
     * are captured when the task is constructed in getOfflineData, right after loadGeneration is
     * increased.
     */
    private inner class LoadAttendanceTask(private val showProgress: Boolean) :
        Runnable {
        private val generation = loadGeneration
        private val date = currentDate
        override fun run() {
            // Query keyed by the same eight values the server handler and saveAttendance use when
            // writing rows; the result is cast to ArrayList, so the DAO must return one.
            val records = appDatabaseRoom!!.teacherAttendanceDao.getAttendanceRecords(
                school_codes,
                str_garnedorId,
                str_classDivisionId,
                date,
                class_id,
                class_group_id,
                academic_years,
                classAliase
            ) as ArrayList<StudentAttendance>
            // UI state is touched only on the main thread, and the check compares against the
            // counter and day as they stand at delivery, not at query time.
            this@AttendanceNewStudentActivity.runOnUiThread {
                if (generation == loadGeneration && date == currentDate) {
                    attendanceDataRoomList = records
                    LoadAttendanceUiUpdater().run()
                }
            }
        }

        /**
         * Runs on the main thread, called directly from LoadAttendanceTask; appends cached rows to
         * studentList or, with none, shows the empty or waiting state.
         */
        private inner class LoadAttendanceUiUpdater : Runnable {
            override fun run() {
                // Rows are appended rather than replacing studentList; getOfflineData cleared it
                // just before the read, and the generation check lets only the latest read add to
                // it.
                if (attendanceDataRoomList.size > 0) {
                    for (i in attendanceDataRoomList.indices) {
                        val studentFilterList = attendanceDataRoomList[i]
                        // Most fields in the copy below are read with !!; attendance and group id
                        // may be null. The photo is the only column given a fallback, so each other
                        // stored column must be non-null or this throws.
                        if (studentFilterList.studentPhoto.isNullOrEmpty()) {
                            studentFilterList.studentPhoto = ""
                        }
                        val filterList = StudentAttendance(
                            studentFilterList.intellinectId!!,
                            studentFilterList.rollNo!!,
                            studentFilterList.name!!,
                            studentFilterList.attendance,
                            studentFilterList.studentPhoto!!,
                            studentFilterList.schoolCode!!,
                            studentFilterList.currentUserGarnedorId!!,
                            studentFilterList.classDivisionId!!,
                            studentFilterList.currentDate!!,
                            studentFilterList.classId!!,
                            studentFilterList.classGroupId,
                            studentFilterList.academicYear!!,
                            studentFilterList.classAliase!!
                        )
                        studentList.add(filterList)
                    }
                    val btnConfirm = findViewById<Button>(R.id.btnConfirm)
                    btnConfirm.visibility = View.VISIBLE
                    val tvError = findViewById<TextView>(R.id.tvError)
                    tvError.visibility = View.GONE
                } else {
                    // No cached rows: with showProgress false the result is final, so the empty
                    // message shows; with true the server request is still pending, so the spinner
                    // stays and its reply decides what shows.
                    if (!showProgress) {
                        val btnConfirm = findViewById<Button>(R.id.btnConfirm)
                        btnConfirm.visibility = View.GONE
                        val tvError = findViewById<TextView>(R.id.tvError)
                        tvError.visibility = View.VISIBLE
                        val tvError1 = findViewById<TextView>(R.id.tvError)
                        tvError1.text = "No student available"
                        studentList.clear()
                    } else {
                        val progressBar = findViewById<ProgressBar>(R.id.progressBar)
                        progressBar!!.visibility = View.VISIBLE
                        val tvError = findViewById<TextView>(R.id.tvError)
                        tvError.visibility = View.GONE
                    }
                }
                // Runs on every path so the adapter picks up the appended, cleared or unchanged
                // list.
                studentAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Sends the whole roster for currentDate. On a 200 reply with the success flag set it rewrites
     * the cache for this class and day, sends the count request and moves to the details screen;
     * otherwise it only shows a message.
     */
    private fun saveAttendance() {
        // Each student becomes an object with keys intellinectid, rollNo, name and attendance, in
        // roster order; the array is sent as one string field.
        val jsonAttendnaceData = JSONArray()
        for (i in studentList.indices) {
            val jsonData = JSONObject()
            jsonData.put("intellinectid", studentList[i].intellinectId)
            jsonData.put("rollNo", studentList[i].rollNo)
            jsonData.put("name", studentList[i].name)
            jsonData.put("attendance", studentList[i].attendance)
            println("save_data_attendance:" + studentList[i].attendance)
            jsonAttendnaceData.put(jsonData)
        }
        val map = HashMap<String, String>()
        map["platform"] = "mobile"
        map["schoolcode"] = "" + school_codes
        map["token"] = "" + authToken
        map["academicYear"] = "" + academic_years
        map["type"] = "daily"
        map["classDivisionId"] = "" + str_classDivisionId
        map["classgroupId"] = "" + class_group_id
        map["classgroupName"] = "" + class_group_name
        map["classId"] = "" + class_id
        map["className"] = "" + str_class
        map["classAliase"] = "" + classAliase
        map["date"] = currentDate
        map["attendance"] = jsonAttendnaceData.toString()
        map["garnedorId"] = str_garnedorId
        map["role"] = str_employee_role
        println("save_attendance:$jsonAttendnaceData")
        // Connectivity is checked after the payload is built; offline, nothing is sent and the
        // roster stays on screen.
        if (InternetChecker.isOnline(applicationContext)) {
            val progressBar = findViewById<ProgressBar>(R.id.progressBar)
            progressBar.visibility = View.VISIBLE
            val apiInterface = ApiClient.getUpdateApi()
            apiInterface!!.addUpdateAttendance(map).enqueue(object : Callback<AttendanceResponse?> {
                override fun onResponse(call: Call<AttendanceResponse?>, response: Response<AttendanceResponse?>) {
                    val notificationResponse: AttendanceResponse? = response.body()
                    val progressBar = findViewById<ProgressBar>(R.id.progressBar)
                    progressBar.visibility = View.GONE
                    val code = response.code()
                    // Only HTTP 200 counts; any other code, even another 2xx, goes to the failure
                    // toast.
                    if (code == 200) {
                        // A 200 reply without a body sets no message and leaves success_value as
                        // it was.
                        if (notificationResponse != null) {
                            if (notificationResponse.isSuccess) {
                                Toast.makeText(
                                    applicationContext,
                                    notificationResponse.message,
                                    Toast.LENGTH_SHORT
                                ).show()
                                success_value = true
                            } else {
                                success_value = false
                                Toast.makeText(
                                    applicationContext,
                                    notificationResponse.message,
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                        if (success_value!!) {
                            // Cached rows for this class and day are replaced by the roster just
                            // saved, so an offline reopen shows the submitted statuses.
                            AppExecutors.getInstance().diskIO.execute(Runnable {
                                appDatabaseRoom!!.teacherAttendanceDao.deleteAttendanceRecords(
                                    school_codes,
                                    str_garnedorId,
                                    str_classDivisionId,
                                    currentDate,
                                    class_id,
                                    class_group_id,
                                    academic_years,
                                    classAliase
                                )
                            })
                            attendanceDataRoomList = ArrayList()
                            // Gets the same map, so the count request carries the same fields
                            // including the attendance array; it runs on its own and does not hold
                            // up navigation.
                            afterSaveAttendance(success_value!!, map)
                            for (i in studentList.indices) {
                                val studentAttendanceShow = studentList[i]
                                val modelTest = StudentAttendance(
                                    studentAttendanceShow.intellinectId,
                                    studentAttendanceShow.rollNo.toString(),
                                    studentAttendanceShow.name,
                                    studentAttendanceShow.attendance,
                                    studentAttendanceShow.studentPhoto,
                                    school_codes,
                                    str_garnedorId,
                                    str_classDivisionId,
                                    currentDate,
                                    class_id,
                                    class_group_id,
                                    academic_years,
                                    classAliase
                                )
                                AppExecutors.getInstance().diskIO.execute(Runnable { appDatabaseRoom!!.teacherAttendanceDao.insertAttendance(modelTest) })
                            }

                            // The saved roster goes to the details screen under studentList1
                            // inside the studentList2 bundle, with the date and division id; this
                            // screen then closes.
                            val bundle = Bundle()
                            val intent = Intent(
                                this@AttendanceNewStudentActivity,
                                AttendanceStudDetailsListActivity::class.java
                            )
                            bundle.putSerializable(
                                "studentList1",
                                studentList
                            )
                            intent.putExtra("studentList2", bundle)
                            intent.putExtra("currentDate", currentDate)
                            intent.putExtra("classDivisionId", str_classDivisionId)
                            startActivity(intent)
                            finish()
                        }
                    } else {
                        // Non-200 reply: only a failure toast shows, and the cache and roster are
                        // left as they were.
                        val progressBar = findViewById<ProgressBar>(R.id.progressBar)
                        progressBar.visibility = View.GONE
                        Toast.makeText(
                            applicationContext,
                            "Failed to save attendance",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                // Transport failure shows two toasts, the raw message and an uppercased copy
                // joined to the retry text; nothing is cached.
                override fun onFailure(call: Call<AttendanceResponse?>, t: Throwable) {
                    Toast.makeText(applicationContext, t.message, Toast.LENGTH_SHORT).show()
                    val progressBar = findViewById<ProgressBar>(R.id.progressBar)
                    progressBar.visibility = View.GONE
                    Toast.makeText(
                        this@AttendanceNewStudentActivity,
                        t.message.toString().uppercase(Locale.getDefault()) + ", " + getString(R.string.msg_trycatch),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
        } else {
            val progressBar = findViewById<ProgressBar>(R.id.progressBar)
            progressBar.visibility = View.GONE
            Toast.makeText(this, resources.getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Posts the save map to the count endpoint. A 200 reply is only logged; other codes, failures,
     * a false flag and no connection each produce a toast.
     */
    fun afterSaveAttendance(
        success: Boolean,
        map: HashMap<String, String>
    ) {
        if (InternetChecker.isOnline(applicationContext)) {
            if (success) {
                val apiInterface = ApiClient.getUpdateApi()
                apiInterface!!.addUpdateMonthlyTermlyCount(map).enqueue(object : Callback<AttendanceResponse?> {
                    override fun onResponse(call: Call<AttendanceResponse?>, response: Response<AttendanceResponse?>) {
                        val code = response.code()
                        if (code == 200) {
                            Log.d("TAG", "Monthly count success")
                        } else {
                            Toast.makeText(
                                applicationContext,
                                "Failed to save attendance",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }

                    override fun onFailure(call: Call<AttendanceResponse?>, t: Throwable) {
                        Log.d("TAG", "Monthly count failure" + t.message)
                        Toast.makeText(
                            this@AttendanceNewStudentActivity,
                            t.message.toString().uppercase(Locale.getDefault()) + ", " + getString(R.string.msg_trycatch),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                })
            } else {
                Toast.makeText(
                    applicationContext,
                    "Failed to save attendance",
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            Toast.makeText(this, resources.getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Dismisses the summary dialog it was built with; attached to Cancel.
     */
    private class CancelDialogListener(private val dialog: AlertDialog) :
        View.OnClickListener {
        override fun onClick(v: View) {
            dialog.dismiss()
        }
    }

    /**
     * Shared by every instance of this activity rather than held per instance; it holds the
     * selected day in yyyy-MM-dd form for the loaders, the save request and the cache keys.
     */
    companion object {
        lateinit var currentDate: String
    }
}
