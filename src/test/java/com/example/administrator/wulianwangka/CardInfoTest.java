/*
 * Tests CarMsgActivity opened two ways: from the home row with no card, and from an intent
 * carrying cardstr and cartypeinter as a statistics row sends. The tests cover the search
 * suggestions, the fields filled by several separate server replies, and the seven-day usage
 * chart. The chart is checked point by point against a POST made by gprsChart to the same
 * endpoint. They also cover refresh, the link to the SMS screen, and the fallbacks when the
 * network is down or the card is unknown to the platform. Since replies arrive on the main looper
 * in any order, each check waits for all the fields it needs before asserting.
 */
package com.example.administrator.wulianwangka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.wulianwangka.activtity.CarMsgActivity;
import com.example.administrator.wulianwangka.activtity.DuanxinActivity;
import com.example.administrator.wulianwangka.view.SearchView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Scanner;

import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;

/** The card info screen, opened from the home row (no card, type 0) or from a statistics row. */
public class CardInfoTest extends AppTestBase {

    /** The chart reply of the stand-in server for the card, fetched the way the screen asks for it. */
    private static JSONArray gprsChart(String card) throws Exception {
        // The URL is the app's own chart endpoint with the card number appended. The proxy and
        // trust-store properties set in AppTestBase route this connection to CardPlatformServer,
        // just as they do for the app's requests.
        HttpURLConnection c = (HttpURLConnection) new URL(GlobalData.chaoliuliangkatongji + card).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write("m=3".getBytes("UTF-8"));
        }
        try (InputStream in = c.getInputStream()) {
            // The \A delimiter makes Scanner return the whole body as one token, which is parsed
            // as JSON and read for its list array.
            return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONArray("list");
        }
    }

    private static List<PointValue> points(LineChartView chart) {
        // The chart has a single line, so its points are the per-day values.
        return chart.getLineChartData().getLines().get(0).getValues();
    }

    @Test
    public void searchAndPickShowsTheCardWithItsStatusAndArrears() {
        Activity main = login(ADMIN, ADMIN_PASSWORD);
        main.findViewById(R.id.wodekapian_linear).performClick();
        CarMsgActivity card = startNext(main, CarMsgActivity.class);
        // Opened from the home row with no card, the screen hides the chart.
        assertEquals(View.GONE, card.findViewById(R.id.line_chart).getVisibility());

        // The SearchView's first child is its text field.
        EditText input = (EditText) ((SearchView) card.findViewById(R.id.sv_input)).getChildAt(0);
        input.setText("0004");
        RecyclerView rv = card.findViewById(R.id.rv_search);
        // Typing 0004 matches exactly one seeded card, 1064800000004. The suggestion list fills
        // from a server reply, so the test waits for that row.
        waitUntil("suggestion", () -> rv.getChildCount() == 1
                && "1064800000004".equals(((TextView) rv.getChildAt(0).findViewById(R.id.tv_select_info)).getText().toString()));
        assertEquals(View.VISIBLE, card.findViewById(R.id.ll_search_list).getVisibility());
        assertEquals(1, rv.getAdapter().getItemCount());
        rv.getChildAt(0).performClick();
        assertEquals(View.GONE, card.findViewById(R.id.ll_search_list).getVisibility());
        assertEquals("1064800000004", input.getText().toString());
        // Picking a suggestion fills the field, hides the list and leaves GlobalData.istexttianru
        // false.
        assertFalse(GlobalData.istexttianru);

        // Status, power, arrears and the number come from separate replies, so the test waits
        // until all of them are filled.
        waitUntil("card info", () -> text(card, R.id.simkahao).equals("1064800000004")
                && !text(card, R.id.zhuangtai).isEmpty() && !text(card, R.id.kaigunjia).isEmpty()
                && !text(card, R.id.shifouqianfei).isEmpty());
        assertEquals("1G/月", text(card, R.id.xiaoshutaocan));
        assertEquals("中国联通", text(card, R.id.yunxingshang));
        assertEquals("89860100000000000004", text(card, R.id.iccid));
        assertEquals("460010000000004", text(card, R.id.imsi));
        assertEquals("GPRS", text(card, R.id.yikaitongfuwu));
        assertEquals("40", text(card, R.id.duanxin));
        // Both 204800 KB shown as 200.0M here and 30720 KB shown as 30.0M below match KB divided
        // by 1024, shown with one decimal.
        assertEquals("200.0M", text(card, R.id.benyuexiaohangliuliang)); // 204800 KB
        assertEquals("停机", text(card, R.id.zhuangtai));
        assertEquals("关机", text(card, R.id.kaigunjia));
        assertEquals("离线", text(card, R.id.simkazaixianzhuangtai));
        assertEquals("欠费", text(card, R.id.shifouqianfei)); // a balance of -0.5
        assertEquals(View.GONE, card.findViewById(R.id.line_chart).getVisibility());
    }

    @Test
    public void aStatisticsRowShowsTheUsageChartRefreshesAndOpensTheSms() throws Exception {
        // No login is done in this test. The intent carries the same extras a statistics row
        // sends, with cartypeinter 1, so the chart is shown.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarMsgActivity.class);
        intent.putExtra("cardstr", "1064800000001");
        intent.putExtra("cartypeinter", 1);
        CarMsgActivity card = Robolectric.buildActivity(CarMsgActivity.class, intent).setup().get();
        LineChartView chart = card.findViewById(R.id.line_chart);
        // The wait also needs the chart's seven points, so the chart reply has arrived before the
        // comparison below.
        waitUntil("card info", () -> text(card, R.id.simkahao).equals("1064800000001")
                && text(card, R.id.shifouqianfei).equals("正常") && !text(card, R.id.kaigunjia).isEmpty()
                && !text(card, R.id.zhuangtai).isEmpty() && points(chart).size() == 7);
        assertEquals("1064800000001", ((EditText) ((SearchView) card.findViewById(R.id.sv_input)).getChildAt(0)).getText().toString());
        assertEquals("30.0M", text(card, R.id.benyuexiaohangliuliang)); // 30720 KB
        assertEquals("正常", text(card, R.id.zhuangtai));
        assertEquals("开机", text(card, R.id.kaigunjia));
        assertEquals("在线", text(card, R.id.simkazaixianzhuangtai));

        JSONArray days = gprsChart("1064800000001");
        LineChartData data = chart.getLineChartData();
        List<PointValue> points = points(chart);
        List<AxisValue> labels = data.getAxisXBottom().getValues();
        assertEquals(7, days.length());
        assertEquals(7, points.size());
        for (int i = 0; i < 7; i++) {
            // Each x label is the day's date string and each y value its gprs figure, in the same
            // order as the server's list.
            assertEquals(days.getJSONObject(i).getString("date"), new String(labels.get(i).getLabelAsChars()));
            assertEquals(days.getJSONObject(i).getDouble("gprs"), points.get(i).getY(), 1e-6);
        }

        // Refresh blanks the fields and asks again.
        card.findViewById(R.id.shuaxin).performClick();
        // The fields are blanked as soon as the click runs, before any reply, so they can be
        // checked without running the looper.
        assertEquals("", text(card, R.id.simkahao));
        assertEquals("", text(card, R.id.shifouqianfei));
        waitUntil("card info again", () -> text(card, R.id.simkahao).equals("1064800000001")
                && text(card, R.id.shifouqianfei).equals("正常") && text(card, R.id.zhuangtai).equals("正常")
                && text(card, R.id.kaigunjia).equals("开机"));

        card.findViewById(R.id.duanxirelative).performClick();
        Intent sms = shadowOf(card).getNextStartedActivity();
        assertEquals(DuanxinActivity.class.getName(), sms.getComponent().getClassName());
        // The SMS screen receives the card number under simstr.
        assertEquals("1064800000001", sms.getStringExtra("simstr"));
        // A condition that is already true makes waitUntil idle the main looper once and return.
        waitUntil("idle", () -> true);

        // A refresh with the network down shows seven empty days in place of the last ones.
        waitUntil("chart again", () -> chart.getLineChartData() != data);
        LineChartData shown = chart.getLineChartData();
        networkDown();
        card.findViewById(R.id.shuaxin).performClick();
        // With the port closed, the request fails, and the screen still replaces the chart with
        // new data.
        waitUntil("empty chart", () -> chart.getLineChartData() != shown);
        assertEquals(7, points(chart).size());
        for (PointValue p : points(chart)) {
            assertEquals(0f, p.getY(), 0f);
        }
    }

    @Test
    public void aCardNotOnThePlatformShowsWhatEachQueryTells() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarMsgActivity.class);
        intent.putExtra("cardstr", "1234");
        intent.putExtra("cartypeinter", 1);
        CarMsgActivity card = Robolectric.buildActivity(CarMsgActivity.class, intent).setup().get();
        LineChartView chart = card.findViewById(R.id.line_chart);
        // A card not on the platform makes two queries each raise a toast while the other queries
        // fill the status fields. The wait covers all of these together with the chart.
        waitUntil("replies", () -> ShadowToast.showedToast("非本平台卡") && ShadowToast.showedToast("卡不存在")
                && !text(card, R.id.zhuangtai).isEmpty() && !text(card, R.id.kaigunjia).isEmpty()
                && points(chart).size() == 7);
        // The number and arrears stay empty because their queries found no card.
        assertEquals("", text(card, R.id.simkahao));
        assertEquals("", text(card, R.id.shifouqianfei));
        assertEquals("卡不在列表中", text(card, R.id.zhuangtai));
        assertEquals("卡不在列表中", text(card, R.id.kaigunjia));
        assertEquals("卡不在列表中", text(card, R.id.simkazaixianzhuangtai));
        // The chart falls back to seven empty days.
        List<PointValue> points = points(chart);
        for (int i = 0; i < 7; i++) {
            assertEquals(0f, points.get(i).getY(), 0f);
            // Each fallback day is labelled 0/0 with a value of 0.
            assertEquals("0/0", new String(chart.getLineChartData().getAxisXBottom().getValues().get(i).getLabelAsChars()));
        }
    }
}
