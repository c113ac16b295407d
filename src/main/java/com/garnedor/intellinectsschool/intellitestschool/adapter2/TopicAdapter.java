/*
 * Lists topic names and highlights one selected topic in the primary color and bold, with the rest
 * in black and normal weight. The selection lives in static fields shared by every TopicAdapter
 * instance, changed through TopicCompanion or the static setters. A tap records the topic's
 * position, rebinds all rows to move the highlight, stores the topic name in the app's private
 * SharedPreferences, and sends an empty message with what set to 0 to the handler from
 * LMSActivity.Companion.
 */
package com.garnedor.intellinectsschool.intellitestschool.adapter2;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.garnedor.avmSchool.avmSchool.R;
import com.garnedor.intellinectsschool.intellitestschool.SchoolConfig;
import com.garnedor.intellinectsschool.intellitestschool.common.AppConstants;
import com.garnedor.intellinectsschool.intellitestschool.lms.view.LMSActivity;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public final class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.TopicViewHolder> {
    private Context context;
    private ArrayList<String> topics;
    /**
     * Both fields are static, so their values are shared by all instances and persist while the
     * class stays loaded; initState 0 means the next bind resets the selection to the first topic.
     */
    private static int selectedPosition;
    private static int initState;
    /**
     * The only TopicCompanion instance, since its constructor is private; it forwards to the
     * static setters.
     */
    public static final TopicCompanion companion = new TopicCompanion();

    public static final void setInitState(int value) {
        initState = value;
    }

    public static final void setSelectedPosition(int value) {
        selectedPosition = value;
    }

    public TopicAdapter(@NotNull Context context, @NotNull ArrayList<String> arrayList) {
        super();
        this.context = context;
        this.topics = arrayList;
    }

    @Override
    public void onBindViewHolder(@NotNull TopicAdapter.TopicViewHolder holder, final int position) {
        holder.getTopicName().setText(this.topics.get(position));
        // A new listener is attached on each bind and captures this bind's position, which is the
        // index used when the row is tapped.
        holder.getTopicLayout().setOnClickListener((new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                TopicAdapter.companion.updateSelectedPosition(position);
                // Rebinding every row clears the bold color on the previously selected row and
                // applies it to the new one.
                TopicAdapter.this.notifyDataSetChanged();
                SharedPreferences sharedPreferences = TopicAdapter.this.getContext().getSharedPreferences(SchoolConfig.getAppName(), Context.MODE_PRIVATE);
                sharedPreferences.edit().putString(AppConstants.lmsSelectedTopicKey, TopicAdapter.this.getTopics().get(position)).apply();
                // The message is sent right after the preference write is queued with apply.
                LMSActivity.Companion.getHandler().sendEmptyMessage(0);
            }
        }));
        // The first bind highlights the first topic; later binds highlight the selected one.
        if (initState == 0) {
            selectedPosition = 0;
            if (0 == position) {
                holder.getTopicName().setTextColor(this.context.getResources().getColor(R.color.colorPrimary));
                holder.getTopicName().setTypeface(holder.getTopicName().getTypeface(), Typeface.BOLD);
            } else {
                holder.getTopicName().setTextColor(this.context.getResources().getColor(R.color.black));
                // Typeface.create with NORMAL clears a bold style left on a recycled row; passing
                // the current typeface to setTypeface would not remove it.
                holder.getTopicName().setTypeface(Typeface.create(holder.getTopicName().getTypeface(), Typeface.NORMAL));
            }
            initState = 1;
        } else if (selectedPosition == position) {
            holder.getTopicName().setTextColor(this.context.getResources().getColor(R.color.colorPrimary));
            holder.getTopicName().setTypeface(holder.getTopicName().getTypeface(), Typeface.BOLD);
        } else {
            holder.getTopicName().setTextColor(this.context.getResources().getColor(R.color.black));
            holder.getTopicName().setTypeface(Typeface.create(holder.getTopicName().getTypeface(), Typeface.NORMAL));
        }
    }

    @NotNull
    @Override
    public TopicAdapter.TopicViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.topic_list_recycler_adapter, parent, false);
        return new TopicAdapter.TopicViewHolder(itemView, this.context,this.topics);
    }

    @Override
    public int getItemCount() {
        return this.topics.size();
    }

    @NotNull
    public final ArrayList<String> getTopics() {
        return this.topics;
    }

    @NotNull
    public final Context getContext() {
        return this.context;
    }

    public static final class TopicCompanion {
        /**
         * Passing 0 makes the next bind reset the selection to the first topic.
         */
        public final void updateInitState(int value) {
            TopicAdapter.setInitState(value);
        }

        public final void updateSelectedPosition(int value) {
            TopicAdapter.setSelectedPosition(value);
        }

        private TopicCompanion() {
        }
    }

    public static final class TopicViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView topicName;
        private RelativeLayout topicLayout;

        @NotNull
        public final RelativeLayout getTopicLayout() {
            return this.topicLayout;
        }

        @NotNull
        public final AppCompatTextView getTopicName() {
            return this.topicName;
        }

        /**
         * Only the two views are kept; the Context and list arguments are not stored.
         */
        public TopicViewHolder(@NotNull View itemView, @NotNull Context context, @NotNull ArrayList<String> arrayListTemp) {
            super(itemView);
            this.topicName = (AppCompatTextView) itemView.findViewById(R.id.tvTopicListRecyclerTopicName);
            this.topicLayout = (RelativeLayout) itemView.findViewById(R.id.rlTopicListRecyclerMain);
        }
    }
}
