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

/**
 * One row per class group showing its name and its total, present and absent counts. The list
 * stays empty until setClassGroups is called.
 */
public final class ClassGroupAdapter extends RecyclerView.Adapter<com.garnedor.intellinectsschool.intellitestschool.attendance.adapter.ClassGroupAdapter.ClassGroupViewHolder> {

    @Override
    public int getItemCount() {
        // The list is null until setClassGroups runs, so the count is 0 and no row is bound before
        // then.
        return classGroups == null ?0: classGroups.size();
    }

    @Override
    public void onBindViewHolder(ClassGroupAdapter.ClassGroupViewHolder mDeveloperViewHolder, final int position) {
        Intrinsics.checkNotNullParameter(mDeveloperViewHolder, "mDeveloperViewHolder");
        TextView textView = mDeveloperViewHolder.getBinding().txtClassGroup;
        Intrinsics.checkNotNullExpressionValue(textView, "mDeveloperViewHolder.mDe…ItemBinding.txtClassGroup");
        // Rows are only bound for positions below getItemCount, which is 0 while the list is null,
        // so this check does not fail in normal binding.
        Intrinsics.checkNotNull(classGroups);
        textView.setText(classGroups.get(position).getClassGroupName());
        textView = mDeveloperViewHolder.getBinding().txtTotalSudent;
        Intrinsics.checkNotNullExpressionValue(textView, "mDeveloperViewHolder.mDe…temBinding.txtTotalSudent");
        Intrinsics.checkNotNull(classGroups);
        // The Integer must become text because setText(int) would treat the number as a resource
        // id. A null count shows as "null".
        textView.setText(String.valueOf(classGroups.get(position).getTotalStudent()));
        textView = mDeveloperViewHolder.getBinding().txtPresentStudent;
        Intrinsics.checkNotNullExpressionValue(textView, "mDeveloperViewHolder.mDe…Binding.txtPresentStudent");
        Intrinsics.checkNotNull(classGroups);
        textView.setText(String.valueOf(classGroups.get(position).getTotalPresent()));
        textView = mDeveloperViewHolder.getBinding().txtAbsentStudent;
        Intrinsics.checkNotNullExpressionValue(textView, "mDeveloperViewHolder.mDe…mBinding.txtAbsentStudent");
        Intrinsics.checkNotNull(classGroups);
        textView.setText(String.valueOf(classGroups.get(position).getTotalAbsent()));
    }

    @Override
    public ClassGroupViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        // Uses the same row layout and binding class as ClassDivisionAdapter. attachToRoot is
        // false because RecyclerView attaches the row itself.
        ClassGroupSummaryBindingBase mDeveloperListItemBinding =
                (ClassGroupSummaryBindingBase) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.school_profile_attendacne, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(mDeveloperListItemBinding, "mDeveloperListItemBinding");
        return new ClassGroupViewHolder( mDeveloperListItemBinding);
    }

    /**
     * Keeps the caller's list reference and redraws every row. Later edits to that list only show
     * after another notify call.
     */
    public final void setClassGroups( ArrayList<ClassGroupDetails> mDeveloperModel) {
        Intrinsics.checkNotNullParameter(mDeveloperModel, "mDeveloperModel");
        this.classGroups = mDeveloperModel;
        this.notifyDataSetChanged();
    }

    private ArrayList<ClassGroupDetails> classGroups;

    public final class ClassGroupViewHolder extends RecyclerView.ViewHolder {
        public final ClassGroupSummaryBindingBase getBinding() {
            return this.binding;
        }

        private ClassGroupSummaryBindingBase binding;
        public ClassGroupViewHolder( ClassGroupSummaryBindingBase mDeveloperListItemBinding) {
            // super must come first, so a null binding fails at getRoot() before the parameter
            // check below is reached.
            super(mDeveloperListItemBinding.getRoot());
            Intrinsics.checkNotNullParameter(mDeveloperListItemBinding, "mDeveloperListItemBinding");
            this.binding = mDeveloperListItemBinding;
        }

    }
}
