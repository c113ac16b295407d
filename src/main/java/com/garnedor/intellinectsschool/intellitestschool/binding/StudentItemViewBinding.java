/*
 * Binds the student item layout, rooted at a CardView, to StudentItemBinding with no variables.
 * mapBindings fills a four-slot view array, and the private constructor casts slots 1 to 3 into
 * the parent's picture, roll-number and name fields. The dirty flag only tracks whether a rebind
 * is pending.
 */
package com.garnedor.intellinectsschool.intellitestschool.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garnedor.avmSchool.avmSchool.R;

public class StudentItemViewBinding extends StudentItemBinding {

  private static final ViewDataBinding.IncludedLayouts includes;
  private static final SparseIntArray viewsWithIds;
  static {
    includes = null;
    viewsWithIds = new SparseIntArray();
    // Slot 0 holds the root card, so the three ids use slots 1 to 3 and the array passed to
    // mapBindings has length 4.
    viewsWithIds.put(R.id.img_student_pic, 1);
    viewsWithIds.put(R.id.txt_student_rollno, 2);
    viewsWithIds.put(R.id.txt_student_name, 3);
  }
  // views
  private final CardView rootCard;

  public StudentItemViewBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
  }
  private StudentItemViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        );
    // initialize components
    this.rootCard = (CardView) bindings[0];
    // Clears the tag on the root card; setRootTag then associates this binding with root.
    this.rootCard.setTag(null);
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
      // With no variables, executing bindings only marks the binding clean; view contents are left
      // to code that sets them through the fields.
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
