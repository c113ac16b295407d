/*
 * Binds a RelativeLayout-rooted layout to the view fields of ApplicantBaseBinding, with no data
 * variables. The public constructor has mapBindings collect the views into a four-slot array. The
 * private constructor casts the slots into the base fields and registers the binding on the root.
 * A single dirty flag, guarded by the instance lock, tracks whether a rebind is pending:
 * markDirty() raises it and schedules a rebind, and executeBindings() lowers it.
 */
package com.garnedor.intellinectsschool.intellitestschool.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garnedor.avmSchool.avmSchool.R;

public class ApplicantBinding extends ApplicantBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each view id to its slot in the bindings array. Here the ids use slots 1 to 3, and slot
     * 0 is the root.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.rvApllicant, 1);
        VIEW_IDS.put(R.id.tvApllicantError, 2);
        VIEW_IDS.put(R.id.progressBar, 3);
    }
    // non-zero while bindings are pending
    private long mDirtyFlags = -1L;
    // views
    private final RelativeLayout rootLayout;

    public ApplicantBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 4 is the highest slot in VIEW_IDS, 3, plus one for the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, VIEW_IDS));
    }
    private ApplicantBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ProgressBar) bindings[3]
                , (RecyclerView) bindings[1]
                , (TextView) bindings[2]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the plain tag on the root view before setRootTag(root) registers this binding on
        // it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        markDirty();
    }

    @Override
    protected void executeBindings() {
        // Clears the flag under the same lock that hasPendingBindings() reads it with.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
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
