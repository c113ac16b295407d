/*
 * Shows one visitor's name, mobile, email and photo, taken from the launching Intent's extras,
 * above a list of that visitor's visits loaded from the server. onCreate calls initViews, then
 * bindVisitorData, then setupExtras, and that order matters: bindVisitorData writes into the
 * lateinit views and must run after they are bound. bindVisitorData reads the token, school code,
 * academic year and role from shared preferences, then uses the "FROM" extra to choose which load
 * method runs. Both load methods send an asynchronous Retrofit request keyed by the visitor's
 * mobile number. On success, each builds a new adapter over the returned list and attaches it to
 * the single RecyclerView.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.visitor.view

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.api.ApiClient
import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.InternetChecker
import com.garnedor.intellinectsschool.intellitestschool.SchoolConfig
import com.garnedor.intellinectsschool.intellitestschool.common.AppConstants
import com.garnedor.intellinectsschool.intellitestschool.visitor.adapter.VisitorDetailListAdapter
import com.garnedor.intellinectsschool.intellitestschool.visitor.adapter.VisitorListAdapter
import com.garnedor.intellinectsschool.intellitestschool.visitor.model.VisitorListResponse
import com.squareup.picasso.Picasso
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale

class Visiters_details : AppCompatActivity() {
    //Views
    lateinit var profileImage: ImageView
    lateinit var visitorName: TextView
    lateinit var headerText : TextView
    lateinit var visitorMobile: TextView
    lateinit var visitorEmail: TextView
    lateinit var checkInLabel: TextView
    lateinit var dateLabel: TextView
    lateinit var checkOutLabel: TextView
    lateinit var visitorDetailsRecycler : RecyclerView
    lateinit var adapter : VisitorDetailListAdapter
    lateinit var preAdapter : VisitorListAdapter
    /**
     * The visitor fields below are filled from Intent extras in bindVisitorData. Each one stays
     * null if its extra is absent.
     */
    private var name: String? = null
    private var mobile: String? = null
    private var email: String? = null
    private var photo: String? = null
    private var from: String? = null
    /**
     * Session values come from shared preferences and must be set before either load method runs,
     * because those methods dereference token, schoolCode and role with !!.
     */
    private var token : String?= null
    private var schoolCode : String?  = null
    private var academicYear : String?= null
    private var role : String?= null

    /**
     * Both lists start empty and are replaced wholesale by the server's list, never appended to.
     * Only one of them feeds the RecyclerView, depending on the "FROM" extra.
     */
    var studentList: ArrayList<VisitorListResponse.VisitingEntry>? = ArrayList()
    var visitorList: ArrayList<VisitorListResponse.PreRegisterVisit>? = ArrayList()

    /**
     * Its single View parameter fits the signature that android:onClick requires.
     */
    fun BackToPrevious(view: View) {
        onBackPressed()
    }

    fun initViews() {
        val tvSrNo: TextView = findViewById(R.id.tv_sr_no)
        dateLabel = findViewById(R.id.tv_d_date)
        checkInLabel = findViewById(R.id.tv_d_check_in)
        dateLabel = findViewById(R.id.tv_d_date)
        visitorName = findViewById(R.id.tv_visitor_name)
        visitorMobile = findViewById(R.id.tv_visitor_mobile)
        visitorEmail = findViewById(R.id.tv_visitor_email)
        checkOutLabel = findViewById(R.id.tv_d_check_out)
        profileImage = findViewById(R.id.img_visitor_details)
        visitorDetailsRecycler = findViewById(R.id.visitor_details_recycler)
        headerText = findViewById(R.id.header_text)
        // The header is made visible here, and its text is set to the visitor title string.
        headerText.visibility = View.VISIBLE
        headerText.text = resources.getString(R.string.str_visitor)
    }

    fun setupExtras() {

    }

    /**
     * Loads expected or pre-registered visits. When offline, nothing is sent and no message is
     * shown.
     */
    fun loadExpectedVisitDetails() {
        if (InternetChecker.isOnline(this)) {

            // mobile and academicYear go through toString(), so a null value is sent as the text
            // "null". The other three use !!, but getString with a "" default only returns null if
            // null was stored.
            ApiClient.getService().getPreRegisterVisitingList(mobile.toString(),token!!,schoolCode!!,academicYear.toString(),role!!).enqueue(object : Callback<VisitorListResponse> {
                @SuppressLint("NotifyDataSetChanged")
                override fun onResponse(call: Call<VisitorListResponse>, response: Response<VisitorListResponse>) {
                    // Responses with any code other than 200 are ignored, so the list keeps what
                    // it already showed.
                    if (response.code() == 200) {
                        Log.d("MINN", "1")
                        val data = response.body()
                        if (response.body()!!.isSuccess) {
                            Log.d("MINN", "2")
                            // A successful response whose list is null leaves the RecyclerView
                            // unchanged.
                            if (data!!.preRegisterVisitingList != null) {
                                Log.d("MINN", "3")

                                // A fresh layout manager, animator and adapter are set on every
                                // response, so a repeat load replaces the earlier list instead of
                                // merging with it.
                                visitorList = response.body()!!.preRegisterVisitingList
                                preAdapter = VisitorListAdapter(visitorList!!,this@Visiters_details)
                                val layoutManager = LinearLayoutManager(this@Visiters_details) // Initialize layout manager
                                visitorDetailsRecycler.layoutManager = layoutManager // Set layout manager on the RecyclerView
                                visitorDetailsRecycler.itemAnimator = DefaultItemAnimator() // Set item animator on the RecyclerView
                                visitorDetailsRecycler.adapter = preAdapter // Set the adapter on the RecyclerView
                                preAdapter.notifyDataSetChanged()

                            }
                        }else {
                            // A response with isSuccess false shows a dialog using the no-student
                            // message, with a single OK button that only dismisses it.
                            val dialog: AlertDialog.Builder = AlertDialog.Builder(this@Visiters_details)
                            dialog.setTitle(R.string.app_name)
                                .setMessage(R.string.str_no_student)
                                .setPositiveButton("OK") { dialog, _ ->
                                    // Dismiss the dialog
                                    dialog.dismiss()

                                }

                                .setIcon(ResourcesCompat.getDrawable(resources, R.drawable.ic_logo, null)) // Set an icon for the dialog
                                .show()
                        }

                    }

                }

                override fun onFailure(call: Call<VisitorListResponse>, t: Throwable) {
                    // The error text is uppercased and then joined to the failure string. For
                    // example, a message "timeout" shows as "TIMEOUT, " followed by
                    // R.string.data_failure. A null message becomes "NULL" through toString().
                    Toast.makeText(this@Visiters_details, t.message.toString().uppercase(Locale.getDefault()) + ", " + getString(R.string.data_failure), Toast.LENGTH_SHORT).show()
                }
            })
        }
    }

    fun bindVisitorData() {

        // The preferences file is named by SchoolConfig.appName, so it must match the file that
        // the login code writes to.
        val sharedPreferences: SharedPreferences = this.getSharedPreferences(SchoolConfig.appName, MODE_PRIVATE)
        // Each read falls back to "" when the key is missing. A missing key therefore yields an
        // empty string, not null, and the !! checks in the load methods pass.
        token = sharedPreferences.getString(AppConstants.tokenKey, "")
        academicYear = sharedPreferences.getString(AppConstants.academicYearsKey, "")
        schoolCode = sharedPreferences.getString(AppConstants.schoolCodeKey, "")
        role = sharedPreferences.getString(AppConstants.roleKey, "")
        val extra = intent.extras
        // Without extras, no visitor text is set and no list is loaded, so the screen shows only
        // the layout's defaults.
        if (extra != null) {
            from = extra.getString("FROM")
            name = extra.getString("NAME")
            mobile = extra.getString("MOBILE")
            email = extra.getString("EMAIL")
            photo = extra.getString("PHOTO")
            visitorName.text = name
            visitorMobile.text = resources.getString(R.string.str_mobile_no) + " : " + mobile
            visitorEmail.text = resources.getString(R.string.str_email) + " : " + email
            // photo.equals("") on a null photo returns false, so a null URL also reaches Picasso.
            // Only an empty string skips loading and keeps the layout's image.
            if (!photo.equals("")) {
                Picasso.get().load(photo).placeholder(R.drawable.default_profile_pic).into(profileImage)
            }
            // The null-safe equals treats a missing "FROM" as anything other than "PRE", which
            // selects the completed-visit list.
            if (from.equals("PRE")) {
                // The call only enqueues the request, so the column labels below change right
                // away, before any response arrives.
                loadExpectedVisitDetails()
                dateLabel.setText(R.string.str_expected_date)
                checkInLabel.setText(R.string.str_expected_time)
                checkOutLabel.setText(R.string.str_check_out)
            } else {
                loadVisitDetails()
            }
        }
    }

    /**
     * Mirrors loadExpectedVisitDetails but calls getVisitingList and shows the entries with
     * VisitorDetailListAdapter. The column labels keep their layout text.
     */
    fun loadVisitDetails() {
        if (InternetChecker.isOnline(this)) {

            ApiClient.getService().getVisitingList(mobile.toString(),token!!,schoolCode!!,academicYear.toString(),role!!).enqueue(object : Callback<VisitorListResponse> {
                @SuppressLint("NotifyDataSetChanged")
                override fun onResponse(call: Call<VisitorListResponse>, response: Response<VisitorListResponse>) {
                    if (response.code() == 200) {
                        Log.d("MINN", "1")
                        val data = response.body()
                        if (response.body()!!.isSuccess) {
                            Log.d("MINN", "2")
                            // The same rule applies here: a null visitingList on success leaves
                            // the list as it was.
                            if (data!!.visitingList != null) {
                                Log.d("MINN", "3")

                                studentList = response.body()!!.visitingList
                                adapter = VisitorDetailListAdapter(studentList!!,this@Visiters_details)
                                val layoutManager = LinearLayoutManager(this@Visiters_details) // Initialize layout manager
                                visitorDetailsRecycler.layoutManager = layoutManager // Set layout manager on the RecyclerView
                                visitorDetailsRecycler.itemAnimator = DefaultItemAnimator() // Set item animator on the RecyclerView
                                visitorDetailsRecycler.adapter = adapter // Set the adapter on the RecyclerView
                                adapter.notifyDataSetChanged()

                            }
                        }else {
                            // This is the same no-student dialog as in the expected-visit path.
                            val dialog: AlertDialog.Builder = AlertDialog.Builder(this@Visiters_details)
                            dialog.setTitle(R.string.app_name)
                                .setMessage(R.string.str_no_student)
                                .setPositiveButton("OK") { dialog, _ ->
                                    // Dismiss the dialog
                                    dialog.dismiss()

                                }

                                .setIcon(ResourcesCompat.getDrawable(resources, R.drawable.ic_logo, null)) // Set an icon for the dialog
                                .show()
                        }

                    }

                }

                override fun onFailure(call: Call<VisitorListResponse>, t: Throwable) {
                    Toast.makeText(this@Visiters_details, t.message.toString().uppercase(Locale.getDefault()) + ", " + getString(R.string.data_failure), Toast.LENGTH_SHORT).show()
                }
            })
        }
    }

    /**
     * finish() runs after the default back handling, so the activity is closed even when this
     * method is called directly from BackToPrevious.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        this.finish()
    }

    /**
     * setContentView must come before initViews, because findViewById returns views from the
     * layout set here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_visitor_detail)
        initViews()
        bindVisitorData()
        setupExtras()
    }
}
