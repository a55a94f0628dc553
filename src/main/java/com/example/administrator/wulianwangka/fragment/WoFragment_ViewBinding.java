/*
 * Connects WoFragment's annotated fields to views in its inflated layout, wires clicks for three
 * rows, and later undoes both. The constructor looks up each id with findRequiredView or
 * findRequiredViewAsType, which throw with a message naming the field if the id is missing or the
 * view has the wrong type, and writes the result into the fragment's package-private fields.
 * Clicks on xiugaimima_linear, xiaoxijieshou_linear and tuichu are wrapped in
 * DebouncingOnClickListener, which ignores rapid repeat clicks, and all forward to onViewClicked.
 * unbind reverses this once; a second call throws.
 */
package com.example.administrator.wulianwangka.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.wulianwangka.R;
import com.example.administrator.wulianwangka.view.XCRoundImageView;

public class WoFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is also how a repeated unbind is detected.
   */
  private WoFragment target;

  /**
   * These view references are kept separately because unbind nulls the target's fields before it
   * detaches the listeners.
   */
  private View xiugaimimaClickView;

  private View xiaoxijieshouClickView;

  private View tuichuClickView;

  @UiThread
  public WoFragment_ViewBinding(final WoFragment target, View source) {
    this.target = target;

    View view;
    target.wodetext = Utils.findRequiredViewAsType(source, R.id.wodetext, "field 'wodetext'", TextView.class);
    target.touxiangImage = Utils.findRequiredViewAsType(source, R.id.touxiang_image, "field 'touxiangImage'", XCRoundImageView.class);
    target.loginText = Utils.findRequiredViewAsType(source, R.id.login_text, "field 'loginText'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.rootview = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'rootview'", RelativeLayout.class);
    target.shangjihehu = Utils.findRequiredViewAsType(source, R.id.shangjihehu, "field 'shangjihehu'", TextView.class);
    target.shangjihehuLinear = Utils.findRequiredViewAsType(source, R.id.shangjihehu_linear, "field 'shangjihehuLinear'", LinearLayout.class);
    target.shangjilianxifangshi = Utils.findRequiredViewAsType(source, R.id.shangjilianxifangshi, "field 'shangjilianxifangshi'", TextView.class);
    target.shangjilianxifangshiLinear = Utils.findRequiredViewAsType(source, R.id.shangjilianxifangshi_linear, "field 'shangjilianxifangshiLinear'", LinearLayout.class);
    target.dengluming = Utils.findRequiredViewAsType(source, R.id.dengluming, "field 'dengluming'", TextView.class);
    target.denglumingLinear = Utils.findRequiredViewAsType(source, R.id.dengluming_linear, "field 'denglumingLinear'", LinearLayout.class);
    target.yonghumingcheng = Utils.findRequiredViewAsType(source, R.id.yonghumingcheng, "field 'yonghumingcheng'", TextView.class);
    target.yonghumingchengLinear = Utils.findRequiredViewAsType(source, R.id.yonghumingcheng_linear, "field 'yonghumingchengLinear'", LinearLayout.class);
    target.go4 = Utils.findRequiredViewAsType(source, R.id.go4, "field 'go4'", ImageView.class);
    // Clickable views are fetched untyped first so that the same reference can take the listener,
    // and then cast into the field.
    view = Utils.findRequiredView(source, R.id.xiugaimima_linear, "field 'xiugaimimaLinear' and method 'onViewClicked'");
    target.xiugaimimaLinear = Utils.castView(view, R.id.xiugaimima_linear, "field 'xiugaimimaLinear'", LinearLayout.class);
    xiugaimimaClickView = view;
    // All three listeners call the same onViewClicked, which tells the rows apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.xiaoxijieshou = Utils.findRequiredViewAsType(source, R.id.xiaoxijieshou, "field 'xiaoxijieshou'", TextView.class);
    target.go3 = Utils.findRequiredViewAsType(source, R.id.go3, "field 'go3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.xiaoxijieshou_linear, "field 'xiaoxijieshouLinear' and method 'onViewClicked'");
    target.xiaoxijieshouLinear = Utils.castView(view, R.id.xiaoxijieshou_linear, "field 'xiaoxijieshouLinear'", LinearLayout.class);
    xiaoxijieshouClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These two views are bound but get no listener.
    target.banbenhao = Utils.findRequiredViewAsType(source, R.id.banbenhao, "field 'banbenhao'", TextView.class);
    target.banbenhaoLinear = Utils.findRequiredViewAsType(source, R.id.banbenhao_linear, "field 'banbenhaoLinear'", LinearLayout.class);
    // The tuichu field and the logout click share this one view, whose background WoFragment also
    // restyles.
    view = Utils.findRequiredView(source, R.id.tuichu, "field 'tuichu' and method 'onViewClicked'");
    target.tuichu = Utils.castView(view, R.id.tuichu, "field 'tuichu'", TextView.class);
    tuichuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WoFragment target = this.target;
    // Reading target and then clearing it makes unbind single-use: a second call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the destroyed view tree, so later
    // WoFragment code must not use them.
    target.wodetext = null;
    target.touxiangImage = null;
    target.loginText = null;
    target.linearLayout = null;
    target.rootview = null;
    target.shangjihehu = null;
    target.shangjihehuLinear = null;
    target.shangjilianxifangshi = null;
    target.shangjilianxifangshiLinear = null;
    target.dengluming = null;
    target.denglumingLinear = null;
    target.yonghumingcheng = null;
    target.yonghumingchengLinear = null;
    target.go4 = null;
    target.xiugaimimaLinear = null;
    target.xiaoxijieshou = null;
    target.go3 = null;
    target.xiaoxijieshouLinear = null;
    target.banbenhao = null;
    target.banbenhaoLinear = null;
    target.tuichu = null;

    // Removing the listeners breaks the link from the views back to this binding and the fragment
    // through the anonymous listener classes.
    xiugaimimaClickView.setOnClickListener(null);
    xiugaimimaClickView = null;
    xiaoxijieshouClickView.setOnClickListener(null);
    xiaoxijieshouClickView = null;
    tuichuClickView.setOnClickListener(null);
    tuichuClickView = null;
  }
}
