/*
 * Shows the library screen as three swipeable tabs: category list, pending requests and issued
 * books. A ViewPager holds the fragments, and the TabLayout takes its tab titles from the pager's
 * adapter. The close icon, the system back action and the action bar Home button all end the
 * activity.
 */
package com.garnedor.intellinectsschool.intellitestschool.library.views

import android.os.Bundle
import android.view.MenuItem
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.garnedor.avmSchool.avmSchool.R
import java.util.ArrayList

class LibraryBookListActivity : AppCompatActivity() {
    private lateinit var viewPager : ViewPager
    private lateinit var tabLayout : TabLayout

    /**
     * The order of addFragment calls sets the tab order: index 0 is categories, 1 is pending, 2 is
     * issued.
     */
    private fun setupViewPager(viewPager: ViewPager) {
        val adapter =
            TabPagerAdapter(
                supportFragmentManager
            )
        adapter.addFragment(BookCategoryFragment(),resources.getString(R.string.category_list))
        adapter.addFragment(IssuedListFragment2(), resources.getString(R.string.pending_list))
        adapter.addFragment(IssuedListFragment(), resources.getString(R.string.issued_list))
        viewPager.adapter = adapter
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Ends the activity even where super has already handled back.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_library_list)

        findViewById<TextView>(R.id.header_title).setText(resources.getString(R.string.library))

        val adapter = TabPagerAdapter(supportFragmentManager)
        viewPager = findViewById<ViewPager>(R.id.viewpagerVisitors)
        setupViewPager(viewPager)

        tabLayout = findViewById<TabLayout>(R.id.tabsVisitors)
        // Runs after the adapter is set, so the tabs are created from getPageTitle right away.
        tabLayout.setupWithViewPager(viewPager);

        findViewById<ImageView>(R.id.panel_close).setOnClickListener {
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Sends Home to the same path as back, which finishes the activity.
            android.R.id.home -> {
                // Respond to the action bar's Up/Home button
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Keeps fragments and titles in two parallel lists that share an index. Fill them before
     * handing the adapter to the pager. Throws if no FragmentManager is given.
     */
    class TabPagerAdapter(fm: FragmentManager?) :
        FragmentPagerAdapter(fm!!) {
        private val fragments: MutableList<Fragment> = ArrayList<Fragment>()
        private val titles: MutableList<String> = ArrayList<String>()

        fun addFragment(fragment: Fragment, title: String) {
            fragments.add(fragment)
            titles.add(title)
        }

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return titles[position]
        }
    }

}
