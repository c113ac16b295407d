/*
 * Binds a LinearLayout-rooted menu layout with no data variables. mapBindings gathers the header
 * and five menu TextViews into a seven-slot array. The private constructor casts them into
 * DashboardMenuBaseBinding's parameters and registers the binding on the root. A long dirty flag,
 * read and written under the instance lock, records whether a rebind is pending.
 */
package com.garnedor.intellinectsschool.intellitestschool.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.garnedor.avmSchool.avmSchool.R;

public class DashboardMenuBinding extends DashboardMenuBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * These ids use slots 1 to 6. The array is sized 7 so that slot 6 fits and slot 0 holds the
     * root.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.lblListHeaderlblListHeader, 1);
        VIEW_IDS.put(R.id.tvHomework, 2);
        VIEW_IDS.put(R.id.tvMessage, 3);
        VIEW_IDS.put(R.id.tvCircular, 4);
        VIEW_IDS.put(R.id.tvSMS, 5);
        VIEW_IDS.put(R.id.tvStudents, 6);
    }
    // non-zero while bindings are pending
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout rootLayout;

    public DashboardMenuBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, VIEW_IDS));
    }
    private DashboardMenuBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order differs from the slot order: slot 4 goes second, and slots 2 and 3 go
        // third and fourth.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the root tag is set. It raises the flag to 1 and then calls requestRebind().
        markDirty();
    }

    /**
     * Only clears the dirty flag. No view is written here, so a rebind changes nothing on screen.
     */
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

    /**
     * Rejects every variable id by returning false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
