/*
 * Connects TianjiakapianActivity's annotated fields to views found under a root view and routes
 * clicks on six of them to onViewClicked. The constructor looks up each id, casts the view to the
 * field's type and stores it on target. The six clickable views are also kept in their own fields,
 * so unbind can detach their listeners. unbind may run only once: it nulls target's fields and the
 * listeners, and a second call throws.
 */
package com.example.administrator.wulianwangka.activtity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.wulianwangka.R;

public class TianjiakapianActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses it to detect a second call.
   */
  private TianjiakapianActivity target;

  /**
   * view2131755213 and the five fields after it keep the clickable views, so unbind can remove
   * their listeners without looking them up again.
   */
  private View view2131755213;

  private View view2131755295;

  private View view2131755297;

  private View view2131755299;

  private View view2131755301;

  private View view2131755293;

  /**
   * Uses the activity window's decor view as the root for every lookup.
   */
  @UiThread
  public TianjiakapianActivity_ViewBinding(TianjiakapianActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A lookup fails with an exception naming the field when an id is missing from source or the
   * view has another type, so the layout must contain every bound id.
   */
  @UiThread
  public TianjiakapianActivity_ViewBinding(final TianjiakapianActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131755213 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, then passes the view
    // to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are only found and cast.
    target.biaoti = Utils.findRequiredViewAsType(source, R.id.biaoti, "field 'biaoti'", RelativeLayout.class);
    target.yunyingshang = Utils.findRequiredViewAsType(source, R.id.yunyingshang, "field 'yunyingshang'", TextView.class);
    target.go1 = Utils.findRequiredViewAsType(source, R.id.go1, "field 'go1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.yunyingshang_linear, "field 'yunyingshangLinear' and method 'onViewClicked'");
    target.yunyingshangLinear = Utils.castView(view, R.id.yunyingshang_linear, "field 'yunyingshangLinear'", RelativeLayout.class);
    view2131755295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.taocan = Utils.findRequiredViewAsType(source, R.id.taocan, "field 'taocan'", TextView.class);
    target.go2 = Utils.findRequiredViewAsType(source, R.id.go2, "field 'go2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.taocan_linear, "field 'taocanLinear' and method 'onViewClicked'");
    target.taocanLinear = Utils.castView(view, R.id.taocan_linear, "field 'taocanLinear'", RelativeLayout.class);
    view2131755297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shiyongshichang = Utils.findRequiredViewAsType(source, R.id.shiyongshichang, "field 'shiyongshichang'", TextView.class);
    target.go3 = Utils.findRequiredViewAsType(source, R.id.go3, "field 'go3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.shiyongshichang_linear, "field 'shiyongshichangLinear' and method 'onViewClicked'");
    target.shiyongshichangLinear = Utils.castView(view, R.id.shiyongshichang_linear, "field 'shiyongshichangLinear'", RelativeLayout.class);
    view2131755299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.goumaishuliang = Utils.findRequiredViewAsType(source, R.id.goumaishuliang, "field 'goumaishuliang'", EditText.class);
    // goumaishuliangLinear is wired to onViewClicked in the same way as the other clickable views.
    view = Utils.findRequiredView(source, R.id.goumaishuliang_linear, "field 'goumaishuliangLinear' and method 'onViewClicked'");
    target.goumaishuliangLinear = Utils.castView(view, R.id.goumaishuliang_linear, "field 'goumaishuliangLinear'", LinearLayout.class);
    view2131755301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.baocun, "field 'baocun' and method 'onViewClicked'");
    target.baocun = Utils.castView(view, R.id.baocun, "field 'baocun'", TextView.class);
    view2131755293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the target's fields first, then removes each stored listener and drops the view
   * reference.
   */
  @Override
  @CallSuper
  public void unbind() {
    TianjiakapianActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.biaoti = null;
    target.yunyingshang = null;
    target.go1 = null;
    target.yunyingshangLinear = null;
    target.taocan = null;
    target.go2 = null;
    target.taocanLinear = null;
    target.shiyongshichang = null;
    target.go3 = null;
    target.shiyongshichangLinear = null;
    target.goumaishuliang = null;
    target.goumaishuliangLinear = null;
    target.baocun = null;

    // Removing the listeners stops clicks from reaching a target whose fields are now null.
    view2131755213.setOnClickListener(null);
    view2131755213 = null;
    view2131755295.setOnClickListener(null);
    view2131755295 = null;
    view2131755297.setOnClickListener(null);
    view2131755297 = null;
    view2131755299.setOnClickListener(null);
    view2131755299 = null;
    view2131755301.setOnClickListener(null);
    view2131755301 = null;
    view2131755293.setOnClickListener(null);
    view2131755293 = null;
  }
}
