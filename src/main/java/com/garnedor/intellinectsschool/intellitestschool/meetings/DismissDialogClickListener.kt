/*
 * Click listener that dismisses its given dialog, whichever view was clicked.
 */
package com.garnedor.intellinectsschool.intellitestschool.meetings

import android.app.Dialog
import android.view.View

internal class DismissDialogClickListener(private val dialog: Dialog) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
