/*
 * Shows a teacher's classes as two-line rows, with the class name over the division name, and on a
 * tap starts a screen chosen by the title the list was opened with. The constructor fixes the
 * title, class group, academic term and list. onCreateViewHolder inflates the binding, and
 * onBindViewHolder fills it and attaches a click listener that builds an Intent from the tapped
 * TeacherSubject. Attendance titles lead to AttendanceNewStudentActivity, feed titles to
 * SocialFeedActivity, and the other titles to Journal_Student_List.
 */
package com.garnedor.intellinectsschool.intellitestschool.data.journal.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.garnedor.avmSchool.avmSchool.R;
import com.garnedor.intellinectsschool.intellitestschool.binding.TwoTextBaseBinding;
import com.garnedor.intellinectsschool.intellitestschool.common.AppConstants;
import com.garnedor.intellinectsschool.intellitestschool.timetable.model.TeacherSubject;
import com.garnedor.intellinectsschool.intellitestschool.social_feed.view.SocialFeedActivity;
import com.garnedor.intellinectsschool.intellitestschool.teacher.attendance.AcademicTerm;
import com.garnedor.intellinectsschool.intellitestschool.teacher.attendance.AttendanceNewStudentActivity;
import com.garnedor.intellinectsschool.intellitestschool.teacher.journalEntry.view.Journal_Student_List;

import kotlin.text.StringsKt;

import java.util.ArrayList;

public final class ClassListAdapter extends RecyclerView.Adapter<ClassListAdapter.ClassViewHolder>
{
    private final Context context;
   /**
    * Compared case-sensitively against fixed English and Devanagari titles. A value that matches
    * none of them, such as "attendance" in lower case, falls through to the plain
    * Journal_Student_List route.
    */
   private final String fromScreen;
    /**
     * Only forwarded to the attendance screen, together with the class group name and id.
     */
    private final AcademicTerm academicTerm;
    private final String classGroupName;
    private final String classGroupId;
    private final ArrayList<TeacherSubject> classList;

    public ClassListAdapter(Context context, String from, String classGroupName, String classGroupId, AcademicTerm academicTerm, ArrayList<TeacherSubject> classList)
    {
        super();

        this.context = context;
        this.fromScreen = from;
        this.classGroupName = classGroupName;
        this.classGroupId = classGroupId;
        this.academicTerm = academicTerm;
        this.classList = classList;
    }

