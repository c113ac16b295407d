/*
 * Shows a user's inbox messages in a RecyclerView, taking them from a view model's LiveData and
 * keeping a Room copy for offline use. onCreateView reads session values and builds the adapter
 * through initViews, then fetchMessages picks the network path or the cache. requestMessages shows
 * cached rows first and then observes the network result, which applyMessages turns into list
 * items and new cache rows. messageItems is the list the adapter holds, so every path changes it
 * in place and then calls notifyDataSetChanged. The shared loadGeneration counter stops a slow
 * cache read from overwriting newer network data.
 */
package com.garnedor.intellinectsschool.intellitestschool.inbox.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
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
import com.garnedor.intellinectsschool.intellitestschool.dao.InboxMessageEntity
import com.garnedor.intellinectsschool.intellitestschool.dao.MessageDraft
import com.garnedor.intellinectsschool.intellitestschool.messages.model.MessageListResponse
import com.garnedor.intellinectsschool.intellitestschool.admission.viewmodel.AdmissionViewModel
import com.garnedor.intellinectsschool.intellitestschool.utils.room.AppDatabaseRoom
import com.garnedor.intellinectsschool.intellitestschool.utils.room.AppExecutors

class MessageFragment : Fragment() {

    /**
     * Set in onCreateView; most methods dereference it with !!, so they must only run after the
     * view is inflated.
     */
    var binding: MessagesBinding? = null
    private var sessionPrefs: SessionManager? = null
    private var viewModel: AdmissionViewModel? = null
    private var accountId: String? = null
    private var profileId: String? = null
    private var schoolId: String? = null
    private var userId: String? = null
    private var classId: String? = null
    private var childId: String? = null
    private var userType: String? = null
    lateinit var layoutManager: RecyclerView.LayoutManager
    lateinit var adapter: MessageAdapter
    /**
     * Chosen in initViews from the session's employee or parent id; together with userId it
     * selects this user's cached rows.
     */
    var garnedorId: String? = ""
    /**
     * Kept between calls, so colors continue across refreshes. For example, four messages use
     * indices 0, 1, 2 and 0, which leaves colorIndex at 1 for the next response.
     */
    private var colorIndex = 0
    /**
     * applyMessages increments it for every non-null response. loadFromDatabase captures it before
     * its background read and discards the result if it has changed.
     */
    private var loadGeneration = 0
    /**
     * The adapter gets this exact instance in initViews, so changes must clear and add in place
     * rather than reassign it.
     */
    private lateinit var messageItems: ArrayList<MessageDraft>
    var database: AppDatabaseRoom? = null
    /**
     * Only three entries, so any index must stay in 0..2. applyMessages wraps colorIndex and
     * loadFromDatabase uses modulo.
     */
    val colorCode = intArrayOf(
        Color.parseColor("#f6bf26"),
        Color.parseColor("#ba68c8"),
        Color.parseColor("#5e97f6")
    )
    /**
     * Replaced by each cache read. applyMessages only clears it.
     */
    var entities: ArrayList<InboxMessageEntity> = ArrayList()

