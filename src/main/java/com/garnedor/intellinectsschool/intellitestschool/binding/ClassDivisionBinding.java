/*
 * Concrete binding for a layout whose root is a LinearLayout. The public constructor has
 * mapBindings locate seven views by id or tag, and the private constructor casts each array slot,
 * handing six views to the superclass and keeping the root. invalidateAll then marks the binding
 * dirty, so the first executeBindings pass clears the bit. No variable or observed field ever sets
 * it again.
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

public class ClassDivisionBinding extends ActivityClassListbyClassGroupBinding {

  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Maps each view id to its slot in the array that mapBindings returns. Slot 0 has no entry, so
   * the root is found through its tag instead.
   */
  private static final SparseIntArray viewsWithIds;

  private final LinearLayout rootLayout;

  /**
   * Pending-rebind bit, read and written only under this object's lock; nonzero means a rebind is
   * due.
   */
  private long dirtyFlags = -1L;

  // view ids mapped to their binding indices
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.heading_li, 1);
    viewsWithIds.put(R.id.tv_class_name, 2);
    viewsWithIds.put(R.id.tv_division_name, 3);
    viewsWithIds.put(R.id.rvClassList, 4);
    viewsWithIds.put(R.id.progressBar, 5);
    viewsWithIds.put(R.id.tvError, 6);
  }

  public ClassDivisionBinding(final androidx.databinding.DataBindingComponent component,
      final View root) {
    // mapBindings gets 7 as the array length, one slot for each index from 0 through 6 used below.
    this(component, root, ViewDataBinding.mapBindings(component, root, 7, includedLayouts, viewsWithIds));
  }
  private ClassDivisionBinding(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0
        , (LinearLayout) bindings[1]
        , (ProgressBar) bindings[5]
        , (RecyclerView) bindings[4]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[6]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the tag through which mapBindings placed the root in slot 0.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    // There are no expressions to evaluate, so a rebind pass only resets the dirty bit.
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
