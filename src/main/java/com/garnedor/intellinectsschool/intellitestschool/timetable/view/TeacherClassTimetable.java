/*
 * Shows a teacher's class and subject timetable as a vertical list. onCreate inflates the layout
 * through data binding, gets a SchoolViewModel, creates the adapter and wires the RecyclerView;
 * only then does it check connectivity and, when online, observe the view model's data. The
 * observer switches the progress bar for each Resource status and hands successful results to
 * showTimetable. showTimetable either binds the subject list to the adapter or shows the
 * "unavailable" panel. Errors are shown as an alert or passed to HttpErrorHandlers by status code.
 */
package com.garnedor.intellinectsschool.intellitestschool.timetable.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnedor.avmSchool.avmSchool.R;
import com.garnedor.intellinectsschool.intellitestschool.InternetChecker;
import com.garnedor.intellinectsschool.intellitestschool.binding.ListHeaderBinding;
import com.garnedor.intellinectsschool.intellitestschool.common.DeviceHelper;
import com.garnedor.intellinectsschool.intellitestschool.common.Resource;
import com.garnedor.intellinectsschool.intellitestschool.common.network.HttpErrorHandlers;
import com.garnedor.intellinectsschool.intellitestschool.timetable.adapter.TeacherClassAdapter;
import com.garnedor.intellinectsschool.intellitestschool.timetable.model.TeacherSubject;
import com.garnedor.intellinectsschool.intellitestschool.timetable.model.TeacherSubjectsResponse;
import com.garnedor.intellinectsschool.intellitestschool.viewmodel7.SchoolViewModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

public final class TeacherClassTimetable extends AppCompatActivity {

    /**
     * Created in onCreate before setupRecyclerView attaches it; showTimetable later pushes each
     * loaded subject list into it.
     */
    private TeacherClassAdapter adapter;
    /**
     * Stays null until onCreate assigns it. Every use checks it for null and then calls
     * checkNotNull, which throws if the binding or the view it holds is missing.
     */
    private ListHeaderBinding viewBinding;
    private SchoolViewModel viewModel;

    /**
     * Holds the subject list from the last response whose success flag was "true"; null when that
     * response carried no list.
     */
    private ArrayList<TeacherSubject> timetableList;

