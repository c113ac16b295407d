/*
 * Binds a LinearLayout-rooted subject list layout to SubjectListBaseBinding's fields, with no data
 * variables. mapBindings fills a six-slot array, with the root at slot 0 and five id-mapped views
 * at slots 1 to 5. The private constructor casts these into the base parameters, registers the
 * binding on the root and marks it dirty. A dirty flag guarded by the instance lock is shared by
 * markDirty(), executeBindings() and hasPendingBindings().
 */
package com.garnedor.intellinectsschool.intellitestschool.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garnedor.avmSchool.avmSchool.R;

public class SubjectListBinding extends SubjectListBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.rlMainLMSSubjectListTitle, 1);
        VIEW_IDS.put(R.id.tvMainLMSSubjectListTitle, 2);
        VIEW_IDS.put(R.id.rvMainLMSSubjectList, 3);
        VIEW_IDS.put(R.id.tvMainLMSSubjectListError, 4);
        VIEW_IDS.put(R.id.progressBar, 5);
    }
    // non-zero while bindings are pending
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout rootLayout;

    public SubjectListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // There are 6 slots: five ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, VIEW_IDS));
    }
    private SubjectListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are read as 5, 1, 3, 4, 2 so that each view reaches the base parameter of its
        // type. The two TextViews, slots 4 and 2, go to error and title.
        super(bindingComponent, root, 0
                , (ProgressBar) bindings[5]
                , (RelativeLayout) bindings[1]
                , (RecyclerView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last, so every field is assigned before the flag is set and requestRebind() is called.
        markDirty();
    }

    @Override
    protected void executeBindings() {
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

    /**
     * Always returns false, so no observed field can trigger a rebind here. The flag changes only
     * through markDirty() and executeBindings().
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
