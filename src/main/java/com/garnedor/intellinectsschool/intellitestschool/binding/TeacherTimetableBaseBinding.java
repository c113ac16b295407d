/*
 * Abstract binding base that exposes ten views as public final fields: three LinearLayouts, a
 * no-data image, a progress bar, a TabLayout with a ViewPager, and three TextViews. The protected
 * constructor is the only writer, so each field stays fixed for the life of the binding.
 */
package com.garnedor.intellinectsschool.intellitestschool.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class TeacherTimetableBaseBinding extends ViewDataBinding {
  public final LinearLayout liTeacherTimetableListUnavailable;
  public final LinearLayout linearLayout1;
  public final LinearLayout availableLayout;
  public final ProgressBar progressBar;
  public final TabLayout tabLayout;
  public final TextView classNameText;
  public final TextView divisionNameText;
  public final ViewPager viewPager;
  public final ImageView noDataImage;
  public final TextView notAvailableText;
  /**
   * Some parameter names differ from the fields: unavailableLayout is stored as
   * liTeacherTimetableListUnavailable, and linearLayout as linearLayout1. Subclasses must match
   * this argument order, which is not the field order.
   */
  protected TeacherTimetableBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout unavailableLayout, LinearLayout linearLayout, LinearLayout availableLayout,
      ImageView noDataImage, ProgressBar progressBar, TabLayout tabLayout,
      TextView classNameText, TextView divisionNameText,
      TextView notAvailableText, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.liTeacherTimetableListUnavailable = unavailableLayout;
    this.linearLayout1 = linearLayout;
    this.availableLayout = availableLayout;
    this.progressBar = progressBar;
    this.tabLayout = tabLayout;
    this.classNameText = classNameText;
    this.divisionNameText = divisionNameText;
    this.viewPager = viewPager;
    this.noDataImage = noDataImage;
    this.notAvailableText = notAvailableText;
  }
}
