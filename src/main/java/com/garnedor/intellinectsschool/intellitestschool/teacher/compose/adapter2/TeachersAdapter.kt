/*
 * Binds teacher contacts as checkbox rows labelled with name and mobile number. For
 * communicationType "1" through "4", it keeps Fragment_Compose informed of the chosen teachers
 * through setSelectedReceivers under the key "SMSTeachingStaff". Each bind and each tap rebuilds
 * two comma-joined strings by scanning allItems: one of "fullName|intellinectId" pairs and one of
 * names only. The report therefore covers every selected teacher, even those hidden by filter().
 * For any other communicationType, a tap only toggles the checkbox and nothing is stored or
 * reported.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.compose.adapter2

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.Fragment_Compose
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model.StudentContactItem

import java.util.Locale

/**
 * Multi-select list of teachers. items is the visible (filtered) list and allItems the full list.
 * Selection is stored on each StudentContactItem through isSelected.
 */
class TeachersAdapter : RecyclerView.Adapter<TeachersAdapter.TeachersViewHolder> {

    private var context: Context?
    var items: ArrayList<StudentContactItem>
        private set
    private var allItems = ArrayList<StudentContactItem>()
    val fragment: Fragment_Compose
    private var selectedPosition: Int = -1
    /**
     * Compared as a string against "1" to "4"; any other value turns off selection tracking and
     * reporting in this adapter.
     */
    var communicationType = ""
        private set
    private val selections = ArrayList<StudentContactItem>()

    constructor(
        context: Context?,
        items: List<StudentContactItem>,
        fragment: Fragment_Compose,
        communicationType: String
    ) {
        this.context = context
        // The cast keeps the caller's list object, so filter() also empties and refills that list;
        // a non-ArrayList argument makes the cast throw.
        this.items = items as ArrayList<StudentContactItem>
        this.fragment = fragment
        allItems.addAll(items)
        this.communicationType = communicationType
    }


