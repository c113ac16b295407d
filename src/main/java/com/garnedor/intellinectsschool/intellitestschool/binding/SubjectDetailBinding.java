/*
 * Declares a binding base for the subject detail screen that exposes its progress bar, list, title
 * text and error text as public final fields.
 */
package com.garnedor.intellinectsschool.intellitestschool.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SubjectDetailBinding extends ViewDataBinding {

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final AppCompatTextView titleText;

  public final TextView errorText;
  /**
   * The CardView argument is accepted but not kept in any field.
   */
  protected SubjectDetailBinding(Object bindingComponent, View root, int localFieldCount,
    CardView cvSubjectDetailTestSubjectIndex, ProgressBar progressBar, RecyclerView recyclerView,
    AppCompatTextView titleText, TextView errorText) {
    super(bindingComponent, root, localFieldCount);
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.errorText = errorText;
  }

}
