/*
 * Shows the payment plans for one class, fetched from the school API, and lets the user pick among
 * the children linked to the account. onCreate reads the school code, token, academic year, class
 * id and photo path from shared preferences. It calls initViews, loads the header photo, then
 * starts two independent async requests. loadChildren fills the companion child list, and
 * loadPlans fills the plan RecyclerView or shows an error text. Tapping the header photo opens a
 * top-right dialog listing the children, but only when more than one child has arrived by then.
 * initViews must run before both loaders because it creates the lists they clear.
 */
package com.garnedor.intellinectsschool.intellitestschool.IntelliPay

import android.app.Dialog
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.IntelliPay.adapters.ChildSelectionAdapter
import com.garnedor.intellinectsschool.intellitestschool.IntelliPay.adapters.PlanListAdapter
import com.garnedor.intellinectsschool.intellitestschool.IntelliPay.payment.StudentInfo as ChildData
import com.garnedor.intellinectsschool.intellitestschool.IntelliPay.payment.ChildListResponse
import com.garnedor.intellinectsschool.intellitestschool.IntelliPay.payment.PaymentPlanListResponse
import com.garnedor.intellinectsschool.intellitestschool.InternetChecker
import com.garnedor.intellinectsschool.intellitestschool.SchoolConfig
import com.garnedor.intellinectsschool.intellitestschool.common.AppConstants as CommonConstant
import app.network.api.ApiClient
import com.squareup.picasso.Picasso
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale

class PlanListActivity : AppCompatActivity() {

    lateinit var recyclerViewPlan: RecyclerView
    lateinit var linearLayoutManager: LinearLayoutManager
    lateinit var arrayListPlan: ArrayList<PaymentPlanListResponse.PaymentPlanItem>
    private lateinit var pref: SharedPreferences
    lateinit var imageViewBack: ImageView
    /**
     * Not cached: every access calls findViewById again.
     */
    private val progressBar: ProgressBar get() = findViewById(R.id.progressBar)
    /**
     * Shows server messages, exception messages or a fixed text whenever no plans are displayed.
     */
    private val tvPlanListError: TextView get() = findViewById(R.id.tvPlanListError)
    private lateinit var schoolCode: String
    lateinit var adapter: PlanListAdapter
    lateinit var textViewHeaderText: TextView
    lateinit var imageViewHeaderImage: ImageView

    lateinit var imageViewHeaderProfile: ImageView

    lateinit var adapterChildSelection: ChildSelectionAdapter

    companion object {
        /**
         * Held in the companion, so it is shared by every instance of this activity and survives a
         * new instance until initViews replaces it. Reading it before initViews has run throws,
         * since it is lateinit.
         */
        lateinit var arrayListChild: ArrayList<ChildData>
    }


    // child selection dialog
    private fun showChildDialog(children: ArrayList<ChildData>) {
        val displayMetrics = resources.displayMetrics
        val height = displayMetrics.heightPixels

        //custom dialog
        val dialog = Dialog(this, R.style.D1NoTitleDim)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        //set size
        dialog.window!!.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)


        dialog.setContentView(R.layout.custom_child_selection_layout)

        dialog.setCancelable(true)


        val inset = 10

        // The rounded background is inset by 10 pixels on every side, so the dialog keeps a margin
        // around its visible shape.
        val drawable: Drawable = InsetDrawable(
            resources
                .getDrawable(R.drawable.intellipay_round_dialog), inset
        )

        dialog.window!!.setBackgroundDrawable(drawable)
        //FOR DIALOG TOP RIGHT SIDE
        val window = dialog.window
        val wlp = window!!.attributes
        // With RIGHT gravity, x counts from the right edge, so the dialog sits 5 px from the right
        // and 110 px from the top.
        wlp.gravity = Gravity.TOP or Gravity.RIGHT
        wlp.x = 5
        wlp.y = 110
        dialog.show()


