/*
 * Shows the details of one SIM card and lets the user search for another one. onCreate binds the
 * views, and init reads the card number and type from the intent. Five detail requests then go out
 * at once, each with a kind code from 2 to 6. getUrl builds the request for each kind and hands it
 * to getUrlData, which posts it and uses the same code to decide how to parse the reply and which
 * views to fill. Typing in the search box sends kind-1 requests whose results fill a dropdown;
 * picking a result switches cardstr and reloads everything through chushihua. The usage chart
 * keeps its series in data and score, turns them into mAxisXValues and mPointValues, and
 * initLineChart then draws it.
 */
package com.example.administrator.wulianwangka.activtity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.wulianwangka.GlobalData;
import com.example.administrator.wulianwangka.R;
import com.example.administrator.wulianwangka.adapter.BaseRecyclerAdapter;
import com.example.administrator.wulianwangka.adapter.FuzzMatchPersonAdapter;
import com.example.administrator.wulianwangka.util.SousuUtils;
import com.example.administrator.wulianwangka.util.Utils;
import com.example.administrator.wulianwangka.view.SearchView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.formatter.SimpleLineChartValueFormatter;
import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 卡管理-----卡信息界面
 */

public class CarMsgActivity extends AppCompatActivity {


    /**
     * Set in onCreate to this activity and used for the adapter, toasts and intents, so it is null
     * until onCreate runs.
     */
    private Context context;
    @BindView(R.id.back)
    ImageView back;                   //返回
    @BindView(R.id.shuaxin)
    ImageView shuaxin;                //刷新
    @BindView(R.id.simkahao)
    TextView simkahao;                //sim卡号
    @BindView(R.id.xiaoshutaocan)
    TextView xiaoshutaocan;           //销售套餐
    @BindView(R.id.yunxingshang)
    TextView yunxingshang;            //运行商
    @BindView(R.id.iccid)
    TextView iccid;                   //ICCID
    @BindView(R.id.imsi)
    TextView imsi;                    //IMSI
    @BindView(R.id.yikaitongfuwu)
    TextView yikaitongfuwu;           //已开通服务
    @BindView(R.id.jihuoriqi)
    TextView jihuoriqi;               //激活日期
    @BindView(R.id.yuqidaoqishijian)
    TextView yuqidaoqishijian;        //预期到期时间
    @BindView(R.id.duanxin)
    TextView duanxin;                 //短信
    @BindView(R.id.benyuexiaohangliuliang)
    TextView benyuexiaohangliuliang;  //本月消耗流量
    @BindView(R.id.zhuangtai)
    TextView zhuangtai;               //状态
    @BindView(R.id.kaigunjia)
    TextView kaigunjia;               //开关机
    @BindView(R.id.chexiao)
    TextView chexiao;                 //撤销
    @BindView(R.id.shifouqianfei)
    TextView shifouqianfei;           //是否欠费
    @BindView(R.id.shifouyichu)
    TextView shifouyichu;
    @BindView(R.id.simkazaixianzhuangtai)
    TextView simkazaixianzhuangtai;   //simka在线状态
    @BindView(R.id.line_chart)
    LineChartView lineChart;          //折线图
    @BindView(R.id.duanxirelative)
    RelativeLayout duanxirelative;     //短信

    /**
     * data and score are parallel lists: data.get(i) labels point i and score.get(i) is its y
     * value. A kind-2 reply fills them, or setData does.
     */
    private List<String> data = new ArrayList<>();   //折线图横坐标
    private List<Double> score = new ArrayList<Double>();   //折线图纵坐标
    /**
     * These are rebuilt from data and score on every redraw and cleared first, so repeated
     * refreshes never add points on top of old ones.
     */
    private List<AxisValue> mAxisXValues = new ArrayList<>();   //折线图虚拟横坐标点数组
    private List<PointValue> mPointValues = new ArrayList<>();  //折线图虚拟纵坐标点数组

