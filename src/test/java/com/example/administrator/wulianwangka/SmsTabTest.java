/*
 * Drives the SMS tab of the main screen from end to end. A card is picked from search suggestions,
 * its status lands in the search box and its history is paged into the list. An instruction chosen
 * on a wheel popup is then appended to the message and sent. Shared helpers open the tab, find its
 * search box, pick a card and unwrap the list's adapter; pickCard is package-visible so other
 * tests can reuse it. The third test checks that a refresh still writes into this tab's box after
 * another screen has built a search box of its own.
 */
package com.example.administrator.wulianwangka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.administrator.wulianwangka.activtity.CarMsgActivity;
import com.example.administrator.wulianwangka.data.DuanxinData;
import com.example.administrator.wulianwangka.fragment.DuanXinFragment;
import com.example.administrator.wulianwangka.view.MyListView;
import com.example.administrator.wulianwangka.view.Wheel1;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SmsTabTest extends AppTestBase {

    /** Pick a card, read its status and history (paged), build a message from an instruction and send it. */
    @Test
    public void pickCardReadHistoryAndStatusThenSendAnInstruction() {
        View tab = openSmsTab();
        EditText box = searchBox(tab);
        ListView list = tab.findViewById(R.id.listview);

        // Typing part of the number lists the whole number as a suggestion; tapping it starts the
        // status and history requests.
        pickCard(tab, "00000001", "1064800000001");
        waitUntil("status", () -> "1064800000001(开机)".equals(box.getText().toString()));
        waitUntil("history", () -> rows(list).getCount() == 20);
        assertEquals("心跳上报 22", ((DuanxinData) rows(list).getItem(0)).getMessage());

        // scrolled to the end: page 2 (3 rows) is appended and, being short, ends the list
        MyListView more = (MyListView) list;
        // First visible 0 with 21 of 21 items visible reports that the last item, the footer after
        // 20 rows, is on screen. The idle state that follows is what asks for the next page.
        more.onScroll(list, 0, 21, 21);
        more.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // 20 + 3 rows: the short second page is appended to the first, not swapped in.
        waitUntil("page 2", () -> rows(list).getCount() == 23);
        assertEquals("RESET", ((DuanxinData) rows(list).getItem(22)).getMessage());

        // 刷新: status again and the history from page 1
        tab.findViewById(R.id.zhuangtai).performClick();
        // The list is emptied at once on the click, before the reloaded page arrives.
        assertEquals(0, rows(list).getCount());
        waitUntil("history reloaded", () -> rows(list).getCount() == 20);
        assertEquals("1064800000001(开机)", box.getText().toString());

        // 指令: the wheel lists the instruction titles; the second one is chosen and appended
        EditText message = tab.findViewById(R.id.textmessage);
        // The message already holds "#", so the result shows that the choice is appended rather
        // than replacing the text.
        message.setText("#");
        tab.findViewById(R.id.zhiling).performClick();
        waitUntil("instruction popup", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Wheel1 wheel = popup.getContentView().findViewById(R.id.select_view);
        ViewGroup items = (ViewGroup) wheel.getChildAt(0);
        // Four instruction titles with two spacer items above and below them, which puts the first
        // title at index 2.
        assertEquals(4 + 2 * 2, items.getChildCount());
        assertEquals("重启设备", ((TextView) items.getChildAt(2)).getText().toString());
        // Width is exact at 720 and height unspecified (a spec of 0). The wheel needs a layout so
        // its items have a height to scroll by.
        wheel.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), 0);
        wheel.layout(0, 0, wheel.getMeasuredWidth(), wheel.getMeasuredHeight());
        // Scrolling by one item's height moves the selection from the first title to the second,
        // whose instruction text is STATUS.
        wheel.scrollTo(0, items.getChildAt(0).getHeight());
        popup.getContentView().findViewById(R.id.button_queding).performClick();
        assertFalse(popup.isShowing());
        assertEquals("#STATUS", message.getText().toString());

        // 发送: the new message heads the reloaded history as a right-hand (下行) row
        tab.findViewById(R.id.send).performClick();
        waitForToast("发送成功");
        // A successful send empties the message box.
        assertEquals("", message.getText().toString());
        waitUntil("history with the new message", () -> rows(list).getCount() == 20
                && "#STATUS".equals(((DuanxinData) rows(list).getItem(0)).getMessage()));
        // A fresh row view for the new record shows it in the right-hand bubble.
        View first = rows(list).getView(0, null, list);
        assertEquals("#STATUS", ((TextView) first.findViewById(R.id.right_messageCount)).getText().toString());
    }

    /** Sending refuses without a card and with an empty message, and nothing is sent. */
    @Test
    public void sendNeedsACardAndAMessage() {
        View tab = openSmsTab();
        EditText message = tab.findViewById(R.id.textmessage);
        message.setText("RESET");
        // No card has been picked yet, so the send stops at the toast.
        tab.findViewById(R.id.send).performClick();
        assertEquals("请选择卡号", ShadowToast.getTextOfLatestToast());

        pickCard(tab, "00000002", "1064800000002");
        ListView list = tab.findViewById(R.id.listview);
        waitUntil("history", () -> rows(list).getCount() == 2);
        message.setText("");
        tab.findViewById(R.id.send).performClick();
        assertEquals("请输入短信内容", ShadowToast.getTextOfLatestToast());
        // Waits for the status reply, whose text ends with ')', so the count below is not read
        // while requests are still running.
        waitUntil("requests settled", () -> searchBox(tab).getText().toString().endsWith(")"));
        // Still the two history rows: the refused send reloaded nothing.
        assertEquals(2, rows(list).getCount());
    }

    /** 刷新 writes the card's state into this tab's box, also after another screen built a search box of its own. */
    @Test
    public void refreshWritesIntoTheBoxOnScreen() {
        Activity main = login(ADMIN, ADMIN_PASSWORD);
        View tab = smsTab(main);
        pickCard(tab, "00000002", "1064800000002");
        waitUntil("status", () -> "1064800000002(开机)".equals(searchBox(tab).getText().toString()));
        // Overwriting the box with the bare number lets the later wait tell a fresh status write
        // from the old text.
        searchBox(tab).setText("1064800000002");
        click(main.findViewById(R.id.id_shouye));
        click(main.findViewById(R.id.wodekapian_linear));
        // Opening and finishing the card screen builds another search box before the tab is shown
        // again.
        startNext(main, CarMsgActivity.class).finish();
        smsTab(main);
        // Uses the view of this tab held from before, so the wait checks the box on this tab.
        click(tab.findViewById(R.id.zhuangtai));
        waitUntil("status again", () -> "1064800000002(开机)".equals(searchBox(tab).getText().toString()));
    }

    private static View openSmsTab() {
        return smsTab(login(ADMIN, ADMIN_PASSWORD));
    }

    /**
     * Taps the SMS tab button, then scans the fragment manager for a DuanXinFragment that is shown
     * and has a view. The one-element array carries the match out of the lambda.
     */
    private static View smsTab(Activity main) {
        main.findViewById(R.id.id_duanxin).performClick();
        Fragment[] tab = new Fragment[1];
        waitUntil("SMS tab", () -> {
            for (Fragment f : ((AppCompatActivity) main).getSupportFragmentManager().getFragments()) {
                if (f instanceof DuanXinFragment && f.getView() != null && !f.isHidden()) {
                    tab[0] = f;
                }
            }
            return tab[0] != null;
        });
        return tab[0].getView();
    }

    /**
     * The search view's first child is its EditText.
     */
    private static EditText searchBox(View screen) {
        return (EditText) ((ViewGroup) screen.findViewById(R.id.sv_input)).getChildAt(0);
    }

    /** Types part of a number into the search box and taps the suggestion with the whole number. */
    static void pickCard(View screen, String typed, String number) {
        searchBox(screen).setText(typed);
        RecyclerView suggestions = screen.findViewById(R.id.rv_search);
        waitUntil("suggestion " + number, () -> {
            // Each poll measures and lays out the suggestions at 720 wide, so the adapter's rows
            // become children that can be read and tapped.
            suggestions.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), 0);
            suggestions.layout(0, 0, 720, suggestions.getMeasuredHeight());
            return suggestions.getChildCount() > 0
                    && number.equals(((TextView) suggestions.getChildAt(0).findViewById(R.id.tv_select_info)).getText().toString());
        });
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_search_list).getVisibility());
        suggestions.getChildAt(0).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.ll_search_list).getVisibility());
        // Uses startsWith because the status, such as "(开机)", is appended to the number once it
        // arrives.
        assertTrue(searchBox(screen).getText().toString().startsWith(number));
    }

    /**
     * The list carries a footer, so its adapter is a HeaderViewListAdapter; unwrapping it counts
     * only the data rows.
     */
    private static Adapter rows(ListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }
}
