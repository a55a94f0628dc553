/*
 * Drives the purchase flow in Robolectric against CardPlatformServer: login, the home screen's
 * purchase entry, the card-entry screen, the address picker, the delivery dialog and the
 * unpaid-orders list. addEntry opens TianjiakapianActivity, fillEntry calls choose and then saves,
 * and addEntry passes the saved result back to the buy screen by hand with receiveResult, because
 * each screen here is built on its own. The screens share their state through GlobalData, which
 * AppTestBase clears before each test. The second test fills GlobalData directly and rebuilds
 * GoukaActivity so that each refusal toast can be reached in turn.
 */
package com.example.administrator.wulianwangka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.wulianwangka.activtity.DizhiXunzeActivity;
import com.example.administrator.wulianwangka.activtity.GoukaActivity;
import com.example.administrator.wulianwangka.activtity.TianjiakapianActivity;
import com.example.administrator.wulianwangka.activtity.WeiZhifuDingdanActivity;
import com.example.administrator.wulianwangka.data.CardInfo;
import com.example.administrator.wulianwangka.data.DizhiData;
import com.example.administrator.wulianwangka.data.GoukaJiluData;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Job 12: buying cards from the home screen's purchase entry. */
public class BuyCardsTest extends AppTestBase {

    @Test
    public void adminAddsTwoEntriesPicksAddressAndDeliveryAndLeavesAnUnpaidOrder() {
        Activity main = login(ADMIN, ADMIN_PASSWORD);
        View gouka = main.findViewById(R.id.gouka_linear);
        // The purchase entry is shown only once the logged-in account allows it, so the test waits
        // for VISIBLE before clicking.
        waitUntil("purchase entry", () -> gouka.getVisibility() == View.VISIBLE);
        click(gouka);
        GoukaActivity buy = startNext(main, GoukaActivity.class);

        // The ids bt1 and bt2 are reused in the operator sheet and in the duration sheet, so the
        // same constants pick different things depending on which dialog is open.
        addEntry(buy, R.id.bt1, 1, R.id.bt2, "5");     // 中国移动 30M/月 2年 x5
        addEntry(buy, R.id.bt2, 0, R.id.bt1, "120");   // 中国联通 10M/月 1年 x120
        ListView list = buy.findViewById(R.id.listview);
        // One row per saved entry, so the two addEntry calls give a count of 2.
        assertEquals(2, list.getAdapter().getCount());
        // Row 1 is the second entry added, so the list keeps the order of adding. getView builds
        // the row straight from the adapter, with no layout pass needed.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("10M/月", text(row, R.id.taocan));
        assertEquals("中国联通", text(row, R.id.yunyingshang));
        assertEquals("120张", text(row, R.id.shuliang_text));
        assertEquals("17元/年", text(row, R.id.danjia_text));

        click(buy.findViewById(R.id.dizhi_linear));
        DizhiXunzeActivity pick = startNext(buy, DizhiXunzeActivity.class);
        RecyclerView addresses = pick.findViewById(R.id.recyclerview);
        // The server seed holds two addresses for this account. The adapter fills asynchronously,
        // so the test waits for both.
        waitUntil("addresses", () -> addresses.getAdapter().getItemCount() == 2);
        // Clicking the second row's left part picks that address and finishes the picker, which
        // the next line waits for.
        click(AddressTest.row(addresses, 1).findViewById(R.id.left_liear));
        waitUntil("address picked", pick::isFinishing);
        // The picker's result is handed back by hand, as was done with the entry screen. It fills
        // the name and address shown on the buy screen.
        shadowOf(buy).receiveResult(pick.getIntent(), shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertEquals("张仓库", text(buy.getWindow().getDecorView(), R.id.xingming_text));
        assertEquals("浙江省杭州市余杭区物流园B栋", text(buy.getWindow().getDecorView(), R.id.dizhi_text));

        click(buy.findViewById(R.id.peisong_linear));
        // bt2 in the delivery sheet is the option whose order later carries a postage of 10.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt2));
        click(buy.findViewById(R.id.goumai));
        // The payment step ends with this toast, yet the order stays on the server as unpaid,
        // which the lines below check.
        waitForToast("支付失败");

        List<GoukaJiluData> unpaid = unpaidOrders(buy);
        // The seed has two unpaid orders (the second test confirms this), plus the one just
        // placed, giving 3.
        assertEquals(3, unpaid.size());
        GoukaJiluData order = null;
        for (GoukaJiluData o : unpaid) {
            // The order is found by its buyList, which joins the entries in adding order as
            // package, count with 张, and duration, separated by a comma.
            if (o.getBuyList().equals("30M/月 x5张 2年,10M/月 x120张 1年")) {
                order = o;
            }
        }
        assertEquals("张仓库", order.getBuyername());
        assertEquals("浙江省杭州市余杭区物流园B栋", order.getAddress());
        assertEquals(10.0, order.getPostage(), 0);
    }

    @Test
    public void missingCardsAddressOrDeliveryOnlyToast() {
        login(ADMIN, ADMIN_PASSWORD);
        // The login before this line fills GlobalData.GloballoginData. The buy screen is then
        // built directly instead of through the home screen.
        GoukaActivity buy = Robolectric.buildActivity(GoukaActivity.class).setup().get();
        click(buy.findViewById(R.id.goumai));
        // With GlobalData.CardInfoList empty, the card check refuses first.
        assertEquals("请添加卡片", latestToast());

        CardInfo entry = new CardInfo();
        entry.setPkid("101");
        entry.setType("中国移动");
        entry.setTaocan("10M/月");
        entry.setShichnag("1年");
        entry.setShuliangaccount("3");
        GlobalData.CardInfoList.add(entry);
        // The screen reads CardInfoList when it opens, so it is rebuilt after the entry is added.
        // The refusal then moves on to the address.
        buy = Robolectric.buildActivity(GoukaActivity.class).setup().get();
        click(buy.findViewById(R.id.goumai));
        assertEquals("请选择收货地址", latestToast());

        // The default address the address screen left in GlobalData fills the form on open.
        GlobalData.dizhiDataList.add(new Gson().fromJson(
                "{id:1,mr:1,uname:'王管理',uphone:'13800138001',address:'科技园路1号',province:'广东省',city:'深圳市',region:'南山区'}",
                DizhiData.class));
        // The rebuilt screen takes the address marked mr:1. The shown text joins province, city,
        // region and address: 广东省 + 深圳市 + 南山区 + 科技园路1号.
        buy = Robolectric.buildActivity(GoukaActivity.class).setup().get();
        assertEquals("广东省深圳市南山区科技园路1号", text(buy.getWindow().getDecorView(), R.id.dizhi_text));
        click(buy.findViewById(R.id.goumai));
        assertEquals("请选择配送方式", latestToast());

        // Only the two seeded orders are listed, so none of the refused purchases created an
        // order. The unchanged toast on the next line shows that opening the list raised no new
        // toast.
        assertEquals(2, unpaidOrders(buy).size());
        assertEquals("请选择配送方式", latestToast());
    }

    /** Goes through TianjiakapianActivity as the user does and hands its result back to the buy screen. */
    static void addEntry(GoukaActivity buy, int operatorButton, int packageIndex, int durationButton, String count) {
        click(buy.findViewById(R.id.tianjiakapian));
        TianjiakapianActivity add = startNext(buy, TianjiakapianActivity.class);
        fillEntry(add, operatorButton, packageIndex, durationButton, count);
        // TianjiakapianActivity has finished by this point, so its result code and intent are
        // final when they are forwarded.
        shadowOf(buy).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
    }

    /** Fills the entry in with choose, saves and waits for the screen to close. */
    static void fillEntry(TianjiakapianActivity add, int operatorButton, int packageIndex, int durationButton, String count) {
        choose(add, operatorButton, packageIndex, durationButton, count);
        click(add.findViewById(R.id.baocun));
        waitUntil("entry saved", add::isFinishing);
        // The entry screen reports a save with result code 4 and ischang set to true; addEntry
        // forwards exactly this result.
        assertEquals(4, shadowOf(add).getResultCode());
        assertTrue(shadowOf(add).getResultIntent().getBooleanExtra("ischang", false));
    }

    /** Picks operator, package and duration in their sheets and types the count. */
    static void choose(TianjiakapianActivity add, int operatorButton, int packageIndex, int durationButton, String count) {
        click(add.findViewById(R.id.yunyingshang_linear));
        // Each click on a row opens a new dialog, and getLatestDialog returns the one just shown.
        // Because of this, the picks must follow the order of the clicks.
        click(ShadowDialog.getLatestDialog().findViewById(operatorButton));
        click(add.findViewById(R.id.taocan_linear));
        Dialog packages = ShadowDialog.getLatestDialog();
        GridView grid = packages.findViewById(R.id.gv_choice1);
        // The tap is simulated with a row view built from the adapter, with position and id both
        // set to packageIndex, so no grid layout is needed.
        grid.performItemClick(grid.getAdapter().getView(packageIndex, null, grid), packageIndex, packageIndex);
        click(add.findViewById(R.id.shiyongshichang_linear));
        click(ShadowDialog.getLatestDialog().findViewById(durationButton));
        ((EditText) add.findViewById(R.id.goumaishuliang)).setText(count);
    }

    /** Opens the unpaid-orders screen from the buy screen's button and returns the purchases it lists. */
    private static List<GoukaJiluData> unpaidOrders(GoukaActivity buy) {
        click(buy.findViewById(R.id.weizhifudingdan));
        WeiZhifuDingdanActivity orders = startNext(buy, WeiZhifuDingdanActivity.class);
        ListView list = orders.findViewById(R.id.listview);
        List<GoukaJiluData> found = new ArrayList<>();
        // Each poll clears found and rescans the adapter, so the list returned matches the latest
        // contents. The instanceof check skips any item that is not a purchase.
        waitUntil("unpaid orders", () -> {
            found.clear();
            ListAdapter adapter = list.getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                if (adapter.getItem(i) instanceof GoukaJiluData) {
                    found.add((GoukaJiluData) adapter.getItem(i));
                }
            }
            // The wait holds until at least one order is listed; an empty list would run until the
            // timeout.
            return !found.isEmpty();
        });
        return found;
    }

}
