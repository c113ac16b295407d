/*
 * Builds one ViewPager page per DayTimetable, and each page lists that day's class periods as rows
 * made in code. instantiateItem inflates the page and wires its back and next buttons to move the
 * shared ViewPager. It then picks the period list that matches the day's name and calls
 * addClassRow once per period, and addClassRow appends each entry to the page's main layout in
 * call order. Entries with a meeting link become clickable and open WebViewActivity with that
 * link. destroyItem removes the same view that instantiateItem returned, and that view is also the
 * key isViewFromObject compares against.
 */
package com.garnedor.intellinectsschool.intellitestschool.timetable.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.garnedor.avmSchool.avmSchool.R
import com.garnedor.intellinectsschool.intellitestschool.Parent.support.WebViewActivity
import com.garnedor.intellinectsschool.intellitestschool.timetable.model.DayTimetable

/**
 * Holds the day list and the ViewPager it feeds, and keeps view_pager so each page's buttons can
 * change the current item. The list is read by position and never changed here, so its order is
 * the page order.
 */
class TimetablePagerAdapter(
    val context: Context,
    private val items: List<DayTimetable>,
    val view_pager: ViewPager
) : PagerAdapter() {

    /**
     * Inflater for page layouts, taken once from the context's system service and reused for every
     * page.
     */
    private val inflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    /**
     * Appends one timetable entry to main_layout as a vertical block. The block holds a row with a
     * clock icon, start time, subject and teacher. When link is set, it also holds a link row and
     * a row for link2. A one-pixel divider always ends it. Texts are shown as given, so a null
     * field that the caller turned into text with toString() shows as "null" in the first row.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    fun addClassRow(
        stat_time: String,
        subject_name: String,
        teacher_name: String,
        link: String,
        link2: String,
        main_layout: LinearLayout,
        i: Int,
        columnLayout: LinearLayout?
    ) {

        // A new vertical container is built on every call, so each period gets its own background
        // block and click target.
        val columnLayout = LinearLayout(context)
        columnLayout.orientation = LinearLayout.VERTICAL
        columnLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.hometoolbarcolor))
        columnLayout.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )


        val row_layout = LinearLayout(context)

        columnLayout.setBackgroundColor(
            ContextCompat.getColor(
                context,
                R.color.hometoolbarcolor
            )
        )
        row_layout.orientation = LinearLayout.HORIZONTAL

        // shared by all rows of this entry
        val rowLayoutParams =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        row_layout.layoutParams = rowLayoutParams


        val clockImage = ImageView(row_layout.context)
        clockImage.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.clock
            )
        )
        // Widths are 0, so the row's space is split by weight: 0.2 + 0.3 + 0.5 + 1 = 2.0. That
        // gives the clock, time, subject and teacher 10%, 15%, 25% and 50% of the row. On a 400 px
        // row that is about 40, 60, 100 and 200 px before margins.
        val imageParams = LinearLayout.LayoutParams(
            0,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            .20f
        )
        // setMargins and setPadding take raw pixels, not dp.
        imageParams.setMargins(2, 5, 0, 0)
        imageParams.gravity = Gravity.CENTER

        clockImage.layoutParams = imageParams
        clockImage.setPadding(0, 10, 0, 10)
        row_layout.addView(clockImage)

        val startTimeText = TextView(row_layout.context)
        startTimeText.text = stat_time
        val startTimeTextLayoutParams = LinearLayout.LayoutParams(
            0,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            .3f
        )
        //setting margins to textview
        startTimeTextLayoutParams.setMargins(5, 10, 5, 10)
        startTimeText.layoutParams = startTimeTextLayoutParams
        startTimeText.textSize = 14F

        val txtColor = ContextCompat.getColor(context, R.color.black)
        startTimeText.setTextColor(txtColor)
        startTimeText.setPadding(0, 10, 1, 30)
        row_layout.addView(startTimeText)

        val subject = TextView(row_layout.context)
        subject.text = subject_name
        val subjectTextLayoutParams = LinearLayout.LayoutParams(
            0,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            .5f
        )
//setting margins to textview
        subjectTextLayoutParams.setMargins(5, 10, 5, 10)
        subject.layoutParams = subjectTextLayoutParams
        subject.textSize = 14F
        subject.textSize = 14F

        val textColor = ContextCompat.getColor(context, R.color.black)
        subject.setTextColor(textColor)
        subject.setTypeface(null, Typeface.BOLD)
        subject.setPadding(0, 0, 1, 30)
        row_layout.addView(subject)

        val teacher = TextView(row_layout.context)
        teacher.text = teacher_name
        val teacherTxtLayoutParams = LinearLayout.LayoutParams(
            0,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            1f
        )

        teacherTxtLayoutParams.setMargins(5, 10, 5, 10)
        teacher.setTypeface(null, Typeface.BOLD)
        teacher.layoutParams = teacherTxtLayoutParams
        teacher.textSize = 14F
        val teacherTextColor = ContextCompat.getColor(context, R.color.black)
        teacher.setTextColor(teacherTextColor)
        row_layout.addView(teacher)
        teacher.setPadding(0, 0, 0, 30)


        columnLayout.addView(row_layout)

        // Second row, built on every call but attached only when link is present.
        val row_layout1 = LinearLayout(context)
        row_layout1.setBackgroundColor(
            ContextCompat.getColor(
                context,
                R.color.hometoolbarcolor
            )
        )
        row_layout1.orientation = LinearLayout.HORIZONTAL

        row_layout1.layoutParams = rowLayoutParams

        // toString() on a null link yields the text "null", so that text and the empty string both
        // mean no meeting. In either case the entry gets no link rows and no click listener.
        if (link != "null") {
            if (!link.isEmpty()) {

                val meterial = TextView(row_layout1.context)
                val materialParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                materialParams.setMargins(50, 0, 0, 0)
                meterial.layoutParams = materialParams
                meterial.textSize = 14F
                meterial.setPadding(10, 0, 0, 10)
                meterial.setTextColor(Color.parseColor("#0000EE"))
                // The label has 26 characters, so the span from 0 to 26 underlines all of it.
                val content = SpannableString("Click here to join meeting")
                content.setSpan(UnderlineSpan(), 0, 26, 0)
                meterial.setText(content)
                row_layout1.addView(meterial)


                // Third row, which holds link2 as blue text.
                val row_layout2 = LinearLayout(context)


                row_layout2.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.hometoolbarcolor
                    )
                )
                row_layout2.orientation = LinearLayout.HORIZONTAL

                row_layout2.layoutParams = rowLayoutParams





                val during = TextView(row_layout2.context)
                // during receives the same params object as the link text, so both share the 50 px
                // left margin, and any change to one applies to both.
                materialParams.setMargins(50, 0, 0, 0)
                during.layoutParams = materialParams
                during.textSize = 14F
                during.setPadding(0, 10, 0, 10)


                during.setTextColor(Color.parseColor("#0000EE"))
                // Uses the same "null"/empty rule as link. When link2 is missing the row is still
                // added, but its text stays empty.
                if (link2 != "null") {
                    if (!link2.isEmpty()) {

                        during.setText(link2)
                    }
                }
                row_layout2.addView(during)



                // Both rows are attached only here, after both are built, so the order inside the
                // entry is main row, link row, then second-link row.
                columnLayout.addView(row_layout1)
                columnLayout.addView(row_layout2)


                // The whole entry is the click target, not just the link text. Only link is
                // passed, under the "URL" extra; link2 is never opened.
                columnLayout.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        val intent = Intent(context, WebViewActivity::class.java)
                        intent.putExtra("URL", link)
                        context.startActivity(intent)
                    }
                })
            }
        }

        // The divider is added on every path, after any link rows, so it always closes the entry.
        var view = View(context)
        view.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            1
        )
        view.setBackgroundColor(Color.parseColor("#B3B3B3"))
        columnLayout.addView(view)
        // Entries land in main_layout in call order, and instantiateItem calls in period order.
        main_layout.addView(columnLayout)
    }

    /**
     * One page per DayTimetable.
     */
    override fun getCount(): Int {
        return items.size
    }

    /**
     * instantiateItem returns the page view itself as its key, so the match is by identity.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object` as LinearLayout
    }

    /**
     * inflate is called with attachToRoot false, so the page is not attached yet. It is added to
     * the container just before returning, as PagerAdapter expects.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        //inflate the layout file
        val itemView = inflater.inflate(R.layout.item_layout, container, false)

        val layout = itemView.findViewById<LinearLayout>(R.id.main_layout)
        val title1 = itemView.findViewById<TextView>(R.id.txt_day_name)
        var btnBack = itemView.findViewById<ImageButton>(R.id.btn_back)
        var btnNext = itemView.findViewById<ImageButton>(R.id.btn_next)
        btnBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                // position is captured when the page is built. On the first page this asks for -1,
                // which ViewPager clamps to 0, so the button does nothing there.
                view_pager.setCurrentItem(position - 1);
            }
        })
        //btnNext button click getting event
        btnNext.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                // On the last page, position + 1 is past the end and is clamped back to the last
                // page.
                view_pager.setCurrentItem(position + 1);
            }
        })

        // Only the period list that matches dayName is read. The name must match exactly, so any
        // other value leaves the title as inflated and the page without rows.
        val day = items[position]
        if (day.dayName == "Monday") {

            title1.setText(day.dayName)
            // !! throws if the matching day's list is null, while an empty list just adds no rows.
            // The null-filled columns array supplies the last argument, one slot per period.
            var columns = arrayOfNulls<LinearLayout>(day.mondayPeriods!!.size)
            for (index in day.mondayPeriods!!.indices) {
                // For example, Monday with three periods calls this three times with index 0, 1
                // and 2, giving three entries from top to bottom.
                addClassRow(
                    day.mondayPeriods!![index].startTime.toString(),
                    day.mondayPeriods!![index].subjectName.toString(),
                    day.mondayPeriods!![index].teacherName.toString(),
                    day.mondayPeriods!![index].firstLink.toString(),
                    day.mondayPeriods!![index].secondLink.toString(),
                    layout,
                    index,
                    columns[index]
                )
            }
        }
        // Each later block repeats the Monday steps with its own list. Since the names differ, at
        // most one block runs per page.
        if (day.dayName == "Tuesday") {

            title1.setText(day.dayName)
            var columns = arrayOfNulls<LinearLayout>(day.tuesdayPeriods!!.size)
            for (index in day.tuesdayPeriods!!.indices) {


                addClassRow(
                    day.tuesdayPeriods!![index].startTime.toString(),
                    day.tuesdayPeriods!![index].subjectName.toString(),
                    day.tuesdayPeriods!![index].teacherName.toString(),
                    day.tuesdayPeriods!![index].firstLink.toString(),
                    day.tuesdayPeriods!![index].secondLink.toString(),
                    layout,
                    index,
                    columns[index]
                )
            }
        }
        if (day.dayName == "Wednesday") {
            title1.setText(day.dayName)
            var columns = arrayOfNulls<LinearLayout>(day.wednesdayPeriods!!.size)
            for (index in day.wednesdayPeriods!!.indices) {

                addClassRow(
                    day.wednesdayPeriods!![index].startTime.toString(),
                    day.wednesdayPeriods!![index].subjectName.toString(),
                    day.wednesdayPeriods!![index].teacherName.toString(),
                    day.wednesdayPeriods!![index].firstLink.toString(),
                    day.wednesdayPeriods!![index].secondLink.toString(),
                    layout,
                    index,
                    columns[index]
                )
            }
        }
        if (day.dayName == "Thursday") {
            title1.setText(day.dayName)
            var columns = arrayOfNulls<LinearLayout>(day.thursdayPeriods!!.size)
            for (index in day.thursdayPeriods!!.indices) {

                addClassRow(
                    day.thursdayPeriods!![index].startTime.toString(),
                    day.thursdayPeriods!![index].subjectName.toString(),
                    day.thursdayPeriods!![index].teacherName.toString(),
                    day.thursdayPeriods!![index].firstLink.toString(),
                    day.thursdayPeriods!![index].secondLink.toString(),
                    layout,
                    index,
                    columns[index]
                )
            }
        }
        if (day.dayName == "Friday") {
            title1.setText(day.dayName)
            var columns = arrayOfNulls<LinearLayout>(day.fridayPeriods!!.size)
            for (index in day.fridayPeriods!!.indices) {


                addClassRow(
                    day.fridayPeriods!![index].startTime.toString(),
                    day.fridayPeriods!![index].subjectName.toString(),
                    day.fridayPeriods!![index].teacherName.toString(),
                    day.fridayPeriods!![index].firstLink.toString(),
                    day.fridayPeriods!![index].secondLink.toString(),
                    layout,
                    index,
                    columns[index]
                )
            }

        }
        if (day.dayName == "Saturday") {
            title1.setText(day.dayName)
            var columns = arrayOfNulls<LinearLayout>(day.saturdayPeriods!!.size)
            for (index in day.saturdayPeriods!!.indices) {

                addClassRow(
                    day.saturdayPeriods!![index].startTime.toString(),
                    day.saturdayPeriods!![index].subjectName.toString(),
                    day.saturdayPeriods!![index].teacherName.toString(),
                    day.saturdayPeriods!![index].firstLink.toString(),
                    day.saturdayPeriods!![index].secondLink.toString(),
                    layout,
                    index,
                    columns[index]
                )
            }

        }

//add the created view to the layout
        (container as ViewPager).addView(itemView)
        return itemView
    }

    /**
     * Removes the view that instantiateItem added and returned as this position's key.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        //remove the view from the view pager
        (container as ViewPager).removeView(`object` as View)
    }

}
