/*
 * Stateless dialog-button handler that only dismisses its dialog, so one shared instance serves
 * every alert.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.attendance;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener instance = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
