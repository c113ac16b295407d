/*
 * Shows a paged social feed in a RecyclerView, with each row holding sender, type, date, HTML
 * message and a nested attachment list. The adapter and its holders share one feedList, in which a
 * null entry stands for a loading row at the end. A scroll listener asks the ItemClickListener for
 * more items when the list nears its end, then blocks further requests until finishLoading is
 * called. Tapping a row's layout copies that item's fields into an Intent for
 * SocialFeedDetailActivity.
 */
package com.garnedor.intellinectsschool.intellitestschool.attachment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.social_feed.view.SocialFeed
import com.garnedor.intellinectsschool.intellitestschool.social_feed.view.SocialFeedDetailActivity
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Linkify over a message's HTML-rendered text. Linkify drops the URL spans of the HTML's anchors,
 * so they are put back on its result, and the text follows links when it has any.
 */
fun addLinksKeepingAnchors(message: TextView) {
    // The cast throws ClassCastException if the view's text is not a Spanned, so call this only
    // after setting text from Html.fromHtml.
    val html = message.text as Spanned
    val linked = SpannableString(html)
    Linkify.addLinks(linked, Linkify.ALL)
    // The copy keeps the HTML's character positions, so each anchor's start and end from html
    // still fit the linkified text.
    for (anchor in html.getSpans(0, html.length, URLSpan::class.java))
        linked.setSpan(anchor, html.getSpanStart(anchor), html.getSpanEnd(anchor), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    message.text = linked
    // The view follows links only when at least one URL span, from Linkify or an anchor, is
    // present.
    if (linked.getSpans(0, linked.length, URLSpan::class.java).isNotEmpty())
        message.movementMethod = LinkMovementMethod.getInstance()
}

/**
 * Rows use view type 0 for a feed item and 1 for a null entry, which shows a loading spinner.
 */
class SocialFeedAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var viewTypeItem = 0
    private val viewTypeLoading = 1
    private var listener: ItemClickListener? = null

    /**
     * Guards the end-of-list request: true from one request until finishLoading, so scrolling does
     * not send duplicates.
     */
    private var loading = false
    private var lastVisibleItem = 0
    private var totalItemCount = 0
    private val visibleThreshold = 5
    private var feedList: ArrayList<SocialFeed.socialFeedDataClass.FeedItem?>? = null
    private var activity: Activity? = null
    lateinit var context: Context
    lateinit var attachmentAdapter: AttachmentAdapter
    lateinit var linearLayoutManager: LinearLayoutManager

    /**
     * Call this once requested items have arrived, or no further page will be asked for.
     */
    fun finishLoading() {
        loading = false
    }

    constructor(
        context: Context,
        recyclerView: RecyclerView,
        feedList: ArrayList<SocialFeed.socialFeedDataClass.FeedItem?>?,
        activity: Activity?
    ) : this() {
        this.feedList = feedList
        this.activity=activity
        this.context = context
        // The RecyclerView must already have a LinearLayoutManager, or this cast throws.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                totalItemCount = layoutManager.itemCount
                lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                // request more items once the end of the list comes near
                if (!loading && totalItemCount <= lastVisibleItem + visibleThreshold) {
                    // The listener is called before loading is set, so a finishLoading call made
                    // inside it is overwritten and the flag stays true.
                    listener?.onItemClick()
                    loading = true
                }
            }
        })
    }

    fun setListener(listener: ItemClickListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return if (feedList == null) 0 else feedList!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SocialFeedViewHolder) {
            // Each field sits in its own try, so a missing value shows "-" in that field only.
            try {
                holder.senderNameView.text = feedList!![position]!!.getSenderName()
            } catch (e: Exception) {
                holder.senderNameView.text = "-"
            }
            try {
                holder.typeView.text = ": " + feedList!![position]!!.getNotificationType()
            } catch (e: Exception) {
                holder.typeView.text = ": -"
            }
            try {
                val createdDate = feedList!![position]!!.getCreatedDate()!!
                val oldFormat = SimpleDateFormat("yyyy-MM-dd")
                val newFormat = SimpleDateFormat("dd MMM yyyy")
                // If the date does not parse, date stays null and formatting it throws into the
                // outer catch, so the view shows "-".
                var date: Date? = null
                try {
                    date = oldFormat.parse(createdDate)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                val finalCreatedDate = newFormat.format(date)

                holder.createdDateView.text = finalCreatedDate
            } catch (e: Exception) {
                holder.createdDateView.text = "-"
            }
            val messageContent = feedList!![position]!!.getMessageContent()

            // Messages of two characters or fewer are hidden.
            if (messageContent != null && messageContent.length > 2) {
                messageContent.replace("&nbsp;".toRegex(), "")
                holder.messageView.visibility = View.VISIBLE
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    holder.messageView.text = Html.fromHtml(messageContent, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    @Suppress("DEPRECATION") holder.messageView.text = Html.fromHtml(messageContent)
                }
                addLinksKeepingAnchors(holder.messageView)
            } else {
                holder.messageView.visibility = View.GONE
            }
            // A new random color is picked on every bind, so a row's badge color can change when
            // it is rebound.
            val color2 = com.amulyakhare.textdrawable.util.ColorGenerator.MATERIAL.getRandomColor()

            try {
                // Example: " anna" becomes "ANNA" and the badge shows "A". An empty name makes [0]
                // throw, and the catch draws "-" instead.
                val myCapWord: String = feedList!![position]!!.getSenderName()!!.uppercase(Locale.getDefault()).trim()

                val drawable2 = com.amulyakhare.textdrawable.TextDrawable.builder().buildRound(myCapWord[0].toString(), color2)
                holder.senderLetterView.setImageDrawable(drawable2)
            } catch (e: Exception) {
                val myCapWord: String = "-"
                val drawable2 = com.amulyakhare.textdrawable.TextDrawable.builder().buildRound(myCapWord[0].toString(), color2)
                holder.senderLetterView.setImageDrawable(drawable2)
            }
            // These fields are replaced on every bind, so they refer only to the row bound last.
            linearLayoutManager = LinearLayoutManager(context)
            holder.attachmentRecyclerView.layoutManager = linearLayoutManager
            val arrayListAttachment: ArrayList<String> = feedList!![position]!!.getAttachments()!!
            attachmentAdapter = AttachmentAdapter(context, arrayListAttachment)
            holder.attachmentRecyclerView.adapter = attachmentAdapter
            attachmentAdapter.notifyDataSetChanged()
            // Freezing stops layout and scrolling of the nested list inside the feed row.
            holder.attachmentRecyclerView.isLayoutFrozen = true
        } else if (holder is ProgressViewHolder) {
            holder.progressBar.isIndeterminate = true
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // fallback holder for view types that are not handled below
        val loadingView: View = LayoutInflater.from(activity).inflate(R.layout.item_loading, parent, false)
        // getItemViewType returns only 0 or 1, so this fallback is always replaced below.
        var viewHolder: RecyclerView.ViewHolder = SocialFeedViewHolder(loadingView, context, feedList)
        if (viewType == viewTypeItem) {
            val itemView: View = LayoutInflater.from(activity).inflate(R.layout.social_feed_recycler_adapter, parent, false)
            viewHolder = SocialFeedViewHolder(itemView, context, feedList)
        } else if (viewType == viewTypeLoading) {
            val itemView: View = LayoutInflater.from(activity).inflate(R.layout.item_loading, parent, false)
            viewHolder = ProgressViewHolder(itemView)
        }
        return viewHolder
    }

    override fun getItemViewType(position: Int): Int {
        // A null entry at the end of the list is shown as a loading row.
        return if (feedList!![position] == null) {
            viewTypeLoading
        } else {
            viewTypeItem
        }
    }

    /**
     * The holder keeps the adapter's own feedList reference, so it sees items added after it was
     * created.
     */
    class SocialFeedViewHolder(
        view: View,
        private val context: Context,
        private val feedList: ArrayList<SocialFeed.socialFeedDataClass.FeedItem?>?
    ) : RecyclerView.ViewHolder(view), View.OnClickListener {

        val senderNameView = view.findViewById<AppCompatTextView>(R.id.tvSocialFeedRecyclerSenderName)
        val typeView = view.findViewById<AppCompatTextView>(R.id.tvSocialFeedRecyclerType)
        val createdDateView = view.findViewById<AppCompatTextView>(R.id.tvSocialFeedRecyclerCreatedDate)
        val messageView = view.findViewById<AppCompatTextView>(R.id.tvSocialFeedRecyclerMessageContent)
        val senderLetterView = view.findViewById<AppCompatImageView>(R.id.ivSocialFeedRecyclerSenderLetter)
        private val likeTitleView = view.findViewById<AppCompatTextView>(R.id.tvSocialFeedRecyclerLikeTitle)
        private val likeLetterView = view.findViewById<AppCompatImageView>(R.id.ivSocialFeedRecyclerLike)
        private val likeLayout = view.findViewById<RelativeLayout>(R.id.rlSocialFeedRecyclerLike)
        private val reactLayout = view.findViewById<RelativeLayout>(R.id.rlSocialFeedRecyclerReact)
        val attachmentRecyclerView = view.findViewById<RecyclerView>(R.id.rvSocialFeedRecyclerAttachment)
        private val feedLayout = view.findViewById<RelativeLayout>(R.id.rlSocialFeedRecycler)

        /**
         * The try only logs errors here, so a layout without rlSocialFeedRecycler does not stop
         * the holder from being built.
         */
        init {
            try {
                feedLayout.setOnClickListener(this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onClick(view: View?) {
            if (view!!.id == R.id.rlSocialFeedRecycler) {
                // The position is read at click time, so it follows inserts and removals made
                // since binding.
                val position = adapterPosition
                // Unlike binding, a missing message, type, date, sender, id or attachment list is
                // not caught here and throws.
                val messageContent = feedList!![position]!!.getMessageContent()!!
                val type = feedList!![position]!!.getNotificationType()!!
                val createdDate = feedList!![position]!!.getCreatedDate()!!
                val createdBy = feedList!![position]!!.getSenderName()!!
                val commId = feedList!![position]!!.getCommunicationId()!!
                val arrayListAttachment: ArrayList<String> = feedList!![position]!!.getAttachments()!!

                val intent = Intent(context, SocialFeedDetailActivity::class.java)
                // The class name is optional: if it is missing the exception is logged and the
                // extra is left out.
                try {
                    if (feedList!![position]!!.getClassName()!! != null) {
                        intent.putExtra("is_className", feedList!![position]!!.getClassName()!!)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // These extra keys must match the ones SocialFeedDetailActivity reads.
                intent.putStringArrayListExtra("arrayListAttachment", arrayListAttachment)
                intent.putExtra("messageContent", messageContent)
                intent.putExtra("NotificationType", type)
                intent.putExtra("createdDate", createdDate)
                intent.putExtra("senderName", createdBy)
                intent.putExtra("communicationId", commId)
                context.startActivity(intent)
            }
        }
    }
}
