/*
 * Connects the fragment's layout to its fields. Each required view is looked up in source by id
 * and cast, and the four clickable ones also get a debouncing listener that forwards to
 * target.onViewClicked. The constructor runs on the UI thread once the layout exists. unbind then
 * nulls the fields and detaches the listeners, and a second unbind throws.
 */
package com.example.administrator.wulianwangka.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.wulianwangka.R;
import com.example.administrator.wulianwangka.view.MyListView;

public class DuanXinFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the bindings as already released.
   */
  private DuanXinFragment target;

  /**
   * Kept only so unbind can remove their click listeners.
   */
  private View backClick;
  private View zhuangtaiClick;
  private View sendClick;
  private View zhilingClick;

  @UiThread
  public DuanXinFragment_ViewBinding(final DuanXinFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with a message naming the field and method if the id is absent from
    // source, so a layout missing any of these ids stops binding.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClick = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's handling
    // has been released on the next main-loop pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhuangtai, "field 'zhuangtai' and method 'onViewClicked'");
    target.zhuangtai = Utils.castView(view, R.id.zhuangtai, "field 'zhuangtai'", TextView.class);
    zhuangtaiClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.send, "field 'send' and method 'onViewClicked'");
    target.send = Utils.castView(view, R.id.send, "field 'send'", TextView.class);
    sendClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhiling, "field 'zhiling' and method 'onViewClicked'");
    target.zhiling = Utils.castView(view, R.id.zhiling, "field 'zhiling'", TextView.class);
    zhilingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These three views are bound without listeners.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MyListView.class);
    target.textmessage = Utils.findRequiredViewAsType(source, R.id.textmessage, "field 'textmessage'", EditText.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DuanXinFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.zhuangtai = null;
    target.send = null;
    target.zhiling = null;
    target.listview = null;
    target.textmessage = null;
    target.linear = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the fragment.
    backClick.setOnClickListener(null);
    backClick = null;
    zhuangtaiClick.setOnClickListener(null);
    zhuangtaiClick = null;
    sendClick.setOnClickListener(null);
    sendClick = null;
    zhilingClick.setOnClickListener(null);
    zhilingClick = null;
  }
}
