/*
 * Shows a list of students, each row with name, roll number, photo and a coloured attendance code,
 * and lets the teacher change each code in place. onCreateViewHolder inflates a row, and
 * AttendanceViewHolder looks up its views once. onBindViewHolder then fills the row from the
 * StudentAttendance at that position, defaults a blank code to "P", and wires the row and its six
 * buttons. Chosen codes are written straight into the list items, and the list is held by
 * reference, so the caller reads the results from the same objects. The RecyclerView passed in is
 * used only to collapse other rows' button panels when one row is opened.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.attendance

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.garnedor.avmSchool.avmSchool.R
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator

class StudentAttendanceAdapter(userlist: ArrayList<StudentAttendance>, context: Context, rvStudentList: RecyclerView) : RecyclerView.Adapter<StudentAttendanceAdapter.AttendanceViewHolder>() {

    private var students: ArrayList<StudentAttendance> = ArrayList()
    val context: Context
    /**
     * Used only to walk the rows currently attached to the screen when a row's button panel is
     * opened.
     */
    val recyclerView: RecyclerView

    init {
        this.students = userlist
        this.context = context
        this.recyclerView = rvStudentList
    }

    override fun getItemCount(): Int {
        return students.size
    }

    override fun onBindViewHolder(holder: AttendanceViewHolder, position: Int) {
        // This local shadows the list field: below, `students` is the single item and
        // `this.students` is the whole list.
        val students = students[position]
        holder.studentName.text = students.name
        holder.rollNumber.text = students.rollNo.toString()
        // A null or empty code is replaced by "P" and saved on the item, so unmarked students
        // count as present both on screen and in the list. For example, attendance "" becomes "P"
        // and gets the present background.
        if (students.attendance == null || students.attendance?.isEmpty() == true) {
            students.attendance = "P"
        }
        // Each known code picks a background for tvCode. A code outside these six, such as "X",
        // matches no branch and keeps whatever background the recycled row last had.
        if (students.attendance.equals("P")) {
            holder.itemView.findViewById<TextView>(
                R.id.tvCode).background = ContextCompat.getDrawable(context, R.drawable.present)
        } else if (students.attendance.equals("A")) {
            holder.itemView.findViewById<TextView>(
                R.id.tvCode).background = ContextCompat.getDrawable(context, R.drawable.absent)
        } else if (students.attendance.equals("HD")) {
            holder.itemView.findViewById<TextView>(
                R.id.tvCode).background = ContextCompat.getDrawable(context, R.drawable.half_day)
        } else if (students.attendance.equals("S")) {
            holder.itemView.findViewById<TextView>(
                R.id.tvCode).background = ContextCompat.getDrawable(context, R.drawable.sick_leave)
        } else if (students.attendance.equals("O")) {
            holder.itemView.findViewById<TextView>(
                R.id.tvCode).background = ContextCompat.getDrawable(context, R.drawable.other)
        } else if (students.attendance.equals("E")) {
            holder.itemView.findViewById<TextView>(
                R.id.tvCode).background = ContextCompat.getDrawable(context, R.drawable.extra_curriculum)
        }


        // A null or empty photo URL loads the bundled profile picture. Otherwise the URL is
        // loaded, with that same picture shown while it downloads.
        val picasso: RequestCreator = if (this.students[position].studentPhoto
                .isNullOrEmpty()
        ) Picasso.get().load(R.drawable.profile_pic) else Picasso.get()
            .load(this.students[position].studentPhoto)
        picasso.placeholder(R.drawable.profile_pic)
        picasso.into(holder.itemView.findViewById<ImageView>(R.id.imgStudentProfile)) //load image into imageView


        // Hidden on every bind because rows are recycled, and a reused view could otherwise still
        // show a panel opened for another student.
        holder.attendanceLayout.visibility = View.GONE
        holder.itemView.setOnClickListener {
            if (holder.attendanceLayout.visibility == View.VISIBLE)
                holder.attendanceLayout.visibility = View.GONE
            else {
                // Only attached children are walked, so rows scrolled off screen are not touched;
                // they are hidden again when rebound. Opening one row this way leaves at most one
                // panel visible.
                for (i in 0 until recyclerView.childCount) {
                    val holder1 =
                        recyclerView.getChildViewHolder(recyclerView.getChildAt(i))
                    holder1.itemView.findViewById<View>(
                        R.id.layout_attendance
                    ).visibility =
                        View.GONE
                }
                holder.attendanceLayout.visibility = View.VISIBLE
            }
        }
        // Each button stores its code on the item captured at bind time, repaints tvCode with the
        // same drawable that onBindViewHolder maps to that code, and closes the panel. The adapter
        // is not notified; the row's views are updated directly.
        holder.absentButton.setOnClickListener {
            students.attendance = "A"
            holder.itemView.findViewById<TextView>(
                R.id.tvCode)
                .background = ContextCompat.getDrawable(context, R.drawable.absent)
            holder.attendanceLayout.visibility = View.GONE

        }
        holder.halfDayButton.setOnClickListener {
            students.attendance = "HD"
            holder.itemView.findViewById<TextView>(
                R.id.tvCode)
                .background = ContextCompat.getDrawable(context, R.drawable.half_day)
            holder.attendanceLayout.visibility = View.GONE
        }
        holder.otherButton.setOnClickListener {
            students.attendance = "O"
            holder.itemView.findViewById<TextView>(
                R.id.tvCode)
                .background = ContextCompat.getDrawable(context, R.drawable.other)
            holder.attendanceLayout.visibility = View.GONE

        }
        holder.presentButton.setOnClickListener {
            students.attendance = "P"
            holder.itemView.findViewById<TextView>(
                R.id.tvCode)
                .background = ContextCompat.getDrawable(context, R.drawable.present)
            holder.attendanceLayout.visibility = View.GONE
        }
        // The button id is button_SL, but the stored code is "S", which is the value the bind
        // mapping checks for sick leave.
        holder.sickLeaveButton.setOnClickListener {
            students.attendance = "S"
            holder.itemView.findViewById<TextView>(
                R.id.tvCode)
                .background = ContextCompat.getDrawable(context, R.drawable.sick_leave)
            holder.attendanceLayout.visibility = View.GONE
        }
        holder.extraCurriculumButton.setOnClickListener {
            students.attendance = "E"
            holder.itemView.findViewById<TextView>(
                R.id.tvCode)
                .background = ContextCompat.getDrawable(context, R.drawable.extra_curriculum)
            holder.attendanceLayout.visibility = View.GONE
        }


    }

    /**
     * attachToRoot is false because RecyclerView attaches each row itself; parent is passed only
     * so the row's layout params resolve.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttendanceViewHolder {
        return AttendanceViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.row_attendance_student_list, parent, false))
    }

    class AttendanceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvCode: TextView = itemView.findViewById(R.id.tvCode)
        val studentName: TextView = itemView.findViewById(R.id.tvStudentList)
        val rollNumber: TextView = itemView.findViewById(R.id.tvStudentRollno)
        val menuIcon: ImageView = itemView.findViewById(R.id.img_menu_icon)

        /**
         * The panel that holds the six code buttons, found by the same id that the collapse loop
         * hides on other rows.
         */
        val attendanceLayout: LinearLayout = itemView.findViewById(R.id.layout_attendance)
        val absentButton: Button = itemView.findViewById(R.id.button_A)
        val halfDayButton: Button = itemView.findViewById(R.id.button_HD)
        val otherButton: Button = itemView.findViewById(R.id.button_O)
        val presentButton: Button = itemView.findViewById(R.id.button_P)
        val sickLeaveButton: Button = itemView.findViewById(R.id.button_SL)
        val extraCurriculumButton: Button = itemView.findViewById(R.id.button_E)
    }
}
