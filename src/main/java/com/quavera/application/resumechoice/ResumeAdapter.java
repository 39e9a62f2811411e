package com.quavera.application.resumechoice;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavera.application.R;

import java.util.List;

/**
 * 文   件   名:   ResumeAdapter
 */
public class ResumeAdapter  extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * @param layoutResId The layout resource id of each item.
     */
    public ResumeAdapter(int layoutResId, List<String> data) {
        // Rows use layoutResId, and each item in data is a single string.
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.resume_name,item);
    }
}
