/*
 * Shows a class's social feed in a RecyclerView and loads it a page at a time from the school API.
 * onCreate reads the school, class and role values from shared preferences, or the class values
 * from intent extras. It then requests page 1 through refreshSocialFeed and hands the adapter a
 * LoadMoreListener. When that listener fires, it appends a null loading row and posts a
 * LoadMoreTask five seconds later. The task removes that row, advances currentPage and calls
 * loadPage, which appends the next page. feedList, currentPage and totalCount are the shared
 * state, and onDestroy cancels any task still pending.
 */
package com.garnedor.intellinectsschool.intellitestschool.social_feed.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.api.ApiClient
import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.InternetChecker
import com.garnedor.intellinectsschool.intellitestschool.SchoolConfig
import com.garnedor.intellinectsschool.intellitestschool.attachment.ItemClickListener
import com.garnedor.intellinectsschool.intellitestschool.attachment.SocialFeedAdapter
import com.garnedor.intellinectsschool.intellitestschool.common.AppConstants
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale

class SocialFeedActivity : AppCompatActivity() {

    lateinit var mLayoutManager: LinearLayoutManager
    /**
     * Assigned twice, once in setupRecyclerView and again in onCreate. The onCreate instance is
     * the one that gets the listener and the notify and finishLoading calls.
     */
    lateinit var adapter: SocialFeedAdapter
    /**
     * The same list object is passed to both adapters. A null entry stands for the loading row
     * added by LoadMoreListener.
     */
    val feedList = ArrayList<SocialFeed.socialFeedDataClass.FeedItem?>()
    /**
     * Last page number requested. LoadMoreTask advances it before each request, and the failure,
     * null-body and offline paths of loadPage step it back.
     */
    private var currentPage = 0
    /**
     * The server's total item count from the first page. LoadMoreListener compares feedList.size
     * with it to decide whether more pages exist.
     */
    var totalCount = 0
    private var userRole: String? = null
    /**
     * Created when the activity is constructed, so posted tasks run on the main thread. onDestroy
     * clears it so a pending task cannot run after the activity is gone.
     */
    private val loadMoreHandler = Handler()


    // Shows a loading row and requests the next page after a short delay.
    class LoadMoreListener(
        private val activity: SocialFeedActivity,
        private val schoolCode: String,
        private val token: String,
        private val academicYear: String,
        private val classDivId: String,
        private val classId: String,
    ) : ItemClickListener {
        // onCreate registers this listener through adapter.setListener, so the adapter decides
        // when it fires.
        override fun onItemClick() {
            // A page is requested only while fewer items than totalCount are loaded.
            if (activity.feedList.size < activity.totalCount) {

                // With 10 items loaded and totalCount 25, the null goes to index 10 and
                // notifyItemInserted(10) is sent. LoadMoreTask relies on this null still being the
                // last element.
                activity.feedList.add(null)
                activity.adapter.notifyItemInserted(activity.feedList.size - 1)
                // The task is posted on the activity's handler rather than run at once, so
                // onDestroy can cancel it.
                activity.loadMoreHandler.postDelayed(LoadMoreTask(this), 5000)
            } else {
                Toast.makeText(activity, "All Data Loaded", Toast.LENGTH_SHORT).show()
            }
        }

        // Removes the loading row and fetches the next page.
        class LoadMoreTask(private val listener: LoadMoreListener) : Runnable {
            override fun run() {


                // After removeAt the size has dropped by one, so the size is the removed index.
                // For example, size 11 removes index 10, the new size is 10 and
                // notifyItemRemoved(10) follows.
                listener.activity.feedList.removeAt((listener.activity.feedList.size - 1))
                listener.activity.adapter.notifyItemRemoved(listener.activity.feedList.size)
                // onCreate sets currentPage to 1, so the first load-more requests page "2".
                listener.activity.currentPage += 1
                // userRole is read from the activity field at run time; toString turns a null role
                // into "null".
                listener.activity.loadPage(
                    listener.schoolCode,
                    listener.token,
                    listener.academicYear,
                    listener.classDivId,
                    listener.classId,
                    listener.activity.currentPage.toString(),
                    listener.activity.userRole.toString()
                )
            }

        }
    }

