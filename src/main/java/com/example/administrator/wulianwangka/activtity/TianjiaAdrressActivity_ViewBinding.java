/*
 * Connects TianjiaAdrressActivity's annotated fields to the views in its layout and sends clicks
 * on six of them to onViewClicked. The constructor looks up each id under a root view and casts
 * the view to the field's type. For the clickable views it also keeps a reference and attaches a
 * listener. unbind nulls every field, removes those listeners, and may run only once.
 */
package com.example.administrator.wulianwangka.activtity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.wulianwangka.R;

public class TianjiaAdrressActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views; it becomes null after unbind, which is how a second
   * unbind is detected.
   */
  private TianjiaAdrressActivity target;

  /**
   * Each clickable view is kept in a field like this one so that unbind can remove its listener.
   */
  private View view2131755213;

  private View view2131755283;

  private View view2131755286;

  private View view2131755287;

  private View view2131755292;

  private View view2131755293;

  @UiThread
  public TianjiaAdrressActivity_ViewBinding(TianjiaAdrressActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TianjiaAdrressActivity_ViewBinding(final TianjiaAdrressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131755213 = view;
    // DebouncingOnClickListener drops extra clicks that arrive right after an accepted one, so a
    // fast double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling are only looked up and assigned; no listener is kept for them.
    target.shouhuoren = Utils.findRequiredViewAsType(source, R.id.shouhuoren, "field 'shouhuoren'", TextView.class);
    target.shouhuorenText = Utils.findRequiredViewAsType(source, R.id.shouhuoren_text, "field 'shouhuorenText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.shouhuoren_x, "field 'shouhuorenX' and method 'onViewClicked'");
    target.shouhuorenX = Utils.castView(view, R.id.shouhuoren_x, "field 'shouhuorenX'", TextView.class);
    view2131755283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shoujihaoma = Utils.findRequiredViewAsType(source, R.id.shoujihaoma, "field 'shoujihaoma'", TextView.class);
    target.shoujihaomaText = Utils.findRequiredViewAsType(source, R.id.shoujihaoma_text, "field 'shoujihaomaText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.shoujihaoma_x, "field 'shoujihaomaX' and method 'onViewClicked'");
    target.shoujihaomaX = Utils.castView(view, R.id.shoujihaoma_x, "field 'shoujihaomaX'", TextView.class);
    view2131755286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.suozaidiqu = Utils.findRequiredViewAsType(source, R.id.suozaidiqu, "field 'suozaidiqu'", TextView.class);
    target.ssuozaidiquText = Utils.findRequiredViewAsType(source, R.id.ssuozaidiqu_text, "field 'ssuozaidiquText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.suozaidiqu_relative, "field 'suozaidiquRelative' and method 'onViewClicked'");
    target.suozaidiquRelative = Utils.castView(view, R.id.suozaidiqu_relative, "field 'suozaidiquRelative'", RelativeLayout.class);
    view2131755287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.xiangxidizhi = Utils.findRequiredViewAsType(source, R.id.xiangxidizhi, "field 'xiangxidizhi'", TextView.class);
    target.xiangxidizhiText = Utils.findRequiredViewAsType(source, R.id.xiangxidizhi_text, "field 'xiangxidizhiText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.xiangxidizhi_x, "field 'xiangxidizhiX' and method 'onViewClicked'");
    target.xiangxidizhiX = Utils.castView(view, R.id.xiangxidizhi_x, "field 'xiangxidizhiX'", TextView.class);
    view2131755292 = view;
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

  @Override
  @CallSuper
  public void unbind() {
    TianjiaAdrressActivity target = this.target;
    // A second call fails here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.shouhuoren = null;
    target.shouhuorenText = null;
    target.shouhuorenX = null;
    target.shoujihaoma = null;
    target.shoujihaomaText = null;
    target.shoujihaomaX = null;
    target.suozaidiqu = null;
    target.ssuozaidiquText = null;
    target.suozaidiquRelative = null;
    target.xiangxidizhi = null;
    target.xiangxidizhiText = null;
    target.xiangxidizhiX = null;
    target.baocun = null;

    // Each anonymous listener captured the activity, so removing the listeners stops these views
    // from holding on to it.
    view2131755213.setOnClickListener(null);
    view2131755213 = null;
    view2131755283.setOnClickListener(null);
    view2131755283 = null;
    view2131755286.setOnClickListener(null);
    view2131755286 = null;
    view2131755287.setOnClickListener(null);
    view2131755287 = null;
    view2131755292.setOnClickListener(null);
    view2131755292 = null;
    view2131755293.setOnClickListener(null);
    view2131755293 = null;
  }
}
