/*
 * Shows the signed-in user's circulars in a swipe-to-refresh list, loaded from the server when
 * online and from a Room cache otherwise. onCreateView reads session values and builds the adapter
 * over one shared MessageDraft list, then either asks the view model for fresh data or reads the
 * cache. A server result replaces the list, deletes and refills the cached rows for the same
 * userId and garnedorId, and raises a generation counter. Cache reads run on the disk executor,
 * and on the UI thread they are dropped if that counter has moved in the meantime. The list is
 * changed on the UI thread, and each change is followed by notifyDataSetChanged.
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
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.InternetChecker
import com.garnedor.intellinectsschool.intellitestschool.admission.viewmodel.AdmissionViewModel
import com.garnedor.intellinectsschool.intellitestschool.binding.MessagesBinding
import com.garnedor.intellinectsschool.intellitestschool.common.AppConstants
import com.garnedor.intellinectsschool.intellitestschool.common.DeviceHelper
import com.garnedor.intellinectsschool.intellitestschool.common.Resource
import com.garnedor.intellinectsschool.intellitestschool.common.SessionManager
import com.garnedor.intellinectsschool.intellitestschool.common.network.HttpErrorHandlers
import com.garnedor.intellinectsschool.intellitestschool.dao.InboxMessageCopy
import com.garnedor.intellinectsschool.intellitestschool.dao.MessageDraft
import com.garnedor.intellinectsschool.intellitestschool.messages.adapter.MessageAdapter
import com.garnedor.intellinectsschool.intellitestschool.messages.model.MessageListResponse
import com.garnedor.intellinectsschool.intellitestschool.utils.room.AppDatabaseRoom
import com.garnedor.intellinectsschool.intellitestschool.utils.room.AppExecutors

class CircularFragment : Fragment() {
    var viewBinding: MessagesBinding? = null
    private var sessionHelper: SessionManager? = null
    private var viewModel: AdmissionViewModel? = null
    private var schoolCode: String? = null
    private var academicYear: String? = null
    private var userId: String? = null
    private var classDivId: String? = null
    private var loginRole: String? = null
    private var classId: String? = null
    private var classGroupId: String? = null
    var garnedorId : String? = null

    var adapter: MessageAdapter? = null
    var database : AppDatabaseRoom? = null
    /**
     * Palette position for the next server row; handleResponse cycles it through 0, 1, 2 and can
     * leave it at 3, for example after exactly three rows.
     */
    private var colorIndex = 0
    /**
     * Raised once for each non-null server response; a cache read records it when it starts and
     * discards its rows if it has changed by the time they reach the UI thread.
     */
    private var loadGeneration = 0
    /**
     * The adapter holds this same instance, so it is cleared and refilled in place rather than
     * replaced.
     */
    private lateinit var list: ArrayList<MessageDraft>
    lateinit var layoutManager: RecyclerView.LayoutManager
    /**
     * Rows read from or written to the cache; each load assigns a new list.
     */
    var messages : ArrayList<InboxMessageCopy> = ArrayList<InboxMessageCopy>()

    /**
     * Three row colours; every index into the array is kept within 0..2.
     */
    val colors = intArrayOf(Color.parseColor("#f6bf26"), Color.parseColor("#ba68c8"), Color.parseColor("#5e97f6"))


    /**
     * initData needs viewBinding and sessionHelper to be set first, and the list and adapter must
     * exist before loadIfOnline starts a cache read that fills them.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_parent_message, container, false)

        sessionHelper = SessionManager(requireContext())
        viewModel = ViewModelProvider(this).get(AdmissionViewModel::class.java)
        database = AppDatabaseRoom.getInstance(activity!!.applicationContext)

        initData()
        loadIfOnline(requireContext())

        viewBinding!!.refreshMessages.setOnRefreshListener(RefreshListener())
        return viewBinding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }



    /**
     * When online, the server load also shows cached rows first. When offline, an alert is shown
     * and only the cache is read, with showLoader false so that an empty cache shows the
     * no-circulars text.
     */
    private fun loadIfOnline(context: Context) {
        if (InternetChecker.isOnline(context))
            loadMessages()
        else{
            DeviceHelper(context).showAlert(requireContext(), getString(R.string.no_internet))
            fetchMessages(false)
        }
    }

    private fun fetchMessages(showLoader: Boolean){
        messages = ArrayList<InboxMessageCopy>()
        // Captured now so the UI-thread callback can tell whether handleResponse ran in between.
        val generation = loadGeneration
        AppExecutors.getInstance().diskIoExecutor().execute {
            // The rows are read on the disk thread and handed over on the UI thread, where a read
            // started before the latest server answer is dropped.
            val cached = database!!.messageDao().getMessages(userId, garnedorId) as ArrayList<InboxMessageCopy>
            // activity is null if the fragment has left its host by then, and the rows are
            // dropped.
            activity?.runOnUiThread {
                if (generation != loadGeneration) return@runOnUiThread
                messages = cached
                if (messages.size > 0) {
                    // Every cached row takes the same colour; nothing here advances the index,
                    // which is wrapped into the palette because handleResponse can leave it at 3.
                    list.clear()
                    try {
                        for (i in 0 until messages.size) {
                            val messageDraft = MessageDraft(messages[i].id!!, messages[i].standard, messages[i].division,
                                messages[i].className, messages[i].subject, messages[i].content, messages[i].images,
                                messages[i].date, messages[i].title, messages[i].teacherName, "", "",
                                colors[colorIndex % colors.size], messages[i].groupType)
                            list.add(messageDraft)

                        }
                        adapter!!.notifyDataSetChanged()
                    }
                    catch (e : ArrayIndexOutOfBoundsException){
                        // Not reached: the colour index is wrapped into the palette above
                    }
                }else{
                    // With showLoader true, the spinner stays visible while the server answer is
                    // awaited, instead of showing the empty view.
                    if (showLoader)
                        viewBinding!!.progressBar!!.visibility = View.VISIBLE
                    else{
                        list.clear()
                        requireView().findViewById<View>(R.id.emptyView)!!.visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.emptyText)!!.text = getString(R.string.no_circulars_available)
                        adapter!!.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    private fun loadMessages() {
        // During a swipe refresh the cached rows are not re-shown, so the list keeps its current
        // content until the server answers.
        if (!viewBinding!!.refreshMessages.isRefreshing) {
            fetchMessages(true)
        }

        // Each value goes through a string template, so a null session field is sent as the text
        // null. The observer is tied to viewLifecycleOwner and stops when the view is destroyed.
        viewModel!!.loadClassAdmissions("$schoolCode", "$academicYear", "$userId", "$loginRole",
            "$classDivId", "$garnedorId", "$classId", "$classGroupId")
            .observe(viewLifecycleOwner, androidx.lifecycle.Observer<Resource<MessageListResponse>> { resource ->
                when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        viewBinding!!.progressBar!!.visibility = View.GONE
                        handleResponse(resource.data)
                    }
                    // A failed load falls back to the cache through hideProgress.
                    Resource.Status.ERROR -> {
                        viewBinding!!.progressBar!!.visibility = View.GONE
                        hideProgress()
                    }
                    Resource.Status.LOADING ->
                        viewBinding!!.progressBar!!.visibility = View.VISIBLE
                   // HTTP failures stop both spinners and pass the status code to
                   // HttpErrorHandlers; unlike ERROR, this branch does not read the cache.
                   Resource.Status.HTTP_ERROR ->{
                   viewBinding?.progressBar?.visibility = View.GONE
                   viewBinding?.refreshMessages?.isRefreshing = false
                   HttpErrorHandlers.handle(requireContext(), resource.errorCode!!);
                   }
                }
            })

    }

    /**
     * Stops the spinner and the refresh indicator, then shows cached rows or the empty text.
     */
    fun hideProgress(){
        viewBinding!!.progressBar!!.visibility = View.GONE
        viewBinding!!.refreshMessages.isRefreshing = false
        fetchMessages(false)
    }

    fun initData() {
        schoolCode = sessionHelper?.schoolCode
        academicYear = sessionHelper?.academicYear
        userId = sessionHelper?.userId
        classDivId = sessionHelper?.classDivId
        classId = sessionHelper?.classId
        classGroupId = sessionHelper?.classGroupId
        loginRole = sessionHelper?.loginRole
        // equals with ignoreCase false is a case-sensitive match; a null loginRole is not equal,
        // so it selects the parent id.
        garnedorId = if (loginRole.equals(AppConstants.employeeRole, false)) sessionHelper?.employeeGarnedorId else sessionHelper?.parentGarnedorId

        Log.e("GARNEDOR", "garnedor id : " + garnedorId)

        layoutManager = LinearLayoutManager(context)
        list = ArrayList<MessageDraft>()

        layoutManager = LinearLayoutManager(context)
        viewBinding!!.messageRecycler.layoutManager = layoutManager
        // The adapter keeps list itself, so later clear and add calls appear once
        // notifyDataSetChanged is called.
        adapter = MessageAdapter(list, context, AppConstants.circularKey, resources.getString(
            R.string.str_circular_details))
        viewBinding!!.messageRecycler.adapter = adapter
    }

    /**
     * A null response is ignored completely. Otherwise the list is rebuilt from the response and
     * mirrored into the cache.
     */
    fun handleResponse(response: MessageListResponse?) {

        if (response != null) {
            // Invalidates any cache read still in flight, so its older rows cannot overwrite the
            // rows built here.
            loadGeneration++
            viewBinding!!.progressBar!!.visibility = View.GONE
            list.clear()
            // A swipe refresh is ended here and the cleared list is shown right away, before the
            // rebuild below.
            if (viewBinding!!.refreshMessages.isRefreshing) {
                viewBinding!!.refreshMessages.isRefreshing = false
                adapter!!.notifyDataSetChanged()
            }

            if (response.isSuccess) {

                // The user's cached rows are deleted on the disk executor, and each insert below
                // is queued as a separate task on that executor.
                AppExecutors.getInstance().diskIoExecutor().execute {
                    database!!.messageDao().deleteMessages(userId, garnedorId)
                }

                messages = ArrayList<InboxMessageCopy>()

                val messageList = response.data
                for (i in messageList.indices) {
                    // The index wraps before it is used, so rows get 0, 1, 2, 0 and so on; with
                    // four rows they get 0, 1, 2, 0 and colorIndex ends at 1.
                    if (colorIndex > 2)
                        colorIndex = 0

                    val images = ArrayList<String>()
                    val attachments = messageList[i].attachments
                    if (attachments != null && !attachments.isEmpty()) {
                        for (j in attachments.indices) {
                            // Each attachment becomes filePath, a slash, then fileOriginalName; a
                            // row without attachments gets an empty list.
                            images.add(attachments[j].filePath + "/" + attachments[j].fileOriginalName)
                        }
                    }

                    val messageDraft  = MessageDraft(messageList[i].id, messageList[i].classAlias, messageList[i].classDivisionId,
                                messageList[i].className, messageList[i].subjectName, messageList[i].msgContent, images,
                                messageList[i].createdDate, messageList[i].title, messageList[i].fname + " " + messageList[i].lname, "", "",
                                colors[colorIndex], messageList[i].groupType)
                    list.add(messageDraft)

                    // Stores the same values as the list row, plus userId and garnedorId, so
                    // fetchMessages can read back only this user's circulars.
                    val message = InboxMessageCopy(messageList[i].id, messageList[i].classAlias, messageList[i].classDivisionId,
                        messageList[i].className, messageList[i].subjectName, messageList[i].msgContent, images,
                        messageList[i].createdDate, messageList[i].title, messageList[i].fname + " " + messageList[i].lname, "", "",
                        colors[colorIndex], userId, garnedorId, messageList[i].groupType)

                    AppExecutors.getInstance().diskIoExecutor().execute {
                        database!!.messageDao().insertMessage(message)
                    }

                    colorIndex++

                }
                // This runs even when a successful response has no rows.
                requireView().findViewById<View>(R.id.emptyView)!!.visibility = View.GONE
            } else {
                // An unsuccessful response clears the list and shows the no-circulars text.
                list.clear()
                requireView().findViewById<View>(R.id.emptyView)!!.visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.emptyText)!!.text = getString(R.string.no_circulars_available)
            }
            adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * A swipe reloads from the server. SwipeRefreshLayout is already refreshing at that point, so
     * loadMessages skips the cache read. It reports the fragment's own lifecycle as its lifecycle.
     */
    private inner class RefreshListener : SwipeRefreshLayout.OnRefreshListener, LifecycleOwner {
        override fun onRefresh() {
            loadMessages()
        }

        override fun getLifecycle(): Lifecycle {
            return this@CircularFragment.lifecycle
        }

    }

}
