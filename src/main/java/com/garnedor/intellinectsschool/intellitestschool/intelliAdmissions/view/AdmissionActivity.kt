/*
 * Shows the admin's admissions in two swipeable tabs with titles from string resources; the
 * adapter creates each page's fragment from its position.
 */
package com.garnedor.intellinectsschool.intellitestschool.intelliAdmissions.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.binding.TabsViewPagerBinding

/** The admin's admissions: applications per year and class, and the charts by criteria. */
class AdmissionActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: TabsViewPagerBinding = DataBindingUtil.setContentView(this, R.layout.activity_admission)
        binding.viewPager.adapter = AdmissionPagerAdapter(
            supportFragmentManager,
            listOf(getString(R.string.admission_applications), getString(R.string.admission_charts))
        )
        binding.tabs.setupWithViewPager(binding.viewPager)
    }

    class AdmissionPagerAdapter(fm: FragmentManager, private val titles: List<String>) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * The page count is the number of titles, which is 2 here.
         */
        override fun getCount(): Int = titles.size

        /**
         * Position 0 gives the applications list, and every other position gives a chart page, so
         * adding a third title would add a second ChartFragment.
         */
        override fun getItem(position: Int): Fragment = if (position == 0) AdmissionsFragment() else ChartFragment()

        override fun getPageTitle(position: Int): CharSequence = titles[position]
    }
}
