/*
 * Connects WeiZhifuDingdanActivity's annotated fields and click methods to views found under a
 * source view, and undoes that in unbind. The constructor looks up each required view, casts it
 * and stores it in the activity. For the four clickable views it also keeps the view in a field
 * and attaches a DebouncingOnClickListener that forwards to onViewClicked. unbind may run once: it
 * nulls the activity's fields, detaches those listeners and drops its own references.
 */
package com.example.administrator.wulianwangka.activtity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.wulianwangka.R;
import com.example.administrator.wulianwangka.view.MyListView;

public class WeiZhifuDingdanActivity_ViewBinding implements Unbinder {
  private WeiZhifuDingdanActivity target;

  private View view2131755213;

  private View view2131755306;

  private View view2131755304;

  private View view2131755305;

  @UiThread
  public WeiZhifuDingdanActivity_ViewBinding(WeiZhifuDingdanActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set when
    // binding happens.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeiZhifuDingdanActivity_ViewBinding(final WeiZhifuDingdanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent under the source,
    // instead of returning null.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131755213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // back forwards to the no-argument onViewClicked; the other three pass the clicked view so
        // the activity can switch on its id.
        target.onViewClicked();
      }
    });
    // listview and linear1 get no listener, so they are looked up and cast in one step.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MyListView.class);
    view = Utils.findRequiredView(source, R.id.chaxun, "field 'chaxun' and method 'onViewClicked'");
    target.chaxun = Utils.castView(view, R.id.chaxun, "field 'chaxun'", ImageView.class);
    view2131755306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kaishidate, "field 'kaishidate' and method 'onViewClicked'");
    target.kaishidate = Utils.castView(view, R.id.kaishidate, "field 'kaishidate'", TextView.class);
    view2131755304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jieshudate, "field 'jieshudate' and method 'onViewClicked'");
    target.jieshudate = Utils.castView(view, R.id.jieshudate, "field 'jieshudate'", TextView.class);
    view2131755305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linear1 = Utils.findRequiredViewAsType(source, R.id.linear1, "field 'linear1'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeiZhifuDingdanActivity target = this.target;
    // A second call throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.listview = null;
    target.chaxun = null;
    target.kaishidate = null;
    target.jieshudate = null;
    target.linear1 = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // classes.
    view2131755213.setOnClickListener(null);
    view2131755213 = null;
    view2131755306.setOnClickListener(null);
    view2131755306 = null;
    view2131755304.setOnClickListener(null);
    view2131755304 = null;
    view2131755305.setOnClickListener(null);
    view2131755305 = null;
  }
}
