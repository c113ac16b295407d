/*
 * Lists question-bank entries whose note matches a key, and gives each row either an Open or a
 * Download action, depending on whether a file named after the entry's title exists under the
 * app's external files folder in appName/LMS_Question_Bank. The adapter filters its own list once,
 * at construction. onBindViewHolder checks the disk and makes one of the two actions visible, and
 * the ViewHolder's click handler reads that visibility to pick what to do. Opening builds a
 * FileProvider or file Uri and maps its extension to a MIME type for an ACTION_VIEW intent.
 * Downloading builds a query URL from shared preferences and runs an AsyncTask that writes the
 * file, shows progress in a notification and then rebinds every row. The same folder-plus-title
 * path is built in three places, so they must stay in step.
 */
package com.garnedor.intellinectsschool.intellitestschool.adapter2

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
import com.garnedor.intellinectsschool.intellitestschool.SchoolConfig
import com.garnedor.intellinectsschool.intellitestschool.common.AppConstants
import com.garnedor.intellinectsschool.intellitestschool.model.response.QuestionBank

import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.URL
import java.util.Locale

@Suppress("DEPRECATION")
class QuestionBankAdapter(private val context: Context, private val arraylistTemp : ArrayList<QuestionBank>, private val key : String) : RecyclerView.Adapter<QuestionBankAdapter.ViewHolder>() {

    /**
     * The adapter's own filtered copy. arraylistTemp is read only in init, so later changes to the
     * caller's list do not reach the rows.
     */
    private val list = ArrayList<QuestionBank>()



    init {
        for (i in arraylistTemp.indices){
            // Keeps entries whose note equals key as an exact, case-sensitive string match. For
            // example, with notes "A", "B", "A" and key "A", list gets two entries, at positions 0
            // and 1.
            if (arraylistTemp[i].note==key){


                // Builds a new QuestionBank from the source entry's fields, passed positionally,
                // so their order must follow the constructor's parameter order.
                val model=QuestionBank(
                    arraylistTemp[i].id,arraylistTemp[i].userId,arraylistTemp[i].classId,arraylistTemp[i].className,arraylistTemp[i].subjectCode
                    ,arraylistTemp[i].subjectName,arraylistTemp[i].title,arraylistTemp[i].quesBankFile,arraylistTemp[i].examType,arraylistTemp[i].questionPaperYear,
                    arraylistTemp[i].status,arraylistTemp[i].academicYear,arraylistTemp[i].schoolCode,arraylistTemp[i].entryBy,arraylistTemp[i].createdAt,arraylistTemp[i].updatedAt
                ,arraylistTemp[i].note)

                list.add(model)
            }
        }
    }



    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.getTextViewQuestionBank().text = list[position].title
        // The serial number is 1-based and counts positions in the filtered list, not in the
        // source list.
        holder.getTextViewSrNo().text = (position + 1).toString()

        val classJDocTitle = list[position].title

