/*
 * Stand-in for MPAndroidChart's Legend (the library is served only from JitPack, which this build
 * cannot reach). Written from the app's calls (ChartFragment): where the legend goes and whether
 * its entries wrap onto more lines. PieChart draws it.
 */
package com.github.mikephil.charting.components;

public class Legend {

    public enum LegendPosition {
        BELOW_CHART_LEFT
    }

    private LegendPosition position = LegendPosition.BELOW_CHART_LEFT;
    private boolean wordWrapEnabled;

    /** Drops custom labels; this stand-in has none, so the legend always follows the data. */
    public void resetCustom() {
    }

    public void setPosition(LegendPosition position) {
        this.position = position;
    }

    public LegendPosition getPosition() {
        return position;
    }

    public void setWordWrapEnabled(boolean enabled) {
        this.wordWrapEnabled = enabled;
    }

    public boolean isWordWrapEnabled() {
        return wordWrapEnabled;
    }
}