    /**
     * Read from the intent and replaced when a search result is picked. Every detail request of
     * kinds 2 to 6 is sent for this number.
     */
    private String cardstr = "";    //当前卡号
    /**
     * Comes from the "cartypeinter" extra and defaults to 0. Values 1 to 4 pick the paged search
     * endpoints and the chart behaviour. Any other value searches through cardsearch.
     */
    private int cartype = 0;        //当前卡类型

    @BindView(R.id.sv_input)
    SearchView svInput;
    @BindView(R.id.v_search_list_empty)
    View vSearchListEmpty;
    @BindView(R.id.ll_search_list)
    LinearLayout llSearchList;

    private SousuUtils sousuUtils;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;

    /**
     * getUrlData reads and sets the visibility flag on sousuUtils. This field's value is only
     * passed to the SousuUtils constructor and written to the log.
     */
    private boolean isShowSearchListView;        //搜索框是否展示
    private FuzzMatchPersonAdapter adapter;
    @BindView(R.id.go1)
    ImageView go1;
    /**
     * Reused for every search reply. It is cleared before each refill and then given to
     * sousuUtils.updateSelectList.
     */
    private List<String> cardlist = new ArrayList<>();

    /**
     * Holds the latest text in the search box. getUrlData compares each reply's query with it and
     * drops replies for older text.
     */
    private String sousutext = "";             //保存当前搜索框的值

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status bar flag needs API 19 or later, so older devices keep the default
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_car_msg);
        // Binding must happen before init, because init reads the bound views at once.
        ButterKnife.bind(this);
        context = CarMsgActivity.this;
        init();
    }

    //初始化
    private void init() {
        //撤销按钮背景
        GradientDrawable chexiaoBackground = (GradientDrawable) chexiao.getBackground();
        // The cast needs the background of chexiao to be a GradientDrawable. Its colour and corner
        // radius are set even though the view is then hidden.
        chexiaoBackground.setColor(getResources().getColor(R.color.loginbg));
        chexiaoBackground.setCornerRadius(5);
        chexiao.setVisibility(View.GONE);

        // The adapter starts empty. sousuUtils gets the same adapter, list container, input and
        // RecyclerView, and getUrlData later gives it the search results.
        adapter = new FuzzMatchPersonAdapter(context, new ArrayList<String>());
        sousuUtils = new SousuUtils(context, isShowSearchListView, llSearchList, svInput, adapter, rvSearch);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Picking a result hides the list and the keyboard and then sets cardstr to the
                // chosen number. cardstr must be set before chushihua, because chushihua sends its
                // requests for cardstr.
                sousuUtils.hideSearchViewResult();
                hintKeyBoard();
                cardstr = adapter.getItemData(position);
                // The flag is set before the number is written into the shared edit text, in the
                // same order as init uses.
                GlobalData.istexttianru = true;
                GlobalData.editText.setText(cardstr);
                chushihua();
            }
        });
        Intent intent = getIntent();
        // The caller must supply a "cardstr" extra, because the next check calls equals on it. An
        // empty string means no card has been chosen yet.
        cardstr = intent.getStringExtra("cardstr");
        cartype = intent.getIntExtra("cartypeinter",0);
        if (!cardstr.equals("")) {
            GlobalData.istexttianru = true;
            GlobalData.editText.setText(cardstr);
            // The five requests run asynchronously and their replies can arrive in any order. Each
            // reply updates only its own views, so the order does not matter.
            getUrl(cardstr, 2);
            getUrl(cardstr, 3);
            getUrl(cardstr, 4);
            getUrl(cardstr, 5);
            getUrl(cardstr, 6);
        } else {
            // With no card and type 0 the chart is hidden. For other types it stays as the layout
            // has it until a card is chosen.
            if (cartype == 0) {
                lineChart.setVisibility(View.GONE);
            }
        }
        initSearchView();
    }

    public void setData() {
        // The placeholders replace whatever the series held, also after a failed or partly parsed reply.
        data.clear();
        score.clear();
        // Seven entries match the viewport of 0 to 6 that initLineChart sets. The chart then shows
        // a flat row of seven points labelled "0/0".
        for (int i = 0; i < 7; i++) {
            data.add("0/0");
            score.add(0.0);
        }
    }

    //初始化搜索控件
    private void initSearchView() {
        // Empty text hides the result list. Any other text sends a kind-1 search. Returning false
        // leaves the event to the SearchView.
        svInput.setSearchViewListener(new SearchView.onSearchViewListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // sousutext is stored before the request goes out. For example, typing "13" and
                // then "138" sends two searches, and a late reply for "13" is then dropped because
                // sousutext is already "138".
                sousutext = newText;
                if (newText.length() == 0) {
                    Log.i("ceshi1", newText + "," + newText.length());
                    sousuUtils.hideSearchViewResult();
                } else {
                    Log.i("ceshi2", newText + "," + newText.length());
                    Log.i("ipppppp122", newText);
                    getUrl(newText, 1);
                }
                return false;
            }
        });
    }

    //url拼接
    public void getUrl(String search, int i) {
        //获取卡号
        if (i == 1) {
            // Kind 1, the search. cartype 1 to 4 use their own list endpoints with queryString and
            // page 1. Every other value uses cardsearch with a mobile parameter.
            RequestParams params1;
            if (cartype == 1) {
                Log.i("ipppppp133", search);
                params1 = new RequestParams(GlobalData.chaoliuliangstr);
                params1.addBodyParameter("queryString", search);
                params1.addBodyParameter("page", "1");
            } else {
                if (cartype == 2) {
                    params1 = new RequestParams(GlobalData.chaoduanxinstr);
                    params1.addBodyParameter("queryString", search);
                    params1.addBodyParameter("page", "1");
                } else {
                    if (cartype == 3) {
                        params1 = new RequestParams(GlobalData.jiangguoqistr);
                        params1.addBodyParameter("queryString", search);
                        params1.addBodyParameter("page", "1");
                    } else {
                        if (cartype == 4) {
                            params1 = new RequestParams(GlobalData.yiguoqistr);
                            params1.addBodyParameter("queryString", search);
                            params1.addBodyParameter("page", "1");
                        } else {
                            params1 = new RequestParams(GlobalData.cardsearch);
                            params1.addBodyParameter("mobile", search);
                        }
                    }
                }
            }
            // Every search asks for at most 20 results and carries the login token, so
            // GloballoginData must be set before this screen is used.
            params1.addBodyParameter("size", "20");
            params1.addBodyParameter("obtain_token", GlobalData.GloballoginData.getToken());
            Log.i("ipppppp144", search);
            getUrlData(params1, search, i);
        }
        // Kind 2, the chart. cartype 1 adds the card number to the URL and sends m=3. cartype 2
        // posts the number as mobile. Types 0, 3 and 4 only hide the chart and send no request.
        // Any other value does nothing at all.
        if (i == 2) {
            if (cartype == 1) {
                RequestParams params = new RequestParams(GlobalData.chaoliuliangkatongji + search);
                params.addBodyParameter("m", "3");
                getUrlData(params, search, i);
            }
            if (cartype == 2) {
                RequestParams params = new RequestParams(GlobalData.chaoduanxintongji);
                params.addBodyParameter("mobile", search);
                getUrlData(params, search, i);
            }
            if (cartype == 3) {
                lineChart.setVisibility(View.GONE);
            }
            if (cartype == 4) {
                lineChart.setVisibility(View.GONE);
            }
            if (cartype == 0) {
                lineChart.setVisibility(View.GONE);
            }
        }
        if (i == 3) {
            // Kinds 3 to 6 all post the card number as mobile, to the info, status, power-state
            // and balance endpoints in turn. None of them depends on cartype.
            RequestParams params = new RequestParams(GlobalData.kainfo);
            params.addBodyParameter("mobile", search);
            getUrlData(params, search, i);
        }
        if (i == 4) {
            RequestParams params = new RequestParams(GlobalData.kazhuangtai);
            params.addBodyParameter("mobile", search);
            getUrlData(params, search, i);
        }
        if (i == 5) {
            RequestParams params = new RequestParams(GlobalData.kaiguanjichaxun);
            params.addBodyParameter("mobile", search);
            getUrlData(params, search, i);
        }
        if (i == 6) {
            RequestParams params = new RequestParams(GlobalData.kaqianfei);
            params.addBodyParameter("mobile", search);
            getUrlData(params, search, i);
        }
    }

    //访问网络请求接口
    public void getUrlData(RequestParams params, final String search, final int type) {
        // The post runs asynchronously. type picks the parsing branch, and search is the query the
        // request was built from, kept for the stale-result check. A JSONException stops parsing
        // of that reply, so views set earlier in the same branch keep their new values.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("ippppppgggg===", result);
                try {
                    JSONObject jsonobject = new JSONObject(result);
                    if (type == 1) {
                        //只处理当前搜索框内容对应的结果
                        if (sousutext.equals(search)) {
                            // The list is cleared only for a current reply. If that reply has no
                            // "list" key, the dropdown is left as it was.
                            cardlist.clear();
                            if (jsonobject.has("list")) {
                                JSONArray jsonarray = jsonobject.getJSONArray("list");
                                if (jsonarray.length() > 0) {
                                    for (int i = 0; i < jsonarray.length(); i++) {
                                        // A type-0 search returns plain strings. The other types
                                        // return objects, and only their "mobile" field is kept.
                                        if (cartype == 0) {
                                            cardlist.add(jsonarray.get(i).toString());
                                        } else {
                                            JSONObject jsonobjectchild = jsonarray.getJSONObject(i);
                                            cardlist.add(jsonobjectchild.getString("mobile"));
                                        }
                                    }
                                }
                                Log.i("yyuuu13==", "" + isShowSearchListView);
                                // The first current reply makes the result container visible and
                                // records that on sousuUtils, so later replies skip this step.
                                if (!sousuUtils.isShowSearchListView) {
                                    sousuUtils.llSearchListView.setVisibility(View.VISIBLE);
                                    sousuUtils.isShowSearchListView = true;
                                }
                                Log.i("yyuuu14==", "" + cardlist.size());
                                // An empty result is passed on as well, so the dropdown reflects a
                                // search that found nothing.
                                sousuUtils.updateSelectList(search, cardlist);
                            }
                        }
                    }
                    if (type == 2) {
                        // The series is cleared first. If flag is true and list is not empty, it
                        // holds exactly the server's entries; otherwise setData fills
                        // placeholders. For example, [{date:"5/1",gprs:12.5},{date:"5/2",gprs:3}]
                        // gives data ["5/1","5/2"] and score [12.5,3.0]. A missing flag throws and
                        // goes to the catch.
                        data.clear();
                        score.clear();
                        Log.i("ippppppgggg56656===", result);
                        if (jsonobject.getBoolean("flag") == true) {
                            if (jsonobject.has("list")) {
                                JSONArray jsonarray = jsonobject.getJSONArray("list");
                                if (jsonarray.length() > 0) {
                                    for (int i = 0; i < jsonarray.length(); i++) {
                                        JSONObject jsonobjectchild = jsonarray.getJSONObject(i);
                                        data.add(jsonobjectchild.getString("date"));
                                        score.add(jsonobjectchild.getDouble("gprs"));
                                    }
                                } else {
                                    setData();
                                }
                            } else {
                                setData();
                            }
                        } else {
                            setData();
                        }
                        // The order matters: labels and points are built from the final data and
                        // score, and initLineChart reads those two derived lists.
                        getAxisXLables();//获取x坐标
                        getAxisPoints();//获取坐标点
                        initLineChart();//初始化
                    }
                    if (type == 3) {
                        Log.i("ippppppgggg111===", result);
                        // Kind 3. If flag is false nothing is shown. If flag is true but "result"
                        // is missing, a toast appears. Each missing field shows as an empty
                        // string.
                        if (jsonobject.getBoolean("flag") == true) {
                            if (jsonobject.has("result")) {
                                JSONObject jsonobjectchild = jsonobject.getJSONObject("result");
                                simkahao.setText(jsonobjectchild.has("mobile") ? jsonobjectchild.getString("mobile") : "");       //sim卡卡号
                                xiaoshutaocan.setText(jsonobjectchild.has("packageName") ? jsonobjectchild.getString("packageName") : "");   //销售套餐
                                yunxingshang.setText(jsonobjectchild.has("operator") ? jsonobjectchild.getString("operator") : "");     //运行商
                                iccid.setText(jsonobjectchild.has("iccid") ? jsonobjectchild.getString("iccid") : "");
                                imsi.setText(jsonobjectchild.has("imsi") ? jsonobjectchild.getString("imsi") : "");
                                yikaitongfuwu.setText(jsonobjectchild.has("openServiceName") ? jsonobjectchild.getString("openServiceName") : "");
                                jihuoriqi.setText(jsonobjectchild.has("activateTime") ? jsonobjectchild.getString("activateTime") : "");
                                yuqidaoqishijian.setText(jsonobjectchild.has("expireTime") ? jsonobjectchild.getString("expireTime") : "");
                                duanxin.setText(jsonobjectchild.has("sms") ? jsonobjectchild.getString("sms") : "");
                                //本月消耗流量（KB换算为M）
                                if (jsonobjectchild.has("gprs")) {
                                    // gprs arrives as a string in KB. It is divided by 1024 and
                                    // rounded half up to one decimal. For example, "1536" gives
                                    // 1.5, shown as "1.5M", and "1000" gives 0.9765625, shown as
                                    // "1.0M".
                                    Double gprs = Double.valueOf(jsonobjectchild.getString("gprs")).doubleValue() / Double.valueOf(1024).doubleValue();
                                    String gprsText = new BigDecimal(gprs).setScale(1, BigDecimal.ROUND_HALF_UP).toString();
                                    benyuexiaohangliuliang.setText(gprsText + "M");
                                } else {
                                    benyuexiaohangliuliang.setText("0M");
                                }
                            } else {
                                Utils.showToast(context, "非本平台卡");
                            }
                        }
                    }
                    if (type == 4) {
                        // Kind 4. If flag is true and error is empty, the card's simStatusName is
                        // shown. A non-empty error shows a not-in-list message. If flag is false,
                        // the error is shown as a toast. A missing "error" key throws, and the
                        // status stays blank.
                        if (jsonobject.getBoolean("flag") == true) {
                            Log.i("iop[[[[2", jsonobject.getString("error"));
                            if (jsonobject.getString("error").equals("") || jsonobject.getString("error").length() == 0) {
                                JSONObject jsonobjectchild = jsonobject.getJSONObject("card");
                                zhuangtai.setText(jsonobjectchild.getString("simStatusName"));
                            } else {
                                zhuangtai.setText("卡不在列表中");
                            }
                        } else {
                            Utils.showToast(context, jsonobject.getString("error"));
                        }
                    }
                    if (type == 5) {
                        // Kind 5 follows the same pattern as kind 4 but fills both the power state
                        // and the online state from the same "card" object.
                        if (jsonobject.getBoolean("flag") == true) {
                            Log.i("iop[[[[1", jsonobject.getString("error") + "," + jsonobject.getString("error").length());
                            if (jsonobject.getString("error").equals("") || jsonobject.getString("error").length() == 0) {
                                JSONObject jsonobjectchild = jsonobject.getJSONObject("card");
                                kaigunjia.setText(jsonobjectchild.getString("workStatusName"));
                                simkazaixianzhuangtai.setText(jsonobjectchild.getString("gprsStatusName"));
                            } else {
                                kaigunjia.setText("卡不在列表中");
                                simkazaixianzhuangtai.setText("卡不在列表中");
                            }
                        } else {
                            Utils.showToast(context, jsonobject.getString("error"));
                        }
                    }
                    if (type == 6) {
                        // Kind 6. If flag is true and code is "0", a balance of 0 or more shows 正常
                        // and a negative one such as -0.5 shows 欠费. If flag is false, code "200"
                        // still means 正常 and any other code shows the error as a toast.
                        if (jsonobject.getBoolean("flag") == true) {
                            if (jsonobject.getString("code").equals("0")) {
                                if (jsonobject.has("card")) {
                                    JSONObject jsonobjectchild = jsonobject.getJSONObject("card");
                                    if (jsonobjectchild.has("accountMoney")) {
                                        // getDouble throws JSONException if accountMoney is not a
                                        // number. The catch block below then only logs it, so
                                        // shifouqianfei stays blank.
                                        double money = jsonobjectchild.getDouble("accountMoney");
                                        if (money >= 0) {
                                            shifouqianfei.setText("正常");
                                        } else {
                                            shifouqianfei.setText("欠费");
                                        }
                                    }
                                }
                            }
                        } else {
                            if (jsonobject.getString("code").equals("200")) {
                                shifouqianfei.setText("正常");
                            } else {
                                Utils.showToast(context, jsonobject.getString("error"));
                            }
                        }
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                    // A malformed chart reply is still redrawn with placeholders, so the previous
                    // card's curve does not stay on screen.
                    if (type == 2) {
                        setData();
                        getAxisXLables();//获取x坐标
                        getAxisPoints();//获取坐标点
                        initLineChart();//初始化
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network failure on the chart redraws placeholders. Failures of the other kinds
                // leave their views as they were and show no message.
                if (type == 2) {
                    setData();
                    getAxisXLables();//获取x坐标
                    getAxisPoints();//获取坐标点
                    initLineChart();//初始化
                }
            }

            // Cancellation and completion need no handling, because placeholders are drawn only
            // from onSuccess and onError.
            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 获取轴上面的标注
     */
    private void getAxisXLables() {
        // x is the index and the label is the date text. For example, data ["5/1","5/2"] gives
        // AxisValue 0 labelled "5/1" and AxisValue 1 labelled "5/2".
        mAxisXValues.clear();
        for (int i = 0; i < data.size(); i++) {
            mAxisXValues.add(new AxisValue(i).setLabel(data.get(i)));
        }
    }

    /**
     * 图表的每个点的显示
     */
    private void getAxisPoints() {
        mPointValues.clear();
        for (int i = 0; i < score.size(); i++) {
            // Both numbers pass through String and are parsed as float. For example, i=1 with
            // score 12.5 gives PointValue(1.0f, 12.5f). Doubles with more digits than a float
            // holds are rounded here.
            mPointValues.add(new PointValue(Float.valueOf(String.valueOf(i)).floatValue(),Float.valueOf(String.valueOf(score.get(i))).floatValue()));
        }
    }

    private void initLineChart() {
        // A single line is built from mPointValues, so getAxisPoints must have run first. The
        // formatter labels each point with two decimal places.
        Line line = new Line(mPointValues).setColor(Color.parseColor("#a8d8fd"));  //折线的颜色

        List<Line> lines = new ArrayList<Line>();
        line.setShape(ValueShape.CIRCLE);//折线图上每个数据点的形状  （这里是圆形 ）
        line.setCubic(false);//曲线是否平滑，即是曲线还是折线
        line.setFilled(false);//是否填充曲线的面积
        line.setHasLabels(true);//曲线的数据坐标是否加上备注
        line.setStrokeWidth(1);   //线条宽度
        line.setFormatter(new SimpleLineChartValueFormatter(2));
        line.setHasLines(true);//是否用线显示。如果为false 则没有曲线只有点显示
        line.setHasPoints(true);//是否显示圆点 如果为false 则没有原点只有点显示（每个数据点都是个大的圆点）
        lines.add(line);
        // This local data is the chart model and hides the data field inside this method.
        LineChartData data = new LineChartData();
        data.setLines(lines);
        //坐标轴
        Axis axisX = new Axis(); //X轴
        axisX.setHasTiltedLabels(true);  //X轴下面坐标轴字体是斜的显示还是直的，true是斜的显示
        axisX.setTextColor(Color.BLACK);  //设置字体颜色
        axisX.setTextSize(10);//设置字体大小
        // The axis labels come from mAxisXValues, so getAxisXLables must run before this.
        axisX.setValues(mAxisXValues);  //填充X轴的坐标名称
        data.setAxisXBottom(axisX); //x 轴在底部
        axisX.setHasLines(true); //x 轴分割线

        // Y轴是根据数据的大小自动设置Y轴上限
        Axis axisY = new Axis();  //Y轴
        axisY.setName("");//y轴标注
        axisY.setTextSize(10);//设置字体大小
        data.setAxisYLeft(axisY);  //Y轴设置在左边

        axisY.setHasLines(true);//设置y轴分割线
        axisY.setTextColor(Color.BLACK); //字体颜色

        //设置行为属性，支持缩放、滑动以及平移
        lineChart.setInteractive(true);
        // The chart zooms only horizontally, up to twice the size, and scrolls horizontally inside
        // its container.
        lineChart.setZoomType(ZoomType.HORIZONTAL);
        lineChart.setMaxZoom(2);//最大放大比例
        lineChart.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        lineChart.setLineChartData(data);
        // This makes the chart visible again after init or a kind-2 call hid it.
        lineChart.setVisibility(View.VISIBLE);

        //当前可见范围为横坐标0到6
        Viewport v = new Viewport(lineChart.getMaximumViewport());
        v.left = 0;
        v.right = 6 ;
        lineChart.setCurrentViewport(v);
    }


    /**
     * 隐藏键盘
     */
    public void hintKeyBoard() {
        // The keyboard is hidden only if the input method is active and a focused view with a
        // window token exists. Otherwise the call does nothing.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm.isActive()) {
            if (getCurrentFocus() != null) {
                if (getCurrentFocus().getWindowToken() != null) {
                    imm.hideSoftInputFromWindow(getCurrentFocus()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
    }


    /**
     * The detail fields are blanked before the requests go out, so a field whose reply fails or is
     * malformed stays empty instead of showing the previous card's value. The chart is replaced by
     * the kind-2 reply or by placeholders.
     */
    public void chushihua() {
        simkahao.setText("");       //sim卡卡号
        xiaoshutaocan.setText("");   //销售套餐
        yunxingshang.setText("");     //运行商
        iccid.setText("");
        imsi.setText("");
        yikaitongfuwu.setText("");
        jihuoriqi.setText("");
        yuqidaoqishijian.setText("");
        duanxin.setText("");
        benyuexiaohangliuliang.setText("");   //本月消耗流量
        zhuangtai.setText("");             //状态
        kaigunjia.setText("");                //开关机
        simkazaixianzhuangtai.setText("");      //sim卡在线状态
        shifouqianfei.setText("");         //是否欠费
        // These are the same five requests as in init, now sent for whatever cardstr currently
        // holds.
        getUrl(cardstr, 2);
        getUrl(cardstr, 3);
        getUrl(cardstr, 4);
        getUrl(cardstr, 5);
        getUrl(cardstr, 6);
    }


    @OnClick({R.id.back, R.id.shuaxin, R.id.chexiao, R.id.duanxirelative})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                //隐藏键盘
                hintKeyBoard();
                finish();
                break;
            case R.id.shuaxin:
                // Refresh works only after a card is known; with an empty cardstr the tap is
                // ignored.
                if (!cardstr.equals("")) {
                    chushihua();
                }
                break;
            case R.id.chexiao:
                break;
            case R.id.duanxirelative:
                //跳转短信页面
                Intent intent = new Intent(context, DuanxinActivity.class);
                // This passes the SIM number shown on screen, which comes from the kind-3 reply,
                // not cardstr. It is empty if that reply has not arrived.
                intent.putExtra("simstr",simkahao.getText().toString().trim());
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The keyboard is hidden here as well, so it does not stay open after the screen closes
        // without the back button.
        super.onDestroy();
        //隐藏键盘
        hintKeyBoard();
    }
}
