/*
 * Shows one resume tab as a list of names, chosen by the index passed through newInstance. The
 * list starts with six fixed entries. On the second tab a header of radio buttons swaps in one of
 * three fixed sets after a simulated 800 ms load, using a Timer whose task posts back to the UI
 * thread. The adapter and the click handler share the items list, so a swap changes both the rows
 * and what a tap opens.
 */
package com.quavera.application.resumechoice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavera.application.PpyApp;
import com.quavera.application.R;
import com.quavera.application.base.BasePresenter;
import com.quavera.application.base.MvpFragment;
import com.quavera.application.candidate.activity.CandidatePagerActivity;
import com.quavera.application.interview.TestEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ResumeChoiceFragment extends MvpFragment implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerView;
    @BindView(R.id.smartrefreshlayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.refresh_header)
    public ClassicsHeader header;
    public ResumeAdapter adapter;
    /**
     * Backing list of the adapter; setData edits it in place, so a notifyDataSetChanged call
     * afterwards is enough to refresh the rows.
     */
    public List<String> items = new ArrayList<>();
    public int index = 0;
    public Timer timer;
    /**
     * Holds only the task scheduled last, so onDestroy can cancel just that one.
     */
    public TimerTask timerTask;

    /**
     * The index travels in the fragment arguments under "Index", the key loadData reads back.
     */
    public static ResumeChoiceFragment newInstance(int index){
        ResumeChoiceFragment fragment = new ResumeChoiceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("Index", index);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void loadData() {
        items.add("沙雕1");
        items.add("沙雕2");
        items.add("沙雕3");
        items.add("沙雕4");
        items.add("沙雕5");
        items.add("沙雕6");
        // getArguments is null for an instance not made by newInstance, so this line needs that
        // factory.
        index = getArguments().getInt("Index");
    }

    @Override
    public void initView() {
        // A new timer is created on each initView and cancelled in onDestroy together with timerTask.
        timer = new Timer();
        recyclerView.setLayoutManager(new LinearLayoutManager(PpyApp.getInstance()));
        adapter = new ResumeAdapter(R.layout.resume_choice_item_layout,items);
        header.setTextSizeTitle(12.0F);
        recyclerView.setAdapter(adapter);
        // The header is inflated on every tab but attached, wired and checked only when index is
        // 1.
        View headerView =  getLayoutInflater().inflate(R.layout.recyclerview_header,null);
        RadioGroup group = headerView.findViewById(R.id.choice_rg);
        RadioButton rb = headerView.findViewById(R.id.pas);
        if (index == 1){
            adapter.addHeaderView(headerView);
            group.setOnCheckedChangeListener(this);
            // The listener is set first, so checking this button calls onCheckedChanged with
            // R.id.pas: 800 ms later the six starting items become the single item of set 0.
            rb.setChecked(true);
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(activity, CandidatePagerActivity.class);
                // The entity gets the clicked position and the live items list, so it reflects
                // whichever set is showing.
                intent.putExtra("entity", new TestEntity(position, items));
                startActivity(intent);
            }
        });
    }
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.resume_choice_fragment;
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId){
            case R.id.pas:
                showLoading();
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                                setData(0);
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }
                };
                // Quick repeated taps queue several tasks on the one timer thread; they run in
                // order, so the last tap's set wins.
                timer.schedule(timerTask,800);
                break;
            case R.id.wait:
                showLoading();
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                                setData(2);
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }
                };
                timer.schedule(timerTask,800);
                break;
            case R.id.no_pas:
                showLoading();
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                                setData(1);
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }
                };
                timer.schedule(timerTask,800);

                break;
                default:
        }
    }

    /**
     * Clears the list first so sizes are exact: 0 gives one item, 1 gives three and any other
     * value eight.
     */
    private void setData(int select){
        items.clear();
        if (select == 0){
            items.add("沙雕1");
        }else if (select == 1){
            items.add("不通过1");
            items.add("不通过2");
            items.add("不通过3");
        }else {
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
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops a refresh that has not fired yet, and cancelling the timer ends its
        // thread.
        if (timerTask != null){
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null){
            timer.cancel();
            timer = null;
        }
    }
}
