/*
 * Shows the terms of one class group in a list, loading them from the local Room cache and, when
 * the device is online, also from the school API. onCreate reads the session values from shared
 * preferences and the class group id from the intent, builds an adapter over termList, then calls
 * fetchTermList. Both sources write into the same termList, and every adapter built here holds
 * that list, so a notify on the current adapter shows whichever source filled it last.
 * isRequestRunning tells the cache callback whether a server request is still pending, which
 * decides between showing the spinner and showing the empty-list error.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.attendance

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.api.ApiClient
import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.InternetChecker
import com.garnedor.intellinectsschool.intellitestschool.SchoolConfig
import com.garnedor.intellinectsschool.intellitestschool.common.AppConstants
import com.garnedor.intellinectsschool.intellitestschool.utils.room.AppDatabaseRoom
import com.garnedor.intellinectsschool.intellitestschool.utils.room.AppExecutors
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NewTermListActivity : AppCompatActivity() {

    private var schoolCode: String? = null
    private var academicYear: String? = null
    private var token: String? = null

    lateinit var prefs: SharedPreferences
    var adapter: ClassGroupAdapter? = null
    var appDatabaseRoom: AppDatabaseRoom? = null
    /**
     * The same list object is handed to every ClassGroupAdapter built here. The code refills it in
     * place rather than replacing it, so any adapter stays bound to the current contents.
     */
    val termList = ArrayList<AcademicTerm>()
    /**
     * Holds the rows from the last cache query. It is set to an empty list when a query starts and
     * replaced with the rows once they reach the UI thread.
     */
    var termsDetails =  ArrayList<ClassGroupTerm>()
    var classGroupId: String? = null
    /**
     * True from the moment fetchTermList enqueues the server call until onResponse or onFailure
     * runs. Only the empty-cache branch of getOfflineData reads it.
     */
    private var isRequestRunning = false
    internal var str_garnedorId = ""
    internal var str_employee_role = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_term_list)

        prefs = getSharedPreferences(SchoolConfig.appName, MODE_PRIVATE)
        // Each value falls back to an empty string when its key is absent. These values go
        // unchanged into both the cache query and the API call.
        token = prefs.getString(AppConstants.tokenKey, "")
        academicYear = prefs.getString(AppConstants.academicYearsKey, "")
        schoolCode = prefs.getString(AppConstants.schoolCodeKey, "")

        str_garnedorId = prefs.getString(AppConstants.garnedorIdKey, "")!!
        str_employee_role = prefs.getString(AppConstants.roleKey, "")!!

        val rvTermList = findViewById<RecyclerView>(R.id.rv_TermList)
        rvTermList.layoutManager = LinearLayoutManager(this)
        appDatabaseRoom = AppDatabaseRoom.getInstance(applicationContext)
        val headerText = findViewById<TextView>(R.id.header_text)
        headerText.text = resources.getString(R.string.str_term_list)
        findViewById<ImageView>(R.id.backButton).setOnClickListener {
            finish()
        }

        initAdapter()
        // Read again here for the queries. The extra must be present, because the !! below and the
        // one in initAdapter throw otherwise.
        classGroupId = intent.getStringExtra(AppConstants.classGroupIdKey)
        Log.e("TAG","classgroupId : "+classGroupId)
        fetchTermList(classGroupId!!,str_employee_role,str_garnedorId)

    }

    fun initAdapter( ) {
        // Starts with the group id the screen was started with and an empty name. The cache load
        // swaps in an adapter holding the group id and name of the cached rows.
        adapter = ClassGroupAdapter(this.termList, this, intent.getStringExtra(AppConstants.classGroupIdKey)!!.toInt(), "")
        findViewById<RecyclerView>(R.id.rv_TermList).adapter = this.adapter
        adapter!!.notifyDataSetChanged()

    }

    /**
     * A stateless singleton, so one instance serves every no-internet dialog; it only closes the
     * dialog.
     */
    private object DismissDialogListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    /**
     * Runs the Room query off the main thread and applies its result on the UI thread.
     * isProgressbarVisible is true only right after a server request was started, so an empty
     * cache at that moment does not show the error.
     */
    private fun getOfflineData(isProgressbarVisible:Boolean) {
        termsDetails =  ArrayList()
        AppExecutors.getInstance().diskIoExecutor()
            .execute {
                // Filters by school, user id, class group, role and academic year, all read from
                // fields. onCreate must therefore have set them before this runs.
                val termsDetails = appDatabaseRoom!!.getTermDao().getTermDetails(schoolCode,str_garnedorId,classGroupId,str_employee_role,academicYear) as ArrayList<ClassGroupTerm>
                runOnUiThread {
                    this@NewTermListActivity.termsDetails = termsDetails
                    if (termsDetails.size > 0) {
                        termList.clear()
                        for (i in 0 until termsDetails.size) {
                            // Every field of a cached row must be non-null; a null throws here on
                            // the UI thread.
                            val id = termsDetails[i].id!!
                            val term = termsDetails[i].termName!!
                            val start = termsDetails[i].startDate!!
                            val end = termsDetails[i].endDate!!
                            val active = termsDetails[i].active!!
                            termList.add(AcademicTerm(id, term,start, end, active))
                        }
                        // The group id and name come from the first row only. They replace the
                        // values the intent-based adapter was built with, for example a real group
                        // name instead of the empty string.
                        val classGroupId = termsDetails[0].classGroupId
                        val classGroupName = termsDetails[0].classGroupName
                        adapter = ClassGroupAdapter(
                            this.termList,
                            this,
                            classGroupId!!,
                            classGroupName!!
                        )
                        findViewById<RecyclerView>(R.id.rv_TermList).adapter = adapter
                    }else{
                        // True means a server request was started. While it is still running, an
                        // empty cache shows the spinner instead of the error; either way the early
                        // return skips the notify below.
                        if(isProgressbarVisible) {
                            if (isRequestRunning) findViewById<ProgressBar>(R.id.progressBar)!!.visibility = View.VISIBLE
                            // While the server request is running, the list is left untouched
                            return@runOnUiThread
                        }else {
                            findViewById<TextView>(R.id.tvError).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tvError).text =
                                "Term not available."
                            this.termList.clear()
                        }
                    }
                    // Reached for a filled cache and for the offline empty case. Because termList
                    // is shared, the current adapter shows its new contents.
                    adapter!!.notifyDataSetChanged()
                }
            }
    }

    /**
     * Fetches the terms of a class group, falling back to the local database.
     *
     */
    private fun fetchTermList(
        classGroupId:String,
        employeeRole:String,
        garnedorId:String,
    ) {
        // On the online path the cache load and the server call run at the same time. On the
        // offline path only the cache load runs, and the error shows if the cache is empty.
        if (InternetChecker.isOnline(this)) {
            isRequestRunning = true
            getOfflineData(true)
            // Runs before the cache query returns, since that query is on another thread. The list
            // stays empty until one of the two sources fills it.
            this.termList.clear()
            val apiService = ApiClient.getSchoolApi()!!
            val call =
                apiService.getClassGroupTermAttendance(
                    token,
                    schoolCode,
                    academicYear,
                    classGroupId,
                    employeeRole,
                    garnedorId
                )
            call.enqueue(object : Callback<AttendanceResponse3> {
                override fun onResponse(
                    call: Call<AttendanceResponse3>,
                    response: Response<AttendanceResponse3>
                ) {
                    // Cleared before any branch, so a cache load started from this callback shows
                    // the error rather than the spinner on an empty result.
                    isRequestRunning = false
                    findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                    val res: AttendanceResponse3? = response.body()
                    // A null body, as Retrofit gives for a non-2xx response, falls back to the
                    // cache. A body with isSuccess false shows the server's message and empties
                    // the list instead.
                    if (res != null) {
                        if (response.body()!!.isSuccess) {
                            // Server rows replace whatever the cache put in. The adapter the cache
                            // may have swapped in is kept, since it holds this same list.
                            this@NewTermListActivity.termList.clear()
                            var id: Int
                            var term: String
                            var start: String
                            var end: String
                            var active: Int
                            val classGroupList = res.data.items
                            for (i in classGroupList.indices) {
                                id = classGroupList[i].id
                                term = classGroupList[i].termName
                                start = classGroupList[i].startDate
                                end = classGroupList[i].endDate
                                active = classGroupList[i].active
                                this@NewTermListActivity.termList.add(
                                    AcademicTerm(
                                        id,
                                        term,
                                        start,
                                        end,
                                        active
                                    )
                                )
                            }
                            adapter!!.notifyDataSetChanged()
                        } else {
                            findViewById<TextView>(R.id.tvError).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tvError).text =
                                res.message
                            this@NewTermListActivity.termList.clear()
                            adapter!!.notifyDataSetChanged()
                        }
                    }else{
                        getOfflineData(false)
                    }
                }

                override fun onFailure(call: Call<AttendanceResponse3>, t: Throwable) {
                    isRequestRunning = false
                    findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                    // Skips the cache load once the activity is finishing, so no views of a
                    // closing screen are updated.
                    if (!this@NewTermListActivity.isFinishing) {
                        getOfflineData(false)
                    }
                }
            })
        } else {
            // The dialog only informs the user; the screen still loads cached terms below.
            val builder = AlertDialog.Builder(this)
            builder.setTitle(R.string.app_name)
                .setMessage(getString(R.string.no_internet))
                .setPositiveButton("OK", DismissDialogListener)
                .setIcon(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ic_logo, null
                    )
                )
                .show()
            findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
            // Passes false, so an empty cache shows the error text instead of waiting for a
            // request that was never made.
            getOfflineData(false)
        }
    }
}
