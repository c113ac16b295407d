/*
 * Callback given a Joda-Time DateTime and a flag; @Keep stops shrinking removing it.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.attendance.library.listener;

import androidx.annotation.Keep;

import org.joda.time.DateTime;

@Keep
public interface OnWeekChangeListener {
    void onWeekChange(DateTime dateTime, boolean flag);
}
