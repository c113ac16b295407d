/*
 * Shows one social feed item in detail (type, sender, class, date, HTML message and attachments,
 * all taken from the launching intent) and lets the user react to it with one of six emojis.
 * onCreate reads credentials and ids from shared preferences, fills the views and calls
 * loadReactions. loadReactions fetches the emoji groups from the school API, fills the horizontal
 * emoji list, marks the user's own reaction and builds a short "reacted by" line. submitReaction
 * posts the chosen emoji and, on success, sends message 0 to the companion handler, whose owner
 * then reloads the reactions. initViews must run before the lists are touched, and onResume
 * registers this instance's handler.
 */
package com.garnedor.intellinectsschool.intellitestschool.social_feed.view

import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.InsetDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Html
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.InternetChecker
import com.garnedor.intellinectsschool.intellitestschool.SchoolConfig
import com.garnedor.intellinectsschool.intellitestschool.attachment.AttachmentAdapter2
import com.garnedor.intellinectsschool.intellitestschool.attachment.EmojiDetailAdapter
import com.garnedor.intellinectsschool.intellitestschool.attachment.addLinksKeepingAnchors
import com.garnedor.intellinectsschool.intellitestschool.common.AppConstants
import com.garnedor.intellinectsschool.intellitestschool.model.SocialFeedResponse
import com.garnedor.intellinectsschool.intellitestschool.model.SuccessResponse
import com.squareup.picasso.Picasso
import app.network.api.ApiClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Detail screen for a single feed entry. Session values come from shared preferences, item values
 * come from intent extras, and reaction data comes from the network and is reloaded after every
 * successful submission.
 */
class SocialFeedDetailActivity : AppCompatActivity() {
    /**
     * HTML body of the item, taken from the "messageContent" extra; it is set to "-" when the
     * extra is missing.
     */
    lateinit var messageContent: String
    /**
     * Class label shown after ": ", defaulted to "-" before the extra is read.
     */
    lateinit var is_className: String
    /**
     * Creation date expected as yyyy-MM-dd; it is reformatted for display, or shown raw if parsing
     * or formatting fails.
     */
    lateinit var createdDate: String
    lateinit var senderName: String
    lateinit var adapter : AttachmentAdapter2
    lateinit var linearLayoutManager : LinearLayoutManager
    lateinit var linearLayoutManagerEmoji: LinearLayoutManager
    lateinit var adapterEmojiDetailImage : EmojiDetailAdapter
    /**
     * Attachment entries from the "arrayListAttachment" extra. It keeps the empty list created in
     * initViews when the extra is absent.
     */
    lateinit var arrayList: ArrayList<String>
    /**
     * Emoji groups from the last successful getFeedDetails response; the emoji detail row only
     * opens when this is non-empty.
     */
    lateinit var arrayListSocial: ArrayList<SocialFeedResponse.EmojiGroup>
    /**
     * Scratch reference to the reactor list of the group currently being walked in loadReactions.
     */
    lateinit var arrayListSocialReactBy: ArrayList<SocialFeedResponse.EmojiGroup.EmojiReactor>
    lateinit var schoolCode: String
    lateinit var token: String
    lateinit var academicYear: String
    lateinit var intellinectId: String
    /**
     * Item type, sent to both API calls and shown in the title; "-" when the extra is missing.
     */
    lateinit var NotificationType: String
    lateinit var communicationId: String
    /**
     * Role sent to the API, read from the parent-role key or the general role key depending on the
     * login type.
     */
    lateinit var str_employee_role: String
    // 0 until the leading separator of the reactor name list has been stripped once
    var firstNameFlag = 0

    companion object{
        /**
         * One handler slot shared by every instance of this screen. submitReaction always posts to
         * it, so a refresh reaches whichever instance last resumed.
         */
        lateinit var mHandler: Handler
    }

    /**
     * This instance's handler; message 0 resets firstNameFlag and reloads reactions.
     */
    private lateinit var reactionHandler: Handler

