/*
 * Shows a list of attachment URLs as rows, each with a file name and a type icon, and opens or
 * downloads an attachment when its row is tapped. The adapter and each view holder share the same
 * URL list, so a holder's adapter position indexes straight into it. A tap first looks for a local
 * copy under the app's external files directory in appName/Social_Feeds. If the copy is there, a
 * viewer intent is launched for it; otherwise DownloadFileTask fetches it into that folder behind
 * a progress dialog. The download does not open the file, so a second tap takes the local-copy
 * path.
 */
package com.garnedor.intellinectsschool.intellitestschool.attachment

import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView

import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.InternetChecker
import com.garnedor.intellinectsschool.intellitestschool.SchoolConfig

import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.util.Locale

/**
 * Binds a list of attachment URL strings. The list is held by reference and handed to every view
 * holder, so any change to it needs a matching notify call for positions to stay valid.
 */
class AttachmentAdapter2(
    private val context: Context,
    private val arrayList: ArrayList<String>
) : RecyclerView.Adapter<AttachmentAdapter2.AttachmentViewHolder>() {



    /**
     * Chooses the row icon from the extension returned by getFileExtension; image types use the
     * same drawable as the fallback.
     */
    private fun setFileIcon(context: Context, fileUrl: String, typeIcon: AppCompatImageView) {

        val ext = getFileExtension(fileUrl)
        val iconResource: Int

        // ext may be null. Kotlin's nullable String.equals returns false when compared with a
        // non-null string, so a null extension falls through to the last else.
        if (ext.equals("jpg", ignoreCase = true) || ext.equals("png", ignoreCase = true)
            || ext.equals("jpeg", ignoreCase = true)
        ) {
            iconResource = R.drawable.attachment_defult
        } else if (ext.equals("pdf", ignoreCase = true) || ext.equals("PDF", ignoreCase = true)) {
            iconResource = R.drawable.ext_pdf
        } else if (ext.equals("doc", ignoreCase = true) || ext.equals(
                "docx",
                ignoreCase = true
            )
        ) {
            iconResource = R.drawable.ext_word
        } else if (ext.equals("pptx", ignoreCase = true) || ext.equals(
                "ppt",
                ignoreCase = true
            ) || fileUrl.endsWith(".ppt") || fileUrl.endsWith(".pptx")
        ) {
            iconResource = R.drawable.ext_ppt
        } else if (ext.equals("xls", ignoreCase = true) || ext == "xlsx") {
            iconResource = R.drawable.ext_excel

        } else {
            // Unknown types and URLs without an extension get the default icon.
            iconResource = R.drawable.attachment_defult
        }
        typeIcon.setImageResource(iconResource)
    }
    private fun getFileExtension(filePath: String): String? {
        var filePath = filePath
        if (filePath.indexOf("?") > -1) {
            filePath = filePath.substring(0, filePath.indexOf("?"))
        }
        if (filePath.lastIndexOf(".") == -1) {
            return null
        } else {
            var ext = filePath.substring(filePath.lastIndexOf(".") + 1)
            // Cuts encoded trailing text, so "notes.docx%20v2" gives "docx".
            if (ext.indexOf("%") > -1) {
                ext = ext.substring(0, ext.indexOf("%"))
            }
            if (ext.indexOf("/") > -1) {
                ext = ext.substring(0, ext.indexOf("/"))
            }
            println("ext.toLowerCase():" + ext.lowercase(Locale.getDefault()))
            return ext.lowercase(Locale.getDefault())

        }
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    /**
     * The title is the text after the last slash. For a string with no slash, lastIndexOf returns
     * -1, so the whole string is shown.
     */
    override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
        var fileName = arrayList[position]
        fileName = fileName.substring(fileName.lastIndexOf('/') + 1)
        holder.titleView.text = fileName

        // Any exception while choosing the icon is only printed, and the row keeps whatever icon
        // it had before.
        try {

            val fileUrl = arrayList[position]

            setFileIcon(context, fileUrl , holder.imageViewType)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.social_feed_detail_attachment_recycler_adapter, parent, false)
        return AttachmentViewHolder(view, context, arrayList)
    }

    /**
     * Holds one row's views and handles its tap. It keeps the adapter's context and URL list so it
     * can resolve the tapped item by position.
     */
    class AttachmentViewHolder(
        private val view: View,
        private val context: Context,
        private val arrayListTemp: ArrayList<String>
    ) : RecyclerView.ViewHolder(view), View.OnClickListener {

        val titleView = view.findViewById<AppCompatTextView>(R.id.tvSocialFeedDetailAttachmentRecyclerTitle)
        val imageViewType = view.findViewById<AppCompatImageView>(R.id.ivSocialFeedDetailAttachmentRecyclerDocType)
        private var layoutContainer = view.findViewById<RelativeLayout>(R.id.rlSocialFeedDetailAttachmentRecycler)

        /**
         * Assigned in onClick just before a download starts and passed to that task, which shows
         * and dismisses it.
         */
        lateinit var mProgressDialog: ProgressDialog


        /**
         * The whole row container receives the tap, not just the icon or the title.
         */
        init {
            layoutContainer.setOnClickListener(this)
        }

        /**
         * Follows the same extension rules as the adapter's getFileExtension and is used here to
         * pick a MIME type for the viewer intent.
         */
        private fun getFileExtension(filePath: String): String? {
            var filePath = filePath
            if (filePath.indexOf("?") > -1) {
                filePath = filePath.substring(0, filePath.indexOf("?"))
            }
            if (filePath.lastIndexOf(".") == -1) {
                return null
            } else {
                var ext = filePath.substring(filePath.lastIndexOf(".") + 1)
                if (ext.indexOf("%") > -1) {
                    ext = ext.substring(0, ext.indexOf("%"))
                }
                if (ext.indexOf("/") > -1) {
                    ext = ext.substring(0, ext.indexOf("/"))
                }
                println("ext.toLowerCase():" + ext.lowercase(Locale.getDefault()))
                return ext.lowercase(Locale.getDefault())

            }
        }

        /**
         * Builds an ACTION_VIEW intent whose MIME type follows the URL's extension. For a
         * FileProvider URI, the extension comes from the file name at the end of the content path.
         */
        private fun openFile(context: Context, url: String) {
            try {
                val intent = Intent(Intent.ACTION_VIEW)

                val ext = getFileExtension(url)

                if (ext.equals("jpg", ignoreCase = true) || ext.equals("png", ignoreCase = true)
                    || ext.equals("jpeg", ignoreCase = true)
                ) {

                    intent.setDataAndType(Uri.parse(url), "image/*")
                } else if (ext.equals("pdf", ignoreCase = true) || ext.equals("PDF", ignoreCase = true)) {
                    intent.setDataAndType(Uri.parse(url), "application/pdf")
                } else if (ext.equals("doc", ignoreCase = true) || ext.equals(
                        "docx",
                        ignoreCase = true
                    )
                ) {
                    intent.setDataAndType(Uri.parse(url), "application/msword")
                } else if (ext.equals("pptx", ignoreCase = true) || ext.equals(
                        "ppt",
                        ignoreCase = true
                    ) || url.endsWith(".ppt") || url.endsWith(".pptx")
                ) {
                    intent.setDataAndType(Uri.parse(url), "application/vnd.ms-powerpoint")
                } else if (ext.equals("xls", ignoreCase = true) || ext == "xlsx") {
                    intent.setDataAndType(Uri.parse(url), "application/vnd.ms-excel")
                } else {
                    Toast.makeText(context, "No handler for this type of file.", Toast.LENGTH_LONG).show()
                }
                // The grant flags let the receiving app read a content URI from FileProvider,
                // which it could not open otherwise.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)


                // ActivityNotFoundException is raised when no installed app handles the data and
                // type. It is caught here so that the outer catch keeps its more general message.
                try {
                    context.startActivity(intent)
                } catch (anfe: ActivityNotFoundException) {
                    Toast.makeText(context, "No handler for this type of file.", Toast.LENGTH_LONG).show()
                }
            } catch (e: Exception) {
                Toast.makeText(context, "Unable to open file", Toast.LENGTH_LONG).show()
            }
        }

        /**
         * Resolves the tapped URL, then either opens the local copy or starts a download. The
         * local name is the URL's last path segment, so two URLs ending in the same name share one
         * file.
         */
        override fun onClick(v: View?) {
            val currentAttachmentPosition = this.adapterPosition
            // NO_POSITION is returned while the item is being removed or before layout, when
            // indexing the list could fail.
            if (currentAttachmentPosition == RecyclerView.NO_POSITION) return
            var fileName = arrayListTemp[currentAttachmentPosition]
            fileName = fileName.substring(fileName.lastIndexOf('/') + 1)

            // getExternalFilesDir can return null when shared storage is not available.
            val mainStoragePath = context.getExternalFilesDir(null)!!.absolutePath
            val filepath = "$mainStoragePath/" + SchoolConfig.appName + "/Social_Feeds/$fileName"

            if (File(filepath).exists()) {
                var fileName = arrayListTemp[currentAttachmentPosition]
                fileName = fileName.substring(fileName.lastIndexOf('/') + 1)

                val mainStoragePath = context.getExternalFilesDir(null)!!.absolutePath
                val filepath =
                    "$mainStoragePath/" + SchoolConfig.appName + "/Social_Feeds/$fileName"
                val newFile = File(filepath)

                // From API 23 (M) onward, a content URI is built through the FileProvider whose
                // authority is the package name plus ".provider". Older versions pass a plain file
                // URI.
                val fileUri =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        val photoURI: Uri = FileProvider.getUriForFile(
                            context,
                            context.packageName + ".provider",
                            newFile
                        )
                        photoURI
                    } else {
                        val uri = Uri.fromFile(newFile)
                        uri
                    }

                openFile(context, fileUri.toString())
            } else {
                // Downloads only when InternetChecker reports a connection; otherwise a short
                // toast shows the no_internet string.
                if (InternetChecker.isOnline(context)) {
                    mProgressDialog = ProgressDialog(context)
                    DownloadFileTask(
                        context,
                        mProgressDialog
                    ).execute(arrayListTemp[currentAttachmentPosition])
                } else {
                    Toast.makeText(
                        context,
                        context.resources.getString(R.string.no_internet),
                        Toast.LENGTH_SHORT
                    ).show()
                }

            }
        }


        /**
         * Downloads one URL on a background thread into appName/Social_Feeds under the app's
         * external files directory. It reports percent progress to the dialog and ends with a
         * toast of the returned message.
         */
        class DownloadFileTask(private val context: Context, private val progressDialog: ProgressDialog) :
            AsyncTask<String, String, String>() {

            /**
             * Set in doInBackground from the last path segment of the URL and used as the saved
             * file's name.
             */
            private var fileName: String? = null

            override fun doInBackground(vararg f_url: String): String? {
                var input: BufferedInputStream? = null
                var output: FileOutputStream? = null
                var partial: File? = null
                try {
                    val url = URL(f_url[0])
                    // The content length comes from this connection, while the bytes are read
                    // through a separate url.openStream() call.
                    val connection = url.openConnection()
                    connection.connect()
                    val fileLength = connection.contentLength

                    input = BufferedInputStream(url.openStream(), 8192)
                    fileName = f_url[0].substring(f_url[0].lastIndexOf('/') + 1, f_url[0].length)

                    val externalStorageDir0 =
                        context.getExternalFilesDir(null)

                    val externalStorageDir4 = SchoolConfig.appName + "/Social_Feeds"
                    val rootDirectory = File(
                        externalStorageDir0!!.absolutePath,
                        externalStorageDir4
                    )
                    Log.d("TAG", "direcctory: : $rootDirectory")
                    if (!rootDirectory.exists()) {
                        rootDirectory.mkdirs()
                    }
                    val path = File(rootDirectory, fileName!!)
                    output = FileOutputStream(path)
                    // partial remembers the file being written so that the catch block can delete
                    // an incomplete download.
                    partial = path
                    val data = ByteArray(1024)
                    var total: Long = 0
                    var count: Int = input.read(data)
                    while (count != -1) {
                        // Each chunk reports a whole percent of the reported length. For example,
                        // 512 of 2048 bytes gives 512 * 100 / 2048 = 25, which is published as the
                        // string "25".
                        total += count
                        // publishing the progress....
                        publishProgress("" + (total * 100 / fileLength).toInt())
                        Log.d("TAG", "Progress: " + (total * 100 / fileLength).toInt())
                        output.write(data, 0, count)
                        count = input.read(data)
                    }
                    // flushing output
                    output.flush()
                    // closing streams
                    output.close()
                    input.close()
                    // Cleared after both streams close so that the finished file is not deleted.
                    partial = null
                    // Asks the media scanner to index the new file so that media apps can see it;
                    // the completion callback takes no action.
                    MediaScannerConnection.scanFile(
                        context.applicationContext,
                        arrayOf(path.absolutePath),
                        null,
                        ScanCompletedListener
                    )
                    // This string, or the failure string below, reaches onPostExecute as the toast
                    // text.
                    return "File Downloaded"
                } catch (e: Exception) {
                    Log.e("Error: ", e.message.toString())
                    // runCatching keeps a failing close from stopping the cleanup of the other
                    // stream and the partial file.
                    runCatching { output?.close() }
                    runCatching { input?.close() }
                    partial?.delete()
                }
                return "Something went wrong"
            }

            object ScanCompletedListener : MediaScannerConnection.OnScanCompletedListener {
                override fun onScanCompleted(path: String?, uri: Uri?) {
                }
            }

            /**
             * Runs on the main thread after doInBackground, with the returned string as its
             * message.
             */
            override fun onPostExecute(message: String) {
                // dismiss the dialog after the file was downloaded
                progressDialog.dismiss()
                // show the result message
                Toast.makeText(
                    context.applicationContext,
                    message,
                    Toast.LENGTH_LONG
                ).show()
            }


            /**
             * Receives the strings from publishProgress and parses them back to an integer
             * percent.
             */
            override fun onProgressUpdate(vararg progress: String) {
                // setting progress percentage
                progressDialog.progress = progress[0].toInt()
            }

            /**
             * Runs on the main thread before the download. The user cannot cancel the dialog, so
             * it stays until onPostExecute dismisses it.
             */
            override fun onPreExecute() {
                super.onPreExecute()
                progressDialog.setMessage("Downloading...")
                progressDialog.setCancelable(false)
                progressDialog.show()

            }
        }
    }
}
