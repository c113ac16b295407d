/*
 * Shows one LMS subject: a topic list on top and, below it, either the lesson list or the question
 * bank's list of years. Which part shows depends on a topic string stored in shared preferences.
 * When the device is online, two view-model streams fill those lists. A lesson failure or being
 * offline sets lessonMessage, which replaces the lesson list with an error text. Every change goes
 * through showTopic, which reads the stored topic and the message and sets the three visibilities;
 * the static handler lets other code ask for that refresh.
 */
package com.garnedor.intellinectsschool.intellitestschool.lms.view

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.InternetChecker
import com.garnedor.intellinectsschool.intellitestschool.SchoolConfig
import com.garnedor.intellinectsschool.intellitestschool.adapter2.LessonListAdapter
import com.garnedor.intellinectsschool.intellitestschool.adapter2.QuestionBankYearAdapter
import com.garnedor.intellinectsschool.intellitestschool.adapter2.TopicAdapter
import com.garnedor.intellinectsschool.intellitestschool.binding.LmsSubjectBaseBinding
import com.garnedor.intellinectsschool.intellitestschool.common.AppConstants
import com.garnedor.intellinectsschool.intellitestschool.common.Resource
import com.garnedor.intellinectsschool.intellitestschool.common.SessionManager
import com.garnedor.intellinectsschool.intellitestschool.common.network.HttpErrorHandlers
import com.garnedor.intellinectsschool.intellitestschool.dashboard.viewmodel.DashboardViewModel
import com.garnedor.intellinectsschool.intellitestschool.model.response.AcademicYearResponse
import com.garnedor.intellinectsschool.intellitestschool.model.response.LessonDetailsResponse

/**
 * One LMS subject (stored by MainSubjectAdapter under LMS_SUBJECT_CODE/NAME): its topics, the
 * lessons with their reference material and videos, and the question bank's academic years. A
 * topic tap (TopicAdapter) stores LMS_SELECTED_TOPIC and messages [handler], which shows that part.
 */
class LMSActivity : AppCompatActivity() {

    companion object {
        /**
         * Static, so code outside this instance can post to it. It is set in onCreate. After
         * onDestroy it becomes a plain main-thread handler with no callback, so messages sent to
         * it then have no effect.
         */
        lateinit var handler: Handler
    }

