/*
 * Shows one outer row per year string, and each bind gives the row's nested RecyclerView a fresh
 * layout manager and a new AdmissionSubAdapter filtered to that year from the shared record list.
 * Each row's left and right arrows scroll the outer RecyclerView passed into the constructor by
 * one position, bounded by the size of the years list. The years list fixes both the row count and
 * the filter key for each row.
 */
package com.garnedor.intellinectsschool.intellitestschool.admission.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnedor.avmSchool.avmSchool.R;
import com.garnedor.intellinectsschool.intellitestschool.admissionmodel.AdmissionConfig;

import java.util.ArrayList;

public final class AdmissionYearAdapter extends RecyclerView.Adapter<AdmissionYearAdapter.AdmissionYearViewHolder> {

    /**
     * The outer list that arrow clicks scroll; each holder receives this reference.
     */
    private RecyclerView recyclerView;
    private ArrayList<AdmissionConfig> admissionRecords;
    private ArrayList<String> years;
    /**
     * Public fields that hold only the adapter and layout manager from the most recent bind,
     * overwritten on every call.
     */
    public AdmissionSubAdapter adapter;
    private Context context;

    public LinearLayoutManager linearLayoutManager;

    public AdmissionYearAdapter(ArrayList<AdmissionConfig> listAdmissions, ArrayList<String> keyYear, Context context, RecyclerView recyclerView) {
        this.admissionRecords = listAdmissions;
        this.years = keyYear;
        this.context = context;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public AdmissionYearAdapter.AdmissionYearViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.applicant_admission_recycler_adapter, parent, false);
        return new AdmissionYearViewHolder(v, years, recyclerView, context);
    }

    @Override
    public void onBindViewHolder(@NonNull AdmissionYearAdapter.AdmissionYearViewHolder holder, int position) {
        holder.getAcademicYearView().setText(years.get(position));

        final String key_sub = years.get(position);

        // A new manager is made on every bind because a LayoutManager can serve only one
        // RecyclerView, and recycled holders have theirs replaced.
        linearLayoutManager = new LinearLayoutManager(context);
        holder.getAdmissionRecycler().setLayoutManager(linearLayoutManager);
        // Each bind filters the whole record list again for this row's year.
        adapter = new AdmissionSubAdapter(admissionRecords, context, key_sub);
        holder.getAdmissionRecycler().setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return years.size();
    }

    public static final class AdmissionYearViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private androidx.appcompat.widget.AppCompatTextView academicYearView;
        private androidx.appcompat.widget.AppCompatImageView scrollLeftButton, scrollRightButton;
        private androidx.recyclerview.widget.RecyclerView admissionRecycler;

        private RecyclerView parentRecyclerView;
        private ArrayList<String> years;

        public AdmissionYearViewHolder(@NonNull View view, ArrayList<String> arrayListYearHolder, RecyclerView recyclerView, Context context) {
            super(view);

            this.years = arrayListYearHolder;
            this.parentRecyclerView = recyclerView;

            academicYearView = view.findViewById(R.id.tvApplicantAdmissionAcademicYear);
            scrollLeftButton = view.findViewById(R.id.ivApplicantAdmissionScrollLeft);
            scrollRightButton = view.findViewById(R.id.ivApplicantAdmissionScrollRight);
            admissionRecycler = view.findViewById(R.id.rvApplicantAdmission);

            scrollLeftButton.setOnClickListener(this);
            scrollRightButton.setOnClickListener(this);
        }

        public final RecyclerView getAdmissionRecycler() {
            return admissionRecycler;
        }

        public final AppCompatTextView getAcademicYearView() {
            return academicYearView;
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns -1 when the holder isn't bound; then a left click
            // returns, and a right click scrolls to position 0 whenever the list is non-empty.
            int position = getAdapterPosition();
            int id = v.getId();
            // With three years, a right click on position 2 returns without scrolling, and a left
            // click on it scrolls to 1.
            if (id == R.id.ivApplicantAdmissionScrollLeft) {
                if (position > 0)
                    position -= 1;
                else
                    return;
            } else if (id == R.id.ivApplicantAdmissionScrollRight) {
                if (position < (years.size() - 1))
                    position += 1;
                else
                    return;
            } else
                return;

            // Scrolls the outer list, not this row's nested list.
            parentRecyclerView.smoothScrollToPosition(position);
        }
    }

}
