/*
 * Concrete binding for a layout holding tabs and a pager. mapBindings fills a three-slot array
 * whose slot 0 is the root LinearLayout, and the private constructor passes all three slots up, so
 * the root is reachable as containerLayout. A dirty bit, set by invalidateAll at construction and
 * cleared by executeBindings, is the only binding state.
 */
package com.garnedor.intellinectsschool.intellitestschool.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.garnedor.avmSchool.avmSchool.R;

public class TabsPagerBinding extends TabsPagerBaseBinding {

  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final SparseIntArray viewsWithIds;
  private long dirtyFlags = -1L;

  // view ids mapped to their binding indices
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.tabs, 1);
    // R.id.container maps to slot 2, the ViewPager, while the LinearLayout stored as
    // containerLayout is slot 0.
    viewsWithIds.put(R.id.container, 2);
  }

  public TabsPagerBinding(final androidx.databinding.DataBindingComponent component,
      final View root) {
    // Three slots: 0 for the root, 1 for the tabs and 2 for the pager.
    this(component, root, ViewDataBinding.mapBindings(component, root, 3, includedLayouts, viewsWithIds));
  }
  private TabsPagerBinding(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0
        , (ViewPager) bindings[2]
        , (LinearLayout) bindings[0]
        , (TabLayout) bindings[1]
        );
    // The root arrives as the inherited containerLayout from slot 0. mapBindings found it by its
    // tag because slot 0 has no id entry, and that tag is cleared here through the inherited
    // field.
    this.containerLayout.setTag(null);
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
