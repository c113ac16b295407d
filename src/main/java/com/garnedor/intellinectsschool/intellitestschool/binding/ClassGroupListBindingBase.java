/*
 * Abstract holder for a class group list screen that exposes a progress bar, the list and an error
 * text view. Each field is assigned once from the constructor argument of the same name.
 */
package com.garnedor.intellinectsschool.intellitestschool.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ClassGroupListBindingBase extends ViewDataBinding {
  public final ProgressBar progressBar;
  public final RecyclerView rvClassGroupList;
  public final TextView tvError;

  protected ClassGroupListBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar,
      RecyclerView rvClassGroupList,
      TextView tvError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.rvClassGroupList = rvClassGroupList;
    this.tvError = tvError;
  }
}
