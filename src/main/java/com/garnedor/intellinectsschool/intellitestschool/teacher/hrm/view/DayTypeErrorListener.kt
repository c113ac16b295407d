/*
 * Click handler for the OK button of the missing day type dialog; its body is empty.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.hrm.view

import android.content.DialogInterface

internal object DayTypeErrorListener : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
    }
}
