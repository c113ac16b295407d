/*
 * Shows the user's children as rows with first name, class display name, title and photo, and
 * starts the fee payment flow for the tapped child. onCreateViewHolder inflates a row and the
 * holder caches its four views; onBindViewHolder fills them from childList and attaches a click
 * listener to the row. On a tap, the child's class, id and photo are written to the app's shared
 * preferences, and the child's feePlan picks the next screen: the selected plan's detail if a plan
 * is set, otherwise the plan list. The context must be an Activity, because the listener casts it
 * to one and finishes it after starting the next screen.
 */
package com.garnedor.intellinectsschool.intellitestschool.IntelliPay.adapters

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.IntelliPay.PlanListActivity
import com.garnedor.intellinectsschool.intellitestschool.IntelliPay.SelectedPlanDetailActivity
import com.garnedor.intellinectsschool.intellitestschool.IntelliPay.payment.StudentInfo
import com.garnedor.intellinectsschool.intellitestschool.SchoolConfig
import com.garnedor.intellinectsschool.intellitestschool.common.AppConstants
import com.squareup.picasso.Picasso

class ChildListAdapter(arrayListChild: List<StudentInfo>, val context: Context) : RecyclerView.Adapter<ChildListAdapter.ChildListViewHolder>() {

    /**
     * Holds the same list that was passed in, not a copy, so getItemCount and every bind read that
     * list directly.
     */
    val childList = arrayListChild

    override fun getItemCount(): Int {
        return childList.size
    }

    override fun onBindViewHolder(holder: ChildListViewHolder, position: Int) {
        holder.getChildNameView().text = childList[position].studentFName
        holder.getTextViewDiv().text = childList[position].classDisplayName
        holder.getStandardView().text = childList[position].title

        // Any exception thrown while starting the photo load is only printed, so the row keeps the
        // name, division and title texts already set above.
        try {
            Picasso.get().load(childList[position].studentPhoto)
                .placeholder(R.drawable.user_defult)
                .into(holder.getPhotoView())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A new listener is set on every bind, replacing the one a recycled row had, and it reads
        // the child at the position given to this bind.
        holder.itemView.setOnClickListener {
            // The three writes store the chosen child's class, id and photo in the preferences
            // file named by SchoolConfig.appName; each uses its own edit and apply, which updates
            // memory at once and writes to disk in the background.
            val sharedPreferences =
                context.getSharedPreferences(SchoolConfig.appName, Context.MODE_PRIVATE)
            sharedPreferences.edit()
                .putString(
                    AppConstants.feePaymentClassKey,
                    childList[position].studentClass.toString()
                )
                .apply()

            sharedPreferences.edit()
                .putString(
                    AppConstants.feePaymentGarnedorIdKey,
                    childList[position].intellinectId.toString()
                )
                .apply()
            sharedPreferences.edit()
                .putString(
                    AppConstants.feePaymentStudentPhotoKey,
                    childList[position].studentPhoto
                )
                .apply()
            val intent: Intent

            // An empty feePlan and "0" both mean no plan is set. For example, feePlan 12 stores
            // "12" as the selected plan id, blanks the plan name and opens
            // SelectedPlanDetailActivity, while feePlan 0 writes no plan keys and opens
            // PlanListActivity.
            if (childList[position].feePlan.toString() != "" && childList[position].feePlan.toString() != "0") {
                val sharedPreferences = context.getSharedPreferences(
                    SchoolConfig.appName,
                    Context.MODE_PRIVATE
                )
                sharedPreferences.edit()
                    .putString(
                        AppConstants.feePaymentSelectedPlanIdKey,
                        childList[position].feePlan.toString()
                    )
                    .apply()
                // The plan name is cleared to an empty string, so a name stored by an earlier plan
                // choice is not left paired with this plan id.
                sharedPreferences.edit()
                    .putString(
                        AppConstants.feePaymentSelectedPlanNameKey, ""
                    )
                    .apply()
                intent = Intent(
                    context,
                    SelectedPlanDetailActivity::class.java
                )
            } else {
                intent = Intent(
                    context,
                    PlanListActivity::class.java
                )
            }

            // Finishing this Activity after starting the next one takes the child list off the
            // back stack, so Back from the next screen does not return here.
            context.startActivity(intent)
            (context as Activity).finish()

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChildListViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.child_list_new_recycler_adapter, parent, false)
        return ChildListViewHolder(view)
    }

    /**
     * Looks up the four row views once, when the holder is created, so each bind only sets their
     * contents.
     */
    class ChildListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val childNameView: AppCompatTextView =
            view.findViewById(R.id.tvChildListRecyclerChildName)
        private val textViewDiv: AppCompatTextView =
            view.findViewById(R.id.tvChildListRecyclerDivision)
        private val standardView: AppCompatTextView =
            view.findViewById(R.id.tvChildListRecyclerStandard)
        private val photoView: AppCompatImageView =
            view.findViewById(R.id.ivChildListRecyclerChildPhoto)

        fun getChildNameView(): AppCompatTextView {
            return childNameView
        }

        fun getTextViewDiv(): AppCompatTextView {
            return textViewDiv
        }

        fun getStandardView(): AppCompatTextView {
            return standardView
        }

        fun getPhotoView(): AppCompatImageView {
            return photoView
        }

    }

}
