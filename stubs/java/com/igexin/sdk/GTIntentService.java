// Stands in for com.igexin.sdk.GTIntentService (the Getui push SDK, not served by any registry).
// No push connection is made: an Intent sent to the app's service carrying EXTRA_CLIENT_ID (String)
// or EXTRA_PAYLOAD (byte[]) is handed to onReceiveClientId / onReceiveMessageData. The framework
// IntentService runs onHandleIntent on its worker thread.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends android.app.IntentService {

    /** String extra: the client id, delivered to onReceiveClientId. */
    public static final String EXTRA_CLIENT_ID = "clientid";
    /** byte[] extra: a transmitted message payload, delivered to onReceiveMessageData. */
    public static final String EXTRA_PAYLOAD = "payload";

    public GTIntentService() {
        super("GTIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String clientid = intent.getStringExtra(EXTRA_CLIENT_ID);
        if (clientid != null) {
            onReceiveClientId(this, clientid);
        }
        byte[] payload = intent.getByteArrayExtra(EXTRA_PAYLOAD);
        if (payload != null) {
            onReceiveMessageData(this, new GTTransmitMessage(payload));
        }
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage msg);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage msg);
}
