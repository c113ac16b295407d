package com.garnedor.intellinectsschool.intellitestschool.adapter3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.e_2;
import androidx.recyclerview.widget.RecyclerView;

import com.garnedor.avmSchool.avmSchool.R;
import com.garnedor.intellinectsschool.intellitestschool.binding.LeaveItemBinding;
import com.garnedor.intellinectsschool.intellitestschool.data.leave.model.LeaveRecord;

import i.c0.g_2;
import i.x.c.h_2;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Lists leave records with serial number, dates, reason and status, plus a details section that
 * opens on tap.
 */
public final class LeaveAdapter extends RecyclerView.g_2<LeaveAdapter.LeaveViewHolder> {
    private ArrayList<LeaveRecord> leaves;

    /**
     * Static access to the list for the click listener below.
     */
    public static final ArrayList getLeaves(LeaveAdapter adapter) {
        return adapter.leaves;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later edits to it show on the next bind.
     */
    public final void setLeaves(ArrayList<LeaveRecord> mDeveloperModel) {
        h_2.e(mDeveloperModel, "mDeveloperModel");leaves = mDeveloperModel;
        g();
    }

    @Override
    public int c() {
        ArrayList<LeaveRecord> leaves = this.leaves;
        // No list set yet counts as zero rows.
        return leaves != null ? leaves.size() : 0;
    }

    /**
     * Turns dd/MM/yyyy into dd MMM yyyy. Text that does not parse throws ParseException, which is
     * rethrown unchecked so callers need no throws clause.
     */
    public final String formatDate(String value) {
        try {
            h_2.e(value, "value");DateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy");
            DateFormat outputFormat = new SimpleDateFormat("dd MMM yyyy");
            Date date = inputFormat.parse(value);
            h_2.d(date, "inputFormat.parse(value)");
            String outputDateString = outputFormat.format(date);
            h_2.d(outputDateString, "outputFormat.format(date)");
            return outputDateString;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void m(LeaveViewHolder mDeveloperViewHolder, int position) {
        h_2.e(mDeveloperViewHolder, "mDeveloperViewHolder");
        TextView srNoView = mDeveloperViewHolder.getBinding().tvSrNo;
        h_2.d(srNoView, "mDeveloperViewHolder.mDe…perListItemBinding.tvSrNo");
        // Serial numbers start at 1 for position 0.
        srNoView.setText(String.valueOf(position + 1));
        TextView fromDateView = mDeveloperViewHolder.getBinding().tvFromDate;
        h_2.d(fromDateView, "mDeveloperViewHolder.mDe…istItemBinding.tvFromDate");
        ArrayList<LeaveRecord> leaves = this.leaves;
        h_2.c(leaves);
        // A null date becomes the text "null", which does not match dd/MM/yyyy, so formatDate
        // throws.
        fromDateView.setText(formatDate(String.valueOf(leaves.get(position).getFromDate())));
        TextView toDateView = mDeveloperViewHolder.getBinding().tvToDate;
        h_2.d(toDateView, "mDeveloperViewHolder.mDe…rListItemBinding.tvToDate");
        ArrayList<LeaveRecord> leaves2 = this.leaves;
        h_2.c(leaves2);
        toDateView.setText(formatDate(String.valueOf(leaves2.get(position).getToDate())));
        TextView reasonView = mDeveloperViewHolder.getBinding().tvReason;
        h_2.d(reasonView, "mDeveloperViewHolder.mDe…rListItemBinding.tvReason");
        ArrayList<LeaveRecord> leaves3 = this.leaves;
        h_2.c(leaves3);
        reasonView.setText(String.valueOf(leaves3.get(position).getReason()));
        ArrayList<LeaveRecord> leaves4 = this.leaves;
        h_2.c(leaves4);
        String statusText = leaves4.get(position).getStatus();
        // The label follows the status check against "1". Every other outcome shows Pending.
        if (g_2.m(statusText, "1", false, 2, null)) {
            TextView approvedStatusView = mDeveloperViewHolder.getBinding().tvStatus;
            h_2.d(approvedStatusView, "mDeveloperViewHolder.mDe…rListItemBinding.tvStatus");
            approvedStatusView.setText("Approve");
        } else {
            TextView pendingStatusView = mDeveloperViewHolder.getBinding().tvStatus;
            h_2.d(pendingStatusView, "mDeveloperViewHolder.mDe…rListItemBinding.tvStatus");
            pendingStatusView.setText("Pending");
        }
        LinearLayout detailsLayout = mDeveloperViewHolder.getBinding().llDetails;
        ArrayList<LeaveRecord> leaves5 = this.leaves;
        h_2.c(leaves5);
        // Details stay hidden unless the record is marked expanded; 0 is View.VISIBLE.
        detailsLayout.setVisibility(!leaves5.get(position).isExpanded() ? View.GONE : 0);
        // Tapping flips the record's expanded flag. The state lives in the record, not the view,
        // so a recycled view picks it up on the next bind.
        mDeveloperViewHolder.e_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ArrayList list = LeaveAdapter.getLeaves(LeaveAdapter.this);
                h_2.c(list);
                // Despite its name, this holds the expanded flag.
                boolean approved = ((LeaveRecord) list.get(position)).isExpanded();
                boolean newValue = true;
                LeaveRecord record;
                if (approved) {
                    ArrayList branchList = LeaveAdapter.getLeaves(LeaveAdapter.this);
                    h_2.c(branchList);
                    record = (LeaveRecord) branchList.get(position);
                    newValue = false;
                } else {
                    ArrayList branchList = LeaveAdapter.getLeaves(LeaveAdapter.this);
                    h_2.c(branchList);
                    record = (LeaveRecord) branchList.get(position);
                }
                record.setExpanded(newValue);
                LeaveAdapter.this.h(position);
            }
        });
    }

    @Override
    public LeaveViewHolder o(ViewGroup viewGroup, int i) {
        h_2.e(viewGroup, "viewGroup");
        LeaveItemBinding mDeveloperListItemBinding = (LeaveItemBinding) e_2.d(LayoutInflater.from(viewGroup.getContext()),
                (int) R.layout.leave_list_item, viewGroup, false);
        h_2.d(mDeveloperListItemBinding, "mDeveloperListItemBinding");
        return new LeaveViewHolder(mDeveloperListItemBinding);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Holds the row binding so binding code reaches its views directly.
     */
    public final class LeaveViewHolder extends RecyclerView.d0 {
        private LeaveItemBinding binding;

        public LeaveViewHolder(LeaveItemBinding mDeveloperListItemBinding) {
            super(mDeveloperListItemBinding.m());
            h_2.e(mDeveloperListItemBinding, "mDeveloperListItemBinding");
            binding = mDeveloperListItemBinding;
        }

        public final LeaveItemBinding getBinding() {
            return binding;
        }
    }
}
