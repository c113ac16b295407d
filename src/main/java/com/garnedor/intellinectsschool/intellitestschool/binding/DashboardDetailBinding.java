/*
 * Declares a binding base for the dashboard detail layout whose constructor accepts that layout's
 * views and forwards only the component, root and local field count to ViewDataBinding.
 */
package com.garnedor.intellinectsschool.intellitestschool.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DashboardDetailBinding extends ViewDataBinding {

  /**
   * None of the view arguments is stored in a field, so subclasses and callers get no typed view
   * references from this class.
   */
  protected DashboardDetailBinding(Object bindingComponent, View root, int localFieldCount,
    TextView busText, TextView busTiming, ImageView busTypeImage, LinearLayout cbDashBox,
    LinearLayout cbVerticalStudentImage, ProgressBar piDashSchoolFragment, TextView tvAbsent,
    TextView tvAbsentCount, TextView tvAttendanceDate, TextView tvAttendanceNa,
    TextView tvBirthday, TextView tvContactNumber, TextView tvLabourName, TextView tvLMP,
    TextView tvLC, TextView tvLocalGuard, TextView tvOption, TextView classTeacherText,
    TextView studentHeaderText, TextView tvStudentName, TextView sectionText, TextView rollNoText) {
    super(bindingComponent, root, localFieldCount);
  }

}
