/*
 * A screen for pre-registering a school visitor, or for editing an existing pre-registration, with
 * an OTP confirmation at the end. onCreate binds the views, wires the listeners, reads session
 * values and intent extras, and then fetches the list of hosts for the meeting-with spinner. When
 * the mobile number reaches 10 digits, a lookup fills the name and email fields. The Add button
 * checks the fields in order and then sends either an add request, which stores the returned
 * record id, or an edit request that carries a status and a check-out time. Both paths open the
 * OTP dialog, which posts the record id and the code; a 30-second countdown gates a resend. Nearly
 * all state lives in nullable fields that the listeners and network callbacks fill and the request
 * builders read.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.visitor.view

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.DatePickerDialog.OnDateSetListener
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.AdapterView.OnItemSelectedListener
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import app.network.api.ApiClient
import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.InternetChecker
import com.garnedor.intellinectsschool.intellitestschool.SchoolConfig
import com.garnedor.intellinectsschool.intellitestschool.common.AppConstants
import com.garnedor.intellinectsschool.intellitestschool.adapter3.CategoryAdapter
import com.garnedor.intellinectsschool.intellitestschool.visitor.model.VisitorListResponse
import com.squareup.picasso.Picasso
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Form state is kept in nullable fields. They are filled from intent extras in edit mode, or
 * copied from the views when Add is tapped. The request builders read these fields, not the views.
 */
class PreRegister_add : AppCompatActivity() {
    /**
     * The date text shown in the date field in edit mode, taken from the DATE_SHOW extra. The
     * request uses visitDate instead.
     */
    private var displayDate: String? = null
    /**
     * Only its am/pm ending is read, to preset amPmSpinner. It is dereferenced with !! in edit
     * mode, so the SHOW_EXPECTED_TIME extra must be present there.
     */
    private var displayExpectedTime: String? = null
    /**
     * In edit mode it is parsed with the pattern hh:mm:ss to fill the hour and minute fields. On
     * submit it is rebuilt from the fields as hour:minute:amPm.
     */
    private var expectedTime: String? = null
    /**
     * The literal "AM" or "PM" reported by the AM/PM spinner listener. It stays null until the
     * spinner reports a selection.
     */
    private var amPm: String? = null
    private var lastName: String? = null
    private var firstName: String? = null
    /**
     * The key for the visitor lookup. The mobile text watcher sets it when the field reaches 10
     * characters, and Add sets it again from the field.
     */
    private var mobile: String? = null

    private var email: String? = null
    private var vehicleNo: String? = null
    private var visitorId: String? = null
    /**
     * authToken, academicYear, schoolCode, schoolId, schoolName and schoolLogo are read from
     * preferences in loadIntentExtras, each defaulting to "" when the key is absent.
     */
    private var authToken: String? = null
    private var schoolCode: String? = null
    private var academicYear: String? = null
    /**
     * The host id from the MEETING_WITH extra. It preselects the matching spinner row and, in edit
     * mode, satisfies the host check even when the spinner is left untouched.
     */
    private var meetingWith: String? = null
    private var schoolId: String? = null
    private var comment: String? = null
    private var companyName: String? = null
    private var schoolName: String? = null
    private var schoolLogo: String? = null
    /**
     * The FROM extra. Only "ADD" selects add mode. Any other value, including null when the extra
     * is missing, takes the edit branch.
     */
    private var sourceAction: String? = null
    /**
     * The intellinectId of the employee picked in the meeting-with spinner. It stays null until a
     * row other than the header row 0 is selected.
     */
    private var hostId: String? = null
    private var hour: String? = null
    private var minute: String? = null
    private var meetingWithText: String? = null
    /**
     * Set by the status spinner: "12:00:00" for the not-checked-in and checked-in rows, and the
     * current HH:mm:ss for the checked-out row. It stays null in add mode.
     */
    private var checkOutTime: String? = null
    /**
     * A status code string ("2", "1" or "0"). It is seeded from the STATUS extra and then
     * overwritten whenever the status spinner reports a selection.
     */
    private var status: String? = null
    /**
     * True only while loadIntentExtras writes the mobile field. This keeps the text watcher from
     * starting a lookup whose response would overwrite the prefilled name and email.
     */
    private var fillingFromExtras = false
    /**
     * Holds at most one countdown. startResendTimer cancels the previous one; dismissing the OTP
     * dialog and onDestroy cancel it too.
     */
    private var resendTimer: CountDownTimer? = null
    lateinit var  addButton: Button
    lateinit var  captureImageView: TextView
    lateinit var  photoImageView: ImageView
    /**
     * The Base64 JPEG of the last captured photo. It stays null until a camera capture succeeds.
     */
    private var encodedImage: String? = null
    /**
     * Set only in onActivityResult. The preview dialog that reads it opens only after the capture
     * label has changed away from str_capture_iamge, and that change happens right after this is
     * assigned.
     */
    lateinit var  selectedBitmap: Bitmap
    lateinit var  firstNameField: EditText
    lateinit var  lastNameField: EditText
    lateinit var  mobileField: EditText
    lateinit var  visitorIdField: EditText
    lateinit var  companyField: EditText
    lateinit var  vehicleField: EditText