     /**
      * Wires the back, emoji detail, react and like areas; must run after the fields it reads are
      * set, which onCreate does before calling it.
      */
     fun setClickListeners() {
         // Closes the screen and resets the name-list flag for the next load.
         findViewById<ImageView>(R.id.ivBack).setOnClickListener {
             finish()
             firstNameFlag = 0
         }

         // Opens the per-emoji reactor list, passing only the type and id so that screen can look
         // up its own data.
         findViewById<RelativeLayout>(R.id.rlSocialFeedEmojiDetail).setOnClickListener {
             if (arrayListSocial.size != 0) {
                 val intentL = Intent(this, GivenEmojiDetailActivity::class.java)
                 intentL.putExtra("NotificationType", NotificationType)
                 intentL.putExtra("communicationId", communicationId)
                 startActivity(intentL)
             }
         }
         // Opens the six-choice emoji dialog; the choice is submitted from there.
         findViewById<RelativeLayout>(R.id.rlSocialFeedReact).setOnClickListener {
             showReactDialog()
         }
         // Quick like: loadReactions replaces the empty-like icon once any reaction by this user
         // exists.
         findViewById<RelativeLayout>(R.id.rlSocialFeedLike).setOnClickListener {
             val drawableStartImage: AppCompatImageView =
                 findViewById(R.id.ivSocialFeedLike)
             // only react with "like" while no reaction has been given yet
             if (drawableStartImage.drawable.constantState ==
                 resources.getDrawable(R.drawable.ic_social_feed_like_empty).constantState
             ) {
                 submitReaction(
                     schoolCode,
                     token,
                     academicYear,
                     NotificationType,
                     communicationId,
                     "like",
                     intellinectId,
                     str_employee_role
                 )
             }
         }
    }

    /**
     * Besides leaving the screen, clears firstNameFlag so a later load strips the leading
     * separator again.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        firstNameFlag = 0
    }

    /**
     * Re-registers this instance as the target of reaction refreshes each time it comes to the
     * front.
     */
    override fun onResume() {
        super.onResume()
        mHandler = reactionHandler
    }

    /**
     * Drops pending messages for this instance. If the shared slot still points here, it is
     * replaced with a fresh handler so that a late submit response no longer triggers a reload on
     * this destroyed screen.
     */
    override fun onDestroy() {
        reactionHandler.removeCallbacksAndMessages(null)
        if (mHandler === reactionHandler) {
            mHandler = Handler()
        }
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_social_feed_detail)

        // Runs first because it creates the lists that the extras parsing and loadReactions below
        // rely on.
        initViews()

        val prefs = getSharedPreferences(
            SchoolConfig.appName,
            MODE_PRIVATE
        )
        schoolCode = prefs.getString(AppConstants.schoolCodeKey, "").toString()
        token = prefs.getString(AppConstants.tokenKey, "").toString()
        academicYear = prefs.getString(AppConstants.academicYearsKey, "").toString()

        // Parents are identified by "intellinectId" and the parent-role key; every other login
        // type uses the garnedor id key and the general role key.
        if (prefs.getString("loginType", "").equals(AppConstants.parentRole)) {
            intellinectId = prefs.getString("intellinectId", null).toString()
            str_employee_role = prefs.getString(AppConstants.roleOfParentKey, "").toString()
        } else {
            intellinectId =
                prefs.getString(AppConstants.garnedorIdKey, "").toString()
            str_employee_role = prefs.getString(AppConstants.roleKey, "").toString()
        }

        val intent = intent
        is_className = "-"
        // The !! turns a missing extra into an exception, so each catch leaves the field at its
        // default or sets "-".
        try {
            is_className = intent.getStringExtra("is_className")!!
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            messageContent = intent.getStringExtra("messageContent")!!
        } catch (e: Exception) {
            messageContent = "-"
        }
        try {
            arrayList = intent.getStringArrayListExtra("arrayListAttachment")!!
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            NotificationType = intent.getStringExtra("NotificationType")!!
        } catch (e: Exception) {
            e.printStackTrace()
            NotificationType = "-"
        }

