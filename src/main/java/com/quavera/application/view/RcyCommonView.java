/*
 * Builds full-size placeholder views for a list: an error view that passes clicks to a caller's
 * listener, an empty view, and an empty view with its message hidden. Each call inflates a new
 * view, so every caller gets its own instance.
 */
package com.quavera.application.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavera.application.R;

/**
 * 列表通用的无数据和出错页面
 */
public class RcyCommonView {

    /**
     * recyclerView出错页面
     */
    public static View createErrorView(Activity activity, View.OnClickListener listener) {
        // Inflating with a null root leaves the view without layout params, so MATCH_PARENT params
        // are set explicitly to make it fill its container.
        View view = activity.getLayoutInflater().inflate(R.layout.rcy_error_layout, null);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(lp);
        // The whole view is the click target.
        view.setOnClickListener(listener);
        return view;
    }

    /**
     * recyclerView 无数据页面
     */
    public static View createEmptyView(Activity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.rcy_empty_layout, null);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(lp);
        return view;
    }

    /**
     * recyclerView 无数据页面（隐藏提示文字）
     */
    public static View createEmptyViewHiddenText(Activity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.rcy_empty_layout, null);
        // Same layout as createEmptyView; GONE also removes the text from layout so it takes no
        // space.
        TextView no_data_tv = view.findViewById(R.id.no_data_tv);
        no_data_tv.setVisibility(View.GONE);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(lp);
        return view;
    }

}
