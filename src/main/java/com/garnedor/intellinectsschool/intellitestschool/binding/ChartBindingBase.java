/*
 * Abstract holder for a chart screen with three filter spinners, an apply button, a pie chart, a
 * table list, a progress bar and a message view. The constructor takes the layout's views in id
 * order and stores them under role names.
 */
package com.garnedor.intellinectsschool.intellitestschool.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;

public abstract class ChartBindingBase extends ViewDataBinding {
  public final AppCompatSpinner classSpinner;
  public final AppCompatSpinner yearSpinner;
  public final AppCompatSpinner filterSpinner;
  public final AppCompatButton searchButton;
  public final PieChart pieChart;
  public final AppCompatTextView chartTitle;
  public final RelativeLayout contentLayout;
  public final TextView messageView;
  public final ProgressBar progressBar;
  public final RecyclerView recyclerView;

  protected ChartBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnChartApply, CardView cvChartSpinner, LinearLayout llChartTableHeader,
      PieChart piechart, ProgressBar progressBar, RelativeLayout rlChartMain, RelativeLayout rlChartTable,
      RecyclerView rvChartTable, AppCompatSpinner spChartAcademicYear, AppCompatSpinner spChartClass,
      AppCompatSpinner spChartCriteria, AppCompatTextView tvChartAcademicYear, AppCompatTextView tvChartClass,
      AppCompatTextView tvChartCriteria, TextView tvChartError, AppCompatTextView tvChartName,
      View view1, View view2) {
    // Fields are set by role, not by argument order: spChartClass becomes classSpinner,
    // spChartAcademicYear becomes yearSpinner and spChartCriteria becomes filterSpinner.
    super(_bindingComponent, _root, _localFieldCount);
    this.classSpinner = spChartClass;
    this.yearSpinner = spChartAcademicYear;
    this.filterSpinner = spChartCriteria;
    this.searchButton = btnChartApply;
    this.pieChart = piechart;
    this.chartTitle = tvChartName;
    // contentLayout is the table container rlChartTable, not rlChartMain. messageView is
    // tvChartError and chartTitle is tvChartName.
    this.contentLayout = rlChartTable;
    this.messageView = tvChartError;
    this.progressBar = progressBar;
    this.recyclerView = rvChartTable;
  }
}
