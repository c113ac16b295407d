/*
 * Binds the subject detail layout, rooted at a LinearLayout, to SubjectDetailBinding with no
 * variables. The public constructor has mapBindings gather the views into a six-slot array, and
 * the private constructor casts each slot into the matching parent parameter. invalidateAll,
 * executeBindings and hasPendingBindings share one dirty flag that only records a pending rebind.
 */
package com.garnedor.intellinectsschool.intellitestschool.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garnedor.avmSchool.avmSchool.R;

public class SubjectDetailViewBinding extends SubjectDetailBinding {

  private static final ViewDataBinding.IncludedLayouts includes;
  private static final SparseIntArray viewsWithIds;
  static {
    includes = null;
    viewsWithIds = new SparseIntArray();
    // Slots are numbered in this listing's order, not in the parent constructor's parameter order,
    // and slot 0 is the root layout.
    viewsWithIds.put(R.id.cvSubjectDetailClassNameSubjectName, 1);
    viewsWithIds.put(R.id.tvSubjectDetailClassNameSubjectName, 2);
    viewsWithIds.put(R.id.rvSubjectDetailList, 3);
    viewsWithIds.put(R.id.tvSubjectDetailListError, 4);
    viewsWithIds.put(R.id.progressBar, 5);
  }
  // views
  private final LinearLayout rootLayout;

  public SubjectDetailViewBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
  }
  private SubjectDetailViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow SubjectDetailBinding's parameter order, so the slots are read as 1, 5, 3,
    // 2, 4; for example, progressBar comes from slot 5, the R.id.progressBar entry.
    super(bindingComponent, root, 0
        , (CardView) bindings[1]
        , (ProgressBar) bindings[5]
        , (RecyclerView) bindings[3]
        , (AppCompatTextView) bindings[2]
        , (TextView) bindings[4]
        );
    // initialize components
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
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
    // No layout variables exist, so every variable id is rejected by returning false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
