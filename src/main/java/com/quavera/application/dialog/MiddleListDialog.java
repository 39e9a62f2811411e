/*
 * Builds a vertically centered list dialog whose rows come from ListDialogAdapter. setDataList
 * copies the given beans into a new adapter, setOnItemClickListener passes a row listener on to
 * that adapter, and show() attaches the inflated layout. The confirm button calls the select
 * listener and then closes the dialog, and every dismissal is reported to the DismissListener
 * through onDismiss. Setters return this for chaining. setOnItemClickListener and refreshAdapter
 * need an adapter from setDataList or setColorContents first.
 */
package com.quavera.application.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavera.application.R;
import com.quavera.application.login.entity.SmsLoginEntity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

// 列表弹框 , 主要用于显示列表数据
public class MiddleListDialog implements DialogInterface.OnDismissListener {

    public Context context;
    public AlertDialog dialog;
    public TextView titleView;
    public final View contentView;
    public RecyclerView recyclerView;
    public TextView ensureView;
    public View dividerLine;
    public List<SmsLoginEntity.DataBean> dataList;
    public ListDialogAdapter adapter;
    public DismissListener dismissListener;
    /**
     * Caller-owned value attached through setTag; show() clears it, so set it after each show().
     */
    public Object tag;
    public LinkedHashMap<Integer, String> idLabels;
    public LinkedHashMap<Boolean, String> boolLabels;
    public ImageView closeImage;

    public MiddleListDialog(Context context) {
        this.context = context;
        dialog = new AlertDialog.Builder(context, R.style.DialogStyle).create();
        // Registering this object sends every dismissal, including the back key and cancel(), to
        // onDismiss.
        dialog.setOnDismissListener(this);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_middle, null);
        recyclerView = contentView.findViewById(R.id.rv_content);
        titleView = contentView.findViewById(R.id.tv_title);
        ensureView = contentView.findViewById(R.id.ensure_tv);
        dividerLine = contentView.findViewById(R.id.divider_line);
        closeImage=contentView.findViewById(R.id.close_dialog_img);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setWillNotDraw(false);

        closeImage.setVisibility(View.GONE);
        // The close icon only notifies dismissListener and does not close the dialog itself; it
        // stays hidden until showCloseButton() is called.
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dismissListener!=null){
                    dismissListener.dismiss();
                }
            }
        });
    }

    public static MiddleListDialog create(Context context) {
        return new MiddleListDialog(context);
    }

    public MiddleListDialog show() {
        tag = null;
        dialog.show();
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER_VERTICAL);
        }
        return this;
    }

    public MiddleListDialog setColorContents(List<ColorContent> list) {
        adapter = ListDialogAdapter.create(context, list);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        return this;
    }

    public MiddleListDialog setDataList(List<SmsLoginEntity.DataBean> list) {
        // The list is copied, so later changes to the caller's list do not reach the adapter. The
        // beans themselves are shared, so setting isCheck on them and calling refreshAdapter
        // updates the rows.
        dataList = new ArrayList<>(list);
        adapter = new ListDialogAdapter(context, dataList);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Scrolls to each checked entry in turn, so the last checked one wins; for example, checks
        // at 2 and 5 end at 5, and with no check the scroll position is left unchanged.
        for (int i = 0; i <list.size() ; i++) {
            if (list.get(i).isCheck()){
                recyclerView.scrollToPosition(i);
            }
        }
        return this;
    }

    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    public MiddleListDialog setEnsureSelectListener(final EnsureSelectListener ensureSelectListener) {
        ensureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ensureSelectListener != null) {
                    ensureSelectListener.onSelect(view);
                }
                // dismiss() runs after onSelect, so the listener can still read the dialog's state
                // before it closes.
                dismiss();
            }
        });
        return this;
    }

    public MiddleListDialog setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public MiddleListDialog setOnItemClickListener(OnDialogItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
        return this;
    }

    public MiddleListDialog setCanceledOnTouchOutside(boolean isCancel) {
        dialog.setCanceledOnTouchOutside(isCancel);
        return this;
    }

    public MiddleListDialog setCancelable(boolean isCancel) {
        dialog.setCancelable(isCancel);
        return this;
    }

    public MiddleListDialog hideCloseButton(){
        closeImage.setVisibility(View.GONE);
        return this;
    }
    public MiddleListDialog showCloseButton(){
        closeImage.setVisibility(View.VISIBLE);
        return this;
    }

    public boolean isShowing() {
        // Returns false instead of failing when no dialog exists.
        Dialog dialog = this.dialog;
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    public void dismiss() {
        Dialog dialog = this.dialog;
        // cancel() also dismisses, so onDismiss and the DismissListener still run; nothing happens
        // when the dialog is not showing.
        if (dialog != null && dialog.isShowing()) {
            this.dialog.cancel();
        }
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (dismissListener != null) {
            dismissListener.dismiss();
        }
    }



    public interface EnsureSelectListener {
        void onSelect(View view);
    }

    public interface DismissListener {
        void dismiss();
    }

    /**
     * Pairs a color value with a text label for setColorContents.
     */
    public static class ColorContent {

        public int color;
        public String text;

        public ColorContent(int color, String text) {
            super();
            this.color = color;
            this.text = text;
        }
    }
}
