/*
 * Binding for a visitors list screen rooted at a RelativeLayout: it finds an ImageView, two
 * LinearLayouts, a TextView, a ProgressBar and the RecyclerView by id and passes them to
 * ActivityVisitorsListBinding in slot order. It has no variables, so each binding pass only clears
 * its dirty flag.
 */
package com.garnedor.intellinectsschool.intellitestschool.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garnedor.avmSchool.avmSchool.R;
import com.garnedor.intellinectsschool.intellitestschool.databinding.ActivityVisitorsListBinding;

public class VisitorsListBindingImpl extends ActivityVisitorsListBinding {

  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final SparseIntArray viewsWithIds;
  private final RelativeLayout rootLayout;
  private long dirtyFlags = -1L;

  static {
    // Ids take slots 1 to 6 in the order the casts below expect; slot 0 is the root, so the size
    // passed to mapBindings is 7.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.no_data_img, 1);
    viewsWithIds.put(R.id.no_visitor_layout, 2);
    viewsWithIds.put(R.id.tv_not_availabe, 3);
    viewsWithIds.put(R.id.visitors_list_available, 4);
    viewsWithIds.put(R.id.visitors_progressBar, 5);
    viewsWithIds.put(R.id.recycler, 6);
  }

  public VisitorsListBindingImpl(final androidx.databinding.DataBindingComponent component, final View root) {
    this(component, root, ViewDataBinding.mapBindings(component, root, 7, includedLayouts, viewsWithIds));
  }

  private VisitorsListBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
    // Slots 2 and 4 are both LinearLayouts, so exchanging their ids above would compile and run
    // yet fill the wrong fields.
    super(component, root, 0
        , (ImageView) bindings[1]
        , (LinearLayout) bindings[2]
        , (TextView) bindings[3]
        , (LinearLayout) bindings[4]
        , (ProgressBar) bindings[5]
        , (RecyclerView) bindings[6]
        );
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
      // The flag is read under the same lock that executeBindings and invalidateAll write it
      // under, so a check never sees a half-written long.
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
