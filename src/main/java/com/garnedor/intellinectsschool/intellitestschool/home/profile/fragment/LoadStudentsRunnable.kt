/*
 * Reads the cached student rows for one class and division from the fragment's Room database and
 * passes the result to the fragment on the activity's UI thread. The outer runnable stores the
 * query result in fragment.loadedStudents and then posts the inner runnable, which reads that
 * shared field back. When a row exists, the inner runnable copies the first one into
 * fragment.studentList and the fragment's profile fields, saves those fields to SharedPreferences
 * and calls fragment.onStudentsLoaded(). When no row exists it shows either the progress bar or
 * the error view, depending on showProgress.
 */
package com.garnedor.intellinectsschool.intellitestschool.home.profile.fragment

import android.content.Context
import android.view.View
import com.garnedor.intellinectsschool.intellitestschool.SchoolConfig
import com.garnedor.intellinectsschool.intellitestschool.teacher.studentProfile.TeacherStudentProfile

/**
 * showProgress only matters when the query finds no rows: true makes the progress bar visible, and
 * false swaps the content layout for the error text.
 */
class LoadStudentsRunnable internal constructor(private val fragment: ProfileFragment, private val className: String, private val divisionName: String, private val showProgress: Boolean) : Runnable {

    override fun run() {

        // The DAO result replaces fragment.loadedStudents before any UI work is posted, so
        // UpdateStudentListRunnable reads this same list instead of receiving it as an argument.
        fragment.loadedStudents = fragment.roomDatabase!!.studentDao().getClasses(className, divisionName) as ArrayList<TeacherStudentProfile.StudentDetails>
        var activity = fragment.activity

        // A null activity means the fragment is not attached; the rows stay in loadedStudents, but
        // nothing is shown and onStudentsLoaded is not called.
        if (activity != null)
            activity.runOnUiThread(UpdateStudentListRunnable(fragment, showProgress))

    }

    private class UpdateStudentListRunnable internal constructor(private val fragment: ProfileFragment, private val showProgress: Boolean) : Runnable {

        override fun run() {

            if (fragment.loadedStudents.size > 0) {

                // The list is cleared and then holds only this one copy, the one stored row of this
                // class and division, so both lists are read at index 0.
                fragment.studentList!!.clear()
                // Only the first stored row is used, and its fields, including schoolCode and
                // garnedorId, go into a new StudentDetails, so studentList holds a separate object
                // from the one in loadedStudents.
                var student = TeacherStudentProfile.StudentDetails(fragment.loadedStudents!![0].profileImage, fragment.loadedStudents!![0].gender, fragment.loadedStudents!![0].studentPhoto, fragment.loadedStudents!![0].address, fragment.loadedStudents!![0].motherMobileNo, fragment.loadedStudents!![0].motherName, fragment.loadedStudents!![0].fatherMobileNo, fragment.loadedStudents!![0].fatherName, fragment.loadedStudents!![0].grNumber, fragment.loadedStudents!![0].rollNo, fragment.loadedStudents!![0].studentName, fragment.loadedStudents!![0].divisionName, fragment.loadedStudents!![0].className, fragment.loadedStudents!![0].bloodGroup, fragment.loadedStudents!![0].fatherEmailId, fragment.loadedStudents!![0].motherEmailId, fragment.loadedStudents!![0].birthDate, fragment.loadedStudents!![0].schoolCode, fragment.loadedStudents!![0].garnedorId)

                fragment.studentList!!.add(student)

                fragment.studentName = fragment.studentList!![0].studentName
                fragment.motherName = fragment.studentList!![0].motherName
                fragment.motherMobile = fragment.studentList!![0].motherMobileNo
                fragment.fatherName = fragment.studentList!![0].fatherName
                fragment.fatherMobile = fragment.studentList!![0].fatherMobileNo
                fragment.address = fragment.studentList!![0].address
                // From className through motherEmailId each value passes through toString(), so
                // these fragment fields get a String even when the row's value is null.
                fragment.className = fragment.studentList!![0].className.toString()
                fragment.divisionName = fragment.studentList!![0].divisionName.toString()
                fragment.gender = fragment.studentList!![0].gender.toString()
                fragment.rollNo = fragment.studentList!![0].rollNo.toString()
                fragment.grNumber = fragment.studentList!![0].grNumber.toString()
                fragment.profileImage = fragment.studentList!![0].profileImage.toString()
                fragment.studentPhoto = fragment.studentList!![0].studentPhoto.toString()
                fragment.bloodGroup = fragment.studentList!![0].bloodGroup.toString()
                fragment.fatherEmailId = fragment.studentList!![0].fatherEmailId.toString()
                fragment.motherEmailId = fragment.studentList!![0].motherEmailId.toString()
                var birthdate = fragment.studentList!![0].birthDate.toString()

                //SharedPreferences
                var sharedPref = fragment.requireContext().getSharedPreferences(SchoolConfig.appName, Context.MODE_PRIVATE)
                var editor = sharedPref.edit()
                editor.putString("birthtdate", "" + birthdate)
                editor.putString("mother_name", "" + fragment.motherName)
                editor.putString("mother_mobile", "" + fragment.motherMobile)

                // Each null field is set to an empty string on the fragment as well as in the
                // preferences, so later reads of the fragment field get "" and not null.
                if (fragment.fatherName == null)
                    fragment.fatherName = ""
                editor.putString("father_name", "" + fragment.fatherName)

                if (fragment.fatherMobile == null)
                    fragment.fatherMobile = ""
                editor.putString("father_mobile", "" + fragment.fatherMobile)

                if (fragment.address == null)
                    fragment.address = ""
                editor.putString("address", "" + fragment.address)

                if (fragment.grNumber == null)
                    fragment.grNumber = ""
                editor.putString("gr_no", "" + fragment.grNumber)

                if (fragment.rollNo == null)
                    fragment.rollNo = ""
                editor.putString("roll_no", "" + fragment.rollNo)

                if (fragment.divisionName == null)
                    fragment.divisionName = ""
                editor.putString("schoolDiv", "" + fragment.divisionName)

                if (fragment.studentName == null)
                    fragment.studentName = ""
                editor.putString("sName", "" + fragment.studentName)

                if (fragment.bloodGroup == null)
                    fragment.bloodGroup = ""
                editor.putString("blood_group", "" + fragment.bloodGroup)

                if (fragment.fatherEmailId == null)
                    fragment.fatherEmailId = ""
                editor.putString("fatherEmailId", "" + fragment.fatherEmailId)


                if (fragment.motherEmailId == null)
                    fragment.motherEmailId = ""
                editor.putString("motherEmailId", "" + fragment.motherEmailId)

                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so onStudentsLoaded() below can already read the new values.
                editor.apply()
                fragment.onStudentsLoaded()

            } else {
                // No stored row: with showProgress set, the progress bar is shown and no error is
                // reported; otherwise the content layout is hidden and the error text shown.
                if (showProgress) {
                    fragment.progressBar!!.visibility = View.VISIBLE
                } else {
                    fragment.layout!!.visibility = View.GONE
                    fragment.errorText!!.visibility = View.VISIBLE
                }
            }
        }

    }

}
