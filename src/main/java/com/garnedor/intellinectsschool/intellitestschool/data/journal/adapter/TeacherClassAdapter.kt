/*
 * Lists journal categories with their counts and opens the category's entry screen on tap.
 * userRole chooses both the row layout that onCreateViewHolder inflates and which views the holder
 * looks up and bind fills in. Roles "1", "3" and "5" get the layout with seen and unseen columns,
 * and any other value, including null, gets the plain one. The three role checks must agree,
 * because the seen and unseen views are lateinit and stay unset outside those roles.
 */
package com.garnedor.intellinectsschool.intellitestschool.data.journal.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.dashboard.model.DashboardResponse.JournalCount
import com.garnedor.intellinectsschool.intellitestschool.teacher.journalEntry.view.JournalIndetail

class TeacherClassAdapter(
    private val teacherSubjects: ArrayList<JournalCount>,
    private val context: Context,
    var garnedorId: String?,
    var userRole: String?
) : RecyclerView.Adapter<TeacherClassAdapter.TeacherClassViewHolder>() {
    /**
     * Reassigned on each onCreateViewHolder call, so it refers only to the most recently inflated
     * row.
     */
    lateinit var itemView: View

    /**
     * Which lateinit views get set depends on userRole at construction. Reading principalSeenView
     * or principalUnseenView on a holder built for another role throws
     * UninitializedPropertyAccessException, so userRole must not change once holders exist.
     */
    inner class TeacherClassViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        lateinit var classNameView: TextView
        lateinit var principalSeenView: TextView
        lateinit var principalUnseenView: TextView

        lateinit var divisionNameView: TextView

        init {
            // only the principal layout carries the seen/unseen counts
            if (userRole.equals("1") || userRole.equals("3") || userRole.equals(
                    "5"
                )
            ) {
                principalSeenView = view.findViewById(R.id.teacher_principalseen)
                principalUnseenView = view.findViewById(R.id.teacher_principalunseen)
                classNameView = view.findViewById(R.id.teacher_class_name)
            } else {
                classNameView = view.findViewById(R.id.teacher_class_name)
            }
            divisionNameView = view.findViewById(R.id.teacher_divsion_name)
        }
    }

    /**
     * Every role gets category and count; the role branch only adds the seen and unseen fields.
     */
    override fun onBindViewHolder(holder: TeacherClassViewHolder, position: Int) {
        if (userRole.equals("1") || userRole.equals("3") || userRole.equals(
                "5"
            )
        ) {
            holder.classNameView.text = teacherSubjects[position].category
            holder.divisionNameView.text = teacherSubjects[position].count
            holder.principalSeenView.text = teacherSubjects[position].principalSeen
            holder.principalUnseenView.text = teacherSubjects[position].principalUnseen
        } else {
            holder.classNameView.text = teacherSubjects[position].category
            holder.divisionNameView.text = teacherSubjects[position].count

        }

        // The listener captures the bound position. catId and category go through toString(), so a
        // null value is sent as the text "null".
        holder.itemView.setOnClickListener {


            var intent = Intent(context, JournalIndetail::class.java)
            intent.putExtra("catId", teacherSubjects[position].catId.toString())
            intent.putExtra("category", teacherSubjects[position].category.toString())
            intent.putExtra("GarnedorId", garnedorId)
            context.startActivity(intent)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeacherClassViewHolder {

        // String?.equals returns false for a null role, so null falls into the else branch.
        return if (userRole.equals("1") || userRole.equals("3") || userRole.equals(
                "5"
            )
        ) {
             itemView =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.teacher_class_list_principal, parent, false)
            TeacherClassViewHolder(itemView)


        } else {
             itemView =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.teacher_class_list, parent, false)
            TeacherClassViewHolder(itemView)
        }

    }

    override fun getItemCount(): Int {
        return teacherSubjects.size
    }

}
