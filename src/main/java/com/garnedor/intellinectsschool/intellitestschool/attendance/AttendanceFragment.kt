/*
 * Shows a student's month-by-month attendance in a list. When the "from" argument is "Student
 * Profile", onCreateView reads the token, academic year and school code from shared preferences
 * and the student and class identifiers from the arguments, then calls loadAttendance.
 * loadAttendance sends one asynchronous request through the school API. Its callback fills the
 * nested AttendanceAdapter, shows an empty-data message, or reports a failure. The view fields
 * assigned in onCreateView are read later by that callback, so they must be set before the request
 * starts.
 */
package com.garnedor.intellinectsschool.intellitestschool.attendance

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.InternetChecker
import com.garnedor.intellinectsschool.intellitestschool.SchoolConfig
import com.garnedor.intellinectsschool.intellitestschool.common.AppConstants
import app.network.api.ApiClient
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AttendanceFragment : Fragment() {
    private var fromScreen: String? = null
    var recyclerView: RecyclerView? = null
    var progressBar: ProgressBar? = null
    var errorView: TextView? = null
    /**
     * Holds the list from the latest successful reply. Each successful reply replaces it rather
     * than appending to it.
     */
    var entities: ArrayList<MonthlyAttendance>? = null
    var adapter: AttendanceAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.t_fragment_student_attendance, container, false)
        recyclerView = view.findViewById(R.id.box_list) as RecyclerView
        errorView = view.findViewById(R.id.error_msg) as TextView
        progressBar = view.findViewById(R.id.progressBar) as ProgressBar?
        val arg = arguments
        if (arg != null) {
            // Any other "from" value, or a missing one, starts no request and leaves the list
            // empty. Kotlin's equals on a null String? gives false.
            fromScreen = arguments!!.getString("from")
            Log.e("TAGGG", "list from: " + fromScreen)
            if (fromScreen.equals("Student Profile")) {
                val sharedPreferences: SharedPreferences =
                    requireContext().getSharedPreferences(SchoolConfig.appName, 0)
                val token = sharedPreferences.getString(AppConstants.tokenKey, "")
                val academicYear =
                    sharedPreferences.getString(AppConstants.academicYearsKey, "")
                val schoolCode = sharedPreferences.getString(AppConstants.schoolCodeKey, "")
                val intellicode = requireArguments().getString("intellinectid")
                val classdivision = requireArguments().getString("classdivision")
                // toString() turns a null into the text "null". A missing "intellinectid" or
                // "classdivision" argument is therefore sent as "null". A missing preference falls
                // back to the "" default instead.
                loadAttendance(
                    token.toString(),
                    schoolCode.toString(),
                    "mobile",
                    academicYear.toString(),
                    classdivision.toString(),
                    intellicode.toString()
                )
            }
        }
        return view
    }

    /**
     * Passes its six arguments to getParentMonthlyAttendance in the same order, with the literal
     * "mobile" from onCreateView in the third slot. When InternetChecker reports no connection, it
     * returns without a request, a message or any change to the progress bar.
     */
    private fun loadAttendance(
        token: String,
        school: String,
        mobile: String,
        academicyears: String,
        classdivision: String,
        intellicode: String
    ) {
        if (InternetChecker.isOnline(requireContext())) {
            // The progress bar is shown here and hidden again in both onResponse and onFailure.
            progressBar!!.visibility = View.VISIBLE
            val apiService = ApiClient.getSchoolApi()
            apiService.getParentMonthlyAttendance(
                token,
                school,
                mobile,
                academicyears,
                classdivision,
                intellicode
            ).enqueue(object : Callback<MonthlyAttendanceResponse?> {
                override fun onResponse(
                    call: Call<MonthlyAttendanceResponse?>,
                    response: Response<MonthlyAttendanceResponse?>
                ) {
                    // The reply can arrive after the fragment has left its activity.
                    // requireContext and getString would then throw, so the reply is dropped.
                    if (!isAdded) return
                    progressBar!!.visibility = View.GONE
                    // Returns when there is no body. Retrofit's body() is null for a
                    // non-successful HTTP status.
                    val result = response.body() ?: return
                    // An unsuccessful result leaves the list and the error view unchanged.
                    if (result.isSuccess) {
                        // The cast requires data to be an ArrayList. Any other list type throws
                        // ClassCastException here.
                        entities = result.data as ArrayList<MonthlyAttendance>
                        entities?.let {
                            if (it.size > 0) {
                                recyclerView?.let { notNullRecyclerView ->
                                    notNullRecyclerView.layoutManager = LinearLayoutManager(requireContext())
                                    adapter =
                                        AttendanceAdapter(activity, it)
                                    notNullRecyclerView.addItemDecoration(
                                        DividerItemDecoration(
                                            activity,
                                            LinearLayoutManager.VERTICAL
                                        )
                                    )
                                    notNullRecyclerView.adapter = adapter
                                }
                            } else {
                                // A list of size 0 shows this text and leaves the RecyclerView as
                                // it was.
                                errorView!!.visibility = View.VISIBLE
                                errorView!!.text = "Data not available"
                            }
                        }
                    }
                }

                override fun onFailure(call: Call<MonthlyAttendanceResponse?>, t: Throwable) {
                    if (!isAdded) return
                    // A null message makes toString() give "null", so the toast starts with
                    // "NULL". For example, a message of "timeout" shows as "TIMEOUT, " followed by
                    // the msg_trycatch string.
                    errorView!!.text = t.message
                    progressBar!!.visibility = View.GONE
                    Toast.makeText(
                        context,
                        t.message.toString().uppercase(Locale.getDefault()) + ", " + getString(R.string.msg_trycatch),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
        }
    }

    /**
     * Binds each MonthlyAttendance to one attendance_item_emp row showing the month name, working
     * days and present days.
     */
    class AttendanceAdapter(
        private val context: Context?,
        entities: MutableList<MonthlyAttendance>
    ) : RecyclerView.Adapter<AttendanceAdapter.AttendanceViewHolder>() {
        class AttendanceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var monthView: TextView
            var workingDaysView: TextView
            var presentDaysView: TextView

            init {
                monthView = itemView.findViewById(R.id.tv_month)
                workingDaysView = itemView.findViewById(R.id.tv_workingdays)
                presentDaysView = itemView.findViewById(R.id.tv_presentdays)
            }
        }

        private var entities: MutableList<MonthlyAttendance> = ArrayList<MonthlyAttendance>()
        private val displayList: MutableList<MonthlyAttendance> = ArrayList<MonthlyAttendance>()

        init {
            // The cast requires the caller to pass an ArrayList. The fragment passes the
            // response's list, so this adapter holds that same list object rather than a copy.
            this.entities = entities as ArrayList<MonthlyAttendance>
            displayList.addAll(entities)
        }

        override fun onBindViewHolder(holder: AttendanceViewHolder, position: Int) {
            val entity: MonthlyAttendance = entities.get(position)
            holder.monthView.setText(entity.getMonthName())
            // setText with a raw Int would be read as a string resource id, so each count is
            // turned into text first. For example, 22 shows as "22".
            holder.workingDaysView.setText(entity.getTotalWorkingDays().toString() + "")
            holder.presentDaysView.setText(entity.getTotalPresentDays().toString() + "")
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): AttendanceViewHolder {
            return AttendanceViewHolder(
                LayoutInflater.from(context)
                    .inflate(R.layout.attendance_item_emp, parent, false)
            )
        }

        override fun getItemCount(): Int {
            return entities.size
        }
    }
}
