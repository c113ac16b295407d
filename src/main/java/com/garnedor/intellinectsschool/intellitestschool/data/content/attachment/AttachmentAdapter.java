/*
 * Shows attachment URLs as list rows that either open a saved copy or download one. Binding checks
 * external storage for a file named after the seventh "/"-separated piece of the URL, under the
 * app-name and download folders. If the file is there, the row shows an open button; otherwise it
 * shows a download icon. Tapping download stores the tapped icon in pendingIcon and queues a
 * DownloadTask, which streams the bytes to that same path and reports percent progress to the
 * row's bar. On success the row switches to the open button; on failure the partial file is
 * deleted and the download icon returns.
 */
package com.garnedor.intellinectsschool.intellitestschool.data.content.attachment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.garnedor.avmSchool.avmSchool.R;
import com.garnedor.intellinectsschool.intellitestschool.common.FileOpener;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class AttachmentAdapter extends RecyclerView.Adapter<AttachmentAdapter.AttachmentViewHolder> {

    /**
     * Held by reference as passed in, so getItemCount and every bind read the caller's list
     * directly.
     */
    private ArrayList<AttachmentItem> items;
    private Context context;
    /**
     * Set by the click handler just before a task is queued; onPreExecute hides whatever icon it
     * points to at that moment.
     */
    private ImageView pendingIcon;
    private static String[] urlParts;

    public AttachmentAdapter(ArrayList<AttachmentItem> items,  Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(final AttachmentViewHolder holder, int position) {
        // The label comes from the position alone, not the URL, so the first row always reads
        // "Attachment 1".
        final String name = "Attachment " + (position + 1);
        holder.name.setText(name);
        Log.e("af", items.get(position).getUrl());

        holder.icon.setImageResource(items.get(position).getIcon());

        holder.icon.setRotation(35f);
        holder.downloadIcon.setImageResource(items.get(position).getDownloadIcon());
        holder.progressBar.setProgress(position);
        // The seventh path segment of the attachment URL is used as the local file name
        String[] split = items.get(holder.getAdapterPosition()).getUrl().split("/");

        if (new File(Environment.getExternalStorageDirectory() + "/" + context.getString(R.string.app_name) + "/" +
                context.getString(R.string.download_dir) + "/" + split[6]).exists()) {
            holder.downloadIcon.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
            holder.openButton.setVisibility(View.VISIBLE);
            holder.openButton.setOnClickListener(new View.OnClickListener() {
                // The name is captured when the listener is built, so a later click opens the file
                // from this bind.
                String fileName = split[6];
                @Override
                public void onClick(View v) {
                    FileOpener.openFile(fileName, context);
                }
            });

        } else {
            holder.downloadIcon.setVisibility(View.VISIBLE);
            holder.openButton.setVisibility(View.GONE);
            holder.downloadIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // The position is read again at click time because the row may have moved
                    // since binding; NO_POSITION means the holder is not attached to a position,
                    // so the tap is dropped.
                    int pos = holder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return;
                    pendingIcon = holder.downloadIcon;
                    // SERIAL_EXECUTOR queues repeated taps so downloads run one at a time, in tap
                    // order.
                    new DownloadTask(holder).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, items.get(pos).getUrl());

                }
            });
        }
    }

    @Override
    public AttachmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.t_attachment_list_item, parent, false);


        return new AttachmentViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Takes the URL as its only argument and returns null on success or the exception text on
     * failure; progress travels as percent strings that onProgressUpdate parses back to int.
     */
    private class DownloadTask extends AsyncTask<String, String, String> {

        AttachmentViewHolder holder;
        /**
         * This instance field, not the adapter's static one, holds the split URL, so
         * doInBackground and onPostExecute build the same file path.
         */
        String[] urlParts;

        DownloadTask(AttachmentViewHolder holder) {
            this.holder = holder;
        }

        @Override
        protected String doInBackground(String... sUrl) {
            try {
                URL url = new URL(sUrl[0]);


                urlParts = sUrl[0].split("/");

                URLConnection connection = url.openConnection();
                connection.connect();


                // The length comes from this first connection, while the bytes are read through a
                // separate stream from url.openStream().
                int lengthOfFile = connection.getContentLength();

                // The output path matches the one onBindViewHolder checks, so a finished file
                // makes the row show the open button on later binds.
                try (InputStream input = new BufferedInputStream(url.openStream(), 8192);

                OutputStream output = new FileOutputStream(Environment.getExternalStorageDirectory() + "/" +
                        context.getString(R.string.app_name) + "/" + context.getString(R.string.download_dir) + "/" + urlParts[6])) {

                byte data[] = new byte[1024];

                long total = 0;
                int count;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // total is a long so that total * 100 cannot overflow on large files; 512
                    // bytes of 2048 gives 51200 / 2048 = 25.
                    publishProgress("" + (int) ((total * 100) / lengthOfFile));

                    output.write(data, 0, count);
                }

                output.flush();

                output.close();
                input.close();
                return null;
                }

            } catch (Exception e) {
                Log.e("Error: ", String.valueOf(e.getMessage()));
                // A partly written file would be taken as downloaded on the next bind.
                if (urlParts != null && urlParts.length > 6) {
                    new File(Environment.getExternalStorageDirectory() + "/" + context.getString(R.string.app_name) + "/" +
                            context.getString(R.string.download_dir) + "/" + urlParts[6]).delete();
                }
                // Any non-null return marks failure; String.valueOf turns a null message into
                // "null", so a failure never comes back as null.
                return String.valueOf(e.getMessage());
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            holder.progressBar.setVisibility(View.GONE);

            // Success requires both a null result and the file actually on disk.
            if (result == null && new File(Environment.getExternalStorageDirectory() + "/" +
                    context.getString(R.string.app_name) + "/" + context.getString(R.string.download_dir) + "/" + urlParts[6]).exists()) {
                Toast.makeText(context, "File downloaded successfully", Toast.LENGTH_SHORT).show();
                holder.progressBar.setVisibility(View.GONE);
                holder.downloadIcon.setVisibility(View.GONE);
                holder.openButton.setVisibility(View.VISIBLE);
                holder.openButton.setOnClickListener(new View.OnClickListener() {
                    String fileName = urlParts[6];
                    @Override
                    public void onClick(View v) {
                        FileOpener.openFile(fileName, context);
                    }
                });

            } else {
                holder.progressBar.setVisibility(View.GONE);
                holder.downloadIcon.setVisibility(View.VISIBLE);

                Toast.makeText(context.getApplicationContext(), "File not downloaded.Please try again", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            super.onProgressUpdate(progress);
            // Converts the percent string back into the 0 to 100 range set by setMax in
            // onPreExecute.
            holder.progressBar.setProgress(Integer.parseInt(progress[0]));

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            holder.progressBar.setMax(100);
            holder.progressBar.setEnabled(true);
            holder.progressBar.setVisibility(View.VISIBLE);
            // onPreExecute runs on the UI thread before doInBackground, and pendingIcon was set
            // just before the task was queued, so this hides the icon that was tapped.
            pendingIcon.setVisibility(View.GONE);
            holder.progressBar.setIndeterminate(false);

        }
    }

    /**
     * Looks up the row's views once per inflated row so that binds reuse them.
     */
    class AttachmentViewHolder extends RecyclerView.ViewHolder {


        TextView name;
        TextView openButton;
        ImageView icon;
        ImageView downloadIcon;
        ProgressBar progressBar;

        AttachmentViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.attachment_name);
            openButton = itemView.findViewById(R.id.attachment_open);
            icon = itemView.findViewById(R.id.attachment_icon);
            downloadIcon = itemView.findViewById(R.id.download_icon);
            progressBar = itemView.findViewById(R.id.attachment_progress);
        }
    }
}
