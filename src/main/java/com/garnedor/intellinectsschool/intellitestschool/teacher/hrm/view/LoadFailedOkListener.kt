/*
 * Dismisses the dialog shown when the leave type request returns a non-200 code.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.hrm.view

import android.content.DialogInterface

internal object LoadFailedOkListener : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
    }
}
