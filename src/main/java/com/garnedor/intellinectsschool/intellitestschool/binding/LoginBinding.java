/*
 * Binds a LinearLayout-rooted login layout with no data variables. mapBindings collects nine
 * id-mapped views into slots 1 to 9 of a ten-slot array, with slot 0 being the root. The private
 * constructor casts the slots into LoginBaseBinding's parameters, registers the binding on the
 * root and marks it dirty. The dirty flag, guarded by the instance lock, is the only state the
 * methods share.
 */
package com.garnedor.intellinectsschool.intellitestschool.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.garnedor.avmSchool.avmSchool.R;

public class LoginBinding extends LoginBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.school_logo, 1);
        VIEW_IDS.put(R.id.spinner_school, 2);
        VIEW_IDS.put(R.id.login_user_id, 3);
        VIEW_IDS.put(R.id.login_password, 4);
        VIEW_IDS.put(R.id.btnLogin, 5);
        VIEW_IDS.put(R.id.tv_txt, 6);
        VIEW_IDS.put(R.id.progressBar, 7);
        VIEW_IDS.put(R.id.ivSchoolWebiste, 8);
        VIEW_IDS.put(R.id.ivHelp, 9);
    }
    // non-zero while bindings are pending
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout rootLayout;

    public LoginBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 10 is the highest slot, 9, plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, VIEW_IDS));
    }
    private LoginBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast throws ClassCastException if the view with that id has a different type, for
        // example if login_user_id were not an EditText.
        super(bindingComponent, root, 0
                , (Button) bindings[5]
                , (ImageView) bindings[9]
                , (ImageView) bindings[8]
                , (EditText) bindings[4]
                , (EditText) bindings[3]
                , (ProgressBar) bindings[7]
                , (ImageView) bindings[1]
                , (Spinner) bindings[2]
                , (TextView) bindings[6]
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
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the flag before calling requestRebind(), so hasPendingBindings() already reports true
     * while the rebind is waiting.
     */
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
     * Refuses every variable id by returning false, since this binding keeps no variables to set.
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
