/*
 * Shows the user's issued library books in a list that can be refreshed by swiping. When the view
 * is created, initViews copies session values into fields, then loadIfOnline starts a fetch that
 * asks LibraryViewModel for reservations and observes the returned Resource against the view
 * lifecycle. Each status updates the progress bar, error text and list, and success hands the data
 * to showIssuedBooks. A swipe calls fetchIssuedBooks again through RefreshListener, reusing the
 * same fields, so initViews must run before any fetch.
 */
package com.garnedor.intellinectsschool.intellitestschool.library.views

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.binding.IssuedListBindingBase
import com.garnedor.intellinectsschool.intellitestschool.adapter.IssuedBookAdapter
import com.garnedor.intellinectsschool.intellitestschool.common.Resource
import com.garnedor.intellinectsschool.intellitestschool.common.SessionManager
import com.garnedor.intellinectsschool.intellitestschool.common.network.HttpErrorHandlers
import com.garnedor.intellinectsschool.intellitestschool.InternetChecker
import com.garnedor.intellinectsschool.intellitestschool.library.model.BookRequestResponse
import com.garnedor.intellinectsschool.intellitestschool.viewmodel4.LibraryViewModel

class IssuedListFragment : Fragment() {

    /**
     * Every UI update reads this binding with safe calls, so those updates do nothing while it is
     * null.
     */
    var binding: IssuedListBindingBase? = null
        private set
    /**
     * These request parameters come from SessionManager in initViews. They stay null until then
     * and are passed as they are to loadReservations.
     */
    private var token: String? = null
    private var sessionId: String? = null
    private var userId: String? = null
    private var schoolId: String? = null
    private var viewModel: LibraryViewModel? = null

    lateinit var adapter: IssuedBookAdapter
    lateinit var linearLayoutManager: LinearLayoutManager
    lateinit var issuedBooks: ArrayList<BookRequestResponse.BookRequest>
    private var sessionManager: SessionManager? = null

    /**
     * The first load checks connectivity here. Offline, it shows the no_internet text through
     * showError, whereas the offline branch of fetchIssuedBooks only shows a toast during a swipe
     * refresh.
     */
    private fun loadIfOnline(context: Context) {
        if (InternetChecker.isOnline(context)) {
            fetchIssuedBooks()
        } else {
            val message = resources.getString(R.string.no_internet)
            showError(message)
        }
    }

    /**
     * Hides the progress bar and the list and shows the message instead. It does not stop the
     * swipe spinner, so the ERROR path stops it before calling this.
     */
    fun showError(message: String) {
        binding?.progressBar?.visibility = View.GONE
        binding?.errorText?.visibility = View.VISIBLE
        binding?.errorText?.text = message
        binding?.recyclerView?.visibility = View.GONE
    }

    /**
     * Used for the first load and for every swipe refresh. It sends the literal mode "online" with
     * the session fields. The observer is tied to viewLifecycleOwner, so updates stop once the
     * view is destroyed.
     */
    fun fetchIssuedBooks() {
        if (InternetChecker.isOnline(context)) {
            viewModel!!.loadReservations(token, schoolId, userId, "online", sessionId)
                .observe(viewLifecycleOwner, object : Observer<Resource<BookRequestResponse>> {
                    override fun onChanged(resource: Resource<BookRequestResponse>) {
                        when (resource.status) {
                            Resource.Status.SUCCESS -> {
                                binding?.recyclerView?.visibility = View.VISIBLE
                                binding?.progressBar?.visibility = View.GONE
                                showIssuedBooks(resource.data)
                            }
                            Resource.Status.ERROR -> {
                                binding?.swipeRefreshLayout?.setRefreshing(false)
                                showError(resource.message.toString())
                            }
                            // Only the progress bar changes here. The list keeps its visibility
                            // until SUCCESS or an error arrives.
                            Resource.Status.LOADING -> {
                                binding?.progressBar?.visibility = View.VISIBLE
                            }
                            Resource.Status.HTTP_ERROR -> {
                                binding?.progressBar?.visibility = View.GONE
                                binding?.swipeRefreshLayout?.setRefreshing(false)
                                // errorCode is asserted non-null, so an HTTP_ERROR resource must
                                // carry a code.
                                HttpErrorHandlers.handleHttpError(requireContext(), resource.errorCode!!)
                            }
                        }
                    }
                })
        } else {
            // Offline with no refresh in progress does nothing, and the current list or error
            // stays on screen. The !! relies on binding being set, which onCreateView does before
            // any refresh can happen.
            if (binding?.swipeRefreshLayout!!.isRefreshing) {
                binding?.swipeRefreshLayout!!.setRefreshing(false)
                Toast.makeText(activity, getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Needs sessionManager and binding to exist first, as in onCreateView. It also resets
     * issuedBooks to an empty list.
     */
    fun initViews() {

        token = sessionManager?.getToken()
        sessionManager?.getSchoolCode()
        userId = sessionManager?.getIntellinectId()
        schoolId = sessionManager?.getSchoolCode()
        sessionManager?.getUserType()
        sessionId = sessionManager?.getSessionId()
        issuedBooks = ArrayList()

        linearLayoutManager = LinearLayoutManager(activity)
        binding?.recyclerView?.setLayoutManager(linearLayoutManager)
    }

    /**
     * A null response changes nothing on screen.
     */
    fun showIssuedBooks(response: BookRequestResponse?) {

        if (response != null) {
            // Stops the swipe spinner once data arrives. Only loads started by a swipe find it
            // refreshing.
            if (binding?.swipeRefreshLayout!!.isRefreshing) {
                binding?.swipeRefreshLayout?.setRefreshing(false)
                // The adapter only exists once a non-empty list has been shown
                if (::adapter.isInitialized) {
                    adapter.notifyDataSetChanged()
                }
            }
            // A null bookRequests and an empty list both end with the same message.
            if (response.bookRequests != null) {
                issuedBooks = response.bookRequests!!
                // An empty list shows the error text and hides the list.
                if (issuedBooks.size > 0) {
                    Log.d("CCC", "meee" + issuedBooks.size.toString())
                    try {
                        // Each non-empty result builds a new adapter over the returned list and
                        // attaches it, replacing any earlier adapter. The error text is then
                        // hidden.
                        adapter = IssuedBookAdapter(
                            activity as Activity,
                            issuedBooks
                        )
                        binding?.recyclerView?.adapter = adapter
                        adapter.notifyDataSetChanged()
                        binding?.errorText?.visibility = View.GONE
                    } catch (npe: NullPointerException) {
                        Log.d("CCC", npe.message + "")
                    }
                } else {
                    showError("Issued Book data not available")
                }
            } else {
                showError("Issued Book data not available")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_issued_list,
            container,
            false
        )

        // This must be created before initViews, which reads the token, school code, id and
        // session id from it.
        sessionManager = SessionManager(requireContext())
        viewModel = ViewModelProvider(this).get(LibraryViewModel::class.java)
        initViews()

        loadIfOnline(requireContext())
        // The listener is attached after the first load has started. Later swipes go to
        // fetchIssuedBooks.
        binding?.swipeRefreshLayout?.setOnRefreshListener(RefreshListener())
        return binding?.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Forwards each swipe-to-refresh gesture to fetchIssuedBooks and reports the fragment's own
     * lifecycle as its lifecycle.
     */
    private inner class RefreshListener : SwipeRefreshLayout.OnRefreshListener, LifecycleOwner {
        override fun onRefresh() {
            fetchIssuedBooks()
        }

        override fun getLifecycle(): Lifecycle {
            return this@IssuedListFragment.lifecycle
        }

    }
}
