/*
 * Builds its whole row in code: a back arrow, seven equal-width day cells and a forward arrow. The
 * week on screen is kept in weekStart and the highlighted day in selectedDate. The arrows move
 * weekStart by one week without changing the selection, and tapping a cell reports its date
 * without selecting it. Only setSelectedDate moves the highlight, and it also shows that date's
 * week.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.attendance.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.garnedor.intellinectsschool.intellitestschool.teacher.attendance.library.listener.OnDateClickListener;
import com.garnedor.intellinectsschool.intellitestschool.teacher.attendance.library.listener.OnWeekChangeListener;

import org.joda.time.DateTime;

/**
 * A one-week strip of days (Monday to Sunday) with arrows to the previous and next week. A tapped
 * day goes to the OnDateClickListener; the selected day is highlighted.
 */
@Keep
public class WeekCalendar extends LinearLayout {
    /**
     * Blue fill for the selected day's cell, which gets white text.
     */
    private static final int SELECTED_COLOR = Color.rgb(25, 118, 210);

    private final TextView[] dayViews = new TextView[7];
    /**
     * Always a Monday at the start of the day once the constructor's reset has run, so cell i
     * shows weekStart plus i days.
     */
    private DateTime weekStart;
    /**
     * Stays the same while the user pages through weeks, and is highlighted only in the week that
     * contains it.
     */
    private DateTime selectedDate;
    private OnDateClickListener onDateClickListener;
    private OnWeekChangeListener onWeekChangeListener;

    public WeekCalendar(Context context) {
        this(context, null);
    }

    public WeekCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        addView(arrow("<", -1));
        for (int i = 0; i < 7; i++) {
            TextView day = new TextView(context);
            day.setGravity(Gravity.CENTER);
            day.setPadding(0, 12, 0, 12);
            // Copied into a final local so each listener keeps its own cell index. For example,
            // the third cell, at offset 2, reports the Wednesday of the week on screen.
            final int offset = i;
            day.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onDateClickListener != null) {
                        onDateClickListener.onDateClick(weekStart.plusDays(offset));
                    }
                }
            });
            dayViews[i] = day;
            // A width of 0 with weight 1 splits the space left after the two arrows equally among
            // the seven days.
            addView(day, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        addView(arrow(">", 1));
        // Must run after all seven cells exist, because showWeek writes into each of them.
        reset();
    }

    private TextView arrow(String text, final int weeks) {
        TextView arrow = new TextView(getContext());
        arrow.setText(text);
        arrow.setPadding(16, 12, 16, 12);
        arrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // weeks is -1 or +1. The listener then receives the new Monday, plus true when the
                // move was forward.
                showWeek(weekStart.plusWeeks(weeks));
                if (onWeekChangeListener != null) {
                    onWeekChangeListener.onWeekChange(weekStart, weeks > 0);
                }
            }
        });
        return arrow;
    }

    /** Back to today's week, today selected. */
    public void reset() {
        setSelectedDate(DateTime.now());
    }

    public void setOnDateClickListener(OnDateClickListener listener) {
        onDateClickListener = listener;
    }

    public void setOnWeekChangeListener(OnWeekChangeListener listener) {
        onWeekChangeListener = listener;
    }

    /** Selects the day and shows its week. */
    public void setSelectedDate(DateTime date) {
        selectedDate = date.withTimeAtStartOfDay();
        // In Joda's ISO weekday numbering, day 1 is Monday, so selecting a Thursday shows the week
        // that starts three days earlier.
        showWeek(selectedDate.withDayOfWeek(1));
    }

    private void showWeek(DateTime start) {
        weekStart = start.withTimeAtStartOfDay();
        for (int i = 0; i < 7; i++) {
            DateTime day = weekStart.plusDays(i);
            // The days are compared as local dates, so the time of day never affects the match.
            boolean selected = day.toLocalDate().equals(selectedDate.toLocalDate());
            // The cell text is the locale's short weekday name, a line break, then the day of the
            // month, for example Mon above 5.
            dayViews[i].setText(day.dayOfWeek().getAsShortText() + "\n" + day.getDayOfMonth());
            dayViews[i].setBackgroundColor(selected ? SELECTED_COLOR : Color.TRANSPARENT);
            dayViews[i].setTextColor(selected ? Color.WHITE : Color.BLACK);
        }
    }
}
