/*
 * Shows the news list, fetching from the network when online and otherwise falling back to the
 * local database cache. Network results arrive through one observer on the view model's news
 * object. Successful responses are filtered to published posts, written to the cache on the disk
 * executor and shown in reverse order, while an empty response falls back to the cache. Both the
 * first start and the swipe-to-refresh gesture choose between these two paths. newsItems is the
 * list both paths fill and hand to a new adapter; each path replaces it before filling it.
 */
package com.garnedor.intellinectsschool.intellitestschool.news.view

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
import com.garnedor.intellinectsschool.intellitestschool.binding.NewsBindingBase
import com.garnedor.intellinectsschool.intellitestschool.common.Resource
import com.garnedor.intellinectsschool.intellitestschool.common.errors.HttpErrorHandler
import com.garnedor.intellinectsschool.intellitestschool.news.adapter.NewsAdapter
import com.garnedor.intellinectsschool.intellitestschool.news.data.NewsEntity
import com.garnedor.intellinectsschool.intellitestschool.news.data.RemoteNews
import com.garnedor.intellinectsschool.intellitestschool.news.viewmodel.NewsViewModel
import com.garnedor.intellinectsschool.intellitestschool.utils.room.AppDatabaseRoom
import com.garnedor.intellinectsschool.intellitestschool.utils.room.AppExecutors

class NewsList : AppCompatActivity() {

    var activityNewsBinding: NewsBindingBase? = null
    var viewModel: NewsViewModel? = null
    var adapter: NewsAdapter? = null
    var layoutManager: RecyclerView.LayoutManager? = null

