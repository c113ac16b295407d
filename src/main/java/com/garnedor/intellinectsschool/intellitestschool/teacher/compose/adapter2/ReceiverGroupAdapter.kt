/*
 * Shows receiver groups as checkbox rows in a RecyclerView and lets the user choose at most one.
 * Each choice or clear is reported to Fragment_Compose through setSelectedReceivers under the key
 * "SMSReceiverGroupType". The chosen row is tracked two ways: selectedPosition is an index into
 * the visible items list, and selectedItem holds the group itself, so filter() can find the row
 * again after the visible list changes. items starts as the caller's own list and filter() empties
 * and refills it, while allItems keeps a full copy of the starting groups.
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
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model.ReceiverGroup

import java.util.Locale

class ReceiverGroupAdapter : RecyclerView.Adapter<ReceiverGroupAdapter.ReceiverViewHolder> {

    private var context: Context?
    var items: ArrayList<ReceiverGroup>
        private set
    /**
     * Full copy of the groups given at construction; filter() rebuilds items from it, so it must
     * stay complete.
     */
    private var allItems = ArrayList<ReceiverGroup>()
    val fragment: Fragment_Compose
    /**
     * Index into items of the chosen row, or -1 for none; it drives both the highlight and the
     * tick when a row is bound.
     */
    private var selectedPosition: Int = -1
    private var selectedItem: ReceiverGroup? = null

    constructor(
        context: Context?, items: List<ReceiverGroup>,
        fragment: Fragment_Compose
    ) {
        this.context = context
        // The cast keeps the caller's list object, so filter() clearing and refilling items also
        // changes that list; a non-ArrayList argument makes the cast throw ClassCastException.
        this.items = items as ArrayList<ReceiverGroup>
        this.fragment = fragment
        allItems.addAll(items)

    }

    class ReceiverViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name = itemView.findViewById<TextView>(R.id.text)
        val checkBox = itemView.findViewById<CheckBox>(R.id.checkbox)
    }

    override fun onBindViewHolder(holder: ReceiverViewHolder, position: Int) {
        val data = items[position]

        if (selectedPosition == position) {
            holder.itemView.setBackgroundColor(Color.parseColor("#cfdff3"))
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"))
        }

        holder.checkBox.text = data.displayName

        holder.checkBox.isChecked = data.isSelected
        holder.checkBox.tag = items[position]
        // The tick comes from selectedPosition and overrides the value set just above, so after a
        // redraw only the chosen row stays ticked.
        holder.checkBox.isChecked = position == selectedPosition
        // The listener reads isChecked after the click has already toggled it: checked makes this
        // row the single selection, and unchecked clears it.
        holder.checkBox.setOnClickListener {

            var selectedId = ""
            val selectedLabel: String

            if (holder.checkBox.isChecked) {
                selectedPosition = position
                selectedItem = items[position]
                holder.itemView.setBackgroundColor(Color.parseColor("#cfdff3"))
                (holder.checkBox.tag as ReceiverGroup).isSelected = holder.checkBox.isChecked
                items[selectedPosition].isSelected = holder.checkBox.isChecked
                // The group's receiverGroupType is sent as the id and its displayName as the
                // label.
                selectedId = items[selectedPosition].receiverGroupType
                selectedLabel = items[selectedPosition].displayName
            } else {
                // Clearing leaves both id and label empty, so the fragment is called with two
                // empty strings.
                selectedPosition = -1
                selectedItem = null
                selectedLabel = ""
            }
            // Redraws every row so the previously chosen row loses its highlight and tick.
            notifyDataSetChanged()
            fragment.setSelectedReceivers("SMSReceiverGroupType", selectedId, selectedLabel)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReceiverViewHolder {
        val view =
            LayoutInflater.from(context).inflate(
                R.layout.spinner_item,
                parent, false
            )
        return ReceiverViewHolder(view)

    }

    override fun getItemCount(): Int {
        return items.size
    }


    /**
     * Case-insensitive substring match on displayName using the default locale. For example, "ab"
     * keeps "Lab". Empty text restores every row. A null displayName does not match.
     */
    fun filter(charText: String) {
        val charText = charText.lowercase(Locale.getDefault())
        items.clear()
        try
        {
            if (charText.isEmpty())
            {
                items.addAll(allItems)
            } else
            {
                for (item in allItems) {
                    if (item.displayName?.lowercase(Locale.getDefault())?.contains(charText) == true)
                    {
                        items.add(item)
                    }
                }
            }
            // Finds the chosen group in the new visible list; if it was filtered out, indexOf
            // gives -1 and no row is highlighted until a later filter brings it back.
            selectedPosition = selectedItem?.let { items.indexOf(it) } ?: -1
            notifyDataSetChanged()
        } catch (ex: Exception) {

            if (charText.isEmpty())
            {
                items.addAll(allItems)
            } else
            {
                for (item in allItems)
                {
                    if (item.displayName!!.lowercase(Locale.getDefault()).contains(charText))
                    {
                        items.add(item)
                    }
                }
            }
            selectedPosition = selectedItem?.let { items.indexOf(it) } ?: -1
            notifyDataSetChanged()
            ex.printStackTrace()
        }
    }


}
