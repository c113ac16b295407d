/*
 * Loads the teachers for a class division and lists them. onCreate reads classDivisionId from the
 * intent, and the token, academic year, school code, role and garnedor id from the app's shared
 * preferences. loadTeachers then sends these values in one asynchronous getTeacherList call. The
 * callback either fills the RecyclerView through TeacherListAdapter, shows the server's message in
 * tvError, or shows a non-cancelable alert on failure. The progress bar is shown before the call
 * and hidden in both callbacks.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.teacherProfile

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.InternetChecker
import com.garnedor.intellinectsschool.intellitestschool.SchoolConfig
import com.garnedor.intellinectsschool.intellitestschool.common.AppConstants
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model.ResultResponse
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model.StudentContactItem
import app.network.api.ApiClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale

class TeacherListctivity : AppCompatActivity() {
    private var role: String? = null
    private var garnedorId: String? = null
    private var token: String = ""
    private var academicYear: String = ""
    private var schoolCode: String? = null
    private var classDivisionId: String? = null
    private var teacherAdapter: TeacherListAdapter? = null
    /**
     * Each successful non-empty response replaces this list rather than appending to it, and the
     * same list is handed to the adapter.
     */
    var teachers = arrayListOf<StudentContactItem>()
    fun BackToPrevious(view: View) {
        onBackPressed()
    }

    public override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_teacher_listctivity)
        // Without extras, classDivisionId stays null and is still sent to the API as null.
        val b = intent.extras
        if (b != null) {
            classDivisionId = b.getString("classDivisionId")
        }
        val teacherTv = findViewById<TextView>(R.id.header_text)
        teacherTv.text = getResources().getString(R.string.str_teacher_profile)
        val preferences = getSharedPreferences(SchoolConfig.appName, MODE_PRIVATE)
        // The "" default means the !! here cannot throw, and it also keeps schoolCode
        // non-null for the !! in loadTeachers.
        token = preferences.getString(AppConstants.tokenKey, "")!!
        academicYear = preferences.getString(AppConstants.academicYearsKey, "")!!
        schoolCode = preferences.getString(AppConstants.schoolCodeKey, "")
        role = preferences.getString(AppConstants.roleKey, "")
        garnedorId = preferences.getString(AppConstants.garnedorIdKey, "")
        loadTeachers()
    }

    private fun loadTeachers() {
        // When offline, the method returns before showing the progress bar, so the screen stays
        // empty and no message appears.
        if (!InternetChecker.isOnline(this)) return
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE

        // All arguments are read from fields, so onCreate must fill them first. A null result from
        // schoolApi() makes the trailing !! throw before any request is queued.
        ApiClient.schoolApi()?.getTeacherList(token, schoolCode!!, academicYear, role, garnedorId, classDivisionId)!!
            .enqueue(object : Callback<ResultResponse> {
                // Retrofit on Android delivers this callback on the main thread, which is why
                // views are updated directly here.
                override fun onResponse(call: Call<ResultResponse>, response: Response<ResultResponse>) {
                    findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                    // Only HTTP 200 is handled. Any other code, or a null body, only hides the
                    // progress bar.
                    if (response.code() == 200) {
                        response.body()?.let {
                            // success must be non-null here or !! throws. data must be an
                            // ArrayList at runtime for the cast below to succeed.
                            if (it.success!!) {
                                teachers = it.data as ArrayList<StudentContactItem>
                                // An empty list shows the server's message instead. For example,
                                // zero teachers for a division leaves rvTeacherList without an
                                // adapter.
                                if (teachers.size > 0) {
                                    findViewById<TextView>(R.id.tvError).visibility = View.GONE
                                    teacherAdapter = TeacherListAdapter(teachers, this@TeacherListctivity)
                                    findViewById<RecyclerView>(R.id.rvTeacherList).layoutManager = LinearLayoutManager(this@TeacherListctivity)
                                    findViewById<RecyclerView>(R.id.rvTeacherList).adapter = teacherAdapter
                                } else {
                                    findViewById<TextView>(R.id.tvError).visibility = View.VISIBLE
                                    findViewById<TextView>(R.id.tvError).text = it.message
                                }
                            } else {
                                findViewById<TextView>(R.id.tvError).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.tvError).text = it.message
                                // When success is false, the message appears both in tvError and
                                // as a short toast.
                                Toast.makeText(
                                    applicationContext, "" + it.message.toString(),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                }
                // This runs for network errors or when the response cannot be converted, not for
                // non-200 codes, which arrive in onResponse.
                override fun onFailure(call: Call<ResultResponse>, t: Throwable) {
                    findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                    t.printStackTrace()
                    findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                    val alert = AlertDialog.Builder(this@TeacherListctivity)
                    alert.setTitle(SchoolConfig.appName)
                    // For example, a message "timeout" becomes "TIMEOUT, " followed by the
                    // localized error text, and a null message becomes "NULL".
                    alert.setMessage(t.message.toString().uppercase(Locale.getDefault()) + ", " + getString(R.string.tv_something_wrong))
                    alert.setIcon(R.drawable.ic_logo)
                    // The dialog is non-cancelable, so only the Ok button closes it.
                    alert.setCancelable(false)
                    alert.setPositiveButton("Ok", DismissListener)
                    val alertDialog = alert.create()
                    alertDialog.show()
                }
            })

    }

    /**
     * A stateless singleton, so one instance can dismiss whichever dialog invokes it.
     */
    private object DismissListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }
}
