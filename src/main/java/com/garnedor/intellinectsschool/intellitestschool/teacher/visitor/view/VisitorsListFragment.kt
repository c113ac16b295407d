/*
 * Shows a list of visitors in a RecyclerView, fed by a LiveData of Resource values from the view
 * model. onCreateView inflates the binding, gets the view model, builds the recycler and adapter,
 * and then starts observing only if the device is online; offline, it shows an alert instead. Each
 * emitted resource toggles the progress bar, passes successful data to the adapter, or runs error
 * handling and then the empty-state placeholder. The recycler setup runs before observing because
 * the success branch writes into the adapter field.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.visitor.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.InternetChecker
import com.garnedor.intellinectsschool.intellitestschool.common.DeviceHelper
import com.garnedor.intellinectsschool.intellitestschool.common.Resource
import com.garnedor.intellinectsschool.intellitestschool.common.network.HttpErrorHandlers
import com.garnedor.intellinectsschool.intellitestschool.databinding.ActivityVisitorsListBinding
import com.garnedor.intellinectsschool.intellitestschool.visitor.adapter.VisitorsAdapter
import com.garnedor.intellinectsschool.intellitestschool.visitor.model.VisitorListResponse
import com.garnedor.intellinectsschool.intellitestschool.features.visitor.presentation.TimetableViewModel

class VisitorsListFragment : Fragment() {

    /**
     * Set in onCreateView and mostly read with !! afterwards, so the helper methods expect the
     * view to exist.
     */
    var viewBinding: ActivityVisitorsListBinding? = null
        private set
    private var viewModel: TimetableViewModel? = null
    private var adapter: VisitorsAdapter? = null
    private var cachedViews: HashMap<Int, View>? = null

    /**
     * Hides the list and shows the empty layout with the no-visitors text; each !! throws if the
     * binding or one of these views is null.
     */
    private fun showNoVisitorsView() {
        viewBinding?.visitorsListAvailable!!.visibility = View.GONE
        viewBinding?.noVisitorLayout!!.visibility = View.VISIBLE
        viewBinding?.tvNotAvailabe!!.visibility = View.VISIBLE
        viewBinding?.tvNotAvailabe!!.text = requireContext().resources.getString(R.string.str_no_visitors)
    }

    /**
     * Attaches no observer when offline, so the list stays unpopulated until something calls
     * observeVisitors again.
     */
    private fun loadVisitorsIfOnline(context: Context) {
        if (InternetChecker.isOnline(context)) {
            observeVisitors()
        } else {
            DeviceHelper(context).showAlert(requireContext(), getString(R.string.no_internet))
        }
    }

    fun clearViewCache() {
        cachedViews?.clear()
    }

    fun observeVisitors() {
        // Bound to viewLifecycleOwner, so the observer is removed with the view and is not
        // duplicated across view recreations.
        viewModel!!.teacherSubjects.observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    viewBinding!!.visitorsProgressBar!!.visibility = View.GONE
                    viewBinding?.visitorsListAvailable!!.visibility = View.VISIBLE
                    viewBinding?.noVisitorLayout!!.visibility = View.GONE
                    adapter?.setData(
                        requireActivity(),
                        requireActivity(),
                        resource.data as ArrayList<VisitorListResponse.Visitor>
                    )
                    // SUCCESS, LOADING and unknown statuses return early, so only ERROR and
                    // HTTP_ERROR fall through to showNoVisitorsView.
                    return@observe
                }

                Resource.Status.ERROR -> {
                    viewBinding!!.visitorsProgressBar!!.visibility = View.GONE
                    DeviceHelper(requireContext()).showAlert(requireContext(), resource.message.toString())
                }

                Resource.Status.LOADING -> {
                    viewBinding!!.visitorsProgressBar!!.visibility = View.VISIBLE
                    return@observe
                }

                Resource.Status.HTTP_ERROR -> {
                    viewBinding?.visitorsProgressBar?.visibility = View.GONE
                    // errorCode is asserted non-null, so an HTTP_ERROR resource without a code
                    // throws here.
                    HttpErrorHandlers.handler.handle(requireContext(), resource.errorCode!!)
                }

                else -> {
                    return@observe
                }
            }
            // Errors leave the list empty, so the placeholder is shown
            showNoVisitorsView()
        }
    }

    private fun setupRecyclerView() {
        val recycler = viewBinding?.recycler!!
        recycler.layoutManager = LinearLayoutManager(requireContext())
        // Tells RecyclerView that adapter changes never resize the recycler itself, so it can skip
        // a full relayout.
        recycler.setHasFixedSize(true)

        adapter = VisitorsAdapter()
        recycler.adapter = adapter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = DataBindingUtil.inflate(inflater, R.layout.activity_visitors_list, container, false)
        // Scoped to this fragment, so the same view model instance survives configuration changes.
        viewModel = ViewModelProvider(this)[TimetableViewModel::class.java]

        setupRecyclerView()
        loadVisitorsIfOnline(requireContext())
        return viewBinding?.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
