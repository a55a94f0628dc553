/*
 * Runs the renewal and top-up screen, XuFeiChongZhiActivity, against the server at GlobalData.ip.
 * openRenewal logs in, waits for rukushu_text to read 8 and opens the screen. A card is picked
 * with SmsTabTest.pickCard and the years sheet is driven by chooseYears. Orders are checked by
 * posting straight to the records endpoints through post. Payment stops at the toast 支付失败, and by
 * then the unpaid order already exists on the server.
 */
package com.example.administrator.wulianwangka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.wulianwangka.activtity.XuFeiChongZhiActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class RenewalTest extends AppTestBase {
    /** 1G/月 card 70 days before expiry: 120.0 a year, SMS pack of 500 for 50.0. */
    private static final String CARD = "1064900000006";

    /**
     * Renewal for 3 years and an SMS top-up each go to the server as unpaid orders and on to Alipay;
     * the top-up is charged the total the screen shows.
     */
    @Test
    public void renewalAndSmsTopUpAreOrderedAndHandedToAlipay() throws Exception {
        Activity screen = openRenewal();
        SmsTabTest.pickCard(screen.findViewById(android.R.id.content), "00000006", CARD);
        // The price arrives from the server after the pick, so the test waits for it; 120.0 is the
        // one-year total.
        waitForText(screen.findViewById(android.R.id.content), R.id.text2_text, "120.0");
        assertEquals("1年", text(screen, R.id.text1_text));

        screen.findViewById(R.id.text1_liear).performClick();
        chooseYears(3);
        assertEquals("3年", text(screen, R.id.text1_text));
        // 120.0 × 3 = 360.0.
        assertEquals("360.0", text(screen, R.id.text2_text));

        screen.findViewById(R.id.chongzhi).performClick();
        waitForToast("支付失败");
        // A count of 2 means one unpaid renewal was there before; the new one is expected at index
        // 0.
        JsonObject renewal = newestUnpaid("/sim/xufei/order.do", 2);
        assertEquals(3, renewal.get("xufeitime").getAsInt());
        assertEquals(360.0, renewal.get("xufeiprice").getAsDouble(), 0);
        assertEquals("未支付", renewal.get("zhifustatus").getAsString());

        screen.findViewById(R.id.duanxin_rb).performClick();
        // The SMS tab reuses text1 and text2 for the pack size and its price.
        assertEquals("500", text(screen, R.id.text1_text));
        assertEquals("50.0", text(screen, R.id.text2_text));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.linear3).getVisibility());
        ((EditText) screen.findViewById(R.id.text3_editText)).setText(".");
        // "." is not an amount above one, so the screen refuses before any order is sent.
        click(screen.findViewById(R.id.chongzhi));
        assertEquals("预存金额大于一元！", latestToast());
        ((EditText) screen.findViewById(R.id.text3_editText)).setText("5");
        // The 50.0 pack plus 5 pre-stored gives 55.0, recomputed as the text changes.
        assertEquals("55.0", text(screen, R.id.text2_text));
        // The reset keeps waitForToast from matching the earlier 支付失败.
        ShadowToast.reset();
        screen.findViewById(R.id.chongzhi).performClick();
        waitForToast("支付失败");
        JsonObject topUp = newestUnpaid("/sim/chongzhi/p/user/xiaochengxu/order.do", 2);
        // The order carries count 1 and the full 55.0 shown on screen.
        assertEquals(1, topUp.get("count").getAsInt());
        assertEquals(55.0, topUp.get("price").getAsDouble(), 0);
    }

    /**
     * The total is the per-year price times the years, whether the years are chosen before or after
     * the price arrives, and it survives a trip to the SMS tab.
     */
    @Test
    public void renewalTotalIsYearPriceTimesYears() {
        Activity screen = openRenewal();
        screen.findViewById(R.id.text1_liear).performClick();
        chooseYears(5);
        assertEquals("5年", text(screen, R.id.text1_text));
        // Years chosen before a card give 0.0 until the price arrives; then 5 × 120.0 = 600.0
        // without choosing again.
        assertEquals("0.0", text(screen, R.id.text2_text));

        SmsTabTest.pickCard(screen.findViewById(android.R.id.content), "00000006", CARD);
        waitForText(screen.findViewById(android.R.id.content), R.id.text2_text, "600.0");
        screen.findViewById(R.id.text1_liear).performClick();
        chooseYears(2);
        assertEquals("240.0", text(screen, R.id.text2_text));

        screen.findViewById(R.id.duanxin_rb).performClick();
        waitForText(screen.findViewById(android.R.id.content), R.id.text2_text, "50.0");
        screen.findViewById(R.id.xufei_rb).performClick();
        // Switching back restores the 2年 choice and its 240.0 total instead of resetting them.
        assertEquals("2年", text(screen, R.id.text1_text));
        assertEquals("240.0", text(screen, R.id.text2_text));
    }

    /** A card outside its renewal period (17027) is refused and no order is sent; its SMS top-up is priced. */
    @Test
    public void cardOutsideTheRenewalPeriodIsRefused() throws Exception {
        Activity screen = openRenewal();
        screen.findViewById(R.id.chongzhi).performClick();
        // Without a card, the button only shows a toast.
        assertEquals("请选择SIM卡号！", ShadowToast.getTextOfLatestToast());

        SmsTabTest.pickCard(screen.findViewById(android.R.id.content), "00000005", "1064800000005");
        waitForToast("续费充值不在续费周期内！");
        // After the refusal the total stays empty, and a second tap gives a shorter toast.
        assertEquals("", text(screen, R.id.text2_text));
        screen.findViewById(R.id.chongzhi).performClick();
        assertEquals("不在续费周期内！", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.duanxin_rb).performClick();
        waitForText(screen.findViewById(android.R.id.content), R.id.text2_text, "20.0");
        assertEquals("200", text(screen, R.id.text1_text));
        // Still one unpaid renewal on the server, so the refused card sent no order.
        assertEquals(1, post("/sim/xufei/order.do", "zfstatus=0").getAsJsonArray("list").size());
    }

    private static Activity openRenewal() {
        Activity main = login(ADMIN, ADMIN_PASSWORD);
        // Waiting for the home count makes sure the main screen has loaded before navigating.
        waitForText(main.findViewById(android.R.id.content), R.id.rukushu_text, "8");
        main.findViewById(R.id.xunfeichongzhi_linear).performClick();
        return startNext(main, XuFeiChongZhiActivity.class);
    }

    /** Taps the row for the given number of years in the bottom sheet the years row opens. */
    private static void chooseYears(int years) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        int[] rows = {R.id.bt1, R.id.bt2, R.id.bt3, R.id.bt4, R.id.bt5};
        // rows[years - 1] maps 3 years to bt3.
        TextView row = sheet.findViewById(rows[years - 1]);
        assertEquals(years + "年", row.getText().toString());
        row.performClick();
        assertFalse(sheet.isShowing());
        // Idling the main looper runs posted work, so the total is updated before the caller reads
        // it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The newest unpaid order of admin in a records list, after checking how many are unpaid. */
    private static JsonObject newestUnpaid(String path, int total) throws Exception {
        JsonObject reply = post(path, "zfstatus=0");
        assertEquals(total, reply.getAsJsonArray("list").size());
        // The first list element is taken as the newest.
        return reply.getAsJsonArray("list").get(0).getAsJsonObject();
    }

    /** Asks the stand-in server directly, as admin. */
    static JsonObject post(String path, String form) throws Exception {
        // The URL is https to GlobalData.ip plus the path. Every form is prefixed with admin's
        // token, and the reply is parsed as one JSON object.
        HttpURLConnection c = (HttpURLConnection) new URL("https://" + GlobalData.ip + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("obtain_token=admin-token&" + form).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }
}
