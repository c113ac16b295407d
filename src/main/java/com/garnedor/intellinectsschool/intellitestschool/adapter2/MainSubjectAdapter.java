/*
 * Lists subjects by name in cards; tapping a card stores the tapped subject's code and name in the
 * app's private SharedPreferences and opens LMSActivity. The adapter passes its own list reference
 * into each view holder, so binding and click handling index the same list.
 */
package com.garnedor.intellinectsschool.intellitestschool.adapter2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.garnedor.avmSchool.avmSchool.R;
import com.garnedor.intellinectsschool.intellitestschool.SchoolConfig;
import com.garnedor.intellinectsschool.intellitestschool.common.AppConstants;
import com.garnedor.intellinectsschool.intellitestschool.model.response.SubjectDetailsResponse;
import com.garnedor.intellinectsschool.intellitestschool.lms.view.LMSActivity;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public final class MainSubjectAdapter extends RecyclerView.Adapter<MainSubjectAdapter.MainSubjectViewHolder> {
    private Context context;
    private ArrayList<SubjectDetailsResponse.Subject> subjects;

    /**
     * Keeps the caller's list by reference; the row count and the click lookups follow its current
     * contents.
     */
    public MainSubjectAdapter(@NotNull Context context, @NotNull ArrayList<SubjectDetailsResponse.Subject> arrayList) {
        super();
        this.context = context;
        this.subjects = arrayList;
    }

    @Override
    public int getItemCount() {
        return subjects.size();
    }

    @Override
    public void onBindViewHolder(@NotNull MainSubjectViewHolder holder, int position) {
        // Only the name is bound here; the subject code is read from the list at click time.
        holder.getSubjectName().setText(this.subjects.get(position).getSubjectName());
    }

    @Override
    public MainSubjectAdapter.MainSubjectViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View v =  LayoutInflater.from(parent.getContext()).inflate(R.layout.main_subject_recycler_adapter, parent, false);
        return new MainSubjectAdapter.MainSubjectViewHolder(v, this.context,this.subjects);
    }

    public static final class MainSubjectViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private View itemView;
        private Context context;
        private AppCompatTextView subjectName;
        private ArrayList<SubjectDetailsResponse.Subject> subjects;
        private CardView cardView;

        public MainSubjectViewHolder(@NotNull View itemView, @NotNull Context context, @NotNull ArrayList<SubjectDetailsResponse.Subject> arrayListTemp) {
            super(itemView);
            this.itemView = itemView;
            this.context = context;
            this.subjects = arrayListTemp;
            this.subjectName = (AppCompatTextView) this.itemView.findViewById(R.id.tvMainSubjectRecyclerSubjectName);
            this.cardView = (CardView) this.itemView.findViewById(R.id.cvMainSubjectRecycler);
            // The listener is set once per holder; the clicked row is resolved later through
            // getAdapterPosition, so a recycled holder reports the row it currently shows.
            this.cardView.setOnClickListener(this);
        }

        public final AppCompatTextView getSubjectName() {
            return this.subjectName;
        }

        @Override
        public void onClick(@NotNull View v) {
            int position = getAdapterPosition();
            // Uses the preferences file named by SchoolConfig.getAppName() in private mode.
            SharedPreferences sharedPreferences = this.context.getSharedPreferences(SchoolConfig.getAppName(), Context.MODE_PRIVATE);
            // Code and name are written through two separate editors, each applied asynchronously;
            // both writes are queued before the activity is started.
            sharedPreferences.edit().putString(AppConstants.lmsSubjectCodeKey, subjects.get(position).getSubjectCode()).apply();
            sharedPreferences.edit().putString(AppConstants.lmsSubjectNameKey, subjects.get(position).getSubjectName()).apply();
            // The Intent carries no extras; the chosen subject is passed only through the two
            // preference keys written above.
            Intent intent = new Intent(this.context, LMSActivity.class);
            this.context.startActivity(intent);
        }
    }
}
