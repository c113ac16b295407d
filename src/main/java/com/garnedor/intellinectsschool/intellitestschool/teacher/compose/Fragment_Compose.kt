/*
 * Runs the teacher's compose form and sends each message through the right sender call.
 * onViewCreated reads the session values from shared preferences and the login type from the
 * activity's intent, binds every picker TextView under the key that picker reports with, and
 * starts the first load through ComposeApi. Picking a communication type clears the form, drops
 * the previous type's dialogs, shows only that type's fields and starts its list loads; the
 * loaders hand back dialogs, lists and adapters through the public fields and setters. Each picker
 * choice lands in select(), which stores the raw ids in `selected` and may start the next
 * dependent load. send() checks the form in a fixed order, turns the attached files into multipart
 * parts and picks the plain call, the WithFiles call, or sendSms for SMS.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.compose

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.SchoolConfig
import com.garnedor.intellinectsschool.intellitestschool.attachment2.Attachment
import com.garnedor.intellinectsschool.intellitestschool.attachment2.AttachmentUploadFragment
import com.garnedor.intellinectsschool.intellitestschool.common.AppConstants
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.adapter.FilterableItemAdapter
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.adapter2.ClassSelectDialog
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.adapter2.DivisionSelectDialog
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.adapter2.HmcMessageTypeDialog
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.adapter2.ReceiverGroupSelectDialog
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.adapter2.SmsComposeHelper as RecipientListAdapter
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.adapter2.SmsMessageTypeDialog
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.adapter2.StaffSelectDialog
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.adapter2.StudentSelectionDialog
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.adapter2.SubjectSelectDialog
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.adapter2.TeacherSelectionDialog
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model.ClassInfo
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model.DivisionInfo
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model.MessageType
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model.MessageType2
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model.ReceiverGroup
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model.Recipient
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model.SmsTemplate
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model.StudentClassItem
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model.StudentContactItem
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model.SubjectItem
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * The compose screen: a teacher picks the communication type (Homework "1", Message "2",
 * Circular "3", SMS "4"), then its recipients through the pickers in adapter2, a subject or
 * template, the text and (but for SMS) files to attach; each type's sender (HomeworkSender,
 * MessageSender, CircularSender, SmsComposeHelper) sends it, with files its WithFiles form. The
 * pickers report every choice back through the setters below as (key, ids, names); the ids are
 * sent, the names shown.
 */
class Fragment_Compose : Fragment() {

    /**
     * Kotlin would generate getProgressBar() for this property, which has the same JVM signature
     * as the explicit getProgressBar() below; renaming the generated getter to progressBarView
     * lets both exist.
     */
    @get:JvmName("progressBarView")
    var progressBar: ProgressBar? = null
    /**
     * The communication-type field; its dropdown items are MessageType entries, and a click on one
     * drives onCommunicationTypeSelected.
     */
    var autoCompleteView: AutoCompleteTextView? = null
    var spinner: Spinner? = null
    /**
     * Set once in onViewCreated with the employee role as fallback, so it is non-null by the time
     * the senders receive it with !!.
     */
    var loginType: String? = null
    /**
     * Holds the same type code as communicationType, since both are set together in
     * onCommunicationTypeSelected.
     */
    var selectionType: String? = null

    /**
     * The order of this list fixes the type codes: a picked item's index here plus one becomes the
     * code, so the first entry means "1" (Homework) and the fourth means "4" (SMS).
     */
    var communicationList: ArrayList<MessageType> = ArrayList()
    var communicationAdapter: FilterableItemAdapter? = null
    var messageTypes: ArrayList<MessageType2> = ArrayList()
    var classList: ArrayList<ClassInfo> = ArrayList()
    var divisionList: ArrayList<DivisionInfo> = ArrayList()
    var recipients: ArrayList<StudentClassItem> = ArrayList()
    var students: ArrayList<StudentClassItem> = ArrayList()
    var teachers: ArrayList<StudentContactItem> = ArrayList()
    var nonTeachers: ArrayList<Recipient> = ArrayList()
    var receiverGroups: ArrayList<ReceiverGroup> = ArrayList()
    var templates: ArrayList<SmsTemplate> = ArrayList()
    private var subjectList: ArrayList<SubjectItem> = ArrayList()

