/*
 * Abstract binding base that keeps four views as public final fields, set by its protected
 * constructor: a RelativeLayout, a header view, a progress bar and a RecyclerView.
 */
package com.garnedor.intellinectsschool.intellitestschool.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class NdaLayoutBaseBinding extends ViewDataBinding {
  public final RelativeLayout rootLayout;
  public final View headerView;
  public final ProgressBar progressBar;
  public final RecyclerView recycler;
  /**
   * headerView is filled from the argument named view, not from headerLayout. rootLayout is the
   * RelativeLayout argument, separate from the _root view passed to the superclass.
   */
  protected NdaLayoutBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View headerLayout, RelativeLayout rootLayout, View view, ProgressBar progressBar,
      RecyclerView recycler, LinearLayout teacherNameList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.headerView = view;
    this.progressBar = progressBar;
    this.recycler = recycler;
  }
}
