/*
 * Lists the installments of the plan whose id is stored in preferences and lets the parent pay for
 * the ticked ones. loadInstallments fetches the plan as raw JSON and builds SelectedPlanAdapter,
 * and the shared handler redraws the amount line from the stored total whenever the adapter
 * messages it. pay() reads the adapter's selected ids and asks for the gateway details. With the
 * first gateway's merchant code it posts the order, and every outcome is shown as a toast.
 * onDestroy replaces the handler, so a later message cannot reach this screen's views.
 */
package com.garnedor.intellinectsschool.intellitestschool.IntelliPay

import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.fees.model.FeePlan
import app.network.api.ApiClient
import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.IntelliPay.adapters.SelectedPlanAdapter
import com.garnedor.intellinectsschool.intellitestschool.IntelliPay.payment.OrderResponse
import com.garnedor.intellinectsschool.intellitestschool.IntelliPay.payment.PaymentGatewayResponse
import com.garnedor.intellinectsschool.intellitestschool.InternetChecker
import com.garnedor.intellinectsschool.intellitestschool.SchoolConfig
import com.garnedor.intellinectsschool.intellitestschool.common.AppConstants
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The selected plan of the fee-payment child (ids stored by the child and plan lists): its
 * installments with amount, fee heads and paid state, through SelectedPlanAdapter. Ticking
 * installments stores their numbers and total; the adapter then messages [handler], which shows
 * that total. Pay asks the school's gateway details, then orders the ticked installments and
 * shows the answer.
 */
class SelectedPlanDetailActivity : AppCompatActivity() {

    companion object {
        /**
         * Static, so the adapter can reach it without a reference to the screen; each onCreate
         * installs a new one, so it points at the latest instance.
         */
        lateinit var handler: Handler
    }

