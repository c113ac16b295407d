/*
 * Holds direct references to the card, icon and text views of an inflated card layout, so callers
 * can change them without looking views up; a subclass passes the views once to the constructor,
 * which stores them in final fields.
 */
package com.garnedor.intellinectsschool.intellitestschool.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageCardBinding extends ViewDataBinding {
  public final ImageView mIconStart;
  public final ImageView mIconEnd;
  public final CardView visitorCard;
  public final TextView mTitle;
  public final TextView mSubtitle;
  public final TextView mDetail;
  public final TextView mStatus;

  /**
   * Parameters are positional: two views of the same type passed in swapped order would compile
   * and put the wrong view in a field.
   */
  protected ImageCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView checkOutDone, ImageView checkOutNotDone, CardView visitorCard, ImageView imgVisitor,
      LinearLayout linearLayoutMessage, TextView tvCheckDate, TextView tvCheckIn, TextView tvCheckOut,
      TextView tvVisitorName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mIconStart = checkOutDone;
    this.mIconEnd = checkOutNotDone;
    this.visitorCard = visitorCard;
    this.mTitle = tvCheckDate;
    this.mSubtitle = tvCheckIn;
    this.mDetail = tvCheckOut;
    this.mStatus = tvVisitorName;
  }
}
