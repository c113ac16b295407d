/*
 * Shows the book requests for one book and lets the user filter them by a search text.
 * onCreateView creates the binding, the SessionManager and the LibraryViewModel, then calls
 * setupViews, then runs the first load if the device is online. setupViews and loadBookRequests
 * rely on those objects, so that order must hold. loadBookRequests observes the view model's
 * result and updates the progress bar and error text. On success, handleResponse builds a new
 * BookRequestAdapter for the list, and swipe-to-refresh runs the same load again.
 */
package com.garnedor.intellinectsschool.intellitestschool.library.views

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.InternetChecker
import com.garnedor.intellinectsschool.intellitestschool.SchoolConfig
import com.garnedor.intellinectsschool.intellitestschool.adapter.BookRequestAdapter
import com.garnedor.intellinectsschool.intellitestschool.binding.BookRequestBindingBase
import com.garnedor.intellinectsschool.intellitestschool.common.Resource
import com.garnedor.intellinectsschool.intellitestschool.common.SessionManager
import com.garnedor.intellinectsschool.intellitestschool.common.network.HttpErrorHandlers
import com.garnedor.intellinectsschool.intellitestschool.library.model.BookListResponse
import com.garnedor.intellinectsschool.intellitestschool.library.model.BookModel
import com.garnedor.intellinectsschool.intellitestschool.viewmodel4.LibraryViewModel
import java.util.Locale

class BookRequestFragment() : Fragment() {
    private var sessionManager: SessionManager? = null
    private var viewModel: LibraryViewModel? = null
    private var binding : BookRequestBindingBase? = null
    /**
     * Set only by handleResponse when a non-empty list arrives, so the search watcher and the
     * refresh path check isInitialized before using it.
     */
    private  lateinit var adapter: BookRequestAdapter
    lateinit var linearLayoutManager: LinearLayoutManager
    lateinit var books: ArrayList<BookModel>
    /**
     * Taken from the "bookID" argument in setupViews; it stays null when the fragment has no
     * arguments.
     */
    private var bookId: String?= null
    private var schoolId: String?= null
    private var classId: String?= null
    private var sectionId: String?= null
    private var userRole: String?= null
    private var userId: String?= null
    private var tenantId: String?= null
    private var sessionToken: String?=null

    // Reloads the book requests on swipe-to-refresh
    private inner class RefreshListener : SwipeRefreshLayout.OnRefreshListener, LifecycleOwner {
        /**
         * Hands back the fragment's own lifecycle, so the listener reports the same state as the
         * fragment.
         */
        override fun getLifecycle(): Lifecycle {
            return this@BookRequestFragment.lifecycle
        }

        override fun onRefresh() {
            loadBookRequests()
        }
    }

    /**
     * When offline, no request is made and the no_internet text is shown in the error view.
     */
    private fun checkNetworkAndLoad(context: Context) {
        if (InternetChecker.isOnline(context)) {
            loadBookRequests()
        } else {
            showMessage(requireContext().resources.getString(R.string.no_internet))
        }
    }
    fun BackToPrevious(view: View) {
        goBack()
    }

    /**
     * Hides the progress bar and shows the text, but leaves the refresh spinner as it is, so
     * callers that need it stopped set isRefreshing first.
     */
    fun showMessage(message: String) {
        binding?.progressBar?.visibility = View.GONE
        binding?.errorText?.visibility = View.VISIBLE
        binding?.errorText?.text = message
    }

    fun getAdapter(): BookRequestAdapter {
        return adapter
    }
    /**
     * Every call starts a new request and adds a new observer, tied to viewLifecycleOwner so it
     * goes away with the view. toString() turns a null id into the text "null", and that text is
     * what gets sent.
     */
    fun loadBookRequests() {
        viewModel!!.loadBookList(
            userId.toString(),
            schoolId.toString(),
            classId.toString(),
            bookId.toString(),
            tenantId.toString(),
            ).observe(
            viewLifecycleOwner,
            object : Observer<Resource<BookListResponse>> {
                override fun onChanged(resource: Resource<BookListResponse>) {
                    // The bar is hidden on every update and shown again only by LOADING, so it
                    // stays visible just while a request is running.
                    getBinding()?.progressBar?.visibility = View.GONE
                    when (resource.status) {
                        Resource.Status.HTTP_ERROR -> {
                            getBinding()?.progressBar?.visibility = View.GONE
                            getBinding()?.refreshLayout?.isRefreshing = false
                            // HTTP failures go to the shared handler with the response's error
                            // code and are not shown in the error text.
                            HttpErrorHandlers.handler.handle(requireContext(), resource.errorCode!!)
                        }

                        Resource.Status.SUCCESS -> {
                            handleResponse(resource)
                        }

                        Resource.Status.ERROR -> {
                            getBinding()?.progressBar?.visibility = View.GONE
                            getBinding()?.refreshLayout?.isRefreshing = false
                            showMessage(resource.message.toString())
                        }

                        Resource.Status.LOADING -> {
                            getBinding()?.progressBar?.visibility = View.VISIBLE
                        }
                    }
                }
            })
    }

