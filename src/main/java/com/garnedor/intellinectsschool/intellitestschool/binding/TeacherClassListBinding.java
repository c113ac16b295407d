/*
 * Concrete binding for a layout with two LinearLayouts at its top. mapBindings fills a 13-slot
 * array in which slots 0 and 1 have no id entry and are found by tag. The private constructor
 * passes slots 2 to 12 to the superclass in its argument order and keeps slots 0 and 1 as private
 * fields. Construction ends with invalidateAll, which sets the dirty bit and requests a rebind;
 * executeBindings only clears the bit, and no variable or field change sets it again.
 */
package com.garnedor.intellinectsschool.intellitestschool.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garnedor.avmSchool.avmSchool.R;

public class TeacherClassListBinding extends ListHeaderBinding {

  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Entries start at index 2, because indices 0 and 1 belong to the tagged headerLayout2 and
   * listLayout.
   */
  private static final SparseIntArray viewsWithIds;

  private final LinearLayout headerLayout2;
  private final LinearLayout listLayout;

  private long dirtyFlags = -1L;

  // view ids mapped to their binding indices
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.li_teacher_list_available, 2);
    viewsWithIds.put(R.id.layout_class_division, 3);
    viewsWithIds.put(R.id.teacher_class_name, 4);
    viewsWithIds.put(R.id.teacher_divsion_name, 5);
    viewsWithIds.put(R.id.class_list_recyclerview, 6);
    viewsWithIds.put(R.id.progressBar, 7);
    viewsWithIds.put(R.id.li_teacher_list_unavailable, 8);
    viewsWithIds.put(R.id.no_data_img, 9);
    viewsWithIds.put(R.id.tv_not_availabe, 10);
    viewsWithIds.put(R.id.fragment_container_parent, 11);
    viewsWithIds.put(R.id.fragment_container, 12);
  }

  public TeacherClassListBinding(final androidx.databinding.DataBindingComponent component,
      final View root) {
    // 13 slots cover indices 0 through 12, the last being fragment_container.
    this(component, root, ViewDataBinding.mapBindings(component, root, 13, includedLayouts, viewsWithIds));
  }
  private TeacherClassListBinding(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
    // Order follows the superclass parameters, not slot numbers: slot 6 (class_list_recyclerview)
    // comes first, then slots 12 and 11 for the two fragment containers.
    super(component, root, 0
        , (RecyclerView) bindings[6]
        , (LinearLayout) bindings[12]
        , (LinearLayout) bindings[11]
        , (LinearLayout) bindings[3]
        , (LinearLayout) bindings[2]
        , (LinearLayout) bindings[8]
        , (ImageView) bindings[9]
        , (ProgressBar) bindings[7]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[10]
        );
    this.headerLayout2 = (LinearLayout) bindings[0];
    // Both tagged views have their tags cleared after mapBindings has used them to fill slots 0
    // and 1.
    this.headerLayout2.setTag(null);
    this.listLayout = (LinearLayout) bindings[1];
    this.listLayout.setTag(null);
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

  /**
   * Sets the single dirty bit under the lock, then requestRebind schedules the pass that runs
   * executeBindings.
   */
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
