/*
 * Binds each reaction group of a post to a row showing its emoji icon and the number of its
 * details. It also provides emojiIcon, the name-to-icon mapping that GivenEmojiAdapter uses as
 * well.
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
import com.garnedor.intellinectsschool.intellitestschool.model.SocialFeedResponse

// The strip of emojis given to a post, each with the number of people who gave it.
class EmojiDetailAdapter(
    private val groups: ArrayList<SocialFeedResponse.EmojiGroup>,
    private val context: Context
) : RecyclerView.Adapter<EmojiDetailAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val emojiView: AppCompatImageView = view.findViewById(R.id.ivEmojiDetail)
        val countView: AppCompatTextView = view.findViewById(R.id.tvEmojiDetailCount)
    }

    /**
     * Rows are inflated with the adapter's own context, not the parent's.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.emoji_detail_item, parent, false))

    override fun getItemCount(): Int = groups.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.emojiView.setImageResource(emojiIcon(context, groups[position].emojiName))
        // The count is the size of the group's details list; a null list shows 0.
        holder.countView.text = (groups[position].details?.size ?: 0).toString()
    }

    companion object {
        // The icon for a reaction name, as named by the like/love/haha/wow/sad/angry strings.
        fun emojiIcon(context: Context, name: String?): Int = when (name) {
            // Names are matched against string resources, so they must equal those strings in the
            // current locale. A null or any other name falls to the filled like icon.
            context.getString(R.string.love) -> R.drawable.ic_social_feed_love
            context.getString(R.string.haha) -> R.drawable.ic_social_feed_haha
            context.getString(R.string.wow) -> R.drawable.ic_social_feed_wow
            context.getString(R.string.sad) -> R.drawable.ic_social_feed_sad
            context.getString(R.string.angry) -> R.drawable.ic_social_feed_angry
            else -> R.drawable.ic_social_feed_like_filled
        }
    }
}
