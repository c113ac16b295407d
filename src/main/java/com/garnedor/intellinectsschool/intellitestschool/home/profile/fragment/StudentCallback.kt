/*
 * Handles the Retrofit response for a student profile request and keeps the fragment's Room cache
 * in step with it. A successful body replaces the cached row for the class and division: a delete
 * and then an insert are queued on the disk I/O executor, while the fragment's list is swapped to
 * the server data and refreshed at once. A null body falls back to reading the cache through
 * fragment.loadStudents. An unsuccessful body shows the error view, and a network failure shows a
 * toast.
 */
package com.garnedor.intellinectsschool.intellitestschool.home.profile.fragment

import android.util.Log
import android.view.View
import android.widget.Toast
import com.garnedor.intellinectsschool.intellitestschool.R
import com.garnedor.intellinectsschool.intellitestschool.teacher.studentProfile.TeacherStudentProfile
import com.garnedor.intellinectsschool.intellitestschool.utils.room.AppExecutors
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StudentCallback(private val fragment: ProfileFragment, private val schoolCode: String?, private val classCode: String, private val divisionCode: String, private val studentId: String) : Callback<TeacherStudentProfile> {

    override fun onResponse(call: Call<TeacherStudentProfile>, response: Response<TeacherStudentProfile>) {

        Log.d("CHAMOOO", "$schoolCode $classCode $divisionCode $studentId")
        fragment.progressBar!!.visibility = View.GONE

        // Retrofit gives a null body for non-2xx responses or an empty body, and both cases fall
        // through to the cached rows for this class and division.
        val studentDetailsResponse = response.body()
        if (studentDetailsResponse != null) {

            if (studentDetailsResponse.isSuccess) {

                // The in-memory copy of the cached rows is emptied, because the stored rows are
                // about to be deleted.
                fragment.loadedStudents = ArrayList()

                var exec = AppExecutors.getInstance()
                exec.diskIoExecutor().execute(ClearStudentsRunnable(fragment, classCode, divisionCode))

                fragment.studentList = studentDetailsResponse.studentDetails as ArrayList<TeacherStudentProfile.StudentDetails>
                // Only the entry at fragment.selectedPosition is copied for caching; the whole
                // server list stays in fragment.studentList.
                var student = TeacherStudentProfile.StudentDetails(fragment.studentList!![fragment.selectedPosition].profileImage, fragment.studentList!![fragment.selectedPosition].gender, fragment.studentList!![fragment.selectedPosition].studentPhoto, fragment.studentList!![fragment.selectedPosition].address, fragment.studentList!![fragment.selectedPosition].motherMobileNo, fragment.studentList!![fragment.selectedPosition].motherName, fragment.studentList!![fragment.selectedPosition].fatherMobileNo, fragment.studentList!![fragment.selectedPosition].fatherName, fragment.studentList!![fragment.selectedPosition].grNumber, fragment.studentList!![fragment.selectedPosition].rollNo, fragment.studentList!![fragment.selectedPosition].studentName, fragment.studentList!![fragment.selectedPosition].divisionName, fragment.studentList!![fragment.selectedPosition].className, fragment.studentList!![fragment.selectedPosition].bloodGroup, fragment.studentList!![fragment.selectedPosition].fatherEmailId, fragment.studentList!![fragment.selectedPosition].motherEmailId, fragment.studentList!![fragment.selectedPosition].birthDate, classCode, divisionCode
                )

                exec.diskIoExecutor().execute(InsertStudentRunnable(fragment, student))

                // The fragment is refreshed right away from studentList and does not wait for the
                // queued delete and insert to finish.
                fragment.notifyStudentsChanged()

            } else {

                fragment.layout!!.visibility = View.GONE
                fragment.errorText!!.visibility = View.VISIBLE

            }

        } else {
            fragment.loadStudents(classCode, divisionCode)
        }

    }

    override fun onFailure(call: Call<TeacherStudentProfile>, t: Throwable) {

        fragment.progressBar!!.visibility = View.GONE
        t.printStackTrace()
        Log.e("TAG", "  t: " + t.message)

        // The toast needs an attached fragment for its context and string resource. A null message
        // turns into "NULL", so the text reads "NULL, " followed by the retry string.
        if (fragment.activity != null) {
            Toast.makeText(fragment.context, t.message.toString().toUpperCase() + ", " + fragment.getString(R.string.please_try_again_after_sometime), Toast.LENGTH_SHORT).show()
        }
        return

    }

    /**
     * Deletes the cached rows for this class and division through studentDao().deleteClasses
     * before InsertStudentRunnable adds the single new row.
     */
    private class ClearStudentsRunnable internal constructor(private val fragment: ProfileFragment, private val classCode: String, private val divisionCode: String) : Runnable {

        override fun run() {

            fragment.roomDatabase!!.studentDao().deleteClasses(classCode, divisionCode)

        }

    }

    /**
     * Stores the one StudentDetails built in onResponse, which LoadStudentsRunnable later reads
     * back at index 0.
     */
    private class InsertStudentRunnable internal constructor(private val fragment: ProfileFragment, private val student: TeacherStudentProfile.StudentDetails) : Runnable {

        override fun run() {

            fragment.roomDatabase!!.studentDao().insertClass(student)
        }

    }
}
