/*
 * Shows the app's standard alert dialog and short toast messages from any context.
 */
package com.garnedor.intellinectsschool.intellitestschool.common;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.garnedor.avmSchool.avmSchool.R;

public final class DialogUtils {

    /**
     * Builds a dialog titled with the app name and a warning icon whose OK button closes it
     * through the shared DismissListener; being cancelable, the back key closes it too.
     */
    public static final void showAlert(Context receiver, Context context, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.app_name);
        builder.setMessage(message);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setPositiveButton("OK", DismissListener.instance);

        Dialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.show();

    }


    public static final void showToast(Context context, CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
