/*
 * Abstract holder for a class group attendance summary row. Its four text views show absent
 * students, the class group, present students and total students, and each is stored under its
 * parameter's name.
 */
package com.garnedor.intellinectsschool.intellitestschool.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ClassGroupSummaryBindingBase extends ViewDataBinding {
  public final TextView txtAbsentStudent;
  public final TextView txtClassGroup;
  public final TextView txtPresentStudent;
  public final TextView txtTotalSudent;

  protected ClassGroupSummaryBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView txtAbsentStudent,
      TextView txtClassGroup,
      TextView txtPresentStudent,
      TextView txtTotalSudent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtAbsentStudent = txtAbsentStudent;
    this.txtClassGroup = txtClassGroup;
    this.txtPresentStudent = txtPresentStudent;
    this.txtTotalSudent = txtTotalSudent;
  }
}
