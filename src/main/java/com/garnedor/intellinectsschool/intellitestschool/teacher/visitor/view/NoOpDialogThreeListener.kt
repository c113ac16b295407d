/*
 * Shared empty dialog listener; onClick neither reads the dialog nor the button index.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.visitor.view

import android.content.DialogInterface

internal object NoOpDialogThreeListener: DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface, which:Int) {}
}
