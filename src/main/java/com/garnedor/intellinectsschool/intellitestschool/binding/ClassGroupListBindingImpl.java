/*
 * Finds the three class group list views by id, passes them to ClassGroupListBindingBase, and then
 * tracks only whether a rebind is pending. The ids map to slots 1 to 3, and slot 0 is the
 * LinearLayout root.
 */
package com.garnedor.intellinectsschool.intellitestschool.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garnedor.avmSchool.avmSchool.R;

public class ClassGroupListBindingImpl extends ClassGroupListBindingBase {

  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final SparseIntArray viewsWithIds;
  private final LinearLayout rootLayout;
  private long dirtyFlags = -1L;

  static {
    // R.id.rvClassGroupList maps to slot 2, which the constructor casts to RecyclerView and passes
    // as the second view.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.progressBar, 1);
    viewsWithIds.put(R.id.rvClassGroupList, 2);
    viewsWithIds.put(R.id.tvError, 3);
  }

  public ClassGroupListBindingImpl(final androidx.databinding.DataBindingComponent component, final View root) {
    // Four slots: the root plus the three mapped views.
    this(component, root, ViewDataBinding.mapBindings(component, root, 4, includedLayouts, viewsWithIds));
  }

  private ClassGroupListBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
    // A local field count of 0 means no observable data is tracked, which is why onFieldChange
    // always returns false.
    super(component, root, 0
        , (ProgressBar) bindings[1]
        , (RecyclerView) bindings[2]
        , (TextView) bindings[3]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1L;
    }
    requestRebind();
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
