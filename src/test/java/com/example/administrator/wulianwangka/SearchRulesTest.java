/*
 * Checks MyListView's load-more gate, SousuUtils.searchItems, and SearchView's handling of text
 * written by the app versus typed. The list test counts listener calls as scroll-to-end stops are
 * replayed around loadFinish and loadFinishLast. The search-box test relies on two shared
 * GlobalData fields, editText and istexttianru.
 */
package com.example.administrator.wulianwangka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.EditText;

import com.example.administrator.wulianwangka.util.SousuUtils;
import com.example.administrator.wulianwangka.view.MyListView;
import com.example.administrator.wulianwangka.view.SearchView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The rules the list and search screens rest on. */
public class SearchRulesTest extends AppTestBase {

    @Test
    public void theLastPageStopsLoadingUntilALaterPageMayFollow() {
        MyListView lv = new MyListView(RuntimeEnvironment.getApplication());
        int[] loads = new int[1];
        lv.setOnILoadListener(() -> loads[0]++);
        Runnable stopAtEnd = () -> {
            // Showing rows 0 to 5 of 5 means the end of the list is reached.
            lv.onScroll(lv, 0, 5, 5);
            lv.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        };

        lv.onScroll(lv, 0, 3, 5); // not at the end
        lv.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(0, loads[0]);
        stopAtEnd.run();
        // A second stop while the first load is open is ignored, so the count stays 1.
        stopAtEnd.run(); // still loading
        assertEquals(1, loads[0]);
        lv.loadFinish();
        stopAtEnd.run();
        assertEquals(2, loads[0]);
        // After loadFinishLast, stops at the end trigger nothing, so the count stays 2.
        lv.loadFinishLast();
        stopAtEnd.run();
        stopAtEnd.run();
        assertEquals(2, loads[0]);
        lv.loadFinish(); // e.g. a refresh: more may follow again
        stopAtEnd.run();
        assertEquals(3, loads[0]);
    }

    @Test
    public void searchItemsIsACaseSensitiveSubstringMatch() {
        SousuUtils utils = new SousuUtils();
        List<String> cards = Arrays.asList("1064800000001", "abc1", "ABC2", "1410000000008");
        // "000000" matches both numeric entries, "bc" matches abc1 but not ABC2, and an empty
        // query returns an empty list rather than every item.
        assertEquals(Arrays.asList("1064800000001", "1410000000008"), utils.searchItems("000000", cards));
        assertEquals(Collections.singletonList("abc1"), utils.searchItems("bc", cards));
        assertEquals(Collections.emptyList(), utils.searchItems("", cards));
    }

    @Test
    public void aPickWrittenIntoTheBoxSendsNoQueryButTypingDoes() {
        Context context = RuntimeEnvironment.getApplication();
        SearchView box = new SearchView(context);
        EditText input = (EditText) box.getChildAt(0);
        // Constructing a SearchView stores its input in GlobalData.editText.
        assertSame(input, GlobalData.editText);
        List<String> queries = new ArrayList<>();
        box.setSearchViewListener(text -> queries.add(text));

        // Setting the flag marks the next text change as written by the app: no query is sent and
        // the flag is cleared.
        GlobalData.istexttianru = true;
        input.setText("1064800000001");
        assertEquals(Collections.emptyList(), queries);
        assertFalse(GlobalData.istexttianru);

        // Another box made since then: typing in the first one makes it the shared box again.
        new SearchView(context);
        // The box built just above took over GlobalData.editText; typing in the old input still
        // sends the query and takes the shared field back.
        input.setText("1064");
        assertEquals(Collections.singletonList("1064"), queries);
        assertSame(input, GlobalData.editText);
    }
}
