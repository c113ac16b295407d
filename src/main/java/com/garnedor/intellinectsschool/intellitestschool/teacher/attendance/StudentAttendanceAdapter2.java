/*
 * Shows a list of StudentAttendance entries in a RecyclerView, with one
 * row_attendance_student_list row per student. onCreateViewHolder inflates a row, and its holder
 * caches the name and roll-number views. onBindViewHolder fills those views from the item at the
 * given position, picks the tvCode background from the attendance status prefix and loads the
 * profile photo with Picasso. The list passed to the constructor is stored itself rather than
 * copied, so it is shared with the caller.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.attendance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garnedor.avmSchool.avmSchool.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public final class StudentAttendanceAdapter2 extends RecyclerView.Adapter<StudentAttendanceAdapter2.StudentViewHolder> {
    private Context context;

    private ArrayList<StudentAttendance> attendanceList;

    public StudentAttendanceAdapter2(
            ArrayList<StudentAttendance> userlist,
            Context context,
            RecyclerView rvStudentList) {
        this.context = context;
        attendanceList = new ArrayList<>();
        attendanceList = userlist;
        new ArrayList<>();
    }

    /**
     * Throws if the constructor was given a null list.
     */
    @Override
    public int getItemCount() {
        return attendanceList.size();
    }

    /**
     * position indexes attendanceList directly, so the list must not change size without the
     * adapter being notified.
     */
    @Override
    public void onBindViewHolder(StudentViewHolder holder, int position) {
        StudentAttendance student = attendanceList.get(position);
        holder.getStudentList().setText(student.getName());
        // String.valueOf makes sure text is set, since setText given an int would look that int up
        // as a string resource id.
        holder.getStudentRollno().setText(String.valueOf(student.getRollNo()));
        // Each branch looks tvCode up again. When the status starts with none of the six prefixes,
        // the background is not touched, so a recycled row keeps the one from its earlier binding.
        TextView codeStatus;
        // getAttendance() must be non-null. Prefixes are tested in order, so "HD" is only reached when
        // the status does not start with "P" or "A".
        if (student.getAttendance().startsWith("P")) {
            codeStatus = (TextView) holder.itemView.findViewById(R.id.tvCode);
            codeStatus.setBackground(
                    ContextCompat.getDrawable(context, R.drawable.present)
            );
        } else if (student.getAttendance().startsWith("A")) {
            codeStatus = (TextView) holder.itemView.findViewById(R.id.tvCode);
            codeStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.absent));
        } else if (student.getAttendance().startsWith("HD")) {
            codeStatus = (TextView) holder.itemView.findViewById(R.id.tvCode);
            codeStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.half_day));
        } else if (student.getAttendance().startsWith("S")) {
            codeStatus = (TextView) holder.itemView.findViewById(R.id.tvCode);
            codeStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.sick_leave));
        } else if (student.getAttendance().startsWith("O")) {
            codeStatus = (TextView) holder.itemView.findViewById(R.id.tvCode);
            codeStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.other));
        } else if (student.getAttendance().startsWith("E")) {
            codeStatus = (TextView) holder.itemView.findViewById(R.id.tvCode);
            codeStatus.setBackground(
                    ContextCompat.getDrawable(context, R.drawable.extra_curriculum)
            );
        }
        RequestCreator rc;
        String photo = attendanceList.get(position).getStudentPhoto();
        // Blank paths become null because Picasso rejects an empty or whitespace-only path but
        // accepts null, and for null it only shows the placeholder.
        rc = Picasso.get().load(photo == null || photo.trim().isEmpty() ? null : photo);
        rc.placeholder(R.drawable.profile_pic);
        rc.into((ImageView) holder.itemView.findViewById(R.id.imgStudentProfile));
    }

    @Override
    public StudentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(context)
                        .inflate(R.layout.row_attendance_student_list, parent, false);
        return new StudentViewHolder(view);
    }

    /**
     * Caches the name and roll-number views so each bind skips findViewById for them.
     */
    public static final class StudentViewHolder extends RecyclerView.ViewHolder {
        private TextView tvStudentList;

        private TextView tvStudentRollno;

        public StudentViewHolder(View itemView) {
            super(itemView);
            TextView tvCode = (TextView) itemView.findViewById(R.id.tvCode);
            tvStudentList = (TextView) itemView.findViewById(R.id.tvStudentList);
            tvStudentRollno = (TextView) itemView.findViewById(R.id.tvStudentRollno);
            ImageView imgMenuIcon = (ImageView) itemView.findViewById(R.id.img_menu_icon);
        }

        public final TextView getStudentList() {
            return tvStudentList;
        }

        public final TextView getStudentRollno() {
            return tvStudentRollno;
        }
    }
}