    /**
     * Each picker dialog stays null until its list has loaded; the click handlers call show()
     * through ?., so a tap before then does nothing.
     */
    var classSelectDialog: ClassSelectDialog? = null
    var divisionSelectDialog: DivisionSelectDialog? = null
    var messageTypeDialog: SmsMessageTypeDialog? = null
    var receiverGroupDialog: ReceiverGroupSelectDialog? = null
    var staffDialog: StaffSelectDialog? = null
    var studentDialog: StudentSelectionDialog? = null
    var teacherDialog: TeacherSelectionDialog? = null
    /**
     * The student picker for the Message type, set through setRecipientAdapter; the SMS type uses
     * studentDialog instead.
     */
    private var recipientAdapter: RecipientListAdapter? = null

    /**
     * Null until a type is picked; send() stops with a toast while it is null.
     */
    private var communicationType: String? = null
    /**
     * Maps a picker key to the raw ids string that picker reported. The SMS message-type and SMS
     * student choices are stored under the HMC keys, as select shows.
     */
    private val selected = HashMap<String, String>()
    /**
     * Filled once in onViewCreated; its keys match the keys the pickers report with, so select can
     * show the names on the matching view.
     */
    private val pickers = HashMap<String, TextView>()
    private var token = ""
    private var schoolCode = ""
    private var academicYear = ""
    private var role = ""
    private var garnedorId = ""
    /**
     * The chosen SMS template's id as text, or "" when the placeholder row is chosen or the form
     * is cleared.
     */
    private var templateId = ""
    /**
     * The list handed to AttachmentUploadFragment in openAttachments; send() reads it to build one
     * file part per entry.
     */
    private val attachments = ArrayList<Attachment>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_compose, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val prefs = requireContext().getSharedPreferences(SchoolConfig.appName, Context.MODE_PRIVATE)
        // getString returns the "" default for a missing key, so these !! hold on a fresh install;
        // the values then go unchanged to every load and send.
        token = prefs.getString(AppConstants.tokenKey, "")!!
        schoolCode = prefs.getString(AppConstants.schoolCodeKey, "")!!
        academicYear = prefs.getString(AppConstants.academicYearsKey, "")!!
        garnedorId = prefs.getString(AppConstants.garnedorIdKey, "")!!
        role = prefs.getString(AppConstants.roleKey, "")!!
        // Without this extra, the screen acts as an employee login.
        loginType = requireActivity().intent.getStringExtra(AppConstants.loginTypeKey) ?: AppConstants.employeeRole

