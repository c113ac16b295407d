/*
 * Abstract holder for a home screen with three lists, two summary containers, a logo image, tabs
 * and three text views. The constructor takes the layout's views and stores them under neutral
 * role names.
 */
package com.garnedor.intellinectsschool.intellitestschool.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class HomeBindingBase extends ViewDataBinding {
  public final RecyclerView firstList;
  public final RecyclerView secondList;
  public final RecyclerView thirdList;
  public final LinearLayout firstContainer;
  public final LinearLayout secondContainer;
  public final ImageView avatarImage;
  public final TabLayout tabLayout;
  public final TextView titleText;
  public final TextView subtitleText;
  public final TextView footerText;

  protected HomeBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView attendanceClassdivisionRecycler, RecyclerView attendanceClassgroupRecycler,
      LinearLayout attendanceSummaryLayout, LinearLayout digitalSummaryLayout,
      RecyclerView digitalSummaryRecycler, View headerLayout, ImageView schoolLogo, TabLayout tabs,
      TextView txtAbsentStudent, TextView txtAddress, TextView txtCityName, TextView txtSchoolName,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    // firstList is the class division attendance list, secondList is the class group attendance
    // list, and thirdList is the digital summary list.
    this.firstList = attendanceClassdivisionRecycler;
    this.secondList = attendanceClassgroupRecycler;
    this.thirdList = digitalSummaryRecycler;
    this.firstContainer = attendanceSummaryLayout;
    this.secondContainer = digitalSummaryLayout;
    // avatarImage holds schoolLogo. titleText, subtitleText and footerText hold the school name,
    // address and city name text views.
    this.avatarImage = schoolLogo;
    this.tabLayout = tabs;
    this.titleText = txtSchoolName;
    this.subtitleText = txtAddress;
    this.footerText = txtCityName;
  }
}
