/*
 * Shows the fee heads that match one key as rows in a RecyclerView, and keeps running totals for
 * the "Tuition fees" and "Term fees" rows in three TextViews that the caller supplies. The
 * constructor filters the full fee head list by key into FeeItem copies. getItemCount and
 * onBindViewHolder then read only that filtered list. Each bind fills the row's four cells. A bind
 * of a tuition or term row at a position not counted before adds that row's amounts to the totals
 * and rewrites the three outside views. formatPrice formats every computed number shown.
 */
package com.garnedor.intellinectsschool.intellitestschool.IntelliPay.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garnedor.avmSchool.avmSchool.R;
import com.garnedor.intellinectsschool.intellitestschool.IntelliPay.payment.FeeHeadEntity;
import com.garnedor.intellinectsschool.intellitestschool.IntelliPay.payment.FeeItem;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.Objects;

public final class FeeSubAdapter extends RecyclerView.Adapter<FeeSubAdapter.FeeSubHolder> {

    /**
     * Read only by the constructor; binds never consult it again.
     */
    private ArrayList<FeeHeadEntity> feeList;
    /**
     * The rows actually displayed, in the same order as in feeList. It is public and mutable, so
     * code that changes it must also notify the adapter before the RecyclerView will show the
     * change.
     */
    public ArrayList<FeeItem> filteredFees;
    private String key;

    private TextView textViewTotalFeeAmount;
    private TextView textViewTotalConcession;
    private TextView textViewFinalTotal;
    /**
     * Running sums that start at zero in the constructor. finalTotal is rebuilt from the other two
     * after each addition.
     */
    private Double totalFee;
    private Double totalConcession;
    private Double finalTotal;
    /**
     * Positions already added to the totals. HashSet.add returns false for a position that is
     * already present, and that stops a rebind of the same position from being counted twice.
     */
    private final HashSet<Integer> countedRows = new HashSet<>();