    class TeachersViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name = itemView.findViewById<TextView>(R.id.text)
        val checkBox = itemView.findViewById<CheckBox>(R.id.checkbox)
        val mainLayout: LinearLayout = itemView.findViewById(R.id.mainLayout)
    }

    override fun onBindViewHolder(holder: TeachersViewHolder, position: Int) {

        val data = items[position]


        // Gives labels such as "Ann (12345)"; a null field appears as the text null through the
        // string template.
        holder.checkBox.text = "${data.fullName} ("+"${data.mobNo})"

        // The tick comes from the item's own flag, so choices persist across scrolling and
        // filtering.
        holder.checkBox.isChecked = data.isSelected
        holder.checkBox.tag = items[position]

        if (selectedPosition == position) {
            holder.itemView.setBackgroundColor(Color.parseColor("#cfdff3"))
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"))
        }
        if (communicationType == "1" || communicationType == "2" ||
            communicationType == "3" || communicationType == "4"
        ) {
            // Runs on every bind, so the fragment receives the full selection whenever a row is
            // drawn, not only on taps.
            updateSelection(holder, position, data)
        }



        holder.checkBox.setOnClickListener {
            if (communicationType == "1" || communicationType == "2" ||
                communicationType == "3" || communicationType == "4"
            ) {
                (holder.checkBox.tag as StudentContactItem).isSelected = holder.checkBox.isChecked
                // Stores the new tick on the item so later binds and scans of allItems see it.
                items[position].isSelected = holder.checkBox.isChecked

                var selectedFullName = ""
                var selectedIds = ""

                // Only mainLayout is recoloured on a tap; the list is not redrawn.
                holder.mainLayout.setBackgroundColor(Color.parseColor(if (holder.checkBox.isChecked) "#cfdff3" else "#ffffff"))
                if (allItems.size > 0) {
                    val sizeSectionList: Int = allItems.size

                    var i = 0

                    // Rebuilds the whole selection from all rows on each tap, including rows
                    // hidden by filter().
                    while (i < sizeSectionList) {
                        if (allItems[i].isSelected) {
                            // With Ann (id 7) and Bob (id 9) selected, this builds ",Ann|7,Bob|9"
                            // and selectedIds becomes ",Ann,Bob".
                            selectedFullName = selectedFullName + "," + allItems[i].fullName + "|" + allItems[i].intellinectId
                            selectedIds += "," + allItems[i].fullName
                        }
                        i++
                    }
                }
                // Strings of at most two characters, such as the empty pair when nothing is
                // selected, are passed on as built. Longer ones lose their leading comma, giving
                // "Ann|7,Bob|9" and "Ann,Bob".
                if (selectedFullName.length <= 2 && selectedIds.length <= 2)
                {
                    fragment.setSelectedReceivers("SMSTeachingStaff",selectedFullName,selectedIds)
                } else {
                    // Drop the leading comma
                    selectedFullName = selectedFullName.substring(1)
                    selectedIds = selectedIds.substring(1)
                    fragment.setSelectedReceivers("SMSTeachingStaff",selectedFullName,selectedIds)

                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeachersViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.spinner_item,
                parent, false
            )
        return TeachersViewHolder(view)

    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Pads selections with unselected placeholders until index position exists; for example,
     * position 2 on an empty list adds three. Only two combinations change
     * items[position].isSelected: empty with all selected sets it true, and neither sets it false.
     * The other two combinations only redraw. position indexes the visible items list.
     */
    fun toggleSelection(position: Int, empty: Boolean, isAllSelected: Boolean, role: String?) {
        while (selections.size <= position) selections.add(StudentContactItem(false))

        when {
            (empty && isAllSelected) -> {
                // add inserts at position and shifts later entries one place right instead of
                // replacing the entry there.
                selections.add(position, StudentContactItem(true))
                items[position].isSelected = true
            }

            (!empty && !isAllSelected) -> {
                // Replaces the entry at position with an unselected one.
                selections.removeAt(position)
                selections.add(position, StudentContactItem(false))
                items[position].isSelected = false
            }
        }

        notifyDataSetChanged()
    }

    /**
     * Syncs the row highlight and the stored flag from data.isSelected, then reports the selection
     * built from all rows, including those hidden by filter().
     */
    private fun updateSelection(holder: TeachersViewHolder, position: Int, data: StudentContactItem) {
        var selectedFullName = ""
        var selectedIds = ""

        if (data.isSelected) {
            holder.itemView.setBackgroundColor(Color.parseColor("#cfdff3"))


            (holder.checkBox.tag as StudentContactItem).isSelected = true
            items[position].isSelected = true

            if (allItems.size > 0) {
                val sizeSectionList: Int = allItems.size

                var i = 0

                while (i < sizeSectionList) {
                    if (allItems[i].isSelected) {
                        holder.mainLayout.setBackgroundColor(Color.parseColor("#cfdff3"))
                        selectedFullName = selectedFullName + "," + allItems[i].fullName + "|" + allItems[i].intellinectId
                        selectedIds += "," + allItems[i].fullName
                    }
                    i++
                }


            }
        } else if (!data.isSelected) {
            holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"))
            (holder.checkBox.tag as StudentContactItem).isSelected = false
            items[position].isSelected = false
            for (item in allItems) {
                if (item.isSelected) {
                    selectedFullName = selectedFullName + "," + item.fullName + "|" + item.intellinectId
                    selectedIds += "," + item.fullName
                }
            }
        }

        if (selectedFullName.length <= 2 && selectedIds.length <= 2)
        {
            fragment.setSelectedReceivers("SMSTeachingStaff",selectedFullName,selectedIds)
        } else {
            // Drop the leading comma
            selectedFullName = selectedFullName.substring(1)
            selectedIds = selectedIds.substring(1)
            fragment.setSelectedReceivers("SMSTeachingStaff",selectedFullName,selectedIds)
        }

    }

    /**
     * Does a case-insensitive substring match on fullName using the default locale; for example,
     * "an" keeps "Ann" and "Dan". Empty text restores all rows, and selection flags stay on the
     * items across filtering.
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
                    // A null fullName throws here; the catch block then clears the partial result
                    // and repeats the match null-safely, which leaves such rows out.
                    if (item.fullName!!.lowercase(Locale.getDefault()).contains(charText))
                    {
                        items.add(item)
                    }
                }
            }
            notifyDataSetChanged()
        } catch (ex: Exception) {
            items.clear()
            if (charText.isEmpty())
            {
                items.addAll(allItems)
            } else
            {
                for (item in allItems)
                {
                    if (item.fullName?.lowercase(Locale.getDefault())?.contains(charText) == true)
                    {
                        items.add(item)
                    }
                }
            }
            notifyDataSetChanged()
            ex.printStackTrace()
        }
    }


}
