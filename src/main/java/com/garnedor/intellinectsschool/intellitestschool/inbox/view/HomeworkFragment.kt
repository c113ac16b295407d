/*
 * Shows the signed-in student's homework messages in a swipe-to-refresh list, serving them from a
 * local Room cache and replacing them with the server's answer. On creation it reads ids and a
 * token from the session and binds an adapter to homeworkList. It then either asks the view model
 * for fresh data or, when offline, reads the cache on the disk executor. A server success deletes
 * the cached rows for this student and token, writes the new ones, and rebuilds homeworkList on
 * the UI thread. loadGeneration is shared by the two paths so that a cache read started before a
 * server answer cannot overwrite it.
 */
package com.garnedor.intellinectsschool.intellitestschool.inbox.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.InternetChecker
import com.garnedor.intellinectsschool.intellitestschool.binding.MessagesBinding
import com.garnedor.intellinectsschool.intellitestschool.common.AppConstants
import com.garnedor.intellinectsschool.intellitestschool.common.DeviceHelper
import com.garnedor.intellinectsschool.intellitestschool.common.Resource
import com.garnedor.intellinectsschool.intellitestschool.common.SessionManager
import com.garnedor.intellinectsschool.intellitestschool.common.network.HttpErrorHandlers
import com.garnedor.intellinectsschool.intellitestschool.messages.adapter.MessageAdapter
import com.garnedor.intellinectsschool.intellitestschool.dao.InboxMessage
import com.garnedor.intellinectsschool.intellitestschool.dao.MessageDraft
import com.garnedor.intellinectsschool.intellitestschool.messages.model.MessageListResponse
import com.garnedor.intellinectsschool.intellitestschool.admission.viewmodel.AdmissionViewModel
import com.garnedor.intellinectsschool.intellitestschool.utils.room.AppDatabaseRoom
import com.garnedor.intellinectsschool.intellitestschool.utils.room.AppExecutors

