/*
 * Shows a school's admission configurations in a horizontal, snapping list, grouped by class. When
 * the view is created, the fragment inflates its layout, binds the list, progress bar and message
 * views, and gets a fragment-scoped SchoolViewModel. If the device is online, it observes the
 * school-details LiveData; offline, it only shows an alert. A successful response is flattened
 * from a nested JSON map into parallel lists of class names and AdmissionConfig entries, which
 * feed a new adapter. Every failure path ends in showMessage or an alert.
 */
package com.garnedor.intellinectsschool.intellitestschool.intelliAdmissions.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

import com.garnedor.avmSchool.avmSchool.R;
import com.garnedor.intellinectsschool.intellitestschool.InternetChecker;
import com.garnedor.intellinectsschool.intellitestschool.admission.adapter.AdmissionYearAdapter;
import com.garnedor.intellinectsschool.intellitestschool.admissionmodel.AdmissionConfig;
import com.garnedor.intellinectsschool.intellitestschool.viewmodel3.SchoolViewModel;
import com.garnedor.intellinectsschool.intellitestschool.binding.ApplicantBaseBinding;
import com.garnedor.intellinectsschool.intellitestschool.common.DeviceHelper;
import com.garnedor.intellinectsschool.intellitestschool.common.Resource;
import com.garnedor.intellinectsschool.intellitestschool.common.SessionManager;
import com.garnedor.intellinectsschool.intellitestschool.common.network.HttpErrorHandlers;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public final class AdmissionsFragment extends Fragment {

    /**
     * Rebuilt on each successful parse rather than updated, so it always holds the lists from the
     * latest response.
     */
    private AdmissionYearAdapter adapter;
    private ApplicantBaseBinding binding;
    private LinearLayoutManager layoutManager;
    private ProgressBar progressBar;
    private RecyclerView recyclerView;
    private SchoolViewModel viewModel;
    private TextView messageText;

    /**
     * One entry per key of the response's dataFinal object, in the order the key iterator returns
     * them; replaced with a new list at the start of every parse.
     */
    private ArrayList<String> classNames = new ArrayList<>();
    /**
     * Every configuration from every class, flattened into one list; each entry carries its own
     * class key and sub-key, so the adapter can link it back to classNames.
     */
    private ArrayList<AdmissionConfig> applicants = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read but not used
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Binding must be assigned before setupRecyclerView, which reads the list, message and
        // progress views from it.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_applicant, container, false);
        setupRecyclerView();

        SessionManager sessionManager = new SessionManager(requireContext());
        // Scoped to this fragment, so the same ViewModel instance, and its LiveData, survives
        // configuration changes while the fragment lives.
        viewModel = new ViewModelProvider(this).get(SchoolViewModel.class);

        loadApplicants(requireContext());
        return binding != null ? binding.getRoot() : null;

    }

    /**
     * Subscribes to data only when online; offline, no observer is registered and the progress bar
     * and message view keep their layout defaults until the view is recreated.
     */
    private void loadApplicants(Context context) {
        boolean online = com.garnedor.intellinectsschool.intellitestschool.InternetChecker.isOnline(context);
        if (online) {
            observeViewModel();
        } else {
            new DeviceHelper(context).showAlert(requireContext(), getString(R.string.no_internet));
        }
    }

    /**
     * Caches the bound views in fields so later callbacks can reach them; the list scrolls
     * horizontally and the snap helper settles it on the nearest item after a fling.
     */
    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView = binding.applicantList;
        messageText = binding.errorText;
        progressBar = binding.progressBar;
        recyclerView.setLayoutManager(layoutManager);
        new LinearSnapHelper().attachToRecyclerView(recyclerView);
    }

    /**
     * Observes with the view's lifecycle owner, so callbacks stop when the view is destroyed and
     * requireContext in the handlers runs only while the fragment is attached. A status not
     * matched below leaves the view unchanged.
     */
    public void observeViewModel() {
        viewModel.getSchoolDetails().observe(getViewLifecycleOwner(), listResource -> {
            Resource.Status status = listResource.getStatus();
            switch (status) {
                case LOADING:
                    if (progressBar != null) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    break;
                case SUCCESS:
                    // The parse hides the progress bar itself, on both the success and the failure
                    // path.
                    parseApplicants(listResource);
                    break;
                case HTTP_ERROR:
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                    // Only the numeric error code is passed on; the shared handler decides how to
                    // present it.
                    HttpErrorHandlers.HttpErrorHandler.instance.handle(requireContext(),
                            listResource.getErrorCode());

                    break;
                case ERROR:
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                    // String.valueOf turns a null message into the text "null" instead of
                    // throwing.
                    new DeviceHelper(requireContext()).showAlert(requireContext(),
                            String.valueOf(listResource.getMessage()));
                    break;
            }
        });
    }

    /**
     * Null until onCreateView has run setupRecyclerView.
     */
    public ProgressBar getProgressBar() {
        return progressBar;
    }

    /**
     * Walks the path data → classData → dataFinal, where dataFinal maps class names to objects
     * whose values are configuration records. For example, dataFinal
     * {"Nursery":{"a":{…},"b":{…}},"LKG":{"c":{…}}} gives classNames [Nursery, LKG] and three
     * applicants, with "a" and "b" tagged Nursery and "c" tagged LKG. Any JSON error along the way
     * lands in the catch and is shown as text.
     */
    private void parseApplicants(Resource<JsonObject> jsonObject) {
        try {
            classNames = new ArrayList<>();
            applicants = new ArrayList<>();
            String message = "";
            if (jsonObject != null && jsonObject.getData() != null) {
                // The Gson tree is serialized and reparsed with org.json, so the rest of the
                // method uses org.json's throwing accessors.
                JSONObject json = new JSONObject(jsonObject.getData().toString());
                // getJSONObject throws JSONException when the key is absent or not an object, so a
                // response missing any level of this path reaches the catch block rather than the
                // empty-list message.
                JSONObject jsonObjectData = json.getJSONObject("data");

                JSONObject jsonObjectclassData = jsonObjectData.getJSONObject("classData");
                JSONObject jsonObjectdataFinal = jsonObjectclassData.getJSONObject("dataFinal");
                if (jsonObjectdataFinal.length() > 0) {
                    Iterator<String> keys = jsonObjectdataFinal.keys();
                    while (true) {
                        if (!keys.hasNext()) {
                            break;
                        }
                        String key = keys.next();
                        // Each class value must itself be an object; a string or array here aborts
                        // the whole parse.
                        JSONObject jsonObjectKey = jsonObjectdataFinal.getJSONObject(key);
                        // The class name is added before its records are read, so a class with an
                        // empty object still appears in classNames even though it contributes no
                        // applicants.
                        classNames.add(key);
                        Iterator<String> keysSub = jsonObjectKey.keys();
                        while (keysSub.hasNext()) {
                            String subKey = keysSub.next();
                            JSONObject innerObject = jsonObjectKey.getJSONObject(subKey);
                            // Every field is read with getString, which throws when the key is
                            // missing; one record lacking any field stops the whole parse, and no
                            // adapter is built for that response.
                            String id = innerObject.getString("id");
                            String admissionEndDate = innerObject.getString("admissionEndDate");
                            String admissionStartDate = innerObject.getString("admissionStartDate");
                            String admissionEndTime = innerObject.getString("admissionEndTime");
                            String admissionstartTime = innerObject.getString("admissionstartTime");
                            String applicantBirthDateForm = innerObject.getString("applicantBirthDateForm");
                            String applicantBirthDateUntil = innerObject.getString("applicantBirthDateUntil");
                            String birthDateCriteria = innerObject.getString("birthDateCriteria");
                            String creationDate = innerObject.getString("creationDate");
                            String lastUpdateDate = innerObject.getString("lastUpdateDate");
                            String pause = innerObject.getString("pause");
                            String academicYear_serialId = innerObject.getString("academicYear_serialId");
                            String classess_serialId = innerObject.getString("classess_serialId");
                            String streamId = innerObject.getString("streamId");
                            String school_id = innerObject.getString("school_id");
                            String schoolType = innerObject.getString("schoolType");
                            String status = innerObject.getString("status");
                            String noOfApplicantsPerSlot = innerObject.getString("noOfApplicantsPerSlot");
                            String noOfCounters = innerObject.getString("noOfCounters");
                            String firstList = innerObject.getString("firstList");
                            String documentReviewScheduleFixed = innerObject.getString("documentReviewScheduleFixed");
                            String totalSeats = innerObject.getString("totalSeats");
                            String applicationFee = innerObject.getString("applicationFee");
                            String registerFormType = innerObject.getString("registerFormType");
                            String convenienceFee = innerObject.getString("convenienceFee");
                            String classOne = innerObject.getString("class");
                            String displayName = innerObject.getString("displayName");
                            String code = innerObject.getString("code");
                            String levelOne = innerObject.getString("level");
                            String active = innerObject.getString("active");
                            String boardId = innerObject.getString("boardId");
                            String groudId = innerObject.getString("groupId");
                            String classGroupId = innerObject.getString("classGroupId");
                            String created_at = innerObject.getString("created_at");
                            String updated_at = innerObject.getString("updated_at");
                            String entryBy = innerObject.getString("entryBy");
                            String ipAddress = innerObject.getString("ipAddress");
                            String applcount = innerObject.getString("applcount");
                            String academicYearId = innerObject.getString("academicYearId");
                            String schlId = innerObject.getString("schlId");

                            // The last two arguments record where the entry came from: subKey is
                            // its key inside the class object and key is the class name.
                            AdmissionConfig admissionConfig = new AdmissionConfig(id,
                                    admissionEndDate,
                                    admissionStartDate,
                                    admissionEndTime,
                                    admissionstartTime,
                                    applicantBirthDateForm,
                                    applicantBirthDateUntil,
                                    birthDateCriteria,
                                    creationDate,
                                    lastUpdateDate,
                                    pause,
                                    academicYear_serialId,
                                    classess_serialId,
                                    streamId,
                                    school_id,
                                    schoolType,
                                    status,
                                    noOfApplicantsPerSlot,
                                    noOfCounters,
                                    firstList,
                                    documentReviewScheduleFixed,
                                    totalSeats,
                                    applicationFee,
                                    registerFormType,
                                    convenienceFee,
                                    classOne,
                                    displayName,
                                    code,
                                    levelOne,
                                    active,
                                    boardId,
                                    groudId,
                                    classGroupId,
                                    created_at,
                                    updated_at,
                                    entryBy,
                                    ipAddress,
                                    applcount,
                                    academicYearId,
                                    schlId,
                                    subKey,
                                    key);

                            applicants.add(admissionConfig);
                        }
                    }
                    // A new adapter is built on every success, with the freshly built lists and
                    // the RecyclerView itself.
                    adapter = new AdmissionYearAdapter(applicants, classNames, requireContext(),
                            recyclerView);
                    if (recyclerView != null) {
                        recyclerView.setAdapter(adapter);
                    }
                    // The adapter was just attached with its data, so this call has nothing older
                    // to refresh.
                    adapter.notifyDataSetChanged();
                    if (messageText != null) {
                        messageText.setVisibility(View.GONE);
                    }
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                    // Returning here skips the showMessage call shared by the empty-data and
                    // null-data branches.
                    return;
                } else {
                    // Reached when dataFinal exists but has no keys.
                    message = "No Applicants Available";
                }
            } else {
                // Reached when the resource or its data payload is null.
                message = (getResources().getString(R.string.str_something_went_wrong));
            }
            showMessage(message);
        } catch (
                Exception ex) {
            // A JSON exception's message names the key or type that failed; a null message is
            // shown as "null".
            showMessage(String.valueOf(ex.getMessage()));
        }

    }

    /**
     * Used for every failure in parsing: hides the spinner and shows the text in the message view.
     * Each view is null-checked, so a call before the views are bound does nothing.
     */
    public void showMessage(String message) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (messageText != null) {
            messageText.setVisibility(View.VISIBLE);
        }
        if (messageText != null) {
            messageText.setText(message);
        }
    }
}
