/*
 * Shows the students of one class-division for the screen named by "from". onCreate reads the
 * extras, fills the header, attaches the list and, only when online, asks AttendanceViewModel for
 * the class-division's data. loadStudents maps each Resource status onto the progress bar, an
 * alert or the HTTP error handler, and showStudents shows either the list or the empty panel.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.journalEntry.view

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
import com.garnedor.intellinectsschool.intellitestschool.common.DeviceHelper
import com.garnedor.intellinectsschool.intellitestschool.common.Resource
import com.garnedor.intellinectsschool.intellitestschool.common.network.HttpErrorHandlers
import com.garnedor.intellinectsschool.intellitestschool.dashboard.model.DashboardResponse
import com.garnedor.intellinectsschool.intellitestschool.data.journal.adapter.StudentListAdapter
import com.garnedor.intellinectsschool.intellitestschool.data.journal.viewmodel.AttendanceViewModel

/**
 * The students of one class-division (extras from ClassListAdapter: "from", "classId" = the
 * class-division id, "class", "division", "divisionName"). A tap opens the screen "from" names.
 */
class Journal_Student_List : AppCompatActivity() {
    private lateinit var viewBinding: ListHeaderBinding
    private lateinit var viewModel: AttendanceViewModel
    /**
     * Created with the activity, attached once in onCreate and filled by showStudents.
     */
    private val adapter = StudentListAdapter()
    private var from: String? = null
    private var classDivisionId = ""
    private var division: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = DataBindingUtil.setContentView(this, R.layout.t_class_listing_timetable)
        viewModel = ViewModelProvider(this).get(AttendanceViewModel::class.java)
        from = intent.getStringExtra("from")
        // A missing extra becomes the text "null" here, and that text is then sent as the id.
        classDivisionId = intent.getStringExtra("classId").toString()
        division = intent.getStringExtra("division")
        // Without a "from" extra, the header falls back to the journal entry title.
        findViewById<TextView>(R.id.headerText).text = from ?: getString(R.string.str_journal_entry)
        findViewById<TextView>(R.id.teacher_class_name).text =
            getString(R.string.str_class) + intent.getStringExtra("class")
        findViewById<TextView>(R.id.teacher_divsion_name).text =
            getString(R.string.str_division) + " : " + intent.getStringExtra("divisionName")
        findViewById<ImageView>(R.id.backButton).setOnClickListener { finish() }
        viewBinding.classListRecyclerview.layoutManager = LinearLayoutManager(applicationContext)
        viewBinding.classListRecyclerview.itemAnimator = DefaultItemAnimator()
        viewBinding.classListRecyclerview.adapter = adapter
        // When offline, no request is made and the progress bar stays as the layout set it.
        if (InternetChecker.isOnline(this)) {
            loadStudents()
        } else {
            DeviceHelper(this).showAlert(this, getString(R.string.no_internet))
        }
    }

    private fun loadStudents() {
        // Every status but LOADING hides the progress bar again.
        viewModel.loadClassDivisionAttendance(classDivisionId).observe(this, Observer { resource ->
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    viewBinding.progressBar.visibility = View.GONE
                    showStudents(resource.data)
                }
                Resource.Status.ERROR -> {
                    viewBinding.progressBar.visibility = View.GONE
                    DeviceHelper(this).showAlert(this, resource.message.toString())
                }
                Resource.Status.LOADING -> viewBinding.progressBar.visibility = View.VISIBLE
                Resource.Status.HTTP_ERROR -> {
                    viewBinding.progressBar.visibility = View.GONE
                    // The !! needs an HTTP_ERROR resource to carry its status code.
                    HttpErrorHandlers.handler.handle(this, resource.errorCode!!)
                }
                else -> {}
            }
        })
    }

    private fun showStudents(response: DashboardResponse?) {
        val students = response?.studentDetails
        // The empty panel shows for a null reply, a reply not marked as success, or a missing or
        // empty student list.
        if (response != null && response.isSuccess && students != null && students.isNotEmpty()) {
            viewBinding.liTeacherListAvailable.visibility = View.VISIBLE
            viewBinding.liTeacherListUnavailable.visibility = View.GONE
            // from.toString() passes the text "null" when there was no "from" extra.
            adapter.setData(this, from.toString(), division, students)
        } else {
            viewBinding.liTeacherListAvailable.visibility = View.GONE
            viewBinding.liTeacherListUnavailable.visibility = View.VISIBLE
        }
    }
}
