/*
 * Shows lessons as rows, one per entry of the given list, each with a chapter heading, a week
 * number, reference and video counts, and two nested lists. On each bind it reads the lesson at
 * that position, fills the text views, and gives the row's two nested RecyclerViews new vertical
 * LinearLayoutManagers and new adapters built from that lesson's reference and video content. The
 * outer adapter passes its own Context to every nested adapter and layout manager it creates.
 */
package com.garnedor.intellinectsschool.intellitestschool.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnedor.avmSchool.avmSchool.R;
import com.garnedor.intellinectsschool.intellitestschool.model.response.LessonDetailsResponse;

import java.util.ArrayList;

public final class LessonListAdapter extends RecyclerView.Adapter<LessonListAdapter.LessonViewHolder> {
    private Context context;
    private ArrayList<LessonDetailsResponse.Lesson> arrayList;
    /**
     * Public fields are overwritten on every onBindViewHolder, so each holds only the layout
     * manager created for the most recently bound row, not one per row.
     */
    public LinearLayoutManager linearLayoutManagerReffMaterial, linearLayoutManagerVideo;
    /**
     * Like the layout manager fields, these adapter fields are replaced on every bind and point
     * only to the adapters of the last bound row.
     */
    public com.garnedor.intellinectsschool.intellitestschool.module.adapter.SmsComposeHelper adapterReffMaterial;
    public LessonVideoAdapter adapterVideo;

    /**
     * Caches the row's views once per holder so binding does not repeat findViewById; the Context
     * argument is not stored.
     */
    public static final class LessonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private AppCompatTextView chapterTitle;
        private AppCompatTextView referenceCount;
        private AppCompatTextView referenceCountSecondary;
        private AppCompatTextView videoCount;
        private AppCompatTextView videoCountSecondary;
        private AppCompatTextView weekNumber;
        private RecyclerView referenceRecycler;
        private RecyclerView videoRecycler;

        public LessonViewHolder(@NonNull View itemView, Context context) {
            super(itemView);
            chapterTitle = itemView.findViewById(R.id.tvLessonListRecyclerChapterTitle);
            referenceCount = itemView.findViewById(R.id.tvLessonListRecyclerReffMaterialNo);
            referenceCountSecondary = itemView.findViewById(R.id.tvLessonListRecyclerReffMaterialNo1);
            videoCount = itemView.findViewById(R.id.tvLessonListRecyclerVideoNo);
            videoCountSecondary = itemView.findViewById(R.id.tvLessonListRecyclerVideo1);
            weekNumber = itemView.findViewById(R.id.tvLessonListRecyclerWeekNumber);
            referenceRecycler = itemView.findViewById(R.id.rvLessonListRecyclerReffMaterial);
            videoRecycler = itemView.findViewById(R.id.rvLessonListRecyclerVideos);
        }

        public final RecyclerView getReferenceRecycler() {
            return referenceRecycler;
        }

        public final RecyclerView getVideoRecycler() {
            return videoRecycler;
        }

        public final AppCompatTextView getChapterTitle() {
            return chapterTitle;
        }

        public final AppCompatTextView getReferenceCountSecondary() {
            return referenceCountSecondary;
        }

        public final AppCompatTextView getReferenceCount() {
            return referenceCount;
        }

        public final AppCompatTextView getVideoCountSecondary() {
            return videoCountSecondary;
        }

        public final AppCompatTextView getVideoCount() {
            return videoCount;
        }

        public final AppCompatTextView getWeekNumber() {
            return weekNumber;
        }

        @Override
        public void onClick(View v) {
        }
    }


    /**
     * The caller's list is kept by reference, so getItemCount and binding always read its current
     * contents.
     */
    public LessonListAdapter(Context context, ArrayList<LessonDetailsResponse.Lesson> arrayList) {
        this.context = context;
        this.arrayList = arrayList;

    }

    @NonNull
    @Override
    public LessonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.lesson_list_recycler_adapter, parent, false);
        return new LessonViewHolder(v, context);
    }

    @Override
    public void onBindViewHolder(@NonNull LessonViewHolder holder, int position) {
        // Chapter number is position plus one, not a value from the lesson: at position 2 the text
        // is the str_chapter string, then 3, then " - ", then the lesson's chapter.
        holder.chapterTitle.setText(context.getResources().getString(R.string.str_chapter)+(position+1)+" - "+arrayList.get(position).getChapter());
        // Each count is shown in two views, so the primary and secondary views always show the
        // same number.
        holder.referenceCount.setText(String.valueOf(arrayList.get(position).getReferralCount()));
        holder.referenceCountSecondary.setText(String.valueOf(arrayList.get(position).getReferralCount()));
        holder.videoCount.setText(String.valueOf(arrayList.get(position).getVideoCount()));
        holder.videoCountSecondary.setText(String.valueOf(arrayList.get(position).getVideoCount()));
        // The week number is also position plus one, so it always matches the chapter number in
        // the title.
        holder.weekNumber.setText(String.valueOf(position+1));
        // A new layout manager is created on every bind because a recycled holder's nested
        // RecyclerView may still hold the previous row's manager.
        holder.referenceRecycler.setLayoutManager(linearLayoutManagerReffMaterial = new LinearLayoutManager(context));
        holder.videoRecycler.setLayoutManager(linearLayoutManagerVideo = new LinearLayoutManager(context));
        // Building new adapters from this lesson's content on every bind makes a recycled row show
        // the current lesson instead of the one it showed before.
        adapterReffMaterial = new com.garnedor.intellinectsschool.intellitestschool.module.adapter.SmsComposeHelper(context, arrayList.get(position).getReferenceContent());
        holder.referenceRecycler.setAdapter(adapterReffMaterial);
        adapterReffMaterial.notifyDataSetChanged();
        adapterVideo = new LessonVideoAdapter(context, arrayList.get(position).getVideoContent());
        holder.videoRecycler.setAdapter(adapterVideo);
        adapterVideo.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The row count is the size of the lesson list; an empty list shows no rows.
        return arrayList.size();
    }
}
