/*
 * Shows a swipeable candidate-detail pager opened from an intent that carries a TestEntity under
 * the key entity. initView reads the entity's item list as page titles and builds four
 * CandidateFragments that share one entity. initData wires them into CandidateAdapter, jumps to
 * the entity's position and listens for page changes. While the pager scrolls, the fragment for
 * the current page is told which candidate index to show. When a page is selected, the title bar
 * takes that page's title.
 */
package com.quavera.application.candidate.activity;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.quavera.application.R;
import com.quavera.application.base.BasePresenter;
import com.quavera.application.base.MvpActivity;
import com.quavera.application.candidate.fragment.CandidateFragment;
import com.quavera.application.interview.TestEntity;
import com.quavera.application.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 人选详情viewpager
 */
public class CandidatePagerActivity extends MvpActivity {

    @BindView(R.id.vp)
    public ViewPager mViewpager;

    public List<Fragment> fragments = null;
    /**
     * Each instance keeps its own titles; the pager listener reads them through getTitles.
     */
    public List<String> titles;
    public String title = "";
    public int position = 0;
    public TestEntity entity;
    public List<TestEntity> entities;


    @Override
    public int getLayoutId() {
        return R.layout.activity_candidate1;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }


    /**
     * These static accessors let the anonymous page listener in initData read this activity's
     * fields.
     */
    public static List getTitles(CandidatePagerActivity candidatePagerActivity) {
        return candidatePagerActivity.titles;
    }

    public static List getFragments(CandidatePagerActivity candidatePagerActivity) {
        return candidatePagerActivity.fragments;
    }

    public static TestEntity getEntity(CandidatePagerActivity candidatePagerActivity) {
        return candidatePagerActivity.entity;
    }

    public static TitleBar getTitleBar(CandidatePagerActivity candidatePagerActivity) {
        return candidatePagerActivity.titleBar;
    }


    @Override
    public void initView() {
        entity = (TestEntity) getIntent().getSerializableExtra("entity");
        titles = entity.getItems();
        // The entity's position must index into its items, or get throws before any view is set
        // up.
        title = titles.get(entity.getPosition());
        fragments = new ArrayList<>();
        entities = new ArrayList<>();

        // One entity object is shared by the four list entries and all four fragments, so a change
        // to it is seen by every page.
        TestEntity sharedEntity = new TestEntity(entity.getPosition(), titles);

        entities.add(sharedEntity);
        entities.add(sharedEntity);
        entities.add(sharedEntity);
        entities.add(sharedEntity);

        for (int i = 0; i < 4; i++) {
            CandidateFragment fragment = CandidateFragment.newInstance(sharedEntity);
            fragments.add(fragment);
        }
    }

    @Override
    public void initData() {
        titleBar.setTitle(title);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        CandidateAdapter candidateAdapter = new CandidateAdapter(getSupportFragmentManager(), fragments, titles);
        mViewpager.setAdapter(candidateAdapter);
        // The adapter must be set first, because ViewPager ignores setCurrentItem while it has no
        // pages. The listener is added afterwards, so this first jump keeps the title that
        // initView set.
        mViewpager.setCurrentItem(entity.getPosition());

        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                if (i <= getTitles(CandidatePagerActivity.this).size() - 1) {
                    // Positions past the four fragments wrap round, matching CandidateAdapter; for
                    // example, page 6 reuses fragment 2.
                    int pos = i % getFragments(CandidatePagerActivity.this).size();
                    ((CandidateFragment) getFragments(CandidatePagerActivity.this).get(pos)).selectCandidate(getEntity(CandidatePagerActivity.this), i);

                }
            }

            @Override
            public void onPageSelected(int i) {
                if (i <= getTitles(CandidatePagerActivity.this).size() - 1) {
                    getTitleBar(CandidatePagerActivity.this).setTitle((String) getTitles(CandidatePagerActivity.this).get(i));
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        fragments.clear();
    }
}
