/*
 * Checks through Robolectric how DuanXinAdapter turns SMS records parsed by Gson into rows: which
 * side a bubble sits on, its direction and delivery labels, its text and time, and how a blank
 * message is shown. Six records are fed first; the adapter is then cleared and given two more, so
 * that one row view can be rebound from the first record to the second.
 */
package com.example.administrator.wulianwangka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.administrator.wulianwangka.adapter.DuanXinAdapter;
import com.example.administrator.wulianwangka.data.DuanxinData;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SmsAdapterTest {

    /**
     * Type "2" is a right-hand 下行 bubble, "1" a left-hand 上行 one, anything else left-hand 下行;
     * statuses 1..5 have their labels and an unknown one reads as 4.
     */
    @Test
    public void directionAndStatusLabels() {
        DuanXinAdapter adapter = new DuanXinAdapter(RuntimeEnvironment.getApplication());
        List<DuanxinData> rows = new ArrayList<>();
        // Each pair is {type, status}. The status digit also builds the message and the create
        // time, so a row's text shows which record it came from. Types 2 and 1, the other types 3
        // and 0, and the unknown status 9 are each covered.
        String[][] data = {{"2", "1"}, {"1", "2"}, {"3", "3"}, {"2", "4"}, {"1", "5"}, {"0", "9"}};
        for (String[] d : data) {
            rows.add(new Gson().fromJson("{\"message\":\"m" + d[1] + "\",\"createtime\":\"2024-01-0" + d[1]
                    + " 08:00:00\",\"type\":\"" + d[0] + "\",\"status\":\"" + d[1] + "\"}", DuanxinData.class));
        }
        adapter.addData(rows);
        ViewGroup parent = new FrameLayout(RuntimeEnvironment.getApplication());
        String[][] expected = {
                {"right", "下行", "[设备已接收]"},
                {"left", "上行", "[运营商已受理]"},
                {"left", "下行", "[运营商已受理]"},
                {"right", "下行", "[位置平台已发送]"},
                {"left", "上行", "[位置平台已接收]"},
                {"left", "下行", "[位置平台已发送]"}};
        for (int i = 0; i < expected.length; i++) {
            View row = adapter.getView(i, null, parent);
            String side = expected[i][0];
            // Right-hand rows report view type 1 and left-hand ones 0, so a row is only recycled
            // into another row of its own side.
            assertEquals(side.equals("right") ? 1 : 0, adapter.getItemViewType(i));
            // The other side's status view is not in the row at all, so each side is built from
            // its own layout.
            assertNull(row.findViewById(side.equals("right") ? R.id.left_zhuangtai : R.id.right_zhuangtai));
            // Ids are looked up by a name built from the side prefix, e.g. "right_zhuangtai" for
            // row 0, so one loop checks both layouts.
            assertEquals(expected[i][1], text(row, side + "_zhuangtai"));
            assertEquals(expected[i][2], text(row, side + "_jiesouzhuangtai"));
            assertEquals("m" + data[i][1], text(row, side + "_messageCount"));
            assertEquals("2024-01-0" + data[i][1] + " 08:00:00", text(row, side + "_tiem"));
        }

        // a blank message collapses its bubble; the recycled row opens it again for a real one
        adapter.deleteData();
        // The count of 2 below shows that deleteData dropped the six earlier records.
        rows.clear();
        // A message of spaces only counts as blank, so its bubble's layout size is set to zero.
        rows.add(new Gson().fromJson("{\"message\":\"  \",\"createtime\":\"\",\"type\":\"1\",\"status\":\"1\"}", DuanxinData.class));
        rows.add(new Gson().fromJson("{\"message\":\"ok\",\"createtime\":\"\",\"type\":\"1\",\"status\":\"1\"}", DuanxinData.class));
        adapter.addData(rows);
        assertEquals(2, adapter.getCount());
        View row = adapter.getView(0, null, parent);
        ViewGroup.LayoutParams bubble = row.findViewById(R.id.left_messageCount).getLayoutParams();
        assertEquals(0, bubble.width);
        assertEquals(0, bubble.height);
        // Passing row 0 back as the convert view returns that same view. Binding "ok" into it must
        // restore WRAP_CONTENT, or the reused bubble would stay zero-sized.
        assertEquals(row, adapter.getView(1, row, parent));
        bubble = row.findViewById(R.id.left_messageCount).getLayoutParams();
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, bubble.width);
        assertEquals("ok", text(row, "left_messageCount"));
    }

    /**
     * Resolves an id by its resource name in the app's package, and fails with that name when the
     * row lacks the view.
     */
    private static String text(View row, String idName) {
        int id = row.getResources().getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
        TextView view = row.findViewById(id);
        assertNotNull(idName, view);
        return view.getText().toString();
    }
}
