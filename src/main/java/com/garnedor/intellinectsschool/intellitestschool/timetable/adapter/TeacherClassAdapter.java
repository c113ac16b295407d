/*
 * Shows a list of TeacherSubject items as two-text rows and opens TeacherTimetableDetail when a
 * row is tapped. The list and the Context arrive together through updateData, and until the first
 * call getItemCount reports zero rows. The click handler starts the Activity through the stored
 * context, so updateData must have run before any tap. Each bind reads the item at the bound
 * position and passes its class and division values to the detail screen as String extras.
 */
package com.garnedor.intellinectsschool.intellitestschool.timetable.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.garnedor.avmSchool.avmSchool.R;
import com.garnedor.intellinectsschool.intellitestschool.binding.TwoTextBaseBinding;
import com.garnedor.intellinectsschool.intellitestschool.timetable.model.TeacherSubject;
import com.garnedor.intellinectsschool.intellitestschool.timetable.view.TeacherTimetableDetail;

import java.util.ArrayList;

public final class TeacherClassAdapter extends RecyclerView.Adapter<TeacherClassAdapter.ViewHolder> {
    /**
     * Set only by updateData, and null before its first call.
     */
    private Context context;
    /**
     * Held by reference, not copied, so later edits to the caller's list appear only after another
     * updateData or notify call.
     */
    private ArrayList<TeacherSubject> teacherSubjects;

    public final class ViewHolder extends RecyclerView.ViewHolder {
        private TwoTextBaseBinding binding;

        public ViewHolder(TwoTextBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final TwoTextBaseBinding getBinding() {
            return this.binding;
        }
    }

    public final Context getContext() {
        return this.context;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int i) {
        holder.getBinding().firstText.setText(teacherSubjects.get(i).getClassName());
        holder.getBinding().secondText.setText(teacherSubjects.get(i).getDivisionName());
        // Opens the timetable of the tapped class and division
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intent intent = new Intent(TeacherClassAdapter.this.getContext(), TeacherTimetableDetail.class);
                // classId is an Integer, so String.valueOf turns 7 into "7", and a null classId
                // into the text "null".
                intent.putExtra("classId", String.valueOf(teacherSubjects.get(i).getClassId()));
                // The divisionId extra carries the value read from JSON key "classDiv", not
                // classDivisionId.
                intent.putExtra("divisionId", teacherSubjects.get(i).getClassDivision());
                intent.putExtra("divisionName", teacherSubjects.get(i).getDivisionName());
                intent.putExtra("className", teacherSubjects.get(i).getClassName());
                getContext().startActivity(intent);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The teacher_class_list layout must generate TwoTextBaseBinding, or this throws
        // ClassCastException.
        TwoTextBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.teacher_class_list, viewGroup, false);
        return new ViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        if (teacherSubjects != null) {
            return teacherSubjects.size();
        }
        return 0;
    }

    /**
     * Replaces both list and context, then redraws every row, because notifyDataSetChanged carries
     * no per-item change detail.
     */
    public final void updateData(Context context, ArrayList<TeacherSubject> teacherSubjects) {
        this.teacherSubjects = teacherSubjects;
        this.context = context;
        notifyDataSetChanged();
    }
}
