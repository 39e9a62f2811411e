/*
 * RecyclerView adapter that writes each String row into the item_tv text view of the row layout
 * passed to its constructor.
 */
package com.quavera.application.interview.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavera.application.R;

import java.util.List;

public class TestAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public TestAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    /**
     * Runs for each bound row; the layout given to the constructor must contain item_tv.
     */
    @Override
    public void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.item_tv, item);
    }
}
