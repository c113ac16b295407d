/*
 * Fetches and lists the current meetings from the school API and lets the user start a new one.
 * onCreate attaches the recycler's layout manager, reads school code, token, role, id and academic
 * years from the app's shared preferences, and passes them to loadCurrentMeetings. That method's
 * callback builds the adapter and chooses whether the list, the error text or the progress bar is
 * visible. The add button branches on the "user" extra. A Student is sent to
 * NewClassDivListVideoConferencingActivity with "purpose" stored as "BBB". A Teacher gets a dialog
 * whose validated reason goes to createMeeting, which opens BBBWebviewActivity with the returned
 * meeting URL.
 */
package com.garnedor.intellinectsschool.intellitestschool.meetings

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.api.ApiClient
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.BBBWebviewActivity
import com.garnedor.intellinectsschool.intellitestschool.InternetChecker
import com.garnedor.intellinectsschool.intellitestschool.MeetingResponse
import com.garnedor.intellinectsschool.intellitestschool.SchoolConfig
import com.garnedor.intellinectsschool.intellitestschool.common.AppConstants
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale

class CurrentMeetingListActivity : AppCompatActivity() {
    /**
     * Created empty by setupRecyclerView and later replaced by the list from a successful
     * response. It must exist before loadCurrentMeetings, which calls clear on it first.
     */
    lateinit var meetingList: ArrayList<MeetingListResponse.Meeting>
    /**
     * Assigned only in the success branch of loadCurrentMeetings, so reading it before a
     * successful load throws an uninitialised-property exception.
     */
    lateinit var adapter: CurrentMeetingAdapter
    /**
     * Set from the "user" intent extra. A missing extra becomes the text "null", which matches
     * neither branch of the add button.
     */
    lateinit var currentUser: String
    /**
     * Created anew on each createMeeting call. That call's callbacks dismiss it on every outcome.
     */
    lateinit var progressDialog: ProgressDialog
    lateinit var linearLayoutManager: LinearLayoutManager

