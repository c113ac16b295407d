/*
 * Shows journal entries as RecyclerView rows and opens a details screen when a row is tapped.
 * onCreateViewHolder inflates each row, and onBindViewHolder fills in the teacher initial, a
 * tinted avatar background, the title and a reformatted date. It then builds an attachment chip in
 * code, picking the icon from extractFileExtension. The fields senderName, subject and
 * formattedDate are overwritten on every bind, so they hold whichever row was bound last, and the
 * click handler reloads the teacher name for its own row before using it. onViewRecycled removes
 * the chips that binding added.
 */
package com.garnedor.intellinectsschool.intellitestschool.data.journal.adapter

import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.text.format.DateFormat
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.JsonArray
import com.google.gson.JsonPrimitive
import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.common.AppConstants
import com.garnedor.intellinectsschool.intellitestschool.inbox.view.HMCSDetailsActivity
import com.garnedor.intellinectsschool.intellitestschool.dashboard.model.DashboardResponse.StudentJournalDetail

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * getItemCount reads the caller's list directly, so changes to that list show only after the
 * caller notifies the adapter.
 */
class JournalAdapter(
    private val journalList: ArrayList<StudentJournalDetail>,
    private val context: Context,
) : RecyclerView.Adapter<JournalAdapter.JournalViewHolder>() {
    /**
     * Shared by all rows. When a date fails to parse, it is set to null and the row shows no date.
     */
    var formattedDate: String? = null
    /**
     * Passed with every row's details intent under AppConstants.hmcTypeKey, so all rows send the
     * same value.
     */
    var userId: String? = null
    /**
     * Sent as the "details" extra for every row, so all rows share one value.
     */
    var details: String? = null
    private var subject: String? = null



    /**
     * Written on each bind and again inside the click handler, which sends it back out as the
     * "sent_by" extra.
     */
    var senderName: String? = null


    inner class JournalViewHolder(itemview: View) : RecyclerView.ViewHolder(itemview) {
        val dateView: TextView = itemView.findViewById(R.id.tv_date)
        val teacherNameView: TextView = itemView.findViewById(R.id.tv_teachername)
        val titleView: TextView = itemView.findViewById(R.id.tv_title)
        val senderLetterView: TextView = itemView.findViewById(R.id.txt_sender_latter)
        var attachmentLayout: LinearLayout = itemView.findViewById(R.id.attachment_layout)

        init {
            var subjectView: TextView = itemView.findViewById(R.id.tvSubjects)
            var teacherNameView: TextView = itemView.findViewById(R.id.tvDescription)
        }
    }

    override fun onBindViewHolder(holder: JournalViewHolder, position: Int) {
        senderName = journalList[position].teacherName
        subject = journalList[position].journal
        // The avatar shows the first character of the teacher name exactly as stored, including
        // any leading space.
        holder.senderLetterView.text = senderName!!.substring(0, 1)
        holder.teacherNameView.text = senderName
        holder.titleView.text = subject
        // mutate() gives this view its own drawable state, so setting the color here does not tint
        // other rows that share the same background resource.
        var shape = holder.senderLetterView.background.mutate() as GradientDrawable

        shape.setColor(journalList[position].backColor!!)

        // SimpleDateFormat parses from the start of the string, so a yyyy-MM-dd value followed by
        // a time still parses. The three DateFormat.format calls then build "dd MMM yyyy", with
        // the month abbreviation taken from the device locale.
        val inputPattern = "yyyy-MM-dd"
        val sdf = SimpleDateFormat(inputPattern)
        try {
            var dates = sdf.parse(journalList[position].date)
            Log.d("AAAA", "DATE1" + dates)
            val month_date = DateFormat.format("MMM", dates) as String
            val day = DateFormat.format("dd", dates) as String
            val year = DateFormat.format("yyyy", dates) as String
            formattedDate = "$day $month_date $year"
            Log.d("AAAA", "DATE2" + formattedDate)
        } catch (e: Exception) {
            // Any parse failure lands here, and clearing the shared field keeps an earlier row's
            // date from showing on this one.
            println("Excep$e")
            formattedDate = null
        }

        holder.dateView.text = formattedDate

        // Any non-null attachment value, even an empty one, takes this branch.
        if (journalList[position].isAttachment != null) {
            try {
                holder.attachmentLayout.visibility = View.VISIBLE
                holder.attachmentLayout.visibility = View.VISIBLE
                val attachmentName: TextView = TextView(context)
                val attach = journalList[position].isAttachment!!
                // A URL with no dot makes extractFileExtension return null, so !! throws and the
                // catch below skips the chip while the layout stays visible.
                val extension = extractFileExtension(attach)!!
                val relativeLayout = LinearLayout(this.context)
                val drawable =
                    ContextCompat.getDrawable(context, R.drawable.rounded_corner_border)
                relativeLayout.background = drawable
                relativeLayout.orientation = LinearLayout.HORIZONTAL

                // set layout width and height by layout parameters
                val layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // setMargins and LayoutParams(50, 50) take raw pixels, so these sizes do not scale
                // with screen density.
                layoutParams.setMargins(5, 5, 5, 5)
                relativeLayout.layoutParams = layoutParams

                val imageView = ImageView(holder.attachmentLayout.context)
                imageView.adjustViewBounds = true
                val imagelayoutParams = LinearLayout.LayoutParams(50, 50)
                imagelayoutParams.gravity = Gravity.CENTER
                imageView.layoutParams = imagelayoutParams
                // Extensions outside this list leave the ImageView without an image, so only the
                // file name shows.
                when (extension) {
                    "jpg", "png" -> imageView.setImageResource(R.drawable.attachment_defult)
                    "pdf" -> imageView.setImageResource(R.drawable.ext_pdf)
                    "doc", "docx" -> imageView.setImageResource(R.drawable.ext_word)
                    "pptx", "ppt" -> imageView.setImageResource(R.drawable.ext_ppt)
                    "xls", "xlsx" -> imageView.setImageResource(R.drawable.ext_excel)
                    else -> {}
                }

                relativeLayout.addView(imageView)

                // Keeps the text after the last '/', so "docs/report.pdf" becomes "report.pdf".
                // With no slash, lastIndexOf gives -1 and the whole value is shown; any query
                // string is kept either way.
                attachmentName.text = attach.substring(attach.lastIndexOf('/') + 1, attach.length)
                attachmentName.textSize = 12F
                attachmentName.maxLines = 2
                attachmentName.setTextColor(context.resources.getColor(R.color.black))

                attachmentName.setPadding(5, 5, 5, 5)
                val layoutParamsTv = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                layoutParamsTv.setMargins(10, 10, 10, 10)

                attachmentName.layoutParams = layoutParamsTv
                relativeLayout.addView(attachmentName)
                // Chips are only ever appended here; onViewRecycled is what removes them.
                holder.attachmentLayout.addView(relativeLayout)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            holder.attachmentLayout.visibility = View.GONE
        }
        // The listener captures the position at bind time and reads journalList at that index when
        // tapped.
        holder.itemView.setOnClickListener {
            resetFilter("")
            senderName = journalList[position].teacherName
            var att = journalList[position].isAttachment
            // Attachments travel as a JSON array string holding zero or one URL, for example
            // ["docs/report.pdf"] or [].
            val attachmentBuilder = JsonArray()
            if (att!= null) {
                attachmentBuilder.add(JsonPrimitive(att))

            }

            var name = senderName
            var n2 =""

            // Whitespace is stripped before taking the capital letter, so " ab cd" becomes "abcd"
            // and gives "a", unlike the row avatar, which would show the space.
            var value = name!!.replace("\\s+".toRegex(), n2)

            val intent = Intent(context, HMCSDetailsActivity::class.java)

            intent.putExtra("header", context.resources.getString(R.string.str_journal_entry_details))
            intent.putExtra("title", (journalList[position].journal))

            Log.d("AAAA", "DATE3" + formattedDate)
            // The raw date string is sent, not the formatted text shown on the row.
            intent.putExtra("date", (journalList[position].date))
            intent.putExtra("details", (details))
            intent.putExtra("sent_by", (senderName))
            intent.putExtra("attachments", (attachmentBuilder.toString()))
            intent.putExtra("capital_letter", value.substring(0, 1))
            // backColor is sent in its decimal toString form.
            intent.putExtra(
                "capital_letter_back_color", (journalList[position].backColor.toString())
            )
            intent.putExtra(AppConstants.hmcTypeKey, userId)

            context.startActivity(intent)

        }
    }

    /**
     * Reduces a URL to a lowercase extension: cut at the first '?', take the text after the last
     * '.', then cut at the first '%' and the first '/'. "a/b.PDF?x=1" gives "pdf", "x.y/file"
     * gives "y" because the last dot comes before the slash, and a string with no dot returns
     * null.
     */
    fun extractFileExtension(url: String): String? {
        var url = url
        if (url.indexOf("?") > -1) {
            url = url.substring(0, url.indexOf("?"))
        }
        return if (url.lastIndexOf(".") == -1) {
            null
        } else {
            var ext = url.substring(url.lastIndexOf(".") + 1)
            if (ext.indexOf("%") > -1) {
                ext = ext.substring(0, ext.indexOf("%"))
            }
            if (ext.indexOf("/") > -1) {
                ext = ext.substring(0, ext.indexOf("/"))
            }
            ext.lowercase(Locale.getDefault())
        }
    }

    fun resetFilter(choosenLetter: String) {


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JournalViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.new_message_table_layout, parent, false)
        return JournalViewHolder(view)
    }


    /**
     * Removing the chips here stops a reused holder from showing the previous row's attachment
     * next to the new one.
     */
    override fun onViewRecycled(holder: JournalViewHolder) {
        super.onViewRecycled(holder)
        holder.attachmentLayout.removeAllViews()
    }

    override fun getItemCount(): Int {

        return journalList.size
    }
}
