/*
 * Concrete binding for a news list layout rooted at a RelativeLayout: it maps four ids to slots,
 * casts the found views into NewsBindingBase's fields and keeps only a dirty flag, since no
 * variables or observable fields exist.
 */
package com.garnedor.intellinectsschool.intellitestschool.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garnedor.avmSchool.avmSchool.R;

public class NewsBindingImpl extends NewsBindingBase {

  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final SparseIntArray viewsWithIds;
  private final RelativeLayout rootLayout;
  /**
   * Starts at -1 with every bit set, then invalidateAll in the constructor sets it to 1; either
   * way a pass is pending until executeBindings runs.
   */
  private long dirtyFlags = -1L;

  static {
    // Slots start at 1 because mapBindings keeps slot 0 for the root; with four ids the array size
    // is 5.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.header_view, 1);
    viewsWithIds.put(R.id.news_list, 2);
    viewsWithIds.put(R.id.news_swipe_layout, 3);
    viewsWithIds.put(R.id.progressBar, 4);
  }

  public NewsBindingImpl(final androidx.databinding.DataBindingComponent component, final View root) {
    this(component, root, ViewDataBinding.mapBindings(component, root, 5, includedLayouts, viewsWithIds));
  }

  private NewsBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0
        , (View) bindings[1]
        , (RecyclerView) bindings[2]
        , (SwipeRefreshLayout) bindings[3]
        , (ProgressBar) bindings[4]
        );
    // The root must be a RelativeLayout, otherwise the cast throws ClassCastException during
    // construction.
    this.rootLayout = (RelativeLayout) bindings[0];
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

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every variable id, telling the data binding library this layout has no
    // variable to set.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
