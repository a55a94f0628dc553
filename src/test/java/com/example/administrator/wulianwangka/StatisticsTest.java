/*
 * Checks the statistics list reached from each of the four home rows: the heading of its third
 * column, the cards it lists and that column's values. It then covers search suggestions, opening
 * a card, an empty or short page, and asking again after a failed page. open taps a home row,
 * takes the started ChaoliuliangTongjiActivity and waits until the list holds the expected rows
 * plus its footer. cell binds a fresh row view and reads one of its TextViews.
 */
package com.example.administrator.wulianwangka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.wulianwangka.activtity.CarMsgActivity;
import com.example.administrator.wulianwangka.activtity.ChaoliuliangTongjiActivity;
import com.example.administrator.wulianwangka.view.MyListView;
import com.example.administrator.wulianwangka.view.SearchView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** The four statistics lists opened from the home rows (cartypeinter 1..4). */
public class StatisticsTest extends AppTestBase {

    /** Opens the statistics screen from the given home row and waits for its rows. */
    private static ChaoliuliangTongjiActivity open(Activity main, int row, int rows) {
        main.findViewById(row).performClick();
        ChaoliuliangTongjiActivity list = startNext(main, ChaoliuliangTongjiActivity.class);
        MyListView lv = list.findViewById(R.id.listview);
        waitUntil(rows + " rows", () -> lv.getAdapter().getCount() == rows + 1); // + the footer
        return list;
    }

