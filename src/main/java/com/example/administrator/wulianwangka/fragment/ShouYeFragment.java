/*
 * Shows a home screen of card counts for the logged-in user. On view creation it fires six
 * token-carrying POST requests, one per index 0 to 5, and fills count text views from the replies.
 * The reply for index 1 also drives a two-slice pie chart. getUrl picks the endpoint for an index
 * and hands the request to getUrlData, whose callback routes the reply back to the matching views
 * by that same index. Clicks on the tile layouts go through onViewClicked, which starts other
 * activities. Bound views are usable only between the bind in onCreateView and the unbind in
 * onDestroyView.
 */
package com.example.administrator.wulianwangka.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.administrator.wulianwangka.GlobalData;
import com.example.administrator.wulianwangka.R;
import com.example.administrator.wulianwangka.activtity.CarMsgActivity;
import com.example.administrator.wulianwangka.activtity.ChaoliuliangTongjiActivity;
import com.example.administrator.wulianwangka.activtity.GoukaActivity;
import com.example.administrator.wulianwangka.activtity.JiLuActivity;
import com.example.administrator.wulianwangka.activtity.XuFeiChongZhiActivity;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.listener.PieChartOnValueSelectListener;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ShouYeFragment extends Fragment {
    @BindView(R.id.pie_chart)
    PieChartView pieChart;
    @BindView(R.id.rukushu_text)
    TextView rukushuText;
    @BindView(R.id.rukushu_linear)
    LinearLayout rukushuLinear;
    @BindView(R.id.zhengchang_text)
    TextView zhengchangText;
    @BindView(R.id.zhengchang_linear)
    LinearLayout zhengchangLinear;
    @BindView(R.id.daixunfei_text)
    TextView daixunfeiText;
    @BindView(R.id.daixunfei_linear)
    LinearLayout daixunfeiLinear;
    @BindView(R.id.gouka_linear)
    LinearLayout goukaLinear;
    @BindView(R.id.xunfeichongzhi_linear)
    LinearLayout xunfeichongzhiLinear;
    @BindView(R.id.jilu_linear)
    LinearLayout jiluLinear;
    @BindView(R.id.wodekapian_linear)
    LinearLayout wodekapianLinear;
    @BindView(R.id.chaoliuchang_text)
    TextView chaoliuchangText;
    @BindView(R.id.chaoliuchang_linear)
    LinearLayout chaoliuchangLinear;
    @BindView(R.id.chaoduanxi_text)
    TextView chaoduanxiText;
    @BindView(R.id.chaoduanxi_linear)
    LinearLayout chaoduanxiLinear;
    @BindView(R.id.jiangguoqi_text)
    TextView jiangguoqiText;
    @BindView(R.id.jiangguoqi_linear)
    LinearLayout jiangguoqiLinear;
    @BindView(R.id.yiangguoqi_text)
    TextView yiangguoqiText;
    @BindView(R.id.yiangguoqi_linear)
    LinearLayout yiangguoqiLinear;
    private Context context;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; it is the only
     * handle that clears the bound fields.
     */
    Unbinder unbinder;
    /**
     * Holds the inflated layout; it is reassigned on each onCreateView.
     */
    View view=null;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_shouye,container,false);
        unbinder=ButterKnife.bind(this,view);

        // The purchase tile is shown only when the account's pid equals exactly 10000000; any
        // other value hides it with GONE, so it takes no layout space.
        if(GlobalData.GloballoginData.getPid()==10000000)
            goukaLinear.setVisibility(View.VISIBLE);
        else
            goukaLinear.setVisibility(View.GONE);
        // The six requests go out back to back without waiting, and replies may arrive in any
        // order. Each reply updates only the views for its own index. The chart depends on the
        // index 1 reply alone, so no ordering between requests is needed.
        getUrl(0);
        getUrl(1);
        getUrl(2);
        getUrl(3);
        getUrl(4);
        getUrl(5);
        return view;
    }

    /**
     * Maps an index to one GlobalData endpoint and posts the session token as body field
     * obtain_token. Indexes outside 0 to 5 send nothing. For example, getUrl(3) posts to
     * chaoduanxinaccout, and its reply is later written to chaoduanxiText.
     */
    private void getUrl(final int index) {
        if (index==0){
            RequestParams requestParams = new RequestParams(GlobalData.kaCountAll);
            requestParams.addBodyParameter("obtain_token",GlobalData.GloballoginData.getToken());
            getUrlData(requestParams,index);
        }
        if (index==1){
            RequestParams requestParams = new RequestParams(GlobalData.kaxunfeishu);
            requestParams.addBodyParameter("obtain_token",GlobalData.GloballoginData.getToken());
            getUrlData(requestParams,index);
        }
        if (index==2){
            RequestParams requestParams = new RequestParams(GlobalData.chaoliuliangaccout);
            requestParams.addBodyParameter("obtain_token",GlobalData.GloballoginData.getToken());
            getUrlData(requestParams,index);
        }
        if (index==3){
            RequestParams requestParams = new RequestParams(GlobalData.chaoduanxinaccout);
            requestParams.addBodyParameter("obtain_token",GlobalData.GloballoginData.getToken());
            getUrlData(requestParams,index);
        }
        if (index==4){
            RequestParams requestParams = new RequestParams(GlobalData.jiangguoqiaccout);
            requestParams.addBodyParameter("obtain_token",GlobalData.GloballoginData.getToken());
            getUrlData(requestParams,index);
        }
        if (index==5){
            RequestParams requestParams = new RequestParams(GlobalData.yiguoqiaccout);
            requestParams.addBodyParameter("obtain_token",GlobalData.GloballoginData.getToken());
            getUrlData(requestParams,index);
        }
    }

    /**
     * Posts asynchronously through xUtils. The index captured by the anonymous callback is the
     * only link between a reply and the views it fills.
     */
    private void getUrlData(RequestParams requestParams, final int index) {
        // The callbacks can run after onDestroyView has nulled the bound views, so a reply that
        // arrives once the view is gone is dropped.
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if (getView() == null) return;
                // For indexes 2 to 5 the raw reply body is shown as is, before any JSON parsing,
                // so these texts are set even if parsing below throws.
                if (index==2)  chaoliuchangText.setText(s);
                if (index==3)  chaoduanxiText.setText(s);
                if (index==4)  jiangguoqiText.setText(s);
                if (index==5)  yiangguoqiText.setText(s);
                try {
                    // A reply that is not a JSON object throws here. For indexes 0 and 1 the
                    // previous texts then stay unchanged and the chart is not redrawn.
                    JSONObject jsonObject = new JSONObject(s);
                    if (index==0){
                        // A reply without countAll shows 0 rather than leaving the old text in
                        // place.
                        if (jsonObject.has("countAll"))
                            rukushuText.setText(jsonObject.getString("countAll"));
                        else
                            rukushuText.setText("0");
                    }
                    if (index==1){
                        if (jsonObject.has("countZC"))
                            zhengchangText.setText(jsonObject.getString("countZC"));
                        else
                            zhengchangText.setText("0");
                        // For example, a reply with countZC "12" and no countGQN30 sets the texts
                        // to 12 and 0, so the chart gets slices of 12 and 0.
                        if (jsonObject.has("countGQN30"))
                            daixunfeiText.setText(jsonObject.getString("countGQN30"));
                        else
                            daixunfeiText.setText("0");
                        // The chart is drawn only here, right after both counts are set, because
                        // initCharChart reads its numbers back from those two text views.
                        initCharChart();
                    }
                } catch (JSONException | NumberFormatException e) {
                    // A malformed reply, or a count that is not a number, skips the chart; nothing
                    // is shown to the user.
                    e.printStackTrace();
                }

            }

            // Failure, cancellation and completion all leave the views as they were, so a failed
            // request keeps the layout's initial text.
            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Reads the two counts back from the text views as floats and pairs them by position with the
     * two colours: the normal count takes the first colour and the daixunfei count the second. The
     * loop is bounded by the colour array, so both counts must be present. For example, texts "30"
     * and "10" give slices of 30 and 10, drawn as 75% and 25% of the ring.
     */
    private void initCharChart() {
        List<SliceValue> values = new ArrayList<>();
        List<Float> counts = new ArrayList<Float>();
            // Float.valueOf throws NumberFormatException if a server value is not numeric, e.g. an
            // empty string, which getUrlData catches; the fallback "0" above parses fine.
            counts.add(Float.valueOf(zhengchangText.getText().toString()));
            counts.add(Float.valueOf(daixunfeiText.getText().toString()));
        //定义颜色
        int[] numberColors= {Color.parseColor("#1e98e6"),Color.parseColor("#e58738")};
        for(int i=0; i <numberColors.length ; ++i) {
            values.add(new SliceValue(counts.get(i), numberColors[i]));
        }
        //确定饼图数据
        PieChartData pieChartData = new PieChartData();
        // Lets the chart compute its viewport from the slice values instead of using a fixed one.
        pieChart.setViewportCalculationEnabled(true);
        pieChartData.setHasLabels(true);
        pieChartData.setHasLabelsOnlyForSelected(false);
        // Every slice is labelled, outside the ring, not just the selected one.
        pieChartData.setHasLabelsOutside(true);
        pieChartData.setHasCenterCircle(true);
        //设置切割片的间隔
        pieChartData.setSlicesSpacing(0);
        //中心大文本大小字体大小
        pieChartData.setCenterText1FontSize(12);
        pieChartData.setValues(values);
        pieChartData.setCenterCircleColor(Color.WHITE);
        // A white centre circle at half the pie's size turns the pie into a ring; the fill ratio
        // set below shrinks the whole ring within the view.
        pieChartData.setCenterCircleScale(0.5f);
        pieChart.setPieChartData(pieChartData);
        //可以点击
        pieChart.setValueSelectionEnabled(true);
        pieChart.setAlpha(0.9f);
        //设置环宽度
        pieChart.setCircleFillRatio(0.8f);
        pieChart.setOnValueTouchListener(new PieChartOnValueSelectListener() {
            @Override
            public void onValueSelected(int arcIndex, SliceValue value) {

            }

            @Override
            public void onValueDeselected() {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field and removes the click listeners. Calling it again without a new
        // bind throws IllegalStateException.
        unbinder.unbind();
    }

    /**
     * Handles clicks from all eleven tile layouts. The three count tiles reach cases that only
     * break, so tapping them does nothing.
     */
    @OnClick({R.id.rukushu_linear, R.id.zhengchang_linear, R.id.daixunfei_linear, R.id.gouka_linear, R.id.xunfeichongzhi_linear, R.id.jilu_linear, R.id.wodekapian_linear, R.id.chaoliuchang_linear, R.id.chaoduanxi_linear, R.id.jiangguoqi_linear, R.id.yiangguoqi_linear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rukushu_linear:
                break;
            case R.id.zhengchang_linear:
                break;
            case R.id.daixunfei_linear:
                break;
            case R.id.gouka_linear:
                startActivity(new Intent(getActivity(), GoukaActivity.class));
                break;
            case R.id.xunfeichongzhi_linear:
                startActivity(new Intent(getActivity(), XuFeiChongZhiActivity.class));
                break;
            case R.id.jilu_linear:
                startActivity(new Intent(getActivity(), JiLuActivity.class));
                break;
            case R.id.wodekapian_linear:
                // CarMsgActivity gets an empty cardstr and a cartypeinter of 0.
                Intent carintent = new Intent(getActivity(), CarMsgActivity.class);
                carintent.putExtra("cardstr","");
                carintent.putExtra("cartypeinter",0);
                startActivity(carintent);
                break;
            case R.id.chaoliuchang_linear:
                // The four statistics tiles all open ChaoliuliangTongjiActivity and differ only in
                // cartypeinter: 1 for chaoliuchang, 2 for chaoduanxi, 3 for jiangguoqi and 4 for
                // yiangguoqi.
                Intent chaoliuliangIntent = new Intent(getActivity(), ChaoliuliangTongjiActivity.class);
                chaoliuliangIntent.putExtra("cartypeinter",1);
                getActivity().startActivity(chaoliuliangIntent);
                break;
            case R.id.chaoduanxi_linear:
                Intent chaoduanxinIntent = new Intent(getActivity(), ChaoliuliangTongjiActivity.class);
                chaoduanxinIntent.putExtra("cartypeinter",2);
                getActivity().startActivity(chaoduanxinIntent);
                break;
            case R.id.jiangguoqi_linear:
                Intent jiangguoqiIntent = new Intent(getActivity(), ChaoliuliangTongjiActivity.class);
                jiangguoqiIntent.putExtra("cartypeinter",3);
                getActivity().startActivity(jiangguoqiIntent);
                break;
            case R.id.yiangguoqi_linear:
                Intent yiguoqiIntent = new Intent(getActivity(), ChaoliuliangTongjiActivity.class);
                yiguoqiIntent.putExtra("cartypeinter",4);
                getActivity().startActivity(yiguoqiIntent);
                break;
        }
    }
}
