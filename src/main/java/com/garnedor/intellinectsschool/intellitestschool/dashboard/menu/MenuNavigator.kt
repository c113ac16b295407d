/*
 * Turns a tapped dashboard menu item into a screen launch, choosing the target activity from the
 * user's role and the item's service name. handleMenuClick hands off to openMenuTarget, which
 * builds one Intent for the matched case and starts it at the end; cases that do their own work,
 * or match nothing, return early instead. The "Online Classes" item takes its own path: after an
 * audio permission check, parents go through joinMeeting, which asks the server for a meeting
 * asynchronously and then opens the meeting, a waiting screen or a toast, while employees get
 * showUserTypeDialog to pick a meeting list. No state is kept between calls; each call reads what
 * it needs from its arguments and shared preferences.
 */
package com.garnedor.intellinectsschool.intellitestschool.dashboard.menu

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.Window
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.AppPreferences
import com.garnedor.intellinectsschool.intellitestschool.meetings.CurrentMeetingListActivity
import com.garnedor.intellinectsschool.intellitestschool.meetings.WaitingActivity
import com.garnedor.intellinectsschool.intellitestschool.BBBWebviewActivity
import com.garnedor.intellinectsschool.intellitestschool.InternetChecker
import com.garnedor.intellinectsschool.intellitestschool.MeetingResponse
import com.garnedor.intellinectsschool.intellitestschool.common.AppConstants
import com.garnedor.intellinectsschool.intellitestschool.common.PermissionHelper
import com.garnedor.intellinectsschool.intellitestschool.featuredb.FeatureData
import com.garnedor.intellinectsschool.intellitestschool.Parent.attendance.ParentNewAttendanceActivity
import com.garnedor.intellinectsschool.intellitestschool.Parent.bus_tracking.RouteLitsingActivity
import com.garnedor.intellinectsschool.intellitestschool.Parent.evaluation.view.EvaluationActivity
import com.garnedor.intellinectsschool.intellitestschool.Parent.sports.SportsWebview
import com.garnedor.intellinectsschool.intellitestschool.Parent.support.WebViewActivity
import com.garnedor.intellinectsschool.intellitestschool.activities.DiscoverWebview
import com.garnedor.intellinectsschool.intellitestschool.activities.LMSWebview
import com.garnedor.intellinectsschool.intellitestschool.events.view.EventsList
import com.garnedor.intellinectsschool.intellitestschool.inbox.view.InboxActivity
import com.garnedor.intellinectsschool.intellitestschool.intelliAdmissions.view.AdmissionActivity
import com.garnedor.intellinectsschool.intellitestschool.library.views.New_LibraryBookListActivity
import com.garnedor.intellinectsschool.intellitestschool.lms.view.MainLMSSubjectActivity
import com.garnedor.intellinectsschool.intellitestschool.news.view.NewsList
import com.garnedor.intellinectsschool.intellitestschool.social_feed.view.SocialFeedActivity
import com.garnedor.intellinectsschool.intellitestschool.teacher.attendance.view.NewClassGroupAttendanceActivity
import com.garnedor.intellinectsschool.intellitestschool.teacher.digitalSummary.view.DigitalSummary
import com.garnedor.intellinectsschool.intellitestschool.teacher.hrm.view.LeaveList
import com.garnedor.intellinectsschool.intellitestschool.teacher.journalEntry.view.Teacher_Journal_class_list
import com.garnedor.intellinectsschool.intellitestschool.teacher.school_profile.view.SchoolProfile
import com.garnedor.intellinectsschool.intellitestschool.teacher.teacherProfile.view.EMP_Teacher_Profile_New
import com.garnedor.intellinectsschool.intellitestschool.teacher.visitor.view.NewVisitorActivity
import com.garnedor.intellinectsschool.intellitestschool.timetable.view.TeacherClassTimetable
import com.garnedor.intellinectsschool.intellitestschool.timetable.view.TeacherTimetableDetail
import app.network.api.ApiClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale

/**
 * The class has no instance members; every function lives in the companion object and is called on
 * MenuNavigator directly.
 */
class MenuNavigator {

