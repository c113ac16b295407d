/*
 * Shows a centered modal list of teaching staff for the compose fragment, built from the same list
 * layout and backed by TeachersAdapter. show() creates the dialog, binds views into the lateinit
 * fields and attaches the select-all, search and button listeners. The public dialog, adapter and
 * selectAllBox fields can be read only after show() has run. Cancel reports to the fragment
 * through updateRecipientSelection, and OK only dismisses.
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
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model.StudentContactItem
import java.util.Locale

class TeacherSelectionDialog(fragmentCompose: Fragment_Compose, val teachers: ArrayList<StudentContactItem>, private val communicationType: String) {

    val fragment: Fragment_Compose = fragmentCompose
    lateinit var dialog: Dialog
        private set
    lateinit var adapter: TeachersAdapter
        private set
    private lateinit var recyclerView: RecyclerView
    private lateinit var validationText: TextView
    private lateinit var headingView: TextView
    private lateinit var cancelButton: TextView
    private lateinit var okButton: Button
    lateinit var selectAllBox: CheckBox
        private set
    private lateinit var searchLayout: LinearLayout
    private lateinit var searchInput: EditText

    fun show() {
        // The non-null assertion throws a NullPointerException if the fragment has no context, for
        // example when it is detached.
        val context = fragment.context!!
        dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.layout_spinnerlist_recycler)

        val window = dialog.window!!
        window.setGravity(Gravity.CENTER)
        window.setBackgroundDrawableResource(R.drawable.dialog_background)
        // Touching outside does not close the dialog, so it is closed only by its buttons or by
        // the back key.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()

        // find views
        recyclerView = dialog.findViewById(R.id.box_list)
        searchLayout = dialog.findViewById(R.id.layout_search)
        validationText = dialog.findViewById(R.id.txt_validation)
        // With no teachers, a message replaces the recycler, but an empty adapter is still
        // attached below.
        if (teachers.size > 0) {
            validationText.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
        } else {
            validationText.text = "Teachers not Assign"
            validationText.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
        }
        // Search is offered only above ten entries. Eleven teachers show the search row, and ten
        // hide it.
        if (teachers.size > 10) {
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
        headingView.text = "Select TeachingStaff"
        adapter = TeachersAdapter(fragment.context, teachers, fragment, communicationType)
        recyclerView.adapter = adapter
        // The select-all box is made visible and given a listener only for communication types "1"
        // through "4". For other types it stays as the layout defines it.
        if (communicationType == "1" || communicationType == "2" || communicationType == "3" || communicationType == "4") {
            selectAllBox.visibility = View.VISIBLE
            selectAllBox.setOnCheckedChangeListener { _, isChecked ->
                val checked = selectAllBox.isChecked
                if (checked) {
                    // Each index of the whole teachers list is passed, from 0 to size-1, whatever
                    // the search currently shows. The label passed is the one for the box's next
                    // action.
                    for (i in 0 until teachers.size) {
                        adapter.toggleSelection(i, true, isChecked, "DESELECT ALL")
                    }
                } else {
                    for (i in 0 until teachers.size) {
                        adapter.toggleSelection(i, false, isChecked, "SELECT ALL")
                    }
                }
            }
        }

        // button clicks
        okButton.setOnClickListener {
            // OK closes the dialog without calling back to the fragment.
            dialog.dismiss()
        }
        cancelButton.setOnClickListener {
            dialog.dismiss()
            // Cancel closes first, then sends the fragment the teaching-staff key, an empty value
            // and the default heading.
            fragment.updateRecipientSelection("SMSTeachingStaff", "", "Select TeachingStaff")
        }
        // search filter
        searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {}
            override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
                // The query is lowercased with the device's default locale before filtering, for
                // example "ANNA" becomes "anna". The full refresh then redraws the filtered rows.
                val text = cs.toString().lowercase(Locale.getDefault())
                adapter.filter(text)
                adapter.notifyDataSetChanged()
            }
            override fun afterTextChanged(arg0: Editable) {}
        })
    }

}
