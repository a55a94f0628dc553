/*
 * Records the last visible position and the total row count from onScroll, then checks them when
 * scrolling goes idle, so a page is requested only when the user stops scrolling at the bottom.
 * Two flags control requests: isLoading blocks a second request until the caller reports back, and
 * isLast blocks all further requests. The caller must call one of the finish methods after every
 * loadData call, or no further page is ever requested.
 */
package com.example.administrator.wulianwangka.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView that asks its ILoadListener for the next page when the user stops scrolling with the
 * last row in view. loadFinish ends a load after which more pages may follow; loadFinishLast marks
 * the last page, after which nothing more is asked until a later loadFinish.
 */
public class MyListView extends ListView implements AbsListView.OnScrollListener {
    private TextView footerText;
    private int lastVisibleItem;
    private int totalItemCount;
    private boolean isLoading;
    private boolean isLast;
    private ILoadListener iLoadListener;

    public MyListView(Context context) {
        super(context);
        initView(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MyListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LinearLayout footer = new LinearLayout(context);
        footer.setGravity(Gravity.CENTER);
        footerText = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                getResources().getDisplayMetrics());
        footerText.setPadding(padding, padding, padding, padding);
        footerText.setTextColor(Color.GRAY);
        footerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        footerText.setVisibility(View.GONE);
        footer.addView(footerText);
        // The footer is not selectable but still counts as a row, so totalItemCount includes it.
        // lastVisibleItem reaches the total only when the footer itself is on screen.
        addFooterView(footer, null, false);
        setOnScrollListener(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 滑到底部并停止滚动时加载下一页
        if (totalItemCount == lastVisibleItem && scrollState == SCROLL_STATE_IDLE) {
            // With no listener set, no flag changes and no loading text appears.
            if (!isLoading && !isLast && iLoadListener != null) {
                isLoading = true;
                footerText.setText("加载中…");
                footerText.setVisibility(View.VISIBLE);
                iLoadListener.loadData();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // This is one past the last visible position. Example: 10 items plus the footer make a
        // total of 11; with first visible 5 and 6 rows visible, the value is 11, which equals the
        // total, so the bottom has been reached.
        this.lastVisibleItem = firstVisibleItem + visibleItemCount;
        this.totalItemCount = totalItemCount;
    }

    /**
     * 加载完成，可能还有下一页
     */
    public void loadFinish() {
        // isLast is cleared here, so after a refresh a list that had reached its last page can
        // request pages again.
        isLoading = false;
        isLast = false;
        footerText.setVisibility(View.GONE);
    }

    /**
     * 加载完成，已是最后一页
     */
    public void loadFinishLast() {
        isLoading = false;
        isLast = true;
        footerText.setText("没有更多了");
        footerText.setVisibility(View.VISIBLE);
    }

    public void setOnILoadListener(ILoadListener iLoadListener) {
        this.iLoadListener = iLoadListener;
    }

    public interface ILoadListener {
        void loadData();
    }
}
