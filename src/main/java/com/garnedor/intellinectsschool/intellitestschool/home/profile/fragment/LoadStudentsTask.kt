/*
 * Reads cached students for a schoolCode and garnedorId from the class DAO on whatever thread runs
 * it, stores them as the fragment's studentList, then posts StudentListUpdater to the UI thread,
 * skipped when fragment.activity is null.
 */
package com.garnedor.intellinectsschool.intellitestschool.home.profile.fragment

import android.app.Activity
import com.garnedor.intellinectsschool.intellitestschool.attendance.StudentDetailsResponse.StudentDetails

/**
 *
 * FOR DATABASE
 *
 */
internal class LoadStudentsTask(
    val fragment: ProfileFragment,
    val schoolCode: String,
    val garnedorId: String,
    val showProgress: Boolean = false
) :Runnable {

    override fun run() {
        val classes = fragment.database.getClassDao().getClasses(
            schoolCode,
            garnedorId
        )

        fragment.studentList = classes as ArrayList<StudentDetails>

        (fragment.activity as Activity?)?.runOnUiThread(StudentListUpdater(this))
    }
}
