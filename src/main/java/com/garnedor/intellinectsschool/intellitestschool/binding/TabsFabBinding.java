/*
 * Declares a binding base for a tabbed screen with a floating action button, keeping the button,
 * tab layout and view pager in public final fields set by the constructor.
 */
package com.garnedor.intellinectsschool.intellitestschool.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public abstract class TabsFabBinding extends ViewDataBinding {

  public final FloatingActionButton fab;

  public final TabLayout tabs;

  public final ViewPager viewPager;
  protected TabsFabBinding(Object bindingComponent, View root, int localFieldCount,
    FloatingActionButton fab, TabLayout tabs, ViewPager viewPager) {
    super(bindingComponent, root, localFieldCount);
    this.fab = fab;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

}
