package com.garnedor.intellinectsschool.intellitestschool.IntelliPay.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garnedor.avmSchool.avmSchool.R;

import app.fees.model.FeePlan.FeeHead;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

/**
 * Same row layout and totals logic as FeeSubAdapter, but over FeeHead items, whose amount and
 * concession are already text.
 */
public final class SelectedPlanAdapter2 extends RecyclerView.Adapter<SelectedPlanAdapter2.SelectedPlanHolder> {

    private ArrayList<FeeHead> feeList;
    private ArrayList<FeeHead> filteredFees;
    private String key;
    private TextView textViewTotalFeeAmount;
    private TextView textViewTotalConcession;
    private TextView textViewFinalTotal;
    private Double totalFee;
    private Double totalConcession;
    private Double finalTotal;

    /**
     * context is not kept. arraylistTemp must be non-null. Only items whose key equals key under
     * Objects.equals are copied, once, so later changes to the list are not shown.
     */
    public SelectedPlanAdapter2(Context context, ArrayList<FeeHead> arraylistTemp, String key, TextView textViewTotalFeeAmt, TextView textViewTotalConcession, TextView textViewFinalTotal) {
        this.feeList = arraylistTemp;
        this.key = key;
        this.textViewTotalFeeAmount = textViewTotalFeeAmt;
        this.textViewTotalConcession = textViewTotalConcession;
        this.textViewFinalTotal = textViewFinalTotal;
        Double zero = Double.valueOf(0.0d);
        this.totalFee = zero;
        this.totalConcession = zero;
        this.finalTotal = zero;
        this.filteredFees = new ArrayList<>();
        // Keep only the fee heads that belong to the given key
        int size = arraylistTemp.size();
        for (int i = 0; i < size; i++) {
            if (Objects.equals(arraylistTemp.get(i).getKey(), key)) {
                ArrayList<FeeHead> arrayList = this.filteredFees;
                // Each kept item is rebuilt as a new FeeHead. Status, id, name and amount pass
                // through String.valueOf; concession, tax and key go across unchanged.
                arrayList.add(new FeeHead(String.valueOf(arraylistTemp.get(i).getFeeHeadStatus()), String.valueOf(arraylistTemp.get(i).getFeeHeadId()), String.valueOf(arraylistTemp.get(i).getFeeHeadName()), String.valueOf(arraylistTemp.get(i).getAmount()), arraylistTemp.get(i).getConcessionAmount(), arraylistTemp.get(i).getTaxAmount(), arraylistTemp.get(i).getKey()));
            }
        }
    }

    @Override
    public int getItemCount() {
        return filteredFees.size();
    }

    /**
     * Same rules as FeeSubAdapter.formatPrice: Locale.US gives a dot separator, with one decimal
     * and no grouping. For example, 2.0 gives "2.0" and 12.34 gives "12.3".
     */
    public final String formatPrice(double d) {
        Locale locale = Locale.US;
        DecimalFormatSymbols instance = DecimalFormatSymbols.getInstance(locale);
        String format = new DecimalFormat("#.0", instance).format(d);
        // "#" drops a zero integer part. Only an exact zero is patched to "0.0"; 0.5 still prints
        // ".5".
        if (format.equals(".0")) {
            format = "0.0";
        }
        return format;
    }

    private void recomputeTotals() {
        double fee = 0.0d;
        double concession = 0.0d;
        for (FeeHead feeHead : filteredFees) {
            if ("Tuition fees".equals(feeHead.getFeeHeadName()) || "Term fees".equals(feeHead.getFeeHeadName())) {
                fee += Double.parseDouble(feeHead.getAmount());
                concession += Double.parseDouble(feeHead.getConcessionAmount());
            }
        }
        this.totalFee = Double.valueOf(fee);
        this.totalConcession = Double.valueOf(concession);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectedPlanHolder holder, int i) {
        holder.getTextViewFeeHead().setText(filteredFees.get(i).getFeeHeadName());
        holder.getTextViewConcessions().setText(filteredFees.get(i).getConcessionAmount());
        holder.getTextViewFeeAmount().setText(filteredFees.get(i).getAmount());
        // Amount and concession must parse as numbers; empty text throws NumberFormatException.
        // Amount "500" with concession "50" shows "550.0".
        holder.getTextViewTotalAmount().setText(formatPrice(Double.parseDouble(filteredFees.get(i).getAmount()) + Double.parseDouble(filteredFees.get(i).getConcessionAmount())));
        // Only tuition and term fees count towards the plan totals
        if ("Tuition fees".equals(filteredFees.get(i).getFeeHeadName())) {
            // The constant comes first in the equals call, so a null fee head name skips this
            // branch instead of throwing.
            double parseDouble = Double.parseDouble(filteredFees.get(i).getAmount());
            double parseDouble2 = Double.parseDouble(filteredFees.get(i).getConcessionAmount());
            // The totals belong to this adapter instance and are summed again over all tuition
            // and term rows on every bind of a matching row, so a row bound again is counted once.
            recomputeTotals();
            Double d3 = this.totalFee;
            double doubleValue = d3.doubleValue();
            Double d4 = this.totalConcession;
            this.finalTotal = Double.valueOf(doubleValue + d4.doubleValue());

            // The caller supplies these total views. They are written only when a tuition or term
            // row binds.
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
        if ("Term fees".equals(filteredFees.get(i).getFeeHeadName())) {
            // A name matching neither constant is shown in its row but left out of the totals.
            double parseDouble3 = Double.parseDouble(filteredFees.get(i).getAmount());
            double parseDouble4 = Double.parseDouble(filteredFees.get(i).getConcessionAmount());
            recomputeTotals();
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
    public SelectedPlanHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.selected_plan_sub_recycler_adapter, viewGroup, false);
        return new SelectedPlanHolder(inflate);
    }

    public static final class SelectedPlanHolder extends RecyclerView.ViewHolder {
        private TextView textViewConcessions;
        private TextView textViewFeeAmount;
        private TextView textViewFeeHead;
        private TextView textViewTotalAmount;

        public SelectedPlanHolder(View view) {
            super(view);
            this.textViewConcessions = (TextView) view.findViewById(R.id.tvSelectedPlanSubRecyclerConcessions);
            this.textViewTotalAmount = (TextView) view.findViewById(R.id.tvSelectedPlanSubRecyclerTotalAmount);
            this.textViewFeeHead = (TextView) view.findViewById(R.id.tvSelectedPlanSubRecyclerFeeHead);
            this.textViewFeeAmount = (TextView) view.findViewById(R.id.tvSelectedPlanSubRecyclerFeeAmount);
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
