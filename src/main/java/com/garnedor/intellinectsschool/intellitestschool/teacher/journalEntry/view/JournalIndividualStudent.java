/*
 * Shows the journal counts for one student, named by the intent extras, and lets the user open
 * JournalEntryAdd. onCreate reads the role from the session first, because setupViews decides from
 * it whether to show the principal row. It then reads the extras and session ids and loads data if
 * online. Results flow through the observed LiveData into handleResult and showStudentJournals,
 * which binds a TeacherClassAdapter given the student id and roles. onRestart loads again, so
 * counts refresh after returning from the add screen.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.journalEntry.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.garnedor.avmSchool.avmSchool.R;
import com.garnedor.intellinectsschool.intellitestschool.InternetChecker;
import com.garnedor.intellinectsschool.intellitestschool.binding.ClassListFragmentBinding;
import com.garnedor.intellinectsschool.intellitestschool.common.DeviceHelper;
import com.garnedor.intellinectsschool.intellitestschool.common.Resource;
import com.garnedor.intellinectsschool.intellitestschool.common.SessionManager;
import com.garnedor.intellinectsschool.intellitestschool.common.network.HttpErrorHandlers;
import com.garnedor.intellinectsschool.intellitestschool.data.journal.adapter.TeacherClassAdapter;
import com.garnedor.intellinectsschool.intellitestschool.dashboard.model.DashboardResponse;
import com.garnedor.intellinectsschool.intellitestschool.data.journal.viewmodel.AttendanceViewModel;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.HashMap;

public final class JournalIndividualStudent extends AppCompatActivity {
    private ClassListFragmentBinding binding;
    public TeacherClassAdapter adapter;
    private AttendanceViewModel viewModel;
    private SessionManager session;

    /**
     * roles and role both hold the session role; roles is set in onCreate, role in
     * readIntentExtras. studentRole holds the session id.
     */
    private String teacherId, schoolId, roles, role, userId, garnedorId, studentRole,
    studentName, division, className, profilePic;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.journal_for_student);
        binding = DataBindingUtil.setContentView(this, R.layout.journal_for_student);

        viewModel = new ViewModelProvider(this).get(AttendanceViewModel.class);
        session = new SessionManager(this);
        // Read before setupViews, which tests this value.
        roles = session!=null? session.getRole() : null;
        // Logs the role at error level under the tag "TAG".
        Log.e("TAG","roles:"+ (session!=null? session.getRole() : null));
        // Order matters: views are set up, then the extras and session ids are read, and only then
        // is data requested with those ids.
        setupViews();
        readIntentExtras();
        loadIfOnline(this);
    }

    @Override
    protected void onRestart() {
        // Calls loadJournal directly, without the connectivity check that onCreate goes through.
        super.onRestart();
        // Refresh the list whenever the screen is shown again
        loadJournal();
    }

    private void loadIfOnline(Context context){
        if(InternetChecker.isOnline(context)){
            loadJournal();
        }else {
            new DeviceHelper(context).showAlert(this, getString(R.string.no_internet));
        }
    }

    public void loadJournal(){
        // Sends the session token as teacherId, the session user id, the student id from the
        // extras, the role, and the session id in the studentRole slot.
        LiveData<Resource<DashboardResponse>> mTeacherModel = viewModel.loadAttendanceDetails(String.valueOf(teacherId),
                String.valueOf(schoolId), String.valueOf(userId), String.valueOf(garnedorId),
                String.valueOf(role), String.valueOf(studentRole));
        // Each load observes a new LiveData, tied to this activity's lifecycle.
        mTeacherModel.observe(this, new Observer<Resource<DashboardResponse>>() {
            @Override
            public void onChanged(Resource<DashboardResponse> resource) {
                switch (resource.getStatus()) {
                    case SUCCESS:
                        if (binding != null && binding.mProgress != null) {
                            binding.mProgress.setVisibility(View.GONE);
                        }
                        handleResult(JournalIndividualStudent.this, resource);
                        break;
                    case ERROR:
                        if (binding != null && binding.mProgress != null) {
                            binding.mProgress.setVisibility(View.GONE);
                        }
                        // A null message is shown as the text "null" because of String.valueOf.
                        new DeviceHelper(JournalIndividualStudent.this).showAlert(JournalIndividualStudent.this,String.valueOf(resource.getMessage()));
                        break;
                    case LOADING:
                        if (binding != null && binding.mProgress != null) {
                            binding.mProgress.setVisibility(View.VISIBLE);
                        }
                        break;
                    case HTTP_ERROR:
                        if (binding != null && binding.mProgress != null) {
                            binding.mProgress.setVisibility(View.GONE);
                        }
                        // The HTTP error code is passed to the shared handler.
                        HttpErrorHandlers.HttpErrorHandler.instance.handle(JournalIndividualStudent.this, resource.getErrorCode());
                        break;
                }
            }
        });
    }

    /**
     * Static bridge from the anonymous observer to the private showStudentJournals.
     */
    public static void handleResult(JournalIndividualStudent activity, Resource<DashboardResponse> resource) {
        activity.showStudentJournals(resource);
    }

    private void showStudentJournals(Resource<DashboardResponse> resource){
        // The progress bar is hidden here as well before the no-journal alert is shown.
        if(resource.getData()==null || !resource.getData().isSuccess()){
            if (binding != null && binding.mProgress != null) {
                binding.mProgress.setVisibility(View.GONE);
            }
            new DeviceHelper(this).showAlert(this,getResources().getString(R.string.str_no_journal_studnet));
        }
        else {
            // The list holds JournalCount items, one row each in the adapter.
            ArrayList<DashboardResponse.JournalCount> list = resource.getData()!=null? resource.getData().getJournalCount():null;
            // The adapter receives the student id and the role string along with the list.
            adapter = new TeacherClassAdapter(list, this, garnedorId, roles);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
            if(binding!=null && binding.recyclerView!=null)binding.recyclerView.setLayoutManager(layoutManager);
            if(binding!=null && binding.recyclerView!=null)binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
            if(binding!=null && binding.recyclerView!=null)binding.recyclerView.setAdapter(adapter);
        }
    }

    public void BackToPrevious(View view) {
        onBackPressed();
    }

    public void readIntentExtras(){
        Intent  intent = getIntent();
        Bundle extras = intent .getExtras();
        if(extras!=null) {
            // The key is "intellinectid", which is not the "GarnedorId" key that
            // JournalIndetail reads. Callers must use this exact spelling.
            garnedorId = extras.getString("intellinectid");
            // String.valueOf means a missing id is passed on as the text "null".
            if (viewModel != null) viewModel.validateStudentId(String.valueOf(garnedorId));
            // Name, class, division and picture are only for the header; they are not sent with
            // the request.
            studentName =  extras.getString("student_name");
            className =  extras.getString("class");
            division =  extras.getString("division");
            profilePic =  extras.getString("profile_pic");
            if (binding != null && binding.mStatus != null)
                binding.mStatus.setText(studentName);
            if (binding != null && binding.mTitle != null)
                binding.mTitle.setText(getResources().getString(R.string.str_class)+className);
            if (binding != null && binding.mSubtitle != null)
                binding.mSubtitle.setText(getResources().getString(R.string.str_division)+" : "+division);
            // Picasso shows default_profile_pic until the profile image has loaded.
            RequestCreator requestCreator = Picasso.get().load(profilePic);
            requestCreator.placeholder(R.drawable.default_profile_pic);
            requestCreator.into(binding.mIcon);
        }
        // Session values are read even when no extras were passed.
        teacherId = session!=null? session.getToken() : null;
        userId = session!=null? session.getUserId() : null;
        schoolId = session!=null? session.getSchoolId() : null;
        role = session!=null? session.getRole() : null;
        studentRole = session!=null? session.getSessionId() : null;
     }
    public void setupViews(){
        // contains checks for a substring, not an exact role. For example, "3" or "13" shows the
        // principal row, while "2" hides it.
        if(!roles.contains("1") && !roles.contains("3") && !roles.contains("5")){
            ((LinearLayout)_$_findCachedViewById(R.id.principalName)).setVisibility(View.GONE);
        }else {
            ((LinearLayout)_$_findCachedViewById(R.id.principalName)).setVisibility(View.VISIBLE);
        }
        ((TextView)_$_findCachedViewById(R.id.headerText)).setVisibility(View.VISIBLE);
        ((TextView)_$_findCachedViewById(R.id.headerText)).setText(getResources().getString(R.string.str_journal_entry));
        // The button is only wired when the binding and its mFab exist.
        if (binding != null && binding.mFab != null)
            binding.mFab.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The student id goes on to the add screen under the key
                            // "str_garnedorId". When the user comes back, onRestart reloads
                            // the counts.
                            Intent intent=new Intent(JournalIndividualStudent.this, JournalEntryAdd.class);
                            // Sends the garnedorId field through its getter; an id that never
                            // arrived is sent as null.
                            intent.putExtra("str_garnedorId",getStr_garnedorId$app_avmRelease());
                            startActivity(intent);
                        }
                    });
    }

    /**
     * Caches views by id in viewCache, created lazily. A view that findViewById returns as null is
     * looked up again on later calls.
     */
    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
    private HashMap viewCache;

    public final ClassListFragmentBinding getBinding() {
        return this.binding;
    }

    /**
     * Returns the student id read from the "intellinectid" extra.
     */
    public final String getStr_garnedorId$app_avmRelease() {
        return this.garnedorId;
    }
}
