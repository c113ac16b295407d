/*
 * Shows the available payment plans with their name and number of installments, and offers two
 * actions on each row: view a plan's details or choose it. The adapter passes its context and
 * plans list into each PlanListViewHolder, which sets itself as the click listener for both action
 * areas once, in init, and finds the plan through adapterPosition when clicked. Choosing a plan
 * stores its id and name in the app's shared preferences and replaces this screen with the
 * selected plan's detail, so the context must be an Activity.
 */
package com.garnedor.intellinectsschool.intellitestschool.IntelliPay.adapters

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.IntelliPay.PlanDetailNewActivity
import com.garnedor.intellinectsschool.intellitestschool.IntelliPay.SelectedPlanDetailActivity
import com.garnedor.intellinectsschool.intellitestschool.IntelliPay.payment.PaymentPlanListResponse
import com.garnedor.intellinectsschool.intellitestschool.common.AppConstants
import com.garnedor.intellinectsschool.intellitestschool.SchoolConfig

class PlanListAdapter(
    private val plans: ArrayList<PaymentPlanListResponse.PaymentPlanItem>,
    private val context: Context
) : RecyclerView.Adapter<PlanListAdapter.PlanListViewHolder>() {

    override fun getItemCount(): Int {
        return plans.size
    }

    override fun onBindViewHolder(holder: PlanListViewHolder, position: Int) {
        // Binding only sets text; click handling was set up when the holder was created and needs
        // nothing from the bind.
        holder.getPlanNameView().text = plans[position].paymentPlan
        holder.getInstallmentsView().text = plans[position].totalInstallment
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanListViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.plan_list_recycler_adapter, parent, false)
        return PlanListViewHolder(view, context, plans)
    }


    /**
     * Keeps a reference to the adapter's own plans list, not a copy, so clicks look up the same
     * items the rows were bound from.
     */
    class PlanListViewHolder(
        view: View,
        private val context: Context,
        private val plans: ArrayList<PaymentPlanListResponse.PaymentPlanItem>
    ) : RecyclerView.ViewHolder(view), View.OnClickListener {
        private val rootView: View = view

        private val planNameView: TextView = view.findViewById(R.id.tvPlanListRecyclerPlanName)
        private val installmentsView: TextView =
            rootView.findViewById(R.id.tvPlanListRecyclerNoOfInstallment)
        private val planDetailLayout: RelativeLayout =
            rootView.findViewById(R.id.rlPlanListRecyclerPlanDetail)
        private val selectPlanLayout: RelativeLayout =
            rootView.findViewById(R.id.rlPlanListRecyclerSelectPlan)

        init {
            planDetailLayout.setOnClickListener(this)
            selectPlanLayout.setOnClickListener(this)
        }

        /**
         * adapterPosition is read when the click happens, so the handler indexes plans by the
         * row's position at that moment.
         */
        override fun onClick(view: View) {
            val id = view.id
            val j = adapterPosition
            // The detail action opens PlanDetailNewActivity with the plan id as a string and the
            // plan name as extras "planId" and "planName", and leaves this screen open.
            if (id == R.id.rlPlanListRecyclerPlanDetail) {
                val planId = plans[j].id.toString()
                val intent = Intent(context, PlanDetailNewActivity::class.java)
                intent.putExtra("planId", planId)
                intent.putExtra("planName", plans[j].paymentPlan)
                context.startActivity(intent)
            } else if (id == R.id.rlPlanListRecyclerSelectPlan) {
                val planId = plans[j].id.toString()
                val intent = Intent(context, SelectedPlanDetailActivity::class.java)
                // With FLAG_ACTIVITY_CLEAR_TOP, if SelectedPlanDetailActivity is already in the
                // task, the activities above it are cleared and that instance is brought forward.
                intent.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                            or Intent.FLAG_ACTIVITY_CLEAR_TOP
                )
                context.startActivity(intent)
                (context as Activity).finish()
                // These writes come after finish(), which only schedules the close, so they still
                // run within this click. Unlike the child adapters, which store an empty plan
                // name, this path stores the plan's actual paymentPlan name.
                val sharedPreferences = context.getSharedPreferences(
                    SchoolConfig.appName,
                    Context.MODE_PRIVATE
                )
                sharedPreferences.edit()
                    .putString(AppConstants.feePaymentSelectedPlanIdKey, planId)
                    .apply()
                sharedPreferences.edit()
                    .putString(
                        AppConstants.feePaymentSelectedPlanNameKey,
                        plans[j].paymentPlan
                    )
                    .apply()

            }
        }

        fun getPlanNameView(): TextView {
            return planNameView
        }

        fun getInstallmentsView(): TextView {
            return installmentsView
        }
    }
}
