/*
 * Binds a tab layout and view pager screen to TabsViewPagerBinding with no variables. mapBindings
 * returns a three-slot array: slot 0 is the root LinearLayout, and slots 1 and 2 become the
 * parent's tabs and viewPager. A single dirty flag tracks whether a rebind is pending.
 */
package com.garnedor.intellinectsschool.intellitestschool.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.garnedor.avmSchool.avmSchool.R;

public class TabsAudioVideoBinding extends TabsViewPagerBinding {

  private static final ViewDataBinding.IncludedLayouts includes;
  private static final SparseIntArray viewsWithIds;
  static {
    includes = null;
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.tabsAudioVideo, 1);
    viewsWithIds.put(R.id.viewpagerAudioVideo, 2);
  }
  // views
  private final LinearLayout rootLayout;

  public TabsAudioVideoBinding(DataBindingComponent bindingComponent, View root) {
    // The length 3 covers the root plus the two mapped ids, so the view pager fits in slot 2.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
  }
  private TabsAudioVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TabLayout) bindings[1]
        , (ViewPager) bindings[2]
        );
    // initialize components
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  private long dirtyFlags = -1;
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            dirtyFlags = 0x1L;
    }
    // requestRebind schedules a pass that ends in executeBindings, which here only resets the flag
    // to 0.
    requestRebind();
}

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
