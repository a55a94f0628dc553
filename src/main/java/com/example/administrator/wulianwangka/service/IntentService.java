/*
 * Receives callbacks from the push SDK's background service. It logs the client id the SDK hands
 * out and logs each transparent message payload as text. The process id, online-state,
 * command-result and notification callbacks have empty bodies and do nothing.
 */
package com.example.administrator.wulianwangka.service;

import android.content.Context;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public class IntentService extends GTIntentService {



    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }
    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e("GTIntentService", "onReceiveClientId -> " + "clientid = " + clientid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        byte[] payload = msg.getPayload();
        // The payload bytes become a String through the platform default charset, which on Android
        // is UTF-8.
        Log.i("uuuyyyty=========",new String(payload));


    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
    }

}
