/*
 * Builds and shows the same centered, untitled dialog layout, this time listing recipients through
 * NonTeachingStaffAdapter, which receives the fragment and communicationType. show() binds every
 * view field, then chooses what is visible: an empty list shows a message, more than ten items
 * shows the search box, and communication types "1" to "4" show a select-all checkbox. That
 * checkbox pushes one checked state to every row through the adapter, and the search text is
 * lowercased and passed to the adapter's filter. OK only dismisses the dialog; cancel dismisses it
 * and resets the fragment's non-teaching-staff selection.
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
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model.Recipient

class StaffSelectDialog (private  val fragmentCompose: Fragment_Compose, private val msglist:ArrayList<Recipient>, private  val communicationType:String) {
    /**
     * Each lateinit view is assigned inside show(), so show() has to run first.
     */
    private lateinit var dialog:Dialog
    private lateinit var listView: RecyclerView
    private lateinit var headingText: TextView
    private lateinit var cancelText:TextView
    private lateinit var selectAllBox: CheckBox
    private lateinit var searchInput: EditText
    private lateinit var adapter:NonTeachingStaffAdapter
    private lateinit var okButton: Button
    private lateinit var searchlayout:LinearLayout
    private lateinit var validationtext:TextView

    fun show() {
         // The fragment must be attached, or context!! throws a NullPointerException.
         dialog = Dialog(fragmentCompose.context!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(com.garnedor.avmSchool.avmSchool.R.layout.layout_spinnerlist_recycler)
        val window = dialog.window
        window!!.setGravity(Gravity.CENTER)
        window.setBackgroundDrawableResource(com.garnedor.avmSchool.avmSchool.R.drawable.dialog_background)
        dialog.setCanceledOnTouchOutside(false)

        dialog.show()

        listView = dialog.findViewById(com.garnedor.avmSchool.avmSchool.R.id.box_list)
        searchlayout =  dialog.findViewById(com.garnedor.avmSchool.avmSchool.R.id.layout_search)
        validationtext =  dialog.findViewById(com.garnedor.avmSchool.avmSchool.R.id.txt_validation)

        if (msglist != null) {
            // With zero recipients, the list is hidden and the validation message is shown
            // instead.
            if(msglist.size>0){
                validationtext.visibility=View.GONE
                listView.visibility= View.VISIBLE
            }else{
                validationtext.setText("Teachers not Assign")
                validationtext.visibility=View.VISIBLE
                listView.visibility= View.GONE
            }

            // The search field is only shown for long lists
            if(msglist.size>10){
                // Reached only when there are more than ten recipients; ten keep the search
                // hidden, eleven show it.
                searchlayout.visibility=View.VISIBLE
            }else{
                searchlayout.visibility=View.GONE
            }

        }

        headingText = dialog.findViewById(com.garnedor.avmSchool.avmSchool.R.id.txt_heading)
        cancelText = dialog.findViewById(com.garnedor.avmSchool.avmSchool.R.id.btn_cancel)
        selectAllBox = dialog.findViewById(com.garnedor.avmSchool.avmSchool.R.id.checkbox_all)
        searchInput = dialog.findViewById(com.garnedor.avmSchool.avmSchool.R.id.inputSearch)
        okButton = dialog.findViewById(com.garnedor.avmSchool.avmSchool.R.id.btn_ok)
        listView.layoutManager = LinearLayoutManager(fragmentCompose.context)
        headingText.text ="Select NonTeachingStaff"

        // Unlike the receiver-group dialog, this adapter is also given communicationType.
        adapter = NonTeachingStaffAdapter(fragmentCompose.context, msglist,fragmentCompose,communicationType)
        listView.adapter = adapter
        // For any other type, the select-all box keeps the visibility it has in the layout,
        // because it is never set here.
        if(communicationType =="1" || communicationType =="2" || communicationType =="3"|| communicationType =="4"){
            selectAllBox.visibility=View.VISIBLE
            // buttonState holds the same value that isChecked reads below, and it is forwarded to
            // the adapter with each call.
            selectAllBox.setOnCheckedChangeListener { button,   buttonState ->
                if(selectAllBox.isChecked){
                    // The loop walks every index of the full msglist rather than a filtered
                    // subset, so 5 recipients mean 5 updateCheckedState calls with true and the
                    // label "DESELECT ALL".
                    for(i in msglist.indices){
                        adapter.updateCheckedState(i,true,buttonState,"DESELECT ALL")
                    }
                }else{
                    // Unchecking sends false and the label "SELECT ALL" to each index in the same
                    // way.
                    for(i in msglist.indices){
                        adapter.updateCheckedState(i,false,buttonState,"SELECT ALL")
                    }
                }
            }
        }

        okButton.setOnClickListener {
            // OK does not call back into the fragment; it only closes the dialog.
            dialog.dismiss()
        }
        cancelText.setOnClickListener {
            dialog.dismiss()
            // Cancel sends the "SMSNonTeachingStaff" key with an empty value and the placeholder
            // label, which clears the choice in the fragment.
            fragmentCompose.updateSelection("SMSNonTeachingStaff", "", "Select NonTeachingStaff")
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
                // The query is lowercased with the default locale, so "Ravi" is filtered as
                // "ravi".
                text = text.toLowerCase()
                adapter!!.filter(text)

                // Rebinds all rows so the RecyclerView shows the filtered result.
                adapter!!.notifyDataSetChanged()

            }
        })
    }
}
