/*
 * Shows pre-registered visitors in a RecyclerView, one data-bound card per visitor with the name,
 * expected time, check-out, date and one of two icons. setVisitors must run before any rows
 * appear. It stores the list along with the Context and Activity that are later used to launch
 * screens, then redraws every row. Tapping a row opens a details screen, and tapping the end icon
 * opens an edit form for a result; both screens receive the visitor's values as Intent extras.
 */
package com.garnedor.intellinectsschool.intellitestschool.visitor.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.garnedor.avmSchool.avmSchool.R;
import com.garnedor.intellinectsschool.intellitestschool.binding.ImageCardBinding;
import com.garnedor.intellinectsschool.intellitestschool.visitor.model.VisitorListResponse;
import com.garnedor.intellinectsschool.intellitestschool.teacher.visitor.view.PreRegister_add;
import com.garnedor.intellinectsschool.intellitestschool.teacher.visitor.view.Visiters_details;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public final class VisitorListAdapter2 extends RecyclerView.Adapter<VisitorListAdapter2.VisitorViewHolder>
{
    /**
     * Null until setVisitors is called. getItemCount counts that as zero rows, so binding never
     * runs before a list is set.
     */
    private ArrayList<VisitorListResponse.PreRegisteredVisitor> visitors;
    /**
     * Both are stored by setVisitors: context starts the details screen and activity starts the
     * edit form for a result.
     */
    private Context context;
    private Activity activity;
    
    /**
     * Keeps the card's binding so onBindViewHolder can reach its views without findViewById.
     */
    public final class VisitorViewHolder extends RecyclerView.ViewHolder
    {
        private ImageCardBinding binding;

        @NotNull
        public final ImageCardBinding getBinding() {
            return this.binding;
        }

        public VisitorViewHolder(@NotNull ImageCardBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }
    }

    @Override
    public VisitorViewHolder onCreateViewHolder(@NotNull ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        ImageCardBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                        R.layout.visitors_list_item,
                        viewGroup,
                        false);
        Intrinsics.checkNotNullExpressionValue(binding,"binding");
        return new VisitorViewHolder(binding);
    }

    public final void setVisitors(@NotNull Activity activity, @NotNull Context context, @NotNull ArrayList<VisitorListResponse.PreRegisteredVisitor> visitors) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(visitors, "visitors");
        this.visitors = visitors;
        this.context = context;
        this.activity = activity;
        // notifyDataSetChanged rebinds every visible row without comparing the old and new lists.
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NotNull VisitorViewHolder holder, int i) {
        
        Intrinsics.checkNotNullParameter(holder, "holder");

        // The name shown is the first name, a space, then the last name. String.valueOf and string
        // concatenation both turn null into "null", so a visitor with first name X and no last
        // name shows "X null".
        TextView nameView = holder.getBinding().mStatus;
        Intrinsics.checkNotNullExpressionValue(nameView, "mDeveloperViewHolder.mDe\u2026ItemBinding.tvVisitorName");

        String firstName = String.valueOf(this.visitors.get(i).getFirstName());
        StringBuilder sb = new StringBuilder();
        sb.append(firstName);

        sb.append(" " + this.visitors.get(i).getLastName());
        nameView.setText(sb.toString());

        TextView textView = holder.getBinding().mSubtitle;
        Intrinsics.checkNotNullExpressionValue(textView, "mDeveloperViewHolder.mDe\u2026ListItemBinding.tvCheckIn");

        // mSubtitle shows the expected time and mDetail shows the check-out text. Each value goes
        // through String.valueOf, so a null prints as "null".
        textView.setText(String.valueOf(this.visitors.get(i).getExpectedTime()));
        textView = holder.getBinding().mDetail;
        Intrinsics.checkNotNullExpressionValue(textView, "mDeveloperViewHolder.mDe\u2026istItemBinding.tvCheckOut");
        textView.setText(String.valueOf(this.visitors.get(i).getCheckOut()));
        textView = holder.getBinding().mTitle;
        Intrinsics.checkNotNullExpressionValue(textView, "mDeveloperViewHolder.mDe\u2026stItemBinding.tvCheckDate");

        // The date is concatenated directly, so a null date shows as "Check-In Date : null".
        textView.setText("Check-In Date : " + (this.visitors.get(i).getExpectedDate()));

        // Picks the icon pair by exact text match. A check-out equal to "12:00:00 am" hides
        // mIconStart and shows mIconEnd, the icon that opens the edit form. Any other text,
        // including "null" or different casing, does the reverse. Both branches set both icons,
        // because recycled holders keep the visibility from their previous row.
        if (String.valueOf(this.visitors.get(i).getCheckOut()).equals("12:00:00 am"))
        {
            ImageView icon = holder.getBinding().mIconStart;
            Intrinsics.checkNotNullExpressionValue(icon, "mDeveloperViewHolder.mDe\u2026tItemBinding.checkOutDone");
            icon.setVisibility(View.GONE);
            icon = holder.getBinding().mIconEnd;
            Intrinsics.checkNotNullExpressionValue(icon, "mDeveloperViewHolder.mDe\u2026emBinding.checkOutNotDone");
            icon.setVisibility(View.VISIBLE);
        }
        else
        {
            ImageView icon = holder.getBinding().mIconStart;
            Intrinsics.checkNotNullExpressionValue(icon, "mDeveloperViewHolder.mDe\u2026tItemBinding.checkOutDone");
            icon.setVisibility(View.VISIBLE);
            icon = holder.getBinding().mIconEnd;
            Intrinsics.checkNotNullExpressionValue(icon, "mDeveloperViewHolder.mDe\u2026emBinding.checkOutNotDone");
            icon.setVisibility(View.GONE);
        }
        // Listeners are set again on every bind and replace those from the holder's previous row.
        // Both read visitors.get(i) at click time with the position captured here, so they use
        // whatever list the field holds at that moment.
        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public final void onClick(View view)
            {
                // The details screen gets FROM "PRE", the same combined name text shown in the
                // row, and the mobile, email and photo values.
                Intent intent = (new Intent(VisitorListAdapter2.this.context, Visiters_details.class)).putExtra("FROM", "PRE");
                String firstName = String.valueOf(visitors.get(i).getFirstName());

                String lastName = String.valueOf(visitors.get(i).getLastName());

                StringBuilder sb = new StringBuilder();
                sb.append(firstName);
                sb.append(" " + lastName);

                intent = intent.putExtra("NAME", sb.toString());
                intent = intent.putExtra("MOBILE", visitors.get(i).getMobile());
                intent = intent.putExtra("EMAIL", visitors.get(i).getEmailId());
                intent = intent.putExtra("PHOTO", visitors.get(i).getProfile());
                Intrinsics.checkNotNullExpressionValue(intent, "Intent(context, Visiters…eloperModel!![i].profile)");
                Context currentContext = VisitorListAdapter2.this.context;
                if (currentContext != null) {
                    currentContext.startActivity(intent);
                }
            }
        });

        holder.getBinding().mIconEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The edit form gets FROM "EDIT" and the visitor's raw values. DATE_SHOW takes
                // getExpectedDate while DATE takes getExpectedDateAlt, but SHOW_EXPECTED_TIME
                // takes getExpectedTimeAlt while EXPECTED_TIME takes getExpectedTime, so keep the
                // keys and getters paired exactly as written.
                Intent intent = (new Intent(VisitorListAdapter2.this.context, PreRegister_add.class)).putExtra("FROM", "EDIT");
                intent = intent.putExtra("ID", visitors.get(i).getId());
                intent = intent.putExtra("FIRST_NAME", visitors.get(i).getFirstName());
                intent = intent.putExtra("LAST_NAME", visitors.get(i).getLastName());
                intent = intent.putExtra("MOBILE", visitors.get(i).getMobile());
                intent = intent.putExtra("EMAIL", visitors.get(i).getEmailId());
                intent = intent.putExtra("COMPANY_NAME", visitors.get(i).getCompanyName());
                intent = intent.putExtra("MEETING_WITH", visitors.get(i).getHostId());
                intent = intent.putExtra("DATE_SHOW", visitors.get(i).getExpectedDate());
                intent = intent.putExtra("DATE", visitors.get(i).getExpectedDateAlt());
                intent = intent.putExtra("VEHICLE_NO", visitors.get(i).getVehicle());
                intent = intent.putExtra("VISITOR_ID", visitors.get(i).getVisitorId());
                intent = intent.putExtra("COMMENT", visitors.get(i).getComment());
                intent = intent.putExtra("PHOTO", visitors.get(i).getProfile());
                intent = intent.putExtra("STATUS", visitors.get(i).getStatus());

                intent = intent.putExtra("SHOW_EXPECTED_TIME", visitors.get(i).getExpectedTimeAlt());

                intent = intent.putExtra("EXPECTED_TIME", visitors.get(i).getExpectedTime());

                intent = intent.putExtra("CHECKOUT", visitors.get(i).getCheckOut());

                Intrinsics.checkNotNullExpressionValue(intent, "Intent(context, PreRegis…loperModel!![i].checkOut)");
                Activity currentActivity = VisitorListAdapter2.this.activity;
                if (currentActivity != null) {
                    // Starting through the Activity rather than the Context is what sends the
                    // form's result back to that Activity's onActivityResult.
                    currentActivity.startActivityForResult(intent, VisitorListAdapter2.this.requestCode);
                }
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return this.visitors != null ? this.visitors.size() : 0;
    }

    /**
     * The request code for the edit form launch. The receiving activity's onActivityResult must
     * compare against this same value to recognise the result.
     */
    private final int requestCode = 37701;

}
