/*
 * Shows one list row per MonthlyEngagement, putting month, messages, homework, note and SMS values
 * into five TextViews of the t_listview_teacher_usage layout. A row is inflated and its holder
 * built only when the list offers no recycled view; recycled rows reuse the holder saved in their
 * tag.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.teacherProfile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.garnedor.avmSchool.avmSchool.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds one MonthlyEngagement per row. The row's views are kept in a holder stored as the row's tag, so
 * recycled rows skip the findViewById calls.
 */
public class TeacherUsageAdapter extends ArrayAdapter<MonthlyEngagement> {

    List<String> teacherList = new ArrayList();
    List<String> teacherListReverse = new ArrayList();

    private static class TeacherUsageViewHolder {
        TextView homework;
        TextView messages;
        TextView month;
        TextView note;
        TextView sms;
    }

    /**
     * Resource id 0 is never used for inflation, because getView is overridden and inflates its
     * own row layout.
     */
    public TeacherUsageAdapter(Context context, ArrayList<MonthlyEngagement> list) {
        super(context, 0, list);
    }

    /**
     * i is the row position and view is either null or a row this adapter built earlier, so its
     * tag always holds a TeacherUsageViewHolder.
     */
    public View getView(int i, View view, ViewGroup viewGroup) {
        TeacherUsageViewHolder teacherUsageViewHolder;
        MonthlyEngagement teacherUsage = (MonthlyEngagement) getItem(i);
        if (view == null) {
            teacherUsageViewHolder = new TeacherUsageViewHolder();
            // Passing the parent with attachToRoot false lets the row take the parent's layout
            // params while the list itself adds the row.
            view = LayoutInflater.from(getContext()).inflate(R.layout.t_listview_teacher_usage, viewGroup, false);
            teacherUsageViewHolder.month = (TextView) view.findViewById(R.id.teacher_month);
            teacherUsageViewHolder.messages = (TextView) view.findViewById(R.id.teacher_msgs);
            teacherUsageViewHolder.homework = (TextView) view.findViewById(R.id.teacher_homework);
            teacherUsageViewHolder.note = (TextView) view.findViewById(R.id.teacher_note);
            teacherUsageViewHolder.sms = (TextView) view.findViewById(R.id.teacher_sms);
            view.setTag(teacherUsageViewHolder);
        } else {
            teacherUsageViewHolder = (TeacherUsageViewHolder) view.getTag();
        }
        // Every field is written on each call, fresh or recycled, so a reused row never keeps the
        // previous item's text.
        teacherUsageViewHolder.month.setText(teacherUsage.getMonth());
        teacherUsageViewHolder.messages.setText(teacherUsage.getMessages());
        teacherUsageViewHolder.homework.setText(teacherUsage.getHomework());
        teacherUsageViewHolder.note.setText(teacherUsage.getNote());
        teacherUsageViewHolder.sms.setText(teacherUsage.getSms());
        return view;
    }
}