    @Override
    public final ClassViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        // The teacher_class_list layout must produce a TwoTextBaseBinding with firstText and
        // secondText views, or this cast fails.
        TwoTextBaseBinding binding = (TwoTextBaseBinding) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.teacher_class_list, viewGroup, false);
        return new ClassViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final ClassViewHolder holder, final int position)
    {
        TextView firstText = holder.getBinding().firstText;
        firstText.setText(this.classList.get(position).getClassName());
        TextView secondText = holder.getBinding().secondText;
        secondText.setText(this.classList.get(position).getDivisionName());

        // Each bind replaces any earlier listener on the holder and captures the position of this
        // bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it)
            {
                // StringsKt.equals with ignoreCase false compares case-sensitively and accepts a
                // null fromScreen, which then matches none of the titles.
                Intent intent;

                // The screen to open depends on the title the list was opened with
                if(!StringsKt.equals(fromScreen, "Attendance", false) && !StringsKt.equals(fromScreen, "उपस्थिति", false) && !StringsKt.equals(fromScreen, "हजेरी", false))
                {
                    // Student profile titles set "from" to the localized student profile string,
                    // or to null when no context or resources are available.
                    String fromTitle;
                    if(StringsKt.equals(fromScreen, "Student Profile", false) || StringsKt.equals(fromScreen, "छात्र प्रोफाइल", false)
                            || StringsKt.equals(fromScreen, "विद्यार्थी प्रोफाइल", false))
                    {
                        intent = new Intent(getContext(), Journal_Student_List.class);
                        Context currentContext = getContext();
                        if(currentContext != null)
                        {
                            Resources resources = currentContext.getResources();
                            if(resources != null)
                            {
                                fromTitle = resources.getString(R.string.str_student_profile);
                            }
                            else
                            {
                                fromTitle = null;
                            }
                        }
                        else
                        {
                            fromTitle = null;
                        }

                        intent.putExtra("from", fromTitle);
                    }
                    else if(!StringsKt.equals(fromScreen, "Evaluation", false) && !StringsKt.equals(fromScreen, "मूल्यांकन", false))
                    {
                        // Reached for any title other than attendance, student profile or
                        // evaluation. Feed titles send the plain class id rather than the
                        // class-division id, and return early, so none of the shared extras below
                        // are added.
                        if(StringsKt.equals(fromScreen, "Feeds", false) || StringsKt.equals(fromScreen, "फीड्स", false))
                        {
                            intent = new Intent(getContext(), SocialFeedActivity.class);
                            intent.putExtra("division", String.valueOf(getClassList().get(position).getClassDivision()));
                            intent.putExtra("classId", String.valueOf(getClassList().get(position).getClassId()));
                            getContext().startActivity(intent);
                            return;
                        }

                        // Any remaining title, for example an empty string, opens the student list
                        // with no "from" extra.
                        intent = new Intent(getContext(), Journal_Student_List.class);
                    }
                    else
                    {
                        // Evaluation titles open the student list with the localized evaluation
                        // string as "from".
                        intent = new Intent(getContext(), Journal_Student_List.class);
                        Context context = getContext();
                        String string3 = context.getResources().getString(R.string.evaluation);
                        intent.putExtra("from", string3);
                    }

                    // Shared by the profile, evaluation and default routes. The "classId" extra
                    // here carries the class-division id, while "division" carries the division
                    // value and "divisionName" its display name.
                    intent.putExtra("classId", String.valueOf(getClassList().get(position).getClassDivisionId()));
                    intent.putExtra("class", String.valueOf(getClassList().get(position).getClassName()));
                    intent.putExtra("division", String.valueOf(getClassList().get(position).getClassDivision()));
                    intent.putExtra("divisionName", String.valueOf(getClassList().get(position).getDivisionName()));
                }
                else
                {
                    // Attendance titles pass both the class id and the class-division id, the
                    // division name under "classAliase", and the class group and academic term
                    // given to the constructor.
                    intent = new Intent(getContext(), AttendanceNewStudentActivity.class);
                    intent.putExtra("classId", String.valueOf(getClassList().get(position).getClassId()));
                    intent.putExtra("classDivisionId", String.valueOf(getClassList().get(position).getClassDivisionId()));
                    intent.putExtra("classAliase", String.valueOf(getClassList().get(position).getDivisionName()));

                    intent.putExtra("class", String.valueOf(getClassList().get(position).getClassName()));
                    intent.putExtra(AppConstants.classGroupNameKey, getClassGroupName());
                    intent.putExtra(AppConstants.classGroupIdKey, getClassGroupId());
                    intent.putExtra(AppConstants.termListKey, getAcademicTerm());

                }

                getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Rows come straight from the list passed to the constructor, so changes to that list
        // appear only after the owner calls a notify method.
        return this.classList.size();
    }

    /**
     * Used by the click listener to read the adapter's state at the moment of the tap.
     */
    public final ArrayList<TeacherSubject> getClassList() {
        return this.classList;
    }
    public final AcademicTerm getAcademicTerm() {
        return this.academicTerm;
    }
    public final String getClassGroupName() {
        return this.classGroupName;
    }
    public final String getClassGroupId() {
        return this.classGroupId;
    }
    public final Context getContext() {
        return this.context;
    }
    public final String getFromScreen() {
        return this.fromScreen;
    }


    /**
     * Holds the binding from onCreateViewHolder so onBindViewHolder can reach firstText and
     * secondText directly.
     */
    public final class ClassViewHolder extends RecyclerView.ViewHolder
    {
        private TwoTextBaseBinding binding;

        public ClassViewHolder(TwoTextBaseBinding binding)
        {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final TwoTextBaseBinding getBinding() {
            return this.binding;
        }
    }
}
