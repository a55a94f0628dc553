/*
 * Covers the Me tab: the account fields it shows and the notification-mode sheet. It then runs the
 * password form through each of its checks in turn, followed by two successful changes, after
 * which the login screen offers the newest password and logging in with it works. openMeTab logs
 * in and opens the tab; set fills one EditText of the form.
 */
package com.example.administrator.wulianwangka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.wulianwangka.activtity.LoginActivity;
import com.example.administrator.wulianwangka.activtity.XiugaiMiMaActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class WoTest extends AppTestBase {

    /** The Me tab shows the account from /sim/user/info.do; the notification row picks a mode from a sheet. */
    @Test
    public void meTabShowsTheAccountAndPicksANotificationMode() {
        Activity main = openMeTab(ADMIN, ADMIN_PASSWORD);
        // Waits for the login name, so the fields below have already been filled from the reply.
        waitForText(main.findViewById(android.R.id.content), R.id.dengluming, ADMIN);
        assertEquals("王管理", text(main, R.id.yonghumingcheng));
        assertEquals("王管理", text(main, R.id.login_text));
        assertEquals("李经理", text(main, R.id.shangjihehu));
        assertEquals("13800138000", text(main, R.id.shangjilianxifangshi));

        click(main.findViewById(R.id.xiaoxijieshou_linear));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet's fourth button is hidden, which leaves three choices.
        assertEquals(View.GONE, sheet.findViewById(R.id.bt4).getVisibility());
        String third = ((TextView) sheet.findViewById(R.id.bt3)).getText().toString();
        // The third choice differs from the current mode, so the change below is visible.
        assertNotEquals(third, text(main, R.id.xiaoxijieshou));
        click(sheet.findViewById(R.id.bt3));
        assertEquals(third, text(main, R.id.xiaoxijieshou));
        assertFalse(sheet.isShowing());
    }

    /** Each check of the password form in turn, then two changes the server keeps: the launcher offers the newest password, and it logs in. */
    @Test
    public void changePasswordChecksItsFieldsAndChangesTheServerPassword() {
        Activity main = openMeTab(ADMIN, ADMIN_PASSWORD);
        click(main.findViewById(R.id.xiugaimima_linear));
        XiugaiMiMaActivity form = startNext(main, XiugaiMiMaActivity.class);
        View queren = form.findViewById(R.id.queren);
        // Each click meets the next check, with one more field filled than before: old, new,
        // confirm, mismatch, then a wrong old password.
        click(queren);
        assertEquals("请输入原密码", latestToast());
        set(form, R.id.yuanmima_edit, "999999");
        click(queren);
        assertEquals("请输入新密码", latestToast());
        set(form, R.id.xinmima_edit, "112233");
        click(queren);
        assertEquals("请确认新密码", latestToast());
        set(form, R.id.querenmima_edit, "112234");
        click(queren);
        assertEquals("两次密码不一致,请重新输入", latestToast());
        set(form, R.id.querenmima_edit, "112233");
        click(queren);
        assertEquals("原密码输入错误", latestToast());
        set(form, R.id.yuanmima_edit, ADMIN_PASSWORD);
        click(queren);
        waitForToast("修改成功");
        click(form.findViewById(R.id.back));
        assertTrue(form.isFinishing());

        // a second change in the same session checks the old password against the one just set
        click(main.findViewById(R.id.xiugaimima_linear));
        // The old password is now 112233, the one just set.
        form = startNext(main, XiugaiMiMaActivity.class);
        set(form, R.id.yuanmima_edit, "112233");
        set(form, R.id.xinmima_edit, "445566");
        set(form, R.id.querenmima_edit, "445566");
        // Clears the first 修改成功 so the wait below needs a new one.
        ShadowToast.reset();
        click(form.findViewById(R.id.queren));
        waitForToast("修改成功");

        // the launcher offers the newest password
        LoginActivity launcher = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The password field is prefilled with the newest password.
        assertEquals("445566", ((EditText) launcher.findViewById(R.id.mima_edit)).getText().toString());
        login(ADMIN, "445566");
        assertEquals("admin-token", GlobalData.GloballoginData.getToken());
    }

    private static Activity openMeTab(String account, String password) {
        Activity main = login(account, password);
        click(main.findViewById(R.id.id_wo));
        return main;
    }

    private static void set(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

}