    /**
     * Shows a non-cancelable progress dialog and then sends the create request asynchronously. On
     * success it opens the web view with the meeting URL and finishes this activity. Otherwise it
     * shows the server message, a fixed text or the failure text in a toast.
     */
    private fun createMeeting(
        context: Context?,
        schoolCode: String,
        currentUserType: String,
        purpose: String,
        reasonForCall: String,
        garnedorId: String,
        role: String,
        token: String,
        enteredPassword: String,
        academicYears: String
    ) {
        progressDialog = ProgressDialog(context)
        progressDialog.show()
        // context must be non-null here, or the !! throws while the dialog is already showing.
        progressDialog.setMessage(context!!.resources.getString(R.string.please_wait))
        progressDialog.setCancelable(false)
        // With no connection no request is made, and the dialog is dismissed at once after a
        // toast.
        if (InternetChecker.isOnline(context)) {
            val bbbModelCall =
                ApiClient.getSchoolApi()?.createMeeting(
                    schoolCode,
                    currentUserType,
                    purpose,
                    reasonForCall,
                    garnedorId,
                    role,
                    token,
                    enteredPassword,
                    academicYears
                )


            // Retrofit runs the request off the main thread and delivers both callbacks on the
            // main thread, so they can show toasts and start activities.
            bbbModelCall!!.enqueue(object : Callback<MeetingResponse> {
                override fun onResponse(
                    call: Call<MeetingResponse>,
                    response: Response<MeetingResponse>
                ) {
                    // body() is null for a non-2xx response or an empty body, which leads to the
                    // "Meeting not created" branch.
                    val meetingResponse: MeetingResponse? = response.body()
                    println("bbbModel.response:" + response.body().toString())
                    if (meetingResponse != null) {
                        // The success flag must be present when a body arrives, or the !! throws.
                        if (meetingResponse.success!!) {
                            val meetingURL = meetingResponse.meetingUrl
                            val intent = Intent(context, BBBWebviewActivity::class.java)
                            // The URL is passed under the key "meetingUrl", so the receiving
                            // screen must read that same key.
                            intent.putExtra("meetingUrl", meetingURL)
                            context.startActivity(intent)
                            // Finishing right after startActivity takes this list off the back
                            // stack, so leaving the meeting does not return here.
                            this@CurrentMeetingListActivity.finish()
                            progressDialog.dismiss()
                        } else {
                            progressDialog.dismiss()
                            println("currentMeeting_bbb.bbbModel.Message:" + meetingResponse.message)
                            Toast.makeText(
                                context,
                                meetingResponse.message,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        Toast.makeText(context, "Meeting not created", Toast.LENGTH_SHORT).show()
                        progressDialog.dismiss()
                        println("currentMeeting_bbb.response.message():" + response.message())
                    }
                }

                override fun onFailure(call: Call<MeetingResponse>, t: Throwable) {
                    t.printStackTrace()
                    // Toast text is the upper-cased exception message plus a generic string. A
                    // null message becomes "NULL", giving "NULL, " followed by that string.
                    Toast.makeText(
                        context,
                        t.message.toString().uppercase(Locale.getDefault()) +
                                ", " + getString(R.string.msg_trycatch),
                        Toast.LENGTH_SHORT
                    ).show()
                    println("currentMeeting_bbb.t.message:" + t.message)
                    progressDialog.dismiss()
                }
            })
        } else {
            Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show()
            progressDialog.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Order matters: setupRecyclerView must run before loadCurrentMeetings, because the latter
        // clears meetingList, which setupRecyclerView creates.
        setContentView(R.layout.activity_current_meeting_list)

        setupRecyclerView()
        val tv_current = findViewById<TextView>(R.id.header_text)
        tv_current.visibility = View.VISIBLE

        tv_current.text = "Current Meeting"
        // The role comes from the launching intent, not from preferences, and is compared later to
        // "Student" and "Teacher".
        currentUser = intent.getStringExtra("user").toString()
        val sharedPreferences: SharedPreferences =
            getSharedPreferences(
                SchoolConfig.appName,
                MODE_PRIVATE
            )
        // Missing preference values fall back to empty strings and are sent to the API unchanged.
        val schoolCodeKey = sharedPreferences.getString(AppConstants.schoolCodeKey, "").toString()
        val tokenKey = sharedPreferences.getString(AppConstants.tokenKey, "").toString()
        val roleKey = sharedPreferences.getString(AppConstants.roleKey, "").toString()
        val garnedorIdKey =
            sharedPreferences.getString(AppConstants.garnedorIdKey, "").toString()
        val academicYearsKey =
            sharedPreferences.getString(AppConstants.academicYearsKey, "").toString()
        loadCurrentMeetings(schoolCodeKey, garnedorIdKey, roleKey, tokenKey, academicYearsKey)
        setClickListeners()


    }

    /**
     * Wires the back icon to close the screen and the add button to the role-specific path for
     * starting a meeting.
     */
    fun setClickListeners() {
        val iv_back = findViewById<ImageView>(R.id.ivBack)
        iv_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                finish()
            }
        })
        val ib_add: FloatingActionButton = findViewById(R.id.fabAdd)
        ib_add.setOnClickListener(View.OnClickListener {
            // The comparison is exact and case-sensitive, so any other value, such as "student",
            // leaves the add button without effect.
            if (currentUser == "Student") {
                val sharedPreferences: SharedPreferences =
                    getSharedPreferences(SchoolConfig.appName, MODE_PRIVATE)
                // Stores "BBB" under "purpose" in the same preferences file before the next screen
                // opens. apply writes it asynchronously.
                sharedPreferences.edit().putString("purpose", "BBB").apply()
                val intent =
                    Intent(this@CurrentMeetingListActivity, NewClassDivListVideoConferencingActivity::class.java)
                startActivity(intent)
                // This list is finished, so returning from the next screen does not come back
                // here.
                finish()
            } else if (currentUser == "Teacher") {
                showCustomDialog(this@CurrentMeetingListActivity)
            }
        })
    }

    /**
     * Only the layout manager is attached here. The adapter is attached once data arrives in
     * loadCurrentMeetings.
     */
    fun setupRecyclerView() {
        meetingList = ArrayList()
        linearLayoutManager = LinearLayoutManager(this)
        val rv_meetingList = findViewById<RecyclerView>(R.id.rvCurrentMeetingList)
        rv_meetingList.setLayoutManager(linearLayoutManager)
    }

