/*
 * Drives the push service and the messages screen under Robolectric. The first test builds an
 * intent with a client id and a UTF-8 payload, runs IntentService's handler on the test thread,
 * then scans ShadowLog for both strings. The second test sets up XiaoXiActivity and walks its view
 * tree for a text. Both helpers return true on the first match.
 */
package com.example.administrator.wulianwangka;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.wulianwangka.activtity.XiaoXiActivity;
import com.example.administrator.wulianwangka.service.IntentService;
import com.igexin.sdk.GTIntentService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.nio.charset.StandardCharsets;

public class PushTest extends AppTestBase {

    /** A client id and a pass-through payload reach the app's push service, which logs them. */
    @Test
    public void clientIdAndPayloadReachThePushService() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IntentService.class);
        intent.putExtra(GTIntentService.EXTRA_CLIENT_ID, "cid-4711");
        // The payload travels as UTF-8 bytes, so finding the Chinese text in the log shows the
        // service turned the bytes back into the same string.
        intent.putExtra(GTIntentService.EXTRA_PAYLOAD, "卡片1064800000004已过期".getBytes(StandardCharsets.UTF_8));
        // Calling create and then handleIntent runs the handler synchronously, so the log entries
        // exist before the asserts run.
        Robolectric.buildIntentService(IntentService.class, intent).create().handleIntent();

        assertTrue(logged("cid-4711"));
        assertTrue(logged("卡片1064800000004已过期"));
    }

    /** Nothing in the app starts the messages screen; started directly it shows its layout. */
    @Test
    public void messagesScreenOpens() {
        XiaoXiActivity activity = Robolectric.buildActivity(XiaoXiActivity.class).setup().get();
        assertTrue(hasText(activity.findViewById(android.R.id.content), "暂无消息"));
    }

    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // A contains check lets the text be part of a longer log message.
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasText(View view, String text) {
        // contentEquals compares with the view's CharSequence directly, so styled text matches
        // without converting it first.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        // The search recurses depth-first through ViewGroup children; any other view that did not
        // match gives false.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
