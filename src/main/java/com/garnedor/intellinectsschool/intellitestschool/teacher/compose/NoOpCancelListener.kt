/*
 * Stateless dialog click listener that ignores both the dialog and the button index.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.compose

import android.content.DialogInterface

object NoOpCancelListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // no-op
    }
}
