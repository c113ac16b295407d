/*
 * Stand-in for MPAndroidChart's PieChart (PhilJay's MPAndroidChart is served only from JitPack,
 * which this build cannot reach). Written from the app's calls (ChartFragment, ChartLayoutBinding
 * and the chart layout), not from the library's source. It draws on a Canvas what those calls ask
 * for: the slices in proportion to the entry values, the hole and its translucent ring, the slice
 * labels and values when enabled, the legend below the chart and the description text.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * This is a plain View, while the library's PieChart sits on a Chart base class that is a
 * ViewGroup; it has no touch handling, rotation, highlighting or animation, all of which the
 * library's chart offers.
 */
public class PieChart extends View {

    private ChartData<IPieDataSet> data;
    private final Legend legend = new Legend();
    private String description = "";
    private int descriptionColor = Color.BLACK;
    private boolean drawHole = true;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private boolean drawSliceText = true;

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(ChartData<IPieDataSet> data) {
        this.data = data;
        invalidate();
    }

    public ChartData<IPieDataSet> getData() {
        return data;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDescription(String description) {
        this.description = description != null ? description : "";
        invalidate();
    }

    public void setDescriptionColor(int color) {
        this.descriptionColor = color;
        invalidate();
    }

    public void setDrawHoleEnabled(boolean enabled) {
        this.drawHole = enabled;
        invalidate();
    }

    /** Percent of the pie radius. */
    public void setHoleRadius(float percent) {
        this.holeRadius = percent;
        invalidate();
    }

    /** Percent of the pie radius. */
    public void setTransparentCircleRadius(float percent) {
        this.transparentCircleRadius = percent;
        invalidate();
    }

    public void setDrawSliceText(boolean enabled) {
        this.drawSliceText = enabled;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data, or with data that holds no data set, this draws nothing at all, whereas
        // the library's chart draws its no-data message in that case.
        if (data == null || data.getDataSets().isEmpty()) {
            return;
        }
        IPieDataSet set = data.getDataSets().get(0);
        float dp = getResources().getDisplayMetrics().density;
        float margin = 8 * dp;
        float left = getPaddingLeft() + margin;
        float right = getWidth() - getPaddingRight() - margin;
        float bottom = getHeight() - getPaddingBottom() - margin;

        textPaint.setTextSize(12 * dp);
        float lineHeight = textPaint.getFontSpacing();
        if (description.length() > 0) {
            textPaint.setColor(descriptionColor);
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, right, bottom - textPaint.descent(), textPaint);
            bottom -= lineHeight + margin / 2;
        }

        // Legend: one square and label per entry, left to right, in rows when wrapping is on.
        float box = 8 * dp;
        float gap = 6 * dp;
        List<float[]> places = new ArrayList<>();
        float x = left;
        int rows = 1;
        textPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < set.getEntryCount(); i++) {
            float w = box + gap + textPaint.measureText(labelOf(set.getEntryForIndex(i)));
            if (legend.isWordWrapEnabled() && x > left && x + w > right) {
                x = left;
                rows++;
            }
            places.add(new float[]{x, rows});
            x += w + 2 * gap;
        }
        float legendTop = bottom - rows * lineHeight;
        for (int i = 0; i < places.size(); i++) {
            float lx = places.get(i)[0];
            float baseline = legendTop + places.get(i)[1] * lineHeight - textPaint.descent();
            slicePaint.setColor(set.getColor(i));
            canvas.drawRect(lx, baseline - box, lx + box, baseline, slicePaint);
            textPaint.setColor(Color.BLACK);
            canvas.drawText(labelOf(set.getEntryForIndex(i)), lx + box + gap, baseline, textPaint);
        }

        // The pie fills the square left above the legend.
        float top = getPaddingTop() + margin;
        float radius = Math.min(right - left, legendTop - margin - top) / 2f;
        if (radius <= 0) {
            return;
        }
        float cx = (left + right) / 2f;
        float cy = top + (legendTop - margin - top) / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        float total = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += Math.max(0f, set.getEntryForIndex(i).getVal());
        }
        if (total <= 0) {
            return;
        }
        float angle = 270f;
        float[] middles = new float[set.getEntryCount()];
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = 360f * Math.max(0f, set.getEntryForIndex(i).getVal()) / total;
            slicePaint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, slicePaint);
            middles[i] = angle + sweep / 2f;
            angle += sweep;
        }

        float inner = 0;
        if (drawHole) {
            slicePaint.setColor(Color.argb(100, 255, 255, 255));
            canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, slicePaint);
            slicePaint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, slicePaint);
            inner = radius * Math.max(holeRadius, transparentCircleRadius) / 100f;
        }

        if (drawSliceText || data.isDrawValuesEnabled()) {
            float r = (radius + inner) / 2f;
            textPaint.setColor(Color.WHITE);
            textPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < middles.length; i++) {
                Entry e = set.getEntryForIndex(i);
                if (e.getVal() <= 0) {
                    continue;
                }
                double rad = Math.toRadians(middles[i]);
                float tx = cx + (float) (r * Math.cos(rad));
                float ty = cy + (float) (r * Math.sin(rad));
                if (drawSliceText) {
                    canvas.drawText(labelOf(e), tx, ty, textPaint);
                    ty += lineHeight;
                }
                if (data.isDrawValuesEnabled()) {
                    canvas.drawText(data.getValueFormatter().getFormattedValue(e.getVal()), tx, ty, textPaint);
                }
            }
        }
    }

    private String labelOf(Entry e) {
        List<String> xVals = data.getXVals();
        int i = e.getXIndex();
        return i >= 0 && i < xVals.size() ? xVals.get(i) : "";
    }
}
