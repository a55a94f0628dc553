/*
 * Binds ChaoliuliangTongjiActivity's view fields to views found by id under a root view, and sends
 * clicks on the back view to the activity's no-argument onViewClicked through a debouncing
 * listener. unbind clears the fields and that listener, and a second call throws.
 */
package com.example.administrator.wulianwangka.activtity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.wulianwangka.R;
import com.example.administrator.wulianwangka.view.MyListView;
import com.example.administrator.wulianwangka.view.SearchView;

public class ChaoliuliangTongjiActivity_ViewBinding implements Unbinder {
    private ChaoliuliangTongjiActivity target;

    /**
     * Only the back view gets a listener, so it is the one view kept for unbind to detach.
     */
    private View view2131755213;

    @UiThread
    public ChaoliuliangTongjiActivity_ViewBinding(ChaoliuliangTongjiActivity target) {
        // Uses the window's decor view as search root, so the layout must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChaoliuliangTongjiActivity_ViewBinding(final ChaoliuliangTongjiActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        view2131755213 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is not passed on, since the activity's handler takes no
                // argument.
                target.onViewClicked();
            }
        });
        target.searchView = Utils.findRequiredViewAsType(source, R.id.sv_input, "field 'searchView'", SearchView.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MyListView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'recyclerView'", RecyclerView.class);
        target.vSearchListEmpty = Utils.findRequiredView(source, R.id.v_search_list_empty, "field 'vSearchListEmpty'");
        target.llSearchListView = Utils.findRequiredViewAsType(source, R.id.ll_search_list, "field 'llSearchListView'", LinearLayout.class);
        target.shiyongliangtext = Utils.findRequiredViewAsType(source, R.id.shiyongliang_text, "field 'shiyongliangtext'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChaoliuliangTongjiActivity target = this.target;
        // Throws on a repeated unbind because target was already nulled by the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.back = null;
        target.searchView = null;
        target.listview = null;
        target.recyclerView = null;
        target.vSearchListEmpty = null;
        target.llSearchListView = null;
        target.shiyongliangtext = null;

        // Detaching the listener drops the view's reference to the captured activity.
        view2131755213.setOnClickListener(null);
        view2131755213 = null;
    }
}
