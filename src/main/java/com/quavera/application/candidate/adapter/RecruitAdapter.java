/*
 * Renders recruitment records, choosing each row's layout from the record's item type.
 */
package com.quavera.application.candidate.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavera.application.R;
import com.quavera.application.candidate.entity.RecruitEntity;

import java.util.List;

public class RecruitAdapter extends BaseMultiItemQuickAdapter<RecruitEntity, BaseViewHolder> {


    public RecruitAdapter(List<RecruitEntity> data) {
        super(data);
        // Types 0, 3, 4 and 5 share the first-choice layout, while types 1 and 2 have their own.
        addItemType(0, R.layout.first_choice_item);
        addItemType(1, R.layout.first_test_item);
        addItemType(2, R.layout.re_test_item);
        addItemType(3, R.layout.first_choice_item);
        addItemType(4, R.layout.first_choice_item);
        addItemType(5, R.layout.first_choice_item);
    }

    @Override
    public void convert(BaseViewHolder helper, RecruitEntity item) {
        // Only types 0 to 2 get data, so rows of types 3 to 5 show their layout unchanged.
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.accept_time,item.getDate());
                // Every type-0 row gets this same fixed text rather than text from the item.
                helper.setText(R.id.tv_characat,"候选人有丰富的经验谁看见都洒局过后送都怕死佛菩萨放假啊视频觉得爬山时间都洒的撒娇多少啊叫阿散蒂哦就扫大街爱睡觉DJ阿松多久啊");
                break;
            case 1:
                helper.setText(R.id.accept_time,item.getDate());
                helper.setText(R.id.test_charcater,item.getName());
                break;
            case 2:
                helper.setText(R.id.re_test_time,item.getDate());
                helper.setText(R.id.re_test_address,item.getName());
                // Type 2 fills tv_characat from the evaluation, while type 0 puts fixed text in
                // the same id.
                helper.setText(R.id.tv_characat,item.getEvaluation());
                break;

        }
    }


}
