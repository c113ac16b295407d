/*
 * Stateless object listener that closes its dialog on click; passing a null dialog throws an
 * exception.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.visitor.view

import android.content.DialogInterface

internal object DismissDialogOneListener: DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface?, which:Int) {
        dialog!!.dismiss()
    }
}
