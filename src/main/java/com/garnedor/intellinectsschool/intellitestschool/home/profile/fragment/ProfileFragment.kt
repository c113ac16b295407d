/*
 * Shows a profile screen for one of three subjects: the logged-in parent's own child, a student
 * opened by an employee, or an employee's own profile passed in through fragment arguments.
 * initProfile reads the session values from SharedPreferences and picks the route. Student routes
 * read cached rows from Room on the disk executor and, when online, ask SchoolApi for details at
 * the same time. Results collect in studentDetailsList, and loadFromStudentDetails copies the
 * entry at position into fields and text views. When offline or on an error response, the Room
 * rows or values saved in preferences are shown instead. bindViews must run before initProfile,
 * and loginReceiver is active only between onResume and onPause.
 */
package com.garnedor.intellinectsschool.intellitestschool.home.profile.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.network.api.SchoolApi
import app.network.api.ApiClient
import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.InternetChecker
import com.garnedor.intellinectsschool.intellitestschool.SchoolConfig
import com.garnedor.intellinectsschool.intellitestschool.common.AppConstants
import com.garnedor.intellinectsschool.intellitestschool.attendance.StudentDetailsResponse
import com.garnedor.intellinectsschool.intellitestschool.teacher.teacherProfile.TeacherProfile
import com.garnedor.intellinectsschool.intellitestschool.editprofile.EditProfileDialog
import com.garnedor.intellinectsschool.intellitestschool.utils.room.AppDatabaseRoom
import com.garnedor.intellinectsschool.intellitestschool.utils.room.AppExecutors
import com.squareup.picasso.Picasso
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.lang.ref.WeakReference
import java.text.ParseException
import java.text.SimpleDateFormat

/**
 * The profile strings and lists are plain mutable fields because the nested runnables, the
 * Retrofit callbacks and EditProfileDialog all read or write them directly. Each loader stores
 * into these fields before the views are written.
 */
class ProfileFragment : Fragment() {

    /**
     * These lateinit views are assigned in bindViews. Reading one before onCreateView has run
     * throws UninitializedPropertyAccessException.
     */
    lateinit var tv_student_name: TextView
    lateinit var tv_student_mother_name: TextView
    lateinit var tv_student_mother_mobile: TextView
    lateinit var tv_student_father_name: TextView
    lateinit var tv_student_father_mobile: TextView
    lateinit var tv_student_addrress: TextView
    lateinit var img_student_pic: ImageView
    lateinit var tv_student_class: TextView
    lateinit var tv_student_roll_no: TextView
    lateinit var tv_strudent_gr_no: TextView
    lateinit var tv_father_details: TextView
    lateinit var tv_mother_details: TextView
    lateinit var card_title: TextView
    lateinit var tv_student_blood_group: TextView
    private var motherEmailView:TextView?=null
    private var fatherEmailView:TextView?=null
    /**
     * Replaced with a fresh list before each Room read, then filled on the main thread with every
     * cached row for the school code and id.
     */
    var studentsList: ArrayList<StudentDetailsResponse.StudentDetails> = ArrayList()
    /**
     * Holds the details that are actually displayed and handed to the edit dialog. The network
     * callbacks fill it, and so does the offline LoadStudentsTask path; the entry at position is
     * the one shown.
     */
    var studentDetailsList: ArrayList<StudentDetailsResponse.StudentDetails>? = ArrayList()
    private var dobView:TextView?=null
    private lateinit var view: View
    var progressBar: ProgressBar? = null
    var errorView: TextView? = null
    /**
     * Wraps the student-only rows (class, roll, GR number). It is hidden for employees unless the
     * student-profile route turns it back on.
     */
    private var layoutProfileData:LinearLayout?=null
    var mainContent: LinearLayout? = null
    private var editButton: TextView? = null
    var dialog: EditProfileDialog? = null
    /**
     * These session values are read once in initProfile, each falling back to an empty string when
     * its key is absent, and are passed unchanged into the API calls.
     */
    private var token: String? = null
    private var academicYears: String? = null
    private var schoolCode: String? = null
    var className: String? = null
    var divisionName: String? = null
    var studentClass: String? = null
    var studentDivision: String? = null
    var studentName: String?=null
    var motherName: String? = null
    var motherMobile: String? = null
    var fatherName: String? = null
    var fatherMobile: String? = null
    var rollNo:String?= null
    var grNo:String?= null
    var address:String?=null
    var bloodGroup: String? = null
    var fatherEmail:String?=null
    var motherEmail:String?=null
    var profileImage: String? = null
    /**
     * Loaded from the preference key "intellinectId" and used as the student id on the parent
     * route through fetchStudentProfile.
     */
    private var garnedorId: String? = null
    /**
     * Set only on the employee student-profile route, from the "intellinectid" argument. It
     * identifies the student whose details are fetched.
     */
    var intellinectId:String?=null
    /**
     * Stays null for any login type other than employee, so null means the parent route throughout
     * the class. Employees always get a non-null value: the "from" argument, or "" when there are
     * no arguments.
     */
    private var from:String?=null

    /**
     * Index of the entry displayed from studentDetailsList or teacherProfiles. It starts at 0, so
     * the first entry is shown, and an entry must exist at this index before either list is read
     * with [].
     */
    var position = 0
    var teacherProfiles: List<TeacherProfile>?=null
    private var personalEmail:String?=null

    /**
     * Set in onCreateView and read with !! by the background runnables. Any Room load started
     * earlier would throw here.
     */
    var appDatabase: AppDatabaseRoom? = null

