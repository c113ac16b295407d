/*
 * Shows the logged-in student a welcome line and a two-column grid of subjects, and gives a back
 * button that closes the screen. onCreate binds the layout and creates the session and the view
 * model. It fills the title and grid layout, then observes the view model's subject load only when
 * the device is online; when offline it shows a no-internet message instead. Each load status
 * toggles the progress bar and error text held in the shared binding. A successful response with a
 * true success flag becomes the adapter's list.
 */
package com.garnedor.intellinectsschool.intellitestschool.lms.view;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnedor.avmSchool.avmSchool.R;
import com.garnedor.intellinectsschool.intellitestschool.InternetChecker;
import com.garnedor.intellinectsschool.intellitestschool.binding.SubjectListBaseBinding;
import com.garnedor.intellinectsschool.intellitestschool.common.Resource;
import com.garnedor.intellinectsschool.intellitestschool.common.SessionManager;
import com.garnedor.intellinectsschool.intellitestschool.common.network.HttpErrorHandlers;
import com.garnedor.intellinectsschool.intellitestschool.adapter2.MainSubjectAdapter;
import com.garnedor.intellinectsschool.intellitestschool.model.response.SubjectDetailsResponse;
import com.garnedor.intellinectsschool.intellitestschool.dashboard.viewmodel.DashboardViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class MainLMSSubjectActivity extends AppCompatActivity {
    /**
     * Id-to-view map used only by _$_findCachedViewById; it stays null until the first lookup
     * creates it.
     */
    private HashMap _$_findViewCache;
    private SubjectListBaseBinding viewBinding;
    private DashboardViewModel viewModel;
    /**
     * Starts as an empty list from setupViews and is replaced wholesale by the list from a
     * successful response.
     */
    public ArrayList<SubjectDetailsResponse.Subject> subjects;
    public MainSubjectAdapter subjectAdapter;
    public GridLayoutManager gridLayoutManager;
    private SessionManager session;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main_l_m_s_subject);
        // Every later view access through viewBinding depends on this assignment; setupViews,
        // showError and showSubjects all read it.
        viewBinding = (SubjectListBaseBinding) DataBindingUtil.setContentView(this, R.layout.activity_main_l_m_s_subject);
        session = new SessionManager(this);
        // Scoped to this activity, so the provider returns the same DashboardViewModel instance
        // across configuration changes.
        viewModel = new ViewModelProvider(this).get(DashboardViewModel.class);
        // Order matters: setupViews reads the list view from the binding and the student name from
        // the session, so both are assigned first.
        setupViews();
        loadSubjectsIfOnline(this);
        setupBackButton();
    }

    private final void loadSubjectsIfOnline(Context context) {
        // Only this check gates the request; when offline the view model is never asked to load,
        // so no observer is registered for this activity instance.
        if (InternetChecker.isOnline(context)) {
            observeSubjects();
        } else {
            String string = getResources().getString(R.string.no_internet);
            showError(string);
        }
    }

    private final void observeSubjects() {
        DashboardViewModel viewModel = this.viewModel;
        Objects.requireNonNull(viewModel);

        // With this activity as lifecycle owner, updates arrive only while it is at least started,
        // and the observer is removed when it is destroyed.
        viewModel.loadClasses().observe(this, new Observer<Resource<SubjectDetailsResponse>>() {
            @Override
            public final void onChanged(Resource<SubjectDetailsResponse> resource) {

                // LOADING shows the spinner, HTTP_ERROR and ERROR hide it and report, and SUCCESS
                // passes the whole resource on without checking its data here.
                switch (resource.getStatus()) {
                    case LOADING: {
                        ProgressBar progressBar;
                        SubjectListBaseBinding viewBinding = getViewBinding();
                        if (viewBinding != null && (progressBar = viewBinding.progressBar) != null)
                            progressBar.setVisibility(View.VISIBLE);
                        return;
                    }
                    case HTTP_ERROR: {
                        ProgressBar progressBar;
                        SubjectListBaseBinding viewBinding = getViewBinding();
                        if (viewBinding != null) {
                            progressBar = viewBinding.progressBar;
                        } else {
                            progressBar = null;
                        }
                        if (progressBar != null)
                            progressBar.setVisibility(View.GONE);
                        // The error code must be non-null here or requireNonNull throws; the
                        // companion helper reports that code on this activity.
                        HttpErrorHandlers.companion.showError(MainLMSSubjectActivity.this, Objects.requireNonNull(resource.getErrorCode()));
                    }
                    break;
                    case ERROR:
                        ProgressBar progressBar2;
                        SubjectListBaseBinding viewBinding2 = getViewBinding();
                        if (viewBinding2 != null) {
                            progressBar2 = viewBinding2.progressBar;
                            if (progressBar2 != null)
                                progressBar2.setVisibility(View.GONE);
                        }
                        // String.valueOf turns a null message into the text "null" instead of
                        // throwing.
                        showError(String.valueOf(resource.getMessage()));
                        return;
                    // A SUCCESS status alone does not put subjects on screen; showSubjects still
                    // checks the payload and its success flag.
                    case SUCCESS:
                        showSubjects(resource);
                }
            }
        });
    }

    // Looks up a view by id once and caches it for later calls.
    public View _$_findCachedViewById(int p0) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) _$_findViewCache.get(p0);
        // A null result, from a missing entry or an id not in the layout, triggers a fresh
        // findViewById, so an absent id is looked up again on every call.
        if (view == null) {
            view = findViewById(p0);
            _$_findViewCache.put(p0, view);
        }
        return view;
    }

    /**
     * Each requireNonNull throws if viewBinding or its views are missing, so this must only run
     * after onCreate has set the binding.
     */
    public final void showError(String message) {
        SubjectListBaseBinding viewBinding = this.viewBinding;
        ProgressBar progressBar = null;
        if (viewBinding != null) {
            progressBar = viewBinding.progressBar;
        }
        Objects.requireNonNull(progressBar).setVisibility(View.GONE);
        SubjectListBaseBinding viewBinding2 = this.viewBinding;
        TextView errorText = null;
        if (viewBinding2 != null) {
            errorText = viewBinding2.errorText;
        }
        Objects.requireNonNull(errorText).setText(message);

        SubjectListBaseBinding viewBinding3 = this.viewBinding;
        TextView errorText2 = null;
        if (viewBinding3 != null) {
            errorText2 = viewBinding3.errorText;
        }
        Objects.requireNonNull(errorText2).setVisibility(View.VISIBLE);
    }

    public final void setupBackButton() {
        // Found through the id cache rather than the binding; a click on it closes the activity.
        ImageView imageView = (ImageView) _$_findCachedViewById(R.id.backButton);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                finish();
            }
        });
    }

    public final SubjectListBaseBinding getViewBinding() {
        return this.viewBinding;
    }

    public final void setupViews() {
        TextView titleText;
        this.subjects = new ArrayList<>();
        // Span count 2 lays subjects out in two columns; for example, five subjects fill three
        // rows, with the last row holding one item.
        this.gridLayoutManager = new GridLayoutManager(this, 2);
        SubjectListBaseBinding rv = this.viewBinding;
        RecyclerView subjectList = null;
        if (rv != null) {
            subjectList = rv.subjectList;
        }
        RecyclerView rvCourses = Objects.requireNonNull(subjectList);

        GridLayoutManager layoutManager = this.gridLayoutManager;
        rvCourses.setLayoutManager(layoutManager);

        TextView textTitle = (TextView) _$_findCachedViewById(R.id.toolbarTitle);
        textTitle.setText(getResources().getString(R.string.str_lms));
        SubjectListBaseBinding binding = this.viewBinding;
        if (binding != null) {
            titleText = binding.titleText;
        } else {
            titleText = null;
        }
        titleText = Objects.requireNonNull(titleText);
        Resources resources = getResources();
        SessionManager sessionManager = session;
        // The student name is appended straight after the welcome string, with no separator added
        // here.
        String string = resources.getString(R.string.str_welcome) + (sessionManager != null ? sessionManager.getStudentName() : null);
        titleText.setText(string);
    }

    /**
     * Shows the list only when the payload is present and its success flag is true; every other
     * case falls through to showError.
     */
    public final void showSubjects(Resource<SubjectDetailsResponse> resource) {
        SubjectDetailsResponse response = resource.getData();
        if (response != null) {
            Boolean success = response.getSuccess();
            // A present payload with a null success flag throws here rather than showing an error.
            Objects.requireNonNull(success);
            if (success) {
                ArrayList<SubjectDetailsResponse.Subject> list = response.getSubjectDetails();
                Objects.requireNonNull(list);
                // The field and the new adapter share the same list returned by the response.
                this.subjects = list;
                this.subjectAdapter = new MainSubjectAdapter(this, list);
                SubjectListBaseBinding viewBinding = this.viewBinding;
                RecyclerView rvCourses = null;
                if (viewBinding != null) {
                    rvCourses = viewBinding.subjectList;
                }
                RecyclerView recyclerView = Objects.requireNonNull(rvCourses);
                recyclerView.setAdapter(this.subjectAdapter);
                // A fresh adapter is set on each successful load, so the grid is rebuilt from this
                // list.
                this.subjectAdapter.notifyDataSetChanged();

                ((ProgressBar) _$_findCachedViewById(R.id.progressBar)).setVisibility(View.GONE);

                SubjectListBaseBinding viewBinding2 = this.viewBinding;
                TextView errorText = null;
                if (viewBinding2 != null) {
                    errorText = viewBinding2.errorText;
                }
                // Hides any message left by an earlier failure so it does not sit over the loaded
                // grid.
                Objects.requireNonNull(errorText).setVisibility(View.GONE);
                return;
            }
        }
        Resources resources = getResources();
        // A null payload gives the generic error, while a payload whose success flag is false
        // gives the subject-available string; for example, success=false with any list shows that
        // second string.
        String string = response == null ? resources.getString(R.string.str_something_went_wrong) : resources.getString(R.string.str_subject_available);
        showError(string);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home item goes through onBackPressed, which here also finishes the activity;
        // any other item falls through to the default handling.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
