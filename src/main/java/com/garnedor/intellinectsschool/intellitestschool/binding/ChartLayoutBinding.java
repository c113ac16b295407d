/*
 * Binds the chart screen's layout to typed view references. A static table maps 18 view IDs to
 * array slots, mapBindings() fills a 19-entry array from the inflated tree, and the constructor
 * casts each slot and hands it to the superclass. The layout declares no variables, so the only
 * state is a dirty flag: invalidateAll() sets it, executeBindings() clears it, and
 * hasPendingBindings() reads it, all under the same lock.
 */
package com.garnedor.intellinectsschool.intellitestschool.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.garnedor.avmSchool.avmSchool.R;

public class ChartLayoutBinding extends ChartBindingBase  {

    /**
     * Null because this layout includes no other layouts, so mapBindings() resolves views only
     * through the ID table below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Keys are view IDs and values are slots in the array mapBindings() returns. Slot 0 is the
        // root, so these run from 1 to 18, and the view at each slot must be the type the
        // constructor casts at that index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlChartMain, 1);
        sViewsWithIds.put(R.id.cvChartSpinner, 2);
        sViewsWithIds.put(R.id.tvChartAcademicYear, 3);
        sViewsWithIds.put(R.id.spChartAcademicYear, 4);
        sViewsWithIds.put(R.id.tvChartClass, 5);
        sViewsWithIds.put(R.id.spChartClass, 6);
        sViewsWithIds.put(R.id.tvChartCriteria, 7);
        sViewsWithIds.put(R.id.spChartCriteria, 8);
        sViewsWithIds.put(R.id.btnChartApply, 9);
        sViewsWithIds.put(R.id.tvChartName, 10);
        sViewsWithIds.put(R.id.piechart, 11);
        sViewsWithIds.put(R.id.rlChartTable, 12);
        sViewsWithIds.put(R.id.view1, 13);
        sViewsWithIds.put(R.id.llChartTableHeader, 14);
        sViewsWithIds.put(R.id.view2, 15);
        sViewsWithIds.put(R.id.rvChartTable, 16);
        sViewsWithIds.put(R.id.tvChartError, 17);
        sViewsWithIds.put(R.id.progressBar, 18);
    }

    private final RelativeLayout rootLayout;

    /**
     * Starts nonzero, so hasPendingBindings() reports pending work until executeBindings() clears it.
     */
    private long mDirtyFlags = -1L;

    public ChartLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // 19 is the array size: root slot 0 plus the 18 mapped slots. It must be larger than the
        // highest slot in the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private ChartLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are registered, which is why onFieldChange() has
        // nothing to handle. The casts follow the superclass's parameter order, not slot order, so
        // the button at slot 9 comes first.
        super(bindingComponent, root, 0
                , (AppCompatButton) bindings[9]
                , (CardView) bindings[2]
                , (LinearLayout) bindings[14]
                , (PieChart) bindings[11]
                , (ProgressBar) bindings[18]
                , (RelativeLayout) bindings[1]
                , (RelativeLayout) bindings[12]
                , (RecyclerView) bindings[16]
                , (AppCompatSpinner) bindings[4]
                , (AppCompatSpinner) bindings[6]
                , (AppCompatSpinner) bindings[8]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[7]
                , (TextView) bindings[17]
                , (AppCompatTextView) bindings[10]
                , (View) bindings[13]
                , (View) bindings[15]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // mapBindings() has already run, so the root's own tag is cleared. setRootTag() then
        // stores this binding on the root view so it can be found from that view later.
        this.rootLayout.setTag(null);
        setRootTag(root);

        // Construction ends dirty with a rebind requested, so executeBindings() runs once on the
        // next frame.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The layout has no expressions to evaluate, so clearing the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as dirty, whether the initial -1 or the 1 set by invalidateAll().
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The flag is written under the same lock hasPendingBindings() reads it with, so other threads see it before
     * requestRebind() runs.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variable IDs, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Reports no change, because with zero fields registered there is nothing to observe.
        return false;
    }
}
