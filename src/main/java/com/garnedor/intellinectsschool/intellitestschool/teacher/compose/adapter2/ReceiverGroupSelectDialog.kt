/*
 * Builds and shows a centered, untitled dialog that lists receiver groups in a RecyclerView backed
 * by ReceiverGroupAdapter, which is also handed the host Fragment_Compose. All view fields are
 * bound inside show(), so it must run before anything else touches them. An empty list replaces
 * the list with a message, and lists longer than ten items reveal a search box whose lowercased
 * text is passed to the adapter's filter. OK only closes the dialog, while cancel closes it and
 * resets the fragment's receiver-group selection.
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

import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.Fragment_Compose
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model.ReceiverGroup

class ReceiverGroupSelectDialog ( private  val fragmentCompose: Fragment_Compose, private val recTypelist:ArrayList<ReceiverGroup>, communicationType:String) {
    /**
     * These lateinit views are assigned only in show(); reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dialog: Dialog
    private lateinit var listView: RecyclerView
    private lateinit var headingText: TextView
    private lateinit var cancelText:TextView
    private lateinit var selectAllBox: CheckBox
    private lateinit var searchInput: EditText
    private lateinit var adapter: ReceiverGroupAdapter
    private lateinit var okButton: Button
    private lateinit var searchlayout: LinearLayout
    private lateinit var validationtext:TextView

    fun show() {
        // The fragment must be attached, since context!! throws a NullPointerException when its
        // context is null.
        dialog = Dialog(fragmentCompose.context!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(com.garnedor.avmSchool.avmSchool.R.layout.layout_spinnerlist_recycler)
        val window = dialog.window
        window!!.setGravity(Gravity.CENTER)
        window.setBackgroundDrawableResource(com.garnedor.avmSchool.avmSchool.R.drawable.dialog_background)
        // Taps outside the dialog do not close it, so the OK and cancel handlers below are the
        // on-screen ways out.
        dialog.setCanceledOnTouchOutside(false)

        dialog.show()

        // setContentView has already inflated the layout, so these lookups find their views.
        listView = dialog.findViewById(com.garnedor.avmSchool.avmSchool.R.id.box_list)
        searchlayout = dialog.findViewById(com.garnedor.avmSchool.avmSchool.R.id.layout_search)
        validationtext = dialog.findViewById(com.garnedor.avmSchool.avmSchool.R.id.txt_validation)

        if (recTypelist != null) {
            // With zero groups, the list is hidden and the message takes its place.
            if(recTypelist.size>0){
                validationtext.visibility= View.GONE
                listView.visibility= View.VISIBLE
            }else{
                validationtext.setText("ReceiversType not Assign")
                validationtext.visibility= View.VISIBLE
                listView.visibility= View.GONE
            }

            // The search field is only shown for long lists
            if(recTypelist.size>10){
                // The threshold is strict: exactly 10 groups keep the search hidden, and 11 show
                // it.
                searchlayout.visibility= View.VISIBLE
            }else{
                searchlayout.visibility= View.GONE
            }

        }

        headingText = dialog.findViewById(com.garnedor.avmSchool.avmSchool.R.id.txt_heading)
        cancelText = dialog.findViewById(com.garnedor.avmSchool.avmSchool.R.id.btn_cancel)
        selectAllBox = dialog.findViewById(com.garnedor.avmSchool.avmSchool.R.id.checkbox_all)
        searchInput = dialog.findViewById(com.garnedor.avmSchool.avmSchool.R.id.inputSearch)
        okButton = dialog.findViewById(com.garnedor.avmSchool.avmSchool.R.id.btn_ok)
        // INVISIBLE hides select-all for groups but still reserves its space in the layout.
        selectAllBox.visibility=View.INVISIBLE
        listView.layoutManager = LinearLayoutManager(fragmentCompose.context)
        headingText.text ="Select Receivers Group"

        adapter = ReceiverGroupAdapter(fragmentCompose.context, recTypelist,fragmentCompose)
        listView.adapter = adapter

        okButton.setOnClickListener {
            dialog.dismiss()
        }
        cancelText.setOnClickListener {
            dialog.dismiss()
            // Cancel clears the choice by sending the "SMSReceiverGroupType" key with an empty
            // value and the placeholder label back to the fragment.
            fragmentCompose.updateSelection("SMSReceiverGroupType", "", "Select Receivers Group")
        }
        searchInput!!.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(arg0: Editable) {
            }

            override fun beforeTextChanged(arg0: CharSequence, start: Int,
                                           count: Int, after: Int) {
            }

            override fun onTextChanged(cs: CharSequence, start: Int, before: Int,
                                       count: Int) {
                var text = cs.toString()
                // The query is lowercased with the default locale before filtering, so typing
                // "Class A" filters on "class a".
                text = text.toLowerCase()
                adapter!!.filter(text)

                // After filtering, every visible row is rebound.
                adapter!!.notifyDataSetChanged()

            }
        })
    }
}
