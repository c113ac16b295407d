/*
 * Shows admission statistics for one academic year, class and criterion as a pie chart and a
 * table. On each new view it resets the selections and label lists, then requests chart data with
 * empty class and year ids, then attaches the spinner and button listeners. The first reply fills
 * the class, year and criterion lists and their spinners. Every reply with criteria values
 * flattens them into entries and keeps those whose criterion name matches the chosen filter, and
 * these feed the table and the chart. Picking a year sends a second request that rebuilds only the
 * class spinner, and the search button repeats the chart request with the current ids.
 */
package com.garnedor.intellinectsschool.intellitestschool.intelliAdmissions.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.garnedor.avmSchool.avmSchool.R;
import com.garnedor.intellinectsschool.intellitestschool.InternetChecker;
import com.garnedor.intellinectsschool.intellitestschool.admission.adapter.ChartTableAdapter;
import com.garnedor.intellinectsschool.intellitestschool.admissionmodel.AcademicYearItem;
import com.garnedor.intellinectsschool.intellitestschool.admissionmodel.ClassItem;
import com.garnedor.intellinectsschool.intellitestschool.admissionmodel.CriteriaEntry;
import com.garnedor.intellinectsschool.intellitestschool.admissionmodel.LabelItem;
import com.garnedor.intellinectsschool.intellitestschool.viewmodel3.SchoolViewModel;
import com.garnedor.intellinectsschool.intellitestschool.binding.ChartBindingBase;

import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds all parsed lists and selections as fields. Both network observers and every listener read
 * and write this shared state on the main thread.
 */
public class ChartFragment extends Fragment {


    /**
     * Reset to 0 for each new view of this fragment. Once a response has filled the selector lists
     * it stays 1, so later responses skip that block and never refill the spinners.
     */
    int loadedFlag=0;
    ProgressBar progressBar;
    TextView messageView;
    RelativeLayout contentLayout;
    AppCompatTextView chartTitle;
    /**
     * Generated binding for the chart layout. bindViews copies each view out of it, so it must be
     * set before bindViews runs.
     */
    ChartBindingBase binding;
    SchoolViewModel viewModel;
    /**
     * Kept in the same order as classNames, so a class spinner position indexes this list
     * directly, with no hint row to skip.
     */
    ArrayList<ClassItem> classes;
    /**
     * Year labels carry a hint row at index 0 that this list lacks, so spinner position p maps to
     * element p-1.
     */
    ArrayList<AcademicYearItem> academicYears;
    /**
     * Criterion labels in filterLabels order. The label text, not an id, is what the chart filter
     * compares against.
     */
    ArrayList<LabelItem> criteriaItems;
    /**
     * Flattened entries for every criterion in the latest reply. Rebuilt whole whenever a reply
     * has any criteria values.
     */
    ArrayList<CriteriaEntry> chartDataItems;
    /**
     * Subset of chartDataItems for the selected criterion. It is the list handed to the table
     * adapter and turned into pie slices.
     */
    ArrayList<CriteriaEntry> filteredItems;
    AppCompatSpinner classSpinner;
    AppCompatSpinner yearSpinner;
    AppCompatSpinner filterSpinner;

    ArrayAdapter<String> classAdapter;
    ArrayAdapter<String> yearAdapter;
    ArrayAdapter<String> filterAdapter;
    AppCompatButton searchButton;
    ChartTableAdapter chartAdapter;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    PieChart pieChart;


    /**
     * Class, year and criterion chosen by the spinners. An empty class or year id is what the
     * first request sends.
     */
    String selectedClassId="";
    String selectedYearId="";
    String selectedFilterValue="";
    /**
     * Backing lists for the three adapters. The setup methods only append to them, so callers
     * clear them first.
     */
    ArrayList<String> classNames = new ArrayList<>();
    ArrayList<String> filterLabels = new ArrayList<>();
    ArrayList<String> yearLabels = new ArrayList<>();


    /**
     * Wires the spinners and the search button.
     */
    private void bindListeners() {
        // Each spinner listener only records a value. Only the year spinner, through a request,
        // and the search button cause any network call.
        classSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedClassId="";
                selectedClassId= String.valueOf(classes.get(position).getId());
            }

