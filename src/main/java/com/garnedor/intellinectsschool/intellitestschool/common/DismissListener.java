/*
 * One stateless OK-button listener that dismisses whichever dialog was clicked, shared through its
 * single static instance and visible only inside this package.
 */
package com.garnedor.intellinectsschool.intellitestschool.common;

import android.content.DialogInterface;

 final class DismissListener implements DialogInterface.OnClickListener {
    public static final DismissListener instance = new DismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int it) {
        dialog.dismiss();
    }
}
