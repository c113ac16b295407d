/*
 * Abstract view-binding base that holds three views of one layout: an edit button, a RecyclerView
 * and a progress bar. They are public final fields, and subclasses fill them through the protected
 * constructor.
 */
package com.garnedor.intellinectsschool.intellitestschool.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ButtonProfileBaseBinding extends ViewDataBinding {
  public final Button editButton;
  public final RecyclerView recycler;
  public final ProgressBar progressBar;
  /**
   * Forwards the component, root and observed-field count to ViewDataBinding, and keeps only
   * editButton, recycler and progressBar from the views passed in.
   */
  protected ButtonProfileBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button editButton, View itemLayout, LinearLayout headerLayout2, RecyclerView recycler,
      LinearLayout addItemLayout, ImageView displayImage,
      ProgressBar progressBar, TextView headerText, TextView displayNameText,
      TextView inputText, TextView errorText,
      TextView teacherInfoText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editButton = editButton;
    this.recycler = recycler;
    this.progressBar = progressBar;
  }
}
