/*
 * Shows a profile screen whose content depends on the "from" extra. For a student label it builds
 * a two-tab pager (profile and attendance) over the data-bound layout. For a teacher label it
 * places a single ProfileFragment into fragment_container. onCreate copies the intent extras into
 * fields first, so setupTabLayout and setupViewPager can forward them as fragment arguments.
 * TabPagerAdapter holds the pages in two parallel lists that are filled before the adapter is
 * attached to the ViewPager.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.studentProfile.view

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.attendance.AttendanceFragment
import com.garnedor.intellinectsschool.intellitestschool.binding.TabsBindingBase
import com.garnedor.intellinectsschool.intellitestschool.common.SessionManager
import com.garnedor.intellinectsschool.intellitestschool.home.profile.fragment.ProfileFragment

class EMP_Student_Profile_New : AppCompatActivity() {
    /**
     * Data binding for fragment_call. setupTabLayout reads its viewPager, so it must be assigned
     * before that call.
     */
    private var binding: TabsBindingBase? = null

    /**
     * These fields are filled from intent extras in onCreate and stay null for any extra that was
     * not supplied. setupViewPager copies them into the fragments' argument bundles.
     */
    private var intellinectId: String? = null
    private var from: String? = null
    private var studentName: String? = null
    private var studentClass: String? = null
    private var division: String? = null
    private var classDivision: String? = null


    private var pagerAdapter: TabPagerAdapter? = null
    private var tabLayout: TabLayout? = null
    private var viewPager: ViewPager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_call)

        binding = DataBindingUtil.setContentView(this, R.layout.fragment_call)

        SessionManager(this)
        intent.extras?.let { bundle ->
            intellinectId = bundle.getString("intellinectid")
            studentName = bundle.getString("student_name")
            studentClass = bundle.getString("class")
            division = bundle.getString("division")
            bundle.getString("profile_pic")
            classDivision = bundle.getString("classdivision")
            from = bundle.getString("from")
        }
        val header_text=findViewById<TextView>(R.id.header_text)
        val back=findViewById<ImageView?>(R.id.iv_back)
        val progressBar=findViewById<ProgressBar?>(R.id.progressBar)

        header_text.text = from.toString()

        val args = Bundle()
        // Student labels are tested before teacher labels. The first two are matched anywhere in
        // the text and the last only as a prefix, so "Student Profile" with any suffix takes the
        // tab path. A null or unmatched value leaves only the header text, with no content added.
        if (from?.contains("Student Profile") == true || from?.contains("छात्र प्रोफाइल") == true || from?.startsWith(
                "विद्यार्थी प्रोफाइल"
            ) == true
        ) {
            setupTabLayout()
        } else if (from?.contains("Teacher Profile") == true || from?.startsWith(
                "शिक्षक प्रोफाइल"
            ) == true
        ) {
            val fragmentManager = supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            val fragment: Fragment = ProfileFragment()
            // Only "from" is passed, and it comes from a string resource, so ProfileFragment
            // receives no student fields on this path.
            args.putString("from", resources.getString(R.string.str_teacher_profile))
            fragment.arguments = args
            fragmentManager.beginTransaction()
            // The fragment is tagged "fragment", and the transaction is committed within onCreate.
            transaction.add(R.id.fragment_container, fragment, "fragment")
            transaction.commit()
        }
    }

    fun onBack(view: View?) {
        onBackPressed()
    }

    /**
     * onBack and BackToPrevious both route here, so every close path runs super and then finish.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    fun setupTabLayout() {
        viewPager = binding?.viewPager
        setupViewPager()
        // This runs after setupViewPager has attached the adapter, so the tabs are created from
        // getPageTitle: "Student's Profile" at index 0 and "Attendance" at index 1.
        tabLayout = findViewById<View?>(R.id.tabs) as TabLayout
        tabLayout!!.setupWithViewPager(viewPager)
    }

    fun setupViewPager() {
        pagerAdapter = TabPagerAdapter(supportFragmentManager)
        val args1 = Bundle()
        args1.putString("from", "Student Profile")
        args1.putString("intellinectid", intellinectId)
        args1.putString("student_name", studentName)
        args1.putString("class", studentClass)
        args1.putString("division", division)
        args1.putString("classdivision", classDivision)

        val profileFragment: Fragment = ProfileFragment()
        profileFragment.arguments = args1
        pagerAdapter!!.addFragment(profileFragment, "Student's Profile")


        // The attendance page receives only the id, class-division and "from" values, not the
        // name, class or division.
        val args2 = Bundle()
        args2.putString("from", "Student Profile")
        args2.putString("intellinectid", intellinectId)
        args2.putString("classdivision", classDivision)
        val attFragment: Fragment = AttendanceFragment()
        attFragment.arguments = args2
        pagerAdapter!!.addFragment(attFragment, "Attendance")

        // Both pages are added before the adapter is attached. addFragment never notifies the
        // pager, so pages added afterwards would not match what the pager last read from getCount.
        viewPager!!.adapter = pagerAdapter


    }

    fun BackToPrevious(view: View?) {
        onBackPressed()
    }

    /**
     * Keeps fragments and titles in parallel lists, so index i pairs a page with its tab title.
     * addFragment is the only writer and appends to both lists, which keeps their sizes equal. A
     * null FragmentManager throws at fm!!.
     */
    internal class TabPagerAdapter(fm: FragmentManager?) : FragmentPagerAdapter(fm!!) {
        private val fragments = ArrayList<Fragment>()
        private val titles = ArrayList<String>()
        override fun getItem(i: Int): Fragment  = fragments[i]
        override fun getCount(): Int  = fragments.size



        override fun getPageTitle(i: Int): CharSequence = titles[i]

        fun addFragment(fragment: Fragment, title: String) {
            fragments.add(fragment)
            titles.add(title)
        }
    }


}
