/*
 * Builds and shows a dialog listing subjects through a `SubjectAdapter` in a RecyclerView. If the
 * list is empty it shows a message instead, and it offers a search box only for more than ten
 * subjects. `show()` must run first, because every view field and `adapter` stay null until it
 * creates the dialog and looks them up. Search text goes to the adapter's filter. Cancel closes
 * the dialog and reports an empty "subject" choice to the fragment. OK only closes it.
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
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model.SubjectItem

class SubjectSelectDialog(
    val fragment: Fragment_Compose,
    val subjectLists: ArrayList<SubjectItem>,
    communication_type: String
) {

    /**
     * This stays null until `show()`. Each call to `show()` builds a new dialog and adapter and
     * replaces the old ones.
     */
    var dialog: Dialog? = null
    private var heading: TextView? = null
    private var recyclerView: RecyclerView? = null
    private var cancelButton: TextView? = null
    var selectAllCheckBox: CheckBox? = null
    private var searchInput: EditText? = null
    private var okButton: Button? = null
    private var searchLayout: LinearLayout? = null
    private var validationText: TextView? = null
    private var communication_type: String? = communication_type

    var adapter: SubjectAdapter? = null
    fun show() {
        // `!!` throws if the fragment has no context, for example when it is not attached.
        dialog = Dialog(fragment.context!!)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setContentView(R.layout.layout_spinnerlist_recycler)

        val window: Window? = dialog!!.window
        window!!.setGravity(Gravity.CENTER)
        window.setBackgroundDrawableResource(R.drawable.dialog_background)

        dialog!!.setCanceledOnTouchOutside(false)

        // The views are found after `setContentView`, so lookups against the dialog work from here
        // on.
        dialog!!.show()

        recyclerView = dialog!!.findViewById<View>(R.id.box_list) as RecyclerView
        searchLayout = dialog!!.findViewById<View>(R.id.layout_search) as LinearLayout
        validationText = dialog!!.findViewById<View>(R.id.txt_validation) as TextView

        // With no subjects, only the message is shown and the list is hidden.
        if (subjectLists.size > 0) {
            validationText!!.visibility = View.GONE
            recyclerView!!.visibility = View.VISIBLE
        } else {
            validationText!!.text = "Subjects not Assign"
            validationText!!.visibility = View.VISIBLE
            recyclerView!!.visibility = View.GONE
        }

        // For example, 11 subjects show the search row, and 10 hide it.
        if (subjectLists.size > 10) {
            searchLayout!!.visibility = View.VISIBLE
        } else {
            searchLayout!!.visibility = View.GONE
        }

        heading = dialog!!.findViewById<View>(R.id.txt_heading) as TextView
        cancelButton = dialog!!.findViewById<View>(R.id.btn_cancel) as TextView
        selectAllCheckBox = dialog!!.findViewById<View>(R.id.checkbox_all) as CheckBox
        searchInput = dialog!!.findViewById<View>(R.id.inputSearch) as EditText
        okButton = dialog!!.findViewById<View>(R.id.btn_ok) as Button

        recyclerView!!.layoutManager = LinearLayoutManager(fragment.context)

        heading!!.text = "Select Subject"

        // The adapter receives the fragment and the communication type, and it works on the same
        // `subjectLists` object that this dialog counts above.
        adapter = SubjectAdapter(fragment.context, subjectLists, fragment, communication_type!!)
        recyclerView!!.adapter = adapter

        // For types "1" to "4" the select-all box is hidden but still wired. A change in its state
        // marks each index with that state.
        if (communication_type == "1" || communication_type == "2" || communication_type == "3" || communication_type == "4" ) {
            selectAllCheckBox!!.visibility = View.INVISIBLE
            selectAllCheckBox!!.setOnCheckedChangeListener { buttonView, isChecked ->

                if (selectAllCheckBox!!.isChecked) {
                    var index = 0
                    while (index < subjectLists.size) {
                        // The label passed is the opposite action ("DESELECT ALL" after checking,
                        // "SELECT ALL" after unchecking), and `isChecked` repeats the state.
                        adapter!!.setItemChecked(index, true, isChecked, "DESELECT ALL")
                        index++
                    }
                } else {
                    var index = 0
                    while (index < subjectLists.size) {
                        adapter!!.setItemChecked(index, false, isChecked, "SELECT ALL")
                        index++
                    }
                }
            }
        }

        // OK only closes the dialog and sends nothing to the fragment itself.
        okButton!!.setOnClickListener {
            dialog!!.dismiss()
        }

        // Cancel resets the fragment's subject choice to an empty id with the "Select subject"
        // prompt.
        cancelButton!!.setOnClickListener {
            dialog!!.dismiss()

            fragment.onItemsSelected(
                "subject",
                 "",
                "Select subject"
            )

        }


        searchInput!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Every keystroke re-filters the whole subject list, and the adapter is then
                // redrawn.
                adapter!!.filter(s.toString())
                adapter!!.notifyDataSetChanged()
            }

            override fun afterTextChanged(s: Editable) {


            }
        })
    }
}
