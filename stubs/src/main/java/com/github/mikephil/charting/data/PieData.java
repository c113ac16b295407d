/*
 * Stand-in for MPAndroidChart's PieData (the library is served only from JitPack, which this
 * build cannot reach). Written from the app's calls (ChartFragment): x labels and one data set.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.List;

public class PieData extends ChartData<IPieDataSet> {

    public PieData(List<String> xVals, IPieDataSet dataSet) {
        super(xVals, dataSet);
    }
}
