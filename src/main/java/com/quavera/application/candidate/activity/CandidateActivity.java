/*
 * Shows the candidate-detail screen, with one tab and one pager page per entry of the
 * candidate_tab string array, each page a RecruitFragment built with its tab index. initView fills
 * the title list and the matching fragments. initData then sets up the title bar and the
 * pull-to-refresh header, and hands both lists to IndexPagerAdapter, whose pages XTabLayout
 * mirrors as tabs. Refreshing stays available but loading more is switched off.
 */
package com.quavera.application.candidate.activity;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.quavera.application.R;
import com.quavera.application.base.BasePresenter;
import com.quavera.application.base.MvpActivity;
import com.quavera.application.candidate.fragment.RecruitFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @Description: 人选详情
 */
public class CandidateActivity extends MvpActivity implements XTabLayout.OnTabSelectedListener {

    @BindView(R.id.tablayout)
    public XTabLayout mTabLayout;
    @BindView(R.id.viewpager)
    public ViewPager mViewPager;
    @BindView(R.id.smartrefreshlayout)
    public SmartRefreshLayout refreshLayout;

    /**
     * Stays null until initView runs, and initData needs it filled.
     */
    public List<Fragment> fragments = null;
    public List<String> titles = new ArrayList<>();
    public String[] tabTitles;

    @Override
    public int getLayoutId() {
        return R.layout.activity_candidate;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        // Titles and fragments are built from the same array, so page i always has title i; for
        // example, a three-entry array gives fragments 0, 1 and 2.
        tabTitles = getResources().getStringArray(R.array.candidate_tab);
        fragments = new ArrayList<>();
        titles.addAll(Arrays.asList(tabTitles));
        for (int i = 0; i < titles.size(); i++) {
            RecruitFragment fragment = RecruitFragment.newInstance(i);
            fragments.add(fragment);
        }
    }

    @Override
    public void initData() {
        titleBar.setTitle("人选详情");
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ClassicsHeader header = findViewById(R.id.refresh_header);
        // Uses smaller title text and hides the last-updated time line in the refresh header.
        header.setTextSizeTitle(12.0F);
        header.setEnableLastTime(false);

        refreshLayout.setEnableLoadMore(false);

        mTabLayout.setOnTabSelectedListener(this);
        IndexPagerAdapter pagerAdapter = new IndexPagerAdapter(getSupportFragmentManager(), titles, fragments);
        mViewPager.setAdapter(pagerAdapter);
        // Tells the tab layout to show all tabs at once, one slot per title.
        mTabLayout.setxTabDisplayNum(tabTitles.length);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void onTabSelected(XTabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(XTabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(XTabLayout.Tab tab) {

    }

    /**
     * The page count comes from titles and each page from fragments, so both lists must be the
     * same length, as initView makes them.
     */
    public static class IndexPagerAdapter extends FragmentPagerAdapter {

        public List<String> titles;
        public List<Fragment> fragments;

        public IndexPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
            super(fm);
            this.titles = titles;
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }


    }
}
