/*
 * Backs a dialog's class list in a RecyclerView, letting a teacher pick one class (communication
 * type "1") or several (types "2" to "4") and reporting each change to the compose fragment
 * through updateSelection("class", ids, names). The selection lives in each ClassInfo's selected
 * flag, which the visible classList and the unfiltered originalList share, so a search through
 * filter() does not lose picks. Single mode also keeps selectedPosition and selectedClass, and
 * filter() reconciles them after it rebuilds the visible list. Multi mode rebuilds the reported
 * strings from originalList on every click and every bind, and the dialog's select-all goes
 * through setItemSelected.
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
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model.ClassInfo
import java.util.Locale

/**
 * Takes the dialog's list, a communication type that picks single or multi mode, and the fragment
 * that receives each selection.
 */
class ClassSelectAdapter(
    private val context: Context?, list: List<ClassInfo>,
    val communicationType: String,
    val fragment: Fragment_Compose
) : RecyclerView.Adapter<ClassSelectAdapter.ViewHolder>() {
    /**
     * The cast keeps the caller's own list object, so the list passed in must be an ArrayList.
     * When filter() clears and refills it, the caller's list changes as well.
     */
    var classList: ArrayList<ClassInfo> = list as ArrayList<ClassInfo>
    /**
     * Fixed copy of every class in its first order, from which filter() rebuilds classList. It
     * holds the same ClassInfo objects, so selected flags set through classList show here too.
     */
    private val originalList: ArrayList<ClassInfo>
    private val selectedItems: ArrayList<ClassInfo>
    /**
     * Row index of the single-mode pick within the current classList; -1 means none, and filter()
     * recomputes it.
     */
    private var selectedPosition = -1
    // The chosen class itself, so its index can be found again after filter()
    private var selectedClass: ClassInfo? = null

    init {
        selectedItems = ArrayList()
        originalList = ArrayList()
        originalList.addAll(list)
    }

    /**
     * ViewHolder for one class row
     */
    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        init {
            // looked up but not used; the checkbox shows the class name
            val textView: TextView = itemView.findViewById(R.id.text)
        }

        /**
         * Shows the class name and carries its ClassInfo as the tag, which the bind and click
         * handlers read and update.
         */
        val checkBox: CheckBox = itemView.findViewById(R.id.checkbox)
    }

    /**
     * Applies the stored selection to a row and reports the selected classes to the fragment
     */
    private fun bindSelectionState(holder: ViewHolder, position: Int, classInfo: ClassInfo) {
        // Both strings gain a leading comma for each selected class. For example, classes 5 "A"
        // group 1 "G" and 7 "B" group 2 "H" give ",5|A|1|G,7|B|2|H" and ",A,B", which are trimmed
        // below to "5|A|1|G,7|B|2|H" and "A,B".
        var selectedClassIds: String = ""
        var selectedClassNames: String = ""
        if (classInfo.selected == true) {
            holder.itemView.setBackgroundColor(Color.parseColor("#cfdff3"))
            (holder.checkBox.tag as ClassInfo).selected = true
            classList[position].selected = true
            val itemCount = originalList.size
            // Runs on every bind of a selected row and rescans every class, including any hidden
            // by a search, so the fragment is updated whenever such a row is redrawn.
            for (i in 0 until itemCount) {
                if (originalList[i].selected == true) {
                    holder.itemView.setBackgroundColor(Color.parseColor("#cfdff3"))
                    selectedClassIds += "," + originalList[i].classId + "|" + originalList[i].className + "|" + originalList[i].classGroupId + "|" + originalList[i].classGroupName
                    selectedClassNames += "," + originalList[i].className
                }
            }
        } else if (classInfo.selected == false) {
            holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"))
            (holder.checkBox.tag as ClassInfo).selected = false
            classList[position].selected = false
            if (originalList.any { it.selected == true }) return
        }
        // An unselected row returns before this point while any class is still selected, so it
        // reports nothing; with none selected (e.g. after unchecking all) it reports the empty
        // selection.
        // Strings of at most two characters, including "", pass unchanged; longer ones lose only
        // the leading comma.
        if (selectedClassIds.length <= 2 && selectedClassNames.length <= 2) {
            fragment.updateSelection("class", selectedClassIds, selectedClassNames)
        } else {
            val classIdsWithCommas = selectedClassIds.substring(1, selectedClassIds.length)
            val classNamesWithCommas = selectedClassNames.substring(1, selectedClassNames.length)
            fragment.updateSelection("class", classIdsWithCommas, classNamesWithCommas)
        }
    }

    /**
     * OnCreateViewHolder Method
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Each row uses the spinner_item layout, inflated without attaching so that the
        // RecyclerView adds it itself.
        val inflater = LayoutInflater.from(context)
        val v = inflater.inflate(R.layout.spinner_item, parent, false)
        val viewHolder: ViewHolder
        viewHolder = ViewHolder(v)
        return viewHolder
    }

    /**
     * onBindViewHolder Method
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Reads from classList, so positions refer to the filtered list, not to originalList.
        val classInfo: ClassInfo = classList[position]
        holder.checkBox.text = classInfo.className
        // A null selected flag throws here, so every ClassInfo must carry true or false.
        holder.checkBox!!.isChecked = classInfo.selected!!
        holder.checkBox.tag = classList[position]
        holder.itemView.setBackgroundColor(if (selectedPosition == position) Color.parseColor("#cfdff3") else Color.parseColor(
            "#ffffff"
        ))
        if (communicationType == "1") {//single selection
            // Single mode ignores the stored flag and checks only the row at selectedPosition, so
            // at most one box shows checked.
            holder.checkBox!!.isChecked = position == selectedPosition
        } else if (communicationType == "2" || communicationType == "3" || communicationType == "4") {
            bindSelectionState(holder, position, classInfo)
        }
        // The listener captures this bind's position; each rebind after notifyDataSetChanged sets
        // a new listener, so it stays in step with classList.
        holder.checkBox.setOnClickListener {
            var selectedClassIds = ""
            var selectedClassNames = ""
            if (communicationType == "1") {//single selection
                if (holder.checkBox!!.isChecked) {
                    selectedClassIds = ""
                    selectedClassNames = ""
                    // Stores both the index and the object, so filter() can find the pick again by
                    // identity.
                    selectedPosition = position
                    selectedClass = classList[position]
                    holder.itemView.setBackgroundColor(Color.parseColor("#cfdff3"))
                    // code to Add selected class List
                    (holder.checkBox.tag as ClassInfo).selected = holder.checkBox.isChecked
                    classList[selectedPosition].selected = holder.checkBox.isChecked
                    // Reports one class as "id|name|groupId|groupName", e.g. "5|A|1|G" with name
                    // "A", so no comma trimming is needed.
                    selectedClassIds =
                        classList[selectedPosition].classId.toString() + "|" + classList[selectedPosition].className + "|" + classList[selectedPosition].classGroupId + "|" + classList[selectedPosition].classGroupName
                    selectedClassNames = "" + classList[selectedPosition].className
                } else {
                    selectedClassIds = ""
                    selectedClassNames = ""
                    selectedPosition = -1
                    selectedClass = null
                }
                // Rebinding every row unchecks and unhighlights the previously chosen row, since
                // binding checks only selectedPosition.
                notifyDataSetChanged()
                fragment.updateSelection("class", selectedClassIds, selectedClassNames)
            } else if (communicationType == "2" || communicationType == "3" || communicationType == "4") {//multiple selection
                (holder.checkBox.tag as ClassInfo).selected = holder.checkBox.isChecked
                classList[position].selected = holder.checkBox.isChecked

                // code to Add selected class List
                val itemCount = originalList.size
                // Every class is scanned, including any hidden by a search, so earlier picks
                // stay reported.
                for (i in 0 until itemCount) {
                    if (originalList[i].selected == true) {
                        holder.itemView.setBackgroundColor(Color.parseColor("#cfdff3"))
                        selectedClassIds += "," + originalList[i].classId + "|" + originalList[i].className + "|" + originalList[i].classGroupId + "|" + originalList[i].classGroupName
                        selectedClassNames += "," + originalList[i].className
                    }
                }
                // The final colour follows only this row's box and overrides the highlight set
                // inside the loop.
                holder.itemView.setBackgroundColor(if (holder.checkBox.isChecked) Color.parseColor("#cfdff3") else Color.parseColor("#ffffff"))
                if (selectedClassIds.length <= 2 && selectedClassNames.length <= 2) {
                    fragment.updateSelection("class", selectedClassIds, selectedClassNames)
                } else {
                    val classIdsWithCommas = selectedClassIds.substring(1, selectedClassIds.length)
                    val classNamesWithCommas = selectedClassNames.substring(1, selectedClassNames.length)
                    fragment.updateSelection("class", classIdsWithCommas, classNamesWithCommas)
                }
            }
        }
    }

    /**
     * getItemCount() Method
     */
    override fun getItemCount(): Int {
        return classList.size
    }

    /**
     * setItemSelected() method for the check and uncheck all checkbox
     */
    fun setItemSelected(pos: Int, selectedItem: Boolean, checked: Boolean, valuse: String?) {

        // Both flags must agree; a mismatched pair changes nothing but still refreshes.
        if (selectedItem == true && checked == true) {
            selectedItems.add(pos, ClassInfo(true))
            // Setting the flag and refreshing lets each rebind run bindSelectionState, which
            // reports the new selection to the fragment in multi mode.
            classList[pos].selected = true
        } else if (selectedItem == false && checked == false) {
            selectedItems.removeAt(pos)
            selectedItems.add(pos, ClassInfo(false))
            classList[pos].selected = false
        }
        // The dialog's select-all calls this once per row, so a list of n classes triggers n full
        // refreshes.
        notifyDataSetChanged()
    }

    /**
     * Filter Class List
     *
     * @param charText
     */
    fun filter(charText: String) {
        // Lower-casing both sides with the default locale makes the match case-insensitive; ""
        // restores every class in originalList order.
        val charText = charText.lowercase(Locale.getDefault())
        classList.clear()
        // The first pass asserts that every className is non-null. If anything throws, the list is
        // rebuilt with a null-safe test that leaves out nameless classes.
        try{
            if (charText.length == 0) {
                classList.addAll(originalList)
            } else {
                for (classinfo in originalList) {
                    if (classinfo.className!!.lowercase(Locale.getDefault()).contains(charText)) {
                        classList.add(classinfo)
                    }
                }
            }
            notifyDataSetChanged()
        }catch (ex:Exception){
            classList.clear()
            if (charText.length == 0) {
                classList.addAll(originalList)
            } else {
                for (classinfo in originalList) {
                    if (classinfo.className?.lowercase(Locale.getDefault())?.contains(charText) == true) {
                        classList.add(classinfo)
                    }
                }
            }
            notifyDataSetChanged()
            ex.printStackTrace()
        }
        // Matches by identity against the stored object. The result is -1 when the pick is
        // filtered out, so no row is highlighted or checked until it reappears.
        selectedPosition = classList.indexOfFirst { it === selectedClass }

    }
}
