/*
 * Builds the class list fragment binding from an inflated RelativeLayout. Seven ids map to slots 1
 * to 7, each slot is cast in ClassListFragmentBinding's parameter order, and the binding is then
 * tagged and marked dirty. Later bind passes have no variables to apply and only clear the flag.
 */
package com.garnedor.intellinectsschool.intellitestschool.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garnedor.avmSchool.avmSchool.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ClassListFragmentBindingImpl extends ClassListFragmentBinding {

  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final SparseIntArray viewsWithIds;
  private final RelativeLayout rootLayout;
  private long dirtyFlags = -1L;

  static {
    // Slot 1 is the FloatingActionButton and slot 4 is the RecyclerView; the cast order below
    // follows these numbers.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.fab_add_journal, 1);
    viewsWithIds.put(R.id.img_student, 2);
    viewsWithIds.put(R.id.progressBar, 3);
    viewsWithIds.put(R.id.rv_journal, 4);
    viewsWithIds.put(R.id.tv_class, 5);
    viewsWithIds.put(R.id.tv_division, 6);
    viewsWithIds.put(R.id.tv_student_name, 7);
  }

  public ClassListFragmentBindingImpl(final androidx.databinding.DataBindingComponent component, final View root) {
    // Eight slots: the RelativeLayout root at 0 plus seven views.
    this(component, root, ViewDataBinding.mapBindings(component, root, 8, includedLayouts, viewsWithIds));
  }

  private ClassListFragmentBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0
        , (FloatingActionButton) bindings[1]
        , (ImageView) bindings[2]
        , (ProgressBar) bindings[3]
        , (RecyclerView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        );
    // The root is cast to RelativeLayout, so the layout's root element must stay a RelativeLayout
    // or this cast fails at construction.
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets dirtyFlags to 1L and requests a rebind, so hasPendingBindings stays true until
    // executeBindings runs.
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
