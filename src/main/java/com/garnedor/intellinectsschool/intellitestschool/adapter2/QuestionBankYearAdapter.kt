/*
 * Lists academic years as cards. Tapping a card saves the starting year of that entry to the app's
 * private shared preferences, then opens SubjectDetailListActivity. The intent carries no extras,
 * so within this code the chosen year reaches the next screen only through the preference stored
 * under lmsSelectedQuestionBankYearKey. The preference write is issued before the activity start.
 */
package com.garnedor.intellinectsschool.intellitestschool.adapter2

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.SchoolConfig
import com.garnedor.intellinectsschool.intellitestschool.common.AppConstants
import com.garnedor.intellinectsschool.intellitestschool.lms.view.SubjectDetailListActivity
import com.garnedor.intellinectsschool.intellitestschool.model.response.AcademicYearResponse.AcademicYearItem

class QuestionBankYearAdapter(
    private val context: Context,
    private val items: ArrayList<AcademicYearItem>
) :
    RecyclerView.Adapter<QuestionBankYearAdapter.QuestionBankYearViewHolder>() {

    /**
     * Takes the adapter's context and list so a tap can read the full year string for its position
     * and start the next screen itself.
     */
    class QuestionBankYearViewHolder(
        view: View,
        private val context: Context,
        private val items: ArrayList<AcademicYearItem>
    ) :
        RecyclerView.ViewHolder(view), View.OnClickListener {

        val yearText: AppCompatTextView =
            view.findViewById(R.id.tvQuestionBankAcademicYearRecyclerYear)
        val cardView: CardView = view.findViewById(R.id.cvQuestionBankAcademicYearRecycler)


        init {
            cardView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            val position = adapterPosition
            // A year written with spaces around the dash, such as "X - Y", yields "X " here, and
            // the trim on the save call reduces it to "X".
            val academicYear = items[position].accademicYear!!
            // Keep only the part before the first '-' (the starting year)
            val year = academicYear.substring(
                0, academicYear.indexOf('-')
            )

            // apply updates the in-memory preferences at once and writes to disk in the
            // background. Because it runs before startActivity, the stored year is already set
            // when the next screen is launched.
            context.getSharedPreferences(SchoolConfig.appName, Context.MODE_PRIVATE).edit()
                .putString(AppConstants.lmsSelectedQuestionBankYearKey, year.trim()).apply()

            val intent = Intent(context, SubjectDetailListActivity::class.java)
            context.startActivity(intent)
        }

    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: QuestionBankYearViewHolder, position: Int) {
        // The card shows the full academic year string; only the click handler cuts it down to the
        // starting year.
        holder.yearText.text = items[position].accademicYear
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionBankYearViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.question_bank_academic_year_recycler_adapter, parent, false
        )
        return QuestionBankYearViewHolder(view, context, items)
    }

}
