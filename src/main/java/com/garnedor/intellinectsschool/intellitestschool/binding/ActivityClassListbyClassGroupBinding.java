/*
 * Abstract view holder for a class list screen: it hands six views to its parent binding and also
 * keeps the RecyclerView under its own field name.
 */
package com.garnedor.intellinectsschool.intellitestschool.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityClassListbyClassGroupBinding extends MessageListBinding {
  public final RecyclerView rvClassList;

  protected ActivityClassListbyClassGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout dashDetail,
      ProgressBar progressBar,
      RecyclerView rvClassList,
      TextView tvError,
      TextView tvTitle,
      TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount, dashDetail, progressBar, rvClassList, tvError, tvTitle, tvUserName);
    // This is the same reference already passed to super; it is kept here so callers reach the
    // list as rvClassList on this type.
    this.rvClassList = rvClassList;
  }
}
