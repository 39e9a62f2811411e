/*
 * Broadcast receiver that forwards a "close" action to one static callback as key 1; a missing,
 * empty or other action is ignored.
 */
package com.quavera.application.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quavera.application.utils.LogUtil;

public class ListenerNotificationBrodcaseRecever extends BroadcastReceiver {

    public interface ICallBack {
        void onNotify(int key);
    }

    /**
     * Static, so one callback serves every receiver instance and each setCallBack replaces the
     * last.
     */
    public static ICallBack callBack;

    public static void setCallBack(ICallBack callBack) {
        ListenerNotificationBrodcaseRecever.callBack = callBack;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null || "".equals(action)) return;
        if ("close".equals(action) && callBack != null) {
            LogUtil.log("ListenerNotificationBrodcaseRecever  ", "  key=");
            callBack.onNotify(1);
        }
    }
}
