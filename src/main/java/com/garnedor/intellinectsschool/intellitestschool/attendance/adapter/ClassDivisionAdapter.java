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

/**
 * Shows one row per class division, using the same row layout and binding as ClassGroupAdapter.
 */
public final class ClassDivisionAdapter extends RecyclerView.Adapter<com.garnedor.intellinectsschool.intellitestschool.attendance.adapter.ClassDivisionAdapter.ClassDivisionViewHolder> {

    @Override
    public int getItemCount() {
        // Returns 0 before setClassDivisions is called, so onBindViewHolder never sees a null
        // list.
        if (classDivisions != null) {
            Intrinsics.checkNotNull(classDivisions);
            return classDivisions.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(ClassDivisionAdapter.ClassDivisionViewHolder mDeveloperViewHolder, final int position) {
        Intrinsics.checkNotNullParameter(mDeveloperViewHolder, "mDeveloperViewHolder");
        TextView textView = mDeveloperViewHolder.getBinding().txtClassGroup;
        Intrinsics.checkNotNullExpressionValue(textView, "mDeveloperViewHolder.mDe…ItemBinding.txtClassGroup");
        Intrinsics.checkNotNull(classDivisions);
        // The division name goes into the txtClassGroup field because the row binding is shared
        // with the class group list.
        textView.setText(classDivisions.get(position).getClassDivision());
        textView = mDeveloperViewHolder.getBinding().txtTotalSudent;
        Intrinsics.checkNotNullExpressionValue(textView, "mDeveloperViewHolder.mDe…temBinding.txtTotalSudent");
        Intrinsics.checkNotNull(classDivisions);
        // Integer counts are turned into text here; setText(int) would treat a bare number as a
        // resource id.
        textView.setText(String.valueOf(classDivisions.get(position).getTotalStudent()));
        textView = mDeveloperViewHolder.getBinding().txtPresentStudent;
        Intrinsics.checkNotNullExpressionValue(textView, "mDeveloperViewHolder.mDe…Binding.txtPresentStudent");
        Intrinsics.checkNotNull(classDivisions);
        textView.setText(String.valueOf(classDivisions.get(position).getTotalPresent()));
        textView = mDeveloperViewHolder.getBinding().txtAbsentStudent;
        Intrinsics.checkNotNullExpressionValue(textView, "mDeveloperViewHolder.mDe…mBinding.txtAbsentStudent");
        Intrinsics.checkNotNull(classDivisions);
        // In this model totalAbsent is already a String, so valueOf only turns null into "null".
        textView.setText(String.valueOf(classDivisions.get(position).getTotalAbsent()));
    }

    @Override
    public ClassDivisionViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        ClassGroupSummaryBindingBase mDeveloperListItemBinding =
                (ClassGroupSummaryBindingBase) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.school_profile_attendacne, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(mDeveloperListItemBinding, "mDeveloperListItemBinding");
        return new ClassDivisionViewHolder( mDeveloperListItemBinding);
    }

    /**
     * Replaces the list reference without copying it and rebinds all rows.
     */
    public final void setClassDivisions( ArrayList<ClassDivisionDetails> mDeveloperModel) {
        Intrinsics.checkNotNullParameter(mDeveloperModel, "mDeveloperModel");
        this.classDivisions = mDeveloperModel;
        this.notifyDataSetChanged();
    }

    private ArrayList<ClassDivisionDetails> classDivisions;

    public final class ClassDivisionViewHolder extends RecyclerView.ViewHolder {
        public final ClassGroupSummaryBindingBase getBinding() {
            return this.binding;
        }

        private ClassGroupSummaryBindingBase binding;
        public ClassDivisionViewHolder( ClassGroupSummaryBindingBase mDeveloperListItemBinding) {
            super(mDeveloperListItemBinding.getRoot());
            Intrinsics.checkNotNullParameter(mDeveloperListItemBinding, "mDeveloperListItemBinding");
            this.binding = mDeveloperListItemBinding;
        }
    }
}
