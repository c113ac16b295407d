/*
 * Stateless dialog click listener; item clicks are accepted and then ignored entirely.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.compose

import android.content.DialogInterface

object NoOpItemListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // no-op
    }
}
