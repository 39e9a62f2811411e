/*
 * Search screen that rebuilds a list of canned results on every change to the input field. Text
 * containing "豆" yields four fixed names; text containing "x" shows an error view whose click
 * simulates a 1.5 s retry through a Timer; other text shows an empty view, and cleared input the
 * startup empty view. The adapter displays results, while names, in the same order, is what a
 * tapped row hands to the candidate pager. The title bar's back button and the finish text both
 * close the screen.
 */
package com.quavera.application.resumechoice;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavera.application.R;
import com.quavera.application.base.BasePresenter;
import com.quavera.application.base.MvpActivity;
import com.quavera.application.candidate.activity.CandidatePagerActivity;
import com.quavera.application.interview.TestEntity;
import com.quavera.application.view.ClearEditText;
import com.quavera.application.view.RcyCommonView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 文   件   名:   ResumeSearchActivity
 */
public class ResumeSearchActivity extends MvpActivity {
    @BindView(R.id.input_account)
    public ClearEditText myEt;
    @BindView(R.id.search_rcy)
    public RecyclerView searchRcy;
    @BindView(R.id.tv_finish)
    public TextView tvFinish;

    /**
     * Backing list of the adapter; it is cleared and refilled in place on each text change, so
     * notifyDataSetChanged is enough.
     */
    public List<SearchResultEntity> results;
    public List<String> names;
    public ResumeSearchAdapter adapter;
    public TimerTask timerTask;
    public Timer timer;
    @Override
    public int getLayoutId() {
        return R.layout.resume_search_activity;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        // initData builds the adapter on this list, so initView has to run before it.
        results = new ArrayList<>();
    }
    @Override
    public void initData() {
        names = new ArrayList<>();
        // Used only by the error view's retry click.
        timer = new Timer();
        titleBar.setTitle("搜索");
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResumeSearchActivity.this.finish();
            }
        });
        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResumeSearchActivity.this.finish();
            }
        });

        searchRcy.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ResumeSearchAdapter(R.layout.resume_search_layout,results);
        searchRcy.setAdapter(adapter);
        // Starts with the same empty view that cleared input brings back.
        adapter.setEmptyView(RcyCommonView.createEmptyViewHiddenText(this));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows map to names by position, so row i opens the pager on entry i of names.
                TestEntity entity = new TestEntity(position,names);
                Intent intent = new Intent(context,CandidatePagerActivity.class);
                intent.putExtra("entity",entity);
                startActivity(intent);
            }
        });

        addSearchWatcher();

    }
    private void addSearchWatcher() {
        myEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Results are emptied before any check, and the checks run in order: "x豆" contains
                // both markers but gets the four names because "豆" is tested first.
                results.clear();
                if (s.length() > 0) {
                    if (s.toString().contains("豆")){
                        SearchResultEntity entity = new SearchResultEntity("祢豆子");
                        SearchResultEntity entity1 = new SearchResultEntity("豆小次郎");
                        SearchResultEntity entity2 = new SearchResultEntity("豆炭治郎");
                        SearchResultEntity entity3 = new SearchResultEntity("豆山口拜会");
                        results.add(entity);
                        results.add(entity1);
                        results.add(entity2);
                        results.add(entity3);
                        names.clear();
                        names.add(entity.getName());
                        names.add(entity1.getName());
                        names.add(entity2.getName());
                        names.add(entity3.getName());
                    }else if (s.toString().contains("x")){
                        // Results stay empty here, so this error view shows; its click shows
                        // loading and schedules a task 1500 ms later that posts to the UI thread,
                        // resets the field and adds one result.
                        adapter.setEmptyView(RcyCommonView.createErrorView(ResumeSearchActivity.this,new View.OnClickListener(){
                            @Override
                            public void onClick(View v) {
                                showLoading();
                                timerTask = new TimerTask() {
                                    @Override
                                    public void run() {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                myEt.reset();
                                                dismissLoading();
                                                SearchResultEntity entity = new SearchResultEntity("山口拜会");
                                                results.add(entity);
                                                names.clear();
                                                names.add(entity.getName());
                                            }
                                        });
                                    }
                                };
                                // Each retry click replaces timerTask, so onDestroy cancels only
                                // the latest pending retry.
                                timer.schedule(timerTask,1500);
                            }
                        }));
                    }else {
                        adapter.setEmptyView(RcyCommonView.createEmptyView(ResumeSearchActivity.this));
                    }
                } else {
                    adapter.setEmptyView(RcyCommonView.createEmptyViewHiddenText(ResumeSearchActivity.this));
                }
                // Needed after every branch, since results was cleared at the top even when
                // nothing is added.
                adapter.notifyDataSetChanged();
            }

        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the task stops a retry that has not fired yet, and cancelling the timer ends
        // its thread.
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
