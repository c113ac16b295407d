/*
 * Concrete binding with a RelativeLayout root and an inner LinearLayout, both tagged, plus tabs, a
 * pager and a floating action button found by id. mapBindings fills five slots. The private
 * constructor passes slots 4, 2 and 3 to the superclass and keeps slots 0 and 1 privately.
 * invalidateAll then sets the single dirty bit, so one rebind is scheduled.
 */
package com.garnedor.intellinectsschool.intellitestschool.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.garnedor.avmSchool.avmSchool.R;

public class VisitorTabsBinding extends TabsFabBinding {

  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Ids start at slot 2, so slots 0 and 1 are found through their tags.
   */
  private static final SparseIntArray viewsWithIds;

  private final LinearLayout contentLayout;
  private final RelativeLayout rootLayout;

  private long dirtyFlags = -1L;

  // view ids mapped to their binding indices
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.tabs, 2);
    viewsWithIds.put(R.id.viewpager, 3);
    viewsWithIds.put(R.id.fab_visitor, 4);
  }

  public VisitorTabsBinding(final androidx.databinding.DataBindingComponent component,
      final View root) {
    // Five slots, indices 0 through 4, with fab_visitor at the top index.
    this(component, root, ViewDataBinding.mapBindings(component, root, 5, includedLayouts, viewsWithIds));
  }
  private VisitorTabsBinding(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
    // The order is fab, tabs, pager, which matches the superclass parameters rather than slot
    // order.
    super(component, root, 0
        , (FloatingActionButton) bindings[4]
        , (TabLayout) bindings[2]
        , (ViewPager) bindings[3]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    // Both tags are cleared right after each cast, once mapBindings has used them to fill slots 0
    // and 1.
    this.rootLayout.setTag(null);
    this.contentLayout = (LinearLayout) bindings[1];
    this.contentLayout.setTag(null);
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
