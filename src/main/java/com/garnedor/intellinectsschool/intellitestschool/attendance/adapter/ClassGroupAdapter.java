/*
 * Fills a RecyclerView with one row per class group, showing the group name and its total, present
 * and absent counts in the shared summary layout. It works like ClassDivisionAdapter: nothing is
 * shown until setClassGroups supplies a list, each set triggers a full redraw, and each bind
 * copies four values from the item at the bound position into the holder's text views.
 */
package com.garnedor.intellinectsschool.intellitestschool.attendance.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.garnedor.avmSchool.avmSchool.R;
import com.garnedor.intellinectsschool.intellitestschool.attendance.model.AttendanceResponse.ClassGroupDetails;
import com.garnedor.intellinectsschool.intellitestschool.binding.ClassGroupSummaryBindingBase;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ClassGroupAdapter extends RecyclerView.Adapter<com.garnedor.intellinectsschool.intellitestschool.attendance.adapter.ClassGroupAdapter.ClassGroupViewHolder> {

    /**
     * Returning zero for a null list stops RecyclerView from binding any row before setClassGroups
     * has been called.
     */
    @Override
    public int getItemCount() {
        return classGroups == null ?0: classGroups.size();
    }

    @Override
    public void onBindViewHolder(ClassGroupAdapter.ClassGroupViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        TextView textView = holder.getBinding().txtClassGroup;
        Intrinsics.checkNotNullExpressionValue(textView, "holder.binding.txtClassGroup");
        // Cannot fail while binding, since a null list gives zero rows and no bind happens.
        Intrinsics.checkNotNull(classGroups);
        textView.setText(classGroups.get(position).getClassGroupName());
        textView = holder.getBinding().txtTotalSudent;
        Intrinsics.checkNotNullExpressionValue(textView, "holder.binding.txtTotalSudent");
        Intrinsics.checkNotNull(classGroups);
        // String.valueOf keeps the Integer from reaching setText(int), which would look it up as a
        // resource id. A null count is shown as "null".
        textView.setText(String.valueOf(classGroups.get(position).getTotalStudent()));
        textView = holder.getBinding().txtPresentStudent;
        Intrinsics.checkNotNullExpressionValue(textView, "holder.binding.txtPresentStudent");
        Intrinsics.checkNotNull(classGroups);
        textView.setText(String.valueOf(classGroups.get(position).getTotalPresent()));
        textView = holder.getBinding().txtAbsentStudent;
        Intrinsics.checkNotNullExpressionValue(textView, "holder.binding.txtAbsentStudent");
        Intrinsics.checkNotNull(classGroups);
        textView.setText(String.valueOf(classGroups.get(position).getTotalAbsent()));
    }

    @Override
    public ClassGroupViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        // The row layout is inflated without attaching it to viewGroup, because RecyclerView
        // attaches and detaches row views itself.
        ClassGroupSummaryBindingBase binding =
                DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.school_profile_attendacne, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(binding, "binding");
        return new ClassGroupViewHolder( binding);
    }

    public final void setClassGroups( ArrayList<ClassGroupDetails> classGroups) {
        Intrinsics.checkNotNullParameter(classGroups, "classGroups");
        this.classGroups = classGroups;
        // Every visible row is rebound, because the adapter reports no item-level change.
        this.notifyDataSetChanged();
    }

    /**
     * Refers to the list passed to setClassGroups, not a copy, so edits made to it afterwards stay
     * hidden until a notify call.
     */
    private ArrayList<ClassGroupDetails> classGroups;

    public final class ClassGroupViewHolder extends RecyclerView.ViewHolder {
        public final ClassGroupSummaryBindingBase getBinding() {
            return this.binding;
        }

        private ClassGroupSummaryBindingBase binding;
        /**
         * The super call needs binding.getRoot() before the null check below can run.
         */
        public ClassGroupViewHolder( ClassGroupSummaryBindingBase binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

    }
}
