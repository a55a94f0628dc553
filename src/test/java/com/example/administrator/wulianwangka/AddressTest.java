/*
 * Drives the address screens through Robolectric, logged in as the admin. It first checks the
 * two-address list the account starts with, then exercises making an address default, deleting
 * one, adding one with phone validation, and editing one through the region picker. returnTo hands
 * each child screen's result back to the list screen by hand. Besides what the screens show, the
 * tests check the shared state in GlobalData.
 */
package com.example.administrator.wulianwangka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.example.administrator.wulianwangka.activtity.DizhiXunzeActivity;
import com.example.administrator.wulianwangka.activtity.GoukaActivity;
import com.example.administrator.wulianwangka.activtity.TianjiaAdrressActivity;
import com.example.administrator.wulianwangka.data.DizhiData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 13: the address list (default, delete) and the add/edit screen with its region picker. */
public class AddressTest extends AppTestBase {

    @Test
    public void listSetDefaultAndDelete() {
        // The assertions expect the admin account to start with exactly two addresses, the first
        // of them the default.
        login(ADMIN, ADMIN_PASSWORD);
        DizhiXunzeActivity pick = open();
        RecyclerView list = pick.findViewById(R.id.recyclerview);
        assertEquals("王管理", text(row(list, 0), R.id.xingming));
        assertEquals("13800138001", text(row(list, 0), R.id.dianhua));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.moren).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.moren).getVisibility());

        // Tapping set on the second row makes that address the default and also picks it: the
        // screen finishes with result code 3 and carries the address in its extras.
        click(row(list, 1).findViewById(R.id.tv_set));
        waitUntil("default set", pick::isFinishing);
        assertEquals("张仓库", buyScreenName());
        assertEquals(3, shadowOf(pick).getResultCode());
        Intent picked = shadowOf(pick).getResultIntent();
        assertEquals("张仓库", picked.getStringExtra("xingming"));
        assertEquals("13800138002", picked.getStringExtra("dianhua"));
        assertEquals("物流园B栋", picked.getStringExtra("dizhi"));
        assertEquals("浙江省", picked.getStringExtra("shengshi"));
        assertEquals("杭州市", picked.getStringExtra("chengsi"));
        assertEquals("余杭区", picked.getStringExtra("diqu"));

        // A freshly opened screen shows the marker on row 1 and selectxuanzhong set to 1, so the
        // default change outlasts the screen that made it.
        pick = open();
        list = pick.findViewById(R.id.recyclerview);
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.moren).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.moren).getVisibility());
        assertEquals(1, GlobalData.selectxuanzhong);

        // Deletes the former default row. The list shrinks in place, and both a fresh list screen
        // and the purchase screen still show the remaining address.
        click(row(list, 0).findViewById(R.id.tv_delete));
        // list is copied into a local that is never reassigned so the lambda can capture it,
        // because list itself was reassigned above.
        RecyclerView rows = list;
        waitUntil("row deleted", () -> rows.getAdapter().getItemCount() == 1);
        assertEquals("张仓库", text(row(list, 0), R.id.xingming));
        assertEquals(1, open().<RecyclerView>findViewById(R.id.recyclerview).getAdapter().getItemCount());
        assertEquals("张仓库", buyScreenName());
    }

    @Test
    public void addThenEditWithTheRegionPicker() throws Exception {
        login(ADMIN, ADMIN_PASSWORD);
        DizhiXunzeActivity pick = open();
        RecyclerView list = pick.findViewById(R.id.recyclerview);

        click(pick.findViewById(R.id.tianjia));
        TianjiaAdrressActivity add = startNext(pick, TianjiaAdrressActivity.class);
        ((EditText) add.findViewById(R.id.shouhuoren_text)).setText("李四");
        ((EditText) add.findViewById(R.id.shoujihaoma_text)).setText("1380013800");
        ((EditText) add.findViewById(R.id.xiangxidizhi_text)).setText("观前街1号");
        click(add.findViewById(R.id.baocun));
        // A 10-digit phone number is rejected with a toast, and the screen stays open.
        assertEquals("请输入正确格式", latestToast());
        assertFalse(add.isFinishing());
        ((EditText) add.findViewById(R.id.shoujihaoma_text)).setText("13800138009");
        // Indices 4, 1 and 0 on the province, city and district wheels select 江苏省, 苏州市 and 姑苏区, as
        // the next assertion checks.
        chooseRegion(add, 4, 1, 0);
        assertEquals("江苏省苏州市姑苏区", text(add.getWindow().getDecorView(), R.id.ssuozaidiqu_text));
        click(add.findViewById(R.id.baocun));
        waitForToast("添加成功");
        // Waits for the add screen to finish with code 2 and passes that result to the list
        // screen, which reloads and shows three rows.
        returnTo(pick, add);
        waitUntil("list reloaded", () -> list.getAdapter().getItemCount() == 3);
        assertEquals("李四", text(row(list, 2), R.id.xingming));
        assertEquals("观前街1号", text(row(list, 2), R.id.dizhi));

        // Tapping the row body opens the edit screen filled in from that address.
        click(row(list, 2).findViewById(R.id.right_relat));
        TianjiaAdrressActivity edit = startNext(pick, TianjiaAdrressActivity.class);
        assertEquals("李四", text(edit.getWindow().getDecorView(), R.id.shouhuoren_text));
        assertEquals("江苏省苏州市姑苏区", text(edit.getWindow().getDecorView(), R.id.ssuozaidiqu_text));
        // Within 江苏省, city 0 and district 2 are checked below as 南京市 and 建邺区, read from
        // GlobalData.dizhiDataList once the reload has finished.
        chooseRegion(edit, 4, 0, 2);
        click(edit.findViewById(R.id.baocun));
        waitForToast("修改成功");
        returnTo(pick, edit);
        waitUntil("edit reloaded", () -> "建邺区".equals(GlobalData.dizhiDataList.get(2).getRegion()));
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("江苏省", GlobalData.dizhiDataList.get(2).getProvince());
        assertEquals("南京市", GlobalData.dizhiDataList.get(2).getCity());
        assertEquals("李四", GlobalData.dizhiDataList.get(2).getUname());

        // Another device deletes every address before the reload after a save: no old rows stay.
        click(row(list, 0).findViewById(R.id.right_relat));
        TianjiaAdrressActivity again = startNext(pick, TianjiaAdrressActivity.class);
        // Saves without changes only to produce a result that makes the list screen reload.
        click(again.findViewById(R.id.baocun));
        waitUntil("saved again", again::isFinishing);
        // Every address is deleted on the server before the list screen gets the result, so the
        // reload returns an empty list.
        for (DizhiData d : GlobalData.dizhiDataList) {
            RenewalTest.post("/sim/user/deladdress", "id=" + d.getId());
        }
        returnTo(pick, again);
        waitUntil("list emptied", GlobalData.dizhiDataList::isEmpty);
        // A new layout pass makes the RecyclerView drop its old row views, and zero children shows
        // that no outdated row is still displayed.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(0, list.getChildCount());
    }

    /** Opens the address screen as GoukaActivity does and waits for the list. */
    private static DizhiXunzeActivity open() {
        // setup runs create, start and resume, which starts the list load. The method then waits
        // for at least one row, so on an account with no addresses it would not return.
        DizhiXunzeActivity pick = Robolectric.buildActivity(DizhiXunzeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DizhiXunzeActivity.class)).setup().get();
        RecyclerView list = pick.findViewById(R.id.recyclerview);
        waitUntil("address list", () -> list.getAdapter().getItemCount() > 0);
        return pick;
    }

    /** The name the purchase screen fills in from the default address when it opens. */
    private static String buyScreenName() {
        // A new purchase screen fills in the default address when it opens, so its name field
        // shows which address is the current default.
        GoukaActivity buy = Robolectric.buildActivity(GoukaActivity.class).setup().get();
        return text(buy.getWindow().getDecorView(), R.id.xingming_text);
    }

    /** Lays the list out and returns the row at the position. */
    static View row(RecyclerView list, int position) {
        // Measures and lays out the list at 1080 by 1920 so the rows exist before the view holder
        // lookup. A position with no laid-out row gives a null holder, and reading itemView then
        // throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the region picker, turns its wheels as a user would and confirms. */
    private static void chooseRegion(TianjiaAdrressActivity screen, int province, int city, int district) {
        click(screen.findViewById(R.id.suozaidiqu_relative));
        // The picker is the most recently shown dialog. Its wheels and its confirm button are
        // found by tag.
        Dialog picker = ShadowDialog.getLatestDialog();
        turn(picker.getWindow().getDecorView().findViewWithTag("province"), province);
        turn(picker.getWindow().getDecorView().findViewWithTag("city"), city);
        turn(picker.getWindow().getDecorView().findViewWithTag("district"), district);
        click(picker.getWindow().getDecorView().findViewWithTag("confirm"));
    }

    private static void turn(NumberPicker wheel, int value) {
        int old = wheel.getValue();
        wheel.setValue(value);
        // NumberPicker.setValue does not notify the change listener, so the listener is called
        // here by hand, as a user's scroll would call it, which lets the wheels that depend on
        // this one refill.
        if (shadowOf(wheel).getOnValueChangeListener() != null) {
            shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, value);
        }
    }

    private static void returnTo(DizhiXunzeActivity pick, TianjiaAdrressActivity child) {
        waitUntil("saved", child::isFinishing);
        // The child screen must finish with result code 2. That code and the child's result intent
        // are then delivered to the list screen as its activity result.
        assertEquals(2, shadowOf(child).getResultCode());
        shadowOf(pick).receiveResult(child.getIntent(), 2, shadowOf(child).getResultIntent());
    }
}
