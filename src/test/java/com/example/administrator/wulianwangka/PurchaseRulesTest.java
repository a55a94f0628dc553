/*
 * Checks the rules behind the card-adding and address screens. It covers three things: how a
 * quantity picks a price tier and merges into GlobalData.CardInfoList, which strings pass as
 * mobile numbers, and that each bottom-sheet option writes its own label into a target view. The
 * entry test builds a fresh TianjiakapianActivity for every add and fills it through
 * BuyCardsTest.fillEntry. Entries pile up in the shared static list between calls. Indexes 0, 1
 * and 2 follow the order in which distinct entries were first added.
 */
package com.example.administrator.wulianwangka;

import static com.example.administrator.wulianwangka.BuyCardsTest.choose;
import static com.example.administrator.wulianwangka.BuyCardsTest.fillEntry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.example.administrator.wulianwangka.activtity.TianjiaAdrressActivity;
import com.example.administrator.wulianwangka.activtity.TianjiakapianActivity;
import com.example.administrator.wulianwangka.data.CardInfo;
import com.example.administrator.wulianwangka.util.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The rules the purchase and address screens rest on. */
public class PurchaseRulesTest extends AppTestBase {

    @Test
    public void priceRuleAndEntryMerging() {
        login(ADMIN, ADMIN_PASSWORD);
        // 中国移动 10M/月 is priced "1,99,20,0&100,999,18,1&1000,99999,15,10": 100 falls in the second range.
        add(R.id.bt1, 0, R.id.bt1, "100");
        // The reference is kept so that the later asserts on it show the same object is updated in
        // place when quantities merge.
        CardInfo first = GlobalData.CardInfoList.get(0);
        // From the tier "100,999,18,1", the third field shows up as getDanjia "18" and the fourth
        // as getZengsongaccout "1".
        assertEquals("101", first.getPkid());
        assertEquals("18", first.getDanjia());
        assertEquals("1", first.getZengsongaccout());
        // 中国电信 10M/月 "1,99,21,0&...": 99 is still the first range.
        add(R.id.bt3, 0, R.id.bt1, "99");
        assertEquals("301", GlobalData.CardInfoList.get(1).getPkid());
        assertEquals("21", GlobalData.CardInfoList.get(1).getDanjia());
        assertEquals("0", GlobalData.CardInfoList.get(1).getZengsongaccout());

        // Same package, operator and duration: the quantities add up.
        add(R.id.bt1, 0, R.id.bt1, "20");
        // The size stays 2 because the new quantity merged into the first entry: 100 + 20 = 120.
        assertEquals(2, GlobalData.CardInfoList.size());
        assertEquals("120", first.getShuliangaccount());
        // Another duration is a separate entry, and a later one of that duration merges into it.
        add(R.id.bt1, 0, R.id.bt2, "5");
        // The first add of duration bt2 creates a new entry and this one merges into it: 5 + 7 =
        // 12, while the first entry keeps 120.
        add(R.id.bt1, 0, R.id.bt2, "7");
        assertEquals(3, GlobalData.CardInfoList.size());
        assertEquals("2年", GlobalData.CardInfoList.get(2).getShichnag());
        assertEquals("12", GlobalData.CardInfoList.get(2).getShuliangaccount());
        assertEquals("120", first.getShuliangaccount());

        // 0 is in no price range: nothing is added and the screen stays open.
        TianjiakapianActivity zero = Robolectric.buildActivity(TianjiakapianActivity.class).setup().get();
        choose(zero, R.id.bt2, 0, R.id.bt1, "0");
        click(zero.findViewById(R.id.baocun));
        waitForToast(" 无该卡片，请重新选择");
        // A screen that is not finishing shows the save was refused rather than closing it.
        assertFalse(zero.isFinishing());
        assertEquals(3, GlobalData.CardInfoList.size());
    }

    @Test
    public void mobileNumberCheck() {
        // Valid cases are 11 digits starting 138, 145, 147, 150, 159, 170, 178 and 189.
        for (String valid : new String[]{"13800138000", "14512345678", "14712345678", "15012345678", "15912345678",
                "17012345678", "17812345678", "18912345678"}) {
            assertTrue(valid, TianjiaAdrressActivity.isMobileNO(valid));
        }
        // Invalid cases include empty and null input, 10 and 12 digits, a leading 12, prefixes
        // 146, 154, 172 and 166, a comma in a digit position and a letter.
        for (String invalid : new String[]{"", null, "1380013800", "138001380001", "12345678901", "14612345678",
                "15412345678", "17212345678", "16612345678", "14,12345678", "17,12345678", "15a12345678"}) {
            // String.valueOf turns null into "null", so building the failure message cannot itself
            // throw.
            assertFalse(String.valueOf(invalid), TianjiaAdrressActivity.isMobileNO(invalid));
        }
    }

    @Test
    public void sheetOptionsWriteTheirOwnLabels() {
        TianjiakapianActivity screen = Robolectric.buildActivity(TianjiakapianActivity.class).setup().get();
        TextView target = new TextView(screen);
        int[] buttons = {R.id.bt1, R.id.bt2, R.id.bt3, R.id.bt4, R.id.bt5};
        // Row index - 1 holds the expected options of sheet index; a row shorter than five means
        // the remaining buttons must be hidden.
        String[][] labels = {{"中国移动", "中国联通", "中国电信"}, {"1年", "2年", "3年"}, {"顺风 (23元)", "普通 (10元)", "到付"},
                {"提醒", "静音", "禁止"}, {"1年", "2年", "3年", "4年", "5年"}};
        for (int index = 1; index <= 5; index++) {
            for (int b = 0; b < buttons.length; b++) {
                // The sheet is opened again for every button, because clicking an option dismisses
                // it, as the isShowing check below asserts.
                Utils.show(index, screen, target, null);
                android.app.Dialog sheet = ShadowDialog.getLatestDialog();
                TextView option = sheet.findViewById(buttons[b]);
                // For three-option sheets, bt4 and bt5 are expected to be GONE and are not
                // clicked.
                if (b >= labels[index - 1].length) {
                    assertEquals(View.GONE, option.getVisibility());
                    continue;
                }
                assertEquals(labels[index - 1][b], option.getText().toString());
                click(option);
                assertEquals(labels[index - 1][b], target.getText().toString());
                assertFalse(sheet.isShowing());
            }
        }
    }

    /**
     * Each call sets up a new screen, and the entry it saves joins whatever
     * GlobalData.CardInfoList already holds.
     */
    private static void add(int operatorButton, int packageIndex, int durationButton, String count) {
        fillEntry(Robolectric.buildActivity(TianjiakapianActivity.class).setup().get(),
                operatorButton, packageIndex, durationButton, count);
    }
}
