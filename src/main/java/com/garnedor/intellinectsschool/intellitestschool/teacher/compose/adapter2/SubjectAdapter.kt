/*
 * Shows subjects as a single-choice checkbox list with a text filter and reports each pick to the
 * owning compose fragment. The adapter keeps three lists. items is what the RecyclerView shows and
 * what filter rebuilds; allItems is a fixed copy of the starting list used as the filter source;
 * checkedItems is touched only by setItemChecked. selectedPosition indexes into items, drives the
 * highlight and checked state in onBindViewHolder, is set by checkbox clicks, and is remapped by
 * filter so the chosen subject stays highlighted after the list changes.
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
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model.SubjectItem
import java.util.Locale

class SubjectAdapter(
    private val context: Context?,
    list: List<SubjectItem>,
    val fragment: Fragment_Compose,
    communicationType: String
) :
    RecyclerView.Adapter<SubjectAdapter.SubjectViewHolder>() {

    /**
     * Index into items of the one chosen row, or -1 when none; only one row can look selected
     * because every bind compares against this single value.
     */
    private var selectedPosition = -1
    /**
     * A cast, not a copy: items is the same list object the caller passed, so filter's clear and
     * add calls change that list as well.
     */
    val items: ArrayList<SubjectItem> = list as ArrayList<SubjectItem>
    /**
     * Snapshot taken at construction; filter always matches against this, so rows dropped from
     * items by an earlier query come back.
     */
    private val allItems: MutableList<SubjectItem> = ArrayList(list)
    private val checkedItems: MutableList<SubjectItem> = ArrayList()

    class SubjectViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val checkBox: CheckBox

        init {
            val textView = itemView.findViewById<TextView>(R.id.text)
            // Only the checkbox is kept, and it carries the subject name as its own text.
            checkBox = itemView.findViewById<CheckBox>(R.id.checkbox)
        }
    }

    override fun onBindViewHolder(holder: SubjectViewHolder, position: Int) {

        val item = items[position]

        // The selected row gets a light blue background and every other row white, so recycled
        // views never keep a stale highlight.
        if (selectedPosition == position)
        {
            holder.itemView.setBackgroundColor(Color.parseColor("#cfdff3"))
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"))
        }

        holder.checkBox.setText(item.getSubjectName())
        holder.checkBox.setChecked(item.isSelected())
        holder.checkBox.setTag(items[position])
        // This replaces the isSelected value set two lines above, so whether the box shows checked
        // depends only on selectedPosition.
        holder.checkBox.isChecked = position == selectedPosition

        // position is captured at bind time; notifyDataSetChanged below rebinds every row, which
        // replaces this listener with one holding the current position.
        holder.checkBox.setOnClickListener(View.OnClickListener { view ->
            val isChecked = holder.checkBox.isChecked
            var section_code: String = ""
            var section_name: String = ""
            if (isChecked) {
                selectedPosition = position
                holder.itemView.setBackgroundColor(Color.parseColor("#cfdff3"))
                val contact: SubjectItem = holder.checkBox.tag as SubjectItem
                contact.setSelected(holder.checkBox.isChecked)
                items[selectedPosition].setSelected(holder.checkBox.isChecked)
                // The value sent to the fragment is the code and name joined by a pipe, e.g. code
                // M1 and name Maths give "M1|Maths".
                section_code = items[selectedPosition].code + "|" +  items[selectedPosition].subjectName
                section_name = "" + items[selectedPosition].subjectName

            } else {
                // Unchecking clears the selection, and the fragment then receives empty code and
                // name strings.
                selectedPosition = -1
            }
            // Full refresh so the previously selected row loses its highlight and check.
            notifyDataSetChanged()
            fragment.onSelectionChanged("subject",section_code,section_name)
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubjectViewHolder {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.spinner_item, parent, false)
        return SubjectViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Records a check state in checkedItems at position. Both flags true inserts a selected marker
     * there, both false swaps the entry at that position for an unselected one, and mismatched
     * flags only trigger a redraw.
     */
    fun setItemChecked(
        position: Int, selected: Boolean,
        alreadyChecked: Boolean, sectionKey: String
    ) {
        if (selected && alreadyChecked) {
            checkedItems.add(position, SubjectItem(true))
            items[position].setSelected(true)
        } else if (!selected && !alreadyChecked) {
            checkedItems.removeAt(position)
            checkedItems.add(position, SubjectItem(false))
            items[position].setSelected(false)
        }
        notifyDataSetChanged()
    }

    /**
     * Rebuilds items from allItems with case-insensitive substring matching on subject name or
     * group, and an empty query restores the full list; for example "mat" keeps a subject named
     * "Mathematics".
     */
    fun filter(charText: String) {
        val charText = charText.lowercase(Locale.getDefault())
        // Remember the chosen subject itself, since its index will change once items is rebuilt.
        val selectedItem = items.getOrNull(selectedPosition)
        items.clear()
        try {
            if (charText.length == 0) {
                items.addAll(allItems)
            } else {
                for (subject in allItems) {
                    if (subject.subjectName!!.lowercase(Locale.getDefault())
                            .contains(charText) || subject.subjectGroup!!.lowercase(
                            Locale.getDefault()
                        ).contains(charText)
                    ) {
                        items.add(subject)
                    }
                }
            }

            // Find the remembered subject in the new list; the result is -1 if the query filtered
            // it out.
            selectedPosition = selectedItem?.let { items.indexOf(it) } ?: -1
            notifyDataSetChanged()
        } catch (e: Exception) {
            // Retry the match, giving up silently on entries without a name or group
            items.clear()
            // Reached when a subject has a null name or group and the non-null assertion above
            // threw; this pass treats such nulls as no match.
            if (charText.length == 0) {
                items.addAll(allItems)
            } else {
                try {
                    for (subject in allItems) {
                        if (subject.subjectName?.lowercase(Locale.getDefault())
                                ?.contains(charText) == true || subject.subjectGroup?.lowercase(
                                Locale.getDefault()
                            )?.contains(charText) == true
                        ) {
                            items.add(subject)
                        }
                    }
                } catch (e1: NullPointerException) {
                }
            }
            // Same remapping as in the try block, so the selection survives the fallback path too.
            selectedPosition = selectedItem?.let { items.indexOf(it) } ?: -1
            notifyDataSetChanged()
            e.printStackTrace()
        }
    }
}
