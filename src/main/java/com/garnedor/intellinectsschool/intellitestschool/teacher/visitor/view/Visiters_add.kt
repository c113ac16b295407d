/*
 * Runs a single screen that either registers a new visitor or edits and checks out an existing
 * visit, chosen by the FROM intent extra. onCreate binds the views, reads the session values from
 * shared preferences and the visit from the extras, wires the listeners, and then fetches the
 * employee list that fills the meeting-with spinner. In add mode, the Add button checks the form
 * and submitVisitor posts it with the Base64 photo. The returned insertedId becomes visitId, and
 * the OTP dialog opens; submitOtp confirms the visit and closes the screen with a refresh result.
 * In edit mode, updateVisitor sends the stored visit with its check-in/out status and time. Most
 * state lives in mutable fields copied from the EditTexts on click, and bindViews must run before
 * anything that touches the lateinit views.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.visitor.view

import android.app.AlertDialog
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
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.InternetChecker
import com.garnedor.intellinectsschool.intellitestschool.common.AppConstants
import com.garnedor.intellinectsschool.intellitestschool.SchoolConfig
import com.garnedor.intellinectsschool.intellitestschool.adapter3.CategoryAdapter
import com.garnedor.intellinectsschool.intellitestschool.visitor.model.VisitorListResponse
import com.garnedor.intellinectsschool.intellitestschool.visitor.model.VisitorListResponse.Employee
import com.garnedor.intellinectsschool.intellitestschool.visitor.model.VisitorListResponse.SearchVisitor
import com.garnedor.intellinectsschool.intellitestschool.visitor.model.VisitorListResponse.VisitorOtp
import app.network.api.ApiClient
import com.squareup.picasso.Picasso
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import org.json.JSONException
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The form values live in fields that the Add click fills from the EditTexts. The session values
 * token, schoolCode, academicYear, role, schoolName and halfLogo are filled by loadSavedData and
 * passed to every network call.
 */
class Visiters_add : AppCompatActivity() {
   /**
    * Holds the Base64 JPEG of the latest camera capture. It stays null until a photo is taken, and
    * submitVisitor then sends an empty string in its place.
    */
   private var encodedImage:String?=null
   private var visitorDetails:ArrayList<SearchVisitor>?=null
    /**
     * Assigned only in onActivityResult. The preview dialog reads it, and that dialog opens only
     * after the capture label has changed, which happens after this is set.
     */
    private lateinit var selectedImage: Bitmap
    private lateinit var mobileEdit:EditText
    private lateinit var checkInOutSpinner:Spinner
    /**
     * Set to 1 when the preview dialog is first shown and never reset. It tells onActivityResult
     * to also refresh previewImage after a re-capture.
     */
    private var imagePreviewMode:Int = 0
    private var email:String?=null
    private lateinit var emailEdit:EditText
    private lateinit var companyEdit:EditText
    private lateinit var meetingWithSpinner:Spinner
    private lateinit var resendTimerText:TextView
    private var companyName:String?=null
    private var meetingWith:String?=null
    private var reason:String?=null
    private var hour:String?=null
    private var minute:String?=null
    private var amPm:String?=null
    /**
     * The server id of the visit. In edit mode it comes from the ID extra; in add mode it is the
     * insertedId returned by submitVisitor, which submitOtp and resendOtp then send back.
     */
    private var visitId:String?=null
    private lateinit var headerText:TextView
    /**
     * Holds whichever of the OTP or image preview dialogs was built last, so
     * getAlertDialog().dismiss() closes the most recent one.
     */
    private lateinit var alertDialog: AlertDialog

    val calendar = Calendar.getInstance()
    /**
     * The intellinectId of the employee picked in the meeting-with spinner. It is sent as host_id,
     * and the Add validation accepts it in place of meetingWith.
     */
    private var hostId:String?=null
    private var status:String?=null
    private lateinit var vehicleEdit:EditText
    private lateinit var amPmSpinner:Spinner
    private lateinit var visitorIdEdit:EditText
    private lateinit var captureImageView:TextView
    private lateinit var checkTimeLayout:LinearLayout
    private lateinit var editImageButton: Button
    private lateinit var cancelImageButton: Button
    private var otp:String?=null
    private lateinit var photoImage:ImageView
    private lateinit var previewImage:ImageView
    private var mobile:String?=null
    private var lastName:String?=null
    private var firstName:String?=null
    private var vehicleNo:String?=null
    private lateinit var reasonEdit:EditText
    private var visitorId:String?=null
    private var token:String = ""
    private var hostItems:ArrayList<VisitorOtp>?=null
    private var schoolCode:String = ""
    private var academicYear:String = ""
    /**
     * The spinner position of the employee whose id matches meetingWith. Position 0 is the
     * placeholder row, so the default 0 leaves the placeholder selected.
     */
    private var meetingWithIndex:Int=0
    private var role:String = ""
    private var fromScreen:String?=null
    /**
     * Set to "1" when the check-in/out spinner is on its first row and "0" on its second.
     * updateVisitor sends it as status.
     */
    private var checkStatus:String?=null
    private var checkOutTime:String?=null
    private lateinit var checkoutLayout:LinearLayout
    /**
     * Runs parallel to the meeting-with spinner rows: index 0 holds the placeholder label and
     * index i holds the id of the employee shown in row i. A successful loadMeetingWithList
     * appends to it and never clears it.
     */
    private var meetingWithNames = arrayListOf<String>()
    private var meetingWithItems:ArrayList<Employee>?=null
    private lateinit var firstNameEdit:EditText
    private lateinit var cancelButton:Button
    private lateinit var hourEdit:EditText
    private lateinit var minuteEdit:EditText
    private lateinit var otpEdit:EditText
    private lateinit var lastNameEdit:EditText
    private lateinit var addButton:Button
    private lateinit var submitButton:Button
    private lateinit var otpProgressBar:ProgressBar
    private var schoolName:String = ""
    private var halfLogo:String = ""
    /**
     * The wall-clock time when the screen was opened, set in bindViews. It is sent as checkIn for
     * a new visit and as current_check_In on update.
     */
    private var checkInTime:String?=null
    private var checkIn:String?=null
    private var visitedDate:String?=null
    /**
     * Only one countdown runs at a time: startResendTimer cancels the previous one before
     * starting, and onDestroy cancels the last.
     */
    private var resendTimer: CountDownTimer? = null



