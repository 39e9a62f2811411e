/*
 * Binds PopwindowEntity rows to a recycler list, picking one of three row layouts from each row's
 * item type. Every layout is filled the same way: its bottom_item view gets the row text.
 */
package com.quavera.application.dialog.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavera.application.R;
import com.quavera.application.dialog.entity.PopwindowEntity;

import java.util.List;

public class BottomAdapter extends BaseMultiItemQuickAdapter<PopwindowEntity, BaseViewHolder> {


    public BottomAdapter(List<PopwindowEntity> data) {
        super(data);
        //第一步，注册布局type
        //将多布局加入Adapter，即适配器判断____是咋样的ItemVIew ，即咋样的multi-item-type，然后绑定赋值成型
        addItemType(PopwindowEntity.getTopType(), R.layout.bottom_dialog_item_top_layout);
        addItemType(PopwindowEntity.getMiddleType(), R.layout.bottom_dialog_item_layout);
        addItemType(PopwindowEntity.getBottomType(), R.layout.bottom_dialog_item_bottom_layout);
    }

    @Override
    public void convert(BaseViewHolder helper, PopwindowEntity item) {
        // Registering bottom_item for child clicks routes taps on the text to the adapter's
        // child-click listener as well as the row click.
        helper.setText(R.id.bottom_item, item.getText()).addOnClickListener(R.id.bottom_item);
    }
}
