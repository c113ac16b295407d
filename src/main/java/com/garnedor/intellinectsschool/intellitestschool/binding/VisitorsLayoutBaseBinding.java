/*
 * Abstract binding base that exposes, as public final fields, a floating action button, a
 * TabLayout, two RecyclerViews and two LinearLayouts. The protected constructor sets each field
 * once from its argument of the same name.
 */
package com.garnedor.intellinectsschool.intellitestschool.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public abstract class VisitorsLayoutBaseBinding extends ViewDataBinding {
  public final FloatingActionButton fabVisitor;
  public final LinearLayout preRegisterLayout;
  public final RecyclerView visitorsRecycler;
  public final TabLayout visitorTabs;
  public final LinearLayout visitorsListLayout;
  public final RecyclerView preRegisterRecycler;
  /**
   * Subclasses must pass eight views in this order. Of these, headerLayout and progressBar get no
   * field here.
   */
  protected VisitorsLayoutBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton fabVisitor, View headerLayout, LinearLayout preRegisterLayout,
      RecyclerView visitorsRecycler, TabLayout visitorTabs, LinearLayout visitorsListLayout,
      ProgressBar progressBar, RecyclerView preRegisterRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fabVisitor = fabVisitor;
    this.preRegisterLayout = preRegisterLayout;
    this.visitorsRecycler = visitorsRecycler;
    this.visitorTabs = visitorTabs;
    this.visitorsListLayout = visitorsListLayout;
    this.preRegisterRecycler = preRegisterRecycler;
  }
}
