/*
 * Shows a list of news entries followed by one extra trailing row that opens the school's news web
 * page. getItemCount reserves that extra position, getItemViewType marks it, and
 * onCreateViewHolder inflates a different layout for it. onBindViewHolder either wires the web
 * link or fills a news row and its tap into the detail screen. A row's preview text is derived
 * from its description by an https upgrade followed by whitespace collapsing and tag stripping,
 * staged through two adapter fields.
 */
package com.garnedor.intellinectsschool.intellitestschool.news.adapter

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.Parent.support.WebViewActivity
import com.garnedor.intellinectsschool.intellitestschool.SchoolConfig
import com.garnedor.intellinectsschool.intellitestschool.common.DeviceHelper
import com.garnedor.intellinectsschool.intellitestschool.news.data.NewsEntity
import com.garnedor.intellinectsschool.intellitestschool.news.view.NewsDetails
import com.squareup.picasso.Picasso

/**
 * A null list makes getItemCount return 0, so getItemViewType, which dereferences the list with
 * !!, is not reached.
 */
class NewsAdapter(val context: Context, val arrayList: ArrayList<NewsEntity>?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val viewTypeMore = 1
    private val viewTypeEmpty = 10

    /**
     * The position one past the last entry is the trailing row: with three entries, positions 0 to
     * 2 are news and position 3 gets viewTypeMore.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == arrayList!!.size) {
            return viewTypeMore // Return the ViewType associated with the 'More' item.
        } else {
            if (arrayList!!.size == 0) {
                return viewTypeEmpty
            }
        }
        return super.getItemViewType(position) // Return the ViewType associated with normal item.
    }

    class NewsViewHolder(
        itemView: View,
        context: Context,
        list: ArrayList<NewsEntity>?
    ) :
        RecyclerView.ViewHolder(itemView) {
        val dateView: TextView?
        val titleView: TextView?
        val categoryView: TextView?
        val picView: ImageView?

        init {
            dateView = itemView.findViewById<View>(R.id.tv_news_date) as TextView
            titleView = itemView.findViewById<View>(R.id.tv_news_title) as TextView
            categoryView = itemView.findViewById<View>(R.id.news_category) as TextView

            picView = itemView.findViewById<View>(R.id.news_pic) as ImageView
        }
    }

    class MoreViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MoreViewHolder) { // If the current item is a 'More' item.
            //set onclick listener for more button press
            holder.itemView.setOnClickListener {
                val newsIntent = Intent(context, WebViewActivity::class.java)
                newsIntent.putExtra("URL", SchoolConfig.newsUrl)
                context.startActivity(newsIntent)
            }
        } else if (holder is NewsViewHolder) {
            val newsItem = arrayList?.get(position)
            // The date is stored as text and must parse as a Long, otherwise toLong throws; the
            // number is then formatted by DeviceHelper.formatDate.
            val newsDate = newsItem?.date!!.toLong()
            val dateFormat = DeviceHelper.formatDate(newsDate)
            holder.dateView?.text = dateFormat.toString()
            holder.titleView?.text = newsItem?.title

            val myPic = Picasso.get().load(newsItem.secureNewsUrl)
            myPic.placeholder(R.drawable.ic_logo)
            myPic.into(holder.picView!!)

            // Upgrade plain http links unless the text already uses https
            val newString: String = if (newsItem.description.contains("https")) {
                newsItem.description
            } else {
                newsItem.description.replace("http", "https")
            }

            // description and plainText are adapter-wide fields overwritten on every bind, so they
            // only hold the most recently bound row's text.
            description = newString

            // Runs of two or more whitespace characters collapse to one space, the ends are
            // trimmed, then each non-greedy <...> span is removed: "<p>Hi   there</p>" becomes "Hi
            // there".
            val regex = ("\\s{2,}")


            if (description != null) {
                plainText = description!!.replace(regex.toRegex(), " ")
                plainText = plainText!!.trim()
                plainText = plainText!!.replace("\\<.*?\\>".toRegex(), "")
            }

            holder.categoryView?.text = plainText
            Log.d("CCC", "CCCCC")
            // The detail screen receives the raw description, not the upgraded, stripped text
            // shown in the row.
            holder.itemView.setOnClickListener {
                val intent = Intent(context, NewsDetails::class.java)
                intent.putExtra("news_table_pid", newsItem.uid)
                intent.putExtra("newsDate", newsItem.date)
                intent.putExtra("newsTitle", newsItem.title)
                intent.putExtra("newsDetails", newsItem.description)
                context.startActivity(intent)
            }
        }

    }

    /**
     * Every view type other than viewTypeMore gets the news row layout.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == viewTypeMore) { // If the current viewType is set for last item i.e. 'More' item.
            val view =
                LayoutInflater.from(viewGroup.context).inflate(R.layout.more_news, viewGroup, false)
            return MoreViewHolder(view) // Here we are sending our view to ViewHolder class.
        } else {
            val view =
                LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.news_list_item, viewGroup, false)
            return NewsViewHolder(view, context, arrayList)
        }
    }

    /**
     * The extra one is the trailing row, so an empty list still shows it.
     */
    override fun getItemCount(): Int {
        return arrayList?.size?.plus(1) ?: 0
    }

    private var plainText: String? = null
    private var description: String? = null
}
