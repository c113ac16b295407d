/*
 * Shows a scrollable list of events, fetched from the server when a connection is available and
 * otherwise read from a local Room cache. onCreate sets up the recycler view and adapter, picks
 * the source by connectivity, and registers a pull-to-refresh listener that repeats the same
 * choice. Server results arrive through a LiveData observer and go to populateEvents, which gives
 * each event a color from a three-entry rotation, clears the cached rows, inserts fresh copies and
 * hands the list to the adapter. The cache path reads rows on the disk executor and switches back
 * to the UI thread before touching views.
 */
package com.garnedor.intellinectsschool.intellitestschool.events.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.InternetChecker
import com.garnedor.intellinectsschool.intellitestschool.binding.EventsFragmentBinding
import com.garnedor.intellinectsschool.intellitestschool.common.DeviceHelper
import com.garnedor.intellinectsschool.intellitestschool.common.Resource
import com.garnedor.intellinectsschool.intellitestschool.common.network.HttpErrorHandlers
import com.garnedor.intellinectsschool.intellitestschool.events.adapter.EventListAdapter
import com.garnedor.intellinectsschool.intellitestschool.events.EventListResponse
import com.garnedor.intellinectsschool.intellitestschool.viewmodel.SchoolViewModel
import com.garnedor.intellinectsschool.intellitestschool.utils.room.AppDatabaseRoom
import com.garnedor.intellinectsschool.intellitestschool.utils.room.AppExecutors

class EventsList : AppCompatActivity() {

    /**
     * Event colors are assigned in rotation; populateEvents wraps colorIndex back to 0 when it
     * reaches 3, which matches this array's size.
     */
    private var colors = arrayOf<String>("#f6bf26", "#ba68c8", "#5e97f6")

    lateinit var layoutManager: RecyclerView.LayoutManager
    var binding: EventsFragmentBinding? = null
        private set
    private lateinit var viewModel: SchoolViewModel
    private var adapter: EventListAdapter? = null
    /**
     * Holds the last list received from the server; populateEvents colors these items in place and
     * passes this same list to the adapter.
     */
    private var events: List<EventListResponse.EventItem?>? = null
    /**
     * Position in colors for the next event; it is never reset between loads, so a refresh
     * continues the rotation where the previous load stopped.
     */
    private var colorIndex = 0

    lateinit var appDatabaseRoom: AppDatabaseRoom


