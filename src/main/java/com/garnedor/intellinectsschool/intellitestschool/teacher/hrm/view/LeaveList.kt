/*
 * Activity that lists leave records. onCreate binds the layout, wires a RecyclerView to a
 * LeaveAdapter, obtains a LeaveViewModel and then loads data only if the device is online. Loading
 * means observing the view model's leave LiveData, whose Resource status decides the progress bar
 * visibility and either feeds records to the adapter or shows an alert. viewModel must be set
 * before checkInternetAndLoad runs, since observeLeaves asserts it non-null. An edit button opens
 * the LeaveAdd screen.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.hrm.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.InternetChecker
import com.garnedor.intellinectsschool.intellitestschool.binding.ButtonProfileBaseBinding
import com.garnedor.intellinectsschool.intellitestschool.common.DeviceHelper
import com.garnedor.intellinectsschool.intellitestschool.common.Resource
import com.garnedor.intellinectsschool.intellitestschool.common.Resource.Status
import com.garnedor.intellinectsschool.intellitestschool.common.network.HttpErrorHandlers
import com.garnedor.intellinectsschool.intellitestschool.adapter3.LeaveAdapter
import com.garnedor.intellinectsschool.intellitestschool.data.leave.model.StatusResponse
import com.garnedor.intellinectsschool.intellitestschool.data.leave.viewmodel.LeaveViewModel

class LeaveList : AppCompatActivity() {

    /**
     * Data binding for hrm_listing; only this class can replace it, and every progress bar update
     * reads through it.
     */
    var binding: ButtonProfileBaseBinding? = null
        private set
    private var adapter: LeaveAdapter? = null
    private var viewModel: LeaveViewModel? = null

    /**
     * When offline, only an alert is shown and the leave LiveData is never observed in this
     * activity instance, so the list stays empty.
     */
    private fun checkInternetAndLoad() {
        if (InternetChecker.isOnline(this)) {
            observeLeaves()
        } else {
            DeviceHelper(this)
                .showAlert(this, resources.getString(R.string.no_internet))
        }
    }

    private fun observeLeaves() {
        // The observer is tied to this activity's lifecycle, so updates stop once it is destroyed.
        viewModel!!.getLeaves().observe(this, object : Observer<Resource<List<StatusResponse.LeaveRecord>>>{
            override fun onChanged(resource: Resource<List<StatusResponse.LeaveRecord>>){
                when (resource.status) {
                    Status.SUCCESS -> {
                        if (binding != null) {
                            if (binding!!.progressBar != null)
                                binding!!.progressBar.visibility = View.GONE
                        }
                        // A null or empty list counts as no leaves and shows the str_no_leave
                        // alert instead of touching the adapter.
                        if (resource.data != null && resource.data!!.size > 0) {
                            if (adapter != null) adapter!!.setLeaves(resource.data as ArrayList<StatusResponse.LeaveRecord>)
                        } else {
                            DeviceHelper(this@LeaveList).showAlert(
                                this@LeaveList,
                                resources.getString(R.string.str_no_leave)
                            )
                        }
                    }
                    Status.ERROR -> {
                        if (binding != null) {
                            if (binding!!.progressBar != null)
                                binding!!.progressBar.visibility = View.GONE
                        }
                        DeviceHelper(this@LeaveList).showAlert(this@LeaveList, "" + resource.message)
                    }
                    // LOADING only shows the progress bar; each other handled status hides it
                    // again.
                    Status.LOADING -> {
                        if (binding != null) {
                            if (binding!!.progressBar != null)
                                binding!!.progressBar.visibility = View.VISIBLE
                        }
                    }
                    Status.HTTP_ERROR -> {
                        if (binding != null) {
                            if (binding!!.progressBar != null)
                                binding!!.progressBar.visibility = View.GONE
                        }
                        // HTTP_ERROR resources are expected to carry an errorCode, which is
                        // asserted non-null here before being passed to the shared handler.
                        HttpErrorHandlers.handle(
                            this@LeaveList,
                            resource.errorCode!!
                        )
                    }
                    else -> {
                    }
                }
            }

        })
    }

    fun BackToPrevious(view: View) {
        onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hrm_listing)
        // This sets the same layout again and supplies the generated binding whose views are used
        // below.
        binding = DataBindingUtil.setContentView(this, R.layout.hrm_listing)
        val recycler: RecyclerView? =  binding?.recycler
        var editbutton: Button? = null
        if (binding != null) {
            editbutton = binding!!.editButton
        }
        // recycler comes from the binding and is asserted non-null; it is set up before the
        // adapter is attached and data is loaded.
        recycler!!.layoutManager = LinearLayoutManager(this)
        recycler.setHasFixedSize(true)
        viewModel = ViewModelProvider(this).get(LeaveViewModel::class.java)
        adapter = LeaveAdapter()
        recycler.adapter = adapter
        // Runs after the adapter and viewModel exist, since the observer reads both.
        checkInternetAndLoad()


        // The edit button is only wired when the binding supplied it, and each tap starts a new
        // LeaveAdd activity.
        if (editbutton != null)
            editbutton.setOnClickListener {
                val i: Intent = Intent(this, LeaveAdd::class.java)
                startActivity(i)
            }

        // The title is found by id rather than through the binding and set to the HRM string.
        this.findViewById<TextView>(R.id.titleText).text = this.resources.getString(R.string.str_hrm)

    }
}
