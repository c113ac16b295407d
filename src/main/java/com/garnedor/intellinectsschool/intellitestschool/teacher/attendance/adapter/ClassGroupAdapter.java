/*
 * Shows each EmployeeGroup's class group name as a row in a RecyclerView and, on tap, opens
 * ClassListbyClassGroupActivity with that group's id and name. setup supplies the context, a
 * source label and the list, and the click handler reads all three back through the getters. The
 * source label decides what a tap does: one of three labels sends an extra "from" value, one of
 * two others sends only id and name, and any other label makes the tap do nothing. Until setup
 * runs the list is null, getItemCount reports zero and no row is bound.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.attendance.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.garnedor.avmSchool.avmSchool.R;
import com.garnedor.intellinectsschool.intellitestschool.binding.ClassItemBindingBase;
import com.garnedor.intellinectsschool.intellitestschool.common.AppConstants;
import com.garnedor.intellinectsschool.intellitestschool.teacher.attendance.ClassListbyClassGroupActivity;
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.model.EmployeeGroup;

import java.util.ArrayList;

public final class ClassGroupAdapter extends RecyclerView.Adapter<ClassGroupAdapter.ClassGroupViewHolder> {

    
    /**
     * Null until setup runs; getItemCount treats null as an empty list.
     */
    private ArrayList<EmployeeGroup> classGroups;
    private Context context;
    /**
     * Starts empty, which matches no branch in onClick, so taps do nothing until setup stores a
     * label.
     */
    private String fromIntent = "";

    @Override
    public ClassGroupViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(viewGroup.getContext());
        // Inflated without attaching to the parent, because RecyclerView attaches the row itself.
        ClassItemBindingBase binding = DataBindingUtil.inflate(mInflater, R.layout.row_classgroup_list, viewGroup, false);
        return new ClassGroupViewHolder(binding);
    }

    /**
     * classGroups must be non-null because its size is logged. The list is stored as given,
     * not copied, and the whole list is redrawn.
     */
    public final void setup(Context context, String fromIntent, ArrayList<EmployeeGroup> classGroups) {
        this.classGroups = classGroups;
        this.context = context;
        this.fromIntent = fromIntent;
        Log.d("CHEKATTEN2","CHEKADPTER"+classGroups.size());
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return classGroups != null ? classGroups.size() : 0;
    }

    /**
     * Keeps the generated binding so onBindViewHolder reaches the title view directly.
     */
    public final class ClassGroupViewHolder extends RecyclerView.ViewHolder {
        private ClassItemBindingBase binding;

        public final ClassItemBindingBase getBinding() {
            return binding;
        }

        public ClassGroupViewHolder(ClassItemBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public final Context getContext() {
        return this.context;
    }

    public final String getSource() {
        return this.fromIntent;
    }

    public final ArrayList<EmployeeGroup> getClassGroups() {
        return this.classGroups;
    }
    
    @Override
    public void onBindViewHolder(
            final ClassGroupViewHolder holder,
            int position) {
        TextView tvCLassTitle = holder.getBinding().tvCLassTitle;
        tvCLassTitle.setText(classGroups.get(position).getClassGroupName());

        // Each bind replaces the previous listener, so a recycled row opens the group it currently
        // shows, using the position passed to this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intent intent;
                // Exact, case-sensitive match against three fixed labels.
                if (ClassGroupAdapter.this.getSource().equals("Attendance") || ClassGroupAdapter.this.getSource().equals("उपस्थिति") || ClassGroupAdapter.this.getSource().equals("हजेरी")) {
                    intent = new Intent(ClassGroupAdapter.this.getContext(), ClassListbyClassGroupActivity.class);
                    // The "from" extra holds the app's attendance string resource, not the raw
                    // source label.
                    intent.putExtra("from", ClassGroupAdapter.this.getContext().getResources().getString(R.string.attendance));
                    intent.putExtra(AppConstants.classGroupNameKey, String.valueOf(ClassGroupAdapter.this.getClassGroups().get(position).getClassGroupName()));
                    // String.valueOf sends the id as text whatever its type.
                    intent.putExtra(AppConstants.classGroupIdKey, String.valueOf(ClassGroupAdapter.this.getClassGroups().get(position).getClassGroupId()));
                } else {
                    // Any label outside both lists returns here, so no activity starts.
                    if (!ClassGroupAdapter.this.getSource().equals("Teacher Profile") && !ClassGroupAdapter.this.getSource().equals("शिक्षक प्रोफाइल")) {
                        return;
                    }
                    intent = new Intent(ClassGroupAdapter.this.getContext(), ClassListbyClassGroupActivity.class);
                    intent.putExtra(AppConstants.classGroupIdKey, String.valueOf(ClassGroupAdapter.this.getClassGroups().get(position).getClassGroupId()));
                    // In this branch the name goes in as returned, not through String.valueOf, and
                    // no "from" extra is added.
                    intent.putExtra(AppConstants.classGroupNameKey, ClassGroupAdapter.this.getClassGroups().get(position).getClassGroupName());
                }
                // Started from the context stored by setup, not from the clicked view.
                ClassGroupAdapter.this.getContext().startActivity(intent);
            }
        });
    }
}
