package com.garnedor.intellinectsschool.intellitestschool.timetable.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garnedor.avmSchool.avmSchool.R;
import com.garnedor.intellinectsschool.intellitestschool.binding.TwoTextBaseBinding;
import com.garnedor.intellinectsschool.intellitestschool.timetable.model.TeacherSubject;
import com.garnedor.intellinectsschool.intellitestschool.timetable.view.TeacherTimetableDetail;

import java.util.ArrayList;

/**
 * Shows one row per TeacherSubject, with its class name and division name. Tapping a row opens
 * TeacherTimetableDetail for that class. Nothing is shown until updateData supplies a list.
 */
public final class TeacherClassAdapter extends RecyclerView.Adapter<TeacherClassAdapter.ViewHolder> {
    private Context context;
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
        TextView textView = holder.getBinding().firstText;
        ArrayList<TeacherSubject> arrayList = this.teacherSubjects;
        textView.setText(arrayList.get(i).getClassName());
        TextView textView2 = holder.getBinding().secondText;
        ArrayList<TeacherSubject> arrayList2 = this.teacherSubjects;
        textView2.setText(arrayList2.get(i).getDivisionName());
        // Opens the timetable of the tapped class and division
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Extras are read from the list when the row is tapped, using the position i
                // captured at bind time.
                Intent intent = new Intent(TeacherClassAdapter.this.getContext(), TeacherTimetableDetail.class);
                ArrayList subjects = TeacherClassAdapter.this.teacherSubjects;
                // classId is sent as text, so a null Integer arrives as "null". The divisionId
                // extra carries classDiv, not classDivisionId.
                intent.putExtra("classId", String.valueOf(((TeacherSubject) subjects.get(i)).getClassId()));
                ArrayList subjects2 = TeacherClassAdapter.this.teacherSubjects;
                intent.putExtra("divisionId", ((TeacherSubject) subjects2.get(i)).getClassDivision());
                ArrayList subjects3 = TeacherClassAdapter.this.teacherSubjects;
                intent.putExtra("divisionName", ((TeacherSubject) subjects3.get(i)).getDivisionName());
                ArrayList subjects4 = TeacherClassAdapter.this.teacherSubjects;
                intent.putExtra("className", ((TeacherSubject) subjects4.get(i)).getClassName());
                // No new-task flag is added, so the context given to updateData must be one that
                // can start activities, such as an Activity.
                Context context = TeacherClassAdapter.this.getContext();
                context.startActivity(intent);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The teacher_class_list layout must generate TwoTextBaseBinding, or this cast throws
        // ClassCastException.
        ViewDataBinding inflated = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.teacher_class_list, viewGroup, false);
        return new ViewHolder((TwoTextBaseBinding) inflated);
    }

    @Override
    public int getItemCount() {
        ArrayList<TeacherSubject> arrayList = this.teacherSubjects;
        // A null list, as before the first updateData, counts as zero rows.
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    /**
     * Stores the list reference itself, not a copy. Later edits to that list reach the rows only
     * after another notify call. The context is used only to start the detail screen.
     */
    public final void updateData(Context context2, ArrayList<TeacherSubject> teacherSubjects) {
        this.teacherSubjects = teacherSubjects;
        this.context = context2;
        notifyDataSetChanged();
    }
}
