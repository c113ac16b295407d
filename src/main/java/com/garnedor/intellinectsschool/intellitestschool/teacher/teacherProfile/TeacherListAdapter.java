/*
 * Shows one row per contact with the person's full name, and opens the teacher profile screen for
 * the tapped row. The list passed to the constructor is stored by reference, so its size drives
 * getItemCount and each bind reads the element at its position. After that list changes, the
 * adapter must be notified before the rows update.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.teacherProfile;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnedor.avmSchool.avmSchool.R;
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model.StudentContactItem;
import com.garnedor.intellinectsschool.intellitestschool.teacher.teacherProfile.view.EMP_Teacher_Profile_New;

import java.util.ArrayList;

public final class TeacherListAdapter extends RecyclerView.Adapter<TeacherListAdapter.TeacherViewHolder> {
    private final Context context;
    private ArrayList<StudentContactItem> teachers;

    /**
     * Caches no views, so each bind looks up the name TextView again with findViewById.
     */
    public static final class TeacherViewHolder extends RecyclerView.ViewHolder {
        public TeacherViewHolder(View view) {
            super(view);
        }
    }

    public TeacherListAdapter(ArrayList<StudentContactItem> teacherList, Context context) {
        this.teachers = teacherList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.teachers.size();
    }

    public final Context getContext() {
        return this.context;
    }

    public final ArrayList<StudentContactItem> getTeachers() {
        return this.teachers;
    }

    @Override
    public void onBindViewHolder(TeacherViewHolder teacherViewHolder, final int position) {
        View view = teacherViewHolder.itemView;
        TextView textView = (TextView) view.findViewById(R.id.tv_teachername);
        textView.setText(this.teachers.get(position).getFullName());
        // The listener captures the position at bind time, so it opens the entry that was at that
        // index when the row was bound.
        teacherViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The extras carry the source label and the contact's intellinect id under
                // "employeeId" for the profile screen to read.
                getContext().startActivity(new Intent(getContext(), EMP_Teacher_Profile_New.class).putExtra("from", "Teacher Profile").putExtra("employeeId", getTeachers().get(position).getIntellinectId()));
            }
        });
    }

    @Override
    public TeacherViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_teacher_list, viewGroup, false);
        TeacherViewHolder teacherViewHolder = new TeacherViewHolder(inflate);
        return teacherViewHolder;
    }

}
