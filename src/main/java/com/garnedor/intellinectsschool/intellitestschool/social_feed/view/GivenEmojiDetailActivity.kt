/*
 * Shows who reacted with which emoji on one feed item. It reads the school code, token, academic
 * year and role from shared preferences and the item's type and id from the launching intent,
 * fetches the feed details with Retrofit, and flattens each emoji group's reactors into one list
 * for GivenEmojiAdapter. onCreate must create the lists and read the preferences and extras before
 * the request, because every field is lateinit and reading one before it is set throws. A progress
 * bar and an error text report loading, offline and server failures.
 */
package com.garnedor.intellinectsschool.intellitestschool.social_feed.view

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.api.ApiClient
import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.InternetChecker
import com.garnedor.intellinectsschool.intellitestschool.SchoolConfig
import com.garnedor.intellinectsschool.intellitestschool.attachment.GivenEmojiAdapter
import com.garnedor.intellinectsschool.intellitestschool.common.AppConstants
import com.garnedor.intellinectsschool.intellitestschool.model.SocialFeedResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale

class GivenEmojiDetailActivity : AppCompatActivity() {

    /**
     * Filled by loadIntentData; these values are passed straight to the feed details request.
     */
    lateinit var schoolCode: String
    lateinit var token: String
    lateinit var academicYear: String
    lateinit var str_employee_role: String
    lateinit var NotificationType: String
    lateinit var communicationId: String
    lateinit var arrayListSocial: ArrayList<SocialFeedResponse.EmojiGroup>
    lateinit var arrayListSocialReactBy: ArrayList<SocialFeedResponse.EmojiGroup.EmojiReactor>
    lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Flat list of reactor and emoji pairs shown by the adapter; it is rebuilt on each load.
     */
    lateinit var arrayListEmojiDetailTemp: ArrayList<EmojiReaction>
    lateinit var adapter: GivenEmojiAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_given_emoji_detail)

        // Must run before loadEmojiDetails, which clears the lists created here.
        setupRecyclerView()
        loadIntentData()
        loadEmojiDetails(schoolCode, token, academicYear, NotificationType, communicationId, str_employee_role)
        setupCloseButton()
    }

    fun setupRecyclerView() {
        arrayListSocial = ArrayList()
        arrayListSocialReactBy = ArrayList()
        linearLayoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvGivenEmojiDetail).layoutManager = linearLayoutManager
        arrayListEmojiDetailTemp = ArrayList()
    }

    private fun loadIntentData() {
        with(getSharedPreferences(SchoolConfig.appName, Context.MODE_PRIVATE)) {
            schoolCode = getString(AppConstants.schoolCodeKey, "").toString()
            token = getString(AppConstants.tokenKey, "").toString()
            academicYear = getString(AppConstants.academicYearsKey, "").toString()

            // Parents read their role from the parent role key and everyone else from the general
            // role key; a missing key gives an empty string.
            val loginType = getString("loginType", "")
            if (loginType.equals(AppConstants.parentRole)) {
                getString("intellinectId", null).toString()
                str_employee_role = getString(AppConstants.roleOfParentKey, "").toString()
            } else {
                getString(AppConstants.garnedorIdKey, "").toString()
                str_employee_role = getString(AppConstants.roleKey, "").toString()
            }
        }

        val intent = getIntent()
        // Both extras are required: a launch without either one throws at the !!.
        NotificationType = intent.getStringExtra("NotificationType")!!
        communicationId = intent.getStringExtra("communicationId")!!
        findViewById<TextView>(R.id.tvTitle).text = "$NotificationType Details"
    }

    /**
     * The parameters shadow the fields of the same names, so the values the caller passes are the
     * ones sent.
     */
    fun loadEmojiDetails(
        schoolcode: String, token: String, academicYear: String,
        NotificationType: String, communicationId: String, str_employee_role: String
    ) {
        // Clearing first keeps a repeated load from appending duplicate rows to the adapter's
        // list.
        arrayListSocial.clear()
        arrayListSocialReactBy.clear()
        arrayListEmojiDetailTemp.clear()

        findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvGivenEmojiDetailError).visibility = View.GONE

        // When offline, no request is made and the error text is shown with whatever text it
        // already holds.
        if (InternetChecker.isOnline(this)) {
            ApiClient.schoolApi!!.getFeedDetails(
                schoolcode, token, academicYear, NotificationType, communicationId, str_employee_role
            ).enqueue(object : Callback<SocialFeedResponse> {
                // Retrofit delivers this on the main thread, so views can be touched here; a null
                // body, as with an error status, shows "Server Error".
                override fun onResponse(call: Call<SocialFeedResponse>, response: Response<SocialFeedResponse>) {
                    val signedResponse = response.body()
                    signedResponse?.let {
                        // A null success flag, socialFeedData, details list, emoji name or user
                        // name throws at its !!; when success is false, only the progress bar is
                        // hidden and the list stays empty.
                        if (signedResponse.success!!) {
                            arrayListSocial = it.socialFeedData!!
                            // Flattens groups into rows: a "like" group with A and B and a "love"
                            // group with C become (A, like), (B, like), (C, love), in response
                            // order.
                            for (i in arrayListSocial.indices) {
                                arrayListSocialReactBy = it.socialFeedData!![i].details!!
                                val emojiName = arrayListSocial[i].emojiName!!
                                for (j in arrayListSocialReactBy.indices) {
                                    val employee = arrayListSocialReactBy[j].userName!!
                                    arrayListEmojiDetailTemp.add(EmojiReaction(employee, emojiName))
                                }
                            }
                            // A new adapter is built on each successful load and attached to the
                            // list.
                            adapter = GivenEmojiAdapter(arrayListEmojiDetailTemp, this@GivenEmojiDetailActivity)
                            findViewById<RecyclerView>(R.id.rvGivenEmojiDetail).adapter = adapter
                            adapter.notifyDataSetChanged()
                            findViewById<TextView>(R.id.tvGivenEmojiDetailError).visibility = View.GONE
                        }
                        findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                    } ?: run {
                        findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                        findViewById<TextView>(R.id.tvGivenEmojiDetailError).apply {
                            visibility = View.VISIBLE
                            text = "Server Error"
                        }
                    }
                }

                // Network or conversion failures show a dialog with the upper-cased error message
                // followed by the msg_trycatch string.
                override fun onFailure(call: Call<SocialFeedResponse>, t: Throwable) {
                    findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                    AlertDialog.Builder(this@GivenEmojiDetailActivity)
                        .setTitle(SchoolConfig.appName)
                        .setMessage("${t.message.toString().uppercase(Locale.getDefault())}, ${getString(R.string.msg_trycatch)}")
                        .setPositiveButton("OK", DismissClickListener)
                        .setIcon(R.drawable.ic_logo)
                        .show()
                }
            })
        } else {
            findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
            findViewById<TextView>(R.id.tvGivenEmojiDetailError).visibility = View.VISIBLE
        }
    }

    fun setupCloseButton() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }
    }

    /**
     * Shared by every failure dialog; it closes the dialog on OK.
     */
    private object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }
}
