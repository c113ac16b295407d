/*
 * Shows the fee heads that match a key as RecyclerView rows, and fills three caller-supplied
 * TextViews with totals over the "Tuition fees" and "Term fees" rows. The constructor copies the
 * matching FeeHead entries into filteredFees, and binds read only that list. When a tuition or
 * term row is bound, recomputeTotals sums every such row in filteredFees, the final total is
 * derived from the result, and all three views are rewritten. The totals therefore don't depend on
 * how many rows have been bound or how often.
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

import app.fees.model.FeePlan.FeeHead;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

public final class SelectedPlanAdapter2 extends RecyclerView.Adapter<SelectedPlanAdapter2.SelectedPlanHolder> {

    /**
     * Read only by the constructor.
     */
    private ArrayList<FeeHead> feeList;
    private ArrayList<FeeHead> filteredFees;
    private String key;
    private TextView textViewTotalFeeAmount;
    private TextView textViewTotalConcession;
    private TextView textViewFinalTotal;
    /**
     * Boxed totals that start at zero. Only recomputeTotals sets totalFee and totalConcession, and
     * only onBindViewHolder sets finalTotal.
     */
    private Double totalFee;
    private Double totalConcession;
    private Double finalTotal;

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
        // Status, id, name and amount pass through String.valueOf, while concession, tax and key
        // pass as returned. Objects.equals lets a null key match entries whose key is also null.
        for (int i = 0; i < size; i++) {
            if (Objects.equals(arraylistTemp.get(i).getKey(), key)) {
                this.filteredFees.add(new FeeHead(String.valueOf(arraylistTemp.get(i).getFeeHeadStatus()), String.valueOf(arraylistTemp.get(i).getFeeHeadId()), String.valueOf(arraylistTemp.get(i).getFeeHeadName()), String.valueOf(arraylistTemp.get(i).getAmount()), arraylistTemp.get(i).getConcessionAmount(), arraylistTemp.get(i).getTaxAmount(), arraylistTemp.get(i).getKey()));
            }
        }
    }

    @Override
    public int getItemCount() {
        return filteredFees.size();
    }

    /**
     * Same formatting as FeeSubAdapter.formatPrice: one fraction digit, '.' as separator, no
     * grouping, and "0.0" in place of ".0" for zero. Example: 1700 gives "1700.0".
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

    /**
     * Sums over every row of filteredFees, not only the bound ones, and replaces the totals
     * instead of adding to them, so repeated calls give the same result. It leaves finalTotal
     * untouched, so callers derive it afterwards. Example: tuition 1000 with concession 200 plus
     * term 500 with concession 0 give totalFee 1500.0 and totalConcession 200.0. Any amount or
     * concession text that isn't numeric makes parseDouble throw NumberFormatException.
     */
    private void recomputeTotals() {
        double fee = 0.0d;
        double concession = 0.0d;
        for (FeeHead feeHead : filteredFees) {
            // The constants come first, so rows with a null name are skipped here instead of
            // throwing.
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
        // The row total is amount plus concession, e.g. "1000" and "200" give "1200.0".
        holder.getTextViewTotalAmount().setText(formatPrice(Double.parseDouble(filteredFees.get(i).getAmount()) + Double.parseDouble(filteredFees.get(i).getConcessionAmount())));
        // Only tuition and term fees count towards the plan totals
        if ("Tuition fees".equals(filteredFees.get(i).getFeeHeadName())) {
            // The constant comes first in the equals call, so a null fee head name skips this
            // branch instead of throwing.
            // The totals belong to this adapter instance and are summed again over all tuition
            // and term rows on every bind of a matching row, so a row bound again is counted once.
            recomputeTotals();
            // This must follow recomputeTotals so that it uses the fresh sums. With that method's
            // example it becomes 1700.0.
            this.finalTotal = this.totalFee + this.totalConcession;

            // With the same example, the views read "1500.0", "200.0" and "1700.0".
            this.textViewTotalFeeAmount.setText(formatPrice(this.totalFee));
            this.textViewTotalConcession.setText(formatPrice(this.totalConcession));
            this.textViewFinalTotal.setText(formatPrice(this.finalTotal));
        }
        // Does the same work as the tuition branch. The two names differ, so at most one branch
        // runs per bind.
        if ("Term fees".equals(filteredFees.get(i).getFeeHeadName())) {
            recomputeTotals();
            this.finalTotal = this.totalFee + this.totalConcession;

            this.textViewTotalFeeAmount.setText(formatPrice(this.totalFee));
            this.textViewTotalConcession.setText(formatPrice(this.totalConcession));
            this.textViewFinalTotal.setText(formatPrice(this.finalTotal));
        }
    }

    @NonNull
    @Override
    public SelectedPlanHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing false inflates with the parent's layout params but leaves attaching to the
        // RecyclerView.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.selected_plan_sub_recycler_adapter, viewGroup, false);
        return new SelectedPlanHolder(inflate);
    }

    /**
     * Caches one row's four cell views so binds avoid repeated findViewById lookups.
     */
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
