/*
 * Turns the class-list answer into ClassInfo rows for the compose screen. On a 200 it resets the
 * fragment's classList and flattens each group's classes into it in order. It then builds a
 * ClassSelectDialog over that list using the fragment's current selectionType. Non-200 answers and
 * failures leave the earlier list and dialog unchanged.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.compose

import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.adapter2.ClassSelectDialog
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model.ClassInfo
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model.ClassListResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class RecipientsCallback(private val fragmentCompose: Fragment_Compose) : Callback<ClassListResponse> {

    override fun onResponse(call: Call<ClassListResponse>, response: Response<ClassListResponse>) {
        if (response.code() == 200) {
            val body = response.body()
            // Reset before the null check, so a 200 with no body empties the list but keeps the
            // previous dialog.
            fragmentCompose.classList = ArrayList()
            if (body != null) {
                val size = body.getData().size
                // Outer loop over groups, inner over each group's classes; groups holding 2 and 3
                // classes give 5 entries, the first group's two coming first.
                for (index in 0 until size) {
                    val size1 = body.getData().get(index).getClasses().size
                    for (classIndex in 0 until size1) {
                        val classInfo = ClassInfo()

                        classInfo.classId  =  body.getData().get(index).getClasses().get(classIndex).getClassId()

                        classInfo.className =  body.getData().get(index).getClasses().get(classIndex).getClassName()
                        classInfo.classDivisionId = body.getData().get(index).getClasses().get(classIndex).getClassDivisionId()
                        classInfo.classAlias = body.getData().get(index).getClasses().get(classIndex).getClassAlias()
                        classInfo.classGroupName = body.getData().get(index).getClasses().get(classIndex).getClassGroupName()
                        classInfo.classGroupId = body.getData().get(index).getClasses().get(classIndex).getClassGroupId()
                        fragmentCompose.classList.add(classInfo)

                    }
                }
                // selectionType must already be set on the fragment, since the !! throws when it
                // is null.
                fragmentCompose.classSelectDialog = ClassSelectDialog(fragmentCompose, fragmentCompose.classList, fragmentCompose.selectionType!!)
            }
        }
    }

    override fun onFailure(call: Call<ClassListResponse>, t: Throwable) {
        t.printStackTrace()
    }
}
