/*
 * Binds XuFeiChongZhiActivity's views into the activity's fields: a back button, a SearchView with
 * its result RecyclerView and empty view, two label rows, a renewal/SMS RadioGroup, and an amount
 * EditText. Clicks on back, text1_liear and chongzhi all go to target.onViewClicked with the
 * clicked view. The three clickable views are kept in fields so unbind can remove their listeners
 * after nulling every bound field. unbind runs only once.
 */
package com.example.administrator.wulianwangka.activtity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.wulianwangka.R;
import com.example.administrator.wulianwangka.view.SearchView;

public class XuFeiChongZhiActivity_ViewBinding implements Unbinder {
  private XuFeiChongZhiActivity target;

  /**
   * Together with the next two fields, this keeps the clickable views (back, text1_liear and
   * chongzhi) so unbind can clear their listeners.
   */
  private View view2131755213;

  private View view2131755412;

  private View view2131755421;

  @UiThread
  public XuFeiChongZhiActivity_ViewBinding(XuFeiChongZhiActivity target) {
    // Searches the whole window, starting from its decor view, for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XuFeiChongZhiActivity_ViewBinding(final XuFeiChongZhiActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws with a message naming the field and method, so layout and field names
    // must stay in step.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131755213 = view;
    // Each clickable view uses a debouncing listener, which ignores a further click until the
    // current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // SearchView here is the app's own view class, not the platform widget.
    target.svInput = Utils.findRequiredViewAsType(source, R.id.sv_input, "field 'svInput'", SearchView.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
    target.llSearchList = Utils.findRequiredViewAsType(source, R.id.ll_search_list, "field 'llSearchList'", LinearLayout.class);
    // Bound as a plain View, so no cast check is made.
    target.vSearchListEmpty = Utils.findRequiredView(source, R.id.v_search_list_empty, "field 'vSearchListEmpty'");
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text1Text = Utils.findRequiredViewAsType(source, R.id.text1_text, "field 'text1Text'", TextView.class);
    // The row container is the clickable part; text1 and text1Text inside it are bound without
    // listeners.
    view = Utils.findRequiredView(source, R.id.text1_liear, "field 'text1Liear' and method 'onViewClicked'");
    target.text1Liear = Utils.castView(view, R.id.text1_liear, "field 'text1Liear'", LinearLayout.class);
    view2131755412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.text2Text = Utils.findRequiredViewAsType(source, R.id.text2_text, "field 'text2Text'", TextView.class);
    target.go3 = Utils.findRequiredViewAsType(source, R.id.go3, "field 'go3'", ImageView.class);
    target.linear3 = Utils.findRequiredViewAsType(source, R.id.linear3, "field 'linear3'", RelativeLayout.class);
    // chongzhi is the third view routed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.chongzhi, "field 'chongzhi' and method 'onViewClicked'");
    target.chongzhi = Utils.castView(view, R.id.chongzhi, "field 'chongzhi'", TextView.class);
    view2131755421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both radio buttons and their group are bound, letting the activity read the choice from
    // either the buttons or the group.
    target.xufeiRb = Utils.findRequiredViewAsType(source, R.id.xufei_rb, "field 'xufeiRb'", RadioButton.class);
    target.duanxinRb = Utils.findRequiredViewAsType(source, R.id.duanxin_rb, "field 'duanxinRb'", RadioButton.class);
    target.chongzhiRg = Utils.findRequiredViewAsType(source, R.id.chongzhi_Rg, "field 'chongzhiRg'", RadioGroup.class);
    target.text3EditText = Utils.findRequiredViewAsType(source, R.id.text3_editText, "field 'text3EditText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XuFeiChongZhiActivity target = this.target;
    // A second unbind throws, because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled so the activity no longer holds the views.
    target.back = null;
    target.svInput = null;
    target.rvSearch = null;
    target.llSearchList = null;
    target.vSearchListEmpty = null;
    target.text1 = null;
    target.text1Text = null;
    target.text1Liear = null;
    target.text2 = null;
    target.text2Text = null;
    target.go3 = null;
    target.linear3 = null;
    target.chongzhi = null;
    target.xufeiRb = null;
    target.duanxinRb = null;
    target.chongzhiRg = null;
    target.text3EditText = null;

    // Listeners are removed in the same order they were set.
    view2131755213.setOnClickListener(null);
    view2131755213 = null;
    view2131755412.setOnClickListener(null);
    view2131755412 = null;
    view2131755421.setOnClickListener(null);
    view2131755421 = null;
  }
}
