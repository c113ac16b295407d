/*
 * Shows a modal form where an employee edits a personal email or a parent edits the father email,
 * mother email and blood group, and then sends the change to the school API. show() must run
 * first. It creates the dialog, loads the token, school code, academic year, role and ids from
 * shared preferences, binds the views, prefills them and wires the buttons. The OK button uses
 * `from` and the stored login type to choose the employee or the parent path, rejects empty
 * fields, and calls updateTeacherProfile or updateStudentProfile. Each of these enqueues a
 * Retrofit call; on success it toasts, passes the new values to profileFragment.onDetailsUpdated
 * and dismisses the dialog.
 */
package com.garnedor.intellinectsschool.intellitestschool.editprofile

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.network.api.ApiClient
import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.InternetChecker
import com.garnedor.intellinectsschool.intellitestschool.SchoolConfig
import com.garnedor.intellinectsschool.intellitestschool.studentdb.ApiResponse
import com.garnedor.intellinectsschool.intellitestschool.attendance.StudentDetailsResponse
import com.garnedor.intellinectsschool.intellitestschool.common.AppConstants
import com.garnedor.intellinectsschool.intellitestschool.home.profile.fragment.ProfileFragment
import com.garnedor.intellinectsschool.intellitestschool.teacher.teacherProfile.TeacherProfile
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale

/**
 * `from` picks which form section is shown and which update runs, the two lists supply prefill
 * values, and garnedorId is used as the student-update id only for employee logins.
 */
