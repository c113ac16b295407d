/*
 * Lists sent SMS records in a RecyclerView, one row for each record in the given order.
 * onCreateViewHolder inflates the SMS row layout, and the inner holder looks up its three text
 * views once. onBindViewHolder then fills them from the record at that position.
 */
package com.garnedor.intellinectsschool.intellitestschool.messages.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.dao.InboxResponse.SmsRecord

class SmsListAdapter(
    messageList: List<SmsRecord>,
    context: Context,
    logintype : String
) : RecyclerView.Adapter<SmsListAdapter.SmsListViewHolder>() {
    /**
     * Keeps the caller's list without copying it, so later changes show only after the caller
     * notifies the adapter.
     */
    private val messages: List<SmsRecord> = messageList

    inner class SmsListViewHolder
        (itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById<View>(R.id.tv_title) as TextView
        val nameView: TextView = itemView.findViewById<View>(R.id.tv_name) as TextView
        val descriptionView: TextView = itemView.findViewById(R.id.tvDescription)
    }

    override fun getItemCount(): Int {
        return messages.size
    }

    override fun onBindViewHolder(holder: SmsListViewHolder, position: Int) {
        // The description view shows messageMobileNo, and the name view below shows receiverName.
        holder.descriptionView.text = messages[position].messageMobileNo
        // The row number is one-based, e.g. position 0 shows "1".
        holder.titleView.text = (position + 1).toString()
        holder.nameView.text = messages[position].receiverName
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SmsListViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.new_sms_table_layout, parent, false)
        return SmsListViewHolder(itemView)
    }
    override fun onViewRecycled(holder: SmsListViewHolder) {
        super.onViewRecycled(holder)
    }

}
