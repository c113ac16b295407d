/*
 * Sends a circular to the school API, with or without multipart attachments, and reports the
 * result on the compose fragment. Each send function checks connectivity, shows the fragment's
 * progress bar and then enqueues a Retrofit call. The callback hides the bar again on both
 * response and failure. On an accepted result it triggers notifications for the returned id,
 * resets the form and shows a success dialog that cannot be cancelled; otherwise it shows a shared
 * error dialog. When the device is offline, nothing is sent or shown.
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
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model.HmcStatus
import java.util.Locale
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CircularSender {
    companion object {

        /**
         * Posts a circular without attachments. type, grouptype and class1 are passed to
         * saveCircular unchanged and in this order, so the order must match that API method. When
         * InternetChecker reports offline, the function returns without showing the progress bar
         * or any message.
         */
        fun sendCircular(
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
            class1: String,
            context: Context?,
            fragmentCompose: Fragment_Compose,
            loginType: String
        ) {
            if (InternetChecker.isOnline(context)) {
                // The bar is shown before the request starts. Every callback path (success, error
                // body or network failure) hides it again, so it must not be hidden elsewhere
                // while the call runs.
                fragmentCompose.getProgressBar()!!.visibility = View.VISIBLE
                var call =
                    ApiClient.getSchoolApi()?.saveCircular(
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
                        class1
                    )
                call!!.enqueue(
                    CircularSendCallback(
                        fragmentCompose,
                        context,
                        schoolCode,
                        loginType
                    )
                )
            }
        }

        /**
         * Works like sendCircular, but posts files1 as multipart parts through
         * saveCircularWithAttachments and reports through CircularSendResponseCallback. An empty
         * files1 list still goes to the attachment endpoint rather than to sendCircular.
         */
        fun sendCircularWithFiles(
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
            class1: String,
            files1: List<MultipartBody.Part>,
            context: Context?,
            fragmentCompose: Fragment_Compose,
            loginType: String
        ) {
            if (InternetChecker.isOnline(context)) {

                fragmentCompose.getProgressBar()!!.visibility = View.VISIBLE
                var call =
                    ApiClient.getSchoolApi()?.saveCircularWithAttachments(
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
                        class1,
                        files1
                    )
                call!!.enqueue(
                    CircularSendResponseCallback(
                        fragmentCompose,
                        context,
                        schoolCode,
                        loginType
                    )
                )
            }
        }

        /**
         * Handles the reply to sendCircular. It keeps the fragment, context, school code and login
         * type because the response arrives later, and the dialogs, notifications and navigation
         * all need them then.
         */
        class CircularSendCallback(
            private val fragment: Fragment_Compose,
            private val context: Context?,
            private val schoolCode: String,
            private val loginType: String
        ) :
            Callback<HmcStatus> {
            override fun onResponse(
                call: Call<HmcStatus>,
                response: Response<HmcStatus>
            ) {
                fragment.getProgressBar()!!.visibility = View.GONE
                var resultModel: HmcStatus? = response.body()
                // A null body (for example an error status without a parsable body) hides the
                // progress bar and shows the error dialog.
                if (resultModel != null) {
                    // isSuccess passes when it equals true or when its string form is exactly
                    // "true". A null isSuccess prints as "null", so it leads to the error dialog.
                    if (resultModel!!.isSuccess == true || resultModel!!.isSuccess.toString() == "true") {

                        // Notifications are sent only when the server returned an hmcId. With no
                        // id, the form is still reset and the success dialog still appears.
                        resultModel!!.hmcId?.let {
                            ComposeApi.sendNotifications(
                                schoolCode,
                                it, context!!
                            )
                        }
                        // The form is cleared before the dialog is shown, so it is already empty
                        // behind the dialog.
                        fragment.resetForm()
                        val builder = AlertDialog.Builder(context!!)
                        builder.setMessage("Circular Send Successfully.")
                        // Because the dialog cannot be cancelled, the back key and outside touches
                        // do not close it. OK is the only way out, which makes the navigation
                        // below the only exit for employees.
                        builder.setCancelable(false)
                        builder.setPositiveButton("OK") { dialog, which ->
                            if (loginType == AppConstants.employeeRole) {
                                context!!.startActivity(
                                    Intent(
                                        context,
                                        InboxActivity::class.java
                                    ).putExtra(
                                        "loginType",
                                        loginType
                                    ).putExtra("ARG_PAGE", 2)
                                        .putExtra(
                                            AppConstants.loginTypeKey,
                                            AppConstants.employeeRole
                                        )
                                )
                            }
                        }
                        builder.show()
                    } else {
                        showErrorDialog(context)
                    }
                } else {
                    showErrorDialog(context)
                }
            }

            override fun onFailure(
                call: Call<HmcStatus>,
                t: Throwable
            ) {
                fragment.getProgressBar()!!.visibility = View.GONE
                // A failed call (no connection, timeout, processing error) shows a short toast
                // made of the upper-cased exception message and the msg_trycatch string. For
                // example, the message "timeout" gives "TIMEOUT, " followed by that string, and a
                // null message becomes "NULL".
                t.printStackTrace()
                Toast.makeText(
                    context,
                    t.message.toString().uppercase(Locale.getDefault()) + ", " + context?.getString(R.string.msg_trycatch),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        /**
         * Handles the reply to sendCircularWithFiles with the same checks, notification, reset,
         * dialog and employee navigation to inbox page 2 as CircularSendCallback. A behaviour
         * change to one has to be repeated here to keep both paths alike.
         */
        class CircularSendResponseCallback(
            private val fragment: Fragment_Compose,
            private val context: Context?,
            private val schoolCode: String,
            private val loginType: String
        ) :
            Callback<HmcStatus> {
            override fun onResponse(
                call: Call<HmcStatus>,
                response: Response<HmcStatus>
            ) {
                fragment.getProgressBar()!!.visibility = View.GONE
                var resultModel: HmcStatus? = response.body()
                if (resultModel != null) {
                    if (resultModel!!.isSuccess == true || resultModel!!.isSuccess.toString() == "true") {
                        resultModel!!.hmcId?.let {
                            ComposeApi.sendNotifications(schoolCode, it, context!!)
                        }
                        fragment.resetForm()
                        val builder = AlertDialog.Builder(context!!)
                        builder.setMessage("Circular Send Successfully.")
                        builder.setCancelable(false)
                        builder.setPositiveButton("OK") { dialog, which ->
                            if (loginType == AppConstants.employeeRole) {
                                context!!.startActivity(
                                    Intent(
                                        context,
                                        InboxActivity::class.java
                                    ).putExtra(
                                        "loginType",
                                        loginType
                                    ).putExtra("ARG_PAGE", 2)
                                        .putExtra(
                                            AppConstants.loginTypeKey,
                                            AppConstants.employeeRole
                                        )
                                )
                            }
                        }
                        builder.show()
                    } else {
                        showErrorDialog(context)
                    }
                } else {
                    showErrorDialog(context)
                }
            }

            override fun onFailure(
                call: Call<HmcStatus>,
                t: Throwable
            ) {
                fragment.getProgressBar()!!.visibility = View.GONE
                t.printStackTrace()
                Toast.makeText(
                    context,
                    t.message.toString().uppercase(Locale.getDefault()) + ", " + context?.getString(R.string.msg_trycatch),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        /**
         * Shown when the body is null or isSuccess is not accepted. A non-null context is
         * required, because the builder is created with context!!.
         */
        private fun showErrorDialog(context: Context?) {
            val builder = AlertDialog.Builder(context!!)
            builder.setMessage("Circular sending failed")
            // The OK button reuses the shared CircularDismissListener, which only dismisses the
            // dialog. Unlike the success dialog, this one stays cancelable.
            builder.setPositiveButton("Ok", CircularDismissListener.instance)
            builder.show()
        }


        /**
         * It holds no state, so the single instance in its companion serves every circular error
         * dialog.
         */
        class CircularDismissListener : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                dialog.dismiss()
            }

            companion object {
                val instance = CircularDismissListener()
            }
        }
    }
}
