/*
 * Concrete binding with a RelativeLayout root. mapBindings fills an 11-slot array, locating slots
 * 0 and 1 by tag since the id table starts at 2. The private constructor passes slots 1 to 10 to
 * the base class in its parameter order and keeps slot 0 as rootLayout. invalidateAll then sets
 * the dirty bit, and executeBindings clears it without binding anything.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.garnedor.avmSchool.avmSchool.R;

public class TeacherTimetableBinding extends TeacherTimetableBaseBinding {

  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Slot 1, which becomes availableLayout, has no id entry, so mapBindings finds it by its tag.
   */
  private static final SparseIntArray viewsWithIds;

  private final RelativeLayout rootLayout;

  private long dirtyFlags = -1L;

  // view ids mapped to their binding indices
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.teacher_class_name, 2);
    viewsWithIds.put(R.id.teacher_divsion_name, 3);
    viewsWithIds.put(R.id.linearLayout1, 4);
    viewsWithIds.put(R.id.view_pager, 5);
    viewsWithIds.put(R.id.progressBar, 6);
    viewsWithIds.put(R.id.tabs, 7);
    viewsWithIds.put(R.id.li_teacher_timetable_list_unavailable, 8);
    viewsWithIds.put(R.id.no_data_img, 9);
    viewsWithIds.put(R.id.tv_not_availabe, 10);
  }

  public TeacherTimetableBinding(final androidx.databinding.DataBindingComponent component,
      final View root) {
    // Eleven slots, for indices 0 through 10.
    this(component, root, ViewDataBinding.mapBindings(component, root, 11, includedLayouts, viewsWithIds));
  }
  private TeacherTimetableBinding(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
    // Slot 8 (li_teacher_timetable_list_unavailable) goes first because the base constructor takes
    // the unavailable layout first. Slot 1 becomes availableLayout.
    super(component, root, 0
        , (LinearLayout) bindings[8]
        , (LinearLayout) bindings[4]
        , (LinearLayout) bindings[1]
        , (ImageView) bindings[9]
        , (ProgressBar) bindings[6]
        , (TabLayout) bindings[7]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[10]
        , (ViewPager) bindings[5]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    // availableLayout is the inherited field holding slot 1. Its tag is cleared like the root's,
    // because both views were placed by tag.
    this.availableLayout.setTag(null);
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
