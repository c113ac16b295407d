/*
 * Shows library books as a list whose rows display accession number, ISBN, title, author and
 * remaining quantity, each with a button to request that book. While binding a row, the adapter
 * reads the school code, mobile number and academic year from shared preferences and parses the
 * book's items into BookDetails with Gson. A tap submits at once when the book has exactly one
 * item, or opens a dialog whose spinner picks edition and format into selectedEdition and
 * selectedFormat before submitting. submitBookRequest checks connectivity and enqueues a Retrofit
 * call, and BookRequestCallback hides the progress bar and shows the server's message in an alert.
 * filter narrows the shown list by title, working from a copy of the full list kept at
 * construction.
 */
package com.garnedor.intellinectsschool.intellitestschool.adapter

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.InternetChecker
import com.garnedor.intellinectsschool.intellitestschool.SchoolConfig
import com.garnedor.intellinectsschool.intellitestschool.common.AppConstants
import com.garnedor.intellinectsschool.intellitestschool.library.model.BookDetails
import com.garnedor.intellinectsschool.intellitestschool.library.model.BookModel
import com.garnedor.intellinectsschool.intellitestschool.library.model.SuccessResponse

import app.network.api.SchoolApi
import app.network.api.ApiClient

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.util.Locale

class BookRequestAdapter(val context: Context?, val arrayListSub:ArrayList<BookModel>,val progressBar: ProgressBar,val memberName:String,val memberIntellinectId:String,
val userType: String):
    RecyclerView.Adapter<BookRequestAdapter.ViewHolder>(){


    /**
     * Assigned only by the spinner listeners in setupEditionSpinner and read by the dialog's add
     * button, so a spinner callback must run before that read, since reading an unassigned
     * lateinit property throws.
     */
    lateinit var selectedEdition: String
    lateinit var selectedFormat: String
    /**
     * Overwritten on every bind, so outside a click handler it holds the items of whichever row
     * was bound most recently.
     */
    var bookItems: ArrayList<BookDetails> = ArrayList()
    /**
     * Holds the text form of the last bound book's items, which is then parsed as JSON.
     */
    private var bookId:String = ""
    /**
     * Snapshot of the list taken at construction, so filter can restore or re-search the full set.
     * arrayListSub is the caller's own list object and is cleared and refilled in place, which the
     * caller also sees.
     */
    private val arrayListAll: ArrayList<BookModel> = ArrayList(arrayListSub)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.book_request_recycler_adapter_layout,parent,false)
        return ViewHolder(view)
    }


    /**
     * context!! throws if the adapter was built with a null context. Missing preference values
     * come back as the empty-string default.
     */
    override fun onBindViewHolder(holder:ViewHolder, position: Int) {
        val book = arrayListSub[position]
        var sharedPreferences: SharedPreferences = context!!.getSharedPreferences(SchoolConfig.appName,
            Context.MODE_PRIVATE)
        var schoolCode:String = sharedPreferences.getString(AppConstants.schoolCodeKey,"").toString()
        var mobileNumber:String = sharedPreferences.getString("key_of_mobile_number","").toString()
        var academicYear:String = sharedPreferences.getString(AppConstants.academicYearsKey,"").toString()
        // Labels come from string resources and are prefixed, except the quantity label, which
        // follows the number.
        holder.accessionNoView.text = "${context.resources.getString(R.string.accession_no)}${arrayListSub[position].accNo}"
        holder.isbnView.text = "${context.resources.getString(R.string.isbn)}${arrayListSub[position].isbn}"
        holder.bookNameView.text = arrayListSub[position].bookTitle
        holder.authorNameView.text = arrayListSub[position].authorName
        holder.remainingQuantityView.text = "${arrayListSub[position].qtyRemain}${context.resources.getString(R.string.book_qty)}"
        // book.bookItems is turned into text and parsed as a JSON array of BookDetails. If Gson
        // yields null, bookItems is reset to an empty list.
        bookId = book.bookItems.toString()
        // The TypeToken subclass carries the generic element type, so Gson builds BookDetails
        // objects rather than untyped maps.
        val bookItemsList: ArrayList<BookDetails>? = GsonBuilder().create().fromJson(bookId, BookItemListToken().type)
        if (bookItemsList != null) {
           bookItems = bookItemsList
        }else{
            bookItems = ArrayList()
            Log.e("TAG", "date not available")
        }
        // The field holds the row bound last; a tap uses this row's own items.
        val rowItems = bookItems
        // With zero items the tap does nothing. With two or more it opens the choice dialog. With
        // exactly one it submits that item's edition and format directly.
        holder.requestButton.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                bookItems = rowItems
                if (bookItems.size>0) {
                    Log.e("TAG", "arraylist: " + bookItems[0].edition)
                    if (bookItems.size>1){
                        // Requests from this path are always sent with mode "online". id!! throws
                        // if the book has no id.
                        showAddBookRequestDialog(context,bookItems,arrayListSub[position].id!!,arrayListSub[position].isbn?:"","online",schoolCode,academicYear,progressBar,mobileNumber)
                    }else{
                        // Kotlin's toString() on a null value gives the text "null", so each value
                        // is checked for null itself, and a missing one is sent as an empty string.
                        var bookId = arrayListSub[position].id.toString()
                        var bookIsbn = arrayListSub[position].isbn ?: ""
                        var bookEdition = bookItems[0].edition ?: ""
                        var bookFormat = bookItems[0].format ?: ""
                        submitBookRequest(bookId,bookEdition,bookFormat,bookIsbn,"online",userType,schoolCode,memberIntellinectId,memberName,academicYear,context!!,progressBar,mobileNumber)
                    }
                }


            }
        })




    }

    /**
     * Builds one label per BookDetails in the same order, so a spinner position indexes straight
     * into arrayListBookItems. For example, position 1 selects the second item's edition and
     * format. Each label reads edition label, edition, " | ", format label, format.
     */
    fun setupEditionSpinner(arrayListBookItems: ArrayList<BookDetails>,context: Context, spinnerBookItems: AppCompatSpinner) {

        val itemList: MutableList<String> = mutableListOf<String>()
        itemList.clear()
        for (bookDetails in arrayListBookItems){
            itemList.add("${context.resources.getString(R.string.edition)}"+bookDetails.edition+" | ${context.resources.getString(R.string.format)}"+bookDetails.format)
        }
        val spinnerAdapter = EditionSpinnerAdapter(context, context,
            android.R.layout.simple_spinner_item, itemList)
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        spinnerBookItems.adapter = spinnerAdapter
        spinnerBookItems.onItemSelectedListener= object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View,
                position: Int,
                id: Long
            ) {

                selectedEdition = ""
                selectedFormat = ""
                // The !! operators throw if the chosen item has a null edition or format.
                selectedEdition = arrayListBookItems[position].edition!!
                selectedFormat = arrayListBookItems[position].format!!

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // With nothing selected, the first item's values are used, so the list must not be
                // empty here.
                selectedEdition = arrayListBookItems!![0].edition!!
                selectedFormat = arrayListBookItems!![0].format!!

            }
        }

    }

    /**
     * A plain string adapter built on the second context. isEnabled returns true for every
     * position, so each entry can be chosen.
     */
    class EditionSpinnerAdapter(context: Context, context1: Context, layout:Int, dates: MutableList<String>) : ArrayAdapter<String>(context1, layout, dates) {

        override fun isEnabled(position: Int): Boolean {
            return true
        }

    }
    /**
     * When online, it shows the progress bar and enqueues the save call, and the callback hides
     * the bar again. When offline, it hides the bar and shows a no-internet alert without calling
     * the server. Arguments are forwarded to saveBookRequest in the order received.
     */
    fun submitBookRequest(
        bookID: String,
        bookEdition: String,
        bookFormat: String,
        ISBN: String,
        application_mode: String,
        userType: String,
        schoolcode: String,
        intellinectId: String,
        memberName: String,
        academicYear: String,
        context: Context,
        progressBar: ProgressBar,
        mobileNo: String
    ) {
        if (InternetChecker.isOnline(context)) {
            progressBar.visibility = View.VISIBLE
            // Throws if ApiClient returns no API instance.
            val api: SchoolApi = ApiClient.schoolApi()!!
            val call: Call<SuccessResponse> = api.saveBookRequest(
                bookID,
                bookEdition,
                bookFormat,
                ISBN,
                application_mode,
                userType,
                schoolcode,
                intellinectId,
                memberName,
                academicYear,
                mobileNo
            )
            // Runs asynchronously. On Android, Retrofit delivers the callback on the main thread,
            // so the callback can touch views and show dialogs.
            call.enqueue(BookRequestCallback(progressBar, context))
        } else {
            progressBar.visibility = View.GONE
            AlertDialog.Builder(context)
                .setTitle(R.string.app_name)
                .setMessage(R.string.no_internet)
                .setPositiveButton("OK", NoInternetDismissListener)
                .setIcon(R.drawable.ic_logo)
                .show()
        }
    }

    /**
     * Hides the progress bar on every outcome. Retrofit leaves the body null for unsuccessful HTTP
     * statuses, which leads to the "Server Error" alert. success!! throws if a body arrives
     * without a success flag.
     */
    internal class BookRequestCallback(
        private val progressBar: ProgressBar,
        private val context: Context
    ) : Callback<SuccessResponse> {
        override fun onResponse(
            call: Call<SuccessResponse>,
            response: Response<SuccessResponse>
        ) {
            progressBar.visibility = View.GONE
            println("onResponse:" + response.body())
            if (response.body() != null) {
                val message = response.body()!!.message
                val isSucess = response.body()!!.success!!
                if (isSucess) {
                    AlertDialog.Builder(context)
                        .setTitle(R.string.app_name)
                        .setMessage(message)
                        .setPositiveButton("OK", SuccessDismissListener)
                        .setIcon(R.drawable.ic_logo)
                        .show()
                } else {
                    AlertDialog.Builder(context)
                        .setTitle(R.string.app_name)
                        .setMessage(message)
                        .setPositiveButton("OK", ErrorDismissListener)
                        .setIcon(R.drawable.ic_logo)
                        .show()
                }
            } else {
                AlertDialog.Builder(context)
                    .setTitle(R.string.app_name)
                    .setMessage("Server Error")
                    .setPositiveButton("OK", ServerErrorDismissListener)
                    .setIcon(R.drawable.ic_logo)
                    .show()
            }
        }

        /**
         * The exception text is uppercased with the default locale, and the suffix is joined to it
         * with no space. A null message becomes "NULL" followed by the suffix.
         */
        override fun onFailure(call: Call<SuccessResponse>, t: Throwable) {
            println("onFailure:" + t.message)
            progressBar.visibility = View.GONE
            AlertDialog.Builder(context)
                .setTitle(R.string.app_name)
                .setMessage(t.message.toString().uppercase(Locale.getDefault()) + "Please try again later")
                .setPositiveButton("OK", FailureDismissListener)
                .setIcon(R.drawable.ic_logo)
                .show()
        }

        /**
         * This and the three listeners after it only dismiss the dialog that was clicked.
         */
        internal object SuccessDismissListener : DialogInterface.OnClickListener {
            override fun onClick(di: DialogInterface, i: Int) {
                di.dismiss()
            }
        }

        internal object ErrorDismissListener : DialogInterface.OnClickListener {
            override fun onClick(di: DialogInterface, i: Int) {
                di.dismiss()
            }
        }

        internal object ServerErrorDismissListener : DialogInterface.OnClickListener {
            override fun onClick(di: DialogInterface, i: Int) {
                di.dismiss()
            }
        }

        internal object FailureDismissListener : DialogInterface.OnClickListener {
            override fun onClick(di: DialogInterface, i: Int) {
                di.dismiss()
            }
        }

    }

    /**
     * Counts the filtered list, not arrayListAll.
     */
    override fun getItemCount(): Int {
        return arrayListSub.size
    }

    /**
     * Looks up the row's views once per inflated row, so rebinding a recycled row does no further
     * lookups.
     */
    class ViewHolder(itemView:View):RecyclerView.ViewHolder(itemView){
        var accessionNoView:AppCompatTextView = itemView.findViewById(R.id.tvBookRequestRecyclerAcessionNo)
        var isbnView:AppCompatTextView= itemView.findViewById(R.id.tvBookRequestRecyclerISBN)
        var bookNameView:AppCompatTextView= itemView.findViewById(R.id.tvBookRequestRecyclerBookName)
        var authorNameView:AppCompatTextView= itemView.findViewById(R.id.tvBookRequestRecyclerAuthorName)
        var remainingQuantityView:AppCompatTextView= itemView.findViewById(R.id.tvBookRequestRecyclerRemainingQuantity)
        var requestButton:Button= itemView.findViewById(R.id.btBookRequestRecyclerRequestBook)

    }

    /**
     * Opens a dialog as wide as the screen, with height fitted to its content. The add button
     * submits with the current spinner selection and then dismisses. The cancel button and close
     * image only dismiss, sending nothing.
     */
    fun showAddBookRequestDialog(
        context: Context?,
        arrayListBookItems: ArrayList<BookDetails>,
        strBookId: String,
        strIsbn: String,
        strApplicationMode: String,
        strSchoolCode: String,
        strAcademicYear: String,
        progressBar: ProgressBar,
        mobileNo: String
    ) {
        val displayMetrics = context!!.resources.displayMetrics
        val displayWidth = displayMetrics.widthPixels
        val dialog = Dialog(context)
        // Fixed width based on screen size
        val dialogWidth = displayWidth
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The width must be set on the window here for the screen-wide size to apply.
        dialog.window!!.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.setContentView(R.layout.add_book_request_alert_layout)
        dialog.setCancelable(true)

        dialog.window!!.setBackgroundDrawableResource(android.R.color.white)
        dialog.show()

        // These lookups succeed because setContentView has already attached the layout to the
        // dialog.
        val spinnerEdition = dialog.findViewById<AppCompatSpinner>(R.id.spAddBookRequestAlertEdition)
        val buttonCancel = dialog.findViewById<AppCompatButton>(R.id.btAddBookRequestCancel)
        val buttonAddRequest = dialog.findViewById<AppCompatButton>(R.id.btAddBookRequestAddRequest)
        val imageCancel = dialog.findViewById<AppCompatImageView>(R.id.ivAddBookRequestAlertCancel)

        setupEditionSpinner(arrayListBookItems,context, spinnerEdition)

        buttonAddRequest.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                // userType, memberIntellinectId and memberName come from the adapter's
                // constructor, not from this method's parameters.
                submitBookRequest(strBookId,selectedEdition,selectedFormat,strIsbn,strApplicationMode,userType,strSchoolCode,memberIntellinectId,memberName,strAcademicYear,context,progressBar,mobileNo)
                dialog.dismiss()
            }
        })
        buttonCancel.setOnClickListener(CancelDialogListener(dialog))
        imageCancel.setOnClickListener(CloseDialogListener(dialog))

    }

    /**
     * This class and CloseDialogListener both only dismiss the dialog they were given.
     */
    internal class CancelDialogListener(private val dialog: Dialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            dialog.dismiss()
        }
    }
    internal class CloseDialogListener(private val dialog: Dialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            dialog.dismiss()
        }
    }


    /**
     * Lowercases the query with the default locale and keeps the books whose lowercased title
     * contains it. For example, "bio" keeps "Biology Basics". An empty query restores every book.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun filter(charText: String) {
        val newCharText: String = charText.lowercase(Locale.getDefault())
        arrayListSub.clear()
        try {
            if (newCharText.isEmpty()) {
                this.arrayListSub.addAll(this.arrayListAll)
            } else {
                for (book in this.arrayListAll) {
                    // A null title makes !! throw here. The catch then rebuilds the list from
                    // scratch with a null-safe check that skips untitled books, and prints the
                    // stack trace.
                    if (book.bookTitle!!.lowercase(Locale.getDefault()).contains(newCharText)) {
                        arrayListSub.add(book)
                    }
                }
            }
            // The whole list may have changed, so every row is redrawn.
            notifyDataSetChanged()
        } catch (e: Exception) {
            arrayListSub.clear()
            if (newCharText.isEmpty()) {
                this.arrayListSub.addAll(this.arrayListAll)
            } else {
                for (book in this.arrayListAll) {
                    if (book.bookTitle?.lowercase(Locale.getDefault())?.contains(newCharText) == true) {
                        arrayListSub.add(book)
                    }
                }
            }
            notifyDataSetChanged()
            e.printStackTrace()
        }
    }
    /**
     * Used by the offline alert in submitBookRequest and only dismisses it.
     */
    internal object NoInternetDismissListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, i: Int) {
            di.dismiss()
        }
    }

    /**
     * Subclassing TypeToken keeps ArrayList<BookDetails> available at runtime despite type
     * erasure, which lets Gson deserialize the elements with the right type.
     */
    class BookItemListToken : TypeToken<ArrayList<BookDetails>>()

}
