/*
 * Shows a vertical list of recruit rows in a RecyclerView. loadData builds five fixed
 * RecruitEntity samples, and initView gives that list to a RecruitAdapter on a linear layout
 * manager, so loadData must run before initView or the adapter receives null. newInstance stores
 * the page position under the "Index" key.
 */
package com.quavera.application.candidate.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quavera.application.PpyApp;
import com.quavera.application.R;
import com.quavera.application.base.BasePresenter;
import com.quavera.application.base.MvpFragment;
import com.quavera.application.candidate.adapter.RecruitAdapter;
import com.quavera.application.candidate.entity.RecruitEntity;

import java.util.ArrayList;
import java.util.List;

public class RecruitFragment extends MvpFragment {
    @BindView(R.id.recruit_rcy)
    public RecyclerView recyclerView;
    public RecruitAdapter adapter;
    public List<RecruitEntity> entities;

    public static RecruitFragment newInstance(int position){
        RecruitFragment fragment = new RecruitFragment();
        Bundle args = new Bundle();
        args.putInt("Index",position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.recruit_fragment;
    }

    @Override
    public void loadData() {
        entities = new ArrayList<>();
        // The item types run 2, 1, 0, 1, 0 in list order. getItemType returns these values, which
        // the adapter uses as each row's view type.
        RecruitEntity entity0 = new RecruitEntity("加利福尼亚", "2023-7-10", "到面", "不想评价",2);
        RecruitEntity entity1 = new RecruitEntity("马达加斯加", "2055-1-11", "到面", "不想评价",1);
        RecruitEntity entity2 = new RecruitEntity("圣安东尼奥", "2099-6-29", "到面", "不想评价",0);
        RecruitEntity entity3 = new RecruitEntity("菲尼克斯", "4099-2-20", "到面", "不想评价",1);
        RecruitEntity entity4 = new RecruitEntity("休斯敦", "1078-5-15", "到面", "不想评价",0);
        entities.add(entity0);
        entities.add(entity1);
        entities.add(entity2);
        entities.add(entity3);
        entities.add(entity4);
    }

    @Override
    public void initView() {
        // Uses the application instance as the layout manager's context rather than the fragment's
        // own.
        recyclerView.setLayoutManager(new LinearLayoutManager(PpyApp.getInstance()));
        adapter = new RecruitAdapter(entities);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