    /**
     * Uses request code 0, which onActivityResult checks. No output URI is given, so the camera
     * returns a small Bitmap in the result's "data" extra.
     */
    private fun startCameraIntent() {
        val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        startActivityForResult(captureIntent, 0)
    }

    /**
     * Compresses at JPEG quality 100 and encodes with Base64.DEFAULT, which wraps the output with
     * line breaks.
     */
    private fun encodeBitmapToBase64(bitmap: Bitmap): String {
        val outputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
        val imageBytes = outputStream.toByteArray()
        return Base64.encodeToString(imageBytes, Base64.DEFAULT)
    }

    /**
     * Inflates the OTP layout against the content root without attaching it, so the AlertDialog
     * owns the view. Because the fields are rebound each time, reopening the dialog replaces the
     * references that getOtpEditText, getResendTimerText and getOtpProgressBar return.
     */
    private fun showOtpDialog() {
        val layoutParent: ViewGroup = findViewById(android.R.id.content)
        val view = LayoutInflater.from(this@Visiters_add).inflate(R.layout.diloag_otp_layout, layoutParent, false)
        resendTimerText = view.findViewById(R.id.txt_resend_timer)
        cancelButton = view.findViewById(R.id.btn_cancel)
        submitButton = view.findViewById(R.id.btn_submit)
        otpEdit = view.findViewById(R.id.edt_otp)
        otpProgressBar = view.findViewById(R.id.otp_progressBar)
        val builder = AlertDialog.Builder(this@Visiters_add)
        builder.setView(view)
        alertDialog = builder.create()
        alertDialog.show()
        submitButton.setOnClickListener {
            // Only an empty OTP box blocks submission. On the first attempt getOtp() is null, and
            // a null String? is not equal to "", so it never trips this check.
            if(otpEdit.text.toString().equals("") || getOtp().equals("")) {
                var builder = AlertDialog.Builder(this@Visiters_add)
                builder.setMessage(R.string.str_enter_otp)
                    .setCancelable(false)
                    .setPositiveButton(R.string.str_ok, DialogInterface.OnClickListener { _, _ -> })
                    .show()

            }
            else {
                // Stored in the field before the call because submitOtp reads otp from there, not
                // from the EditText.
                this.otp = otpEdit.text.toString()
                submitOtp()
            }
        }
        // The visit already exists on the server at this point. Dismissing only closes the dialog,
        // and pressing Add again reopens the OTP dialog for the same visit.
        cancelButton.setOnClickListener {
            getAlertDialog().dismiss()
        }
        // Started after the views are bound because the countdown writes into resendTimerText.
        startResendTimer()
    }


    /**
     * Shows the captured bitmap in a dialog. Its edit button opens the camera again, and since
     * imagePreviewMode becomes 1, the new capture also updates this preview.
     */
    private fun showImagePreviewDialog() {
        val layoutParent: ViewGroup = findViewById(android.R.id.content)
        val view = LayoutInflater.from(this@Visiters_add).inflate(R.layout.diloag_image_preview, layoutParent, false)
        cancelImageButton = view.findViewById(R.id.btn_cancel_img)
        editImageButton = view.findViewById(R.id.btn_edit_img)
        previewImage = view.findViewById(R.id.img_preview)
        previewImage.setImageBitmap(selectedImage)
        imagePreviewMode = 1;
        val builder = AlertDialog.Builder(this@Visiters_add)
        builder.setView(view)
        alertDialog = builder.create()
        alertDialog.show()
        editImageButton.setOnClickListener {
            startCameraIntent()
        }
        cancelImageButton.setOnClickListener {
            getAlertDialog().dismiss()
        }
    }


    /**
     * Must run before loadSavedData and setupListeners, because both use these lateinit views and
     * would throw UninitializedPropertyAccessException otherwise.
     */
    private fun bindViews() {

        checkTimeLayout = findViewById(R.id.layout_check_time)
        addButton = findViewById(R.id.btn_add)
        captureImageView = findViewById(R.id.btn_capture_image)
        firstNameEdit = findViewById(R.id.edt_vfirst_name)
        hourEdit = findViewById(R.id.edt_hh)
        minuteEdit = findViewById(R.id.edt_mm)
        lastNameEdit = findViewById(R.id.edt_vlast_name)
        mobileEdit = findViewById(R.id.edt_vmobile_no)
        reasonEdit = findViewById(R.id.edt_reason)
        emailEdit = findViewById(R.id.edt_email)
        companyEdit = findViewById(R.id.edt_company_name)
        vehicleEdit = findViewById(R.id.edt_vehical_number)
        photoImage = findViewById(R.id.img_photo_clcik)
        visitorIdEdit = findViewById(R.id.edt_visiter_id)
        headerText = findViewById(R.id.header_text)
        meetingWithSpinner = findViewById(R.id.spinner_meeting_with)
        checkInOutSpinner = findViewById(R.id.spinner_check_in_out)
        checkoutLayout= findViewById(R.id.layout_all_checkout)
        amPmSpinner = findViewById(R.id.spinner_am_pm)
        headerText.visibility = View.VISIBLE
        headerText.text = resources.getString(R.string.str_add_visitor)
        // Formats the current time as 24-hour HH:mm:ss in the default locale, for example
        // "14:05:09".
        val currentDate = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(Date())
        checkInTime = currentDate
    }