    lateinit var  meetingWithSpinner: Spinner
    /**
     * The results of the mobile lookup. Only the entry at index 0 is used.
     */
    private var visitorDetails: ArrayList<VisitorListResponse.SearchVisitor>? = null
    /**
     * The employee at index i appears at spinner position i + 1, because position 0 is the header
     * row.
     */
    private var meetingWithOptions: ArrayList<VisitorListResponse.Employee>? = null
     /**
      * Shared by the OTP dialog and the image preview dialog, so it refers to whichever of the two
      * was created last.
      */
     lateinit var otpDialog: AlertDialog
     lateinit var resendTimerView: TextView
    lateinit var cancelOtpButton: Button
    lateinit var submitOtpButton: Button
    lateinit var otpField: EditText
      lateinit var otpProgressBar: ProgressBar
    /**
     * The spinner position whose employee id equals meetingWith. It remains 0, the header row,
     * when nothing matches.
     */
    private var selectedPosition = 0
    /**
     * Comes from the ID extra in edit mode, or from insertedId after a successful add. Once
     * non-null, Add reopens the OTP dialog in add mode, and verifyOtp and resendOtp send this
     * value.
     */
    private var recordId: String? = null
    /**
     * Set to 1 when the preview dialog first opens and not reset afterwards, so every later
     * capture also refreshes imagePreview.
     */
    private var imagePreviewMode = 0
     lateinit var imagePreview: ImageView
      lateinit var cancelImageButton: Button
    lateinit var editImageButton: Button
    lateinit var dateField: EditText
    lateinit var minuteField: EditText
    lateinit var hourField: EditText
    lateinit var commentField: EditText
    lateinit var emailField: EditText
    /**
     * The visit date in yyyy-MM-dd form sent as expectedDate. It comes from the date picker or the
     * DATE extra.
     */
    private var visitDate: String? = null
    /**
     * Holds the picked date and also seeds the picker the next time it opens.
     */
    private val calendar = Calendar.getInstance()
    lateinit var headerText: TextView
    lateinit var checkInOutSpinner: Spinner
    lateinit var amPmSpinner: Spinner
    /**
     * The code typed into the OTP dialog, sent to verifyOtp with recordId.
     */
    private var otp: String? = null
    /**
     * Runs parallel to the spinner rows: index 0 holds the header text and each later index holds
     * an employee's intellinectId. The selected spinner position indexes into it to give hostId.
     */
    private val meetingWithNames = ArrayList<String>()

    /**
     * The visitorDetails list from OTP validation or resend. After a resend, the otp of its first
     * entry is passed to onVisitorIdReceived.
     */
    private var meetingWithItems: ArrayList<VisitorListResponse.VisitorOtp>? = null

