/*
 * Looks up each bound field of JiLuFragment by id in the inflated layout, failing if a view is
 * missing or of the wrong type. It also routes clicks on the two date views to onViewClicked
 * through debouncing listeners. unbind undoes all of this: it clears the fields and both
 * listeners, and it works only once.
 */
package com.example.administrator.wulianwangka.fragment.otherfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.wulianwangka.R;
import com.example.administrator.wulianwangka.view.MyListView;

public class JiLuFragment_ViewBinding implements Unbinder {
  private JiLuFragment target;

  /**
   * Kept so unbind can remove this view's click listener after the target's fields are cleared.
   */
  private View kaishidateView;

  private View jieshudateView;

  @UiThread
  public JiLuFragment_ViewBinding(final JiLuFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is not found or the view is not of the given
    // class. The description string is used in that error message.
    target.gouka = Utils.findRequiredViewAsType(source, R.id.gouka, "field 'gouka'", RadioButton.class);
    target.xufei = Utils.findRequiredViewAsType(source, R.id.xufei, "field 'xufei'", RadioButton.class);
    target.chongzhi = Utils.findRequiredViewAsType(source, R.id.chongzhi, "field 'chongzhi'", RadioButton.class);
    target.renwuRg = Utils.findRequiredViewAsType(source, R.id.renwu_Rg, "field 'renwuRg'", RadioGroup.class);
    // The view is looked up and cast in two steps because it is needed both as a field and as the
    // holder of a click listener.
    view = Utils.findRequiredView(source, R.id.kaishidate, "field 'kaishidate' and method 'onViewClicked'");
    target.kaishidate = Utils.castView(view, R.id.kaishidate, "field 'kaishidate'", TextView.class);
    kaishidateView = view;
    // DebouncingOnClickListener ignores clicks that come right after one it has just handled, so a
    // double tap opens the picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.jieshudate, "field 'jieshudate' and method 'onViewClicked'");
    target.jieshudate = Utils.castView(view, R.id.jieshudate, "field 'jieshudate'", TextView.class);
    jieshudateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.zuixiao = Utils.findRequiredViewAsType(source, R.id.zuixiao, "field 'zuixiao'", EditText.class);
    target.zuida = Utils.findRequiredViewAsType(source, R.id.zuida, "field 'zuida'", EditText.class);
    target.renwuListview = Utils.findRequiredViewAsType(source, R.id.renwu_listview, "field 'renwuListview'", MyListView.class);
    target.kashulinear = Utils.findRequiredViewAsType(source, R.id.kashulinear, "field 'kashulinear'", LinearLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.renwuSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.renwu_SwipeRefreshLayout, "field 'renwuSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JiLuFragment target = this.target;
    // target is set to null before anything else is cleared, so a second unbind call hits this
    // check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gouka = null;
    target.xufei = null;
    target.chongzhi = null;
    target.renwuRg = null;
    target.kaishidate = null;
    target.jieshudate = null;
    target.zuixiao = null;
    target.zuida = null;
    target.renwuListview = null;
    target.kashulinear = null;
    target.img = null;
    target.renwuSwipeRefreshLayout = null;

    // Removing the listeners drops the views' references to the fragment through the anonymous
    // classes.
    kaishidateView.setOnClickListener(null);
    kaishidateView = null;
    jieshudateView.setOnClickListener(null);
    jieshudateView = null;
  }
}
