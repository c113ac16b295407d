/*
 * Lists the user's roles (MenuChild entries) as rows with a name, a class-division line, a profile
 * photo and a tick on the selected row. The selected row is stored as an index under the key
 * ChildPosition in the app's private SharedPreferences. onBindViewHolder reads that index to
 * highlight a row, and a tap passes the tapped MenuChild to onRoleClickListener and then writes
 * the tapped index back.
 */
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
import com.garnedor.intellinectsschool.intellitestschool.feature.role.model.MenuChild
import com.garnedor.intellinectsschool.intellitestschool.common.AppConstants
import com.squareup.picasso.Picasso

class RoleAdapter(val context: Context, roleList: ArrayList<MenuChild> ) : RecyclerView.Adapter<RoleAdapter.RoleViewHolder>(){

    private val roles = roleList
    /**
     * Called with the tapped MenuChild before the new position is saved. While it is null, a tap
     * only saves the position.
     */
    var onRoleClickListener : ((MenuChild) -> Unit) ?= null

    override fun getItemCount(): Int {
        return roles.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RoleViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.row_child_list, viewGroup, false)
        return RoleViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: RoleViewHolder, position: Int) {
        viewHolder.nameView.text = roles[position].name
        // Employee roles show the division alone; other roles put the class in front, e.g. "5-B".
        if(roles[position].loginType.contains(AppConstants.employeeRole)) {
            viewHolder.divisionView.text =roles[position].divisionName
        }else{
            viewHolder.divisionView.text ="${roles[position].schoolClass}-${roles[position].divisionName}"
        }
            // With no saved value the default of 0 highlights the first row. The saved value is a
            // plain index, so if the list order changes it picks whichever role now sits at that
            // position.
            if (position == context.getSharedPreferences(SchoolConfig.appName, Context.MODE_PRIVATE).getInt("ChildPosition", 0)){
            viewHolder.activeTickView.visibility = View.VISIBLE
            viewHolder.layout.setBackgroundColor(Color.parseColor("#8BB1E2"))
        }
        else{
            // Both branches set the visibility and the background, because a recycled holder keeps
            // whatever the previous row left there.
            viewHolder.activeTickView.visibility = View.GONE
            viewHolder.layout.setBackgroundColor(Color.parseColor("#FFFFFF"))
        }
        // studentProfile must not be null here. An empty URL shows the default image.
        if(roles[position].studentProfile!!.isNotEmpty()){
            Picasso.get()
                .load(roles[position].studentProfile)
                .placeholder(R.drawable.user_defult)
                .into(viewHolder.profileImageView)
        } else {
            // Cancelling stops a pending load started for this holder's previous row from
            // replacing the default image later.
            Picasso.get().cancelRequest(viewHolder.profileImageView)
            viewHolder.profileImageView.setImageResource(R.drawable.user_defult)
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
                val pos = adapterPosition
                // Taps on a row that is being removed or is not yet placed are ignored.
                if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                onRoleClickListener?.invoke(roles[pos])
                val editor = context.getSharedPreferences(SchoolConfig.appName, Context.MODE_PRIVATE).edit()
                editor.putInt("ChildPosition",pos)
                // apply() writes the value in the background. This listener triggers no rebind, so
                // the tick and the colour move only when rows are bound again.
                editor.apply()


            }
        }
    }
}
