/*
 * Writes one student record into the fragment's local database through the class DAO;
 * StudentProfileCallback queues it on the disk executor right after ClearStudentsTask.
 */
package com.garnedor.intellinectsschool.intellitestschool.home.profile.fragment

import com.garnedor.intellinectsschool.intellitestschool.attendance.StudentDetailsResponse.StudentDetails

internal class InsertStudentTask(private val callback: StudentProfileCallback, private val student: StudentDetails) : Runnable {

    override fun run() {
        callback.fragment.database
            .getClassDao()
            .insertClass(
                student
            )
    }
}