    private lateinit var pref: SharedPreferences
    private var adapter: SelectedPlanAdapter? = null
    /**
     * The handler this instance installed, kept so onDestroy can tell whether the shared one is
     * still its own.
     */
    private var ownHandler: Handler? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_selected_plan_detail)
        pref = getSharedPreferences(SchoolConfig.appName, MODE_PRIVATE)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
        findViewById<ImageView>(R.id.ivHeaderProfile).visibility = View.GONE
        findViewById<TextView>(R.id.header_text).visibility = View.GONE
        findViewById<TextView>(R.id.tvSelectedPlanName).text =
            pref.getString(AppConstants.feePaymentSelectedPlanNameKey, "")
        // The message's content is ignored: the amount is read from preferences on each message,
        // so the total must be stored before the message is sent.
        handler = Handler(Looper.getMainLooper()) {
            findViewById<TextView>(R.id.tvSelectedPlanAmount).text = getString(
                R.string.fees_selected_amount,
                pref.getString(AppConstants.feePaymentSelectedInstallmentAmountKey, "")
            )
            // Returning true marks the message as handled, so the Handler's own handleMessage is
            // not called.
            true
        }
        ownHandler = handler
        findViewById<Button>(R.id.btnSelectedPlanPay).setOnClickListener { pay() }
        loadInstallments()
    }

    override fun onDestroy() {
        ownHandler?.removeCallbacksAndMessages(null)
        // If a newer instance has already installed its handler, that one is left in place.
        // Otherwise an inert main-thread handler replaces this one, so the lateinit stays set and
        // later messages touch no destroyed views.
        if (handler === ownHandler) {
            handler = Handler(Looper.getMainLooper())
        }
        ownHandler = null
        super.onDestroy()
    }

    private fun pay() {
        // Before the list has loaded, the adapter is null and counts as no selection, which leads
        // to the toast.
        val selected = adapter?.selectedIdList.orEmpty()
        if (selected.isEmpty()) {
            Toast.makeText(this, R.string.fees_select_installment, Toast.LENGTH_SHORT).show()
            return
        }
        val api = ApiClient.getParentApi()
        val auth = "Bearer" + pref.getString(AppConstants.tokenFeePaymentKey, "")
        val schoolCode = pref.getString(AppConstants.schoolCodeKey, "")!!
        val academicYear = pref.getString(AppConstants.academicYearFeePaymentKey, "")!!
        api.getPaymentGatewayDetails(auth, schoolCode, academicYear).enqueue(object : Callback<PaymentGatewayResponse> {
            override fun onResponse(call: Call<PaymentGatewayResponse>, response: Response<PaymentGatewayResponse>) {
                val gateway = response.body()
                // A null body (an HTTP error) shows the HTTP status message; an unsuccessful reply
                // shows the server's message.
                if (gateway == null || !gateway.isSuccess) return show(gateway?.message ?: response.message())
                // The ticked installments go as one comma-joined string (ids 1 and 3 give "1,3"),
                // and the amount is the stored total shown on screen.
                val fields = mapOf(
                    "schoolCode" to schoolCode,
                    "academicYear" to academicYear,
                    "garnedor_id" to pref.getString(AppConstants.feePaymentGarnedorIdKey, "")!!,
                    "plan_id" to pref.getString(AppConstants.feePaymentSelectedPlanIdKey, "")!!,
                    "installments" to selected.joinToString(","),
                    "amount" to pref.getString(AppConstants.feePaymentSelectedInstallmentAmountKey, "")!!,
                    "MerchantCode" to gateway.data[0].merchantCode
                )
                // The order reply is only shown as a toast; the list and the selection are left as
                // they are.
                api.makePayment(auth, fields).enqueue(object : Callback<OrderResponse> {
                    override fun onResponse(call: Call<OrderResponse>, response: Response<OrderResponse>) =
                        show(response.body()?.message ?: response.message())

                    override fun onFailure(call: Call<OrderResponse>, t: Throwable) = show(t.message)
                })
            }

            override fun onFailure(call: Call<PaymentGatewayResponse>, t: Throwable) = show(t.message)
        })
    }

    private fun show(message: String?) = Toast.makeText(this, message, Toast.LENGTH_LONG).show()

    private fun loadInstallments() {
        val progressBar = findViewById<ProgressBar>(R.id.progressBar)
        val tvError = findViewById<TextView>(R.id.tvSelectedPlanError)
        // When offline, nothing is requested, the adapter stays null, and Pay finds no selection.
        if (!InternetChecker.isOnline(this)) {
            tvError.visibility = View.VISIBLE
            return
        }
        progressBar.visibility = View.VISIBLE
        val token = pref.getString(AppConstants.tokenFeePaymentKey, "")
        val call: Call<JsonObject> = ApiClient.getParentApi().getSinglePlanDetails(
            "Bearer$token",
            pref.getString(AppConstants.schoolCodeKey, ""),
            pref.getString(AppConstants.academicYearFeePaymentKey, ""),
            pref.getString(AppConstants.feePaymentGarnedorIdKey, ""),
            pref.getString(AppConstants.feePaymentSelectedPlanIdKey, "")
        )
        call.enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                progressBar.visibility = View.GONE
                val body = response.body()
                // A missing or false success flag counts as failure, just like a null body.
                if (body != null && body.get("success")?.asBoolean == true) {
                    // The installments array is converted with a TypeToken so Gson knows the
                    // list's element type, which erasure would otherwise lose.
                    val installments: ArrayList<FeePlan> = Gson().fromJson(
                        body.getAsJsonArray("installments"),
                        object : TypeToken<ArrayList<FeePlan>>() {}.type
                    )
                    val name = findViewById<TextView>(R.id.tvSelectedPlanName)
                    // A plan name stored in preferences wins; the server's planName fills the
                    // header only when that name is empty.
                    if (name.text.isEmpty()) name.text = body.get("planName")?.asString
                    val recyclerView = findViewById<RecyclerView>(R.id.rvSelectedPlan)
                    recyclerView.layoutManager = LinearLayoutManager(this@SelectedPlanDetailActivity)
                    // Kept in the field so that pay() can read the ticked ids from it.
                    adapter = SelectedPlanAdapter(this@SelectedPlanDetailActivity, installments)
                    recyclerView.adapter = adapter
                    tvError.visibility = View.GONE
                } else {
                    tvError.text = body?.get("message")?.asString ?: "No Plan Details Available"
                    tvError.visibility = View.VISIBLE
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                progressBar.visibility = View.GONE
                tvError.text = t.message
                tvError.visibility = View.VISIBLE
            }
        })
    }
}
