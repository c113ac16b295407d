/*
 * Abstract binding that takes a TabLayout and a ViewPager in that order and exposes the ViewPager
 * as a public final field, set once from a subclass constructor.
 */
package com.garnedor.intellinectsschool.intellitestschool.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class TabsBindingBase extends ViewDataBinding {
  public final ViewPager viewPager;

  protected TabsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabs,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
  }
}