        progressBar = view.findViewById(R.id.progressBar)
        autoCompleteView = view.findViewById(R.id.actv_communication_type)
        spinner = view.findViewById(R.id.spinner_template)
        // Each key names a picker and is also the key that picker reports its choice under; the
        // SMS message-type and SMS student pickers reuse the txt_message_type and txt_student
        // views.
        for ((key, id) in listOf("HMCMessageType" to R.id.txt_message_type, "class" to R.id.txt_class,
                "division" to R.id.txt_division, "HMCstudent" to R.id.txt_student, "subject" to R.id.txt_subject,
                "SMSReceiverGroupType" to R.id.txt_receiver_group, "SMSTeachingStaff" to R.id.txt_teaching_staff,
                "SMSNonTeachingStaff" to R.id.txt_non_teaching_staff)) {
            pickers[key] = view.findViewById(id)
        }
        // position counts within the dropdown's current, possibly filtered items, so the item's
        // type is looked up in communicationList to get its full-list index; for example, the
        // third list entry gives "3" (Circular) wherever it sits in the dropdown.
        autoCompleteView!!.setOnItemClickListener { parent, _, position, _ ->
            val type = (parent.getItemAtPosition(position) as MessageType).type
            onCommunicationTypeSelected((communicationList.indexOfFirst { it.type == type } + 1).toString())
        }
        // For SMS, the dialog built by the SMS loader shows; for the other types,
        // MessageSender.populateTypes builds the message-type list on each tap.
        pickers["HMCMessageType"]!!.setOnClickListener {
            if (communicationType == "4") messageTypeDialog?.show() else MessageSender.populateTypes(this)
        }
        pickers["class"]!!.setOnClickListener { classSelectDialog?.show() }
        pickers["division"]!!.setOnClickListener { divisionSelectDialog?.show() }
        // The same student field opens studentDialog for SMS and the adapter set through
        // setRecipientAdapter for Message.
        pickers["HMCstudent"]!!.setOnClickListener { if (communicationType == "4") studentDialog?.show() else recipientAdapter?.show() }
        pickers["subject"]!!.setOnClickListener {
            HomeworkSender.fetchHomeworkList(SchoolConfig.appName, schoolCode, academicYear, role, garnedorId, requireContext(), this)
        }
        pickers["SMSReceiverGroupType"]!!.setOnClickListener { receiverGroupDialog?.show() }
        pickers["SMSTeachingStaff"]!!.setOnClickListener { teacherDialog?.show() }
        pickers["SMSNonTeachingStaff"]!!.setOnClickListener { staffDialog?.show() }
        // The add icon and the attachment text both open the same panel.
        for (id in listOf(R.id.img_add, R.id.txt_attachment)) view.findViewById<View>(id).setOnClickListener { openAttachments() }
        view.findViewById<View>(R.id.btn_send).setOnClickListener { send() }
        // Starts the first load with the session values just read; no type is picked yet, so
        // communicationType is still null.
        ComposeApi.loadCommunicationData(token, schoolCode, academicYear, role, garnedorId, requireContext(), this)
    }

    /** A type picked: the form starts over with the pickers that type uses, and their lists load. */
    private fun onCommunicationTypeSelected(type: String) {
        communicationType = type
        selectionType = type
        // Because the form is cleared before the fields change, no choice, text or template from
        // the previous type carries into the new one.
        clearForm()
        // The pickers of the type before go; each is built again when its list loads.
        classSelectDialog = null
        divisionSelectDialog = null
        recipientAdapter = null
        studentDialog = null
        teacherDialog = null
        val sms = type == "4"
        // Per type: Homework "1" shows subject, class and division; Message "2" shows message
        // type, class, division and student; Circular "3" shows only class; SMS "4" shows message
        // type, class, division, student and the three SMS pickers.
        pickers["subject"]!!.visibility = if (type == "1") View.VISIBLE else View.GONE
        pickers["HMCMessageType"]!!.visibility = if (type == "2" || sms) View.VISIBLE else View.GONE
        pickers["class"]!!.visibility = View.VISIBLE
        pickers["division"]!!.visibility = if (type == "3") View.GONE else View.VISIBLE
        pickers["HMCstudent"]!!.visibility = if (type == "2" || sms) View.VISIBLE else View.GONE
        for (key in listOf("SMSReceiverGroupType", "SMSTeachingStaff", "SMSNonTeachingStaff")) {
            pickers[key]!!.visibility = if (sms) View.VISIBLE else View.GONE
        }
        // SMS swaps the title and attachment area for the SMS layout. This matches send(), which
        // makes no title check and sends no files for "4".
        requireView().findViewById<View>(R.id.layout_sms).visibility = if (sms) View.VISIBLE else View.GONE
        for (id in listOf(R.id.edt_title, R.id.layout_attachment)) requireView().findViewById<View>(id).visibility = if (sms) View.GONE else View.VISIBLE
        ComposeApi.loadRecipients(token, schoolCode, academicYear, role, garnedorId, requireContext(), this)
        // The SMS-only lists do not depend on a class or division, so they load as soon as the
        // type is picked, and the message-type dialog opens right away.
        if (sms) {
            SmsComposeHelper.showMessageTypeDialog(this)
            SmsComposeHelper.loadReceiverGroups(token, schoolCode, academicYear, role, garnedorId, requireContext(), this)
            SmsComposeHelper.loadTemplates(token, schoolCode, academicYear, role, garnedorId, requireContext(), this)
            SmsComposeHelper.loadNonTeachers(token, schoolCode, academicYear, role, garnedorId, requireContext(), this)
        }
    }

    /** As JournalEntryAdd does: the attachment panel opens on this screen's list of files. */
    private fun openAttachments() {
        // replace swaps out any panel fragment already in the container, so repeated taps do not
        // stack copies; the fragment reports the file count back through updateAttachmentText.
        val panel = requireView().findViewById<LinearLayout>(R.id.fragment_container_parent11)
        panel.visibility = View.VISIBLE
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_container11, AttachmentUploadFragment(this::updateAttachmentText, panel, attachments)).commit()
    }

    fun updateAttachmentText(i: Int) {
        // Only a count of exactly 1 reads "file"; 0 and 2 read "0 files selected" and "2 files
        // selected".
        requireView().findViewById<TextView>(R.id.txt_attachment).text = if (i == 1) "$i file selected" else "$i files selected"
    }

    fun getCommunicationType(): String? = communicationType

    /**
     * An explicit getter for the helpers that take this fragment; it returns the same view as the
     * progressBar property.
     */
    fun getProgressBar(): ProgressBar? = progressBar

    fun getSubjectList(): ArrayList<SubjectItem> = subjectList

    fun setSubjectList(list: ArrayList<SubjectItem>) {
        subjectList = list
    }

    fun showSubjectDialog(dialog: SubjectSelectDialog) = dialog.show()

    fun showMessageTypeDialog(dialog: HmcMessageTypeDialog) = dialog.show()

    fun setRecipientAdapter(adapter: RecipientListAdapter) {
        recipientAdapter = adapter
    }

    /** The SMS templates fill the spinner; picking one puts its text into the message. */
    fun populateTemplates(list: ArrayList<SmsTemplate>, context: Context, spinner: Spinner) {
        // Row 0 is a placeholder, so template i sits at spinner position i + 1; a template with
        // null text shows as an empty row.
        val names = ArrayList<String>()
        names.add("Select Template")
        for (template in list) names.add(template.smsTemplate ?: "")
        spinner.adapter = ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, names)
        spinner.onItemSelectedListener = object : android.widget.AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: android.widget.AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Position 0 clears the template id; position 2, for example, takes list[1]'s id
                // and text.
                templateId = if (position == 0) "" else list[position - 1].id.toString()
                // Choosing the placeholder leaves any typed message as it is; choosing a template
                // overwrites it.
                if (position > 0) requireView().findViewById<EditText>(R.id.edt_message).setText(list[position - 1].smsTemplate)
            }

            override fun onNothingSelected(parent: android.widget.AdapterView<*>?) {}
        }
    }

    // The pickers' reports, under the names each of them calls.
    fun updateSelection(key: String, ids: String, names: String) = select(key, ids, names)
    fun setSelectedValue(key: String, ids: String, names: String) = select(key, ids, names)
    fun setSelectedValues(key: String, ids: String, names: String) = select(key, ids, names)
    fun setSelectedReceivers(key: String, ids: String, names: String) = select(key, ids, names)
    fun onItemsSelected(key: String, ids: String, names: String) = select(key, ids, names)
    fun updateRecipientSelection(key: String, ids: String, names: String) = select(key, ids, names)
    fun onSelectionChanged(key: String, ids: String, names: String) = select(key, ids, names)

    /** Keeps a picker's choice and shows its names; a new class or division loads the next list. */
    private fun select(key: String, ids: String, names: String) {
        // The SMS pickers report under their own keys but share the HMC views, so their choices
        // are folded onto those keys; send() and sendSms read only the HMC keys.
        val field = when (key) {
            "SMSMessageType" -> "HMCMessageType"
            "SMSstudent" -> "HMCstudent"
            else -> key
        }
        // An empty report is stored too, so clearing a picker also clears what send() would read.
        selected[field] = ids
        pickers[field]?.text = names
        // With nothing chosen, there is no next list to load.
        if (ids.isEmpty()) return
        // A class choice loads students for every type but Circular, which sends only class ids; a
        // division choice loads groups for Message, students and teachers for SMS, and nothing for
        // Homework.
        if (field == "class" && communicationType != "3") {
            ComposeApi.loadStudents(token, schoolCode, academicYear, plain(ids), role, garnedorId, requireContext(), this)
        } else if (field == "division") {
            if (communicationType == "2") {
                MessageSender.fetchGroups(token, schoolCode, academicYear, plain(ids), role, garnedorId, requireContext(), this)
            } else if (communicationType == "4") {
                SmsComposeHelper.loadClassStudents(token, schoolCode, academicYear, plain(ids), role, garnedorId, requireContext(), this)
                SmsComposeHelper.loadTeachers(token, schoolCode, academicYear, role, garnedorId, plain(ids), requireContext(), this)
            }
        }
    }

    /**
     * A picker never used and a picker that was cleared both read as "".
     */
    private fun value(key: String): String = selected[key] ?: ""

    /** Class, division or subject ids from a picker's "id|name|…,id|name|…" list. */
    private fun plain(ids: String): String = ids.split(",").filter { it.isNotEmpty() }.joinToString(",") { it.substringBefore("|") }

    /** Student or staff ids from a picker's "Name|id,Name|id" list. */
    private fun ids(key: String): String = value(key).split(",").filter { it.isNotEmpty() }.joinToString(",") { it.substringAfterLast("|") }

    /** Checks the form, then hands it to the type's sender. */
    private fun send() {
        // The text is trimmed, so text made only of spaces fails the empty checks below.
        val title = requireView().findViewById<EditText>(R.id.edt_title).text.toString().trim()
        val message = requireView().findViewById<EditText>(R.id.edt_message).text.toString().trim()
        val type = communicationType
        // True only when the message-type value is "individual"; for SMS this key holds the SMS
        // message type, which goes through the same test.
        val individual = value("HMCMessageType") == "individual"
        // The first failing check wins, and its toast is the only one shown; for example, SMS with
        // no receiver group and no text reports "Please select the receivers group". Circular
        // needs a class but no division, and only Homework needs a subject.
        val error = when {
            type == null -> "Please select the communication type"
            (type == "2" || type == "4") && value("HMCMessageType").isEmpty() -> "Please select the message type"
            type == "4" && value("SMSReceiverGroupType").isEmpty() -> "Please select the receivers group"
            type != "4" && value("class").isEmpty() -> "Please select the class"
            (type == "1" || type == "2") && value("division").isEmpty() -> "Please select the division"
            type == "1" && value("subject").isEmpty() -> "Please select the subject"
            (type == "2" || (type == "4" && value("SMSReceiverGroupType") == "student")) && individual && value("HMCstudent").isEmpty() -> "Please select the student"
            // Staff are checked only for individual sends to the teaching or non-teaching group;
            // any other group needs no staff choice here.
            type == "4" && individual && ((value("SMSReceiverGroupType") == "teaching" && value("SMSTeachingStaff").isEmpty()) ||
                (value("SMSReceiverGroupType") == "nonteaching" && value("SMSNonTeachingStaff").isEmpty())) -> "Please select the staff"
            // SMS hides the title field, so only the other types require a title.
            type != "4" && title.isEmpty() -> "Please enter the title"
            message.isEmpty() -> "Please enter the message"
            else -> null
        }
        if (error != null) {
            Toast.makeText(requireContext(), error, Toast.LENGTH_SHORT).show()
            return
        }
        val ip = "0.0.0.0"
        // The attached files, as JournalEntryAdd sends its file; with none the plain senders go.
        val files = attachments.map {
            val file = File(it.path)
            MultipartBody.Part.createFormData("attachments", file.name, file.asRequestBody("multipart/form-data".toMediaTypeOrNull()))
        }
        // Homework sends subject and division ids, Circular sends class ids, and Message sends
        // division ids plus student ids when individual; each type uses its WithFiles call when
        // files is not empty.
        when (type) {
            "1" -> if (files.isEmpty()) {
                HomeworkSender.sendHomework(token, schoolCode, "Homework", "group", title, message, academicYear,
                    garnedorId, "1", ip, plain(value("subject")), plain(value("division")), context, this, loginType!!)
            } else {
                HomeworkSender.sendHomeworkWithFiles(token, schoolCode, "Homework", "group", title, message, academicYear,
                    garnedorId, "1", ip, plain(value("subject")), plain(value("division")), files, context, this, loginType!!)
            }
            "2" -> if (individual && files.isEmpty()) {
                MessageSender.sendIndividualMessage(token, schoolCode, "Message", "individual", title, message, academicYear,
                    garnedorId, "1", ip, plain(value("division")), ids("HMCstudent"), requireContext(), this, loginType!!)
            } else if (individual) {
                MessageSender.sendIndividualMessageWithFiles(token, schoolCode, "Message", "individual", title, message, academicYear,
                    garnedorId, "1", ip, plain(value("division")), ids("HMCstudent"), files, requireContext(), this, loginType!!)
            } else if (files.isEmpty()) {
                MessageSender.sendMessage(token, schoolCode, "Message", "group", title, message, academicYear,
                    garnedorId, "1", ip, plain(value("division")), requireContext(), this, loginType!!)
            } else {
                MessageSender.sendMessageWithFiles(token, schoolCode, "Message", "group", title, message, academicYear,
                    garnedorId, "1", ip, plain(value("division")), files, requireContext(), this, loginType!!)
            }
            "3" -> if (files.isEmpty()) {
                CircularSender.sendCircular(token, schoolCode, "Circular", "group", title, message, academicYear,
                    garnedorId, "1", ip, plain(value("class")), context, this, loginType!!)
            } else {
                CircularSender.sendCircularWithFiles(token, schoolCode, "Circular", "group", title, message, academicYear,
                    garnedorId, "1", ip, plain(value("class")), files, context, this, loginType!!)
            }
            else -> sendSms(message, individual, ip)
        }
    }

    private fun sendSms(message: String, individual: Boolean, ip: String) {
        // The receiver group decides the call and what it carries: "student" sends class, division
        // and, for individual, student ids; "teaching" does the same with teaching-staff ids;
        // "nonteaching" sends no class or division; any other group sends the typed mobile
        // numbers.
        val group = value("SMSReceiverGroupType")
        val messageType = value("HMCMessageType")
        // Read for every group but passed only to the mobile and group calls below.
        val mobiles = requireView().findViewById<EditText>(R.id.edt_mobile_numbers).text.toString().trim()
        val cls = plain(value("class"))
        val division = plain(value("division"))
        when (group) {
            "student" -> if (individual) {
                SmsComposeHelper.sendStudentIndividualSms(token, schoolCode, messageType, group, garnedorId, message, academicYear,
                    cls, division, ids("HMCstudent"), ip, templateId, role, garnedorId, context, this, loginType!!)
            } else {
                SmsComposeHelper.sendStudentSms(token, schoolCode, messageType, group, garnedorId, message, academicYear,
                    cls, division, ip, templateId, role, garnedorId, context, this, loginType!!)
            }
            "teaching" -> if (individual) {
                SmsComposeHelper.sendTeachingIndividualSms(token, schoolCode, messageType, group, garnedorId, message, academicYear,
                    cls, division, ids("SMSTeachingStaff"), ip, templateId, role, garnedorId, context, this, loginType!!)
            } else {
                SmsComposeHelper.sendTeachingSms(token, schoolCode, messageType, group, garnedorId, message, academicYear,
                    cls, division, ip, templateId, role, garnedorId, context, this, loginType!!)
            }
            "nonteaching" -> if (individual) {
                SmsComposeHelper.sendNonTeachingIndividualSms(token, schoolCode, messageType, group, garnedorId, message, academicYear,
                    ids("SMSNonTeachingStaff"), ip, templateId, role, garnedorId, context, this, loginType!!)
            } else {
                SmsComposeHelper.sendNonTeachingSms(token, schoolCode, messageType, group, garnedorId, message, academicYear,
                    ip, templateId, role, garnedorId, context, this, loginType!!)
            }
            else -> if (individual) {
                // Every group value other than the three named ones reaches this branch, with
                // sendMobileSms for the individual message type.
                SmsComposeHelper.sendMobileSms(token, schoolCode, messageType, group, garnedorId, message, academicYear,
                    ip, templateId, mobiles, role, garnedorId, context, this, loginType!!)
            } else {
                SmsComposeHelper.sendGroupSms(token, schoolCode, messageType, group, garnedorId, message, academicYear,
                    ip, templateId, mobiles, role, garnedorId, context, this, loginType!!)
            }
        }
    }

    /** After a send: the text, every choice and the attached files go, the type stays. */
    fun resetForm() = clearForm()

    /**
     * Also runs on every type change; the view?. calls let it run after the view is gone, and the
     * attachment fragment clears its own files only if the panel was ever opened.
     */
    fun clearForm() {
        selected.clear()
        templateId = ""
        // Each picker shows its hint again in place of the chosen names.
        for ((key, view) in pickers) view.text = view.hint
        view?.findViewById<EditText>(R.id.edt_title)?.setText("")
        view?.findViewById<EditText>(R.id.edt_message)?.setText("")
        view?.findViewById<EditText>(R.id.edt_mobile_numbers)?.setText("")
        (childFragmentManager.findFragmentById(R.id.fragment_container11) as AttachmentUploadFragment?)?.clearAttachments()
    }
}
