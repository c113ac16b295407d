/*
 * Shows a modal list of students for picking recipients, built around StudentListAdapter. show()
 * inflates the dialog, switches between the list and a "Students not Assign" message, and shows a
 * search bar only for long lists. For communication types 1 to 4 it also shows a select-all box
 * that drives the adapter's toggleSelection. The adapter itself reports each selection change to
 * Fragment_Compose, so OK only closes the dialog, while Cancel also clears the fragment's student
 * choice. Views are looked up fresh on every show() call and kept in nullable fields.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.compose.adapter2

import android.app.Dialog
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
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

class SmsComposeHelper(
    private val fragmentCompose: Fragment_Compose,
    private val studentLists: ArrayList<StudentClassItem>,
    private val communication_type: String
) {

    /**
     * These stay null until show() builds the dialog and looks each view up, so none of them may
     * be touched before show().
     */
    private var dialog: Dialog? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: StudentListAdapter? = null
    private var txtHeading: TextView? = null
    private var txtCancel: TextView? = null
    private var checbox_all: CheckBox? = null
    private var btnok: Button? = null
    private var searchInput: EditText? = null
    private var layoutSearch: LinearLayout? = null
    private var txtValidation: TextView? = null

    fun show() {
        // Create dialog
        dialog = Dialog(fragmentCompose.requireContext())

        // A local copy of the constructor's type code, used both for the adapter and for the
        // select-all check.
        var com_type = communication_type
        // Window features must be requested before setContentView adds the content, so this order
        // cannot be swapped.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setContentView(R.layout.layout_spinnerlist_recycler)

        val window = dialog!!.window
        window!!.setGravity(Gravity.CENTER)
        window.setBackgroundDrawableResource(R.drawable.dialog_background)
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.show()

        recyclerView = dialog!!.findViewById<View>(R.id.box_list) as RecyclerView
        layoutSearch = dialog!!.findViewById<View>(R.id.layout_search) as LinearLayout
        txtValidation = dialog!!.findViewById<View>(R.id.txt_validation) as TextView

        Log.e("TAG","size :"+studentLists.size)

        // An empty list hides the RecyclerView and shows the message instead. This is checked
        // once, before any search has shrunk studentLists.
        if (studentLists.size > 0) {
            txtValidation!!.visibility = View.GONE
            recyclerView!!.visibility = View.VISIBLE
        } else {
            txtValidation!!.text = "Students not Assign"
            txtValidation!!.visibility = View.VISIBLE
            recyclerView!!.visibility = View.GONE
        }
        // The search bar appears only for more than ten students, so 11 students show it and 10
        // hide it.
        if (studentLists.size > 10) {
            layoutSearch!!.visibility = View.VISIBLE
        } else {
            layoutSearch!!.visibility = View.GONE
        }

        txtHeading = dialog!!.findViewById<View>(R.id.txt_heading) as TextView
        txtCancel = dialog!!.findViewById<View>(R.id.btn_cancel) as TextView
        checbox_all = dialog!!.findViewById<View>(R.id.checkbox_all) as CheckBox
        searchInput = dialog!!.findViewById<View>(R.id.inputSearch) as EditText
        btnok = dialog!!.findViewById<View>(R.id.btn_ok) as Button

        recyclerView!!.layoutManager = LinearLayoutManager(fragmentCompose.context)
        txtHeading!!.text = "Select Student"
        // studentLists is handed over without a copy, so the adapter's filter clears and refills
        // this same list. After a search, studentLists.size is the number of visible rows.
        adapter = StudentListAdapter(fragmentCompose.context, studentLists, fragmentCompose, com_type)
        recyclerView!!.adapter = adapter

        // Only these four types get the select-all box. For any other type, the box keeps whatever
        // visibility the layout gives it and has no listener.
        if (com_type == "1" || com_type == "2" || com_type == "3" || com_type == "4") {
            checbox_all!!.visibility = View.VISIBLE
            // selected is the box's new state, so it matches isChecked. Checked calls
            // toggleSelection(i, true, true) for each row, and unchecked calls (i, false, false).
            // The loop runs over studentLists, which is the filtered list, so select-all touches
            // only the students shown by the current search.
            checbox_all!!.setOnCheckedChangeListener { buttonView, selected ->
                val checked = checbox_all!!.isChecked
                if (checked) {
                    for (i in studentLists.indices) {
                        adapter!!.toggleSelection(i, true, selected, "DESELECT ALL")
                    }
                } else {
                    for (i in studentLists.indices) {
                        adapter!!.toggleSelection(i, false, selected, "SELECT ALL")
                    }
                }

            }
        }

        // Close the dialog and keep the selection
        btnok!!.setOnClickListener {
            // The adapter has already sent the selection to the fragment as it changed, so OK has
            // nothing left to save.
            dialog!!.dismiss()
        }

        //Dismiss Dialog
        txtCancel!!.setOnClickListener {
            dialog!!.dismiss()
            // Resets the fragment's student choice to an empty id list labelled "Select Student".
            // The students' isSelected flags are left as they are.
            fragmentCompose.updateSelection("HMCstudent","","Select Student")
        }

        // SEARCH LOGIC FOR SPINNER LIST
        searchInput!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {

            }

            // Every keystroke reruns the search on the full student snapshot, so deleting
            // characters widens the results again.
            override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
                // When user changed the Text
                adapter!!.filter(cs.toString())
                adapter!!.notifyDataSetChanged()
            }

            override fun afterTextChanged(arg0: Editable) {
            }
        })
    }
}