    /**
     * Maps view ids to the views found for them; it is created lazily on first lookup.
     */
    private HashMap _$_findViewCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.t_class_listing_timetable);
        // Inflates the same layout again and makes it the content view. The binding's fields, and
        // any view later found by id, belong to this inflation.
        viewBinding = (ListHeaderBinding) DataBindingUtil.setContentView(this, R.layout.t_class_listing_timetable);

        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        // Scoping the view model to this activity lets the same instance survive configuration
        // changes.
        viewModel = viewModelProvider.get(SchoolViewModel.class);

        // Must run before setupRecyclerView, which attaches this.adapter; otherwise the list would
        // be given a null adapter.
        adapter = new TeacherClassAdapter();
        setupRecyclerView();
        // Data is requested only when the device is online. Offline, only an alert is shown and
        // nothing is observed.
        checkInternetAndLoad(this);
    }

    /**
     * Takes a View so that it fits the signature of a layout onClick handler; it just performs the
     * back action.
     */
    public final void BackToPrevious(View view) {
        onBackPressed();
    }

    /**
     * Looks up the cache before calling findViewById. For example, the first titleText lookup
     * finds the view and stores it, and later calls return the stored view. An id with no view
     * stores null, so that lookup is repeated on every call.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    public final ListHeaderBinding getViewBinding() {
        return this.viewBinding;
    }

    /**
     * Relies on viewBinding and adapter already being set in onCreate. The RecyclerView is read
     * from the binding before each of the three setup steps.
     */
    public final void setupRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());

        ListHeaderBinding listHeaderBinding = this.viewBinding;
        RecyclerView recyclerView = listHeaderBinding != null ? listHeaderBinding.classListRecyclerview : null;
        Intrinsics.checkNotNull(recyclerView);

        recyclerView.setLayoutManager(mLayoutManager);

        ListHeaderBinding listHeaderBinding2 = this.viewBinding;
        RecyclerView recyclerView2 = listHeaderBinding2 != null ? listHeaderBinding2.classListRecyclerview : null;
        Intrinsics.checkNotNull(recyclerView2);

        recyclerView2.setItemAnimator(new DefaultItemAnimator());
        ListHeaderBinding listHeaderBinding3 = this.viewBinding;
        RecyclerView recyclerView3 = listHeaderBinding3 != null ? listHeaderBinding3.classListRecyclerview : null;
        Intrinsics.checkNotNull(recyclerView3);
        // The adapter starts with no data; rows appear only after showTimetable calls updateData.
        recyclerView3.setAdapter(this.adapter);

        ((TextView) _$_findCachedViewById(R.id.titleText)).setText(getResources().getString(R.string.str_time_table));
    }

    /**
     * The unavailable and available panels are kept mutually exclusive: this shows the first and
     * hides the second, and showTimetable does the opposite on success.
     */
    private final void showUnavailable() {

        ListHeaderBinding listHeaderBinding = this.viewBinding;
        LinearLayout linearLayout = listHeaderBinding != null ? listHeaderBinding.liTeacherListUnavailable : null;
        Intrinsics.checkNotNull(linearLayout);
        linearLayout.setVisibility(View.VISIBLE);
        ListHeaderBinding listHeaderBinding2 = this.viewBinding;
        LinearLayout linearLayout2 = listHeaderBinding2 != null ? listHeaderBinding2.liTeacherListAvailable : null;
        Intrinsics.checkNotNull(linearLayout2);
        linearLayout2.setVisibility(View.GONE);
    }

    private final void checkInternetAndLoad(Context context) {
        if (InternetChecker.isOnline(context)) {
            observeTimetable();
        } else {
            // Used when offline: the alert's text comes from the no_internet string resource.
            DeviceHelper deviceHelper = new DeviceHelper(context);
            String string = getString(R.string.no_internet);
            deviceHelper.showAlert(this, string);
        }
    }

    private final void observeTimetable() {
        SchoolViewModel schoolViewModel = this.viewModel;
        Intrinsics.checkNotNull(schoolViewModel);
        // The observer is bound to the activity's lifecycle, so LiveData delivers updates only
        // while the activity is active and removes the observer when it is destroyed.
        schoolViewModel.loadLoginData().observe(this, new Observer<Resource<TeacherSubjectsResponse>>() {
            @Override
            public final void onChanged(Resource<TeacherSubjectsResponse> resource) {
                Resource.Status status2 = resource.getStatus();
                switch (status2) {
                    case SUCCESS:
                        // The spinner is hidden before the result is rendered, so it never stays
                        // over the list or the unavailable panel.
                        ListHeaderBinding viewBinding = getViewBinding();
                        if (viewBinding != null) {
                            ProgressBar progressBar = viewBinding.progressBar;
                            if (progressBar != null) {
                                progressBar.setVisibility(View.GONE);
                            }
                        }
                        // Goes through the static forwarder, which just calls showTimetable on
                        // this activity.
                        showTimetableResource(TeacherClassTimetable.this, resource);
                        return;
                    // Only the spinner is shown while loading; whatever panel was visible before
                    // stays as it is.
                    case LOADING:
                        ListHeaderBinding viewBinding1 = getViewBinding();
                        if (viewBinding1 != null) {
                            ProgressBar progressBar2 = viewBinding1.progressBar;
                            if (progressBar2 != null) {
                                progressBar2.setVisibility(View.VISIBLE);
                                return;
                            }
                            return;
                        }
                        return;
                    case ERROR:
                        ListHeaderBinding viewBinding2 = getViewBinding();
                        if (viewBinding2 != null) {
                            ProgressBar progressBar3 = viewBinding2.progressBar;
                            if (progressBar3 != null) {
                                progressBar3.setVisibility(View.GONE);
                            }
                        }
                        // String.valueOf turns a null message into the text "null", so the alert
                        // always has some text.
                        new DeviceHelper(TeacherClassTimetable.this).showAlert(TeacherClassTimetable.this, String.valueOf(resource.getMessage()));
                        return;
                    case HTTP_ERROR:
                        ListHeaderBinding viewBinding3 = getViewBinding();
                        if (viewBinding3 != null) {
                            ProgressBar progressBar4 = viewBinding3.progressBar;
                            if (progressBar4 != null) {
                                progressBar4.setVisibility(View.GONE);
                            }
                        }
                        // An HTTP_ERROR resource must carry a status code; checkNotNull throws if
                        // it is null, and the code is then handled centrally.
                        Integer errorCode = resource.getErrorCode();
                        Intrinsics.checkNotNull(errorCode);
                        HttpErrorHandlers.instance.handle(TeacherClassTimetable.this, errorCode);
                        return;
                    // Any other status is ignored and leaves the screen unchanged.
                    default:
                        return;
                }
            }
        });
    }

    /**
     * Takes the activity explicitly so the anonymous observer can reach the private showTimetable.
     */
    public static final void showTimetableResource(TeacherClassTimetable timetable, Resource<TeacherSubjectsResponse> resource) {
        timetable.showTimetable(resource);
    }

    /**
     * A null resource, null data or any success value other than "true" leads to the unavailable
     * panel. Example: success "true" with three subjects shows the list panel and binds three
     * rows, while success "false" shows the unavailable panel.
     */
    private final void showTimetable(Resource<TeacherSubjectsResponse> resource) {
        String success = null;
        TeacherSubjectsResponse data = resource != null ? resource.getData() : null;
        if (data != null) {
            success = data.getSuccess();
        }
        // the server reports success as the string "true"
        if (Intrinsics.areEqual(success, "true")) {
            ListHeaderBinding listHeaderBinding = this.viewBinding;
            LinearLayout linearLayout = listHeaderBinding != null ? listHeaderBinding.liTeacherListUnavailable : null;
            Intrinsics.checkNotNull(linearLayout);
            linearLayout.setVisibility(View.GONE);
            ListHeaderBinding listHeaderBinding2 = this.viewBinding;
            LinearLayout linearLayout2 = listHeaderBinding2 != null ? listHeaderBinding2.liTeacherListAvailable : null;
            Intrinsics.checkNotNull(linearLayout2);
            linearLayout2.setVisibility(View.VISIBLE);
            TeacherSubjectsResponse responseData = resource != null ? resource.getData() : null;
            // The list is stored on the activity before it is bound to the adapter.
            this.timetableList = responseData != null ? responseData.getTeacherSubjects() : null;

            TeacherClassAdapter teacherClassAdapter = this.adapter;
            // With no adapter, the method returns with the list panel already visible and no data
            // bound.
            if (teacherClassAdapter != null) {
                ArrayList<TeacherSubject> arrayList = this.timetableList;
                // A "true" response with no subject list switches to the unavailable panel.
                if (arrayList == null) {
                    showUnavailable();
                    return;
                }
                // Passes the activity as the adapter's context along with the new list.
                teacherClassAdapter.updateData(this, arrayList);
                return;
            }

            return;
        }
        showUnavailable();
    }
}
