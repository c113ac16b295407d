/*
 * Binding for a layout with two text views, found by id and passed to TwoTextBaseBinding2; it
 * declares no variables, so it sets no text itself and only tracks whether a rebind is pending.
 */
package com.garnedor.intellinectsschool.intellitestschool.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.garnedor.avmSchool.avmSchool.R;

public class TeacherClassDetailBindingImpl extends TwoTextBaseBinding2 {

  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final SparseIntArray viewsWithIds;
  private final LinearLayout rootLayout;
  private long dirtyFlags = -1L;

  static {
    // Same two ids as TeacherClassItemBindingImpl, in slots 1 and 2, with the root in slot 0, so
    // the array size is 3.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.teacher_class_name, 1);
    viewsWithIds.put(R.id.teacher_divsion_name, 2);
  }

  public TeacherClassDetailBindingImpl(final androidx.databinding.DataBindingComponent component, final View root) {
    this(component, root, ViewDataBinding.mapBindings(component, root, 3, includedLayouts, viewsWithIds));
  }

  private TeacherClassDetailBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
    // Both slots are cast to TextView; either id placed on another widget type fails here.
    super(component, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules the first pass, which binds nothing and only clears
    // the flag.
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