    /**
     * Views must be bound before setupListeners and loadIntentExtras touch them. Preferences must
     * be read in loadIntentExtras before fetchMeetingWithList uses authToken and schoolCode with
     * !!.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_pre_register)
        bindViews()
        setupListeners()
        loadIntentExtras()
        // The call is asynchronous. The meeting-with spinner stays without an adapter until the
        // response arrives, so a host can be chosen only after that.
        fetchMeetingWithList()
    }

    /**
     * Binds every view into the lateinit fields that the other methods use, so it must run before
     * them. It also fills the AM/PM spinner.
     */
    fun bindViews() {
        addButton = findViewById(R.id.btn_pre_add)
        captureImageView = findViewById(R.id.btn_pre_capture_image)
        firstNameField = findViewById(R.id.edt_pre_first_name)
        lastNameField = findViewById(R.id.edt_pre_last_name)
        mobileField = findViewById(R.id.edt_pre_mobile_no)
        dateField = findViewById(R.id.edt_pre_date)

        minuteField=findViewById(R.id.edt_mm)
        hourField=findViewById(R.id.edt_hh)

        commentField=findViewById(R.id.edt_comment)
        emailField=findViewById(R.id.edt_pre_email)
        companyField = findViewById(R.id.edt_pre_company_name)
        vehicleField = findViewById(R.id.edt_pre_vehical_number)
        photoImageView = findViewById(R.id.img_pre_photo_clcik)
        visitorIdField = findViewById(R.id.edt_pre_visiter_id)
        headerText = findViewById(R.id.header_text)
        meetingWithSpinner = findViewById(R.id.spinner_pre_meeting_with)
        amPmSpinner=findViewById(R.id.spinner_am_pm)
        checkInOutSpinner = findViewById(R.id.spinner_check_in_out)
        headerText!!.visibility = View.VISIBLE
        headerText!!.text = resources.getString(R.string.str_add_pre_register)
        val dateFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        val currentTime = dateFormat.format(Date())


        // AM sits at position 0 and PM at position 1; loadIntentExtras relies on these positions
        // when it presets the spinner in edit mode.
        val categories: ArrayList<String> = ArrayList()
        categories.add("AM")
        categories.add("PM")
        val dataAdapter =
            CategoryAdapter(this,
                R.layout.popup_for_journla_category, categories
            )
        amPmSpinner!!.adapter = dataAdapter
        amPmSpinner!!.onItemSelectedListener = object : OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Stores the row text itself, which later becomes the last segment of
                // expectedTime.
                amPm=categories[position]
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }


    }

    /**
     * Wires the date picker, the mobile lookup, the capture and preview button, and the Add
     * button, which validates the form and then chooses which request to send.
     */
    fun setupListeners() {
        // Calendar months are zero-based, so picking March passes month 2; setTodayDate formats
        // from calendar, so the field still shows 03.
        val dateListener = OnDateSetListener { view, year, month, day ->
            calendar[Calendar.YEAR] = year
            calendar[Calendar.MONTH] = month
            calendar[Calendar.DAY_OF_MONTH] = day
            setTodayDate(dateField)
        }

        // The picker opens on the last picked date, or on today's date before any pick.
        dateField!!.setOnClickListener {
            DatePickerDialog(
                this,
                dateListener,
                calendar[Calendar.YEAR],
                calendar[Calendar.MONTH],
                calendar[Calendar.DAY_OF_MONTH]
            ).show()
        }




        mobileField!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // The lookup runs whenever an edit leaves the field at exactly 10 characters,
                // except while the extras fill the form. Typing past 10 or deleting below it sends nothing.
                if (mobileField!!.length() == 10 && !fillingFromExtras) {
                    mobile = mobileField!!.text.toString()
                    fetchVisitorByMobile()
                }
            }
        })


        // The label acts as a mode switch. While it equals str_capture_iamge a tap starts the
        // camera; after the first successful capture onActivityResult changes it, so later taps
        // open the preview dialog.
        captureImageView!!.setOnClickListener { v ->
            val holdImageString=resources.getString(R.string.str_capture_iamge)
            Log.d("HCAAA11",captureImageView!!.text.toString())
            if(captureImageView!!.text.toString()==holdImageString){
                launchCameraCapture()

            }else{
                showImagePreviewDialog()

            }

        }
        // Every text field is copied into its state field first, so the add and edit requests send
        // the current text and not stale values from the extras.
        addButton!!.setOnClickListener { v ->
            firstName = firstNameField!!.text.toString()
            lastName = lastNameField!!.text.toString()
            mobile = mobileField!!.text.toString()
            vehicleNo = vehicleField!!.text.toString()
            visitorId = visitorIdField!!.text.toString()
            companyName = companyField!!.text.toString()
            comment=commentField.text.toString()
            email=emailField.text.toString()
            // The checks run in order, and the first failing one shows a single dialog and stops
            // the submit. A host is needed: one chosen in the spinner, or in edit mode the stored
            // one (MEETING_WITH).
            if ((hostId == null && meetingWith == null) || meetingWith.equals("Meeting With")||
                meetingWithText == "साथ बैठक"||
                meetingWithText == "सह मीटिंग") {
                AlertDialog.Builder(this@PreRegister_add)
                    .setMessage(resources.getString(R.string.str_meeting_with))
                    .setCancelable(false).setPositiveButton(R.string.str_ok,
                        DialogInterface.OnClickListener { _, _ -> }
                    ).show()
            } else if(mobileField!!.text.equals("")||mobile=="") {
                AlertDialog.Builder(this@PreRegister_add)
                    .setMessage(R.string.str_select_to_date)
                    .setCancelable(false).setPositiveButton(R.string.str_ok,
                        DialogInterface.OnClickListener { _, _ -> }
                    ).show()
            }

            else if(firstNameField!!.text.equals("")||firstName=="") {
                AlertDialog.Builder(this@PreRegister_add)
                    .setMessage(R.string.str_first_name)
                    .setCancelable(false).setPositiveButton(R.string.str_ok,
                        DialogInterface.OnClickListener { _, _ -> }
                    ).show()
            }
            else if(lastNameField!!.text.equals("")||lastName=="") {
                AlertDialog.Builder(this@PreRegister_add)
                    .setMessage(R.string.str_last_name)
                    .setCancelable(false).setPositiveButton(R.string.str_ok,
                        DialogInterface.OnClickListener { _, _ -> }
                    ).show()
            }

            else if(dateField!!.text.toString().equals("")||visitDate.equals("")) {
                AlertDialog.Builder(this@PreRegister_add)
                    .setMessage(R.string.str_select_to_date)
                    .setCancelable(false).setPositiveButton(R.string.str_ok,
                        DialogInterface.OnClickListener { _, _ -> }
                    ).show()
            }

            else if(emailField!!.text.equals("")||email=="") {
                AlertDialog.Builder(this@PreRegister_add)
                    .setMessage(R.string.str_email)
                    .setCancelable(false).setPositiveButton(R.string.str_ok,
                        DialogInterface.OnClickListener { _, _ -> }
                    ).show()
            }

            else if(hourField!!.text.toString().equals("")||minuteField!!.text.toString().equals("")||amPm.equals("")) {
                AlertDialog.Builder(this@PreRegister_add)
                    .setMessage(R.string.str_time)
                    .setCancelable(false).setPositiveButton(R.string.str_ok,
                        DialogInterface.OnClickListener { _, _ -> }
                    ).show()
            }
            else {
                // Example: hour "09", minute "30" and PM give expectedTime "09:30:PM".
                hour=hourField.text.toString()
                minute=minuteField.text.toString()
                expectedTime="$hour:$minute:$amPm"
                // The button text picks the request. loadIntentExtras sets it to str_add in add
                // mode and to str_check_out otherwise. With no extras at all the layout's own
                // label stays and decides the branch. Once added (recordId set), Add reopens the
                // OTP dialog for that record instead of adding it again.
                if (addButton!!.text.toString()==resources.getString(R.string.str_add)) {
                    // Both branches lead to the OTP dialog: submitVisitor opens it after the
                    // server returns the new id.
                    if (recordId != null) showOtpDialog() else submitVisitor()
                } else {
                    // Edit mode and intents without extras land here; the edit request is sent
                    // and, on success, the OTP dialog opens as well.
                    submitCheckOut()
                }

            }
        }
    }

    /**
     * Reads the session values from private preferences first, then sets up add mode or edit mode
     * from the extras. With no extras neither branch runs, the status spinner keeps its layout
     * visibility, and the form starts empty.
     */
    fun loadIntentExtras() {
        // schoolCode is passed in two argument positions of most API calls.
        val sharedPrefs = getSharedPreferences(SchoolConfig.appName, MODE_PRIVATE)
        authToken = sharedPrefs.getString(AppConstants.tokenKey, "")
        academicYear = sharedPrefs.getString(AppConstants.academicYearsKey, "")
        schoolCode = sharedPrefs.getString(AppConstants.schoolCodeKey, "")
        schoolId = sharedPrefs.getString(AppConstants.schoolIdkey, "")
        schoolName = sharedPrefs.getString(AppConstants.schoolNameKey, "")
        schoolLogo = sharedPrefs.getString(AppConstants.halfLogoKey, "")


        val extras = intent.extras
        if (extras != null) {
            sourceAction = extras.getString("FROM")
            // Add mode only relabels the button and hides the status spinner. All fields stay
            // empty for the user to fill.
            if (sourceAction.equals("ADD")) {

               addButton!!.setText(R.string.str_add)
                checkInOutSpinner!!.visibility = View.GONE
            }else{
                mobile = extras.getString("MOBILE")
                val photo = extras.getString("PHOTO")
                firstName = extras.getString("FIRST_NAME")
                lastName = extras.getString("LAST_NAME")
                email = extras.getString("EMAIL")
                companyName = extras.getString("COMPANY_NAME")
                meetingWith = extras.getString("MEETING_WITH")
                comment = extras.getString("COMMENT")
                vehicleNo = extras.getString("VEHICLE_NO")
                visitorId = extras.getString("VISITOR_ID")
                displayDate = extras.getString("DATE_SHOW")
                displayExpectedTime = extras.getString("SHOW_EXPECTED_TIME")
                 visitDate = extras.getString("DATE")
                expectedTime = extras.getString("EXPECTED_TIME")
                val simpleDateFormat = SimpleDateFormat("hh:mm:ss")
                val date = simpleDateFormat.parse(expectedTime)
                val calendar : Calendar = Calendar.getInstance()
                calendar.time = date
                // Calendar.HOUR runs from 0 to 11, so hour 0 is shown as 12. Example: "12:30:00"
                // parses under hh as hour 0 and becomes 12, while "09:05:00" gives hour 9 and
                // minute 5, shown as "09" and "05".
                val hour: Int = if (calendar[Calendar.HOUR] == 0) 12 else calendar[Calendar.HOUR]
                val minute: Int = calendar[Calendar.MINUTE]
                val second: Int = calendar[Calendar.SECOND]
                // digit counts, used to zero-pad single-digit values
                val check1: Int = hour.toString().length
                val check2: Int = minute.toString().length
                val check3: Int = Math.log10(second.toDouble()).toInt() + 1
                var a: String = hour.toString()
                var b: String = minute.toString()
                 if(check1 == 1) {
                  a="0"+ hour.toString()
                 }
                hourField.setText(a)
                if(check2 == 1) {
                    b ="0"+ minute.toString()
                }
                minuteField.setText(b)
                // The ending is tested after lowercasing. For example, "10:30 PM" becomes "10:30
                // pm" and selects row 1 (PM); text with neither ending selects row 0 (AM).
                val onlyCapsText: String = displayExpectedTime!!.lowercase(Locale.getDefault())
                if(onlyCapsText.endsWith("am")){
                    amPmSpinner!!.setSelection(0)
                }
                else if(onlyCapsText.endsWith("AM")){
                    amPmSpinner!!.setSelection(0)

                }else if(onlyCapsText.endsWith("pm")){
                    amPmSpinner!!.setSelection(1)

                }
                else if(onlyCapsText.endsWith("PM")){
                    amPmSpinner!!.setSelection(1)

                }else{
                    amPmSpinner!!.setSelection(0)
                }

                status = extras.getString("STATUS")
                // A non-null recordId marks a record that already exists on the server, and it is
                // the id that the edit and OTP requests send.
                recordId = extras.getString("ID")
                // setText calls the watcher synchronously, so the flag only needs to cover this
                // one call; the lookup is skipped even for a 10-digit number.
                fillingFromExtras = true
                mobileField!!.setText(mobile)
                fillingFromExtras = false

                dateField!!.setText(displayDate)
                emailField!!.setText(email)
                firstNameField!!.setText(firstName)
                lastNameField!!.setText(lastName)
                companyField!!.setText(companyName)
                vehicleField!!.setText(vehicleNo)
                visitorIdField!!.setText(visitorId)
                commentField!!.setText(comment)
                // This label sends the Add tap to submitCheckOut instead of submitVisitor.
                addButton!!.setText(R.string.str_check_out)
                checkInOutSpinner!!.visibility = View.VISIBLE
                commentField!!.setText(comment)


                // The existing photo is only displayed. encodedImage stays null unless the user
                // captures a new one.
                if(!photo.equals("")&&photo!=null) {
                    Picasso.get().load(photo).placeholder(R.drawable.user_defult)
                        .into(photoImageView)
                }

                // The row order must match the status codes used in setSelection below and in the
                // listener: row 0 is "2", row 1 is "1", row 2 is "0".
                val categories: ArrayList<String> = ArrayList()
                categories.add(resources.getString(R.string.str_not_check_in_yet))
                categories.add(resources.getString(R.string.str_check_in))
                categories.add(resources.getString(R.string.str_check_out))

                val dataAdapter =
                    CategoryAdapter(this,
                        R.layout.popup_for_journla_category, categories
                    )
                checkInOutSpinner!!.adapter = dataAdapter
                // Example: STATUS "1" selects row 1 (checked in) and "0" selects row 2 (checked
                // out). Any other value, including null or "2", selects row 0.
                checkInOutSpinner!!.setSelection(when (status) { "1" -> 1; "0" -> 2; else -> 0 })
                checkInOutSpinner!!.onItemSelectedListener = object : OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        // status codes: 2 = not checked in yet, 1 = checked in, 0 = checked out
                        when (position) {
                            0 ->{

                                status= "2"
                                checkOutTime="12:00:00"
                            }
                            1 ->{
                                status= "1"
                                checkOutTime="12:00:00"

                            }
                            else ->{
                                status= "0"
                                val dateFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
                                // Uses the device time when the row is selected, not when Add is
                                // tapped. For example, picking row 2 at 4:45:10 PM gives
                                // "16:45:10".
                                checkOutTime = dateFormat.format(Date())

                            }
                        }


                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {}
                }

            }

        }
    }


    /**
     * Uses request code 0, which onActivityResult checks. Without an output Uri the camera returns
     * only a small thumbnail, in the "data" extra.
     */
    private fun launchCameraCapture() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        startActivityForResult(intent, 0)
    }

    /**
     * Writes the same calendar date twice: as dd-MM-yyyy into the field for display, and as
     * yyyy-MM-dd into visitDate for the request. Day 7 of month index 2 shows as 07-03 followed by
     * the year.
     */
    private fun setTodayDate(editText: EditText) {
        val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.US)
        val dateformat2 = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        editText.setText(dateFormat.format(calendar.time))
        visitDate = dateformat2.format(calendar.time)
    }

    /**
     * Only a successful result for request code 0 with data is handled. Cancelled and other
     * results leave the photo and encodedImage unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_CANCELED) {
            if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
                val extras: Bundle?
                extras = data.extras
                val bitmap = extras!!["data"] as Bitmap
                selectedBitmap = bitmap
                photoImageView!!.setImageBitmap(selectedBitmap)
                // The thumbnail is written to the MediaStore and read back through its Uri before
                // encoding. The encoded image comes from that decoded copy, or from the camera
                // bitmap when the insert fails.
                val tempUri = saveImageToGallery(
                    applicationContext,
                    selectedBitmap
                )
                // The use block closes the stream after decoding. When the MediaStore insert
                // returned no Uri, the camera bitmap is encoded directly.
                val decodedImage = if (tempUri == null) selectedBitmap else
                    contentResolver.openInputStream(tempUri).use { BitmapFactory.decodeStream(it) }
                encodedImage = encodeBitmapBase64(decodedImage)
                    // Switches the capture button into preview mode for later taps.
                    captureImageView!!.setText(R.string.str_update_iamge)

                Log.d("ENCODED", encodedImage!!)
                // Refreshes the preview image if the preview dialog has ever been opened, so
                // retaking from the preview shows the new photo.
                if (imagePreviewMode == 1) {
                    imagePreview!!.setImageBitmap(selectedBitmap)
                }
            }
        }
    }

    /**
     * Compresses to JPEG at quality 100. With Base64.DEFAULT the output contains line breaks, and
     * the string is sent in that form.
     */
    private fun encodeBitmapBase64(image: Bitmap): String {
        val outputStream = ByteArrayOutputStream()
        image.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
        return Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT)
    }

    /**
     * Inflates a new dialog on each call and rebinds the OTP lateinit views to it, so they always
     * refer to the latest dialog. It then restarts the resend countdown.
     */
    private fun showOtpDialog() {
        val dialogView =
            LayoutInflater.from(this).inflate(R.layout.diloag_otp_layout, findViewById(android.R.id.content), false)
        resendTimerView = dialogView.findViewById(R.id.txt_resend_timer)
        cancelOtpButton = dialogView.findViewById(R.id.btn_cancel)
        submitOtpButton = dialogView.findViewById(R.id.btn_submit)
        otpField = dialogView.findViewById(R.id.edt_otp)
        otpProgressBar = dialogView.findViewById(R.id.otp_progressBar)
        val builder = AlertDialog.Builder(this)
        builder.setView(dialogView)
        otpDialog = builder.create()
        otpDialog!!.show()
        // Any dismissal stops the countdown, so the timer does not keep updating a view in a
        // closed dialog.
        otpDialog.setOnDismissListener { resendTimer?.cancel() }
        submitOtpButton!!.setOnClickListener { v ->
            if (otpField!!.text.toString().equals("") ||
                otp.equals("")
            ) {
                AlertDialog.Builder(this@PreRegister_add)
                    .setMessage(R.string.str_enter_otp)
                    .setCancelable(false).setPositiveButton(R.string.str_ok,
                        DialogInterface.OnClickListener { _, _ -> }
                    ).show()
            } else {
                // otp must be stored before verifyOtp, which reads it together with recordId.
                otp = otpField!!.text.toString()
                verifyOtp()
            }
        }
        cancelOtpButton!!.setOnClickListener { v -> otpDialog!!.dismiss() }
        startResendTimer()
    }

    /**
     * Reuses the otpDialog field for the preview. Edit relaunches the camera, and onActivityResult
     * refreshes imagePreview because imagePreviewMode is now 1.
     */
    private fun showImagePreviewDialog() {
        val dialogView = LayoutInflater.from(this)
            .inflate(R.layout.diloag_image_preview, findViewById(android.R.id.content), false)
        cancelImageButton = dialogView.findViewById(R.id.btn_cancel_img)
        editImageButton = dialogView.findViewById(R.id.btn_edit_img)
        imagePreview = dialogView.findViewById(R.id.img_preview)
        imagePreview!!.setImageBitmap(selectedBitmap)
        imagePreviewMode = 1
        val builder = AlertDialog.Builder(this)
        builder.setView(dialogView)
        otpDialog = builder.create()
        otpDialog!!.show()
        editImageButton!!.setOnClickListener { v -> launchCameraCapture() }
        cancelImageButton!!.setOnClickListener { v -> otpDialog!!.dismiss() }
    }

    /**
     * Inserts the bitmap into the device's image MediaStore under the title "Title". It returns
     * the inserted item's Uri, or null when insertImage returns null.
     */
    fun saveImageToGallery(context: Context, bitmap: Bitmap): Uri? {
        val bytes = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
        val path =
            MediaStore.Images.Media.insertImage(context.contentResolver, bitmap, "Title", null)
        return path?.let { Uri.parse(it) }
    }



    /**
     * Goes back through onBackPressed, which also finishes the activity.
     */
    fun BackToPrevious(view: View) {
        onBackPressed()
    }

    /**
     * Loads the hosts into the meeting-with spinner. When offline it shows a dialog whose OK
     * leaves the screen, so the form cannot be used without this list.
     */
    fun fetchMeetingWithList() {
        if (InternetChecker.isOnline(this)) {
            val progressBar: ProgressBar = findViewById(R.id.progressBar)
            progressBar.visibility = View.VISIBLE
            ApiClient.getClient()!!.getEmployeeList(
                authToken!!,
                schoolCode!!,
                schoolCode!!,
                academicYear.toString(),
                schoolId
            ).enqueue(object : Callback<VisitorListResponse> {
               override  fun onResponse(call: Call<VisitorListResponse>, response: Response<VisitorListResponse>) {
                    val progressBar: ProgressBar = findViewById(R.id.progressBar)
                    progressBar.visibility = View.GONE
                    // The spinner is built only for a 200 response whose body reports success; any
                    // other outcome shows a dialog and leaves the spinner empty.
                    if (response.code() == 200) {
                        if (response.body()!!.isSuccess) {
                            meetingWithOptions = response.body()!!.employeeList
                            val chapterNames: ArrayList<String> = ArrayList()
                            // Adding the header to both lists keeps their indexes aligned, so
                            // position p maps to meetingWithNames[p].
                            chapterNames.add(resources.getString(R.string.str_meeting_with))
                            meetingWithNames.add(resources.getString(R.string.str_meeting_with))
                            var i = 0
                            while (i < meetingWithOptions!!.size) {

                                if (!meetingWith.equals("")&&meetingWith!=null) {
                                    Log.d("HHH","HHH"+meetingWith)
                                    // Example: if meetingWith equals the id of the employee at
                                    // index 2, selectedPosition becomes 3, because row 0 is the
                                    // header.
                                    if (meetingWith.equals(meetingWithOptions!!.get(i).intellinectId)) selectedPosition = i+1
                                }
                                chapterNames.add(meetingWithOptions!![i].name)
                                meetingWithNames.add(meetingWithOptions!![i].intellinectId)
                                i++
                            }
                            val dataAdapter =
                                CategoryAdapter(this@PreRegister_add,
                                    R.layout.popup_for_journla_category, chapterNames
                                )
                            meetingWithSpinner!!.adapter = dataAdapter
                            // Preselects the host from the extras in edit mode; in add mode the
                            // header row stays selected.
                            meetingWithSpinner!!.setSelection(selectedPosition)
                            meetingWithSpinner!!.onItemSelectedListener = object : OnItemSelectedListener {
                                override fun onItemSelected(
                                    parent: AdapterView<*>?,
                                    view: View?,
                                    position: Int,
                                    id: Long
                                ) {
                                    // Selecting the header row changes nothing, so a previously
                                    // chosen hostId is kept.
                                    if (position != 0) {
                                        onMeetingWithChanged(chapterNames[position])
                                        hostId = meetingWithNames[position]
                                    }
                                }

                                override fun onNothingSelected(parent: AdapterView<*>?) {}
                            }
                        } else {
                            progressBar.visibility = View.GONE
                            AlertDialog.Builder(this@PreRegister_add)
                                .setTitle(R.string.app_name)
                                .setMessage(R.string.str_no_student)
                                .setPositiveButton(
                                    "OK",
                                    DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
                                )
                                .setIcon(ResourcesCompat.getDrawable(resources,
                                    R.drawable.ic_logo,null))
                                .show()
                        }
                    } else {
                        AlertDialog.Builder(this@PreRegister_add)
                            .setTitle(R.string.app_name)
                            .setMessage(R.string.str_something_went_wrong)
                            .setPositiveButton(
                                R.string.str_ok,
                                DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
                            )
                            .setIcon(ResourcesCompat.getDrawable(resources, R.drawable.ic_logo,null))
                            .show()
                    }
                }

                override fun onFailure(call: Call<VisitorListResponse>, t: Throwable) {
                    val progressBar: ProgressBar = findViewById(R.id.progressBar)
                    progressBar.visibility = View.GONE
                    // The failure message is uppercased and joined with msg_trycatch.
                    Toast.makeText(this@PreRegister_add, t.message.toString().uppercase(Locale.getDefault()) + ", " + getString(R.string.msg_trycatch), Toast.LENGTH_SHORT).show()
                   }
            })
        }else{
            AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(R.string.no_internet)
                .setPositiveButton(R.string.str_ok,
                    object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            onBackPressed()
                        }
                    })

                .setIcon(ResourcesCompat.getDrawable(resources,R.drawable.ic_logo,null))
                .show()
        }
    }

    /**
     * Looks up a visitor by mobile. On success it fills the first name, last name and email from
     * the first match; when the body reports no success it clears those three fields. Other status
     * codes change nothing, and when offline a dialog whose OK leaves the screen is shown.
     */
    fun fetchVisitorByMobile() {
        if (InternetChecker.isOnline(this)) {
            ApiClient.getClient()!!.searchVisitorDetails(
                mobile.toString(),
                authToken!!,
                schoolCode!!,
                schoolCode!!,
                academicYear.toString(),
                schoolId.toString()
            ).enqueue(object : Callback<VisitorListResponse> {
                override fun onResponse(call: Call<VisitorListResponse>, response: Response<VisitorListResponse>) {
                    if (response.code() == 200) {
                        if (response.body()!!.isSuccess) {
                            visitorDetails = response.body()!!.searchVisitorDetails
                            // Only the first match is used. toString turns a null value into the
                            // text "null" in the field.
                            firstNameField!!.setText(visitorDetails!![0].firstName.toString())
                            lastNameField!!.setText(visitorDetails!![0].lastName.toString())
                            emailField!!.setText(visitorDetails!![0].emailId.toString())
                        } else {
                            firstNameField!!.setText("")
                            lastNameField!!.setText("")
                            emailField!!.setText("")

                        }
                    }
                }

                override fun onFailure(call: Call<VisitorListResponse>, t: Throwable) {
                    Toast.makeText(this@PreRegister_add, t.message.toString().uppercase(Locale.getDefault()) + ", " + getString(R.string.msg_trycatch), Toast.LENGTH_SHORT).show()
                }
            })
        }else{
            AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(R.string.no_internet)
                .setPositiveButton(R.string.str_ok,
                    object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            onBackPressed()
                        }
                    })

                .setIcon(ResourcesCompat.getDrawable(resources,R.drawable.ic_logo,null))
                .show()
        }
    }

    fun onMeetingWithChanged(selectedName: String?) {}

    fun onVisitorIdReceived(visitorId: String?) {}




    /**
     * Builds the add request. org.json's put with a null value removes the key, so null fields are
     * left out. The call also sends the school name, logo and photo as separate arguments.
     */
    fun submitVisitor() {
        val request = JSONObject()
        try {
            request.put("mobile", mobile)
            request.put("first_name", firstName)
            request.put("last_name", lastName)
            request.put("emailId", email)
            request.put("company_name", companyName)
            request.put("host_id", hostId)
            request.put("expectedTime", expectedTime)
            request.put("expectedDate", visitDate)
            request.put("visitorId", visitorId)
            request.put("vehicle", vehicleNo)
            request.put("comment", comment)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        Log.d("HCAAA", request.toString()+" "+schoolName+" "+schoolLogo+" "+encodedImage+" "+
                schoolCode+" "+academicYear+" "+schoolId)
        if (InternetChecker.isOnline(this)) {
            val progressBar: ProgressBar = findViewById(R.id.progressBar)
            progressBar.visibility = View.VISIBLE
            // Argument order: the request, school name, logo and photo, then the token, schoolCode
            // twice, the academic year and the school id.
            ApiClient.getClient()!!.addPreRegistered(
                request, schoolName.toString(),schoolLogo.toString(),encodedImage.toString(),
                authToken!!,
                schoolCode!!,
                schoolCode!!,
                academicYear.toString(),
                schoolId.toString()


            ).enqueue(object : Callback<VisitorListResponse> {

               override fun onResponse(call: Call<VisitorListResponse>, response: Response<VisitorListResponse>) {
                   val progressBar: ProgressBar = findViewById(R.id.progressBar)
                   progressBar.visibility = View.GONE
                    if (response.code() == 200) {
                        if (response.body()!!.isSuccess) {
                            // recordId is stored before the dialog opens because verifyOtp and
                            // resendOtp send it. It also makes a second Add reopen the dialog
                            // instead of adding again.
                            recordId = response.body()!!.insertedId
                            showOtpDialog()
                        } else {
                            val progressBar: ProgressBar = findViewById(R.id.progressBar)
                            progressBar.visibility = View.GONE
                            AlertDialog.Builder(this@PreRegister_add)
                                .setTitle(R.string.app_name)
                                .setMessage(R.string.something_is_wrong)
                                .setPositiveButton( R.string.str_ok,
                                    DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
                                )
                                .setIcon(ResourcesCompat.getDrawable(resources, R.drawable.ic_logo,null))
                                .show()
                        }
                    } else {
                        AlertDialog.Builder(this@PreRegister_add)
                            .setTitle(R.string.app_name)
                            .setMessage(R.string.something_is_wrong)
                            .setPositiveButton( R.string.str_ok,
                                DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
                            )
                            .setIcon(ResourcesCompat.getDrawable(resources, R.drawable.ic_logo,null))
                            .show()
                    }
                }

                override fun onFailure(call: Call<VisitorListResponse>, t: Throwable) {
                    val progressBar: ProgressBar = findViewById(R.id.progressBar)
                    progressBar.visibility = View.GONE
                    Toast.makeText(this@PreRegister_add, t.message.toString().uppercase(Locale.getDefault()) + ", " + getString(R.string.msg_trycatch), Toast.LENGTH_SHORT).show()
                }
            })
        }else{
            AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(R.string.no_internet)
                .setPositiveButton("OK",
                    DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })

                .setNegativeButton(
                    "Cancel",
                    DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
                )

                .setIcon(ResourcesCompat.getDrawable(resources,R.drawable.ic_logo,null))
                .show()
        }
    }

    /**
     * Builds the edit request: the same fields as the add request, plus the record id, status and
     * check-out time. A success also opens the OTP dialog.
     */
    fun submitCheckOut() {
        val request = JSONObject()
        try {
            request.put("id", recordId)
            request.put("mobile", mobile)
            request.put("first_name", firstName)
            request.put("last_name", lastName)
            request.put("emailId", email)
            request.put("company_name", companyName)
            request.put("host_id", hostId)
            request.put("expectedTime", expectedTime)
            request.put("expectedDate", visitDate)
            request.put("visitorId", visitorId)
            request.put("vehicle", vehicleNo)
            request.put("comment", comment)
            // The same check-out time is sent under two keys, check_Out and checkOut.
            request.put("check_Out",checkOutTime)
            request.put("checkOut",checkOutTime)
            request.put("status", status)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        Log.d("HCAAA", request.toString()+" "+schoolName+" "+schoolLogo+" "+encodedImage+" "+
                schoolCode+" "+academicYear+" "+schoolId)
        Log.d("HCAAA","EDDDD")
        if (InternetChecker.isOnline(this)) {
            val progressBar: ProgressBar = findViewById(R.id.progressBar)
            progressBar.visibility = View.VISIBLE
            // Takes fewer arguments than the add call: the request, an empty image string, the
            // token, schoolCode once and the academic year.
            ApiClient.getClient()!!.editPreRegistered(
                request, "",
                authToken!!,
                schoolCode!!, academicYear.toString()

            ).enqueue(object : Callback<VisitorListResponse> {

                override fun onResponse(call: Call<VisitorListResponse>, response: Response<VisitorListResponse>) {
                    val progressBar: ProgressBar = findViewById(R.id.progressBar)
                    progressBar.visibility = View.GONE
                    if (response.code() == 200) {
                        if (response.body()!!.isSuccess) {
                            showOtpDialog()
                        } else {
                            val progressBar: ProgressBar = findViewById(R.id.progressBar)
                            progressBar.visibility = View.GONE
                            AlertDialog.Builder(this@PreRegister_add)
                                .setTitle(R.string.app_name)
                                .setMessage(R.string.something_is_wrong)
                                .setPositiveButton( R.string.str_ok,
                                    DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
                                )
                                .setIcon(ResourcesCompat.getDrawable(resources, R.drawable.ic_logo,null))
                                .show()
                        }
                    } else {
                        AlertDialog.Builder(this@PreRegister_add)
                            .setTitle(R.string.str_server_issue)
                            .setMessage(R.string.something_is_wrong)
                            .setPositiveButton( R.string.str_ok,
                                DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
                            )
                            .setIcon(ResourcesCompat.getDrawable(resources, R.drawable.ic_logo,null))
                            .show()
                    }
                }

                override fun onFailure(call: Call<VisitorListResponse>, t: Throwable) {
                    val progressBar: ProgressBar = findViewById(R.id.progressBar)
                    progressBar.visibility = View.GONE
                    Toast.makeText(this@PreRegister_add, t.message.toString().uppercase(Locale.getDefault()) + ", " + getString(R.string.msg_trycatch), Toast.LENGTH_SHORT).show()
                }
            })
        }else{
            AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(R.string.no_internet)
                .setPositiveButton("OK",
                    DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })

                .setNegativeButton(
                    "Cancel",
                    DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
                )

                .setIcon(ResourcesCompat.getDrawable(resources,R.drawable.ic_logo,null))
                .show()
        }
    }

    /**
     * Posts the record id and the typed code. On success it stores visitorDetails, closes the OTP
     * dialog and shows a confirmation whose OK returns RESULT_OK with REFRESH set to "pre" and
     * finishes. On a rejected code the OTP dialog stays open for another try.
     */
    fun verifyOtp() {
        val request = JSONObject()
        try {
            request.put("id", recordId)
            request.put("otp", otp)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        Log.d("CHAMPP", request.toString())
        if (InternetChecker.isOnline(this)) {
            // Uses the progress bar inside the OTP dialog, not the activity's own progress bar.
            otpProgressBar!!.visibility = View.VISIBLE
            ApiClient.getClient()!!.validatePreRegisterOtp(
                request, authToken!!,
                schoolCode!!,
                academicYear.toString()

            ).enqueue(object : Callback<VisitorListResponse> {

                override fun onResponse(call: Call<VisitorListResponse>, response: Response<VisitorListResponse>) {
                    otpProgressBar!!.visibility = View.GONE
                    if (response.code() == 200) {
                        if (response.body()!!.isSuccess) {
                            meetingWithItems = response.body()!!.visitorDetails
                            // Dismissing also fires the dismiss listener, which cancels the resend
                            // countdown.
                            otpDialog!!.dismiss()
                            AlertDialog.Builder(this@PreRegister_add)
                                .setTitle(R.string.app_name)
                                .setMessage(R.string.str_pre_visitor_added)
                                .setPositiveButton( R.string.str_ok,
                                    object : DialogInterface.OnClickListener {
                                        public override fun onClick(dialog: DialogInterface?,id: Int) {
                                            val returnIntent = Intent()
                                            returnIntent.putExtra("REFRESH", "pre")
                                            setResult(RESULT_OK, returnIntent)
                                            finish()
                                        }
                                    })
                                .setIcon(ResourcesCompat.getDrawable(resources, R.drawable.ic_logo,null))
                                .show()
                        } else {
                            otpProgressBar!!.visibility = View.GONE
                            AlertDialog.Builder(this@PreRegister_add)
                                .setTitle(R.string.app_name)
                                .setMessage(R.string.enter_valid_otp)
                                .setPositiveButton( R.string.str_ok,
                                    DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
                                )
                                .setIcon(ResourcesCompat.getDrawable(resources, R.drawable.ic_logo,null))
                                .show()
                        }
                    } else {
                        AlertDialog.Builder(this@PreRegister_add)
                            .setTitle(R.string.app_name)
                            .setMessage(R.string.something_is_wrong)
                            .setPositiveButton( R.string.str_ok,
                                DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
                            )
                            .setIcon(ResourcesCompat.getDrawable(resources, R.drawable.ic_logo,null))
                            .show()
                    }
                }

                override fun onFailure(call: Call<VisitorListResponse>, t: Throwable) {
                    otpProgressBar!!.visibility = View.GONE
                    Toast.makeText(this@PreRegister_add, t.message.toString().uppercase(Locale.getDefault()) + ", " + getString(R.string.msg_trycatch), Toast.LENGTH_SHORT).show()
                }
            })
        }else{
            AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(R.string.no_internet)
                .setPositiveButton("OK",
                    DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })

                .setNegativeButton(
                    "Cancel",
                    DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
                )

                .setIcon(ResourcesCompat.getDrawable(resources,R.drawable.ic_logo,null))
                .show()
        }
    }

    /**
     * Asks the server to issue a new code for recordId. On success the otp of the first returned
     * entry is passed to onVisitorIdReceived; when offline, a dialog whose OK leaves the screen is
     * shown.
     */
    fun resendOtp() {
        if (InternetChecker.isOnline(this)) {
            ApiClient.getClient()!!.resetVisitorOtp(
                recordId.toString(),
                authToken!!,
                schoolCode!!,
                schoolCode!!,
                academicYear.toString(),
                schoolId.toString()
            ).enqueue(object : Callback<VisitorListResponse> {
                override fun onResponse(call: Call<VisitorListResponse>, response: Response<VisitorListResponse>) {
                    if (response.code() == 200) {
                        if (response.body()!!.isSuccess) {
                            meetingWithItems = response.body()!!.visitorDetails
                            onVisitorIdReceived(meetingWithItems!![0].otp)
                        } else {
                            val progressBar: ProgressBar = findViewById(R.id.progressBar)
                            progressBar.visibility = View.GONE
                            AlertDialog.Builder(this@PreRegister_add)
                                .setTitle(R.string.app_name)
                                .setMessage(R.string.str_no_student)
                                .setPositiveButton(
                                    "OK",
                                    DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
                                )
                                .setIcon(ResourcesCompat.getDrawable(resources,R.drawable.ic_logo,null))
                                .show()
                        }
                    } else {
                        AlertDialog.Builder(this@PreRegister_add)
                            .setTitle(R.string.app_name)
                            .setMessage(R.string.str_something_went_wrong)
                            .setPositiveButton(
                                R.string.str_ok,
                                DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
                            )
                            .setIcon(ResourcesCompat.getDrawable(resources, R.drawable.ic_logo,null))
                            .show()
                    }
                }

                override fun onFailure(call: Call<VisitorListResponse>, t: Throwable) {
                    Toast.makeText(this@PreRegister_add, t.message.toString().uppercase(Locale.getDefault()) + ", " + getString(R.string.msg_trycatch), Toast.LENGTH_SHORT).show()
                }
            })
        }else{
            AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(R.string.no_internet)
                .setPositiveButton(R.string.str_ok,
                    object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            onBackPressed()
                        }
                    })

                .setIcon(ResourcesCompat.getDrawable(resources,R.drawable.ic_logo,null))
                .show()
        }
    }

    /**
     * Counts 30 seconds in 1-second ticks and shows minutes:seconds without zero padding. For
     * example, 25 seconds left shows "0:25" and 5 seconds left shows "0:5".
     */
    fun startResendTimer() {
        resendTimer?.cancel()
        resendTimer = object : CountDownTimer((30 * 1000).toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val seconds = millisUntilFinished / 1000
                resendTimerView!!.text = "${seconds / 60}:${seconds % 60}"
            }

            // When the countdown ends, the timer text becomes a tappable resend label.
            override fun onFinish() {
                resendTimerView!!.setText(R.string.str_resend_otp)
                resendTimerView!!.setOnClickListener { v ->
                    resendTimerView!!.setOnClickListener(null)
                    resendOtp()
                    startResendTimer()
                }
            }
        }.start()
    }

    override fun onDestroy() {
        // Stops the countdown so that onTick and onFinish do not run against views after the
        // activity is destroyed.
        resendTimer?.cancel()
        super.onDestroy()
    }



    override fun onBackPressed() {
        super.onBackPressed()
        // Finishes explicitly after the default back handling.
        finish()
    }

}
