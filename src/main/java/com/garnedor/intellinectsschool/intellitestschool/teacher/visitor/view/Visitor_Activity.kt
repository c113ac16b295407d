/*
 * Hosts two lists, visitors and pre-registered visitors, behind two tabs and one floating add
 * button. onCreate builds the binding and a TimetableViewModel and configures both RecyclerViews.
 * It wires the tabs to toggle which list container is visible and attaches scroll listeners that
 * hide or show the button. It then starts observing: teacherSubjects feeds the visitors adapter
 * and teacherClasses feeds the pre-registered adapter. The button opens an add screen chosen by
 * the current tab, and that screen's result returns through onActivityResult, which registers the
 * matching observer again.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.visitor.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.binding.VisitorsLayoutBaseBinding
import com.garnedor.intellinectsschool.intellitestschool.features.visitor.presentation.TimetableViewModel
import com.garnedor.intellinectsschool.intellitestschool.visitor.adapter.VisitorListAdapter2
import com.garnedor.intellinectsschool.intellitestschool.visitor.adapter.VisitorsAdapter
import com.garnedor.intellinectsschool.intellitestschool.visitor.model.VisitorListResponse

class Visitor_Activity : AppCompatActivity() {

    private var visitorAdapter: VisitorsAdapter? = null
    private var preRegisterAdapter:VisitorListAdapter2 ? = null
    /**
     * Readable from outside, but assigned only here, in onCreate.
     */
    var binding: VisitorsLayoutBaseBinding? = null
        private set
    private var viewModel: TimetableViewModel? = null
    /**
     * Tags the add-screen launches so that onActivityResult reacts only to their results.
     */
    val REQUEST_CODE = 37701
    private var backButton : ImageView? = null


    /**
     * No status check is made here: whatever Resource arrives, its data is cast straight to an
     * ArrayList, so a non-null list is required. Each call registers another observer owned by
     * this activity, and LiveData hands it the latest value once the activity is active.
     */
    private fun observePreRegistered() {
        viewModel!!.teacherClasses.observe(
            this,
            { list->
                preRegisterAdapter?.setVisitors(this,this,list.data as ArrayList<VisitorListResponse.PreRegisteredVisitor>)

            })
    }

    private fun observeVisitors() {

        // Same pattern as observePreRegistered, but it fills the visitors list from
        // teacherSubjects.
        viewModel!!.teacherSubjects.observe(
            this,Observer { resource->

                visitorAdapter?.setData(this,this,resource.data as ArrayList<VisitorListResponse.Visitor>)
            })

    }


    override fun onBackPressed() {
        super.onBackPressed()
        this@Visitor_Activity.finish()
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_visitors_info)
        binding = DataBindingUtil.setContentView<VisitorsLayoutBaseBinding>(this,R.layout.activity_visitors_info)
        viewModel = ViewModelProvider(this).get(TimetableViewModel::class.java)

        val preRegisterRecycler = binding?.preRegisterRecycler!!
        val visitorsRecycler = binding?.visitorsRecycler!!
        preRegisterRecycler.layoutManager = LinearLayoutManager(this)
        preRegisterRecycler.setHasFixedSize(true)
        visitorsRecycler.layoutManager = LinearLayoutManager(this)
        visitorsRecycler.setHasFixedSize(true)

        // The first tab added becomes the selected one, so the visitors container starts visible
        // and the pre-register container hidden; onTabSelected keeps the two in step afterwards.
        binding?.visitorsListLayout?.visibility = View.VISIBLE
        binding?.preRegisterLayout?.visibility = View.GONE

        val tabs = binding?.visitorTabs!!
        var tab = tabs.newTab()
        tab.setText(R.string.str_visitor)
        tabs.addTab(tab)
        tab = tabs.newTab()
        tab.setText(R.string.str_pre_register)
        tabs.addTab(tab)
        tabs.tabGravity = TabLayout.GRAVITY_FILL
        tabs.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Position 0 is the visitors tab and position 1 the pre-register tab, matching the
                // order in which the tabs were added above.
                if (tab.position == 0){
                    binding?.visitorsListLayout?.visibility = View.VISIBLE
                    binding?.preRegisterLayout?.visibility = View.GONE
                }else if (tab.position == 1){
                    binding?.visitorsListLayout?.visibility = View.GONE
                    binding?.preRegisterLayout?.visibility = View.VISIBLE
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        val fab = binding?.fabVisitor

        if (fab != null) {
            fab.setOnClickListener {
                var intent: Intent
                // The tab selected at click time, not at setup, decides which add screen opens;
                // any position other than 0 or 1 opens nothing.
                when (tabs.selectedTabPosition) {
                    0 ->
                        intent = Intent(
                            this@Visitor_Activity,
                            Visiters_add::class.java
                        )
                    1 ->
                        intent = Intent(
                            this@Visitor_Activity,
                            PreRegister_add::class.java
                        )
                    else ->
                        return@setOnClickListener
                }
                intent.putExtra("FROM", "ADD")
                this@Visitor_Activity.startActivityForResult(intent, REQUEST_CODE)
            }
        }

        // Both lists share the one button, so scrolling either list hides or shows it.
        visitorsRecycler.addOnScrollListener(VisitorsScrollListener(fab))
        preRegisterRecycler.addOnScrollListener(PreRegisterScrollListener(fab))


        visitorAdapter = VisitorsAdapter()
        visitorsRecycler.adapter = visitorAdapter

        preRegisterAdapter = VisitorListAdapter2()
        preRegisterRecycler.adapter = preRegisterAdapter

        observeVisitors()
        observePreRegistered()

        backButton = findViewById(R.id.iv_back)
        // Closes the activity directly, without going through onBackPressed.
        backButton!!.setOnClickListener {
            finish()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // A RESULT_OK reply must carry data, since the !! throws otherwise. A REFRESH
                // value containing VISITOR re-registers the visitors observer; any other value,
                // including a missing one, goes to the pre-registered list.
                val returnString = data!!.getStringExtra("REFRESH")
                Toast.makeText(
                    this, "Result: $returnString", Toast.LENGTH_LONG
                ).show()
                if (returnString?.contains("VISITOR") == true) {
                    observeVisitors()
                } else {
                    observePreRegistered()
                }
            }
        }
    }
}
