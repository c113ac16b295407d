/*
 * Abstract holder for an events list screen that keeps a plain View, a progress bar, the list and
 * its pull-to-refresh container.
 */
package com.garnedor.intellinectsschool.intellitestschool.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class EventsFragmentBinding extends ViewDataBinding {
  public final View mNdaView;
  public final ProgressBar mProgress;
  public final RecyclerView mRecyclerView;
  public final SwipeRefreshLayout mRefreshLayout;

  protected EventsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View ndaLayout,
      ProgressBar progressBar,
      RecyclerView rvEvents,
      SwipeRefreshLayout srlEvents) {
    super(_bindingComponent, _root, _localFieldCount);
    // ndaLayout is kept as a plain View, so callers can show or hide it but cannot reach its
    // children through this field.
    this.mNdaView = ndaLayout;
    this.mProgress = progressBar;
    this.mRecyclerView = rvEvents;
    this.mRefreshLayout = srlEvents;
  }
}
