/*
 * Connects the four TextView fields of DuanXinAdapter.RightViewHolder to views found by id in a
 * right-hand message row, and clears them again in unbind. Each lookup is required and checked
 * against TextView, so a layout without one of these ids fails as soon as a row is bound. Because
 * unbind nulls the target before clearing the fields, calling it twice throws
 * IllegalStateException.
 */
package com.example.administrator.wulianwangka.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.wulianwangka.R;

public class DuanXinAdapter$RightViewHolder_ViewBinding implements Unbinder {
  private DuanXinAdapter.RightViewHolder target;

  @UiThread
  public DuanXinAdapter$RightViewHolder_ViewBinding(DuanXinAdapter.RightViewHolder target,
      View source) {
    this.target = target;

    target.rightTiem = Utils.findRequiredViewAsType(source, R.id.right_tiem, "field 'rightTiem'", TextView.class);
    target.rightJiesouzhuangtai = Utils.findRequiredViewAsType(source, R.id.right_jiesouzhuangtai, "field 'rightJiesouzhuangtai'", TextView.class);
    target.rightZhuangtai = Utils.findRequiredViewAsType(source, R.id.right_zhuangtai, "field 'rightZhuangtai'", TextView.class);
    target.rightMessageCount = Utils.findRequiredViewAsType(source, R.id.right_messageCount, "field 'rightMessageCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DuanXinAdapter.RightViewHolder target = this.target;
    // A null target means unbind already ran on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightTiem = null;
    target.rightJiesouzhuangtai = null;
    target.rightZhuangtai = null;
    target.rightMessageCount = null;
  }
}
