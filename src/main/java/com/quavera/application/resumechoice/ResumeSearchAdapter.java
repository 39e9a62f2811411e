/*
 * Adapter for the resume search list, built on BaseQuickAdapter. The base class inflates each row
 * from the given layout and calls convert for every item.
 */
package com.quavera.application.resumechoice;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavera.application.R;

import java.util.List;

/**
 * 文   件   名:   ResumeSearchAdapter
 */
public class ResumeSearchAdapter extends BaseQuickAdapter<SearchResultEntity, BaseViewHolder> {

    /**
     * @param layoutResId The layout resource id of each item.
     */
    public ResumeSearchAdapter(int layoutResId, List<SearchResultEntity> data) {
        // Rows use layoutResId, and each result shows its name.
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SearchResultEntity item) {
        // The row layout must contain a resume_name text view; each row shows only the entity's
        // name.
        helper.setText(R.id.resume_name, item.getName());
    }
}
