/*
 * Lists PDF entries and lets each row download its file into the app's external-files downloads
 * folder, then open it with a PDF viewer. onBindViewHolder builds a file name from the item name
 * plus part1 and part2 and tags the row with it. It then shows either the download icon or the
 * open link, depending on whether that file exists. A download click sets the static downloading
 * flag, which allows one download at a time, and starts a DownloadTask. The task copies the static
 * fileName when built, streams the URL to that file and publishes percent progress. On finishing,
 * it compares its name with the row's tag so a recycled row is left alone, then switches the row
 * to open mode or back to download.
 */
package com.garnedor.intellinectsschool.intellitestschool.pdfs.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.garnedor.avmSchool.avmSchool.R;
import com.garnedor.intellinectsschool.intellitestschool.SchoolConfig;
import com.garnedor.intellinectsschool.intellitestschool.fcm.GarnedorApp;
import com.garnedor.intellinectsschool.intellitestschool.pdfs.model.PdfListResponse.PdfItem;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class PdfListAdapter extends RecyclerView.Adapter<PdfListAdapter.PdfViewHolder> {
    /**
     * Items backing the rows; read on every bind and by getItemCount.
     */
    private List<PdfItem> items;
    /**
     * Last file resolved by a bind or click; the open and download clicks rebuild it before use
     * because later binds overwrite it.
     */
    File file;

    /**
     * Static so the static DownloadTask can reach it; each adapter constructed replaces the value
     * for all tasks.
     */
    private static Context context;
    /**
     * Shared by all adapters; true from a download click until onPostExecute, and while true
     * further clicks only show a toast.
     */
    public static boolean downloading = false;
    // Most recently chosen file name. DownloadTask copies it when the task is created
    private static String fileName;
    /**
     * Name before whitespace is replaced; recomputed at each bind and click.
     */
    private static String rawFileName;
    /**
     * Suffixes appended to each item name, so the same item name with different suffixes maps to
     * different files.
     */
    String part1, part2;
    /**
     * Stores the context in the static field, so the most recent adapter's context is the one
     * every DownloadTask uses.
     */
    public PdfListAdapter(Context context, List<PdfItem> urls, LinearLayout pdfLayout, String part1, String part2) {
        this.context = context;
        this.items = urls;
        this.part1 = part1;
        this.part2 = part2;
    }

    @Override
    public PdfViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);

        View view = inflater.inflate(R.layout.evalution_list, parent, false);
        PdfListAdapter.PdfViewHolder viewHolder = new PdfViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(PdfViewHolder holder, int position) {
        PdfItem item = items.get(position);
        context.getSharedPreferences(SchoolConfig.getAppName(), Context.MODE_PRIVATE);

        holder.titleView.setText(item.getName());
        // Creates the downloads folder before any existence check or download, so the task can
        // open its output without making directories.
        File dir = new File(context.getExternalFilesDir(null).getAbsolutePath() + "/" + GarnedorApp.getAppContext().getString(R.string.app_name) +"/"+  GarnedorApp.getAppContext().getString(R.string.downloads));
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // Example: name "Unit Test Report" with part1 "_A" and part2 "_B" gives "Unit Test
        // Report_A_B.pdf", then "Unit_Test_Report_A_B.pdf"; each run of whitespace becomes one
        // underscore.
        rawFileName = item.getName()+part1+part2+".pdf";
        fileName = rawFileName.replaceAll("\\s+", "_");
        // The tag marks which file this holder shows now; DownloadTask checks it before touching
        // the row, since the holder may be rebound to another item while a download runs.
        holder.itemView.setTag(fileName);
        file = new File(context.getExternalFilesDir(null).getAbsolutePath() + "/" + GarnedorApp.getAppContext().getString(R.string.app_name) +"/"+  GarnedorApp.getAppContext().getString(R.string.downloads) + "/" + fileName );
        Log.d("CMMMMMM",file.toString());
        Log.d("CMMMMMM",file.getPath());

        // Whether the file is already on disk decides the row's state; the download listener is
        // attached only when it is missing.
        if(file.exists()) {
            holder.downloadView.setVisibility(View.GONE);
            holder.openView.setVisibility(View.VISIBLE);
        }
        else {
            holder.downloadView.setVisibility(View.VISIBLE);
            holder.openView.setVisibility(View.GONE);

            holder.downloadView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is static, so a download started in any row or adapter blocks this
                    // one.
                    if(!downloading) {


                        // Recomputed because binds of other rows have overwritten the static
                        // fileName since this row was bound, and the task built below copies
                        // fileName.
                        rawFileName = item.getName()+part1+part2+".pdf";
                        fileName = rawFileName.replaceAll("\\s+", "_");
                        file = new File(context.getExternalFilesDir(null).getAbsolutePath() + "/" + GarnedorApp.getAppContext().getString(R.string.app_name) +"/" + GarnedorApp.getAppContext().getString(R.string.downloads) + "/"+ fileName );
                        // Set before the task starts so a second click during this download is
                        // refused.
                        downloading = true;
                        holder.downloadView.setVisibility(View.GONE);
                        holder.progressBar.setVisibility(View.VISIBLE);
                        // Progress values from the task are percentages, 0 to 100.
                        holder.progressBar.setMax(100);

                        holder.progressBar.setEnabled(true);
                        holder.progressBar.setIndeterminate(false);
                        DownloadTask downloadTask = new DownloadTask(holder);

                        // The serial executor runs tasks one after another; the item's URL becomes
                        // params[0] in doInBackground.
                        downloadTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, items.get(position).getRcPdfUrl());

                    }
                    else {
                        Toast.makeText(context, "Downloading is in Progress", Toast.LENGTH_SHORT).show();
                    }
                }
            });


        }

        // Attached on every bind, so a row that became open mode after a download keeps working
        // once rebound.
        holder.openView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rebuilt from this row's item because the shared file field may point at another
                // row's file by now.
                rawFileName = item.getName()+part1+part2+".pdf";
                Log.d("CAAA",rawFileName);
                fileName = rawFileName.replaceAll("\\s+", "_");
                file = new File(context.getExternalFilesDir(null).getAbsolutePath() + "/" + GarnedorApp.getAppContext().getString(R.string.app_name) +"/" + GarnedorApp.getAppContext().getString(R.string.downloads) + "/"+ fileName );
                Intent share = new Intent();
                share.setAction(Intent.ACTION_VIEW);
                share.setType("application/pdf");
                // Asks the package manager which apps handle PDFs; the result only picks between
                // two branches that launch the same chooser.
                List<ResolveInfo> resInfo = context.getPackageManager().queryIntentActivities(share, 0);
                List<String> appNames = new ArrayList<String>();
                if (resInfo.size() != 0) {


                    for (int i = 0; i < resInfo.size(); i++) {
                        ResolveInfo ri = resInfo.get(i);
                        appNames.add(ri.activityInfo.packageName);
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // NEW_TASK lets startActivity run from a context that is not an Activity; the
                    // read grant lets the chosen viewer open the content URI.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The authority is the package name plus ".provider" and must match a
                    // FileProvider declared for this app whose paths cover the downloads folder.
                    Uri path     =  FileProvider.getUriForFile(context,context.getPackageName() + ".provider",file);
                    intent.setDataAndType(path,  "application/pdf");
                    try {
                        // If no activity can take the chooser, the catch shows a toast instead of
                        // crashing.
                        context.startActivity(Intent.createChooser(intent, "Select an application to open file."));
                    } catch (ActivityNotFoundException  |  NullPointerException e) {
                        Toast.makeText(context, "No handler for this type of file.", Toast.LENGTH_LONG).show();
                    }
                }
                else {
                    Log.e("here outside if","application/pdf");
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Uri path     =  FileProvider.getUriForFile(context,context.getPackageName() + ".provider",file);
                    intent.setDataAndType(path,  "application/pdf");
                    try {
                        context.startActivity(Intent.createChooser(intent, "Select an application to open file."));
                    } catch (ActivityNotFoundException  |  NullPointerException e) {
                        Toast.makeText(context, "No handler for this type of file.", Toast.LENGTH_LONG).show();
                    }
                }

            }
        });

    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the row's views, looked up once per inflated row.
     */
    class PdfViewHolder extends RecyclerView.ViewHolder {
        TextView titleView,openView;
        public ProgressBar progressBar;
        ImageView downloadView;
        public PdfViewHolder(View itemView) {
            super(itemView);


            titleView = (TextView) itemView.findViewById(R.id.name);
            openView = (TextView) itemView.findViewById(R.id.tv_open);
            downloadView = (ImageView) itemView.findViewById(R.id.pdf_url);
            progressBar= (ProgressBar) itemView.findViewById(R.id.attachment_progress);



        }


    }

    /**
     * Static task that reads the adapter's static context and copies fileName when created, so
     * later binds do not change the file it writes and checks.
     */
    public static class DownloadTask extends AsyncTask<String, String, String> {
        /**
         * The holder whose row started the download; it may show another item by the time the task
         * ends.
         */
        PdfViewHolder holder;
        /**
         * The initialiser runs in the constructor, right after the click set fileName for the
         * clicked row, so later binds cannot change the file this task writes and checks.
         */
        private final String targetName = fileName;

        DownloadTask(PdfViewHolder holder) {
            this.holder = holder;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            File written = null;
            try {
                // Must build the same path as onBindViewHolder so the row's existence check finds
                // the written file.
                File downloadDir = new File(context.getExternalFilesDir(null).getAbsolutePath()  + "/" + context.getString(R.string.app_name) +"/" + context.getString(R.string.downloads));
                File target = new File(downloadDir, targetName);
                // Canonical paths resolve "..", links and separators; a name that would land
                // outside the downloads folder, such as one containing "../", returns an error
                // string and nothing is written.
                if (!target.getCanonicalPath().startsWith(downloadDir.getCanonicalPath() + File.separator)) {
                    return "Invalid file name: " + targetName;
                }
                URL url = new URL(params[0]);
                Log.d("CAAA","asasasa"+url.toString());
                URLConnection connection = url.openConnection();
                connection.connect();

                // Used as the denominator of the percent below.
                int lengthOfFile = connection.getContentLength();

                Log.d("CHAMMsdsd", targetName);
                // Recorded before the file is opened, so any exception from here on deletes the
                // partial file.
                written = target;
                try (InputStream input = new BufferedInputStream(url.openStream());
                     OutputStream output = new FileOutputStream(target)) {
                byte data[] = new byte[1024];

                long total = 0;

                int count;
                // Writes each chunk as read. The streams are closed however the loop ends.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // Example: 300000 bytes read of 1200000 gives 300000*100/1200000 = 25; the
                    // multiply is done on a long so large files do not overflow it.
                    publishProgress("" + (int) ((total * 100) / lengthOfFile));
                    output.write(data, 0, count);
                }

                output.flush();
                output.close();
                input.close();
                }
                // null is the success signal read by onPostExecute; any exception returns its text
                // instead.
                return null;
            } catch (Exception e) {
                if (written != null) {
                    // Removing the partial file keeps the next bind from showing it as downloaded.
                    written.delete();
                }
                Log.e("CHAMM: ", e.toString());
                return e.toString();

            }


        }


        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            // Only moves the bar while the holder still shows this task's file; a recycled holder
            // keeps its own state.
            if (targetName.equals(holder.itemView.getTag())) {
                holder.progressBar.setProgress(Integer.parseInt(values[0]));
            }

        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Cleared before the tag check so a finished download frees the flag even when its row
            // has been recycled.
            downloading = false;
            if (!targetName.equals(holder.itemView.getTag())) {
                // The row now belongs to another item; only the bar this task showed is hidden.
                holder.progressBar.setVisibility(View.GONE);
                return;
            }
            Log.d("CAAA","sasasasas"+s);
            // Success also requires the file to be on disk before the row switches to open mode.
            if (s == null) {

                File file=new File(context.getExternalFilesDir(null).getAbsolutePath()  + "/" + context.getString(R.string.app_name) +"/" + context.getString(R.string.downloads) + "/"+ targetName);
                if(file.exists()){

                    Toast.makeText(context, "File downloaded successfully", Toast.LENGTH_SHORT).show();
                    holder.progressBar.setVisibility(View.GONE);
                    holder.downloadView.setVisibility(View.GONE);
                    holder.openView.setVisibility(View.VISIBLE);


                    // Replaces the bind-time listener with one tied to this task's file, so
                    // opening does not re-derive the name.
                    holder.openView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent share = new Intent();
                            share.setAction(Intent.ACTION_VIEW);
                            share.setType("application/pdf");
                            List<ResolveInfo> resInfo = context.getPackageManager().queryIntentActivities(share, 0);
                            List<String> appNames = new ArrayList<String>();

                            for (int i = 0; i < resInfo.size(); i++) {
                                ResolveInfo ri = resInfo.get(i);
                                appNames.add(ri.activityInfo.packageName);
                            }


                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            Uri path     =  FileProvider.getUriForFile(context,context.getPackageName() + ".provider",file);
                            intent.setDataAndType(path,  "application/pdf");
                            try {
                                context.startActivity(Intent.createChooser(intent, "Select an application to open file."));
                            } catch (ActivityNotFoundException  |  NullPointerException e) {
                                Toast.makeText(context, "No handler for this type of file.", Toast.LENGTH_LONG).show();
                            }
                        }
                    });



                }
                else {

                    // A null result with no file on disk is treated as a failure and returns the
                    // row to download mode.
                    Toast.makeText(context.getApplicationContext(), "File not downloaded.Please try again ", Toast.LENGTH_SHORT).show();
                    holder.progressBar.setVisibility(View.GONE);
                    holder.openView.setVisibility(View.GONE);
                    holder.downloadView.setVisibility(View.VISIBLE);
                }

            } else {

                // Any error string, including the invalid-name result, restores the download icon
                // so the user can retry.
                Toast.makeText(context.getApplicationContext(), "File not downloaded.Please try again ", Toast.LENGTH_SHORT).show();
                holder.progressBar.setVisibility(View.GONE);
                holder.openView.setVisibility(View.GONE);
                holder.downloadView.setVisibility(View.VISIBLE);
            }
        }
    }
}
