/*
 * Binds the issued-list layout: a swipe-refresh container, a list, an error text and a progress
 * bar occupy slots 1 to 4 of a 5-entry array filled by mapBindings(). The constructor casts them
 * into the superclass's public fields. As in the other bindings here, there are no variables, and
 * a dirty flag set by invalidateAll() and cleared by executeBindings() is the only state.
 */
package com.garnedor.intellinectsschool.intellitestschool.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garnedor.avmSchool.avmSchool.R;

public class IssuedListBinding extends IssuedListBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.srlIssuedList, 1);
        sViewsWithIds.put(R.id.rvIssuedList, 2);
        sViewsWithIds.put(R.id.tvIssuedListError, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
    }

    private final LinearLayout rootLayout;

    /**
     * Starts at -1, which is nonzero, so the binding reports pending work from construction until
     * the first executeBindings().
     */
    private long mDirtyFlags = -1L;

    public IssuedListBinding(DataBindingComponent bindingComponent, View root) {
        // 5 slots: the root at 0 plus the four mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private IssuedListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order matches IssuedListBindingBase's parameters (progress bar, list, refresh layout,
        // error text), so the slots are passed as 4, 2, 1, 3.
        super(bindingComponent, root, 0
                , (ProgressBar) bindings[4]
                , (RecyclerView) bindings[2]
                , (SwipeRefreshLayout) bindings[1]
                , (TextView) bindings[3]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared after mapping, and setRootTag() then attaches this binding to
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
            // A nonzero flag means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Written under the lock that hasPendingBindings() uses, before the rebind is
            // requested.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields, this never reports a change.
        return false;
    }
}
