/*
 * Shows the school library's book genres in a two-column grid, filterable from a search box, and
 * opens BookRequestFragment for a tapped genre. onCreateView reads credentials from SessionManager
 * in setupViews, then loads through LibraryViewModel if the device is online. Swipe-to-refresh
 * reruns the same load. Each result status is routed either to showCategories, which replaces
 * arrayList and builds a new CategoryAdapter, or to showError, which hides progress and shows a
 * message. Item taps read the genre from arrayList at the tapped adapter position, and the host
 * activity must be New_LibraryBookListActivity.
 */
package com.garnedor.intellinectsschool.intellitestschool.library.views

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.InternetChecker
import com.garnedor.intellinectsschool.intellitestschool.adapter.CategoryAdapter
import com.garnedor.intellinectsschool.intellitestschool.binding.RefreshListBaseBinding
import com.garnedor.intellinectsschool.intellitestschool.common.Resource
import com.garnedor.intellinectsschool.intellitestschool.common.SessionManager
import com.garnedor.intellinectsschool.intellitestschool.common.network.HttpErrorHandlers
import com.garnedor.intellinectsschool.intellitestschool.library.model.CategoryModel
import com.garnedor.intellinectsschool.intellitestschool.viewmodel4.LibraryViewModel
import java.util.Locale

class BookCategoryFragment : Fragment() {
    /**
     * Set when the view is inflated and cleared in onDestroyView, so it is only non-null while the
     * fragment has a view; outside code can read it but not replace it.
     */
    var viewBinding: RefreshListBaseBinding? = null
        private set
    private var session: SessionManager? = null
    private var viewModel: LibraryViewModel? = null
    lateinit var adapter: CategoryAdapter
    lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Starts empty in setupViews and is replaced by the loaded genre list in showCategories; click
     * handling indexes into it by adapter position.
     */
    lateinit var arrayList: ArrayList<CategoryModel.GenresEntity.GenreItem>
    /**
     * Together with endDate, always passed to the category request as an empty string, since
     * setupViews sets both to "" and nothing else assigns them.
     */
    private var startDate: String? = null
    private var endDate: String? = null
    private var userId: String? = null
    private var schoolId: String? = null
    private var token: String? = null

    /**
     * The order matters: the session must exist before setupViews reads token, school code and id
     * from it, and those fields must be set before loadIfOnline builds the request.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_book_category, container, false)
        session = SessionManager(requireContext())
        viewModel=ViewModelProvider(this)[LibraryViewModel::class.java]
        setupViews()
        loadIfOnline(requireContext())
        viewBinding?.swipeRefresh?.setOnRefreshListener(RefreshAndResumeListener())
        return viewBinding?.root
    }

    fun setupViews() {
        // Credentials are copied into fields once here, so a session change is not seen by later
        // refreshes until the view is recreated.
        userId= session?.getIntellinectId()
        session?.ensureSession()
        token = session?.token
        schoolId = session?.schoolCode
        session?.loadSession()
        session?.initSession()
        startDate = ""
        endDate = ""
        arrayList=ArrayList()
        ArrayList<CategoryModel.GenresEntity.GenreItem>()
        linearLayoutManager=LinearLayoutManager(activity)

        viewBinding?.searchEditText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(arg0: Editable) {}
            override fun beforeTextChanged(arg0: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(cs: CharSequence, start: Int, before: Int, count: Int) {
                // The adapter only exists once categories have been loaded
                if (::adapter.isInitialized) {
                    // The query is lowercased with the device locale before filtering, so typing
                    // "Fic" and "fic" give the same result.
                    adapter.filterByText(cs.toString().lowercase(Locale.getDefault()))
                    adapter.notifyDataSetChanged()
                }
            }
        })


        viewBinding?.rvBookRequest?.layoutManager = linearLayoutManager
        // The two-column grid is the manager that takes effect, because it replaces the linear one
        // assigned just above.
        viewBinding?.rvBookRequest?.layoutManager = GridLayoutManager(activity as Activity, 2)

        viewBinding?.rvBookRequest?.addOnItemTouchListener(
            RecyclerTouchListener(requireActivity(), viewBinding!!.rvBookRequest!!, object : ItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    // The position comes from getChildAdapterPosition, and it indexes the list as
                    // it was last loaded. Only the genre id is passed on, as a string.
                    val genreId = arrayList[position].genreId
                    val genreName = arrayList[position].genreName
                    // The fragment relies on its host being New_LibraryBookListActivity, whose
                    // showFragment receives the genre id.
                    val libraryBookListActivity = activity as New_LibraryBookListActivity?
                    libraryBookListActivity!!.showFragment(BookRequestFragment(),
                        genreId.toString())
                }
                override fun onItemLongClick(view: View, position: Int) {
                }
            }))

    }


    /**
     * Connectivity is checked only here at creation; when offline, the no_internet string is shown
     * and no request is made. Swipe refresh calls loadCategories directly.
     */
    private fun loadIfOnline(context: Context) = if (InternetChecker.isOnline(context))
        loadCategories()
    else
        showError(requireContext().resources.getString(R.string.no_internet))




    /**
     * Callbacks raised by RecyclerTouchListener with the touched child view and its adapter
     * position.
     */
    interface ItemClickListener {
        fun onItemClick(view: View, position: Int)
        fun onItemLongClick(view: View, position: Int)
    }

