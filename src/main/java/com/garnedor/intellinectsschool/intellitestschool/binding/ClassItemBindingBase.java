/*
 * Abstract holder with one text view, tvCLassTitle, set once by the constructor for subclasses
 * that find it in their layout.
 */
package com.garnedor.intellinectsschool.intellitestschool.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ClassItemBindingBase extends ViewDataBinding {
  public final TextView tvCLassTitle;

  protected ClassItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCLassTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCLassTitle = tvCLassTitle;
  }
}
