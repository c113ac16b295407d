/*
 * Shows one category's journal entries as a list with a background colour on each entry. onCreate
 * binds the layout and creates the AttendanceViewModel and SessionManager. It then fills the id
 * fields from the intent extras and the session, and only after that asks for data, because
 * loadJournal passes those fields to loadCategoryAttendance. The returned LiveData is observed
 * with this activity as lifecycle owner. Each Resource status shows or hides the progress bar, and
 * SUCCESS goes through handleResult to showJournalList, which colours the entries and puts them on
 * the RecyclerView through a JournalAdapter. When offline, only an alert is shown and nothing is
 * requested.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.journalEntry.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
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
import com.garnedor.intellinectsschool.intellitestschool.binding.ListHeaderBinding;
import com.garnedor.intellinectsschool.intellitestschool.common.DeviceHelper;
import com.garnedor.intellinectsschool.intellitestschool.common.Resource;
import com.garnedor.intellinectsschool.intellitestschool.common.SessionManager;
import com.garnedor.intellinectsschool.intellitestschool.common.network.HttpErrorHandlers;
import com.garnedor.intellinectsschool.intellitestschool.data.journal.adapter.JournalAdapter;
import com.garnedor.intellinectsschool.intellitestschool.dashboard.model.DashboardResponse;
import com.garnedor.intellinectsschool.intellitestschool.data.journal.viewmodel.AttendanceViewModel;

import java.util.ArrayList;
import java.util.HashMap;

public final class JournalIndetail extends AppCompatActivity {
    private ListHeaderBinding binding;
    public JournalAdapter adapter;
    private AttendanceViewModel viewModel;
    private SessionManager session;

    /**
     * Filled by readIntentExtras. Each value goes through String.valueOf before reaching the view
     * model, so an unset field is sent as the text "null".
     */
    private String category, branchId, role, sessionId, schoolId, teacherId, catId, garnedorId;
    /**
     * The three background colours given to entries in turn; colorIndex selects one and must stay
     * within 0 to 2.
     */
    private int[] colors = new int[]{Color.parseColor("#ba68c8"), Color.parseColor("#f6bf26"), Color.parseColor("#5e97f6")};
    /**
     * Not reset between loads, so the rotation carries on from the last list. Four entries get
     * colours 0, 1, 2, 0 and leave the index at 1, so the next list starts with colour 1.
     */
    private int colorIndex;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.t_class_listing_timetable);
        // The binding supplies progressBar, recyclerView and headerLayout, which the later methods
        // check for null before use.
        binding = DataBindingUtil.setContentView(this, R.layout.t_class_listing_timetable);

        // Scoped to this activity through ViewModelProvider, so the same view model is returned
        // after a configuration change.
        viewModel = new ViewModelProvider(this).get(AttendanceViewModel.class);
        session = new SessionManager(this);
        // Must come after the session is created and before loading, since it reads session values
        // into the fields that loadJournal sends.
        readIntentExtras();
        loadIfOnline(this);
    }

    private void loadIfOnline(Context context){
        // Connectivity is checked once here; nothing retries the load later.
        if(InternetChecker.isOnline(context)){
            loadJournal();
        }else {
            new DeviceHelper(context).showAlert(this, getString(R.string.no_internet));
        }
    }

    public void loadJournal(){
        // teacherId holds the session token here. Each call observes the LiveData returned by that
        // call.
        LiveData<Resource<DashboardResponse>> mTeacherModel = viewModel.loadCategoryAttendance(String.valueOf(teacherId),
                String.valueOf(schoolId), String.valueOf(branchId), String.valueOf(garnedorId), String.valueOf(catId), String.valueOf(role), String.valueOf(sessionId));
        // Bound to the activity lifecycle, so updates stop once the activity is destroyed.
        mTeacherModel.observe(this, new Observer<Resource<DashboardResponse>>() {
            @Override
            public void onChanged(Resource<DashboardResponse> resource) {
                switch (resource.getStatus()) {
                    case SUCCESS:
                        if (binding != null && binding.progressBar != null) {
                            binding.progressBar.setVisibility(View.GONE);
                        }
                        handleResult(JournalIndetail.this, resource);
                        break;
                    case ERROR:
                        if (binding != null && binding.progressBar != null) {
                            binding.progressBar.setVisibility(View.GONE);
                        }
                        // String.valueOf turns a null message into the text "null" instead of
                        // failing.
                        new DeviceHelper(JournalIndetail.this).showAlert(JournalIndetail.this,String.valueOf(resource.getMessage()));
                        break;
                    case LOADING:
                        if (binding != null && binding.progressBar != null) {
                            binding.progressBar.setVisibility(View.VISIBLE);
                        }
                        break;
                    case HTTP_ERROR:
                        if (binding != null && binding.progressBar != null) {
                            binding.progressBar.setVisibility(View.GONE);
                        }
                        // The error code is handed to the shared HttpErrorHandler, which decides
                        // how to react.
                        HttpErrorHandlers.HttpErrorHandler.instance.handle(JournalIndetail.this, resource.getErrorCode());
                        break;
                }
            }
        });
    }

    /**
     * Static bridge used by the anonymous observer to reach the private showJournalList.
     */
    public static void handleResult(JournalIndetail activity, Resource<DashboardResponse> resource) {
        activity.showJournalList(resource);
    }

    private void showJournalList(Resource<DashboardResponse> resource){
        // An alert is shown when there is no resource, no data, or the response reports isSuccess
        // false.
        if(resource==null || resource.getData()==null || !resource.getData().isSuccess()){
            new DeviceHelper(this).showAlert(this,getString(R.string.str_no_student));
        }
        else {
            ArrayList<DashboardResponse.StudentJournalDetail> list = resource.getData()!=null? resource.getData().getStudentJournalDetails():null;
            if(list.size()>0) {
                // Give the entries the three background colours in rotation
                for (int i = 0; i < list.size(); i++) {
                    // The index is checked before use, which keeps colors[colorIndex] within 0 to
                    // 2.
                    if (colorIndex > 2)
                        colorIndex = 0;
                    list.get(i).setBackColor(colors[colorIndex]);
                    colorIndex++;
                }
            }
            // A new adapter and layout manager are set on every successful load, replacing the
            // previous list.
            adapter = new JournalAdapter(list, this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
            if(binding!=null && binding.recyclerView!=null)binding.recyclerView.setLayoutManager(layoutManager);
            if(binding!=null && binding.recyclerView!=null)binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
            if(binding!=null && binding.recyclerView!=null)binding.recyclerView.setAdapter(adapter);
        }
    }

    public void BackToPrevious(View view) {
        onBackPressed();
    }

    /**
     * The extras are optional. Without them, the header shows just the journal title and
     * garnedorId, catId and category stay null. The session values are read in both cases.
     */
    public void readIntentExtras(){
        ((TextView)_$_findCachedViewById(R.id.headerText)).setVisibility(View.VISIBLE);
        // The header layout is hidden and the plain header text is used in its place.
        if (binding != null && binding.headerLayout != null)
            binding.headerLayout.setVisibility(View.GONE);
        Intent  intent = getIntent();
        Bundle extras = intent .getExtras();
        if(extras!=null) {
            // Extra keys are case-sensitive; this screen reads "GarnedorId", "catId" and
            // "category".
            garnedorId = extras.getString("GarnedorId");
            catId = extras.getString("catId");
            category = extras.getString("category");
            ((TextView)_$_findCachedViewById(R.id.headerText)).setText(getResources().getString(R.string.str_journal_entry)+" for : "+category);
        }else {
            ((TextView) _$_findCachedViewById(R.id.headerText)).setText(getResources().getString(R.string.str_journal_entry));
        }
        // These are read whether or not extras were supplied.
        teacherId = session!=null? session.getToken() : null;
        branchId = session!=null? session.getBranchId() : null;
        schoolId = session!=null? session.getSchoolId() : null;
        role = session!=null? session.getRole() : null;
        sessionId = session!=null? session.getSessionId() : null;
     }

    /**
     * Looks up views by id once and keeps them in viewCache, creating the map on first use. A null
     * result is stored as well, so a missing view is looked up again on each call.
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

    /**
     * Gives other code access to the binding created in onCreate.
     */
    public final ListHeaderBinding getBinding() {
        return this.binding;
    }
}