            // Falls back to the first class, so the classes list must hold at least one item when
            // this fires.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                selectedClassId= String.valueOf(classes.get(0).getId());
            }
        });
        // Changing the criterion only stores its label. The chart keeps its old filter until the
        // next reply arrives, for example after a search.
        filterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedFilterValue="";
                selectedFilterValue= String.valueOf(criteriaItems.get(position).getLabel());
            }

            // Falls back to the first criterion label under the same non-empty assumption as the
            // class fallback.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                selectedFilterValue= String.valueOf(criteriaItems.get(0).getLabel());
            }
        });
        yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the disabled hint row and is ignored. For example, position 2
                // selects academicYears.get(1), the second parsed year.
                if (position-1>=0) {
                    selectedYearId="";
                    selectedYearId= String.valueOf(academicYears.get(position - 1).getId());
                    // Each real year choice asks for that year's classes. That reply rebuilds the
                    // class list.
                    loadClassesForYear(selectedYearId);
                }

            }

            // Uses the first parsed year, not the hint. Unlike a real selection, it does not
            // request that year's classes.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                selectedYearId= String.valueOf(academicYears.get(0).getId());
            }
        });

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A class id of "0" is sent as an empty string, which is the same value the first
                // load uses.
                if (selectedClassId.equalsIgnoreCase("0")){
                    selectedClassId="";
                }
                loadChartData(selectedClassId,selectedYearId);
            }
        });
    }


    /**
     * Requests class details for the given ids and renders the reply. Each call registers a new
     * observer tied to the view lifecycle, so replies stop arriving once the view is destroyed.
     */
    private void loadChartData(String classId,String yearId) {
        // Offline, no request is made, and the message view shows the connection notice instead of
        // the content.
        if (InternetChecker.isOnline(getActivity())) {
            // Call API
            viewModel.getClassDetails(classId,yearId).observe(getViewLifecycleOwner(), new Observer<JsonObject>() {
                @Override
                public void onChanged(JsonObject response) {
                    try {
                        // A null reply is reported as a server error. Any parse failure below
                        // jumps to the catch block instead.
                        if (response != null) {
                            String jsonResponse = response.toString();
                            JSONObject jsonObject = new JSONObject(jsonResponse);
                            // All four arrays must be present under "data". A missing one throws
                            // JSONException, and the catch block shows that exception's message.
                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            JSONArray jsonArrayClasses = jsonObject1.getJSONArray("getYearWiseAllClassList");
                            JSONArray jsonArrayAcademicYears = jsonObject1.getJSONArray("getActiveAcademicYearList");
                            JSONArray jsonArrayCriteria = jsonObject1.getJSONArray("criteriaSelectListData");
                            JSONArray jsonArrayCriteriaValues = jsonObject1.getJSONArray("criteriaFilterWiseData");
                            // Only the first reply after the view is created fills the selector
                            // lists. Later searches reuse them even if the server sends different
                            // ones.
                            if (loadedFlag==0) {
                                classes.clear();
                                academicYears.clear();
                                criteriaItems.clear();
                                loadedFlag=1;
                                // Each list is parsed in server order, and this order fixes the
                                // spinner positions the listeners index into.
                                for (int i = 0; i<jsonArrayClasses.length(); i++) {
                                    classes.add(parseClassItem(jsonArrayClasses.getJSONObject(i)));
                                }
                                for (int i = 0; i<jsonArrayAcademicYears.length(); i++) {
                                    academicYears.add(parseAcademicYearItem(jsonArrayAcademicYears.getJSONObject(i)));
                                }
                                for (int i = 0; i<jsonArrayCriteria.length(); i++) {
                                    criteriaItems.add(parseCriteriaItem(jsonArrayCriteria.getJSONObject(i)));
                                }
                                // Each setup call appends to its label list without clearing it,
                                // so it must run at most once per view unless its list is cleared.
                                setupClassSpinner();
                                setupYearSpinner();
                                setupFilterSpinner();
                            }
                            // With no criteria values, the old table and chart stay in place, and
                            // only the message view changes to "Data Not Available".
                            if (jsonArrayCriteriaValues.length()>0) {
                                // Cleared here rather than earlier, so a reply with an empty
                                // values array leaves the previous entries intact.
                                chartDataItems.clear();
                                for (int i = 0; i<jsonArrayCriteriaValues.length(); i++) {
                                    JSONObject jsonObjectCriteriaValues = jsonArrayCriteriaValues.getJSONObject(i);
                                    String criteriaName = jsonObjectCriteriaValues.getString("criteriaName");
                                    String criteriaValue = jsonObjectCriteriaValues.getString("criteriaValue");

                                    // The name array and value array are read in parallel by index
                                    // j. The value array must be at least as long as the name
                                    // array.
                                    JSONArray jsonArrayCriteriaName = jsonObjectCriteriaValues.getJSONArray("criteriaNameArr");
                                    JSONArray jsonArrayCriteriaValueFromArray = jsonObjectCriteriaValues.getJSONArray("criteriaValueArr");
                                    System.out.println("jsonArrayCriteriaName:"+jsonArrayCriteriaName.toString());
                                    for (int j = 0; j<jsonArrayCriteriaName.length(); j++) {
                                        String s=(String) jsonArrayCriteriaName.get(j);
                                        String criteriaValueFromArr= String.valueOf(jsonArrayCriteriaValueFromArray.get(j));
                                        // Each name item is split on ":" into a key and a value.
                                        // For example, "A:40" gives key "A" and value "40". An
                                        // item without a colon throws, and the catch block reports
                                        // it.
                                        String[] arrSplit=s.split(":");
                                        String key=arrSplit[0];
                                        String value=arrSplit[1];
                                        chartDataItems.add(new CriteriaEntry(key,value,criteriaName,criteriaValue,criteriaValueFromArr));
                                    }
                                }


                                // Before any filter is chosen, the first criterion label is used.
                                // This needs criteriaItems to be non-empty.
                                if (selectedFilterValue.equalsIgnoreCase("") || selectedFilterValue.isEmpty()){
                                    selectedFilterValue=criteriaItems.get(0).getLabel();
                                }

                                // Entries are copied into new CriteriaEntry objects, so the table
                                // does not share instances with chartDataItems.
                                filteredItems.clear();
                                for (int i = 0; i<chartDataItems.size(); i++) {
                                    // The match ignores case, so a criterion name "Gender" matches
                                    // a label "gender".
                                    if (chartDataItems.get(i).getCriteriaName().toString().equalsIgnoreCase(selectedFilterValue)){
                                        filteredItems.add(new CriteriaEntry(chartDataItems.get(i).getKey(),chartDataItems.get(i).getValue(),chartDataItems.get(i).getCriteriaName(),chartDataItems.get(i).getCriteriaValue(),chartDataItems.get(i).getCriteriaValueFromArr()));
                                    }
                                }

                                // A fresh adapter is set on every reply. An empty filtered list
                                // therefore clears the table even when the else branch below shows
                                // the no-data message.
                                chartAdapter=new ChartTableAdapter(getActivity(),filteredItems);
                                recyclerView.setAdapter(chartAdapter);
                                chartAdapter.notifyDataSetChanged();


                                // The chart is drawn only when at least one entry matched the
                                // filter.
                                if (filteredItems.size()>0) {
                                    pieChart.invalidate();
                                    // Builds one slice per filtered entry, using the entry's index
                                    // as the x index. The labels in xVals below are added in the
                                    // same order, so each label lines up with its slice.
                                    ArrayList<Entry> yVals1 = new ArrayList<Entry>();

                                    for (int i = 0; i < filteredItems.size(); i++) {
                                        String value=filteredItems.get(i).getValue();
                                        value=value.replace("%","");
                                        // A percent sign is stripped before parsing, so "37.5%"
                                        // becomes 37.5f. A non-numeric value throws, and the catch
                                        // block shows its message.
                                        yVals1.add(new Entry(Float.parseFloat(value), i));
                                    }

                                    PieDataSet dataSet = new PieDataSet(yVals1, "");

                                    ArrayList<String> xVals = new ArrayList<>();

                                    for (int i = 0; i < filteredItems.size(); i++)
                                        xVals.add(filteredItems.get(i).getKey());


                                    // The data pairs the key labels with the slice values. Slices
                                    // are sized by the parsed values, not by the entry count.
                                    ChartData<IPieDataSet> data = new PieData(xVals, dataSet);
                                    // Zero decimal places, so a value of 37.5 would be shown
                                    // rounded to a whole number.
                                    data.setValueFormatter(new DefaultValueFormatter(0));
                                    // Both the chart description and the title text use the first
                                    // filtered item's criterion name, which every item shares
                                    // because of the filter. A criterion X gives "X Chart".
                                    pieChart.setDescription(filteredItems.get(0).getCriteriaName()+" Chart");

                                    chartTitle.setText(filteredItems.get(0).getCriteriaName()+" Chart");
                                    pieChart.setDescriptionColor(getResources().getColor(R.color.black));
                                    // The hole radius of 35 sits inside the transparent ring of
                                    // 45, so a thin translucent band shows around the hole.
                                    pieChart.setDrawHoleEnabled(true);
                                    pieChart.setTransparentCircleRadius(45);
                                    pieChart.setHoleRadius(35);

                                    // Sixteen palette colors are listed twice, 32 entries in all.
                                    // Slice i takes the color at its index.
                                    int[] colors = {getResources().getColor(R.color.intelliadmission_color1),
                                            getResources().getColor(R.color.intelliadmission_color2),
                                            getResources().getColor(R.color.intelliadmission_color3),
                                            getResources().getColor(R.color.intelliadmission_color4),
                                            getResources().getColor(R.color.intelliadmission_color5),
                                            getResources().getColor(R.color.intelliadmission_color6),
                                            getResources().getColor(R.color.intelliadmission_color7),
                                            getResources().getColor(R.color.intelliadmission_color8),
                                            getResources().getColor(R.color.intelliadmission_color9),
                                            getResources().getColor(R.color.intelliadmission_color10),
                                            getResources().getColor(R.color.intelliadmission_color11),
                                            getResources().getColor(R.color.intelliadmission_color12),
                                            getResources().getColor(R.color.intelliadmission_color13),
                                            getResources().getColor(R.color.intelliadmission_color14),
                                            getResources().getColor(R.color.intelliadmission_color15),
                                            getResources().getColor(R.color.intelliadmission_color16),
                                            getResources().getColor(R.color.intelliadmission_color1),
                                            getResources().getColor(R.color.intelliadmission_color2),
                                            getResources().getColor(R.color.intelliadmission_color3),
                                            getResources().getColor(R.color.intelliadmission_color4),
                                            getResources().getColor(R.color.intelliadmission_color5),
                                            getResources().getColor(R.color.intelliadmission_color6),
                                            getResources().getColor(R.color.intelliadmission_color7),
                                            getResources().getColor(R.color.intelliadmission_color8),
                                            getResources().getColor(R.color.intelliadmission_color9),
                                            getResources().getColor(R.color.intelliadmission_color10),
                                            getResources().getColor(R.color.intelliadmission_color11),
                                            getResources().getColor(R.color.intelliadmission_color12),
                                            getResources().getColor(R.color.intelliadmission_color13),
                                            getResources().getColor(R.color.intelliadmission_color14),
                                            getResources().getColor(R.color.intelliadmission_color15),
                                            getResources().getColor(R.color.intelliadmission_color16)};


                                    ArrayList<Integer> colorss = new ArrayList<>();

                                    for (int c : colors)
                                        colorss.add(c);

                                    // The data set takes a list of Integer, so the int array is
                                    // boxed into colorss first.
                                    dataSet.setColors(colorss);
                                    Legend legend = pieChart.getLegend();
                                    // Clears any custom legend entries, so the legend is built
                                    // from the data set's labels and colors.
                                    legend.resetCustom();
                                    legend.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
                                    legend.setWordWrapEnabled(true);

                                    for (int i =0;i<filteredItems.size()-1;i++){


                                        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                                        params.weight = 1.0f;
                                        LinearLayout layout1=new LinearLayout(getActivity());
                                        layout1.setOrientation(LinearLayout.HORIZONTAL);
                                        layout1.setGravity(Gravity.CENTER);
                                        layout1.setLayoutParams(params);


                                        LinearLayout.LayoutParams params1=new LinearLayout.LayoutParams(20, 20);
                                        params1.setMargins(0, 0, 20, 0);
                                        LinearLayout layout2=new LinearLayout(getActivity());
                                        layout2.setLayoutParams(params1);
                                        layout2.setOrientation(LinearLayout.HORIZONTAL);
                                        layout2.setBackgroundColor(colors[i % colors.length]);
                                        layout1.addView(layout2);

                                        TextView textView = new TextView(getActivity());
                                        String s=filteredItems.get(i).getKey();
                                        textView.setText(s);

                                    }
                                    // Data is set after all styling. Value drawing is switched off
                                    // on the data afterwards, so getData() is non-null by then.
                                    pieChart.setData(data);
                                    // Slice labels and values are hidden on the chart itself. The
                                    // keys appear only in the legend below the chart and in the
                                    // table.
                                    pieChart.setDrawSliceText(false);
                                    pieChart.getData().setDrawValues(false);
                                    messageView.setVisibility(View.GONE);
                                    contentLayout.setVisibility(View.VISIBLE);
                                } else {
                                    // No entry matched the selected criterion. The table adapter
                                    // was already set to an empty list above.
                                    progressBar.setVisibility(View.GONE);
                                    messageView.setVisibility(View.VISIBLE);
                                    messageView.setText("Data Not Available");
                                    contentLayout.setVisibility(View.GONE);
                                }
                            } else {
                                // This branch runs when the reply's criteria values array is
                                // empty.
                                progressBar.setVisibility(View.GONE);
                                messageView.setVisibility(View.VISIBLE);
                                messageView.setText("Data Not Available");
                                contentLayout.setVisibility(View.GONE);
                            }

                        } else {
                            progressBar.setVisibility(View.GONE);
                            messageView.setVisibility(View.VISIBLE);
                            messageView.setText("Server Error");
                            contentLayout.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        // Catches JSON, split, parse and index errors from anywhere above. It
                        // shows the exception's own message in the message view.
                        e.printStackTrace();
                        progressBar.setVisibility(View.GONE);
                        messageView.setVisibility(View.VISIBLE);
                        messageView.setText(e.getMessage().toString());
                        contentLayout.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            // This is the offline path, and it shows the same status layout as the error branches.
            contentLayout.setVisibility(View.GONE);
            messageView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            messageView.setText("No Internet Connection");
        }
    }

    /**
     * Fetches the class list for one academic year. It replaces the class spinner, and it shows
     * parse errors the same way as loadChartData.
     */
    private void loadClassesForYear(String yearId) {
        // Requests classes for a year on each real year selection. Observers from earlier
        // selections stay registered for the life of the view.
        if (InternetChecker.isOnline(getActivity())) {
            // Call API
            viewModel.getAcademicYearDetails(yearId).observe(getViewLifecycleOwner(), new Observer<JsonObject>() {
                @Override
                public void onChanged(JsonObject response) {
                    try {
                        // A null reply is silently ignored here, unlike in loadChartData, which
                        // shows "Server Error".
                        if (response != null) {
                            String jsonResponse = response.toString();
                            JSONObject jsonObject = new JSONObject(jsonResponse);
                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            JSONArray jsonArrayClasses = jsonObject1.getJSONArray("getYearWiseAllClassList");

                            // Both the items and their labels are cleared before the refill.
                            // Without clearing classNames, setupClassSpinner would append the new
                            // classes after the old ones.
                            classes.clear();
                            classNames.clear();
                            for (int i = 0; i<jsonArrayClasses.length(); i++) {
                                classes.add(parseClassItem(jsonArrayClasses.getJSONObject(i)));
                            }

                            // Rebuilding sets a new adapter, so the class spinner positions now
                            // index the refilled classes list.
                            setupClassSpinner();

                        }
                    } catch (Exception e) {
                        // Only parse errors reach this block. It hides the content layout just as
                        // a failed chart load does.
                        e.printStackTrace();
                        progressBar.setVisibility(View.GONE);
                        messageView.setVisibility(View.VISIBLE);
                        messageView.setText(e.getMessage().toString());
                        contentLayout.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            contentLayout.setVisibility(View.GONE);
            messageView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            messageView.setText("No Internet Connection");
        }
    }

    /**
     * Allocates fresh data lists and caches the bound views for the current view. It must run
     * before bindListeners and before any reply arrives, because both use these fields.
     */
    private void bindViews(View view) {
        // The lists are replaced rather than cleared, so each new view starts with empty data.
        classes = new ArrayList<>();
        academicYears = new ArrayList<>();
        criteriaItems = new ArrayList<>();
        chartDataItems = new ArrayList<>();
        filteredItems = new ArrayList<>();
        classSpinner = binding.classSpinner;
        yearSpinner = binding.yearSpinner;
        filterSpinner = binding.filterSpinner;
        searchButton = binding.searchButton;
        pieChart = binding.pieChart;
        chartTitle = binding.chartTitle;
        contentLayout = binding.contentLayout;
        messageView = binding.messageView;
        progressBar = binding.progressBar;
        recyclerView = binding.recyclerView;
        // A vertical layout manager for the table. The adapter itself is only attached when chart
        // data arrives.
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
    }


    /**
     * Builds a ClassItem from "id" and "class". On a missing key, the exception is printed and the
     * partly filled item is still returned.
     */
    public ClassItem parseClassItem(JSONObject jsonItem) {
        ClassItem classItem = new ClassItem();
        try {
            // The id is read first, so an item missing only "class" keeps its id and has no name.
            classItem.setId((jsonItem.getInt("id")));
            classItem.setClassName(jsonItem.getString("class"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return classItem;
    }

    /**
     * Builds a LabelItem from "label" and the integer "value". Only the label is used later, for
     * the filter.
     */
    public LabelItem parseCriteriaItem(JSONObject jsonItem) {
        LabelItem item = new LabelItem();
        try {
            item.setLabel(jsonItem.getString("label"));
            // A missing or non-integer "value" is caught after the label has already been set, so
            // the label survives.
            item.setIdNoOp(jsonItem.getInt("value"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return item;
    }

    /**
     * Builds an AcademicYearItem from "id" and "academicYear", returning a partly filled item if
     * either key is missing.
     */
    public AcademicYearItem parseAcademicYearItem(JSONObject jsonItem) {
        AcademicYearItem item = new AcademicYearItem();
        try {
            item.setId(jsonItem.getInt("id"));
            item.setAcademicYear(jsonItem.getString("academicYear"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return item;
    }


    /**
     * Puts a hint at index 0 and then each year in parsed order. The year listener's position-1
     * offset depends on this layout.
     */
    void setupYearSpinner() {
        // --- Hint: index 0 non-selectable ---
        yearLabels.add(0, "Select Academic Year");

        for (AcademicYearItem item : academicYears) {
            yearLabels.add(item.getAcademicYear());
        }

        // Disables the hint row in the dropdown and draws it gray, with the real years in black.
        yearAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, yearLabels) {

            @Override
            public boolean isEnabled(int position) {
                // index 0 should not be selectable
                return position != 0;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;

                // Color hint differently
                if (position == 0) {
                    tv.setTextColor(android.graphics.Color.GRAY);
                } else {
                    tv.setTextColor(android.graphics.Color.BLACK);
                }
                return view;
            }
        };

        // Setting the adapter replaces any previous one. Because yearLabels is never cleared here,
        // this method must run once per view.
        yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        yearSpinner.setAdapter(yearAdapter);
    }

    // ---------------- CLASS SPINNER ----------------
    void setupClassSpinner() {
        // Appends without clearing. Both callers arrange for classNames to be empty before
        // calling.
        for (ClassItem item : classes) {
            classNames.add(item.getClassName());
        }

        // The adapter wraps classNames itself, so later changes to that list show through this
        // adapter.
        classAdapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, classNames) {

            @Override
            public boolean isEnabled(int position) {
                // All class items are selectable
                return true;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                tv.setTextColor(android.graphics.Color.BLACK);
                return view;
            }
        };

        classAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        classSpinner.setAdapter(classAdapter);
    }

    // ---------------- FILTER SPINNER ----------------
    void setupFilterSpinner() {
        // Appends labels in criteriaItems order, so a filter spinner position indexes
        // criteriaItems directly.
        for (LabelItem item : criteriaItems) {
            filterLabels.add(item.getLabel());
        }

        // Every criterion row is enabled and black, because this spinner has no hint row.
        filterAdapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, filterLabels) {

            @Override
            public boolean isEnabled(int position) {
                // All filter items are selectable
                return true;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                tv.setTextColor(android.graphics.Color.BLACK);
                return view;
            }
        };

        filterAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        filterSpinner.setAdapter(filterAdapter);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs each time the view is created. It resets all per-view state before the first request,
     * so values left from an earlier view do not leak into the new one.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_chart, container, false);

        // The view passed to bindViews is unused there, because the views come from the binding.
        View view = binding.getRoot();
        bindViews(view);
        // The view model is scoped to this fragment, so it is kept across view recreations of the
        // same fragment.
        viewModel= new ViewModelProvider(this).get(SchoolViewModel.class);

        // The fields outlive the view, so the selections and the first-load flag are reset for the
        // new view.
        selectedClassId="";
        selectedYearId="";
        selectedFilterValue="";
        loadedFlag=0;
        // The setup methods only append, so the label lists are cleared here to avoid repeating
        // labels.
        classNames.clear();
        filterLabels.clear();
        yearLabels.clear();
        // Empty class and year ids ask for the default data set. The reply also carries the lists
        // that fill the spinners.
        loadChartData("","");
        // Listeners are attached after the request starts. The LiveData reply is delivered only
        // once the view lifecycle is started, so the listeners are already in place when the
        // spinners fill.
        bindListeners();
        return view;

    }
}
