/*
 * Fills a RecyclerView with one row per class division, showing the division name and its total,
 * present and absent student counts. The list stays null until setClassDivisions supplies one, so
 * the view shows no rows until then. Setting a list replaces the held reference and redraws every
 * row. onCreateViewHolder inflates the same summary layout that ClassGroupAdapter uses and wraps
 * its binding in a holder. onBindViewHolder then reads the item at the bound position and writes
 * its four values into that binding's text views.
 */
package com.garnedor.intellinectsschool.intellitestschool.attendance.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.garnedor.avmSchool.avmSchool.R;
import com.garnedor.intellinectsschool.intellitestschool.attendance.model.AttendanceResponse.ClassDivisionDetails;
import com.garnedor.intellinectsschool.intellitestschool.binding.ClassGroupSummaryBindingBase;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ClassDivisionAdapter extends RecyclerView.Adapter<com.garnedor.intellinectsschool.intellitestschool.attendance.adapter.ClassDivisionAdapter.ClassDivisionViewHolder> {

    /**
     * A null list counts as zero rows, so RecyclerView never calls onBindViewHolder before
     * setClassDivisions has run.
     */
    @Override
    public int getItemCount() {
        if (classDivisions != null) {
            Intrinsics.checkNotNull(classDivisions);
            return classDivisions.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(ClassDivisionAdapter.ClassDivisionViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        TextView textView = holder.getBinding().txtClassGroup;
        Intrinsics.checkNotNullExpressionValue(textView, "holder.binding.txtClassGroup");
        // This check throws if the list is null; getItemCount returns zero in that case, so
        // binding only happens once a list is set.
        Intrinsics.checkNotNull(classDivisions);
        textView.setText(classDivisions.get(position).getClassDivision());
        textView = holder.getBinding().txtTotalSudent;
        Intrinsics.checkNotNullExpressionValue(textView, "holder.binding.txtTotalSudent");
        Intrinsics.checkNotNull(classDivisions);
        // Counts go through String.valueOf because TextView.setText(int) would treat the number as
        // a string resource id. A null Integer is shown as the text "null".
        textView.setText(String.valueOf(classDivisions.get(position).getTotalStudent()));
        textView = holder.getBinding().txtPresentStudent;
        Intrinsics.checkNotNullExpressionValue(textView, "holder.binding.txtPresentStudent");
        Intrinsics.checkNotNull(classDivisions);
        textView.setText(String.valueOf(classDivisions.get(position).getTotalPresent()));
        textView = holder.getBinding().txtAbsentStudent;
        Intrinsics.checkNotNullExpressionValue(textView, "holder.binding.txtAbsentStudent");
        Intrinsics.checkNotNull(classDivisions);
        textView.setText(String.valueOf(classDivisions.get(position).getTotalAbsent()));
    }

    @Override
    public ClassDivisionViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        // attachToRoot is false because RecyclerView adds the row view to itself; attaching it
        // here as well would add the view twice.
        ClassGroupSummaryBindingBase binding =
                DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.school_profile_attendacne, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(binding, "binding");
        return new ClassDivisionViewHolder( binding);
    }

    public final void setClassDivisions( ArrayList<ClassDivisionDetails> classDivisions) {
        Intrinsics.checkNotNullParameter(classDivisions, "classDivisions");
        this.classDivisions = classDivisions;
        // notifyDataSetChanged rebinds every visible row, whatever changed, because no per-item
        // change is reported.
        this.notifyDataSetChanged();
    }

    /**
     * Holds the caller's list reference, not a copy, so later edits to that list show only after
     * the adapter is notified again.
     */
    private ArrayList<ClassDivisionDetails> classDivisions;

    public final class ClassDivisionViewHolder extends RecyclerView.ViewHolder {
        public final ClassGroupSummaryBindingBase getBinding() {
            return this.binding;
        }

        private ClassGroupSummaryBindingBase binding;
        public ClassDivisionViewHolder( ClassGroupSummaryBindingBase binding) {
            // super must run first, so binding.getRoot() is called before the parameter check, and
            // a null binding fails there instead of at the named check.
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }
    }
}