        val rootPath = context.getExternalFilesDir(null)
        // The local file name is the entry's title, not quesBankFile. DownloadTask writes under
        // the same title and onClick rebuilds this path, so all three must agree.
        // getExternalFilesDir can return null when shared storage is unavailable, and the !! then
        // throws.
        val path = rootPath!!.absolutePath + "/" + SchoolConfig.appName + "/LMS_Question_Bank/" + classJDocTitle
        val file = File(path)
        // Exactly one of Open and Download is left visible per row, and onClick relies on that to
        // choose its action.
        if (file.exists()) {

            holder.getTextViewOpen().visibility = View.VISIBLE
            holder.getTextViewDownload().visibility = View.GONE
        } else {
            holder.getTextViewOpen().visibility = View.GONE
            holder.getTextViewDownload().visibility = View.VISIBLE

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The holder gets the filtered list, so click positions index the same list that binding
        // used.
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.subject_detail_sub_recycler_adapter, parent, false),context,list)
    }

    class ViewHolder(view: View,private val context: Context,private val arrayListTemp: ArrayList<QuestionBank>) : RecyclerView.ViewHolder(view), View.OnClickListener {
        private val textViewSrNo = view.findViewById<AppCompatTextView>(R.id.tvSubjectDetailSubRecyclerSrNo)
        private val textViewQuestionBank = view.findViewById<AppCompatTextView>(R.id.tvSubjectDetailSubRecyclerQuestionBank)
        private val textViewDownload = view.findViewById<AppCompatTextView>(R.id.tvSubjectDetailRecyclerDownload)
        private val textViewOpen = view.findViewById<AppCompatTextView>(R.id.tvSubjectDetailRecyclerOpen)

        private val linearLayout = view.findViewById<LinearLayout>(R.id.llSubjectDetailSubRecyclerHeader)
        lateinit var mProgressDialog: ProgressDialog

        init {
            // Only taps on the header layout reach onClick.
            linearLayout.setOnClickListener(this)
        }


        fun getTextViewSrNo(): AppCompatTextView {
            return textViewSrNo
        }

        fun getTextViewQuestionBank(): AppCompatTextView {
            return textViewQuestionBank
        }

        fun getTextViewDownload(): AppCompatTextView {
            return textViewDownload
        }

        fun getTextViewOpen(): AppCompatTextView {
            return textViewOpen
        }


        private fun getFileExtension(url:String):String?{
            var url: String? = url
            var ext: String?

            //Get rid of URL-Parameters (everything behind a '?')
            if (url!!.indexOf("?")>-1){
                url = url.substring(0, url.indexOf("?"))
            }
            // No dot leaves ext null. In openFile, the nullable equals calls then all return
            // false, so the unknown-type toast is shown.
            if (url.lastIndexOf(".") == -1){ //If ther is not '.' in the url , then no extention specfied in url.
                ext = null
            }else{
                var filename = url.substring(url.lastIndexOf(".") + 1).also { ext = it }

                // Cut the extension at the first '%' or '/' found, if there is one.
                if (filename.indexOf("%") > -1){
                    // For example "pdf%20v2" becomes "pdf".
                    filename = filename.substring(0, filename.indexOf("%")).also { ext = it }
                }
                if (filename.indexOf("/") > -1){
                    filename = filename.substring(0, filename.indexOf("/"))
                    ext = filename
                }

                // ext is non-null here, because each branch above assigns it through also or
                // directly.
                ext = ext!!.lowercase(Locale.getDefault())
                println("ext.toLowerCase():$ext")
            }
            return ext
        }

        // Opens the file with an application that handles its type.
        private fun openFile(context: Context, url: String) {


            try {

                val intent= Intent(Intent.ACTION_VIEW)


                val fileEXtension = getFileExtension(url)

                // The checks run in the order image, pdf, doc, ppt, xls, and the first true one
                // wins. docx, pptx and xlsx reuse the older Office MIME types.
                val image = fileEXtension.equals("jpg", ignoreCase = true) || fileEXtension.equals("png", ignoreCase = true)|| fileEXtension.equals("jpeg", ignoreCase = true)
                val pdf = fileEXtension.equals("pdf", ignoreCase = true) || fileEXtension.equals("PDF", ignoreCase = true)  || fileEXtension.equals(".pdf", ignoreCase = true)
                val doc = fileEXtension.equals("doc", ignoreCase = true) || fileEXtension.equals("docx", ignoreCase = true)

                // The ppt check also accepts a URL ending in .ppt or .pptx, whatever the extracted
                // extension is.
                val ppt = fileEXtension.equals("pptx", ignoreCase = true) || fileEXtension.equals("ppt", ignoreCase = true) || url.endsWith(".ppt") || url.endsWith(".pptx")



                val xls = fileEXtension.equals("xls", ignoreCase = true) || fileEXtension == "xlsx"

                // setDataAndType sets both values at once. Calling setData and setType separately
                // would let each clear the other.
                if (image) {

                    intent.setDataAndType(Uri.parse(url), "image/*")
                } else if (pdf) {
                    intent.setDataAndType(Uri.parse(url), "application/pdf")
                } else if (doc) {
                    intent.setDataAndType(Uri.parse(url), "application/msword")
                } else if (ppt) {
                    intent.setDataAndType(Uri.parse(url), "application/vnd.ms-powerpoint")
                }
                else if (xls) {
                    intent.setDataAndType(Uri.parse(url), "application/vnd.ms-excel")
                }
                else {
                    // An unknown or null extension stops here, before any activity is started.
                    Toast.makeText(
                        context,
                        "No handler for this type of file.",
                        Toast.LENGTH_LONG
                    )
                      .show()
                    return
                }
                // The read grant lets the receiving viewer open a content Uri from the
                // FileProvider, which it could not read otherwise.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)



                try {
                    // A missing viewer app is reported with the same toast as an unknown type.
                    context.startActivity(intent)


                }catch (e : ActivityNotFoundException){
                    Toast.makeText(
                        context,
                        "No handler for this type of file.",
                        Toast.LENGTH_LONG
                    )
                        .show()
                }
            } catch (e: Exception) {
                // Any other failure, including an exception from startActivity other than
                // ActivityNotFoundException, ends here.
                Toast.makeText(context, "Unable to open file", Toast.LENGTH_LONG).show()
            }
        }






        /**
         * Chooses an action from current visibility, which onBindViewHolder sets, also when
         * DownloadTask.onPostExecute rebinds the rows.
         */
        override fun onClick(v: View?) {
            val position = this.adapterPosition
            // Open is checked first. If neither action is visible, the click does nothing.
            if (textViewOpen.visibility == View.VISIBLE) {
                val classJDocTitle = arrayListTemp[position].title
                val rootPath = context.getExternalFilesDir(null)
                val path = rootPath!!.absolutePath + "/" + SchoolConfig.appName + "/LMS_Question_Bank/" + classJDocTitle

                val file = File(path)

                // From API 23 the file is exposed through a FileProvider under the authority
                // packageName + ".provider". Exceptions from getUriForFile occur outside
                // openFile's try blocks, so they are not caught there.
                val fileUri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    FileProvider.getUriForFile(
                        context,
                        context.packageName + ".provider",
                        file
                    ) //use file provider from API 23 on
                } else {
                    Uri.fromFile(file) // fromFile
                }
                // The Uri is passed on as a string and parsed again in openFile, where
                // getFileExtension reads the type off it. So the title's own extension decides
                // which viewer is used.
                val filenames = fileUri.toString()
                Log.d("FILLL1", filenames.toString())
                openFile(context,filenames)
            } else if (textViewDownload.visibility == View.VISIBLE) {
                if (InternetChecker.isOnline(context)){
                    mProgressDialog = ProgressDialog(context)
                    val sh = context.getSharedPreferences(SchoolConfig.appName, Context.MODE_PRIVATE)
                    // Missing preference keys fall back to empty strings, which still go into the
                    // URL as empty parameters.
                    val schoolCode = sh.getString(AppConstants.schoolCodeKey, "").toString()
                    val token = sh.getString(AppConstants.tokenKey, "").toString()
                    val accademicYear = sh.getString(AppConstants.academicYearsKey, "").toString()
                    val filePath = arrayListTemp[position].quesBankFile
                    val qnaYear = sh.getString(AppConstants.lmsSelectedQuestionBankYearKey, "").toString()
                    val title = arrayListTemp[position].title

                    // Each value is percent-encoded with Uri.encode, so characters such as '&' or
                    // spaces in the token or file path cannot split the query. quesBankFile names
                    // the server file, while title names the local one.
                    val dUrl = ApiClient.baseUrl() + "ilmsApi/public/api/questionBank/downloadQuestionPaper?token=" + Uri.encode(token) + "&schoolcode=" + Uri.encode(schoolCode) + "&academicYear=" + Uri.encode(accademicYear) + "&year=" + Uri.encode(qnaYear) + "&questionBank=" + Uri.encode(filePath)
                    // bindingAdapter is passed so the task can rebind the rows when it finishes.
                    // execute queues the task on AsyncTask's shared serial executor, so a second
                    // download waits for the first.
                    DownloadTask(context, mProgressDialog, bindingAdapter).execute(dUrl, title)

                }else{
                    Toast.makeText(context,context.resources.getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
                }
            }
        }

        /**
         * Downloads into the question bank folder and reports progress through a notification. On
         * completion it rebinds the rows, so the downloaded one shows Open.
         */
        @Suppress("DEPRECATION")
        private class DownloadTask(
            private val context: Context,
            mProgressDialog: ProgressDialog,
            private val adapter: RecyclerView.Adapter<*>?
        ) : AsyncTask<String?, Int?, Void?>() {



            /**
             * Set in onPreExecute on the main thread before doInBackground runs, so
             * onProgressUpdate and onPostExecute can use them.
             */
            private lateinit var notificationManager: NotificationManager
            private lateinit var notificationBuilder: NotificationCompat.Builder
            /**
             * Null means success. It is set in doInBackground and read in onPostExecute, and
             * AsyncTask makes the background write visible there.
             */
            private var error: String? = null
            /**
             * strings[0] is the download URL and strings[1] is the title used as the local file
             * name.
             */
            override fun doInBackground(vararg strings: String?): Void? {
                // Set only once writing is about to start, so a failure before that, such as a bad
                // name or a failed connection, does not delete an older good file of the same
                // name.
                var partial: File? = null
                try {
                    val downloadUrl = strings[0]
                    val fileName = strings[1]
                    val rootPath = context.getExternalFilesDir(null)
                    val folderName = rootPath!!.absolutePath + "/" + SchoolConfig.appName + "/LMS_Question_Bank"
                    val folder = File(folderName)
                    // The result of mkdirs is ignored. If the folder cannot be made,
                    // FileOutputStream throws and the error path reports it.
                    if (!folder.exists()) folder.mkdirs()
                    val file = File(folder, fileName)
                    // Rejects names that resolve outside the folder. For example, "../x.pdf"
                    // canonicalises to the parent folder, throws here, and is reported as an error.
                    if (!file.canonicalPath.startsWith(folder.canonicalPath + File.separator)) {
                        throw IOException("Invalid file name: $fileName")
                    }
                    val url = URL(downloadUrl)
                    val c =
                        url.openConnection()
                    // contentLength is -1 when the server sends no length, and then no progress is
                    // published.
                    val fileLength = c.contentLength
                    // The stream is read from c, so closing it also releases the connection.
                    val input: InputStream = BufferedInputStream(c.getInputStream(), 8192)
                    try {
                        partial = file
                        val output = FileOutputStream(file)
                        try {
                            val data = ByteArray(1024)
                            var total: Long = 0
                            var count: Int
                            while (input.read(data).also { count = it } != -1) {
                                total += count.toLong()
                                // Percent is computed in Long to avoid overflow. For example, with
                                // fileLength 2048 and total 1024 it gives 50.
                                if (fileLength > 0) publishProgress((total * 100 / fileLength).toInt())
                                output.write(data, 0, count)
                            }
                            // The nested finally blocks close the output and then the input, even
                            // when a read or write throws.
                            output.flush()
                        } finally {
                            output.close()
                        }
                    } finally {
                        input.close()
                    }
                    try {
                        file.createNewFile()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                } catch (e: Exception) {
                    Log.e("Error: ", e.message.toString())
                    // e.message is nullable, and toString turns null into the text "null". So
                    // error is still non-null, and onPostExecute takes the failure path.
                    error = e.message.toString()
                    // Removes the half-written file, so a later bind does not show Open for an
                    // incomplete download.
                    partial?.delete()
                }
                // Null is returned on every path. Failures are kept in error for onPostExecute.
                return null
            }

            override fun onProgressUpdate(vararg progress: Int?) {
                super.onProgressUpdate(*progress)
                // Only non-null ints are published, so the !! holds. Every update reposts
                // notification id 0.
                notificationBuilder.setProgress(100, progress[0]!!, false)
                notificationManager.notify(0, notificationBuilder.build())
            }

            override fun onPreExecute() {
                super.onPreExecute()
                notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Channels exist only from API 26. Creating a channel whose id already exists does
                // not replace its importance or sound settings.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    val importance = NotificationManager.IMPORTANCE_LOW
                    val channel = NotificationChannel("id", "an", importance)
                    channel.description = "no sound"
                    channel.setSound(null, null)
                    channel.enableLights(false)
                    channel.lightColor = Color.BLUE
                    channel.enableVibration(false)
                    notificationManager.createNotificationChannel(channel)
                }
                // The builder's channel id must match the channel created above.
                notificationBuilder = NotificationCompat.Builder(context, "id")
                notificationBuilder.setSmallIcon(android.R.drawable.stat_sys_download)
                notificationBuilder.setContentTitle("Download")
                notificationBuilder.setContentText("Downloading File")
                notificationBuilder.priority = NotificationCompat.PRIORITY_DEFAULT
                // The notification stays ongoing while the download runs, so it cannot be swiped
                // away.
                notificationBuilder.setOngoing(true)
            }

            override fun onPostExecute(result: Void?) {
                super.onPostExecute(result)
                // error is non-null after any exception in doInBackground.
                if (error != null) {
                    // Removes the ongoing progress notification a failed download leaves behind.
                    notificationManager.cancel(0)
                    Toast.makeText(context, "Download error: $error", Toast.LENGTH_LONG).show()
                } else {
                    Toast.makeText(context, "File downloaded", Toast.LENGTH_SHORT).show()
                    // Cancels the ongoing notification and reposts it as a dismissible "Download
                    // Complete" with no progress bar.
                    notificationManager.cancel(0)
                    notificationBuilder.setProgress(0, 0, false)
                    notificationBuilder.setContentText("Download Complete")
                    notificationBuilder.setOngoing(false)
                    notificationManager.notify(0, notificationBuilder.build())
                    // Rebinds the rows rather than the views captured when the download began,
                    // which may show another row by now, so the downloaded row shows Open.
                    adapter?.notifyDataSetChanged()
                }
            }
        }




    }
}
