/*
 * Shows class divisions as checkbox rows in a RecyclerView, lets the user search them and pick
 * several, and passes the picks to a Fragment_Compose. Two lists hold the same DivisionInfo
 * objects: divisions is what is shown and is rebuilt by filter, while allDivisions keeps every
 * entry, so a selected flag set on a visible row is still seen after a search hides it. Each
 * change made by binding or clicking goes through reportSelection, which rebuilds the whole
 * selection from allDivisions and sends it to the fragment. Selection handling only runs when
 * communicationType is "1", "2", "3" or "4".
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
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model.DivisionInfo

import java.util.Locale

class DivisionAdapter(private var context: Context?, divisions: List<DivisionInfo>, private var communicationType:String, private var fragment: Fragment_Compose) :
    RecyclerView.Adapter<DivisionAdapter.ViewHolder>() {
    private var selectedPosition = -1 // no row is selected at first

    /**
     * The passed-in list object itself becomes the visible list, so filter clearing and refilling
     * it also changes the caller's list.
     */
    private var divisions: ArrayList<DivisionInfo> =
        ArrayList<DivisionInfo>()
    /**
     * A separate list holding every division, filled once in init; filter only ever copies from
     * it.
     */
    private var allDivisions: ArrayList<DivisionInfo> =
        ArrayList<DivisionInfo>()
    /**
     * Filled and replaced by row position in setItemChecked.
     */
    private val checkedItems: ArrayList<DivisionInfo> = ArrayList()


    init {
        this.divisions = divisions as ArrayList<DivisionInfo>
        this.allDivisions.addAll(divisions);
    }

    /**
     * The tag was set to divisions[position] just before in onBindViewHolder, so both writes here
     * reach the same object; the row is repainted to match and the full selection is sent again on
     * each bind.
     */
    private fun updateCheckedState(
        holder: ViewHolder,
        position: Int,
        worker: DivisionInfo
    ) {
        when (worker.selected) {
            true -> {
                holder.itemView.setBackgroundColor(Color.parseColor("#cfdff3"))
                val divisionInfo = holder.getCheckBox().getTag() as DivisionInfo
                divisionInfo.selected = true
                divisions[position].selected = true
            }
            false -> {
                holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"))
                val divisionInfo = holder.getCheckBox().getTag() as DivisionInfo
                divisionInfo.selected = false
                divisions[position].selected = false

            }
        }
        reportSelection()
    }

    /** Hands the fragment every selected division, hidden by a search or not. */
    private fun reportSelection() {
        // Each selected division appends ",id|last char of
        // id|classId|className|groupId|groupName|alias", e.g. classDivisionId "105" gives
        // "105|5|…", and divisionNames gets ",alias".
        var divisionIds = ""
        var divisionNames = ""
        for (m in allDivisions.indices) {
            if(allDivisions[m].selected == true){
                divisionIds = divisionIds +
                        "," + allDivisions[m].classDivisionId+"|"+allDivisions[m].classDivisionId!![allDivisions[m].classDivisionId!!.length - 1] +
                        "|"+allDivisions[m].classId+"|"+allDivisions[m].className +
                        "|"+allDivisions[m].classGroupId+"|"+allDivisions[m].classGroupName+"|"+allDivisions[m].classAlias
                divisionNames = divisionNames + "," +
                        allDivisions[m]
                            .classAlias

            }
        }
        // When something was appended, substring(1) drops the leading comma; with nothing selected
        // both strings are empty and passed unchanged.
        if(divisionIds.length>2 || divisionNames.length>2) {
            fragment.setSelectedValues("division",divisionIds.substring(1,divisionIds.length),divisionNames.substring(1,divisionNames.length))
        }else{
            fragment.setSelectedValues("division",divisionIds,divisionNames)
        }
    }

    /**
     * Returns the live visible list, which shrinks and grows as filter runs.
     */
    public fun getDivisions():ArrayList<DivisionInfo>{
        return divisions
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val divisionName = divisions[position]

        holder.getCheckBox().setText(
            (divisions[position].classAlias+" ( "+divisionName.className+" )")
        )

        // selected must be non-null here; the checkbox shows the model flag before any click.
        holder.getCheckBox().isChecked = divisionName.selected!!
        holder.getCheckBox().tag = divisions[position]

       // For types "1" to "4" this background is then overwritten by updateCheckedState from the
       // selected flag.
       if(selectedPosition==position){
           holder.itemView.setBackgroundColor(Color.parseColor("#cfdff3"))
       }else{
           holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"))
       }
        if(communicationType.equals("1") || communicationType.equals("2")
            ||  communicationType.equals("3") ||  communicationType.equals("4") )
        { updateCheckedState(holder, position, divisionName) }
        // By the time the click listener runs the checkbox has already toggled, so isChecked is
        // the new state; position is the one captured at bind time.
        holder.getCheckBox().setOnClickListener {
            if(communicationType.equals("1") || communicationType.equals("2")
                ||  communicationType.equals("3") ||  communicationType.equals("4") )
            {
                val divisionInfo = holder.getCheckBox().getTag() as DivisionInfo
                divisionInfo.selected = holder.getCheckBox().isChecked()
                divisions[position].selected = holder.getCheckBox().isChecked()
                holder.itemView.setBackgroundColor(if (holder.getCheckBox().isChecked()) Color.parseColor("#cfdff3") else Color.parseColor("#ffffff"))
                reportSelection()


            }

        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.spinner_item, parent, false)
        )
    }


    override fun getItemCount(): Int {
        return divisions.size
    }

    /**
     * Only the checkbox is exposed; the label text is set on it rather than on the separate
     * TextView.
     */
    class ViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val text: TextView = itemView.findViewById(R.id.text)
        private val checkBox: CheckBox = itemView.findViewById(R.id.checkbox)
        fun getCheckBox(): CheckBox {
            return checkBox
        }
    }

    /**
     * Only two flag pairs change anything: checked with selectAll inserts at position, unchecked
     * without selectAll replaces that slot; mixed pairs just refresh. Rebinding then reports the
     * new selection for types "1" to "4".
     */
    fun setItemChecked(position: Int, isChecked: Boolean,selectAll:Boolean,type:String?) {

        if (isChecked && selectAll) {
            checkedItems.add(position, DivisionInfo(true))
            divisions[position].selected = true;
        } else if(!isChecked && !selectAll){
            checkedItems.removeAt(position)
            checkedItems.add(position, DivisionInfo(false))
            divisions[position].selected = false;
        }

        notifyDataSetChanged()
    }

    // Filters by group name, division id, alias or class name
    fun filter(charText: String) {
        var charText = charText
        // Lowercased with the default locale, matching how each field is lowercased below.
        charText = charText.toLowerCase(Locale.getDefault())

        // Cleared first so the result holds only matches; an empty query restores every division.
        divisions.clear()
        try {
            if (charText.length == 0) {
                divisions.addAll(allDivisions)

            } else {
                for (division in allDivisions) {
                    // A null field in any of these four simply does not match.
                    if (division.classGroupName?.toLowerCase(Locale.getDefault())
                            ?.contains(charText) == true
                        || division.classDivisionId?.toLowerCase(Locale.getDefault())
                            ?.contains(charText) == true || division.classAlias?.toLowerCase(Locale.getDefault())
                            ?.contains(charText) == true || division.className?.toLowerCase(Locale.getDefault())
                            ?.contains(charText) == true

                    ) {
                        divisions.add(division)

                    }
                }
            }
            // Refreshing the rows rebinds them, which reports the selection again; divisions
            // hidden by the search still count because reportSelection walks allDivisions.
            notifyDataSetChanged()
        }  catch (e:Exception){
            if (charText.length == 0) {
                divisions.addAll(allDivisions)

            } else {
                for (division in allDivisions) {
                    if (division.classGroupName!!.toLowerCase(Locale.getDefault())
                            .contains(charText)
                        || division.classDivisionId!!.toLowerCase(Locale.getDefault())
                            .contains(charText) || division.classAlias!!.toLowerCase(Locale.getDefault())
                            .contains(charText) || division.className!!.toLowerCase(Locale.getDefault())
                            .contains(charText)

                    ) {
                        divisions.add(division)

                    }
                }
            }
            notifyDataSetChanged()
            e.printStackTrace()
        }

    }

}
