/*
 * Shows the class divisions of one class group for attendance, drawing first on a Room cache and
 * then on the server. onCreate reads the group from the intent and the user from the session,
 * builds the adapter, then calls loadClassDivisions. When online, a cache read (OfflineLoadTask,
 * then OfflineLoadUiTask on the UI thread) fills the list while a Retrofit request runs.
 * ClassListCallback then replaces the cached rows with the server's divisions and rebinds the
 * list. When offline, after a failure or with an empty response body, only the cache is read and
 * an error text appears if it is empty. The lists, the adapter and the session-derived fields are
 * shared activity state, read by both the background tasks and the UI-thread callbacks.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.attendance

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.InternetChecker
import com.garnedor.intellinectsschool.intellitestschool.binding.ActivityClassListbyClassGroupBinding
import com.garnedor.intellinectsschool.intellitestschool.common.AppConstants
import com.garnedor.intellinectsschool.intellitestschool.common.SessionManager
import com.garnedor.intellinectsschool.intellitestschool.teacher.attendance.viewmodel.AttendanceViewModel
import com.garnedor.intellinectsschool.intellitestschool.utils.room.AppDatabaseRoom
import com.garnedor.intellinectsschool.intellitestschool.utils.room.AppExecutors
import app.network.api.ApiClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ClassListbyClassGroupActivity : AppCompatActivity() {
    private var session: SessionManager? = null
    private var activityClassListbyClassGroupBinding: ActivityClassListbyClassGroupBinding? = null
    /**
     * Set in onCreate before any load starts; the background tasks read it, so it must be assigned
     * before getOfflineData runs.
     */
    lateinit var school_code: String
    private var adapter: ClassListAdapter? = null
    private var classGroupName: String? = null
    private var classGroupId: String? = null
    /**
     * academicYear, str_garnedorId and str_employee_role come from the session and, with
     * school_code and classGroupId, form the key for cache reads, deletes and inserts.
     */
    var academicYear: String = ""
    internal var str_garnedorId: String = ""
    internal var str_employee_role: String = ""
    private var from: String? = null
    /**
     * Assigned once in onCreate; every task dereferences it with !!, so no task may run before
     * onCreate sets it.
     */
    var appDatabaseRoom: AppDatabaseRoom? = null
        private set
    /**
     * Written by OfflineLoadTask on the disk thread, then read by OfflineLoadUiTask on the UI
     * thread.
     */
    var offlineDivisions: ArrayList<DivisionAttendance> = ArrayList()
    /**
     * The adapter holds this list instance, so the cache path fills it in place; ClassListCallback
     * instead assigns a new list and must therefore build a new adapter.
     */
    var divisions = ArrayList<DivisionAttendance>()

    /**
     * Resets the cache buffer and reads on the disk executor. isOnline decides what an empty cache
     * means: keep the spinner while a server call is pending, or show the error text.
     */
    private fun getOfflineData(isOnline: Boolean) {
        offlineDivisions = ArrayList()
        AppExecutors.getInstance().diskIO().execute(OfflineLoadTask(this, isOnline))
    }

    fun BackToPrevious(view: View) {
        onBackPressed()
    }

    /**
     * Must run before any OfflineLoadUiTask, which calls adapter!!.notifyDataSetChanged().
     */
    fun setupRecyclerView() {
        adapter = ClassListAdapter(
            divisions,
            classGroupName,
            classGroupId,
            this@ClassListbyClassGroupActivity,
            from
        )
        val recyclerView = activityClassListbyClassGroupBinding?.rvClassList!!
        recyclerView.layoutManager = LinearLayoutManager(this@ClassListbyClassGroupActivity)
        recyclerView.adapter = adapter
        adapter!!.notifyDataSetChanged()
    }

    fun loadClassDivisions(
        token: String,
        schoolCode: String,
        isAcademicyear: String,
        classgroup: String,
        str_employee_role: String,
        str_garnedorId: String
    ) {
        val isOnline = InternetChecker.isOnline(this@ClassListbyClassGroupActivity)
        if (isOnline) {
            // Show cached divisions first while the server request is running
            getOfflineData(true)
            // This clear runs on the main thread before the posted cache result can be applied, so
            // the cached rows are not wiped by it.
            divisions.clear()
            // The classgroup argument is "id|name", as built in onCreate.
            val call: Call<ClassDetailsResponse?>? = ApiClient.getSchoolApi()?.getDivisionsByClassGroup(
                token,
                this.school_code,
                isAcademicyear,
                classgroup,
                str_employee_role,
                str_garnedorId
            )
            // Retrofit on Android runs enqueue callbacks on the main thread, which is why
            // ClassListCallback touches views directly.
            call!!.enqueue(ClassListCallback(this, str_garnedorId, str_employee_role, isAcademicyear))
        } else {
            AlertDialog.Builder(this@ClassListbyClassGroupActivity).setTitle(R.string.app_name)
                .setMessage(getString(R.string.no_internet)).setPositiveButton("OK", DismissDialogListener)
                .setIcon(ResourcesCompat.getDrawable(resources, com.garnedor.avmSchool.avmSchool.R.drawable.ic_logo, null))
                .show()
            // Offline: hide the spinner and read the cache with isOnline false, so an empty cache
            // shows the error text instead of waiting.
            val progressBar = findViewById<ProgressBar>(R.id.progressBar)
            progressBar.visibility = View.GONE
            getOfflineData(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_class_listby_class_group)
        activityClassListbyClassGroupBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_class_listby_class_group)
        val attendanceListViewModel =
            ViewModelProvider(this).get(AttendanceViewModel::class.java)
        val headerText = findViewById<TextView>(R.id.header_text)
        headerText.text = resources.getString(R.string.str_class_list)
        // from is passed unchanged to the adapter; the group id and name come from the extras
        // named in AppConstants.
        if (intent != null) {
            from = intent.getStringExtra("from")
            if (from.equals("Attendance") || from.equals("उपस्थिति")) {
            } else if (from.equals("हजेरी")) {
            }
            classGroupName = intent.getStringExtra(AppConstants.classGroupNameKey)
            classGroupId = intent.getStringExtra(AppConstants.classGroupIdKey)
        }
        session = SessionManager(this)
        val strToken = session?.token
        // toString() on a null session value gives the text "null", which then becomes part of the
        // cache key.
        academicYear = session?.academicYear.toString()
        school_code = session?.schoolCode.toString()
        str_garnedorId = session?.garnedorId.toString()
        str_employee_role = session?.employeeRole.toString()
        appDatabaseRoom = AppDatabaseRoom.getInstance(applicationContext)
        setupRecyclerView()
        // For example, id "5" and name "Primary" are sent as "5|Primary"; a missing id gives
        // "null|Primary".
        loadClassDivisions(
            strToken!!,
            school_code,
            academicYear,
            "$classGroupId|$classGroupName",
            str_employee_role,
            str_garnedorId
        )
    }

    // Reads the cached divisions of this class group from the local database
    class OfflineLoadTask(val activity: ClassListbyClassGroupActivity, val isOnline: Boolean) :
        Runnable {
        /**
         * Runs on the disk executor. The cast requires the DAO to return an ArrayList, or a
         * ClassCastException is thrown here.
         */
        override fun run() {
            activity.offlineDivisions = activity.appDatabaseRoom!!.classDivisionDao()
                .getClassDivisions(
                    activity.school_code,
                    activity.str_garnedorId,
                    activity.classGroupId,
                    activity.str_employee_role,
                    activity.academicYear
                ) as ArrayList<DivisionAttendance>
            // Views and the adapter may only be touched on the UI thread.
            activity.runOnUiThread(OfflineLoadUiTask(this))
        }
    }

    class OfflineLoadUiTask(private val task: OfflineLoadTask) : Runnable {
        override fun run() {
            val activity = task.activity
            // Each cached row is copied into a new DivisionAttendance and appended to the same
            // list the adapter already holds.
            if (activity.offlineDivisions.size > 0) {
                activity.divisions.clear()
                var i = 0
                val size = activity.offlineDivisions.size
                while (i < size) {
                    val tempClassDivision: DivisionAttendance = activity.offlineDivisions.get(i)
                    activity.divisions.add(
                        DivisionAttendance(
                            tempClassDivision.classId,
                            tempClassDivision.classDivisionId,
                            tempClassDivision.className,
                            tempClassDivision.classGroupId,
                            tempClassDivision.classGroupName,
                            tempClassDivision.classAliase,
                            tempClassDivision.schoolCode,
                            tempClassDivision.garnedorId,
                            tempClassDivision.currentClassGroupId,
                            tempClassDivision.employeeRoleId,
                            tempClassDivision.academicYear
                        )
                    )
                    i++
                }
            } else {
                if (task.isOnline) {
                    // Nothing cached yet: keep loading until the server answers
                    val progressBar = activity.findViewById<ProgressBar>(R.id.progressBar)
                    progressBar.visibility = View.VISIBLE
                    // Returning skips notifyDataSetChanged; ClassListCallback hides the spinner
                    // once the server answers.
                    return
                } else {
                    // Offline with nothing cached: show the message and empty the list before the
                    // final notify.
                    val tvError = activity.findViewById<TextView>(R.id.tvError)
                    tvError.visibility = View.VISIBLE
                    activity.divisions.clear()
                    val tvError2 = activity.findViewById<TextView>(R.id.tvError)
                    tvError2.text = "No class/division found"
                }
            }
            activity.adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Carries the user id, role and academic year used to tag and delete cache rows for this
     * request.
     */
    class ClassListCallback(
        val activity: ClassListbyClassGroupActivity,
        val garnedorId: String,
        val employeeRole: String,
        val academicYear: String?
    ) : Callback<ClassDetailsResponse?> {
        override fun onResponse(
            call: Call<ClassDetailsResponse?>,
            response: Response<ClassDetailsResponse?>
        ) {
            val progressBar = activity.findViewById<ProgressBar>(R.id.progressBar)
            progressBar.visibility = View.GONE
            val classDetailsResponse = response.body()
            if (classDetailsResponse != null) {
                activity.divisions.clear()
                // Only the first entry of getClassDetails() is read; a missing entry yields an
                // empty list.
                activity.divisions = (classDetailsResponse.getClassDetails()
                ?.firstOrNull()?.getDivisions() as ArrayList<DivisionAttendance>?) ?: ArrayList()
                // Only a non-empty server answer replaces the cache; an empty one leaves the
                // cached rows untouched.
                if (activity.divisions!!.size > 0) {
                    // Replace the cached divisions with the ones from the server
                    AppExecutors.getInstance().diskIO().execute(ClearClassDataTask(this))
                    activity.offlineDivisions = ArrayList()
                    var i = 0
                    val size = activity.divisions!!.size
                    while (i < size) {
                        val tempClassDivision: DivisionAttendance = activity.divisions!!.get(i)
                        // Each copy is tagged with school_code, garnedorId, classGroupId (as
                        // currentClassGroupId), employeeRole and academicYear, the same values
                        // getClassDivisions filters on, so the next cache read finds these rows.
                        val id = DivisionAttendance(
                            tempClassDivision.classId,
                            tempClassDivision.classDivisionId,
                            tempClassDivision.className,
                            tempClassDivision.classGroupId,
                            tempClassDivision.classGroupName,
                            tempClassDivision.classAliase,
                            activity.school_code,
                            garnedorId,
                            activity.classGroupId,
                            employeeRole,
                            academicYear
                        )
                        // One disk task is queued per division.
                        AppExecutors.getInstance().diskIO().execute(InsertDivisionTask(this, id))
                        i++
                    }
                    // A new adapter is needed because divisions now refers to a new list, while
                    // the old adapter still holds the previous one.
                    activity.adapter = ClassListAdapter(
                        activity.divisions!!,
                        activity.classGroupName,
                        activity.classGroupId,
                        activity,
                        activity.from
                    )
                    val recyclerView = activity.findViewById<RecyclerView>(R.id.rvClassList)
                    recyclerView.adapter = activity.adapter
                } else {
                    // The server returned no divisions: show the message over an empty list.
                    val tvError = activity.findViewById<TextView>(R.id.tvError)
                    tvError.visibility = View.VISIBLE
                    activity.divisions.clear()
                    val tvError2 = activity.findViewById<TextView>(R.id.tvError)
                    tvError2.text = "No class/division found"
                }
                activity.adapter!!.notifyDataSetChanged()
            } else {
                // Retrofit gives a null body for unsuccessful HTTP responses; fall back to the
                // cache with isOnline false so an empty cache shows the message instead of the
                // spinner.
                activity.getOfflineData(false)
            }
        }

        /**
         * Network or conversion error: hide the spinner and show whatever the cache holds.
         */
        override fun onFailure(call: Call<ClassDetailsResponse?>, t: Throwable) {
            t.printStackTrace()
            val progressBar = activity.findViewById<ProgressBar>(R.id.progressBar)
            progressBar.visibility = View.GONE
            activity.getOfflineData(false)
        }
    }

    /**
     * Deletes the cached rows of this class group for the user, role and academic year carried by
     * the callback.
     */
    class ClearClassDataTask(private val callback: ClassListCallback) : Runnable {
        override fun run() {
            val activity = callback.activity
            activity.appDatabaseRoom!!.classDivisionDao()
                .deleteClassDivisions(
                    activity.school_code,
                    callback.garnedorId,
                    activity.classGroupId,
                    callback.employeeRole,
                    callback.academicYear
                )
        }
    }

    /**
     * Stores one server division, already tagged with the cache key, in the local database.
     */
    class InsertDivisionTask(private val callback: ClassListCallback, private val division: DivisionAttendance) :
        Runnable {
        override fun run() {
            callback.activity.appDatabaseRoom!!.classDivisionDao()
                .insertClassDivision(division)
        }
    }

    /**
     * A single shared listener whose only action is to close the no-internet dialog.
     */
    internal object DismissDialogListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, whichButton: Int) {
            dialog.dismiss()
        }
    }
}
