/*
 * Abstract holder for a monthly digital summary row with text views for circulars, homework,
 * messages, month name, notes and SMS. Each is stored under its parameter's name.
 */
package com.garnedor.intellinectsschool.intellitestschool.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DigitalSummaryBinding extends ViewDataBinding {
  public final TextView txtCircular;
  public final TextView txtHomework;
  public final TextView txtMessage;
  public final TextView txtMonthName;
  public final TextView txtNotes;
  public final TextView txtSMS;

  protected DigitalSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, TextView txtCircular, TextView txtHomework, TextView txtMessage,
      TextView txtMonthName, TextView txtNotes, TextView txtSMS) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtCircular = txtCircular;
    this.txtHomework = txtHomework;
    this.txtMessage = txtMessage;
    this.txtMonthName = txtMonthName;
    this.txtNotes = txtNotes;
    this.txtSMS = txtSMS;
  }
}
