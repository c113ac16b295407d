/*
 * RecyclerView adapter that lists the academic terms of one class group, one row per term showing
 * its name. A tap on a row compares today's date with that term's start and end dates. If today
 * falls inside the range, it opens ClassListbyClassGroupActivity with the attendance label, the
 * class-group name and id, and the term itself as extras. Otherwise it shows a non-cancelable
 * alert quoting the start date, which the shared DismissDialogListener closes. The adapter keeps
 * the list reference it was given rather than a copy.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.attendance;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garnedor.avmSchool.avmSchool.R;
import com.garnedor.intellinectsschool.intellitestschool.common.AppConstants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ClassGroupAdapter extends RecyclerView.Adapter<ClassGroupAdapter.ClassGroupViewHolder> {
    private ArrayList<AcademicTerm> terms;
    private final Context context;
    private final int classGroupId;
    private final String classGroupName;

    public ClassGroupAdapter(@NotNull ArrayList<AcademicTerm> terms, @NotNull Context context, int classGroupId, @NotNull String classGroupName) {
        super();
        Intrinsics.checkNotNullParameter(terms, "terms");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(classGroupName, "classGroupName");
        this.terms = terms;
        this.context = context;
        this.classGroupId = classGroupId;
        this.classGroupName = classGroupName;
    }

    public static final class ClassGroupViewHolder extends RecyclerView.ViewHolder {
        public ClassGroupViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }
    }

    @NotNull
    @Override
    public ClassGroupViewHolder onCreateViewHolder(@NonNull @NotNull final ViewGroup parent, int v) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        // Passing the parent with attachToRoot false gives the row correct layout params while
        // leaving the attaching to RecyclerView.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_classgroup_list, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new ClassGroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull ClassGroupViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        View itemView = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
        // The title view is looked up on every bind, because the view holder caches nothing.
        TextView titleView = (TextView) itemView.findViewById(R.id.tvCLassTitle);
        Intrinsics.checkNotNullExpressionValue(titleView, "holder.itemView.tvCLassTitle");
        titleView.setText(terms.get(position).getTermName());
        // Each bind replaces the row's listener, and that listener captures this bind's position,
        // so a click reads the term at that index.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {

                Calendar c = Calendar.getInstance();

                // Locale.US keeps the digits ASCII, so the formatted text compares character by
                // character with the stored date strings.
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                String formattedDate = df.format(c.getTime());
                // Zero-padded year-month-day strings sort as text in date order, so a result of
                // zero or more means today is on or after the start.
                int timediff = formattedDate.compareTo(terms.get(position).getStartDate());
                int endtimediff = formattedDate.compareTo(terms.get(position).getEndDate());
                // Both bounds are inclusive: a term that starts or ends today opens. The else
                // branch covers days both before the start and after the end.
                if (timediff >= 0 && endtimediff <= 0) {
                    // The id goes out as a String, and the term goes out as a Serializable extra.
                    getContext().startActivity((new Intent(getContext(), ClassListbyClassGroupActivity.class))
                            .putExtra("from", getContext().getResources().getString(R.string.attendance))
                            .putExtra(AppConstants.classGroupNameKey, getClassGroupName())
                            .putExtra(AppConstants.classGroupIdKey, String.valueOf(getClassGroupId()))
                            .putExtra(AppConstants.termListKey, terms.get(position))
                    );
                } else {
                    String stime = terms.get(position).getStartDate();
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setMessage(getContext().getString(R.string.str_term_not_started) + " " + stime + " ");
                    // Non-cancelable, so tapping outside or pressing back does not close the
                    // alert; only OK does.
                    builder.setCancelable(false);
                    builder.setPositiveButton(
                            "OK",
                            DismissDialogListener.instance);
                    AlertDialog alert = builder.create();
                    alert.setTitle(getContext().getString(R.string.app_name));
                    alert.show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.terms.size();
    }

    @NotNull
    public final ArrayList<AcademicTerm> getTerms() {
        return this.terms;
    }

    @NotNull
    public final Context getContext() {
        return this.context;
    }

    public final int getClassGroupId() {
        return classGroupId;
    }

    @NotNull
    public final String getClassGroupName() {
        return classGroupName;
    }
}
