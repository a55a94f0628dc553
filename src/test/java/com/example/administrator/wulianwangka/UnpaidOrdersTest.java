/*
 * Covers the unpaid-orders screen reached from the card-purchase screen: its row fields,
 * cancelling through a confirm dialog, a failed Alipay payment, and a query over picked dates. The
 * cancel and the query are each also run with the network down. The row, list and date-picker
 * helpers come from RecordsTest.
 */
package com.example.administrator.wulianwangka;

import static org.junit.Assert.assertEquals;
import static com.example.administrator.wulianwangka.RecordsTest.orderId;
import static com.example.administrator.wulianwangka.RecordsTest.pick;
import static com.example.administrator.wulianwangka.RecordsTest.row;
import static com.example.administrator.wulianwangka.RecordsTest.rows;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.wulianwangka.activtity.GoukaActivity;
import com.example.administrator.wulianwangka.activtity.WeiZhifuDingdanActivity;
import com.example.administrator.wulianwangka.view.CommomDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

public class UnpaidOrdersTest extends AppTestBase {

    @Test
    public void userCancelsOneUnpaidOrderAndFailsToPayTheOther() throws Exception {
        Activity main = login(ADMIN, ADMIN_PASSWORD);
        main.findViewById(R.id.gouka_linear).performClick();
        GoukaActivity gouka = startNext(main, GoukaActivity.class);
        gouka.findViewById(R.id.weizhifudingdan).performClick();
        WeiZhifuDingdanActivity orders = startNext(gouka, WeiZhifuDingdanActivity.class);
        ListView list = orders.findViewById(R.id.listview);
        waitUntil("two unpaid orders", () -> rows(list).getCount() == 2);
        View row = row(list, 0);
        assertEquals(orderId("GK", "000020", 5), text(row, R.id.dingdanhao));
        // One line per item of the order, joined by a line break.
        assertEquals("100M/月 x100张 2年\n30M/月 x5张 1年", text(row, R.id.goukaxinxi));
        assertEquals("未出库", text(row, R.id.weichuku));
        assertEquals("支付宝APP", text(row, R.id.zhifufangshi));

        // Cancel, then think better of it: the order stays.
        row.findViewById(R.id.quxiao).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(CommomDialog.class, confirm.getClass());
        assertEquals("您确定取消此订单", text(confirm.getWindow().getDecorView(), R.id.commom_content));
        // Dismissing with cancel closes the dialog and keeps both orders.
        confirm.findViewById(R.id.commom_cancel).performClick();
        assertEquals(false, confirm.isShowing());
        assertEquals(2, rows(list).getCount());

        // Cancel and confirm: the order goes, also on the platform.
        row(list, 0).findViewById(R.id.quxiao).performClick();
        Dialog confirm2 = ShadowDialog.getLatestDialog();
        confirm2.findViewById(R.id.commom_submit).performClick();
        // Waits for both conditions: one row left and the dialog closed.
        waitUntil("order 5 gone", () -> rows(list).getCount() == 1 && !confirm2.isShowing());
        assertEquals(orderId("GK", "000010", 4), text(row(list, 0), R.id.dingdanhao));
        // Querying again still returns one order, so the cancel reached the platform and not only
        // the list.
        orders.findViewById(R.id.chaxun).performClick();
        waitUntil("list reloaded", () -> rows(list).getCount() == 1);
        assertEquals(orderId("GK", "000010", 4), text(row(list, 0), R.id.dingdanhao));

        // Pay: the platform hands over the Alipay order, Alipay does not report 9000, the order stays.
        row(list, 0).findViewById(R.id.zhifu).performClick();
        waitForToast("支付失败");
        // The failed payment leaves the list unchanged.
        assertEquals(1, rows(list).getCount());

        // With the network down a confirmed cancel closes its dialog with a toast; the order stays.
        networkDown();
        row(list, 0).findViewById(R.id.quxiao).performClick();
        Dialog confirm3 = ShadowDialog.getLatestDialog();
        confirm3.findViewById(R.id.commom_submit).performClick();
        // The dialog closes even though the request fails, and the row stays.
        waitUntil("cancel failed", () -> !confirm3.isShowing());
        assertEquals("请求失败", latestToast());
        assertEquals(1, rows(list).getCount());
    }

    @Test
    public void queryUsesThePickedDates() throws Exception {
        login(ADMIN, ADMIN_PASSWORD);
        // Only the session comes from logging in; the screen itself is built directly rather than
        // reached by navigation.
        WeiZhifuDingdanActivity orders = Robolectric.buildActivity(WeiZhifuDingdanActivity.class).setup().get();
        ListView list = orders.findViewById(R.id.listview);
        waitUntil("two unpaid orders", () -> rows(list).getCount() == 2);
        TextView end = orders.findViewById(R.id.jieshudate);
        String today = LocalDate.now().format(DateTimeFormatter.ISO_LOCAL_DATE);
        // The end date defaults to today at the last second of the day.
        assertEquals(today + " 23:59:59", end.getText().toString());
        end.performClick();
        // Moving the year back by one sets the end date to a year ago, still at 23:59:59.
        pick("year", -1);
        assertEquals(LocalDate.now().minusYears(1).format(DateTimeFormatter.ISO_LOCAL_DATE) + " 23:59:59",
                end.getText().toString());
        waitUntil("click debounce", () -> true);
        orders.findViewById(R.id.chaxun).performClick();
        // The loading dialog shown by the query; the wait below ends when it closes.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitUntil("the query's reply", () -> !loading.isShowing());
        assertEquals("none up to a year ago", 0, rows(list).getCount());

        // With the network down the query's loading dialog still closes, with a toast.
        networkDown();
        orders.findViewById(R.id.chaxun).performClick();
        waitUntil("query failed", () -> !loading.isShowing());
        assertEquals("请求失败", latestToast());
    }
}
