/*
 * Shows a centered modal list of students for the compose fragment, built from a shared list
 * layout and backed by StudentListAdapter. show() creates the dialog, binds its views into the
 * lateinit fields and wires the select-all, search and button listeners. The public dialog,
 * adapter and selectAllBox fields can be read only after show() has run. Cancel reports back to
 * the fragment through updateRecipientSelection, while OK only closes the dialog.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.compose.adapter2

import android.app.Dialog
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.Fragment_Compose
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model.StudentClassItem

class StudentSelectionDialog(fragmentCompose: Fragment_Compose, val students: ArrayList<StudentClassItem>, private val communicationType: String) {

    val fragment: Fragment_Compose = fragmentCompose
    lateinit var dialog: Dialog
        private set
    lateinit var adapter: StudentListAdapter
        private set
    private lateinit var recyclerView:RecyclerView
    private lateinit var validationText: TextView
    private lateinit var headingView : TextView
    private lateinit var cancelButton: TextView
    private lateinit var okButton: Button
    lateinit var selectAllBox: CheckBox
        private set
    private lateinit var searchLayout: LinearLayout
    private lateinit var searchInput: EditText
    /**
     * requireContext throws if the fragment is not attached. Touches outside do not close the
     * dialog, so it is closed only by its two buttons or by the back key.
     */
    fun show() {
        val context = fragment.requireContext()
        dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.layout_spinnerlist_recycler)
        val window = dialog.window!!
        window.setGravity(Gravity.CENTER)
        window.setBackgroundDrawableResource(R.drawable.dialog_background)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        // find views
        recyclerView = dialog.findViewById(R.id.box_list)
        searchLayout = dialog.findViewById(R.id.layout_search)
        validationText = dialog.findViewById(R.id.txt_validation)
        // An empty list swaps the recycler for a message. The adapter is still created below, with
        // no items.
        if (students.size > 0) {
            validationText.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
        } else {
            validationText.text = "Students not Assign"
            validationText.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
        }
        // The search row appears only for lists longer than ten. With 11 students it shows, and
        // with exactly 10 it stays hidden.
        if (students.size > 10) {
            searchLayout.visibility = View.VISIBLE
        } else {
            searchLayout.visibility = View.GONE
        }
        headingView = dialog.findViewById(R.id.txt_heading)
        cancelButton = dialog.findViewById(R.id.btn_cancel)
        selectAllBox = dialog.findViewById(R.id.checkbox_all)
        searchInput = dialog.findViewById(R.id.inputSearch)
        okButton = dialog.findViewById(R.id.btn_ok)
        // setup recycler
        recyclerView.layoutManager = LinearLayoutManager(fragment.context)
        headingView.text = "Select Student"
        adapter = StudentListAdapter(fragment.context, students, fragment, communicationType)
        recyclerView.adapter = adapter
        // Select-all is shown and wired only for communication types "1" to "4". For any other
        // type its visibility is left as the layout sets it, and no listener is attached.
        if (communicationType == "1" || communicationType == "2" || communicationType == "3" || communicationType == "4") {
            selectAllBox.visibility = View.VISIBLE
            selectAllBox.setOnCheckedChangeListener { _, isChecked ->
                val checked = selectAllBox.isChecked
                if (checked) {
                    // Every index of the full students list, from 0 to size-1, is passed with the
                    // new state and the label for the box's next action. This runs no matter what
                    // the search filter currently shows.
                    for (i in 0 until students.size) {
                        adapter.setStudentSelected(i, true, isChecked, "DESELECT ALL")
                    }
                } else {
                    for (i in 0 until students.size) {
                        adapter.setStudentSelected(i, false, isChecked, "SELECT ALL")
                    }
                }
            }
        }
        // button clicks
        okButton.setOnClickListener {
            // OK only closes the dialog and sends nothing back to the fragment.
            dialog.dismiss()
        }
        cancelButton.setOnClickListener {
            dialog.dismiss()
            // After closing, the fragment receives the student key, an empty value and the default
            // heading text.
            fragment.updateRecipientSelection("SMSstudent", "", "Select Student")
        }
        // search filter
        searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {}
            override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
                // The typed text goes to the filter as typed, with its case unchanged. The full
                // refresh that follows redraws whatever rows the filter leaves.
                adapter.filter(cs.toString())
                adapter.notifyDataSetChanged()
            }
            override fun afterTextChanged(arg0: Editable) {}
        })
    }
}
