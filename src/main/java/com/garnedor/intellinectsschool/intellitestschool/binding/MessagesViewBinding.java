/*
 * Binds the messages layout to MessagesBinding without any variables. The public constructor has
 * mapBindings collect the layout's views into an array, and the private one casts the array slots
 * into the parent's fields. The dirty-flag methods only record whether a rebind is pending;
 * executeBindings writes nothing to the views, so a rebind just clears the flag.
 */
package com.garnedor.intellinectsschool.intellitestschool.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garnedor.avmSchool.avmSchool.R;

public class MessagesViewBinding extends MessagesBinding {

  private static final ViewDataBinding.IncludedLayouts includes;
  private static final SparseIntArray viewsWithIds;
  static {
    includes = null;
    viewsWithIds = new SparseIntArray();
    // Each view id gets its slot in the bindings array; slot 0 holds the root, so the ids take
    // slots 1 through 4.
    viewsWithIds.put(R.id.nda_layout, 1);
    viewsWithIds.put(R.id.refresh_messages, 2);
    viewsWithIds.put(R.id.message_recycler, 3);
    viewsWithIds.put(R.id.progressBar, 4);
  }
  // views
  private final RelativeLayout rootLayout;

  public MessagesViewBinding(DataBindingComponent bindingComponent, View root) {
    // The length 5 is the highest slot plus one, which leaves room for the progress bar in slot 4.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
  }
  private MessagesViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[3]
        , (View) bindings[1]
        , (ProgressBar) bindings[4]
        , (SwipeRefreshLayout) bindings[2]
        );
    // initialize components
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  /**
   * This initializer runs after super returns, so the constructor's later invalidateAll sets the
   * flag to 1, and hasPendingBindings reports true until the first executeBindings.
   */
  private long dirtyFlags = -1;
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            dirtyFlags = 0x1L;
    }
    requestRebind();
}

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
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
