/*
 * Shows one list row per MonthUsage in the t_listview_teacher_usage_new layout, with a
 * three-letter month label and six values: month, homework, message, circular, notes and SMS.
 * getView inflates a row and fills a TeacherUsageNewViewHolder only when no recycled view is
 * given, and reads the holder back from the row's tag otherwise. Every call then rewrites all six
 * TextViews from the item at that position.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.teacherProfile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.garnedor.avmSchool.avmSchool.R;
import com.garnedor.intellinectsschool.intellitestschool.teacher.teacherProfile.MonthUsage;

import java.util.ArrayList;

public class TeacherUsageNewAdapter extends ArrayAdapter<MonthUsage> {
    /**
     * Holds the holder of the row bound by the latest getView call. Each call reassigns it before
     * use, so it carries nothing from one row to the next.
     */
    TeacherUsageNewViewHolder holder;

    public static class TeacherUsageNewViewHolder {
        TextView circular;
        TextView homework;
        TextView message;
        TextView month;
        TextView note;
        TextView sms;
    }

    /**
     * Resource id 0 is never used, since getView inflates its own row layout.
     */
    public TeacherUsageNewAdapter(Context context, ArrayList<MonthUsage> list) {
        super(context, 0, list);
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        MonthUsage monthUsage = (MonthUsage) getItem(i);
        if (view == null) {
            this.holder = new TeacherUsageNewViewHolder();
            view = LayoutInflater.from(getContext()).inflate(R.layout.t_listview_teacher_usage_new, viewGroup, false);
            this.holder.month = (TextView) view.findViewById(R.id.teacher_month);
            this.holder.message = (TextView) view.findViewById(R.id.teacher_msg);
            this.holder.homework = (TextView) view.findViewById(R.id.teacher_homework);
            this.holder.circular = (TextView) view.findViewById(R.id.teacher_circular);
            this.holder.note = (TextView) view.findViewById(R.id.teacher_note);
            this.holder.sms = (TextView) view.findViewById(R.id.teacher_sms);
            view.setTag(this.holder);
        } else {
            this.holder = (TeacherUsageNewViewHolder) view.getTag();
        }
        // Keeps the first three characters, so "September" shows as "Sep". A month name shorter
        // than three characters makes substring throw StringIndexOutOfBoundsException.
        this.holder.month.setText(monthUsage.getMonthName().substring(0, 3));
        // String.valueOf turns each value into text, so a numeric getter is never taken by setText
        // as a string resource id.
        this.holder.homework.setText(String.valueOf(monthUsage.getHomework()));
        this.holder.message.setText(String.valueOf(monthUsage.getMessage()));
        this.holder.circular.setText(String.valueOf(monthUsage.getCircular()));
        this.holder.note.setText(String.valueOf(monthUsage.getNotes()));
        this.holder.sms.setText(String.valueOf(monthUsage.getSms()));
        return view;
    }
}