    /**
     * Pull-to-refresh calls requestMessages. As a LifecycleOwner it reports the fragment's
     * lifecycle, not the view's, and logs on every query.
     */
    private inner class RefreshListener : SwipeRefreshLayout.OnRefreshListener, LifecycleOwner {
        override fun onRefresh() {
            requestMessages()
        }

        override fun getLifecycle(): Lifecycle {
            Log.d("OnResume", "ON_RESUME")
            return this@MessageFragment.lifecycle
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_parent_message, container, false)
        sessionPrefs = SessionManager(requireContext())
        viewModel = ViewModelProvider(this).get(AdmissionViewModel::class.java)
        database = AppDatabaseRoom.getInstance((activity)!!.applicationContext)
        // Must run before fetchMessages, because both load paths use messageItems, adapter, userId
        // and garnedorId.
        initViews()
        fetchMessages(requireContext())

        binding!!.refreshMessages.setOnRefreshListener(RefreshListener())
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun initViews() {
        profileId = sessionPrefs?.profileId
        schoolId = sessionPrefs?.schoolId
        userId = sessionPrefs?.userId
        accountId = sessionPrefs?.accountId
        classId = sessionPrefs?.classId
        childId = sessionPrefs?.childId
        userType = sessionPrefs?.userType
        // The check is case-sensitive. Any userType other than an exact employeeRole match takes
        // parentId.
        garnedorId =
            if (userType.equals(AppConstants.employeeRole, ignoreCase = false)) {
                sessionPrefs?.employeeId
            } else {
                sessionPrefs?.parentId
            }
        Log.e("GARNEDOR", "garnedor id : " + garnedorId)
        messageItems = ArrayList()
        layoutManager = LinearLayoutManager(context)
        binding!!.messageRecycler.layoutManager = layoutManager
        adapter = MessageAdapter(
            messageItems, context,
            AppConstants.messageKey,
            resources.getString(R.string.str_message_details)
        )
        binding!!.messageRecycler.adapter = adapter
    }

    /**
     * When offline the alert appears and the cache is read with isRefresh false, so an empty cache
     * shows the empty state.
     */
    private fun fetchMessages(context: Context) {
        if (InternetChecker.isOnline(context)) {
            requestMessages()
        } else {
            DeviceHelper(context).showAlert(
                requireContext(),
                getString(R.string.no_internet)
            )
            loadFromDatabase(false)
        }
    }

    /**
     * If the cache is empty, isRefresh true keeps the progress bar visible while the network
     * answers, and false shows the empty state.
     */
    private fun loadFromDatabase(isRefresh: Boolean) {
        entities = ArrayList()
        val generation = loadGeneration
        // The Room query runs on the disk executor and its result is posted back to the main
        // thread. If the fragment has no activity by then, nothing is posted.
        AppExecutors.getInstance().diskIoExecutor().execute(Runnable {
            val cached = database!!.getInboxMessageDao().findBySchoolCodeAndGarnedorId(userId, garnedorId) as ArrayList<InboxMessageEntity>
            // check if messages exist in db
            activity?.runOnUiThread(Runnable {
                // For example, a read starts at generation 3 and a network response arrives
                // meanwhile, raising it to 4. Because 3 != 4, the stale cached list is dropped.
                if (generation != loadGeneration) return@Runnable
                entities = cached
                if (entities.size > 0) {
                    messageItems.clear()
                    try {
                        for (i in entities.indices) {
                            // Cached rows get empty strings in the two extra slots and all share
                            // one color, colorCode[colorIndex % 3], because colorIndex is not
                            // advanced here. A null id throws at id!!.
                            messageItems.add(
                                MessageDraft(
                                    entities[i].id!!,
                                    entities[i].standard,
                                    entities[i].division,
                                    entities[i].className,
                                    entities[i].subject,
                                    entities[i].content,
                                    entities[i].images,
                                    entities[i].date,
                                    entities[i].title,
                                    entities[i].teacherName,
                                    "",
                                    "",
                                    colorCode[colorIndex % colorCode.size],
                                    entities[i].groupType
                                )

                            )
                        }

                        adapter.notifyDataSetChanged()
                    } catch (e: ArrayIndexOutOfBoundsException) {
                        // The exception message is shown to the user as an alert; the list keeps
                        // whatever rows were added before the failure.
                        DeviceHelper(requireContext()).showAlert(
                            requireContext(),
                            e.message.toString()
                        )
                    }
                } else if (isRefresh) {
                    run { binding!!.progressBar.visibility = View.VISIBLE }
                } else {
                    run { showEmptyState() }
                }
            })
        })
    }

    /**
     * Requires the fragment's view to exist, since both views are looked up from it with !!.
     */
    private fun showEmptyState() {
        messageItems.clear()
        val emptyView = view?.findViewById<View>(R.id.emptyView)!!
        emptyView.visibility = View.VISIBLE
        val emptyText = view?.findViewById<TextView>(R.id.emptyText)!!
        emptyText.text = getString(R.string.no_messages_available)
        adapter.notifyDataSetChanged()
    }

    /**
     * On the first load the cache is shown first with isRefresh true. During a user
     * pull-to-refresh the cache is skipped. Each call observes a new LiveData bound to
     * viewLifecycleOwner, so observers end when the view is destroyed.
     */
    fun requestMessages() {
        val refreshLayout = binding!!.refreshMessages
        if (!refreshLayout.isRefreshing) {
            loadFromDatabase(true)
        }
        viewModel!!
            .loadClassDivSummary(
                profileId.toString(), schoolId.toString(),
                userId.toString(), userType.toString(), accountId.toString(),
                garnedorId.toString(), classId.toString(), childId.toString()
            )
            .observe(
                viewLifecycleOwner,
                object : Observer<Resource<MessageListResponse?>> {

                    override fun onChanged(resource: Resource<MessageListResponse?>) {
                        // Hidden for every status; LOADING turns it back on below.
                        binding!!.progressBar.visibility = View.GONE
                        when (resource.status) {
                            Resource.Status.SUCCESS -> {
                                applyMessages(resource)
                            }

                            Resource.Status.ERROR -> {
                                binding?.progressBar?.visibility = View.GONE
                                binding?.refreshMessages?.isRefreshing = false

                                DeviceHelper(requireContext()).showAlert(
                                    requireContext(),
                                    resource.message.toString()
                                )
                            }

                            Resource.Status.LOADING -> {
                                binding?.progressBar?.visibility = View.VISIBLE
                            }

                            // HTTP_ERROR resources must carry an errorCode, because of the !!.
                            Resource.Status.HTTP_ERROR -> {
                                binding?.progressBar?.visibility = View.GONE
                                binding?.refreshMessages?.isRefreshing = false
                                HttpErrorHandlers
                                    .handle(
                                        requireContext(),
                                        resource.errorCode!!
                                    )
                            }

                            else -> {
                            }
                        }
                    }
                })
    }

    /**
     * A null payload falls back to the cache. A non-null payload replaces the list, and on success
     * it also replaces this user's cache rows.
     */
    private fun applyMessages(resms: Resource<MessageListResponse?>) {
        if (resms.data != null) {
            // Invalidates any cache read still running, so it cannot replace the fresh list.
            loadGeneration++
            messageItems.clear()
            val resp = resms.data
            val refreshLayout = binding!!.refreshMessages
            // Stops the pull-to-refresh spinner and redraws the now-cleared list.
            if (refreshLayout.isRefreshing) {
                refreshLayout.isRefreshing = false
                adapter.notifyDataSetChanged()
            }
            if (resp != null) {
                // An unsuccessful response shows the empty state and leaves the cached rows in
                // place.
                if (resp.isSuccess()) {
                    // The delete is queued on the disk executor before the inserts queued in the
                    // loop below.
                    AppExecutors.getInstance().diskIoExecutor().execute(Runnable {
                        // Rows are keyed by the same (userId, garnedorId) pair used by
                        // getMessages, so only this user's cache is replaced.
                        database!!.getInboxMessageDao().deleteBySchoolCodeAndGarnedorId(userId, garnedorId)
                    })
                    entities.clear()
                    for (i in resp.getData().indices) {
                        // Resets after index 2 so colorCode[colorIndex] stays in bounds.
                        if (colorIndex > 2) {
                            colorIndex = 0
                        }
                        // The same list goes into both the MessageDraft and the InboxMessageEntity
                        // for this message.
                        val images = ArrayList<String?>()

                        if (resp.getData().get(i).attachments != null && !resp.getData().get(i).attachments
                                .isEmpty()
                        ) {
                            for (  j in resp.getData().get(i).attachments) {
                                // Each path is filePath and fileOriginalName joined by a slash,
                                // for example "files" and "notice.pdf" give "files/notice.pdf".
                                images.add(j.filePath + "/" + j.fileOriginalName)
                            }
                        }

                        // add to list
                        messageItems.add(
                            MessageDraft(
                                resp.getData().get(i).id,
                                resp.getData().get(i).classAlias,
                                resp.getData().get(i).classDivisionId,
                                resp.getData().get(i).className,
                                resp.getData().get(i).subjectName,
                                resp.getData().get(i).msgContent,
                                images,
                                resp.getData().get(i).createdDate,
                                resp.getData().get(i).title,
                                resp.getData().get(i).fname + " " + resp.getData()
                                    .get(i).lname, "", "",
                                colorCode[colorIndex],
                                resp.getData().get(i).groupType
                            )
                        )

                        // add to database
                        val entity =
                            InboxMessageEntity(
                                resp.getData().get(i).id,
                                resp.getData().get(i).classAlias,
                                resp.getData().get(i).classDivisionId,
                                resp.getData().get(i).className,
                                resp.getData().get(i).subjectName,
                                resp.getData().get(i).msgContent,
                                images,
                                resp.getData().get(i).createdDate,
                                resp.getData().get(i).title,
                                resp.getData().get(i).fname + " " + resp.getData()
                                    .get(i).lname, "", "",
                                colorCode[colorIndex],
                                userId,
                                garnedorId,
                                resp.getData().get(i).groupType
                            )

                        // Each message is inserted as its own disk task. The entity carries userId
                        // and garnedorId so the next cache read by that pair finds it.
                        AppExecutors
                            .getInstance().diskIoExecutor()
                            .execute(Runnable { database!!.getInboxMessageDao().insert(entity) })
                        colorIndex++
                    }
                    // Hidden even when the response holds no messages, which leaves an empty list
                    // without the empty-state text.
                    view?.findViewById<View>(R.id.emptyView)?.visibility = View.GONE
                    adapter.notifyDataSetChanged()
                } else {
                    showEmptyState()
                }
            }
        } else {
            // Without data the spinner stops and cached rows are shown, or the empty state if
            // there are none.
            binding!!.refreshMessages.isRefreshing = false
            loadFromDatabase(false)
        }
    }
}
