/*
 * Stands in for the push service (its SDK on the phone and its servers), which can't be had here.
 * As the service does, it issues this device a client id and hands it to the app's receiving
 * component, then delivers each payload pushed to that client id. Both reach
 * receive.PushMessageReceiver as broadcasts within the app's package.
 *
 *   PushStandIn push = new PushStandIn(context);
 *   String cid = push.register();
 *   push.push(cid, "{\"title\":\"...\",\"content\":\"...\",\"url\":\"...\"}");
 */
package com.quavera.application.stub;

import android.content.Context;
import android.content.Intent;

import com.quavera.application.receive.PushMessageReceiver;

import java.util.UUID;

public class PushStandIn {

    final Context context;
    final String clientId = UUID.randomUUID().toString().replace("-", "");

    public PushStandIn(Context context) {
        this.context = context;
    }

    /** The app starts the service: hands over this device's client id and returns it. */
    public String register() {
        deliver(PushMessageReceiver.ACTION_CLIENT_ID, PushMessageReceiver.EXTRA_CLIENT_ID, clientId);
        return clientId;
    }

    /** A server pushes a payload to a client id; false when it isn't this device's. */
    public boolean push(String clientId, String payload) {
        if (!this.clientId.equals(clientId)) {
            return false;
        }
        deliver(PushMessageReceiver.ACTION_MESSAGE, PushMessageReceiver.EXTRA_PAYLOAD, payload);
        return true;
    }

    void deliver(String action, String extra, String value) {
        context.sendBroadcast(new Intent(action).setPackage(context.getPackageName()).putExtra(extra, value));
    }
}
