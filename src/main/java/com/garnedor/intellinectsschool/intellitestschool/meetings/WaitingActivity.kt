/*
 * Retries meeting creation on a 15-second cycle while the user waits on a "reconnecting" screen.
 * onCreate reads nine required string extras, starts the countdown and makes the first request.
 * Each time the countdown finishes, it restarts and requests again, and the Join button cancels
 * the timer, restarts it and requests at once. A successful response opens BBBWebviewActivity and
 * finishes this screen. Being offline cancels the timer and shows the error view, which stops the
 * loop until Join is pressed. The order matters: countDownTimer must be started before
 * createMeeting runs, because the offline and success paths cancel it.
 */
package com.garnedor.intellinectsschool.intellitestschool.meetings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.network.api.ApiClient
import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.BBBWebviewActivity
import com.garnedor.intellinectsschool.intellitestschool.InternetChecker
import com.garnedor.intellinectsschool.intellitestschool.MeetingResponse
import com.squareup.picasso.Picasso
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale

class WaitingActivity : AppCompatActivity() {
    /**
     * These strings are set once from the intent extras in onCreate and reused unchanged for every
     * retry.
     */
    lateinit var schoolCode: String
    lateinit var group: String
    lateinit var classDivId: String
    lateinit var meetingFor: String
    lateinit var intellinectId: String
    lateinit var role: String
    lateinit var token: String
    lateinit var password: String
    lateinit var academicYear: String
    /**
     * Replaced by each startCountDown call. Only the latest timer is reachable for cancel, so the
     * old one must be cancelled before a new one is made.
     */
    lateinit var countDownTimer : CountDownTimer

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow goes through onBackPressed so that the timer is also
            // cancelled.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun createMeeting(context: Context, schoolCode: String, group: String, classDivId: String, meetingFor: String, intellinectId: String, role: String, token: String, password: String, academicYear: String) {
        // The offline branch cancels the timer, so no onFinish fires and no further automatic
        // retries happen until the Join button restarts the cycle.
        if (!InternetChecker.isOnline(context)) {
            Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show()
            countDownTimer.cancel()
            findViewById<ScrollView>(R.id.scWaiting).visibility = View.GONE
            findViewById<TextView>(R.id.tvWaitingError).visibility = View.VISIBLE
        } else {

            val apiService = ApiClient.getApiService()
            val call = apiService?.createMeeting(
                schoolCode,
                group,
                classDivId,
                meetingFor,
                intellinectId,
                role,
                token,
                password,
                academicYear
            )

            call!!.enqueue(object : Callback<MeetingResponse> {
                override fun onResponse(
                    call: Call<MeetingResponse>,
                    response: Response<MeetingResponse>
                ) {
                    val bbbModel = response.body()
                    if (bbbModel != null) {
                        // On success the timer is cancelled after finish() so a pending onFinish
                        // cannot send another request while the screen closes.
                        if (bbbModel.success!!) {
                            val meetingUrl = bbbModel.meetingUrl
                            val i = Intent(context, BBBWebviewActivity::class.java)
                            i.putExtra("meetingUrl", meetingUrl)
                            context.startActivity(i)
                            (context as Activity).finish()
                            countDownTimer.cancel()
                            findViewById<ScrollView>(R.id.scWaiting).visibility =
                                View.VISIBLE
                            findViewById<TextView>(R.id.tvWaitingError).visibility =
                                View.GONE
                        } else {
                            // An unsuccessful result is only printed and the timer keeps running,
                            // so the next onFinish tries again.
                            println("bbbModel.Message:" + bbbModel.message)
                        }
                    } else {
                        println("bbbModel.response.message():" + response.message())
                    }
                }

                // Failures do not cancel the timer, so a network error is retried at the end of
                // the current countdown.
                override fun onFailure(call: Call<MeetingResponse>, t: Throwable) {
                    t.printStackTrace()
                    Toast.makeText(context, "${t.message.toString().uppercase(Locale.getDefault())}, ${getString(R.string.msg_trycatch)}", Toast.LENGTH_SHORT).show()

                }
            })

        }
    }

    /**
     * The old timer is cancelled first. Otherwise its onFinish would still fire and send a second
     * request alongside the new cycle.
     */
    fun setupJoinButton() {
        findViewById<AppCompatButton>(R.id.joinNow).setOnClickListener {
            countDownTimer.cancel()
            startCountDown()
            createMeeting(
                this,
                schoolCode,
                group,
                classDivId,
                meetingFor,
                intellinectId,
                role,
                token,
                password,
                academicYear
            )

        }
    }

    fun startCountDown() {
        // The timer runs 15 seconds with one-second ticks. The label shows whole seconds left by
        // integer division, so 9400 ms remaining displays as 9.
        countDownTimer = object : CountDownTimer(15000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                findViewById<AppCompatTextView>(R.id.time_remaining).text = (millisUntilFinished / 1000).toString()
            }

            // When the countdown ends, restart it and try to join again
            override fun onFinish() {
                // The restart comes before the request so that an offline result cancels this new
                // timer rather than one that has already finished.
                startCountDown()
                createMeeting(
                    this@WaitingActivity,
                    schoolCode,
                    group,
                    classDivId,
                    meetingFor,
                    intellinectId,
                    role,
                    token,
                    password,
                    academicYear
                )
            }

        }.start()
    }

    /**
     * The timer is cancelled here so a tick cannot touch views or send a request after the screen
     * is gone.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        countDownTimer.cancel()
    }

    override fun onDestroy() {
        // The guard avoids the lateinit exception if the activity is destroyed before
        // startCountDown has ever run.
        if (::countDownTimer.isInitialized) {
            countDownTimer.cancel()
        }
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        setContentView(R.layout.activity_waiting)
        val reconnecting = resources.getString(R.string.str_reconnecting)

        findViewById<TextView>(R.id.header_text).text = "$reconnecting..."
        findViewById<TextView>(R.id.header_text).gravity = Gravity.START or Gravity.CENTER_VERTICAL

        // The custom back image closes the screen and stops the retry timer, the same as the
        // system back action.
        findViewById<ImageView>(R.id.img_back_press_waiting).setOnClickListener {
            finish()
            countDownTimer.cancel()
        }
        // Picasso loads the background from a raw resource into the waiting image view.
        Picasso.get().load(R.raw.bird_bbb).into(findViewById<AppCompatImageView>(R.id.waitingBackground))


        val intent = intent

        // Each extra is forced non-null, so a caller that leaves out any of the nine keys crashes
        // this screen on start.
        schoolCode = intent.getStringExtra("schoolCode")!!
        group = intent.getStringExtra("group")!!
        classDivId = intent.getStringExtra("classDivId")!!
        meetingFor = intent.getStringExtra("meetingFor")!!
        intellinectId = intent.getStringExtra("intellinectId")!!
        role = intent.getStringExtra("role")!!
        token = intent.getStringExtra("token")!!
        password = intent.getStringExtra("password")!!
        academicYear = intent.getStringExtra("academicYear")!!

        // The timer is started before the first request because createMeeting may cancel it, and
        // an uninitialized lateinit would throw. The Join listener is attached last, once all
        // fields are set.
        startCountDown()
        createMeeting(
            this,
            schoolCode,
            group,
            classDivId,
            meetingFor,
            intellinectId,
            role,
            token,
            password,
            academicYear
        )
        setupJoinButton()
    }
}
