/*
 * Lists every child except the one currently chosen for fee payment, each with first name and
 * photo, and switches the fee payment flow to the tapped child. The init block reads the chosen
 * child's id from the app's shared preferences and fills arrayListMain from allChildren;
 * getItemCount and onBindViewHolder work only on arrayListMain. A tap overwrites the chosen
 * child's class, id and photo in the same preferences and, as in ChildListAdapter, picks the next
 * screen from the child's feePlan. The context must be an Activity, since the click listener casts
 * it to one and finishes it after starting the next screen.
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

class ChildSelectionAdapter(
    val context: Context,
    arrayListTemp: ArrayList<StudentInfo>
) : RecyclerView.Adapter<ChildSelectionAdapter.ChildSelectionViewHolder>() {

    /**
     * The list as passed in; it is read only in init to build arrayListMain and is never displayed
     * itself.
     */
    private val allChildren: ArrayList<StudentInfo> = arrayListTemp
    /**
     * Rows actually displayed. They are built once in init, so a child added to allChildren later
     * is not shown unless this list is rebuilt.
     */
    var arrayListMain: ArrayList<StudentInfo> = ArrayList()

    init {
        // Lists every child except the one currently selected for fee payment
        val sharedPreferences =
            context.getSharedPreferences(SchoolConfig.appName, Context.MODE_PRIVATE)
        // When no id is stored under the key, the default is an empty string.
        val selectedChildId =
            sharedPreferences.getString(AppConstants.feePaymentGarnedorIdKey, "")
        // For example, with children whose ids are 101, 102 and 103 and stored id 102,
        // arrayListMain ends up with copies of 101 and 103, in that order.
        for (index in allChildren.indices) {
            if (allChildren[index].intellinectId != selectedChildId) {
                // Each child kept is rebuilt field by field into a new StudentInfo instead of
                // being shared, with studentPhoto passed through toString().
                arrayListMain.add(
                    StudentInfo(
                        allChildren[index].intellinectId, allChildren[index].studentFName,
                        allChildren[index].studentLName, allChildren[index].classDisplayName,
                        allChildren[index].title, allChildren[index].studentClass,
                        allChildren[index].studentPhoto.toString(), allChildren[index].feePlan,
                        allChildren[index].feePaidStatus
                    )
                )
            }
        }
    }

    override fun getItemCount(): Int {
        return arrayListMain.size
    }

    override fun onBindViewHolder(holder: ChildSelectionViewHolder, position: Int) {
        holder.getTextViewChildName().text = arrayListMain[position].studentFName
        // Any exception thrown while starting the photo load is only printed, so the row still
        // shows the child's name set above.
        try {
            Picasso.get().load(arrayListMain[position].studentPhoto.toString())
                .placeholder(R.drawable.user_defult)
                .into(holder.getPhotoView())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Writes the same three keys as ChildListAdapter, so the tapped child replaces the
        // previous choice, which is also what decides the filtering in init the next time this
        // adapter is built.
        holder.itemView.setOnClickListener {
            val sharedPreferences =
                context.getSharedPreferences(SchoolConfig.appName, Context.MODE_PRIVATE)
            sharedPreferences.edit()
                .putString(
                    AppConstants.feePaymentClassKey,
                    arrayListMain[position].studentClass.toString()
                )
                .apply()

            sharedPreferences.edit()
                .putString(
                    AppConstants.feePaymentGarnedorIdKey,
                    arrayListMain[position].intellinectId.toString()
                )
                .apply()
            sharedPreferences.edit()
                .putString(
                    AppConstants.feePaymentStudentPhotoKey,
                    arrayListMain[position].studentPhoto.toString()
                )
                .apply()

            val intent: Intent

            // An empty feePlan and "0" both mean no plan is set. For example, feePlan 7 stores "7"
            // as the selected plan id, blanks the plan name and opens SelectedPlanDetailActivity,
            // while an empty feePlan opens PlanListActivity and leaves the plan keys untouched.
            if (arrayListMain[position].feePlan.toString() != "" && arrayListMain[position].feePlan.toString() != "0") {
                val sharedPreferences = context.getSharedPreferences(
                    SchoolConfig.appName,
                    Context.MODE_PRIVATE
                )
                sharedPreferences.edit()
                    .putString(
                        AppConstants.feePaymentSelectedPlanIdKey,
                        arrayListMain[position].feePlan.toString()
                    )
                    .apply()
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
            // Finishing this Activity after the start call takes it off the back stack, so Back
            // from the next screen does not return to this list.
            context.startActivity(intent)
            (context as Activity).finish()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChildSelectionViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.child_selection_dislog_recycler_adapter, parent, false)
        return ChildSelectionViewHolder(view)
    }


    class ChildSelectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val textViewChildName: AppCompatTextView =
            view.findViewById(R.id.tvChildSelectionDialogRecyclerChildName)
        private val photoView: AppCompatImageView =
            view.findViewById(R.id.ivChildSelectionDialogRecyclerChildPhoto)

        fun getTextViewChildName(): AppCompatTextView {
            return textViewChildName
        }

        fun getPhotoView(): AppCompatImageView {
            return photoView
        }

    }
}
