/*
 * Concrete binding whose root is a LinearLayout. mapBindings fills a seven-slot array from the
 * static id table, and the private constructor passes slots 1 to 6 to the base class while keeping
 * slot 0 as rootLayout2. A single dirty bit drives rebinding: invalidateAll sets it during
 * construction and executeBindings only clears it, since setVariable and onFieldChange accept
 * nothing.
 */
package com.garnedor.intellinectsschool.intellitestschool.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garnedor.avmSchool.avmSchool.R;

public class NdaLayoutBinding extends NdaLayoutBaseBinding {

  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final SparseIntArray viewsWithIds;

  /**
   * Distinct from the inherited rootLayout, which holds the RelativeLayout from slot 3; this field
   * is the LinearLayout root in slot 0.
   */
  private final LinearLayout rootLayout2;
  private long dirtyFlags = -1L;

  // view ids mapped to their binding indices
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.header_layout, 1);
    viewsWithIds.put(R.id.nda_layout, 2);
    viewsWithIds.put(R.id.layout_main, 3);
    viewsWithIds.put(R.id.teacher_name_list, 4);
    viewsWithIds.put(R.id.recycler, 5);
    viewsWithIds.put(R.id.progressBar, 6);
  }

  public NdaLayoutBinding(final androidx.databinding.DataBindingComponent component,
      final View root) {
    this(component, root, ViewDataBinding.mapBindings(component, root, 7, includedLayouts, viewsWithIds));
  }
  private NdaLayoutBinding(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
    // Arguments follow the base constructor's order, not slot order. Slot 2 (nda_layout) becomes
    // headerView, and slot 1 (header_layout) fills the headerLayout parameter.
    super(component, root, 0
        , (View) bindings[1]
        , (RelativeLayout) bindings[3]
        , (View) bindings[2]
        , (ProgressBar) bindings[6]
        , (RecyclerView) bindings[5]
        , (LinearLayout) bindings[4]
        );
    this.rootLayout2 = (LinearLayout) bindings[0];
    // Slot 0 has no entry in viewsWithIds, so mapBindings found the root by its tag; that tag is
    // cleared once the view is cast.
    this.rootLayout2.setTag(null);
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
