/*
 * Shows candidate management as a tab strip over a pager of four RecruitFragment pages, with a
 * pull-to-refresh header and a name label. loadData reads the TestEntity passed in through
 * newInstance, fills tabTitles from a string array resource, and fills tabFragments with pages 0
 * to 3. initView then hands both lists to FragmentAdapter, so loadData must have run first or the
 * adapter gets null lists. selectCandidate later shows a chosen name and refreshes the adapter.
 */
package com.quavera.application.candidate.fragment;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.quavera.application.R;
import com.quavera.application.base.BasePresenter;
import com.quavera.application.base.MvpFragment;
import com.quavera.application.candidate.FragmentAdapter;
import com.quavera.application.interview.TestEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

//人选管理
public class CandidateFragment extends MvpFragment {
    @BindView(R.id.tablayout)
    public XTabLayout mTabLayout;
    @BindView(R.id.viewpager)
    public ViewPager mViewPager;
    @BindView(R.id.smartrefreshlayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.refresh_header)
    public ClassicsHeader header;

    @BindView(R.id.candidate_name)
    public TextView tvCandidateName;

    public List<String> candidateNames;
    public List<String> tabTitles;
    public FragmentAdapter pagerAdapter;

    public String candidateName = "";
    public int initialTab = 0;

    public List<Fragment> tabFragments = null;
    /**
     * Stays -1 until selectCandidate records a choice.
     */
    public int selectedIndex =-1;

    public static CandidateFragment newInstance(TestEntity entity) {
        CandidateFragment fragment = new CandidateFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("entity",entity);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.candidate_fragment_layout;
    }

    @Override
    public void loadData() {
        // Needs the arguments set by newInstance; a fragment built another way has null arguments,
        // and this line throws a NullPointerException.
        TestEntity testEntity = (TestEntity) getArguments().getSerializable("entity");
        String[] tabNames = getResources().getStringArray(R.array.candidate_tab);

        tabTitles = new ArrayList<>();
        tabFragments = new ArrayList<>();

        tabTitles.addAll(Arrays.asList(tabNames));
        new TestEntity(testEntity.getPosition(), tabTitles);
        tabFragments.add(RecruitFragment.newInstance(0));
        tabFragments.add(RecruitFragment.newInstance(1));
        tabFragments.add(RecruitFragment.newInstance(2));
        tabFragments.add(RecruitFragment.newInstance(3));
    }

    @Override
    public void initView() {

        // Uses smaller title text and hides the last-refresh time in the header. Load-more is
        // turned off, so only pull-down refresh is offered.
        header.setTextSizeTitle(12.0F);
        header.setEnableLastTime(false);
        refreshLayout.setEnableLoadMore(false);



        pagerAdapter = new FragmentAdapter(getChildFragmentManager(), tabFragments, tabTitles);
        mViewPager.setAdapter(pagerAdapter);

        // Sizes the strip to show as many tabs at once as there are titles.
        mTabLayout.setxTabDisplayNum(tabTitles.size());
        mTabLayout.setupWithViewPager(mViewPager);


    }

    /**
     * Needs initView to have run, because pagerAdapter and the bound label are only set by then.
     * The index must also lie within entity.getItems(). For example, index 2 shows the third item
     * and stores 2 in selectedIndex.
     */
    public void selectCandidate(TestEntity entity, int index){
          selectedIndex =index;
         candidateName = entity.getItems().get(index);
        tvCandidateName.setText(candidateName);
        pagerAdapter.notifyDataSetChanged();
    }



    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
