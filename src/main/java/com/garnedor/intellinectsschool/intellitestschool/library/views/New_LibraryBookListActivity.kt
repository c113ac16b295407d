/*
 * Library screen that picks its tabs from the "loginType" extra and opens on the tab named by the
 * "ARG_PAGE" extra. showFragment hides the tabs and shows a detail fragment in a separate frame
 * container, adding it to the back stack. onBackPressed first pops that back stack and brings the
 * tabs back, and only leaves the activity when the stack is empty. So every showFragment call is
 * undone by one back press, whether it comes from the toolbar icon, BackToPrevious or the system
 * back action.
 */
package com.garnedor.intellinectsschool.intellitestschool.library.views

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.FragmentTransaction
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.SchoolConfig
import com.garnedor.intellinectsschool.intellitestschool.common.AppConstants
import java.util.ArrayList

class New_LibraryBookListActivity : AppCompatActivity() {

    private lateinit var viewPager: ViewPager
    private lateinit var headerText: TextView
    private lateinit var backButton: ImageView
    private lateinit var tabLayout: TabLayout
    private lateinit var frameContainer: FrameLayout
    /**
     * Read from the intent extras in onCreate and left null when there are no extras.
     */
    private var loginType: String? = null
    /**
     * Tab used when the intent has no "ARG_PAGE" extra.
     */
    private var startPage: Int? = 0

    /**
     * Takes a View so its signature fits a layout onClick handler; it behaves like the system back
     * action.
     */
    fun BackToPrevious(view: View) {
        onBackPressed()
    }

    /**
     * The category id is passed to the fragment under the "bookID" key. The fragment is forced
     * non-null, so passing null throws after the tabs have already been hidden.
     */
    fun showFragment(fragment: Fragment?, cat_id: String) {
        frameContainer.visibility = View.VISIBLE
        viewPager.visibility = View.GONE
        tabLayout.visibility = View.GONE
        val bundle = Bundle()
        bundle.putString("bookID", cat_id)
        fragment!!.arguments = bundle
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.frame_container, fragment)
        // Putting this on the back stack is what lets onBackPressed detect it and restore the
        // tabs.
        transaction.addToBackStack("categorys")
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        transaction.commit()
    }

    private fun setupViewPager(viewPager: ViewPager) {
        val adapter = TabPagerAdapter(supportFragmentManager)
        // ViewPager clamps an out-of-range index to the last page; with the default of 0, the
        // category tab opens.
        val pages = intent.getIntExtra("ARG_PAGE", startPage!!)
        Log.e("TAG", "pages: $pages")

        // Parent and employee logins get the same three tabs. Any other or missing loginType
        // returns before an adapter is set, so the pager and tabs stay empty.
        if (loginType == AppConstants.parentRole) {
            adapter.addFragment(BookCategoryFragment(), resources.getString(R.string.category_list))
            adapter.addFragment(IssuedListFragment2(), resources.getString(R.string.pending_list))
            adapter.addFragment(IssuedListFragment(), resources.getString(R.string.issued_list))
        } else if (loginType == AppConstants.employeeRole) {
            adapter.addFragment(BookCategoryFragment(), resources.getString(R.string.category_list))
            adapter.addFragment(IssuedListFragment2(), resources.getString(R.string.pending_list))
            adapter.addFragment(IssuedListFragment(), resources.getString(R.string.issued_list))
        } else {
            return
        }

        // With three pages, a limit of 2 keeps every tab's fragment alive while another is shown.
        viewPager.offscreenPageLimit = 2
        viewPager.adapter = adapter
        viewPager.currentItem = pages
    }

    override fun onBackPressed() {

        // A non-empty back stack means a detail fragment from showFragment is on screen, so back
        // closes it and shows the tabs instead of leaving.
        if (supportFragmentManager.backStackEntryCount > 0) {
            frameContainer.visibility = View.GONE
            viewPager.visibility = View.VISIBLE
            tabLayout.visibility = View.VISIBLE
            supportFragmentManager.popBackStack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_library_list)
        getSharedPreferences(SchoolConfig.appName, MODE_PRIVATE)

        val mIntent = intent
        val bundle = mIntent.extras
        if (bundle != null) {
            loginType = bundle.getString("loginType")
        }

        backButton = findViewById<ImageView>(R.id.iv_back)
        headerText = findViewById<TextView>(R.id.header_text)
        headerText.visibility = View.VISIBLE
        headerText.text = resources.getString(R.string.library)

        viewPager = findViewById<ViewPager>(R.id.viewpager)
        tabLayout = findViewById<TabLayout>(R.id.tabsVisitors)
        // Linked before the adapter exists; TabLayout follows adapter changes on the pager, so the
        // tabs fill in when setupViewPager sets the adapter.
        tabLayout.setupWithViewPager(viewPager)

        frameContainer = findViewById<FrameLayout>(R.id.frame_container)

        viewPager.offscreenPageLimit = 2
        setupViewPager(viewPager)

        // The toolbar back icon goes through the same back-stack check as the system back action.
        backButton.setOnClickListener(View.OnClickListener {
            onBackPressed()
        })
    }

    /**
     * Keeps fragments and titles in parallel lists that share an index; throws if no
     * FragmentManager is given.
     */
    class TabPagerAdapter(fm: FragmentManager?) :
        FragmentPagerAdapter(fm!!) {
        private val fragments: MutableList<Fragment> = ArrayList<Fragment>()
        private val titles: MutableList<String> = ArrayList<String>()

        fun addFragment(fragment: Fragment, title: String) {
            fragments.add(fragment);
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
