/*
 * Abstract holder for a class list fragment view with an add button, an image, a progress bar, a
 * list and three text views. The constructor stores each under a short role name.
 */
package com.garnedor.intellinectsschool.intellitestschool.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ClassListFragmentBinding extends ViewDataBinding {
  public final FloatingActionButton mFab;
  public final ImageView mIcon;
  public final ProgressBar mProgress;
  public final RecyclerView recyclerView;
  public final TextView mTitle;
  public final TextView mSubtitle;
  public final TextView mStatus;

  protected ClassListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton fabAddJournal,
      ImageView imgStudent,
      ProgressBar progressBar,
      RecyclerView rvJournal,
      TextView tvClass,
      TextView tvDivision,
      TextView tvStudentName) {
    super(_bindingComponent, _root, _localFieldCount);
    // Mapping by position: fabAddJournal to mFab, imgStudent to mIcon, rvJournal to recyclerView,
    // tvClass to mTitle, tvDivision to mSubtitle and tvStudentName to mStatus.
    this.mFab = fabAddJournal;
    this.mIcon = imgStudent;
    this.mProgress = progressBar;
    this.recyclerView = rvJournal;
    this.mTitle = tvClass;
    this.mSubtitle = tvDivision;
    this.mStatus = tvStudentName;
  }
}
