/*
 * Exercises the records screen end to end, and the adapter that renders purchase rows.
 * JiLuActivity hosts one fragment per tab, which page finds through its "tab" argument. Each page
 * has a renwu_listview whose rows are read through rows and row, past the footer MyListView adds.
 * The xufei, chongzhi and gouka buttons switch a page between renewal, top-up and purchase
 * records, pick moves a date wheel, and img reloads with the current filters. orderId rebuilds
 * expected order numbers from today's date, and buyCard posts extra purchases straight to
 * GlobalData.zhifu.
 */
package com.example.administrator.wulianwangka;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.example.administrator.wulianwangka.activtity.JiLuActivity;
import com.example.administrator.wulianwangka.activtity.JiLuXiangQingActivity;
import com.example.administrator.wulianwangka.adapter.WannengAdapter;
import com.example.administrator.wulianwangka.data.GoukaJiluData;
import com.example.administrator.wulianwangka.view.MyListView;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;

public class RecordsTest extends AppTestBase {

    @Test
    public void userBrowsesRecordsChangesDatesAndOpensRenewalAndTopUpDetails() {
        Activity main = login(ADMIN, ADMIN_PASSWORD);
        main.findViewById(R.id.jilu_linear).performClick();
        JiLuActivity jilu = startNext(main, JiLuActivity.class);
        // Both pages are looked up before any tab switch; each one is returned only once its
        // fragment has a view.
        View unpaid = page(jilu, "未支付"), paid = page(jilu, "已支付");

        // Unpaid tab: today's two unpaid purchases, newest first, count fields hidden for purchases.
        waitUntil("unpaid purchases", () -> rows(unpaid).getCount() == 2);
        // kashulinear is hidden for purchases and turns VISIBLE once renewals are shown.
        assertEquals(View.GONE, unpaid.findViewById(R.id.kashulinear).getVisibility());
        View row = row(unpaid, 0);
        assertEquals(orderId("GK", "000020", 5), text(row, R.id.dingdanhao));
        // Each purchase line is package, x count 张 and duration, and the lines are joined with a
        // newline.
        assertEquals("100M/月 x100张 2年\n30M/月 x5张 1年", text(row, R.id.goukaxinxi));
        assertEquals("未出库", text(row, R.id.weichuku));
        assertEquals("支付宝APP", text(row, R.id.zhifufangshi));
        assertEquals("张仓库", text(row, R.id.xingming));

        // Paid tab: today's paid purchase only.
        ((XTabLayout) jilu.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Selecting tab 1 shows the paid page, which loads its own list.
        waitUntil("paid purchases", () -> rows(paid).getCount() == 1);
        assertEquals(orderId("GK", "000030", 6), text(row(paid, 0), R.id.dingdanhao));
        assertEquals("已出库", text(row(paid, 0), R.id.weichuku));

        // Renewals: today's paid one; widening the start a year back and reloading adds the older one.
        paid.findViewById(R.id.xufei).performClick();
        waitUntil("paid renewals", () -> rows(paid).getCount() == 1);
        assertEquals(View.VISIBLE, paid.findViewById(R.id.kashulinear).getVisibility());
        assertEquals(orderId("XF", "000110", 11), text(row(paid, 0), R.id.xufeidingdanhao));
        assertEquals("2", text(row(paid, 0), R.id.xufeikashu));
        TextView start = paid.findViewById(R.id.kaishidate);
        String today = LocalDate.now().format(DateTimeFormatter.ISO_LOCAL_DATE);
        // The start filter defaults to midnight today, as yyyy-MM-dd HH:mm:ss.
        assertEquals(today + " 00:00:00", start.getText().toString());
        start.performClick();
        pick("year", -1);
        // Submitting the picker rewrites the start text only; nothing reloads until img is
        // clicked.
        assertEquals(LocalDate.now().minusYears(1).format(DateTimeFormatter.ISO_LOCAL_DATE) + " 00:00:00",
                start.getText().toString());
        paid.findViewById(R.id.img).performClick();
        waitUntil("renewals of the wider range", () -> rows(paid).getCount() == 2);
        // In the widened range the older renewal comes second, so rows stay newest first.
        assertEquals("1064900000006 is in the older order", "1", text(row(paid, 1), R.id.xufeikashu));

        // A renewal's detail lists its two cards.
        row(paid, 0).findViewById(R.id.xufeidingdanxingqing).performClick();
        // startNext follows the activity that the detail click launched.
        JiLuXiangQingActivity xufei = startNext(jilu, JiLuXiangQingActivity.class);
        assertEquals(orderId("XF", "000110", 11), text(xufei.getWindow().getDecorView(), R.id.xiangqing_dingdanhao));
        View detail = xufei.findViewById(R.id.xiangqing_listview);
        waitUntil("renewal detail", () -> rows(detail).getCount() == 2);
        assertEquals("1064800000005", text(row(detail, 0), R.id.simkahao));
        assertEquals("2年", text(row(detail, 0), R.id.xufeishichang));
        assertEquals("1064800000001", text(row(detail, 1), R.id.simkahao));

        // Top-ups: the paid one of two cards, and its detail.
        paid.findViewById(R.id.chongzhi).performClick();
        waitUntil("paid top-ups", () -> rows(paid).getCount() == 1);
        assertEquals(orderId("CZ", "000210", 19), text(row(paid, 0), R.id.chongzhidingdanhao));
        row(paid, 0).findViewById(R.id.chongzhidingdanxingqing).performClick();
        JiLuXiangQingActivity chongzhi = startNext(jilu, JiLuXiangQingActivity.class);
        View detail2 = chongzhi.findViewById(R.id.xiangqing_listview);
        waitUntil("top-up detail", () -> rows(detail2).getCount() == 2);
        assertEquals("1064800000001", text(row(detail2, 0), R.id.simkahao));
        assertEquals("100", text(row(detail2, 0), R.id.xiaofeiduanxin));
        assertEquals("200", text(row(detail2, 1), R.id.xiaofeiduanxin));
    }

    /** Page size 50: a full page leaves more to load, the short page after it is the last one. */
    @Test
    public void loadingMoreStopsAfterTheFirstShortPage() throws Exception {
        // These 49 plus the two unpaid purchases already present make 51 rows: a full page of 50
        // and a second page of 1.
        for (int i = 0; i < 49; i++) {
            buyCard();
        }
        Activity main = login(ADMIN, ADMIN_PASSWORD);
        main.findViewById(R.id.jilu_linear).performClick();
        View unpaid = page(startNext(main, JiLuActivity.class), "未支付");
        waitUntil("first page", () -> rows(unpaid).getCount() == 50);
        MyListView list = unpaid.findViewById(R.id.renwu_listview);
        // While more pages may follow, the footer stays GONE.
        assertEquals(View.GONE, footer(list).getVisibility());
        scrollToEnd(list);
        waitUntil("second page", () -> rows(unpaid).getCount() == 51);
        // The last row is the oldest unpaid purchase, since rows are newest first.
        assertEquals(orderId("GK", "000010", 4), text(row(unpaid, 50), R.id.dingdanhao));
        assertEquals("没有更多了", footer(list).getText().toString());
        buyCard();
        scrollToEnd(list);
        // A purchase made after the short page is not fetched; the unchanged footer text shows no
        // further page was requested.
        assertEquals("no request after the last page", "没有更多了", footer(list).getText().toString());
    }

    /** Renewals and top-ups filter by card count; an empty first page tells which kind is empty. */
    @Test
    public void cardCountRangeAndEmptyNotices() throws Exception {
        Activity main = login(ADMIN, ADMIN_PASSWORD);
        main.findViewById(R.id.jilu_linear).performClick();
        JiLuActivity jilu = startNext(main, JiLuActivity.class);
        View unpaid = page(jilu, "未支付");
        waitUntil("unpaid purchases", () -> rows(unpaid).getCount() == 2);
        // Renewals asked for, then top-ups before the renewals answer: only the top-up is listed.
        unpaid.findViewById(R.id.xufei).performClick();
        unpaid.findViewById(R.id.chongzhi).performClick();
        waitUntil("unpaid top-up", () -> rows(unpaid).getCount() >= 1);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, rows(unpaid).getCount());
        assertEquals(orderId("CZ", "000200", 18), text(row(unpaid, 0), R.id.chongzhidingdanhao));

        unpaid.findViewById(R.id.xufei).performClick();
        waitUntil("unpaid renewal", () -> rows(unpaid).getCount() == 1);
        ((EditText) unpaid.findViewById(R.id.zuixiao)).setText("2");
        // With 2 in zuixiao, no unpaid renewal matches, so the reload is empty and the toast names
        // renewals.
        unpaid.findViewById(R.id.img).performClick();
        waitForToast("无续费记录");
        assertEquals(0, rows(unpaid).getCount());

        unpaid.findViewById(R.id.chongzhi).performClick();
        // Switching to top-ups keeps the filter of 2, so the first page is empty here too and the
        // toast names top-ups.
        waitForToast("无充值记录");
        ((EditText) unpaid.findViewById(R.id.zuixiao)).setText("1");
        // Lowering the filter to 1 brings back the single unpaid top-up.
        unpaid.findViewById(R.id.img).performClick();
        waitUntil("unpaid top-up", () -> rows(unpaid).getCount() == 1);
        assertEquals(orderId("CZ", "000200", 18), text(row(unpaid, 0), R.id.chongzhidingdanhao));

        // Purchases ending a year ago: none.
        unpaid.findViewById(R.id.gouka).performClick();
        waitUntil("unpaid purchases again", () -> rows(unpaid).getCount() == 2);
        unpaid.findViewById(R.id.jieshudate).performClick();
        pick("year", -1);
        // An end date a year back lies before all of today's purchases, so the list comes back
        // empty.
        unpaid.findViewById(R.id.img).performClick();
        waitForToast("无购卡记录");
        assertEquals(0, rows(unpaid).getCount());
    }

