/*
 * Shows a school profile screen with a header built from session data, two tabs that switch
 * between two containers, and three lists filled from the report held by ReportViewModel. onCreate
 * binds the layout, gets the view model and runs setupViews, which wires the header, the tabs and
 * the three adapters. Only after that does it check connectivity and start observing the report.
 * Each successful result goes to bindSchoolProfile, which passes the first school entry's month,
 * class group and class division lists to the adapters that setupViews created.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.school_profile.view

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.InternetChecker
import com.garnedor.intellinectsschool.intellitestschool.binding.HomeBindingBase
import com.garnedor.intellinectsschool.intellitestschool.attendance.adapter.ClassDivisionAdapter
import com.garnedor.intellinectsschool.intellitestschool.attendance.adapter.ClassGroupAdapter
import com.garnedor.intellinectsschool.intellitestschool.attendance.adapter.DigitalSummaryAdapter
import com.garnedor.intellinectsschool.intellitestschool.attendance.model.AttendanceResponse
import com.garnedor.intellinectsschool.intellitestschool.attendance.model.AttendanceResponse.ClassDivisionDetails
import com.garnedor.intellinectsschool.intellitestschool.attendance.model.AttendanceResponse.ClassGroupDetails
import com.garnedor.intellinectsschool.intellitestschool.attendance.model.AttendanceResponse.MonthDetails
import com.garnedor.intellinectsschool.intellitestschool.common.DeviceHelper
import com.garnedor.intellinectsschool.intellitestschool.common.Resource
import com.garnedor.intellinectsschool.intellitestschool.common.SessionManager
import com.garnedor.intellinectsschool.intellitestschool.common.network.HttpErrorHandlers
import com.garnedor.intellinectsschool.intellitestschool.data.report.viewmodel.ReportViewModel
import com.squareup.picasso.Picasso

public class SchoolProfile : AppCompatActivity() {

    /**
     * Set in onCreate before setupViews runs, because setupViews and the tab listener read every
     * view through this binding.
     */
    private var viewBinding: HomeBindingBase? = null
    private var viewModel: ReportViewModel? = null
    /**
     * These three fields hold the lists from the latest successful report and stay null until
     * bindSchoolProfile first runs.
     */
    private var monthDetails: List<MonthDetails>? = null
    private var attendanceClassgroupDetails: List<ClassGroupDetails>? = null

    private var attendanceClassDivisionDetails: List<ClassDivisionDetails>? = null



    /**
     * Created in setupViews; bindSchoolProfile reaches them through safe calls, so it relies on
     * setupViews having run first.
     */
    private var monthAdapter: DigitalSummaryAdapter? = null
    private var attendanceClassgroupAdapter: ClassGroupAdapter? = null
    private var attendanceClassDivisionAdapter: ClassDivisionAdapter? = null


    /**
     * The order matters: the binding must exist before setupViews, and the view model before
     * checkConnectionAndLoad.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.school_profile)

        viewBinding = DataBindingUtil.setContentView<HomeBindingBase>(this, R.layout.school_profile)
        viewModel = ViewModelProvider(this).get(ReportViewModel::class.java)
        setupViews()

        checkConnectionAndLoad(this)
    }

    /**
     * Connectivity is checked once. When offline, an alert is shown and the report is not observed
     * by this activity instance.
     */
    private fun checkConnectionAndLoad(context: Context) {
        if (InternetChecker.isOnline(context)) {
            observeSchoolProfile()
        } else {
            val message = getString(R.string.no_internet)
            showErrorMessage(message)
        }
    }

    private fun observeSchoolProfile() {
        // The observer is tied to this activity's lifecycle, so results arrive only while it is
        // started, and the latest value is delivered again when it restarts.
        viewModel!!.report.observe(this, object : Observer<Resource<AttendanceResponse>> {
            override fun onChanged(resource: Resource<AttendanceResponse>) {
                when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        bindSchoolProfile(resource)
                    }
                    // Any status other than SUCCESS, ERROR and HTTP_ERROR is ignored and leaves
                    // the screen unchanged.
                    Resource.Status.ERROR -> showErrorMessage(resource.message.toString())
                    // For HTTP_ERROR the error code is asserted to be present and handed to the
                    // shared HTTP error handler along with this activity.
                    Resource.Status.HTTP_ERROR -> HttpErrorHandlers.handle(this@SchoolProfile,
                        resource.errorCode!!
                    )
                    else -> {}
                }
            }
        })
    }


    /**
     * Takes a View so it has the shape of a click handler, and only triggers back navigation.
     */
    public fun BackToPrevious(view: View) {
        onBackPressed()
    }

    // The alert shows the given message.
    public fun showErrorMessage(message: String) {
        val deviceHelper = DeviceHelper(this)
        val errorTitle = getString(R.string.str_something_went_wrong)
        deviceHelper.showAlert(this, message)
    }

    /**
     * Lets the anonymous tab listener reach the binding.
     */
    public fun getViewBinding(): HomeBindingBase? {
        return viewBinding
    }


    public fun setupViews() {

        // The first container starts visible to match tab 0, which TabLayout selects by default as
        // the first tab added.
        viewBinding?.firstContainer!!.visibility = View.VISIBLE
        viewBinding?.secondContainer!!.visibility = View.GONE

        viewBinding?.tabLayout?.addTab( viewBinding?.tabLayout!!.newTab().setText(R.string.str_attendance_summary))
        viewBinding?.tabLayout?.addTab( viewBinding?.tabLayout!!.newTab().setText(R.string.str_digital_engagement))



        viewBinding?.tabLayout?.tabGravity = TabLayout.GRAVITY_FILL

        // Only the selected position decides which container is shown, with 0 for the first and 1
        // for the second. Unselect and reselect events need no action.
        viewBinding?.tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.position == 0) {
                    getViewBinding()?.firstContainer!!.visibility = View.VISIBLE
                    getViewBinding()?.secondContainer!!.visibility = View.GONE

                } else if (tab.position == 1) {
                    getViewBinding()?.firstContainer!!.visibility = View.GONE
                    getViewBinding()?.secondContainer!!.visibility = View.VISIBLE
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })


        val sessionManager = SessionManager(this)

        viewBinding?.footerText?.text = sessionManager.footerText
        // The first and last names are joined with a single space, for example "Ana" and "Ruiz"
        // give "Ana Ruiz".
        viewBinding?.subtitleText?.text =  sessionManager.firstName +" "+ sessionManager.lastName
        viewBinding?.titleText?.text = sessionManager.title


        // Picasso shows the default profile picture while the avatar loads and keeps it if the
        // load fails.
        val load = Picasso.get().load(sessionManager.avatarUrl)
        load.placeholder(R.drawable.default_profile_pic)
        load.error(R.drawable.default_profile_pic)
        load.into(viewBinding?.avatarImage!!)

        val textViewTitle:TextView=findViewById(R.id.header_text)
        textViewTitle.setText(getString(R.string.str_school_profile))




        // The lists are filled as follows: thirdList shows month details, secondList shows class
        // groups and firstList shows class divisions.
        viewBinding?.thirdList?.layoutManager =  LinearLayoutManager(applicationContext)
        viewBinding?.thirdList?.itemAnimator =  DefaultItemAnimator()
        monthAdapter =DigitalSummaryAdapter()
        viewBinding?.thirdList?.adapter = monthAdapter

        viewBinding?.secondList?.layoutManager =  LinearLayoutManager(applicationContext)
        viewBinding?.secondList?.itemAnimator =  DefaultItemAnimator()
        attendanceClassgroupAdapter  = ClassGroupAdapter()
        viewBinding?.secondList?.adapter = attendanceClassgroupAdapter

        viewBinding?.firstList?.layoutManager =  LinearLayoutManager(applicationContext)
        viewBinding?.firstList?.itemAnimator =  DefaultItemAnimator()
        attendanceClassDivisionAdapter =ClassDivisionAdapter ()
        viewBinding?.firstList?.adapter =attendanceClassDivisionAdapter


    }

    /**
     * Only index 0 of schoolDetails is read. If the report holds two schools, the second is not
     * shown.
     */
    public fun bindSchoolProfile(schoolProfileModel: Resource<AttendanceResponse>) {



        val resource = schoolProfileModel.data
        val success =resource?.schoolDetails
        monthDetails = success!![0].monthDetails
        attendanceClassgroupDetails = success!![0].classGroupDetails
        attendanceClassDivisionDetails = success!![0].classDivisionDetails


        // Each successful result replaces the contents of all three adapters, and the fields keep
        // references to the same lists.
        monthAdapter?.setItems(monthDetails as ArrayList<MonthDetails>)

        attendanceClassgroupAdapter?.setClassGroups(attendanceClassgroupDetails as ArrayList<ClassGroupDetails>)
        attendanceClassDivisionAdapter?.setClassDivisions(attendanceClassDivisionDetails as ArrayList<ClassDivisionDetails>)


    }
}