    /**
     * Installs the layout manager and a first adapter over feedList. onCreate later replaces the
     * adapter but keeps this layout manager.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setupRecyclerView() {
        mLayoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvSocialFeed).let {
            it.layoutManager = mLayoutManager
            ArrayList<SocialFeed.socialFeedDataClass.FeedItem?>()
            adapter = SocialFeedAdapter(this, recyclerView = it, feedList, this)
            it.adapter = adapter
            adapter.notifyDataSetChanged()
        }
    }




    /**
     * Only onCreate calls this, with page "1". The response replaces the list contents rather than
     * appending, and it sets totalCount for the load-more check.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun refreshSocialFeed(
        schoolCode: String,
        token: String,
        academicYear: String,
        classDivId: String,
        classId: String,
        currentPage: String,
        userRole: String,
    ) {
        // The list is emptied before the request, so a failed or offline request leaves the feed
        // empty.
        feedList.clear()
        findViewById<ProgressBar>(R.id.progressBar).visibility = ProgressBar.VISIBLE
        findViewById<TextView>(R.id.tvSocialFeedError).visibility = TextView.GONE
        if (InternetChecker.isOnline(this)) {
            ApiClient.getSchoolApi()!!.getSocialFeeds(
                schoolCode, token, academicYear, classDivId, classId, currentPage, userRole
            ).enqueue(object :
                Callback<SocialFeed> {
                override fun onResponse(call: Call<SocialFeed>, response: Response<SocialFeed>) {
                    val body = response.body()
                    if (body != null) {
                        if (body.success!!) {
                            // The list is cleared again on success, so the response alone defines
                            // its contents.
                            feedList.clear()
                            // A missing total becomes 0, which makes every later load-more attempt
                            // end in the "All Data Loaded" toast.
                            totalCount = body.socialFeedData!!.total ?: 0
                            // The loop runs `to` times over data starting at index 0. For example,
                            // to = 10 copies data[0] through data[9]. A null `to` copies nothing.
                            for (i in 0 until (body.socialFeedData!!.to ?: 0)) {
                                // A new FeedItem is built with the listed fields copied over;
                                // fields not listed keep the FeedItem defaults.
                                val model = SocialFeed.socialFeedDataClass.FeedItem()
                                model.senderName = body.socialFeedData!!.data!![i].senderName
                                model.messageContent = body.socialFeedData!!.data!![i].messageContent
                                model.createdDate = body.socialFeedData!!.data!![i].createdDate
                                model.className = body.socialFeedData!!.data!![i].className
                                model.notificationType = body.socialFeedData!!.data!![i].notificationType
                                model.profile = body.socialFeedData!!.data!![i].profile
                                model.communicationId =
                                    body.socialFeedData!!.data!![i].communicationId
                                model.attachments = body.socialFeedData!!.data!![i].attachments
                                model.emojis = body.socialFeedData!!.data!![i].emojis
                                feedList.add(model)
                                println(
                                    "communicationId:" + body.socialFeedData!!.data!![i].communicationId
                                )
                            }
                            // A single full refresh is sent after all rows are added, not one per
                            // row.
                            adapter.notifyDataSetChanged()
                            findViewById<ProgressBar>(R.id.progressBar).visibility =
                                ProgressBar.GONE
                            // GONE and VISIBLE are View constants, so using them through
                            // ProgressBar on a TextView gives the same values.
                            findViewById<TextView>(R.id.tvSocialFeedError).visibility =
                                ProgressBar.GONE
                        } else {
                            // When success is false the list stays empty from the clear above, and
                            // the error view shows the no-feed message.
                            findViewById<ProgressBar>(R.id.progressBar).visibility =
                                ProgressBar.GONE
                            findViewById<TextView>(R.id.tvSocialFeedError).text =
                                "No Social Feed Available"
                            findViewById<TextView>(R.id.tvSocialFeedError).visibility =
                                ProgressBar.VISIBLE

                        }
                    } else {
                        // Retrofit returns a null body for non-2xx responses, so those land here
                        // as "Server Error".
                        findViewById<ProgressBar>(R.id.progressBar).visibility =
                            ProgressBar.GONE
                        findViewById<TextView>(R.id.tvSocialFeedError).text = "Server Error"
                        findViewById<TextView>(R.id.tvSocialFeedError).visibility =
                            ProgressBar.VISIBLE
                    }
                }

                // Transport or parsing failures show the throwable's message both in the error
                // view and in a toast.
                override fun onFailure(call: Call<SocialFeed>, t: Throwable) {
                    findViewById<TextView>(R.id.tvSocialFeedError).text = t.message.toString()
                    findViewById<TextView>(R.id.tvSocialFeedError).visibility = TextView.VISIBLE
                    findViewById<ProgressBar>(R.id.progressBar).visibility = ProgressBar.GONE
                    println("t.message.toString():" + t.message.toString())
                    Toast.makeText(
                        this@SocialFeedActivity,
                        t.message.toString().uppercase(Locale.getDefault()) + ", " + getString(R.string.msg_trycatch),
                        Toast.LENGTH_SHORT
                    ).show()
                }

            })
        } else {
            // The error view is shown offline without its text being set. It shows whatever text
            // it already holds, from the layout or an earlier call.
            findViewById<TextView>(R.id.tvSocialFeedError).visibility = TextView.VISIBLE
            findViewById<ProgressBar>(R.id.progressBar).visibility = ProgressBar.GONE
        }

    }

    /**
     * Appends one page to feedList without clearing it or showing the progress bar. The page
     * number comes from LoadMoreTask after it has already advanced currentPage.
     */
    fun loadPage(
        schoolCode: String,
        token: String,
        academicYear: String,
        classDivId: String,
        classId: String,
        currentPage: String,
        userRole: String,
    ) {
        findViewById<TextView>(R.id.tvSocialFeedError).visibility = TextView.GONE
        if (InternetChecker.isOnline(this)) {
            ApiClient.getSchoolApi()!!.getSocialFeeds(
                schoolCode, token, academicYear, classDivId, classId, currentPage, userRole
            ).enqueue(object :
                Callback<SocialFeed> {
                @SuppressLint("NotifyDataSetChanged")
                override fun onResponse(call: Call<SocialFeed>, response: Response<SocialFeed>) {
                    val body = response.body()
                    if (body != null) {
                        if (body.success!!) {
                            // Either bound being non-null enters the block; the loop below
                            // dereferences both.
                            if (body.socialFeedData!!.from != null || body.socialFeedData!!.to != null) {
                                // The page size is to - from + 1, indexed from 0 in data. For
                                // example, from = 11 and to = 20 gives 10 items, data[0] through
                                // data[9].
                                for (i in 0 until (body.socialFeedData!!.to!!) - (body.socialFeedData!!.from!!) + 1) {
                                    val model = SocialFeed.socialFeedDataClass.FeedItem()
                                    model.senderName = body.socialFeedData!!.data!![i].senderName
                                    model.messageContent = body.socialFeedData!!.data!![i].messageContent
                                    model.createdDate = body.socialFeedData!!.data!![i].createdDate
                                    model.className = body.socialFeedData!!.data!![i].className
                                    model.notificationType = body.socialFeedData!!.data!![i].notificationType
                                    model.profile = body.socialFeedData!!.data!![i].profile
                                    model.communicationId = body.socialFeedData!!.data!![i].communicationId
                                    model.attachments = body.socialFeedData!!.data!![i].attachments
                                    model.emojis = body.socialFeedData!!.data!![i].emojis
                                    feedList.add(model)
                                    println(
                                        "communicationId:" + (body.socialFeedData!!.data!![i].communicationId)
                                    )
                                }
                                // adapter.finishLoading is called only after rows are appended or
                                // on the error paths. A successful body with success false, or
                                // with both bounds null, skips it.
                                adapter.notifyDataSetChanged()
                                adapter.finishLoading()
                            }
                            // Any successful response with success true hides the error view, even
                            // if no rows were added.
                            findViewById<TextView>(R.id.tvSocialFeedError).visibility =
                                ProgressBar.GONE
                        }
                    } else {
                        // A server error steps currentPage back as a failure does.
                        this@SocialFeedActivity.currentPage -= 1
                        adapter.finishLoading()
                    }
                }

                // The loading row was already removed; currentPage is stepped back so the failed
                // page is retried on the next scroll.
                override fun onFailure(call: Call<SocialFeed>, t: Throwable) {
                    // An example of the step-back: page 3 fails, currentPage goes from 3 back to
                    // 2, and the next LoadMoreTask asks for 3 again.
                    this@SocialFeedActivity.currentPage -= 1
                    adapter.finishLoading()
                    println("t.message.toString():" + t.message.toString())
                    Toast.makeText(
                        this@SocialFeedActivity,
                        t.message.toString().uppercase(Locale.getDefault()) + ", " + getString(R.string.msg_trycatch),
                        Toast.LENGTH_SHORT
                    ).show()
                }

            })
        } else {
            // When offline, nothing is fetched; currentPage, already advanced by LoadMoreTask, is
            // stepped back so the page is retried on the next scroll.
            this.currentPage -= 1
            adapter.finishLoading()
            Toast.makeText(this, resources.getString(R.string.no_internet), Toast.LENGTH_SHORT)
                .show()
        }

    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * A null token removes every pending callback and message on the handler, including a queued
     * LoadMoreTask.
     */
    override fun onDestroy() {
        loadMoreHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
    /**
     * setContentView must come first because every later step looks up views. The listener is
     * registered after refreshSocialFeed is enqueued; Retrofit delivers Android callbacks on the
     * main thread, so the response cannot be handled before onCreate returns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_social_feed)
        setupRecyclerView()
        val sharedPreferences = this.getSharedPreferences(SchoolConfig.appName,
            Context.MODE_PRIVATE)
        // A missing preference reads as the default "", so these values are never null.
        val schoolCode = sharedPreferences.getString(AppConstants.schoolCodeKey, "").toString()
        val token = sharedPreferences.getString(AppConstants.tokenKey, "").toString()
        val academicYear = sharedPreferences.getString(AppConstants.academicYearsKey, "").toString()
        var classId = sharedPreferences.getString(AppConstants.studentClassIdKey, "").toString()
        var classDivId = sharedPreferences.getString(AppConstants.classDivIdKey, "").toString()
        // Parents send the role stored under roleOfParentKey, and everyone else sends the one
        // under roleKey. The value is kept in a field because LoadMoreTask reads it for later
        // pages.
        userRole = if (sharedPreferences.getString("loginType", "") == AppConstants.parentRole) {
            sharedPreferences.getString(AppConstants.roleOfParentKey, "")
        } else {
            sharedPreferences.getString(AppConstants.roleKey, "")
        }
        // Any extras at all switch classId and classDivId to the "classId" and "division" extras.
        // A missing extra becomes the text "null" through toString.
        if (intent.extras != null) {
            classId = intent.getStringExtra("classId").toString()
            classDivId = intent.getStringExtra("division").toString()
        }
        findViewById<TextView>(R.id.tvTitle).text = resources.getString(R.string.social_feeed)

        // Replaces the adapter from setupRecyclerView with a new one over the same feedList. The
        // field now points at this instance.
        findViewById<RecyclerView>(R.id.rvSocialFeed).apply {
            this@SocialFeedActivity.adapter =
                SocialFeedAdapter(this@SocialFeedActivity, this, feedList, this@SocialFeedActivity)
            adapter = this@SocialFeedActivity.adapter
        }
        // Matches the page "1" requested below, so LoadMoreTask's first increment asks for page 2.
        currentPage = 1
        refreshSocialFeed(
            schoolCode, token, academicYear, classDivId, classId, (1).toString(), userRole.toString()
        )
        // The listener captures the ids resolved above, so every later page targets the same class
        // and division as the first.
        adapter.setListener(
            LoadMoreListener(
                this,
                schoolCode,
                token,
                academicYear,
                classDivId,
                classId=classId,

            )
        )
        initBackButton()
    }


    /**
     * The toolbar home item goes through onBackPressed, the same path as the system back action.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }

    /**
     * The layout's back image closes the screen directly with finish rather than through
     * onBackPressed.
     */
    fun initBackButton() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }
    }

}
