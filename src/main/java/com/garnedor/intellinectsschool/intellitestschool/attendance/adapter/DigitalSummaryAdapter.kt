/*
 * Shows per-month counts of homework, circulars, messages, notes and SMS, with each row bound
 * through DigitalSummaryBinding. The list arrives later through setItems, which replaces the whole
 * list and redraws every row. Until then the item count is 0, so onBindViewHolder is not reached
 * with a null list.
 */
package com.garnedor.intellinectsschool.intellitestschool.attendance.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.binding.DigitalSummaryBinding
import com.garnedor.intellinectsschool.intellitestschool.attendance.model.AttendanceResponse.MonthDetails

class DigitalSummaryAdapter : RecyclerView.Adapter<DigitalSummaryAdapter.DigitalSummaryViewHolder?>() {
    private var items: ArrayList<MonthDetails>? = null
    override fun getItemCount(): Int {
        return if (items != null) {
            items!!.size
        } else 0
    }

    override fun onBindViewHolder(holder: DigitalSummaryViewHolder, position: Int) {
        // Shows the first three characters of monthName, so "January" shows as "Jan". monthName
        // must be non-null and at least three characters long, or this line throws.
        holder.binding.txtMonthName.text = items!![position].monthName!!.substring(0, 3)
        holder.binding.txtHomework.text = items!![position].homework.toString()
        holder.binding.txtCircular.text = items!![position].circular.toString()
        holder.binding.txtMessage.text = items!![position].message.toString()
        holder.binding.txtNotes.text = items!![position].notes.toString()
        holder.binding.txtSMS.text = items!![position].sms.toString()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DigitalSummaryViewHolder {
        val binding: DigitalSummaryBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.school_profile_digital_summary, parent, false
        )
        return DigitalSummaryViewHolder(binding)
    }

    /**
     * Stores the caller's list itself, not a copy. notifyDataSetChanged then rebinds every visible
     * row.
     */
    fun setItems(monthDetails: ArrayList<MonthDetails>) {
        items = monthDetails
        notifyDataSetChanged()
    }

    inner class DigitalSummaryViewHolder(val binding: DigitalSummaryBinding) :
        RecyclerView.ViewHolder(binding!!.root)
}
