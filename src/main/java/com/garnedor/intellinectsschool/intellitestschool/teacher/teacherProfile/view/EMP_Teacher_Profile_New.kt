/*
 * Shows a teacher's profile as two swipeable tabs. onCreate binds the layout, gets the view model,
 * reads the header text and the employee id, then calls loadProfile. loadProfile observes the view
 * model's profile data and keeps the employee list and the first entry's month usage. setupTabs
 * then builds a pager adapter holding a ProfileFragment and a TeacherUsageFragment and links the
 * tab layout to the pager. binding and viewModel must be set in onCreate before loadProfile runs,
 * since the observer path dereferences both.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.teacherProfile.view

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.home.profile.fragment.ProfileFragment
import com.garnedor.intellinectsschool.intellitestschool.teacher.teacherProfile.TeacherUsageFragment
import java.io.Serializable

class EMP_Teacher_Profile_New : AppCompatActivity() {
    private var binding: com.garnedor.intellinectsschool.intellitestschool.binding.TabsPagerBaseBinding? = null
    private lateinit var viewModel: com.garnedor.intellinectsschool.intellitestschool.teacher.teacherProfile.viewmodel.TeacherProfileViewModel
    /**
     * Set only in onCreate, and only when the intent carries extras; otherwise it stays null.
     */
    private var employeeId:String?=null
    private lateinit var pagerAdapter: com.garnedor.intellinectsschool.intellitestschool.teacher.teacherProfile.view.EMP_Teacher_Profile_New.TeacherPagerAdapter

    private var empDetails :List< com.garnedor.intellinectsschool.intellitestschool.teacher.teacherProfile.TeacherProfile>?= null
    private var monthDetails :ArrayList< com.garnedor.intellinectsschool.intellitestschool.teacher.teacherProfile.MonthUsage>?= null
    /**
     * Taken from the "from" intent extra and shown as the header text.
     */
    private var from: String?=null
    private fun loadProfile() {
        // The activity is the lifecycle owner, so the callback runs only while it is started and
        // stops on destroy; every non-null emission rebuilds the tabs.
        viewModel.getTeacherProfile(employeeId.toString()).observe(this,
            androidx.lifecycle.Observer {
                if(it!=null){
                    setEmpDetails(it.getEmpDetails())
                    // Month usage is read from the first profile only; the cast to ArrayList is
                    // what lets the list go into a bundle with putParcelableArrayList.
                    setMonthDetails(it.getEmpDetails()[0].getMonthDetails() as ArrayList<com.garnedor.intellinectsschool.intellitestschool.teacher.teacherProfile.MonthUsage>)
                    if (getEmpDetails()!=null ||getMonthDetails()!=null)
                        // Each call creates a fresh adapter, so a later emission replaces the
                        // earlier pages.
                        setupTabs(getEmpDetails()!!,getMonthDetails()!!)
                }


            })
    }


    /**
     * Has a View parameter so it fits an android:onClick layout handler; it goes through the same
     * back path as onBack.
     */
    fun BackToPrevious(view: View) {
        onBackPressed()
    }

    fun getEmpDetails(): List<com.garnedor.intellinectsschool.intellitestschool.teacher.teacherProfile.TeacherProfile>? {
        return empDetails
    }

    fun getMonthDetails(): ArrayList<com.garnedor.intellinectsschool.intellitestschool.teacher.teacherProfile.MonthUsage>? {
        return monthDetails
    }

    fun setEmpDetails(empDetails: List< com.garnedor.intellinectsschool.intellitestschool.teacher.teacherProfile.TeacherProfile>?){
        this.empDetails =empDetails
    }

    fun setMonthDetails(monthDetails: ArrayList< com.garnedor.intellinectsschool.intellitestschool.teacher.teacherProfile.MonthUsage>?){
        this.monthDetails=monthDetails
    }


    /**
     * Page order follows the addFragment calls: the profile page is index 0 and the usage page is
     * index 1. Each fragment gets its data only through its own argument bundle.
     */
    fun setupViewPager(viewPager: ViewPager, empDetails: List<com.garnedor.intellinectsschool.intellitestschool.teacher.teacherProfile.TeacherProfile>, monthDetails: ArrayList<com.garnedor.intellinectsschool.intellitestschool.teacher.teacherProfile.MonthUsage>) {

        pagerAdapter = com.garnedor.intellinectsschool.intellitestschool.teacher.teacherProfile.view.EMP_Teacher_Profile_New.TeacherPagerAdapter(getSupportFragmentManager())

        var bundle= Bundle()
        bundle.putString("employeeId",employeeId)
        bundle.putString("userType","teacher")
        bundle.putString("from",resources.getString(R.string.str_teacher_profile))
        // The list is passed as Serializable, so a list type that does not implement Serializable
        // fails here with a ClassCastException.
        bundle.putSerializable("empdetails",empDetails as Serializable)

        var fragment: Fragment = ProfileFragment()
        fragment.setArguments(bundle)
        var title: String = resources.getString(R.string.str_teacher_profile)
        pagerAdapter.addFragment(fragment, title)


        var bundle1 = Bundle()
        bundle1.putString("employeeId", employeeId)
        bundle1.putString("from",resources.getString(R.string.str_teacher_profile))
        // putParcelableArrayList needs an ArrayList of Parcelable items, which is why the month
        // list is typed as ArrayList all the way from loadProfile.
        bundle1.putParcelableArrayList("monthdetails",monthDetails)

        var fragment1: Fragment = TeacherUsageFragment()

        fragment1.arguments = bundle1

        var title1 = resources.getString(R.string.str_digital_engagement)
        pagerAdapter.addFragment(fragment1, title1)

        // The adapter is attached only after both pages are added, so the pager sees a count of 2
        // from the start.
        viewPager.setAdapter(pagerAdapter)
    }



    /**
     * Needs binding, which onCreate sets, so it must not run before onCreate.
     */
    fun setupTabs(empDetails: List<com.garnedor.intellinectsschool.intellitestschool.teacher.teacherProfile.TeacherProfile>, monthDetails: ArrayList<com.garnedor.intellinectsschool.intellitestschool.teacher.teacherProfile.MonthUsage>) {
        setupViewPager(binding!!.viewPager, empDetails,monthDetails)
        // The tab labels come from the adapter's getPageTitle, that is, the two resource strings
        // added in setupViewPager.
        binding!!.tabLayout.setupWithViewPager(binding!!.viewPager)
    }

    fun onBack(view: View) {
        onBackPressed()
    }

    /**
     * The default back handling runs first, and then finish ends this activity.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * The order matters: the layout and view model come first, then the intent values, then
     * loadProfile, which uses viewModel and employeeId.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_teachers_new)
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_teachers_new)
        viewModel = ViewModelProvider(this).get(com.garnedor.intellinectsschool.intellitestschool.teacher.teacherProfile.viewmodel.TeacherProfileViewModel::class.java)
        // With no extras, both from and employeeId stay null.
        val bundle = intent.extras
        if (bundle != null) {
            from=bundle.getString("from")
            // Fall back to the employee id saved in preferences
            employeeId =if(getIntent().getStringExtra("employeeId")!=null) intent.getStringExtra("employeeId") else  getSharedPreferences(
                com.garnedor.intellinectsschool.intellitestschool.SchoolConfig.appName,
                Context.MODE_PRIVATE
            ).getString(
                "employee_id",
                null
            )
        }
        var header =findViewById<TextView>(R.id.header_text)
        var backIcon=findViewById<ImageView>(R.id.iv_back)
        // Concatenating with an empty string turns from into text even when it is null.
        header.text=""+from

        // Called last because the observer needs viewModel and employeeId to be set already.
        loadProfile()

    }
    /**
     * Keeps pages and titles in two parallel lists; addFragment appends to both, so index i in
     * each list refers to the same tab.
     */
    class TeacherPagerAdapter(fm: FragmentManager?) : FragmentPagerAdapter(fm!!) {
        private val fragments: MutableList<Fragment> = ArrayList()
        private val titles: MutableList<String> = ArrayList()
        fun addFragment(fragment: Fragment, title: String) {
            fragments.add(fragment)
            titles.add(title)
        }

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): Fragment {
            // Returns the stored instance instead of creating a new one, so the arguments set in
            // setupViewPager stay attached.
            return fragments[position]
        }

        /**
         * An index outside the added pages throws IndexOutOfBoundsException, just as getItem does.
         */
        override fun getPageTitle(position: Int): CharSequence {
            return titles[position]
        }




    }
}
