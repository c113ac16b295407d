/*
 * Lists students with roll number, name and photo, and on a tap opens a student screen chosen by
 * the title the list was opened with. The adapter starts empty. setData supplies the context,
 * title, class division and student list and then refreshes the view, and it must run before any
 * tap because the click handler builds and starts every Intent with that context. onBindViewHolder
 * fills the row, loads the photo with Picasso and builds the Intent from the tapped
 * StudentDetails.
 */
package com.garnedor.intellinectsschool.intellitestschool.data.journal.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.garnedor.avmSchool.avmSchool.R;
import com.garnedor.intellinectsschool.intellitestschool.Parent.evaluation.view.EvaluationActivity;
import com.garnedor.intellinectsschool.intellitestschool.binding.StudentItemBinding;
import com.garnedor.intellinectsschool.intellitestschool.dashboard.model.DashboardResponse.StudentDetails;
import com.garnedor.intellinectsschool.intellitestschool.teacher.journalEntry.view.JournalIndividualStudent;
import com.garnedor.intellinectsschool.intellitestschool.teacher.studentProfile.view.EMP_Student_Profile_New;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import kotlin.text.StringsKt;

import java.util.ArrayList;

public final class StudentListAdapter extends RecyclerView.Adapter<StudentListAdapter.StudentViewHolder>
{
    /**
     * Null until setData runs, and getItemCount then reports zero, so no row is bound without
     * data.
     */
    private ArrayList<StudentDetails> students;
    private String fromScreen;
    private String classDivision;
    /**
     * Set only by setData, and every Intent in the click listener is built from and started with
     * it.
     */
    private Context context;

    public StudentListAdapter()
    {
        // Empty defaults keep the getters non-null before setData runs.
        this.fromScreen = "";
        this.classDivision = "";
    }

    @Override
    public StudentViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
        StudentItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.show_student_list, viewGroup, false);
        return new StudentViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final StudentViewHolder holder, final int Position)
    {
        RequestCreator request;
        TextView textView = holder.getBinding().rollNoText;
        textView.setText(students.get(Position).getRollNo());
        textView = holder.getBinding().nameText;
        textView.setText(students.get(Position).getStudentName());
        // Without a photo URL the default profile picture is shown
        if(students.get(Position).getProfilePhoto() != null)
        {
            // Picasso rejects an empty path, so an empty URL also takes the default picture.
            if(!StringsKt.equals(students.get(Position).getProfilePhoto(), "", false))
            {
                Picasso picasso = Picasso.get();
                request = picasso.load(students.get(Position).getProfilePhoto());
                // For a real URL, the default picture shows while the image downloads.
                request.placeholder(R.drawable.default_profile_pic);
            }
            else
            {
                request = Picasso.get().load(R.drawable.default_profile_pic);
            }
        }
        else
        {
            request = Picasso.get().load(R.drawable.default_profile_pic);
        }
        RequestCreator requestCreator = request;
        ImageView imageView = holder.getBinding().studentPic;
        // into() cancels any earlier request for this ImageView, so a recycled row does not keep
        // loading the previous student's photo.
        requestCreator.into(imageView);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it)
            {
                Intent intent;
                // The screen to open depends on the title the list was opened with
                if(!StringsKt.equals(fromScreen, "Student Profile", false) && !StringsKt.equals(fromScreen, "छात्र प्रोफाइल", false)
                        && !StringsKt.equals(fromScreen, "विद्यार्थी प्रोफाइल", false))
                {
                    // Reached for every title except the student profile ones. Evaluation titles
                    // open EvaluationActivity with a fixed "from" of "EMP" and the student id,
                    // roll number and name, and return before the shared extras below.
                    if(StringsKt.equals(fromScreen, "Evaluation", false) || StringsKt.equals(fromScreen, "मूल्यांकन", false))
                    {
                        intent = new Intent(getContext(), EvaluationActivity.class);
                        intent.putExtra("from", "EMP");
                        intent.putExtra("intellinectid", String.valueOf(students.get(Position).getIntellinectId()));
                        intent.putExtra("roll_no", String.valueOf(students.get(Position).getRollNo()));
                        intent.putExtra("name", String.valueOf(students.get(Position).getStudentName()));
                        Context context = getContext();
                        context.startActivity(intent);
                        return;
                    }
                    // Any other title, including the empty default, opens
                    // JournalIndividualStudent.
                    intent = new Intent(getContext(), JournalIndividualStudent.class);
                }
                else
                {
                    // Student profile titles open EMP_Student_Profile_New with the localized
                    // student profile string as "from".
                    intent = new Intent(getContext(), EMP_Student_Profile_New.class);
                    Context context1 = getContext();
                    intent.putExtra("from", context1.getString(R.string.str_student_profile));
                }
                // The shared extras use String.valueOf, so a null field arrives as the text
                // "null". For example, a student with no photo sends "null" as profile_pic.
                intent.putExtra("intellinectid", String.valueOf(students.get(Position).getIntellinectId()));
                intent.putExtra("student_name", String.valueOf(students.get(Position).getStudentName()));
                intent.putExtra("profile_pic", String.valueOf(students.get(Position).getProfilePhoto()));
                intent.putExtra("class", String.valueOf(students.get(Position).getClassName()));
                intent.putExtra("division", String.valueOf(students.get(Position).getDivisionName()));
                // classDivision comes from setData rather than from the student, so every student
                // in the list sends the same value.
                intent.putExtra("classdivision", classDivision);
                Context context2 = getContext();
                context2.startActivity(intent);
            }
        });
    }

    /**
     * Replaces the whole list and redraws every row with notifyDataSetChanged. The list is kept by
     * reference, so later changes to it need another notify call.
     */
    public final void setData(Context context, String from, String division, ArrayList<StudentDetails> studentList)
    {
        students = studentList;
        fromScreen = from;
        // String.valueOf turns a null division into the text "null".
        classDivision = String.valueOf(division);

        this.context = context;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount()
    {
        int size;
        if(students != null)
        {
            size = students.size();
        }
        else
        {
            size = 0;
        }

        return size;
    }

    public final Context getContext()
    {
        return this.context;
    }

    public final String getFromScreen() {
        return this.fromScreen;
    }

    public final String getClassDivision() {
        return this.classDivision;
    }

    /**
     * Keeps the StudentItemBinding so onBindViewHolder reaches rollNoText, nameText and studentPic
     * directly.
     */
    public final class StudentViewHolder extends RecyclerView.ViewHolder
    {
        private StudentItemBinding binding;

        public StudentViewHolder(StudentItemBinding itemBinding)
        {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }

        public final StudentItemBinding getBinding() {
            return this.binding;
        }
    }
}
