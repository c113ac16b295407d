/*
 * Shows a list of pre-registered visitors inside a fragment. onCreateView inflates the layout into
 * a data binding, gets a TimetableViewModel scoped to this fragment and builds the RecyclerView
 * with a VisitorListAdapter2. Only when a connection is reported does it then observe the view
 * model's teacherClasses LiveData. Each emitted Resource is routed by its status: success hands
 * the list to the adapter, while error and HTTP error report the problem and switch to an
 * empty-state message. The binding must exist before setupRecyclerView runs, and the adapter
 * before observeList, since both are dereferenced there.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.visitor.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.InternetChecker
import com.garnedor.intellinectsschool.intellitestschool.binding.ClassListItemBaseBinding
import com.garnedor.intellinectsschool.intellitestschool.common.DeviceHelper
import com.garnedor.intellinectsschool.intellitestschool.common.Resource
import com.garnedor.intellinectsschool.intellitestschool.common.network.HttpErrorHandlers
import com.garnedor.intellinectsschool.intellitestschool.features.visitor.presentation.TimetableViewModel
import com.garnedor.intellinectsschool.intellitestschool.visitor.adapter.VisitorListAdapter2
import com.garnedor.intellinectsschool.intellitestschool.visitor.model.VisitorListResponse

/**
 * A simple [Fragment] subclass.
 */
class PreRegisterFragment : Fragment(){

    /**
     * Held as nullable but dereferenced with !! in the helpers, so every helper assumes
     * onCreateView has already assigned it.
     */
    private var binding: ClassListItemBaseBinding? = null

    private var viewModel : TimetableViewModel? = null
    private var adapter: VisitorListAdapter2? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate<ClassListItemBaseBinding>(
            inflater,R.layout.activity_visitors_list,container,false
        )
        // Scoped to the fragment, so this instance is separate from any TimetableViewModel held by
        // the hosting activity.
        viewModel = ViewModelProvider(this).get(TimetableViewModel::class.java)
        setupRecyclerView()
        // Runs after setupRecyclerView so the adapter is in place before any data can arrive.
        loadPreRegistered(requireContext())
        return binding?.root
    }

    private fun loadPreRegistered(context: Context) {
        // When offline, no observer is registered at all, so the list stays empty and only an
        // alert is shown until the fragment view is created again.
        val isConnected: Boolean = InternetChecker.isOnline(context)
        if (isConnected) {
            observeList()
        } else {
            DeviceHelper(context)
                .showAlert(requireContext(),getString(R.string.no_internet))
        }
    }


    /**
     * Hides the list container and shows the empty-state layout with the
     * no-pre-registered-visitors text; both error branches call it after reporting the problem.
     */
    private fun showNoVisitorsMessage(){
        binding?.visitorsListAvailable!!.visibility = View.GONE
        binding?.noVisitorLayout!!.visibility = View.VISIBLE
        binding?.tvNotAvailabe!!.visibility = View.VISIBLE
        binding?.tvNotAvailabe!!.text = requireContext().resources.getString(R.string.str_no_previsitors)
    }

    fun setupRecyclerView(){
        val recycler = binding?.recycler!!
        recycler.layoutManager = LinearLayoutManager(requireContext())
        recycler.setHasFixedSize(true)
        adapter = VisitorListAdapter2()
        recycler.adapter = adapter
    }


    fun observeList() {
        viewModel!!.teacherClasses.observe(
            viewLifecycleOwner, object : Observer<Resource<List<VisitorListResponse.PreRegisteredVisitor>>> {
            // Any status other than the three handled falls into the empty else branch and leaves
            // the views as they are.
            override  fun onChanged(resource: Resource<List<VisitorListResponse.PreRegisteredVisitor>>) {
                when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        // The cast requires data to be a non-null ArrayList; the activity is
                        // passed for both of the adapter's first two parameters.
                        adapter?.setVisitors(requireActivity(),requireActivity(),resource.data as ArrayList<VisitorListResponse.PreRegisteredVisitor>)

                    }
                    Resource.Status.ERROR -> {
                        val context = requireContext()
                        DeviceHelper(context)
                            .showAlert(requireContext(),
                                "${resource.message}")
                        showNoVisitorsMessage()
                    }
                    Resource.Status.HTTP_ERROR -> {
                        HttpErrorHandlers.handle(
                            requireContext(),
                            resource.errorCode!!
                        )
                        showNoVisitorsMessage()
                    }
                    else -> { }
                }
            }
        })
    }

}