        try {
            createdDate = intent.getStringExtra("createdDate")!!
        } catch (e: Exception) {
            e.printStackTrace()
            createdDate = "-"
        }
        try {
            senderName = intent.getStringExtra("senderName")!!
        } catch (e: Exception) {
            e.printStackTrace()
            senderName = "-"
        }
        // No fallback here: with the extra missing, communicationId stays uninitialized.
        try {
            communicationId = intent.getStringExtra("communicationId")!!
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Started before the views are filled; the network reply arrives later on the main thread.
        loadReactions(
            schoolCode,
            token,
            academicYear,
            NotificationType,
            communicationId,
            str_employee_role
        )
        findViewById<TextView>(R.id.tvTitle).text =
            "${NotificationType}  - ${resources.getString(R.string.str_details)}"
        findViewById<AppCompatTextView>(R.id.tvSocialFeedDetailType).text = ": ${NotificationType}"
        findViewById<AppCompatTextView>(R.id.tvSocialFeedDetailSender).text = senderName
        findViewById<AppCompatTextView>(R.id.tvSocialFeedDetailClass).text = ": ${is_className}"
        // Messages of two characters or fewer are hidden. Otherwise "&nbsp;" entities are removed
        // before the HTML is parsed.
        if (messageContent != null) {
            if (messageContent.length > 2) {
                messageContent = messageContent.replace(Regex("&nbsp;"), "")

                findViewById<AppCompatTextView>(R.id.tvSocialFeedDetailMessage).setVisibility(View.VISIBLE)
                // From API 24 the flags overload of fromHtml is used with legacy mode; older
                // devices use the single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    findViewById<AppCompatTextView>(R.id.tvSocialFeedDetailMessage).text =
                        Html.fromHtml(messageContent, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    findViewById<AppCompatTextView>(R.id.tvSocialFeedDetailMessage).text =
                        Html.fromHtml(messageContent)
                }
                // Called after the parsed HTML has been set, so it acts on the final text of the
                // view.
                addLinksKeepingAnchors(findViewById<AppCompatTextView>(R.id.tvSocialFeedDetailMessage))
            } else {
                findViewById<AppCompatTextView>(R.id.tvSocialFeedDetailMessage).setVisibility(View.GONE)
            }
        } else {
            findViewById<AppCompatTextView>(R.id.tvSocialFeedDetailMessage).setVisibility(View.GONE)
        }

        // Converts yyyy-MM-dd to day, short month name and year. When parsing fails, date stays
        // null and formatting it throws, so the outer catch shows the raw createdDate instead.
        try {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd")
            val outputFormat = SimpleDateFormat("dd MMM yyyy")
            var date: Date? = null
            try {
                date = inputFormat.parse(createdDate)
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            val str = outputFormat.format(date)
            findViewById<AppCompatTextView>(R.id.tvSocialFeedDetailDate).text = str
        } catch (e: Exception) {
            e.printStackTrace()
            findViewById<AppCompatTextView>(R.id.tvSocialFeedDetailDate).setText(createdDate)
        }

        // round avatar showing the sender's initial in a random color
        val generator = com.amulyakhare.textdrawable.util.ColorGenerator.MATERIAL
        // A fresh random color is picked on each creation, so the avatar color can change between
        // visits.
        val color = generator.getRandomColor()
        val drawable =
            com.amulyakhare.textdrawable.TextDrawable.builder().buildRound(senderName.toUpperCase().trim()[0].toString(), color)
        findViewById<AppCompatImageView>(R.id.ivSocialFeedDetailSender).setImageDrawable(drawable)

        // The attachment list shows the extras list as received; it is not reloaded afterwards.
        adapter = AttachmentAdapter2(this, arrayList!!)
        findViewById<RecyclerView>(R.id.rvSocialFeedDetail).setAdapter(adapter)
        adapter!!.notifyDataSetChanged()

        setClickListeners()

        // Handler() with no looper binds to the main looper, because onCreate runs on the main
        // thread. The companion keeps only the most recently resumed instance's handler, so a
        // refresh sent from submitReaction reaches the detail screen currently shown.
        reactionHandler = object : Handler() {
            override fun handleMessage(msg: Message) {
                // Only what == 0, the value submitReaction sends, triggers a reload; the flag is
                // cleared first so the new name list is built from scratch.
                if (msg.what == 0) {
                    firstNameFlag = 0
                    loadReactions(
                        schoolCode,
                        token,
                        academicYear,
                        NotificationType,
                        communicationId,
                        str_employee_role
                    )
                }
            }
        }

    }

    /**
     * The toolbar home button behaves like the back key.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Creates the empty lists and attaches layout managers: vertical for attachments, horizontal
     * for emoji groups.
     */
    fun initViews() {
        arrayList = ArrayList()
        linearLayoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvSocialFeedDetail).setLayoutManager(linearLayoutManager)
        arrayListSocial = ArrayList()
        linearLayoutManagerEmoji = LinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        findViewById<RecyclerView>(R.id.rvSocialFeedEmojiDetail).setLayoutManager(linearLayoutManagerEmoji)
        arrayListSocialReactBy = ArrayList()
    }

