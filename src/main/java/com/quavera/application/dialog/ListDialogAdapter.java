/*
 * Shows SmsLoginEntity.DataBean entries as RecyclerView rows, each with a company name, a role
 * label, a check mark and a divider. onBindViewHolder stores each row's bean and position as tags
 * on the clickable row and registers the adapter itself as the click handler. onClick reads those
 * tags back and forwards them to the listener given to setOnItemClickListener. The list is stored
 * as passed in, so callers change entries and then call notifyDataSetChanged.
 */
package com.quavera.application.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavera.application.R;
import com.quavera.application.login.entity.SmsLoginEntity;

import java.util.ArrayList;
import java.util.List;

public class ListDialogAdapter extends RecyclerView.Adapter<ListDialogAdapter.MiddleDialogViewHolder> implements View.OnClickListener {

    public Context context;
    public List<SmsLoginEntity.DataBean> data;
    public LayoutInflater inflater;
    public OnDialogItemClickListener listener;

    public ListDialogAdapter(Context context) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * The contents argument is not read; the adapter starts with an empty list, so getItemCount()
     * returns 0.
     */
    public static ListDialogAdapter create(Context context, List<MiddleListDialog.ColorContent> contents) {
        ListDialogAdapter adapter = new ListDialogAdapter(context);
        adapter.data = new ArrayList<>();
        return adapter;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, for example after the one-argument constructor used without
        // create().
        return data == null ? 0 : data.size();
    }

    @Override
    public void onClick(View view) {
        // Clicks that arrive before a listener is set are dropped.
        if (listener == null){
            return;
        }
        SmsLoginEntity.DataBean data = (SmsLoginEntity.DataBean) view.getTag(R.id.dialog_click_action_tag);
        int position = (int) view.getTag(R.id.dialog_click_position_tag);
        listener.onItemClick(view, data, position);
    }

    @Override
    public MiddleDialogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_dialog_middle_check_item, parent, false);
        return new MiddleDialogViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MiddleDialogViewHolder holder, int position) {
        // Visibility is reset first because holders are recycled; a holder that hid its divider as
        // the last row may be reused in the middle.
        holder.mDividerLine.setVisibility(View.VISIBLE);
        // Example: with 3 items, rows 0 and 1 keep the divider and row 2 hides it; a single item
        // hides its only divider.
        if (getItemCount() == 1 || position == getItemCount() - 1)
            holder.mDividerLine.setVisibility(View.GONE);
        SmsLoginEntity.DataBean data = this.data.get(position);
        holder.mTvContent.setText(data.getCompanyName());
        holder.userType.setText(roleName(data.getRoleType()));
        // Checked rows get the check icon and the light background. Both branches set both values,
        // so a recycled holder never keeps the previous row's look.
        if (data.isCheck()){
            holder.mIvCheck.setVisibility(View.VISIBLE);
            holder.mLlClickView.setBackgroundColor(context.getResources().getColor(R.color.color_F6F7FB));
        }else {
            holder.mIvCheck.setVisibility(View.GONE);
            holder.mLlClickView.setBackgroundColor(context.getResources().getColor(R.color.white));
        }

        holder.mLlClickView.setEnabled(true);
        holder.mLlClickView.setTag(R.id.dialog_click_action_tag, data);
        holder.mLlClickView.setTag(R.id.dialog_click_position_tag, position);
        holder.mLlClickView.setOnClickListener(this);
    }

    public static class MiddleDialogViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_content)
        public TextView mTvContent;
        @BindView(R.id.iv_check)
        public ImageView mIvCheck;
        @BindView(R.id.divider_line)
        public View mDividerLine;

        @BindView(R.id.ll_click_view)
        public LinearLayout mLlClickView;
        @BindView(R.id.user_type)
        public TextView userType;

        public MiddleDialogViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * 设置消息数据
     */
    public ListDialogAdapter(Context context, List<SmsLoginEntity.DataBean> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }
    /**
     * 设置item点击监听器
     */
    public void setOnItemClickListener(OnDialogItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Maps roleType 1 to 4 to fixed labels, for example 2 to "HR"; any other value, such as 0 or
     * 5, falls through to the last label.
     */
    private String roleName(int type) {
        if (type == 1) {
            return "管理员";
        } else if (type == 2) {
            return "HR";
        } else if (type == 3) {
            return "用人经理";
        } else if (type == 4) {
            return "内推人";
        }
        return "前台";
    }
}
