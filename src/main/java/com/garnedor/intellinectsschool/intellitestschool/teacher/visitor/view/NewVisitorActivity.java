/*
 * Hosts a two-tab pager, with the visitors list first and pre-registrations second, plus a button
 * that opens the add form for whichever tab is selected. onCreate sets the data-binding layout,
 * then initViews takes the pager and tabs from the binding, fills the pager through setupViewPager
 * and wires the button. Add forms are started for a result under requestCode, and onActivityResult
 * looks only at results that carry that code and RESULT_OK.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.visitor.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.garnedor.avmSchool.avmSchool.R;
import com.garnedor.intellinectsschool.intellitestschool.binding.TabsFabBinding;
import com.garnedor.intellinectsschool.intellitestschool.common.SessionManager;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class NewVisitorActivity extends AppCompatActivity {
    /**
     * Maps a view id to the view found for it. It is created on first lookup.
     */
    private HashMap _$_findViewCache;
    private TabsFabBinding binding;
    /**
     * Sent with every add form started here; onActivityResult matches results against it.
     */
    private final int requestCode = 37701;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Keeps fragments and titles as parallel lists. addFragment appends to both, so index n of one
     * always pairs with index n of the other.
     */
    public final class NewVisitorPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList();
        private final List<String> titles = new ArrayList();

        /**
         * A position at or beyond the number of added pages throws IndexOutOfBoundsException.
         */
        public CharSequence getPageTitle(int position) {
            return this.titles.get(position);
        }

        public final void addFragment(Fragment fragment, String title) {
            this.fragments.add(fragment);
            this.titles.add(title);
        }

        public int getCount() {
            return this.fragments.size();
        }

        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }

        /**
         * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page's fragment is resumed,
         * and the other pages stop at STARTED.
         */
        public NewVisitorPagerAdapter(FragmentManager fm) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }
    }

    public static final TabLayout getTabLayout(NewVisitorActivity $this) {
        TabLayout tabLayout = $this.tabLayout;
        return tabLayout;
    }

    /**
     * Page order matters: the button's click handler maps tab position 0 to the visitor form and
     * position 1 to the pre-register form.
     */
    private final void setupViewPager(ViewPager viewPager) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        NewVisitorPagerAdapter adapter = new NewVisitorPagerAdapter(supportFragmentManager);
        VisitorsListFragment visitorsListFragment = new VisitorsListFragment();
        String string = getResources().getString(R.string.str_visitor);
        adapter.addFragment(visitorsListFragment, string);
        PreRegisterFragment preRegisterFragment = new PreRegisterFragment();
        String string2 = getResources().getString(R.string.str_pre_register);
        adapter.addFragment(preRegisterFragment, string2);
        // This limit replaces the 3 set earlier in initViews. With two pages, either limit keeps
        // both fragments alive.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
    }

    public final void BackToPrevious(View view) {
        onBackPressed();
    }

    /**
     * A missing id stores null, and get then returns null again, so findViewById is retried on
     * each later lookup.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public final int getRequestCode() {
        return this.requestCode;
    }

    /**
     * Needs binding to be set first. If it is null, viewPager stays null and the
     * setOffscreenPageLimit call below throws NullPointerException.
     */
    public final void initViews() {
        ((TextView) _$_findCachedViewById(R.id.mTxtLeadership)).setVisibility(View.VISIBLE);
        TextView mTxtLeadership = (TextView) _$_findCachedViewById(R.id.mTxtLeadership);
        mTxtLeadership.setText(R.string.str_visitor);
        TabsFabBinding tabsFabBinding = this.binding;
        this.viewPager = tabsFabBinding != null ? tabsFabBinding.viewPager : null;
        ViewPager viewPager = this.viewPager;
        viewPager.setOffscreenPageLimit(3);
        setupViewPager(this.viewPager);
        TabsFabBinding tabsFabBinding2 = this.binding;
        this.tabLayout = tabsFabBinding2 != null ? tabsFabBinding2.tabs : null;
        TabLayout tabLayout2 = this.tabLayout;
        // Creates one tab for each adapter page, labelled from getPageTitle, and keeps tab
        // selection in step with swiping.
        tabLayout2.setupWithViewPager(this.viewPager);
        TabsFabBinding tabsFabBinding3 = this.binding;
        ImageButton floatingActionButton = tabsFabBinding3 != null ? tabsFabBinding3.fab : null;
        if (floatingActionButton != null) {
            // On position 0 it opens Visiters_add, and on position 1 it opens PreRegister_add,
            // each with FROM set to ADD. On any other position no intent is built and nothing
            // starts.
            floatingActionButton.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    TabLayout layout = NewVisitorActivity.getTabLayout(NewVisitorActivity.this);
                    Intent intent = null;
                    if (layout.getSelectedTabPosition() == 0) {
                        intent = new Intent(NewVisitorActivity.this, Visiters_add.class);
                    } else {
                        TabLayout layout2 = NewVisitorActivity.getTabLayout(NewVisitorActivity.this);
                        if (layout2.getSelectedTabPosition() == 1) {
                            intent = new Intent(NewVisitorActivity.this, PreRegister_add.class);
                        }
                    }
                    if (intent != null) {
                        intent.putExtra("FROM", "ADD");
                        NewVisitorActivity.this.startActivityForResult(intent, NewVisitorActivity.this.getRequestCode());
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode2, int resultCode, Intent data) {
        super.onActivityResult(requestCode2, resultCode, data);
        // Only successful results from the add forms launched with this request code are examined.
        if (requestCode2 == this.requestCode && resultCode == RESULT_OK) {
            String stringExtra = data.getStringExtra("REFRESH");
            StringsKt.equals(stringExtra, "VISITOR", false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The DataBindingUtil call below replaces this content, so every view found afterwards
        // comes from activity_visitor.
        setContentView(R.layout.activity_inbox);
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_visitor);
        new SessionManager(this);
        // Must come after binding is assigned, since initViews reads the pager, tabs and button
        // from it.
        initViews();
    }
}
