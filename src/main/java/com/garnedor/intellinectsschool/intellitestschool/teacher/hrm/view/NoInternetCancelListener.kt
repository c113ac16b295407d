/*
 * Dismisses the offline dialog from submitLeave when Cancel is tapped, leaving the form open.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.hrm.view

import android.content.DialogInterface

internal object NoInternetCancelListener : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
    }
}
