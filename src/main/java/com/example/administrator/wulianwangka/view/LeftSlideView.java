/*
 * Runs a swipe-to-reveal row: the scroll view moves its content left by at most the combined width
 * of the two buttons. Each touch down or move is reported through onDownOrMove. On release the row
 * snaps fully open or fully closed, and the listener hears about it only when the row opens.
 * Callers can close the row again with closeMenu.
 */
package com.example.administrator.wulianwangka.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.example.administrator.wulianwangka.R;

/**
 * Row of layout_item that slides left to show its set (tv_set) and delete (tv_delete) buttons.
 * On release it opens when slid past half the buttons' width and closes otherwise.
 */
public class LeftSlideView extends HorizontalScrollView {
    private View mTextViewSet;
    private View mTextViewDelete;
    private int mScrollWidth;
    /**
     * once makes sure the buttons are looked up only on the first measure. They must be
     * descendants with the ids tv_set and tv_delete, otherwise onLayout fails on a null view when
     * it reads their widths.
     */
    private boolean once = false;
    private IonSlidingButtonListener mIonSlidingButtonListener;

    public LeftSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setHorizontalScrollBarEnabled(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!once) {
            mTextViewSet = findViewById(R.id.tv_set);
            mTextViewDelete = findViewById(R.id.tv_delete);
            once = true;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // On a size change the row is reset to closed and the slide width is measured again,
        // because the button widths may have changed.
        if (changed) {
            this.scrollTo(0, 0);
            // 可滑动的距离 = 设置和删除按钮的宽度
            mScrollWidth = mTextViewSet.getWidth() + mTextViewDelete.getWidth();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (mIonSlidingButtonListener != null) {
                    mIonSlidingButtonListener.onDownOrMove(this);
                }
                break;
            // Returning true consumes the release, so the scroll view's own fling handling does
            // not run after the snap.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                changeScrollx();
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 松手时：滑过按钮宽度的一半就打开，否则关闭
     */
    public void changeScrollx() {
        // Example: buttons 80 and 100 pixels wide give mScrollWidth 180, and the half point is 90.
        // A release at scrollX 90 opens the row fully; a release at 89 closes it.
        if (getScrollX() >= mScrollWidth / 2) {
            this.smoothScrollTo(mScrollWidth, 0);
            if (mIonSlidingButtonListener != null) {
                mIonSlidingButtonListener.onMenuIsOpen(this);
            }
        } else {
            this.smoothScrollTo(0, 0);
        }
    }

    public void closeMenu() {
        this.smoothScrollTo(0, 0);
    }

    public void setSlidingButtonListener(IonSlidingButtonListener listener) {
        mIonSlidingButtonListener = listener;
    }

    public interface IonSlidingButtonListener {
        void onMenuIsOpen(View view);

        void onDownOrMove(LeftSlideView leftSlideView);
    }
}
