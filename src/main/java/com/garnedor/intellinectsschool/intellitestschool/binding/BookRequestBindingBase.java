/*
 * Abstract holder for the views of a book request list screen: a search field, a progress bar, a
 * list, a pull-to-refresh container and an error text. The constructor sets each one once from the
 * views a subclass finds.
 */
package com.garnedor.intellinectsschool.intellitestschool.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class BookRequestBindingBase extends ViewDataBinding {
  public final EditText searchInput;
  public final ProgressBar progressBar;
  public final RecyclerView recyclerView;
  public final SwipeRefreshLayout refreshLayout;
  public final TextView errorText;

  protected BookRequestBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edtBookSearch,
      ProgressBar progressBar,
      RecyclerView rvBookRequestList,
      SwipeRefreshLayout srlBookRequest,
      TextView tvBookRequestError) {
    super(_bindingComponent, _root, _localFieldCount);
    // Field names differ from parameter names: edtBookSearch becomes searchInput, and the other
    // four follow the same one-to-one order.
    this.searchInput = edtBookSearch;
    this.progressBar = progressBar;
    this.recyclerView = rvBookRequestList;
    this.refreshLayout = srlBookRequest;
    this.errorText = tvBookRequestError;
  }
}
