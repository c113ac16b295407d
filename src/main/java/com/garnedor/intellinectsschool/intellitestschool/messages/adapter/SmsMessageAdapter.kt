/*
 * Lists notifications in a RecyclerView using the same row layout as the SMS list. Each bind reads
 * the item at that position. It puts the class name in the description and a one-based row number
 * in the title. The student name shows only for individual group types, and notificationType picks
 * the name text. loginType is set once in init, while studentName and senderType are overwritten
 * on every bind, so they hold only the last bound row's values.
 */
package com.garnedor.intellinectsschool.intellitestschool.messages.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.messages.model.NotificationResponse.NotificationItem

import java.util.Locale

class SmsMessageAdapter(
    messageList: List<NotificationItem>,
    context: Context,
    logintype :String
) : RecyclerView.Adapter<SmsMessageAdapter.SmsMessageViewHolder>() {
    private val messages: List<NotificationItem> = messageList
    private var loginType = ""
    private var studentName = ""
    private var senderType = ""

    init {
        this.loginType = logintype
    }
    inner class SmsMessageViewHolder
        (itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById<View>(R.id.tv_title) as TextView
        val nameView: TextView = itemView.findViewById<View>(R.id.tv_name) as TextView
        val studentNameView: TextView = itemView.findViewById<View>(R.id.tv_studentname) as TextView
        val descriptionView: TextView = itemView.findViewById(R.id.tvDescription)
    }

    override fun getItemCount(): Int {
        return messages.size
    }

    override fun onBindViewHolder(holder: SmsMessageViewHolder, position: Int) {
        Log.e("TAG", "data: " + loginType)
        // A null className becomes an empty string, so a reused row never keeps the previous text.
        holder.descriptionView.text = messages[position].className?.toString() ?: ""
        holder.titleView.text = (position + 1).toString()
        val senderName = messages[position].classAlias?.toString() ?: ""
        studentName = messages[position].studentName?.toString() ?: ""
        // A null groupType turns into "null" through toString and matches no type. Locale.ROOT
        // keeps the comparison independent of the device language, e.g. "INDIVIDUAL" becomes
        // "individual".
        senderType = messages[position].groupType.toString().lowercase(Locale.ROOT)
        val notificationType = messages[position].notificationType
        if (senderType == "individual") {
            holder.studentNameView.visibility = View.VISIBLE
            holder.studentNameView.text = studentName
        } else {
            // INVISIBLE keeps the view's space so rows stay aligned. It must be set here because a
            // holder reused from an individual row would still show a name.
            holder.studentNameView.visibility = View.INVISIBLE
        }
        if (senderName != null) {
            // Types "1" and "2" show the sender name and "3" shows a dash. Any other type clears
            // nameView.
            if (notificationType == "1") {
                holder.nameView.text = senderName
            } else if (notificationType == "2") {
                holder.nameView.text = senderName
            } else if (notificationType == "3") {
                holder.nameView.text = "-"
            } else {
                // Clearing here stops a recycled holder from keeping the previous row's name.
                holder.nameView.text = ""
            }
        }
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SmsMessageViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.new_sms_table_layout, parent, false)
        return SmsMessageViewHolder(itemView)
    }
    override fun onViewRecycled(holder: SmsMessageViewHolder) {
        super.onViewRecycled(holder)
    }

}
