/*
 * Shows the employee's class groups for attendance, loading them through the view model and
 * falling back to a local Room cache when the load fails. onCreate reads the session values, sets
 * up the binding, database and adapter, and then starts observing. observeClassGroups handles the
 * LOADING, SUCCESS and ERROR states. On success the fresh groups replace both the visible list and
 * the cached rows, which are keyed by school code, id, role and token. On error getOfflineData
 * reads those rows back on a disk thread and posts them to the main thread, so classGroups is the
 * list both paths refill for the adapter.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.attendance.view

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.binding.ClassGroupListBindingBase
import com.garnedor.intellinectsschool.intellitestschool.common.Resource
import com.garnedor.intellinectsschool.intellitestschool.common.SessionManager
import com.garnedor.intellinectsschool.intellitestschool.teacher.attendance.adapter.ClassGroupAdapter
import com.garnedor.intellinectsschool.intellitestschool.teacher.attendance.model.ClassListResponse
import com.garnedor.intellinectsschool.intellitestschool.teacher.attendance.viewmodel.AttendanceViewModel
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model.EmployeeGroup
import com.garnedor.intellinectsschool.intellitestschool.utils.room.AppDatabaseRoom
import com.garnedor.intellinectsschool.intellitestschool.utils.room.AppExecutors

class NewClassGroupAttendanceActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate and dereferenced with !! in observeClassGroups, so observing must only
     * start after onCreate has set it.
     */
    private var viewModel: AttendanceViewModel? = null
    var activityNewClassGroupAttendanceBinding: ClassGroupListBindingBase? = null
    private var accessToken: String? = null
    private var schoolCode: String? = null

    private var sessionManager: SessionManager? = null
    var adapter: ClassGroupAdapter? = null
    var appDatabaseRoom: AppDatabaseRoom? = null
    /**
     * Cleared and refilled in place by both the network and the cache paths, then handed to the
     * adapter through setup.
     */
    val classGroups: ArrayList<EmployeeGroup> = ArrayList()

    /**
     * Together with schoolCode and accessToken, these values form the key for cached rows. A
     * missing session value reaches these fields as the text "null" through toString().
     */
    internal var str_garnedorId = ""
    internal var str_employee_role: String = ""

    /**
     * Set from the "from" intent extra and passed unchanged to every adapter setup call.
     */
    var source = ""

    private fun observeClassGroups() {
        classGroups.clear()

        // The LiveData is tied to this activity's lifecycle, so the callback stops once the
        // activity is destroyed.
        viewModel!!.loadAttendance().observe(this, Observer { listResources ->
            when {
                listResources.status === Resource.Status.SUCCESS -> {
                    activityNewClassGroupAttendanceBinding?.progressBar!!.visibility = View.GONE
                    val response = listResources.data!!
                    // A successful response with an empty data list hides the progress bar but
                    // leaves the current list and the cache as they are.
                    if (response.success && response.data.size > 0) {
                        // Database writes run off the main thread, since Room rejects main-thread
                        // queries by default. The fresh groups replace the cached ones under the
                        // keys that getOfflineData reads.
                        AppExecutors.getInstance().diskIoExecutor().execute {
                            appDatabaseRoom!!.classGroupDao()
                                .deleteClassGroups(schoolCode, str_garnedorId, str_employee_role, accessToken)
                            for (group in response.data) appDatabaseRoom!!.classGroupDao()
                                .insertClassGroup(EmployeeGroup(group.classGroupId, group.classGroupName, group.isSelected, schoolCode, str_garnedorId, str_employee_role, accessToken))
                        }
                        // Any rows loaded earlier from the cache are dropped once live data has
                        // arrived.
                        offlineClassGroups=ArrayList()
                        classGroups.clear()
                        for (group in response.data) {
                            classGroups.add(group)
                        }
                        adapter?.setup(this, source, classGroups)
                        adapter!!.notifyDataSetChanged()
                    }
                }
                // Passing false means that an empty cache shows the error text rather than a
                // spinner.
                listResources.status === Resource.Status.ERROR -> {
                    activityNewClassGroupAttendanceBinding?.progressBar!!.visibility = View.GONE
                    getOfflineData(false)
                }
                listResources.status === Resource.Status.LOADING -> {
                    activityNewClassGroupAttendanceBinding?.progressBar!!.visibility = View.VISIBLE
                }
            }
        })
    }

    var offlineClassGroups: ArrayList<EmployeeGroup> = ArrayList()

    // Falls back to the class groups cached in the local database
    private fun getOfflineData(flag: Boolean) {
        offlineClassGroups = ArrayList()

        AppExecutors.getInstance().diskIoExecutor().execute {

            // Runs on the disk executor, and the DAO result is cast to ArrayList before it is
            // assigned.
            offlineClassGroups =
                appDatabaseRoom!!.classGroupDao().getClassGroups(schoolCode, str_garnedorId, str_employee_role, accessToken) as ArrayList<EmployeeGroup>

            // View and adapter updates are posted back here because views may only be changed on
            // the main thread.
            runOnUiThread {
                if (offlineClassGroups.size > 0) {
                    classGroups.clear()
                    for (group in offlineClassGroups) {
                        // Each cached row is rebuilt into a new EmployeeGroup with the same field
                        // values before it goes to the adapter.
                        classGroups.add(
                            EmployeeGroup(group.classGroupId, group.classGroupName, group.isSelected, group.schoolCode, group.garnedorId, group.employeeRoleId, group!!.academicYear)
                        )
                    }
                    Log.d("CHEKATTEN1","CHEKACT"+classGroups.size)
                    adapter?.setup(this, source, classGroups)

                } else {
                    // With flag true, an empty cache keeps the spinner showing and the error text
                    // stays hidden.
                    if (flag) {
                        activityNewClassGroupAttendanceBinding?.progressBar!!.visibility = View.VISIBLE
                    } else {
                        activityNewClassGroupAttendanceBinding?.tvError!!.visibility = View.VISIBLE
                        activityNewClassGroupAttendanceBinding?.tvError!!.text = "No class Group Available"

                        // Clearing the list and notifying the adapter removes any groups still on
                        // screen, so only the error message remains visible.
                        classGroups.clear()
                        adapter!!.notifyDataSetChanged()
                    }
                }
            }
        }

    }
    /**
     * The View parameter is unused, and the call only runs the normal back-press handling.
     */
    fun BackToPrevious(view: View) {
        onBackPressed()
    }
    fun setupAdapter() {
        // A new adapter is created on each call. rvClassGroupList must already be bound, so this
        // step has to follow the DataBindingUtil call in onCreate.
        adapter = ClassGroupAdapter()
        activityNewClassGroupAttendanceBinding?.rvClassGroupList!!.adapter = adapter
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_class_group_attendance)
        activityNewClassGroupAttendanceBinding = DataBindingUtil.setContentView(this, R.layout.activity_new_class_group_attendance)
        viewModel = ViewModelProvider(this).get(AttendanceViewModel::class.java)
        // If the "from" extra is missing, toString() turns it into the text "null".
        source= intent.getStringExtra("from").toString()

        sessionManager = SessionManager(this)
        accessToken = sessionManager?.accessToken
        schoolCode = sessionManager?.schoolCode
        str_garnedorId = sessionManager?.garnedorId.toString()
        str_employee_role = sessionManager?.employeeRole.toString()
        activityNewClassGroupAttendanceBinding?.rvClassGroupList?.layoutManager = LinearLayoutManager(this)
        appDatabaseRoom = AppDatabaseRoom .getInstance(applicationContext)
        activityNewClassGroupAttendanceBinding?.rvClassGroupList!!.layoutManager = LinearLayoutManager(this)
        val tv = findViewById<TextView>(R.id.header_text)
        tv.text=resources.getString(R.string.str_classgroup)
        // The adapter is created before observing starts, because the observer callbacks use
        // adapter with !!.
        setupAdapter()
        observeClassGroups()
    }
}
