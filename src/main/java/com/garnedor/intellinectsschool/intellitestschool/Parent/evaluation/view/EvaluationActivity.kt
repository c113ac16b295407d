/*
 * Loads a student's report-card links through StudentViewModel and lists them with PdfListAdapter.
 * The student id and title come from the intent extras when present, otherwise from the session,
 * and the school code, academic year and stored role are sent along. The observer toggles the
 * progress bar on every status and, once loading ends, shows either the list or an alert.
 */
package com.garnedor.intellinectsschool.intellitestschool.Parent.evaluation.view

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.SchoolConfig
import com.garnedor.intellinectsschool.intellitestschool.binding.RecyclerListBaseBinding
import com.garnedor.intellinectsschool.intellitestschool.common.DialogUtils
import com.garnedor.intellinectsschool.intellitestschool.common.PreferenceKeys
import com.garnedor.intellinectsschool.intellitestschool.common.Resource
import com.garnedor.intellinectsschool.intellitestschool.common.SessionManager
import com.garnedor.intellinectsschool.intellitestschool.data.student.viewmodel.StudentViewModel
import com.garnedor.intellinectsschool.intellitestschool.pdfs.adapter.PdfListAdapter

/**
 * A student's report cards, each downloaded and opened by PdfListAdapter. The teacher's student
 * list names the student (intellinectid, name); the parent's tile means the selected child.
 */
class EvaluationActivity : AppCompatActivity() {
    private var binding: RecyclerListBaseBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_evaluation)
        val session = SessionManager(this)
        // The extra wins, then the session's id; with neither, an empty id is sent.
        val studentId = intent.getStringExtra("intellinectid") ?: session.intellinectId ?: ""
        binding?.titleText?.text = intent.getStringExtra("name") ?: session.studentName
        val academicYear = session.academicYear ?: ""
        // The role stored in the app's preferences is sent with the request, or empty when it is
        // absent.
        val role = getSharedPreferences(SchoolConfig.appName, MODE_PRIVATE).getString(PreferenceKeys.rolesKey, "") ?: ""
        val progressBar = findViewById<ProgressBar>(R.id.progressBar)
        binding?.recycler?.layoutManager = LinearLayoutManager(this)
        ViewModelProvider(this).get(StudentViewModel::class.java)
            .fetchStudentRecords(session.schoolCode ?: "", studentId, academicYear, role)
            .observe(this) { resource ->
                progressBar.visibility = if (resource.status == Resource.Status.LOADING) View.VISIBLE else View.GONE
                val cards = resource.data?.rcUrls
                // Success needs three things: a SUCCESS resource, a reply status of true and a
                // present rcUrls list. Any other non-loading state is treated as an error.
                if (resource.status == Resource.Status.SUCCESS && resource.data!!.status && cards != null) {
                    binding?.recycler?.adapter = PdfListAdapter(this, cards, binding?.listLayout, studentId, academicYear)
                } else if (resource.status != Resource.Status.LOADING) {
                    // The reply's message is preferred, then the resource's message, then the
                    // generic server error.
                    DialogUtils.showAlert(this, this, resource.data?.message ?: resource.message ?: getString(R.string.server_error))
                }
            }
    }
}
