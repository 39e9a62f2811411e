/*
 * Shows an update prompt made of a title, a RecyclerView of text lines through UpdateAdapter, and
 * confirm, cancel and close controls. The constructor flags decide which controls appear. The
 * click handlers read confirmListener and cancelListener at click time, so those can be set any
 * time before the user taps. Typical use is create(...), setTitle, setItems, the listeners, then
 * show().
 */
package com.quavera.application.dialog;

import android.app.Dialog;
import android.content.Context;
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
import com.quavera.application.dialog.adapter.UpdateAdapter;

import java.util.ArrayList;
import java.util.List;

public class UpdateDialog {

    public AlertDialog dialog;
    public TextView titleView;
    public final View contentView;
    public RecyclerView recyclerView;
    public TextView confirmView;
    public TextView cancelView;
    public View dividerLine;
    public List<String> dataList;
    public UpdateAdapter adapter;
    public ConfirmClickListener confirmListener;
    public CancelClickListener cancelListener;
    public Context context;
    public ImageView closeImage;

    public UpdateDialog(Context context, boolean forceUpdate, boolean hideCancel) {
        this.context = context;
        dialog = new AlertDialog.Builder(context, R.style.DialogStyle).create();
        contentView = LayoutInflater.from(context).inflate(R.layout.update_layout, null);
        recyclerView = contentView.findViewById(R.id.rv_content);
        titleView = contentView.findViewById(R.id.tv_title);
        dividerLine = contentView.findViewById(R.id.divider_line);
        confirmView = contentView.findViewById(R.id.confirm);
        cancelView = contentView.findViewById(R.id.cancel);
        closeImage=contentView.findViewById(R.id.close_dialog_img);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setWillNotDraw(false);

        // forceUpdate wins over hideCancel. With forceUpdate true, cancel and close are both
        // hidden whatever hideCancel says, leaving the blue confirm button with white text as the
        // only control.
        if (forceUpdate) {
            cancelView.setVisibility(View.GONE);
            closeImage.setVisibility(View.GONE);
            confirmView.setBackground(context.getResources().getDrawable(R.drawable.all_radius_blue_check));
            confirmView.setText(context.getResources().getString(R.string.update_now));
            confirmView.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            // Without forceUpdate, hideCancel decides only the cancel button; the close icon is
            // shown in this branch.
            if(hideCancel){
                cancelView.setVisibility(View.GONE);
            }else {
                cancelView.setVisibility(View.VISIBLE);
            }
            closeImage.setVisibility(View.VISIBLE);
            confirmView.setText(context.getResources().getString(R.string.update_now));
        }

        // Cancel and confirm only notify their listeners and do not close the dialog, so a
        // listener that wants it closed must call dismiss().
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            }
        });

        // Of the three controls, only the close icon closes the dialog by itself.
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public static UpdateDialog create(Context context, boolean forceUpdate, boolean hideCancel) {
        return new UpdateDialog(context, forceUpdate, hideCancel);
    }

    public UpdateDialog show() {
        dialog.show();
        // setContentView comes after show() so that it replaces the layout the AlertDialog
        // installs when it is first shown.
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER_VERTICAL);
        }
        return this;
    }

    public UpdateDialog setItems(List<String> list) {
        // Copies the list, so later changes to the caller's list do not alter the shown lines;
        // each call builds a new adapter.
        dataList = new ArrayList<>(list);
        adapter = new UpdateAdapter(R.layout.update_item,dataList);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        return this;
    }

    public UpdateDialog setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    public UpdateDialog setCanceledOnTouchOutside(boolean isCancel) {
        dialog.setCanceledOnTouchOutside(isCancel);
        return this;
    }

    /**
     * Neither the constructor nor show() sets cancelability, so unless setCancelable(false) is
     * called, the back key can close even a forced-update dialog.
     */
    public UpdateDialog setCancelable(boolean isCancel) {
        dialog.setCancelable(isCancel);
        return this;
    }

    public boolean isShowing() {
        Dialog dialog = this.dialog;
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    public void dismiss() {
        Dialog dialog = this.dialog;
        // Does nothing unless the dialog is showing, so repeated calls have no effect.
        if (dialog != null && dialog.isShowing()) {
            this.dialog.cancel();
        }
    }

    public void setConfirmListener(ConfirmClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setCancelListener(CancelClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public interface ConfirmClickListener {
        void onConfirm();
    }

    public interface CancelClickListener {
        void onCancel();
    }
}