    var appDatabaseRoom: AppDatabaseRoom? = null
    /**
     * Replaced at the start of each load; storeAndDisplay appends to it, and loadNewsFromDatabase
     * swaps in the cached rows from the disk thread.
     */
    var newsItems = ArrayList<NewsEntity>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_news)
        appDatabaseRoom = AppDatabaseRoom.getInstance(applicationContext)
        activityNewsBinding = DataBindingUtil.setContentView(this, R.layout.activity_news)

        viewModel = ViewModelProvider(this).get(NewsViewModel::class.java)

        layoutManager = LinearLayoutManager(this)

        val header = findViewById<TextView>(R.id.toolbarTitle)
        header.text = resources.getString(R.string.news)
        activityNewsBinding?.newsSwipeLayout?.setOnRefreshListener(object :
            SwipeRefreshLayout.OnRefreshListener {
            // Offline refresh loads the cache and, only while the spinner is still showing, stops
            // it and shows a no-internet toast.
            override fun onRefresh() {
                if (InternetChecker.isOnline(this@NewsList)) {
                    observeNews()
                } else {
                    loadNewsFromDatabase()
                    if (activityNewsBinding?.newsSwipeLayout!!.isRefreshing) {
                        activityNewsBinding?.newsSwipeLayout!!.isRefreshing = false

                        Toast.makeText(
                            this@NewsList,
                            getString(R.string.no_internet),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }

        })
        // The first load makes the same online check as a refresh.
        if (InternetChecker.isOnline(this)) {
            observeNews()
        } else {
            loadNewsFromDatabase()
        }
    }


    private fun observeNews() {
        // Reset so the next success appends to an empty list rather than to the previously shown
        // entries.
        newsItems = arrayListOf()
        // getNews starts a request on each call and returns the same live object, which is
        // observed once: a refresh's result reaches that observer.
        val news = viewModel!!.news
        if (!news.hasObservers()) news.observe(this, Observer { resource ->
            when (resource.status) {

                Resource.Status.SUCCESS -> {
                    activityNewsBinding?.progressBar?.visibility = View.GONE
                    activityNewsBinding?.newsSwipeLayout?.isRefreshing = false

                    storeAndDisplay(resource.data)
                }

                // showEmptyState runs right after and hides the progress bar again, so an error
                // ends with the list hidden and the header shown.
                Resource.Status.ERROR -> {
                    activityNewsBinding?.progressBar?.visibility = View.VISIBLE
                    activityNewsBinding?.newsSwipeLayout?.isRefreshing = false
                    showEmptyState()
                }

                Resource.Status.LOADING -> {
                    activityNewsBinding?.progressBar?.visibility = View.VISIBLE
                }

                Resource.Status.HTTP_ERROR -> {
                    activityNewsBinding?.progressBar?.visibility = View.GONE
                    activityNewsBinding?.newsSwipeLayout?.isRefreshing = false
                    // HTTP_ERROR responses must carry an errorCode, since it is unwrapped with !!.
                    HttpErrorHandler.handle(
                        this,
                        resource.errorCode!!
                    )
                }
                else -> {}
            }
        })
    }

    private fun loadNewsFromDatabase() {
        newsItems = arrayListOf()
        // The query runs on the disk executor, and the views are updated back on the main thread
        // through runOnUiThread.
        AppExecutors.getInstance().diskIoExecutor.execute {
            newsItems =
                appDatabaseRoom?.newsDao()?.allNews as ArrayList<NewsEntity>

            this.runOnUiThread {
                // An empty cache shows the empty state instead of the list.
                if (newsItems.size > 0) {
                    activityNewsBinding?.newsList?.visibility = View.VISIBLE
                    activityNewsBinding?.headerView?.visibility = View.GONE
                    adapter = NewsAdapter(this, newsItems)
                    activityNewsBinding?.newsList?.layoutManager = layoutManager
                    activityNewsBinding?.newsList?.adapter = adapter
                } else {
                    showEmptyState()
                }
            }
        }
    }

    private fun storeAndDisplay(news: List<RemoteNews>?) {
        AppExecutors.getInstance().diskIoExecutor.execute {
            // Clears the cache before a non-empty response is stored; an empty one keeps it for the
            // fallback below. This is queued on diskIO ahead of the inserts below.
            if (!news.isNullOrEmpty()) appDatabaseRoom!!.newsDao().deleteAll()

        }

        activityNewsBinding?.progressBar?.visibility = View.GONE
        news.let { newsItem ->
            if (newsItem != null && newsItem.isNotEmpty()) {

                for (i in 0 until newsItem.size) {
                    val newsItem = newsItem[i]
                    val postDate = newsItem.postDate
                    val postTitle = newsItem.postTitle
                    val postContent = newsItem.postContent
                    val id = newsItem.id
                    val secureUrl = newsItem.featuredImage
                    // Only posts whose status equals "publish", ignoring case, are shown and
                    // cached; others are skipped entirely.
                    if (newsItem.postStatus.equals("publish", true)) {
                        val news = NewsEntity()
                        news.date = postDate
                        news.title = postTitle
                        news.newsId = id
                        news.description = postContent
                        news.secureNewsUrl = secureUrl
                        newsItems.add(news)
                        // Each published entry gets its own insert task; the list is displayed
                        // without waiting for them to finish.
                        AppExecutors.getInstance().diskIoExecutor.execute {
                            appDatabaseRoom!!.newsDao().insert(news)
                        }
                    }
                }
                // Reversed after filling, so a response [A, B, C] with all three published is
                // shown as C, B, A.
                newsItems.reverse()
                activityNewsBinding?.newsList?.visibility = View.VISIBLE
                activityNewsBinding?.headerView?.visibility = View.GONE
                adapter =
                    NewsAdapter(this, newsItems)
                activityNewsBinding?.newsList?.layoutManager = layoutManager
                activityNewsBinding?.newsList?.adapter = adapter
            } else {
                // A null or empty response shows the cached rows instead.
                loadNewsFromDatabase()
            }
        }
    }

    /**
     * The single View parameter matches the signature of a layout onClick handler; it only
     * performs back navigation.
     */
    fun BackToPrevious(view: View) {
        onBackPressed()
    }

    /**
     * Also hides the progress bar, so callers that leave it visible end with it hidden.
     */
    fun showEmptyState() {
        activityNewsBinding?.progressBar?.visibility = View.GONE
        activityNewsBinding?.newsList?.visibility = View.GONE
        activityNewsBinding?.headerView?.visibility = View.VISIBLE

    }

}
