/*
 * Abstract binding base that keeps a ViewPager, a LinearLayout container and a TabLayout as public
 * final fields, set once by the protected constructor from arguments of the same names.
 */
package com.garnedor.intellinectsschool.intellitestschool.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class TabsPagerBaseBinding extends ViewDataBinding {
  public final ViewPager viewPager;
  public final LinearLayout containerLayout;
  public final TabLayout tabLayout;
  protected TabsPagerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager viewPager, LinearLayout containerLayout, TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
    this.containerLayout = containerLayout;
    this.tabLayout = tabLayout;
  }
}
