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

/**
 * Nested list of the fee heads for one key. It keeps running tuition and term totals and writes
 * them into three views owned by the parent row.
 */
public final class FeeSubAdapter extends RecyclerView.Adapter<FeeSubAdapter.FeeSubHolder> {

    private ArrayList<FeeHeadEntity> feeList;
    public ArrayList<FeeItem> filteredFees;
    private String key;

    private TextView textViewTotalFeeAmount;
    private TextView textViewTotalConcession;
    private TextView textViewFinalTotal;
    private Double totalFee;
    private Double totalConcession;
    private Double finalTotal;
    private final HashSet<Integer> countedRows = new HashSet<>();

    /**
     * Filtering runs once, here, so later changes to feeList are not shown. feeList must be
     * non-null. key is compared with Objects.equals, so a null key picks only items whose key is
     * null.
     */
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
        for (int i = 0; i < size; i++) {
            if (Objects.equals(feeList.get(i).getKey(), key)) {
                ArrayList<FeeItem> arrayList = this.filteredFees;
                String feeHeadStatus = feeList.get(i).getFeeHeadStatus();
                String feeHeadId = feeList.get(i).getFeeHeadId();
                String feeHeadName = feeList.get(i).getFeeHeadName();
                String amount = feeList.get(i).getAmount();
                double consessionAmount = feeList.get(i).getConsessionAmount();
                double taxAmount = feeList.get(i).getTaxAmount();
                String key2 = feeList.get(i).getKey();
                // Concession and tax become text here and are parsed back in onBindViewHolder. For
                // example, 150.0 becomes "150.0".
                arrayList.add(new FeeItem(feeHeadStatus, feeHeadId, feeHeadName, amount, String.valueOf(consessionAmount), String.valueOf(taxAmount), key2));
            }
        }
    }

    @Override
    public int getItemCount() {
        ArrayList<FeeItem> arrayList = this.filteredFees;
        return arrayList.size();
    }

    /**
     * Locale.US makes the decimal separator a dot whatever the device locale. The pattern keeps
     * one decimal and no grouping: 1234.56 gives "1234.6", and 1234567.0 gives "1234567.0".
     */
    public final String formatPrice(double d) {
        Locale locale = Locale.US;
        DecimalFormatSymbols instance = DecimalFormatSymbols.getInstance(locale);
        String format = new DecimalFormat("#.0", instance).format(d);
        // "#" drops an integer part of zero, so 0.0 would print ".0". Only that exact result gets
        // a leading zero; 0.5 still prints ".5".
        if (format.equals(".0")) {
            format = "0.0";
        }
        return format;
    }

    @Override
    public void onBindViewHolder(@NonNull FeeSubHolder holder, int i) {
        TextView textViewConcessions = holder.getTextViewConcessions();
        ArrayList<FeeItem> arrayList = this.filteredFees;
        textViewConcessions.setText(arrayList.get(i).getConsessionAmount());
        TextView textViewFeeHead = holder.getTextViewFeeHead();
        ArrayList<FeeItem> arrayList2 = this.filteredFees;
        textViewFeeHead.setText(arrayList2.get(i).getFeeHeadName());
        TextView textViewFeeAmount = holder.getTextViewFeeAmount();
        ArrayList<FeeItem> arrayList3 = this.filteredFees;
        textViewFeeAmount.setText(arrayList3.get(i).getAmount());
        ArrayList<FeeItem> arrayList4 = this.filteredFees;

        // Amount and concession must parse as numbers: empty text throws NumberFormatException and
        // null throws NullPointerException. Amount "1000" with concession "200.0" shows "1200.0".
        double parseDouble = Double.parseDouble(arrayList4.get(i).getAmount()) + Double.parseDouble(arrayList4.get(i).getConsessionAmount());
        holder.getTextViewTotalAmount().setText(formatPrice(parseDouble));
        // Only tuition and term fees count towards the installment totals
        if (arrayList4.get(i).getFeeHeadName().equals("Tuition fees") && this.countedRows.add(i)) {
            // The name match is exact and case-sensitive. equals is called on the name itself, so
            // a null fee head name throws above this branch.
            double parseDouble2 = Double.parseDouble(arrayList4.get(i).getAmount());
            double parseDouble3 = Double.parseDouble(arrayList4.get(i).getConsessionAmount());
            // The totals belong to this adapter instance, and each matching row adds to them on its
            // first bind only. They therefore reflect the rows bound so far.
            Double d = this.totalFee;
            this.totalFee = Double.valueOf(d.doubleValue() + parseDouble2);
            Double d2 = this.totalConcession;
            this.totalConcession = Double.valueOf(d2.doubleValue() + parseDouble3);
            Double d3 = this.totalFee;
            double doubleValue = d3.doubleValue();
            Double d4 = this.totalConcession;
            this.finalTotal = Double.valueOf(doubleValue + d4.doubleValue());

            // These views sit in the parent row, not in this holder. They are written only when a
            // tuition or term row is first bound.
            TextView textView = this.textViewTotalFeeAmount;
            Double d5 = this.totalFee;
            textView.setText(formatPrice(d5.doubleValue()));
            TextView textView2 = this.textViewTotalConcession;
            Double d6 = this.totalConcession;
            textView2.setText(formatPrice(d6.doubleValue()));
            TextView textView3 = this.textViewFinalTotal;
            Double d7 = this.finalTotal;
            textView3.setText(formatPrice(d7.doubleValue()));

        }

        // This check is separate from the tuition one. A name matching neither is displayed but
        // not added to the totals.
        if (arrayList4.get(i).getFeeHeadName().equals("Term fees") && this.countedRows.add(i)) {
            double parseDouble4 = Double.parseDouble(arrayList4.get(i).getAmount());
            double parseDouble5 = Double.parseDouble(arrayList4.get(i).getConsessionAmount());
            Double d8 = this.totalFee;
            this.totalFee = Double.valueOf(d8.doubleValue() + parseDouble4);
            Double d9 = this.totalConcession;
            this.totalConcession = Double.valueOf(d9.doubleValue() + parseDouble5);
            Double d10 = this.totalFee;
            double doubleValue2 = d10.doubleValue();
            Double d11 = this.totalConcession;
            this.finalTotal = Double.valueOf(doubleValue2 + d11.doubleValue());

            TextView textView4 = this.textViewTotalFeeAmount;
            Double d12 = this.totalFee;
            textView4.setText(formatPrice(d12.doubleValue()));
            TextView textView5 = this.textViewTotalConcession;
            Double d13 = this.totalConcession;
            textView5.setText(formatPrice(d13.doubleValue()));
            TextView textView6 = this.textViewFinalTotal;
            Double d14 = this.finalTotal;
            textView6.setText(formatPrice(d14.doubleValue()));
        }
    }

    @NonNull
    @Override
    public FeeSubHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.plan_detail_sub_recycler_adapter, viewGroup, false);
        return new FeeSubHolder(inflate);
    }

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
