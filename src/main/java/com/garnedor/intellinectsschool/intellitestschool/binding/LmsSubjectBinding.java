/*
 * Binds a LinearLayout-rooted subject screen to the fields of LmsSubjectBaseBinding, with no data
 * variables. mapBindings places eleven id-mapped views into slots 1 to 11 of a twelve-slot array,
 * with the root at slot 0. The private constructor casts each slot to the type its base parameter
 * expects, registers the binding on the root and marks it dirty. After that, the only state that
 * changes is the dirty flag, shared by markDirty(), executeBindings() and hasPendingBindings()
 * under the instance lock.
 */
package com.garnedor.intellinectsschool.intellitestschool.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garnedor.avmSchool.avmSchool.R;

public class LmsSubjectBinding extends LmsSubjectBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Each card's id comes before the ids of its children, so a card's slot is one below its
     * contents. For example, cvLMSTopic is at 3 and rvLMSTopic at 4.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.cvLMSClassNameSubjectName, 1);
        VIEW_IDS.put(R.id.tvLMSClassNameSubjectName, 2);
        VIEW_IDS.put(R.id.cvLMSTopic, 3);
        VIEW_IDS.put(R.id.rvLMSTopic, 4);
        VIEW_IDS.put(R.id.cvLMSSubject, 5);
        VIEW_IDS.put(R.id.rvLMSSubject, 6);
        VIEW_IDS.put(R.id.cvLMSQuestionBank, 7);
        VIEW_IDS.put(R.id.tvLMSQuestionBankTitle, 8);
        VIEW_IDS.put(R.id.rvLMSQuestionBank, 9);
        VIEW_IDS.put(R.id.tvLMSSubjectError, 10);
        VIEW_IDS.put(R.id.progressBar, 11);
    }
    // non-zero while bindings are pending
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout rootLayout;

    public LmsSubjectBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // There are 12 slots: eleven ids plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, VIEW_IDS));
    }
    private LmsSubjectBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are taken out of order to match the base parameter list. The four cards come
        // from 1, 7, 5 and 3, the progress bar from 11, and the three lists from 9, 6 and 4.
        super(bindingComponent, root, 0
                , (CardView) bindings[1]
                , (CardView) bindings[7]
                , (CardView) bindings[5]
                , (CardView) bindings[3]
                , (ProgressBar) bindings[11]
                , (RecyclerView) bindings[9]
                , (RecyclerView) bindings[6]
                , (RecyclerView) bindings[4]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[8]
                , (TextView) bindings[10]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        markDirty();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flag is cleared under the same lock hasPendingBindings() reads it with, so hasPendingBindings() never sees a
            // half-written long.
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
