/*
 * Stateless dialog click listener that performs no action when the button is pressed.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.compose

import android.content.DialogInterface

object NoOpConfirmListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // no-op
    }
}
