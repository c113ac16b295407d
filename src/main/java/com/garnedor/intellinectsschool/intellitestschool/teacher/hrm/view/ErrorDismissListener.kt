/*
 * Click handler for the submit error dialog shown on a non-200 reply; it dismisses that dialog.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.hrm.view

import android.content.DialogInterface

internal object ErrorDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
    }
}
