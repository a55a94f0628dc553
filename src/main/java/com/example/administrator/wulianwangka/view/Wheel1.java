/*
 * Keeps the padded item list and the column of TextViews in step. setItems rebuilds both,
 * onScrollChanged turns the scroll offset into an index, and refreshItemView recolours the rows so
 * only the selected one is highlighted. After the finger lifts, a task polls the scroll position
 * every 50 ms until it stops changing and then snaps to the nearest row. setOffset takes effect
 * only on the next setItems and measure, so call it before setItems.
 */
package com.example.administrator.wulianwangka.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel picker: a column of fixed-height rows, padded with offset empty rows above and below, that
 * shows offset*2+1 rows. The row in the middle is the selection; its index counts the padding
 * (the first item is index offset). setItems selects the first item and reports it; scrolling
 * reports each new selection and snaps to a row when the scroll stops.
 */
public class Wheel1 extends ScrollView {
    private LinearLayout views;
    private List<String> items = new ArrayList<>();
    /**
     * Number of blank rows above and below the items, which is also the number of rows shown on
     * each side of the middle row.
     */
    private int offset = 1;
    private int itemHeight;
    /**
     * Index into items, counting the padding, of the highlighted row. Once items are set it stays
     * between offset and items.size()-offset-1.
     */
    private int selectedIndex = 1;
    private OnWheelViewListener onWheelViewListener;
    /**
     * Scroll position seen on the previous poll. Two equal readings in a row mean scrolling has
     * stopped.
     */
    private int initialY;
    private Runnable scrollerTask;

    public Wheel1(Context context) {
        super(context);
        init(context);
    }

    public Wheel1(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                getResources().getDisplayMetrics());
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);

        // 滚动停止后对齐到最近的一行
        scrollerTask = new Runnable() {
            @Override
            public void run() {
                int newY = getScrollY();
                // Example with no movement for 50 ms and itemHeight 120: initialY 300 gives
                // divided 2 and remainder 60, which is not above 60, so the wheel snaps to 240.
                // initialY 301 gives remainder 61 and snaps to 360. A position with remainder 0 is
                // already aligned and is left as it is.
                if (initialY - newY == 0) {
                    int remainder = initialY % itemHeight;
                    int divided = initialY / itemHeight;
                    if (remainder != 0) {
                        if (remainder > itemHeight / 2) {
                            smoothScrollTo(0, (divided + 1) * itemHeight);
                        } else {
                            smoothScrollTo(0, divided * itemHeight);
                        }
                    }
                } else {
                    // Still moving, so remember this position and check again in 50 ms.
                    initialY = getScrollY();
                    postDelayed(scrollerTask, 50);
                }
            }
        };
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        items.clear();
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        items.addAll(list);
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        views.removeAllViews();
        for (String item : items) {
            views.addView(createView(item));
        }
        requestLayout();
        scrollTo(0, 0);
        // The first real item sits at index offset, so with the scroll at 0 it appears in the
        // middle row.
        selectedIndex = offset;
        refreshItemView();
        // For an empty list the selected index points at a padding row, and nothing is reported.
        if (onWheelViewListener != null && list.size() > 0) {
            onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
        }
    }

    private TextView createView(String item) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv.setText(item);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    private void refreshItemView() {
        for (int i = 0; i < views.getChildCount(); i++) {
            TextView tv = (TextView) views.getChildAt(i);
            tv.setTextColor(i == selectedIndex ? Color.parseColor("#0288ce") : Color.parseColor("#bbbbbb"));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度固定为 offset*2+1 行
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (items.size() == 0) {
            return;
        }
        // Rounds the scroll offset to the nearest row and skips the top padding. Example:
        // itemHeight 120, offset 1 and t 170 give (170+60)/120 = 1, plus 1 gives index 2, the
        // second item.
        int index = (t + itemHeight / 2) / itemHeight + offset;
        // The two clamps keep the index off the bottom and top padding rows if the position goes
        // past the last or first item.
        if (index > items.size() - offset - 1) {
            index = items.size() - offset - 1;
        }
        if (index < offset) {
            index = offset;
        }
        // Only a change of row is reported, so the listener is not called for every pixel of
        // scrolling.
        if (index != selectedIndex) {
            selectedIndex = index;
            refreshItemView();
            if (onWheelViewListener != null) {
                onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only the lift starts the polling. A fling that goes on after the lift is waited out,
        // because the task keeps rescheduling itself while the position changes.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            initialY = getScrollY();
            postDelayed(scrollerTask, 50);
        }
        return super.onTouchEvent(ev);
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }
}