    /** Purchase rows (records index 4, unpaid orders index 9) label every payment type and stock state. */
    @Test
    public void purchaseRowLabels() {
        Context context = RuntimeEnvironment.getApplication();
        String[] labels = {"余额", "支付宝", "线下转转", "支付宝APP", "微信支付", "微信小程序"};
        // Index 4 uses jilu_item and index 9 uses weizhifudingdan_item, and the same checks run on
        // both.
        for (int index : new int[]{4, 9}) {
            WannengAdapter<GoukaJiluData> adapter = new WannengAdapter<>(context);
            adapter.setIndexOfData(index);
            adapter.setLayoutId(index == 4 ? R.layout.jilu_item : R.layout.weizhifudingdan_item);
            // The loop relies on setDatas appending, because the rows are read back at positions 0
            // to 5.
            for (int zftype = 0; zftype < labels.length; zftype++) {
                // ckstatus alternates 0 and 1 with zftype, so even rows expect 未出库 and odd rows
                // 已出库.
                adapter.setDatas(Arrays.asList(new Gson().fromJson("{\"zftype\":" + zftype + ",\"ckstatus\":" + zftype % 2
                        + ",\"buyList\":\"a\"}", GoukaJiluData.class)));
            }
            for (int i = 0; i < labels.length; i++) {
                View row = adapter.getView(i, null, new ListView(context));
                assertEquals(labels[i], text(row, R.id.zhifufangshi));
                assertEquals(i % 2 == 0 ? "未出库" : "已出库", text(row, R.id.weichuku));
                assertEquals("a", text(row, R.id.goukaxinxi));
            }
        }
    }

