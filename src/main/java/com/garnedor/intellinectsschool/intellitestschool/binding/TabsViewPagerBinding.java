/*
 * Declares a binding base that keeps a tab layout and a view pager in public final fields;
 * TabsAudioVideoBinding supplies both from its layout.
 */
package com.garnedor.intellinectsschool.intellitestschool.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class TabsViewPagerBinding extends ViewDataBinding {

  public final TabLayout tabs;
  public final ViewPager viewPager;
  protected TabsViewPagerBinding(Object bindingComponent, View root, int localFieldCount,
    TabLayout tabs, ViewPager viewPager) {
    super(bindingComponent, root, localFieldCount);
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

}
