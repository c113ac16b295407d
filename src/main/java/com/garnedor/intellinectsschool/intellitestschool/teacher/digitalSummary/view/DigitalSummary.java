/*
 * Shows a summary list of class groups and classes with their counts once the LiveData from
 * LeaveViewModel.getLeaves() delivers a successful result. onCreate inflates the layout through
 * data binding, sets the header title and, when online, attaches an observer; offline it only
 * shows an alert. The observer switches on the Resource status to toggle the progress bar, pass
 * HTTP codes to HttpErrorHandler, alert on plain errors, or hand SUCCESS data to populateSummary.
 * populateSummary either flattens the first response into header and detail rows for a
 * RecyclerView or calls showEmptyState; the two set rootLayout and headerView in opposite
 * visibility.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.digitalSummary.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnedor.avmSchool.avmSchool.R;
import com.garnedor.intellinectsschool.intellitestschool.InternetChecker;
import com.garnedor.intellinectsschool.intellitestschool.binding.NdaLayoutBaseBinding;
import com.garnedor.intellinectsschool.intellitestschool.common.DeviceHelper;
import com.garnedor.intellinectsschool.intellitestschool.common.Resource;
import com.garnedor.intellinectsschool.intellitestschool.common.errors.HttpErrorHandler;
import com.garnedor.intellinectsschool.intellitestschool.data.digitalclass.DigitalClass;
import com.garnedor.intellinectsschool.intellitestschool.data.digitalclass.DigitalClassGroup;
import com.garnedor.intellinectsschool.intellitestschool.data.digitalclass.DigitalClassResponse;
import com.garnedor.intellinectsschool.intellitestschool.teacher.digitalSummary.adapter.DigitalSummaryAdapter;
import com.garnedor.intellinectsschool.intellitestschool.model2.DetailRow;
import com.garnedor.intellinectsschool.intellitestschool.model2.HeaderRow;
import com.garnedor.intellinectsschool.intellitestschool.model2.RowType;
import com.garnedor.intellinectsschool.intellitestschool.viewmodel6.LeaveViewModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public final class DigitalSummary extends AppCompatActivity {
    /**
     * Scoped to this activity through ViewModelProvider, so the same instance is returned across
     * configuration changes.
     */
    private LeaveViewModel summaryViewModel;
    /**
     * Rebuilt on every successful populate from freshly built rows.
     */
    private DigitalSummaryAdapter adapter;

    /**
     * Start empty and are replaced by the lists of the first response element, which may leave
     * them null.
     */
    private ArrayList<DigitalClassGroup> groups = new ArrayList<>();
    private ArrayList<DigitalClass> classes = new ArrayList<>();

    /**
     * Assigned in onCreate; every later use null-checks it before touching views.
     */
    private NdaLayoutBaseBinding binding;
    /**
     * Created lazily and maps a view id to its View for _$_findCachedViewById.
     */
    private HashMap _$_findViewCache;

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_digitalsummary);

        // DataBindingUtil.setContentView inflates the layout again and installs it as the content
        // view, so the binding's views and findViewById lookups refer to the same hierarchy from
        // here on.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_digitalsummary);
        summaryViewModel = new ViewModelProvider(this).get(LeaveViewModel.class);

        // The cast assumes headerTitle is a TextView in this layout; if the id were absent, the
        // lookup would return null and setText would throw.
        TextView textView = (TextView) _$_findCachedViewById(R.id.headerTitle);
        textView.setText(this.getResources()
                .getString(R.string.str_dashboard));

        // Only the connectivity check and DeviceHelper use the application context; the alert
        // itself is shown on this activity.
        final Context context = getApplicationContext();
        fetchIfOnline(context);
    }

    
    /**
     * Takes a View so it matches the method shape an XML onClick attribute needs; it only performs
     * the normal back navigation.
     */
    public final void BackToPrevious(View view) {
        onBackPressed();
    }

    /**
     * Checks the cache first and otherwise calls findViewById and stores the result; a null result
     * is stored too, and since get then returns null, the next call searches again.
     */
    public View _$_findCachedViewById(int viewId) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            _$_findViewCache.put(viewId, view);
        }
        return view;
    }

    
    /**
     * When offline, no observer is attached, so this activity instance never loads the summary
     * after showing the alert.
     */
    private final void fetchIfOnline(Context context) {
        if(InternetChecker.isOnline(context)) {
            observeSummary();
        } else {
            new DeviceHelper(context).showAlert(this, getString(R.string.no_internet));
        }
    }

    
    private final void observeSummary()  {
        // Bound to this activity's lifecycle, so callbacks arrive only while it is started and
        // stop at destroy; the raw Observer is why onChanged casts its argument.
        summaryViewModel.getLeaves().observe(this,  new Observer() {
            @Override
            public void onChanged(Object obj) {
                handleResult((Resource<List<DigitalClassResponse>>) obj);
            }
            public final void handleResult(Resource<List<DigitalClassResponse>> resource) {
                try {
                    // Kotlin callees may throw JSONException without declaring it; this keeps the catch below legal.
                    if (false) {
                        throw (JSONException) null;
                    }
                    // Every branch fetches the binding again and null-checks the progress bar, so
                    // an unset binding simply skips the visibility change.
                    switch(resource.getStatus()) {
                        case HTTP_ERROR:
                            NdaLayoutBaseBinding binding = DigitalSummary.this.getBinding();
                            if (binding != null) {
                                ProgressBar progressBar = binding.progressBar;
                                if (progressBar != null) {
                                    progressBar.setVisibility(View.GONE);
                                }
                            }
                            // checkNotNull throws a NullPointerException if an HTTP_ERROR carries
                            // no code; that is not a JSONException, so the catch below won't stop
                            // it.
                            Integer errorCode = resource.getErrorCode();
                            Intrinsics.checkNotNull(errorCode);
                            HttpErrorHandler.instance.handle(DigitalSummary.this, errorCode);
                            break;

                        // Only this status shows the spinner; the other three hide it again.
                        case LOADING:
                            NdaLayoutBaseBinding binding2 = DigitalSummary.this.getBinding();
                            if (binding2 != null) {
                                ProgressBar progressBar = binding2.progressBar;
                                if (progressBar != null) {
                                    progressBar.setVisibility(View.VISIBLE);
                                }
                            }
                            break;

                        case SUCCESS:
                            NdaLayoutBaseBinding binding3 = DigitalSummary.this.getBinding();
                            if (binding3 != null) {
                                ProgressBar progressBar = binding3.progressBar;
                                if (progressBar != null) {
                                    progressBar.setVisibility(View.GONE);
                                }
                            }
                            // Runs only on SUCCESS. A null or empty getData() shows the empty
                            // state.
                            DigitalSummary.this.populateSummary(resource);
                            break;

                        // String.valueOf turns a null message into the text "null" instead of
                        // failing.
                        case ERROR:
                            NdaLayoutBaseBinding binding4 = DigitalSummary.this.getBinding();
                            if (binding4 != null) {
                                ProgressBar progressBar = binding4.progressBar;
                                if (progressBar != null) {
                                    progressBar.setVisibility(View.GONE);
                                }
                            }
                            (new DeviceHelper(DigitalSummary.this)).showAlert(DigitalSummary.this, String.valueOf(resource.getMessage()));
                            break;
                    }
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
            }
        });
    }

    
    private final void populateSummary(Resource<List<DigitalClassResponse>> digitalSummaryModel) {
        // Only the first response element is used. A null or empty data list gets the empty
        // state.
        if (digitalSummaryModel.getData() == null || digitalSummaryModel.getData().isEmpty()) {
            showEmptyState();
            return;
        }
        // These overwrite the initial empty lists, so a response without either list leaves a
        // field null and lands in the outer else.
        this.groups = digitalSummaryModel.getData().get(0).getClassGroups();
        this.classes = digitalSummaryModel.getData().get(0).getClasses();

        if (this.groups != null && this.classes != null) {
            // Both lists must be non-empty: groups without classes, or classes without groups,
            // show the empty state rather than half a table.
            if(this.groups.size() > 0 && this.classes.size() > 0) {
                NdaLayoutBaseBinding binding = this.binding;
                if (binding != null) {
                    // Showing rootLayout and hiding headerView is the exact reverse of
                    // showEmptyState.
                    RelativeLayout rootLayout = binding.rootLayout;
                    if (rootLayout != null) {
                        rootLayout.setVisibility(View.VISIBLE);
                    }
                }

                NdaLayoutBaseBinding binding2 = this.binding;
                if (binding2 != null) {
                    View headerView = binding2.headerView;
                    if (headerView != null) {
                        headerView.setVisibility(View.GONE);
                    }
                }

                // Example: 2 groups and 3 classes give 1 header + 2 detail rows + 1 header + 3
                // detail rows = 7 rows, in that order, because the sections are appended one after
                // the other.
                ArrayList<RowType> rows = new ArrayList<>();
                rows.add(new HeaderRow(this.getResources()
                        .getString(R.string.str_classgroup)));
                for(DigitalClassGroup group : this.groups) {
                    // Each count goes through String.valueOf, so the row holds only text, and the
                    // boolean passed is true for every row in both sections.
                    rows.add(new DetailRow(group.getGroupName(), true,
                            String.valueOf(group.getHmc()), String.valueOf(group.getMessages()),
                            String.valueOf(group.getCircular()), String.valueOf(group.getSms()),
                            String.valueOf(group.getStudents())));
                }

                rows.add(new HeaderRow(this.getResources()
                        .getString(R.string.str_class_1)));
                for(DigitalClass dClass : this.classes) {
                    rows.add(new DetailRow(dClass.getClassName(),
                            true, String.valueOf(dClass.getHmc()), String.valueOf(dClass.getMessages()),
                            String.valueOf(dClass.getCircular()), String.valueOf(dClass.getSms()),
                            String.valueOf(dClass.getStudents())));
                }

                // The recycler is read from the binding three times, each read followed by
                // checkNotNull, which throws if the binding or recycler is null.
                RecyclerView recycler = null;
                NdaLayoutBaseBinding binding3 = this.binding;
                if(binding3 != null) {
                    recycler = binding3.recycler;
                }
                Intrinsics.checkNotNull(recycler);

                // Tells RecyclerView that adapter changes don't change its own size, so it can
                // skip relaying itself out.
                recycler.setHasFixedSize(true);
                LinearLayoutManager layoutManager = new LinearLayoutManager(this.getApplicationContext());
                NdaLayoutBaseBinding binding4 = this.binding;
                RecyclerView recycler2 = null;
                if(binding4 != null) {
                    recycler2 = binding4.recycler;
                }
                    Intrinsics.checkNotNull(recycler2);
                    recycler2.setLayoutManager(layoutManager);
                    // A new adapter per SUCCESS means a later emission replaces the whole list
                    // rather than merging rows into it.
                    this.adapter = new DigitalSummaryAdapter(rows);
                    NdaLayoutBaseBinding binding5 = this.binding;
                    RecyclerView recycler3 = null;
                    if(binding5 != null) {
                        recycler3 = binding5.recycler;
                    }
                    Intrinsics.checkNotNull(recycler3);
                    recycler3.setAdapter(this.adapter);
            } else {
                showEmptyState();
            }
        } else {
            showEmptyState();
        }
    }


    /**
     * Public so the anonymous observer can reach the binding; returns null until onCreate assigns
     * it.
     */
    public final NdaLayoutBaseBinding getBinding() {
        return this.binding;
    }

    /**
     * Reached for null data, an empty data list, a null group or class list, or an empty one; it
     * hides rootLayout and shows headerView.
     */
    private final void showEmptyState() {
        NdaLayoutBaseBinding binding = this.binding;
        if (binding != null) {
            RelativeLayout rootLayout = binding.rootLayout;
            if (rootLayout != null) {
                rootLayout.setVisibility(View.GONE);
            }
        }

        NdaLayoutBaseBinding binding2 = this.binding;
        if (binding2 != null) {
            View headerView = binding2.headerView;
            if (headerView != null) {
                headerView.setVisibility(View.VISIBLE);
            }
        }
    }
}
