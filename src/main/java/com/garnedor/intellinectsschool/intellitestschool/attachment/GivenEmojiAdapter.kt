/*
 * Lists who reacted to a post: each EmojiReaction becomes a row with the reactor's user name and
 * an icon chosen by EmojiDetailAdapter.emojiIcon.
 */
package com.garnedor.intellinectsschool.intellitestschool.attachment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.social_feed.view.EmojiReaction

// One row per reactor: the reactor's name and the emoji they gave.
class GivenEmojiAdapter(
    private val reactions: ArrayList<EmojiReaction>,
    private val context: Context
) : RecyclerView.Adapter<GivenEmojiAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView: AppCompatTextView = view.findViewById(R.id.tvGivenEmojiName)
        val emojiView: AppCompatImageView = view.findViewById(R.id.ivGivenEmoji)
    }

    /**
     * Rows are inflated with the adapter's own context, not the parent's.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.given_emoji_item, parent, false))

    override fun getItemCount(): Int = reactions.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.nameView.text = reactions[position].userName
        // Using the same mapping as the count strip keeps the icons consistent; an unmatched or
        // null emoji shows the like icon.
        holder.emojiView.setImageResource(EmojiDetailAdapter.emojiIcon(context, reactions[position].emoji))
    }
}
