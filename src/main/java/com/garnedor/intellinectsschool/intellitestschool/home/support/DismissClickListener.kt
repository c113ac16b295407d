/*
 * Dismisses the dialog on a button tap; Other_Support_Menu uses it for the OK button of its
 * permissions dialog.
 */
package com.garnedor.intellinectsschool.intellitestschool.home.support

import android.content.DialogInterface

internal object DismissClickListener : DialogInterface.OnClickListener{
    override fun onClick(dialogInterface: DialogInterface, i: Int) {dialogInterface.dismiss()}
}