    companion object {

        /**
         * Public entry point for a menu tap. Arguments pass unchanged to openMenuTarget, so its
         * rules apply here: context must be non-null for any item that launches a screen, and for
         * "Online Classes" it must also be an Activity because the permission request casts it.
         */
        fun handleMenuClick(
            context: Context?,
            role: String?,
            menuModel: FeatureData,
            intellinectId: String?,
            username: String?,
            password: String?
        ) {
            openMenuTarget(menuModel, context, role, intellinectId, username, password)
        }

        /**
         * Picks the target in two levels: first by role, then by an exact, case-sensitive match on
         * menuModel.serviceName. A matched branch yields an Intent that is started once at the
         * bottom; a branch that handles everything itself, or finds no match, returns before that.
         * For example, role parentRole with serviceName "News" yields a NewsList intent and starts
         * it, while "news" in lower case reaches the else branch and nothing opens.
         */
        private fun openMenuTarget(
            menuModel: FeatureData,
            context: Context?,
            role: String?,
            intellinectId: String?,
            username: String?,
            password: String?
        ) {
            // The role is compared with equals, so a null role or any value other than parentRole
            // and employeeRole falls to the outer else and the tap is ignored.
            val intent: Intent = when (role) {
                AppConstants.parentRole -> {
                    when {
                        // Parent payments open in WebViewActivity on a URL built here from the
                        // arguments, whereas the employee Intellipay branch further down builds
                        // its URL from menuModel.url.
                        menuModel.serviceName == "Intellipay" -> {
                            Intent(context, WebViewActivity::class.java).apply {
                                putExtra(
                                    "URL",
                                    "https://parent-app.payments.example/parent/" + intellinectId + "?username=" + Uri.encode(username) + "&password=" + Uri.encode(password)
                                )
                            }
                        }

                        // Parent evaluation has its own screen; the employee "Evaluation" item
                        // opens Teacher_Journal_class_list instead.
                        menuModel.serviceName == "Evaluation" -> {
                            Intent(context, EvaluationActivity::class.java)
                        }

                        menuModel.serviceName == "Bus Tracking" -> {
                            Intent(context, RouteLitsingActivity::class.java)
                        }

                        menuModel.serviceName == "News" -> {
                            Intent(context, NewsList::class.java)
                        }

                        menuModel.serviceName == "Events" -> {
                            Intent(context, EventsList::class.java)
                        }

                        // "Inbox" and "HMCS" build identical intents. The raw role goes under
                        // "loginType" and parentRole under AppConstants.loginTypeKey, which in
                        // this branch are the same value.
                        menuModel.serviceName == "Inbox" -> {
                            Intent(context, InboxActivity::class.java).apply {
                                putExtra("loginType", role)
                                putExtra(AppConstants.loginTypeKey, AppConstants.parentRole)
                            }
                        }

                        menuModel.serviceName == "HMCS" -> {
                            Intent(context, InboxActivity::class.java).apply {
                                putExtra("loginType", role)
                                putExtra(AppConstants.loginTypeKey, AppConstants.parentRole)
                            }
                        }

                        // The label needs a non-null context, and the !! throws otherwise. The
                        // localized "from" string tells the target screen which feature opened it.
                        menuModel.serviceName == "Attendance" -> {
                            Intent(context, ParentNewAttendanceActivity::class.java).apply {
                                putExtra("from", context!!.resources.getString(R.string.attendance))
                            }
                        }

                        // Parent web features pass menuModel.parentUrl, whereas the employee
                        // branch passes menuModel.url for the same services.
                        menuModel.serviceName == "Discover" -> {
                            Intent(context, DiscoverWebview::class.java).apply {
                                putExtra("URL", menuModel.parentUrl)
                            }
                        }

                        // Parents get the native MainLMSSubjectActivity for LMS, while employees
                        // get LMSWebview loaded with menuModel.url.
                        menuModel.serviceName == "LMS" -> {
                            Intent(context, MainLMSSubjectActivity::class.java)
                        }

                        menuModel.serviceName == "IntelliSports" -> {
                            Intent(context, SportsWebview::class.java).apply {
                                putExtra("URL", menuModel.parentUrl)
                            }
                        }

                        // Matching is case-sensitive, so the two spellings "Timetable" and
                        // "TimeTable" need separate branches; both open TeacherTimetableDetail.
                        menuModel.serviceName == "Timetable" -> {
                            Intent(context, TeacherTimetableDetail::class.java)
                        }
                        menuModel.serviceName == "TimeTable" -> {
                            Intent(context, TeacherTimetableDetail::class.java)
                        }

                        // Gathers the meeting parameters from shared preferences, checks audio
                        // permissions, then calls joinMeeting and returns, so the startActivity at
                        // the end of the method is never reached for this item.
                        menuModel.serviceName == "Online Classes" -> {
                            val sharedPrefs = context!!.getSharedPreferences(
                                AppPreferences.sharedPrefsName(),
                                Context.MODE_PRIVATE
                            )
                            // Missing keys default to empty strings, except intellinectId, whose
                            // default is null.
                            val schoolCode = sharedPrefs.getString(AppConstants.schoolCodeKey, "")
                            val token = sharedPrefs.getString(AppConstants.tokenKey, "")
                            // This local role shadows the role parameter: the value sent to the
                            // server is the one stored under roleOfParentKey, not parentRole.
                            val role = sharedPrefs.getString(AppConstants.roleOfParentKey, "")
                            val classDivId = sharedPrefs.getString(AppConstants.classDivIdKey, "")
                            val intellinectID = sharedPrefs.getString("intellinectId", null)
                            val password = sharedPrefs.getString("key_of_password", "")
                            val academicYear = sharedPrefs.getString(AppConstants.academicYearsKey, "")
                            // The runtime check runs only on API 23 (M) and above, where dangerous
                            // permissions are granted at runtime; on older versions it is skipped
                            // and the meeting is joined directly.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                if (!PermissionHelper.checker.hasPermissions(
                                        context,
                                        *PermissionHelper.checker.getAudioPermissions()
                                    )
                                ) {

                                    // When any audio permission is missing, the system request is
                                    // shown and the method returns without joining. Nothing in
                                    // this class resumes afterwards, so the user must tap the item
                                    // again once permission is granted. The cast fails if context
                                    // is not an Activity.
                                    ActivityCompat.requestPermissions(
                                        context as Activity,
                                        PermissionHelper.checker.getAudioPermissions(),
                                        PermissionHelper.checker.getDefaultRequestCode()
                                    )

                                    return
                                }

                            }
                            // Group "Student", meetingFor "demo" and userType "PARENT" are fixed
                            // for this path; userType "PARENT" makes joinMeeting open the waiting
                            // screen when the server reports no success.
                            joinMeeting(
                                context = context,
                                schoolCode = schoolCode.toString(),
                                group = "Student",
                                classDivId = classDivId.toString(),
                                meetingFor = "demo",
                                intellinectId = intellinectID.toString(),
                                role = role.toString(),
                                token = token.toString(),
                                password = password.toString(),
                                academicYear = academicYear.toString(),
                                userType = "PARENT"
                            )

                            return

                        }

                        // For parents, "Feeds" and "Social Feeds" both open SocialFeedActivity;
                        // for employees they open Teacher_Journal_class_list instead.
                        menuModel.serviceName == "Feeds" -> {
                            Intent(context, SocialFeedActivity::class.java)
                        }
                        menuModel.serviceName == "Social Feeds" -> {
                            Intent(context, SocialFeedActivity::class.java)
                        }

                        // As with Inbox, the role is passed under both keys.
                        menuModel.serviceName == "Library" -> {
                            Intent(context, New_LibraryBookListActivity::class.java).apply {
                                putExtra("loginType", role)
                                putExtra(
                                    AppConstants.loginTypeKey,
                                    AppConstants.parentRole
                                )
                            }
                        }


                        else -> return
                    }


                }

