/*
 * Shows the students' attendance passed in by the previous screen, and on the send button reports
 * the class attendance to the server through Retrofit. onCreate has to run first: it copies the
 * student list, class division and date from the intent extras, and the token, academic year,
 * school code, id and role from shared preferences, into fields. sendAttendance later reads those
 * fields into the request map. The enqueued call's callbacks hide the progress bar and show a
 * toast, and on success they replace the whole task with the dashboard.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.attendance

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.InternetChecker
import com.garnedor.intellinectsschool.intellitestschool.SchoolConfig
import com.garnedor.intellinectsschool.intellitestschool.common.AppConstants
import com.garnedor.intellinectsschool.intellitestschool.home.dash.activity.NewDashboardActivity
import app.network.api.ApiClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale

class AttendanceStudDetailsListActivity : AppCompatActivity() {
    private var studentList = ArrayList<StudentAttendance>()
    lateinit var studentAdapter: StudentAttendanceAdapter2
    private var classDivisionId: String? = null
    private var token: String? = null
    private var academicYear: String? = null
    private var schoolCode: String? = null
    /**
     * Starts empty and is overwritten from preferences in onCreate.
     */
    private var garnedorId:String ="";
    private var role:String = "";
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Assigned only when the launching intent carries extras, so calling sendAttendance without
     * them throws UninitializedPropertyAccessException.
     */
    private lateinit var currentDate: String

    fun sendAttendance() {
        // Only class-level fields and the date go into the request; no per-student entries are
        // added. The "" + prefix turns a null field into the text "null" rather than a null value.
        val studRadioList: MutableMap<String?, String?> = HashMap()
        studRadioList["platform"] = "mobile"
        studRadioList["schoolcode"] = "" + schoolCode
        studRadioList["token"] = "" + token
        studRadioList["academicYear"] = "" + academicYear
        studRadioList["classDivisionId"] = "" + classDivisionId
        studRadioList["date"] = currentDate
        studRadioList["garnedorId"] = garnedorId
        studRadioList["role"] = role
        // When offline, no request is made and only the no-internet toast appears.
        if (InternetChecker.isOnline(applicationContext)) {
            val loading = findViewById<ProgressBar>(R.id.progressBar)
            loading.visibility = View.VISIBLE
            val apiInterface = ApiClient.getClient()!!
            val call: Call<AttendanceResponse> = apiInterface.sendAttendanceSms(studRadioList)
            call.enqueue(object : Callback<AttendanceResponse?> {
                override fun onResponse(call: Call<AttendanceResponse?>, response: Response<AttendanceResponse?>) {
                    val body = response.body()
                    val loading = findViewById<ProgressBar>(R.id.progressBar)
                    loading.visibility = View.GONE
                    // Only status 200 counts; any other code, for example 500, shows the generic
                    // failure toast.
                    if (response.code() == 200) {
                        // A 200 reply with no body returns quietly, with the spinner already
                        // hidden.
                        if (body == null) return
                        // isSuccess is compared with true, so a null flag is treated as failure
                        // and shows the server's message.
                        if (body.isSuccess==true) {

                            Toast.makeText(applicationContext, body.message, Toast.LENGTH_SHORT).show()
                            val intent = Intent(this@AttendanceStudDetailsListActivity, NewDashboardActivity::class.java)
                            // CLEAR_TASK together with NEW_TASK leaves the dashboard as the only
                            // activity, so Back cannot return to this screen.
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or
                                    Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                        } else{
                            Toast.makeText(applicationContext, body.message, Toast.LENGTH_SHORT).show()
                        }

                    } else {
                        Toast.makeText(applicationContext, "Failed to Send Attendance", Toast.LENGTH_SHORT).show()
                    }
                }
                override fun onFailure(call: Call<AttendanceResponse?>, t: Throwable) {
                    val loading = findViewById<ProgressBar>(R.id.progressBar)
                    loading.visibility = View.GONE
                    // A throwable without a message prints as "NULL", because toString is applied
                    // before uppercasing.
                    Toast.makeText(this@AttendanceStudDetailsListActivity, "${t.message.toString().uppercase(Locale.getDefault())}, ${getString(R.string.msg_trycatch)}", Toast.LENGTH_SHORT).show()
                }
            })
        } else {
            val loading = findViewById<ProgressBar>(R.id.progressBar)
            loading.visibility = View.GONE
            Toast.makeText(this, resources.getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_attendance_details_student)

        val imgBack = findViewById<ImageView>(R.id.img_back)
        imgBack.setOnClickListener { finish() }

        val extras = intent.extras
        val intent = intent
        if (extras != null) {
            // The list arrives nested: a bundle under "studentList2" holds the serializable list
            // under "studentList1". The !! throws if extras exist but that bundle does not.
            val studentRadioButtonClickList1 = intent.getBundleExtra("studentList2")
            studentList = studentRadioButtonClickList1!!.getSerializable("studentList1") as ArrayList<StudentAttendance>
            classDivisionId = extras.getString("classDivisionId")
            // Throws if extras exist but no date was passed.
            currentDate = extras.getString("currentDate")!!
            Log.e("TAG", "Size list : " + studentList.size)
        }

        // Each value defaults to an empty string when its key is absent.
        sharedPreferences =
            this.getSharedPreferences(SchoolConfig.appName, Context.MODE_PRIVATE)
        token = sharedPreferences.getString(AppConstants.tokenKey, "")
        academicYear = sharedPreferences.getString(AppConstants.academicYearsKey, "")
        schoolCode = sharedPreferences.getString(AppConstants.schoolCodeKey, "")

        // This local shadows the field but opens the same preferences file, so both reads see the
        // same data.
        val sharedPreferences = this.getSharedPreferences(SchoolConfig.appName, Context.MODE_PRIVATE)
        garnedorId = sharedPreferences.getString(AppConstants.garnedorIdKey, "")!!
        role = sharedPreferences.getString(AppConstants.roleKey, "")!!

        val heading = findViewById<TextView>(R.id.header_text)
        heading.text = "Attendance"
        val loading = findViewById<ProgressBar>(R.id.progressBar)
        loading.visibility = View.GONE

        val recyclerView = findViewById<RecyclerView>(R.id.rv_student_list_new)
        recyclerView.isNestedScrollingEnabled = false
        val layoutManager = LinearLayoutManager(this)
        recyclerView.layoutManager = layoutManager
        // The adapter gets the list from the extras, this activity and the RecyclerView it is
        // attached to.
        studentAdapter = StudentAttendanceAdapter2(studentList, this, recyclerView)
        recyclerView.adapter = studentAdapter
        val cancel = findViewById<Button>(R.id.btn_cancel)
        // Cancel leaves without sending anything, and clears the task the same way a successful
        // send does.
        cancel.setOnClickListener {
            val intent = Intent(this@AttendanceStudDetailsListActivity, NewDashboardActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            finish()
        }
        val sendSms = findViewById<Button>(R.id.btn_send)
        sendSms.setOnClickListener { sendAttendance() }
    }
}
