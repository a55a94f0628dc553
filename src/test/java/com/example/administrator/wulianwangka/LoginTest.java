/*
 * Tests login and logout through the real screens against CardPlatformServer. One test logs in
 * twice, opens the Me tab, and works the logout confirmation dialog: cancel first, then submit.
 * After submit, the login screen should come back filled with the last account. The other test
 * checks that empty fields are refused locally, and that a wrong password or an unreachable server
 * only shows a toast and leaves the login screen open. assertNoScreenStarted empties the
 * activity's queue of started intents and accepts only intents without a component.
 */
package com.example.administrator.wulianwangka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.example.administrator.wulianwangka.activtity.LoginActivity;
import com.example.administrator.wulianwangka.view.CommomDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestBase {

    /** The last account that logged in is filled in again after logging out from the Me tab. */
    @Test
    public void loginRemembersTheAccountAndLogoutReturnsToTheFilledLoginScreen() {
        // The first login is as user1, so the refilled login screen must show admin, the account
        // used second.
        login(USER, USER_PASSWORD);
        Activity main = login(ADMIN, ADMIN_PASSWORD);
        // The token comes from the server's login reply and is kept in GlobalData.GloballoginData.
        assertEquals("admin-token", GlobalData.GloballoginData.getToken());

        main.findViewById(R.id.id_wo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Logout is on the Me tab, so that tab is shown first. Idling the looper lets the
        // confirmation dialog appear before it is looked up.
        main.findViewById(R.id.tuichu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CommomDialog);
        dialog.findViewById(R.id.commom_cancel).performClick();
        assertFalse(dialog.isShowing());
        // Cancelling only closes the dialog; no screen may have been started.
        assertNoScreenStarted(main);
        main.findViewById(R.id.tuichu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.commom_submit).performClick();

        LoginActivity again = startNext(main, LoginActivity.class);
        // Confirming finishes the main screen, clears the stored login and opens a new login
        // screen.
        assertTrue(main.isFinishing());
        assertNull(GlobalData.GloballoginData);
        assertEquals(ADMIN, ((EditText) again.findViewById(R.id.zhanghao_edit)).getText().toString());
        assertEquals(ADMIN_PASSWORD, ((EditText) again.findViewById(R.id.mima_edit)).getText().toString());
    }

    /** Empty fields are refused on the spot; a wrong password or no server shows a toast and stays. */
    @Test
    public void emptyFieldsSendNothingAndFailedLoginsStayOnTheLoginScreen() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText zhanghao = activity.findViewById(R.id.zhanghao_edit);
        EditText mima = activity.findViewById(R.id.mima_edit);
        mima.setText("000000");
        activity.findViewById(R.id.denglu).performClick();
        // An empty account is checked before the password.
        assertEquals("请输入账号", latestToast());
        zhanghao.setText(ADMIN);
        mima.setText("");
        activity.findViewById(R.id.denglu).performClick();
        assertEquals("请输入密码", latestToast());

        mima.setText("000000");
        activity.findViewById(R.id.denglu).performClick();
        waitForToast("账号或密码错误");
        // Only the wrong-password request reached the server: no reply toast for the refused clicks.
        assertEquals(3, ShadowToast.shownToastCount());
        assertNoScreenStarted(activity);
        assertFalse(activity.isFinishing());
        assertNull(GlobalData.GloballoginData);

        // With the proxy port closed, the request fails at connection time and shows a different
        // toast.
        networkDown();
        mima.setText(ADMIN_PASSWORD);
        activity.findViewById(R.id.denglu).performClick();
        waitForToast("请求失败");
        assertFalse(activity.isFinishing());
    }

    /** Only the login screen's permission requests may have been started: no screen of the app. */
    private static void assertNoScreenStarted(Activity from) {
        for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
            // Intents with a component would be screens of the app, so any such intent fails the
            // test.
            assertNull(next.getComponent());
        }
    }
}
