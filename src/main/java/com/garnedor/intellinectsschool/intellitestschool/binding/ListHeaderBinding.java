/*
 * Declares a binding base for a list screen that keeps some of the constructor's views in public
 * final fields, several under names that differ from their parameters.
 */
package com.garnedor.intellinectsschool.intellitestschool.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListHeaderBinding extends ViewDataBinding {

  public final RecyclerView recyclerView;
  public final RecyclerView classListRecyclerview;

  public final LinearLayout headerLayout;

  public final LinearLayout liTeacherListAvailable;

  public final LinearLayout liTeacherListUnavailable;

  public final ProgressBar progressBar;

  public final TextView header;
  /**
   * makeHoliday, addHoliday, back, tvAddeRemark and details are accepted but not stored.
   */
  protected ListHeaderBinding(Object bindingComponent, View root, int localFieldCount,
    RecyclerView recyclerView, LinearLayout makeHoliday, LinearLayout addHoliday, LinearLayout listHeader,
    LinearLayout listFooter, LinearLayout emptyListText, ImageView back, ProgressBar progress,
    TextView tvAddeRemark, TextView details, TextView header) {
    super(bindingComponent, root, localFieldCount);
    this.recyclerView = recyclerView;
    // Both recycler fields point to the same RecyclerView, so code using either name acts on one
    // view.
    this.classListRecyclerview = recyclerView;
    this.headerLayout = listHeader;
    // The footer and empty-list views are exposed as the available and unavailable teacher-list
    // layouts respectively.
    this.liTeacherListAvailable = listFooter;
    this.liTeacherListUnavailable = emptyListText;
    this.progressBar = progress;
    this.header = header;
  }

}
