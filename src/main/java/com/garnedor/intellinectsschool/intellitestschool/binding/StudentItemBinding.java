/*
 * Declares a binding base for a student list item that exposes its picture, roll-number text and
 * name text as public final fields assigned once in the constructor.
 */
package com.garnedor.intellinectsschool.intellitestschool.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class StudentItemBinding extends ViewDataBinding {

  public final ImageView studentPic;

  public final TextView rollNoText;

  public final TextView nameText;
  protected StudentItemBinding(Object bindingComponent, View root, int localFieldCount,
    ImageView studentPic, TextView rollNoText, TextView nameText) {
    super(bindingComponent, root, localFieldCount);
    this.studentPic = studentPic;
    this.rollNoText = rollNoText;
    this.nameText = nameText;
  }

}
