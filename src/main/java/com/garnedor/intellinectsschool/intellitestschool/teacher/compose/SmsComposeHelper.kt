/*
 * Runs the SMS compose screen's network work with Retrofit. The loaders fetch receiver groups,
 * staff, students, teachers or templates and write the results into fields of the Fragment_Compose
 * they are given. The group, staff, student and teacher loaders then build a selection dialog from
 * that list, and the template loader fills the fragment's spinner. Each sender shows the
 * fragment's progress bar and posts the message, and its callback hides the bar. On success the
 * callback resets the form and asks whether to pass the returned smsId to sendPrincipalSms. That
 * principal send is the last step, and its OK button may open InboxActivity. Every request starts
 * only when InternetChecker reports the device online; offline calls return silently.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.compose

import android.app.Activity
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
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.adapter2.ReceiverGroupSelectDialog
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.adapter2.SmsMessageTypeDialog
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.adapter2.StaffSelectDialog
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.adapter2.StudentSelectionDialog
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.adapter2.TeacherSelectionDialog
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model.MessageResponse
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model.MessageType2
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model.Recipient
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model.ReceiverGroup
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model.ReceiverResponse
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model.RecipientResponse
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model.ResultResponse
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model.SMSIndividual
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model.SMSIndividualNumber
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model.SmsBalanceResponse
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model.SmsTemplate
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model.StudentClassItem
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model.StudentContactItem
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model.StudentDetailsResponse
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model.TemplatesResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale

/**
 * A holder with no instance state. Every member sits in the companion object, so callers use
 * SmsComposeHelper.loadTeachers(...) and the like without building an instance. Each nested
 * callback keeps only the values passed to its constructor.
 */
