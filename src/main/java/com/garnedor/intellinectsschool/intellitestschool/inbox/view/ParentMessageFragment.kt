/*
 * Shows the inbox messages for the signed-in student and role in a list, taking them from the
 * server and falling back to a local Room copy. onCreateView reads the session values and builds
 * the adapter over messageList. It then either requests the server or, when offline, shows an
 * alert and reads the local table. A server success replaces messageList and rewrites the stored
 * inbox for that student and role, while an error or a null answer falls back to the stored rows.
 * Stored reads run on the disk executor and post their result to the UI thread, where
 * loadGeneration lets a newer server answer discard them.
 */
package com.garnedor.intellinectsschool.intellitestschool.inbox.view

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
import com.garnedor.intellinectsschool.intellitestschool.dao.InboxMessageLite
import com.garnedor.intellinectsschool.intellitestschool.dao.MessageDraft
import com.garnedor.intellinectsschool.intellitestschool.messages.model.SentMessageResponse
import com.garnedor.intellinectsschool.intellitestschool.admission.viewmodel.AdmissionViewModel
import com.garnedor.intellinectsschool.intellitestschool.utils.room.AppDatabaseRoom
import com.garnedor.intellinectsschool.intellitestschool.utils.room.AppExecutors

class ParentMessageFragment : Fragment() {
    var viewBinding: MessagesBinding? = null
    private var userSession: SessionManager? = null
    private var viewModel: AdmissionViewModel? = null
    private var sessionId: String? = null
    lateinit var layoutManager: RecyclerView.LayoutManager
    lateinit var adapter: MessageAdapter
    private var studentId: String? = null
    private var classId: String? = null
    private var schoolCode: String? = null
    private var branchId: String? = null
    private var yearId: String? = null
    private var sectionId: String? = null
    private var userType: String? = null
    /**
     * Index into colors for the next server message; it is kept across calls, so colouring
     * continues from where the previous list stopped.
     */
    private var colorIndex: Int = 0
    /**
     * Increased by each non-null server answer; a LoadMessagesTask records it when created, and
     * its UI step applies rows only if the value is still equal.
     */
    private var loadGeneration = 0
    var database: AppDatabaseRoom? = null
    /**
     * Rows from the last local read; emptied before each new read and on each server success.
     */
    var cachedMessages = ArrayList<InboxMessageLite>()
    val colors: IntArray = intArrayOf(
        Color.parseColor("#f6bf26"),
        Color.parseColor("#ba68c8"), Color.parseColor("#5e97f6")
    )
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place, so the adapter
     * must be notified after each change.
     */
    private lateinit var messageList: ArrayList<MessageDraft>
    /**
     * Chooses which stored and requested inbox belongs to this user; set in initViews from the
     * session.
     */
    var roleKey: String? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_parent_message, container, false)
        userSession = SessionManager(requireContext())
        viewModel = ViewModelProvider(this).get(AdmissionViewModel::class.java)
        database = AppDatabaseRoom.getInstance(activity!!.applicationContext)
        // Must run before loading, because every load path reads the session ids and fills
        // messageList and the adapter that initViews creates.
        initViews()


        checkInternetAndLoad(requireContext())


        viewBinding!!.refreshMessages.setOnRefreshListener(RefreshObserver())
        return viewBinding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun checkInternetAndLoad(context: Context) {
        if(InternetChecker.isOnline(context)){
            observeMessages()
        }else{
            DeviceHelper(context).showAlert(requireContext(),getString(R.string.no_internet))
            // Passing false means an empty table shows the empty view instead of leaving a spinner
            // up.
            loadFromDatabase(false)
        }
    }


    private fun loadFromDatabase(showLoading: Boolean){
        cachedMessages = ArrayList()
        AppExecutors.getInstance().diskIoExecutor().execute(LoadMessagesTask(showLoading))
    }

    private inner class LoadMessagesTask(private val showLoading: Boolean):Runnable {
        /**
         * Captured on the UI thread when the task is created, before it runs on the disk executor.
         */
        private val generation = loadGeneration
        override fun run() {
            // Runs off the main thread; the UI step below reads the result back from
            // cachedMessages.
            cachedMessages = database!!.getInboxSmsDao().getInbox(studentId,roleKey) as ArrayList<InboxMessageLite>
            // If the fragment has no activity by then, the rows are never shown.
            activity?.runOnUiThread(UpdateMessagesRunnable())
        }
        private inner class UpdateMessagesRunnable:Runnable{
            override fun run() {
                // A read started before the latest server answer is dropped.
                if (generation != loadGeneration) return
                if (cachedMessages.isNotEmpty()) {
                    messageList.clear()
                    try {
                        for (item in cachedMessages) {
                            // Every cached row takes the colour at colorIndex wrapped by the
                            // palette size, e.g. colorIndex 3 with three colours gives colors[0].
                            messageList.add(
                                MessageDraft(item.id!!,
                                    item.standard,
                                    item.division,
                                    "",
                                    item.subject,
                                    item.content,
                                    item.images,
                                    item.date,
                                    item.title,
                                    item.teacherName,
                                    item.messageType,
                                    item.receiverGroupType,
                                    colors[colorIndex % colors.size])
                            )
                        }
                    } catch (e: ArrayIndexOutOfBoundsException) {
                        // Not reached: the colour index is wrapped into the palette above
                    }
                } else {
                    // On the first online load, an empty table keeps the spinner visible and
                    // leaves the list as it is, waiting for the server answer.
                    if (showLoading) {
                        viewBinding!!.progressBar.visibility = View.VISIBLE
                        return
                    } else {
                        messageList.clear()
                        requireView().findViewById<View>(R.id.emptyView).visibility =
                            View.VISIBLE
                        requireView().findViewById<TextView>(R.id.emptyText).text =
                            getString(R.string.no_sms_available)
                    }
                }
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun observeMessages(){
        // A swipe refresh already shows its own indicator, so only the first load previews stored
        // rows, with the spinner as the empty case.
        if (!viewBinding!!.refreshMessages.isRefreshing) {
            loadFromDatabase(true)
        }

        // Observed with the view's lifecycle so callbacks stop once the view is destroyed; each
        // call to this method attaches another observer to the returned data.
        viewModel!!.loadApplicantSummary(
            schoolCode, classId, studentId, userType,
            roleKey, branchId, sessionId, sectionId, yearId.toString()
        ).observe(viewLifecycleOwner, Observer {resource ->
            when(resource.status){
                Resource.Status.SUCCESS -> showMessages(resource.data)
                Resource.Status.ERROR -> showError()
                Resource.Status.LOADING -> showProgress()
                // Clears both indicators before passing the code to the shared handler; unlike
                // ERROR, this case does not fall back to stored rows.
                Resource.Status.HTTP_ERROR -> {
                    viewBinding?.progressBar?.visibility = View.GONE
                    viewBinding?.refreshMessages?.isRefreshing = false
                    HttpErrorHandlers.handler.handle(requireContext(),resource.errorCode!!) }
            }
        })
    }

    fun showError(){
        viewBinding!!.progressBar.visibility = View.GONE
        viewBinding!!.refreshMessages.isRefreshing = false
        // False here means an empty table shows the empty view.
        loadFromDatabase(false)
    }

    fun initViews() {
        schoolCode = userSession?.schoolCode
        classId = userSession?.classId
        studentId = userSession?.studentId
        sessionId = userSession?.sessionId
        branchId = userSession?.branchId
        yearId = userSession?.yearId
        sectionId = userSession?.sectionId
        userType = userSession?.userType

        // Case-sensitive comparison; a null or non-matching userType takes the parent role key.
        roleKey = if(userType.equals(AppConstants.employeeRole, false)){
            userSession?.employeeRoleKey
        }else{
            userSession?.parentRoleKey
        }

        messageList = ArrayList()
        layoutManager = LinearLayoutManager(context)
        viewBinding!!.messageRecycler.layoutManager = layoutManager
        adapter = MessageAdapter(
            messageList,
            context, AppConstants.smsRole, getResources().getString(R.string.str_sms_details)
        )

        viewBinding!!.messageRecycler.adapter = adapter
    }


    fun showMessages(messages: SentMessageResponse?) {
        viewBinding!!.progressBar.visibility = View.GONE
        if (messages != null) {
            // Makes any stored read still pending drop its result, so it cannot overwrite this
            // answer.
            loadGeneration++
            messageList.clear()
            // After a swipe refresh, the adapter is notified right after the clear so it matches
            // the emptied list while the indicator stops.
            if (viewBinding!!.refreshMessages.isRefreshing) {
                viewBinding!!.refreshMessages.isRefreshing = false
                adapter.notifyDataSetChanged()
            }
            if (messages.isSuccess) {
                requireView().findViewById<View>(R.id.emptyView).visibility = View.GONE
                cachedMessages = ArrayList()
                // Deletes the stored inbox for this student and role on the disk executor; this
                // task is submitted before the inserts below.
                AppExecutors.getInstance().diskIoExecutor().execute { database!!.getInboxSmsDao().deleteInbox(studentId,roleKey) }

                val list = messages.data
                val size = list.size
                for (i in 0 until size) {
                    // Wraps colorIndex over the three colours: starting from 0, four messages get
                    // 0, 1, 2, 0 and leave colorIndex at 1.
                    if (colorIndex > 2) {
                        colorIndex = 0
                    }
                    // Server messages get an empty image list, and the same list goes into both
                    // the shown and the stored copy.
                    val images: ArrayList<String> = ArrayList()
                    messageList.add(
                        MessageDraft(
                            list[i].id,
                            list[i].classAlias,
                            list[i].classDivisionId,
                            "",
                            list[i].receiverGroupType,
                            list[i].message,
                            images,
                            list[i].createdAt,
                            list[i].message,
                            list[i].senderName,
                            list[i].messageType,
                            list[i].receiverGroupType,
                            colors[colorIndex]
                        )
                    )

                    // Same values as the displayed draft, plus studentId and roleKey so that
                    // loadFromDatabase can find the row later.
                    val message: InboxMessageLite = InboxMessageLite(
                        list[i].id,
                        list[i].classAlias,
                        list[i].classDivisionId,
                        "",
                        list[i].receiverGroupType,
                        list[i].message,
                        images,
                        list[i].createdAt,
                        list[i].message,
                        list[i].senderName,
                        list[i].messageType,
                        list[i].receiverGroupType,
                        colors[colorIndex],
                        studentId,
                        roleKey
                    )

                    // Each row is inserted as its own task, capturing the message built in this
                    // iteration.
                    AppExecutors.getInstance().diskIoExecutor().execute { database!!.getInboxSmsDao().insertInbox(message) }
                    colorIndex++
                }
            } else {
                // A response flagged as unsuccessful is shown as no messages, and the stored rows
                // are neither deleted nor replaced.
                messageList.clear()
                requireView().findViewById<View>(R.id.emptyView).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.emptyText).text =
                    getString(R.string.no_sms_available)
            }
            // A single notify covers both the success and the empty outcome.
            adapter!!.notifyDataSetChanged()
        }else{
            // A null body falls back to stored rows, with an empty table showing the empty view.
            loadFromDatabase(false)
        }
    }

    fun showProgress(){
        // Set on LOADING; the SUCCESS, ERROR and HTTP_ERROR branches hide it again.
        viewBinding?.progressBar?.visibility = View.VISIBLE
    }

    /**
     * Handles swipe refresh; since the layout is refreshing at that point, observeMessages skips
     * the stored preview.
     */
    private inner class RefreshObserver: SwipeRefreshLayout.OnRefreshListener,LifecycleOwner {
        override fun onRefresh() {
            observeMessages()
        }

        /**
         * Returns the fragment's own lifecycle and writes a debug log line each time it is asked.
         */
        override fun getLifecycle(): Lifecycle {
            Log.d("OnResume", "ON_RESUME")
            return this@ParentMessageFragment.lifecycle
        }
    }


}
