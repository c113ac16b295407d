/*
 * Binds a visitor check-in and check-out card layout, whose root is a CardView, to the constructor
 * of ImageCardBinding, with no data variables. mapBindings fills a nine-slot array, with the root
 * card in slot 0 and eight id-mapped views in slots 1 to 8. The private constructor casts these
 * slots and passes them on. Afterwards the binding is registered on the root, and a lock-guarded
 * dirty flag tracks whether a rebind is pending.
 */
package com.garnedor.intellinectsschool.intellitestschool.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.garnedor.avmSchool.avmSchool.R;

public class VisitorCheckBinding extends ImageCardBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 5 and 6 hold the two check-out images, and slots 7 and 8 hold the check-in and
     * check-out TextViews.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.linear_layout_message, 1);
        VIEW_IDS.put(R.id.img_visitor, 2);
        VIEW_IDS.put(R.id.tv_visitor_name, 3);
        VIEW_IDS.put(R.id.tv_check_date, 4);
        VIEW_IDS.put(R.id.check_out_done, 5);
        VIEW_IDS.put(R.id.check_out_not_done, 6);
        VIEW_IDS.put(R.id.tv_check_in, 7);
        VIEW_IDS.put(R.id.tv_check_out, 8);
    }
    // non-zero while bindings are pending
    private long mDirtyFlags = -1L;

    public VisitorCheckBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // There are 9 slots: eight ids plus the root card.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, VIEW_IDS));
    }
    private VisitorCheckBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments start with slots 5 and 6 and then the root card from slot 0. The base
        // parameter order, not the slot order, decides the sequence.
        super(bindingComponent, root, 0
                , (ImageView) bindings[5]
                , (ImageView) bindings[6]
                , (CardView) bindings[0]
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[3]
        );
        // visitorCard is an inherited field. Its tag is cleared here in place of a separate root
        // field.
        this.visitorCard.setTag(null);
        setRootTag(root);
        // Called last, after every view field is assigned. It sets the flag to 1 and then calls
        // requestRebind().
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