    private static String cell(ChaoliuliangTongjiActivity list, int position, int id) {
        MyListView lv = list.findViewById(R.id.listview);
        View row = lv.getAdapter().getView(position, null, lv);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void eachHomeRowListsItsCardsWithItsThirdColumn() {
        Activity main = login(ADMIN, ADMIN_PASSWORD);
        // The home count reading 8 shows the home data has loaded before any row is tapped.
        waitForText(main.findViewById(android.R.id.content), R.id.rukushu_text, "8");

        // Over-traffic list: the third column is usage in MB, e.g. 30.000 for the first card, next
        // to its 10M/月 plan.
        ChaoliuliangTongjiActivity gprs = open(main, R.id.chaoliuchang_linear, 2);
        assertEquals("使用量(M)", ((TextView) gprs.findViewById(R.id.shiyongliang_text)).getText().toString());
        assertEquals("1064800000001", cell(gprs, 0, R.id.tv_wr_areaname));
        assertEquals("10M/月", cell(gprs, 0, R.id.tv_wr_mt_man));
        assertEquals("30.000", cell(gprs, 0, R.id.tv_wr_dc_man));

        ChaoliuliangTongjiActivity sms = open(main, R.id.chaoduanxi_linear, 2);
        assertEquals("短信条数", ((TextView) sms.findViewById(R.id.shiyongliang_text)).getText().toString());
        assertEquals("1064800000002", cell(sms, 0, R.id.tv_wr_areaname));
        assertEquals("180", cell(sms, 0, R.id.tv_wr_dc_man));

        // Expiry dates are relative to today, so the expected cells come from LocalDate.now: 15
        // days ahead for cards about to expire, and 20 days back for expired ones.
        ChaoliuliangTongjiActivity will = open(main, R.id.jiangguoqi_linear, 1);
        assertEquals("到期日期", ((TextView) will.findViewById(R.id.shiyongliang_text)).getText().toString());
        assertEquals("1064800000003", cell(will, 0, R.id.tv_wr_areaname));
        assertEquals(LocalDate.now().plusDays(15).toString(), cell(will, 0, R.id.tv_wr_dc_man));

        ChaoliuliangTongjiActivity expired = open(main, R.id.yiangguoqi_linear, 2);
        assertEquals("1064800000004", cell(expired, 0, R.id.tv_wr_areaname));
        assertEquals(LocalDate.now().minusDays(20).toString(), cell(expired, 0, R.id.tv_wr_dc_man));
    }

    @Test
    public void searchSuggestsCardsAndARowOrAPickOpensTheCard() {
        Activity main = login(ADMIN, ADMIN_PASSWORD);
        ChaoliuliangTongjiActivity list = open(main, R.id.chaoliuchang_linear, 2);

        // A row opens the card with its number and the list's type.
        MyListView lv = list.findViewById(R.id.listview);
        // Child 1 is the second row, card 1410000000008. The intent carries its number and 1, the
        // type of the list it came from.
        lv.getChildAt(1).findViewById(R.id.linear).performClick();
        Intent card = shadowOf(list).getNextStartedActivity();
        assertEquals(CarMsgActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("1410000000008", card.getStringExtra("cardstr"));
        assertEquals(1, card.getIntExtra("cartypeinter", 0));

        // Typing asks the list's query for suggestions.
        EditText input = (EditText) ((SearchView) list.findViewById(R.id.sv_input)).getChildAt(0);
        // "1410" matches exactly one card.
        input.setText("1410");
        View panel = list.findViewById(R.id.ll_search_list);
        RecyclerView rv = list.findViewById(R.id.rv_search);
        waitUntil("suggestion", () -> rv.getChildCount() == 1);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("1410000000008", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_select_info)).getText().toString());

        // No match hides them, and so does emptying the box; picking one fills the box without a new query and opens the card.
        input.setText("9999");
        // With no match the panel hides and the adapter is emptied, not merely hidden.
        waitUntil("no suggestion", () -> panel.getVisibility() == View.GONE);
        assertEquals(0, rv.getAdapter().getItemCount());
        input.setText("1410");
        waitUntil("suggestion", () -> panel.getVisibility() == View.VISIBLE);
        input.setText("");
        // Emptying the box hides the panel at once, without waiting for a query reply.
        assertEquals(View.GONE, panel.getVisibility());
        input.setText("0001");
        waitUntil("suggestion", () -> panel.getVisibility() == View.VISIBLE && rv.getChildCount() == 1
                && "1064800000001".equals(((TextView) rv.getChildAt(0).findViewById(R.id.tv_select_info)).getText().toString()));
        // Picking a suggestion closes the panel, writes the whole number into the box and opens
        // the card with the list's type 1.
        rv.getChildAt(0).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals("1064800000001", input.getText().toString());
        // The flag reads false once the pick has filled the box.
        assertFalse(GlobalData.istexttianru);
        card = shadowOf(list).getNextStartedActivity();
        assertEquals(CarMsgActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("1064800000001", card.getStringExtra("cardstr"));
        assertEquals(1, card.getIntExtra("cartypeinter", 0));
        // The test ends only once the panel is hidden.
        waitUntil("idle", () -> panel.getVisibility() == View.GONE);
    }

    @Test
    public void anEmptyOrShortPageIsTheLastOne() {
        Activity main = login(USER, USER_PASSWORD);
        // The USER account has no over-SMS cards, which gives zero rows and the 无列表 toast.
        open(main, R.id.chaoduanxi_linear, 0);
        waitForToast("无列表");

        ChaoliuliangTongjiActivity list = open(main, R.id.yiangguoqi_linear, 1);
        assertEquals("1064811110002", cell(list, 0, R.id.tv_wr_areaname));
        MyListView lv = list.findViewById(R.id.listview);
        // Position 1 is the footer after the single row; its first child holds the text.
        TextView footer = (TextView) ((ViewGroup) lv.getAdapter().getView(1, null, lv)).getChildAt(0);
        // 1 row < size 50: the footer tells there is no more, and stopping at the end asks for nothing.
        assertEquals("没有更多了", footer.getText().toString());
        // The row and the footer are both on screen, so the idle state that follows is a stop at
        // the end of the list.
        waitUntil("all rows in view", () -> lv.getLastVisiblePosition() == 1);
        lv.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // The text stays 没有更多了 because no further page was asked for.
        assertEquals("没有更多了", footer.getText().toString());
        assertEquals(View.VISIBLE, footer.getVisibility());
    }

    /** A page that fails ends the loading, and stopping at the end asks for that page again. */
    @Test
    public void aFailedPageIsAskedForAgain() throws Exception {
        Activity main = login(ADMIN, ADMIN_PASSWORD);
        // The network is taken down before the tap, so page 1 itself fails.
        networkDown();
        main.findViewById(R.id.chaoliuchang_linear).performClick();
        ChaoliuliangTongjiActivity list = startNext(main, ChaoliuliangTongjiActivity.class);
        waitForToast("请求失败");
        MyListView lv = list.findViewById(R.id.listview);
        // With no rows, the footer is at position 0.
        View footer = ((ViewGroup) lv.getAdapter().getView(0, null, lv)).getChildAt(0);
        // Clears the earlier toast so the next wait can only pass on a new one.
        ShadowToast.reset();
        lv.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitForToast("请求失败");
        // A failed page leaves the footer hidden.
        assertEquals(View.GONE, footer.getVisibility());

        networkUp();
        lv.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // Two rows plus the footer.
        waitUntil("page 1", () -> lv.getAdapter().getCount() == 2 + 1);
        assertEquals("1064800000001", cell(list, 0, R.id.tv_wr_areaname));
    }
}