        // list of children to choose from
        val layoutManager = LinearLayoutManager(this)
        val recyclerView = dialog.findViewById<RecyclerView>(R.id.rvCustomChildSelection)
        recyclerView.layoutManager = layoutManager
        // A new adapter is built for each opening of the dialog, and this field keeps only the
        // latest one.
        adapterChildSelection = ChildSelectionAdapter(this, children)
        recyclerView.adapter = adapterChildSelection
        adapterChildSelection.notifyDataSetChanged()
    }

    private fun loadChildren() {
        // Clearing first means that until the response arrives, and for good if offline or the
        // call fails, a header tap finds no children and shows the single-child toast.
        arrayListChild.clear()
        if (InternetChecker.isOnline(this)) {
            val token = pref.getString(
                CommonConstant.tokenFeePaymentKey,
                ""
            )!!
            val recent_academic_year = pref.getString(
                CommonConstant.academicYearFeePaymentKey,
                ""
            )!!

            // The token is prefixed here, while loadPlans passes its token exactly as given.
            val call: Call<ChildListResponse> = ApiClient.getSchoolApi()!!.getChildrenFromApi(
                "Bearer$token", schoolCode, recent_academic_year
            )
            call.enqueue(object : Callback<ChildListResponse> {
                override fun onResponse(
                    call: Call<ChildListResponse>,
                    response: Response<ChildListResponse>
                ) {
                    val planResponse = response.body()
                    // A missing body or isSuccess false leaves the list empty without telling the
                    // user.
                    if (null != planResponse && planResponse.isSuccess) {
                        val newChildList = planResponse.child as ArrayList<ChildData>
                        // Replaces the companion reference instead of filling the cleared list, so
                        // dialogs opened later get the new list object.
                        arrayListChild = newChildList
                    }

                }

                override fun onFailure(call: Call<ChildListResponse>, t: Throwable) {
                    Toast.makeText(this@PlanListActivity, t.message.toString().uppercase(Locale.getDefault()) + ", " + getString(R.string.msg_trycatch), Toast.LENGTH_SHORT).show()

                }
            })
        }
    }

    /**
     * The plan list is cleared and the spinner shown before the online check, so every path below
     * must hide the spinner again.
     */
    fun loadPlans(
        academicYear: String,
        schoolCode: String,
        class_id: String,
        token: String
    ) {
        arrayListPlan.clear()
        progressBar.visibility = View.VISIBLE
        if (InternetChecker.isOnline(this)) {

            val call: Call<PaymentPlanListResponse> = ApiClient.getSchoolApi()!!.getPaymentPlan(
                "$academicYear", schoolCode, "$class_id", token
            )
            call.enqueue(object : Callback<PaymentPlanListResponse?> {
                override fun onResponse(
                    call: Call<PaymentPlanListResponse?>,
                    response: Response<PaymentPlanListResponse?>
                ) {
                    // The body is null for non-2xx responses as well as for empty ones, and both
                    // cases end in the fixed "No Plan List Available" message.
                    val planResponse = response.body()
                    if (null != planResponse) {
                        if (planResponse.success!!) {
                            // The list and adapter are both replaced on each successful load. The
                            // early return skips the shared error tail at the end of onResponse.
                            arrayListPlan = planResponse.paymentPlan!!
                            adapter = PlanListAdapter(arrayListPlan, this@PlanListActivity)
                            recyclerViewPlan.adapter = adapter
                            adapter.notifyDataSetChanged()
                            progressBar.visibility = View.GONE
                            tvPlanListError.visibility = View.GONE
                            return
                        } else {
                            // On success false, the server's message is shown, then control falls
                            // through to reveal the error view and hide the spinner.
                            tvPlanListError.text =
                                planResponse.message
                        }
                    } else {
                        tvPlanListError.text =
                            "No Plan List Available"
                    }
                    tvPlanListError.visibility = View.VISIBLE
                    progressBar.visibility = View.GONE
                }

                // Network or conversion errors put the exception message in the error view and
                // also show it uppercased in a toast with the generic retry text.
                override fun onFailure(call: Call<PaymentPlanListResponse?>, t: Throwable) {
                    progressBar.visibility = View.GONE
                    tvPlanListError.visibility = View.VISIBLE
                    tvPlanListError.text =
                        t.message
                    Toast.makeText(this@PlanListActivity, t.message.toString().uppercase(Locale.getDefault()) + ", " + getString(R.string.msg_trycatch), Toast.LENGTH_SHORT).show()
                }
            })
        } else {
            progressBar.visibility = View.GONE
            // Offline, the error view is shown without new text, so it keeps whatever the layout
            // or an earlier call put there.
            tvPlanListError.visibility = View.VISIBLE
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_plan_list)
        pref = getSharedPreferences(SchoolConfig.appName, MODE_PRIVATE)
        initViews()
        imageViewBack.setOnClickListener(View.OnClickListener { finish() })
        imageViewHeaderProfile.visibility = View.VISIBLE
        imageViewHeaderImage.visibility = View.VISIBLE
        textViewHeaderText.visibility = View.GONE

        // This local copy shadows the field but opens the same preferences file.
        val pref = getSharedPreferences(SchoolConfig.appName, MODE_PRIVATE)

        // Each key falls back to an empty string when it has never been stored.
        schoolCode = pref.getString(
            CommonConstant.schoolCodeKey,
            ""
        )!!

        val token = pref.getString(
            CommonConstant.tokenFeePaymentKey,
            ""
        )!!


        val recent_academic_year = pref.getString(
            CommonConstant.academicYearFeePaymentKey,
            ""
        )!!

        val class_id = pref.getString(
            CommonConstant.feePaymentClassKey,
            ""
        )!!


        val studentPhoto = pref.getString(
            CommonConstant.feePaymentStudentPhotoKey,
            ""
        )

        // Exceptions thrown while building the Picasso request, such as for a blank path, are
        // printed, and the header keeps its layout image.
        try {
            Picasso.get().load(studentPhoto).placeholder(R.drawable.user_defult)
                .into(imageViewHeaderProfile)

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }


        // Both calls are enqueued back to back, so either response may arrive first and neither
        // waits for the other.
        loadChildren()

        loadPlans(recent_academic_year, schoolCode, class_id, token)


        imageViewHeaderProfile.setOnClickListener {
            // The list is read at tap time, so the result depends on what loadChildren has stored
            // so far. Zero or one child both give the toast.
            if (arrayListChild.size > 1) showChildDialog(arrayListChild)
            else Toast.makeText(
                this,
                "Only One Child",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Besides binding views, this creates fresh plan and child lists. Running it again replaces
     * the companion child list for every instance.
     */
    fun initViews() {
        recyclerViewPlan = findViewById(R.id.rvPlanList)
        imageViewBack = findViewById(R.id.iv_back)
        imageViewHeaderProfile = findViewById(R.id.ivHeaderProfile)
        imageViewHeaderImage = findViewById(R.id.header_image)
        textViewHeaderText = findViewById(R.id.header_text)
        linearLayoutManager = LinearLayoutManager(this)
        recyclerViewPlan.layoutManager = linearLayoutManager
        arrayListPlan = ArrayList<PaymentPlanListResponse.PaymentPlanItem>()
        arrayListChild = ArrayList<ChildData>()

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar up button is routed through onBackPressed, so it closes the screen like
            // the back key does.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
