/*
 * Binding for a news screen layout: mapBindings finds a RecyclerView, two LinearLayout sections, a
 * header view, a ProgressBar and a TextView by id, the constructor casts them into
 * RecyclerListBaseBinding's fields in slot order and schedules one pass that only clears the dirty
 * flag.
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

public class NewsFragmentBindingImpl extends RecyclerListBaseBinding {

  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final SparseIntArray viewsWithIds;
  private final LinearLayout rootLayout;
  private long dirtyFlags = -1L;

  static {
    // Slot numbers here must agree with the casts below: recycler is slot 1 and the RecyclerView
    // argument, tv_title slot 6 and the TextView; size 7 covers these plus the root at slot 0.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.recycler, 1);
    viewsWithIds.put(R.id.header_layout, 2);
    viewsWithIds.put(R.id.list_layout, 3);
    viewsWithIds.put(R.id.header_view, 4);
    viewsWithIds.put(R.id.progressBar, 5);
    viewsWithIds.put(R.id.tv_title, 6);
  }

  public NewsFragmentBindingImpl(final androidx.databinding.DataBindingComponent component, final View root) {
    this(component, root, ViewDataBinding.mapBindings(component, root, 7, includedLayouts, viewsWithIds));
  }

  private NewsFragmentBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0
        , (RecyclerView) bindings[1]
        , (LinearLayout) bindings[2]
        , (LinearLayout) bindings[3]
        , (View) bindings[4]
        , (ProgressBar) bindings[5]
        , (TextView) bindings[6]
        );
    // A root that is not a LinearLayout fails the cast and construction throws.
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

  /**
   * No variables are declared, so every setVariable call is refused with false.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
