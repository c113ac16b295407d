/*
 * Shows SMS message types as a checkbox list where one at a time is drawn as ticked, and reports
 * the choice to Fragment_Compose under the key "SMSMessageType". selectedPosition is the chosen
 * row's index in the visible items list and decides which checkbox is ticked, while selectedItem
 * keeps the chosen object so filter can find its new index. A click records or clears the choice,
 * rebinds every row so any other tick disappears, and then sends the value and label, or two empty
 * strings on untick.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.compose.adapter2

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.Fragment_Compose
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model.MessageType2

import java.util.ArrayList
import java.util.Locale

class SmsTypeAdapter(
    private val context: Context?,
    list: List<MessageType2>,
    val fragment: Fragment_Compose
) :
    RecyclerView.Adapter<SmsTypeAdapter.ViewHolder>() {

    /**
     * -1 means nothing is chosen or the chosen entry is filtered out.
     */
    private var selectedPosition = -1
    // The chosen entry itself, so its index can be found again after filter()
    private var selectedItem: MessageType2? = null
    /**
     * The caller's list itself, cast not copied; filter clears and refills it from allItems, which
     * keeps the full set of the same objects.
     */
    var items = list as ArrayList<MessageType2>
    private var allItems: MutableList<MessageType2> = ArrayList()

    init{
        allItems.addAll(list)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.spinner_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val item = items[position]

        if (selectedPosition == position) {
            holder.itemView.setBackgroundColor(Color.parseColor("#cfdff3"))
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"))
        }

        holder.checkBox.text = item.messageType
        holder.checkBox.isChecked = item.isSelected
        holder.checkBox.tag = items[position]

        // Overrides the isSelected value set just above, so the tick shown follows
        // selectedPosition alone.
        if (position == selectedPosition) {
            holder.checkBox.isChecked = true
        } else {
            holder.checkBox.isChecked = false
        }

        holder.checkBox.setOnClickListener {

            var sendingValue = ""
            var displayValue = ""
            // A CheckBox has already toggled when its click listener runs, so isChecked is the new
            // state.
            if (holder.checkBox.isChecked) {
                selectedPosition = position
                selectedItem = items[position]
                holder.itemView.setBackgroundColor(Color.parseColor("#cfdff3"))

                val contact: MessageType2 = holder.checkBox.tag as MessageType2
                contact.isSelected = holder.checkBox.isChecked
                items[selectedPosition].isSelected = holder.checkBox.isChecked

                // The fragment gets valueMessageType as the value to send and messageType as the
                // label to show.
                sendingValue += items[selectedPosition].valueMessageType

                displayValue += items[selectedPosition].messageType

            } else {
                selectedPosition = -1
                selectedItem = null
            }
            // Rebinding before reporting clears the tick on the previously chosen row, since only
            // selectedPosition is drawn ticked.
            notifyDataSetChanged()
            fragment.setSelectedValues("SMSMessageType",sendingValue,displayValue)
        }

    }

    override fun getItemCount() = items.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val checkBox: CheckBox = itemView.findViewById(R.id.checkbox)
        val spinnerText: TextView = itemView.findViewById(R.id.text)
    }

    // Filters the list by the given text
    fun filter(charText: String) {
        var charText = charText
        charText = charText.lowercase(Locale.getDefault())
        items.clear()
        try {
            if (charText.isEmpty()) {
                items.addAll(allItems)
            } else {
                for (messageType in allItems) {
                    if (messageType.messageType?.lowercase(Locale.getDefault())?.contains(charText) == true) {
                        items.add(messageType)
                    }
                }
            }
            // Identity search for the chosen object in the new list, e.g. chosen at full-list
            // index 3 and now the only match gives 0; filtered out, or nothing chosen, gives -1,
            // so no row shows ticked.
            selectedPosition = items.indexOfFirst { it === selectedItem }
            notifyDataSetChanged()
        } catch (e: Exception) {
            if (charText.isEmpty()) {
                items.addAll(allItems)
            } else {
                for (messageType in allItems) {
                    if (messageType.messageType!!.lowercase(Locale.getDefault()).contains(charText)) {
                        items.add(messageType)
                    }
                }
            }
            selectedPosition = items.indexOfFirst { it === selectedItem }
            notifyDataSetChanged()
            e.printStackTrace()
        }
    }
}
