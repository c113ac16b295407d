/*
 * Builds and shows a dialog for picking one HMC message type from msglist, using the shared
 * spinner-list layout and an HmcMessageTypeAdapter. All view fields are lateinit and are assigned
 * only inside show(), so no view field may be read before show() has run. An empty list shows a
 * validation message in place of the list, and more than 10 entries reveals a search row that
 * filters through the adapter as the user types. OK only closes the dialog, because the adapter
 * already reports each click to the fragment. Cancel closes it and resets the fragment's
 * "HMCMessageType" value.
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
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model.MessageType2
import java.util.ArrayList

class HmcMessageTypeDialog(fragmentCompose: Fragment_Compose, private val msglist: ArrayList<MessageType2>
                            , communication_type: String
) {
    lateinit var dialog: Dialog
    var adapter: HmcMessageTypeAdapter?=null
    val fragment=fragmentCompose
    private val messages=msglist
    private lateinit var okButton: Button
    private lateinit var cancelView: TextView
    private lateinit var headingView: TextView
    private lateinit var validationView: TextView
    private lateinit var recyclerView: RecyclerView
    private lateinit var selectAllBox: CheckBox
    private lateinit var searchInput: EditText
    private lateinit var searchLayout: LinearLayout
    fun show() {
        // requireContext() throws IllegalStateException if the fragment is not attached when
        // show() is called.
        dialog = Dialog(fragment.requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.layout_spinnerlist_recycler)
        dialog.window!!.setGravity(Gravity.CENTER)
        dialog.window?.setBackgroundDrawableResource(R.drawable.dialog_background)
        // Touches outside the dialog do not dismiss it, so a tap outside cannot skip the OK or
        // Cancel handling.
        dialog.setCanceledOnTouchOutside(false)
        // The dialog is shown before the view lookups below, after setContentView has inflated the
        // layout they search.
        dialog.show()
        recyclerView = dialog.findViewById(R.id.box_list)
        searchLayout = dialog.findViewById(R.id.layout_search)
        validationView = dialog.findViewById(R.id.txt_validation)
        if (messages!=null){
            if (messages.size > 0) {
                validationView.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE
            } else {
                validationView.text="MessageType not Assign"
                validationView.visibility = View.VISIBLE
                recyclerView.visibility = View.GONE
            }
            // The search row appears only above 10 entries: 11 entries show it, 10 hide it.
            if (messages.size>10){
                searchLayout.visibility=View.VISIBLE
            }else{
                searchLayout.visibility=View.GONE
            }
        }
        headingView = dialog.findViewById(R.id.txt_heading)
        cancelView = dialog.findViewById(R.id.btn_cancel)
        selectAllBox = dialog.findViewById(R.id.checkbox_all)
        searchInput = dialog.findViewById(R.id.inputSearch)
        okButton = dialog.findViewById(R.id.btn_ok)
        // The select-all box is hidden because the adapter allows one selection; INVISIBLE still
        // keeps its space in the layout.
        selectAllBox.visibility = View.INVISIBLE
        recyclerView.layoutManager = LinearLayoutManager(fragment.context)
        headingView.text="Select MessageType"
        // The adapter receives messages itself, so searching rewrites this dialog's list contents
        // in place.
        adapter = HmcMessageTypeAdapter(fragment.context, messages, fragment)
        recyclerView.adapter = adapter
        okButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // No value is sent here; the last checkbox click has already called
                // setSelectedValue.
                dialog.dismiss()
            }
        })

        cancelView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                dialog.dismiss()
                // Resets the fragment to an empty id and the prompt text as the name, whatever was
                // ticked before.
                fragment.setSelectedValue("HMCMessageType", "", "Select MessageType")
            }
        })
        searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // filter() lowercases the text again and already calls notifyDataSetChanged, so
                // the second redraw repeats that step.
                adapter!!.filter(s.toString().toLowerCase())
                adapter!!.notifyDataSetChanged()
            }

            override fun afterTextChanged(editable: Editable) {

            }
        })

    }

}
