/*
 * Data binding for a form layout whose root is a ScrollView and which declares no variables and no
 * id-mapped views, so binding only tracks whether a rebind is pending; construction maps the root,
 * records this binding on it and schedules a first, empty pass.
 */
package com.garnedor.intellinectsschool.intellitestschool.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

public class LeaveFormBindingImpl extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final SparseIntArray viewsWithIds;
  private final ScrollView rootLayout;
  private long dirtyFlags = -1L;

  static {
    // A null id map means mapBindings records no child views, only the root at slot 0, hence the
    // count of 1.
    viewsWithIds = null;
  }

  public LeaveFormBindingImpl(final androidx.databinding.DataBindingComponent component, final View root) {
    this(component, root, ViewDataBinding.mapBindings(component, root, 1, includedLayouts, viewsWithIds));
  }

  private LeaveFormBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0);
    this.rootLayout = (ScrollView) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    // No variables exist, so the pass writes nothing and only clears the flag that
    // hasPendingBindings reads.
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