    /**
     * Shows the emoji picker as a full-width dialog without a title. Each option submits its
     * lowercase key (like, love, haha, wow, sad, angry) and then dismisses the dialog.
     */
    private fun showReactDialog() {
        val height = resources.displayMetrics.heightPixels
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setLayout(resources.displayMetrics.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.setContentView(R.layout.react_choice_alert_dialog)
        dialog.setCancelable(true)
        // The rounded background is inset by 20 pixels on every side, so the dialog content does
        // not touch the screen edges.
        val inset = InsetDrawable(
            resources.getDrawable(R.drawable.intellipay_round_dialog),
            20
        )
        dialog.window!!.setBackgroundDrawable(inset)
        dialog.show()
        // Views are looked up after setContentView, from the dialog's own layout.
        val like = dialog.findViewById<LinearLayout>(R.id.llReactChoiceAlertLike)
        val love = dialog.findViewById<LinearLayout>(R.id.llReactChoiceAlertLove)
        val haha = dialog.findViewById<LinearLayout>(R.id.llReactChoiceAlertHaha)
        val wow = dialog.findViewById<LinearLayout>(R.id.llReactChoiceAlertWow)
        val sad = dialog.findViewById<LinearLayout>(R.id.llReactChoiceAlertSad)
        val angry = dialog.findViewById<LinearLayout>(R.id.llReactChoiceAlertAngry)
        like.setOnClickListener {
            submitReaction(
                schoolCode,
                token,
                academicYear,
                NotificationType,
                communicationId,
                "like",
                intellinectId,
                str_employee_role
            )
            dialog.dismiss()
        }
        love.setOnClickListener {
            submitReaction(
                schoolCode,
                token,
                academicYear,
                NotificationType,
                communicationId,
                "love",
                intellinectId,
                str_employee_role
            )
            dialog.dismiss()
        }
        haha.setOnClickListener {
            submitReaction(
                schoolCode,
                token,
                academicYear,
                NotificationType,
                communicationId,
                "haha",
                intellinectId,
                str_employee_role
            )
            dialog.dismiss()
        }
        wow.setOnClickListener {
            submitReaction(
                schoolCode,
                token,
                academicYear,
                NotificationType,
                communicationId,
                "wow",
                intellinectId,
                str_employee_role
            )
            dialog.dismiss()
        }
        sad.setOnClickListener {
            submitReaction(
                schoolCode,
                token,
                academicYear,
                NotificationType,
                communicationId,
                "sad",
                intellinectId,
                str_employee_role
            )
            dialog.dismiss()
        }
        angry.setOnClickListener {
            submitReaction(
                schoolCode,
                token,
                academicYear,
                NotificationType,
                communicationId,
                "angry",
                intellinectId,
                str_employee_role
            )
            dialog.dismiss()
        }
    }

    /**
     * The parameters shadow the same-named fields, and the callers always pass those fields. The
     * request is asynchronous, and the progress bar stays visible until a response, a failure or
     * the offline branch hides it.
     */
    fun loadReactions(
        schoolcode: String,
        token: String,
        academicYear: String,
        NotificationType: String,
        communicationId: String,
        str_employee_role: String,
    ) {

        // Cleared so stale groups are not used while the request is in flight; the success path
        // replaces the list anyway.
        arrayListSocial.clear()
        arrayListSocialReactBy.clear()
        findViewById<ProgressBar>(R.id.progressBar).setVisibility(View.VISIBLE)

        if (InternetChecker.isOnline(this)) {
            // Retrofit runs this callback on the Android main thread, so views are updated
            // directly.
            ApiClient.getSchoolApi()!!
                .getFeedDetails(
                    schoolcode,
                    token,
                    academicYear,
                    NotificationType,
                    communicationId,
                    str_employee_role
                )
                .enqueue(object : Callback<SocialFeedResponse> {
                    override fun onResponse(
                        call: Call<SocialFeedResponse>,
                        response: Response<SocialFeedResponse?>
                    ) {
                        val body: SocialFeedResponse? = response.body()
                        if (body != null) {
                            // When success is false, only the progress bar is hidden: the emoji
                            // list and the reacted-by label keep their previous content.
                            if (body.success!!) {
                                Log.d("CHAMPP", "MINNNNN")
                                arrayListSocial = body.socialFeedData!!
                                // A new adapter is built for every load rather than updating the
                                // old one.
                                adapterEmojiDetailImage = EmojiDetailAdapter(arrayListSocial,this@SocialFeedDetailActivity)
                                findViewById<RecyclerView>(R.id.rvSocialFeedEmojiDetail).setAdapter(adapterEmojiDetailImage)
                                adapterEmojiDetailImage!!.notifyDataSetChanged()
                                var nameStr: String = ""
                                var nameStrWRTEmoji: String = ""
                                // Collects every reactor of every group into one string, each name
                                // prefixed by ", ". It also finds the group holding the current
                                // user's reaction.
                                for (i in 0..arrayListSocial.size - 1) {
                                    arrayListSocialReactBy = arrayListSocial[i].details!!
                                    val reactName = arrayListSocial[i].emojiName
                                    for (j in 0..arrayListSocialReactBy.size - 1) {
                                        nameStrWRTEmoji = "$nameStrWRTEmoji, ${arrayListSocialReactBy[j].userName}"
                                        // show the current user's own reaction
                                        if (arrayListSocialReactBy[j].intellinectId
                                                .equals(intellinectId)) {
                                            findViewById<RelativeLayout>(R.id.rlSocialFeedLike).setVisibility(View.VISIBLE)
                                            findViewById<AppCompatTextView>(R.id.tvSocialFeedLike).text = reactName

                                            // Chooses the icon by matching the emoji name against
                                            // the localized like/love/haha/wow/sad/angry strings;
                                            // a name matching none of them leaves the icon
                                            // unchanged.
                                            if (reactName.equals(resources.getString(R.string.like))) {
                                                Picasso.get().load(R.drawable.ic_social_feed_like_filled)
                                                    .placeholder(R.drawable.ic_social_feed_like_filled).error(R.drawable.ic_social_feed_like_filled).into(findViewById<AppCompatImageView>(R.id.ivSocialFeedLike))
                                            } else if (reactName.equals(resources.getString(R.string.love))) {
                                                Picasso.get().load(R.drawable.ic_social_feed_love)
                                                    .placeholder(R.drawable.ic_social_feed_love).error(R.drawable.ic_social_feed_love).into(findViewById<AppCompatImageView>(R.id.ivSocialFeedLike))
                                            } else if (reactName.equals(resources.getString(R.string.haha))) {
                                                Picasso.get().load(R.drawable.ic_social_feed_haha)
                                                    .placeholder(R.drawable.ic_social_feed_haha).error(R.drawable.ic_social_feed_haha).into(findViewById<AppCompatImageView>(R.id.ivSocialFeedLike))
                                            } else if (reactName.equals(resources.getString(R.string.wow))) {
                                                Picasso.get().load(R.drawable.ic_social_feed_wow)
                                                    .placeholder(R.drawable.ic_social_feed_wow).error(R.drawable.ic_social_feed_wow).into(findViewById<AppCompatImageView>(R.id.ivSocialFeedLike))
                                            } else if (reactName.equals(resources.getString(R.string.sad))) {
                                                Picasso.get().load(R.drawable.ic_social_feed_sad)
                                                    .placeholder(R.drawable.ic_social_feed_sad).error(R.drawable.ic_social_feed_sad).into(findViewById<AppCompatImageView>(R.id.ivSocialFeedLike))
                                            } else if (reactName.equals(resources.getString(R.string.angry))) {
                                                Picasso.get().load(R.drawable.ic_social_feed_angry)
                                                    .placeholder(R.drawable.ic_social_feed_angry).error(R.drawable.ic_social_feed_angry).into(findViewById<AppCompatImageView>(R.id.ivSocialFeedLike))
                                            }
                                        }
                                    }
                                    // Runs only after the first group: with groups [A, B] and [C],
                                    // it turns ", A, B" into " A, B", and later groups append ",
                                    // C".
                                    if (firstNameFlag == 0) {
                                        if (nameStrWRTEmoji.length > 1) {
                                            nameStrWRTEmoji = nameStrWRTEmoji.substring(1, nameStrWRTEmoji.length)
                                        }
                                        firstNameFlag = 1
                                    }
                                }
                                // show at most two names, the rest as a count
                                var nameStrSplitArray = nameStrWRTEmoji.split(", ").toTypedArray()
                                val nameStrSplitArraySize = nameStrSplitArray.size
                                // For example, four names give the first two followed by " and 2
                                // Others".
                                if (nameStrSplitArraySize > 2) {
                                    for(i in 0..1){
                                        nameStr = nameStr+", "+ nameStrSplitArray[i]
                                    }
                                    nameStr = "$nameStr and ${nameStrSplitArraySize - 2} Others"

                                    // Removes the leading comma that the join loop puts before the
                                    // first name.
                                    if (nameStr.length > 1) {
                                        nameStr = nameStr.substring(1, nameStr.length)
                                    }
                                    findViewById<AppCompatTextView>(R.id.tvSocialFeedReactedBy).text = nameStr
                                } else {
                                    // One or two names are joined as they are, with no count
                                    // suffix.
                                    for(i in 0.. nameStrSplitArraySize-1){
                                        nameStr = nameStr +", "+ nameStrSplitArray[i]
                                    }
                                    if (nameStr.length > 1) {
                                        nameStr = nameStr.substring(1, nameStr.length)
                                    }
                                    findViewById<AppCompatTextView>(R.id.tvSocialFeedReactedBy).text = nameStr
                                }
                            }

                            findViewById<ProgressBar>(R.id.progressBar).setVisibility(View.GONE)
                        } else {
                            findViewById<ProgressBar>(R.id.progressBar).setVisibility(View.GONE)
                            Toast.makeText(
                                this@SocialFeedDetailActivity,
                                "Server Error",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }

                    override fun onFailure(call: Call<SocialFeedResponse>, t: Throwable) {
                        findViewById<ProgressBar>(R.id.progressBar).setVisibility(View.GONE)
                        println("t.message.toString():" + t.message)
                    }

                })
        } else {
            findViewById<ProgressBar>(R.id.progressBar).setVisibility(View.GONE)
            Toast.makeText(this, resources.getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Sends one emoji for the current user; garnedorId receives intellinectId from every caller.
     * It does not update the view itself but relies on the handler reload.
     */
    fun submitReaction(
        schoolcode: String,
        token: String,
        academicYear: String,
        NotificationType: String,
        communicationId: String,
        emogies: String,
        garnedorId: String,
        str_employee_role: String
    ) {
        findViewById<ProgressBar>(R.id.progressBar).setVisibility(View.VISIBLE)
        // Offline, nothing is sent: the progress bar is hidden and a no-internet toast is shown.
        if (InternetChecker.isOnline(this)) {
            ApiClient.getSchoolApi()!!
                .saveSocialFeedEmojis(
                    schoolcode,
                    token,
                    academicYear,
                    NotificationType,
                    communicationId,
                    emogies,
                    garnedorId,
                    str_employee_role
                )
                .enqueue(object : Callback<SuccessResponse> {
                    override fun onResponse(call: Call<SuccessResponse>, response: Response<SuccessResponse?>) {
                        val body: SuccessResponse? = response.body()
                        if (body != null) {
                            if (body.success!!) {
                                // Triggers the reload in the last resumed detail screen, which
                                // re-fetches reactions so the icon and the names reflect the new
                                // emoji.
                                mHandler.sendEmptyMessage(0)
                                findViewById<ProgressBar>(R.id.progressBar).setVisibility(View.GONE)
                            } else {
                                findViewById<ProgressBar>(R.id.progressBar).setVisibility(View.GONE)
                                Toast.makeText(
                                    this@SocialFeedDetailActivity,
                                    "Some Problem Occur",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        } else {
                            findViewById<ProgressBar>(R.id.progressBar).setVisibility(View.GONE)
                            Toast.makeText(
                                this@SocialFeedDetailActivity,
                                "Server Error",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }

                    // Network failures are only printed; no message is shown to the user.
                    override fun onFailure(call: Call<SuccessResponse>, t: Throwable) {
                        findViewById<ProgressBar>(R.id.progressBar).setVisibility(View.GONE)
                        println("t.message.toString():" + t.message)
                    }

                })
        } else {
            findViewById<ProgressBar>(R.id.progressBar).setVisibility(View.GONE)
            Toast.makeText(this, resources.getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
        }

    }
}
