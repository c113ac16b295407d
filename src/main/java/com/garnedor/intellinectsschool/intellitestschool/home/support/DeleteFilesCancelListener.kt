/*
 * Does nothing when clicked; the delete-files dialog's No button closes the dialog without any
 * further action.
 */
package com.garnedor.intellinectsschool.intellitestschool.home.support

import android.content.DialogInterface

internal class DeleteFilesCancelListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {}
}
