/*
 * Binds the four TextView fields of DuanXinAdapter.LeftViewHolder to views found by id in a row
 * view, and unbind undoes that binding. Each lookup is required and type-checked, so a missing id
 * or a view of another type fails at bind time. Once unbind has cleared the fields and the target,
 * a second call throws IllegalStateException.
 */
package com.example.administrator.wulianwangka.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.wulianwangka.R;

public class DuanXinAdapter$LeftViewHolder_ViewBinding implements Unbinder {
  private DuanXinAdapter.LeftViewHolder target;

  @UiThread
  public DuanXinAdapter$LeftViewHolder_ViewBinding(DuanXinAdapter.LeftViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name only appears in the error raised when the view is absent or of the
    // wrong type.
    target.leftTiem = Utils.findRequiredViewAsType(source, R.id.left_tiem, "field 'leftTiem'", TextView.class);
    target.leftJiesouzhuangtai = Utils.findRequiredViewAsType(source, R.id.left_jiesouzhuangtai, "field 'leftJiesouzhuangtai'", TextView.class);
    target.leftZhuangtai = Utils.findRequiredViewAsType(source, R.id.left_zhuangtai, "field 'leftZhuangtai'", TextView.class);
    target.leftMessageCount = Utils.findRequiredViewAsType(source, R.id.left_messageCount, "field 'leftMessageCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DuanXinAdapter.LeftViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftTiem = null;
    target.leftJiesouzhuangtai = null;
    target.leftZhuangtai = null;
    target.leftMessageCount = null;
  }
}