    private var binding: LmsSubjectBaseBinding? = null
    private var viewModel: DashboardViewModel? = null
    private var sessionManager: SessionManager? = null
    lateinit var topics: ArrayList<String>
    private var lessonMessage: String? = null
    /**
     * The handler this instance installed, kept so that onDestroy can tell whether the shared
     * handler is still its own.
     */
    private var ownHandler: Handler? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_l_m_s)
        sessionManager = SessionManager(this)
        viewModel = ViewModelProvider(this).get(DashboardViewModel::class.java)
        // Every message, whatever it contains, simply re-runs showTopic and is reported as
        // handled.
        handler = Handler(Looper.getMainLooper()) {
            showTopic()
            true
        }
        ownHandler = handler
        setupViews()
        if (InternetChecker.isOnline(this)) {
            observeLessons()
            observeYears()
        } else {
            // When offline, neither stream is observed, so the lessons part shows this text and
            // the question bank list stays empty.
            showMessage(resources.getString(R.string.no_internet))
        }
    }

    override fun onDestroy() {
        ownHandler?.removeCallbacksAndMessages(null)
        // The shared handler is replaced only if it is still this instance's own, so a handler
        // installed by a newer LMSActivity is left in place. The replacement also keeps the
        // lateinit property set, so later sends do not fail on an uninitialized property.
        if (handler === ownHandler) {
            handler = Handler(Looper.getMainLooper())
        }
        ownHandler = null
        super.onDestroy()
    }

    fun BackToPrevious(view: View) {
        onBackPressed()
    }

    fun setupViews() {
        title = resources.getString(R.string.str_lms)
        binding?.classNameSubjectName?.text = resources.getString(R.string.str_class) +
                sessionManager?.getClassName() + " - " + sessionManager?.getSubjectName()

        // The topic names are the localized titles themselves and are compared as strings in
        // showTopic. Each time the screen opens it stores the first title, so the screen always
        // starts on lessons.
        topics = arrayListOf(resources.getString(R.string.str_lms_lessons), resources.getString(R.string.binding_question_bank))
        getSharedPreferences(SchoolConfig.appName, Context.MODE_PRIVATE).edit()
            .putString(AppConstants.lmsSelectedTopicKey, topics[0]).apply()
        TopicAdapter.companion.updateInitState(0)
        binding?.topicList?.layoutManager = LinearLayoutManager(this)
        binding?.topicList?.adapter = TopicAdapter(this, topics)
        binding?.subjectList?.layoutManager = LinearLayoutManager(this)
        binding?.questionBankList?.layoutManager = LinearLayoutManager(this)
        // Before any data arrives, the topic is lessons and lessonMessage is null, so the empty
        // lesson card shows and the other two views are hidden.
        showTopic()
    }

    /** Shows the part named by the stored topic: the lessons or the question bank. */
    fun showTopic() {
        val topic = getSharedPreferences(SchoolConfig.appName, Context.MODE_PRIVATE)
            .getString(AppConstants.lmsSelectedTopicKey, topics[0])
        val lessons = topic == topics[0]
        // There are three outcomes. Lessons with no message shows the lesson card. Lessons with a
        // message shows the error text. Any other topic hides both and shows the question bank,
        // whatever the message.
        binding?.subjectCard?.visibility = if (lessons && lessonMessage == null) View.VISIBLE else View.GONE
        binding?.subjectError?.visibility = if (lessons && lessonMessage != null) View.VISIBLE else View.GONE
        binding?.questionBankCard?.visibility = if (lessons) View.GONE else View.VISIBLE
    }

    fun showMessage(message: String) {
        // The message is stored so that it stays in effect across later topic switches until
        // showLessons clears it.
        lessonMessage = message
        binding?.progressBar?.visibility = View.GONE
        binding?.subjectError?.text = message
        showTopic()
    }

    private fun observeLessons() {
        viewModel!!.loadReport().observe(this, Observer<Resource<LessonDetailsResponse>> {
            when (it.status) {
                Resource.Status.LOADING -> binding?.progressBar?.visibility = View.VISIBLE
                Resource.Status.SUCCESS -> showLessons(it.data)
                Resource.Status.ERROR -> showMessage(it.message.toString())
                Resource.Status.HTTP_ERROR -> {
                    binding?.progressBar?.visibility = View.GONE
                    // The progress bar is hidden before the shared HTTP error handler takes over;
                    // errorCode is asserted to be non-null here.
                    HttpErrorHandlers.handler.handle(this, it.errorCode!!)
                }
            }
        })
    }

    fun showLessons(response: LessonDetailsResponse?) {
        if (response == null) {
            showMessage(resources.getString(R.string.str_something_went_wrong))
            return
        }
        val lessons = response.lessonDetails
        // A success flag that is false or null counts as failure, and so does a missing or empty
        // list. For example, success true with zero lessons shows the no-lessons text.
        if (response.success != true || lessons == null || lessons.isEmpty()) {
            showMessage(resources.getString(R.string.str_lms_no_lessons))
            return
        }
        // Clearing the message lets showTopic bring the lesson card back after an earlier error.
        lessonMessage = null
        binding?.progressBar?.visibility = View.GONE
        val adapter = LessonListAdapter(this, lessons)
        binding?.subjectList?.adapter = adapter
        adapter.notifyDataSetChanged()
        showTopic()
    }

    private fun observeYears() {
        viewModel!!.loadStats().observe(this, Observer<Resource<AcademicYearResponse>> {
            // The question bank is filled only by a successful response that has success true and
            // a year list. Loading states, errors and HTTP errors are ignored here and leave that
            // list as it was.
            if (it.status == Resource.Status.SUCCESS) {
                val years = it.data?.academicYears
                if (it.data?.success == true && years != null) {
                    val adapter = QuestionBankYearAdapter(this, years)
                    binding?.questionBankList?.adapter = adapter
                    adapter.notifyDataSetChanged()
                }
            }
        })
    }
}
