/*
 * Abstract binding that exposes a list item's details container and its five text views as public
 * final fields, set once by a subclass constructor in the given parameter order.
 */
package com.garnedor.intellinectsschool.intellitestschool.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LeaveItemBinding extends ViewDataBinding {
  public final LinearLayout llDetails;
  public final TextView tvFromDate;
  public final TextView tvReason;
  public final TextView tvSrNo;
  public final TextView tvStatus;
  public final TextView tvToDate;

  /**
   * Parameters are stored as given; passing two TextViews in swapped order would compile and
   * silently mix up the fields.
   */
  protected LeaveItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llDetails,
      TextView tvFromDate,
      TextView tvReason,
      TextView tvSrNo,
      TextView tvStatus,
      TextView tvToDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llDetails = llDetails;
    this.tvFromDate = tvFromDate;
    this.tvReason = tvReason;
    this.tvSrNo = tvSrNo;
    this.tvStatus = tvStatus;
    this.tvToDate = tvToDate;
  }
}
