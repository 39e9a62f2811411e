/*
 * Adapter that renders each stored push message as a row showing its title, its content and a
 * formatted time, using the list it is given.
 */
package com.quavera.application.message;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavera.application.R;
import com.quavera.application.message.entity.PushMessageDetailEntity;
import com.quavera.application.utils.TimeUtil;

import java.util.List;

public class PushMessageListAdapter extends BaseQuickAdapter<PushMessageDetailEntity, BaseViewHolder> {
    public PushMessageListAdapter(int layoutResId, List<PushMessageDetailEntity> messageDetails) {
        super(layoutResId, messageDetails);
    }

    @Override
    public void convert(BaseViewHolder helper, PushMessageDetailEntity item) {
            helper.setText(R.id.title, item.getTitle());
            helper.setText(R.id.content, item.getContent());
            // A message without a timestamp shows the current time, so its displayed time changes
            // each time the row is bound again.
            if (item.getTimeStamp() == null) {
                helper.setText(R.id.time, TimeUtil.formatTime(System.currentTimeMillis()));
            } else {
                helper.setText(R.id.time, TimeUtil.formatTime(item.getTimeStamp()));
            }

    }
}
