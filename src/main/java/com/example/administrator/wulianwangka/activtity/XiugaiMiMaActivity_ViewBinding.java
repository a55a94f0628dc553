/*
 * Binds XiugaiMiMaActivity's password-change views from its layout into the activity's fields.
 * Clicks on back and queren go to target.onViewClicked with the clicked view. unbind nulls the
 * fields, drops the two listeners, and can run only once.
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

public class XiugaiMiMaActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  private XiugaiMiMaActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View view2131755213;

  private View view2131755374;

  @UiThread
  public XiugaiMiMaActivity_ViewBinding(XiugaiMiMaActivity target) {
    // Uses the window's decor view as the root to search for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XiugaiMiMaActivity_ViewBinding(final XiugaiMiMaActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming this field and method if the id is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131755213 = view;
    // DebouncingOnClickListener drops a further click until the main thread has handled the
    // current one, so a double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are bound without a click listener.
    target.rootviewXiugaimima = Utils.findRequiredViewAsType(source, R.id.rootview_xiugaimima, "field 'rootviewXiugaimima'", RelativeLayout.class);
    target.yuanmimaEdit = Utils.findRequiredViewAsType(source, R.id.yuanmima_edit, "field 'yuanmimaEdit'", EditText.class);
    target.xinmimaEdit = Utils.findRequiredViewAsType(source, R.id.xinmima_edit, "field 'xinmimaEdit'", EditText.class);
    target.querenmimaEdit = Utils.findRequiredViewAsType(source, R.id.querenmima_edit, "field 'querenmimaEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.queren, "field 'queren' and method 'onViewClicked'");
    target.queren = Utils.castView(view, R.id.queren, "field 'queren'", TextView.class);
    view2131755374 = view;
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
    XiugaiMiMaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeat call fails at the check above.
    this.target = null;

    target.back = null;
    target.rootviewXiugaimima = null;
    target.yuanmimaEdit = null;
    target.xinmimaEdit = null;
    target.querenmimaEdit = null;
    target.queren = null;

    // Removing the listeners drops their reference to target, which the anonymous listeners hold.
    view2131755213.setOnClickListener(null);
    view2131755213 = null;
    view2131755374.setOnClickListener(null);
    view2131755374 = null;
  }
}
