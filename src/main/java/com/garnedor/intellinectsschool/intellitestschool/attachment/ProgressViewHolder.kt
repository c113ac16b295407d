package com.garnedor.intellinectsschool.intellitestschool.attachment

import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.garnedor.avmSchool.avmSchool.R

// Holder of the loading row (item_loading) shown at the end of the feed.
class ProgressViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val progressBar: ProgressBar = view.findViewById(R.id.progressBar)
}
