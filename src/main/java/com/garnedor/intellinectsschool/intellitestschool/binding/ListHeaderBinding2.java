/*
 * Binds a LinearLayout-rooted list header with one TextView and no data variables. mapBindings
 * fills a two-slot array, with the root in slot 0 and the header in slot 1. The private
 * constructor casts these into rootLayout and the base field, then registers the binding and marks
 * it dirty.
 */
package com.garnedor.intellinectsschool.intellitestschool.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.garnedor.avmSchool.avmSchool.R;

public class ListHeaderBinding2 extends ListHeaderBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.lblListHeader, 1);
    }
    // non-zero while bindings are pending
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout rootLayout;

    public ListHeaderBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The size 2 is the one id slot plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, VIEW_IDS));
    }
    private ListHeaderBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        markDirty();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Returns true from construction until executeBindings() clears the flag. It returns true
     * again after each markDirty() or invalidateAll().
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void markDirty() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Has the same effect as markDirty(): the flag becomes 1 and a rebind is requested.
     */
    @Override
    public void invalidateAll() {
        markDirty();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
