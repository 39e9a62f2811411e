/*
 * Implements SoulPermission's check-and-request listener. onPermissionDenied counts the refused
 * entries that allow a rationale and, from that count, builds either a retry dialog or a settings
 * dialog, then shows it and tints its text. onAllPermissionOk does nothing, so callers override it
 * to react to success. The rationaleIndexes list is filled and cleared within a single denial
 * call, while dialog is replaced on every call and read afterwards by tintDialogText.
 */
package com.quavera.application.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.quavera.application.PpyApp;
import com.quavera.application.R;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Handles refused permissions with a dialog. If every refused entry passes p.shouldRationale(), the positive
 * button runs grantAction. Otherwise the button points to the settings page.
 */
public class PermissionsAdapter implements CheckRequestPermissionsListener {
    public String message;
    public String title;
    /**
     * Only the size of this list is used. It is emptied at the end of every call that shows a
     * dialog.
     */
    public List<Integer> rationaleIndexes = new ArrayList<Integer>();
    public Runnable grantAction;

    /**
     * tintDialogText reads this field, so it must be assigned before tinting.
     */
    public AlertDialog dialog = null;

    /**
     * 创建对话框，显示message的内容
     * @param title 对话框标题
     * @param message 对话框内容
     * @param action 点击授权后重新申请权限的动作
     */
    public PermissionsAdapter(String title, String message, Runnable action) {
        super();
        this.message = message;
        this.title = title;
        this.grantAction = action;
    }

    @Override
    public void onPermissionDenied(Permission[] refused) {

        // The dialog needs an activity context, so the top activity is taken from SoulPermission.
        Activity currentActivity = SoulPermission.getInstance().getTopActivity();
        // With no current activity nothing is shown and rationaleIndexes is left untouched.
        if(currentActivity == null) return;
        for(int i = 0; i < refused.length; i ++){
            Permission p = refused[i];
            if(p.shouldRationale()){
                rationaleIndexes.add(i);
            }
        }
        // Example: with two refused entries of which one allows a rationale, the size is 1 against
        // a length of 2, so the settings branch is taken. An empty refused array gives 0 == 0 and
        // takes the retry branch.
        if(rationaleIndexes.size() == refused.length) {
            // 提示用户需要授权
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(currentActivity);
            dialogBuilder.setTitle(title)
                    .setMessage(message)
                    .setPositiveButton("授权", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // grantAction comes from the constructor and is run without a check,
                            // so it must not be null.
                            grantAction.run();
                        }
                    });
            dialog = dialogBuilder.create();
        } else {
            // 提示用户去设置界面授权
            String permissionName = refused[0].getPermissionNameDesc();
            String msg = "去设置页面打开" + permissionName + ".";
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(currentActivity);
            dialogBuilder.setTitle(title)
                    .setMessage(msg)
                    .setPositiveButton("去设置页面", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            SoulPermission.getInstance().goApplicationSettings();
                        }
                    });
            dialog = dialogBuilder.create();
        }

        // Buttons exist only once the dialog is shown, so the button tinting in tintDialogText
        // must come after show().
        dialog.show();
        tintDialogText();

        rationaleIndexes.clear(); // 每次授权需要清除
    }

    /**
     * Left empty on purpose, because callers override it to act on success.
     */
    @Override
    public void onAllPermissionOk(Permission[] grant) {

    }

    /**
     * 反射修改对话框修改相应颜色
     */
    private void tintDialogText(){
        // The positive button is tinted through the public API. The title and message have no
        // public accessor, so reflection is used below.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
                PpyApp.getInstance().getResources().getColor(R.color.colorAccent));

        try {
            // Reads the private framework fields mAlert, mTitleView and mMessageView. If a field
            // is missing, the exception is caught and logged, and the title and message keep their
            // default colors.
            Field mAlert = AlertDialog.class.getDeclaredField("mAlert");
            mAlert.setAccessible(true);
            Object mAlertController = mAlert.get(dialog);
            Field mTitle = mAlertController.getClass().getDeclaredField("mTitleView");
            mTitle.setAccessible(true);
            TextView mTitleView = (TextView)mTitle.get(mAlertController);
            mTitleView.setTextColor(PpyApp.getInstance().getResources().getColor(R.color.black));

            Field mMessage = mAlertController.getClass().getDeclaredField("mMessageView");
            mMessage.setAccessible(true);
            TextView mMessageView = (TextView)mMessage.get(mAlertController);
            mMessageView.setTextColor(PpyApp.getInstance().getResources().getColor(R.color.black));
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

    }
}
