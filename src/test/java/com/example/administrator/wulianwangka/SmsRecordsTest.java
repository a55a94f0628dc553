package com.example.administrator.wulianwangka;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.example.administrator.wulianwangka.activtity.DuanxinActivity;
import com.example.administrator.wulianwangka.view.MyListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The SMS records of one card (DuanxinActivity, opened by the card screen with "simstr"). */
public class SmsRecordsTest extends AppTestBase {

    /** Scrolls the list to its last row and stops there, as a user's fling does. */
    private static void scrollToEnd(MyListView lv) {
        // The count includes the footer, so the loop ends only once the footer is on screen.
        int last = lv.getAdapter().getCount() - 1;
        waitUntil("end of list", () -> {
            // Steps of half the list height move on without skipping past the end.
            lv.scrollListBy(lv.getHeight() / 2);
            return lv.getLastVisiblePosition() == last;
        });
        // With the last row visible, this idle call is what asks for the next page.
        lv.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Test
    public void pagesOfTwentyLoadUntilTheLastAndPullReloadsPageOne() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DuanxinActivity.class);
        intent.putExtra("simstr", "1064800000001");
        DuanxinActivity activity = Robolectric.buildActivity(DuanxinActivity.class, intent).setup().get();
        MyListView lv = activity.findViewById(R.id.renwu_listview);
        // A full page is 20 rows, and while more may follow the footer stays hidden.
        waitUntil("page 1", () -> lv.getAdapter().getCount() == 20 + 1); // + the footer
        TextView footer = (TextView) ((ViewGroup) lv.getAdapter().getView(20, null, lv)).getChildAt(0);
        assertEquals(View.GONE, footer.getVisibility());

        scrollToEnd(lv);
        // Page 2 brings 3 rows, fewer than 20, so it is the last and the footer says so.
        waitUntil("page 2", () -> lv.getAdapter().getCount() == 23 + 1);
        assertEquals("没有更多了", footer.getText().toString());
        assertEquals(View.VISIBLE, footer.getVisibility());

        // After the last page, reaching the end again asks for nothing.
        scrollToEnd(lv);
        assertEquals("没有更多了", footer.getText().toString());

        // Pulling down starts again from page 1, after which more may follow.
        SwipeRefreshLayout swipe = activity.findViewById(R.id.renwu_SwipeRefreshLayout);
        // SwipeRefreshLayout has no getter for its listener, so it is read from the private field.
        SwipeRefreshLayout.OnRefreshListener refresh = ReflectionHelpers.getField(swipe, "mListener");
        refresh.onRefresh();
        // A count back at 20 + 1 shows the rows were replaced, not appended.
        waitUntil("page 1 again", () -> lv.getAdapter().getCount() == 20 + 1);
        assertEquals(View.GONE, footer.getVisibility());
    }
}
