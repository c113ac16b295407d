/*
 * Lists reference materials in a RecyclerView, numbering rows from 1 and showing either an Open or
 * a Download control depending on whether a file named by the material's link already exists in an
 * app-named LMS_Referal_material folder under the external files directory. The adapter binds
 * rows, and the holder handles taps: it either opens the local file through a typed ACTION_VIEW
 * intent or starts a background task that streams the file into that folder. The task reports
 * percentage progress in a notification and, on success, swaps the row's controls. Binding,
 * opening and downloading each build the same path, so they must stay in step.
 */
package com.garnedor.intellinectsschool.intellitestschool.module.adapter

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView

import app.network.api.ApiClient
import com.garnedor.avmSchool.avmSchool.R

import com.garnedor.intellinectsschool.intellitestschool.InternetChecker
import com.garnedor.intellinectsschool.intellitestschool.common.AppConstants
import com.garnedor.intellinectsschool.intellitestschool.model.response.LessonDetailsResponse
import com.garnedor.intellinectsschool.intellitestschool.SchoolConfig

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.Locale

/**
 * Adapter over a list of reference materials; the same list is handed to every holder it creates
 * so tap handlers can index it by adapter position.
 */
class SmsComposeHelper(
    private val context: Context,
    private val arrayList: ArrayList<LessonDetailsResponse.Lesson.ReferenceMaterial>
) : RecyclerView.Adapter<SmsComposeHelper.SmsSender>() {

    /**
     * Holder for one row; the whole row layout is the click target, and what a tap does depends on
     * which of the Open and Download views the last bind left visible.
     */
    class SmsSender(
        view: View, private val context: Context,
        private val arrayListTemp: ArrayList<LessonDetailsResponse.Lesson.ReferenceMaterial>
    ) : RecyclerView.ViewHolder(view), View.OnClickListener {
        val nameView: AppCompatTextView = view.findViewById(R.id.tvReferalMaterialName)
        val textViewDownload: AppCompatTextView = view.findViewById(R.id.tvReferalMaterialDownload)
        val textViewOpen: AppCompatTextView = view.findViewById(R.id.tvReferalMaterialOpen)
        val noView: AppCompatTextView = view.findViewById(R.id.tvReferalMaterialNo)
        private val mainLayout: LinearLayout = view.findViewById(R.id.llReferalMaterialMain)
        /**
         * Assigned only on the download path, just before the task is created, and handed to the
         * task, which dismisses it when it finishes.
         */
        lateinit var mProgressDialog: ProgressDialog
        init {
            mainLayout.setOnClickListener(this)
        }

        /**
         * Downloads one file in the background: execute takes the source URL and then the file
         * name, and the outcome reaches onPostExecute through the failure and savedName fields
         * rather than the return value.
         */
        private class DownloadTask(
            private val context: Context,
            private val mProgressDialog: ProgressDialog,
            private val tvDownload: AppCompatTextView,
            private val tvOpen: AppCompatTextView
        ) : AsyncTask<String, Int, Void>() {
            private var builder: NotificationCompat.Builder? = null
            private var notificationManager: NotificationManager? = null
            /**
             * Read chunk of 1 MiB; each read fills at most this many bytes.
             */
            private val bufferSize = 1024 * 1024
            /**
             * Set only in doInBackground and read in onPostExecute; any caught exception makes it
             * non-null, since a null message still becomes the string "null".
             */
            private var failure: String? = null
            /**
             * Name of the file being saved, compared with the Download view's tag when the task
             * ends.
             */
            private var savedName: String? = null
            override fun onPreExecute() {
                super.onPreExecute()
                notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Notification channels exist only from Android O; this one is created silent,
                // without lights or vibration, at low importance so repeated progress updates do
                // not alert the user.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Create the NotificationChannel
                    val name = "an"
                    val description = "no sound"
                    val importance = NotificationManager.IMPORTANCE_LOW
                    val mChannel = NotificationChannel("id", name, importance)
                    mChannel.description = description
                    mChannel.setSound(null, null)
                    mChannel.enableLights(false)
                    mChannel.lightColor = Color.BLUE
                    mChannel.enableVibration(false)
                    notificationManager!!.createNotificationChannel(mChannel)
                }
                // Uses the same channel id "id" as the channel above; on versions before O the id
                // is ignored.
                builder = NotificationCompat.Builder(context, "id")
                builder!!.setSmallIcon(android.R.drawable.stat_sys_download)
                    .setContentTitle("Download")
                    .setContentText("Downloading File")
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                builder!!.setAutoCancel(true)
            }

            override fun doInBackground(vararg strings: String?): Void? {
                try {
                    val url: URL
                    val urlConnection: HttpURLConnection
                    val inputStream: InputStream
                    val totalSize: Int
                    var downloadedSize: Long = 0
                    val buffer = ByteArray(bufferSize)
                    var bufferLength = 0
                    var fos: FileOutputStream? = null
                    // strings[0] is the full download URL and strings[1] the target file name,
                    // matching the order of the execute call in onClick.
                    val filePath =
                        strings[0]
                    val fileName = strings[1]
                    savedName = fileName
                    val dir =
                        File(
                            context.getExternalFilesDir(null)!!
                                    .absolutePath + "/" + SchoolConfig.getAppName() + "/LMS_Referal_material"
                        )
                    // The folder is created on first use; the empty branch leaves an existing
                    // folder as is.
                    if (dir.exists()) {
                        //             file exists
                    } else {
                        //             file doesn't exist
                        dir.mkdirs()
                    }
                    val file = File(dir, fileName!!)
                    // Rejects any name that resolves outside the target folder, e.g. "../x.pdf"
                    // canonicalizes to the parent and fails the prefix test; the exception lands
                    // in the outer catch and is reported as a failure.
                    if (!file.canonicalPath.startsWith(dir.canonicalPath + File.separator)) {
                        throw IllegalArgumentException("Invalid file name: $fileName")
                    }
                    //create url and connect
                    url = URL(filePath)
                    urlConnection = url.openConnection() as HttpURLConnection
                    urlConnection.connect()
                    // Content length comes from the response header and is the denominator for
                    // progress.
                    totalSize = urlConnection.getContentLength()
                    // create inputStream
                    inputStream = urlConnection.getInputStream()
                    // Only failures after this point go through the inner catch; failures while
                    // connecting or opening the input stream reach the outer catch directly,
                    // before any file is created.
                    try {
                        //create outputStream
                        fos = FileOutputStream(file)
                        while (inputStream.read(buffer).also { bufferLength = it } > 0) {
                            downloadedSize += bufferLength
                            Log.d("VVV", "MINbufferLength" + bufferLength)
                            fos.write(buffer, 0, bufferLength)
                            // Percentage uses Long arithmetic before narrowing: with totalSize
                            // 4,000,000, after the first 1,048,576 bytes it publishes 104,857,600
                            // / 4,000,000 = 26.
                            publishProgress(((downloadedSize * 100) / totalSize).toInt())
                        }
                    } catch (e: Exception) {
                        // A partly written file is removed before rethrowing, so the existence
                        // check in onBindViewHolder does not treat it as downloaded; the outer
                        // catch then records the error.
                        file.delete()
                        throw e
                    } finally {
                        // Closing and disconnecting run on success and on failure alike.
                        fos?.close()
                        inputStream.close()
                        urlConnection.disconnect()
                    }
                } catch (e: Exception) {
                    // Errors are logged and kept for onPostExecute; the method still returns null.
                    failure = e.message.toString()
                    Log.e("Error: ", e.message.toString())
                }
                return null
            }

            /**
             * Runs on the main thread and updates the single notification with id 0, reusing the
             * builder made in onPreExecute.
             */
            override fun onProgressUpdate(vararg progress: Int?) {
                Log.d("VVV", "MIN12" + progress[0]!!)
                builder!!.setProgress(
                    100,
                    progress[0]!!,
                    false
                ) // 100 maximum, progress[0] = current progress (int)
                notificationManager!!.notify(0, builder!!.build())
            }

            /**
             * Runs on the main thread after doInBackground; the dialog is dismissed on both
             * outcomes, while the failure branch only shows a toast.
             */
            override fun onPostExecute(s: Void?) {
                super.onPostExecute(s)
                mProgressDialog.dismiss()
                if (failure != null) {
                    Toast.makeText(context, "Download error: $failure", Toast.LENGTH_LONG)
                        .show()
                } else {
                    Toast.makeText(context, "File downloaded", Toast.LENGTH_SHORT).show()
                    // The notification is cancelled and reposted with the progress bar removed
                    // (max 0) and the text changed to show completion.
                    notificationManager!!.cancel(0)
                    builder!!.setProgress(0, 0, false)
                    builder!!.setContentText("Download Complete")
                    notificationManager!!.notify(0, builder!!.build())
                    // The holder's views may have been rebound to another row during the download;
                    // the tag set in onBindViewHolder holds that row's link, so the controls are
                    // swapped only when it still matches the saved name.
                    if (tvDownload.tag == savedName) {
                        tvDownload.visibility = View.GONE
                        tvOpen.visibility = View.VISIBLE
                    }
                }
            }

        }

        /**
         * Returns the lowercased text after the last dot, cut at any query string, percent sign or
         * slash, or null when there is no dot: "report.PDF?v=2" becomes "report.PDF", then "PDF",
         * then "pdf", and "notes.pdf%20x" gives "pdf". A null argument throws at the !! check.
         */
        private fun getFileExtension(fileUrl: String?): String? {
            var fileUrl = fileUrl
            if (fileUrl!!.indexOf("?") > -1) {
                fileUrl = fileUrl.substring(0, fileUrl.indexOf("?"))
            }
            if (fileUrl.lastIndexOf(".") == -1) {
                return null
            } else {
                var ext = fileUrl.substring(fileUrl.lastIndexOf(".") + 1)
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
         * Picks a MIME type from the extension of the given URI string and starts a viewer;
         * PowerPoint is also matched when the string itself ends in ".ppt" or ".pptx".
         */
        private fun openFile(context: Context, url: String) {
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                val ext = getFileExtension(url)
                if (ext.equals("jpg", ignoreCase = true) || ext.equals("png", ignoreCase = true) || ext.equals(
                        "jpeg", ignoreCase = true)) {
                    intent.setDataAndType(Uri.parse(url), "image/*")
                } else if (ext.equals("pdf", ignoreCase = true) || ext.equals("PDF", ignoreCase = true)) {
                    intent.setDataAndType(Uri.parse(url), "application/pdf")
                } else if (ext.equals("doc", ignoreCase = true) || ext.equals("docx", ignoreCase = true)) {
                    // Word document
                    intent.setDataAndType(Uri.parse(url), if (ext.equals("docx", ignoreCase = true))
                        "application/vnd.openxmlformats-officedocument.wordprocessingml.document" else "application/msword")
                } else if (ext.equals("pptx", ignoreCase = true) || ext.equals("ppt", ignoreCase = true) ||
                    url.endsWith(".ppt") || url.endsWith(".pptx")
                ) {
                    // Powerpoint file
                    intent.setDataAndType(Uri.parse(url), if (ext.equals("pptx", ignoreCase = true) || url.endsWith(".pptx"))
                        "application/vnd.openxmlformats-officedocument.presentationml.presentation" else "application/vnd.ms-powerpoint")
                } else if (ext.equals("xls", ignoreCase = true) || ext == "xlsx") {
                    // Excel file
                    intent.setDataAndType(Uri.parse(url), if (ext == "xlsx")
                        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" else "application/vnd.ms-excel")
                } else {
                    // Reached for any extension outside the listed image, PDF, Word, PowerPoint
                    // and Excel types, and for a null extension, which matches none of the
                    // comparisons.
                    Toast.makeText(context, "No handler for this type of file.", Toast.LENGTH_LONG)
                        .show()
                    return
                }
                // The grant flags let the receiving app read the content URI produced by
                // FileProvider in onClick.
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION

                // A device with no app for the chosen type throws ActivityNotFoundException here
                // and gets the same toast as an unknown extension.
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(context, "No handler for this type of file.", Toast.LENGTH_LONG)
                        .show()
                }
            } catch (e: java.lang.Exception) {
                // Any other exception while building or starting the intent ends in this generic
                // toast.
                Toast.makeText(context, "Unable to open file", Toast.LENGTH_LONG).show()
            }
        }

        /**
         * Open takes precedence: if the Open view is visible the local file is opened; otherwise a
         * download starts only when the Download view is visible and the device is online.
         */
        override fun onClick(view: View) {
            val position = adapterPosition
            if (textViewOpen.visibility == View.VISIBLE) {
                val lessonUrl = arrayListTemp[position].refrMaterialLink
                // Built from the link alone, so it points at the file a finished download saved
                // under the same name.
                val file = File(
                    context.getExternalFilesDir(null)!!
                        .absolutePath + "/" + SchoolConfig.getAppName() + "/LMS_Referal_material/" + lessonUrl
                )
                // Get URI of file
                val uri: Uri
                // From API 23 the file is shared through a FileProvider whose authority is the
                // package name plus ".provider", which must match the provider declared for the
                // app; older versions pass a plain file URI.
                uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Get a URI through the FileProvider
                    FileProvider.getUriForFile(
                        context,
                        context.packageName + ".provider", file
                    )
                } else {
                    Uri.fromFile(file)
                }
                openFile(context, uri.toString())
            } else {
                if (textViewDownload.visibility == View.VISIBLE) {
                    if (InternetChecker.isOnline(context)) {
                        mProgressDialog = ProgressDialog(context)
                        // Session values come from the app-named preferences; a missing key yields
                        // an empty string, which is still sent.
                        val sp = context.getSharedPreferences(
                            SchoolConfig.getAppName(),
                            Context.MODE_PRIVATE
                        )
                        val schoolCode = sp.getString(AppConstants.schoolCodeKey, "").toString()
                        val token = sp.getString(AppConstants.tokenKey, "").toString()
                        val academicYear = sp.getString(AppConstants.academicYearsKey, "").toString()
                        val lessonUrl = arrayListTemp[position].refrMaterialLink
                        Log.d("VVV", "VVVV")
                        val asyncTask = DownloadTask(
                            context,
                            mProgressDialog,
                            textViewDownload,
                            textViewOpen
                        )
                        // Each query value is URL-encoded so characters such as spaces or "&" in
                        // the token or material name do not break the query; the raw link is
                        // passed second as the name to save under.
                        asyncTask.execute(
                            ApiClient.baseUrl() + "ilmsApi/public/api/contentType/downloadReferalMaterial?token=" + URLEncoder.encode(token, "UTF-8") + "&schoolcode=" +
                                    URLEncoder.encode(schoolCode, "UTF-8") + "&academicYear=" + URLEncoder.encode(academicYear, "UTF-8") +
                                    "&referalMaterial=" + URLEncoder.encode(lessonUrl.toString(), "UTF-8"), lessonUrl
                        )
                    }
                    else {
                        // Offline taps only show a toast and leave the row unchanged.
                        Toast.makeText(context, context.resources.getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }

    }

    /**
     * One row per reference material.
     */
    override fun getItemCount(): Int {
        return arrayList.size
    }

    /**
     * The tag stores the link so a running DownloadTask can tell whether this holder still shows
     * its row; the Open or Download choice is made fresh on every bind from whether the file
     * exists.
     */
    override fun onBindViewHolder(holder: SmsSender, position: Int) {
        holder.nameView.text = arrayList[position].refrMaterialLink
        holder.noView.text = (position + 1).toString()
        val url = arrayList[position].refrMaterialLink
        val path = context.getExternalFilesDir(null)!!.absolutePath +
                "/" + SchoolConfig.getAppName() + "/" + "LMS_Referal_material/" + url
        holder.textViewDownload.tag = url
        val myFile = File(path)
        if (myFile.exists()) {
            holder.textViewOpen.visibility = View.VISIBLE
            holder.textViewDownload.visibility = View.GONE
        } else {
            holder.textViewOpen.visibility = View.GONE
            holder.textViewDownload.visibility = View.VISIBLE
        }
    }

    /**
     * The holder gets the adapter's context and list rather than the parent's context, so file
     * paths and intents use the same context as the rest of the adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SmsSender {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.referal_material_recycler_adapter, parent, false)
        return SmsSender(v, context, arrayList)
    }

}