    // ---------------------------------------------------------------- helpers

    /** The root view of the records page for the given tab, once the pager has created it. */
    private static View page(Activity jilu, String tab) {
        // A one-element array lets the lambda hand the found view out.
        View[] view = new View[1];
        waitUntil("page " + tab, () -> {
            for (Fragment f : ((AppCompatActivity) jilu).getSupportFragmentManager().getFragments()) {
                // Fragments with no arguments, another tab or no view yet are skipped, and
                // waitUntil polls again.
                if (f.getArguments() != null && tab.equals(f.getArguments().getString("tab")) && f.getView() != null) {
                    view[0] = f.getView();
                }
            }
            return view[0] != null;
        });
        return view[0];
    }

    /** The list's own adapter (without MyListView's footer). */
    static ListAdapter rows(View root) {
        // Accepts either a ListView or a page holding renwu_listview, so detail lists can be
        // passed directly.
        ListView list = root instanceof ListView ? (ListView) root : root.findViewById(R.id.renwu_listview);
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    static View row(View root, int position) {
        ListView list = root instanceof ListView ? (ListView) root : root.findViewById(R.id.renwu_listview);
        // Each row is built afresh with no convertView, so off-screen positions can be read too.
        return rows(list).getView(position, null, list);
    }

    static String orderId(String prefix, String time, int id) {
        // For example, GK, 000020 and 5 give GK + today's yyyyMMdd + 000020 + 0005.
        return prefix + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + time + String.format("%04d", id);
    }

    /** Moves one wheel of the open time picker by delta and submits. */
    static void pick(String wheel, int delta) {
        waitUntil("time picker", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Wheels are found by tag, such as "year", and so is the "submit" button.
        NumberPicker picker = dialog.getWindow().getDecorView().findViewWithTag(wheel);
        int old = picker.getValue();
        picker.setValue(old + delta);
        // setValue does not notify the change listener, so it is called by hand with the old and
        // new values.
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, old + delta);
        dialog.getWindow().getDecorView().findViewWithTag("submit").performClick();
    }

    /** The user flings the list to its last row and lets go. */
    private static void scrollToEnd(MyListView list) {
        int total = list.getAdapter().getCount();
        // Showing rows 0 to total marks the last row as visible, and the idle state then triggers
        // the list's load check.
        list.onScroll(list, 0, total, total);
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    private static TextView footer(MyListView list) {
        // The footer is the last item of the wrapping adapter, and its first child is the status
        // TextView.
        return (TextView) ((ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getChildAt(0);
    }

    /** One more unpaid purchase of admin, made on the platform as the buying screen would. */
    private static void buyCard() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(GlobalData.zhifu).openConnection();
        c.setDoOutput(true);
        // Same form as the buying screen: admin's token, zftype=3 and one card of pkid 101 for one
        // year.
        String body = "obtain_token=admin-token&buyername=a&buyerphone=1&address=b&postway=0&zftype=3&buyList="
                + URLEncoder.encode("[{\"pkid\":\"101\",\"count\":1,\"years\":1}]", "UTF-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // Only the status is checked; the body is closed unread.
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }
}