                // Preferences are read before matching, with context!!, so a null context throws
                // here for every employee item, even unmatched ones. Only "Teacher Profile" uses
                // prefs.
                AppConstants.employeeRole -> {
                    val prefs = context!!.getSharedPreferences(
                        AppPreferences.sharedPrefsName(),
                        Context.MODE_PRIVATE
                    )

                    when {
                        menuModel.serviceName == "News" -> {
                            Intent(context, NewsList::class.java)
                        }

                        menuModel.serviceName == "Events" -> {
                            Intent(context, EventsList::class.java)
                        }

                        menuModel.serviceName == "Inbox" -> {
                            Intent(context, InboxActivity::class.java).apply {
                                putExtra("loginType", role)
                                putExtra(
                                    AppConstants.loginTypeKey,
                                    AppConstants.employeeRole
                                )
                            }
                        }

                        // Employees get TeacherClassTimetable for either spelling, not the detail
                        // screen that parents get.
                        menuModel.serviceName == "TimeTable" -> {
                            Intent(context, TeacherClassTimetable::class.java)
                        }

                        menuModel.serviceName == "Timetable" -> {
                            Intent(context, TeacherClassTimetable::class.java)
                        }

                        // Attendance opens NewClassGroupAttendanceActivity, which the admin
                        // Teacher Profile case below also uses; the "from" label is what tells the
                        // two uses apart.
                        menuModel.serviceName == "Attendance" -> {
                            Intent(context, NewClassGroupAttendanceActivity::class.java).apply {
                                putExtra("from", context.resources.getString(R.string.attendance))
                            }
                        }

                        // Journal Entry, Evaluation, Student Profile and both feed items all open
                        // Teacher_Journal_class_list, and the localized "from" label is the only
                        // thing that differs between these launches.
                        menuModel.serviceName == "Journal Entry" -> {
                            Intent(context, Teacher_Journal_class_list::class.java).apply {
                                putExtra(
                                    "from",
                                    context.resources.getString(R.string.str_journal_entry)
                                )
                            }
                        }

                        menuModel.serviceName == "Evaluation" -> {
                            Intent(context, Teacher_Journal_class_list::class.java).apply {
                                putExtra("from", context.resources.getString(R.string.evaluation))
                            }
                        }

                        // HRM opens the leave list screen with its own label.
                        menuModel.serviceName == "HRM" -> {
                            Intent(context, LeaveList::class.java).apply {
                                putExtra("from", context.resources.getString(R.string.str_hrm))
                            }
                        }

                        menuModel.serviceName == "Student Profile" -> {
                            Intent(context, Teacher_Journal_class_list::class.java).apply {
                                putExtra(
                                    "from",
                                    context.resources.getString(R.string.str_student_profile)
                                )
                            }
                        }

                        // Chooses by specRole from preferences, ignoring case. "School admin",
                        // "super user" or "principal" (for example "PRINCIPAL") go to the
                        // class-group screen with the teacher profile label. Any other value,
                        // including the "" default when the key is missing, opens
                        // EMP_Teacher_Profile_New.
                        menuModel.serviceName == "Teacher Profile" -> {
                            val specRole =
                                prefs.getString(AppConstants.specRoleKey, "")

                            when {
                                specRole.equals("School admin", true) ||
                                        specRole.equals("super user", true) ||
                                        specRole.equals("principal", true) -> {

                                    Intent(
                                        context,
                                        NewClassGroupAttendanceActivity::class.java
                                    ).apply {
                                        putExtra(
                                            "from",
                                            context.getString(R.string.str_teacher_profile)
                                        )
                                    }
                                }

                                else -> {
                                    Intent(
                                        context,
                                        EMP_Teacher_Profile_New::class.java
                                    ).apply {
                                        putExtra(
                                            "from",
                                            context.getString(R.string.str_teacher_profile)
                                        )
                                    }
                                }
                            }
                        }


                        menuModel.serviceName == "Feeds" -> {
                            Intent(context, Teacher_Journal_class_list::class.java).apply {
                                putExtra("from", context.resources.getString(R.string.str_feeds))
                            }
                        }
                        menuModel.serviceName == "Social Feeds" -> {
                            Intent(context, Teacher_Journal_class_list::class.java).apply {
                                putExtra("from", context.resources.getString(R.string.str_feeds))
                            }
                        }

                        // Uses the literal "School Profile" rather than a string resource, so this
                        // extra stays the same in every locale, unlike the getString labels
                        // elsewhere.
                        menuModel.serviceName == "School Profile" -> {
                            Intent(context, SchoolProfile::class.java).apply {
                                putExtra("from", "School Profile")
                            }
                        }

                        // "Dashboard" opens DigitalSummary.
                        menuModel.serviceName == "Dashboard" -> {
                            Intent(context, DigitalSummary::class.java).apply {
                                putExtra("from", context.resources.getString(R.string.str_dashboard))
                            }
                        }

                        menuModel.serviceName == "Discover" -> {
                            Intent(context, DiscoverWebview::class.java).apply {
                                putExtra("URL", menuModel.url)
                            }
                        }

                        menuModel.serviceName == "IntelliSports" -> {
                            Intent(context, SportsWebview::class.java).apply {
                                putExtra("URL", menuModel.url)
                            }
                        }

                        // Appends intellinectId to menuModel.url with no separator: a url of "X/"
                        // and an id of "42" give "X/42", so the stored url must already end where
                        // the id belongs.
                        menuModel.serviceName == "Intellipay" -> {
                            Intent(context, WebViewActivity::class.java).apply {
                                putExtra("URL", menuModel.url + intellinectId)
                            }
                        }

                        menuModel.serviceName == "LMS" -> {
                            Intent(context, LMSWebview::class.java).apply {
                                putExtra("URL", menuModel.url)
                            }
                        }

                        // Uses the upper-case key "FROM" with the value "ADD", unlike the "from"
                        // key used by the other branches.
                        menuModel.serviceName == "Visitor System" -> {
                            Intent(context, NewVisitorActivity::class.java).apply {
                                putExtra("FROM", "ADD")
                            }
                        }

                        menuModel.serviceName == "Library" -> {
                            Intent(context, New_LibraryBookListActivity::class.java).apply {
                                putExtra("loginType", role)
                                putExtra(
                                    AppConstants.loginTypeKey,
                                    AppConstants.employeeRole
                                )
                            }
                        }

                        // Same permission gate as the parent path. Once permission is present,
                        // employees choose between student and teacher meeting lists in
                        // showUserTypeDialog instead of joining directly, and the method returns
                        // so no intent is started here.
                        menuModel.serviceName == "Online Classes" -> {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                if (!PermissionHelper.checker.hasPermissions(
                                        context,
                                        *PermissionHelper.checker.getAudioPermissions()
                                    )
                                ) {

                                    ActivityCompat.requestPermissions(
                                        context as Activity,
                                        PermissionHelper.checker.getAudioPermissions(),
                                        PermissionHelper.checker.getDefaultRequestCode()
                                    )

                                    return
                                }

                            }
                            showUserTypeDialog(context = context)
                            return
                        }

                        // Intelliadmissions exists only in the employee branch; a parent with this
                        // item reaches the else and nothing opens.
                        menuModel.serviceName == "Intelliadmissions" -> {
                            Intent(context, AdmissionActivity::class.java)
                        }

                        else -> return
                    }
                }

                else -> return
            }

            // Reached only when a branch produced an intent; context!! throws if context is null.
            context!!.startActivity(intent)
        }

        /**
         * Asks the server for a meeting and routes the user by the reply. A progress dialog covers
         * the screen while the call runs, and every outcome below dismisses it. The request is
         * enqueued, so this returns at once and Retrofit runs the callbacks later on the main
         * thread, which lets them show toasts and start activities.
         */
        private fun joinMeeting(
            context: Context?,
            schoolCode: String,
            group: String,
            classDivId: String,
            meetingFor: String,
            intellinectId: String,
            role: String,
            token: String,
            password: String,
            academicYear: String,
            userType: String
        ) {
            // The dialog is shown and made non-cancelable before the connectivity check, so the
            // offline branch must dismiss it as well.
            val progressDialog = ProgressDialog(context)
            progressDialog.show()
            progressDialog.setMessage(context!!.resources.getString(R.string.please_wait))
            progressDialog.setCancelable(false)
            // When offline, no request is made; a no-internet toast is shown and the dialog is
            // dismissed.
            if (InternetChecker.isOnline(context)) {

                // The nine values go to createMeeting in exactly this order.
                val call: Call<MeetingResponse> = ApiClient.schoolApi?.createMeeting(
                    schoolCode,
                    group,
                    classDivId,
                    meetingFor,
                    intellinectId,
                    role,
                    token,
                    password,
                    academicYear
                )!!
                call.enqueue(object : Callback<MeetingResponse> {
                    override fun onResponse(
                        call: Call<MeetingResponse>,
                        response: Response<MeetingResponse>
                    ) {
                        // Retrofit leaves the body null for a non-2xx status, so that case lands
                        // in the else branch, which shows the HTTP status message.
                        val bbbModel = response.body()

                        println("bbbModel.response:${response.body()}")
                        if (bbbModel != null) {
                            // On success the returned meetingUrl opens in BBBWebviewActivity, and
                            // the dialog is dismissed after the launch.
                            if (bbbModel.success!!) {

                                val url: String? = bbbModel.meetingUrl
                                val intent = Intent(context, BBBWebviewActivity::class.java)
                                intent.putExtra("meetingUrl", url)
                                context.startActivity(intent)
                                progressDialog.dismiss()
                            } else {
                                progressDialog.dismiss()
                                println("bbbModel.Message:${bbbModel.message}")
                                // When the server reports no success, a parent is sent to
                                // WaitingActivity, which receives every value this request used.
                                if (userType == "PARENT") {
                                    val intent = Intent(context, WaitingActivity::class.java)
                                    intent.putExtra("schoolCode", schoolCode)
                                    intent.putExtra("group", group)
                                    intent.putExtra("classDivId", classDivId)
                                    intent.putExtra("meetingFor", meetingFor)
                                    intent.putExtra("intellinectId", intellinectId)
                                    intent.putExtra("role", role)
                                    intent.putExtra("token", token)
                                    intent.putExtra("password", password)
                                    intent.putExtra("academicYear", academicYear)
                                    context.startActivity(intent)
                                } else {
                                    // Any other user type only sees the server's message as a
                                    // toast.
                                    Toast.makeText(context, bbbModel.message, Toast.LENGTH_SHORT)
                                        .show()

                                }

                            }
                        } else {
                            // Shows the HTTP status text, for example "Not Found" for a 404, then
                            // dismisses the dialog.
                            Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show()
                            progressDialog.dismiss()
                            println("bbbModel.response.message():${response.message()}")

                        }

                    }

                    // Handles network or conversion failures. It prints the stack trace, queues
                    // two toasts, first the raw message and then the upper-cased message followed
                    // by the generic retry text, and dismisses the dialog. For example, a message
                    // of "timeout" shows "timeout" and then "TIMEOUT, " followed by msg_trycatch.
                    override fun onFailure(call: Call<MeetingResponse>, t: Throwable) {
                        t.printStackTrace()
                        Toast.makeText(context, t.message, Toast.LENGTH_SHORT).show()
                        progressDialog.dismiss()
                        Toast.makeText(
                            context,
                            t.message.toString().uppercase(Locale.getDefault()) + ", " + context.getString(R.string.msg_trycatch),
                            Toast.LENGTH_SHORT
                        ).show()
                    }


                })
            } else {


                Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show()
                progressDialog.dismiss()
            }
        }

        /**
         * Shows a titleless, full-width, white dialog built from custom_employee_dialog with two
         * choices. Each choice closes the dialog and opens CurrentMeetingListActivity. The dialog
         * is cancelable, so back or an outside tap closes it without opening anything. It is
         * public, so it can be called from outside openMenuTarget as well.
         */
        fun showUserTypeDialog(context: Context?) {

            val displayMetrics = context!!.resources.displayMetrics

            // The width is the full screen width in pixels, for example 1080 on a 1080-pixel-wide
            // display, and the height wraps the content.
            val dialogWidth: Int = displayMetrics.widthPixels

            val dialog = Dialog(context)
            // requestWindowFeature must come before setContentView; Android throws if a window
            // feature is requested after content has been added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.window!!.setLayout(dialogWidth, RelativeLayout.LayoutParams.WRAP_CONTENT)
            dialog.setContentView(R.layout.custom_employee_dialog)

            dialog.setCancelable(true)

            // The white background replaces the default dialog window background, so the layout
            // spans edge to edge at the width set above.
            dialog.window!!.setBackgroundDrawableResource(android.R.color.white)
            dialog.show()


            // Both views must exist in custom_employee_dialog; they are looked up after
            // setContentView has inflated it.
            val studentView = dialog.findViewById<AppCompatTextView>(R.id.tvCustomEmployeeStudent)
            val employeeView = dialog.findViewById<AppCompatTextView>(R.id.tvCustomEmployeeEmployee)

            // The student choice puts "Student" under the "user" extra.
            studentView.setOnClickListener {
                dialog.dismiss()
                val openScreen = Intent(context, CurrentMeetingListActivity::class.java)
                openScreen.putExtra("user", "Student")
                context.startActivity(openScreen)

            }

            // The teacher choice differs only in the extra value, "Teacher"; the "user" extra is
            // the only difference between the two launches.
            employeeView.setOnClickListener {
                dialog.dismiss()

                val openScreen = Intent(context, CurrentMeetingListActivity::class.java)
                openScreen.putExtra("user", "Teacher")
                context.startActivity(openScreen)
            }


        }
    }
}
