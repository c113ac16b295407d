/*
 * Sends compose-screen messages to the school API and loads the recipient list for that screen,
 * all through static helpers on the companion object. Each request method first checks
 * connectivity, builds a Retrofit call from ApiClient and enqueues it with a callback object that
 * keeps the fragment and context for use when the reply arrives. The four send paths differ only
 * in endpoint and in whether a target garnedor_id or file parts are added. Their callbacks hide
 * the progress bar, request notifications on success, clear the form and show a result dialog. No
 * state is kept here: the Fragment_Compose fields messageTypes, recipients, progressBar and
 * loginType are read and written instead.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.compose

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.network.api.ApiClient
import com.garnedor.intellinectsschool.intellitestschool.InternetChecker
import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.common.AppConstants
import com.garnedor.intellinectsschool.intellitestschool.inbox.view.InboxActivity
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.adapter2.HmcMessageTypeDialog
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.adapter2.SmsComposeHelper as RecipientListAdapter
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model.HmcSaveResponse
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model.MessageType2
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model.StudentClassItem
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model.StudentDetailsResponse
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale

/**
 * Has no instance state; every member sits on the companion object Sender, so callers reach them
 * as MessageSender.sendMessage(...) without creating an instance.
 */
class MessageSender {

    /**
     * Named companion, so its helpers and nested callback classes can also be reached as
     * MessageSender.Sender.
     */
    companion object Sender {
        /**
         * Shows a plain error dialog for a reply that is not a success. The context must be
         * non-null because of the !! assertion, and it must be able to host an AlertDialog.
         */
        private fun showFailure(context: Context?){
            val dialog = AlertDialog.Builder(context!!)
            dialog.setMessage("Message sending failed")
            // The shared DismissListener object only dismisses the dialog, so closing it leaves
            // the user on the compose screen.
            dialog.setPositiveButton("Ok", DismissListener)
            dialog.show()
        }




        /**
         * Fills the fragment's messageTypes with the two fixed choices, keyed "group" and
         * "individual", and hands that same list to a new HmcMessageTypeDialog shown by the
         * fragment.
         */
        fun populateTypes(fragmentCompose: Fragment_Compose) {
            // Clearing first keeps the list at exactly two entries when the dialog is opened
            // again; without it, each call would append another pair.
            fragmentCompose.messageTypes.clear()
            fragmentCompose.messageTypes.add(MessageType2("group", "Group"))
            fragmentCompose.messageTypes.add(MessageType2("individual", "Individual"))
            // fragmentCompose.loginType must be set before this runs, because the !! below throws
            // on null.
            fragmentCompose.showMessageTypeDialog(
                HmcMessageTypeDialog(
                    fragmentCompose,
                    fragmentCompose.messageTypes,
                    fragmentCompose.loginType!!
                )
            )
        }

        /**
         * Asks the API for the students of one class division, identified by classDivId with the
         * school, academic year, employee role and garnedor id. The reply is handled
         * asynchronously by LoadGroupsCallback, which fills fragmentCompose.
         */
        fun fetchGroups(
            token: String, schoolCode: String, is_academicYear: String,
            classDivId: String, str_employee_role: String, str_garnedorId: String, context: Context,
            fragmentCompose: Fragment_Compose
        ) {
            // When offline, nothing is requested and no message is shown, so the recipient list
            // keeps its previous contents.
            if (InternetChecker.isOnline(context)) {

                val call = ApiClient.getInstance()?.getStudentList(
                    token,
                    schoolCode,
                    is_academicYear,
                    classDivId,
                    str_employee_role,
                    str_garnedorId
                )

                // The safe call above yields null if ApiClient.getInstance() returns null, and the
                // !! then throws here before any request is made.
                call!!.enqueue(LoadGroupsCallback(fragmentCompose));
            }
        }
        /**
         * Turns the nested student reply into the flat recipient list the compose screen binds to.
         */
        class LoadGroupsCallback(private val fragment: Fragment_Compose) :
            Callback<StudentDetailsResponse> {
            override fun onResponse(
                call: Call<StudentDetailsResponse>,
                response: Response<StudentDetailsResponse>
            ) {
                // Only status 200 is handled; any other code leaves recipients and the adapter as
                // they were, with no message to the user.
                if (response.code() == 200) {
                    val result = response.body()
                    // The list is replaced before the body is checked, so a 200 with an empty body
                    // leaves recipients empty but installs no new adapter.
                    fragment.recipients = ArrayList()
                    if (result != null) {
                        // studentDetails, and divison below, must be present in a non-null body,
                        // or the !! assertions throw inside the callback.
                        val studentDetails = result.studentDetails!!
                        val size = studentDetails.size
                        // Each divison entry of each studentDetails entry becomes one
                        // StudentClassItem. For example, two entries holding 3 and 1 divisions
                        // give 4 recipients, in reply order.
                        for (i in 0 until size) {
                            val divisions = studentDetails.get(i).divison!!
                            val size1 = divisions.size
                            for (j in 0 until size1) {
                                // Only the class, group, division, name and intellinectId fields
                                // are copied; any other field of the division entry is dropped.
                                val item: StudentClassItem = StudentClassItem()
                                item.classId = (divisions.get(j).classId)
                                item.className = (divisions.get(j).className)
                                item.classGroupId =
                                    (divisions.get(j).classGroupId)
                                item.classGroupName =
                                    (divisions.get(j).classGroupName)
                                item.classDivisionId =
                                    (divisions.get(j).classDivisionId)
                                item.classAliase =
                                    (divisions.get(j).classAliase)
                                item.studentFName =
                                    (divisions[j].studentFName)
                                item.studentMName =
                                    (divisions.get(j).studentMName)
                                item.studentLName =
                                    (divisions.get(j).studentLName)
                                item.intellinectId =
                                    (divisions.get(j).intellinectId)
                                fragment.recipients.add(item)
                            }
                        }
                        // A new adapter is built over the freshly filled list on each successful
                        // load rather than updating the existing one.
                        fragment.setRecipientAdapter(
                            RecipientListAdapter(
                                fragment,
                                fragment.recipients,
                                fragment.loginType!!
                            )
                        )
                    }
                }
            }

            /**
             * A network or parsing failure is only logged; the user sees no message and recipients
             * are not reset.
             */
            override fun onFailure(call: Call<StudentDetailsResponse>, t: Throwable) {
                t.printStackTrace()
            }
        }


        /**
         * Saves a group message through saveMessage. The progress bar shown here is hidden again
         * by SendCallback in both onResponse and onFailure.
         */
        fun sendMessage(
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
            division: String,
            context: Context,
            fragmentCompose: Fragment_Compose,
            loginType: String
        ) {
            // Offline calls return without showing the progress bar or telling the user.
            if (InternetChecker.isOnline(context)) {
                // progressBar must be non-null at this point, since the !! throws otherwise.
                fragmentCompose.progressBar!!.visibility = View.VISIBLE

                val call = ApiClient.getInstance()?.saveMessage(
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
                    division
                )

                // schoolCode travels with the callback so that ComposeApi.sendNotifications can be
                // called with it once the server returns an hmcId.
                call!!.enqueue(
                    SendCallback(
                        fragmentCompose,
                        context,
                        schoolCode,
                        loginType
                    )
                )
            }
        }

        /**
         * Same as sendMessage, but addressed to one user through garnedor_id. The result is
         * handled by IndividualSendCallback.
         */
        fun sendIndividualMessage(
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
            division: String,
            garnedor_id: String,
            context: Context,
            fragmentCompose: Fragment_Compose,
            loginType: String
        ) {
            if (InternetChecker.isOnline(context)) {
                // IndividualSendCallback hides this progress bar again for both outcomes.
                fragmentCompose.progressBar!!.visibility = View.VISIBLE

                val call = ApiClient.getInstance()?.saveMessageToUser(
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
                    division,
                    garnedor_id
                )

                call!!.enqueue(
                    IndividualSendCallback(
                        fragmentCompose,
                        context,
                        schoolCode,
                        loginType
                    )
                )
            }
        }

        /**
         * Group message with attachments sent through saveMessageWithFiles. Unlike sendMessage,
         * its context is nullable, and that null is passed on to FilesSendCallback.
         */
        fun sendMessageWithFiles(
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
            division: String,
            files1: List<MultipartBody.Part>,
            context: Context?,
            fragmentCompose: Fragment_Compose,
            loginType: String
        ) {
            if (InternetChecker.isOnline(context)) {
                fragmentCompose.progressBar!!.visibility = View.VISIBLE
                // files1 is passed as it is; an empty list still goes to the multipart endpoint
                // rather than falling back to saveMessage.
                val call = ApiClient.getInstance()?.saveMessageWithFiles(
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
                    division,
                    files1
                )

                // FilesSendCallback handles the reply exactly as SendCallback does.
                call!!.enqueue(
                    FilesSendCallback(
                        fragmentCompose,
                        context,
                        schoolCode,
                        loginType
                    )
                )
            }
        }

        /**
         * Individual message with attachments. It combines the garnedor_id of
         * sendIndividualMessage with the file parts of sendMessageWithFiles.
         */
        fun sendIndividualMessageWithFiles(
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
            division: String,
            garnedor_id: String,
            files1: List<MultipartBody.Part>,
            context: Context?,
            fragmentCompose: Fragment_Compose,
            loginType: String
        ) {
            if (InternetChecker.isOnline(context)) {
                fragmentCompose.progressBar!!.visibility = View.VISIBLE
                // Uses saveMessageWithAttachments, so both the recipient id and the file parts
                // reach the server in one request.
                val call = ApiClient.getInstance()?.saveMessageWithAttachments(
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
                    division,
                    garnedor_id,
                    files1
                )

                // IndividualFilesSendCallback handles the reply exactly as SendCallback does.
                call!!.enqueue(
                    IndividualFilesSendCallback(
                        fragmentCompose,
                        context,
                        schoolCode,
                        loginType
                    )
                )
            }
        }


        /**
         * Handles the reply to sendMessage. Success means a non-null body whose isSuccess is true;
         * every other reply shows the failure dialog.
         */
        class SendCallback(
            private val fragment: Fragment_Compose,
            private val context: Context?,
            private val strSchoolCode: String,
            private val loginType: String
        ) : Callback<HmcSaveResponse> {
            override fun onResponse(
                call: Call<HmcSaveResponse>,
                response: Response<HmcSaveResponse>
            ) {
                // The bar is hidden before any branch, so it disappears on success, on failure and
                // on an empty body alike.
                fragment.progressBar!!.visibility = View.GONE
                val result = response.body()

                // A null body, such as one from an error status, shows the failure dialog after
                // the progress bar has been hidden above.
                if (result != null) {
                    // Either test is enough. isSuccess equal to true passes, and so does any value
                    // whose text form is exactly "true"; a value such as "True" or 1 does not.
                    if (result.isSuccess == true || result.isSuccess.toString() == "true") {
                        // Notifications are requested only when the server returns an hmcId; a
                        // success without one still clears the form and shows the dialog.
                        result.hmcId?.let { ComposeApi.sendNotifications(strSchoolCode, it, context!!) }
                        // The form is cleared before the dialog appears, so the sent text is
                        // already gone when the user reads the confirmation.
                        fragment.clearForm()
                        val dialog = AlertDialog.Builder(context!!)
                        dialog.setMessage("Message Send Successfully.")
                        // With cancel disabled, back or an outside tap cannot close the dialog;
                        // the user must press OK, which is where the navigation below happens.
                        dialog.setCancelable(false)

                        // For employeeRole, pressing OK opens InboxActivity; for any other login
                        // type the button only closes the dialog.
                        dialog.setPositiveButton("OK"){temp,temp2->
                            if(loginType==AppConstants.employeeRole){
                                val intentMain = Intent(context, InboxActivity::class.java)
                                intentMain.putExtra("loginType",loginType)
                                // ARG_PAGE 1 is passed for InboxActivity to use when it opens.
                                intentMain.putExtra("ARG_PAGE",1)
                                // The login type is written under both the literal "loginType" key
                                // and AppConstants.loginTypeKey, so readers of either key find it.
                                intentMain.putExtra(AppConstants.loginTypeKey,AppConstants.employeeRole)
                                context!!.startActivity(intentMain)
                            }
                        }
                        dialog.show()

                    } else {
                        showFailure(context)
                    }
                } else {
                    showFailure(context)
                }

            }

            /**
             * Covers transport errors such as a timeout or no route, not HTTP error codes, which
             * reach onResponse with a null body.
             */
            override fun onFailure(call: Call<HmcSaveResponse>, t: Throwable) {
                fragment.progressBar!!.visibility = View.GONE
                t.printStackTrace()
                // The throwable's message is upper-cased in the default locale. For example,
                // "timeout" gives "TIMEOUT, " followed by the msg_trycatch string. A null message
                // becomes the text "NULL".
                val error: String = t.message.toString().uppercase(Locale.getDefault())
                Toast.makeText(context, "$error, ${context?.getString(R.string.msg_trycatch)}", Toast.LENGTH_SHORT).show()
            }
        }

        /**
         * Handles the reply to sendIndividualMessage with the same steps as SendCallback: hide the
         * bar, test isSuccess, notify, clear the form, then show the dialog.
         */
        class IndividualSendCallback(
            private val fragment: Fragment_Compose,
            private val context: Context?,
            private val strSchoolCode: String,
            private val loginType: String
        ) : Callback<HmcSaveResponse> {
            override fun onResponse(
                call: Call<HmcSaveResponse>,
                response: Response<HmcSaveResponse>
            ) {
                fragment.progressBar!!.visibility = View.GONE
                val result = response.body()

                if (result != null) {
                    // The same two-way isSuccess test as SendCallback, so a boolean true or the
                    // text "true" both count as success.
                    if (result.isSuccess == true || result.isSuccess.toString() == "true") {
                        result.hmcId?.let { ComposeApi.sendNotifications(strSchoolCode, it, context!!) }
                        fragment.clearForm()
                        val dialog = AlertDialog.Builder(context!!)
                        dialog.setMessage("Message Send Successfully.")
                        dialog.setCancelable(false)

                        // As in SendCallback, only employeeRole users are sent to InboxActivity on
                        // OK.
                        dialog.setPositiveButton("OK"){temp,temp2->
                            if(loginType==AppConstants.employeeRole){
                                val intentMain = Intent(context, InboxActivity::class.java)
                                intentMain.putExtra("loginType",loginType)
                                intentMain.putExtra("ARG_PAGE",1)
                                intentMain.putExtra(AppConstants.loginTypeKey,AppConstants.employeeRole)
                                context!!.startActivity(intentMain)
                            }
                        }
                        dialog.show()

                    } else {
                        showFailure(context)
                    }
                } else {
                    showFailure(context)
                }

            }

            /**
             * Network failures are reported by toast only; the form keeps its content, so the user
             * can send again.
             */
            override fun onFailure(call: Call<HmcSaveResponse>, t: Throwable) {
                fragment.progressBar!!.visibility = View.GONE
                t.printStackTrace()
                val error: String = t.message.toString().uppercase(Locale.getDefault())
                Toast.makeText(context, "$error, ${context?.getString(R.string.msg_trycatch)}", Toast.LENGTH_SHORT).show()
            }
        }

        /**
         * Handles the reply to sendMessageWithFiles. Its context may be null here, and the !! on
         * the success path then throws.
         */
        class FilesSendCallback(
            private val fragment: Fragment_Compose,
            private val context: Context?,
            private val strSchoolCode: String,
            private val loginType: String
        ) : Callback<HmcSaveResponse> {
            override fun onResponse(
                call: Call<HmcSaveResponse>,
                response: Response<HmcSaveResponse>
            ) {
                fragment.progressBar!!.visibility = View.GONE
                val result = response.body()

                if (result != null) {
                    // A success reply with a null hmcId skips notifications but still clears the
                    // form, including any attachment state clearForm resets.
                    if (result.isSuccess == true || result.isSuccess.toString() == "true") {
                        result.hmcId?.let { ComposeApi.sendNotifications(strSchoolCode, it, context!!) }
                        fragment.clearForm()
                        val dialog = AlertDialog.Builder(context!!)
                        dialog.setMessage("Message Send Successfully.")
                        dialog.setCancelable(false)

                        dialog.setPositiveButton("OK"){temp,temp2->
                            if(loginType==AppConstants.employeeRole){
                                val intentMain = Intent(context, InboxActivity::class.java)
                                intentMain.putExtra("loginType",loginType)
                                intentMain.putExtra("ARG_PAGE",1)
                                intentMain.putExtra(AppConstants.loginTypeKey,AppConstants.employeeRole)
                                context!!.startActivity(intentMain)
                            }
                        }
                        dialog.show()


                    } else {
                        showFailure(context)
                    }
                } else {
                    showFailure(context)
                }

            }

            /**
             * The bar is hidden first, so a failed upload never leaves the screen showing
             * progress.
             */
            override fun onFailure(call: Call<HmcSaveResponse>, t: Throwable) {
                fragment.progressBar!!.visibility = View.GONE
                t.printStackTrace()
                val error: String = t.message.toString().uppercase(Locale.getDefault())
                Toast.makeText(context, "$error, ${context?.getString(R.string.msg_trycatch)}", Toast.LENGTH_SHORT).show()
            }
        }

        /**
         * Handles the reply to sendIndividualMessageWithFiles with the same success, failure and
         * navigation rules as the other three send callbacks.
         */
        class IndividualFilesSendCallback(
            private val fragment: Fragment_Compose,
            private val context: Context?,
            private val strSchoolCode: String,
            private val loginType: String
        ) : Callback<HmcSaveResponse> {
            override fun onResponse(
                call: Call<HmcSaveResponse>,
                response: Response<HmcSaveResponse>
            ) {
                fragment.progressBar!!.visibility = View.GONE
                val result = response.body()

                if (result != null) {
                    // The same success test as the other callbacks; a body with isSuccess false or
                    // missing goes to showFailure.
                    if (result.isSuccess == true || result.isSuccess.toString() == "true") {
                        result.hmcId?.let { ComposeApi.sendNotifications(strSchoolCode, it, context!!) }
                        fragment.clearForm()
                        val dialog = AlertDialog.Builder(context!!)
                        dialog.setMessage("Message Send Successfully.")
                        dialog.setCancelable(false)

                        dialog.setPositiveButton("OK"){temp,temp2->
                            if(loginType==AppConstants.employeeRole){
                                val intentMain = Intent(context, InboxActivity::class.java)
                                intentMain.putExtra("loginType",loginType)
                                intentMain.putExtra("ARG_PAGE",1)
                                intentMain.putExtra(AppConstants.loginTypeKey,AppConstants.employeeRole)
                                // The context passed to sendIndividualMessageWithFiles is used to
                                // start the activity, so it must still be usable when OK is
                                // pressed.
                                context!!.startActivity(intentMain)
                            }
                        }

                        dialog.show()
                    } else {
                        showFailure(context)
                    }
                } else {
                    showFailure(context)
                }

            }

            /**
             * The toast text combines the upper-cased error with the msg_trycatch resource string,
             * read from the stored context.
             */
            override fun onFailure(call: Call<HmcSaveResponse>, t: Throwable) {
                fragment.progressBar!!.visibility = View.GONE
                t.printStackTrace()
                val error: String = t.message.toString().uppercase(Locale.getDefault())
                Toast.makeText(context, "$error, ${context?.getString(R.string.msg_trycatch)}", Toast.LENGTH_SHORT).show()
            }
        }

        /**
         * One stateless instance serves every failure dialog; it only dismisses the dialog,
         * whatever button index it receives.
         */
        object DismissListener : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                dialog.dismiss()
            }

        }
    }
}