    fun getBinding(): BookRequestBindingBase?{
        return binding
    }
    /**
     * Must run after sessionManager is assigned. All ids are read from the session, except the
     * role, which is always "Student".
     */
    fun setupViews() {
        schoolId = sessionManager?.getSchoolId()
        sessionManager?.loadSession()
        sessionToken = sessionManager?.getSessionToken()
        userId = sessionManager?.getUserId()
        tenantId = sessionManager?.getTenantId()
        userRole = "Student"
        classId = sessionManager?.getClassId()
        sectionId = sessionManager?.getIntellinectId()

        val sharedPreferences = requireContext().getSharedPreferences(SchoolConfig.appName, Context.MODE_PRIVATE)
        arguments?.let {
            // A missing key gives an empty string here, and that value is also saved in the app's
            // shared preferences.
            bookId= it.getString("bookID","")
            sharedPreferences.edit().putString("bookID", bookId).apply()
        }

        books= ArrayList()
        val bookCategoryData = ArrayList<Any>()
        linearLayoutManager= LinearLayoutManager(getActivity())
        binding?.recyclerView?.layoutManager = linearLayoutManager
        // Each keystroke lowercases the query with the default locale and asks the adapter to
        // filter. Before the first successful load there is no adapter, so typing does nothing.
        binding?.searchInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (!this@BookRequestFragment::adapter.isInitialized) return
                getAdapter().filter(s.toString().lowercase(Locale.getDefault()))
                getAdapter().notifyDataSetChanged()
            }
            override fun afterTextChanged(s: Editable) {}
        })
    }

    /**
     * A null resource or null data is ignored. For example, success=true with 3 books builds a new
     * adapter and hides the error text. success=true with 0 books, or success=false, shows "Book
     * Request data not available". success=true with no book data shows the server message.
     */
    fun handleResponse(resource: Resource<BookListResponse>?) {
        val response = resource?.data
        if (response != null) {
            // The spinner is stopped only here, after a refresh returns data. The old adapter, if
            // there is one, is notified before it is replaced.
            if (binding!!.refreshLayout?.isRefreshing == true) {
                binding?.refreshLayout?.isRefreshing = false
                if (::adapter.isInitialized) adapter.notifyDataSetChanged()
            }
            val ok = response.success
            val bookData = response.bookData
            val msg = response.message
            if (ok!!) {
                if (bookData == null) {
                    showMessage(msg.toString())
                    return
                }
                books = bookData as ArrayList<BookModel>
                if (books.size > 0) {
                    sessionToken.toString()
                    // The adapter gets the shared progress bar and the class, section and role
                    // values. These ids must be non-null at this point.
                    adapter= BookRequestAdapter(
                        getActivity()!!,
                        books,
                        binding!!.progressBar,
                        classId!!,sectionId!!,userRole!!)
                    binding?.recyclerView?.adapter = adapter
                    adapter.notifyDataSetChanged()
                    binding?.errorText?.visibility = View.GONE
                } else {
                    showMessage("Book Request data not available")
                }
            } else {
                showMessage("Book Request data not available")
            }
        }
    }
    // The activity's back handling pops this fragment and shows the tabs again.
    fun goBack() {
        requireActivity().onBackPressed()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val bundle: Bundle? = getArguments()

    }


    /**
     * Runs every time the view is created, so the session values are read again and a new load
     * starts each time.
     */
    override fun onCreateView(initInflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View? {
        binding= DataBindingUtil.inflate(initInflater, R.layout.fragment_book_request,container,false)
        sessionManager = SessionManager(requireContext())
        viewModel= ViewModelProvider(this).get(LibraryViewModel::class.java)
        setupViews()
        checkNetworkAndLoad(this.requireContext())
        // The refresh listener is added after the first load has started, and each swipe makes
        // another full request.
        binding?.refreshLayout?.setOnRefreshListener(RefreshListener())
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
