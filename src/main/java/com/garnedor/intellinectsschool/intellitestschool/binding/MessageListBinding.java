/*
 * Declares a binding base for a message list layout that keeps only its RecyclerView as a field.
 */
package com.garnedor.intellinectsschool.intellitestschool.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MessageListBinding extends ViewDataBinding {

  public final RecyclerView recyclerView;
  /**
   * The layout, progress bar and three text views are accepted but discarded, so only recyclerView
   * is reachable through this type.
   */
  protected MessageListBinding(Object bindingComponent, View root, int localFieldCount,
    LinearLayout dashDetail, ProgressBar progressBar, RecyclerView recyclerView, TextView tvError,
    TextView tvTitle, TextView tvUserName) {
    super(bindingComponent, root, localFieldCount);
    this.recyclerView = recyclerView;
  }

}
