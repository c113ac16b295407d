/*
 * Binding for a searchable, refreshable book request list laid out around a card; it passes eight
 * views found by id to RefreshListBaseBinding. Construction maps ids to slots, casts each slot in
 * the parent's parameter order, tags the root and marks the binding dirty. The later bind pass
 * only clears that flag.
 */
package com.garnedor.intellinectsschool.intellitestschool.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garnedor.avmSchool.avmSchool.R;

public class BookRequestCardBindingImpl extends RefreshListBaseBinding {

  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final SparseIntArray viewsWithIds;
  private final LinearLayout rootLayout;
  private long dirtyFlags = -1L;

  static {
    // Slot numbers must match the cast order below: slot 1 is cast to CardView, slots 3 and 4 to
    // LinearLayout, and slot 7 to SwipeRefreshLayout.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.search_card, 1);
    viewsWithIds.put(R.id.search_edit_text, 2);
    viewsWithIds.put(R.id.search_layout, 3);
    viewsWithIds.put(R.id.search_outer, 4);
    viewsWithIds.put(R.id.progressBar, 5);
    viewsWithIds.put(R.id.rv_book_request, 6);
    viewsWithIds.put(R.id.swipe_refresh, 7);
    viewsWithIds.put(R.id.text_view_error, 8);
  }

  public BookRequestCardBindingImpl(final androidx.databinding.DataBindingComponent component, final View root) {
    // Nine slots: the root at 0 and the eight ids above at 1 to 8.
    this(component, root, ViewDataBinding.mapBindings(component, root, 9, includedLayouts, viewsWithIds));
  }

  private BookRequestCardBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
    // Arguments go to the parent in slot order 1 through 8. Swapping two puts without changing the
    // casts would hand a view of the wrong type and fail with a ClassCastException.
    super(component, root, 0
        , (CardView) bindings[1]
        , (EditText) bindings[2]
        , (LinearLayout) bindings[3]
        , (LinearLayout) bindings[4]
        , (ProgressBar) bindings[5]
        , (RecyclerView) bindings[6]
        , (SwipeRefreshLayout) bindings[7]
        , (TextView) bindings[8]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the tag the inflated root carried for mapBindings, now that it has been read.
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
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
