/*
 * Stand-in for MPAndroidChart's DefaultValueFormatter (the library is served only from JitPack,
 * which this build cannot reach). Written from the app's calls (ChartFragment): a value printed
 * with a fixed number of decimal places.
 */
package com.github.mikephil.charting.formatter;

import java.util.Locale;

public class DefaultValueFormatter {

    private final int digits;

    public DefaultValueFormatter(int digits) {
        this.digits = digits;
    }

    public String getFormattedValue(float value) {
        return String.format(Locale.US, "%." + digits + "f", value);
    }
}
