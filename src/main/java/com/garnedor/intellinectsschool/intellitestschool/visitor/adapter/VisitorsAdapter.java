/*
 * Shows visitor records as RecyclerView rows, each inflated from the visitors_list_item layout
 * through data binding, with the visitor's name, check-in and check-out values, visit date, and
 * one of two status icons. setData must be called first with the list, a context and an activity.
 * Tapping a row uses the context to open the details screen. Tapping the end icon uses the
 * activity to open the edit screen for a result. Both listeners keep the position from bind time
 * and read the list with it when the tap happens.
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
import com.garnedor.intellinectsschool.intellitestschool.teacher.visitor.view.Visiters_add;
import com.garnedor.intellinectsschool.intellitestschool.teacher.visitor.view.Visiters_details;
import com.garnedor.intellinectsschool.intellitestschool.visitor.model.VisitorListResponse.Visitor;

import java.util.ArrayList;

public final class VisitorsAdapter extends RecyclerView.Adapter<VisitorsAdapter.VisitorViewHolder> {
    /**
     * Passed to startActivityForResult, so the hosting activity's onActivityResult receives 37701
     * when the edit screen returns.
     */
    private final int requestCode = 37701;

    /**
     * setData stores the caller's list by reference without copying it, and the list stays null
     * until then.
     */
    private ArrayList<Visitor> visitors;
    /**
     * Used only to open the details screen. When it is null, a row tap does nothing.
     */
    private Context context;
    /**
     * Used only for the edit screen, because startActivityForResult needs an Activity. When it is
     * null, an end-icon tap does nothing.
     */
    private Activity activity;


    @Override
    public VisitorViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        ImageCardBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.visitors_list_item, viewGroup, false);
        return new VisitorViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(VisitorViewHolder holder, final int position) {
        TextView textView = holder.getBinding().mStatus;
        // String.valueOf shows a null getFirstName() as the text "null". Concatenation on the next line does
        // the same for getLastName().
        String firstName = String.valueOf(this.visitors.get(position).getFirstName());
        textView.setText(firstName + " " + this.visitors.get(position).getLastName());

        // The binding field names do not match what they show. mStatus holds the full name,
        // mSubtitle the check-in time, mDetail the check-out time, and mTitle the labelled visit
        // date.
        textView = holder.getBinding().mSubtitle;
        textView.setText(String.valueOf(this.visitors.get(position).getCheckInAlt()));
        textView = holder.getBinding().mDetail;
        textView.setText(String.valueOf(this.visitors.get(position).getCheckOutAlt()));
        textView = holder.getBinding().mTitle;
        textView.setText("Check-In Date : " + this.visitors.get(position).getVisitDate());

        ImageView imageView;
        // The start icon shows only when getCheckOutAlt() is neither "00:00:00" nor "-". A null getCheckOutAlt() becomes
        // "null", which also shows the start icon. In every other case the end icon shows, and it
        // is the one that opens the edit screen.
        if (!String.valueOf(this.visitors.get(position).getCheckOutAlt()).equals("00:00:00")
                && !String.valueOf(this.visitors.get(position).getCheckOutAlt()).equals("-")) {
            // Both icons are set on every bind because holders are recycled. Setting only one icon
            // could leave the other visible from an earlier row. For example, check-out "12:30:00"
            // takes this branch, while "-" takes the else branch.
            imageView = holder.getBinding().mIconStart;
            imageView.setVisibility(View.VISIBLE);
            imageView = holder.getBinding().mIconEnd;
            imageView.setVisibility(View.GONE);
        } else {
            imageView = holder.getBinding().mIconStart;
            imageView.setVisibility(View.GONE);
            imageView = holder.getBinding().mIconEnd;
            imageView.setVisibility(View.VISIBLE);
        }

        // The details screen gets only FROM, NAME, MOBILE, EMAIL and PHOTO, not the full record
        // that the edit screen receives.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Intent intent = new Intent(VisitorsAdapter.this.context, Visiters_details.class).putExtra("FROM", "VISIT");
                String name = visitors.get(position).getFirstName();
                // Concatenation turns a null first or last name into the text "null" inside NAME.
                intent = intent.putExtra("NAME", name + " " + visitors.get(position).getLastName());
                intent = intent.putExtra("MOBILE", visitors.get(position).getMobile());
                intent = intent.putExtra("EMAIL", visitors.get(position).getEmailId());
                intent = intent.putExtra("PHOTO", visitors.get(position).getProfile());
                Context currentContext = VisitorsAdapter.this.context;
                if (currentContext != null) {
                    currentContext.startActivity(intent);
                }

            }
        });
        // A listener is attached on every bind. Since the end icon is visible only for a check-out
        // of "00:00:00" or "-", only those rows can be edited.
        holder.getBinding().mIconEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Visiters_add reads these extras by their exact key names. CHECK_IN/CHECKIN and
                // CHECKOUT/CHECK_OUT are separate keys carrying getCheckInAlt()/getCheckIn() and getCheckOut()/getCheckOutAlt().
                Intent intent = (new Intent(VisitorsAdapter.this.context, Visiters_add.class)).putExtra("FROM", "EDIT");
                intent = intent.putExtra("ID", visitors.get(position).getId());
                intent = intent.putExtra("FIRST_NAME", visitors.get(position).getFirstName());
                intent = intent.putExtra("LAST_NAME", visitors.get(position).getLastName());
                intent = intent.putExtra("MOBILE", visitors.get(position).getMobile());
                intent = intent.putExtra("EMAIL", visitors.get(position).getEmailId());
                intent = intent.putExtra("COMPANY_NAME", visitors.get(position).getCompanyName());
                intent = intent.putExtra("MEETING_WITH", visitors.get(position).getHostId());
                intent = intent.putExtra("REASON", visitors.get(position).getReason());
                intent = intent.putExtra("VEHICLE_NO", visitors.get(position).getVehicle());
                intent = intent.putExtra("VISITOR_ID", visitors.get(position).getVisitorId());
                intent = intent.putExtra("PHOTO", visitors.get(position).getProfile());
                intent = intent.putExtra("STATUS", visitors.get(position).getStatus());
                intent = intent.putExtra("VISITED_DATE", visitors.get(position).getVisitDate());
                intent = intent.putExtra("CHECK_IN", visitors.get(position).getCheckInAlt());
                intent = intent.putExtra("CHECKIN", visitors.get(position).getCheckIn());
                intent = intent.putExtra("CHECKOUT", visitors.get(position).getCheckOut());
                intent = intent.putExtra("CHECK_OUT", visitors.get(position).getCheckOutAlt());
                Activity currentActivity = VisitorsAdapter.this.activity;
                if (currentActivity != null) {
                    currentActivity.startActivityForResult(intent, VisitorsAdapter.this.requestCode);
                }

            }
        });
    }

    /**
     * All three fields are assigned before notifyDataSetChanged, so the rebinding it triggers sees
     * the new list and the new context and activity.
     */
    public final void setData(Activity activity, Context context, ArrayList<Visitor> visitors) {
        this.visitors = visitors;
        this.context = context;
        this.activity = activity;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {

        // Returns 0 while the list is null, so no row is bound before setData.
        return visitors != null ? visitors.size() : 0;
    }

    /**
     * Keeps the row's binding so that onBindViewHolder reaches every view through getBinding.
     */
    public final class VisitorViewHolder extends RecyclerView.ViewHolder {

        private ImageCardBinding binding;
        public VisitorViewHolder(ImageCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final ImageCardBinding getBinding() {
            return binding;
        }
    }
}
