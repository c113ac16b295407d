/*
 * Concrete binding for the list item layout: it walks the inflated tree once, casts the found
 * views into the base class fields and otherwise does no binding work, because it declares no
 * variables or observed fields.
 */
package com.garnedor.intellinectsschool.intellitestschool.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.garnedor.avmSchool.avmSchool.R;

public class LeaveItemBindingImpl extends LeaveItemBinding {

  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final SparseIntArray viewsWithIds;
  private final LinearLayout rootLayout;
  private long dirtyFlags = -1L;

  static {
    // Maps each view id to its slot in the array mapBindings fills; slot 0 is the root, so the six
    // ids take slots 1 to 6 and the count passed below is 7.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.ll_details, 1);
    viewsWithIds.put(R.id.tv_from_date, 2);
    viewsWithIds.put(R.id.tv_reason, 3);
    viewsWithIds.put(R.id.tv_sr_no, 4);
    viewsWithIds.put(R.id.tv_status, 5);
    viewsWithIds.put(R.id.tv_to_date, 6);
  }

  public LeaveItemBindingImpl(final androidx.databinding.DataBindingComponent component, final View root) {
    this(component, root, ViewDataBinding.mapBindings(component, root, 7, includedLayouts, viewsWithIds));
  }

  private LeaveItemBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
    // Casts follow the slot numbers above; a view of another type at a slot fails here with
    // ClassCastException.
    super(component, root, 0
        , (LinearLayout) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Stores this binding on the root view so it can be looked up from that view later.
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
