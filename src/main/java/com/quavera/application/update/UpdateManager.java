/*
 * Shows one update dialog for the given version. The title and items come from the data, confirm
 * opens the download address in whatever app handles it, and cancel records the version in Hawk
 * and closes the dialog. The constructor only stores the inputs; showUpdate builds and shows the
 * dialog.
 */
package com.quavera.application.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.orhanobut.hawk.Hawk;
import com.quavera.application.common.Constants;
import com.quavera.application.dialog.UpdateDialog;
import com.quavera.application.main.entity.MyDepartmentUpdateEntity;

import java.util.Arrays;

/**
 * Offers the version in data through UpdateDialog. isForce == 2 leaves only "update now";
 * otherwise the close icon and, unless hideCancel, cancel are shown too.
 */
public class UpdateManager {
    public Context context;
    public MyDepartmentUpdateEntity.DataBean data;
    public boolean hideCancel;
    public UpdateDialog updateDialog;

    public UpdateManager(Context context, MyDepartmentUpdateEntity.DataBean data, boolean hideCancel) {
        this.context = context;
        this.data = data;
        this.hideCancel = hideCancel;
    }

    /**
     * Each call builds a new dialog and replaces the stored one; the context must be able to show
     * dialogs.
     */
    public void showUpdate() {
        final boolean force = data.getIsForce() == 2;
        // A forced dialog also ignores the back key through setCancelable(false), and touches
        // outside it never close it.
        updateDialog = UpdateDialog.create(context, force, hideCancel)
                .setCancelable(!force)
                .setCanceledOnTouchOutside(false)
                .setTitle("发现新版本 V" + data.getVersionCode())
                .setItems(Arrays.asList(data.getContent().split("\n")));
        updateDialog.setConfirmListener(new UpdateDialog.ConfirmClickListener() {
            @Override
            public void onConfirm() {
                //打开安装包下载地址
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.getDownloadUrl())));
                // A forced update keeps the dialog up, so the app can't be used without updating.
                if (!force) {
                    updateDialog.dismiss();
                }
            }
        });
        updateDialog.setCancelListener(new UpdateDialog.CancelClickListener() {
            @Override
            public void onCancel() {
                //记录不更新的版本,不再提示此版本
                Hawk.put(Constants.unUpdateVersion, data.getVersionCode());
                updateDialog.dismiss();
            }
        });
        updateDialog.show();
    }
}