    /**
     * Views are bound before initProfile because initProfile immediately changes visibility and
     * may render data synchronously. The database is obtained first so that loads started inside
     * initProfile can use it.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        view = inflater.inflate(R.layout.fragment_student_profile_data, container, false)
        appDatabase =
            AppDatabaseRoom.getInstance(activity!!.applicationContext)
        bindViews(view)
        initProfile()
        return view
    }

    /**
     * Registered here and removed in onPause, so a "Dashboard" broadcast is handled only while
     * this fragment is resumed.
     */
    override fun onResume() {
        super.onResume()
        val filter = IntentFilter("Dashboard")
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(loginReceiver, filter)
    }

    /**
     * Unregisters the same receiver instance that onResume registered, keeping the two calls
     * balanced.
     */
    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(loginReceiver)
    }

    /**
     * Looks up every view from the inflated layout. It must be called with the root returned by
     * inflate in onCreateView.
     */
    fun bindViews(view: View) {
        mainContent = view.findViewById(R.id.main_content_profile)
        errorView = view.findViewById(R.id.tvError)
        progressBar = view.findViewById(R.id.progressBar)
        layoutProfileData = view.findViewById(R.id.layout_profile_data)
        card_title = view.findViewById(R.id.card_title)
        tv_mother_details = view.findViewById(R.id.tv_mother_details)
        tv_father_details = view.findViewById(R.id.tv_father_details)
        tv_student_name = view.findViewById(R.id.tv_student_name)
        tv_student_class = view.findViewById(R.id.tv_student_class)
        tv_student_roll_no = view.findViewById(R.id.tv_student_roll_no)
        tv_student_mother_name = view.findViewById(R.id.tv_student_mother_name)
        tv_student_mother_mobile = view.findViewById(R.id.tv_student_mother_mobile)
        motherEmailView= view.findViewById(R.id.tv_student_mother_email)
        tv_student_father_name = view.findViewById(R.id.tv_student_father_name)
        tv_student_father_mobile = view.findViewById(R.id.tv_student_father_mobile)
        fatherEmailView = view.findViewById(R.id.tv_student_father_email)
        tv_student_addrress = view.findViewById(R.id.tv_student_addrress)
        tv_student_blood_group = view.findViewById(R.id.tv_student_blood_group)
        tv_strudent_gr_no= view.findViewById(R.id.tv_strudent_gr_no)
        img_student_pic= view.findViewById(R.id.img_student_pic)
        editButton = view.findViewById(R.id.btn_text_edit)
        dobView=view.findViewById(R.id.tvdob)
    }

    /**
     * Chooses the route from login type and arguments. An employee with from "Teacher Profile"
     * sees bindTeacherProfile(teacherProfiles). An employee with from "Student Profile" triggers
     * fetchStudentDetails for the "intellinectid" argument. An employee with no arguments gets
     * from "", which starts no load, and the edit button then does nothing. Any other login type
     * leaves from null and calls fetchStudentProfile with the stored id. The edit listener is
     * attached on every route.
     */
    fun initProfile() {
        val sharedPreferences = requireContext().getSharedPreferences(
            SchoolConfig.appName,
            Context.MODE_PRIVATE
        )

        // An absent key gives "", which is not the employee role, so the parent route is taken.
        val loginType = sharedPreferences.getString("loginType", "")

        token = sharedPreferences.getString(AppConstants.tokenKey, "")
        academicYears = sharedPreferences.getString(AppConstants.academicYearsKey, "")
        schoolCode =sharedPreferences.getString(AppConstants.schoolCodeKey, "")
        garnedorId = sharedPreferences.getString("intellinectId", "")
        Log.e("TAGG", "frommm : $garnedorId")
        // Called on a String?, so a missing login type simply fails the comparison and does not
        // throw.
        if (loginType.equals(AppConstants.employeeRole)) {
            mainContent!!.visibility = View.VISIBLE

            // Employee screens start without the student rows and parent headings. Only the
            // student-profile branch below shows them again.
            layoutProfileData!!.visibility=View.GONE
            tv_father_details.visibility=View.GONE
            tv_mother_details.visibility=View.GONE


            // The cast to List<TeacherProfile>? is unchecked. A missing "empdetails" entry yields
            // null, which bindTeacherProfile rejects with !!.
            if (arguments != null) {
                from = requireArguments().getString("from", "")
                teacherProfiles =
                    requireArguments().getSerializable("empdetails") as List<TeacherProfile>?
            } else {
                from = ""
            }
            // The same route can arrive under three spellings, the English label and two
            // Devanagari ones, and each of them is tested here and again further down.
            if (from == "Student Profile" || from == "छात्र प्रोफाइल" || from == "विद्यार्थी प्रोफाइल") {
                layoutProfileData!!.visibility = View.VISIBLE
                tv_father_details.visibility=View.VISIBLE
                tv_mother_details.visibility=View.VISIBLE
                // requireArguments cannot throw in this branch, because a non-empty from can only
                // come from the arguments.
                intellinectId=requireArguments().getString(
                    "intellinectid"
                )
                studentName =requireArguments().getString(
                    "student_name"
                )

                studentClass =requireArguments().getString(
                    "class"
                )

                studentDivision = requireArguments().getString("division")

            }


        }else{
            // Parents always see both the main content and the student rows.
            mainContent!!.visibility = View.VISIBLE
            layoutProfileData!!.visibility = View.VISIBLE
        }
        // A non-null from means an employee login. Only the two known labels start any load, so
        // any other value leaves the screen unfilled.
        if (from != null) {
            if (from == "Student Profile"|| from == "छात्र प्रोफाइल"||from=="विद्यार्थी प्रोफाइल") {
                card_title.text=resources.getString(R.string.str_parents)
                // toString turns a missing intellinectId into the text "null", which is then sent
                // as the id. academicYears!! holds because the preference read has a non-null
                // default.
                fetchStudentDetails(token!!, schoolCode.toString(),
                    intellinectId.toString(),academicYears!!)

            } else if (from == "Teacher Profile"|| from == "शिक्षक प्रोफ़ाइल") {
                // The personal information title fits the teacher mapping below, where the parent
                // rows hold the employee's own details.
                card_title.text=resources.getString(R.string.str_personal_information)
                bindTeacherProfile(teacherProfiles)
            }
        }else{
            // Parent route: the id stored at login picks the child, and the Room cache is used as
            // the fallback.
            fetchStudentProfile(
                token!!, schoolCode.toString(), garnedorId.toString(),academicYears!!)
        }

        // Opens EditProfileDialog in a mode derived from from, passing the current lists. It
        // therefore sees whatever has loaded by the time of the click, which may still be empty.
        editButton!!.setOnClickListener { v: View? ->

            Log.e("TAGG", "frommm : $from")
            if (from != null) {
                if (from == "Student Profile"
                    || from == "छात्र प्रोफाइल"
                    || from=="विद्यार्थी प्रोफाइल") {
                    dialog = EditProfileDialog(this, "Student Profile",studentDetailsList,teacherProfiles,intellinectId)
                } else if (from=="Teacher Profile"
                    || from=="शिक्षक प्रोफ़ाइल") {
                    dialog = EditProfileDialog(this, "Teacher Profile",studentDetailsList,teacherProfiles,intellinectId)
                } else {
                    // An employee screen with an unknown from has nothing editable, so no dialog
                    // is created.
                    return@setOnClickListener
                }
            } else {
                // The parent route uses the empty mode string.
                dialog = EditProfileDialog(this, "",studentDetailsList,teacherProfiles,intellinectId)
            }
            dialog!!.show()
        }
    }

    /**
     * Reuses the student and parent fields for one employee. Name goes to the student name,
     * experience to the mother name, mobile to the mother mobile, formatted birth date to the
     * father name, and month details to the father mobile. For example, a birth date "1985-03-07"
     * shows as "07 Mar 1985" in the father-name view. Class, division, roll and GR are forced to
     * "", so those rows always show N/A here.
     */
    private fun bindTeacherProfile(teacherProfiles:List<TeacherProfile>?){
        // Throws NullPointerException when no profiles were passed. After this line the parameter
        // is smart-cast to non-null for the indexing below.
        teacherProfiles!!
        studentName = teacherProfiles[position].getName()
        motherName=teacherProfiles[position].getExperience()
        motherMobile = teacherProfiles[position].getMobile()
        fatherName =formatDate(teacherProfiles[position].getDateOfBirth())
        fatherMobile =teacherProfiles[position].getMonthDetails().toString()
        address =teacherProfiles[position].getAddress()
        className = ""
        divisionName = ""
        rollNo = ""
        grNo = ""
        profileImage =teacherProfiles[position].getProfileImage()
        personalEmail=teacherProfiles[position].getPersonalEmail()

        // Only "" and one space count as missing here. A null name passes straight to setText, and
        // the view shows nothing.
        if (studentName.equals("")
            || studentName.equals(" ")) {
            tv_student_name.text = "N/A"
        } else {
            tv_student_name.text = studentName
        }
        // Both values were just set to "", so this method always takes the N/A branch for the
        // class row.
        if (className.equals("")
            || className.equals(" ")
            || className.equals(null)
            || className.equals("null")
            || divisionName.equals("")
            || divisionName.equals(" ")
            || divisionName.equals(null)
            || divisionName.equals("null")) {
            tv_student_class.text =    resources.getString(R.string.str_class) +   " N/A"
        } else {
            tv_student_class.text =  resources.getString(R.string.str_class) + " : " +className +" - " + divisionName
        }
        if (rollNo.equals("")
            || rollNo.equals(" ")
            || rollNo.equals(null)
            || rollNo.equals("null")) {
            tv_student_roll_no.text = resources.getString(R.string.str_roll_no) +   " N/A"
        } else {
            tv_student_roll_no.text = resources.getString(R.string.str_roll_no) +   "=" +rollNo
        }
        if (grNo.equals("")
            || grNo.equals(" ")
            || grNo.equals(null)
            || grNo.equals("null")) {
            tv_strudent_gr_no.text =  resources.getString(R.string.str_gr_no)+   " N/A"
        } else {
            tv_strudent_gr_no.text =  resources.getString(R.string.str_gr_no)+   grNo
        }
        // Treats exactly "", one space, five spaces, null and the text "null" as missing. Other
        // blank strings are displayed as they are.
        if (address == "" || address == " " || address == "     " || address == null || address == "null") {
            tv_student_addrress.text = "N/A"
        } else {
            tv_student_addrress.text = address
        }
        if (fatherName == "" || fatherName == " " || fatherName == null || fatherName == "null") {
            tv_student_father_name.text = resources.getString(R.string.str_father_name)+ " N/A"

        } else {
            tv_student_father_name.text = fatherName
        }

        if (motherName == "" || motherName == " " || motherName == null || motherName == "null") {
            tv_student_mother_name.text = resources.getString(R.string.str_mother_name)+" N/A"
        } else {
            tv_student_mother_name.text = motherName
        }
        if (motherMobile == "" || motherMobile == " " || motherMobile == null || motherMobile == "null") {
            tv_student_mother_mobile.text = resources.getString(R.string.str_email_id)+" N/A"

        } else {
            tv_student_mother_mobile.text = motherMobile
        }
        if (fatherMobile == "" || fatherMobile == " " || fatherMobile == null || fatherMobile == "null") {
            tv_student_father_mobile.text = resources.getString(R.string.str_father_no)+" N/A"
        } else {
            tv_student_father_mobile.text = fatherMobile
        }
        if (address == "" || address == " " || address == "     " || address == null || address == "null") {
            tv_student_addrress.text = "N/A"
        } else {
            tv_student_addrress.text = address
        }

        // The personal email is shown in the mother-email view. The father-email view is left as
        // the layout or an earlier load set it.
        if (personalEmail == "" || personalEmail == " " || personalEmail == null || personalEmail == "null") {
            motherEmailView!!.text =  resources.getString(R.string.str_email_id)+ " N/A"

        } else {
            motherEmailView!!.text =  personalEmail
        }

        // A null profileImage makes Picasso keep showing the placeholder drawable.
        Picasso.get().load(profileImage)
            .placeholder(R.drawable.default_profile_pic).into(img_student_pic)
    }

    /**
     * Used by the employee student-profile route. It resets studentsList and runs LoadStudentsTask
     * on the disk executor. isOnline decides whether the cached rows are also displayed.
     */
    private fun loadStudentsAsync(isOnline: Boolean, status: Int, schoolCode: String, garnedorId: String) {
        studentsList = ArrayList()
        AppExecutors.getInstance().diskIO().execute(
            LoadStudentsTask(this,schoolCode,garnedorId, isOnline)
        )
    }

    /**
     * Used by the parent route. It resets studentsList and runs LoadStudentsRunnable, whose
     * offline display comes from preferences rather than from the Room rows.
     */
    private fun loadStudents(isOnline: Boolean, status: Int, schoolCode: String, garnedorId: String) {

        studentsList = ArrayList()
        AppExecutors.getInstance().diskIO().execute(
            LoadStudentsRunnable(this, schoolCode,garnedorId,isOnline)
        )
    }
    /**
     * Reads cached rows on the disk thread and hands them to the main thread. The fragment is held
     * only through a WeakReference, so a queued task does not keep a closed screen in memory.
     */
    internal class LoadStudentsRunnable(fragment: ProfileFragment, private val schoolCode: String, private val garnedorId: String, private val isOnline: Boolean) : Runnable {
        private val fragmentReference // Weak reference to the fragment
                : WeakReference<ProfileFragment?> = WeakReference(fragment)

        override fun run() {
            val fragment: ProfileFragment? = fragmentReference.get()
            // Stops when the fragment has been collected or detached, so a late disk read does not
            // go on to touch its views.
            if (fragment == null || fragment.isDetached) {
                return  // Avoid crash if the fragment is gone
            }
            // Runs on the disk executor, so no view is touched here. The !! calls throw if the
            // database or DAO is missing.
            val studentEntities = fragment.appDatabase!!.getClassDao()!!.getClasses(schoolCode, garnedorId)
            val loadedList = ArrayList<StudentDetailsResponse.StudentDetails>()
            // Each entity is copied field by field into the constructor by position, so this
            // argument order has to match StudentDetails' parameter order.
            for (student in studentEntities) {
                loadedList.add(
                    StudentDetailsResponse.StudentDetails(
                        student.profileImage, student.gender,
                        student.studentPhoto,
                        student.address,
                        student.motherMobileNo,
                        student.motherName, student.fatherMobileNo,
                        student.fatherName, student.grNumber,
                        student.rollNo, student.studentName,
                        student.divisionName,
                        student.className,
                        student.bloodGroup, student.fatherEmailId,
                        student.motherEmailId, student.birthDate,
                        student.schoolCode,
                        student.garnedorId
                    )
                )
            }
            // Posting to the main thread makes the list update and any view writes happen on the
            // UI thread. The lists have no synchronization of their own.
            AppExecutors.getInstance().mainThread().execute {
                fragment.studentsList.addAll(loadedList)
                // Offline: show the profile saved at login
                if (!isOnline) {
                    // Offline on the parent route, the values saved at login are shown; the Room
                    // rows only land in studentsList.
                    fragment.loadFromPreferences()
                }
            }
        }
    }

    // Static nested class for loading students
    internal class LoadStudentsTask(fragment: ProfileFragment, private val schoolCode: String, private val garnedorId: String, private val isOnline: Boolean) : Runnable {
        /**
         * A weak reference lets the fragment be collected while this task waits on the disk
         * executor.
         */
        private val fragmentReference: WeakReference<ProfileFragment> = WeakReference(fragment)

        /**
         * Same Room read and mapping as LoadStudentsRunnable. Offline, though, the rows themselves
         * feed studentDetailsList and the display, instead of preferences.
         */
        override fun run() {
            val fragment = fragmentReference.get() ?: return  // If the fragment is gone, do nothing
            val studentEntities = fragment.appDatabase!!.getClassDao()!!.getClasses(schoolCode, garnedorId)
            val loadedList = ArrayList<StudentDetailsResponse.StudentDetails>()
            for (student in studentEntities) {
                loadedList.add(
                    StudentDetailsResponse.StudentDetails(
                        student.profileImage, student.gender,
                        student.studentPhoto,
                        student.address,
                        student.motherMobileNo,
                        student.motherName, student.fatherMobileNo,
                        student.fatherName, student.grNumber,
                        student.rollNo, student.studentName,
                        student.divisionName,
                        student.className,
                        student.bloodGroup, student.fatherEmailId,
                        student.motherEmailId, student.birthDate,
                        student.schoolCode,
                        student.garnedorId
                    )
                )
            }
            // View writes and the list updates happen on the main thread.
            AppExecutors.getInstance().mainThread().execute {
                fragment.studentsList.addAll(loadedList)
                // Offline: show the stored students, or a message if there are none
                if (!isOnline) {
                    // With no cached rows the error text is set. Otherwise the rows are appended
                    // to studentDetailsList and the entry at position is rendered. Online, the
                    // network callback fills studentDetailsList instead.
                    if (loadedList.isEmpty()) {
                        fragment.errorView!!.text = "No data found"
                    } else {
                        fragment.studentDetailsList!!.addAll(loadedList)
                        fragment.loadFromStudentDetails()
                    }
                }
            }
        }
    }

    /**
     * Online, this starts the Room read (which only fills studentsList), empties
     * studentDetailsList, and then queues the API call. StudentCallback appends to the list that
     * was emptied here. Offline, it hides the progress bar and lets the Room task display the
     * cached rows.
     */
    fun fetchStudentDetails(token: String, schoolCode: String, GarnedorId: String, is_academicYear: String) {
        if (InternetChecker.isOnline(context)) {
            loadStudentsAsync(
                true, 0, schoolCode, GarnedorId
            )
            // The list is cleared before enqueue because StudentCallback only appends. Without
            // this, a second load would add duplicates and shift what position points to.
            studentDetailsList!!.clear()
            val apiService: SchoolApi? =
                ApiClient.getApiService()
            // A null service makes call null, and call!! below then throws.
            val call: Call<StudentDetailsResponse>? = apiService?.getStudentProfileDetails(
                token,
                schoolCode,
                GarnedorId,
                is_academicYear
            )
            // The response arrives asynchronously on Retrofit's callback executor, which on
            // Android is the main thread, so the callback can write views.
            call!!.enqueue(
                StudentCallback(
                    this,
                    token,
                    schoolCode,
                    GarnedorId,
                    is_academicYear
                )
            )
        } else {
            progressBar!!.visibility = View.GONE
            loadStudentsAsync(
                false, 1, schoolCode, GarnedorId
            )
        }
    }

     /**
      * Holds the fragment strongly and checks isAdded before touching views. A successful body is
      * appended and rendered when anything arrived. Any non-2xx response or null body falls back
      * to the offline Room display.
      */
     internal class StudentCallback(
        private val fragment: ProfileFragment,
        private val token: String,
        private val schoolCode: String,
        private val intellinectId: String,
        private val academicYears: String
    ) : Callback<StudentDetailsResponse> {


        override fun onResponse(
            call: Call<StudentDetailsResponse>,
            response: Response<StudentDetailsResponse>
        ) {
            // The response may arrive after the user has left, and writing to views then would be
            // pointless or fail.
            if (!fragment.isAdded) return
            if (response.isSuccessful && response.body() != null) {
                val studentDetailsResponse = response.body()
                val details = studentDetailsResponse!!.studentDetails
                if (details != null) {
                    // Appends only, relying on fetchStudentDetails having cleared the list just
                    // before the call.
                    fragment.studentDetailsList!!.addAll(details)
                }
                fragment.progressBar!!.visibility = View.GONE
                if (fragment.studentDetailsList!!.isNotEmpty()) {
                    fragment.loadFromStudentDetails()
                }

            } else {
                fragment.progressBar!!.visibility = View.GONE
                // An error response is treated like being offline, so the cached rows for this
                // student are shown.
                fragment.loadStudentsAsync(false, 1, schoolCode, intellinectId)
            }
        }

        override fun onFailure(call: Call<StudentDetailsResponse>, t: Throwable) {
            // This path only shows the failure text and starts no Room fallback, unlike the
            // error-response path above.
            if (fragment.isDetached) return
            fragment.progressBar!!.visibility = View.GONE
            fragment.errorView!!.text = "Failed to Load"
            Log.e("studentProfile", ": " + t.message)
        }


    }

    /**
     * Parent route: the same online and offline split as fetchStudentDetails. The list is not
     * cleared here because ParentStudentProfileCallback replaces it when the response arrives.
     */
    fun fetchStudentProfile(
        token: String,
        schoolCode: String,
        GarnedorId: String,
        is_academicYear: String
    ) {
        if (InternetChecker.isOnline(context)) {
            loadStudents(true, 0, schoolCode, GarnedorId)
            val apiService: SchoolApi? =
                ApiClient.getApiService()
            val call: Call<StudentDetailsResponse>? =
                apiService?.getStudentProfileDetails(token, schoolCode, GarnedorId, is_academicYear)
            call!!.enqueue(
                ParentStudentProfileCallback(this, schoolCode, GarnedorId)
            )
        } else {
            loadStudents(false, 1, schoolCode, GarnedorId)
        }
    }

    /**
     * Weakly references the fragment and returns early if it was collected or is no longer added.
     * A successful body replaces studentDetailsList. Error responses and failures both fall back
     * to the offline load, which shows the preference values.
     */
    private class ParentStudentProfileCallback internal constructor(
        parentProfile: ProfileFragment,
        private val schoolCode: String, private val garnedorId: String
    ) :
        Callback<StudentDetailsResponse> {

        private val parentProfile: WeakReference<ProfileFragment?> = WeakReference(parentProfile)

        override fun onResponse(
            call: Call<StudentDetailsResponse>,
            response: Response<StudentDetailsResponse>
        ) {
            val fragment = parentProfile.get() ?: return
            if (!fragment.isAdded) return
            if (response.isSuccessful && response.body() != null) {
                val details = response.body()!!.studentDetails
                // Clearing at response time makes a repeated call replace the previous details
                // instead of appending to them.
                fragment.studentDetailsList!!.clear()
                if (details != null) {
                    fragment.studentDetailsList!!.addAll(details)
                }
                fragment.progressBar!!.visibility = View.GONE
                if (fragment.studentDetailsList!!.isEmpty()) {
                    fragment.errorView!!.text = "No Data"
                } else {
                    fragment.loadFromStudentDetails()
                }
            } else {
                fragment.progressBar!!.visibility = View.GONE
                // With isOnline false, LoadStudentsRunnable ends by calling loadFromPreferences,
                // so the values saved at login are shown.
                fragment.loadStudents(false, 1, schoolCode, garnedorId)
            }
        }


        override fun onFailure(call: Call<StudentDetailsResponse>, t: Throwable) {
            val fragment = parentProfile.get() ?: return
            if (!fragment.isAdded) return
            // The "No Data" text is set first, and the offline load then fills the rows from
            // preferences.
            fragment.errorView!!.text = "No Data"
            fragment.loadStudents(false, 1, schoolCode, garnedorId)
        }
    }

    /**
     * Reformats a yyyy-MM-dd date using the default locale. For example, "2010-05-23" becomes "23
     * May 2010". Null or unparseable input returns "", so callers hide the row. The text "null"
     * throws ParseException and also gives "". SimpleDateFormat is lenient and ignores trailing
     * text, so "2010-05-23T10:00" still parses as that date.
     */
    fun formatDate(inputDate: String?): String {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd")
        var outputDate = ""
        try {
            // The elvis return leaves the function before parsing when inputDate is null,
            // returning the empty result.
            val date = inputFormat.parse(inputDate ?: return outputDate)
            val outputFormat = SimpleDateFormat("dd MMM yyyy")
            outputDate = outputFormat!!.format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return outputDate
    }

    /**
     * Copies the entry at position into the fields and writes every student view. The caller must
     * ensure the list is non-null and has that index; both callbacks and LoadStudentsTask render
     * only when it is non-empty.
     */
    fun loadFromStudentDetails() {
        studentName = studentDetailsList!![position].getStudentName()
        motherName = studentDetailsList!![position].getMotherName()
        motherMobile = studentDetailsList!![position].getMotherMobileNo()
        fatherName = studentDetailsList!![position].getFatherName()
        fatherMobile = studentDetailsList!![position].getFatherMobileNo()
        address = studentDetailsList!![position].getAddress()
        className = studentDetailsList!![position].getClassName().toString()
        divisionName = studentDetailsList!![position].getDivisionName().toString()
        rollNo = studentDetailsList!![position].getRollNo().toString()
        grNo = studentDetailsList!![position].getGrNumber().toString()
        bloodGroup = studentDetailsList!![position].getBloodGroup().toString()
        // toString turns a null email or blood group into the text "null", which the == "null"
        // checks below treat as missing.
        fatherEmail =studentDetailsList!![position].getFatherEmailId().toString()
        motherEmail= studentDetailsList!![position].getMotherEmailId().toString()
        profileImage =studentDetailsList!![position].getStudentPhoto().toString()

        // The birth-date row is made visible only when the date parsed. Otherwise it keeps its
        // earlier visibility.
        val formattedDate = formatDate(
            studentDetailsList!![position].getBirthDate().toString()
        )
        if (formattedDate.isNotEmpty()) {
            dobView!!.visibility = View.VISIBLE
            dobView!!.text = resources.getString(R.string.str_dob)+" : $formattedDate"
        }

        if (studentName.equals("")
            || studentName.equals(" ")) {
            tv_student_name.text = "N/A"
        } else {
            tv_student_name.text = studentName
        }
        // The class row joins the label, class and division. For example, class "5" with division
        // "A" gives the label followed by "5 - A".
        if (className.equals("")
            || className.equals(" ")
            || divisionName.equals("")
            || divisionName.equals(" ")) {
            tv_student_class.text =  "N/A"
        } else {
            tv_student_class.text =  resources.getString(R.string.str_class) + className +" - " + divisionName
        }
        if (rollNo.equals("")
            || rollNo.equals(" ")) {
            tv_student_roll_no.text = resources.getString(R.string.str_roll_no) +  "  N/A"
        } else {
            tv_student_roll_no.text = resources.getString(R.string.str_roll_no) + rollNo
        }
        if (grNo.equals("")
            || grNo.equals(" ")) {
            tv_strudent_gr_no.text =  "N/A"
        } else {
            tv_strudent_gr_no.text =  resources.getString(R.string.str_gr_no)+ grNo
        }
        // Same missing-value rule as the teacher view: "", one space, five spaces, null or "null".
        if (address == "" || address == " " || address == "     " || address == null || address == "null") {
            tv_student_addrress.text = "N/A"
        } else {
            tv_student_addrress.text = address
        }


        if (fatherName == "" || fatherName == " " || fatherName == null || fatherName == "null") {
            tv_student_father_name.text = resources.getString(R.string.str_father_name)+ "  N/A"
        } else {
            tv_student_father_name.text = fatherName
        }

        if (motherName == "" || motherName == " " || motherName == null || motherName == "null") {
            tv_student_mother_name.text = resources.getString(R.string.str_mother_name)+ " N/A"
        } else {
            tv_student_mother_name.text = motherName
        }
        if (motherMobile == "" || motherMobile == " " || motherMobile == null || motherMobile == "null") {
            tv_student_mother_mobile.text = resources.getString(R.string.str_mother_no)+ " N/A"
        } else {
            tv_student_mother_mobile.text = motherMobile
        }
        if (fatherMobile == "" || fatherMobile == " " || fatherMobile == null || fatherMobile == "null") {
            tv_student_father_mobile.text = resources.getString(R.string.str_father_no)+ " N/A"
        } else {
            tv_student_father_mobile.text = fatherMobile
        }
        if (bloodGroup == "" || bloodGroup == " " || bloodGroup == null || bloodGroup == "null") {
            tv_student_blood_group.text =  resources.getString(R.string.str_blood_group)+ " N/A "
        } else {
            tv_student_blood_group.text = resources.getString(R.string.str_blood_group)+ bloodGroup
        }

        if (fatherEmail == "" || fatherEmail == " " || fatherEmail == null || fatherEmail == "null") {
            fatherEmailView!!.text = resources.getString(R.string.str_father_email)+  " N/A"

        } else {
            fatherEmailView!!.text = fatherEmail
        }
        if (motherEmail == "" || motherEmail == " " || motherEmail == null || motherEmail == "null") {
            motherEmailView!!.text =  resources.getString(R.string.str_mother_email)+" N/A"
        } else {
            motherEmailView!!.text = motherEmail
        }

        Picasso.get().load(profileImage)
            .placeholder(R.drawable.default_profile_pic).into(img_student_pic)
    }

    /**
     * Offline fallback for the parent route. It reads the values stored in the app's preference
     * file at login, keeps the parent contact fields in the same fields the network path uses, and
     * reads name, class, roll and GR straight from preferences.
     */
    fun loadFromPreferences() {
        val pref = requireContext().getSharedPreferences(
            SchoolConfig.appName,
            Context.MODE_PRIVATE
        )
        // A null default marks an absent key, which the null checks below render as N/A.
        bloodGroup = pref.getString("blood_group", null)
        motherName = pref.getString("mother_name", null)
        motherMobile = pref.getString("mother_mobile", null)
        fatherName = pref.getString("father_name", null)
        fatherMobile = pref.getString("father_mobile", null)
        address = pref.getString("address", null)
        fatherEmail = pref.getString("fatherEmailId", null)
        motherEmail = pref.getString("motherEmailId", null)
        // An absent "birthtdate" key gives "", so formatDate returns "" and the row is not shown.
        val formattedDate =
            formatDate(pref.getString("birthtdate", ""))
        if (formattedDate.isNotEmpty()) {
            dobView!!.visibility = View.VISIBLE
            dobView!!.text = resources.getString(R.string.str_dob)+  formattedDate
        }
        val preferences = requireContext().getSharedPreferences(
            SchoolConfig.appName,
            Context.MODE_PRIVATE
        )
        val preferences2 = requireContext().getSharedPreferences(
            SchoolConfig.appName,
            Context.MODE_PRIVATE
        )
        // A name stored as "" or one space is shown as N/A.
        if (preferences.getString("sName", "") == " " || preferences.getString(
                "sName",
                ""
            ) == ""
        ) {
            tv_student_name.text = "N/A"
        } else {
            tv_student_name.text = preferences.getString("sName", "")
        }
        // The first read defaults to a space and the second to "", so an absent key matches either
        // way. Division is read only when class is present.
        if (preferences.getString("schoolClass", " ") == " " || preferences.getString(
                "schoolClass",
                ""
            ) == ""
        ) {
            tv_student_class.text = "N/A"
        } else {
            tv_student_class.text =   resources.getString(R.string.str_class) +  preferences.getString(
                "schoolClass",
                ""
            ) +" - " + preferences.getString("schoolDiv", "")
        }
        if (preferences2.getString("roll_no", "") == " " || preferences2.getString(
                "roll_no",
                ""
            ) == ""
        ) {
            tv_student_roll_no.text = resources.getString(R.string.str_roll_no)+ " N/A"
        } else {
            tv_student_roll_no.text = resources.getString(R.string.str_roll_no) + preferences2.getString(
                "roll_no",
                ""
            )!!
        }
        if (preferences2.getString("gr_no", "") == " " || preferences2.getString(
                "gr_no",
                ""
            ) == ""
        ) {
            tv_strudent_gr_no.text =  resources.getString(R.string.str_gr_no)+ " N/A"
        } else {
            tv_strudent_gr_no.text =   resources.getString(R.string.str_gr_no)+ preferences2.getString(
                "gr_no",
                ""
            )!!
        }
        if (address == "" || address == " " || address == null || address == "null") {
            tv_student_addrress.text = "N/A"
        } else {
            tv_student_addrress.text = address
        }


        if (fatherName == "" || fatherName == " " || fatherName == null || fatherName == "null") {
            tv_student_father_name.text =   resources.getString(R.string.str_father_name)+ " N/A"
        } else {
            tv_student_father_name.text = fatherName
        }

        if (motherName == "" || motherName == " " || motherName == null || motherName == "null") {
            tv_student_mother_name.text =   resources.getString(R.string.str_mother_name)+ " N/A"
        } else {
            tv_student_mother_name.text = motherName
        }
        if (motherMobile == "" || motherMobile == " " || motherMobile == null || motherMobile == "null"
        ) {
            tv_student_mother_mobile.text =   resources.getString(R.string.str_mother_no)+ " N/A"
        } else {
            tv_student_mother_mobile.text = motherMobile
        }
        if (fatherMobile == "" || fatherMobile == " " || fatherMobile == null || fatherMobile == "null"
        ) {
            tv_student_father_mobile.text =  resources.getString(R.string.str_father_no)+ " :N/A"
        } else {
            tv_student_father_mobile.text = fatherMobile
        }
        if (bloodGroup == "" || bloodGroup == " " || bloodGroup == null || bloodGroup == "null"
        ) {
            tv_student_blood_group.text =  resources.getString(R.string.str_blood_group)+  "  N/A "
        } else {
            tv_student_blood_group.text =  resources.getString(R.string.str_blood_group)+  bloodGroup
        }
        if (address == "" || address == " " || address == "     " || address == null || address == "null"
        ) {
            tv_student_addrress.text = "N/A "
        } else {
            tv_student_addrress.text = address
        }
        if (fatherEmail == "" || fatherEmail == " " || fatherEmail == null || fatherEmail == "null"
        ) {
            fatherEmailView!!.text = resources.getString(R.string.str_father_email)+  " N/A"

        } else {
            fatherEmailView!!.text = fatherEmail
        }
        if (motherEmail == "" || motherEmail == " " || motherEmail == null || motherEmail == "null"
        ) {
            motherEmailView!!.text =  resources.getString(R.string.str_mother_email)+  " N/A"
        } else {
            motherEmailView!!.text = motherEmail
        }
        // Blank values become null because Picasso rejects an empty path but accepts null, in
        // which case it shows the placeholder.
        Picasso.get().load(preferences.getString("studentProfile", "").takeUnless { it.isNullOrBlank() })
            .placeholder(R.drawable.default_profile_pic).into(img_student_pic)
    }

    /**
     * Applies edited values to the screen and to the in-memory entry, acting only when key_value
     * is "true". The branch follows from: null updates a student entry if one exists, a teacher
     * label updates the personal email, and any other value updates the student entry by direct
     * index. For a teacher, the father_email parameter carries the personal email.
     */
    fun onDetailsUpdated(
        key_value: String,
        loginType: String,
        father_email: String,
        mother_email: String,
        str_student_blood_group: String
    ) {
        if (key_value == "true") {
            if (from == null) {

                // getOrNull lets the parent route update the view even when no details have loaded
                // yet. An empty value changes only the text and not the stored entry.
                if (str_student_blood_group != "" && str_student_blood_group != " " && str_student_blood_group != "null") {
                    studentDetailsList!!.getOrNull(position)?.setBloodGroup(str_student_blood_group)
                    tv_student_blood_group.text = resources.getString(R.string.str_blood_group) + str_student_blood_group
                } else {
                    tv_student_blood_group.text = resources.getString(R.string.str_blood_group) + "N/A "
                }

                if (father_email != "" && father_email != " " && father_email != "null") {
                    studentDetailsList!!.getOrNull(position)?.setFatherEmailId(father_email)
                    fatherEmailView!!.text = father_email

                } else {
                    fatherEmailView!!.text =  resources.getString(R.string.str_father_email)+ ":N/A"
                }
                if (mother_email == "" || mother_email == " " || mother_email == "null") {
                    motherEmailView!!.text =   resources.getString(R.string.str_mother_email)+ ":N/A"
                } else {
                    studentDetailsList!!.getOrNull(position)?.setMotherEmailId(mother_email)
                    motherEmailView!!.text = mother_email
                }
            } else if (from == "Teacher Profile" || from == "शिक्षक प्रोफ़ाइल") {

                // The personal email is stored on the teacher profile at position, and it is shown
                // in the mother-email view, the same view bindTeacherProfile uses.
                if (father_email != "" && father_email != " " && father_email != "null") {
                    teacherProfiles!![position].setPersonalEmail(father_email)
                    motherEmailView!!.text = father_email
                } else {
                    motherEmailView!!.text =   resources.getString(R.string.str_email_id)+ ":N/A"
                }

            } else {
                // This branch indexes studentDetailsList directly, so an entry must already exist
                // at position whenever a non-empty value arrives.
                if (str_student_blood_group == "" || str_student_blood_group == " " || str_student_blood_group == "null") {
                    tv_student_blood_group.text =  resources.getString(R.string.str_blood_group)+  ":N/A"
                } else {
                    studentDetailsList!![position].setBloodGroup(str_student_blood_group)
                    tv_student_blood_group.text =  resources.getString(R.string.str_blood_group)+  ": " + studentDetailsList!![position].getBloodGroup()
                }

                if (father_email == "" || father_email == " " || father_email == "null") {
                    fatherEmailView!!.text =   resources.getString(R.string.str_father_email)+  ":N/A"

                } else {

                    studentDetailsList!![position].setFatherEmailId(father_email)
                    fatherEmailView!!.text = father_email
                }

                if (mother_email == "" || mother_email == " " || mother_email == "null") {
                    motherEmailView!!.text =   resources.getString(R.string.str_mother_email)+ ":N/A"
                } else {
                    studentDetailsList!![position].setMotherEmailId(mother_email)
                    motherEmailView!!.text = mother_email
                }
            }
        }
    }

    /**
     * Handles the "Dashboard" broadcast by its loginType extra. For the parent role it shows the
     * content and re-renders from preferences. For the employee role it only makes the content
     * visible. Any other value is ignored.
     */
    private val loginReceiver: BroadcastReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {

            val roleType = intent.getStringExtra("loginType")
            if (roleType == AppConstants.parentRole) {
                mainContent!!.visibility = View.VISIBLE
                loadFromPreferences()
            } else if (roleType == AppConstants.employeeRole) {
                mainContent!!.visibility = View.VISIBLE


            }
        }
    }

}
