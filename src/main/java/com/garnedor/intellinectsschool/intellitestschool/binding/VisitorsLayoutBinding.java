/*
 * Concrete binding with a CoordinatorLayout root. mapBindings fills a ten-slot array in which
 * slots 0 and 1 lack id entries and are located by tag. The private constructor casts slots 2 to 9
 * into the base class's parameter order and keeps slots 0 and 1 as private fields. A dirty bit,
 * set by invalidateAll at the end of construction and cleared by executeBindings, is the only
 * state tracked; setVariable and onFieldChange return false for every input.
 */
package com.garnedor.intellinectsschool.intellitestschool.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.garnedor.avmSchool.avmSchool.R;

public class VisitorsLayoutBinding extends VisitorsLayoutBaseBinding {

  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final SparseIntArray viewsWithIds;

  private final LinearLayout contentLayout;
  /**
   * The root view, taken from slot 0.
   */
  private final CoordinatorLayout coordinatorRoot;

  private long dirtyFlags = -1L;

  // view ids mapped to their binding indices
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.header_layout, 2);
    viewsWithIds.put(R.id.tabs_visitors, 3);
    viewsWithIds.put(R.id.visitors_list_available, 4);
    viewsWithIds.put(R.id.visitors_recycler, 5);
    viewsWithIds.put(R.id.pre_register_list_available, 6);
    viewsWithIds.put(R.id.pre_register_recycler, 7);
    viewsWithIds.put(R.id.visitors_progressBar, 8);
    viewsWithIds.put(R.id.fab_visitor, 9);
  }

  public VisitorsLayoutBinding(final androidx.databinding.DataBindingComponent component,
      final View root) {
    // Ten slots for indices 0 to 9, with fab_visitor last.
    this(component, root, ViewDataBinding.mapBindings(component, root, 10, includedLayouts, viewsWithIds));
  }
  private VisitorsLayoutBinding(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
    // Slot 9 (fab_visitor) comes first and slot 8 (visitors_progressBar) seventh, matching the
    // base constructor. The recycler in slot 5 becomes visitorsRecycler and the one in slot 7
    // becomes preRegisterRecycler.
    super(component, root, 0
        , (FloatingActionButton) bindings[9]
        , (View) bindings[2]
        , (LinearLayout) bindings[6]
        , (RecyclerView) bindings[5]
        , (TabLayout) bindings[3]
        , (LinearLayout) bindings[4]
        , (ProgressBar) bindings[8]
        , (RecyclerView) bindings[7]
        );
    this.coordinatorRoot = (CoordinatorLayout) bindings[0];
    this.coordinatorRoot.setTag(null);
    this.contentLayout = (LinearLayout) bindings[1];
    this.contentLayout.setTag(null);
    // Attaches this binding to the root view before the first rebind is requested.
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
