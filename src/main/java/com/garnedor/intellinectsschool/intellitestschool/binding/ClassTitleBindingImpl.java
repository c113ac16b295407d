/*
 * Binding for a single class title row. It finds tvCLassTitle by id and gives it to
 * ClassItemBindingBase; the rest only tracks a pending-rebind bit.
 */
package com.garnedor.intellinectsschool.intellitestschool.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.garnedor.avmSchool.avmSchool.R;

public class ClassTitleBindingImpl extends ClassItemBindingBase {

  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final SparseIntArray viewsWithIds;
  private final LinearLayout rootLayout;
  private long dirtyFlags = -1L;

  static {
    viewsWithIds = new SparseIntArray();
    // The only mapped id, placed in slot 1 and cast to TextView in the constructor.
    viewsWithIds.put(R.id.tvCLassTitle, 1);
  }

  public ClassTitleBindingImpl(final androidx.databinding.DataBindingComponent component, final View root) {
    // Two slots: the root and the title.
    this(component, root, ViewDataBinding.mapBindings(component, root, 2, includedLayouts, viewsWithIds));
  }

  private ClassTitleBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0
        , (TextView) bindings[1]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    // The lock matches invalidateAll's. A concurrent invalidate either lands before this clear or
    // leaves the flag set afterwards, so it is never lost.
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
