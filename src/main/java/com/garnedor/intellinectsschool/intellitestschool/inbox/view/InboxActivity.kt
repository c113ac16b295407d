/*
 * Builds the inbox screen as a ViewPager with four message tabs, plus a compose tab when the
 * launching intent's login type equals the employee role. All tab labels come from string
 * resources. The pager adapter is filled completely before it is attached, and the TabLayout,
 * linked to the pager first, takes its tabs from that adapter.
 */
package com.garnedor.intellinectsschool.intellitestschool.inbox.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.common.AppConstants
import com.garnedor.intellinectsschool.intellitestschool.teacher.compose.Fragment_Compose
import com.google.android.material.tabs.TabLayout

/**
 * The inbox: tabs Homework, Messages, Circulars and SMS, opening on the "ARG_PAGE" extra (0 when
 * absent), and for an employee a fifth tab, Compose. Each tab reads the signed-in user and the selected child from the session.
 */
class InboxActivity : AppCompatActivity() {

    private lateinit var viewPager: ViewPager
    private lateinit var tabLayout: TabLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inbox)

        findViewById<TextView>(R.id.mTxtLeadership).text = resources.getString(R.string.str_inbox)
        viewPager = findViewById(R.id.viewpager)
        tabLayout = findViewById(R.id.tabs)
        tabLayout.setupWithViewPager(viewPager)

        val adapter = TabPagerAdapter(supportFragmentManager)
        adapter.addFragment(HomeworkFragment(), resources.getString(R.string.str_tab_homework))
        adapter.addFragment(MessageFragment(), resources.getString(R.string.str_tab_messages))
        adapter.addFragment(CircularFragment(), resources.getString(R.string.str_tab_circulars))
        adapter.addFragment(ParentMessageFragment(), resources.getString(R.string.str_tab_sms))
        // An employee writes from here too: the compose screen, whose sends open this inbox.
        if (intent.getStringExtra(AppConstants.loginTypeKey) == AppConstants.employeeRole) {
            adapter.addFragment(Fragment_Compose(), resources.getString(R.string.str_tab_compose))
        }
        // Keeps up to three pages alive on each side of the current one. When the screen opens on
        // tab 0, tabs 0 to 3 are created, and an employee's fifth tab is built only once the user
        // reaches tab 1 or beyond.
        viewPager.offscreenPageLimit = 3
        viewPager.adapter = adapter
        // The extra is an index into the tab order above, from 0 for Homework up to 4 for Compose.
        viewPager.currentItem = intent.getIntExtra("ARG_PAGE", 0)
    }

    /**
     * Has the public (View) signature that a layout click attribute needs, and performs the normal
     * back action.
     */
    fun BackToPrevious(view: View) {
        onBackPressed()
    }

    /**
     * Keeps fragments and titles in two lists that addFragment adds to together, so position n
     * gives the nth fragment and its title. Nothing here notifies the pager, so every fragment
     * must be added before the adapter is attached.
     */
    class TabPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        private val fragments: MutableList<Fragment> = ArrayList()
        private val titles: MutableList<String> = ArrayList()

        fun addFragment(fragment: Fragment, title: String) {
            fragments.add(fragment)
            titles.add(title)
        }

        override fun getCount(): Int = fragments.size

        override fun getItem(position: Int): Fragment = fragments[position]

        override fun getPageTitle(position: Int): CharSequence = titles[position]
    }
}
