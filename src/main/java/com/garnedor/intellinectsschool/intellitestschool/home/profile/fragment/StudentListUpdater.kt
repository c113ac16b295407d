/*
 * Runs on the UI thread after LoadStudentsTask has filled fragment.studentList, and turns that
 * cached list into what the profile screen shows. With cached rows it replaces displayedStudents
 * with a single copy of the student at selectedPosition and refreshes the list. With none it shows
 * either the progress bar or the empty view, chosen by the load task's showProgress flag.
 */
package com.garnedor.intellinectsschool.intellitestschool.home.profile.fragment

import android.view.View
import com.garnedor.intellinectsschool.intellitestschool.attendance.StudentDetailsResponse.StudentDetails

internal class StudentListUpdater(private val loadTask: LoadStudentsTask) : Runnable {

    override fun run() {

        val fragment = loadTask.fragment
        // studentList is the list LoadStudentsTask just assigned, and selectedPosition must be a
        // valid index into it; e.g. with one cached row only position 0 can be read.
        if (fragment.studentList.size > 0) {
            fragment.displayedStudents.clear()

            // Every field comes from the same selected element and is passed by position to the
            // StudentDetails constructor below, so the order of these values must match that
            // constructor's parameter order.
            val profileImage =
                fragment.studentList[fragment.selectedPosition].profileImage
            val gender: Int =
                fragment.studentList[fragment.selectedPosition].gender
            val studentPhoto: String? =
                fragment.studentList[fragment.selectedPosition].studentPhoto
            val address: String? =
                fragment.studentList[fragment.selectedPosition].address
            val motherMobileNo: String? = fragment.studentList[fragment.selectedPosition].motherMobileNo
            val motherName: String? =
                fragment.studentList[fragment.selectedPosition].motherName
            val fatherMobileNo: String? =
                fragment.studentList[fragment.selectedPosition].fatherMobileNo
            val fatherName: String? =
                fragment.studentList[fragment.selectedPosition].fatherName
            val GRNumber: String? = fragment.studentList[fragment.selectedPosition].grNumber
            val rollNo: Int = fragment.studentList[fragment.selectedPosition].rollNo
            val studentName: String? =
                fragment.studentList[fragment.selectedPosition].studentName
            val divisionName: String? =
                fragment.studentList[fragment.selectedPosition].divisionName
            val className: String? =
                fragment.studentList[fragment.selectedPosition].className
            val bloodGroup: String? =
                fragment.studentList[fragment.selectedPosition].bloodGroup
            val fatherEmailId: String? =
                fragment.studentList[fragment.selectedPosition].fatherEmailId
            val motherEmailId: String? =
                fragment.studentList[fragment.selectedPosition].motherEmailId
            val birthDate: String? = fragment.studentList[fragment.selectedPosition].birthDate
            val schoolCode: String? = fragment.studentList[fragment.selectedPosition].schoolCode
            val garnedorId: String? = fragment.studentList[fragment.selectedPosition].garnedorId

            val student = StudentDetails(
                profileImage, gender, studentPhoto, address, motherMobileNo, motherName,
                fatherMobileNo, fatherName, GRNumber, rollNo, studentName, divisionName, className,
                bloodGroup, fatherEmailId, motherEmailId, birthDate, schoolCode, garnedorId
            )

            // After the clear above, displayedStudents holds exactly this one student when
            // refreshList redraws.
            fragment.displayedStudents.add(student)
            fragment.refreshList()

        } else {
            // With no cached rows, a true showProgress only reveals the progress bar; false hides
            // the content layout and shows the empty view instead.
            if (loadTask.showProgress)
                fragment.progressBar!!.visibility = View.VISIBLE
            else {
                fragment.contentLayout!!.visibility = View.GONE
                fragment.emptyView!!.visibility = View.VISIBLE
            }
        }
    }
}
