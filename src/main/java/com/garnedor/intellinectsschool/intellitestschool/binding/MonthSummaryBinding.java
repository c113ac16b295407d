/*
 * Binds one month-summary row: six text views and a divider take slots 1 to 7 of an 8-entry array,
 * and the constructor casts them for the superclass. With no variables, the binding's only state
 * is the dirty flag. invalidateAll() in the constructor sets it and requests a rebind, and
 * executeBindings() clears it.
 */
package com.garnedor.intellinectsschool.intellitestschool.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garnedor.avmSchool.avmSchool.R;

public class MonthSummaryBinding extends DigitalSummaryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 holds the root LinearLayout, so these seven IDs fill slots 1 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_month_name, 1);
        sViewsWithIds.put(R.id.txt_Homework, 2);
        sViewsWithIds.put(R.id.txt_Message, 3);
        sViewsWithIds.put(R.id.txt_Circular, 4);
        sViewsWithIds.put(R.id.txt_Notes, 5);
        sViewsWithIds.put(R.id.txt_SMS, 6);
        sViewsWithIds.put(R.id.divider, 7);
    }

    private final LinearLayout rootLayout;

    /**
     * -1 is nonzero, so hasPendingBindings() returns true until the first executeBindings().
     */
    private long mDirtyFlags = -1L;

    public MonthSummaryBinding(DataBindingComponent bindingComponent, View root) {
        // 8 = root slot 0 + 7 mapped views. This must stay above the highest slot in the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private MonthSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The divider (slot 7) goes first, followed by the texts in the superclass's parameter
        // order 4, 2, 3, 1, 5, 6. A cast that does not match the view's real type throws here.
        super(bindingComponent, root, 0
                , (View) bindings[7]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared after mapping, then setRootTag() ties this binding to the root
        // view.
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
            // Pending whenever the flag is nonzero, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Setting the flag under the lock before requestRebind() means any thread that checks
            // hasPendingBindings() sees the rebind as owed.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables, so any id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so the result is always false.
        return false;
    }
}
