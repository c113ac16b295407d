/*
 * Shows the signed-in teacher the classes they teach, either from the server or, when offline,
 * from the local Room cache. onCreate sets up the binding and view model, and initViews reads
 * intent extras and session values. initViews also creates one list that is handed to the adapter,
 * and every load clears and refills that list in place, then notifies the adapter. A successful
 * server response replaces the list and rewrites the cached rows by deleting them and inserting
 * each subject. The offline path reads the cached entities back into the same model type.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.journalEntry.view

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.InternetChecker
import com.garnedor.intellinectsschool.intellitestschool.binding.ListHeaderBinding
import com.garnedor.intellinectsschool.intellitestschool.common.AppConstants
import com.garnedor.intellinectsschool.intellitestschool.common.DeviceHelper
import com.garnedor.intellinectsschool.intellitestschool.common.Resource
import com.garnedor.intellinectsschool.intellitestschool.common.SessionManager
import com.garnedor.intellinectsschool.intellitestschool.common.network.HttpErrorHandlers
import com.garnedor.intellinectsschool.intellitestschool.data.journal.adapter.ClassListAdapter
import com.garnedor.intellinectsschool.intellitestschool.data.journal.viewmodel.AttendanceViewModel
import com.garnedor.intellinectsschool.intellitestschool.studentdb.TeacherSubject as TeacherSubjectEntity
import com.garnedor.intellinectsschool.intellitestschool.timetable.model.TeacherSubject
import com.garnedor.intellinectsschool.intellitestschool.timetable.model.TeacherSubjectsResponse
import com.garnedor.intellinectsschool.intellitestschool.teacher.attendance.AcademicTerm
import com.garnedor.intellinectsschool.intellitestschool.utils.room.AppDatabaseRoom
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class Teacher_Journal_class_list : AppCompatActivity() {
    private lateinit var viewBinding: ListHeaderBinding
    private lateinit var classViewModel: AttendanceViewModel
    private lateinit var teacherJournalClassListAdapter: ClassListAdapter
    lateinit var appDatabaseRoom: AppDatabaseRoom
    var schoolCode = ""
    internal var str_garnedorId = ""
    var academicYear = ""
    var employeeRoleId = ""
    private lateinit var sharedPreferenceProvider: SessionManager
    /**
     * The same instance is passed to ClassListAdapter in initViews, so the code only clears and
     * adds to it and never reassigns it; the adapter sees the changes after notifyDataSetChanged.
     */
    private lateinit var teacher_subject_list: ArrayList<TeacherSubject>
    private var classGroupName = ""
    private var classGroupId = ""
    private var headerText = ""
    private var teacherId = ""
    /**
     * Stays null unless the header extra matches one of the two attendance headers, and is passed
     * to the adapter as is.
     */
    private var termsDetails: AcademicTerm? = null

    /**
     * Shared by the three failure branches of loadSuccessDataClass: the list container is hidden
     * and the unavailable container shown.
     */
    private fun showEmptyState() {
        viewBinding.progressBar.visibility = View.GONE
        viewBinding.liTeacherListAvailable.visibility = View.GONE
        viewBinding.liTeacherListUnavailable.visibility = View.VISIBLE
        teacher_subject_list.clear()
    }

    /**
     * onCreate passes applicationContext for the online check, but the alert is shown on the
     * activity itself. When offline, both the alert and the cache load happen.
     */
    private fun checkConnectionAndLoad(context: Context) {
        if (InternetChecker.isOnline(context)) {
            loadFromServer()
        } else {
            val deviceHelper = DeviceHelper(context)
            deviceHelper.showAlert(this, getString(R.string.no_internet))
            loadFromDatabase()
        }
    }

    /**
     * Each Resource status toggles the progress bar, and only SUCCESS reaches
     * loadSuccessDataClass, which decides between the list and the empty state.
     */
    private fun loadFromServer() {
        teacher_subject_list.clear()
        classViewModel.loadTeacherAttendance(
            teacherId,
            schoolCode,
            academicYear,
            str_garnedorId,
            employeeRoleId
        ).observe(this, Observer { classModel ->
            when (classModel.status) {
                Resource.Status.SUCCESS -> {
                    viewBinding.progressBar.visibility = View.GONE

                    loadSuccessDataClass(classModel)
                }

                Resource.Status.ERROR -> {
                    viewBinding?.progressBar?.visibility = View.GONE
                    val deviceHelper = DeviceHelper(this)
                    deviceHelper.showAlert(this, classModel.message.toString())
                }

                Resource.Status.LOADING -> {
                    viewBinding.progressBar.visibility = View.VISIBLE
                }

                // The non-null assertion requires HTTP_ERROR resources to carry an errorCode; a
                // null code throws here.
                Resource.Status.HTTP_ERROR -> {
                    viewBinding?.progressBar?.visibility = View.GONE
                    HttpErrorHandlers.handler.handle(this, classModel.errorCode!!)
                }

                else -> {}
            }
        })
    }

    private fun initViews() {
        appDatabaseRoom = AppDatabaseRoom.getInstance(this)
        val intent = intent
        if (intent != null) {
            // getStringExtra returns null when "from" is absent, and toString turns that into the
            // text "null", which then appears in the header.
            headerText = intent.getStringExtra("from").toString()
            // Class group and term extras are read only for these two header values; both string
            // extras fall back to "null" text the same way as the header.
            if (headerText == "Attendance" || headerText == "\u0909\u092a\u0938\u094d\u0925\u093f\u0924\u093f") {
                classGroupName = intent.getStringExtra(AppConstants.classGroupNameKey).toString()
                classGroupId = intent.getStringExtra(AppConstants.classGroupIdKey).toString()
                // The cast is non-nullable, so an attendance launch without a term extra throws
                // here.
                termsDetails =
                    intent.getSerializableExtra(AppConstants.termListKey) as AcademicTerm
            }
        }
        val headerView = findViewById<TextView>(R.id.headerText)
        headerView.text = headerText

        // Each session value is asserted non-null, so a missing login value throws at startup.
        // teacherId is taken from the session token.
        sharedPreferenceProvider = SessionManager(this)
        schoolCode = sharedPreferenceProvider.schoolCode!!
        str_garnedorId = sharedPreferenceProvider.garnedorId!!
        academicYear = sharedPreferenceProvider.academicYear!!
        employeeRoleId = sharedPreferenceProvider.employeeRoleId!!
        teacherId = sharedPreferenceProvider.token!!
        teacher_subject_list = ArrayList<TeacherSubject>()
        // The adapter receives the header, class group, term and the live list reference built
        // just above, so it must be created after those fields are set.
        teacherJournalClassListAdapter = ClassListAdapter(
            this,
            headerText,
            classGroupName,
            classGroupId,
            termsDetails,
            teacher_subject_list
        )
        val manager = LinearLayoutManager(applicationContext)
        viewBinding.classListRecyclerview.layoutManager = manager
        viewBinding.classListRecyclerview.itemAnimator = DefaultItemAnimator()
        viewBinding.classListRecyclerview.adapter = teacherJournalClassListAdapter
        val backButton = findViewById<ImageView>(R.id.backButton)
        backButton.setOnClickListener { finish() }
    }

    /**
     * For a response with success "true" and three subjects, one delete job is launched and three
     * insert coroutines are started. Each insert waits on that job. The UI list is filled at once,
     * and the adapter is notified after the loop.
     */
    private fun loadSuccessDataClass(resource: Resource<TeacherSubjectsResponse>) {
        val response = resource.data
        if (response != null) {
            if (response.success == "true") {
                teacher_subject_list.clear()
                viewBinding.liTeacherListAvailable.visibility = View.VISIBLE
                viewBinding.liTeacherListUnavailable.visibility = View.GONE
                // Removes cached rows matching school code, garnedor id, academic year and role
                // id, the same keys loadFromDatabase passes to loadClasses. The scope is not tied
                // to the activity lifecycle.
                val deleteJob = CoroutineScope(Dispatchers.IO).launch {
                    appDatabaseRoom.teacherDao()
                        ?.deleteTeacher(schoolCode, str_garnedorId, academicYear, employeeRoleId)
                }
                if (response.teacherSubjects != null) {
                    val teacherSubjects = response.teacherSubjects!!
                    for (teacherSubject in teacherSubjects) {
                        teacher_subject_list.add(teacherSubject)

                        // accountId fills the slot that loadFromDatabase reads back as garnedorId.
                        // The last three values are the session school code, academic year and
                        // role id.
                        val teacherSubjectEntity = TeacherSubjectEntity(
                            teacherSubject.teacherId,
                            teacherSubject.accountId,
                            teacherSubject.firstName,
                            teacherSubject.lastName,
                            teacherSubject.middleName,
                            teacherSubject.classId,
                            teacherSubject.className,
                            teacherSubject.classDivision,
                            teacherSubject.academicYear,
                            teacherSubject.isClassTeacher,
                            teacherSubject.divisionName,
                            teacherSubject.classDivisionId,
                            schoolCode,
                            academicYear,
                            employeeRoleId
                        )

                        CoroutineScope(Dispatchers.IO).launch {
                            // Waiting on the delete keeps each new row from being inserted before
                            // the old rows for the same keys are removed.
                            deleteJob.join()
                            appDatabaseRoom.teacherDao()?.insertTeacher(teacherSubjectEntity)
                        }
                    }
                    teacherJournalClassListAdapter.notifyDataSetChanged()
                } else {
                    // Show empty-state when the class list is missing
                    showEmptyState()
                }
            } else {
                // Show empty-state when success is not "true"
                showEmptyState()
            }
        } else {
            // Show empty-state when response is null
            showEmptyState()
        }
    }

    /**
     * The View parameter matches the signature used by an XML onClick attribute; it is not used.
     */
    fun BackToPrevious(view: View) {
        onBackPressed()
    }

    /**
     * Used when the device is offline. If loadClasses returns null, no observer is attached and
     * the list stays empty after the clear.
     */
    fun loadFromDatabase() {
        teacher_subject_list.clear()
        classViewModel.loadClasses(
            this,
            teacherId,
            schoolCode,
            academicYear,
            str_garnedorId,
            employeeRoleId
        )
            ?.observe(this) { teacherSubjects ->
                if (teacherSubjects != null) {
                    // Maps each cached entity back to the network model using the first twelve
                    // values; the stored session keys are not carried over.
                    for (teacherSubjectEntity in teacherSubjects) {
                        val teacherSubjectResponse = TeacherSubject(
                            teacherSubjectEntity.teacherId,
                            teacherSubjectEntity.garnedorId,
                            teacherSubjectEntity.firstName,
                            teacherSubjectEntity.lastName,
                            teacherSubjectEntity.middleName,
                            teacherSubjectEntity.classId,
                            teacherSubjectEntity.className,
                            teacherSubjectEntity.classDiv,
                            teacherSubjectEntity.academicYear,
                            teacherSubjectEntity.isClassTeacher,
                            teacherSubjectEntity.divisionName,
                            teacherSubjectEntity.classDivisionId
                        )

                        teacher_subject_list.add(teacherSubjectResponse)
                        teacherJournalClassListAdapter.notifyDataSetChanged()
                    }
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.t_class_listing_timetable)
        // The binding must exist before initViews, which configures the RecyclerView and
        // visibility containers through it.
        viewBinding =
            DataBindingUtil.setContentView(this, R.layout.t_class_listing_timetable)
        // The view model must be ready before checkConnectionAndLoad, because both load paths call
        // into it.
        classViewModel = ViewModelProvider(this).get(
            AttendanceViewModel::class.java
        )
        initViews()
        checkConnectionAndLoad(applicationContext)
    }
}
