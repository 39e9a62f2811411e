/*
 * Shows a scrollable list of placeholder name rows inside a pull-to-refresh layout, and adds a
 * radio header only to the page created with index 2. newInstance stores the index in the
 * arguments, loadData reads it back and seeds the rows, and initView builds the adapter from
 * items, adds the header and hooks up refresh and click handling. Each later change to items,
 * whether from refresh, load-more or a radio choice, is followed by notifyDataSetChanged so the
 * list redraws. Tapping a row opens CandidatePagerActivity with the tapped position and the
 * current rows.
 */
package com.quavera.application.interview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavera.application.PpyApp;
import com.quavera.application.R;
import com.quavera.application.base.MvpFragment;
import com.quavera.application.candidate.activity.CandidatePagerActivity;
import com.quavera.application.interview.adapter.TestAdapter;
import com.quavera.application.interview.presenter.TestPresenter;
import com.quavera.application.interview.view.TestView;
import com.quavera.application.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class InterviewFragment extends MvpFragment<TestPresenter> implements TestView, View.OnClickListener,
        RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.recyclerview)
    public RecyclerView recyclerView;

    @BindView(R.id.smartrefreshlayout)
    public SmartRefreshLayout refreshLayout;

    @BindView(R.id.refresh_header)
    public ClassicsHeader header;

    /**
     * Row labels shown by the adapter; refresh, load-more and the radio header all rewrite this
     * list in place and never assign a new list object.
     */
    public List<String> items = new ArrayList<>();

    public TestPresenter presenter;

    public TestAdapter adapter;

    public TestEntity entity;

    /**
     * Page index from the "Index" argument; only the value 2 gets the radio header.
     */
    public int index = 0;

    /**
     * Puts the index under the "Index" key that loadData reads back.
     */
    public static InterviewFragment newInstance(int index){
        InterviewFragment interviewFragment = new InterviewFragment();
        Bundle args = new Bundle();
        args.putInt("Index", index);
        interviewFragment.setArguments(args);
        return interviewFragment;
    }

    @Override
    public void loadData() {
        // getArguments() is non-null only when the fragment was given arguments, as newInstance
        // does.
        index = getArguments().getInt("Index");
        // Seeds 20 rows, "姓名->0" through "姓名->19". loadData runs again each time the pager
        // re-creates this page's view, so the rows are cleared first.
        items.clear();
        for (int i = 0; i < 20; i++) {
            items.add("姓名->" + i);
        }
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(PpyApp.getInstance()));
        adapter = new TestAdapter(R.layout.interview_item_layout, items);
        header = activity.findViewById(R.id.refresh_header);
        recyclerView.setAdapter(adapter);
        View headView = getLayoutInflater().inflate(R.layout.recyclerview_header, null);

        RadioGroup radioGroup = headView.findViewById(R.id.choice_rg);
        RadioButton checkButton = headView.findViewById(R.id.pas);

        // index is set only in loadData, so this check depends on loadData having run before
        // initView.
        if (index == 2) {
            adapter.addHeaderView(headView);
            radioGroup.setOnCheckedChangeListener(this);
            checkButton.setOnClickListener(this);
            headView.findViewById(R.id.no_pas).setOnClickListener(this);
            headView.findViewById(R.id.wait).setOnClickListener(this);
            // The check is set after the group listener is attached, so it can reach
            // onCheckedChanged and swap the seeded rows for the pas set.
            checkButton.setChecked(true);
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The entity carries the position together with the items list itself, and goes
                // into the Intent as a Serializable extra.
                entity = new TestEntity(position, items);
                Intent intent = new Intent(activity, CandidatePagerActivity.class);
                intent.putExtra("entity", entity);
                startActivity(intent);
            }
        });

        setUpRefreshListeners();
    }

    private void setUpRefreshListeners() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reopens load-more in case an earlier load flagged that no data was left, then
                // ends the refresh animation after a 1000 ms delay.
                refreshLayout.setNoMoreData(false);
                refreshLayout.finishRefresh(1000);
                // Resets to the same 20 seeded rows that loadData builds, dropping anything
                // load-more appended.
                items.clear();
                for (int i = 0; i < 20; i++) {
                    items.add("姓名->" + i);
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The size is checked before appending, so from 20 rows successive loads reach 40,
                // 60 and 80; the next load sees 80 > 60, flags no more data and still appends,
                // reaching 100.
                if (items.size() > 60)
                    refreshLayout.setNoMoreData(true);
                for (int i = 0; i < 20; i++) {
                    items.add("姓名->" + i);
                }
                refreshLayout.finishLoadMore(1000);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * Replaces every row with a fixed set chosen by type: 0 gives one row, 1 gives three, and any
     * other value gives eight.
     */
    private void updateItems(int type) {
        items.clear();
        if (type == 0) {
            items.add("沙雕1");
        } else if (type == 1) {
            items.add("不通过1");
            items.add("不通过2");
            items.add("不通过3");
        } else {
            items.add("待定1");
            items.add("待定11");
            items.add("待定12");
            items.add("待定13");
            items.add("待定14");
            items.add("待定15");
            items.add("待定16");
            items.add("待定17");
        }
    }

    /**
     * Maps each radio id to an updateItems type (pas to 0, no_pas to 1, wait to 2); any other id
     * leaves the rows unchanged.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.no_pas:
                updateItems(1);
                adapter.notifyDataSetChanged();
                break;
            case R.id.pas:
                updateItems(0);
                adapter.notifyDataSetChanged();
                break;
            case R.id.wait:
                updateItems(2);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * The same three buttons also have click listeners, so a tap that changes the selection both
     * shows a toast here and rewrites the rows in onCheckedChanged.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.no_pas:
                ToastUtils.getInstance().show("不通过");
                break;
            case R.id.pas:
                ToastUtils.getInstance().show("通过");
                break;
            case R.id.wait:
                ToastUtils.getInstance().show("待定");
                break;
        }
    }

    /**
     * Keeps its own reference in its presenter field as well as returning the presenter to the base class.
     */
    @Override
    public TestPresenter createPresenter() {
        presenter = new TestPresenter(this);
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.interview_fragment;
    }
}