    public FeeSubAdapter(ArrayList<FeeHeadEntity> feeList, String key, Context context, TextView textViewTotalFeeAmt, TextView textViewTotalConcession, TextView textViewFinalTotal) {
        this.feeList = feeList;
        this.key = key;
        this.textViewTotalFeeAmount = textViewTotalFeeAmt;
        this.textViewTotalConcession = textViewTotalConcession;
        this.textViewFinalTotal = textViewFinalTotal;
        this.totalFee = Double.valueOf(0.0d);
        this.totalConcession = Double.valueOf(0.0d);
        this.finalTotal = Double.valueOf(0.0d);
        this.filteredFees = new ArrayList<>();

        // Keep only the fee heads that belong to the given key
        int size = feeList.size();
        // Objects.equals makes the comparison null-safe, so a null key matches only entries whose
        // key is also null. Concession and tax are doubles here and are stored as text by
        // String.valueOf, e.g. 200 becomes "200.0", so they parse back in onBindViewHolder. The
        // amount is kept as the entity's own string.
        for (int i = 0; i < size; i++) {
            if (Objects.equals(feeList.get(i).getKey(), key)) {
                String feeHeadStatus = feeList.get(i).getFeeHeadStatus();
                String feeHeadId = feeList.get(i).getFeeHeadId();
                String feeHeadName = feeList.get(i).getFeeHeadName();
                String amount = feeList.get(i).getAmount();
                double consessionAmount = feeList.get(i).getConsessionAmount();
                double taxAmount = feeList.get(i).getTaxAmount();
                String key2 = feeList.get(i).getKey();
                this.filteredFees.add(new FeeItem(feeHeadStatus, feeHeadId, feeHeadName, amount, String.valueOf(consessionAmount), String.valueOf(taxAmount), key2));
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.filteredFees.size();
    }

    /**
     * Formats with one fraction digit and no grouping. It always uses '.' as the separator because
     * of the US symbols, whatever the device locale. The pattern allows zero integer digits, so
     * zero would come out as ".0", and that case is replaced by "0.0". Example: 1234.56 gives
     * "1234.6".
     */
    public final String formatPrice(double d) {
        Locale locale = Locale.US;
        DecimalFormatSymbols instance = DecimalFormatSymbols.getInstance(locale);
        String format = new DecimalFormat("#.0", instance).format(d);
        if (format.equals(".0")) {
            format = "0.0";
        }
        return format;
    }

    @Override
    public void onBindViewHolder(@NonNull FeeSubHolder holder, int i) {
        holder.getTextViewConcessions().setText(filteredFees.get(i).getConsessionAmount());
        holder.getTextViewFeeHead().setText(filteredFees.get(i).getFeeHeadName());
        holder.getTextViewFeeAmount().setText(filteredFees.get(i).getAmount());

        // The row total is amount plus concession, e.g. amount "1000" and concession "200.0" give
        // 1200.0, shown as "1200.0". Double.parseDouble throws NumberFormatException if the amount
        // text isn't numeric.
        double parseDouble = Double.parseDouble(filteredFees.get(i).getAmount()) + Double.parseDouble(filteredFees.get(i).getConsessionAmount());
        holder.getTextViewTotalAmount().setText(formatPrice(parseDouble));
        // Only tuition and term fees count towards the installment totals
        if (filteredFees.get(i).getFeeHeadName().equals("Tuition fees") && this.countedRows.add(i)) {
            // countedRows.add in the condition above runs only after the name matches, because &&
            // stops early, so only tuition and term positions are ever recorded.
            double parseDouble2 = Double.parseDouble(filteredFees.get(i).getAmount());
            double parseDouble3 = Double.parseDouble(filteredFees.get(i).getConsessionAmount());
            // The totals belong to this adapter instance, and each matching row adds to them on its
            // first bind only. They therefore reflect the rows bound so far.
            this.totalFee = this.totalFee + parseDouble2;
            this.totalConcession = this.totalConcession + parseDouble3;
            // Example: after a tuition row of 1000 with concession 200 and a term row of 500 with
            // concession 0, totalFee is 1500.0, totalConcession is 200.0 and finalTotal is 1700.0.
            this.finalTotal = this.totalFee + this.totalConcession;

            // These views sit in the parent row, not in this holder. They are written only when a
            // tuition or term row is first bound.
            this.textViewTotalFeeAmount.setText(formatPrice(this.totalFee));
            this.textViewTotalConcession.setText(formatPrice(this.totalConcession));
            this.textViewFinalTotal.setText(formatPrice(this.finalTotal));

        }

        // Same accumulation as the tuition branch. A tuition row never enters it because its name
        // check fails first, and the shared position set means each position is counted by at most
        // one branch.
        if (filteredFees.get(i).getFeeHeadName().equals("Term fees") && this.countedRows.add(i)) {
            double parseDouble4 = Double.parseDouble(filteredFees.get(i).getAmount());
            double parseDouble5 = Double.parseDouble(filteredFees.get(i).getConsessionAmount());
            this.totalFee = this.totalFee + parseDouble4;
            this.totalConcession = this.totalConcession + parseDouble5;
            this.finalTotal = this.totalFee + this.totalConcession;

            this.textViewTotalFeeAmount.setText(formatPrice(this.totalFee));
            this.textViewTotalConcession.setText(formatPrice(this.totalConcession));
            this.textViewFinalTotal.setText(formatPrice(this.finalTotal));
        }
    }

    @NonNull
    @Override
    public FeeSubHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing false inflates the row with the parent's layout params but leaves attaching to
        // the RecyclerView.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.plan_detail_sub_recycler_adapter, viewGroup, false);
        return new FeeSubHolder(inflate);
    }

    /**
     * Caches the four cell views of one row so that each bind avoids repeating findViewById.
     */
    public static final class FeeSubHolder extends RecyclerView.ViewHolder {
        private TextView textViewConcessions;
        private TextView textViewFeeAmount;
        private TextView textViewFeeHead;
        private TextView textViewTotalAmount;

        public FeeSubHolder(View view) {
            super(view);
            this.textViewConcessions = (TextView) view.findViewById(R.id.tvPlanDetailRecyclerConcessions);
            this.textViewTotalAmount = (TextView) view.findViewById(R.id.tvPlanDetailRecyclerTotalAmount);
            this.textViewFeeHead = (TextView) view.findViewById(R.id.tvPlanDetailRecyclerFeeHead);
            this.textViewFeeAmount = (TextView) view.findViewById(R.id.tvPlanDetailRecyclerFeeAmount);
        }

        public final TextView getTextViewConcessions() {
            return this.textViewConcessions;
        }

        public final TextView getTextViewFeeAmount() {
            return this.textViewFeeAmount;
        }

        public final TextView getTextViewFeeHead() {
            return this.textViewFeeHead;
        }

        public final TextView getTextViewTotalAmount() {
            return this.textViewTotalAmount;
        }
    }
}
