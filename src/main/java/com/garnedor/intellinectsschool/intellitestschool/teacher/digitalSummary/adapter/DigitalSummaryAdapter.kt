/*
 * Renders a flat list that mixes group headers and detail rows. getItemViewType reads each row's
 * viewType, and onCreateViewHolder maps 0 to a detail layout and 1 to a header layout.
 * onBindViewHolder then picks the binding by holder class and casts the row to DetailRow or
 * HeaderRow. A row's viewType and its actual class must match, or the cast fails at bind time.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.digitalSummary.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.model2.HeaderRow as Header
import com.garnedor.intellinectsschool.intellitestschool.model2.DetailRow as Item
import com.garnedor.intellinectsschool.intellitestschool.model2.RowType

/**
 * Keeps the caller's nullable list by reference, so rows reflect that list's current contents.
 */
class DigitalSummaryAdapter(
    private var items: ArrayList<RowType>?
):RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * method to get the number of items in the list
     */
    override fun getItemCount(): Int {
        // A null list is shown as empty rather than failing.
        return if (items != null)
            items!!.size
        else
            0
    }

    /**
     * With a null list getItemCount is 0, so this is not reached.
     */
    override fun getItemViewType(position: Int): Int {
        return items!![position].viewType
    }


    /**
     * Binds the row at the given position to its ViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder's class follows the viewType chosen in onCreateViewHolder, so a detail row
        // marked with viewType 1 would reach the Header cast and throw ClassCastException.
        when(holder){
            is ItemViewHolder -> {
                val item = items?.get(position) as Item


                /** method to populate views*/
                holder.titleView.text = item.code
                // Whatever their ids suggest, these views receive startDate, reason, endDate,
                // status and approver, in that order.
                holder.homeworkView.text = item.startDate
                holder.messageView.text = item.reason
                holder.circularView.text = item.endDate
                holder.smsView.text = item.status
                holder.studentsView.text = item.approver

            }
            is HeaderViewHolder -> {
                val item = items?.get(position) as Header
                holder.label.text = item.value
            }
        }
    }

    /**
     * Returns the ViewHolder implementation for the given viewType (list item type).
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 0 is a list item, 1 is a group header
        return when (viewType) {
            0 -> {
                val view =
                    LayoutInflater
                        .from(viewGroup.context)
                        .inflate(R.layout.list_item, viewGroup, false)
                ItemViewHolder(view)
            }
            1 -> {
                val view =
                    LayoutInflater
                        .from(viewGroup.context)
                        .inflate(R.layout.list_group, viewGroup, false)
                HeaderViewHolder(view)
            }
            else -> throw RuntimeException(
                "there is no type that matches the type $viewType + make sure your using types correctly"
            )
        }
    }


    /**
     * Holds the six text views of the list_item layout, looked up once per inflation.
     */
    internal class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var titleView: TextView = itemView.findViewById(R.id.lblListHeaderlblListHeader)
        var homeworkView: TextView = itemView.findViewById(R.id.tvHomework)
        var messageView: TextView = itemView.findViewById(R.id.tvMessage)
        var circularView: TextView = itemView.findViewById(R.id.tvCircular)
        var smsView: TextView = itemView.findViewById(R.id.tvSMS)
        var studentsView: TextView = itemView.findViewById(R.id.tvStudents)
    }

    /**
     * Holds the single label of the list_group layout.
     */
    internal class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var label: TextView = itemView.findViewById(R.id.lblListHeader)
    }

}
