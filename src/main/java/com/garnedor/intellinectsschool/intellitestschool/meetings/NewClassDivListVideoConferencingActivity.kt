/*
 * Shows the signed-in teacher's class divisions for video conferencing in a list. onCreate runs
 * three steps in order. First it binds the views, then it loads the stored session values, then it
 * requests the divisions from the school API. A successful reply fills the RecyclerView with a
 * VideoConferenceAdapter. An offline device, a non-200 status, an unsuccessful body or a network
 * failure shows the inline error text, and depending on the case also a dialog or a toast.
 */
package com.garnedor.intellinectsschool.intellitestschool.meetings

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garnedor.avmSchool.avmSchool.R

import com.garnedor.intellinectsschool.intellitestschool.InternetChecker
import com.garnedor.intellinectsschool.intellitestschool.SchoolConfig
import com.garnedor.intellinectsschool.intellitestschool.common.AppConstants
import com.garnedor.intellinectsschool.intellitestschool.timetable.model.TeacherSubject
import com.garnedor.intellinectsschool.intellitestschool.timetable.model.TeacherSubjectsResponse

import app.network.api.ApiClient

import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NewClassDivListVideoConferencingActivity : AppCompatActivity() {
    /**
     * These session values are set only by loadPreferences. getString returns the empty-string
     * default for a missing key, so fetchClassList's !! calls depend on loadPreferences having run
     * first.
     */
    private var token: String? = null
    private var schoolCode: String? = null
    private var garnedorId: String? = null
    private var academicYear: String? = null
    private var role: String? = null
    lateinit var classListRecycler: RecyclerView
    lateinit var progressDialog: ProgressDialog
    lateinit var headerText: TextView
    /**
     * Stays null until a reply with success "true" arrives. It is then replaced by that reply's
     * teacherSubjects.
     */
    private var classList: ArrayList<TeacherSubject>? = null
    lateinit var adapter: VideoConferenceAdapter
    lateinit var imageViewBack: ImageView
    lateinit var textViewError: TextView
    lateinit var linearLayoutRecyclerTitle: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_class_div_list_video_conferencing)
        // bindViews must come before fetchClassList, because the offline branch and both callbacks
        // touch textViewError and the RecyclerView. Reading a lateinit field before it is assigned
        // throws UninitializedPropertyAccessException.
        bindViews()
        loadPreferences()
        fetchClassList()

        imageViewBack.setOnClickListener {
            this.finish()
        }
    }


    fun loadPreferences() {
        // Reads from the private SharedPreferences file named by SchoolConfig.appName. The keys
        // come from AppConstants.
        val preferences: SharedPreferences = getSharedPreferences(
            SchoolConfig.appName,
            MODE_PRIVATE
        )

        token = preferences.getString(AppConstants.tokenKey, "")
        academicYear = preferences.getString(AppConstants.academicYearsKey, "")
        garnedorId = preferences.getString(AppConstants.garnedorIdKey, "")
        schoolCode = preferences.getString(AppConstants.schoolCodeKey, "")
        role = preferences.getString(AppConstants.roleKey, "")

    }


    fun fetchClassList() {

        // Each call builds a fresh non-cancelable dialog and overwrites the field. The callbacks
        // therefore dismiss whichever dialog was created last.
        progressDialog = ProgressDialog(this)
        progressDialog.setMessage("Please wait...")
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        progressDialog.isIndeterminate = true
        progressDialog.progress = 0
        progressDialog.setCancelable(false)
        progressDialog.show()


        // The connectivity check happens before any request is built. When offline, no call is
        // made at all.
        if (InternetChecker.isOnline(this)) {
            // The !! throws a NullPointerException if ApiClient hands back no API instance.
            val teacherApiInterface = ApiClient.getSchoolApi()!!
            val call = teacherApiInterface.getTeacherClassDivisions(
                token!!,
                schoolCode!!,
                garnedorId!!,
                academicYear!!,
                role!!
            )

            // enqueue returns at once. On Android, Retrofit delivers onResponse and onFailure on
            // the main thread, so the callbacks can update views directly.
            call.enqueue(object : Callback<TeacherSubjectsResponse> {
                @SuppressLint("SetTextI18n")
                override fun onResponse(
                    call: Call<TeacherSubjectsResponse>,
                    response: Response<TeacherSubjectsResponse>
                ) {
                    progressDialog.dismiss()

                    // Only an exact 200 counts as success. A 201 or 204, for example, falls into
                    // the server-error branch just like a 500 does.
                    if (response.code() == 200) {
                        // A 200 reply with no parsed body makes body() return null, and the !!
                        // then throws inside the callback.
                        val responseBody = response.body()!!
                        // success is compared as text. "false", "True" or a null value all take
                        // the else branch.
                        if (responseBody.success == "true") {
                            classList = responseBody.teacherSubjects

                            // classList!! throws if the reply's teacherSubjects was null. Each
                            // successful reply builds a new adapter and layout manager.
                            adapter =
                                VideoConferenceAdapter(
                                    (classList!!),
                                    this@NewClassDivListVideoConferencingActivity
                                )
                            val layoutManager =
                                LinearLayoutManager(applicationContext)
                            classListRecycler.layoutManager = layoutManager
                            classListRecycler.itemAnimator = DefaultItemAnimator()
                            classListRecycler.adapter = adapter
                            linearLayoutRecyclerTitle.setVisibility(View.VISIBLE)
                            // The dialog was already dismissed at the top of onResponse, and
                            // dismissing it again has no further effect.
                            progressDialog.dismiss()
                            textViewError.visibility = View.GONE


                        } else {
                            progressDialog.dismiss()
                            textViewError.visibility = View.VISIBLE
                            // This shows a generic error text rather than the HTTP reason phrase.
                            textViewError.text = getString(R.string.wentwrong)

                        }

                    } else {

                        // For a non-200 status, both the modal dialog and the inline error text
                        // are shown.
                        AlertDialog.Builder(this@NewClassDivListVideoConferencingActivity)
                            .setTitle(R.string.app_name)
                            .setMessage("Something wrong with server try after sometime")
                            .setPositiveButton("OK", ServerErrorOkListener)
                            .setNegativeButton("Cancel", ServerErrorCancelListener)
                            .setIcon(ResourcesCompat.getDrawable(resources, R.drawable.ic_logo, null))
                            .show()
                        textViewError.visibility = View.VISIBLE
                        textViewError.text = "Something wrong with server try after sometime"
                        progressDialog.dismiss()

                    }

                }

                @SuppressLint("SetTextI18n")
                override fun onFailure(call: Call<TeacherSubjectsResponse>, t: Throwable) {
                    textViewError.visibility = View.VISIBLE
                    // Falls back to toString() when the throwable has no message, so the label is
                    // never set to null.
                    textViewError.text = t.message ?: t.toString()
                    progressDialog.dismiss()
                    // t.message.toString() turns a null message into "null". That case shows
                    // "NULL, " followed by the wentwrong string.
                    Toast.makeText(
                        this@NewClassDivListVideoConferencingActivity,
                        t.message.toString().uppercase(Locale.getDefault()) + ", " + getString(R.string.wentwrong),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })

        } else {

            AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(R.string.no_internet)
                .setPositiveButton("OK", NoInternetOkListener)
                .setNegativeButton("Cancel", NoInternetCancelListener)
                .setIcon(ResourcesCompat.getDrawable(resources, R.drawable.ic_logo, null))
                .show()
            // The error view is made visible here, but its text is not set. It shows whatever text
            // it already holds from the layout or from an earlier call.
            textViewError.visibility = View.VISIBLE
            progressDialog.dismiss()


        }

    }

    /**
     * All four listener objects do the same thing: they only dismiss the dialog. Being stateless
     * singletons, they keep no reference to the activity. The !! throws if a null dialog is
     * passed.
     */
    private object NoInternetOkListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            dialog!!.dismiss()
        }
    }

    private object NoInternetCancelListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            dialog!!.dismiss()
        }
    }

    private object ServerErrorOkListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            dialog!!.dismiss()
        }
    }

    private object ServerErrorCancelListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            dialog!!.dismiss()
        }
    }

    fun bindViews() {
        // Every view id must exist in activity_new_class_div_list_video_conferencing. If one is
        // missing, findViewById returns null and the non-null field assignment fails.
        linearLayoutRecyclerTitle = findViewById(R.id.layout_class_division)
        imageViewBack = findViewById(R.id.iv_back)
        textViewError = findViewById(R.id.tvNewClassDivListVideoConferencingError)
        classListRecycler = findViewById(R.id.class_list_recyclerview)
        headerText = findViewById(R.id.header_text)
        // The header is forced visible and given a fixed title, whatever the layout sets.
        headerText.visibility = View.VISIBLE
        headerText.text = "Class List"
    }

}
