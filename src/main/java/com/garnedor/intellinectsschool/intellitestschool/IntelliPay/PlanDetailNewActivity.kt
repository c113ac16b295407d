/*
 * Shows one payment plan's installments and fee heads. Unless the device is offline, it asks the
 * parent API for the plan's details and sends the "planId" extra with four preference values: the
 * fee token, the school code, the fee academic year and the id under feePaymentGarnedorIdKey. A
 * successful reply fills the list. An empty, failed or unsuccessful reply fills the error text
 * instead, and both callbacks hide the progress bar.
 */
package com.garnedor.intellinectsschool.intellitestschool.IntelliPay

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
import com.garnedor.intellinectsschool.intellitestschool.IntelliPay.adapters.PlanDetailAdapter
import com.garnedor.intellinectsschool.intellitestschool.IntelliPay.payment.FeeHeadEntity
import com.garnedor.intellinectsschool.intellitestschool.IntelliPay.payment.PaymentPlanResponse
import com.garnedor.intellinectsschool.intellitestschool.InternetChecker
import com.garnedor.intellinectsschool.intellitestschool.SchoolConfig
import com.garnedor.intellinectsschool.intellitestschool.common.AppConstants
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A payment plan's detail (extras "planId", "planName" from PlanListAdapter): its installments with
 * start and due dates, each with its fee heads and totals, through PlanDetailAdapter.
 */
class PlanDetailNewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_plan_detail_new)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
        findViewById<ImageView>(R.id.ivHeaderProfile).visibility = View.GONE
        findViewById<TextView>(R.id.header_text).visibility = View.GONE
        findViewById<TextView>(R.id.tvPlanDetailName).text = intent.getStringExtra("planName")

        val progressBar = findViewById<ProgressBar>(R.id.progressBar)
        val tvError = findViewById<TextView>(R.id.tvPlanDetailError)
        // When offline, no request is made: the error view appears with its layout text, and the
        // progress bar is never shown.
        if (!InternetChecker.isOnline(this)) {
            tvError.visibility = View.VISIBLE
            return
        }
        progressBar.visibility = View.VISIBLE
        // Missing keys come back as empty strings, so the request is still sent and the server
        // decides what to return.
        val pref = getSharedPreferences(SchoolConfig.appName, MODE_PRIVATE)
        val token = pref.getString(AppConstants.tokenFeePaymentKey, "")
        val call: Call<PaymentPlanResponse> = ApiClient.getParentApi().getPlanDetails(
            "Bearer$token",
            pref.getString(AppConstants.schoolCodeKey, ""),
            pref.getString(AppConstants.academicYearFeePaymentKey, ""),
            pref.getString(AppConstants.feePaymentGarnedorIdKey, ""),
            intent.getStringExtra("planId")
        )
        // ApiClient posts Retrofit callbacks to the main looper, so both callbacks can touch views
        // directly.
        call.enqueue(object : Callback<PaymentPlanResponse> {
            override fun onResponse(call: Call<PaymentPlanResponse>, response: Response<PaymentPlanResponse>) {
                progressBar.visibility = View.GONE
                val body = response.body()
                // A null body (a non-2xx reply) goes to the error branch, and so does a success
                // flag that is false or absent.
                if (body != null && body.success == true) {
                    val feeHeads = ArrayList<FeeHeadEntity>()
                    // The heads of every group are joined in group order into one flat list; for
                    // example, groups with 2 and 3 heads give 5. The adapter gets this list beside
                    // the groups themselves.
                    for (group in body.paymentPlan) feeHeads.addAll(group.entries)
                    val recyclerView = findViewById<RecyclerView>(R.id.rvPlanDetail)
                    recyclerView.layoutManager = LinearLayoutManager(this@PlanDetailNewActivity)
                    recyclerView.adapter = PlanDetailAdapter(
                        ArrayList(body.planDates), ArrayList(body.paymentPlan), feeHeads, this@PlanDetailNewActivity
                    )
                    tvError.visibility = View.GONE
                } else {
                    // The server's message is preferred; with no body at all, the fixed text is
                    // shown.
                    tvError.text = body?.message ?: "No Plan Details Available"
                    tvError.visibility = View.VISIBLE
                }
            }

            // Called for network errors or for a reply Gson could not convert; a null throwable
            // message leaves the error text empty.
            override fun onFailure(call: Call<PaymentPlanResponse>, t: Throwable) {
                progressBar.visibility = View.GONE
                tvError.text = t.message
                tvError.visibility = View.VISIBLE
            }
        })
    }
}
