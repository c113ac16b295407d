/*
 * Stand-in for MPAndroidChart's IPieDataSet (the library is served only from JitPack, which this
 * build cannot reach). Written from the app's calls: what PieChart reads from a data set.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface IPieDataSet {

    int getEntryCount();

    Entry getEntryForIndex(int index);

    /** The colour of the slice at this index; the colour list repeats when it is shorter. */
    int getColor(int index);
}
