/*
 * Shows pre-registered visits in a RecyclerView, using the same row layout and view ids as the
 * visiting-entry list. The date view shows the expected date, and the view with id tv_d_check_in
 * shows the expected time. Each row gets a serial number starting at 1 and a click listener that
 * does nothing.
 */
package com.garnedor.intellinectsschool.intellitestschool.visitor.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.visitor.model.VisitorListResponse

class VisitorListAdapter(private val visitor_list: ArrayList<VisitorListResponse.PreRegisterVisit>, context: Context) :
    RecyclerView.Adapter<VisitorListAdapter.VisitorListHolder>() {



    /**
     * Caches the row's four text views so they can be reused across bindings.
     */
    inner class VisitorListHolder(view: View) : RecyclerView.ViewHolder(view) {
        var srNoText = view.findViewById<TextView>(R.id.tv_sr_no)
        var dateText = view.findViewById<TextView>(R.id.tv_d_date)
        var checkInText = view.findViewById<TextView>(R.id.tv_d_check_in)
        var checkOutText = view.findViewById<TextView>(R.id.tv_d_check_out)
    }

    override fun getItemCount(): Int {
        return visitor_list.size
    }

    /**
     * Rows are numbered from 1, and a null time or check-out value is shown as the text "null".
     */
    override fun onBindViewHolder(holder: VisitorListHolder, position: Int) {

        holder.srNoText.text = (position + 1).toString()
        holder.dateText.text = visitor_list[position].expectedDate
        holder.checkInText.text = visitor_list[position].expectedTime.toString()
        holder.checkOutText.text = visitor_list[position].checkOut.toString()

        holder.itemView.setOnClickListener(EmptyClickListener)

    }

    /**
     * The row is inflated without attaching, because RecyclerView adds it to the list itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VisitorListHolder {
        var itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.detail_visitors_list_item, parent, false)
        return VisitorListHolder(itemView)
    }
}
