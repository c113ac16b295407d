/*
 * Shared dialog button listener that closes the clicked dialog whatever the button index.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.compose

import android.content.DialogInterface

object DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog!!.dismiss()
    }
}
