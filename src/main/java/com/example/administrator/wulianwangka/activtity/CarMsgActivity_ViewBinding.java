/*
 * Binds CarMsgActivity's view fields to views looked up by id under a root view, and routes clicks
 * on four of them to the activity's onViewClicked(View) through debouncing listeners. The
 * constructor fills every field in one pass. unbind nulls those fields, detaches the four
 * listeners and may run only once. A second call throws.
 */
package com.example.administrator.wulianwangka.activtity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.wulianwangka.R;
import com.example.administrator.wulianwangka.view.SearchView;

import lecho.lib.hellocharts.view.LineChartView;

public class CarMsgActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value here marks the bindings as already cleared.
     */
    private CarMsgActivity target;

    /**
     * The four views that receive click listeners, kept so unbind can detach them after the
     * activity's fields have been nulled.
     */
    private View view2131755213;
    private View view2131755215;
    private View view2131755224;
    private View view2131755227;

    @UiThread
    public CarMsgActivity_ViewBinding(CarMsgActivity target) {
        // Searches the window's decor view, so the activity's layout must already be set when this
        // runs or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CarMsgActivity_ViewBinding(final CarMsgActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent; the description string is only used in
        // that error message.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        view2131755213 = view;
        // The anonymous listener captures target, so the view keeps the activity reachable until
        // unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four click targets share one handler and pass the clicked view, so the
                // activity tells them apart by its id.
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType both finds and casts, throwing if the view has another type.
        target.svInput = Utils.findRequiredViewAsType(source, R.id.sv_input, "field 'svInput'", SearchView.class);
        view = Utils.findRequiredView(source, R.id.shuaxin, "field 'shuaxin' and method 'onViewClicked'");
        target.shuaxin = Utils.castView(view, R.id.shuaxin, "field 'shuaxin'", ImageView.class);
        view2131755215 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", LineChartView.class);
        target.simkahao = Utils.findRequiredViewAsType(source, R.id.simkahao, "field 'simkahao'", TextView.class);
        target.xiaoshutaocan = Utils.findRequiredViewAsType(source, R.id.xiaoshutaocan, "field 'xiaoshutaocan'", TextView.class);
        target.yunxingshang = Utils.findRequiredViewAsType(source, R.id.yunxingshang, "field 'yunxingshang'", TextView.class);
        target.iccid = Utils.findRequiredViewAsType(source, R.id.iccid, "field 'iccid'", TextView.class);
        target.imsi = Utils.findRequiredViewAsType(source, R.id.imsi, "field 'imsi'", TextView.class);
        target.yikaitongfuwu = Utils.findRequiredViewAsType(source, R.id.yikaitongfuwu, "field 'yikaitongfuwu'", TextView.class);
        target.jihuoriqi = Utils.findRequiredViewAsType(source, R.id.jihuoriqi, "field 'jihuoriqi'", TextView.class);
        target.yuqidaoqishijian = Utils.findRequiredViewAsType(source, R.id.yuqidaoqishijian, "field 'yuqidaoqishijian'", TextView.class);
        target.duanxin = Utils.findRequiredViewAsType(source, R.id.duanxin, "field 'duanxin'", TextView.class);
        target.zhuangtai = Utils.findRequiredViewAsType(source, R.id.zhuangtai, "field 'zhuangtai'", TextView.class);
        target.kaigunjia = Utils.findRequiredViewAsType(source, R.id.kaigunjia, "field 'kaigunjia'", TextView.class);
        target.benyuexiaohangliuliang = Utils.findRequiredViewAsType(source, R.id.benyuexiaohangliuliang, "field 'benyuexiaohangliuliang'", TextView.class);
        target.simkazaixianzhuangtai = Utils.findRequiredViewAsType(source, R.id.simkazaixianzhuangtai, "field 'simkazaixianzhuangtai'", TextView.class);
        target.shifouqianfei = Utils.findRequiredViewAsType(source, R.id.shifouqianfei, "field 'shifouqianfei'", TextView.class);
        target.shifouyichu = Utils.findRequiredViewAsType(source, R.id.shifouyichu, "field 'shifouyichu'", TextView.class);
        view = Utils.findRequiredView(source, R.id.chexiao, "field 'chexiao' and method 'onViewClicked'");
        target.chexiao = Utils.castView(view, R.id.chexiao, "field 'chexiao'", TextView.class);
        view2131755224 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
        // Bound as a plain View with no cast, so any view type in the layout fits.
        target.vSearchListEmpty = Utils.findRequiredView(source, R.id.v_search_list_empty, "field 'vSearchListEmpty'");
        target.llSearchList = Utils.findRequiredViewAsType(source, R.id.ll_search_list, "field 'llSearchList'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.duanxirelative, "field 'duanxirelative' and method 'onViewClicked'");
        target.duanxirelative = Utils.castView(view, R.id.duanxirelative, "field 'duanxirelative'", RelativeLayout.class);
        view2131755227 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.go1 = Utils.findRequiredViewAsType(source, R.id.go1, "field 'go1'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the field can be cleared first while the old target is still
        // reachable below.
        CarMsgActivity target = this.target;
        // A second unbind call ends here with an exception instead of a silent no-op.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.back = null;
        target.svInput = null;
        target.shuaxin = null;
        target.lineChart = null;
        target.simkahao = null;
        target.xiaoshutaocan = null;
        target.yunxingshang = null;
        target.iccid = null;
        target.imsi = null;
        target.yikaitongfuwu = null;
        target.jihuoriqi = null;
        target.yuqidaoqishijian = null;
        target.duanxin = null;
        target.zhuangtai = null;
        target.kaigunjia = null;
        target.benyuexiaohangliuliang = null;
        target.simkazaixianzhuangtai = null;
        target.shifouqianfei = null;
        target.shifouyichu = null;
        target.chexiao = null;
        target.rvSearch = null;
        target.vSearchListEmpty = null;
        target.llSearchList = null;
        target.duanxirelative = null;
        target.go1 = null;

        // Removing the listeners drops the views' references to the captured activity; the stored
        // fields are then cleared too.
        view2131755213.setOnClickListener(null);
        view2131755213 = null;
        view2131755215.setOnClickListener(null);
        view2131755215 = null;
        view2131755224.setOnClickListener(null);
        view2131755224 = null;
        view2131755227.setOnClickListener(null);
        view2131755227 = null;
    }
}
