/*
 * Abstract binding exposing a TabLayout and its ViewPager as public final fields; a subclass
 * constructor passes both once, tabs first, and they cannot be reassigned later.
 */
package com.garnedor.intellinectsschool.intellitestschool.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class TabsFragmentBinding extends ViewDataBinding {
  public final TabLayout mTabLayout;
  public final ViewPager mViewPager;

  protected TabsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabs, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mTabLayout = tabs;
    this.mViewPager = viewpager;
  }
}