    // Turns taps and long presses on recycler items into listener callbacks
    class RecyclerTouchListener(context: Context?, recycleView: RecyclerView, private val listener: ItemClickListener?) : RecyclerView.OnItemTouchListener {
        private val gestureDetector: GestureDetector

        init {
            // onSingleTapUp returning true makes the detector's onTouchEvent report a completed
            // tap, which onInterceptTouchEvent turns into onItemClick. Long presses are resolved
            // here from the event coordinates instead.
            gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    return true
                }

                override fun onLongPress(e: MotionEvent) {
                    val child = recycleView.findChildViewUnder(e.x, e.y)
                    if (child != null && listener != null) {
                        listener.onItemLongClick(child, recycleView.getChildAdapterPosition(child))
                    }
                }
            })
        }

        /**
         * The detector only receives events that land on a child while a listener is set, because
         * the condition short-circuits. Returning false leaves scrolling and the items' own
         * handling to the RecyclerView.
         */
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            val child = rv.findChildViewUnder(e.x, e.y)
            if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
                listener.onItemClick(child, rv.getChildAdapterPosition(child))
            }
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            TODO("Not yet implemented")
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    }

    /**
     * Stops the refresh spinner and progress bar and puts the message in emptyText. Any adapter
     * already set stays attached.
     */
    fun showError(message: String) {
        if (viewBinding!!.swipeRefresh.isRefreshing) viewBinding?.swipeRefresh?.isRefreshing = false
        viewBinding?.progressBar?.visibility = View.GONE
        viewBinding?.emptyText?.visibility = View.VISIBLE
        viewBinding?.emptyText?.text = message
    }



    /**
     * onRefresh reruns the same load as the initial one. As a lifecycle owner it hands out the
     * fragment's own lifecycle and logs each time it is asked.
     */
    private inner class RefreshAndResumeListener : SwipeRefreshLayout.OnRefreshListener,
        LifecycleOwner {
        override fun onRefresh() {
            loadCategories()
        }

        override fun getLifecycle(): Lifecycle {
            Log.d("OnResume", "ON_RESUME")
            return this@BookCategoryFragment.lifecycle
        }
    }

    /**
     * Each call observes a fresh result with viewLifecycleOwner, so these observers are dropped
     * when the view is destroyed. A refresh adds another observer rather than replacing the
     * earlier one.
     */
    fun loadCategories() {
        viewModel!!
            .loadCategories(token, schoolId, userId, startDate, endDate)
            .observe(viewLifecycleOwner) { res: Resource<CategoryModel>? ->
                when (res!!.status) {
                    Resource.Status.SUCCESS -> {
                        showCategories(res.data)
                    }
                    Resource.Status.ERROR -> {
                        showError(res.message.toString())
                    }
                    // LOADING only shows the progress bar. Hiding it again is left to the other
                    // branches or to the adapter, which receives the same progress bar.
                    Resource.Status.LOADING -> {
                        viewBinding?.progressBar?.visibility = View.VISIBLE
                    }
                    // errorCode must be non-null for HTTP_ERROR. Handling is delegated to
                    // HttpErrorHandlers with the fragment's context.
                    Resource.Status.HTTP_ERROR -> {
                        viewBinding?.progressBar?.visibility = View.GONE
                        HttpErrorHandlers.handle(
                            requireContext(),
                            res.errorCode!!)
                    }
                    else -> {}
                }
            }
    }





    /**
     * A null model is ignored and leaves the screen as it is. An empty genre list shows a fixed
     * message through showError. A non-empty one replaces the adapter and hides emptyText.
     */
    fun showCategories(categoryModel: CategoryModel?) {
        if (categoryModel != null) {
            if (viewBinding!!.swipeRefresh.isRefreshing) {
                viewBinding?.swipeRefresh?.isRefreshing = false
                if (::adapter.isInitialized) {
                    adapter.notifyDataSetChanged()
                }
            }
            val dataEntity = categoryModel.genres!!.dataEntity
            if (dataEntity != null) {
                // The loaded list must really be an ArrayList for this cast. It then becomes the
                // list that click positions index into.
                arrayList = dataEntity as ArrayList<CategoryModel.GenresEntity.GenreItem>
                if (arrayList.size > 0) {
                    try {
                        // A new adapter is built on every successful load, taking the progress bar
                        // looked up from the fragment's root view.
                        adapter = CategoryAdapter(activity as Activity, arrayList, view?.findViewById<ProgressBar>(R.id.progressBar)!!)
                        viewBinding?.rvBookRequest?.adapter = adapter
                        adapter.notifyDataSetChanged()

                        // Each successful load registers another watcher, which filters this
                        // adapter in place alongside the watcher added in setupViews.
                        viewBinding?.searchEditText!!.addTextChangedListener(object : TextWatcher {
                            override fun afterTextChanged(arg0: Editable) {}
                            override fun beforeTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {}
                            override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
                                    adapter.filterByText(cs.toString().lowercase(Locale.getDefault()))
                                    adapter.notifyDataSetChanged()
                            }
                        })
                        viewBinding?.emptyText?.visibility = View.GONE

                    } catch (e: NullPointerException) {
                    }
                } else {
                    showError("Book Request data not available")
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here is what makes the safe calls elsewhere skip view updates once
        // the view is gone.
        viewBinding = null
    }
}
