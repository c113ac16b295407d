/*
 * Displays a pull-to-refresh list of book requests fetched through LibraryViewModel for the user,
 * school and branch stored in SessionManager. onCreateView inflates the binding and calls
 * initViews, which reads the ids and token and sets up the list. It then checks connectivity and
 * fetches; a swipe calls the same fetch again. The LiveData observer switches the progress bar,
 * list and error text by resource status, and passes successful data to showBooks. showBooks
 * either rebuilds the adapter or falls back to showMessage.
 */
package com.garnedor.intellinectsschool.intellitestschool.library.views

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.InternetChecker
import com.garnedor.intellinectsschool.intellitestschool.adapter.PendingBookAdapter
import com.garnedor.intellinectsschool.intellitestschool.binding.IssuedListBindingBase
import com.garnedor.intellinectsschool.intellitestschool.common.Resource
import com.garnedor.intellinectsschool.intellitestschool.common.SessionManager
import com.garnedor.intellinectsschool.intellitestschool.common.network.HttpErrorHandlers
import com.garnedor.intellinectsschool.intellitestschool.library.model.BookRequestResponse
import com.garnedor.intellinectsschool.intellitestschool.library.model.BookRequestResponse.BookRequest
import com.garnedor.intellinectsschool.intellitestschool.viewmodel4.LibraryViewModel

class IssuedListFragment2 : Fragment() {
    lateinit var adapter: PendingBookAdapter
    lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Starts as an empty list in initViews and is replaced by the response's own list object in
     * showBooks, which is then handed to the adapter.
     */
    lateinit var issuedBooks: ArrayList<BookRequest>
    private var   sessionManager: SessionManager? = null
    private var   binding: IssuedListBindingBase? = null
    private var viewModel: LibraryViewModel? = null
    private var userId: String? = null
    private var authToken: String? = null
    private  var branchId: String? = null
    private var schoolId: String?   = null
    /**
     * Keeps the LiveData from the latest loadBookRequests call so the next fetch can detach its
     * observers first.
     */
    private var bookRequestsData: LiveData<*>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding must exist before initViews and the first load, because both write to its
        // views.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_issued_list, container, false)
        sessionManager = SessionManager(requireContext())
        // ViewModelProvider(this) scopes the view model to the fragment instance rather than to
        // its view.
        viewModel = ViewModelProvider(this).get(LibraryViewModel::class.java)
        initViews()
        checkConnectionAndLoad( requireContext())
        // The listener is attached after the first load, and a pull calls fetchIssuedBooks
        // directly, without the connectivity check.
        binding?.swipeRefreshLayout!!.setOnRefreshListener(RefreshListener())
        return binding?.root
    }

    private fun checkConnectionAndLoad(context: Context) {
        // When offline, no request is made, and the no_internet string replaces the list.
        if (InternetChecker.isOnline(context)) {
            fetchIssuedBooks()
        } else {
            val msg: String = requireContext().resources.getString(R.string.no_internet)
            showMessage(msg)
        }
    }

    /**
     * Shared exit for every failure and empty case: it stops the refresh spinner, hides the
     * progress bar and the list, and shows the text.
     */
    fun showMessage(message: String) {
        if (binding?.swipeRefreshLayout!!.isRefreshing) binding?.swipeRefreshLayout?.isRefreshing =
            false
        binding?.progressBar!!.visibility = View.GONE
        binding?.errorText?.visibility = View.VISIBLE
        binding?.errorText?.text = message
        binding?.recyclerView?.visibility = View.GONE
    }

    fun fetchIssuedBooks() {
        Log.d("CCCC",  "$schoolId $userId $branchId")
        // The observer is tied to the fragment view's lifecycle, and each fetch, including each
        // refresh, first removes the one registered before.
        bookRequestsData?.removeObservers(viewLifecycleOwner)
        // Token, school, user and branch come from initViews and may be null if the session holds
        // none; the literal "online" is passed as is.
        viewModel!!.loadBookRequests(
            authToken,
            schoolId,
            userId,
            "online",
            branchId
        ).also { bookRequestsData = it }.observe(viewLifecycleOwner, { resource ->
            getBinding()?.progressBar!!.visibility = View.GONE
            getBinding()?.recyclerView?.visibility = View.VISIBLE
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    val response = resource.data
                    showBooks(response)
                }
                Resource.Status.ERROR -> {
                    showMessage(resource.message.toString())
                }
                Resource.Status.LOADING -> getBinding()?.progressBar?.visibility = View.VISIBLE
                Resource.Status.HTTP_ERROR ->
                {
                    getBinding()?.progressBar?.visibility = View.GONE
                    // HTTP errors leave the list visible and hand the code to HttpErrorHandlers;
                    // errorCode!! throws if the resource carries none.
                    HttpErrorHandlers.handle(requireContext(), resource.errorCode!!)
                }
            }
        })
    }

    fun getBinding(): IssuedListBindingBase? {
        return binding
    }

    fun initViews() {
        // userId is read before checkSession, and authToken is read only after refreshToken has
        // run, so the order of these calls decides which session values are captured.
        userId = sessionManager?.intellinectId
        sessionManager?.checkSession()
        schoolId = sessionManager?.schoolCode
        branchId = sessionManager?.branchId
        sessionManager?.refreshToken()
        authToken = sessionManager?.authToken
        issuedBooks = ArrayList()
        linearLayoutManager = LinearLayoutManager(activity)
        binding?.recyclerView?.layoutManager = linearLayoutManager
    }

    fun showBooks(response: BookRequestResponse?) {
        // A null response stops the refresh and shows the message.
        if (response == null) {
            showMessage("Pending Book data not available")
            return
        }
        // A non-null response always stops the pull spinner before the list-or-message decision.
        if (binding?.swipeRefreshLayout!!.isRefreshing) binding?.swipeRefreshLayout!!.isRefreshing =
            false
        val bookRequests = response.bookRequests
        if (bookRequests != null) {
            issuedBooks = bookRequests
            // For example, three requests build an adapter over those three and hide the error
            // text, while zero requests take the else branch.
            if (issuedBooks.size > 0) {
                try {
                    // A NullPointerException here, such as from the progressBar!! when the binding
                    // is null, returns silently and keeps whatever adapter was set before.
                    adapter = PendingBookAdapter(
                        activity as Activity,
                        issuedBooks,
                        binding?.progressBar!!
                    )
                    binding?.recyclerView?.adapter = adapter
                    adapter.notifyDataSetChanged()
                    binding?.errorText?.visibility = View.GONE
                } catch (ne: NullPointerException) {
                    return
                }
            } else {
                try {
                    issuedBooks.clear()
                    adapter = PendingBookAdapter(
                        activity as Activity,
                        issuedBooks,
                        binding?.progressBar!!
                    )
                    binding?.recyclerView?.adapter = adapter
                    adapter.notifyDataSetChanged()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // An empty list still resets the adapter, then the message is shown
                showMessage("Pending Book data not available")
            }
        } else {
            showMessage("Pending Book data not available")
        }
    }

    /**
     * getLifecycle returns the fragment's own lifecycle and logs each time it is called; the
     * SwipeRefreshLayout only invokes onRefresh.
     */
    private inner class RefreshListener : SwipeRefreshLayout.OnRefreshListener, LifecycleOwner {
        override fun getLifecycle(): Lifecycle {
            Log.d("OnResume", "ON_RESUME")
            return this@IssuedListFragment2.lifecycle
        }

        override fun onRefresh() {
            fetchIssuedBooks()
        }
    }
}
