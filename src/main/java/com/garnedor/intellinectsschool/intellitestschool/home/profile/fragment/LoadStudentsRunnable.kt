package com.garnedor.intellinectsschool.intellitestschool.home.profile.fragment

import android.content.Context
import android.view.View
import com.garnedor.intellinectsschool.intellitestschool.SchoolConfig
import com.garnedor.intellinectsschool.intellitestschool.teacher.studentProfile.TeacherStudentProfile

class LoadStudentsRunnable internal constructor(private val fragment: ProfileFragment, private val className: String, private val divisionName: String, private val showProgress: Boolean) : Runnable {

    override fun run() {

        // The cast throws ClassCastException if the DAO returns any List that is not an ArrayList.
        fragment.loadedStudents = fragment.roomDatabase!!.studentDao().getClasses(className, divisionName) as ArrayList<TeacherStudentProfile.StudentDetails>
        var activity = fragment.activity

        // With no activity, loadedStudents is still replaced, but the UI step is skipped.
        if (activity != null)
            activity.runOnUiThread(UpdateStudentListRunnable(fragment, showProgress))

    }

    /**
     * This reads and sets views, so it is posted through runOnUiThread.
     */
    private class UpdateStudentListRunnable internal constructor(private val fragment: ProfileFragment, private val showProgress: Boolean) : Runnable {

        override fun run() {

            if (fragment.loadedStudents.size > 0) {

                // The list is cleared and then holds only this one copy. The reads below at
                // selectedPosition therefore succeed only when selectedPosition is 0.
                fragment.studentList!!.clear()
                // selectedPosition must also be below loadedStudents.size.
                var student = TeacherStudentProfile.StudentDetails(fragment.loadedStudents!![fragment.selectedPosition].profileImage, fragment.loadedStudents!![fragment.selectedPosition].gender, fragment.loadedStudents!![fragment.selectedPosition].studentPhoto, fragment.loadedStudents!![fragment.selectedPosition].address, fragment.loadedStudents!![fragment.selectedPosition].motherMobileNo, fragment.loadedStudents!![fragment.selectedPosition].motherName, fragment.loadedStudents!![fragment.selectedPosition].fatherMobileNo, fragment.loadedStudents!![fragment.selectedPosition].fatherName, fragment.loadedStudents!![fragment.selectedPosition].grNumber, fragment.loadedStudents!![fragment.selectedPosition].rollNo, fragment.loadedStudents!![fragment.selectedPosition].studentName, fragment.loadedStudents!![fragment.selectedPosition].divisionName, fragment.loadedStudents!![fragment.selectedPosition].className, fragment.loadedStudents!![fragment.selectedPosition].bloodGroup, fragment.loadedStudents!![fragment.selectedPosition].fatherEmailId, fragment.loadedStudents!![fragment.selectedPosition].motherEmailId, fragment.loadedStudents!![fragment.selectedPosition].birthDate, fragment.loadedStudents!![fragment.selectedPosition].schoolCode, fragment.loadedStudents!![fragment.selectedPosition].garnedorId)

                fragment.studentList!!.add(student)

                fragment.studentName = fragment.studentList!![fragment.selectedPosition].studentName
                fragment.motherName = fragment.studentList!![fragment.selectedPosition].motherName
                fragment.motherMobile = fragment.studentList!![fragment.selectedPosition].motherMobileNo
                fragment.fatherName = fragment.studentList!![fragment.selectedPosition].fatherName
                fragment.fatherMobile = fragment.studentList!![fragment.selectedPosition].fatherMobileNo
                fragment.address = fragment.studentList!![fragment.selectedPosition].address
                // toString() turns a null field into the text "null", so from here down these
                // fields hold "null" rather than null. For example, a missing roll number is saved
                // as "null", not "".
                fragment.className = fragment.studentList!![fragment.selectedPosition].className.toString()
                fragment.divisionName = fragment.studentList!![fragment.selectedPosition].divisionName.toString()
                fragment.gender = fragment.studentList!![fragment.selectedPosition].gender.toString()
                fragment.rollNo = fragment.studentList!![fragment.selectedPosition].rollNo.toString()
                fragment.grNumber = fragment.studentList!![fragment.selectedPosition].grNumber.toString()
                fragment.profileImage = fragment.studentList!![fragment.selectedPosition].profileImage.toString()
                fragment.studentPhoto = fragment.studentList!![fragment.selectedPosition].studentPhoto.toString()
                fragment.bloodGroup = fragment.studentList!![fragment.selectedPosition].bloodGroup.toString()
                fragment.fatherEmailId = fragment.studentList!![fragment.selectedPosition].fatherEmailId.toString()
                fragment.motherEmailId = fragment.studentList!![fragment.selectedPosition].motherEmailId.toString()
                var birthdate = fragment.studentList!![fragment.selectedPosition].birthDate.toString()

                //SharedPreferences
                var sharedPref = fragment.requireContext().getSharedPreferences(SchoolConfig.appName, Context.MODE_PRIVATE)
                var editor = sharedPref.edit()
                editor.putString("birthtdate", "" + birthdate)
                // motherName and motherMobile have no empty fallback, so "" + null stores the text
                // "null".
                editor.putString("mother_name", "" + fragment.motherName)
                editor.putString("mother_mobile", "" + fragment.motherMobile)

                // A null field is reset to "" on the fragment as well, not only in the saved
                // value.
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
                // background, so onStudentsLoaded already reads the new values.
                editor.apply()
                fragment.onStudentsLoaded()

            } else {
                // With no stored rows, the progress bar is shown when showProgress is set.
                // Otherwise the error view replaces the layout.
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
