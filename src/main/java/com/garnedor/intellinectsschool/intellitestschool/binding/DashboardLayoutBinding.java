/*
 * Binds the dashboard layout: 13 view IDs are mapped to array slots, mapBindings() fills a
 * 14-entry array, and the constructor casts each slot to its widget type for the superclass. The
 * binding carries no variables, so a single dirty flag under the instance lock is its only state.
 * The constructor's invalidateAll() leaves it dirty until the first executeBindings() clears it.
 */
package com.garnedor.intellinectsschool.intellitestschool.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.garnedor.avmSchool.avmSchool.R;

public class DashboardLayoutBinding extends HomeBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is kept for the root LinearLayout, so the IDs take slots 1 to 13. A view added
        // here needs a new slot, a larger array size below and a matching cast in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_layout, 1);
        sViewsWithIds.put(R.id.school_logo, 2);
        sViewsWithIds.put(R.id.txt_school_name, 3);
        sViewsWithIds.put(R.id.txt_address, 4);
        sViewsWithIds.put(R.id.txt_city_name, 5);
        sViewsWithIds.put(R.id.tabs, 6);
        sViewsWithIds.put(R.id.attendance_summary_layout, 7);
        sViewsWithIds.put(R.id.attendance_classgroup_recycler, 8);
        sViewsWithIds.put(R.id.txt_absent_student, 9);
        sViewsWithIds.put(R.id.attendance_classdivision_recycler, 10);
        sViewsWithIds.put(R.id.digital_summary_layout, 11);
        sViewsWithIds.put(R.id.digital_summary_recycler, 12);
        sViewsWithIds.put(R.id.view_pager, 13);
    }

    private final LinearLayout rootLayout;

    /**
     * Nonzero from the start, so hasPendingBindings() returns true until executeBindings() sets it to 0.
     */
    private long mDirtyFlags = -1L;

    public DashboardLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // 14 is one more than the highest slot (13), so every mapped index fits in the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private DashboardLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass's parameter order, which is neither slot nor table
        // order. For example, slot 10 is passed before slot 8, so reordering one without the other
        // would hand the wrong view to a field.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[10]
                , (RecyclerView) bindings[8]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[11]
                , (RecyclerView) bindings[12]
                , (View) bindings[1]
                , (ImageView) bindings[2]
                , (TabLayout) bindings[6]
                , (TextView) bindings[9]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
                , (ViewPager) bindings[13]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Once mapping is done the root's tag is cleared, and setRootTag() records this binding on
        // the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, whether the initial -1 or the 1 set by
            // invalidateAll().
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        // The flag is set inside the lock before requestRebind() schedules executeBindings(), so a
        // concurrent hasPendingBindings() already sees the binding as dirty.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever triggers a rebind.
        return false;
    }
}
