/*
 * Handles the Retrofit response to a student-details request made for one schoolCode and
 * garnedorId. On a successful body it takes the returned list as displayedStudents, caches the
 * student at selectedPosition by queueing ClearStudentsTask and then InsertStudentTask on the disk
 * IO executor, copies that student's fields into the fragment and into SharedPreferences, and
 * refreshes the profile. A body with success false shows the empty view. A null body, a
 * NullPointerException while copying, or a failed call each end in fragment.fetchStudents(false,
 * 1, schoolCode, garnedorId).
 */
package com.garnedor.intellinectsschool.intellitestschool.home.profile.fragment

import android.content.Context
import android.util.Log
import android.view.View
import com.garnedor.intellinectsschool.intellitestschool.SchoolConfig
import com.garnedor.intellinectsschool.intellitestschool.attendance.StudentDetailsResponse
import com.garnedor.intellinectsschool.intellitestschool.attendance.StudentDetailsResponse.StudentDetails
import com.garnedor.intellinectsschool.intellitestschool.utils.room.AppExecutors
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds the fragment whose views and fields both callbacks write, plus the keys the request was
 * made for.
 */
class StudentProfileCallback(
    val fragment: ProfileFragment,
    val schoolCode: String,
    val garnedorId: String
) : Callback<StudentDetailsResponse> {

    override fun onResponse(
        call: Call<StudentDetailsResponse>,
        response: Response<StudentDetailsResponse>
    ) {
        // The progress bar is hidden before the body is inspected, whatever the body turns out to
        // be.
        fragment.progressBar!!.visibility = View.GONE
        Log.e("TAG", "  t: " + response.code())

            // When body() is null the let block is skipped and the elvis branch at the end runs
            // the retry instead.
            response.body()?.let {

                if (it.success) {
                    // studentList is set to a fresh empty list and is not refilled here;
                    // LoadStudentsTask assigns it again from the cache.
                    fragment.displayedStudents.clear()
                    fragment.studentList = ArrayList()
                    try {
                        // selectedPosition indexes the server's list, so it must be within
                        // studentDetails; e.g. with two students returned, only 0 or 1 can be
                        // read.
                        fragment.displayedStudents = response.body()!!.studentDetails as ArrayList<StudentDetails>
                        // Read in the StudentDetails constructor's parameter order because the
                        // call below is positional; the last two arguments come from this
                        // callback, not from the response.
                        val profileImage =
                            fragment.displayedStudents[fragment.selectedPosition].profileImage
                        val gender: Int =
                            fragment.displayedStudents[fragment.selectedPosition].gender
                        val studentPhoto: String? =
                            fragment.displayedStudents[fragment.selectedPosition].studentPhoto
                        val address: String? =
                            fragment.displayedStudents[fragment.selectedPosition].address
                        val motherMobileNo: String? =
                            fragment.displayedStudents[fragment.selectedPosition].motherMobileNo
                        val motherName: String? =
                            fragment.displayedStudents[fragment.selectedPosition].motherName
                        val fatherMobileNo: String? =
                            fragment.displayedStudents[fragment.selectedPosition].fatherMobileNo
                        val fatherName: String? =
                            fragment.displayedStudents[fragment.selectedPosition].fatherName
                        val GRNumber: String? =
                            fragment.displayedStudents[fragment.selectedPosition].grNumber
                        val rollNo: Int =
                            fragment.displayedStudents[fragment.selectedPosition].rollNo
                        val studentName: String? =
                            fragment.displayedStudents[fragment.selectedPosition].studentName
                        val divisionName: String? =
                            fragment.displayedStudents[fragment.selectedPosition].divisionName
                        val className: String? =
                            fragment.displayedStudents[fragment.selectedPosition].className
                        val bloodGroup: String? =
                            fragment.displayedStudents[fragment.selectedPosition].bloodGroup
                        val fatherEmailId: String? =
                            fragment.displayedStudents[fragment.selectedPosition].fatherEmailId
                        val motherEmailId: String? =
                            fragment.displayedStudents[fragment.selectedPosition].motherEmailId
                        val birthDate: String? =
                            fragment.displayedStudents[fragment.selectedPosition].birthDate

                        // Store the selected student together with the school code and id locally
                        val studentDetails = StudentDetails(profileImage, gender, studentPhoto, address, motherMobileNo, motherName,
                            fatherMobileNo, fatherName, GRNumber, rollNo, studentName, divisionName,
                            className, bloodGroup, fatherEmailId, motherEmailId, birthDate, schoolCode, garnedorId)

                        // Caching uses this callback's schoolCode and garnedorId, the same key
                        // that LoadStudentsTask reads and ClearStudentsTask deletes.
                        // The delete is queued before the insert below. The new row survives only if
                        // the executor runs them in submission order.
                        AppExecutors.getInstance().diskIoExecutor().execute(ClearStudentsTask(this))
                        AppExecutors.getInstance().diskIoExecutor().execute(InsertStudentTask(this, studentDetails))

                        // studentName, fatherName, fatherMobile and address are copied as they are
                        // here and set to "" further down if null; motherName and motherMobile get
                        // no such check, so a null one is saved as the text "null" by the "" +
                        // prefix below.
                        fragment.studentName = fragment.displayedStudents[fragment.selectedPosition].studentName
                        fragment.motherName = fragment.displayedStudents[fragment.selectedPosition].motherName
                        fragment.motherMobile = fragment.displayedStudents[fragment.selectedPosition].motherMobileNo
                        fragment.fatherName = fragment.displayedStudents[fragment.selectedPosition].fatherName
                        fragment.fatherMobile = fragment.displayedStudents[fragment.selectedPosition].fatherMobileNo
                        fragment.address = fragment.displayedStudents[fragment.selectedPosition].address
                        // toString() on a null value gives the text "null"; fields that fall back
                        // to "" instead are never null after this point either.
                        fragment.className = fragment.displayedStudents[fragment.selectedPosition].className.toString()
                        fragment.divisionName = fragment.displayedStudents[fragment.selectedPosition].divisionName ?: ""
                        // gender and rollNo are Int values, so these give digit strings; e.g.
                        // rollNo 12 becomes "12".
                        fragment.gender = fragment.displayedStudents[fragment.selectedPosition].gender.toString()
                        fragment.rollNo = fragment.displayedStudents[fragment.selectedPosition].rollNo.toString()
                        fragment.grNumber = fragment.displayedStudents[fragment.selectedPosition].grNumber ?: ""
                        fragment.profileImage = fragment.displayedStudents[fragment.selectedPosition].profileImage.toString()
                        fragment.studentPhoto = fragment.displayedStudents[fragment.selectedPosition].studentPhoto.toString()
                        fragment.bloodGroup = fragment.displayedStudents[fragment.selectedPosition].bloodGroup ?: ""
                        fragment.fatherEmail = fragment.displayedStudents[fragment.selectedPosition].fatherEmailId ?: ""
                        fragment.motherEmail = fragment.displayedStudents[fragment.selectedPosition].motherEmailId ?: ""
                        // birthDate is not copied into a fragment field; it only goes to
                        // SharedPreferences below.
                        val birthdate = fragment.displayedStudents[fragment.selectedPosition].birthDate.toString()

                        // When fragment.context is null, !! throws a NullPointerException that the
                        // catch below turns into the fetchStudents retry; the clear and insert
                        // tasks are already queued by then, so the cache is still replaced.
                        val sharedPreferences = fragment.context!!.getSharedPreferences(
                            SchoolConfig.appName,
                            Context.MODE_PRIVATE
                        )

                        val editor = sharedPreferences.edit()
                        // The "" prefix turns a null value into the text "null" rather than a null
                        // entry; e.g. a null birthDate is stored as "null".
                        editor.putString("birthtdate", "" + birthdate)
                        editor.putString("mother_name", "" + fragment.motherName)
                        editor.putString("mother_mobile", "" + fragment.motherMobile)
                        // Each null check below sets the fragment field to "" before saving it, so
                        // the stored value and the value left for refreshProfile are the same.
                        if (fragment.fatherName == null) {
                            fragment.fatherName = ""
                        }
                        editor.putString("father_name", "" + fragment.fatherName)

                        if (fragment.fatherMobile == null) {
                            fragment.fatherMobile = ""
                        }
                        editor.putString("father_mobile", "" + fragment.fatherMobile)

                        if (fragment.address == null) {
                            fragment.address = ""
                        }
                        editor.putString("address", "" + fragment.address)

                        if (fragment.grNumber == null) {
                            fragment.grNumber = ""
                        }
                        editor.putString("gr_no", "" + fragment.grNumber)

                        if (fragment.rollNo == null) {
                            fragment.rollNo = ""
                        }
                        editor.putString("roll_no", "" + fragment.rollNo)

                        if (fragment.divisionName == null) {
                            fragment.divisionName = ""
                        }
                        editor.putString("schoolDiv", "" + fragment.divisionName)

                        if (fragment.studentName == null) {
                            fragment.studentName = ""
                        }
                        editor.putString("sName", "" + fragment.studentName)

                        if (fragment.bloodGroup == null) {
                            fragment.bloodGroup = ""
                        }
                        editor.putString("blood_group", "" + fragment.bloodGroup)

                        if (fragment.fatherEmail == null) {
                            fragment.fatherEmail = ""
                        }
                        editor.putString("fatherEmailId", "" + fragment.fatherEmail)

                        if (fragment.motherEmail == null) {
                            fragment.motherEmail = ""
                        }
                        editor.putString("motherEmailId", "" + fragment.motherEmail)

                        // apply updates the in-memory preferences at once and writes to disk in
                        // the background, so the next line does not wait on storage.
                        editor.apply()
                        fragment.refreshProfile()
                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                        fragment.fetchStudents(
                            false,
                            1,
                            schoolCode,
                            garnedorId
                        )
                    }
                } else {
                    // A body with success false is treated as no data: content hidden, empty view
                    // shown, with no retry and no change to the cache.
                    fragment.contentLayout!!.visibility = View.GONE
                    fragment.emptyView!!.visibility = View.VISIBLE
                }
            }

            ?: fragment.fetchStudents(
                false,
                1,
                schoolCode,
                garnedorId
            )
    }

    /**
     * Called when the request could not complete, e.g. a network error or a body that failed to
     * parse; apart from hiding the progress bar it changes neither views nor cache before retrying
     * through fetchStudents.
     */
    override fun onFailure(call: Call<StudentDetailsResponse>, t: Throwable) {
        fragment.progressBar!!.visibility = View.GONE
        t.printStackTrace()
        Log.e("TAG", "  t: " + t.message)
        fragment.fetchStudents(
            false,
            1,
            schoolCode,
            garnedorId
        )
    }
}
