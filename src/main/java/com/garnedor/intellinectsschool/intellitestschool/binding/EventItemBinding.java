/*
 * Binds an event item layout whose root is a CardView, with no data variables. mapBindings fills a
 * nine-slot array from eight view ids plus the root. The private constructor casts the slots into
 * EventItemBaseBinding's parameters. A dirty flag held under the instance lock tracks pending
 * rebinds.
 */
package com.garnedor.intellinectsschool.intellitestschool.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.garnedor.avmSchool.avmSchool.R;

public class EventItemBinding extends EventItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slot 0 is not listed because the root card fills it.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.event_linearLayout, 1);
        VIEW_IDS.put(R.id.event_date1, 2);
        VIEW_IDS.put(R.id.event_month_name1, 3);
        VIEW_IDS.put(R.id.linearLayout3, 4);
        VIEW_IDS.put(R.id.event_title, 5);
        VIEW_IDS.put(R.id.event_place, 6);
        VIEW_IDS.put(R.id.linearLayout2, 7);
        VIEW_IDS.put(R.id.event_time_new, 8);
    }
    // non-zero while bindings are pending
    private long mDirtyFlags = -1L;

    /**
     * mDirtyFlags starts at -1, which is non-zero, so hasPendingBindings() returns true even
     * before this constructor's markDirty() runs.
     */
    public EventItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, VIEW_IDS));
    }
    private EventItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (CardView) bindings[0]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[6]
                , (TextView) bindings[8]
                , (TextView) bindings[5]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[4]
        );
        // The base constructor assigned eventCard from slot 0, the root. Its tag is therefore
        // cleared here instead of through a separate root field.
        this.eventCard.setTag(null);
        setRootTag(root);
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
     * Returns false for every field change, so no observed object ever marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
