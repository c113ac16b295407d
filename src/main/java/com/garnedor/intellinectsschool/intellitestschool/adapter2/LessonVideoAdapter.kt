/*
 * Shows lesson video links as a numbered list, and tapping a row opens that row's link through an
 * ACTION_VIEW intent. If the intent can't be started, a long toast is shown instead. The adapter
 * hands its own context and list to each holder. The holder reads the link for the tapped row from
 * that shared list, not from the text it displays, indexing it by adapterPosition.
 */
package com.garnedor.intellinectsschool.intellitestschool.adapter2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.model.response.LessonDetailsResponse.Lesson.VideoMaterial

class LessonVideoAdapter(
    private val context: Context,
    private val items: ArrayList<VideoMaterial>
) :
    RecyclerView.Adapter<LessonVideoAdapter.LessonVideoViewHolder>() {

    /**
     * Holds one row's views and handles its taps; items is the same list the adapter binds from,
     * so both index it by the same position.
     */
    class LessonVideoViewHolder(
        view: View,
        private val context: Context,
        private val items: ArrayList<VideoMaterial>
    ) :
        RecyclerView.ViewHolder(view), View.OnClickListener {

        val urlText: AppCompatTextView = view.findViewById(R.id.tvLessonVideoRecyclerVideoUrl)
        val numberText: AppCompatTextView = view.findViewById(R.id.tvLessonVideoRecyclerNo)
        val container: LinearLayout = view.findViewById(R.id.llLessonVideoRecycler)


        init {
            container.setOnClickListener(this)
        }

        /**
         * The argument is the full link, not an id: it is parsed as a URI and handed to whatever
         * app can view it. Any exception while building or starting the intent, such as no app
         * being able to handle it, is caught and reported only by the toast.
         */
        fun openLink(id: String) {
            try {
                val i = Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse(id)
                (context as Activity).startActivity(i)
            } catch (e: Exception) {
                Toast.makeText(context, "Problem to open link", Toast.LENGTH_LONG).show()
            }
        }

        override fun onClick(v: View?) {
            // The holder's current position in the adapter is used directly as the index into
            // items.
            val position = adapterPosition
            val link = items[position].videoLink!!
            openLink(link)
        }

    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: LessonVideoViewHolder, position: Int) {
        holder.urlText.text = items[position].videoLink
        // Row numbers are 1-based, so position 0 shows "1".
        holder.numberText.text = (position + 1).toString()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LessonVideoViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.lesson_video_recycler_adapter, parent, false
        )
        // Passes the adapter's context rather than parent.context, because openLink casts it to
        // Activity to start the intent.
        return LessonVideoViewHolder(view, context, items)
    }

}
