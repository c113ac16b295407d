/*
 * Shows one expandable row per subject name; each row's nested list is filled by a
 * QuestionBankAdapter given the full question bank list and that row's name as key. Rows start
 * collapsed on every bind, and tapping a row toggles its expanded section through a listener that
 * holds the row's view holder. The row count comes from the names list, not from the question
 * banks.
 */
package com.garnedor.intellinectsschool.intellitestschool.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnedor.avmSchool.avmSchool.R;
import com.garnedor.intellinectsschool.intellitestschool.model.response.QuestionBank;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public final class SubjectDetailAdapter extends RecyclerView.Adapter<SubjectDetailAdapter.SubjectDetailViewHolder> {
    private Context context;
    private ArrayList<QuestionBank> questionBanks;
    private ArrayList<String> keys;
    /**
     * These public fields are overwritten on every bind and refer only to the last bound row's
     * layout manager and adapter.
     */
    public LinearLayoutManager linearLayoutManager;
    public QuestionBankAdapter adapter;

    public static final class SubjectDetailViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView subjectName;
        private RecyclerView topicRecycler;
        private RelativeLayout expandedLayout;

        public final RecyclerView getTopicRecycler() {
            return this.topicRecycler;
        }

        public final RelativeLayout getExpandedLayout() {
            return this.expandedLayout;
        }

        public final AppCompatTextView getSubjectName() {
            return this.subjectName;
        }

        public SubjectDetailViewHolder(@NotNull View itemView, @NotNull Context context) {
            super(itemView);
            this.subjectName = (AppCompatTextView) itemView.findViewById(R.id.tvSubjectDetailRecyclerSubjectName);
            this.topicRecycler = (RecyclerView) itemView.findViewById(R.id.rvSubjectDetailRecyclerSub);
            ImageView showDetail = (ImageView) itemView.findViewById(R.id.ivSubjectDetailRecyclerShowDetail);
            this.expandedLayout = (RelativeLayout) itemView.findViewById(R.id.rlSubjectDetailRecyclerExpandedLayout);
        }
    }

    /**
     * The subject names become the row keys; their order sets the row order.
     */
    public SubjectDetailAdapter(@NotNull Context context, @NotNull ArrayList<QuestionBank> questionBanks, @NotNull ArrayList<String> subjectNames) {
        super();
        this.context = context;
        this.questionBanks = questionBanks;
        this.keys = subjectNames;
    }

    @Override
    public int getItemCount() {
        return keys.size();
    }

    @Override
    public void onBindViewHolder(@NotNull SubjectDetailViewHolder holder, final int position) {
        holder.getSubjectName().setText(keys.get(position));
        // A fresh layout manager per bind replaces whatever a recycled holder's nested list held
        // before.
        linearLayoutManager = new LinearLayoutManager(context);
        holder.getTopicRecycler().setLayoutManager(linearLayoutManager);
        String key = keys.get(position);
        // Every row receives the same full questionBanks list; only the key passed with it differs
        // between rows.
        adapter = new QuestionBankAdapter(context, questionBanks, key);
        holder.getTopicRecycler().setAdapter(adapter);
        adapter.notifyDataSetChanged();
        RelativeLayout expandedLayout = holder.getExpandedLayout();
        // Collapsing on each bind means a recycled holder that was expanded for another subject
        // starts collapsed, so expansion is not kept across scrolling.
        expandedLayout.setVisibility(View.GONE);
        // A new toggle listener replaces the previous one on the row's itemView each bind.
        holder.itemView.setOnClickListener(new SubjectDetailAdapter.ExpandToggleListener(holder));
    }

    @Override
    public SubjectDetailAdapter.SubjectDetailViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.subject_detail_recycler_adapter, parent, false);
        return new SubjectDetailViewHolder(v, context);
    }

    // Toggles the expanded section of a row between visible and gone.
    static final class ExpandToggleListener implements View.OnClickListener {
        /**
         * The captured holder lets the click toggle this row's own expanded layout.
         */
        final SubjectDetailAdapter.SubjectDetailViewHolder holder;

        @Override
        public final void onClick(View v) {
            RelativeLayout expandedLayout = this.holder.getExpandedLayout();
            // VISIBLE becomes GONE and GONE becomes VISIBLE; a layout that is INVISIBLE is left
            // unchanged by a click.
            if (expandedLayout.getVisibility() == View.VISIBLE) {
                expandedLayout.setVisibility(View.GONE);
            } else {
                if (expandedLayout.getVisibility() == View.GONE) {
                    expandedLayout.setVisibility(View.VISIBLE);
                }
            }
        }

        ExpandToggleListener(SubjectDetailAdapter.SubjectDetailViewHolder holder) {
            this.holder = holder;
        }
    }
}
