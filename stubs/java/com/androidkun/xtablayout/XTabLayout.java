// Stands in for com.androidkun.xtablayout.XTabLayout (the XTabLayout library, not served by any
// registry): the tab strip of the records screen. The design library's TabLayout does the work.
package com.androidkun.xtablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

public class XTabLayout extends TabLayout {

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
