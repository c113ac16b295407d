/*
 * Opens a previously downloaded file from the app's external downloads folder in another installed
 * app. openFile locates the file, derives a MIME type from its extension, asks the package manager
 * which apps can view that type, and then either launches a chooser with a FileProvider content
 * URI or, when no viewer exists, offers a store page to install one. When the file does not exist,
 * the call does nothing and shows no message.
 */
package com.garnedor.intellinectsschool.intellitestschool.common;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;

import com.garnedor.avmSchool.avmSchool.R;
import com.garnedor.intellinectsschool.intellitestschool.SchoolConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileOpener {


    /**
     * The class keeps no state and openFile is static, so no instance is needed to use it.
     */
    public FileOpener() {

    }


    public static void openFile(String fileName, Context context ){
        // The path is external storage root, then app name, then the localized downloads folder
        // name, then fileName appended as is, so the file must have been saved under exactly that
        // layout.
        File file = new File(Environment.getExternalStorageDirectory() + "/" + SchoolConfig.getAppName() + "/" + context.getString(R.string.downloads) + "/" + fileName);
        if (file.exists()) {
            String extension;
            MimeTypeMap mime = MimeTypeMap.getSingleton();
             // The extension is lowercased before lookup, so "Report.PDF" yields "pdf" and then
             // the MIME type application/pdf.
             extension = MimeTypeMap.getFileExtensionFromUrl(file.getName()).toLowerCase();
            String type = mime.getMimeTypeFromExtension(extension);
            Log.e("EXT", extension + " ");
            Log.e("TYPE", type + " ");
            // An unknown extension falls back to the wildcard type so the intent below still
            // carries a type.
            if (type == null) {
                type = "*/*";
            }

            try {

                // The collected package names serve only to count the apps that declare a viewer
                // for this MIME type; on newer Android versions that count also depends on the
                // package visibility the app declares.
                List<String> packageNames = new ArrayList<>();
                Intent viewIntent = new Intent();
                viewIntent.setAction(Intent.ACTION_VIEW);
                viewIntent.setType(type);
                PackageManager packageManager = context.getPackageManager();
                List<ResolveInfo> intentActivities = packageManager.queryIntentActivities(viewIntent, 0);

                for (int i = 0; i < intentActivities.size(); i++) {
                    packageNames.add(intentActivities.get(i).activityInfo.packageName);
                }
                Log.e("size", packageNames.size() + " ");
                if (packageNames.size() == 0) {

                    // No installed app can view this type: offer a store page for a suitable viewer
                    final String finalExtension = extension;
                    // show() returns at once and the button listeners run later, so code inside
                    // them runs outside this method's try blocks.
                    new AlertDialog.Builder(context)
                            .setTitle(SchoolConfig.getAppName())
                            .setMessage("No application found to open this attachment, click on ok to download required application.")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    if (finalExtension != null) {
                                        // contains is used rather than equals, so any extension
                                        // with jpeg, jpg or png inside it takes the first store
                                        // listing, while every other one, such as pdf or docx,
                                        // takes the second.
                                        if (finalExtension.contains("jpeg") || finalExtension.contains("jpg") || finalExtension.contains("png")) {
                                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.alensw.PicFolder")));
                                        } else {
                                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=cn.wps.moffice_eng")));
                                        }
                                    } else {
                                        new AlertDialog.Builder(context)
                                                .setTitle(SchoolConfig.getAppName())
                                                .setMessage("File type not identified, please download again. If problem persists contact school admin.")
                                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                });
                                    }
                                }
                            })
                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setIcon(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_logo, null)).show();
                } else {
                    Log.e("here outside if", type + " ");
                    Intent target = new Intent(Intent.ACTION_VIEW);
                    // NEW_TASK lets this start from a non-activity context and, with CLEAR_TASK,
                    // starts the viewer in a fresh task; READ_URI_PERMISSION lets the chosen app
                    // read the content URI, which it could not open otherwise.
                    target.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // getUriForFile needs a provider declared with the authority package name plus
                    // ".provider" whose configured paths include this file, or it throws
                    // IllegalArgumentException.
                    target.setDataAndType(
                            FileProvider.getUriForFile(
                                    context,
                                    context.getPackageName() + ".provider",
                                    file
                            ),
                            type
                    );

                    // A chooser makes the user pick an app each time instead of using a saved
                    // default.
                    Intent intent = Intent.createChooser(target, "Select an application to open file.");
                    try {
                        context.startActivity(intent);
                    }catch (ActivityNotFoundException | NullPointerException e) {
                        // A failed launch only shows a long toast, and the method then returns
                        // normally.
                        Toast.makeText(context, "No handler for this type of file.", Toast.LENGTH_LONG).show();
                    }
                }
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, "No handler for this type of file.", Toast.LENGTH_LONG).show();
            }
        }
    }
}
