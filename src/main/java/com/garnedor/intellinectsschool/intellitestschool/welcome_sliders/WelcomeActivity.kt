/*
 * Shows three onboarding slides in a ViewPager, with a page counter and a Next button whose label
 * changes on the last slide. The slides come from two parallel string-resource arrays. The
 * page-change listener and the first explicit showPage call keep the counter and the label in step
 * with the current page. Skip, and Next on the last slide, both go through leave, which reads the
 * "from" extra captured in onCreate.
 */
package com.garnedor.intellinectsschool.intellitestschool.welcome_sliders

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.authentication.LoginActivity

/**
 * Onboarding slides. Opened from the splash ("from" = "SplashActivity") it leads on to the login
 * screen; opened from App support ("from" = "AppSupport") it only closes, back to the support menu.
 */
class WelcomeActivity : AppCompatActivity() {

    /**
     * Titles and texts are indexed by the same page position, so both arrays must stay the same
     * length. The size of slideTitles alone sets the page count, the counter's total and the
     * last-page check.
     */
    private val slideTitles = intArrayOf(R.string.welcome_title_1, R.string.welcome_title_2, R.string.welcome_title_3)
    private val slideTexts = intArrayOf(R.string.welcome_text_1, R.string.welcome_text_2, R.string.welcome_text_3)

    private var from: String? = null
    private lateinit var viewPager: ViewPager
    private lateinit var nextButton: Button
    private lateinit var pageCount: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome)

        // Null when the extra is missing. Then leave only finishes, because null never equals
        // "SplashActivity".
        from = intent.getStringExtra("from")

        viewPager = findViewById(R.id.welcome_view_pager)
        nextButton = findViewById(R.id.btn_next)
        pageCount = findViewById(R.id.welcome_page_count)

        viewPager.adapter = SliderAdapter()
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                showPage(position)
            }
        })
        // ViewPager does not call onPageSelected for the page it first shows, so without this call
        // the counter and button would keep their layout text until the first swipe.
        showPage(0)

        findViewById<Button>(R.id.btn_skip).setOnClickListener { leave() }
        nextButton.setOnClickListener {
            // With three slides, pages 0 and 1 advance. Setting currentItem fires onPageSelected,
            // which relabels the button. On page 2, Next behaves like Skip.
            if (viewPager.currentItem < slideTitles.size - 1) {
                viewPager.currentItem = viewPager.currentItem + 1
            } else {
                leave()
            }
        }
    }

    private fun showPage(position: Int) {
        // For example, position 1 of three slides shows "2 / 3".
        pageCount.text = "${position + 1} / ${slideTitles.size}"
        nextButton.setText(if (position == slideTitles.size - 1) R.string.welcome_start else R.string.welcome_next)
    }

    private fun leave() {
        if (from == "SplashActivity") {
            startActivity(Intent(this, LoginActivity::class.java))
        }
        finish()
    }

    inner class SliderAdapter : PagerAdapter() {
        override fun getCount(): Int = slideTitles.size

        /**
         * instantiateItem returns the slide view itself as the page key, so an identity check
         * matches a view to its page.
         */
        override fun isViewFromObject(view: View, item: Any): Boolean = view === item

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // The slide is inflated unattached and added explicitly, so that destroyItem can
            // remove exactly the view that was added.
            val slide = layoutInflater.inflate(R.layout.welcome_slide, container, false)
            slide.findViewById<TextView>(R.id.slide_title).setText(slideTitles[position])
            slide.findViewById<TextView>(R.id.slide_text).setText(slideTexts[position])
            container.addView(slide)
            return slide
        }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            container.removeView(item as View)
        }
    }
}
