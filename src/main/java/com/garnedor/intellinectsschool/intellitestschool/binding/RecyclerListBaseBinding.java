/*
 * Abstract binding base that keeps a RecyclerView, a list LinearLayout and a title TextView as
 * public final fields.
 */
package com.garnedor.intellinectsschool.intellitestschool.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBaseBinding extends ViewDataBinding {
  public final RecyclerView recycler;
  public final LinearLayout listLayout;
  public final TextView titleText;
  /**
   * Of the six views passed in, only recycler, listLayout and titleText become fields. A subclass
   * must pass the list container as the third view argument, after headerLayout.
   */
  protected RecyclerListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycler, LinearLayout headerLayout, LinearLayout listLayout,
      View headerView, ProgressBar progressBar, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
    this.listLayout = listLayout;
    this.titleText = titleText;
  }
}
