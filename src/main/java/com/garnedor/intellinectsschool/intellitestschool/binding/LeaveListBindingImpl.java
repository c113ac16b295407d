/*
 * Binds a list screen layout with a button, header sections, a RecyclerView, an image and several
 * text views: the constructor finds twelve views by id, hands them to ButtonProfileBaseBinding and
 * schedules one empty binding pass, since the class accepts no variables.
 */
package com.garnedor.intellinectsschool.intellitestschool.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garnedor.avmSchool.avmSchool.R;

public class LeaveListBindingImpl extends ButtonProfileBaseBinding {

  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final SparseIntArray viewsWithIds;
  private final LinearLayout rootLayout;
  private long dirtyFlags = -1L;

  static {
    // Id-to-slot table read by mapBindings; the twelve ids use slots 1 to 12 and slot 0 holds the
    // root, giving the array size 13. Adding a view means a new id here, a larger count and a new
    // cast below.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.btn_apply_leave, 1);
    viewsWithIds.put(R.id.item_layout, 2);
    viewsWithIds.put(R.id.header_layout, 3);
    viewsWithIds.put(R.id.rv_leave_list, 4);
    viewsWithIds.put(R.id.add_item_layout, 5);
    viewsWithIds.put(R.id.img_employee, 6);
    viewsWithIds.put(R.id.progressBar, 7);
    viewsWithIds.put(R.id.tv_header, 8);
    viewsWithIds.put(R.id.tv_employee_name, 9);
    viewsWithIds.put(R.id.tv_leave_balance, 10);
    viewsWithIds.put(R.id.tv_error, 11);
    viewsWithIds.put(R.id.tv_employee_info, 12);
  }

  public LeaveListBindingImpl(final androidx.databinding.DataBindingComponent component, final View root) {
    this(component, root, ViewDataBinding.mapBindings(component, root, 13, includedLayouts, viewsWithIds));
  }

  private LeaveListBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
    // Slot 2 is cast only to View, so any view type is accepted there, while the other slots need
    // the exact widget types listed.
    super(component, root, 0
        , (Button) bindings[1]
        , (View) bindings[2]
        , (LinearLayout) bindings[3]
        , (RecyclerView) bindings[4]
        , (LinearLayout) bindings[5]
        , (ImageView) bindings[6]
        , (ProgressBar) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    // Sets the pending flag and asks the library to schedule a rebind; executeBindings later
    // clears it, so hasPendingBindings is true only between the two.
    synchronized(this) {
      dirtyFlags = 1L;
    }
    requestRebind();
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
