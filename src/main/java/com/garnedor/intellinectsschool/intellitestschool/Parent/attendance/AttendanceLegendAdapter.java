/*
 * Fills a list of legend rows, one per label, each showing the label text and a count inside a
 * colored swatch. Labels and counts are parallel: the row at position p shows labels[p] and
 * counts.get(p), so counts needs at least as many entries as labels. The swatch color is chosen by
 * matching the label, ignoring case, against three accepted spellings per attendance category. A
 * label outside all of these sets keeps the layout's own swatch background.
 */
package com.garnedor.intellinectsschool.intellitestschool.Parent.attendance;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garnedor.avmSchool.avmSchool.R;

import java.util.List;

public class AttendanceLegendAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private String[] labels;
    List<Integer> counts;

    public AttendanceLegendAdapter(Activity activity, String[] labels, List<Integer> counts) {
        this.activity = activity;
        this.labels = labels;
        this.counts = counts;
    }

    @Override
    public int getCount() {
        // The row count comes from labels alone; counts is not consulted for size.
        return labels.length;
    }

    @Override
    public Object getItem(int position) {
        return labels[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The inflater is fetched on the first row and reused for all later rows.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            // Inflated with no parent, so the list's layout parameters are not applied at
            // inflation.
            convertView = inflater.inflate(R.layout.legend_layout_new, null);
            View swatch = convertView.findViewById(R.id.txt_colors);
            // Only on first inflation, the swatch's original background state is saved in its tag,
            // so a recycled view still holds that original state, not whatever color was last
            // applied.
            swatch.setTag(swatch.getBackground().getConstantState());
        }
        TextView name = (TextView) convertView.findViewById(R.id.txt_name);
        TextView colors = (TextView) convertView.findViewById(R.id.txt_colors);
        // Every bind swaps in a fresh copy of the saved background, and mutate() gives it its own
        // state so setColor and setStroke touch only this row. Without this, a row recycled from
        // Attendance not marked would keep its black stroke when rebound to Present.
        colors.setBackgroundDrawable(((Drawable.ConstantState) colors.getTag()).newDrawable().mutate());

        name.setText(labels[position]);
        // Appending an empty string turns the Integer into text; a null entry would show as the
        // text null.
        colors.setText(counts.get(position)+"");
        GradientDrawable gradientDrawable = null;

        int color = 0;

        if (labels[position].equalsIgnoreCase("present")||labels[position].equalsIgnoreCase("उपस्थिति")||labels[position].equalsIgnoreCase("हजर")){
            // Each matched branch casts the swatch background to GradientDrawable, so the layout's
            // swatch background must be a shape drawable or this throws ClassCastException.
            gradientDrawable = (GradientDrawable) colors.getBackground();

            color = activity.getResources().getColor(R.color.present);

        }else if (labels[position].equalsIgnoreCase("Holiday")||labels[position].equalsIgnoreCase("छुट्टी का दिन")||labels[position].equalsIgnoreCase("सुट्टी")){
            gradientDrawable = (GradientDrawable) colors.getBackground();

            color = activity.getResources().getColor(R.color.holiday);

        }else if (labels[position].equalsIgnoreCase("Weekly off")||labels[position].equalsIgnoreCase("साप्ताहिक छुट्टी")||labels[position].equalsIgnoreCase("साप्ताहिक बंद")){
            gradientDrawable = (GradientDrawable) colors.getBackground();

            color = activity.getResources().getColor(R.color.weekly_off);

        }else if (labels[position].equalsIgnoreCase("Sick Leave")||labels[position].equalsIgnoreCase("बीमारी की छुट्टी")||labels[position].equalsIgnoreCase("वैद्यकीय रजा")){
            gradientDrawable = (GradientDrawable) colors.getBackground();

            color = activity.getResources().getColor(R.color.sick_leave);

        }else if (labels[position].equalsIgnoreCase("Absent")||labels[position].equalsIgnoreCase("अनुपस्थित")||labels[position].equalsIgnoreCase("गैरहजर")){
            gradientDrawable = (GradientDrawable) colors.getBackground();

            color = activity.getResources().getColor(R.color.absent);

        }else if (labels[position].equalsIgnoreCase("Extra-curricular")||labels[position].equalsIgnoreCase("पाठ्येतर")||labels[position].equalsIgnoreCase("अतिरिक्त अभ्यासक्रम")){
            gradientDrawable = (GradientDrawable) colors.getBackground();

            color = activity.getResources().getColor(R.color.extra_curricular);

        }else if (labels[position].equalsIgnoreCase("other")||labels[position].equalsIgnoreCase("अन्य")||labels[position].equalsIgnoreCase("इतर")){
            gradientDrawable = (GradientDrawable) colors.getBackground();

            color = activity.getResources().getColor(R.color.other);

        }else if (labels[position].equalsIgnoreCase("Half Day")||labels[position].equalsIgnoreCase("आधा दिन")||labels[position].equalsIgnoreCase("अर्धा दिवस")){
            gradientDrawable = (GradientDrawable) colors.getBackground();

            color = activity.getResources().getColor(R.color.half_day);

        }else if (labels[position].equalsIgnoreCase("Attendance not marked")||labels[position].equalsIgnoreCase("उपस्थिति नहीं ली")||labels[position].equalsIgnoreCase("उपस्थिती घेतली नाही")){
            gradientDrawable = (GradientDrawable) colors.getBackground();
            // Only this category gets a 1-pixel black outline around its swatch.
            gradientDrawable.setStroke(1,activity.getResources().getColor(R.color.black));
            color = activity.getResources().getColor(R.color.attendance_not_take);

        }else {
            // Unknown labels keep the layout's default background
            return convertView;
        }

        // Reached only after a matched branch set both values, so gradientDrawable is never null
        // here.
        gradientDrawable.setColor(color);

        return convertView;
    }

}