class HomeworkFragment : Fragment() {
    var binding: MessagesBinding? = null
    private var session: SessionManager? = null
    private var viewModel: AdmissionViewModel? = null
    /**
     * Index into colors for the next server message; it is not reset between responses, so a
     * refresh continues the cycle where the previous one stopped.
     */
    private var colorIndex = 0
    /**
     * Bumped on each non-null server response; LoadHomeworkTask takes a snapshot of it when built,
     * and its UI step bails out if the value has moved on.
     */
    private var loadGeneration = 0
    private var section: String? = null
    private var studentId: String? = null
    private var instituteId: String? = null
    private var yearId: String? = null
    private var classId: String? = null
    private var branchId: String? = null
    private var swipeRefresh: SwipeRefreshLayout? = null
    private var recyclerView: RecyclerView? = null
    private var layoutManager: RecyclerView.LayoutManager? = null
    /**
     * Backing list handed to MessageAdapter in initialize; the code only mutates it in place and
     * then calls notifyDataSetChanged, never reassigning it after the adapter is built.
     */
    private lateinit var homeworkList: ArrayList<MessageDraft>
    private var userType: String? = null
    var database: AppDatabaseRoom? = null
    var token: String? = null
    var adapter: MessageAdapter? = null
    /**
     * Three-colour palette; handleResponse cycles through indices 0 to 2, and the cache path picks
     * one by modulo.
     */
    val colors = intArrayOf(
        Color.parseColor("#f6bf26"),
        Color.parseColor("#ba68c8"),
        Color.parseColor("#5e97f6")
    )
    /**
     * Rows last read from the database; LoadHomeworkTask replaces it from the disk thread and the
     * UI step reads it.
     */
    var cachedItems = ArrayList<InboxMessage>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root view itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_parent_message,
            container,
            false
        )
        session = SessionManager(requireContext())
        viewModel = ViewModelProvider(this)[AdmissionViewModel::class.java]
        database = AppDatabaseRoom.getInstance(activity!!.applicationContext)
        // initialize must run before any load, since it fills the ids, token, swipeRefresh and
        // adapter that the load paths dereference with !!.
        initialize()

        checkConnectionAndLoad(requireContext())
        swipeRefresh!!.setOnRefreshListener(RefreshListener())
        return binding?.root
    }

    /**
     * Refresh path: because the layout is already refreshing when fetchFromServer runs, the cache
     * preload is skipped and only the server answer repopulates the list. It also exposes the
     * fragment's lifecycle as a LifecycleOwner.
     */
    private inner class RefreshListener : SwipeRefreshLayout.OnRefreshListener, LifecycleOwner {
        override fun onRefresh() {
            fetchFromServer()
        }

        override fun getLifecycle(): Lifecycle
            = this@HomeworkFragment.lifecycle
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Copies the session's ids into fields, picks the token and wires the recycler; the same
     * studentId and token key both the server request and the cached rows.
     */
    fun initialize() {
        yearId = session?.getYearId()
        instituteId = session?.getInstituteId()
        studentId = session?.getStudentId()
        section = session?.getSection()
        classId = session?.getClassId()
        branchId = session?.getBranchId()
        userType = session?.getUserType()
        // Employees use a different token than other users
        token = when {
            // equals with ignoreCase false is case-sensitive, so only an exact match with
            // employeeRole selects the employee token.
            userType.equals(AppConstants.employeeRole, false) -> session?.getEmployeeToken()
            else -> session?.getParentToken()
        }
        swipeRefresh = binding?.refreshLayout
        recyclerView = binding?.messageRecycler
        layoutManager = LinearLayoutManager(context)
        recyclerView!!.layoutManager = layoutManager
        homeworkList = arrayListOf()
        layoutManager = LinearLayoutManager(context)
        recyclerView!!.layoutManager = layoutManager
        val headerTxt = resources.getString(R.string.str_homework_details)
        adapter = MessageAdapter(
            homeworkList, context, AppConstants.homeworkKey, headerTxt
        )
        recyclerView!!.adapter = adapter
    }


    /**
     * Used when the server answers but reports failure: drops cached rows from memory and shows
     * the no-homework message. homeworkList was already cleared by handleResponse, so the notify
     * empties the list on screen.
     */
    private fun showEmptyState() {
        cachedItems.clear()
        this.requireView().findViewById<View>(R.id.emptyView).visibility = View.VISIBLE
        this.requireView().findViewById<TextView>(R.id.emptyText).text =
            getString(R.string.no_homework_available)
        adapter!!.notifyDataSetChanged()
    }

    /**
     * When offline, the alert is shown and the cache is read with showProgress false, so an empty
     * cache shows the empty view rather than a spinner.
     */
    private fun checkConnectionAndLoad(context: Context) {
        if (InternetChecker.isOnline(context)) {
            fetchFromServer()
        } else {
            DeviceHelper(context).showAlert(requireContext(), getString(R.string.no_internet))
            loadFromDatabase(false)
        }
    }

    // Shows the homework stored in the local database
    private fun loadFromDatabase(showProgress: Boolean) {
        // A fresh list is set first, so nothing stale is held until the task swaps in the database
        // rows.
        cachedItems = ArrayList()
        // The generation is captured here, on the calling thread, when the task is constructed.
        AppExecutors.getInstance().diskIoExecutor().execute(LoadHomeworkTask(this, showProgress))
    }

    /**
     * Starts a server load and handles every status the view model emits. On a first load (not
     * refreshing) the cache is read first with showProgress true, so cached homework shows at once
     * or, when there is none, the spinner stays up until the answer arrives.
     */
    private fun fetchFromServer() {
        if (!swipeRefresh!!.isRefreshing) {
            loadFromDatabase(true)
        }
        viewModel!!.loadClassDivAdmissions(
            yearId.toString(),
            instituteId.toString(),
            studentId.toString(),
            userType.toString(),
            section.toString(),
            token.toString(),
            classId.toString(),
            branchId.toString()
        )
            .observe(viewLifecycleOwner) { resource ->
                binding?.progressBar?.visibility = View.GONE
                // The progress bar is hidden on every emission, and only LOADING turns it back on.
                when (resource.status) {
                    Resource.Status.SUCCESS -> handleResponse(resource)
                    Resource.Status.ERROR -> {
                        binding?.progressBar?.visibility = View.GONE
                        swipeRefresh?.isRefreshing = false
                        DeviceHelper(requireContext()).showAlert(
                            requireContext(),
                            resource.message.toString()
                        )
                    }

                    Resource.Status.LOADING -> {
                        binding?.progressBar?.visibility = View.VISIBLE
                    }

                    Resource.Status.HTTP_ERROR -> {
                        binding?.progressBar?.visibility = View.GONE
                        swipeRefresh?.isRefreshing = false
                        // HTTP_ERROR relies on errorCode being set; a null code throws at the !!
                        // here.
                        HttpErrorHandlers
                            .handle(requireContext(), resource.errorCode!!)
                    }
                }
            }
    }

    /**
     * Turns the server answer into list rows and cache rows. A null resource falls back to the
     * cache; a non-null one clears homeworkList first, so a null data payload leaves the list
     * empty and a failure flag shows the empty state.
     */
    private fun handleResponse(resource: Resource<MessageListResponse>?) {
        if (resource != null) {
            homeworkList.clear()
            val response: MessageListResponse? = resource.data
            // When this answer ends a swipe refresh, the spinner stops and the adapter is told the
            // list was cleared.
            if (swipeRefresh!!.isRefreshing) {
                swipeRefresh!!.isRefreshing = false
                adapter!!.notifyDataSetChanged()
            }
            if (response != null) {
                // A cache read started before this answer is dropped when it lands.
                loadGeneration++
                if (response.isSuccess) {
                    // Old rows for this student and token are deleted on the disk executor,
                    // submitted before the inserts below.
                    AppExecutors.getInstance()
                        .diskIoExecutor()
                        .execute(object : Runnable {
                            override fun run() {
                                database!!.inboxDao()
                                    .deleteMessages(studentId, token)
                            }
                        })
                    this.cachedItems = ArrayList()
                    val messages = response.data
                    for (i in response.data.indices) {
                        // Colours cycle through the palette, one per message
                        if (colorIndex > 2) {
                            colorIndex = 0
                        }
                        // Attachments are stored as filePath/fileOriginalName strings; a null or
                        // empty attachment list gives no entries.
                        val list: ArrayList<String> = ArrayList()
                        if (messages[i].attachments != null && messages[i].attachments!!.isNotEmpty()) {
                            for (attachment in messages[i].attachments!!) {
                                list.add("${attachment.filePath}/${attachment.fileOriginalName}")
                            }
                        }
                        // MessageDraft feeds the adapter; the InboxMessage below carries the same
                        // values plus studentId and token, which key the cached row.
                        val messageDraft = MessageDraft(
                            messages[i].id,
                            messages[i].classAlias,
                            messages[i].classDivisionId,
                            messages[i].className,
                            messages[i].subjectName,
                            messages[i].msgContent,
                            list,
                            messages[i].createdDate,
                            messages[i].title,
                            messages[i].fname + " " + messages[i].lname,
                            "",
                            "",
                            colors[colorIndex],
                            messages[i].groupType
                        )
                        homeworkList.add(messageDraft)
                        val test = InboxMessage(
                            messages[i].id,
                            messages[i].classAlias,
                            messages[i].classDivisionId,
                            messages[i].className,
                            messages[i].subjectName,
                            messages[i].msgContent,
                            list,
                            messages[i].createdDate,
                            messages[i].title,
                            messages[i].fname + " " + messages[i].lname,
                            "",
                            "",
                            colors[colorIndex],
                            studentId,
                            token,
                            messages[i].groupType
                        )
                        // Each row is inserted by its own task on the disk executor; the on-screen
                        // list is updated without waiting for them.
                        AppExecutors.getInstance().diskIoExecutor().execute(object : Runnable {
                            override fun run() {
                                database!!.inboxDao().insertMessage(test)
                            }
                        })
                        colorIndex++
                    }
                    // Hides any empty view left from an earlier empty or failed load.
                    this.requireView().findViewById<View>(R.id.emptyView).visibility = View.GONE
                    adapter!!.notifyDataSetChanged()
                } else {
                    showEmptyState()
                }
            }
        } else {
            // A null resource reads the cache without a spinner, so an empty cache shows the empty
            // view.
            loadFromDatabase(false)
        }
    }

    /**
     * Reads the cached rows for the fragment's current studentId and token on a background thread,
     * then posts UpdateListTask to the UI thread.
     */
    private class LoadHomeworkTask(
        private val fragment: HomeworkFragment,
        private val showProgress: Boolean
    ) :
        Runnable {
        /**
         * Example: this read captures 0, a server response then bumps loadGeneration to 1, and the
         * UI step discards these rows as stale.
         */
        private val generation = fragment.loadGeneration

        override fun run() {
            val items = fragment.database!!.inboxDao()
                .getMessages(fragment.studentId, fragment.token)
            // The query result is cast to ArrayList and stored on the fragment from this
            // background thread.
            fragment.cachedItems = items as ArrayList<InboxMessage>
            (fragment.activity as Activity?)?.runOnUiThread(UpdateListTask(this))
        }

        /**
         * Posted only when the fragment still has an activity, and runs on the UI thread.
         */
        private class UpdateListTask(private val loadTask: LoadHomeworkTask) : Runnable {
            override fun run() {
                val fragment = loadTask.fragment
                if (loadTask.generation != fragment.loadGeneration) return
                // A non-empty cache replaces the list, and every cached row gets the same colour,
                // colors[colorIndex % 3], so a colorIndex of 3 after a full cycle maps back to 0.
                if (fragment.cachedItems.size > 0) {
                    fragment.homeworkList.clear()
                    try {
                        for (i in fragment.cachedItems.indices) {
                            val messageDraft = MessageDraft(
                                fragment.cachedItems[i].id!!,
                                fragment.cachedItems[i].standard,
                                fragment.cachedItems[i].division,
                                fragment.cachedItems[i].className,
                                fragment.cachedItems[i].subject,
                                fragment.cachedItems[i].content,
                                fragment.cachedItems[i].images,
                                fragment.cachedItems[i].date,
                                fragment.cachedItems[i].title,
                                fragment.cachedItems[i].teacherName,
                                "",
                                "",
                                fragment.colors[fragment.colorIndex % fragment.colors.size],
                                fragment.cachedItems[i].groupType
                            )
                            fragment.homeworkList.add(messageDraft)
                        }
                        fragment.adapter!!.notifyDataSetChanged()
                    } catch (exception: ArrayIndexOutOfBoundsException) {
                    }
                } else {
                    // An empty cache on an online first load keeps the spinner up for the server
                    // answer; otherwise the empty view with the no-homework text is shown.
                    if (loadTask.showProgress) {
                        fragment.binding?.progressBar?.visibility = View.VISIBLE
                    } else {
                        fragment.homeworkList.clear()
                        fragment.requireView().findViewById<View>(R.id.emptyView).visibility =
                            View.VISIBLE
                        fragment.requireView().findViewById<TextView>(R.id.emptyText).text =
                            fragment.getString(R.string.no_homework_available)
                        fragment.adapter!!.notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
