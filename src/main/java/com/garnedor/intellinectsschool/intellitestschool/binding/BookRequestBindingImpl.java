/*
 * Concrete binding that finds the five book request views by resource id and hands them to
 * BookRequestBindingBase. The static id map fixes each view's slot, and the constructor casts each
 * slot to its widget type. The dirty flag only records whether a rebind is pending.
 */
package com.garnedor.intellinectsschool.intellitestschool.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garnedor.avmSchool.avmSchool.R;

public class BookRequestBindingImpl extends BookRequestBindingBase {

  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final SparseIntArray viewsWithIds;
  private final LinearLayout rootLayout;
  private long dirtyFlags = -1L;

  static {
    // Each put pairs a view id with its slot in the bindings array. For example,
    // R.id.rv_book_request_list goes to slot 3, which the constructor later casts to RecyclerView.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.edt_book_search, 1);
    viewsWithIds.put(R.id.progressBar, 2);
    viewsWithIds.put(R.id.rv_book_request_list, 3);
    viewsWithIds.put(R.id.srl_book_request, 4);
    viewsWithIds.put(R.id.tv_book_request_error, 5);
  }

  public BookRequestBindingImpl(final androidx.databinding.DataBindingComponent component, final View root) {
    // Size 6 is the five mapped slots plus slot 0 for the root. A new id needs a larger size and a
    // new cast.
    this(component, root, ViewDataBinding.mapBindings(component, root, 6, includedLayouts, viewsWithIds));
  }

  private BookRequestBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0
        , (EditText) bindings[1]
        , (ProgressBar) bindings[2]
        , (RecyclerView) bindings[3]
        , (SwipeRefreshLayout) bindings[4]
        , (TextView) bindings[5]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Stores this binding on the root view so it can be found from the view later.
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
