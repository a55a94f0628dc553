/*
 * Implements the ButterKnife Unbinder that ShouYeFragment gets from ButterKnife.bind. The
 * constructor finds each view the fragment declares with @BindView in the inflated source view,
 * casts it to the field's type and stores it on the fragment. For the eleven layouts named in
 * @OnClick it also installs a click listener that forwards to onViewClicked. unbind reverses all
 * of this: it nulls the fragment's fields, removes the listeners and clears target, so the
 * instance can be used only once. The fragment's view fields are therefore non-null only between
 * the constructor and unbind.
 */
package com.example.administrator.wulianwangka.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.wulianwangka.R;

import lecho.lib.hellocharts.view.PieChartView;

public class ShouYeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind; null means the bindings were already released.
   */
  private ShouYeFragment target;

  /**
   * Each of these view fields keeps one clickable layout, so unbind can still remove that layout's
   * listener after the fragment's own field has been nulled.
   */
  private View view2131755388;

  private View view2131755390;

  private View view2131755392;

  private View view2131755394;

  private View view2131755395;

  private View view2131755396;

  private View view2131755397;

  private View view2131755398;

  private View view2131755400;

  private View view2131755402;

  private View view2131755404;

  /**
   * Must run on the UI thread. findRequiredView and castView throw IllegalStateException naming
   * the field when the id is absent from source or the view has the wrong class, so a layout
   * mismatch fails at bind time rather than later as a null field.
   */
  @UiThread
  public ShouYeFragment_ViewBinding(final ShouYeFragment target, View source) {
    this.target = target;

    // Reused for each clickable layout: it is found once, cast into the fragment field, saved to
    // its holder field and then given a listener.
    View view;
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'pieChart'", PieChartView.class);
    // The text views and the chart are bound without listeners; only layouts listed in @OnClick
    // get one.
    target.rukushuText = Utils.findRequiredViewAsType(source, R.id.rukushu_text, "field 'rukushuText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rukushu_linear, "field 'rukushuLinear' and method 'onViewClicked'");
    target.rukushuLinear = Utils.castView(view, R.id.rukushu_linear, "field 'rukushuLinear'", LinearLayout.class);
    view2131755388 = view;
    // DebouncingOnClickListener ignores further clicks on any bound view until a re-enable posted
    // to the main thread has run, so a fast double tap reaches onViewClicked once and starts one
    // activity, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed through so that onViewClicked can switch on its id.
        target.onViewClicked(clicked);
      }
    });
    target.zhengchangText = Utils.findRequiredViewAsType(source, R.id.zhengchang_text, "field 'zhengchangText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zhengchang_linear, "field 'zhengchangLinear' and method 'onViewClicked'");
    target.zhengchangLinear = Utils.castView(view, R.id.zhengchang_linear, "field 'zhengchangLinear'", LinearLayout.class);
    view2131755390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.daixunfeiText = Utils.findRequiredViewAsType(source, R.id.daixunfei_text, "field 'daixunfeiText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.daixunfei_linear, "field 'daixunfeiLinear' and method 'onViewClicked'");
    target.daixunfeiLinear = Utils.castView(view, R.id.daixunfei_linear, "field 'daixunfeiLinear'", LinearLayout.class);
    view2131755392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // goukaLinear gets its listener even when onCreateView then hides it with GONE; a gone view
    // receives no taps, so the listener stays idle.
    view = Utils.findRequiredView(source, R.id.gouka_linear, "field 'goukaLinear' and method 'onViewClicked'");
    target.goukaLinear = Utils.castView(view, R.id.gouka_linear, "field 'goukaLinear'", LinearLayout.class);
    view2131755394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.xunfeichongzhi_linear, "field 'xunfeichongzhiLinear' and method 'onViewClicked'");
    target.xunfeichongzhiLinear = Utils.castView(view, R.id.xunfeichongzhi_linear, "field 'xunfeichongzhiLinear'", LinearLayout.class);
    view2131755395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.jilu_linear, "field 'jiluLinear' and method 'onViewClicked'");
    target.jiluLinear = Utils.castView(view, R.id.jilu_linear, "field 'jiluLinear'", LinearLayout.class);
    view2131755396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.wodekapian_linear, "field 'wodekapianLinear' and method 'onViewClicked'");
    target.wodekapianLinear = Utils.castView(view, R.id.wodekapian_linear, "field 'wodekapianLinear'", LinearLayout.class);
    view2131755397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The four statistics tiles follow the same pattern: the count text view is bound first, then
    // its layout with a listener.
    target.chaoliuchangText = Utils.findRequiredViewAsType(source, R.id.chaoliuchang_text, "field 'chaoliuchangText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chaoliuchang_linear, "field 'chaoliuchangLinear' and method 'onViewClicked'");
    target.chaoliuchangLinear = Utils.castView(view, R.id.chaoliuchang_linear, "field 'chaoliuchangLinear'", LinearLayout.class);
    view2131755398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.chaoduanxiText = Utils.findRequiredViewAsType(source, R.id.chaoduanxi_text, "field 'chaoduanxiText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chaoduanxi_linear, "field 'chaoduanxiLinear' and method 'onViewClicked'");
    target.chaoduanxiLinear = Utils.castView(view, R.id.chaoduanxi_linear, "field 'chaoduanxiLinear'", LinearLayout.class);
    view2131755400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.jiangguoqiText = Utils.findRequiredViewAsType(source, R.id.jiangguoqi_text, "field 'jiangguoqiText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.jiangguoqi_linear, "field 'jiangguoqiLinear' and method 'onViewClicked'");
    target.jiangguoqiLinear = Utils.castView(view, R.id.jiangguoqi_linear, "field 'jiangguoqiLinear'", LinearLayout.class);
    view2131755402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.yiangguoqiText = Utils.findRequiredViewAsType(source, R.id.yiangguoqi_text, "field 'yiangguoqiText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yiangguoqi_linear, "field 'yiangguoqiLinear' and method 'onViewClicked'");
    target.yiangguoqiLinear = Utils.castView(view, R.id.yiangguoqi_linear, "field 'yiangguoqiLinear'", LinearLayout.class);
    view2131755404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call, because target is already null. The fragment
   * fields are nulled first. Listener removal then goes through the holder fields, since the
   * fragment's copies were just cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShouYeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pieChart = null;
    target.rukushuText = null;
    target.rukushuLinear = null;
    target.zhengchangText = null;
    target.zhengchangLinear = null;
    target.daixunfeiText = null;
    target.daixunfeiLinear = null;
    target.goukaLinear = null;
    target.xunfeichongzhiLinear = null;
    target.jiluLinear = null;
    target.wodekapianLinear = null;
    target.chaoliuchangText = null;
    target.chaoliuchangLinear = null;
    target.chaoduanxiText = null;
    target.chaoduanxiLinear = null;
    target.jiangguoqiText = null;
    target.jiangguoqiLinear = null;
    target.yiangguoqiText = null;
    target.yiangguoqiLinear = null;

    // Setting each listener to null drops the anonymous listener objects, which capture the target
    // fragment, so the views no longer reference it.
    view2131755388.setOnClickListener(null);
    view2131755388 = null;
    view2131755390.setOnClickListener(null);
    view2131755390 = null;
    view2131755392.setOnClickListener(null);
    view2131755392 = null;
    view2131755394.setOnClickListener(null);
    view2131755394 = null;
    view2131755395.setOnClickListener(null);
    view2131755395 = null;
    view2131755396.setOnClickListener(null);
    view2131755396 = null;
    view2131755397.setOnClickListener(null);
    view2131755397 = null;
    view2131755398.setOnClickListener(null);
    view2131755398 = null;
    view2131755400.setOnClickListener(null);
    view2131755400 = null;
    view2131755402.setOnClickListener(null);
    view2131755402 = null;
    view2131755404.setOnClickListener(null);
    view2131755404 = null;
  }
}
