/*
 * Container tab that shows a set of InterviewFragment pages in a ViewPager under an XTabLayout.
 * The tab layout and pager fields are bound by id, and loadData builds one page per entry of the
 * test_arrange string array.
 */
package com.quavera.application.main;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.quavera.application.R;
import com.quavera.application.base.MvpFragment;
import com.quavera.application.candidate.FragmentAdapter;
import com.quavera.application.interview.InterviewFragment;
import com.quavera.application.main.presenter.OnePresenter;
import com.quavera.application.main.view.OneView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InterviewContainerFragment extends MvpFragment<OnePresenter> implements OneView {

    @BindView(R.id.tablayout)
    public XTabLayout mTabLayout;
    /**
     * Null until loadData runs, then holds one page per title, in the same order as titles.
     */
    public List<Fragment> fragments = null;
    public List<String> titles = new ArrayList<>();
    @BindView(R.id.interview_pager)
    public ViewPager mViewPager;


    @Override
    public OnePresenter createPresenter() {
        return new OnePresenter(this);
    }

    @Override
    public void loadData() {
        // The string array sets the page count: a three-entry array yields pages built with 0, 1
        // and 2, so tab i and page i refer to the same entry.
        String[] arr = getResources().getStringArray(R.array.test_arrange);
        titles.addAll(Arrays.asList(arr));
        fragments = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            InterviewFragment fragment = InterviewFragment.newInstance(i);
            fragments.add(fragment);
        }
        // The child fragment manager keeps the pages nested inside this fragment rather than in
        // the activity.
        FragmentAdapter fragmentAdapter = new FragmentAdapter(this.getChildFragmentManager(), fragments, titles);
        mViewPager.setAdapter(fragmentAdapter);
        // Called after the adapter is set, so the tab layout is linked to a pager that already has
        // its pages.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void initView() {
    titleBar.setTitle(getString(R.string.my_title));
    }

    @Override
    public int getLayoutId() {
        return R.layout.interview_container_fragment;
    }
}
