/*
 * Lets a teacher file a leave request. onCreate binds the form and wires the date pickers and the
 * add button, reads the stored session values, then fetches leave types from the school API to
 * fill one spinner. Spinner listeners and date pickers write the chosen values into the activity's
 * fields. The add button copies the text fields, checks the form in a fixed order and calls
 * submitLeave only when every check passes. submitLeave packs those fields into a JSON object and
 * posts it, then shows each reply as a dialog or toast; the success dialog's OK button closes the
 * screen.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.hrm.view

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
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
import com.garnedor.intellinectsschool.intellitestschool.adapter3.CategoryAdapter
import com.garnedor.intellinectsschool.intellitestschool.common.AppConstants
import com.garnedor.intellinectsschool.intellitestschool.data.leave.model.LeaveTypesResponse
import com.garnedor.intellinectsschool.intellitestschool.data.leave.model.StatusResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import org.json.JSONException
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class LeaveAdd : AppCompatActivity() {

    /**
     * Takes the same path as the system back action, and onBackPressed below also calls finish.
     */
    fun BackToPrevious(view: View) {
        onBackPressed()
    }

    /**
     * Holds the leave types from the last successful fetch, and stays null until loadLeaveTypes
     * gets a success reply.
     */
    var leaveTypes: ArrayList<LeaveTypesResponse.LeaveTypeItem>? = null
    lateinit var usernameEdit: EditText
    lateinit var fromDateEdit: EditText
    lateinit var toDateEdit: EditText
    lateinit var reasonEdit: EditText
    lateinit var dayTypeSpinner: Spinner
    lateinit var leaveTypeSpinner: Spinner
    lateinit var headerText: TextView
    lateinit var addButton: Button
    /**
     * loadPreferences sets these session values, using empty text rather than null when a key is
     * missing. Both API calls read them.
     */
    private var token: String? = null
    private var schoolCode: String? = null
    private var garnedorId: String? = null
    private var academicYear: String? = null
    /**
     * Only the day type spinner sets this: "0" for position 1 (Full Day) and "1" for position 2
     * (Half Day). It stays null until one of those rows is picked, and picking the prompt row
     * keeps the last value.
     */
    var dayTypeId: String? = null
    /**
     * leaveTypeId and leaveTypeName change only when a row other than the prompt is picked.
     * leaveTypeId goes into the request under the key leaveType.
     */
    var leaveTypeId: String? = null
    var leaveTypeName: String? = null
    /**
     * Holds ids in spinner order, with the prompt text at index 0, so index n matches spinner row
     * n.
     */
    val leaveTypeIds: ArrayList<String> = ArrayList()
    var dayTypeName: String? = null
    /**
     * The add button copies fromDate, toDate and reason from the text fields on each tap, just
     * before validation.
     */
    var fromDate: String? = null
    var toDate: String? = null
    var reason: String? = null
    private var employeeName: String? = null

    /**
     * Both date pickers share this calendar and each pick overwrites it, so either picker opens at
     * the date last chosen in either field.
     */
    val calendar: Calendar = Calendar.getInstance()
    /**
     * Writes the shared calendar's date, not necessarily today's, as yyyy-MM-dd. Calendar months
     * count from 0, so month 0 is written as 01. The US locale keeps the digits ASCII whatever the
     * device language.
     */
    private fun setTodayDate(editText: EditText?) {
        val format = "yyyy-MM-dd"
        val sdf =
            SimpleDateFormat(format, Locale.US)
        editText!!.setText(sdf.format(calendar.time))
    }

    /**
     * Binds the views and fills the day type spinner. It must run before anything that touches the
     * lateinit views.
     */
    fun initViews() {
        addButton = findViewById(R.id.btn_add)
        usernameEdit = findViewById(R.id.edt_username)
        fromDateEdit = findViewById(R.id.edt_from_date)
        toDateEdit = findViewById(R.id.edt_to_date)
        reasonEdit = findViewById(R.id.edt_reason)
        headerText = findViewById(R.id.header_text)
        dayTypeSpinner = findViewById(R.id.spinner_day_type)
        leaveTypeSpinner = findViewById(R.id.spinner_leave_type)
        headerText.visibility = View.VISIBLE

        headerText.text = resources.getString(R.string.str_add_leave)

        // Row 0 is the localized prompt, and rows 1 and 2 are fixed English labels; the add-button
        // check treats row 0 as no choice.
        var dayTypes: ArrayList<String> = ArrayList()
        dayTypes.add(resources.getString(R.string.str_day_type))
        dayTypes.add("Full Day")
        dayTypes.add("Half Day")
        dayTypeSpinner.adapter = CategoryAdapter(this, R.layout.popup_for_journla_category, dayTypes)
        dayTypeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parentView: AdapterView<*>?,
                selectedItemView: View?,
                position: Int,
                id: Long
            ) {
                // The name is stored for every row, the prompt included, so validation can spot
                // the prompt; the id is stored only for real rows. Example: picking Half Day
                // (position 2) sets dayTypeName to "Half Day" and dayTypeId to "1".
                dayTypeName = dayTypes[position]
                if (position == 1)
                    dayTypeId = "0"
                else if (position == 2)
                    dayTypeId = "1"
            }

            override fun onNothingSelected(parentView: AdapterView<*>?) {
            }


        }
    }

    /**
     * Builds the request from fields set earlier by the spinners, pickers and add button, then
     * posts it if the device is online.
     */
    fun submitLeave() {
        val leave = JSONObject()
        // In Android's org.json, put with a null value leaves that key out, so any field still
        // unset is missing from the body.
        try {
            leave.put("garnedorId", garnedorId)
            leave.put("employee_name", employeeName)
            leave.put("leaveType", leaveTypeId)
            leave.put("from_date", fromDate)
            leave.put("to_date", toDate)
            leave.put("dayTypeId", dayTypeId)
            leave.put("reason", reason)
            leave.put("schoolLogo", "")

        } catch (e: JSONException) {
            // A failed put is only logged, and the request still goes out with whatever keys were
            // added.
            e.printStackTrace()
        }
        Log.d("HCAAA", leave.toString())
        // When offline, nothing is sent and the entered values stay in place, so the user can
        // retry by tapping add again.
        if (InternetChecker.isOnline(this@LeaveAdd)) {
            val downloadProgressBar: ProgressBar =
                findViewById<View>(R.id.progressBar) as ProgressBar
            // Every callback path below hides this progress bar again.
            downloadProgressBar.visibility = ProgressBar.VISIBLE
            // The !! calls rely on loadPreferences having run, which sets these to "" at worst.
            ApiClient.schoolApi()!!.addLeave(
                token!!, schoolCode!!, schoolCode!!, academicYear,
                leave
            ).enqueue(object : Callback<StatusResponse> {
                // Retrofit on Android calls this on the main thread, so views and dialogs can be
                // used here. The progress bar is hidden first so that every outcome clears it.
                override fun onResponse(
                    call: Call<StatusResponse>,
                    response: Response<StatusResponse>
                ) {
                    findViewById<ProgressBar>(R.id.progressBar).visibility = ProgressBar.GONE
                    // Only HTTP 200 reads the body; any other code, other 2xx codes included, goes
                    // to the generic error dialog.
                    if (response.code() == 200) {
                        // A 200 reply whose isSuccess flag is false gets an error dialog that only
                        // dismisses, so the form stays filled.
                        if (response.body()!!.isSuccess) {
                            // OK closes the screen through onBackPressed, which also finishes the
                            // activity.
                            AlertDialog.Builder(this@LeaveAdd).setTitle(R.string.app_name)
                                .setMessage(R.string.str_leave_addded).setPositiveButton(
                                    R.string.str_ok,
                                    DialogInterface.OnClickListener { d, w ->
                                        onBackPressed()
                                    }
                                    ).setIcon(
                                    ResourcesCompat.getDrawable(
                                        resources,
                                        R.drawable.ic_logo,
                                        null
                                    )
                                ).show()
                        } else {

                            findViewById<ProgressBar>(R.id.progressBar).visibility =
                                ProgressBar.GONE
                            AlertDialog.Builder(this@LeaveAdd).setTitle(R.string.app_name)
                                .setMessage(R.string.something_is_wrong).setPositiveButton(
                                    R.string.str_ok,
                                    WrongResultDismissListener
                                    ).setIcon(
                                    ResourcesCompat.getDrawable(
                                        resources,
                                        R.drawable.ic_logo,
                                        null
                                    )
                                ).show()
                        }
                    } else {

                        // On a non-200 code the dialog only dismisses, and the screen stays open
                        // with its values.
                        AlertDialog.Builder(this@LeaveAdd).setTitle(R.string.app_name)
                            .setMessage(R.string.something_is_wrong).setPositiveButton(
                                R.string.str_ok,
                                ErrorDismissListener
                                ).setIcon(
                                ResourcesCompat.getDrawable(
                                    resources,
                                    R.drawable.ic_logo,
                                    null
                                )
                            ).show()
                    }

                }

                // On a network or conversion failure, the throwable's message is uppercased and
                // joined to a generic retry message.
                override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
                    findViewById<ProgressBar>(R.id.progressBar).visibility = ProgressBar.GONE
                    Toast.makeText(
                        this@LeaveAdd,
                        t.message.toString().uppercase(Locale.getDefault()) + ", " + getString(R.string.msg_trycatch),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
        } else {
            // Both buttons only dismiss the dialog. Unlike the offline case in loadLeaveTypes, the
            // screen stays open.
            AlertDialog.Builder(this).setTitle(R.string.app_name)
                .setMessage(R.string.no_internet)
                .setPositiveButton("OK", NoInternetOkListener)
                .setNegativeButton("Cancel", NoInternetCancelListener)
                .setIcon(ResourcesCompat.getDrawable(resources, R.drawable.ic_logo, null)).show()
        }
    }

    /**
     * Must run after initViews. The date fields open pickers instead of taking typed text, and the
     * add button validates the form and then submits it.
     */
    fun setupListeners() {
        // Each picker callback stores the picked day in the shared calendar, then formats it into
        // its own field.
        val fromDateListener = DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.MONTH, monthOfYear)
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            setTodayDate(fromDateEdit)
        }
        val toDateListener = DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.MONTH, monthOfYear)
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            setTodayDate(toDateEdit)
        }
        fromDateEdit.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                // The listener returns true, which consumes every touch, so the field's own focus
                // and keyboard handling never runs. The picker opens once per tap, on ACTION_UP.
                if (event?.action == MotionEvent.ACTION_UP) DatePickerDialog(
                    this@LeaveAdd, fromDateListener, calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)
                ).show()
                return true
            }
        })

        toDateEdit.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                // Works the same way as the from-date field, but writes into toDateEdit.
                if (event?.action == MotionEvent.ACTION_UP) DatePickerDialog(
                    this@LeaveAdd, toDateListener, calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)
                ).show()
                return true
            }
        })
        // Checks run in a fixed order and stop at the first failure, which shows a non-cancelable
        // dialog with one OK button; submitLeave runs only when all of them pass.
        addButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                fromDate = fromDateEdit.text.toString()
                toDate = toDateEdit.text.toString()
                reason = reasonEdit.text.toString()

                // leaveTypeName stays null until a real row is picked, because the spinner
                // listener ignores row 0. The other comparisons match the prompt text in several
                // languages.
                if (leaveTypeName == null || leaveTypeName.equals("Select Leave type") || leaveTypeName == "लीव टाइप चुनें" || leaveTypeName == "श्रेणी का चयन करें" || leaveTypeName == "रजा प्रकार निवडा") {
                    AlertDialog.Builder(this@LeaveAdd)
                        .setMessage(resources.getString(R.string.str_select_leve_type))
                        .setCancelable(false)
                        .setPositiveButton(R.string.str_ok, LeaveTypeErrorListener).show()
                } else if (dayTypeName.equals("Day Type") || dayTypeName == "दिवसाचा प्रकार" || dayTypeName == "दिन का प्रकार") {
                    AlertDialog.Builder(this@LeaveAdd)
                        .setMessage(resources.getString(R.string.str_day_type))
                        .setCancelable(false)
                        .setPositiveButton(R.string.str_ok, DayTypeErrorListener).show()
                } else if (fromDateEdit.text.equals("") || fromDate == "") {
                    AlertDialog.Builder(this@LeaveAdd)
                        .setMessage(R.string.str_select_from_date)
                        .setCancelable(false)
                        .setPositiveButton(R.string.str_ok, FromDateErrorListener).show()
                } else if (toDateEdit.text.equals("") || toDate == "") {
                    AlertDialog.Builder(this@LeaveAdd)
                        .setMessage(R.string.str_select_to_date)
                        .setCancelable(false)
                        .setPositiveButton(R.string.str_ok, ToDateErrorListener).show()
                } else if (reasonEdit.text.equals("") || reason == "") {
                    AlertDialog.Builder(this@LeaveAdd)
                        .setMessage(R.string.str_enter_reason)
                        .setCancelable(false)
                        .setPositiveButton(R.string.str_ok, ReasonErrorListener).show()
                } else {
                    submitLeave()
                }
            }
        })
    }

    /**
     * The explicit finish ends this activity after the default back handling.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * initViews must run before setupListeners and loadPreferences, because both use the lateinit
     * views. loadPreferences must run before loadLeaveTypes, which applies !! to token and
     * schoolCode.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.add_leave)
        initViews()
        setupListeners()
        loadPreferences()
        loadLeaveTypes()
    }

    /**
     * Builds two parallel lists: display names for the spinner and ids in leaveTypeIds. Both
     * start with the prompt, so a spinner position indexes both. For example, position 2 gives the
     * second type's name and id.
     */
    fun loadLeaveTypes() {
        // When offline, a dialog whose OK closes the screen appears instead, since the form cannot
        // be completed without leave types.
        if (InternetChecker.isOnline(this@LeaveAdd)) {
            val downloadProgressBar: ProgressBar =
                findViewById<View>(R.id.progressBar) as ProgressBar
            downloadProgressBar.visibility = ProgressBar.VISIBLE
            ApiClient.schoolApi()!!.getLeaveTypeList(
                token!!, schoolCode!!, schoolCode!!, academicYear.toString()
            ).enqueue(object : Callback<LeaveTypesResponse?> {
                override fun onResponse(
                    call: Call<LeaveTypesResponse?>,
                    response: Response<LeaveTypesResponse?>
                ) {
                    findViewById<ProgressBar>(R.id.progressBar).visibility = ProgressBar.GONE
                    // Only a 200 reply with isSuccess fills the spinner. Otherwise the leave type
                    // spinner keeps whatever adapter it had before.
                    if (response.code() == 200) {
                        val commonResponse = response.body()!!
                        if (commonResponse.isSuccess) {
                            leaveTypes = commonResponse.leaveTypes
                            val leaveTypeLabels: ArrayList<String> = ArrayList()
                            leaveTypeLabels.add((resources.getString(R.string.str_select_leve_type)))
                            // This list is appended to and never cleared, so the index match
                            // depends on this running once.
                            leaveTypeIds.add((resources.getString(R.string.str_select_leve_type)))
                            for (j in leaveTypes!!.indices) {
                                leaveTypeLabels.add(leaveTypes!!.get(j).displayName)
                                leaveTypeIds.add(leaveTypes!!.get(j).id)
                            }
                            leaveTypeSpinner.adapter = CategoryAdapter(
                                this@LeaveAdd,
                                R.layout.popup_for_journla_category,
                                leaveTypeLabels
                            )
                            leaveTypeSpinner.onItemSelectedListener =
                                object : AdapterView.OnItemSelectedListener {
                                    override fun onItemSelected(
                                        parentView: AdapterView<*>?,
                                        selectedItemView: View?,
                                        position: Int,
                                        id: Long
                                    ) {
                                        // Row 0 is the prompt, so picking it keeps the previous
                                        // choice, and validation then uses that previous name.
                                        if (position != 0) {
                                            leaveTypeName = leaveTypeLabels[position]
                                            leaveTypeId = leaveTypeIds[position]
                                        }
                                    }

                                    override fun onNothingSelected(parentView: AdapterView<*>?) {
                                    }


                                }
                        } else {
                            // A 200 reply without success shows a dialog that only dismisses,
                            // leaving the spinner unfilled.
                            findViewById<ProgressBar>(R.id.progressBar).visibility =
                                ProgressBar.GONE
                            AlertDialog.Builder(this@LeaveAdd)
                                .setTitle(R.string.app_name)
                                .setMessage(R.string.str_no_student)
                                .setPositiveButton("OK", NoStudentOkListener).setIcon(
                                    ResourcesCompat.getDrawable(
                                        resources,
                                        R.drawable.ic_logo,
                                        null
                                    )
                                ).show()
                        }
                    } else {
                        // A non-200 code shows a dialog whose OK only dismisses it; the screen
                        // stays open.
                        AlertDialog.Builder(this@LeaveAdd)
                            .setTitle(R.string.app_name)
                            .setMessage(R.string.str_something_went_wrong)
                            .setPositiveButton(R.string.str_ok, LoadFailedOkListener).setIcon(
                                ResourcesCompat.getDrawable(
                                    resources,
                                    R.drawable.ic_logo,
                                    null
                                )
                            ).show()
                    }
                }

                // On failure the progress bar is hidden and a toast shows the uppercased error
                // message, leaving the spinner unfilled.
                override fun onFailure(call: Call<LeaveTypesResponse?>, t: Throwable) {
                    findViewById<ProgressBar>(R.id.progressBar).visibility = ProgressBar.GONE
                    Toast.makeText(
                        this@LeaveAdd,
                        t.message.toString().uppercase(Locale.getDefault()) + ", " + getString(R.string.msg_trycatch),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
        } else {
            AlertDialog.Builder(this@LeaveAdd)
                .setTitle(R.string.app_name)
                .setMessage(R.string.no_internet)
                .setPositiveButton(R.string.str_ok,
                    DialogInterface.OnClickListener { d, w -> onBackPressed() }).setIcon(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ic_logo,
                        null
                    )
                ).show()
        }
    }

    /**
     * Reads the session values, using empty text when a key is missing, and shows the employee
     * name in a disabled field. submitLeave takes the name from the preference, not from the
     * field.
     */
    fun loadPreferences() {
        val pref: SharedPreferences =
            getSharedPreferences(SchoolConfig.appName, MODE_PRIVATE)
        token = pref.getString(AppConstants.tokenKey, "")
        academicYear = pref.getString(AppConstants.academicYearsKey, "")
        schoolCode = pref.getString(AppConstants.schoolCodeKey, "")
        garnedorId = pref.getString(AppConstants.garnedorIdKey, "")
        employeeName = pref.getString(AppConstants.teacherNameKey, "")

        usernameEdit.setText(employeeName)
        usernameEdit.isEnabled = false
    }
}
