/*
 * Binds the social-feed layout: the feed list, error text and progress bar take slots 1 to 3 of a
 * 4-entry array filled by mapBindings(). The constructor casts them and hands them to
 * SocialFeedBindingBase. Without variables, the binding reduces to a dirty flag that the
 * constructor sets through invalidateAll() and executeBindings() clears.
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

import com.garnedor.avmSchool.avmSchool.R;

public class SocialFeedBinding extends SocialFeedBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, so the three IDs use slots 1 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rvSocialFeed, 1);
        sViewsWithIds.put(R.id.tvSocialFeedError, 2);
        sViewsWithIds.put(R.id.progressBar, 3);
    }

    private final LinearLayout rootLayout;

    /**
     * Nonzero from the start, so hasPendingBindings() reports pending work until executeBindings() runs.
     */
    private long mDirtyFlags = -1L;

    public SocialFeedBinding(DataBindingComponent bindingComponent, View root) {
        // 4 slots: root plus three views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SocialFeedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes the progress bar first, so slot 3 leads, then the list at 1 and the error
        // text at 2.
        super(bindingComponent, root, 0
                , (ProgressBar) bindings[3]
                , (RecyclerView) bindings[1]
                , (TextView) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // After mapping, the root's tag is cleared and setRootTag() records this binding on the
        // root view.
        this.rootLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // No expressions exist, so a rebind only resets the flag.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means dirty, whether the initial -1 or the 1 set by invalidateAll().
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // The flag is set under the lock before the rebind is scheduled.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change is ever reported.
        return false;
    }
}
