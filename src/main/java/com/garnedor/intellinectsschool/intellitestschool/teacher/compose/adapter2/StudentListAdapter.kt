/*
 * Binds students to checkbox rows in the selection dialog and reports the chosen ones to
 * Fragment_Compose as two comma-joined strings. items is the list the caller passed in, while
 * allItems is a copy made at construction that holds the same objects, so an isSelected flag set
 * through either is seen by both. Search rebuilds items from allItems, and the selection strings
 * are built from allItems, so selected students hidden by a search still count. For communication
 * types 1 to 4, every bind recomputes and resends the selection; for other types, only a checkbox
 * click does.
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
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model.StudentClassItem
import java.util.Locale

class StudentListAdapter(private val context: Context?, list: List<StudentClassItem>, private val fragmentCompose: Fragment_Compose, private val communication_type: String) : RecyclerView.Adapter<StudentListAdapter.ViewHolder>() {
    /**
     * This is a cast, not a copy: items is the very list passed in, so filter's clear and refill
     * change the caller's list too. The cast throws if the caller's List is not an ArrayList.
     */
    private var items: ArrayList<StudentClassItem> = list as ArrayList<StudentClassItem>
    /**
     * Position-keyed entries, padded with unselected StudentClassItem objects on demand by
     * toggleSelection and setStudentSelected.
     */
    private val selections: MutableList<StudentClassItem>
    private val allItems: ArrayList<StudentClassItem>
    /**
     * Compared with the bound position to pick a row colour. Its starting value of -1 matches no
     * position.
     */
    private var selectedPosition = -1

    /**
     * Caches the row's checkbox and text view. The student's name is shown as the checkbox label.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var checkBox: CheckBox
        var textView: TextView

        init {
            checkBox = itemView.findViewById<View>(R.id.checkbox) as CheckBox
            textView = itemView.findViewById<View>(R.id.text) as TextView
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val student: StudentClassItem = items[position]
        // A null first or last name prints as "null" here.
        holder.checkBox.text = student.getStudentFName().toString() + " " + student.getStudentLName()
        // Recycled rows take their check state from the model, not from whatever student the view
        // showed before.
        holder.checkBox.isChecked = student.isSelected
        holder.checkBox.tag = items[position]
        // When selectedPosition matches no row this paints white. For types 1 to 4,
        // updateSelections then repaints the row from isSelected.
        holder.itemView.setBackgroundColor(if (selectedPosition == position) Color.parseColor("#cfdff3") else Color.parseColor("#ffffff"))

        // Only these types report on bind. For other types, the fragment hears of a change only
        // through a checkbox click.
        if (communication_type == "1" || communication_type == "2" || communication_type == "3" || communication_type == "4") updateSelections(holder, position, student)

        // By the time this runs, the click has already flipped isChecked, so the new state is
        // copied into the model before allItems is scanned.
        holder.checkBox.setOnClickListener {
            val cb = holder.checkBox
            val student1 = cb.tag as StudentClassItem
            student1.isSelected = cb.isChecked
            items[position].isSelected = cb.isChecked

            var student_inteid = ""
            var student_name = ""
            holder.itemView.setBackgroundColor(Color.parseColor(if (cb.isChecked) "#cfdff3" else "#ffffff"))
            // Built from allItems, so selected students hidden by a search are still reported.
            for (i in 0 until allItems.size) {
                if (allItems[i].isSelected) {
                    // Re-applies the highlight when the box was just checked; finding any selected
                    // student in the loop is enough to do so.
                    if (cb.isChecked) holder.itemView.setBackgroundColor(Color.parseColor("#cfdff3"))
                    // With Ann Lee (id 7) and Bo Ng (id 9) selected, the two strings become ",Ann
                    // Lee|7,Bo Ng|9" and ",Ann Lee,Bo Ng".
                    student_inteid += "," + allItems[i].getStudentFName() + " " + allItems[i].getStudentLName() + "|" + allItems[i].getIntellinectId()
                    student_name += "," + allItems[i].getStudentFName() + " " + allItems[i].getStudentLName()
                }
            }
            // This is true only when nothing is selected, because every entry adds at least a
            // comma, a space and a bar to the id string. In that case two empty strings are sent;
            // otherwise substring(1) drops the leading comma.
            if (student_inteid.length <= 2 && student_name.length <= 2) {
                fragmentCompose.updateSelection("HMCstudent", student_inteid, student_name)
            } else {
                fragmentCompose.updateSelection("HMCstudent", student_inteid.substring(1), student_name.substring(1))
            }
        }
    }

    /**
     * Runs on every bind and sends the current selection of all students, including those hidden
     * by a search, to the fragment, whether or not the bound row is selected.
     */
    private fun updateSelections(holder: ViewHolder, position: Int, student: StudentClassItem) {
        var student_inteid = ""
        var student_name = ""
        // Both branches write back the same isSelected value they tested and differ only in the
        // row colour. The scan over allItems matches the one in the click handler.
        if (student.isSelected) {
            holder.itemView.setBackgroundColor(Color.parseColor("#cfdff3"))
            val cb = holder.checkBox
            val student = cb.tag as StudentClassItem
            student.isSelected = true
            items[position].isSelected = true
            for (i in allItems.indices) {
                if (allItems[i].isSelected) {
                    holder.itemView.setBackgroundColor(Color.parseColor("#cfdff3"))
                    student_inteid += "," + allItems[i].getStudentFName() + " " + allItems[i].getStudentLName() + "|" + allItems[i].getIntellinectId()
                    student_name += "," + allItems[i].getStudentFName() + " " + allItems[i].getStudentLName()
                }
            }
        } else if (!student.isSelected) {
            holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"))
            val cb = holder.checkBox
            val student = cb.tag as StudentClassItem
            student.isSelected = false
            items[position].isSelected = false
            for (i in allItems.indices) {
                if (allItems[i].isSelected) {
                    student_inteid += "," + allItems[i].getStudentFName() + " " + allItems[i].getStudentLName() + "|" + allItems[i].getIntellinectId()
                    student_name += "," + allItems[i].getStudentFName() + " " + allItems[i].getStudentLName()
                }
            }
        }
        // Uses the same empty-selection rule as the click handler: either two empty strings, or
        // both strings with the leading comma cut off.
        if (student_inteid.length <= 2 && student_name.length <= 2) {
            fragmentCompose.updateSelection("HMCstudent", student_inteid, student_name)
        } else {
            fragmentCompose.updateSelection("HMCstudent", student_inteid.substring(1), student_name.substring(1))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.spinner_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // Counts only the rows left by the latest filter, not the full allItems snapshot.
        return items.size
    }

    // Should only called for multiselection
    fun toggleSelection(position: Int, isSelected: Boolean, is_parent: Boolean, string: String) {
        // Pads selections with unselected entries until index position exists; for example,
        // position 3 on an empty list adds four entries.
        while (selections.size <= position) selections.add(StudentClassItem(false))
        // Selecting inserts a new entry at position, shifting later ones, while deselecting swaps
        // the entry in place. When isSelected and is_parent differ, no flag changes, yet the rows
        // still rebind. string is not read.
        if (isSelected && is_parent) {
            selections.add(position, StudentClassItem(true))
            items[position].isSelected = true
        } else if (!isSelected && !is_parent) {
            selections.removeAt(position)
            selections.add(position, StudentClassItem(false))
            items[position].isSelected = false
        }
        // Rebinds every visible row, and for types 1 to 4 each of those binds resends the
        // selection to the fragment.
        notifyDataSetChanged()
    }

    /**
     * The select-all box's form of toggleSelection, positional like it. name is not read.
     */
    fun setStudentSelected(position: Int, select: Boolean, value: Boolean, name: String) {
        while (selections.size <= position) selections.add(StudentClassItem(false))
        // Same padding and same rule as toggleSelection: select and value must agree for anything
        // to change.
        if (select && value) {
            selections.add(position, StudentClassItem(true))
            items[position].isSelected = true
        } else if (!select && !value) {
            selections.removeAt(position)
            selections.add(position, StudentClassItem(false))
            items[position].isSelected = false
        }
        notifyDataSetChanged()
    }

    //SEARCHVIEW
    fun filter(charText: String) {
        // The query is lowercased with the default locale, and each name compared against it is
        // lowercased the same way.
        val charText = charText.lowercase(Locale.getDefault())
        // This also empties the caller's list, since items is that list.
        items.clear()
        try {
            // An empty query restores every student, in allItems order.
            if (charText.length == 0) {
                // Refreshing the same list
                items.addAll(allItems)
            } else {
                // If there are items from the list present
                for (student in allItems) {
                    // Substring match on either first or last name; a null name does not match.
                    if (student.getStudentFName()?.lowercase(Locale.getDefault())?.contains(charText) == true || student.getStudentLName()?.lowercase(Locale.getDefault())?.contains(charText) == true) {
                        // If the searched item is found, add it in the cached list
                        items.add(student)
                    }
                }
            }
            notifyDataSetChanged()
        } catch (ex: Exception) {
            // Reached only if the try block throws. The matching pass then runs again with
            // non-null assertions, and the stack trace is printed.
            if (charText.length == 0) {
                // Refreshing the same list
                items.addAll(allItems)
            } else {
                // If there are items from the list present
                for (student in allItems) {
                    if (student.getStudentFName()!!.lowercase(Locale.getDefault()).contains(charText) || student.getStudentLName()!!.lowercase(Locale.getDefault()).contains(charText)) {
                        // If the searched item is found, add it in the cached list
                        items.add(student)
                    }
                }
            }
            notifyDataSetChanged()
            ex.printStackTrace()
        }
    }

    /**
     * Runs after items is assigned, because property initialisers and init blocks execute in
     * declaration order, so allItems starts with every student passed in. Students added to the
     * list after construction are dropped by the next filter.
     */
    init {
        selections = ArrayList()
        allItems= ArrayList<StudentClassItem>()
        allItems.addAll(items)
    }
}
