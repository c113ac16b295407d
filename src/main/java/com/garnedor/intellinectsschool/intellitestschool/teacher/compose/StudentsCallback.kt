/*
 * Turns the divisions-by-class answer into DivisionInfo rows for the compose screen. On a 200 it
 * resets the fragment's divisionList and appends every division of every returned entry in
 * response order. It then builds a DivisionSelectDialog over that list with the fragment's current
 * selectionType. Non-200 answers and failures leave the earlier list and dialog unchanged.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.compose

import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.adapter2.DivisionSelectDialog
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model.ClassDivisionResponse
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model.DivisionInfo
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class StudentsCallback(private val fragmentCompose: Fragment_Compose) : Callback<ClassDivisionResponse> {

    override fun onResponse(call: Call<ClassDivisionResponse>, response: Response<ClassDivisionResponse>) {
        if (response.code() == 200) {
            val body = response.body()
            // Reset before the null check, so a 200 with no body empties the list but keeps the
            // previous dialog.
            fragmentCompose.divisionList = ArrayList()
            if (body != null) {
                val size = body.getData().size
                // Outer loop over entries, inner over each entry's divisions; entries with 1 and 4
                // divisions give 5 rows, the single one first.
                for (index in 0 until size) {
                    val size1 = body.getData().get(index).getDivisions().size
                    for (divisionIndex in 0 until size1) {
                        val division = DivisionInfo()

                        division.classId = body.getData().get(index).getDivisions().get(divisionIndex).getClassId()
                        division.className = body.getData().get(index).getDivisions().get(divisionIndex).getClassName()
                        division.classGroupId =body.getData().get(index).getDivisions().get(divisionIndex).getClassGroupId()
                        division.classGroupName =body.getData().get(index).getDivisions().get(divisionIndex).getClassGroupName()
                        division.classDivisionId =body.getData().get(index).getDivisions().get(divisionIndex).getClassDivisionId()
                        division.classAlias =   body.getData().get(index).getDivisions().get(divisionIndex).getClassAlias()
                        fragmentCompose.divisionList.add(division)
                    }
                }

                // selectionType must already be set on the fragment, since the !! throws when it
                // is null.
                fragmentCompose.divisionSelectDialog = DivisionSelectDialog(fragmentCompose, fragmentCompose.divisionList, fragmentCompose.selectionType!!)
            }
        }
    }

    override fun onFailure(call: Call<ClassDivisionResponse>, t: Throwable) {
        t.printStackTrace()
    }
}
