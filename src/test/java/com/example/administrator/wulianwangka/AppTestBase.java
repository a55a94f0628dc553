package com.example.administrator.wulianwangka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.wulianwangka.activtity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import stubserver.CardPlatformServer;

/**
 * Runs the app against the stand-in server: the app keeps GlobalData.ip and reaches the server
 * through the JVM's HTTPS proxy settings, trusting the server's certificate. Every test starts from
 * the server's seed and a logged-out app.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    public static final String ADMIN = "admin", ADMIN_PASSWORD = "123456";
    public static final String USER = "user1", USER_PASSWORD = "654321";
    protected static CardPlatformServer server;
    private static int serverPort;

    @Before
    public void startServer() throws Exception {
        // Only the first test starts the server and sets the JVM-wide proxy and trust properties.
        // Later tests reuse them, and reset() returns the server to its seed.
        if (server == null) {
            server = new CardPlatformServer();
            // Port 0 takes any free port. networkUp() points the proxy back at the returned port.
            serverPort = server.start(GlobalData.ip, 0);
            // Routes the app's HTTPS requests to loopback, so requests addressed to GlobalData.ip
            // reach the local server, whose port is set by https.proxyPort.
            System.setProperty("https.proxyHost", "127.0.0.1");
            // The trust store must be in place before the first HTTPS request builds the default
            // SSL context.
            System.setProperty("javax.net.ssl.trustStore", server.keystore());
            System.setProperty("javax.net.ssl.trustStorePassword", CardPlatformServer.KEYSTORE_PASSWORD);
        }
        // A previous test may have left the network down.
        networkUp();
        server.reset();
        // GlobalData outlives activities, so each field is cleared here. Otherwise one test's
        // login, card entries, addresses or picks would leak into the next.
        GlobalData.GloballoginData = null;
        GlobalData.CardInfoList.clear();
        GlobalData.dizhiDataList.clear();
        GlobalData.selectxuanzhong = 0;
        GlobalData.istexttianru = false;
        GlobalData.editText = null;
        GlobalData.shengshi = GlobalData.chengsi = GlobalData.diqu = "";
    }

    /** Points the app at a closed port, as when the network is down, until networkUp() or the next test. */
    protected static void networkDown() throws Exception {
        // The port is bound and closed at once, so nothing listens there and connections fail
        // instead of reaching the server.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("https.proxyPort", String.valueOf(closed.getLocalPort()));
        }
    }

    /** Points the app at the stand-in server again. */
    protected static void networkUp() {
        System.setProperty("https.proxyPort", String.valueOf(serverPort));
    }

    /** Runs what the test's last click posted, such as ButterKnife's re-enabling of clicks. */
    @After
    public void runPosted() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, where xUtils delivers its replies, until the condition holds. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        // Gives up after 15 seconds, naming what it waited for.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // Idles on every round because replies arrive on the main looper. The sleep gives the
            // network threads time to progress.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Lets the requests in flight settle: waits until the given view shows the text. */
    protected static void waitForText(View root, int id, String text) {
        waitUntil("'" + text + "'", () -> text.equals(((TextView) root.findViewById(id)).getText().toString()));
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks as a user would and runs what the click posted. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void waitForToast(String text) {
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Logs in through the launcher as a user would and returns the MainActivity it opens. */
    protected static Activity login(String account, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.zhanghao_edit)).setText(account);
        ((EditText) activity.findViewById(R.id.mima_edit)).setText(password);
        // No idle here: startNext runs the looper while it waits.
        activity.findViewById(R.id.denglu).performClick();
        return startNext(activity, MainActivity.class);
    }

    /** Waits for the given activity to start the next screen of that type, and starts it. */
    protected static <T extends Activity> T startNext(Activity from, Class<T> type) {
        // A one-element array, because the lambda cannot assign a local variable.
        Intent[] next = new Intent[1];
        waitUntil(type.getSimpleName(), () -> {
            // getNextStartedActivity consumes each intent, so intents skipped here are gone for
            // later calls.
            next[0] = shadowOf(from).getNextStartedActivity();
            // Skips intents with no component, such as permission requests, and screens of other
            // types.
            while (next[0] != null && (next[0].getComponent() == null
                    || !type.getName().equals(next[0].getComponent().getClassName()))) {
                next[0] = shadowOf(from).getNextStartedActivity();
            }
            return next[0] != null;
        });
        // Built from the intent the app sent, so its extras reach the new screen.
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }
}
