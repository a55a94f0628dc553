/*
 * Binds DuanxinActivity's views. It looks up back, listview and the swipe refresh layout by id
 * under the given root view, assigns them to the activity's fields, and routes clicks on back to
 * onViewClicked. The one-argument constructor uses the window's decor view as the root. unbind
 * clears the fields and the click listener and may run only once.
 */
package com.example.administrator.wulianwangka.activtity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.wulianwangka.R;
import com.example.administrator.wulianwangka.view.MyListView;

public class DuanxinActivity_ViewBinding implements Unbinder {
  private DuanxinActivity target;

  private View backView;

  @UiThread
  public DuanxinActivity_ViewBinding(DuanxinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DuanxinActivity_ViewBinding(final DuanxinActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing, the lookup fails with an error that includes this description naming
    // the field and method.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // The debouncing listener drops a click that comes too soon after the previous one, so a rapid
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.listview = Utils.findRequiredViewAsType(source, R.id.renwu_listview, "field 'listview'", MyListView.class);
    target.renwuSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.renwu_SwipeRefreshLayout, "field 'renwuSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DuanxinActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.listview = null;
    target.renwuSwipeRefreshLayout = null;

    // backView is kept so that its click listener can be removed here.
    backView.setOnClickListener(null);
    backView = null;
  }
}
