/*
 * Concrete binding for a layout with a RelativeLayout root and 22 identified views. The public
 * constructor has mapBindings fill a 23-slot array from the id table. The private constructor
 * casts slots 1 to 22 into the superclass constructor's argument order and keeps the root from
 * slot 0 locally. After construction invalidateAll sets the dirty bit so a rebind is scheduled;
 * executeBindings clears it and binds nothing, and no variable or observed field can set it again.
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

import com.garnedor.avmSchool.avmSchool.R;

public class StudentProfileBinding extends DashboardDetailBinding {

  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Every slot from 1 to 22 has an id here, so only the root in slot 0 is located by its tag.
   */
  private static final SparseIntArray viewsWithIds;

  private final RelativeLayout rootLayout;

  /**
   * Holds -1 only until the constructor's invalidateAll call sets it to 1. executeBindings later
   * resets it to 0.
   */
  private long dirtyFlags = -1L;

  // view ids mapped to their binding indices
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.main_content_profile, 1);
    viewsWithIds.put(R.id.img_student_pic, 2);
    viewsWithIds.put(R.id.tv_student_name, 3);
    viewsWithIds.put(R.id.layout_profile_data, 4);
    viewsWithIds.put(R.id.tv_student_class, 5);
    viewsWithIds.put(R.id.tv_student_roll_no, 6);
    viewsWithIds.put(R.id.tv_strudent_gr_no, 7);
    viewsWithIds.put(R.id.tv_student_blood_group, 8);
    viewsWithIds.put(R.id.card_title, 9);
    viewsWithIds.put(R.id.tv_father_details, 10);
    viewsWithIds.put(R.id.tv_student_father_name, 11);
    viewsWithIds.put(R.id.tv_student_father_mobile, 12);
    viewsWithIds.put(R.id.tv_student_father_email, 13);
    viewsWithIds.put(R.id.tvdob, 14);
    viewsWithIds.put(R.id.btn_text_edit, 15);
    viewsWithIds.put(R.id.tv_mother_details, 16);
    viewsWithIds.put(R.id.tv_student_mother_name, 17);
    viewsWithIds.put(R.id.tv_student_mother_mobile, 18);
    viewsWithIds.put(R.id.tv_student_mother_email, 19);
    viewsWithIds.put(R.id.tv_student_addrress, 20);
    viewsWithIds.put(R.id.progressBar, 21);
    viewsWithIds.put(R.id.tvError, 22);
  }

  public StudentProfileBinding(final androidx.databinding.DataBindingComponent component,
      final View root) {
    // 23 is one more than the highest index, 22 for tvError, which leaves room for the root at
    // index 0.
    this(component, root, ViewDataBinding.mapBindings(component, root, 23, includedLayouts, viewsWithIds));
  }
  private StudentProfileBinding(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
    // Arguments are in the superclass's parameter order, not slot order. For example, slot 15
    // (btn_text_edit) goes first and slot 3 (tv_student_name) is twentieth, so changing either
    // list means keeping the two in step.
    super(component, root, 0
        , (TextView) bindings[15]
        , (TextView) bindings[9]
        , (ImageView) bindings[2]
        , (LinearLayout) bindings[4]
        , (LinearLayout) bindings[1]
        , (ProgressBar) bindings[21]
        , (TextView) bindings[22]
        , (TextView) bindings[10]
        , (TextView) bindings[16]
        , (TextView) bindings[7]
        , (TextView) bindings[20]
        , (TextView) bindings[8]
        , (TextView) bindings[5]
        , (TextView) bindings[13]
        , (TextView) bindings[12]
        , (TextView) bindings[11]
        , (TextView) bindings[19]
        , (TextView) bindings[18]
        , (TextView) bindings[17]
        , (TextView) bindings[3]
        , (TextView) bindings[6]
        , (TextView) bindings[14]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    // Clears the tag through which mapBindings placed the root in slot 0.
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
    // Reports pending work from construction until the first executeBindings pass, and again after
    // any later invalidateAll.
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
