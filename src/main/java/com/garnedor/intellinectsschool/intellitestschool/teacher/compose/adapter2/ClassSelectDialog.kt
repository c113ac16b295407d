/*
 * Builds and shows a modal dialog listing the fragment's classes, with a search box, a select-all
 * box and OK/Cancel buttons, all driven by a ClassSelectAdapter. show() wires the views, adapter
 * and listeners in one pass. The adapter reports each selection change to the fragment, so OK only
 * closes the dialog, while Cancel reports an empty selection. The adapter holds this same
 * classList object, so a search replaces its contents and select-all then loops over only the
 * visible classes.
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
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model.ClassInfo
import java.util.Locale

class ClassSelectDialog(
    val fragment: Fragment_Compose,
    val classList: ArrayList<ClassInfo>,
    private val communicationType: String
) {
    /**
     * Set by show(); this and the other lateinit fields throw if read before it runs.
     */
    lateinit var dialog: Dialog
    private lateinit var recyclerView: RecyclerView
    private lateinit var headingView: TextView
    lateinit var checkAll: CheckBox
    private lateinit var searchInput: EditText
    private lateinit var searchLayout: LinearLayout
    lateinit var adapter: ClassSelectAdapter
    private lateinit var okButton: Button
    private lateinit var cancelButton: TextView
    private lateinit var validationText: TextView

    /**
     * show dialog
     */
    fun show() {
        // Needs the fragment to be attached; a null context throws here.
        val context = fragment.context!!
        dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.layout_spinnerlist_recycler)
        dialog.window!!.setGravity(Gravity.CENTER)
        dialog.window!!.setBackgroundDrawableResource(R.drawable.dialog_background)
        // Outside taps cannot close the dialog, so it ends only through its buttons or the back
        // key.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()

        recyclerView = dialog.findViewById(R.id.box_list)
        searchLayout = dialog.findViewById(R.id.layout_search)
        validationText = dialog.findViewById(R.id.txt_validation)

        //Check List Empty or not
        if (classList != null) {
            if (classList.size > 0) {
                validationText.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE
            } else {
                validationText.text = "Classes Not Assign"
                validationText.visibility = View.VISIBLE
                recyclerView.visibility = View.GONE
            }
            //Check Search Layout Visible or Gone
            if (classList.size > 10) {
                // Search is shown only when there are more than ten classes.
                searchLayout.visibility = View.VISIBLE
            } else {
                searchLayout.visibility = View.GONE
            }
        }

        headingView = dialog.findViewById(R.id.txt_heading)
        checkAll = dialog.findViewById(R.id.checkbox_all)
        searchInput = dialog.findViewById(R.id.inputSearch)
        okButton = dialog.findViewById(R.id.btn_ok)
        cancelButton = dialog.findViewById(R.id.btn_cancel)

        /** RecyclerView settings **/
        recyclerView.layoutManager = LinearLayoutManager(fragment.context)

        /* HeadingView settings */
        headingView.text = "Select Class"

        // Passes classList itself, not a copy, so the adapter's filter() changes this list too.
        adapter = ClassSelectAdapter(fragment.context, classList, communicationType, fragment)
        recyclerView.adapter = adapter

        //Communication Type Wise Checkbox All
        if (communicationType == "1") {//single selection
            // Single mode hides select-all but keeps its space in the layout.
            checkAll.visibility = View.INVISIBLE
        } else if (communicationType == "2" || communicationType == "3" || communicationType == "4") {//multiple selection
            checkAll.visibility = View.VISIBLE
            //Check Uncheck All Checkbox selection
            checkAll.setOnCheckedChangeListener { _, isChecked ->
                val checked = checkAll.isChecked
                // Here checked equals isChecked. Each call flags one visible row and refreshes,
                // and the rebinds report the result to the fragment.
                if (checked) {
                    for (i in classList.indices) {
                        adapter.setItemSelected(i, true, isChecked, "DESELECT ALL")
                    }
                } else {
                    for (i in classList.indices) {
                        adapter.setItemSelected(i, false, isChecked, "SELECT ALL")
                    }
                }
            }
        }
        /** OK Button listener */
        okButton.setOnClickListener {
            // Nothing is committed here, because each check has already been sent to the fragment.
            dialog.dismiss()
        }

        /** Cancel Button listener */
        cancelButton.setOnClickListener { dialog.dismiss()
            // Clears the fragment's class selection, with "Select Class" as the name text, but
            // leaves the ClassInfo flags as they were set.
            fragment.updateSelection("class", "", "Select Class")}

        /** Searching Text listener */
        searchInput.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(
                cs: CharSequence,
                arg1: Int,
                arg2: Int,
                arg3: Int
            ) {
                val text = cs.toString().lowercase(Locale.getDefault())
                // filter() already lower-cases and refreshes, so the notify below repeats that
                // refresh.
                adapter.filter(text)
                adapter.notifyDataSetChanged()
            }

            override fun beforeTextChanged(
                arg0: CharSequence,
                arg1: Int,
                arg2: Int,
                arg3: Int
            ) {
            }

            override fun afterTextChanged(arg0: Editable) {
            }
        })

    }

}
