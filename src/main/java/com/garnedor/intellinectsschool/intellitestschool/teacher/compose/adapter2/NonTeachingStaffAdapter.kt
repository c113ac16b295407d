/*
 * Shows non-teaching staff recipients as a checkbox list labelled with name and mobile number,
 * lets the user tick several, and reports the ticked set to Fragment_Compose. Selection lives in
 * each Recipient's isSelected flag. items is the visible, filterable list and allItems holds every
 * recipient; both share the same Recipient objects, so a tick on a filtered row is seen in
 * allItems. Each click, and for communication types "1" to "4" each bind, walks allItems and sends
 * a comma-joined "name|intellinectId" string plus a names-only string under the key
 * "SMSNonTeachingStaff". filter and updateCheckedState change the list or flags and then call
 * notifyDataSetChanged, which runs those binds again.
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
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model.Recipient

import java.util.ArrayList
import java.util.Locale

class NonTeachingStaffAdapter(
    private val context: Context?,
    list: List<Recipient>,
    val fragment: Fragment_Compose,
    private val strcommunicationType: String
) :
    RecyclerView.Adapter<NonTeachingStaffAdapter.ViewHolder>() {

    private var selectedPosition = -1
    private var allItems: MutableList<Recipient> = ArrayList()
    private val Checked = ArrayList<Recipient>()

    /**
     * The caller's list itself, cast rather than copied, so filter clearing and refilling it also
     * changes the list the caller holds; a list that is not an ArrayList makes construction throw
     * ClassCastException.
     */
    var items = list as ArrayList<Recipient>

    init{
        // A separate list over the same Recipient objects that keeps the full set, so filter can
        // rebuild items from it and selections on hidden rows still count.
        allItems.addAll(list)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.spinner_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val item = items[position]

        holder.checkBox.text = item.fullName + " (" + item.mobNo + ")"
        holder.checkBox.isChecked = item.isSelected
        holder.checkBox.tag = items[position]


        if (selectedPosition == position) {
            holder.itemView.setBackgroundColor(Color.parseColor("#cfdff3"))
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"))
        }

        // Only these communication types push the selection to the fragment while binding; for any
        // other type a bind just sets the checkbox and background.
        if (strcommunicationType.equals("1") || strcommunicationType.equals("2") || strcommunicationType.equals("3") || strcommunicationType.equals("4")) {

            if (item.isSelected) {
                holder.itemView.setBackgroundColor(Color.parseColor("#cfdff3"))


                val countryList: Recipient = holder.checkBox.getTag() as Recipient
                // The tag was set to items[position] above, so both writes set the flag on one
                // object, which allItems also holds.
                countryList.isSelected = true
                items[position].isSelected = true

                var sendingValue = ""
                var displayValue = ""
                for (i in allItems.indices) {

                    if (allItems[i].isSelected == true) {
                        holder.itemView.setBackgroundColor(Color.parseColor("#cfdff3"))

                        // Every entry gets a leading comma, e.g. Ann (id 7) and Bo (id 9) selected
                        // give ",Ann|7,Bo|9" and ",Ann,Bo".
                        sendingValue += "," + allItems[i].fullName + "|" + allItems[i].intellinectId

                        displayValue += "," + allItems[i].fullName
                    }
                }

                // Strings of two characters or fewer, including the empty strings when nothing is
                // selected, are sent as they are; longer ones lose the leading comma, giving
                // "Ann|7,Bo|9" and "Ann,Bo".
                if (sendingValue.length <= 2 && displayValue.length <= 2) {
                    fragment.setSelectedValues("SMSNonTeachingStaff", sendingValue, displayValue)
                } else {
                    fragment.setSelectedValues(
                        "SMSNonTeachingStaff",
                        sendingValue.substring(1, sendingValue.length),
                        displayValue.substring(1, displayValue.length)
                    )
                }

            } else {

                if (item.isSelected == false){
                    holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"))

                    val countryList: Recipient = holder.checkBox.getTag() as Recipient
                    countryList.isSelected = false
                    items[position].isSelected = false

                }

                // The strings are rebuilt from all selected entries, so binding an unselected row
                // keeps the existing selection.
                var sendingValue = ""
                var displayValue = ""
                for (i in allItems.indices) {
                    if (allItems[i].isSelected == true) {
                        sendingValue += "," + allItems[i].fullName + "|" + allItems[i].intellinectId
                        displayValue += "," + allItems[i].fullName
                    }
                }

                if (sendingValue.length <= 2 && displayValue.length <= 2) {
                    fragment.setSelectedValues("SMSNonTeachingStaff", sendingValue, displayValue)
                } else {
                    fragment.setSelectedValues(
                        "SMSNonTeachingStaff",
                        sendingValue.substring(1, sendingValue.length),
                        displayValue.substring(1, displayValue.length)
                    )
                }

            }
        }

        // The tapped item's isSelected follows the checkbox. The selection string is then rebuilt
        // from allItems, which holds every row, shown or filtered out.
        holder.checkBox.setOnClickListener {

            // position is the one captured at bind time; each notifyDataSetChanged rebinds the row
            // and replaces this listener.
            val countryList: Recipient = holder.checkBox.getTag() as Recipient
            countryList.isSelected = holder.checkBox.isChecked
            items[position].isSelected = holder.checkBox.isChecked

            var sendingValue = ""
            var displayValue = ""
            for (i in allItems.indices) {

                if (allItems[i].isSelected == true) {
                    holder.itemView.setBackgroundColor(Color.parseColor("#cfdff3"))

                    sendingValue += "," + allItems[i].fullName + "|" + allItems[i].intellinectId

                    displayValue += "," + allItems[i].fullName
                }
            }
            // Sets the row's final background from its own checkbox, overriding the highlight the
            // loop applies whenever any recipient is selected.
            holder.itemView.setBackgroundColor(Color.parseColor(if (holder.checkBox.isChecked) "#cfdff3" else "#ffffff"))

            if (sendingValue.length <= 2 && displayValue.length <= 2) {
                fragment.setSelectedValues("SMSNonTeachingStaff", sendingValue, displayValue)
            } else {
                fragment.setSelectedValues(
                    "SMSNonTeachingStaff",
                    sendingValue.substring(1, sendingValue.length),
                    displayValue.substring(1, displayValue.length)
                )
            }

        }

    }

    /**
     * Counts only the rows that pass the current filter.
     */
    override fun getItemCount() = items.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val checkBox: CheckBox = itemView.findViewById(R.id.checkbox)
        val spinnerText: TextView = itemView.findViewById(R.id.text)
    }

    /**
     * When both flags are true the item is marked selected; when both are false its Checked entry
     * is replaced and the item unmarked; mixed flags change no state but still refresh every row.
     */
    fun updateCheckedState(position: Int, isChecked: Boolean, allChecked: Boolean, value: String) {
        if (isChecked == true && allChecked == true) {
            Checked.add(position, Recipient(true))
            items[position].isSelected = true
        } else if (isChecked == false && allChecked == false) {
            Checked.removeAt(position)
            Checked.add(position, Recipient(false))
            items[position].isSelected = false
        }
        // Rebinding every row reruns the selection rebuild, so for types "1" to "4" the fragment
        // receives the new selection.
        notifyDataSetChanged()
    }

    // Filters the list by the given text
    fun filter(charText: String) {
        var charText = charText
        charText = charText.lowercase(Locale.getDefault())
        // Clearing before refilling keeps a row from appearing twice; allItems is untouched, so
        // the full set can be restored.
        items.clear()
        try {
            if (charText.isEmpty()) {
                items.addAll(allItems)
            } else {
                for (staff in allItems) {

                    // Case-insensitive substring match on fullName in the default locale, e.g.
                    // "ann" matches "Hanna"; a recipient with a null fullName never matches.
                    if (staff.fullName?.lowercase(Locale.getDefault())
                            ?.contains(charText) == true
                    ) {
                        items.add(staff)
                    }
                }
            }
            notifyDataSetChanged()
        } catch (e: Exception) {
            if (charText.isEmpty()) {
                items.addAll(allItems)
            } else {
                for (staff in allItems) {

                    if (staff.fullName!!.lowercase(Locale.getDefault())
                            .contains(charText)
                    ) {
                        items.add(staff)
                    }
                }
            }
            notifyDataSetChanged()
            e.printStackTrace()
        }
    }

}
