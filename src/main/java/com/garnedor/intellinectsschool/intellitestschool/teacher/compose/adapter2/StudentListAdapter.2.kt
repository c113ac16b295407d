/*
 * Shows students as checkbox rows in a RecyclerView, lets the user search them by name, and
 * reports the current selection to the compose fragment under the "SMSstudent" key. The displayed
 * list `students` changes with each search, while `allStudents` keeps every row. Every selection
 * report scans `allStudents`, so students hidden by a search stay selected. Each report sends a
 * "name|intellinectId" list and a names-only list, both comma-joined. For communication types "1"
 * to "4", every row bind also re-reports the selection, so each `notifyDataSetChanged` sends fresh
 * data to the fragment.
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
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model.StudentList
import java.util.ArrayList
import java.util.Locale

class StudentListAdapter(
    private val context: Context?,
    list: List<StudentList>,
    val fragment: Fragment_Compose,
    private val communication_type: String
): RecyclerView.Adapter<StudentListAdapter.StudentViewHolder>()
{
    private var selectedPosition = -1
    /**
     * This casts the passed list rather than copying it, so `filter` clearing and refilling
     * `students` also changes the caller's list; a list that is not an `ArrayList` throws
     * `ClassCastException` here.
     */
    private var students: ArrayList<StudentList> = list as ArrayList<StudentList>
    /**
     * This is a separate list holding the same student objects, so a `selected` flag set through
     * `students` shows here too, and rows survive `filter` clearing `students`.
     */
    private val allStudents = ArrayList(students)
    private val selectedStudents= ArrayList<StudentList>()

    override fun onBindViewHolder(holder: StudentViewHolder, position: Int)
    {
        val item=students[position]
        holder.checkBox.text = "${item.studentFName} ${item.studentLName}"
        holder.checkBox.isChecked = item.selected
        // The tag carries the row's model object, and the click listener reads it back from the
        // view rather than from the adapter.
        holder.checkBox.tag = students[position]

        holder.itemView.setBackgroundColor( Color.parseColor(if (selectedPosition == position) "#cfdff3" else "#ffffff"))

        // For these types, binding a row pushes its model flag back onto the model and re-sends
        // the whole selection, so a full refresh sends one report per visible row.
        if (communication_type == "1" || communication_type == "2" || communication_type == "3" || communication_type == "4" )
        {
            updateSelection(holder, position, item)
        }

        // `position` is the one captured at bind time. The click copies the checkbox state into
        // the model, recolours the row, and rebuilds the selection from every student.
        holder.checkBox.setOnClickListener {
            val contact: StudentList = holder.checkBox.tag as StudentList
            contact.selected = holder.checkBox.isChecked
            students[position].selected = holder.checkBox.isChecked
            var intId = ""
            var studentFullNAme = ""

            holder.itemView.setBackgroundColor(Color.parseColor(if (holder.checkBox.isChecked) "#cfdff3" else "#ffffff"))
            // Builds comma-prefixed lists of all selected students, hidden by a search or not. For
            // "A B" with id 7 and "C D" with id 9, intId is ",A B|7,C D|9".
            for (i in allStudents.indices) if (allStudents[i].selected) {
                intId += "," + allStudents[i].studentFName + " " + allStudents[i].studentLName + "|" + allStudents[i].intellinectId
                studentFullNAme += "," + allStudents[i].studentFName + " " + allStudents[i].studentLName
            }

            // Nothing selected gives two empty strings, which pass as they are. Otherwise the
            // leading comma is cut off, so ",A B|7,C D|9" becomes "A B|7,C D|9".
            if (intId.length <= 2 && studentFullNAme.length <= 2)
                fragment.onItemsSelected(
                    "SMSstudent",
                    intId,
                    studentFullNAme
                )
            else
                fragment.onItemsSelected(
                    "SMSstudent",
                    intId.substring(1, intId.length),
                    studentFullNAme.substring(1, studentFullNAme.length)
                )
        }

    }

    /**
     * Both branches build the same strings from `allStudents`, and only the row colour and the
     * written flag differ. Because of that, an unselected row still reports every other selected
     * student.
     */
    private fun updateSelection(
        holder: StudentViewHolder,
        position: Int,
        item: StudentList
    ) {
        var studentFullNAme = ""
        var intId = ""

        if (item.selected) {
            holder.itemView.setBackgroundColor(Color.parseColor("#cfdff3"))
            val contact: StudentList =
                holder.checkBox.tag as StudentList
            contact.selected = true
            students[position].selected = true

            for (i in allStudents.indices) if (allStudents[i].selected) {
                holder.itemView.setBackgroundColor(Color.parseColor("#cfdff3"))
                intId += "," + allStudents[i].studentFName + " " + allStudents[i].studentLName + "|" + allStudents[i].intellinectId
                studentFullNAme += "," + allStudents[i].studentFName + " " + allStudents[i].studentLName
            }
        } else if (!item.selected) {
            holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"))
            val contact: StudentList =
                holder.checkBox.tag as StudentList
            contact.selected = false
            students[position].selected = false

            for (i in allStudents.indices) if (allStudents[i].selected) {
                intId += "," + allStudents[i].studentFName + " " + allStudents[i].studentLName + "|" + allStudents[i].intellinectId
                studentFullNAme += "," + allStudents[i].studentFName + " " + allStudents[i].studentLName
            }
        }

        // Same rule as the click handler: empty strings pass unchanged, and otherwise the first
        // character, the leading comma, is dropped.
        if (intId.length <= 2 && studentFullNAme.length <= 2)
            fragment.onItemsSelected(
                "SMSstudent",
                intId,
                studentFullNAme
            )
        else
            fragment.onItemsSelected(
                "SMSstudent",
                intId.substring(1, intId.length),
                studentFullNAme.substring(1, studentFullNAme.length)
            )
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StudentViewHolder
    {

        // The row is inflated against `parent` with attachToRoot false, so its layout params fit
        // the RecyclerView and the RecyclerView does the attaching.
        val view=LayoutInflater.from(context).inflate(R.layout.spinner_item,parent,false)
        return StudentViewHolder(view)
    }

    /**
     * This counts only the rows that match the current search, not every student.
     */
    override fun getItemCount() = students.size
    class StudentViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)
    {
        init {
            val textView: TextView = itemView.findViewById(R.id.text)
        }
        val checkBox: CheckBox=itemView.findViewById(R.id.checkbox)
    }


    /**
     * selectedStudents is positional. Selecting pads it with unselected entries up to position,
     * and deselecting pads it up to and including position before replacing that entry. Mixed
     * select/value pairs change nothing but still refresh the list. name is not read.
     */
    fun setStudentSelected(position: Int, select: Boolean, value: Boolean, name: String) {

        if (select && value) {
            while (selectedStudents.size < position) selectedStudents.add(StudentList(false))
            selectedStudents.add(position, StudentList(true))
            students[position].selected = true
        } else if (!select && !value) {
            while (selectedStudents.size <= position) selectedStudents.add(StudentList(false))
            selectedStudents.removeAt(position)
            selectedStudents.add(position, StudentList(false))
            students[position].selected = false

        }

        // The whole list is redrawn, which for types "1" to "4" also re-reports the selection
        // through each bind.
        notifyDataSetChanged()
    }
    /**
     * The query is lowercased with the default locale, and then `students` is rebuilt in
     * `allStudents` order. An empty query restores every student. For example, "an" keeps "Anna
     * Roy" and "Tom Dane".
     */
    fun filter(charText: String) {
        var charText = charText
        charText = charText.lowercase(Locale.getDefault())
        students.clear()
        try {
            if (charText.isEmpty()) {
                students.addAll(allStudents)
            } else {
                for (`class` in allStudents) {
                    // A match is a substring of either the first or the last name. A null name
                    // does not match.
                    if (`class`.studentFName?.lowercase(Locale.getDefault())?.contains(charText) == true ||`class`.studentLName?.lowercase(Locale.getDefault())?.contains(charText) == true) {
                        students.add(`class`)
                    }
                }
            }
            notifyDataSetChanged()
        } catch (e: Exception) {
            if (charText.isEmpty()) {
                students.addAll(allStudents)
            } else {
                for (`class` in allStudents) {
                    if (`class`.studentFName!!.lowercase(Locale.getDefault()).contains(charText) ||`class`.studentLName!!.lowercase(Locale.getDefault()).contains(charText)  ) {
                        students.add(`class`)
                    }
                }
            }
            notifyDataSetChanged()
            e.printStackTrace()
        }
    }

}
