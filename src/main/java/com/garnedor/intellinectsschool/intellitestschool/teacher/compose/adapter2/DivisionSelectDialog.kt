/*
 * Shows a modal dialog that lists divisions in a RecyclerView backed by DivisionAdapter, for use
 * by a compose fragment. show() builds the dialog, finds its views and sets their visibility from
 * the list size. An empty list hides the list and shows a message instead, and more than ten
 * entries reveal the search box. Select-all, search and cancel each act through the adapter or the
 * fragment, so all of them depend on the adapter that show() creates. OK only closes the dialog,
 * while cancel also clears the fragment's division choice.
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

import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.Fragment_Compose
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model.DivisionInfo

/**
 * The view fields stay null until show() assigns them and are read through !!, so they are usable
 * only after show() has run.
 */
public class DivisionSelectDialog(var fragment:Fragment_Compose,var divisions:ArrayList<DivisionInfo>,var communicationType:String) {
    private var dialog: Dialog ?=null
    var recyclerView: androidx.recyclerview.widget.RecyclerView? = null
    var heading: TextView? = null
    var cancelText: TextView? = null
    var selectAllBox: CheckBox? = null
    var searchLayout: LinearLayout? = null
    var searchInput: EditText? = null
    private  var adapter: DivisionAdapter? = null
    private var okButton: Button?=null
    private var validationText: TextView?=null
    fun show() {
        // The fragment must be attached here, because a null context fails the !! check.
        dialog = Dialog(fragment.context!!)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setContentView(R.layout.layout_spinnerlist_recycler)
        val window = dialog!!.window!!
        window.setGravity(Gravity.CENTER)
        window.setBackgroundDrawableResource(R.drawable.dialog_background)
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.show()

        recyclerView = dialog!!.findViewById(R.id.box_list)
        searchLayout = dialog!!.findViewById(R.id.layout_search)
        validationText = dialog!!.findViewById(R.id.txt_validation)
        if (divisions != null) {
            if (divisions.size>0) {
                validationText!!.visibility=View.GONE
                recyclerView!!.visibility = View.VISIBLE
            }
            else{
                validationText!!.text="Divisions not Assign"
                validationText!!.visibility=View.VISIBLE
                recyclerView!!.visibility = View.GONE
            }
            // The search box appears only for more than ten divisions: 10 entries hide it and 11
            // show it.
            if (divisions.size > 10) {
                searchLayout!!.visibility = View.VISIBLE
            } else searchLayout!!.visibility = View.GONE
        }
        heading = dialog!!.findViewById<TextView>(R.id.txt_heading)
        cancelText = dialog!!.findViewById<TextView>(R.id.btn_cancel)
        selectAllBox = dialog!!.findViewById<CheckBox>(R.id.checkbox_all)
        searchInput  = dialog!!.findViewById<EditText>(R.id.inputSearch)
        okButton = dialog!!.findViewById<Button>(R.id.btn_ok)
        selectAllBox!!.visibility=View.VISIBLE
        recyclerView!!.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(fragment.context)

        heading!!.text="Select Division"
        adapter = DivisionAdapter(fragment.context, divisions,communicationType,fragment)
        recyclerView!!.adapter = adapter


        // Only communication types "1" to "4" get a select-all listener. For other types the box
        // is still made visible above but reacts to nothing.
        if (communicationType.equals("1") || communicationType.equals("2") || communicationType.equals("3") || communicationType.equals("4")) {
            selectAllBox!!.visibility = View.VISIBLE
            // Select-all checkbox toggles every division in the adapter
            selectAllBox!!.setOnCheckedChangeListener { compoundButton, b ->
                if (selectAllBox!!.isChecked) {
                    for (i in divisions.indices) {
                        // Each index of the full divisions list gets the new check state b. The
                        // label passed names the opposite action, so checking passes "DESELECT
                        // ALL".
                        adapter!!.setItemChecked(i, true,b,"DESELECT ALL")
                    }
                } else {
                    for (i in divisions.indices) {
                        // Unchecking clears every row and passes "SELECT ALL" as the label to show
                        // next.
                        adapter!!.setItemChecked(i, false,b,"SELECT ALL")
                    }
                }
            }
        }



        okButton!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                dialog!!.dismiss()
            }
        })

        // Cancelling resets the division selection on the fragment
        cancelText!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                dialog!!.dismiss()
                // This sends an empty value and the default heading text, so the fragment shows no
                // division as chosen.
                fragment.updateSelection("division","","Select Division")
            }
        })
        searchInput!!.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(arg0: CharSequence, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(cs: CharSequence, p1: Int, p2: Int, p3: Int) {
                // Every text change refilters the adapter with the whole current query and then
                // forces a full redraw of the list.
                adapter!!.filter(cs.toString())
                adapter!!.notifyDataSetChanged()
            }

            override fun afterTextChanged(arg0: Editable) {

            }

        })
    }

}
