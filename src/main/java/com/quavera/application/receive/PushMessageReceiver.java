/*
 * Receives broadcasts from the push service and handles two actions. A client-id broadcast stores
 * the id in Hawk, so it survives restarts, and also in PpyApp's static field for quick reads. A
 * message broadcast posts a notification that opens the common web page, and it posts the parsed
 * message on the default EventBus for any registered subscribers.
 */
package com.quavera.application.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.quavera.application.PpyApp;
import com.quavera.application.common.Constants;
import com.quavera.application.message.entity.PushMessageDetailEntity;
import com.quavera.application.notification.NotificationTools;
import com.quavera.application.webview.CommonWebViewActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 接收推送服务: the push service hands over the device's client id and each message payload.
 */
public class PushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_CLIENT_ID = "com.quavera.application.push.CLIENT_ID";
    public static final String ACTION_MESSAGE = "com.quavera.application.push.MESSAGE";
    public static final String EXTRA_CLIENT_ID = "client_id";
    public static final String EXTRA_PAYLOAD = "payload";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The constant is compared first, so a null action matches neither branch and the
        // broadcast is ignored.
        if (ACTION_CLIENT_ID.equals(intent.getAction())) {
            //个推的cid: bound after login, and sent with the web pages' push settings
            String clientId = intent.getStringExtra(EXTRA_CLIENT_ID);
            Hawk.put(Constants.gtCid, clientId);
            PpyApp.clientId = clientId;
        } else if (ACTION_MESSAGE.equals(intent.getAction())) {
            String payload = intent.getStringExtra(EXTRA_PAYLOAD);
            // The payload is parsed twice: once inside showNotification and once more for the
            // EventBus post.
            NotificationTools.getInstance(context).showNotification(payload, CommonWebViewActivity.class);
            // A null or empty payload never reaches this line, since showNotification throws on it
            // first.
            EventBus.getDefault().post(new Gson().fromJson(payload, PushMessageDetailEntity.class));
        }
    }
}
