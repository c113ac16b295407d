/*
 * Shows the visitors list and pre-registrations in a two-tab pager that opens on the second tab.
 * onCreate sets the layout through data binding and calls initViews, which takes the pager and tab
 * layout from the binding. setupViewPager then fills the pager and selects initialTab before the
 * tabs are linked.
 */
package com.garnedor.intellinectsschool.intellitestschool.teacher.visitor.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.garnedor.avmSchool.avmSchool.R;
import com.garnedor.intellinectsschool.intellitestschool.binding.TabsFragmentBinding;
import com.garnedor.intellinectsschool.intellitestschool.common.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class VisitorActivity extends AppCompatActivity {
    /**
     * Lazily created map from view id to found view; null results are not reused.
     */
    private HashMap _$_findViewCache;
    private TabsFragmentBinding binding;
    /**
     * Zero-based page index, so 1 opens the pre-register page rather than the visitors list.
     */
    private int initialTab = 1;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Each title is paired with the fragment added alongside it, and getCount follows the fragment
     * list.
     */
    public final class VisitorPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList();
        private final List<String> titles = new ArrayList();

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
         * Only the current page's fragment reaches the resumed state; the others are held at
         * STARTED.
         */
        public VisitorPagerAdapter(FragmentManager fm) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }
    }

    private final void setupViewPager(ViewPager viewPager) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        VisitorPagerAdapter adapter = new VisitorPagerAdapter(supportFragmentManager);
        VisitorsListFragment visitorsListFragment = new VisitorsListFragment();
        String string = getResources().getString(R.string.str_visitor);
        adapter.addFragment(visitorsListFragment, string);
        PreRegisterFragment preRegisterFragment = new PreRegisterFragment();
        String string2 = getResources().getString(R.string.str_pre_register);
        adapter.addFragment(preRegisterFragment, string2);
        // Overrides the limit of 3 set in initViews; two pages stay alive either way.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
        // Must follow setAdapter, since the pager needs its pages before it can select index 1.
        viewPager.setCurrentItem(this.initialTab);
    }

    public final void BackToPrevious(View view) {
        onBackPressed();
    }

    /**
     * Each id is searched once and its view reused after that, unless the lookup returned null.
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

    /**
     * Needs binding to be assigned. A null binding leaves viewPager null, and the next call throws
     * NullPointerException.
     */
    public final void initViews() {
        ((TextView) _$_findCachedViewById(R.id.mTxtLeadership)).setVisibility(View.VISIBLE);
        TextView mTxtLeadership = (TextView) _$_findCachedViewById(R.id.mTxtLeadership);
        mTxtLeadership.setText(R.string.str_visitor);
        TabsFragmentBinding tabsFragmentBinding = this.binding;
        this.viewPager = tabsFragmentBinding != null ? tabsFragmentBinding.mViewPager : null;
        ViewPager viewPager = this.viewPager;
        viewPager.setOffscreenPageLimit(3);
        setupViewPager(this.viewPager);
        TabsFragmentBinding tabsFragmentBinding2 = this.binding;
        this.tabLayout = tabsFragmentBinding2 != null ? tabsFragmentBinding2.mTabLayout : null;
        TabLayout tabLayout2 = this.tabLayout;
        // Linking after setCurrentItem makes the tabs start with the pager's current page, tab 1,
        // selected.
        tabLayout2.setupWithViewPager(this.viewPager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inbox);
        // Inflates activity_inbox again, replacing the content set on the line above, and its
        // binding supplies mViewPager and mTabLayout.
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_inbox);
        new SessionManager(this);
        initViews();
    }
}
