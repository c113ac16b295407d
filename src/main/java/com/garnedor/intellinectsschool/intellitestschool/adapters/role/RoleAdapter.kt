package com.garnedor.intellinectsschool.intellitestschool.adapters.role

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.SchoolConfig
import com.garnedor.intellinectsschool.intellitestschool.adapters.dashboard.featuredb.RoleData
import com.garnedor.intellinectsschool.intellitestschool.common.AppConstants
import com.squareup.picasso.Picasso

/**
 * The chosen row index is kept under "ChildPosition" in app preferences, so the highlight outlives
 * this adapter.
 */
class RoleAdapter(val context: Context, roleList: ArrayList<RoleData> ) : RecyclerView.Adapter<RoleAdapter.RoleViewHolder>(){

    private val roles = roleList
    var onRoleClickListener : ((RoleData) -> Unit) ?= null

    override fun getItemCount(): Int {
        return roles.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RoleViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.row_child_list, viewGroup, false)
        return RoleViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: RoleViewHolder, position: Int) {
        // parentUrl is shown as the name and icon as the division text.
        viewHolder.nameView.text = roles[position].parentUrl
        // Employee roles show icon alone; other roles put featureId in front, e.g. "5-B".
        if(roles[position].role.contains(AppConstants.employeeRole)) {
            viewHolder.divisionView.text =roles[position].icon
        }else{
            viewHolder.divisionView.text ="${roles[position].featureId}-${roles[position].icon}"
        }
            // With nothing saved, row 0 is highlighted. The saved value is an index, so it points
            // at a different role if the list order changes.
            if (position == context.getSharedPreferences(SchoolConfig.Companion.prefsName(), Context.MODE_PRIVATE).getInt("ChildPosition", 0)){
            viewHolder.activeTickView.visibility = View.VISIBLE
            viewHolder.layout.setBackgroundColor(Color.parseColor("#8BB1E2"))
        }
        else{
            viewHolder.activeTickView.visibility = View.GONE
            viewHolder.layout.setBackgroundColor(Color.parseColor("#FFFFFF"))
        }
        // imageUrl must not be null here. An empty URL leaves the image untouched.
        if(roles[position].imageUrl!!.isNotEmpty()){
            Picasso.get()
                .load(roles[position].imageUrl)
                .placeholder(R.drawable.user_defult)
                .into(viewHolder.profileImageView)
        }
    }

    inner class RoleViewHolder(view: View): RecyclerView.ViewHolder(view){
        val layout: LinearLayout = view.findViewById(R.id.childMainLayout)
        val nameView: TextView = view.findViewById(R.id.tv_role_name)
        val divisionView: TextView = view.findViewById(R.id.tv_class_division)
        val activeTickView: ImageView = view.findViewById(R.id.img_active_tick)
        val profileImageView: ImageView = view.findViewById(R.id.profile_image)
        init {
            itemView.setOnClickListener {
                // The listener runs before the index is saved. apply() writes to disk later, but
                // the new value can be read at once. Nothing here rebinds, so the highlight moves
                // only on the next bind.
                onRoleClickListener?.invoke(roles[adapterPosition])
                val editor = context.getSharedPreferences(SchoolConfig.Companion.prefsName(), Context.MODE_PRIVATE).edit()
                editor.putInt("ChildPosition",adapterPosition)
                editor.apply()


            }
        }
    }
}
