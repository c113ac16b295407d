/*
 * Lists a student's pending book requests, one row each showing format, ISBN, title and edition,
 * and lets the user cancel any request. A row's cancel button reads the school code and academic
 * year from shared preferences and passes them to cancelBook. cancelBook checks connectivity,
 * shows the shared progress bar and sends the delete request through Retrofit asynchronously. A
 * dialog then reports the result. Only after a successful cancel, and only when the user presses
 * OK, is the request removed from the caller's books list and the list redrawn.
 */
package com.garnedor.intellinectsschool.intellitestschool.adapter

import android.app.AlertDialog
import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.InternetChecker
import com.garnedor.intellinectsschool.intellitestschool.SchoolConfig
import com.garnedor.intellinectsschool.intellitestschool.common.AppConstants
import com.garnedor.intellinectsschool.intellitestschool.library.model.BookRequestResponse.BookRequest
import com.garnedor.intellinectsschool.intellitestschool.library.model.StatusResponse
import app.network.api.ApiClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * books is the caller's list and is changed in place when a cancel succeeds; the single
 * progressBar is shared by every row and shows while any cancel request is running.
 */
class PendingBookAdapter(var context: Context, var books: ArrayList<BookRequest>, var progressBar: ProgressBar): RecyclerView.Adapter<PendingBookAdapter.ViewHolder>() {
    /**
     * Rebound for every row as it is drawn, so it holds whichever position was bound last, not the
     * row the user tapped.
     */
    var clickedPosition:Int = 0
    /**
     * Looks up the row's views once per inflated layout so that rebinding a recycled row only sets
     * text.
     */
    class ViewHolder(view: View, context: Context) :
        RecyclerView.ViewHolder(view) {

        var formatText = itemView.findViewById<AppCompatTextView>(R.id.tvIssuedListRecyclerFormat)
        var isbnText   = itemView.findViewById<AppCompatTextView>(R.id.tvIssuedListRecyclerISBN)
        var bookNameText = itemView.findViewById<AppCompatTextView>(R.id.tvIssuedListRecyclerBookName)
        var editionText = itemView.findViewById<AppCompatTextView>(R.id.tvIssuedListRecyclerEdition)
        var cancelButton = itemView.findViewById<AppCompatButton>(R.id.btn_cancel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the layout's size parameters apply.
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.pending_list_recycler_adapter_layout, parent, false)
        return ViewHolder(v, context)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Each label string is followed directly by the field value, e.g. the format label plus
        // "Hardcover".
        holder.formatText.setText(context.resources.getString(R.string.format)+books.get(position).bookFormat)

        clickedPosition = position

        // A null ISBN, a single space, an empty string or the literal text "null" all show " - ".
        // For example, "null" becomes the ISBN label followed by " - ", while "978…" is shown as
        // it is.
        var isbn = books.get(position).isbn
        holder.isbnText.setText(context.resources.getString(R.string.isbn)+
                if(!isbn.equals(null) && !isbn.equals(" ") && !isbn.equals("") && !isbn.equals("null")){isbn}
                else{" - "}
        )

        holder.bookNameText.setText(books.get(position).bookTitle)

        holder.editionText.setText(context.resources.getString(R.string.edition)+books.get(position).bookEdition)

        holder.cancelButton.setOnClickListener{
            val sharedPreferences: SharedPreferences = context.getSharedPreferences(
                SchoolConfig.appName,
                Context.MODE_PRIVATE
            )

            // Missing keys fall back to "", so the request is still sent with empty values.
            val schoolCode: String =
                sharedPreferences.getString(AppConstants.schoolCodeKey, "").toString()
            val mobile: String =
                sharedPreferences.getString("key_of_mobile_number", "").toString()
            val academicYear : String = sharedPreferences.getString(AppConstants.academicYearsKey,"").toString()
            // The id is forced non-null, so a request without an id throws here instead of calling
            // the server.
            cancelBook(books.get(position).id!!,schoolCode,academicYear,context,progressBar,position)
            // Runs right after the request is queued, before any reply; the list itself changes
            // only later, in the success dialog.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
       return books.size
    }


    fun cancelBook(bookID:String,schoolcode:String,academicYear:String, context: Context,progressBar: ProgressBar,position: Int) {
        // When offline, no request is sent and only the no-internet dialog is shown.
        if (InternetChecker.isOnline(context)) {
            progressBar.visibility = View.VISIBLE
            // Throws if the shared API client has not been created.
            val apiInterface = ApiClient.schoolApi!!
            var call: Call<StatusResponse> = apiInterface.deleteBookRequest(bookID,schoolcode)

            // enqueue returns at once; on Android, Retrofit delivers these callbacks on the main
            // thread, so touching views and dialogs here works.
            call.enqueue(object : Callback<StatusResponse> {
                override fun onResponse(
                    call: Call<StatusResponse>,
                    response: Response<StatusResponse>
                ) {
                    progressBar.visibility = View.GONE
                    println("onResponse:" + response.body())
                    var builder: AlertDialog.Builder?=null
                    val body = response.body()
                   // There are three outcomes: no body shows "Server Error", success false shows
                   // the server message with OK only, and success true shows the message with OK
                   // removing the request.
                   if(body !=null){
                       val message = body.message
                      if(body.success!!)
                      {
                          builder = AlertDialog.Builder(context).setTitle(R.string.app_name).setMessage(message)
                              .setPositiveButton("OK") { dialog, which ->
                                  books.removeAll { it.id == bookID }
                                  notifyDataSetChanged()
                                  dialog.dismiss()
                              }.setIcon(R.drawable.ic_logo)
                      }
                      else {
                          builder = AlertDialog.Builder(context).setTitle(R.string.app_name).setMessage(message)
                              .setPositiveButton("OK") { dialog, which ->

                                  dialog.dismiss()
                              }.setIcon(R.drawable.ic_logo)
                      }

                   }
                    else {
                       builder = AlertDialog.Builder(context).setTitle(R.string.app_name).setMessage("Server Error")
                           .setPositiveButton("OK") { dialog, which ->

                               dialog.dismiss()
                           }.setIcon(R.drawable.ic_logo)
                   }
                    // Every branch above has assigned builder by this point, so the forced call is
                    // reached with a value.
                    builder.show()

                }
                override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
                    println("onFailure:" + t.message)
                    progressBar.visibility = View.GONE
                    // The exception text is upper-cased and joined with no space, e.g. "timeout"
                    // becomes "TIMEOUTPlease try again later"; a null message becomes "NULL…".
                    AlertDialog.Builder(context).setTitle(R.string.app_name).setMessage(
                        t.message.toString().toUpperCase() + "Please try again later"
                    ).setPositiveButton("OK") { dialog, which ->

                        dialog.dismiss()
                    }.setIcon(R.drawable.ic_logo).show()
                }

            })
        }else{
            progressBar.visibility = View.GONE
            AlertDialog.Builder(context).setTitle(R.string.app_name).setMessage(R.string.no_internet).setPositiveButton("OK"){
                    dialog,which -> dialog.dismiss()
            }.setIcon(R.drawable.ic_logo).show()
        }
    }
}
