/*
 * Shows fee installments in a RecyclerView. Each row has its number, amount and payment status, a
 * checkbox for choosing unpaid installments, a collapsible nested list of plan details, and a
 * receipt icon for paid ones. Checking or unchecking a row updates the adapter's running lists of
 * selected installment numbers and prices. It then writes a comma-joined id string and the summed
 * amount to shared preferences and sends an empty message to SelectedPlanDetailActivity's handler.
 * Tapping the receipt icon builds a PDF URL from stored preferences and the row's transaction id,
 * then runs a background download that shows progress in a dialog.
 */
package com.garnedor.intellinectsschool.intellitestschool.IntelliPay.adapters

import android.app.ProgressDialog
import android.content.Context
import android.os.AsyncTask
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.IntelliPay.PdfFileSaver
import com.garnedor.intellinectsschool.intellitestschool.IntelliPay.SelectedPlanDetailActivity
import com.garnedor.intellinectsschool.intellitestschool.SchoolConfig
import com.garnedor.intellinectsschool.intellitestschool.common.AppConstants as CommonConstant
import app.fees.model.FeePlan

import java.io.BufferedInputStream
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class SelectedPlanAdapter(val context: Context, val arrayList: ArrayList<FeePlan>) : RecyclerView.Adapter<SelectedPlanAdapter.ViewHolder>() {
    /**
     * Both fields are reassigned on every bind, so they only ever hold the manager and adapter of
     * the most recently bound row.
     */
    lateinit var linearLayoutManager: LinearLayoutManager
    lateinit var detailAdapter: SelectedPlanAdapter2
    /**
     * Ids and prices are added together, only when the installment number is not already present,
     * so the two lists grow in step.
     */
    val catSelectedIds: ArrayList<String> = ArrayList()
    val catPrices: ArrayList<String> = ArrayList()
    /**
     * Gains an entry only when a checked row's installment number is already in catSelectedIds.
     */
    val catSelectedNames: ArrayList<String> = ArrayList()
    /**
     * Last joined id string written to preferences; it is empty when nothing is selected.
     */
    var catSelectedIdsArrayListToString: String = ""

    /**
     * Returns the same live list the adapter edits, so callers see later changes.
     */
    val selectedIdList: ArrayList<String>
        get() = catSelectedIds

    /**
     * Sets the row's texts and the visibility that depends on status. It attaches a fresh detail
     * adapter and a checkbox listener that keeps the selection lists and preferences current.
     */
    override fun onBindViewHolder(holder: SelectedPlanAdapter.ViewHolder, position: Int) {
        holder.installmentNoView.text = arrayList[position].installmentNo
        holder.totalAmountView.text = arrayList[position].amount + " /-"
        val status = arrayList[position].transactionStatus
        // Any other status shows its text, with the receipt icon hidden and the checkbox shown as
        // the layout has them.
        if (status.equals("")) {
            holder.statusView.text = "-"
            holder.receiptDownloadView.visibility = View.GONE
            holder.checkbox.visibility = View.VISIBLE
        } else if (status.equals("Failed")) {
            holder.statusView.text = status
            holder.receiptDownloadView.visibility = View.GONE
            holder.checkbox.visibility = View.VISIBLE
        } else if (status.equals("Paid")) {
            holder.receiptDownloadView.visibility = View.VISIBLE
            holder.checkbox.visibility = View.GONE
            holder.statusView.text = status
        } else {
            holder.statusView.text = status
            holder.receiptDownloadView.visibility = View.GONE
            holder.checkbox.visibility = View.VISIBLE
        }
        linearLayoutManager = LinearLayoutManager(context)
        holder.detailRecycler.layoutManager = linearLayoutManager
        val feeType = arrayList[position].installmentNo
        // The detail adapter gets this row's plan details, its installment number as text and the
        // three total views it may fill.
        detailAdapter = SelectedPlanAdapter2(context, arrayList[position].planDetails, feeType.toString(), holder.totalFeeView, holder.concessionView, holder.finalTotalView)
        holder.detailRecycler.adapter = detailAdapter
        detailAdapter.notifyDataSetChanged()
        // Collapsing on every bind stops a recycled holder from keeping another row's expanded
        // state.
        holder.expandLayout.visibility = View.GONE
        holder.itemView.setOnClickListener(ExpandToggleListener(holder))
        val feePlan = arrayList[position]
        // The old listener is cleared first. Setting isChecked on a recycled holder would
        // otherwise fire the previous row's listener and change the selection lists.
        holder.checkbox.setOnCheckedChangeListener(null)
        // selected must be non-null here, or the bind throws.
        holder.checkbox.isChecked = feePlan.selected!!
        // The position is captured at bind time, and the listener reads the row through it.
        holder.checkbox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                feePlan.selected = true
                // A repeated id records only a name, so its price is not counted twice.
                if (catSelectedIds.contains(arrayList[position].installmentNo)) {
                    catSelectedNames.add(arrayList[position].toString())
                } else {
                    catSelectedIds.add(arrayList[position].installmentNo.toString())
                    catPrices.add(arrayList[position].amount.toString())
                }
            } else {
                feePlan.selected = false
                // Each remove drops the first element equal to the given value, or nothing if none
                // matches.
                catSelectedIds.remove(arrayList[position].installmentNo)
                catPrices.remove(arrayList[position].amount)
                catSelectedNames.remove(arrayList[position].toString())
            }
            // Build the comma-separated list of selected installment numbers
            var catSelectedIdsArrayListToString = ""
            for (i in catSelectedIds.indices) {
                catSelectedIdsArrayListToString = catSelectedIdsArrayListToString + "," + catSelectedIds[i]
            }
            // Worked example: ids "3" and "5" give ",3,5" and then ",3,5,". Trimming the first and
            // last character leaves "3,5". Any entry that stringifies as "null" is first turned
            // into a space.
            catSelectedIdsArrayListToString += ","
            catSelectedIdsArrayListToString = catSelectedIdsArrayListToString.replace("null,", " ")
            catSelectedIdsArrayListToString = if (catSelectedIdsArrayListToString.length > 1) catSelectedIdsArrayListToString
                    .substring(1, catSelectedIdsArrayListToString.length - 1) else catSelectedIdsArrayListToString
            println("catSelected:$catSelectedIdsArrayListToString")
            // Sums every stored price as a Double. A price string that is not a number throws
            // inside the listener.
            var totalPrice = 0.0
            for (i in catPrices.indices) {
                totalPrice += catPrices[i].toDouble()
            }
            println("totalPrice:$totalPrice")

            // With nothing selected the string is just "," (length 1, so it was not trimmed), and
            // it is stored as empty.
            if (catSelectedIdsArrayListToString == ",") {
                this.catSelectedIdsArrayListToString = ""
            } else {
                this.catSelectedIdsArrayListToString = catSelectedIdsArrayListToString
            }
            // Both values are rewritten on every toggle, each through its own asynchronous edit.
            val pref = context.getSharedPreferences(SchoolConfig.appName, Context.MODE_PRIVATE)

            //Set the values
            pref.edit().putString(CommonConstant.feePaymentSelectedIdsKey, this.catSelectedIdsArrayListToString).apply()

            //Set the values
            pref.edit().putString(CommonConstant.feePaymentSelectedInstallmentAmountKey, totalPrice.toString()).apply()
            // Message 0 tells the activity to react. The static handler must already be set when a
            // box is toggled.
            SelectedPlanDetailActivity.handler.sendEmptyMessage(0)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectedPlanAdapter.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val holder = LayoutInflater.from(parent.context).inflate(R.layout.selected_plan_main_reycler_adapter, parent, false)
        return ViewHolder(holder, context, arrayList)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    /**
     * Holds the row's views and also acts as the click listener for the receipt icon. It keeps the
     * adapter's list to look up the transaction id by position.
     */
    class ViewHolder(view: View,
                     private val context: Context,
                     private val arraylistForPDF: ArrayList<FeePlan>) : RecyclerView.ViewHolder(view), View.OnClickListener {
        val expandLayout: RelativeLayout
        val installmentNoView: TextView
        val totalAmountView: TextView
        val statusView: TextView
        val checkbox: CheckBox
        /**
         * A new dialog is created on each receipt click and handed to that click's download task.
         */
        lateinit var progressDialog: ProgressDialog
        val detailRecycler: RecyclerView
        val receiptDownloadView: ImageView
        val totalFeeView: TextView
        val concessionView: TextView
        val finalTotalView: TextView

        /**
         * Takes two strings, the URL and the file name. The response is read in chunks only to
         * report progress and the bytes are not kept. The file is then created and saving is
         * handed to PdfFileSaver with the URL.
         */
        private class PdfDownloadTask(private val context: Context, private val progressDialog: ProgressDialog) : AsyncTask<String?, Int?, Void?>() {
            /**
             * Set on the worker thread when anything fails, and read in onPostExecute to pick the
             * toast.
             */
            private var error: String? = null
            override fun doInBackground(vararg strings: String?): Void? {
                try {
                    val url = strings[0]
                    val filename = strings[1]
                    // Files go into a "School_Payments" folder under the public Downloads
                    // directory, created with any missing parents.
                    val intellipayRootDirectory = File(
                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "School_Payments")
                    if (!intellipayRootDirectory.exists()) {
                        intellipayRootDirectory.mkdirs()
                    }
                    val file = File(intellipayRootDirectory, filename)
                    val endpoint = URL(url)
                    val urlConnection = endpoint.openConnection()
                    // contentLength is -1 when the server does not send it, and then no progress
                    // is published.
                    val fileLength = urlConnection.contentLength

                    // download the file
                    val input = BufferedInputStream(endpoint.openStream(), 8192)
                    val data = ByteArray(1024)
                    var total: Long = 0
                    var count: Int
                    try {
                        while (input.read(data).also { count = it } != -1) {
                            total += count.toLong()
                            // publishing the progress....
                            if (fileLength > 0) publishProgress((total * 100 / fileLength).toInt())
                        }
                    } finally {
                        input.close()
                        (urlConnection as? HttpURLConnection)?.disconnect()
                    }
                    try {
                        // A failure here is only logged, and the save is still attempted.
                        file.createNewFile()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    PdfFileSaver.saveFile(url, file, context)
                } catch (e: Exception) {
                    // Any exception ends the work early and its message becomes the toast text.
                    Log.e("Error: ", e.message.toString())
                    error = e.message.toString()
                }
                return null
            }

            /**
             * Runs on the UI thread after the work, dismisses the dialog and shows a long toast on
             * error or a short one on success.
             */
            override fun onPostExecute(result: Void?) {
                super.onPostExecute(result)
                progressDialog.dismiss()
                var builder: Toast
                if (error != null) {
                    builder = Toast.makeText(context, "Download error: $error", Toast.LENGTH_LONG)
                } else {
                    builder = Toast.makeText(context, "File downloaded", Toast.LENGTH_SHORT)
                }
                builder.show()
            }

            override fun onProgressUpdate(vararg progress: Int?) {
                super.onProgressUpdate(*progress)
                // publishProgress always passes a non-null Int, so the index and !! hold.
                progressDialog.progress = progress[0]!!
            }

            override fun onPreExecute() {
                super.onPreExecute()
                progressDialog.setMessage("Downloading...")
                // The dialog cannot be cancelled, so it stays until the task finishes.
                progressDialog.setCancelable(false)
                progressDialog.show()
            }
        }

        /**
         * Reads the school code, academic year and id from preferences. Missing values default to
         * empty strings.
         */
        override fun onClick(v: View) {
            progressDialog = ProgressDialog(context)
            val position = adapterPosition
            val pref = context.getSharedPreferences(SchoolConfig.appName, Context.MODE_PRIVATE)
            val schoolCode = pref.getString(CommonConstant.schoolCodeKey, "")!!
            val academicYear = pref.getString(CommonConstant.academicYearFeePaymentKey, "")
            val garnedorId = pref.getString(CommonConstant.feePaymentGarnedorIdKey, "")
            val transactionId = arraylistForPDF[position].transactionId
            // The base address comes from the "school.server.url" system property, with a fixed
            // default when it is unset.
            val url = System.getProperty("school.server.url", "https://payments.example/") + "angular_api/pdf/?schoolCode=" +
                    schoolCode + "&academicYear=" + academicYear + "&TransactionId=" + transactionId
            // For example, academic year "Y1", id "77" and transaction "T5" give "Y1_77_T5.pdf".
            // Each transaction gets its own name.
            val filename = "${academicYear}_${garnedorId}_$transactionId.pdf"
            PdfDownloadTask(context, progressDialog).execute(url, filename)
        }

        /**
         * Binds each view once per holder. Only the receipt icon gets this holder as its click
         * listener.
         */
        init {
            expandLayout = view.findViewById(R.id.rlSelectedPlanMainRecyclerDetail)
            installmentNoView = view.findViewById(R.id.tvSelectedPlanMainRecyclerInstallmentNo)
            totalAmountView = view.findViewById(R.id.tvSelectedPlanMainRecyclerTotalAmount)
            statusView = view.findViewById(R.id.tvSelectedPlanMainRecyclerStatus)
            checkbox = view.findViewById(R.id.cbSelectedPlanMainRecycler)
            detailRecycler = view.findViewById(R.id.rvSelectedPlanMainRecycler)
            receiptDownloadView = view.findViewById(R.id.ivSelectedPlanMainRecyclerReceiptDownload)
            totalFeeView = view.findViewById(R.id.tvSelectedPlanMainRecyclerTotalFeeAmount)
            concessionView = view.findViewById(R.id.tvSelectedPlanMainRecyclerTotalConcessions)
            finalTotalView = view.findViewById(R.id.tvSelectedPlanMainRecyclerTotalTotalAmount)
            receiptDownloadView.setOnClickListener(this)
        }
    }

    /**
     * Switches the detail section between VISIBLE and GONE. A section that is INVISIBLE is left as
     * it is.
     */
    private class ExpandToggleListener(private val holder: ViewHolder) : View.OnClickListener {
        override fun onClick(view: View) {
            if (holder.expandLayout.visibility == View.VISIBLE) {
                holder.expandLayout.visibility = View.GONE
            } else if (holder.expandLayout.visibility == View.GONE) {
                holder.expandLayout.visibility = View.VISIBLE
            }
        }
    }
}
