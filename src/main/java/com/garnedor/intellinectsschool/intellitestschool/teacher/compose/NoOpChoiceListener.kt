/*
 * Stateless dialog click listener; a choice click reaches it and nothing happens.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.compose

import android.content.DialogInterface

object NoOpChoiceListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // no-op
    }
}
