/*
 * Abstract binding base that exposes five views of a list layout as public final fields, each
 * assigned once by the protected constructor.
 */
package com.garnedor.intellinectsschool.intellitestschool.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ClassListItemBaseBinding extends ViewDataBinding {
  public final LinearLayout noVisitorLayout;
  public final TextView tvNotAvailabe;
  public final LinearLayout visitorsListAvailable;
  public final ProgressBar visitorsProgressBar;
  public final RecyclerView recycler;
  /**
   * Fields take the arguments under other names: noVisitorLayout gets headerLayout, tvNotAvailabe
   * gets titleText, visitorsListAvailable gets bodyLayout and visitorsProgressBar gets
   * progressBar. The imageView argument is not kept.
   */
  protected ClassListItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, LinearLayout headerLayout, TextView titleText,
      LinearLayout bodyLayout, ProgressBar progressBar, RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noVisitorLayout = headerLayout;
    this.tvNotAvailabe = titleText;
    this.visitorsListAvailable = bodyLayout;
    this.visitorsProgressBar = progressBar;
    this.recycler = recycler;
  }
}
