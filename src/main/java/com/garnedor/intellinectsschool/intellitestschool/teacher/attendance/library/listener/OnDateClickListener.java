/*
 * Callback receiving a Joda-Time DateTime; @Keep stops shrinking from removing it.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.attendance.library.listener;

import androidx.annotation.Keep;

import org.joda.time.DateTime;

@Keep
public interface OnDateClickListener {
    void onDateClick(DateTime date);
}
