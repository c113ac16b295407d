/*
 * RecyclerView adapter that lists leave records as numbered rows showing formatted dates, a
 * reason, a two-state status label and a details section that expands on tap. setLeaves replaces
 * the whole list and redraws it. onCreateViewHolder inflates a data-bound row, and
 * onBindViewHolder fills it from the record at that position. The expanded flag lives on each
 * record, so a tap flips it and asks for just that row to be bound again, which shows or hides the
 * details.
 */
package com.garnedor.intellinectsschool.intellitestschool.adapter3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.garnedor.avmSchool.avmSchool.R;
import com.garnedor.intellinectsschool.intellitestschool.binding.LeaveItemBinding;
import com.garnedor.intellinectsschool.intellitestschool.data.leave.model.StatusResponse.LeaveRecord;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public final class LeaveAdapter extends RecyclerView.Adapter<LeaveAdapter.LeaveViewHolder> {
    /**
     * Null until setLeaves is first called; the adapter then reports zero items, so no row is
     * bound against a null list.
     */
    private ArrayList<LeaveRecord> leaves;

    public final void setLeaves(ArrayList<LeaveRecord> leaves) {
        // The list is held by reference, not copied, so changes made to it elsewhere only show
        // after another notify call.
        Intrinsics.checkNotNullParameter(leaves, "leaves");this.leaves = leaves;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return leaves != null ? leaves.size() : 0;
    }

    /**
     * Turns dd/MM/yyyy into dd MMM yyyy. Text that does not parse is shown as it is; any other
     * failure is rethrown unchecked so callers need no throws clause.
     */
    public final String formatDate(String value) {
        try {
            // Parsing is lenient by default, so out-of-range fields roll over: day 32 of January
            // comes out as 1 February. Month names in the output follow the default locale.
            Intrinsics.checkNotNullParameter(value, "value");DateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy");
            DateFormat outputFormat = new SimpleDateFormat("dd MMM yyyy");
            Date date = inputFormat.parse(value);
            Intrinsics.checkNotNullExpressionValue(date, "inputFormat.parse(value)");
            String outputDateString = outputFormat.format(date);
            Intrinsics.checkNotNullExpressionValue(outputDateString, "outputFormat.format(date)");
            return outputDateString;
        } catch (ParseException e) {
            return value;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onBindViewHolder(LeaveViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        TextView srNoView = holder.getBinding().tvSrNo;
        Intrinsics.checkNotNullExpressionValue(srNoView, "holder.binding.tvSrNo");
        // The serial number is one-based, so position 0 shows 1.
        srNoView.setText(String.valueOf(position + 1));
        TextView fromDateView = holder.getBinding().tvFromDate;
        Intrinsics.checkNotNullExpressionValue(fromDateView, "holder.binding.tvFromDate");
        Intrinsics.checkNotNull(leaves);
        // A null date becomes the text "null", which does not match dd/MM/yyyy, so formatDate
        // shows it as it is.
        fromDateView.setText(formatDate(String.valueOf(leaves.get(position).getFromDate())));
        TextView toDateView = holder.getBinding().tvToDate;
        Intrinsics.checkNotNullExpressionValue(toDateView, "holder.binding.tvToDate");
        Intrinsics.checkNotNull(leaves);
        toDateView.setText(formatDate(String.valueOf(leaves.get(position).getToDate())));
        TextView reasonView = holder.getBinding().tvReason;
        Intrinsics.checkNotNullExpressionValue(reasonView, "holder.binding.tvReason");
        Intrinsics.checkNotNull(leaves);
        reasonView.setText(String.valueOf(leaves.get(position).getReason()));
        Intrinsics.checkNotNull(leaves);
        String statusText = leaves.get(position).getStatus();
        // Only the exact, case-sensitive text 1 shows Approve; any other value, null included,
        // shows Pending.
        if (StringsKt.equals(statusText, "1", false)) {
            TextView approvedStatusView = holder.getBinding().tvStatus;
            Intrinsics.checkNotNullExpressionValue(approvedStatusView, "holder.binding.tvStatus");
            approvedStatusView.setText("Approve");
        } else {
            TextView pendingStatusView = holder.getBinding().tvStatus;
            Intrinsics.checkNotNullExpressionValue(pendingStatusView, "holder.binding.tvStatus");
            pendingStatusView.setText("Pending");
        }
        LinearLayout detailsLayout = holder.getBinding().llDetails;
        Intrinsics.checkNotNull(leaves);
        // Details stay hidden unless the record is marked expanded.
        detailsLayout.setVisibility(!leaves.get(position).isExpanded() ? View.GONE : View.VISIBLE);
        // The listener captures position from this bind. notifyItemChanged binds the row again,
        // which attaches a listener with the current position and applies the flipped visibility.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intrinsics.checkNotNull(leaves);
                LeaveRecord record = leaves.get(position);
                // The flag is flipped on the record, not on the view, so the state survives when
                // the row is recycled and bound again.
                record.setExpanded(!record.isExpanded());
                LeaveAdapter.this.notifyItemChanged(position);
            }
        });
    }

    @Override
    public LeaveViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        // Inflated with attachToRoot false, since the RecyclerView attaches the row itself.
        LeaveItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                R.layout.leave_list_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(binding, "binding");
        return new LeaveViewHolder(binding);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Holds the row's data binding, so onBindViewHolder reaches its views without lookups.
     */
    public final class LeaveViewHolder extends RecyclerView.ViewHolder {
        private LeaveItemBinding binding;

        public LeaveViewHolder(LeaveItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final LeaveItemBinding getBinding() {
            return binding;
        }
    }
}