class SmsComposeHelper {
    /**
     * The companion object is named SmsSender, so SmsComposeHelper.SmsSender.sendPrincipalSms(...)
     * reaches the same functions as SmsComposeHelper.sendPrincipalSms(...).
     */
    companion object SmsSender {

        /**
         * Fills the fragment's messageTypes with the two fixed choices and stores a new
         * SmsMessageTypeDialog in messageTypeDialog. It makes no network call, and it does not
         * call show on the dialog. fragmentCompose.loginType must be set before this runs, because
         * the !! throws NullPointerException when it is null.
         */
        fun showMessageTypeDialog(
            fragmentCompose: Fragment_Compose
        ) {
            // Clearing first keeps the list at exactly two entries however often this runs.
            // Without it, every call would add another Group/Individual pair and the dialog would
            // list duplicates.
            fragmentCompose.messageTypes.clear()
            // Each MessageType2 takes a lowercase key first and a capitalised label second:
            // "group" with "Group", then "individual" with "Individual". Group comes first in the
            // list.
            fragmentCompose.messageTypes.add(MessageType2("group", "Group"))
            fragmentCompose.messageTypes.add(MessageType2("individual", "Individual"))

            // Each call replaces the dialog held in messageTypeDialog, so the fragment only ever
            // refers to the dialog built from the latest list.
            fragmentCompose.messageTypeDialog =
                SmsMessageTypeDialog(
                    fragmentCompose,
                    fragmentCompose.messageTypes,
                    fragmentCompose.loginType!!
                )
        }

        /**
         * context must be non-null. Every send callback routes both a failed success flag and a
         * null body through here.
         */
        private fun showSendFailure(context: Context?) {
            val builder = AlertDialog.Builder(context!!)
            builder.setMessage("Sms sending failed")
            // Every failure dialog shares the one stateless DismissListener object, so no new
            // listener is created per failure.
            builder.setPositiveButton("Ok", DismissListener)
            builder.show()
        }

        /**
         * Stateless OK handler for showSendFailure that only dismisses the dialog it is attached
         * to. Being an object, it is a single shared instance.
         */
        object DismissListener : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                dialog.dismiss()
            }
        }

        /**
         * Requests the receiver group types for this school, academic year, role and user, and
         * hands the answer to GroupListCallback. When the device is offline it returns without a
         * request and without any message to the user. ApiClient.getClient() must return a client,
         * because a null there turns the ?. chain into null and the !! throws before enqueue.
         */
        fun loadReceiverGroups(
            token: String,
            schoolCode: String,
            is_academicYear: String,
            str_employee_role: String,
            str_garnedorId: String,
            context: Context,
            fragmentCompose: Fragment_Compose
        ) {
            if (InternetChecker.isOnline(context)) {
                ApiClient.getClient()?.getReceiverTypes(
                    token,
                    schoolCode,
                    is_academicYear, str_employee_role, str_garnedorId
                )!!.enqueue(GroupListCallback(fragmentCompose))
            }
        }

        /**
         * Turns the receiver type list into ReceiverGroup entries and builds the group selection
         * dialog. It runs asynchronously after loadReceiverGroups returns.
         */
        class GroupListCallback(val fragmentCompose: Fragment_Compose) :
            Callback<ReceiverResponse> {
            override fun onResponse(
                call: Call<ReceiverResponse>,
                response: Response<ReceiverResponse>
            ) {

                // Only HTTP 200 is processed. Any other code, such as 401 or 500, leaves
                // receiverGroups and receiverGroupDialog exactly as they were, with no message to
                // the user.
                if (response.code() == 200) {
                    // The list is cleared before the body and the success flag are checked. A 200
                    // with a null body, or with a false success flag, therefore leaves
                    // receiverGroups empty while receiverGroupDialog still holds the dialog from
                    // any earlier call.
                    fragmentCompose.receiverGroups.clear()
                    val body = response.body()
                    if (body != null) {
                        // Lets either the string "true" or the Boolean true through. With success
                        // = "true", the first test is false, so the && is false and the code goes
                        // on. With success = true, equals("true") fails but equals(true) succeeds,
                        // so the && is again false. With "false", both inequalities hold and the
                        // method returns, leaving the list empty.
                        if (!body.success.equals("true") && !body.success!!.equals(true)) {
                            return
                        }

                        // Copies only displayName and receiverGroupType from each server entry
                        // into a new ReceiverGroup, keeping the server's order. An empty
                        // receiverType list gives an empty selection dialog.
                        for (i in 0 until body.receiverType.size) {
                            val receiverGroup = ReceiverGroup()
                            receiverGroup.displayName = body.receiverType[i].displayName
                            receiverGroup.receiverGroupType =
                                body.receiverType[i].receiverGroupType

                            fragmentCompose.receiverGroups.add(receiverGroup)
                        }

                        // The dialog is built only after the loop, so it sees every group. Like
                        // the other dialogs here, it needs fragmentCompose.loginType to be
                        // non-null.
                        fragmentCompose.receiverGroupDialog =
                            ReceiverGroupSelectDialog(
                                fragmentCompose,
                                fragmentCompose.receiverGroups,
                                fragmentCompose.loginType!!
                            )
                    }
                }
            }

            /**
             * A network or parsing failure is only logged. The group list and the dialog stay
             * unchanged, and the user sees nothing.
             */
            override fun onFailure(call: Call<ReceiverResponse>, t: Throwable) {
                t.printStackTrace()
            }
        }

        /**
         * Fetches the non-teaching staff list for the school, year, role and user, and hands the
         * answer to NonTeachersCallback. It follows the same offline and getClient() rules as
         * loadReceiverGroups.
         */
        fun loadNonTeachers(
            token: String,
            schoolCode: String,
            is_academicYear: String,
            str_employee_role: String,
            str_garnedorId: String,
            context: Context,
            fragmentCompose: Fragment_Compose
        ) {
            if (InternetChecker.isOnline(context)) {
                ApiClient.getClient()?.getNonTeachingList(
                    token, schoolCode,
                    is_academicYear, str_employee_role, str_garnedorId
                )!!.enqueue(NonTeachersCallback(fragmentCompose))
            }
        }

        /**
         * Stores the staff list in the fragment and builds the staff selection dialog from it.
         * Only a 200 response with a body changes anything.
         */
        class NonTeachersCallback(private val fragmentCompose: Fragment_Compose) :
            Callback<RecipientResponse> {
            override fun onResponse(
                call: Call<RecipientResponse>,
                response: Response<RecipientResponse>
            ) {
                if (response.code() == 200) {
                    val body = response.body()
                    if (body != null) {
                        // Replaces nonTeachers with the server list as a whole instead of clearing
                        // and refilling it. body.data must be a non-null ArrayList at runtime, or
                        // the cast throws. The Recipient element type is not checked at runtime.
                        fragmentCompose.nonTeachers = body.data as ArrayList<Recipient>
                        fragmentCompose.staffDialog =
                            StaffSelectDialog(
                                fragmentCompose,
                                fragmentCompose.nonTeachers,
                                fragmentCompose.loginType!!
                            )
                    }
                }
            }

            override fun onFailure(call: Call<RecipientResponse>, t: Throwable) {
                t.printStackTrace()
            }
        }

        /**
         * Fetches the students of one class division, identified by classDivId, and hands the
         * answer to ClassStudentsCallback. Here classDivId is passed to getStudentList before the
         * role and user id.
         */
        fun loadClassStudents(
            token: String,
            schoolCode: String,
            is_academicYear: String,
            classDivId: String,
            str_employee_role: String,
            str_garnedorId: String,
            context: Context,
            fragmentCompose: Fragment_Compose
        ) {
            if (InternetChecker.isOnline(context)) {
                ApiClient.getClient()?.getStudentList(
                    token, schoolCode,
                    is_academicYear, classDivId, str_employee_role, str_garnedorId
                )!!.enqueue(
                    ClassStudentsCallback(fragmentCompose)
                )
            }
        }

        /**
         * Flattens the nested student response into one list of StudentClassItem and builds the
         * student selection dialog from it.
         */
        class ClassStudentsCallback(val fragmentCompose: Fragment_Compose) :
            Callback<StudentDetailsResponse> {
            override fun onResponse(
                call: Call<StudentDetailsResponse>,
                response: Response<StudentDetailsResponse>
            ) {
                if (response.code() == 200) {
                    val body = response.body()
                    // A fresh empty list is set on every 200, before the body check. A 200 with a
                    // null body therefore leaves students empty while studentDialog keeps any
                    // earlier dialog.
                    fragmentCompose.students = ArrayList()
                    if (body != null) {
                        // studentDetails must be non-null, or the !! throws inside the callback.
                        // An empty studentDetails gives an empty list and a dialog with no
                        // students.
                        val studentDetails = body.studentDetails!!
                        for (i in 0 until studentDetails.size) {
                            val str_classDivisionId =
                                studentDetails[i].classDivId

                            // Each detail entry's divison must be non-null. Items from all entries
                            // are appended in order: two entries with 3 and 4 items give 7
                            // students, the first entry's 3 coming first.
                            val divisons = studentDetails[i].divison!!
                            for (item in divisons) {
                                // A new StudentClassItem is made for each item. Only the class
                                // fields, the three name parts and intellinectId are copied; any
                                // other fields on the item are not carried over.
                                val studentClassItem = StudentClassItem()
                                studentClassItem.classId = item.classId
                                studentClassItem.className = item.className
                                studentClassItem.classGroupId = item.classGroupId
                                studentClassItem.classGroupName = item.classGroupName
                                studentClassItem.classDivisionId = item.classDivisionId
                                studentClassItem.classAliase = item.classAliase

                                studentClassItem.studentFName = item.studentFName
                                studentClassItem.studentMName = item.studentMName
                                studentClassItem.studentLName = item.studentLName
                                studentClassItem.intellinectId = item.intellinectId

                                fragmentCompose.students.add(studentClassItem)
                            }


                        }

                        // The dialog is built once, after every entry has been flattened, so it
                        // gets the full list even when students come from several divisions.
                        fragmentCompose.studentDialog =
                            StudentSelectionDialog(
                                fragmentCompose,
                                fragmentCompose.students,
                                fragmentCompose.loginType!!
                            )
                    }
                }
            }

            /**
             * A failure is only logged. students keeps its previous contents, because the fresh
             * list is created only on a 200.
             */
            override fun onFailure(call: Call<StudentDetailsResponse>, t: Throwable) {
                t.printStackTrace()
            }
        }

        /**
         * Fetches teachers and hands the answer to TeachersCallback. This parameter order puts
         * classDivId after str_garnedorId, unlike loadClassStudents, and getTeacherList also
         * receives classDivId last. Callers must follow this order.
         */
        fun loadTeachers(
            token: String,
            schoolCode: String,
            is_academicYear: String,
            str_employee_role: String,
            str_garnedorId: String,
            classDivId: String,
            context: Context,
            fragmentCompose: Fragment_Compose
        ) {
            if (InternetChecker.isOnline(context)) {
                ApiClient.getClient()?.getTeacherList(
                    token,
                    schoolCode,
                    is_academicYear, str_employee_role, str_garnedorId,
                    classDivId
                )!!.enqueue(TeachersCallback(fragmentCompose))
            }
        }

        /**
         * Stores the teacher contact list in the fragment and builds the teacher selection dialog
         * from it.
         */
        class TeachersCallback(val fragmentCompose: Fragment_Compose) : Callback<ResultResponse> {

            override fun onResponse(call: Call<ResultResponse>, response: Response<ResultResponse>) {
                if (response.code() == 200) {
                    val body = response.body()

                    if (body != null) {
                        // body.data must be a non-null ArrayList at runtime, or the cast throws.
                        // The StudentContactItem element type is not checked. The fragment's
                        // teachers list is replaced as a whole.
                        fragmentCompose.teachers = body.data as ArrayList<StudentContactItem>
                        fragmentCompose.teacherDialog =
                            TeacherSelectionDialog(
                                fragmentCompose,
                                fragmentCompose.teachers,
                                fragmentCompose.loginType!!
                            )
                    }

                }
            }

            override fun onFailure(call: Call<ResultResponse>, t: Throwable) {
                t.printStackTrace()
            }
        }

        /**
         * Fetches the SMS templates for the school, year, role and user. The Context is passed to
         * TemplatesCallback, which needs it for the spinner and for the error toast.
         */
        fun loadTemplates(
            token: String,
            schoolCode: String,
            is_academicYear: String,
            str_employee_role: String,
            str_garnedorId: String,
            context: Context,
            fragmentCompose: Fragment_Compose
        ) {
            if (InternetChecker.isOnline(context)) {
                ApiClient.getClient()?.getSmsTemplateList(
                    token,
                    schoolCode,
                    is_academicYear, str_employee_role, str_garnedorId
                )!!.enqueue(TemplatesCallback(context, fragmentCompose))
            }
        }

        /**
         * Stores the templates and fills the fragment's spinner. Unlike the other loaders, it
         * shows the user a toast when the request fails.
         */
        class TemplatesCallback(val context: Context, val fragmentCompose: Fragment_Compose) : Callback<TemplatesResponse> {
            override fun onResponse(
                call: Call<TemplatesResponse>,
                response: Response<TemplatesResponse>
            ) {
                if (response.code() == 200) {
                    val body = response.body()

                    if (body != null) {
                        // body.data must be a non-null ArrayList at runtime, or the cast throws.
                        // The same list object goes into fragmentCompose.templates and to
                        // populateTemplates.
                        val templates = body.data as ArrayList<SmsTemplate>
                        fragmentCompose.templates = templates
                        // fragmentCompose.spinner must already exist, because the !! throws
                        // NullPointerException when it is null.
                        fragmentCompose.populateTemplates(templates, context, fragmentCompose.spinner!!)
                    }
                }
            }

            /**
             * Logs the error and shows a short toast made of the throwable's message in upper
             * case, then a comma, then the server error string. A message of "timeout" gives
             * "TIMEOUT, " followed by that string. A null message becomes "null" through toString
             * and shows as "NULL, ...".
             */
            override fun onFailure(call: Call<TemplatesResponse>, t: Throwable) {
                t.printStackTrace()

                Toast.makeText(
                    context,
                    t.message.toString()
                        .uppercase(Locale.getDefault()) + ", " + context.getString(R.string.txt_server_error),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        /**
         * Posts the message through sendSmsToMobileNumbers with mobileNos and the template id. The
         * caller's role and garnedorId are not part of this request. They travel in
         * GroupSendCallback so a later principal send can use them.
         */
        fun sendGroupSms(
            token: String,
            schoolCode: String,
            message_type: String,
            receiver_group_type: String,
            sms_sender: String,
            message: String,
            academicYear: String,
            ip_addr: String,
            selectedTemplateId: String,
            mobileNos: String,
            str_employee_role: String,
            str_garnedorId: String,
            context: Context?,
            fragmentCompose: Fragment_Compose,
            loginType: String
        ) {
            // isOnline accepts the nullable context. When offline, the progress bar is never shown
            // and no callback runs, so nothing needs undoing.
            if (InternetChecker.isOnline(context)) {
                // progressBar must be non-null. It is shown before enqueue so that both callback
                // paths can hide it again.
                fragmentCompose.progressBar!!.visibility = View.VISIBLE
                ApiClient.getClient()?.sendSmsToMobileNumbers(
                    token,
                    schoolCode,
                    message_type,
                    receiver_group_type,
                    sms_sender,
                    message,
                    academicYear,
                    ip_addr,
                    mobileNos,
                    selectedTemplateId
                )!!.enqueue(
                    GroupSendCallback(
                        fragmentCompose, context,
                        token,
                        schoolCode,
                        academicYear,
                        str_employee_role,
                        str_garnedorId, loginType
                    )
                )
            }
        }

        /**
         * Handles the mobile-number send. The constructor's branchCode receives the schoolCode
         * that sendGroupSms passes, and it is used later as the school code for sendPrincipalSms.
         */
        class GroupSendCallback(
            val fragmentCompose: Fragment_Compose,
            val context: Context?,
            val token: String,
            val branchCode: String,
            val academicYear: String,
            val str_employee_role: String,
            val str_garnedorId: String,
            val loginType: String
        ) :
            Callback<MessageResponse> {
            override fun onResponse(
                call: Call<MessageResponse>,
                response: Response<MessageResponse>
            ) {
                // The bar is hidden before any checks, so a null body, a false flag and a success
                // all leave it hidden.
                fragmentCompose.progressBar!!.visibility = View.GONE
                val body = response.body()
                if (body != null) {
                    // success must be non-null, or the !! throws. Either the Boolean true or the
                    // string "true" counts as success.
                    if (body.success!!.equals(true) || body.success!!.equals("true")) {
                        // Takes the smsId of the first message entry. When message is null the
                        // safe calls give null, and smsId.toString() later sends the text "null"
                        // to sendPrincipalSms. An empty list makes get(0) throw.
                        val smsId = body.message?.get(0)?.smsId
                        // The form is reset before the question is asked, so it is already cleared
                        // whether or not the user sends to the principal.
                        fragmentCompose.resetForm()


                        // context must be non-null here, or the !! throws before the dialog
                        // appears.
                        val builder = AlertDialog.Builder(context!!)
                        builder.setMessage("SMS Send Successfully to Monile No. \n Do you want to send SMS Principal? ")

                        // Yes starts sendPrincipalSms with the values captured in this callback
                        // and the smsId read above. That call shows the same fragment's progress
                        // bar again while it runs.
                        builder.setPositiveButton("Yes", object : DialogInterface.OnClickListener {
                            override fun onClick(dialog: DialogInterface, which: Int) {
                                sendPrincipalSms(
                                    token, branchCode, academicYear, smsId.toString(),
                                    str_employee_role, str_garnedorId, context, fragmentCompose,
                                    loginType
                                )
                            }
                        })

                        // The No handler does nothing itself; an AlertDialog button dismisses its
                        // dialog once the click handler returns.
                        builder.setNegativeButton("No", object : DialogInterface.OnClickListener {
                            override fun onClick(dialog: DialogInterface, which: Int) {
                            }
                        })
                        builder.show()
                    } else {
                        // A false success flag and a null body, just below, both lead to the same
                        // generic failure dialog, so the user cannot tell the two apart.
                        showSendFailure(context)
                    }
                } else {
                    showSendFailure(context)
                }
            }

            /**
             * A transport failure hides the bar and logs the error. No dialog appears, and
             * resetForm is not called, so the typed message stays in the form.
             */
            override fun onFailure(call: Call<MessageResponse>, t: Throwable) {
                fragmentCompose.progressBar!!.visibility = View.GONE
                t.printStackTrace()
            }
        }


        /**
         * Posts through sendSmsWithRole. Unlike sendGroupSms, the request carries
         * str_employee_role and str_garnedorId and no mobile numbers. The message text is also
         * handed to the callback so it can be shown on success.
         */
        fun sendNonTeachingSms(
            token: String,
            schoolCode: String,
            message_type: String,
            receiver_group_type: String,
            sms_sender: String,
            message: String,
            academicYear: String,
            ip_addr: String,
            selectedTemplateId: String,
            str_employee_role: String,
            str_garnedorId: String,
            context: Context?,
            fragmentCompose: Fragment_Compose,
            loginType: String
        ) {
            if (InternetChecker.isOnline(context)) {
                fragmentCompose.progressBar!!.visibility = View.VISIBLE
                ApiClient.getClient()?.sendSmsWithRole(
                    token,
                    schoolCode,
                    message_type,
                    receiver_group_type,
                    sms_sender,
                    message,
                    academicYear,
                    ip_addr,
                    str_employee_role,
                    str_garnedorId,
                    selectedTemplateId
                )!!.enqueue(
                    NonTeachingSendCallback(
                        fragmentCompose, context, message,
                        token,
                        schoolCode,
                        academicYear,
                        str_employee_role,
                        str_garnedorId, loginType
                    )
                )
            }
        }

        /**
         * Handles the non-teaching staff send. str_body holds the message text that was sent, and
         * branchCode holds the schoolCode passed in by sendNonTeachingSms.
         */
        class NonTeachingSendCallback(
            val fragmentCompose: Fragment_Compose,
            val context: Context?,
            val str_body: String,
            val token: String,
            val branchCode: String,
            val academicYear: String,
            val str_employee_role: String,
            val str_garnedorId: String,
            val loginType: String
        ) : Callback<MessageResponse> {
            override fun onResponse(
                call: Call<MessageResponse>,
                response: Response<MessageResponse>
            ) {
                fragmentCompose.progressBar!!.visibility = View.GONE
                val body = response.body()
                if (body != null) {
                    // The order of the tests is the reverse of GroupSendCallback: the string
                    // comparison runs first, and only when it fails is success!! compared with the
                    // Boolean true.
                    if (body.success.equals("true") || body.success!!.equals(true)) {
                        val smsId = body.message?.get(0)?.smsId

                        // Shows the sent text as a short toast before the form is reset; the "" +
                        // prefix only makes the argument a String. context must be non-null, or
                        // the !! throws here.
                        Toast.makeText(context!!, "" + str_body, Toast.LENGTH_SHORT).show()
                        fragmentCompose.resetForm()


                        // Same confirmation pattern as the other send callbacks, with a message
                        // that names non-teaching staff.
                        val builder = AlertDialog.Builder(context!!)
                        builder.setMessage("SMS Send Successfully to Non TeachingStaff. \n Do you want to send SMS Principal? ")

                        builder.setPositiveButton("Yes", object : DialogInterface.OnClickListener {
                            override fun onClick(dialog: DialogInterface, which: Int) {
                                sendPrincipalSms(
                                    token,
                                    branchCode,
                                    academicYear,
                                    smsId.toString(),
                                    str_employee_role,
                                    str_garnedorId,
                                    context, fragmentCompose, loginType
                                )
                            }
                        })

                        builder.setNegativeButton("No", object : DialogInterface.OnClickListener {
                            override fun onClick(dialog: DialogInterface, which: Int) {
                            }
                        })
                        builder.show()
                    } else {
                        showSendFailure(context)
                    }
                } else {
                    showSendFailure(context)
                }
            }

            override fun onFailure(call: Call<MessageResponse>, t: Throwable) {
                fragmentCompose.progressBar!!.visibility = View.GONE
                t.printStackTrace()
            }
        }

        /**
         * Posts to a whole class through sendSmsToClass, using class_data and division. The
         * caller's role and garnedorId are not in the request and travel only in
         * StudentSendCallback.
         */
        fun sendStudentSms(
            token: String,
            schoolCode: String,
            message_type: String,
            receiver_group_type: String,
            sms_sender: String,
            message: String,
            academicYear: String,
            class_data: String,
            division: String,
            ip_addr: String,
            selectedTemplateId: String,
            str_employee_role: String,
            str_garnedorId: String,
            context: Context?,
            fragmentCompose: Fragment_Compose,
            loginType: String
        ) {
            if (InternetChecker.isOnline(context)) {
                // Writes the chosen template id to standard output before the request is sent.
                println("selectedTemplateId:" + selectedTemplateId)
                fragmentCompose.progressBar!!.visibility = View.VISIBLE
                ApiClient.getClient()?.sendSmsToClass(
                    token,
                    schoolCode,
                    message_type,
                    receiver_group_type,
                    sms_sender,
                    message,
                    academicYear,
                    class_data,
                    division,
                    ip_addr,
                    selectedTemplateId
                )!!.enqueue(
                    StudentSendCallback(
                        fragmentCompose, context,
                        token,
                        schoolCode,
                        academicYear, str_employee_role, str_garnedorId, loginType
                    )
                )
            }
        }

        /**
         * Handles the class send. Unlike its siblings, this callback needs context to be an
         * Activity.
         */
        class StudentSendCallback(
            val fragmentCompose: Fragment_Compose,
            val context: Context?,
            val token: String,
            val branchCode: String,
            val academicYear: String,
            val str_employee_role: String,
            val str_garnedorId: String,
            val loginType: String
        ) : Callback<MessageResponse> {
            override fun onResponse(
                call: Call<MessageResponse>,
                response: Response<MessageResponse>
            ) {
                fragmentCompose.progressBar!!.visibility = View.GONE
                val body = response.body()
                if (body != null) {
                    if (body.success!!.equals(true) || body.success!!.equals("true")) {
                        // smsId follows the same rule as in GroupSendCallback: a null message list
                        // gives null, which later becomes the text "null".
                        val smsId = body.message?.get(0)?.smsId
                        fragmentCompose.resetForm()

                        // No dialog once the activity is going away.
                        if (!(context as Activity).isFinishing) {
                            // The Activity cast just above has already succeeded, so context is
                            // non-null and this !! cannot throw. A null context or a non-Activity
                            // Context fails at that cast.
                            val builder = AlertDialog.Builder(context!!)
                            builder.setMessage("SMS Send Successfully to Students. \n Do you want to send SMS Principal? ")

                            // branchCode is already a String, so toString() returns the same
                            // value.
                            builder.setPositiveButton(
                                "Yes",
                                object : DialogInterface.OnClickListener {
                                    override fun onClick(dialog: DialogInterface, which: Int) {
                                        sendPrincipalSms(
                                            token,
                                            branchCode.toString(),
                                            academicYear,
                                            smsId.toString(),
                                            str_employee_role,
                                            str_garnedorId,
                                            context, fragmentCompose, loginType
                                        )
                                    }
                                })

                            builder.setNegativeButton(
                                "No",
                                object : DialogInterface.OnClickListener {
                                    override fun onClick(dialog: DialogInterface, which: Int) {
                                        // This No handler dismisses the dialog explicitly.
                                        // Dismissing an already dismissed dialog has no further
                                        // effect.
                                        dialog.dismiss()
                                    }
                                })
                            builder.show()
                        }
                    } else {
                        showSendFailure(context)
                    }
                } else {
                    showSendFailure(context)
                }
            }

            override fun onFailure(call: Call<MessageResponse>, t: Throwable) {
                fragmentCompose.progressBar!!.visibility = View.GONE
                t.printStackTrace()
            }
        }

        /**
         * Posts through sendSmsToGroup using class_data, division, the caller's role and
         * garnedorId, and the template id. TeachingSendCallback gets the same context and ids for
         * the principal follow-up.
         */
        fun sendTeachingSms(
            token: String,
            schoolCode: String,
            message_type: String,
            receiver_group_type: String,
            sms_sender: String,
            message: String,
            academicYear: String,
            class_data: String,
            division: String,
            ip_addr: String,
            selectedTemplateId: String,
            str_employee_role: String,
            str_garnedorId: String,
            context: Context?,
            fragmentCompose: Fragment_Compose,
            loginType: String
        ) {
            if (InternetChecker.isOnline(context)) {
                fragmentCompose.progressBar!!.visibility = View.VISIBLE
                ApiClient.getClient()?.sendSmsToGroup(
                    token,
                    schoolCode,
                    message_type,
                    receiver_group_type,
                    sms_sender,
                    message,
                    academicYear,
                    class_data,
                    division,
                    ip_addr,
                    str_employee_role,
                    str_garnedorId, selectedTemplateId
                )!!.enqueue(
                    TeachingSendCallback(
                        fragmentCompose, context,
                        token,
                        schoolCode,
                        academicYear, str_employee_role, str_garnedorId, loginType
                    )
                )
            }
        }

        /**
         * Handles the teaching staff send. The outcomes are the same as in
         * NonTeachingSendCallback, except that no toast shows the message text.
         */
        class TeachingSendCallback(
            val fragmentCompose: Fragment_Compose,
            val context: Context?,
            val token: String,
            val branchCode: String,
            val academicYear: String,
            val str_employee_role: String,
            val str_garnedorId: String,
            val loginType: String
        ) : Callback<MessageResponse> {
            override fun onResponse(
                call: Call<MessageResponse>,
                response: Response<MessageResponse>
            ) {
                fragmentCompose.progressBar!!.visibility = View.GONE
                val body = response.body()
                if (body != null) {
                    // The string "true" is tested first; success!! is dereferenced only when that
                    // test fails.
                    if (body.success.equals("true") || body.success!!.equals(true)) {
                        val smsId = body.message?.get(0)?.smsId

                        fragmentCompose.resetForm()

                        val builder = AlertDialog.Builder(context!!)
                        builder.setMessage("SMS Send Successfully to TeachingStaff. \n Do you want to send SMS Principal? ")

                        builder.setPositiveButton("Yes", object : DialogInterface.OnClickListener {
                            override fun onClick(dialog: DialogInterface, which: Int) {
                                sendPrincipalSms(
                                    token,
                                    branchCode.toString(),
                                    academicYear,
                                    smsId.toString(),
                                    str_employee_role,
                                    str_garnedorId,
                                    context, fragmentCompose, loginType
                                )
                            }
                        })

                        builder.setNegativeButton("No", object : DialogInterface.OnClickListener {
                            override fun onClick(dialog: DialogInterface, which: Int) {
                            }
                        })
                        builder.show()
                    } else {
                        showSendFailure(context)
                    }
                } else {
                    showSendFailure(context)
                }
            }

            override fun onFailure(call: Call<MessageResponse>, t: Throwable) {
                fragmentCompose.progressBar!!.visibility = View.GONE
                t.printStackTrace()
            }
        }

        /**
         * Posts through sendSmsToNumbers with mobileNos and the template id. The reply type is
         * SMSIndividualNumber, whose message field holds one entry rather than a list.
         */
        fun sendMobileSms(
            token: String,
            schoolCode: String,
            message_type: String,
            receiver_group_type: String,
            sms_sender: String,
            message: String,
            academicYear: String,
            ip_addr: String,
            selectedTemplateId: String,
            mobileNos: String,
            str_employee_role: String,
            str_garnedorId: String,
            context: Context?,
            fragmentCompose: Fragment_Compose,
            loginType: String
        ) {
            if (InternetChecker.isOnline(context)) {
                fragmentCompose.progressBar!!.visibility = View.VISIBLE
                ApiClient.getClient()?.sendSmsToNumbers(
                    token,
                    schoolCode,
                    message_type,
                    receiver_group_type,
                    sms_sender,
                    message,
                    academicYear,
                    ip_addr,
                    mobileNos,
                    selectedTemplateId
                )!!.enqueue(
                    MobileSendCallback(
                        fragmentCompose, context,
                        token,
                        schoolCode,
                        academicYear,
                        str_employee_role,
                        str_garnedorId,
                        loginType
                    )
                )
            }
        }

        /**
         * Handles the numbers send. smsId comes from a single message object, not from the first
         * element of a list.
         */
        class MobileSendCallback(
            val fragmentCompose: Fragment_Compose,
            val context: Context?,
            val token: String,
            val branchCode: String,
            val academicYear: String,
            val str_employee_role: String,
            val str_garnedorId: String,
            val loginType: String
        ) : Callback<SMSIndividualNumber> {
            override fun onResponse(
                call: Call<SMSIndividualNumber>,
                response: Response<SMSIndividualNumber>
            ) {
                fragmentCompose.progressBar!!.visibility = View.GONE
                val body = response.body()
                if (body != null) {
                    if (body.success!!.equals(true) || body.success!!.equals("true")) {
                        // There is no list to index, so a missing message only gives a null smsId,
                        // which becomes the text "null" when forwarded.
                        val smsId = body.message?.smsId
                        fragmentCompose.resetForm()

                        val builder = AlertDialog.Builder(context!!)
                        builder.setMessage("SMS Send Successfully to Mobile No. \n Do you want to send SMS Principal? ")

                        builder.setPositiveButton(
                            "Yes",
                            object : DialogInterface.OnClickListener {
                                override fun onClick(dialog: DialogInterface, which: Int) {
                                    // Yes dismisses the dialog before starting the principal send,
                                    // so the progress bar is not hidden behind it.
                                    dialog.dismiss()
                                    sendPrincipalSms(
                                        token,
                                        branchCode,
                                        academicYear,
                                        smsId.toString(),
                                        str_employee_role,
                                        str_garnedorId,
                                        context, fragmentCompose, loginType
                                    )
                                }
                            })

                        builder.setNegativeButton(
                            "No",
                            object : DialogInterface.OnClickListener {
                                override fun onClick(dialog: DialogInterface, which: Int) {
                                    dialog.dismiss()
                                }
                            })
                        builder.show()
                    } else {
                        showSendFailure(context)
                    }
                } else {
                    showSendFailure(context)
                }
            }

            override fun onFailure(call: Call<SMSIndividualNumber>, t: Throwable) {
                fragmentCompose.progressBar!!.visibility = View.GONE
                t.printStackTrace()
            }
        }

        /**
         * Sends to one non-teaching recipient identified by garnedorId. Of the caller's own
         * details, only the role goes in the request.
         */
        fun sendNonTeachingIndividualSms(
            token: String,
            schoolCode: String,
            message_type: String,
            receiver_group_type: String,
            sms_sender: String,
            message: String,
            academicYear: String,
            garnedorId: String,
            ip_addr: String,
            selectedTemplateId: String,
            str_employee_role: String,
            str_garnedorId: String,
            context: Context?,
            fragmentCompose: Fragment_Compose,
            loginType: String
        ) {
            if (InternetChecker.isOnline(context)) {
                fragmentCompose.progressBar!!.visibility = View.VISIBLE
                // garnedorId is the recipient and str_garnedorId is the sender. Only the recipient
                // id and the sender's role go into this request; mixing them up would address the
                // wrong person.
                ApiClient.getClient()?.sendSmsToGarnedorId(
                    token,
                    schoolCode,
                    message_type,
                    receiver_group_type,
                    sms_sender,
                    message,
                    academicYear,
                    garnedorId,
                    ip_addr,
                    str_employee_role,
                    selectedTemplateId
                )!!.enqueue(
                    NonTeachingIndividualCallback(
                        fragmentCompose, context, token,
                        schoolCode,
                        academicYear,
                        str_employee_role,
                        str_garnedorId, loginType
                    )
                )
            }
        }

        /**
         * Handles the individual non-teaching send. Its reply type is SMSIndividual, whose message
         * field is a list.
         */
        class NonTeachingIndividualCallback(
            val fragmentCompose: Fragment_Compose,
            val context: Context?,
            val token: String,
            val branchCode: String,
            val academicYear: String,
            val str_employee_role: String,
            val str_garnedorId: String,
            val loginType: String
        ) :
            Callback<SMSIndividual> {
            override fun onResponse(
                call: Call<SMSIndividual>,
                response: Response<SMSIndividual>
            ) {
                fragmentCompose.progressBar!!.visibility = View.GONE
                val body = response.body()
                if (body != null) {
                    if (body.success!!.equals(true) || body.success!!.equals("true")) {
                        val message = body.message
                        // Unlike the group callbacks, a null message list here throws at the !!.
                        // The null does not turn into "null" and the dialog is never reached.
                        val smsId = message?.get(0)!!.smsId
                        fragmentCompose.resetForm()

                        val builder = AlertDialog.Builder(context!!)
                        builder.setMessage("SMS Send Successfully to Non TeachingStaff. \n Do you want to send SMS Principal? ")

                        builder.setPositiveButton(
                            "Yes",
                            object : DialogInterface.OnClickListener {
                                override fun onClick(dialog: DialogInterface, which: Int) {
                                    sendPrincipalSms(
                                        token,
                                        branchCode,
                                        academicYear,
                                        smsId.toString(),
                                        str_employee_role,
                                        str_garnedorId,
                                        context, fragmentCompose, loginType
                                    )
                                }
                            })

                        builder.setNegativeButton(
                            "No",
                            object : DialogInterface.OnClickListener {
                                override fun onClick(dialog: DialogInterface, which: Int) {
                                }
                            })
                        builder.show()
                    } else {
                        showSendFailure(context)
                    }
                } else {
                    showSendFailure(context)
                }
            }

            override fun onFailure(call: Call<SMSIndividual>, t: Throwable) {
                fragmentCompose.progressBar!!.visibility = View.GONE
                t.printStackTrace()
            }
        }

        /**
         * Targets one student by garnedorId within class_data and division.
         */
        fun sendStudentIndividualSms(
            token: String,
            schoolCode: String,
            message_type: String,
            receiver_group_type: String,
            sms_sender: String,
            message: String,
            academicYear: String,
            class_data: String,
            division: String,
            garnedorId: String,
            ip_addr: String,
            selectedTemplateId: String,
            str_employee_role: String,
            str_garnedorId: String,
            context: Context?,
            fragmentCompose: Fragment_Compose,
            loginType: String
        ) {
            if (InternetChecker.isOnline(context)) {
                fragmentCompose.progressBar!!.visibility = View.VISIBLE
                // Posts through sendSmsToStudents with class, division, the recipient garnedorId
                // and the template id. The sender's role and garnedorId reach only the callback.
                ApiClient.getClient()?.sendSmsToStudents(
                    token,
                    schoolCode,
                    message_type,
                    receiver_group_type,
                    sms_sender,
                    message,
                    academicYear,
                    class_data,
                    division,
                    garnedorId,
                    ip_addr,
                    selectedTemplateId
                )!!.enqueue(
                    StudentIndividualCallback(
                        fragmentCompose, context, token,
                        schoolCode,
                        academicYear,
                        str_employee_role,
                        str_garnedorId, loginType
                    )
                )
            }
        }

        /**
         * Handles the individual student send. It has the same success, failure and smsId rules as
         * NonTeachingIndividualCallback.
         */
        class StudentIndividualCallback(
            val fragmentCompose: Fragment_Compose,
            val context: Context?,
            val token: String,
            val branchCode: String,
            val academicYear: String,
            val str_employee_role: String,
            val str_garnedorId: String,
            val loginType: String
        ) :
            Callback<SMSIndividual> {
            override fun onResponse(
                call: Call<SMSIndividual>,
                response: Response<SMSIndividual>
            ) {
                fragmentCompose.progressBar!!.visibility = View.GONE
                val body = response.body()
                if (body != null) {
                    if (body.success!!.equals(true) || body.success!!.equals("true")) {
                        val message = body.message
                        // A null message list throws at the !!, and an empty list throws at
                        // get(0). Either way, the form reset and the dialog below never happen.
                        val smsId = message?.get(0)!!.smsId

                        fragmentCompose.resetForm()

                        val builder = AlertDialog.Builder(context!!)
                        builder.setMessage("SMS Send Successfully to Students. \n Do you want to send SMS Principal? ")

                        builder.setPositiveButton(
                            "Yes",
                            object : DialogInterface.OnClickListener {
                                override fun onClick(dialog: DialogInterface, which: Int) {
                                    sendPrincipalSms(
                                        token,
                                        branchCode,
                                        academicYear,
                                        smsId.toString(),
                                        str_employee_role,
                                        str_garnedorId,
                                        context, fragmentCompose, loginType
                                    )
                                }
                            })

                        builder.setNegativeButton(
                            "No",
                            object : DialogInterface.OnClickListener {
                                override fun onClick(dialog: DialogInterface, which: Int) {

                                }
                            })
                        builder.show()
                    } else {
                        showSendFailure(context)
                    }
                } else {
                    showSendFailure(context)
                }
            }

            override fun onFailure(call: Call<SMSIndividual>, t: Throwable) {
                fragmentCompose.progressBar!!.visibility = View.GONE
                t.printStackTrace()
            }
        }

        /**
         * Targets one teacher by garnedorId within class_data and division.
         */
        fun sendTeachingIndividualSms(
            token: String,
            schoolCode: String,
            message_type: String,
            receiver_group_type: String,
            sms_sender: String,
            message: String,
            academicYear: String,
            class_data: String,
            division: String,
            garnedorId: String,
            ip_addr: String,
            selectedTemplateId: String,
            str_employee_role: String,
            str_garnedorId: String,
            context: Context?,
            fragmentCompose: Fragment_Compose,
            loginType: String
        ) {
            if (InternetChecker.isOnline(context)) {
                fragmentCompose.progressBar!!.visibility = View.VISIBLE
                // Posts through sendIndividualSms with class, division, the recipient garnedorId
                // and the template id. Role and sender id are not in the request and are kept for
                // the principal step.
                ApiClient.getClient()?.sendIndividualSms(
                    token,
                    schoolCode,
                    message_type,
                    receiver_group_type,
                    sms_sender,
                    message,
                    academicYear,
                    class_data,
                    division,
                    garnedorId,
                    ip_addr,
                    selectedTemplateId
                )!!.enqueue(
                    TeachingIndividualCallback(
                        fragmentCompose, context, token, schoolCode,
                        academicYear,
                        str_employee_role,
                        str_garnedorId, loginType
                    )
                )
            }
        }

        /**
         * Handles the individual teacher send. It follows the same pattern as
         * StudentIndividualCallback, with a message that names teaching staff.
         */
        class TeachingIndividualCallback(
            val fragmentCompose: Fragment_Compose,
            val context: Context?,
            val token: String,
            val branchCode: String,
            val academicYear: String,
            val str_employee_role: String,
            val str_garnedorId: String,
            val loginType: String
        ) :
            Callback<SMSIndividual> {
            override fun onResponse(
                call: Call<SMSIndividual>,
                response: Response<SMSIndividual>
            ) {
                fragmentCompose.progressBar!!.visibility = View.GONE
                val body = response.body()
                if (body != null) {
                    if (body.success!!.equals(true) || body.success!!.equals("true")) {
                        val message = body.message
                        // Same rule as the other individual callbacks: the first list entry must
                        // exist, or this line throws and no dialog appears.
                        val smsId = message?.get(0)!!.smsId

                        fragmentCompose.resetForm()

                        val builder = AlertDialog.Builder(context!!)
                        builder.setMessage("SMS Send Successfully to TeachingStaff. \n Do you want to send SMS Principal? ")

                        builder.setPositiveButton(
                            "Yes",
                            object : DialogInterface.OnClickListener {
                                override fun onClick(dialog: DialogInterface, which: Int) {
                                    sendPrincipalSms(
                                        token,
                                        branchCode,
                                        academicYear,
                                        smsId.toString(),
                                        str_employee_role,
                                        str_garnedorId,
                                        context, fragmentCompose, loginType
                                    )
                                }
                            })

                        builder.setNegativeButton(
                            "No",
                            object : DialogInterface.OnClickListener {
                                override fun onClick(dialog: DialogInterface, which: Int) {

                                }
                            })
                        builder.show()
                    } else {
                        showSendFailure(context)
                    }
                } else {
                    showSendFailure(context)
                }
            }

            override fun onFailure(call: Call<SMSIndividual>, t: Throwable) {
                fragmentCompose.progressBar!!.visibility = View.GONE
                t.printStackTrace()
            }
        }

        /**
         * Sends the earlier message on using only its SMSId, with the caller's role and
         * garnedorId; the message text is not sent again. In this file it is called from the Yes
         * button of each send callback, with SMSId produced by toString on the smsId that callback
         * read.
         */
        fun sendPrincipalSms(
            token: String,
            schoolCode: String,
            academicYear: String,
            SMSId: String,
            str_employee_role: String,
            str_garnedorId: String,
            context: Context?,
            fragmentCompose: Fragment_Compose,
            loginType: String
        ) {
            if (InternetChecker.isOnline(context)) {
                // Shows the progress bar again, because the send callback has already hidden it
                // before asking the question.
                fragmentCompose.progressBar!!.visibility = View.VISIBLE
                ApiClient.getClient()?.sendSmsToMobile(
                    token,
                    schoolCode,
                    academicYear,
                    SMSId,
                    str_employee_role,
                    str_garnedorId
                )!!.enqueue(PrincipalSendCallback(fragmentCompose, context, loginType))
            }
        }

        /**
         * Handles the principal send. It keeps loginType to decide whether OK opens the inbox.
         */
        class PrincipalSendCallback(
            val fragmentCompose: Fragment_Compose,
            val context: Context?,
            val loginType: String
        ) :
            Callback<SmsBalanceResponse> {
            override fun onResponse(
                call: Call<SmsBalanceResponse>,
                response: Response<SmsBalanceResponse>
            ) {
                // As in the other send callbacks, the bar is hidden first so every outcome clears
                // it.
                fragmentCompose.progressBar!!.visibility = View.GONE
                val body = response.body()
                val isSuccess = body?.isSuccess
                val smsBalanceLeftCnt = body?.smsBalanceLeftCnt
                if (body != null) {
                    // This reply reports its result in isSuccess instead of success, and either
                    // the Boolean true or the string "true" is accepted.
                    if (body.isSuccess.equals(true) || body.isSuccess.equals("true")) {
                        // Resets the form a second time. The send callback already reset it, so
                        // this only matters if the form was edited while the question was open.
                        fragmentCompose.resetForm()

                        val builder = AlertDialog.Builder(context!!)
                        builder.setMessage("SMS Send Successfully to Principal.")
                        // The dialog cannot be cancelled with back or an outside touch, so the
                        // user must press OK, and the inbox step for employee logins cannot be
                        // skipped.
                        builder.setCancelable(false)

                        builder.setPositiveButton("OK") { dialog, which ->
                            // Only employee logins are taken to the inbox.
                            if (loginType.equals(AppConstants.employeeRole)) {
                                // context must be non-null here. Inside this branch loginType
                                // equals AppConstants.employeeRole, so the "loginType" extra and
                                // the AppConstants.loginTypeKey extra carry the same value.
                                // "ARG_PAGE" is set to 3.
                                context!!.startActivity(
                                    Intent(
                                        context,
                                        InboxActivity::class.java
                                    ).putExtra("loginType", loginType).putExtra(
                                        "ARG_PAGE",
                                        3
                                    ).putExtra(
                                        AppConstants.loginTypeKey, AppConstants.employeeRole
                                    )
                                )
                            }
                        }
                        // Other logins close the dialog with OK and stay on the compose screen.
                        builder.show()


                    } else {
                        showSendFailure(context)
                    }
                } else {
                    // A null body takes the same path as a false isSuccess, showing the generic
                    // failure dialog.
                    showSendFailure(context)
                }
            }

            /**
             * Unlike the other send callbacks, this shows a toast instead of logging the stack
             * trace. The text is built the same way as in TemplatesCallback. With a null context,
             * context?.getString gives null and the toast ends in "null".
             */
            override fun onFailure(call: Call<SmsBalanceResponse>, t: Throwable) {
                fragmentCompose.progressBar!!.visibility = View.GONE
                Toast.makeText(
                    context,
                    t.message.toString()
                        .uppercase(Locale.getDefault()) + ", " + context?.getString(R.string.txt_server_error),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
