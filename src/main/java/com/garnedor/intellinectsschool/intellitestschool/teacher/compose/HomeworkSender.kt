/*
 * Sends homework to the school API, with or without multipart attachments, and loads the subject
 * list used to pick a subject on the compose fragment. The two send paths mirror each other: check
 * connectivity, show the fragment's progress bar and enqueue a call. Their callbacks then hide the
 * bar, send notifications for the returned id, reset the form and show a success or error dialog.
 * Subject loading works differently: it shows no progress bar, and its callback stores the
 * subjects on the fragment and opens SubjectSelectDialog. It does nothing beyond a stack trace on
 * failure or a non-200 status.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.compose

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.network.api.ApiClient
import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.InternetChecker
import com.garnedor.intellinectsschool.intellitestschool.common.AppConstants
import com.garnedor.intellinectsschool.intellitestschool.inbox.view.InboxActivity
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.adapter2.SubjectSelectDialog
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model.HmcResult
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model.SubjectItem
import java.util.Locale
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomeworkSender {
    companion object {
        /**
         * Posts homework without attachments through saveHomeWork. subject and division follow
         * is_ip_addr and must stay in that order. When offline, it returns silently, with no
         * progress bar and no message.
         */
        fun sendHomework(
            token: String,
            schoolCode: String,
            type: String,
            grouptype: String,
            title: String,
            message: String,
            is_academicYear: String,
            is_entry_by: String,
            is_employee: String,
            is_ip_addr: String,
            subject: String,
            division: String,
            context: Context?,
            fragmentCompose: Fragment_Compose,
            loginType: String
        ) {
            if (InternetChecker.isOnline(context)) {
                // The bar is shown before enqueueing, and HomeworkSendCallback hides it on both
                // response and failure.
                fragmentCompose.getProgressBar()!!.visibility = View.VISIBLE
                var call = ApiClient.getSchoolApi()?.saveHomeWork(
                    token,
                    schoolCode,
                    type,
                    grouptype,
                    title,
                    message,
                    is_academicYear,
                    is_entry_by,
                    is_employee,
                    is_ip_addr,
                    subject,
                    division
                )
                call!!.enqueue(
                    HomeworkSendCallback(
                        fragmentCompose,
                        context,
                        schoolCode,
                        loginType
                    )
                )
            }
        }

        /**
         * Attachment variant of sendHomework: the same fields plus files1 go to
         * saveHomeWorkWithAttachments, and HomeworkSendWithFilesCallback reports the outcome. An
         * empty files1 still uses the attachment endpoint.
         */
        fun sendHomeworkWithFiles(
            token: String,
            schoolCode: String,
            type: String,
            grouptype: String,
            title: String,
            message: String,
            is_academicYear: String,
            is_entry_by: String,
            is_employee: String,
            is_ip_addr: String,
            subject: String,
            division: String,
            files1: List<MultipartBody.Part>,
            context: Context?,
            fragmentCompose: Fragment_Compose,
            loginType: String
        ) {
            if (InternetChecker.isOnline(context)) {
                fragmentCompose.getProgressBar()!!.visibility = View.VISIBLE
                var call = ApiClient.getSchoolApi()?.saveHomeWorkWithAttachments(
                    token,
                    schoolCode,
                    type,
                    grouptype,
                    title,
                    message,
                    is_academicYear,
                    is_entry_by,
                    is_employee,
                    is_ip_addr,
                    subject,
                    division,
                    files1
                )
                call!!.enqueue(HomeworkSendWithFilesCallback(fragmentCompose, context, schoolCode, loginType))
            }
        }

        /**
         * Handles the reply to sendHomework. The captured fragment, context, school code and login
         * type are needed when the response arrives later.
         */
        class HomeworkSendCallback(
            private val fragment: Fragment_Compose,
            private val context: Context?,
            private val schoolCode: String,
            private val loginType: String
        ) : Callback<HmcResult> {
            override fun onResponse(call: Call<HmcResult>, response: Response<HmcResult>) {
                fragment.getProgressBar()!!.visibility = View.GONE
                var resultModel: HmcResult? = response.body()
                // A null body hides the progress bar and shows the homework error dialog.
                if (resultModel != null) {

                    // Accepts an isSuccess that equals true or prints exactly as "true". A null
                    // prints as "null" and falls to showErrorDialog, as does any other value such
                    // as false.
                    if (resultModel!!.isSuccess == true || resultModel!!.isSuccess.toString() == "true") {
                        // Notifications go out only when hmcId is present. Without it, the form is
                        // still reset and success is still reported.
                        resultModel!!.hmcId?.let {
                            ComposeApi.sendNotifications(
                                schoolCode,
                                it, context!!
                            )
                        }
                        fragment.resetForm()
                        // The success dialog uses the platform android.app.AlertDialog, while
                        // showErrorDialog uses the AppCompat one, so the two dialogs may look
                        // different.
                        val builder = android.app.AlertDialog.Builder(context!!)
                        builder.setMessage("Homework Send Successfully.")
                        // Because it cannot be cancelled, the only way to close it is OK.
                        builder.setCancelable(false)
                        builder.setPositiveButton("OK",
                            object : DialogInterface.OnClickListener {
                                override fun onClick(dialog: DialogInterface, which: Int) {

                                    // Employees go to InboxActivity at page 0, unlike circulars,
                                    // which open page 2. Other roles only see the dialog close.
                                    if (loginType == AppConstants.employeeRole) {
                                        context!!.startActivity(
                                            Intent(
                                                context,
                                                InboxActivity::class.java
                                            ).putExtra(
                                                "loginType",
                                                loginType
                                            ).putExtra("ARG_PAGE", 0)
                                                .putExtra(
                                                    AppConstants.loginTypeKey,
                                                    AppConstants.employeeRole
                                                )
                                        )
                                    }
                                }
                            })
                        builder.show()
                    } else {
                        showErrorDialog(context)
                    }
                } else {
                    showErrorDialog(context)
                }
            }

            override fun onFailure(call: Call<HmcResult>, t: Throwable) {
                fragment.getProgressBar()!!.visibility = View.GONE
                // Network or processing failures end here: the bar is hidden and a short toast
                // shows the upper-cased message plus msg_trycatch. For example, "timeout" becomes
                // "TIMEOUT, " followed by that string, and a null message shows as "NULL".
                t.printStackTrace()
                Toast.makeText(
                    context,
                    t.message.toString().uppercase(
                        Locale.getDefault()
                    ) + ", " + context?.getString(R.string.msg_trycatch),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        /**
         * Reply handler for sendHomeworkWithFiles. It matches HomeworkSendCallback in checks,
         * notification, reset, dialog and inbox page 0, except that its success text uses
         * lower-case "send". Changes to one need repeating here.
         */
        class HomeworkSendWithFilesCallback(
            private val fragment: Fragment_Compose,
            private val context: Context?,
            private val schoolCode: String,
            private val loginType: String
        ) :
            Callback<HmcResult> {
            override fun onResponse(
                call: Call<HmcResult>,
                response: Response<HmcResult>
            ) {
                fragment.getProgressBar()!!.visibility = View.GONE
                var resultModel: HmcResult? = response.body()
                if (resultModel != null) {
                    if (resultModel!!.isSuccess == true || resultModel!!.isSuccess.toString() == "true") {
                        resultModel!!.hmcId?.let {
                            ComposeApi.sendNotifications(
                                schoolCode,
                                it, context!!
                            )
                        }
                        fragment.resetForm()
                        val builder = android.app.AlertDialog.Builder(context!!)
                        builder.setMessage("Homework send Successfully.")
                        builder.setCancelable(false)
                        builder.setPositiveButton("OK",
                            object : DialogInterface.OnClickListener {
                                override fun onClick(dialog: DialogInterface, which: Int) {

                                    if (loginType == AppConstants.employeeRole) {

                                        context!!.startActivity(
                                            Intent(
                                                context,
                                                InboxActivity::class.java
                                            ).putExtra(
                                                "loginType",
                                                loginType
                                            ).putExtra("ARG_PAGE", 0)
                                                .putExtra(
                                                    AppConstants.loginTypeKey,
                                                    AppConstants.employeeRole
                                                )
                                        )

                                    }
                                }
                            })
                        builder.show()
                    } else {
                        showErrorDialog(context)
                    }
                } else {
                    showErrorDialog(context)
                }
            }

            override fun onFailure(call: Call<HmcResult>, t: Throwable) {
                // Same failure handling as HomeworkSendCallback: hide the bar, log the stack trace
                // and show the upper-cased message toast.
                fragment.getProgressBar()!!.visibility = View.GONE
                t.printStackTrace()
                Toast.makeText(
                    context,
                    t.message.toString().uppercase(
                        Locale.getDefault()
                    ) + ", " + context?.getString(R.string.msg_trycatch),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        /**
         * Receives the subject list requested by fetchHomeworkList and turns it into the subject
         * picker on the fragment.
         */
        class HomeworkListCallback(
            private val fragment: Fragment_Compose

        ) :
            Callback<List<SubjectItem>> {
            override fun onResponse(
                call: Call<List<SubjectItem>>,
                response: Response<List<SubjectItem>>
            ) {
                // Only status 200 with a non-null body opens the dialog. Any other status, or a
                // 200 with a null body, leaves the screen unchanged with no message.
                if (response.code() == 200) {
                    response.body()?.let {
                        // The body is cast to ArrayList before it is stored. The dialog is then
                        // built from fragment.getSubjectList(), so it shows what was just stored,
                        // and getCommunicationType() must be non-null at this point.
                        fragment.setSubjectList(it as ArrayList<SubjectItem>)

                        fragment.showSubjectDialog(
                            SubjectSelectDialog(
                                fragment,
                                fragment.getSubjectList(),
                                fragment.getCommunicationType()!!
                            )
                        )
                    }
                }
            }

            override fun onFailure(
                call: Call<List<SubjectItem>>,
                t: Throwable
            ) {
                // Failures are only logged. fetchHomeworkList showed no progress bar, so there is
                // nothing to hide, and the user sees no message.
                t.printStackTrace()
            }
        }


        /**
         * Error dialog for a null homework body or one whose isSuccess is not accepted. It
         * requires a non-null context.
         */
        private fun showErrorDialog(context: Context?) {
            val builder = AlertDialog.Builder(context!!)
            builder.setMessage("Homework sending failed")
            // The OK button uses the shared HomeworkDismissListener. Unlike the success dialog,
            // this error dialog stays cancelable.
            builder.setPositiveButton("Ok", HomeworkDismissListener.instance)
            builder.show()
        }


        /**
         * It is stateless, so the one companion instance is reused by every homework error dialog.
         */
        class HomeworkDismissListener : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                dialog.dismiss()
            }

            companion object {
                val instance = HomeworkDismissListener()
            }
        }

        /**
         * Requests the subjects for the given product, school, academic year, employee role and
         * id, passing a base address to getSchoolApi. When offline, nothing happens. If
         * getSchoolApi returns null, call?.enqueue skips the request silently. No progress bar is
         * shown in either case.
         */
        fun fetchHomeworkList(
            product: String,
            schoolCode: String,
            is_academicYear: String,
            str_employee_role: String,
            str_garnedorId: String,
            context: Context,
            fragmentCompose: Fragment_Compose
        ) {
            if (InternetChecker.isOnline(context)) {
                var call = ApiClient.getSchoolApi(
                    "https://apps.school-platform.example/"
                )?.getSubjects(product, schoolCode, is_academicYear, str_employee_role, str_garnedorId)
                call?.enqueue(HomeworkListCallback(fragmentCompose))
            }
        }
    }
}
