/*
 * Hosts two tabs of resume lists in a view pager with a tab strip and a search button. loadData
 * builds the titles and one ResumeChoiceFragment per title, and initView hands those to the pager
 * adapter, so loadData has to run first. Tapping the search button opens ResumeSearchActivity.
 */
package com.quavera.application.resumechoice;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.quavera.application.R;
import com.quavera.application.base.BasePresenter;
import com.quavera.application.base.MvpFragment;
import com.quavera.application.candidate.FragmentAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ResumeChoiceContainerFragment extends MvpFragment {

    @BindView(R.id.interview_pager)
    public ViewPager mViewPager;
    @BindView(R.id.tablayout)
    public XTabLayout mTabLayout;
    @BindView(R.id.search_img)
    public TextView searchImg;
    public List<Fragment> fragments = null;
    public List<String> titles = new ArrayList<>();

    @Override
    public void loadData() {
        // Each title's position becomes its fragment's index, so the first tab gets index 0 and
        // the second index 1, the one that adds the filter header.
        String[] tabs = {"待筛选", "已筛选"};
        titles.addAll(Arrays.asList(tabs));
        fragments = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            ResumeChoiceFragment fragment = ResumeChoiceFragment.newInstance(i);
            fragments.add(fragment);
        }
    }

    @Override
    public void initView() {
        titleBar.setTitle(getString(R.string.my_title));
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager(), fragments, titles);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        searchImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResumeChoiceContainerFragment.this.startActivity(new Intent(activity, ResumeSearchActivity.class));
            }
        });
    }

    @Override
    public BasePresenter createPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.resume_choice_container_fragment;
    }

}
