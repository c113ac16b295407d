/*
 * Shows one news post from its intent extras: the title text, a formatted date and the HTML body
 * rendered into a TextView.
 */
package com.garnedor.intellinectsschool.intellitestschool.news.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.common.DeviceHelper

/**
 * One news post, from the extras NewsAdapter sends: newsTitle, newsDate (seconds) and
 * newsDetails (the post's HTML content).
 */
class NewsDetails : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_news_details)

        findViewById<TextView>(R.id.header_text).setText(resources.getString(R.string.news_details))
        findViewById<TextView>(R.id.tv_news_title).setText(intent.getStringExtra("newsTitle"))
        // A missing or non-numeric date extra becomes null, and the date line is then left empty.
        // A string of digits is parsed to a long and passed to DeviceHelper.formatDate.
        val date = intent.getStringExtra("newsDate")?.toLongOrNull()
        findViewById<TextView>(R.id.tv_news_date).setText(if (date != null) DeviceHelper.formatDate(date) else "")
        // A missing body becomes empty text, so fromHtml always receives a string. Legacy mode
        // separates block elements such as paragraphs with blank lines.
        val details = intent.getStringExtra("newsDetails") ?: ""
        findViewById<TextView>(R.id.tv_news_details).setText(HtmlCompat.fromHtml(details, HtmlCompat.FROM_HTML_MODE_LEGACY))
    }

    fun BackToPrevious(view: View) {
        onBackPressed()
    }
}
