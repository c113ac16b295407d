/*
 * Shows the children available for fee payment, after two network steps. onCreate reads the school
 * code from the app's private preferences and calls fetchUserData. fetchUserData logs in with the
 * mobile number and password stored under fixed keys. On success it writes the session token and
 * academic year back into the same preferences and calls loadChildList, which reads them back,
 * requests the child list and binds it to the RecyclerView through ChildListAdapter. Both steps
 * share one progress bar and one error TextView, and every path that ends the chain hides the
 * spinner.
 */
package com.garnedor.intellinectsschool.intellitestschool.IntelliPay

import android.content.SharedPreferences
import android.os.Bundle
import android.view.MenuItem
import android.view.View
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
import com.garnedor.intellinectsschool.intellitestschool.common.AppConstants
import com.garnedor.intellinectsschool.intellitestschool.IntelliPay.adapters.ChildListAdapter
import com.garnedor.intellinectsschool.intellitestschool.IntelliPay.payment.ChildListResponse
import com.garnedor.intellinectsschool.intellitestschool.IntelliPay.payment.LoginResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale

class ChildListActivity : AppCompatActivity() {

    /**
     * Set once in onCreate before any request is made. fetchUserData and loadChildList both read
     * these fields, so neither may run before onCreate has assigned them.
     */
    private lateinit var schoolCode: String
    private lateinit var pref: SharedPreferences

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_child_list)

        pref = this.getSharedPreferences(SchoolConfig.appName, MODE_PRIVATE)
        // A missing key returns the "" default rather than null, so the !! does not throw when the
        // school code was never stored.
        schoolCode = pref.getString(AppConstants.schoolCodeKey, "")!!

        // This screen's header shows only the header image; the profile icon and the header text
        // are hidden.
        val imageView = findViewById<ImageView>(R.id.ivHeaderProfile)
        imageView.visibility = View.GONE
        val headerImage = findViewById<ImageView>(R.id.header_image)
        headerImage.visibility = View.VISIBLE
        val headerText = findViewById<TextView>(R.id.header_text)
        headerText.visibility = View.GONE


        // Starts the login-then-list chain, because the list request needs the token that the
        // login step stores.
        fetchUserData(schoolCode)

        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }
    }
    /**
     * Logs in to the payment service and, on success, hands over to loadChildList. It also shows
     * the shared spinner, and each outcome that does not continue the chain hides it again.
     */
    private fun fetchUserData(schoolCode: String) {
        val dialog:ProgressBar = findViewById(R.id.progressBar)
        dialog.visibility = View.VISIBLE
        val mobileNo=pref.getString("key_of_mobile_number", "")
        val password=pref.getString("key_of_password", "")

        // When offline, no request is made. The else branch only reveals the error view and hides
        // the spinner, so the view keeps whatever text it already holds.
        if (InternetChecker.isOnline(this)) {
            // The !! makes a null API instance throw here, before any request is queued.
            val loginApi = ApiClient.getParentApi()!!
            val loginCallback: Call<LoginResponse> =
                loginApi.loginToPayment(mobileNo,password,schoolCode)
            // enqueue runs the request in the background. Retrofit on Android delivers these
            // callbacks on the main thread, so they can touch views directly.
            loginCallback.enqueue(object : Callback<LoginResponse> {
                override fun onResponse(call: Call<LoginResponse>, response: Response<LoginResponse>) {
                    // Retrofit returns a null body for non-2xx responses as well as for empty
                    // ones, so both reach the generic message in the else branch.
                    if (response.body() != null) {
                        // Comparing with == true sends a null isSuccess down the same branch as
                        // false, which shows the server's message.
                        if (response.body()!!.isSuccess == true) {
                            val sessionToken = response.body()!!.sessionToken
                            val academicYear = response.body()!!.selectedAcademicYear

                            // These must be stored before loadChildList runs, because it reads
                            // both values back from preferences instead of taking them as
                            // arguments. apply updates the in-memory copy at once, so those reads
                            // see the new values.
                            pref.edit().putString(AppConstants.tokenFeePaymentKey, sessionToken).apply()
                            pref.edit().putString(AppConstants.academicYearFeePaymentKey, academicYear).apply()

                            // The spinner stays visible at this point; loadChildList shows it
                            // again and takes over hiding it.
                            loadChildList()
                        } else {
                            dialog.visibility = View.GONE
                            val tvError = findViewById<TextView>(R.id.tvChildListError)
                            tvError.text = response.body()!!.message
                            tvError.visibility = View.VISIBLE
                        }
                    } else {
                        val tvError = findViewById<TextView>(R.id.tvChildListError)
                        tvError.text = "No User Data Available"
                        tvError.visibility = View.VISIBLE
                        dialog.visibility = View.GONE
                    }
                }

                // On a transport failure, the throwable's message goes into the error view. It
                // also appears in a short toast, upper-cased and followed by the contact-developer
                // string.
                override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
                    dialog.visibility = View.GONE
                    val tvError = findViewById<TextView>(R.id.tvChildListError)
                    tvError.text = t.message
                    tvError.visibility = View.VISIBLE
                    Toast.makeText(this@ChildListActivity, t.message.toString().uppercase(Locale.getDefault()) + ", " + getString(R.string.alert_contact_developer), Toast.LENGTH_SHORT).show()
                }
            })
        } else {
            val tvError = findViewById<TextView>(R.id.tvChildListError)
            tvError.visibility = View.VISIBLE
            dialog.visibility = View.GONE
        }
    }

    /**
     * Requests the children for the stored token, school code and academic year, then fills
     * rvChildList. The error view is cleared on success and filled with a message otherwise.
     */
    private fun loadChildList() {
        val dialog:ProgressBar = findViewById(R.id.progressBar)
        dialog.visibility = View.VISIBLE
        if (InternetChecker.isOnline(this)) {
        // Both values are read back from what fetchUserData stored. The !! below only throws if a
        // null was stored, since a missing key returns the default.
        val token=pref.getString(AppConstants.tokenFeePaymentKey, "")
        val academicYear=pref.getString(AppConstants.academicYearFeePaymentKey, "")

            val childApi = ApiClient.getParentApi()!!
            val childListCallback: Call<ChildListResponse> =
                childApi.getChildren("Bearer" + token!!, schoolCode,academicYear!!)
            childListCallback.enqueue(object : Callback<ChildListResponse> {
                override fun onResponse(call: Call<ChildListResponse>, response: Response<ChildListResponse>) {
                    if (response.body() != null) {
                        if (response.body()!!.isSuccess == true) {
                            val childList = response.body()!!.child

                            // Initialize the adapter with the childList
                            val adapter = ChildListAdapter(childList, this@ChildListActivity)

                            // Set up the RecyclerView
                            val recyclerView: RecyclerView = findViewById(R.id.rvChildList)
                            // Both the manager and the adapter are assigned on every successful
                            // load, so each load replaces the earlier list instead of adding to
                            // it.
                            recyclerView.layoutManager = LinearLayoutManager(this@ChildListActivity)
                            recyclerView.adapter = adapter
                            // This local shadows the outer dialog but finds the same progress bar
                            // by id.
                            val dialog: ProgressBar = findViewById(R.id.progressBar)
                            dialog.visibility = View.GONE
                            val tvError = findViewById<TextView>(R.id.tvChildListError)
                            // Hides any error left over from an earlier failed attempt.
                            tvError.visibility = View.GONE
                        } else {
                            val dialog: ProgressBar = findViewById(R.id.progressBar)
                            dialog.visibility = View.GONE
                            val tvError = findViewById<TextView>(R.id.tvChildListError)
                            tvError.text = response.body()!!.message
                            tvError.visibility = View.VISIBLE
                        }
                    } else {
                        val tvError = findViewById<TextView>(R.id.tvChildListError)
                        tvError.text = "No Child List Available"
                        tvError.visibility = View.VISIBLE
                        val dialog: ProgressBar = findViewById(R.id.progressBar)
                        dialog.visibility = View.GONE
                    }
                }

                override fun onFailure(call: Call<ChildListResponse>, t: Throwable) {
                    val tvError = findViewById<TextView>(R.id.tvChildListError)
                    tvError.text = t.message
                    tvError.visibility = View.VISIBLE
                    val dialog: ProgressBar = findViewById(R.id.progressBar)
                    dialog.visibility = View.GONE
                    Toast.makeText(this@ChildListActivity, t.message.toString().uppercase(Locale.getDefault()) + ", " + getString(R.string.alert_contact_developer), Toast.LENGTH_SHORT).show()
                }
            })
        } else {
            val tvError = findViewById<TextView>(R.id.tvChildListError)
            tvError.visibility = View.VISIBLE
            dialog.visibility = View.GONE
        }
    }

    /**
     * The toolbar home button goes through onBackPressed, which also finishes the activity.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

}
