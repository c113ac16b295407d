/*
 * Abstract binding that exposes a header view, a RecyclerView, its SwipeRefreshLayout and a
 * ProgressBar as public final fields, filled once from the constructor in parameter order so
 * callers need no view lookups.
 */
package com.garnedor.intellinectsschool.intellitestschool.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class NewsBindingBase extends ViewDataBinding {
  public final View headerView;
  public final RecyclerView newsList;
  public final SwipeRefreshLayout newsSwipeLayout;
  public final ProgressBar progressBar;

  /**
   * headerView is typed as plain View, so any view kind may be passed for it.
   */
  protected NewsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      View headerView,
      RecyclerView newsList,
      SwipeRefreshLayout newsSwipeLayout,
      ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerView = headerView;
    this.newsList = newsList;
    this.newsSwipeLayout = newsSwipeLayout;
    this.progressBar = progressBar;
  }
}