    /**
     * Builds a full-width, untitled dialog asking for the reason for the call. Cancel dismisses
     * it. Start validates the reason, reads the credentials from shared preferences and calls
     * createMeeting.
     */
    fun showCustomDialog(context: Context?) {
        // This value is the screen width in pixels, and it is used as the dialog's width.
        val widthDp = context!!.resources.displayMetrics.widthPixels
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setLayout(widthDp, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.setContentView(R.layout.custom_employee_dialog_for_bbb)
        // Back presses and outside taps do not close it. Only Cancel, or Start with a valid
        // reason, does.
        dialog.setCancelable(false)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.white)
        dialog.show()
        val et_reasonForCall =
            dialog.findViewById<AppCompatEditText>(R.id.etCustomEmployeeForBBBReasonForCall)
        val bt_Ok =
            dialog.findViewById<AppCompatButton>(R.id.btCustomEmployeeForBBB)
        val btCancel =
            dialog.findViewById<AppCompatButton>(R.id.btCustomEmployeeForCancel)
        bt_Ok.text = context.resources.getString(R.string.start_)
        // Any focus change on the Start button hides the soft keyboard.
        bt_Ok.onFocusChangeListener = HideKeyboardOnFocusListener(context)
        btCancel.setOnClickListener(DismissDialogClickListener(dialog))
        bt_Ok.setOnClickListener(View.OnClickListener {
            val flag = validateReason(et_reasonForCall)
            // An invalid reason leaves the dialog open, with the error shown on the field by
            // validateReason.
            if (flag) {
                val reasonForCall = et_reasonForCall.text.toString()
                val sharedPreferences: SharedPreferences = context.getSharedPreferences(SchoolConfig.appName, MODE_PRIVATE)
                val schoolCodeKey = sharedPreferences.getString(AppConstants.schoolCodeKey, "").toString()
                val tokenKey = sharedPreferences.getString(AppConstants.tokenKey, "").toString()
                val roleKey = sharedPreferences.getString(AppConstants.roleKey, "").toString()
                val garnedorIdKey =
                    sharedPreferences.getString(AppConstants.garnedorIdKey, "").toString()
                // The password is read from the "key_of_password" entry and is empty if that entry
                // is absent.
                val enteredPassword = sharedPreferences.getString("key_of_password", "").toString()
                val academicYearsKey =
                    sharedPreferences.getString(AppConstants.academicYearsKey, "").toString()
                // Spaces are removed and the text is trimmed. A reason that passed validation,
                // such as "Exam2", is left unchanged.
                var reasonTemp = reasonForCall.replace(" ", "")
                val temp = reasonTemp.trim()
                // The request is always sent as a Teacher with purpose "INTELLTA", whatever role
                // is stored in preferences.
                val currentUserType1 = "Teacher"
                val purpose1 = "INTELLTA"
                val reasonForCall1 = temp
                createMeeting(
                    context,
                    schoolCodeKey,
                    currentUserType1,
                    purpose1,
                    reasonForCall1,
                    garnedorIdKey,
                    roleKey,
                    tokenKey,
                    enteredPassword,
                    academicYearsKey
                )
                // The dialog closes right after the request is queued. From then on,
                // createMeeting's progress dialog covers the wait.
                dialog.dismiss()
            }
        })
    }


    // The reason must be non-empty and contain only letters and digits.
    fun validateReason(et_reasonForCall: AppCompatEditText): Boolean {
        // Empty text sets the empty-reason error and returns false. Otherwise each character is
        // checked, and the first one that is not a letter or digit, such as the space in "math
        // test", focuses the field, sets the note about spaces and returns false. Unicode letters
        // like "ü" pass.
        if (et_reasonForCall.text!!.length == 0) {
                    et_reasonForCall.error = resources.getString(R.string.reason_empty)
            return false
        } else if (et_reasonForCall.text.toString().length != 0) {
            for (i in et_reasonForCall.text.toString().indices) {
                if (!Character.isLetterOrDigit(et_reasonForCall.text.toString()[i])) {
                    et_reasonForCall.requestFocus()
                            et_reasonForCall.error = resources.getString(R.string.reason_space_note)
                    return false
                }
            }
        }
        return true
    }


