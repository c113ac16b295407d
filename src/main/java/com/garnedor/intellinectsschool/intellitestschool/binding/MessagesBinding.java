/*
 * Declares a binding base for a messages screen that exposes its recycler, progress bar and
 * swipe-to-refresh layout as public final fields.
 */
package com.garnedor.intellinectsschool.intellitestschool.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class MessagesBinding extends ViewDataBinding {

  public final RecyclerView messageRecycler;

  public final ProgressBar progressBar;

  public final SwipeRefreshLayout refreshLayout;
  public final SwipeRefreshLayout refreshMessages;
  /**
   * ndaLayout is accepted but not kept in any field.
   */
  protected MessagesBinding(Object bindingComponent, View root, int localFieldCount,
    RecyclerView messageRecycler, View ndaLayout, ProgressBar progressBar,
    SwipeRefreshLayout refreshLayout) {
    super(bindingComponent, root, localFieldCount);
    this.messageRecycler = messageRecycler;
    this.progressBar = progressBar;
    this.refreshLayout = refreshLayout;
    // refreshMessages aliases refreshLayout, so both names reach the same SwipeRefreshLayout
    // instance.
    this.refreshMessages = refreshLayout;
  }

}
