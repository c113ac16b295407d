/*
 * Shows MessageType2 entries as a single-choice checkbox list, narrows it with a case-insensitive
 * substring search, and reports each pick to the compose fragment. items holds the rows on screen
 * and allItems holds the full set, so filter() can rebuild items from it. selectedPosition drives
 * the highlight and check mark. selectedItem stores the chosen entry itself, so its new index can
 * be found after a filter. A checkbox click updates both, redraws every row, then calls
 * fragment.setSelectedValue with the key "HMCMessageType".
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

class HmcMessageTypeAdapter(
    private val context: Context?,
    list: List<MessageType2>,
    val fragment: Fragment_Compose
) :
    RecyclerView.Adapter<HmcMessageTypeAdapter.ViewHolder>() {
    var items: ArrayList<MessageType2> = ArrayList()
    private val allItems: MutableList<MessageType2> =ArrayList<MessageType2>()
    // Single selection; -1 means nothing is selected
    private var selectedPosition=-1
    // The chosen entry itself, so its index can be found again after filter()
    private var selectedItem: MessageType2? = null

    /**
     * items is the caller's own list object, so filter() clears and refills that list in place;
     * allItems is a separate copy taken once so every entry can be restored later.
     */
    init {
        items = list as ArrayList<MessageType2>
        allItems.addAll(list)


    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item: MessageType2 = items[position]
        // Each bind sets the background both ways, because recycled views would otherwise keep a
        // highlight from an earlier row.
        if (selectedPosition == position) {
            holder.itemView.setBackgroundColor(Color.parseColor("#cfdff3"))
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"))
        }

        holder.checkBox.setText(item.messageType)
        holder.checkBox.isChecked=item.isSelected
        holder.checkBox.setTag(items[position])
        // This assignment comes last, so the check mark follows selectedPosition and not
        // item.isSelected.
        holder.checkBox.isChecked = position == selectedPosition
        // The listener captures the position from bind time; this holds because every click and
        // filter calls notifyDataSetChanged, which rebinds all rows.
        holder.checkBox.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                var ids = ""
                var names = ""
                // The checkbox has already toggled when onClick runs, so isChecked is the new
                // state. Ticking an unchecked row selects it, and unticking the selected row
                // clears the selection.
                if (holder.checkBox.isChecked) {
                    selectedPosition = position
                    selectedItem = items[position]
                    holder.itemView.setBackgroundColor(Color.parseColor("#cfdff3"))
                    val cb = holder.checkBox.getTag() as MessageType2?
                    cb!!.isSelected = holder.checkBox.isChecked
                    items.get(selectedPosition)!!.isSelected = holder.checkBox.isChecked
                    // ids and names start empty on each click, so they carry only the one chosen
                    // entry, or stay empty when it was unticked.
                    ids = ids + items.get(selectedPosition)!!.valueMessageType
                    names = names + items.get(selectedPosition)!!.messageType
                }else{
                    selectedPosition = -1
                    selectedItem = null
                }
                // A full redraw is needed to remove the highlight and check mark from the row that
                // was selected before.
                notifyDataSetChanged()
                fragment.setSelectedValue("HMCMessageType", ids, names)

            }
        })
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.spinner_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }



    /**
     * Example: with Homework, Holiday and Exam listed and Exam selected at 2, filter("HO")
     * lowercases to "ho" and shows Homework and Holiday, so selectedPosition becomes -1.
     * filter("") later restores all three and selectedPosition becomes 2 again.
     */
    fun filter(charText: String) {
        var charText = charText
        charText = charText.lowercase(Locale.getDefault())
        items.clear()
        try {
            if (charText.length == 0) {
                items.addAll(allItems)
            } else {
                for (messageType in allItems) {
                    if (messageType.messageType?.lowercase(Locale.getDefault())?.contains(charText) == true) {
                        items.add(messageType)
                    }
                }
            }
            // This compares by identity (===), so an equal but different object does not count as
            // the selection.
            selectedPosition = items.indexOfFirst { it === selectedItem }
            notifyDataSetChanged()
        } catch (e: Exception) {
            if (charText.length == 0) {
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


    /**
     * Only checkBox is used for display and it carries the label text; textView is looked up but
     * never written.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.text)
         val checkBox: CheckBox = itemView.findViewById(R.id.checkbox)

    }



}