    /**
     * Replaced by a fresh list at the start of each load; the server path appends colored copies
     * to it, while the cache path swaps in the rows read from Room.
     */
    var eventList: ArrayList<EventListResponse.EventItem> = ArrayList()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_events)
        // The rest of the class reaches its views through this binding rather than through
        // findViewById.
        binding = DataBindingUtil.setContentView<EventsFragmentBinding>(this, R.layout.activity_events)
        viewModel = ViewModelProvider(this).get(SchoolViewModel::class.java)
        findViewById<TextView>(R.id.headerTitle).setText(resources.getString(R.string.events))

        layoutManager = LinearLayoutManager(this)
        binding?.mRecyclerView?.setLayoutManager(layoutManager)

        // Must be assigned before either load path runs, because both reach the DAO through it.
        appDatabaseRoom = AppDatabaseRoom.getInstance(applicationContext)

        adapter = EventListAdapter()
        binding?.mRecyclerView?.setAdapter(adapter)

        // The initial source is chosen by connectivity at creation time, so offline users see only
        // what an earlier online load cached.
        if (InternetChecker.isOnline(this)) {
            loadEventsFromServer()
        } else {
            loadEventsFromRoom()
        }

        /** Pull To Refresh **/
        binding?.mRefreshLayout?.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    if (InternetChecker.isOnline(this@EventsList)) {
                        loadEventsFromServer()
                    } else {
                        // When offline, an active spinner is stopped and a no-internet toast is
                        // shown before falling back to the cached rows.
                        if (binding?.mRefreshLayout?.isRefreshing!!) {
                            binding?.mRefreshLayout?.setRefreshing(false)
                            Toast.makeText(
                                this@EventsList,
                                getString(R.string.no_internet),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        loadEventsFromRoom()

                    }
                }
            })

    }
    /**
     * Each call observes a new LiveData from fetchSchool with this activity as lifecycle owner, so
     * updates stop once the activity is destroyed.
     */
    private fun loadEventsFromServer() {
        eventList = ArrayList()
        viewModel.fetchSchool().observe(this, object : Observer<Resource<EventListResponse>> {

                override fun onChanged(resource: Resource<EventListResponse>) {
                    // LOADING shows the progress bar, SUCCESS passes the payload to
                    // populateEvents, ERROR shows the empty state, and HTTP_ERROR hides progress
                    // and the spinner before delegating to HttpErrorHandlers with the response's
                    // error code.
                    when (resource.status) {

                        Resource.Status.SUCCESS -> {
                            populateEvents(resource.data)
                        }

                        Resource.Status.ERROR -> {
                            showEmptyState()
                        }

                        Resource.Status.LOADING -> {
                            showLoading()
                        }

                        Resource.Status.HTTP_ERROR -> {
                            if (binding != null) {
                                val mProgress = binding!!.mProgress
                                mProgress?.visibility = View.GONE
                                binding!!.mRefreshLayout?.setRefreshing(false)
                            }
                            HttpErrorHandlers.handleHttpError(
                                this@EventsList,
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
     * Stops an active refresh spinner first, then loads cached events off the main thread.
     */
    private fun loadEventsFromRoom() {

        //fetch events from room
        if (binding?.mRefreshLayout?.isRefreshing!!) {
            binding?.mRefreshLayout?.setRefreshing(false)
            Toast.makeText(this, "Refreshed", Toast.LENGTH_LONG).show()
        }
        eventList = ArrayList()
        val appExecutors = AppExecutors.getInstance()
        appExecutors.diskIoExecutor.execute(Runnable {
            // The query runs on the disk IO executor because Room rejects queries on the main
            // thread by default.
            val eventListResponse = appDatabaseRoom.eventsDao().getEvents()

            eventList = eventListResponse as ArrayList<EventListResponse.EventItem>
            // Views may only be changed on the UI thread, so the result is posted back with
            // runOnUiThread.
            runOnUiThread(java.lang.Runnable {
                // A non-empty cache is shown in the list; an empty one brings up a no-internet
                // alert and the empty-state view.
                if (eventList.size > 0) {
                    binding?.mNdaView?.setVisibility(View.GONE)
                    binding?.mRefreshLayout?.setVisibility(View.VISIBLE)
                    binding?.mRecyclerView?.setVisibility(View.VISIBLE)
                    adapter?.updateEvents(this, eventList)
                } else {
                    val deviceHelper = DeviceHelper(this)
                    deviceHelper.showAlert(this, getResources().getString(R.string.no_internet))
                    showEmptyState()
                }
            })
        })

    }

    fun BackToPrevious(view: View) {
        onBackPressed()
    }

    /**
     * Hides the list and progress, stops the spinner and shows the no-data view, leaving the
     * refresh layout's own visibility untouched.
     */
    fun showEmptyState() {
        binding?.mRecyclerView?.setVisibility(View.GONE)
        binding?.mProgress?.setVisibility(View.GONE)
        binding?.mRefreshLayout?.setRefreshing(false)
        binding?.mNdaView?.setVisibility(View.VISIBLE)
    }

    /**
     * The parameter shadows the eventList field, which is why the cached copies below are added
     * through this.eventList.
     */
    fun populateEvents(eventList: EventListResponse?) {
        binding?.mProgress?.setVisibility(View.GONE)

        if (binding?.mRefreshLayout?.isRefreshing!!) {
            binding?.mRefreshLayout?.setRefreshing(false)
            Toast.makeText(this, "Refreshed", Toast.LENGTH_LONG).show()
        }

        // A response counts as successful only when its success string contains "true"; anything
        // else shows the no-data view and hides the refresh layout.
        if (eventList != null && eventList.success.contains("true")) {
            binding?.mNdaView?.setVisibility(View.GONE)
            binding?.mRefreshLayout?.setVisibility(View.VISIBLE)
            binding?.mRecyclerView?.setVisibility(View.VISIBLE)

            events = eventList!!.eventList

            val appExecutors = AppExecutors.getInstance()
            // Clears the cache before the new rows are inserted; the delete and every insert are
            // submitted to the same disk executor.
            appExecutors.diskIoExecutor.execute(Runnable { appDatabaseRoom.eventsDao().deleteAll() })

            // Copy each event into the local cache, cycling through the colors
            for (i in events!!.indices) {
                // Wraps the rotation after the third color: starting at index 0, five events get
                // color indices 0, 1, 2, 0, 1.
                if (colorIndex == 3) {
                    colorIndex = 0
                }

                // A separate copy is built for the cache instead of inserting the server object
                // itself.
                val eventsItems: EventListResponse.EventItem = EventListResponse.EventItem()
                eventsItems.startDate = events!!.get(i)!!.startDate
                eventsItems.setId(events!!.get(i)!!.id)
                eventsItems.setEventName(events!!.get(i)!!.eventName)
                eventsItems.setLastDateToRespond(events!!.get(i)!!.lastDateToRespond)
                eventsItems.setEndTime(events!!.get(i)!!.endTime)
                eventsItems.setTypeOfEvent(events!!.get(i)!!.typeOfEvent)
                eventsItems.setPlace(events!!.get(i)!!.place)
                eventsItems.setDescription(events!!.get(i)!!.description)
                eventsItems.setLastTimeToRespond(events!!.get(i)!!.lastTimeToRespond)
                eventsItems.setStartTime(events!!.get(i)!!.startTime)
                eventsItems.setAllDay(events!!.get(i)!!.allDay)
                eventsItems.setEventColor(colors.get(colorIndex))

                this.eventList.add(eventsItems)

                val appExecutors1 = AppExecutors.getInstance()
                appExecutors1.diskIoExecutor.execute(Runnable { appDatabaseRoom.eventsDao().insert(eventsItems) })

                // The server item gets the same color as its cached copy, so what the adapter
                // shows matches what is stored.
                events!!.get(i)!!.setEventColor(colors.get(colorIndex))
                colorIndex++
            }

            // The adapter receives the colored server list, not the copies in this.eventList.
            if (adapter != null) {
                (adapter as EventListAdapter).updateEvents(this, events as ArrayList<EventListResponse.EventItem>)
            }
        } else {
            binding?.mNdaView?.setVisibility(View.VISIBLE)
            binding?.mRefreshLayout?.setVisibility(View.GONE)
        }
    }

    /**
     * Only shows the progress bar; populateEvents, showEmptyState and the HTTP error branch are
     * what hide it again.
     */
    fun showLoading() {
        binding?.mProgress?.setVisibility(View.VISIBLE)
    }

}
