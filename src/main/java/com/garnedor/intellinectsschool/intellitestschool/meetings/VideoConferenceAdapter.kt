/*
 * Lists a teacher's class and division entries and lets the user start a video meeting for one of
 * them. Tapping a row opens a reason dialog, but only when the stored "purpose" preference equals
 * "BBB". Submitting checks the reason, reads the saved credentials from shared preferences, and
 * sends a Retrofit createMeeting request. MeetingCallback then either opens BBBWebviewActivity
 * with the returned URL and finishes the host screen, or shows a toast. The constructor's context
 * is used for preferences, dialogs and error strings, and it is cast to Activity on success, so it
 * must be an Activity.
 */
package com.garnedor.intellinectsschool.intellitestschool.meetings

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.RecyclerView
import app.network.api.ApiClient
import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.BBBWebviewActivity
import com.garnedor.intellinectsschool.intellitestschool.InternetChecker
import com.garnedor.intellinectsschool.intellitestschool.MeetingResponse
import com.garnedor.intellinectsschool.intellitestschool.SchoolConfig
import com.garnedor.intellinectsschool.intellitestschool.timetable.model.TeacherSubject
import com.garnedor.intellinectsschool.intellitestschool.common.AppConstants
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale

class VideoConferenceAdapter(private val teachers: ArrayList<TeacherSubject>, private val context: Context) :
    RecyclerView.Adapter<VideoConferenceAdapter.TeacherViewHolder>() {

    /**
     * Looks up the two text views once per inflated row so that rebinding does not repeat
     * findViewById.
     */
    inner class TeacherViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val classNameView: TextView = view.findViewById(R.id.teacher_class_name)
        val divisionView: TextView = view.findViewById(R.id.teacher_divsion_name)
    }

    /**
     * Shows a progress dialog that the user cannot dismiss, then either enqueues the request or,
     * when offline, shows a toast and closes the dialog at once. Online, MeetingCallback owns
     * closing the dialog. The meetingFor parameter receives the reason text typed in the dialog.
     */
    private fun createMeeting(
        context: Context,
        schoolCode: String,
        group: String,
        classDivId: String,
        meetingFor: String,
        intellinectId: String,
        role: String,
        token: String,
        password: String,
        academicYear: String
    ) {
        var progressDialog = ProgressDialog(context)
        progressDialog = ProgressDialog(context)
        progressDialog.show()
        progressDialog.setMessage(context.resources.getString(R.string.please_wait))
        progressDialog.setCancelable(false)

        if (InternetChecker.isOnline(context)) {
            val apiService = ApiClient.getApiService()
            val call = apiService?.createMeeting(
                schoolCode,
                group,
                classDivId,
                meetingFor,
                intellinectId,
                role,
                token,
                password,
                academicYear
            )

            // enqueue returns straight away and the response arrives later in MeetingCallback, so
            // nothing after this call may rely on the meeting already existing.
            call!!.enqueue(MeetingCallback(context, progressDialog))
        } else {
            Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show()
            progressDialog.dismiss()
        }
    }

    /**
     * Carries the context and progress dialog into the asynchronous response so the result can
     * start the next screen and clear the spinner.
     */
    private class MeetingCallback(
        private val context: Context,
        private val progressDialog: ProgressDialog
    ) : Callback<MeetingResponse> {
        override fun onResponse(call: Call<MeetingResponse>, response: Response<MeetingResponse>) {
            val bbbModel = response.body()
            if (bbbModel != null) {
                // A true success flag launches the meeting. A false flag shows the server's own
                // message and keeps the user on this screen.
                if (bbbModel.success!!) {
                    val meetingUrl = bbbModel.meetingUrl
                    val i = Intent(context, BBBWebviewActivity::class.java).apply {
                        putExtra("meetingUrl", meetingUrl)
                    }
                    // The context is cast to Activity, and the host is finished, so Back does not
                    // return to the class list.
                    context.startActivity(i)
                    (context as Activity).finish()
                } else {
                    Toast.makeText(context, bbbModel.message, Toast.LENGTH_SHORT).show()
                }
            } else {
                // Retrofit gives a null body for non-2xx responses or an empty reply, so this
                // generic toast covers those cases.
                Toast.makeText(context, "Meeting not created", Toast.LENGTH_SHORT).show()
            }
            // The dialog is dismissed after every branch above, including after the meeting screen
            // has been started.
            progressDialog.dismiss()
        }

        /**
         * Runs on network or parsing errors. It shows the raw message, then a second toast with
         * the message upper-cased in the default locale and followed by the generic retry text.
         */
        override fun onFailure(call: Call<MeetingResponse>, t: Throwable) {
            t.printStackTrace()
            Toast.makeText(context, t.message, Toast.LENGTH_SHORT).show()
            progressDialog.dismiss()
            Toast.makeText(context, "${t.message.toString().uppercase(Locale.getDefault())}, ${context.getString(R.string.msg_trycatch)}", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onBindViewHolder(holder: TeacherViewHolder, position: Int) {
        val teacher = teachers[position]
        holder.classNameView.text = teacher.className
        holder.divisionView.text = teacher.divisionName

        // The preferences are read again on every bind, so a change to "purpose" takes effect for
        // rows as they scroll into view.
        val sharedPreferences = context.getSharedPreferences(SchoolConfig.appName, Context.MODE_PRIVATE)
        // A missing key gives an empty string, so the row's click listener does nothing.
        val purpose = sharedPreferences.getString("purpose", "").toString()

        holder.itemView.setOnClickListener {
            if (purpose == "BBB") {
                // The division id is converted to a string and is later sent as the classDivId
                // request field.
                showReasonDialog(context, teachers[position].classDivisionId.toString())
            }
        }
    }

    override fun getItemCount(): Int {
        return teachers.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeacherViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.class_list_video_conference_adapter, parent, false)
        return TeacherViewHolder(view)
    }

    /**
     * Builds a dialog with no title, sized to the full device width. Because it is not cancelable,
     * only the cancel button or a successful submit closes it.
     */
    fun showReasonDialog(context: Context?, stringClassDivId: String) {
        val displayMetrics = context!!.resources.displayMetrics
        val deviceWidth = displayMetrics.widthPixels
        val dialog = Dialog(context).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window!!.setLayout(deviceWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            setContentView(R.layout.custom_employee_dialog_for_bbb)
            setCancelable(false)
            window!!.setBackgroundDrawableResource(android.R.color.white)
            show()
        }

        val editTextReason = dialog.findViewById<AppCompatEditText>(R.id.etCustomEmployeeForBBBReasonForCall)
        val btCustomEmployeeSubmit = dialog.findViewById<AppCompatButton>(R.id.btCustomEmployeeForBBB)
        val btCustomEmployeeForCancel = dialog.findViewById<AppCompatButton>(R.id.btCustomEmployeeForCancel)
        btCustomEmployeeSubmit.text = context.resources.getString(R.string.start_)

        // Hides the soft keyboard whenever the submit button gains or loses focus.
        btCustomEmployeeSubmit.onFocusChangeListener = FocusHideKeyboardListener(context)
        btCustomEmployeeForCancel.setOnClickListener(DismissDialogListener(dialog))

        // Nothing happens unless validateReason passes, and its error is then shown on the field.
        // On success the dialog closes right after the request is queued, leaving only the
        // progress dialog visible.
        btCustomEmployeeSubmit.setOnClickListener {
            if (validateReason(editTextReason)) {
                val sharedPreferences = context.getSharedPreferences(SchoolConfig.appName, Context.MODE_PRIVATE)
                val schoolCode = sharedPreferences.getString(AppConstants.schoolCodeKey, "").toString()
                val token = sharedPreferences.getString(AppConstants.tokenKey, "").toString()
                val role = sharedPreferences.getString(AppConstants.roleKey, "").toString()
                val intellinectId = sharedPreferences.getString(AppConstants.garnedorIdKey, "").toString()
                val password = sharedPreferences.getString("key_of_password", "").toString()
                val academicYear = sharedPreferences.getString(AppConstants.academicYearsKey, "").toString()
                // Any spaces are stripped before sending. Input that passed validation already
                // holds only letters and digits.
                val reason = editTextReason.text.toString().replace(" ", "").trim().toString()

                createMeeting(
                    context,
                    schoolCode,
                    "Student",
                    stringClassDivId,
                    reason,
                    intellinectId,
                    role,
                    token,
                    password,
                    academicYear
                )
                dialog.dismiss()
            }
        }
    }

    /**
     * Returns true only for non-empty text made up entirely of Unicode letters or digits. For
     * example, "" sets the reason_empty error, "Math test" fails on the space and sets
     * reason_space_note with focus, and "MathTest" passes.
     */
    fun validateReason(editTextReason: AppCompatEditText): Boolean {
        return when {
            editTextReason.text!!.isNotEmpty() -> {
                if (editTextReason.text.toString().all { it.isLetterOrDigit() }) {
                    true
                } else {
                    editTextReason.requestFocus()
                    editTextReason.error = context.resources.getString(R.string.reason_space_note)
                    false
                }
            }
            else -> {
                editTextReason.error = context.resources.getString(R.string.reason_empty)
                false
            }
        }
    }

    /**
     * Uses the window token of the view whose focus changed, so the keyboard is hidden whichever
     * window holds that button.
     */
    private class FocusHideKeyboardListener(private val context: Context) :
        View.OnFocusChangeListener {
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            val inputMethodManager =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(v.windowToken, 0)
        }
    }

    /**
     * Holds the dialog so the cancel button can close it without any other side effect.
     */
    private class DismissDialogListener(private val dialog: Dialog) : View.OnClickListener {
        override fun onClick(v: View) {
            dialog.dismiss()
        }
    }
}
