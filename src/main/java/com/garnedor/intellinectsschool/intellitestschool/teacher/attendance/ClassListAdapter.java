/*
 * Lists class divisions, one row each showing the class name and alias, and opens a screen when a
 * row is tapped. The screenType given at construction picks the target for every row. One of three
 * attendance labels opens AttendanceNewStudentActivity with the row's class, division, alias and
 * name, plus the adapter's group name and id. Any other value opens TeacherListctivity with a
 * single key built by createKey.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.attendance;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnedor.avmSchool.avmSchool.R;
import com.garnedor.intellinectsschool.intellitestschool.common.AppConstants;
import com.garnedor.intellinectsschool.intellitestschool.teacher.teacherProfile.TeacherListctivity;

import java.util.ArrayList;
import java.util.Objects;

public final class ClassListAdapter extends RecyclerView.Adapter<ClassListAdapter.ViewHolder> {
    /**
     * Rows by position; getItemCount and the click handler both index into it, so it must be
     * non-null.
     */
    private ArrayList<DivisionAttendance> classList;
    private String classGroupName;
    private String classGroupId;
    private Context context;
    /**
     * Compared exactly, case included, against three labels to choose where a tap leads.
     */
    private final String screenType;

    public ClassListAdapter(ArrayList<DivisionAttendance> classList, String classGroupName, String classGroupId, Context context, String screenType) {
        super();
        this.classList = classList;
        this.classGroupName = classGroupName;
        this.classGroupId = classGroupId;
        this.context = context;
        this.screenType = screenType;
    }

    /**
     * Joins seven values with "|". For example, division 12, alias "A", group 3, name "V" and
     * group name "S" give "12|A|3|V|3|S|A". A null field appends as the text "null".
     */
    private final String createKey(DivisionAttendance item) {
        StringBuilder sb = new StringBuilder();
        sb.append(item.getClassDivisionId());
        sb.append("|");
        sb.append(item.getClassAliase());
        sb.append("|");
        sb.append(item.getClassGroupId());
        sb.append("|");
        sb.append(item.getClassName());
        sb.append("|");
        sb.append(item.getClassGroupId());
        sb.append("|");
        sb.append(this.classGroupName);
        sb.append("|");
        sb.append(item.getClassAliase());
        String key = sb.toString();
        return key;
    }

    @Override
    public ClassListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_class_list, parent, false);
        return new ClassListAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ClassListAdapter.ViewHolder holder, final int position) {
        View itemView = holder.itemView;
        ((TextView)itemView.findViewById(R.id.classNameText)).setText(this.classList.get(position).getClassName());
        itemView = holder.itemView;
        ((TextView)itemView.findViewById(R.id.classAliasText)).setText(this.classList.get(position).getClassAliase());
        // Each bind sets a new listener, replacing the one left on a recycled row; it reads the
        // item at the position captured when this row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Intent intent;
                Context context;
                // StringsKt.equals with ignoreCase false is a null-safe, case-sensitive
                // comparison, so a null or unmatched screenType falls through to the
                // teacher-profile branch.
                if (!kotlin.text.StringsKt.equals(ClassListAdapter.this.getScreenType(), "Attendance", false) && !kotlin.text.StringsKt.equals(ClassListAdapter.this.getScreenType(), "उपस्थिति", false) && !kotlin.text.StringsKt.equals(ClassListAdapter.this.getScreenType(), "हजेरी", false)) {
                    intent = new Intent(ClassListAdapter.this.getContext(), TeacherListctivity.class);
                    // The origin extra is the localized teacher-profile string from resources.
                    intent.putExtra("from", ClassListAdapter.this.getContext().getResources().getString(R.string.str_teacher_profile));
                    DivisionAttendance item = ClassListAdapter.this.getClassList().get(position);
                    // Here classDivisionId carries the whole pipe-joined createKey string, not a
                    // bare division id.
                    intent.putExtra("classDivisionId", ClassListAdapter.this.createKey(item));
                    context = ClassListAdapter.this.getContext();
                    context.startActivity(intent);
                } else {
                    intent = new Intent(ClassListAdapter.this.getContext(), AttendanceNewStudentActivity.class);
                    // classId is passed with its own type, while the next three go through
                    // String.valueOf, so a null alias or class name arrives as the text "null".
                    intent.putExtra("classId", ClassListAdapter.this.getClassList().get(position).getClassId());
                    intent.putExtra("classDivisionId", String.valueOf(ClassListAdapter.this.getClassList().get(position).getClassDivisionId()));
                    intent.putExtra("classAliase", String.valueOf(ClassListAdapter.this.getClassList().get(position).getClassAliase()));
                    intent.putExtra("class", String.valueOf(ClassListAdapter.this.getClassList().get(position).getClassName()));
                    // Group name and id come from the adapter and are identical for every row.
                    intent.putExtra(AppConstants.classGroupNameKey, ClassListAdapter.this.getClassGroupName());
                    intent.putExtra(AppConstants.classGroupIdKey, ClassListAdapter.this.getClassGroupId());
                    context = ClassListAdapter.this.getContext();
                    context.startActivity(intent);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is the list size; a null classList throws here.
        return this.classList.size();
    }

    public final ArrayList<DivisionAttendance> getClassList() {
        return this.classList;
    }

    public final Context getContext() {
        return this.context;
    }

    public final String getClassGroupId() {
        return this.classGroupId;
    }

    public final String getClassGroupName() {
        return this.classGroupName;
    }

    public final String getScreenType() {
        return this.screenType;
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View view) {
            // Throws NullPointerException at once on a null view rather than later inside
            // RecyclerView.
            super(Objects.requireNonNull(view));
        }
    }
}
