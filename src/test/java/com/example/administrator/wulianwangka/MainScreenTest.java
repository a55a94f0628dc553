/*
 * Tests MainActivity after login. The first test checks that each bottom tab shows one fragment
 * and hides the others, including after the activity is rebuilt from its saved state. The second
 * test checks the home screen: the counts filled from server replies, the pie built from two of
 * them, the statistics row's intent, and that the purchase entry appears for admin and not for
 * user1. assertShown checks every fragment the support FragmentManager holds and requires exactly
 * one of them to be visible.
 */
package com.example.administrator.wulianwangka;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.wulianwangka.activtity.ChaoliuliangTongjiActivity;
import com.example.administrator.wulianwangka.fragment.DuanXinFragment;
import com.example.administrator.wulianwangka.fragment.ShouYeFragment;
import com.example.administrator.wulianwangka.fragment.WoFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

public class MainScreenTest extends AppTestBase {

    /** Each bottom tab shows its own fragment and hides the one shown before. */
    @Test
    public void bottomNavigationSwitchesHomeSmsAndMe() {
        Activity main = login(ADMIN, ADMIN_PASSWORD);
        assertShown(main, ShouYeFragment.class);
        main.findViewById(R.id.id_duanxin).performClick();
        // Tab switches post their fragment transactions, so the looper is idled before checking
        // visibility.
        shadowOf(Looper.getMainLooper()).idle();
        assertShown(main, DuanXinFragment.class);
        main.findViewById(R.id.id_wo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertShown(main, WoFragment.class);
        main.findViewById(R.id.id_shouye).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertShown(main, ShouYeFragment.class);
        // Switching back to Me after Home checks that a fragment added earlier is shown again
        // rather than added twice.
        main.findViewById(R.id.id_wo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertShown(main, WoFragment.class);

        // Rebuilt from its saved state (as after a rotation), the screen keeps its tab and its three fragments.
        ActivityController<MainActivity> rotated = Robolectric.buildActivity(MainActivity.class).setup();
        rotated.get().findViewById(R.id.id_wo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate passes the saved state to the new activity, which must restore the Me tab.
        main = rotated.recreate().get();
        assertShown(main, WoFragment.class);
        main.findViewById(R.id.id_duanxin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertShown(main, DuanXinFragment.class);
        // The restored fragments are reused, so the manager still holds three after the rebuild
        // and a further tab switch.
        assertEquals(3, ((AppCompatActivity) main).getSupportFragmentManager().getFragments().size());
    }

    /** The home counts, the pie of normal against soon-expiring cards, the admin-only purchase entry, a row. */
    @Test
    public void homeShowsCountsPieAndThePurchaseEntryOnlyForTheTopAccount() {
        Activity main = login(ADMIN, ADMIN_PASSWORD);
        // The content root holds the home fragment's views, so the counts can be found from it.
        View home = main.findViewById(android.R.id.content);
        // The six counts arrive in any order.
        waitForText(home, R.id.rukushu_text, "8");
        waitForText(home, R.id.zhengchang_text, "5");
        waitForText(home, R.id.daixunfei_text, "1");
        waitForText(home, R.id.chaoliuchang_text, "2");
        waitForText(home, R.id.chaoduanxi_text, "2");
        waitForText(home, R.id.jiangguoqi_text, "1");
        waitForText(home, R.id.yiangguoqi_text, "2");
        List<SliceValue> slices = ((PieChartView) main.findViewById(R.id.pie_chart)).getPieChartData().getValues();
        // The pie has two slices whose values are the counts 5 and 1, in that order.
        assertEquals(2, slices.size());
        assertEquals(5f, slices.get(0).getValue(), 0f);
        assertEquals(1f, slices.get(1).getValue(), 0f);
        assertEquals(View.VISIBLE, main.findViewById(R.id.gouka_linear).getVisibility());

        main.findViewById(R.id.chaoliuchang_linear).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ChaoliuliangTongjiActivity.class.getName(), next.getComponent().getClassName());
        // The statistics row passes cartypeinter 1, which CarMsgActivity later receives from a
        // row.
        assertEquals(1, next.getIntExtra("cartypeinter", 0));
        shadowOf(Looper.getMainLooper()).idle();

        Activity user = login(USER, USER_PASSWORD);
        // A second login as user1 builds a new main screen, and on it the purchase entry is GONE.
        assertEquals(View.GONE, user.findViewById(R.id.gouka_linear).getVisibility());
    }

    private static void assertShown(Activity main, Class<? extends Fragment> shown) {
        int visible = 0;
        for (Fragment f : ((AppCompatActivity) main).getSupportFragmentManager().getFragments()) {
            // A fragment must be visible exactly when its class is the expected one; the message
            // names the fragment that failed.
            assertEquals(f.getClass().getSimpleName(), f.getClass() == shown, f.isVisible());
            visible += f.isVisible() ? 1 : 0;
        }
        // The count also fails if no fragment is visible at all.
        assertEquals(1, visible);
    }
}
