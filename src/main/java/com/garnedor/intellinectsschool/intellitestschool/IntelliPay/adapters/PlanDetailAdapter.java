/*
 * Lists installment dues, one row each, and nests a second RecyclerView in every row that shows
 * that installment's fee heads through a FeeSubAdapter. Binding a row writes the installment
 * number and its start and due dates. It then builds a fresh layout manager and FeeSubAdapter
 * keyed by the installment number, and hands that adapter the row's three total views to fill in.
 * Every nested adapter shares the fee head list given to the constructor and filters it on its
 * own.
 */
package com.garnedor.intellinectsschool.intellitestschool.IntelliPay.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnedor.avmSchool.avmSchool.R;
import com.garnedor.intellinectsschool.intellitestschool.IntelliPay.payment.FeeHeadEntity;
import com.garnedor.intellinectsschool.intellitestschool.IntelliPay.payment.InstallmentDue;
import com.garnedor.intellinectsschool.intellitestschool.IntelliPay.payment.InstallmentPlanGroup;

import java.util.ArrayList;

public final class PlanDetailAdapter extends RecyclerView.Adapter<PlanDetailAdapter.PlanDetailHolder> {

    /**
     * Sets the outer row count; position n binds dues.get(n).
     */
    private ArrayList<InstallmentDue> dues;
    private ArrayList<FeeHeadEntity> feeHeads;

    private Context context;
    /**
     * Both fields are overwritten on each bind. They refer to the objects made for the row bound
     * most recently, not to any particular position.
     */
    public LinearLayoutManager layoutManager;
    public FeeSubAdapter adapter;

    public PlanDetailAdapter(ArrayList<InstallmentDue> dues, ArrayList<InstallmentPlanGroup> planGroups, ArrayList<FeeHeadEntity> feeHeads, Context context) {
        this.dues = dues;
        this.feeHeads = feeHeads;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return dues.size();
    }

    @Override
    public void onBindViewHolder(@NonNull PlanDetailHolder holder, int position) {
        // setText receives a string built by concatenation, so a numeric installment value is
        // shown as text and not passed to the setText overload that takes a resource id.
        holder.getTextViewInstallmentNo().setText("" + dues.get(position).getInstallment());
        holder.getTextViewStartDate().setText(dues.get(position).getStart());
        holder.getTextViewDueDate().setText(dues.get(position).getDue());

        // Each bind needs a new manager because a LayoutManager can be attached to only one
        // RecyclerView at a time.
        layoutManager = new LinearLayoutManager(context);
        RecyclerView recyclerviewDetail = holder.getRecyclerviewDetail();
        recyclerviewDetail.setLayoutManager(layoutManager);
        // The installment number is the key that selects this installment's fee heads
        String installmentKey = String.valueOf(dues.get(position).getInstallment());
        TextView textViewTotalFeeAmount = holder.getTextViewTotalFeeAmount();
        TextView textViewTotalConcession = holder.getTextViewTotalConcession();
        TextView textViewFinalTotal = holder.getTextViewFinalTotal();
        // Because a new FeeSubAdapter is made here, its running totals and counted positions start
        // from zero each time the outer row is bound. The totals shown after a rebind therefore
        // come only from the nested binds that follow it. Example: installment 2 gives the key
        // "2", so only fee heads whose key equals "2" appear.
        adapter = new FeeSubAdapter(feeHeads, installmentKey, context, textViewTotalFeeAmount, textViewTotalConcession, textViewFinalTotal);
        recyclerviewDetail.setAdapter(adapter);
        // Asks the nested list to rebind all of its rows from the new adapter.
        adapter.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PlanDetailHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.plan_detail_recycler_adapter, parent, false);
        return new PlanDetailHolder(inflate);
    }

    /**
     * Holds the summary views of one installment row plus its nested RecyclerView. The nested
     * FeeSubAdapter writes the three total views; PlanDetailAdapter never sets them itself.
     */
    public static final class PlanDetailHolder extends RecyclerView.ViewHolder {
        private TextView textViewTotalFeeAmount;
        private TextView textViewTotalConcession;
        private TextView textViewFinalTotal;
        private TextView textViewInstallmentNo;
        private TextView textViewStartDate;
        private TextView textViewDueDate;
        private RecyclerView recyclerviewDetail;

        public PlanDetailHolder(View view) {
            super(view);
            LinearLayout llPlanDetailRecyclerExpandable = (LinearLayout) view.findViewById(R.id.llPlanDetailRecyclerExpandable);
            this.textViewTotalFeeAmount = (TextView) view.findViewById(R.id.tvPlanDetailRecyclerTotalFeeAmount);
            this.textViewTotalConcession = (TextView) view.findViewById(R.id.tvPlanDetailRecyclerTotalConcessions);
            this.textViewFinalTotal = (TextView) view.findViewById(R.id.tvPlanDetailRecyclerTotalTotalAmount);
            this.textViewInstallmentNo = (TextView) view.findViewById(R.id.tvPlanDetailRecyclerInstallmentNo);
            this.textViewStartDate = (TextView) view.findViewById(R.id.tvPlanDetailRecyclerStartDate);
            this.textViewDueDate = (TextView) view.findViewById(R.id.tvPlanDetailRecyclerDueDate);
            this.recyclerviewDetail = (RecyclerView) view.findViewById(R.id.rvPlanDetailRecycler);
        }

        public final RecyclerView getRecyclerviewDetail() {
            return recyclerviewDetail;
        }

        public final TextView getTextViewDueDate() {
            return textViewDueDate;
        }

        public final TextView getTextViewFinalTotal() {
            return textViewFinalTotal;
        }

        public final TextView getTextViewInstallmentNo() {
            return textViewInstallmentNo;
        }

        public final TextView getTextViewStartDate() {
            return textViewStartDate;
        }

        public final TextView getTextViewTotalConcession() {
            return textViewTotalConcession;
        }

        public final TextView getTextViewTotalFeeAmount() {
            return textViewTotalFeeAmount;
        }
    }
}
