/*
 * Shows a class timetable in two forms: a pager with one page per day, and a weekly grid of period
 * start times against shortened subject names. onCreate binds the views and tabs, reads ids from
 * the session (and from intent extras for non-parent users), records the screen width, and, when
 * online, observes the view model's load call. A successful response whose success flag is "true"
 * goes to buildTimetable. buildTimetable scans each entry's period lists, builds a header row and
 * one TableRow per period, and hands the collected DayTimetable list to the pager adapter. Errors,
 * a failed flag or an empty timetable list switch the screen to the unavailable view.
 */
package com.garnedor.intellinectsschool.intellitestschool.timetable.view

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Point
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.InternetChecker
import com.garnedor.intellinectsschool.intellitestschool.common.AppConstants
import com.garnedor.intellinectsschool.intellitestschool.common.DeviceHelper
import com.garnedor.intellinectsschool.intellitestschool.common.Resource
import com.garnedor.intellinectsschool.intellitestschool.common.SessionManager
import com.garnedor.intellinectsschool.intellitestschool.common.network.HttpErrorHandlers
import com.garnedor.intellinectsschool.intellitestschool.binding.TeacherTimetableBaseBinding
import com.garnedor.intellinectsschool.intellitestschool.timetable.model.DayTimetable
import com.garnedor.intellinectsschool.intellitestschool.timetable.model.TimetableResponse
import com.garnedor.intellinectsschool.intellitestschool.timetable.model.WeeklyTimetable
import com.garnedor.intellinectsschool.intellitestschool.timetable.adapter.TimetablePagerAdapter
import com.garnedor.intellinectsschool.intellitestschool.viewmodel7.SchoolViewModel

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class TeacherTimetableDetail : AppCompatActivity() {

    /**
     * Pager index of the entry whose dayName equals today's English weekday name. It stays 0 when
     * no entry matches, for example on a day the response does not list.
     */
    private var selectedIndex = 0
    /**
     * Each day's list is overwritten by the last timetable entry that carries a non-null list for
     * that day. A field left null adds no cell for that day to any weekly grid row.
     */
    private var mondayPeriods: List<WeeklyTimetable.MondayPeriod>? = null
    private var tuesdayPeriods: List<WeeklyTimetable.TuesdayPeriod>? = null
    private var wednesdayPeriods: List<WeeklyTimetable.WednesdayPeriod>? = null
    private var thursdayPeriods: List<WeeklyTimetable.ThursdayPeriod>? = null
    private var fridayPeriods: List<WeeklyTimetable.FridayPeriod>? = null
    private var saturdayPeriods: List<WeeklyTimetable.SaturdayPeriod>? = null
    /**
     * Set in onCreate from data binding; bindViews reads its child views, so it must be set first.
     */
    var viewBinding: TeacherTimetableBaseBinding? = null
    private var viewModel: SchoolViewModel? = null
    private var tabLayout: TabLayout? = null
    private var sessionManager: SessionManager? = null
    lateinit var teacherClassName: TextView
    lateinit var teacherDivisionName: TextView
    lateinit var viewPager: ViewPager
    lateinit var layout: LinearLayout
    lateinit var unavailableLayout: LinearLayout
    /**
     * Request parameters for the timetable call, all filled by readArguments and asserted non-null
     * in fetchTimetable.
     */
    private var token: String? = null
    private var userId: String? = null
    private var teacherId: String? = null
    private var schoolId: String? = null
    private var classId: String? = null
    private var divisionId: String? = null
    private var className: String? = null
    private var divisionName: String? = null
    private var role: String? = null
    /**
     * Display width in pixels, set by setScreenWidth before the request; buildTimetable divides it
     * into cell widths.
     */
    private var screenWidth = 0
    /**
     * Number of data rows in the weekly grid. It always changes together with timeList, both taken
     * from the same day list.
     */
    private var periodCount = 0
    private var rowColor = 0
    /**
     * Width in pixels of every grid cell: the screen width split over the number of timetable
     * entries plus one time column.
     */
    private var columnWidth = 0
    /**
     * Start times for the first column, one per period of the day list that last set periodCount.
     */
    private val timeList = ArrayList<String>()
    /**
     * Pages for the pager. buildTimetable appends one entry per timetable entry in response order,
     * so page i matches timetableList[i] and selectedIndex.
     */
    private var dayTimetables: MutableList<DayTimetable> = ArrayList()

    /**
     * Has the public single-View signature that XML onClick attributes need, and forwards to
     * onBackPressed.
     */
    fun BackToPrevious(view: View) {
        onBackPressed()
    }

    // web service call
    fun fetchTimetable() {
        // Every id is asserted non-null, so readArguments must have filled them. A non-parent user
        // opened without extras leaves them null, and this call throws NullPointerException. The
        // result is observed with this activity as lifecycle owner, so each status update arrives
        // here while the screen is alive.
        viewModel!!.loadClassData(
            token!!,
            userId!!,
            teacherId!!,
            schoolId!!,
            classId!!,
            divisionId!!,
            role!!
        )
            .observe(this) { resource: Resource<TimetableResponse> ->
                when (resource.status) {
                    // The spinner is hidden before the response is handled, so the grid or the
                    // unavailable view appears without it.
                    Resource.Status.SUCCESS -> {
                        viewBinding?.progressBar?.visibility = View.GONE
                        handleResponse(resource)
                    }
                    Resource.Status.ERROR -> {
                        viewBinding?.progressBar?.visibility = View.GONE
                        // The alert is skipped only when the message equals this one fixed parser
                        // error text. The unavailable view is shown in every error case.
                        if (!resource.message.equals("java.lang.IllegalStateException: Expected BEGIN_ARRAY but was STRING at line 1 column 34 path \$.timtabArray")) {
                            val deviceHelper = DeviceHelper(this@TeacherTimetableDetail)
                            deviceHelper.showAlert(this@TeacherTimetableDetail, resource.message.toString())
                        }
                        showUnavailable()
                    }
                    Resource.Status.LOADING -> {
                        viewBinding?.progressBar?.visibility = View.VISIBLE
                    }
                    // errorCode is asserted non-null for this status. The shared handler reacts to
                    // the code, then the timetable area is hidden.
                    Resource.Status.HTTP_ERROR -> {
                        viewBinding?.progressBar?.visibility = View.GONE
                        HttpErrorHandlers.handleHttpError(this@TeacherTimetableDetail, resource.errorCode!!)
                        showUnavailable()
                    }
                    else -> {}
                }
            }
    }

    /**
     * Shows the page for today's entry, or page 0 when no entry matched today.
     */
    fun selectToday() {
        viewPager.currentItem = selectedIndex
    }

    /**
     * Shows the page after today's entry. When no entry matched today, selectedIndex is 0, so this
     * shows page 1.
     */
    fun selectTomorrow() {
        viewPager.currentItem = selectedIndex + 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.t_new_activity_class_timetable)
        // The layout is inflated again through data binding, so viewBinding refers to the views
        // now on screen; bindViews reads those views.
        viewBinding = DataBindingUtil.setContentView<TeacherTimetableBaseBinding>(this, R.layout.t_new_activity_class_timetable)
        viewModel = ViewModelProvider(this).get(
            SchoolViewModel::class.java
        )
        sessionManager = SessionManager(this)
        // Order matters. bindViews assigns the lateinit views that readArguments writes, and
        // readArguments fills the ids that loadTimetable sends.
        bindViews()
        readArguments()
        loadTimetable(this)
    }

    //Fetch School timetable------------------------------------------------------------------------------------
    private fun loadTimetable(context: Context) {
        // Measured before the request, so screenWidth is ready when a successful response reaches
        // buildTimetable.
        setScreenWidth()
        if (InternetChecker.isOnline(context)) {
            fetchTimetable()
        } else {
            // Offline, only an alert is shown. No request is made and the unavailable view stays
            // hidden.
            DeviceHelper(context).showAlert(this, getString(R.string.no_internet))
        }
    }

    //Handle responses --------------------------------------------------------------------------------------------------
    private fun handleResponse(resource: Resource<TimetableResponse>) {
        val response = resource.data
        // data is asserted non-null. The flag is compared as the text "true", so any other value,
        // including null, shows the unavailable view.
        if (response!!.success == "true") {
            buildTimetable(response)
        } else {
            showUnavailable()
        }
    }

    /**
     * Relies on bindViews having assigned layout and unavailableLayout; calling this earlier
     * throws UninitializedPropertyAccessException.
     */
    private fun showUnavailable() {
        unavailableLayout.visibility = View.VISIBLE
        layout.visibility = View.GONE
        tabLayout!!.visibility = View.GONE
        findViewById<View>(R.id.view_pager).visibility = View.GONE
    }

    // 1. Set tables -------------------------------------------------------------------------------------
    fun buildTimetable(response: TimetableResponse) {
        // The grid is built in this detached table and added to layout only after every data row
        // has been created.
        val tableLayout = TableLayout(this)
        tableLayout.layoutParams = TableLayout.LayoutParams(screenWidth, TableRow.LayoutParams.WRAP_CONTENT)

        // fetch current day
        val todayName = SimpleDateFormat("EEEE", Locale.ENGLISH).format(Date())

        //assign values
        val timetableList = response.timetables
        // A single space fills the top-left corner cell above the time column.
        val text = " "
        // Divides by the day count with no spare column. An empty timetable list shows the
        // unavailable view instead, before any table is built.
        if (timetableList!!.isEmpty()) {
            showUnavailable()
            return
        }
        Log.d("CHAMPPAA", "" + divideWidth(screenWidth, timetableList.size))
        val headerRow = TableRow(this) // Row 1 for headers
        // One extra column holds the start times. With a 1080-pixel screen and 6 entries, each
        // cell is 1080 / 7 = 154 pixels, and the 2-pixel remainder goes unused.
        columnWidth = divideWidth(screenWidth, timetableList.size + 1)
        headerRow.addView(createCell(0, text, Color.BLACK, Typeface.BOLD, Color.WHITE, columnWidth))

        // loop for blank and days name and assign array
        for (i in timetableList.indices) {
            val timetables = timetableList[i]

            // fetch first array
            val mondayPeriods = timetables.mondayPeriods
            // Monday's list, when present, sets periodCount and timeList even if it is shorter
            // than a list found earlier. periodCount and timeList carry over between entries, so a
            // later entry's Monday list resets them.
            if (mondayPeriods != null) {
                this.mondayPeriods = mondayPeriods
                periodCount = mondayPeriods.size
                timeList.clear()
                for (j in mondayPeriods.indices) {
                    // A null period element throws NullPointerException from the assertion.
                    timeList.add(mondayPeriods[j]!!.startTime.toString())
                }
            }

            // And then compare
            val tuesdayPeriods = timetables.tuesdayPeriods
            if (tuesdayPeriods != null) {
                this.tuesdayPeriods = tuesdayPeriods
                // The other days replace the count and times only when strictly longer. Example:
                // Monday with 6 periods and Tuesday with 8 gives periodCount 8 and Tuesday's eight
                // start times; a Wednesday of 8 then changes nothing.
                if (tuesdayPeriods.size > periodCount) {
                    periodCount = tuesdayPeriods.size
                    timeList.clear()
                    for (j in tuesdayPeriods.indices) {
                        timeList.add(tuesdayPeriods[j]!!.startTime.toString())
                    }
                }
            }
            val wednesdayPeriods = timetables.wednesdayPeriods
            if (wednesdayPeriods != null) {
                this.wednesdayPeriods = wednesdayPeriods
                if (wednesdayPeriods.size > periodCount) {
                    periodCount = wednesdayPeriods.size
                    timeList.clear()
                    for (j in wednesdayPeriods.indices) {
                        timeList.add(wednesdayPeriods[j]!!.startTime.toString())
                    }
                }
            }
            val thursdayPeriods = timetables.thursdayPeriods
            if (thursdayPeriods != null) {
                this.thursdayPeriods = thursdayPeriods
                if (thursdayPeriods.size > periodCount) {
                    periodCount = thursdayPeriods.size
                    timeList.clear()
                    for (j in thursdayPeriods.indices) {
                        timeList.add(thursdayPeriods[j]!!.startTime.toString())
                    }
                }
            }
            val fridayPeriods = timetables.fridayPeriods
            if (fridayPeriods != null) {
                this.fridayPeriods = fridayPeriods
                if (fridayPeriods.size > periodCount) {
                    periodCount = fridayPeriods.size
                    timeList.clear()
                    for (j in fridayPeriods.indices) {
                        timeList.add(fridayPeriods[j]!!.startTime.toString())
                    }
                }
            }
            val saturdayPeriods = timetables.saturdayPeriods
            if (saturdayPeriods != null) {
                this.saturdayPeriods = saturdayPeriods
                if (saturdayPeriods.size > periodCount) {
                    periodCount = saturdayPeriods.size
                    timeList.clear()
                    for (j in saturdayPeriods.indices) {
                        timeList.add(saturdayPeriods[j]!!.startTime.toString())
                    }
                }
            }

            // check and match current day
            if (timetables.dayName == todayName) {
                // "EEEE" with the English locale yields names like "Monday", so dayName must match
                // that spelling and case exactly. If several entries match, the last one wins.
                selectedIndex = i
            }
            // dayName is asserted non-null and needs at least two characters, or substring throws
            // StringIndexOutOfBoundsException. For example, "Monday" becomes the header "Mo".
            val dayName = timetables.dayName!!
            val displayName = dayName.substring(0, 2)
            // Header cells follow the response order of the entries, while data-row cells always
            // follow the Monday-to-Saturday field order below.
            headerRow.addView(createHeaderCell(0, displayName, Color.BLACK, Typeface.NORMAL, Color.WHITE, columnWidth))

            // Create and assign DayTimetable instance with the latest known periods of each day
            dayTimetables.add(
                DayTimetable(
                    dayName,
                    this.mondayPeriods,
                    this.tuesdayPeriods,
                    this.wednesdayPeriods,
                    this.thursdayPeriods,
                    this.fridayPeriods,
                    this.saturdayPeriods
                )
            )
        }

        // add row to table layout -------------------------------------------------------------------------------------------------------------------
        tableLayout.addView(headerRow)

        // Set data rows ------------------------------------------------------------------------------------------------------------------------------
        try {
            // One row per period; i indexes the same slot in every day's list.
            for (i in 0 until periodCount) {
                // Even rows (0, 2, 4...) are light grey and odd rows are white.
                rowColor = if (i % 2 == 1) {
                    Color.parseColor("#FFFFFF")
                } else {
                    Color.parseColor("#EBEBEB")
                }
                val dataRow = TableRow(this)
                dataRow.layoutParams = createRowParams(screenWidth)
                // timeList holds periodCount entries, since both were last set from the same list.
                val time = timeList[i]
                dataRow.addView(createCell(0, time, Color.BLACK, Typeface.NORMAL, rowColor, columnWidth))

                // Monday --------------------------------------------------
                if (mondayPeriods != null) {
                    val subjectName: String = if (mondayPeriods!!.isEmpty()) {
                        ""
                    } else {
                        if (i >= mondayPeriods!!.size) {
                            "N/A "
                        } else {
                            // Names longer than five characters are cut to their first four:
                            // "Science" shows as "Scie", while the five-letter "Maths" stays
                            // whole. A null period or subject name throws NullPointerException.
                            if (mondayPeriods!![i]!!.subjectName!!.length > 5) {
                                mondayPeriods!![i]!!.subjectName!!.substring(0, 4)
                            } else {
                                mondayPeriods!![i]!!.subjectName!!
                            }
                        }
                    }
                    dataRow.addView(createCell(0, subjectName, Color.BLACK, Typeface.NORMAL, rowColor, columnWidth))
                }

                // Tuesday --------------------------------------------------
                if (tuesdayPeriods != null) {
                    // Same cell rules as Monday, applied to Tuesday's list; Wednesday to Saturday
                    // repeat them with their own fields.
                    var subjectName: String = if (tuesdayPeriods!!.isEmpty()) {
                        ""
                    } else {
                        if (i >= tuesdayPeriods!!.size) {
                            "N/A "
                        } else {
                            if (tuesdayPeriods!![i]!!.subjectName!!.length > 5) {
                                tuesdayPeriods!![i]!!.subjectName!!.substring(0, 4)
                            } else {
                                tuesdayPeriods!![i]!!.subjectName!!
                            }
                        }
                    }
                    dataRow.addView(createCell(0, subjectName, Color.BLACK, Typeface.NORMAL, rowColor, columnWidth))
                }

                // Wednesday --------------------------------------------------
                if (wednesdayPeriods != null) {
                    var subjectName: String = if (wednesdayPeriods!!.isEmpty()) {
                        ""
                    } else {
                        if (i >= wednesdayPeriods!!.size) {
                            "N/A "
                        } else {
                            if (wednesdayPeriods!![i]!!.subjectName!!.length > 5) {
                                wednesdayPeriods!![i]!!.subjectName!!.substring(0, 4)
                            } else {
                                wednesdayPeriods!![i]!!.subjectName!!
                            }
                        }
                    }
                    dataRow.addView(createCell(0, subjectName, Color.BLACK, Typeface.NORMAL, rowColor, columnWidth))
                }

                // Thursday --------------------------------------------------
                if (thursdayPeriods != null) {
                    var subjectName: String = if (thursdayPeriods!!.isEmpty()) {
                        ""
                    } else {
                        if (i >= thursdayPeriods!!.size) {
                            "N/A "
                        } else {
                            if (thursdayPeriods!![i]!!.subjectName!!.length > 5) {
                                thursdayPeriods!![i]!!.subjectName!!.substring(0, 4)
                            } else {
                                thursdayPeriods!![i]!!.subjectName!!
                            }
                        }
                    }
                    dataRow.addView(createCell(0, subjectName, Color.BLACK, Typeface.NORMAL, rowColor, columnWidth))
                }

                // Friday --------------------------------------------------
                if (fridayPeriods != null) {
                    var subjectName: String = if (fridayPeriods!!.isEmpty()) {
                        ""
                    } else {
                        if (i >= fridayPeriods!!.size) {
                            "N/A "
                        } else {
                            if (fridayPeriods!![i]!!.subjectName!!.length > 5) {
                                fridayPeriods!![i]!!.subjectName!!.substring(0, 4)
                            } else {
                                fridayPeriods!![i]!!.subjectName!!
                            }
                        }
                    }
                    dataRow.addView(createCell(0, subjectName, Color.BLACK, Typeface.NORMAL, rowColor, columnWidth))
                }

                // Saturday --------------------------------------------------
                if (saturdayPeriods != null) {
                    var subjectName: String = if (saturdayPeriods!!.isEmpty()) {
                        ""
                    } else {
                        if (i >= saturdayPeriods!!.size) {
                            "N/A "
                        } else {
                            if (saturdayPeriods!![i]!!.subjectName!!.length > 5) {
                                saturdayPeriods!![i]!!.subjectName!!.substring(0, 4)
                            } else {
                                saturdayPeriods!![i]!!.subjectName!!
                            }
                        }
                    }
                    dataRow.addView(createCell(0, subjectName, Color.BLACK, Typeface.NORMAL, rowColor, columnWidth))
                }

                //add tablerow to tablelayout
                tableLayout.addView(dataRow)
            }

            // add table layout ------------------------------------------------------------------------
            layout.addView(tableLayout)
            // The adapter receives the accumulated day pages and the pager, which then opens on
            // today's entry.
            val pagerAdapter = TimetablePagerAdapter(this, dayTimetables, viewPager)
            viewPager.adapter = pagerAdapter
            viewPager.currentItem = selectedIndex
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Only ArrayIndexOutOfBoundsException from the row and pager steps is caught; failures
            // in the header loop above are outside this try. The dialog's OK button leaves the
            // screen through onBackPressed.
            AlertDialog.Builder(this).setTitle(R.string.app_name).setMessage("Something went wrong")
                .setPositiveButton(
                    "OK"
                ) { dialog: DialogInterface?, i: Int -> onBackPressed() }
                .setIcon(ResourcesCompat.getDrawable(resources, R.drawable.ic_logo, null))
                .show()
        }
    }

    //tab layout --------------------------------------------------------------------------------------------------
    fun bindViews() {
        // The binding's views are copied into fields here, so everything later reaches them
        // without going through viewBinding.
        viewPager = viewBinding!!.viewPager
        teacherClassName = viewBinding!!.classNameText
        teacherDivisionName = viewBinding!!.divisionNameText
        tabLayout = viewBinding!!.tabLayout

        // Add tabs
        tabLayout!!.addTab(tabLayout!!.newTab().setText(getString(R.string.str_today)))
        tabLayout!!.addTab(tabLayout!!.newTab().setText(getString(R.string.str_tomorrow)))
        tabLayout!!.addTab(tabLayout!!.newTab().setText(getString(R.string.str_weekly)))
        tabLayout!!.tabGravity = TabLayout.GRAVITY_FILL
        // Registered after the three tabs are added. TabLayout selects the first tab added, and
        // the listener would then touch layout, which is only assigned at the end of this method.
        tabLayout!!.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {}
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabSelected(tab: TabLayout.Tab) {
                when (tab.position) {
                    // Position 0 is the today tab, 1 tomorrow and 2 weekly. The first two show the
                    // pager and hide the grid container.
                    0 -> {
                        viewPager.visibility = View.VISIBLE
                        layout.visibility = View.GONE
                        selectToday()
                    }
                    1 -> {
                        selectTomorrow()
                        viewPager.visibility = View.VISIBLE
                        layout.visibility = View.GONE
                    }
                    else -> {
                        // The weekly tab hides the pager and shows the container that holds the
                        // table from buildTimetable.
                        viewPager.visibility = View.GONE
                        layout.visibility = View.VISIBLE
                    }
                }
            }
        })
        findViewById<View>(R.id.header_text).visibility = View.VISIBLE
        // layout and unavailableLayout are lateinit, so anything that reads them before this point
        // throws UninitializedPropertyAccessException.
        layout = viewBinding!!.linearLayout1
        unavailableLayout = viewBinding!!.liTeacherTimetableListUnavailable
    }

    //read arguments ------------------------------------------------------------------------------------------------
    fun readArguments() {
        val intent = intent
        val bundle = intent.extras
        token = sessionManager?.getToken()
        // Parent users take every id from the session's student values, and the student id is sent
        // as teacherId. This branch ignores intent extras and leaves the class and division text
        // views unset.
        if (sessionManager?.getUserType().equals(AppConstants.parentRole)) {
            schoolId = sessionManager?.getStudentSchoolId()
            userId = sessionManager?.getStudentUserId()
            classId = sessionManager?.getStudentClassId()
            className = sessionManager?.getStudentClassName()
            divisionId = sessionManager?.getStudentDivisionId()
            divisionName = sessionManager?.getStudentDivisionName()
            teacherId = sessionManager?.getStudentId()
            role = AppConstants.parentRole
            val baseText = getString(R.string.str_time_table)
            // Example: class 5, division A gives the base title followed by "(5-A )".
            val combinedText = "$baseText($className-$divisionName )"
            val textTitle = findViewById<TextView>(R.id.header_text)
            textTitle.text = combinedText
        } else if (bundle != null) {
            teacherId = sessionManager?.getTeacherId()
            schoolId = sessionManager?.getSchoolId()
            userId = sessionManager?.getUserId()
            role = sessionManager?.getRole()
            classId = bundle.getString("classId")
            divisionId = bundle.getString("divisionId")
            divisionName = bundle.getString("divisionName")
            className = bundle.getString("className")
            val textView = findViewById<TextView>(R.id.header_text)
            val title = resources.getString(R.string.str_time_table) + "( " + className + "-" + divisionName + " )"
            textView.text = title
            // className is asserted non-null here, so a missing className extra throws. A missing
            // divisionName is shown as the text null.
            teacherClassName.text = "Class : ${className!!}"
            teacherDivisionName.text = "Division : $divisionName"
        }
    }

    // Set table dimensions ----------------------------------------------------------------------------------------------------------
    fun setScreenWidth() {
        // Uses the width in pixels reported by the default display's getSize; this value feeds
        // every row and cell width.
        val windowManager = windowManager
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        screenWidth = size.x
    }

    // Function to divide the width into equal parts
    fun divideWidth(totalWidth: Int, intend: Int): Int {
        // Integer division drops the remainder, and a zero divisor throws ArithmeticException.
        // buildTimetable calls this only after ruling out an empty list.
        return totalWidth / intend
    }

    // Function to create a TableRow.LayoutParams with the given width
    fun createRowParams(totalWidth: Int): TableRow.LayoutParams {
        // Height wraps content. The same params type serves both whole rows (screen width) and
        // single cells (column width).
        return TableRow.LayoutParams(totalWidth, TableRow.LayoutParams.WRAP_CONTENT)
    }

    //Function to create a TextView with the desired properties (HEADER)
    fun createHeaderCell(
        id: Int,
        text: String,
        textColor: Int,
        style: Int,
        backgroundColor: Int,
        cellWidth: Int
    ): TextView {
        // Same as createCell except that text is limited to two lines. Padding is 10 pixels on the
        // sides and 40 at top and bottom, and size 14 is in scaled pixels.
        val cell = TextView(this)
        cell.id = id
        cell.text = text
        cell.setTextColor(textColor)
        cell.maxLines = 2
        cell.textSize = 14f
        cell.setPadding(10, 40, 10, 40)
        cell.setTypeface(Typeface.DEFAULT, style)
        cell.setBackgroundColor(backgroundColor)
        val layoutParams = createRowParams(cellWidth)
        cell.layoutParams = layoutParams
        return cell
    }

    // Function to create a TextView with the desired properties (ROW)
    fun createCell(
        id: Int,
        text: String,
        textColor: Int,
        style: Int,
        backgroundColor: Int,
        cellWidth: Int
    ): TextView {
        // Every cell gets id 0, so cells cannot be told apart by id. The width comes from
        // cellWidth, which buildTimetable always passes as columnWidth.
        val cell = TextView(this)
        cell.id = id
        cell.text = text
        cell.setTextColor(textColor)
        cell.textSize = 14f
        cell.setPadding(10, 40, 10, 40)
        cell.setTypeface(Typeface.DEFAULT, style)
        cell.setBackgroundColor(backgroundColor)
        val layoutParams = createRowParams(cellWidth)
        cell.layoutParams = layoutParams
        return cell
    }
}