class EditProfileDialog(
    val profileFragment: ProfileFragment,
    val from: String,
    studentList: ArrayList<StudentDetailsResponse.StudentDetails>?,
    private val teacherList: List<TeacherProfile>?,
    garnedorId: String?
) {
    private var studentList = studentList
    private var garnedorId = garnedorId
    /**
     * Assigned only in show(); both update methods touch it, so calling them before show() throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var progressBar: ProgressBar
    var dialog: Dialog? = null
    var edtFatherEmail: EditText? = null
    var edtMotherEmail: EditText? = null
    var edtBloodGrp: EditText? = null
    var edtEmpEmail: EditText? = null
    var txtHeading: TextView? = null
    var btnCancel: TextView? = null
    var btnOk: Button? = null
    var empLayout: LinearLayout? = null
    var parentLayout: LinearLayout? = null
    var fEmail: String? = null
    var mEmail: String? = null
    var bloodGrp: String? = null
    var empEmail: String? = null
    var token: String? = null
    var academicYear: String? = null
    var schoolCode: String? = null
    /**
     * Id sent with the student update, as opposed to iId, which is the stored garnedorIdKey value
     * sent with the employee update.
     */
    var garnedorID: String? = null
    var iId: String? = null
    var role: String? = null
    var userType: String? = null

    fun show() {
        dialog = Dialog(profileFragment.requireContext())
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setContentView(R.layout.layout_editprofile)
        val window = dialog!!.window
        window!!.setGravity(Gravity.CENTER)
        window.setBackgroundDrawableResource(R.drawable.dialog_background)
        // Touching outside cannot close the form; only Cancel or a successful update dismisses it.
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.show()
        // Missing keys default to an empty string, which equals neither the employee nor the
        // parent role in the later checks.
        userType =
            profileFragment.requireContext().getSharedPreferences(SchoolConfig.appName, Context.MODE_PRIVATE)
                .getString("loginType", "")
        val sharedPreferences =
            profileFragment.requireContext().getSharedPreferences(SchoolConfig.appName, Context.MODE_PRIVATE)
        token = sharedPreferences.getString(AppConstants.tokenKey, "")
        academicYear = sharedPreferences.getString(AppConstants.academicYearsKey, "")
        schoolCode = sharedPreferences.getString(AppConstants.schoolCodeKey, "")
        // For example, an employee login viewing a student passes that student's id through the
        // constructor, while any other login falls back to the stored intellinectId.
        garnedorID =
            if (userType.equals(AppConstants.employeeRole)) this.garnedorId else sharedPreferences.getString(
                "intellinectId",
                ""
            )
        iId = sharedPreferences.getString(AppConstants.garnedorIdKey, "")
        role = sharedPreferences.getString(AppConstants.roleKey, "")
        // Each cast throws if its id is missing, so the layout must contain both sections' views
        // even though one of them is hidden.
        progressBar = dialog!!.findViewById<View>(R.id.progressBar) as ProgressBar
        edtFatherEmail = dialog!!.findViewById<View>(R.id.edittext_fatherEmail) as EditText
        edtMotherEmail = dialog!!.findViewById<View>(R.id.edittext_motherEmail) as EditText
        edtBloodGrp = dialog!!.findViewById<View>(R.id.edittext_bloodgroup) as EditText
        edtEmpEmail = dialog!!.findViewById<View>(R.id.edittext_empEmail) as EditText
        empLayout = dialog!!.findViewById<View>(R.id.layout_emp) as LinearLayout
        parentLayout = dialog!!.findViewById<View>(R.id.layout_parent) as LinearLayout
        txtHeading = dialog!!.findViewById<View>(R.id.txt_heading) as TextView
        btnCancel = dialog!!.findViewById<View>(R.id.btn_cancel) as TextView
        btnOk = dialog!!.findViewById<View>(R.id.btn_ok) as Button
        txtHeading!!.text = "Edit profile Details"
        Log.e("TAGG", "frommm : $from")
        prefillFields()
        // The employee path runs for "Teacher Profile", or for an empty `from` with an employee
        // login; every other value, including both student labels, takes the parent path.
        btnOk!!.setOnClickListener { view ->
            if (from == "Teacher Profile" || (from == "" && userType.equals(AppConstants.employeeRole))) {
                empEmail = edtEmpEmail!!.text.toString()
                // Only an empty email is rejected; any non-empty text is sent unchanged for the
                // server to judge.
                if (empEmail != "" && empEmail != null) {
                    // The arguments come from the preferences read in show(); iId, not garnedorID,
                    // identifies the employee.
                    updateTeacherProfile(
                        token!!,
                        schoolCode!!,
                        iId!!,
                        academicYear!!,
                        role!!,
                        empEmail!!
                    )
                } else {
                    val alertDialog = AlertDialog.Builder(
                        profileFragment.requireContext()
                    )
                    alertDialog.setTitle(SchoolConfig.appName)
                    alertDialog.setMessage("Please enter valid details.")
                    alertDialog.setIcon(R.drawable.ic_logo)
                    alertDialog.setCancelable(false)
                    // The listener closes only the alert, so the edit dialog stays open with its
                    // text for correction.
                    alertDialog.setPositiveButton("Ok", DismissListenerTeacher)
                    alertDialog.create().show()
                }
            } else {
                fEmail = edtFatherEmail!!.text.toString()
                mEmail = edtMotherEmail!!.text.toString()
                bloodGrp = edtBloodGrp!!.text.toString()
                // All three parent fields must be non-empty; one blank field blocks the whole
                // update.
                if (fEmail != "" && fEmail != null && mEmail != "" && mEmail != null && bloodGrp != "" && bloodGrp != null) {
                    updateStudentProfile(
                        token!!,
                        schoolCode!!,
                        garnedorID!!,
                        academicYear!!,
                        role!!,
                        fEmail!!,
                        mEmail!!,
                        bloodGrp!!
                    )
                } else {
                    val alertDialog = AlertDialog.Builder(
                        profileFragment.requireContext()
                    )
                    alertDialog.setTitle(SchoolConfig.appName)
                    alertDialog.setMessage("Please enter valid details.")
                    alertDialog.setIcon(R.drawable.ic_logo)
                    alertDialog.setCancelable(false)
                    alertDialog.setPositiveButton("Ok", DismissListenerParent)
                    alertDialog.create().show()
                }
            }
        }
        btnCancel!!.setOnClickListener { dialog!!.dismiss() }
    }

    // Shows the employee or the parent section and fills it with the current values.
    private fun prefillFields() {
        // Both the English label and its Hindi counterpart select the parent section.
        if (from == "Student Profile" || from == "छात्र प्रोफाइल") {
            parentLayout!!.visibility = View.VISIBLE
            empLayout!!.visibility = View.GONE
            // Only the first student entry prefills the form; an empty list leaves the fields
            // blank.
            if (studentList!!.size > 0) fillParentFields()
        } else if (from == "Teacher Profile") {
            empLayout!!.visibility = View.VISIBLE
            parentLayout!!.visibility = View.GONE
            // The email comes from the first teacher entry.
            if (teacherList != null) fillEmployeeEmail()
        } else if (from == "") {
            // With no `from` label, the stored login type decides; any other type leaves both
            // sections as the layout defines them.
            if (userType.equals(AppConstants.employeeRole)) {
                empLayout!!.visibility = View.VISIBLE
                parentLayout!!.visibility = View.GONE
                if (teacherList != null) fillEmployeeEmail()
            } else if (userType.equals(AppConstants.parentRole)) {
                parentLayout!!.visibility = View.VISIBLE
                empLayout!!.visibility = View.GONE
                if (studentList!!.size > 0) fillParentFields()
            }
        }
    }

    private fun fillEmployeeEmail() {
        edtEmpEmail!!.setText(teacherList!![0].personalEmail)
    }

    private fun fillParentFields() {
        edtFatherEmail!!.setText(studentList!![0].fatherEmailId)
        edtMotherEmail!!.setText(studentList!![0].motherEmailId)
        edtBloodGrp!!.setText(studentList!![0].bloodGroup)
    }

    /**
     * A stateless singleton that closes just the alert it is attached to.
     */
    private object DismissListenerTeacher : DialogInterface.OnClickListener {
        override fun onClick(dialogInterface: DialogInterface, id: Int) {
            dialogInterface.dismiss()
        }
    }

    /**
     * Behaves the same as DismissListenerTeacher and is used by the parent path.
     */
    private object DismissListenerParent : DialogInterface.OnClickListener {
        override fun onClick(dialogInterface: DialogInterface, id: Int) {
            dialogInterface.dismiss()
        }
    }

    /**
     * The result is read right after the request is enqueued and before its callback can run, so
     * it is false on every path; the real outcome reaches the fragment through onDetailsUpdated.
     */
    fun updateTeacherProfile(
        token: String,
        schoolCode: String,
        GarnedorId: String,
        is_academicYear: String,
        str_employee_role: String,
        empemail: String
    ): Boolean? {
        var isSuccess: Boolean? = false
        if (InternetChecker.isOnline(profileFragment.requireContext())) {
            progressBar.visibility = View.VISIBLE
            // GarnedorId receives iId and str_employee_role receives the stored role from the OK
            // handler.
            val updateCall = ApiClient.getSchoolApi()
                ?.updateEmployeeProfile(
                    token, schoolCode,
                    GarnedorId, is_academicYear, str_employee_role, empemail
                )
            updateCall!!.enqueue(object : Callback<ApiResponse> {
                override fun onResponse(
                    call: Call<ApiResponse>,
                    response: Response<ApiResponse>
                ) {
                    Log.d(
                        "CHAMOOO",
                        "$schoolCode $GarnedorId $is_academicYear"
                    )
                    progressBar.visibility = View.GONE
                    val apiResponse = response.body()
                    // Success needs HTTP 200, a parsed body and its isSuccess flag. Any other
                    // response only hides the progress bar and leaves the dialog open with no
                    // message.
                    if (response.code() == 200 && apiResponse != null && apiResponse.isSuccess) {
                        isSuccess = true
                        if (isSuccess!!) {
                            Toast.makeText(
                                profileFragment.requireContext(),
                                "Profile Updated Successfully.",
                                Toast.LENGTH_LONG
                            ).show()
                            dialog!!.dismiss()
                        }
                        // The fragment gets "true", the login type and the new email, with empty
                        // strings in the two slots the parent update uses for mother email and
                        // blood group.
                        profileFragment.onDetailsUpdated(
                            "true",
                            userType!!,
                            empemail,
                            "",
                            ""
                        )
                        // Dismissing an already dismissed Dialog does nothing, so this second call
                        // is harmless.
                        dialog!!.dismiss()
                    }
                }

                // Runs for network or conversion errors. It reads the nullable context rather than
                // requireContext(), so a detached fragment gives a null context instead of an
                // exception.
                override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
                    progressBar.visibility = View.GONE
                    t.printStackTrace()
                    // A null throwable message becomes "NULL" through toString() and uppercase(),
                    // followed by the generic retry text.
                    Toast.makeText(
                        profileFragment.context,
                        t.message.toString().uppercase(Locale.getDefault()) + ", " + profileFragment.context?.getString(R.string.msg_trycatch),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
        } else {
            // Offline, no request is made and the dialog stays open for another try.
            Toast.makeText(
                profileFragment.requireContext(),
                profileFragment.requireContext().resources.getString(R.string.no_internet),
                Toast.LENGTH_SHORT
            ).show()
        }
        return isSuccess
    }

    /**
     * Mirrors updateTeacherProfile. GarnedorId here receives garnedorID, which is the constructor
     * id for employee logins and the stored intellinectId otherwise.
     */
    fun updateStudentProfile(
        token: String,
        schoolCode: String,
        GarnedorId: String,
        is_academicYear: String,
        str_employee_role: String,
        fatheremail: String,
        motheremail: String,
        bloodgroup: String
    ): Boolean? {
        var isSuccess: Boolean? = false
        if (InternetChecker.isOnline(profileFragment.requireContext())) {
            progressBar.visibility = View.VISIBLE
            val updateCall = ApiClient.getSchoolApi()
                ?.editStudentProfile(
                    token, schoolCode,
                    GarnedorId, is_academicYear, str_employee_role, fatheremail, motheremail, bloodgroup
                )
            updateCall!!.enqueue(object : Callback<ApiResponse> {
                override fun onResponse(
                    call: Call<ApiResponse>,
                    response: Response<ApiResponse>
                ) {
                    Log.d(
                        "CHAMOOO",
                        "$schoolCode $GarnedorId $is_academicYear"
                    )
                    progressBar.visibility = View.GONE
                    val apiResponse = response.body()
                    // Same success test as the employee update; a failed business result leaves
                    // the dialog open with no message.
                    if (response.code() == 200 && apiResponse != null && apiResponse.isSuccess) {
                        isSuccess = true
                        if (isSuccess!!) {
                            Toast.makeText(
                                profileFragment.requireContext(),
                                "Profile Updated Successfully.",
                                Toast.LENGTH_LONG
                            ).show()
                            dialog!!.dismiss()
                        }
                        // Passes all three new parent values, in the same order they were sent to
                        // the server.
                        profileFragment.onDetailsUpdated(
                            "true",
                            userType!!,
                            fatheremail,
                            motheremail,
                            bloodgroup
                        )
                        dialog!!.dismiss()
                    }
                }

                // Error handling matches the employee path: hide the progress bar, print the stack
                // trace and show the upper-cased message.
                override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
                    progressBar.visibility = View.GONE
                    t.printStackTrace()
                    Toast.makeText(
                        profileFragment.context,
                        t.message.toString().uppercase(Locale.getDefault()) + ", " + profileFragment.context?.getString(R.string.msg_trycatch),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
        } else {
            // Shown when InternetChecker reports no connection; nothing is sent.
            Toast.makeText(
                profileFragment.requireContext(),
                profileFragment.requireContext().resources.getString(R.string.no_internet),
                Toast.LENGTH_SHORT
            ).show()
        }
        // Always false here too, because the callback assigns isSuccess only after this return.
        return isSuccess
    }


}
