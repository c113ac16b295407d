package com.garnedor.intellinectsschool.intellitestschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.garnedor.avmSchool.avmSchool.R;
import com.garnedor.intellinectsschool.intellitestschool.intelliAdmissions.view.AdmissionActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import school.server.SchoolServer;

/** The admin's admissions, applications per year and class, and the charts by criteria. */
@RunWith(RobolectricTestRunner.class)
public class AdmissionsTest {
    private SchoolServer server;
    private AdmissionActivity admissions;

    @Before
    public void signIn() {
        server = AppHost.startServer();
        AppHost.signIn("9123456780", "teacher123");
        admissions = Robolectric.buildActivity(AdmissionActivity.class).setup().get(); // the Intelliadmissions tile
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The texts of a list's rows and of the lists nested in them, bound as the lists bind them. */
    private static String rows(RecyclerView list, int from, int to) {
        StringBuilder out = new StringBuilder();
        for (int i = from; i < to; i++) {
            RecyclerView.ViewHolder holder = AppHost.boundRow(list, i);
            AppHost.collectText(holder.itemView, out);
            RecyclerView nested = holder.itemView.findViewById(R.id.rvApplicantAdmission);
            if (nested != null) out.append(rows(nested, 0, nested.getAdapter().getItemCount()));
        }
        return out.toString();
    }

    @Test
    public void applicationsPerYearAndClassAreTheServersCounts() {
        RecyclerView years = admissions.findViewById(R.id.rvApllicant);
        AppHost.waitFor(() -> years.getAdapter() != null && years.getAdapter().getItemCount() == 3);
        String active = rows(years, 1, 2);
        assertTrue(active, active.startsWith("2026-2027\n"));
        assertTrue(active, active.contains("Nursery\n40\n4\n05/01/2026 09:00 AM") && active.contains("LKG\n30\n3\n") && active.contains("Class 1\n20\n1\n"));
        assertTrue(rows(years, 2, 3).contains("Nursery\n40\n0\n"));
    }

    /** Selects as the spinner's list does: one onItemSelected, from the layout pass. */
    private void pick(int spinner, int position) {
        ((Spinner) admissions.findViewById(spinner)).setSelection(position, false);
        AppHost.run(100);
    }

    /** The chart's title and table, or the message shown instead. */
    private String chart() {
        TextView message = admissions.findViewById(R.id.tvChartError);
        if (message.getVisibility() == View.VISIBLE) {
            return message.getText().toString();
        }
        RecyclerView table = admissions.findViewById(R.id.rvChartTable);
        return ((TextView) admissions.findViewById(R.id.tvChartName)).getText() + "\n" + rows(table, 0, table.getAdapter().getItemCount());
    }

    /** Apply shows this chart once the server answers (the screen first shows the last answer again). */
    private void assertChart(String expected) {
        admissions.findViewById(R.id.btnChartApply).performClick();
        try {
            AppHost.waitFor(() -> chart().equals(expected));
        } catch (AssertionError timedOut) {
            assertEquals(expected, chart());
        }
    }

    /** The chart tab, once its pickers are filled: LKG of 2026-2027 by Category. */
    private void chartOfLkg() {
        ((ViewPager) admissions.findViewById(R.id.viewpagerAudioVideo)).setCurrentItem(1);
        Spinner criteria = admissions.findViewById(R.id.spChartCriteria);
        AppHost.waitFor(() -> criteria.getAdapter() != null && criteria.getAdapter().getCount() == 2);
        Spinner classes = admissions.findViewById(R.id.spChartClass);
        Object allYears = classes.getAdapter();
        pick(R.id.spChartAcademicYear, 2); // 2026-2027 (after the hint)
        AppHost.waitFor(() -> classes.getAdapter() != allYears); // the year's own class list
        pick(R.id.spChartClass, 2); // LKG (after All Classes, Nursery)
        pick(R.id.spChartCriteria, 1); // Category
        assertChart("Category Chart\nGeneral\n2\n67%\nOBC\n1\n33%\n");
    }

    @Test
    public void chartsSplitTheApplicantsByCriterionAndAllClassesSumsThem() {
        chartOfLkg();

        pick(R.id.spChartClass, 0);
        assertChart("Category Chart\nGeneral\n5\n63%\nOBC\n2\n25%\nSC\n1\n13%\n");

        pick(R.id.spChartAcademicYear, 3); // 2027-2028: no applicants
        assertChart("Data Not Available");

        admissions.finish(); // the tile again, in the same process
        admissions = Robolectric.buildActivity(AdmissionActivity.class).setup().get();
        chartOfLkg();
    }
}