    private fun setupListeners() {
        // setupListeners runs after loadSavedData, so filling mobileEdit from the extras does not
        // trigger a lookup. After that, every edit that leaves exactly 10 characters does, whether
        // from typing the tenth digit or deleting back from eleven.
        mobileEdit.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                if(mobileEdit.text.length == 10){
                    mobile = mobileEdit.text.toString()
                    loadVisitorByMobile()

                }
            }
        })
        addButton.setOnClickListener {
            // The values are copied into fields first because the checks below read them through
            // the getters, and submitVisitor and updateVisitor send the fields, not the EditTexts.
            this.firstName = firstNameEdit.text.toString()
            this.lastName = lastNameEdit.text.toString()
            this.email = emailEdit.text.toString()
            this.vehicleNo = vehicleEdit.text.toString()
            this.visitorId = visitorIdEdit.text.toString()
            this.companyName = companyEdit.text.toString()
            this.reason = reasonEdit.text.toString()

            // meetingWith is only assigned from the MEETING_WITH extra. Choosing a spinner item
            // sets hostId, not this value. The listed strings are the placeholder label in each
            // supported language. A null value matches none of them, so it passes only once a
            // host has been chosen in the spinner.
            if(getMeetingWith().equals("Meeting With") || getMeetingWith().equals("साथ बैठक")
                || getMeetingWith() == "सह मीटिंग"
                || getMeetingWith().equals("") || (getMeetingWith() == null && hostId == null)) {
                var builder = AlertDialog.Builder(this@Visiters_add)
                builder.setMessage(getResources().getString(R.string.str_meeting_with))
                    .setCancelable(false)
                    .setPositiveButton(R.string.str_ok, DialogInterface.OnClickListener { _, _ -> })
                    .show()
            }
            else if(firstNameEdit.text.toString().equals("") ||  getFirstName().equals("")) {
                var builder = AlertDialog.Builder(this@Visiters_add)
                builder.setMessage(R.string.str_select_from_date)
                    .setCancelable(false)
                    .setPositiveButton(R.string.str_ok, DialogInterface.OnClickListener { _, _ -> })
                    .show()
            }
            else if(lastNameEdit.text.toString().equals("") || getLastName().equals("")) {
                var builder = AlertDialog.Builder(this@Visiters_add)
                builder.setMessage(R.string.str_select_to_date)
                    .setCancelable(false)
                    .setPositiveButton(R.string.str_ok, DialogInterface.OnClickListener { _, _ -> })
                    .show()
            }
            else if(reasonEdit.text.toString().equals("") || getReason().equals("")) {
                var builder = AlertDialog.Builder(this@Visiters_add)
                builder.setMessage(R.string.str_enter_reason)
                    .setCancelable(false)
                    .setPositiveButton(R.string.str_ok, DialogInterface.OnClickListener { _, _ -> })
                    .show()
            }
            else if(mobileEdit.text.toString().equals("") || getMobile().equals("")){
                var builder = AlertDialog.Builder(this@Visiters_add)
                builder.setMessage(R.string.str_enter_reason)
                    .setCancelable(false)
                    .setPositiveButton(R.string.str_ok, DialogInterface.OnClickListener { _, _ -> })
                    .show()
            }
            else if(
                this@Visiters_add.addButton.text.toString().equals(resources.getString(R.string.str_add))){
                // In edit mode this branch is not reached, so a visitId taken from the ID extra
                // never opens the OTP dialog here.
                if (visitId != null) showOtpDialog() else submitVisitor()
            }
            else {
                // Builds the checkout time as hour:minute:AM/PM; for example, hour "4", minute
                // "30" and PM give "4:30:PM".
                this.hour = hourEdit.text.toString()
                this.minute = minuteEdit.text.toString()
                this.checkOutTime = "${getHour()}:${getMinute()}:${getAmPm()}"
                updateVisitor()
            }
         }
        // The label of the capture view acts as state. While it reads str_capture_iamge, a tap
        // opens the camera; after the first capture, onActivityResult changes it to
        // str_update_iamge and a tap opens the preview.
        captureImageView.setOnClickListener {
            val actionTitle = resources.getString(R.string.str_capture_iamge)
            Log.d("HCAAA11", "${getCaptureImageView().text}")
            if (getCaptureImageView().text.toString() == actionTitle) {
                startCameraIntent()
            } else {
                showImagePreviewDialog()
            }
        }
   }

    /**
     * Takes a View so that it matches the signature of an XML onClick handler. It routes through
     * onBackPressed.
     */
    fun BackToPrevious(v:View) {

        onBackPressed()
    }

    fun setHostName(s:String?) {
    }

    fun setHostId(d:String) {
        this.hostId = d
    }

    fun setMeetingWithItems(items:ArrayList<Employee>?) {

        this.meetingWithItems = items
    }


    fun getMeetingWithSpinner():Spinner {

        return meetingWithSpinner
    }

    fun setCompanyName(b:String) {
        this.companyName = b
    }

    fun setVisitId(s:String?) {
        this.visitId = s
    }

    fun setMeetingWithIndex(i:Int) {
        this.meetingWithIndex = i
    }


    fun getMeetingWithIndex():Int {

        return this.meetingWithIndex
    }

    fun setCheckOutTime(l:String) {
        this.checkOutTime = l
    }

    fun getReason():String? {

        return reason
    }

    fun setEmail(s:String) {

        email = s
    }

    fun getCheckoutLayout():LinearLayout {

        return checkoutLayout
    }
    fun getAmPm():String? {

        return amPm
    }

    fun getMeetingWith():String? {
        return meetingWith
    }

    /**
     * Throws UninitializedPropertyAccessException if no dialog has been built yet. Its callers,
     * the dialog cancel buttons and submitOtp's success path, all run after one exists.
     */
    fun getAlertDialog():AlertDialog {

        return alertDialog
    }

    /**
     * Creates the visit on the server. A successful response only stores the new id and opens the
     * OTP dialog, so the visit is complete only after submitOtp succeeds.
     */
    private fun submitVisitor() {
        val jsonObject = JSONObject()
            // Android's JSONObject.put drops the key when the value is null, so any form field
            // that is still null is left out of the request.
            try {
                jsonObject.put("mobile", mobile)
                jsonObject.put("first_name", firstName)
                jsonObject.put("last_name", lastName)
                jsonObject.put("emailId", email)
                jsonObject.put("company_name", companyName)
                jsonObject.put("host_id", hostId)
                jsonObject.put("reason", reason)
                jsonObject.put("visitorId", visitorId)
                jsonObject.put("vehicle", vehicleNo)
                jsonObject.put("checkIn", checkInTime)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        Log.d("HCAAA","${jsonObject.toString()} $schoolName $halfLogo ${encodedImage.toString()} $schoolCode $academicYear $role")
        // When offline, a dialog is shown and nothing is sent; both buttons only close it.
        if (InternetChecker.isOnline(this@Visiters_add)) {
            findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
            val call = ApiClient
                .getSchoolApi()!!.addVisitor(jsonObject,encodedImage ?: "",token,schoolCode,academicYear,role)
            // Retrofit delivers enqueue callbacks on the Android main thread, which is why the
            // callbacks below can touch views directly.
            call.enqueue(object: Callback<VisitorListResponse> {
                override fun onResponse(
                    call: Call<VisitorListResponse>,
                    response: Response<VisitorListResponse>
                ) {
                    findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                    // Only HTTP 200 is parsed. Any other code shows the generic error dialog, and
                    // on 200 the body's success flag decides the outcome.
                    if (response.code() == 200) {
                        if (response.body()!!.isSuccess()) {
                           // The id is stored before the dialog opens so that submitOtp and
                           // resendOtp can send it.
                           setVisitId(response.body()!!.insertedId)
                                showOtpDialog()
                        } else {
                            findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                            var builder = AlertDialog.Builder(this@Visiters_add)
                            builder.setTitle(R.string.app_name)
                                .setMessage(R.string.something_is_wrong)
                                .setPositiveButton(R.string.str_ok, DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
                                .setIcon(
                                    ResourcesCompat.getDrawable(
                                        resources,
                                        R.drawable.ic_logo,
                                        null
                                    )
                                )
                                .show()
                        }
                    } else {
                        var builder = AlertDialog.Builder(this@Visiters_add)
                        builder.setTitle(R.string.app_name)
                            .setMessage(R.string.something_is_wrong)
                            .setPositiveButton(R.string.str_ok, DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
                            .setIcon(
                                ResourcesCompat.getDrawable(
                                    resources,
                                    R.drawable.ic_logo,
                                    null
                                )
                            )
                            .show()
                    }
                }

                // Covers network and conversion errors. The message is upper-cased in the default
                // locale, and a null message shows as "NULL".
                override fun onFailure(call: Call<VisitorListResponse>, t: Throwable) {
                    findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                    Toast.makeText(
                        this@Visiters_add,
                        "${t.message.toString().uppercase(Locale.getDefault())}, ${getString(R.string.msg_trycatch)}",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
        }
        else {
            AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(R.string.no_internet)
                .setPositiveButton("OK", DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
                .setNegativeButton("Cancel", DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
                .setIcon(ResourcesCompat.getDrawable(resources, R.drawable.ic_logo, null))
                .show()
        }
     }

    /**
     * Sends the whole visit record for an existing visitId, along with the check-in/out status
     * chosen in the spinner. It passes an empty image string, and on success it offers a dialog
     * whose OK returns RESULT_OK and closes the screen.
     */
    private fun updateVisitor() {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("id", visitId)
            jsonObject.put("mobile", mobile)
            jsonObject.put("first_name", firstName)
            jsonObject.put("last_name", lastName)
            jsonObject.put("emailId", email)
            jsonObject.put("company_name", companyName)
            jsonObject.put("host_id", hostId)
            jsonObject.put("reason", reason)
            jsonObject.put("visitorId", visitorId)
            jsonObject.put("vehicle", vehicleNo)
            // visitDate and checkIn come straight from the VISITED_DATE and CHECK_IN extras.
            // Check-in and checkout are each sent under two key spellings.
            jsonObject.put("visitDate", visitedDate)
            jsonObject.put("check_In", checkIn)
            jsonObject.put("checkIn", checkIn)
            jsonObject.put("check_Out", checkOutTime)
            jsonObject.put("checkOut", checkOutTime)
            // checkStatus is null until the check-in/out spinner reports a selection, and a null
            // value drops the key from the request.
            jsonObject.put("status", checkStatus)
            // The time the screen was opened, sent alongside the stored check-in time.
            jsonObject.put("current_check_In", checkInTime)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        Log.d("HCAAA","${jsonObject.toString()} $schoolName $halfLogo ${encodedImage.toString()} $schoolCode $academicYear $role")
        Log.d("HCAAA","EDDDD")
        if (InternetChecker.isOnline(this@Visiters_add)) {
            findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
            val call = ApiClient
                .getSchoolApi()!!.editVisitor(jsonObject,"",token,schoolCode,academicYear)
            call.enqueue(object: Callback<VisitorListResponse> {
                override fun onResponse(
                    call: Call<VisitorListResponse>,
                    response: Response<VisitorListResponse>
                ) {
                    findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                    if (response.code() == 200) {
                        if (response.body()!!.isSuccess()) {
                            var builder = AlertDialog.Builder(this@Visiters_add)
                            builder.setTitle(R.string.app_name)
                                .setMessage(R.string.str_visitor_added)
                                .setPositiveButton(R.string.str_ok, object : DialogInterface.OnClickListener {
                                    override fun onClick(dialog: DialogInterface?, i1: Int) {
                                        val resultIntent = Intent()
                                        // The result carries REFRESH=VISITOR with RESULT_OK, and
                                        // the screen closes only when OK is tapped.
                                        resultIntent.putExtra("REFRESH", "VISITOR")
                                        setResult(RESULT_OK, resultIntent)
                                        finish()
                                    }
                                })
                                .setIcon(
                                    ResourcesCompat.getDrawable(
                                        resources,
                                        R.drawable.ic_logo,
                                        null
                                    )
                                )
                                .show()
                        } else {
                            findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                            var builder = AlertDialog.Builder(this@Visiters_add)
                            builder.setTitle(R.string.app_name)
                                .setMessage(R.string.something_is_wrong)
                                .setPositiveButton(R.string.str_ok, DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
                                .setIcon(
                                    ResourcesCompat.getDrawable(
                                        resources,
                                        R.drawable.ic_logo,
                                        null
                                    )
                                )
                                .show()
                        }
                    } else {
                        // Non-200 responses here use str_server_issue as the dialog title, unlike
                        // the other calls.
                        var builder = AlertDialog.Builder(this@Visiters_add)
                        builder.setTitle(R.string.str_server_issue)
                            .setMessage(R.string.something_is_wrong)
                            .setPositiveButton(R.string.str_ok, DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
                            .setIcon(
                                ResourcesCompat.getDrawable(
                                    resources,
                                    R.drawable.ic_logo,
                                    null
                                )
                            )
                            .show()
                    }
                }

                override fun onFailure(call: Call<VisitorListResponse>, t: Throwable) {
                    findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                    Toast.makeText(
                        this@Visiters_add,
                        "${t.message.toString().uppercase(Locale.getDefault())}, ${getString(R.string.msg_trycatch)}",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
        }
        else {
            AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(R.string.no_internet)
                .setPositiveButton("OK", DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
                .setNegativeButton("Cancel", DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
                .setIcon(ResourcesCompat.getDrawable(resources, R.drawable.ic_logo, null))
                .show()
        }
    }

    fun getMeetingWithItems():ArrayList<Employee>? {

        return meetingWithItems
    }

    fun getCompanyEditText():EditText {

        return companyEdit
    }

    fun getOtpEditText():EditText {

        return otpEdit
    }

    fun getVisitorDetails():ArrayList<SearchVisitor>? {
        return visitorDetails
    }

    fun setVisitorDetails(items:ArrayList<SearchVisitor>?) {
        this.visitorDetails = items
    }

    fun getResendTimerText():TextView {
        return resendTimerText
    }

    fun getOtp():String? {

        return otp
    }

    fun getFirstName():String? {

        return firstName
    }

    fun setHostItems(item: ArrayList<VisitorOtp>?) {

        this.hostItems = item

    }

    fun getHostItems():ArrayList<VisitorOtp>? {

        return hostItems
    }

    /**
     * Writes the bitmap into the shared MediaStore images collection under the title "Title". It
     * returns the new content URI, or null if the insert failed.
     */
    fun insertImageUri(inContext: Context, inImage: Bitmap): Uri? {

        val bytes = ByteArrayOutputStream()
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
        val path = MediaStore.Images.Media.insertImage(
            inContext.getContentResolver(),
            inImage,
            "Title",
            null
        )
        // insertImage returns null when the insert fails.
        return path?.let { Uri.parse(it) }
    }

    fun setFirstName(s:String) {

        firstName = s
    }
    fun setVehicleNo(s:String) {

        vehicleNo = s
    }
    fun setReason(s:String) {

        reason = s
    }

    fun setLastName(s:String) {

        lastName = s
    }

    /**
     * Missing preference keys fall back to "". If there are no extras at all, neither branch runs
     * and the button keeps its layout text. A missing FROM is null, does not equal "ADD", and
     * therefore takes the edit branch.
     */
    fun loadSavedData() {
        val preferences = getSharedPreferences(SchoolConfig.appName, Context.MODE_PRIVATE)
        token = preferences.getString(AppConstants.tokenKey, "").toString()
        academicYear = preferences.getString(AppConstants.academicYearsKey, "").toString()
        schoolCode = preferences.getString(AppConstants.schoolCodeKey, "").toString()
        role = preferences.getString(AppConstants.roleKey, "").toString()
        schoolName = preferences.getString(AppConstants.schoolNameKey, "").toString()
        halfLogo = preferences.getString(AppConstants.halfLogoKey, "").toString()
        val extras = intent.extras
        if (extras != null) {
            fromScreen = extras.getString("FROM")
            if(fromScreen.equals("ADD")){
                addButton.setText(R.string.str_add)
                checkTimeLayout.visibility = View.GONE
            }
            else {
                // Copies the visit from the extras into both the fields and the EditTexts, so a
                // later Add click that reads the EditTexts sends the same values unless they were
                // edited.
                mobile = extras.getString("MOBILE")
                firstName = extras.getString("FIRST_NAME")
                lastName = extras.getString("LAST_NAME")
                email = extras.getString("EMAIL")
                companyName = extras.getString("COMPANY_NAME")
                meetingWith = extras.getString("MEETING_WITH")
                reason = extras.getString("REASON")
                vehicleNo = extras.getString("VEHICLE_NO")
                visitorId = extras.getString("VISITOR_ID")
                val imageUrl = extras.getString("PHOTO")
                status = extras.getString("STATUS")
                visitId = extras.getString("ID")
                checkIn = extras.getString("CHECK_IN")
                visitedDate = extras.getString("VISITED_DATE")
                mobileEdit.setText(mobile)
                emailEdit.setText(email)
                firstNameEdit.setText(firstName)
                lastNameEdit.setText(lastName)
                companyEdit.setText(companyName)
                vehicleEdit.setText(vehicleNo)
                visitorIdEdit.setText(visitorId)
                reasonEdit.setText(reason)
                addButton.setText(R.string.str_check_out)
                checkTimeLayout.visibility = View.VISIBLE

                // For a null URL, !imageUrl.equals("") is true but the null check fails, so only a
                // non-empty URL is loaded. Picasso shows user_defult until the image arrives.
                if(!imageUrl.equals("") && imageUrl != null){
                    val requestBuilder = Picasso.get().load(imageUrl)
                    requestBuilder.placeholder(R.drawable.user_defult)
                    requestBuilder.into(photoImage)
                }
                val outVisiterlist = ArrayList<String>()
                outVisiterlist.add(resources.getString(R.string.str_check_in))
                outVisiterlist.add(resources.getString(R.string.str_check_out))
                val outVisiterCategory = CategoryAdapter(this, R.layout.popup_for_journla_category, outVisiterlist)
                checkInOutSpinner.setAdapter(outVisiterCategory)
                // A status of "0" selects row 1 (check-out); any other value, including null,
                // selects row 0 (check-in).
                checkInOutSpinner.setSelection(if (status.equals("0")) 1 else 0)

                // Row 0 hides the checkout time fields and sets status "1"; row 1 shows them and
                // sets status "0".
                checkInOutSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
                        if(i == 0) {
                            getCheckoutLayout().visibility = View.GONE
                            setCheckStatus("1")
                        }
                        else {
                            getCheckoutLayout().visibility = View.VISIBLE
                            setCheckStatus("0")
                        }
                    }

                    override fun onNothingSelected(adapterView: AdapterView<*>?) {
                    }
                }

                // Sets the layout visibility directly from the incoming status so it matches the
                // preselected row.
                if(status.equals("0")) {

                    getCheckoutLayout().visibility = View.VISIBLE
                }
                else {
                    getCheckoutLayout().visibility = View.GONE
                }

                // The AM/PM spinner stores the chosen label in amPm, which becomes the last part
                // of checkOutTime.
                val categories = arrayListOf<String>()
                categories.add("AM")
                categories.add("PM")
                val amPmCategory = CategoryAdapter(this, R.layout.popup_for_journla_category, categories)
                amPmSpinner.setAdapter(amPmCategory)

                amPmSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
                        setAmPm(categories.get(i))
                    }

                    override fun onNothingSelected(adapterView: AdapterView<*>?) {
                    }
                }
            }
        }
    }

    fun setHour(j:String) {

        this.hour = j
    }
    fun setMinute(k:String) {

        this.minute = k
    }
    fun setAmPm(s:String) {

        this.amPm = s
    }

    fun setCheckStatus(s:String) {

        this.checkStatus = s
    }

    /**
     * Confirms the visit with the id from submitVisitor and the typed OTP. If the server rejects
     * it, an invalid-OTP dialog appears over the OTP dialog, which stays open so the user can
     * retry.
     */
    fun submitOtp() {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("id", visitId)
            jsonObject.put("otp", otp)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        if (InternetChecker.isOnline(this@Visiters_add)) {
            getOtpProgressBar().visibility = View.VISIBLE
            val call = ApiClient.getSchoolApi()!!
                .validateVisitorOtp(jsonObject, token,schoolCode, "$academicYear")
            call.enqueue(object : Callback<VisitorListResponse> {
                override fun onResponse(
                    call: Call<VisitorListResponse>,
                    response: Response<VisitorListResponse>
                ) {
                    getOtpProgressBar().visibility = View.GONE
                    if (response.code() == 200) {
                        if (response.body()!!.isSuccess()) {
                            setHostItems(response.body()!!.visitorDetails)
                            // Dismisses the OTP dialog held in alertDialog before showing the
                            // confirmation, and the screen closes only when OK is tapped.
                            getAlertDialog().dismiss()
                            var builder = AlertDialog.Builder(this@Visiters_add)
                            builder.setTitle(R.string.app_name)
                                .setMessage(R.string.str_visitor_added)
                                .setPositiveButton(R.string.str_ok, object : DialogInterface.OnClickListener {
                                    override fun onClick(dialog: DialogInterface?, i: Int) {
                                        val resultIntent = Intent()
                                        resultIntent.putExtra("REFRESH", "VISITOR")
                                        setResult(RESULT_OK, resultIntent)
                                        finish()
                                    }
                                })
                                .setIcon(
                                    ResourcesCompat.getDrawable(
                                        resources,
                                        R.drawable.ic_logo,
                                        null
                                    )
                                )
                                .show()
                        } else {
                            getOtpProgressBar().visibility = View.GONE
                            var builder = AlertDialog.Builder(this@Visiters_add)
                            builder.setTitle(R.string.app_name)
                                .setMessage(R.string.enter_valid_otp)
                                .setPositiveButton(R.string.str_ok, DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
                                .setIcon(
                                    ResourcesCompat.getDrawable(
                                        resources,
                                        R.drawable.ic_logo,
                                        null
                                    )
                                )
                                .show()
                        }
                    } else {
                        var builder = AlertDialog.Builder(this@Visiters_add)
                        builder.setTitle(R.string.app_name)
                            .setMessage(R.string.something_is_wrong)
                            .setPositiveButton(R.string.str_ok, DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
                            .setIcon(
                                ResourcesCompat.getDrawable(
                                    resources,
                                    R.drawable.ic_logo,
                                    null
                                )
                            )
                            .show()
                    }
                }

                override fun onFailure(call: Call<VisitorListResponse>, t: Throwable) {
                    getOtpProgressBar().visibility = View.GONE
                    Toast.makeText(
                        this@Visiters_add,
                        "${t.message.toString().uppercase(Locale.getDefault())}, ${getString(R.string.msg_trycatch)}",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
        } else {
            AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(R.string.no_internet)
                .setPositiveButton("OK", DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
                .setNegativeButton("Cancel", DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
                .setIcon(ResourcesCompat.getDrawable(resources, R.drawable.ic_logo, null))
                .show()
        }
    }

    /**
     * Asks the server to issue a new OTP for visitId. On success it reads the OTP from the first
     * entry of visitorDetails.
     */
    fun resendOtp() {
        if (InternetChecker.isOnline(this@Visiters_add)) {
            val call = ApiClient
                .getSchoolApi()!!
                .resetVisitorOtp("${visitId.toString()}",token,schoolCode,schoolCode,academicYear,role)
            call.enqueue(object: Callback<VisitorListResponse> {
                override fun onResponse(call: Call<VisitorListResponse>, response: Response<VisitorListResponse>) {
                    if(response.code() == 200) {

                        if(response.body()!!.isSuccess()) {
                           setHostItems(response.body()!!.visitorDetails)
                           setReceivedOtp(getHostItems()!!.get(0).otp)
                          }
                        else {
                            findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                            var builder = AlertDialog.Builder(this@Visiters_add)
                            builder.setTitle(R.string.app_name)
                                .setMessage(R.string.str_no_student)
                                .setPositiveButton("OK", DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
                                .setIcon(ResourcesCompat.getDrawable(resources,R.drawable.ic_logo,null))
                                .show()
                        }
                    }
                    else {
                        var builder = AlertDialog.Builder(this@Visiters_add)
                        builder.setTitle(R.string.app_name)
                            .setMessage(R.string.str_something_went_wrong)
                            .setPositiveButton(R.string.str_ok, DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
                            .setIcon(ResourcesCompat.getDrawable(resources,R.drawable.ic_logo,null))
                            .show()
                    }
                }
                override fun onFailure(call: Call<VisitorListResponse>, t: Throwable) {
                    Toast.makeText(this@Visiters_add,"${t.message.toString().uppercase(Locale.getDefault())}, ${getString(R.string.msg_trycatch)}",Toast.LENGTH_SHORT).show()
                }
            })
        }
        else {
            // When offline here, OK calls onBackPressed and leaves the whole screen, not just the
            // dialog.
            AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(R.string.no_internet)
                .setPositiveButton(R.string.str_ok, object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, i: Int) {
                        onBackPressed()
                    }
                })
                .setIcon(ResourcesCompat.getDrawable(resources,R.drawable.ic_logo,null))
                .show()
        }
    }

    fun setOtp(s:String) {

        otp = s
    }

    fun setReceivedOtp(s:String?) {
    }

    /**
     * Builds the host spinner rows with the placeholder first and then each employee's name, while
     * meetingWithNames holds the matching ids. For example, with meetingWith "E2" and employees
     * [E1 "A", E2 "B"], the rows are [placeholder, A, B], the ids are [placeholder, E1, E2], and
     * row 2 is preselected.
     */
    fun loadMeetingWithList() {
        if (InternetChecker.isOnline(this@Visiters_add)) {
            findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
            val call = ApiClient
                .getSchoolApi()!!.getEmployeeList(token, schoolCode, schoolCode, academicYear, role)
            call.enqueue(object : Callback<VisitorListResponse> {
                override fun onResponse(
                    call: Call<VisitorListResponse>,
                    response: Response<VisitorListResponse>
                ) {
                    findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                    if (response.code() == 200) {
                        if (response.body()!!.isSuccess()) {
                            setMeetingWithItems(response.body()!!.employeeList)
                            val categories = arrayListOf<String>()
                            categories.add(resources.getString(R.string.str_meeting_with))
                            getMeetingWithNames().add(resources.getString(R.string.str_meeting_with))
                            // An empty employee list gives the range 0..-1, so no rows are added
                            // and only the placeholder remains.
                            for (i in 0..getMeetingWithItems()!!.size-1) {
                                if(!getMeetingWith().equals("") && getMeetingWith() != null) {
                                    Log.d("HHH","HHH${getMeetingWith()}")
                                    if(getMeetingWith().equals(getMeetingWithItems()!!.get(i).intellinectId)) {
                                        // i+1 accounts for the placeholder row at position 0.
                                        setMeetingWithIndex(i+1)
                                    }
                                }
                                categories.add(getMeetingWithItems()!!.get(i).name)
                                getMeetingWithNames().add(getMeetingWithItems()!!.get(i).intellinectId)
                            }
                            val meetingWithCategory = CategoryAdapter(this@Visiters_add, R.layout.popup_for_journla_category, categories)
                            getMeetingWithSpinner().setAdapter(meetingWithCategory)
                            getMeetingWithSpinner().setSelection(getMeetingWithIndex())
                            getMeetingWithSpinner().onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                                override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
                                    // Choosing the placeholder row is ignored, so any hostId set
                                    // earlier is kept.
                                    if(i != 0) {
                                        setHostName(categories.get(i))
                                        setHostId(getMeetingWithNames().get(i))
                                    }
                                }

                                override fun onNothingSelected(adapterView: AdapterView<*>?) {
                                }
                            }
                        } else {
                            findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                            var builder = AlertDialog.Builder(this@Visiters_add)
                            builder.setTitle(R.string.app_name)
                                .setMessage(R.string.str_no_student)
                                .setPositiveButton("OK", DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
                                .setIcon(ResourcesCompat.getDrawable(resources,R.drawable.ic_logo,null))
                                .show()
                        }
                    } else {
                        var builder = AlertDialog.Builder(this@Visiters_add)
                        builder.setTitle(R.string.app_name)
                            .setMessage(R.string.str_something_went_wrong)
                            .setPositiveButton(R.string.str_ok, DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
                            .setIcon(
                                ResourcesCompat.getDrawable(
                                    resources,
                                    R.drawable.ic_logo,
                                    null
                                )
                            )
                            .show()
                    }
                }

                override fun onFailure(call: Call<VisitorListResponse>, t: Throwable) {
                    findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                    Toast.makeText(
                        this@Visiters_add,
                        "${t.message.toString().uppercase(Locale.getDefault())}, ${getString(R.string.msg_trycatch)}",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
        } else {
            // When offline here, OK calls onBackPressed and closes the screen.
            AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(R.string.no_internet)
                .setPositiveButton(R.string.str_ok, object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, i: Int) {
                        onBackPressed()
                    }
                })
                .setIcon(ResourcesCompat.getDrawable(resources, R.drawable.ic_logo, null))
                .show()
        }
    }

    fun getOtpProgressBar():ProgressBar {

        return otpProgressBar
    }

    fun getMeetingWithNames():ArrayList<String> {

        return meetingWithNames
    }

    /**
     * Looks up a visitor by mobile number. A success fills the name and email fields from the
     * first match, and a false success flag clears them. Non-200 responses change nothing and show
     * no message.
     */
    fun loadVisitorByMobile() {
        if (InternetChecker.isOnline(this@Visiters_add)) {
            val call = ApiClient
                .getSchoolApi()!!.searchVisitorDetails("${mobile.toString()}", token, schoolCode, schoolCode, academicYear, role)
            call.enqueue(object : Callback<VisitorListResponse> {
                override fun onResponse(
                    call: Call<VisitorListResponse>,
                    response: Response<VisitorListResponse>
                ) {
                    if (response.code() == 200) {
                        if (response.body()!!.isSuccess()) {
                            setVisitorDetails(response.body()!!.searchVisitorDetails)
                            firstNameEdit.setText("${getVisitorDetails()!!.get(0).firstName}")
                            lastNameEdit.setText("${getVisitorDetails()!!.get(0).lastName}")
                            emailEdit.setText("${getVisitorDetails()!!.get(0).emailId}")
                        }
                        else {
                            firstNameEdit.setText("")
                            lastNameEdit.setText("")
                            emailEdit.setText("")
                         }
                    }
                }

                override fun onFailure(call: Call<VisitorListResponse>, t: Throwable) {
                    Toast.makeText(
                        this@Visiters_add,
                        "${t.message.toString().uppercase(Locale.getDefault())}, ${getString(R.string.msg_trycatch)}",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
        } else {
            AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(R.string.no_internet)
                .setPositiveButton(R.string.str_ok, object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, i: Int) {
                        onBackPressed()
                    }
                })
                .setIcon(ResourcesCompat.getDrawable(resources, R.drawable.ic_logo, null))
                .show()
        }
    }

    fun setMobile(s:String) {

        mobile = s
    }
    fun getLastName():String? {

        return lastName
    }
    fun getMobile():String? {

       return mobile
    }
    fun setVisitorId(s:String) {

        visitorId = s
    }

    fun getMinute():String? {
        return minute
    }

    fun getHour():String? {
        return hour
    }


    fun getCaptureImageView():TextView {

        return captureImageView
    }

    /**
     * Handles only request code 0, and a cancelled capture changes nothing. A successful one shows
     * the thumbnail, saves it to MediaStore, reads it back through the returned URI, and
     * Base64-encodes that copy; if the save returned null, the thumbnail is encoded directly.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode!=0){
        }
        else {
            if (resultCode == RESULT_CANCELED) {

            } else if (requestCode == 0 && resultCode == RESULT_OK && data != null) {

                // The camera puts its small result Bitmap under the "data" extra because
                // startCameraIntent gave no output URI.
                selectedImage = data.extras!!["data"] as Bitmap
                photoImage.setImageBitmap(selectedImage)
                val selectedImageUri = insertImageUri(applicationContext, selectedImage)
                val bitmap = if (selectedImageUri == null) selectedImage else
                    contentResolver.openInputStream(selectedImageUri)!!.use { BitmapFactory.decodeStream(it) }
                encodedImage = encodeBitmapToBase64(bitmap)
                // Changing the label makes the next tap on the capture view open the preview
                // instead of the camera.
                captureImageView.setText(R.string.str_update_iamge)
                Log.d("ENCODED", encodedImage!!)
                   if(imagePreviewMode == 1) {
                    previewImage.setImageBitmap(selectedImage)
                }
              }
            }
      }

    /**
     * Counts down 30 seconds in one-second ticks and shows the remainder as min:sec without
     * padding: 25,000 ms shows "0:25" and 9,000 ms shows "0:9". When it finishes, the label
     * becomes a one-shot resend link that clears its own listener, calls resendOtp and starts a
     * fresh countdown.
     */
    fun startResendTimer() {
        val timerText = getResendTimerText()
        // Cancelling first means reopening the OTP dialog restarts the count at 30 seconds instead
        // of leaving two timers writing text.
        resendTimer?.cancel()
        resendTimer = object : CountDownTimer(30000, 1000) {
            override fun onTick(p0: Long) {
                var startTime = p0 / 1000
                var min = startTime / 60
                var sec = startTime % 60
                timerText.setText("$min:$sec")
            }

            override fun onFinish() {
                timerText.setText(R.string.str_resend_otp)
                timerText.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(p0: View?) {
                        timerText.setOnClickListener(null)
                        resendOtp()
                        startResendTimer()
                    }
                })
            }
        }.start()
    }

    /**
     * Also reached from BackToPrevious and from the OK buttons of the offline dialogs in
     * resendOtp, loadMeetingWithList and loadVisitorByMobile.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        setResult(RESULT_CANCELED)
        finish()
    }

    /**
     * Cancelling the timer here stops later ticks or onFinish from writing to the views of a
     * destroyed screen.
     */
    override fun onDestroy() {
        resendTimer?.cancel()
        super.onDestroy()
    }
    /**
     * The order matters. bindViews fills the lateinit views that loadSavedData writes to,
     * setupListeners comes after the extras are loaded so seeding mobileEdit does not trigger a
     * lookup, and loadMeetingWithList runs last because it needs meetingWith to preselect a host.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_visitor)
        bindViews()
        loadSavedData()
        setupListeners()
        loadMeetingWithList()
    }

}