    /**
     * Shows the progress bar and requests the current meetings. Every outcome hides the progress
     * bar and shows either the list layout or the error text, never both.
     */
    fun loadCurrentMeetings(
        schoolCodeKey: String,
        garnedorId: String,
        role: String,
        tokenKey: String,
        academicYearsKey: String
    ) {
        // The old list is cleared before the request. On success the field is replaced by the
        // response's list rather than refilled.
        meetingList.clear()
        val pb_progress = findViewById<ProgressBar>(R.id.progressBar)
        pb_progress.visibility=View.VISIBLE
        if (InternetChecker.isOnline(this@CurrentMeetingListActivity)) {
            ApiClient
                .getSchoolApi()!!
                .getCurrentMeetings(schoolCodeKey, garnedorId, role, tokenKey, academicYearsKey)
                .enqueue(object : Callback<MeetingListResponse> {
                    override fun onResponse(
                        call: Call<MeetingListResponse>,
                        response: Response<MeetingListResponse>
                    ) {
                        val meetingList1: MeetingListResponse? = response.body()
                        if (meetingList1 != null) {
                            if (meetingList1.success!!) {
                                // meetings must be non-null whenever success is true, or the !!
                                // throws.
                                meetingList = meetingList1.meetings!!
                                // A new adapter is built on each successful load and attached to
                                // the recycler.
                                adapter = CurrentMeetingAdapter(this@CurrentMeetingListActivity, meetingList)

                                val rv_meetingList = findViewById<RecyclerView>(R.id.rvCurrentMeetingList)
                                rv_meetingList.adapter = adapter

                                adapter.notifyDataSetChanged()
                                val pb_progress = findViewById<ProgressBar>(R.id.progressBar)
                                pb_progress.visibility=View.GONE
                                val no_data_message= findViewById<TextView>(R.id.tvCurrentMeetingListError)
                                no_data_message.visibility=View.GONE
                                val main_layout= findViewById<RelativeLayout>(R.id.rlCurrentMeetingListMain)
                                main_layout.visibility=View.VISIBLE
                            } else {
                                val no_data_message= findViewById<TextView>(R.id.tvCurrentMeetingListError)
                                no_data_message.visibility=View.VISIBLE
                                // When the server reports no success, its message is shown as the
                                // error text.
                                no_data_message.text=meetingList1.message
                                val pb_progress = findViewById<ProgressBar>(R.id.progressBar)
                                pb_progress.visibility=View.GONE
                                println("currentMeetingList.Message:" + meetingList1.message)
                                val main_layout= findViewById<RelativeLayout>(R.id.rlCurrentMeetingListMain)
                                main_layout.visibility=View.GONE
                            }
                        } else {
                            val no_data_message= findViewById<TextView>(R.id.tvCurrentMeetingListError)
                            no_data_message.visibility=View.VISIBLE
                            // A missing body, such as from an error status, shows a fixed "no
                            // meeting" text.
                            no_data_message.text= "No meeting is there"
                            val pb_progress = findViewById<ProgressBar>(R.id.progressBar)
                            pb_progress.visibility=View.GONE
                            val main_layout= findViewById<RelativeLayout>(R.id.rlCurrentMeetingListMain)
                            main_layout.visibility=View.GONE
                            println("currentMeetingList.Message():" + response.message().toString())
                        }
                    }

                    // A network or parsing failure shows the same fixed text and also a toast with
                    // the exception message.
                    override fun onFailure(call: Call<MeetingListResponse>, t: Throwable) {
                        val pb_progress = findViewById<ProgressBar>(R.id.progressBar)
                        pb_progress.visibility=View.GONE
                        val no_data_message= findViewById<TextView>(R.id.tvCurrentMeetingListError)
                        no_data_message.visibility=View.VISIBLE
                        no_data_message.text= "No meeting is there"
                        val main_layout= findViewById<RelativeLayout>(R.id.rlCurrentMeetingListMain)
                        main_layout.visibility=View.GONE
                        println("currentMeetingList.t.message:" + t.message)
                        Toast.makeText(
                            this@CurrentMeetingListActivity,
                            t.message.toString().uppercase(Locale.getDefault()) +
                                    ", " + getString(R.string.msg_trycatch),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                })
        } else {
            val pb_progress = findViewById<ProgressBar>(R.id.progressBar)
            pb_progress.visibility=View.GONE
            // Offline, the error text is shown with whatever text it already holds. On the first
            // load that is the layout's own text.
            val no_data_message= findViewById<TextView>(R.id.tvCurrentMeetingListError)
            no_data_message.visibility=View.VISIBLE
            val main_layout= findViewById<RelativeLayout>(R.id.rlCurrentMeetingListMain)
            main_layout.visibility=View.GONE
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar home item acts like the back button. Other items get the default
            // handling.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // finish is called after the default back handling, so the activity closes on back.
        finish()
    }


}
