/*
 * Shows one of three paged record lists, chosen by the radio group as kind 0, 1 or 2, filtered by
 * a start/end time and, for kinds 1 and 2, a min/max count pair. The rows are fetched by POST
 * through xUtils and shown in one shared WannengAdapter. The tab name from the arguments sets
 * zfstatus, which is sent with every request. Picking a kind, tapping img or swiping to refresh
 * clears the adapter, resets page to 1 and calls getURl, which builds the parameters and passes
 * them to getUrlData. Scrolling to the end calls loadData, which asks for the next page.
 * rbseleteindex, page and the adapter are shared by all these paths.
 */
package com.example.administrator.wulianwangka.fragment.otherfragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.androidkun.xtablayout.XTabLayout;
import com.bigkoo.pickerview.TimePickerView;
import com.example.administrator.wulianwangka.GlobalData;
import com.example.administrator.wulianwangka.R;
import com.example.administrator.wulianwangka.adapter.WannengAdapter;
import com.example.administrator.wulianwangka.data.ChongzhijiluData;
import com.example.administrator.wulianwangka.data.GoukaJiluData;
import com.example.administrator.wulianwangka.data.XufeiJiluData;
import com.example.administrator.wulianwangka.util.Utils;
import com.example.administrator.wulianwangka.view.MyListView;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class JiLuFragment extends Fragment implements RadioGroup.OnCheckedChangeListener, MyListView.ILoadListener {
    @BindView(R.id.gouka)
    RadioButton gouka;
    @BindView(R.id.xufei)
    RadioButton xufei;
    @BindView(R.id.chongzhi)
    RadioButton chongzhi;
    @BindView(R.id.renwu_Rg)
    RadioGroup renwuRg;
    @BindView(R.id.kaishidate)
    TextView kaishidate;
    @BindView(R.id.jieshudate)
    TextView jieshudate;
    @BindView(R.id.zuixiao)
    EditText zuixiao;
    @BindView(R.id.zuida)
    EditText zuida;
    @BindView(R.id.renwu_listview)
    MyListView renwuListview;
    @BindView(R.id.kashulinear)
    LinearLayout kashulinear;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.renwu_SwipeRefreshLayout)
    SwipeRefreshLayout renwuSwipeRefreshLayout;

    private Context context;
    private Dialog dialog;
    Unbinder unbinder;
    private Display display;


    /**
     * 0 when tabName is "未支付" and 1 when it is "已支付"; for any other tab name it keeps the default
     * 0.
     */
    private int zfstatus;
    TimePickerView pvTime;
    /**
     * Tells the picker callback which field to write: 0 for the start time, 1 for the end time. It
     * stays -1 until a date field is tapped, and with -1 a picked date is written nowhere.
     */
    int dateType = -1;
    WannengAdapter wannengAdapter;
    /**
     * 1-based page number sent with each request. It is reset to 1 on every fresh load, raised by
     * loadData, and lowered again when a later page fails.
     */
    int page = 1;
    /**
     * Rows asked for per page; getUrlData also uses it to spot the last page.
     */
    int size = 50;
    /**
     * Selected record kind, 0 to 2. It starts at 0, which matches the gouka button being styled as
     * selected in init.
     */
    private int rbseleteindex = 0;
    private String tabName = "";
    /**
     * Today's date with a trailing space, so appending a time gives text in the "yyyy-MM-dd
     * HH:mm:ss" form that simpleDateFormat parses later.
     */
    private String dangqianDate = "";
    SimpleDateFormat simpleDateFormat;
    Calendar dayc1, dayc2;
    /**
     * The picker's starting date. It is assigned the dayc1 or dayc2 object itself, not a copy.
     */
    Calendar selectedDate;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views must be bound before init runs, because init styles and wires them; tabName has
        // already been read in onCreate.
        View view = inflater.inflate(R.layout.fragment_jilu, container, false);
        context = getContext();
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    @SuppressLint("ResourceAsColor")
    private void init() {
        Date date = new Date();
        dangqianDate = new SimpleDateFormat("yyyy-MM-dd ").format(date);//当前日期
        kaishidate.setText(dangqianDate + "00:00:00");
        jieshudate.setText(dangqianDate + "23:59:59");


        // Styles gouka as selected and the other two as unselected, so the first view matches
        // rbseleteindex 0. The casts require each button background to be a GradientDrawable.
        gouka.setTextColor(getResources().getColor(R.color.white));
        ((GradientDrawable) gouka.getBackground()).setColor(getResources().getColor(R.color.bule2));

        xufei.setTextColor(getResources().getColor(R.color.gray4));
        ((GradientDrawable) xufei.getBackground()).setColor(getResources().getColor(R.color.white));

        chongzhi.setTextColor(getResources().getColor(R.color.gray4));
        ((GradientDrawable) chongzhi.getBackground()).setColor(getResources().getColor(R.color.white));
        //显示设备尺寸
        display = getActivity().getWindowManager().getDefaultDisplay();
        // One Dialog reused by every load. Utils.showDialog shows it and the getUrlData callbacks
        // dismiss it.
        dialog = new Dialog(context, R.style.ActionDialogStyle);

        wannengAdapter = new WannengAdapter(context);
        renwuListview.setAdapter(wannengAdapter);
        // Search action: it reloads the selected kind from page 1, using the date and count values
        // currently in the fields. The three ifs together act as getURl(rbseleteindex) for values
        // 0 to 2.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wannengAdapter.deleteDatas();
                page = 1;
                //显示对话框
                Utils.showDialog(context, "加载中...", dialog, display);
                if (rbseleteindex == 0) {
                    getURl(0);
                }
                if (rbseleteindex == 1) {
                    getURl(1);
                }
                if (rbseleteindex == 2) {
                    getURl(2);
                }
            }
        });


        // MyListView calls loadData when the list wants its next page.
        renwuListview.setOnILoadListener(this);
        renwuRg.setOnCheckedChangeListener(this);

        renwuSwipeRefreshLayout.setColorSchemeResources(android.R.color.background_dark,
                android.R.color.background_light,
                android.R.color.black,
                android.R.color.darker_gray);
        // Same reload as the img tap, but without the dialog. The spinner is stopped right after
        // the request is queued, not when the reply arrives.
        renwuSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                wannengAdapter.deleteDatas();
                page = 1;
                if (rbseleteindex == 0) {
                    getURl(0);
                }
                if (rbseleteindex == 1) {
                    getURl(1);
                }
                if (rbseleteindex == 2) {
                    getURl(2);
                }
                renwuSwipeRefreshLayout.setRefreshing(false);
            }
        });
        // An automatic first load happens only for these two tab names, and only the "未支付" tab
        // shows the loading dialog for it. Since rbseleteindex is still 0, both load kind 0.
        if (tabName.equals("未支付")) {
            zfstatus = 0;
            //显示对话框

            Utils.showDialog(context, "加载中...", dialog, display);
            getURl(0);
        }
        if (tabName.equals("已支付")) {
            zfstatus = 1;
            getURl(0);

        }
        // Created after the initial getURl calls, which is fine because only onViewClicked and the
        // picker callback read it, and both run after init.
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        //开始时间
        dayc1 = new GregorianCalendar();
        //结束时间
        dayc2 = new GregorianCalendar();
        // Formatting and then parsing the current time drops the milliseconds, so dayc1, and
        // selectedDate with it, start at the current second.
        Date date1 = new Date();
        String format = simpleDateFormat.format(date1);
        try {
            date1 = simpleDateFormat.parse(format);
            dayc1.setTime(date1);
            selectedDate=dayc1;
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    /**
     * index is stored as "index" but nothing in this class reads it back; only "tab" is used.
     */
    public static JiLuFragment newInstance(String name, int index) {
        JiLuFragment jiLuFragment = new JiLuFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putString("tab", name);
        jiLuFragment.setArguments(bundle);
        return jiLuFragment;


    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs arguments set by newInstance; without them getArguments() is null. onCreate runs
        // before onCreateView, so tabName is ready when init checks it.
        tabName = getArguments().getString("tab");
    }

    @OnClick({R.id.kaishidate, R.id.jieshudate})
    public void onViewClicked(View view) {
        // Hides the keyboard, which one of the count fields may have raised, before the picker
        // opens.
        hintKeyBoard();
        switch (view.getId()) {
            case R.id.kaishidate://开始日期
                dateType = 0;
                try {
                    // Parses the field's current text so the picker opens at the time shown. If
                    // the text is empty or fails to parse, selectedDate keeps its earlier value,
                    // which may be the other field's calendar.
                    if (!TextUtils.isEmpty(kaishidate.getText().toString())) {

                        Date date1 = simpleDateFormat.parse(kaishidate.getText().toString());
                        dayc1.setTime(date1);
                        selectedDate = dayc1;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Log.i("hhh==", "" + selectedDate);
                setTime();

                break;
            case R.id.jieshudate://结束日期
                dateType = 1;
                try {
                    if (!TextUtils.isEmpty(jieshudate.getText().toString())) {

                        Date date1 = simpleDateFormat.parse(jieshudate.getText().toString());
                        dayc2.setTime(date1);
                        selectedDate = dayc2;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                setTime();
                break;
        }
    }

    /**
     * Builds a new picker on every call. Choosing a time only rewrites the text field; the new
     * range is used on the next img tap, refresh or page load.
     */
    public void setTime() {
        pvTime = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String format = simpleDateFormat.format(date);
                if (dateType == 0) {
                    kaishidate.setText(format);
                } else if (dateType == 1) {
                    jieshudate.setText(format);
                }
            }
        })
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setSubmitColor(Color.WHITE)//确定按钮文字颜色
                .setCancelColor(Color.WHITE)//取消按钮文字颜色
                .setTitleBgColor(0xFF2397DC)//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .isCenterLabel(false)
                .isDialog(false)
                .setLineSpacingMultiplier(2.0f)
                .build();
        pvTime.show();

    }

    /**
     * Works out zfstatus again from tabName on each call. The token comes from
     * GlobalData.GloballoginData. Kind 0 sends btime/etime, while kinds 1 and 2 send ctbegin/ctend
     * plus the count text exactly as typed, which is an empty string when a field is blank. Any
     * index outside 0 to 2 sends no request.
     */
    private void getURl(int index) {
        if (tabName.equals("未支付")) {
            zfstatus = 0;
        }
        if (tabName.equals("已支付")) {
            zfstatus = 1;

        }

        if (index == 0) {
            //购卡记录
            RequestParams params = new RequestParams(GlobalData.goukajilu);
            params.addBodyParameter("obtain_token", GlobalData.GloballoginData.getToken());
            params.addBodyParameter("btime", kaishidate.getText().toString());
            params.addBodyParameter("etime", jieshudate.getText().toString());
            // page and size are sent as text; for example, page 3 with size 50 asks for the third
            // block of 50 rows.
            params.addBodyParameter("page", "" + page);
            params.addBodyParameter("size", "" + size);
            params.addBodyParameter("zfstatus", "" + zfstatus);
            getUrlData(params, index);
        }
        if (index == 1) {
            //续费记录
            RequestParams params = new RequestParams(GlobalData.xugeijilu);
            params.addBodyParameter("obtain_token", GlobalData.GloballoginData.getToken());
            params.addBodyParameter("ctbegin", kaishidate.getText().toString());
            params.addBodyParameter("ctend", jieshudate.getText().toString());
            params.addBodyParameter("countbegin", zuixiao.getText().toString());
            params.addBodyParameter("countend", zuida.getText().toString());
            params.addBodyParameter("page", "" + page);
            params.addBodyParameter("size", "" + size);
            params.addBodyParameter("zfstatus", "" + zfstatus);

            getUrlData(params, index);

        }
        if (index == 2) {
            //充值记录
            RequestParams params = new RequestParams(GlobalData.chognzhijilu);
            params.addBodyParameter("obtain_token", GlobalData.GloballoginData.getToken());
            params.addBodyParameter("ctbegin", kaishidate.getText().toString());
            params.addBodyParameter("ctend", jieshudate.getText().toString());
            params.addBodyParameter("countbegin", zuixiao.getText().toString());
            params.addBodyParameter("countend", zuida.getText().toString());
            params.addBodyParameter("page", "" + page);
            params.addBodyParameter("size", "" + size);
            params.addBodyParameter("zfstatus", "" + zfstatus);
            getUrlData(params, index);
        }

    }

    /**
     * index picks both how the response rows are decoded and which item mode the adapter uses (4,
     * 5 or 6); it must match the index passed to getURl. A reply that arrives after the view is
     * gone, or for a kind no longer selected, is dropped.
     */
    public void getUrlData(RequestParams params, int index) {
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (getView() == null || index != rbseleteindex) return;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (index == 0) {
                        // The adapter mode (4, 5 or 6) and the layout are set only while the
                        // adapter is empty, that is, on the first page after deleteDatas. Later
                        // pages reuse the mode already set.
                        if (wannengAdapter.getCount() == 0) {
                            wannengAdapter.setIndexOfData(4);
                            wannengAdapter.setLayoutId(R.layout.jilu_item);
                        }
                        if (jsonObject.has("list")) {
                            JSONArray list = jsonObject.getJSONArray("list");
                            List<GoukaJiluData> listdata = new ArrayList<GoukaJiluData>();
                            if (page == 1) {
                                // On the first page of kind 0, the empty-list toast appears only
                                // when the activity's tabLayout shows the tab that belongs to this
                                // fragment: position 0 with "未支付" or position 1 with "已支付". A live
                                // fragment whose tab is not selected stays quiet. The activity
                                // must contain an XTabLayout with id tabLayout.
                                XTabLayout tabLayout = getActivity().findViewById(R.id.tabLayout);
                                if (tabLayout.getSelectedTabPosition() == 0 && "未支付".equals(tabName)) {
                                    if (list.length() == 0) {
                                        Utils.showToast(context, "无购卡记录");

                                    }
                                } else if (tabLayout.getSelectedTabPosition() == 1 && "已支付".equals(tabName)) {
                                    if (list.length() == 0) {
                                        Utils.showToast(context, "无购卡记录");
                                    }

                                }
                            }
                            // A short page (fewer than size, 50, rows) is treated as the last one,
                            // so loadFinishLast is called; a full page leaves more loading possible
                            // through loadFinish.
                            if (list.length() < size) {
                                renwuListview.loadFinishLast();
                            } else {
                                renwuListview.loadFinish();
                            }
                            // Each element is turned back into JSON text and decoded with Gson
                            // into one GoukaJiluData, then the whole page is handed to the adapter
                            // at once.
                            if (list.length() > 0) {
                                Gson gson = new Gson();
                                for (int i = 0; i < list.length(); i++) {
                                    GoukaJiluData goukaJiluData = gson.fromJson(list.get(i).toString(), GoukaJiluData.class);
                                    listdata.add(goukaJiluData);
                                }
                                wannengAdapter.setDatas(listdata);
                            }
                        } else {
                            // A reply without a "list" key shows no toast and calls loadFinish,
                            // which leaves further paging open.
                            renwuListview.loadFinish();
                        }
                    }
                    if (index == 1) {
                        if (wannengAdapter.getCount() == 0) {
                            wannengAdapter.setIndexOfData(5);
                            wannengAdapter.setLayoutId(R.layout.jilu_item);
                        }
                        if (jsonObject.has("list")) {
                            JSONArray list = jsonObject.getJSONArray("list");
                            List<XufeiJiluData> listdata = new ArrayList<XufeiJiluData>();
                            // Unlike kind 0, the empty-list toast here does not depend on which
                            // tab is selected.
                            if (page == 1) {
                                if (list.length() == 0) {
                                    Utils.showToast(context, "无续费记录");
                                }
                            }
                            if (list.length() < size) {
                                renwuListview.loadFinishLast();
                            } else {
                                renwuListview.loadFinish();
                            }
                            if (list.length() > 0) {
                                Gson gson = new Gson();
                                for (int i = 0; i < list.length(); i++) {
                                    XufeiJiluData xufeiJiluData = gson.fromJson(list.get(i).toString(), XufeiJiluData.class);
                                    listdata.add(xufeiJiluData);
                                }
                                wannengAdapter.setDatas(listdata);
                            }
                        } else {
                            renwuListview.loadFinish();
                        }
                    }
                    if (index == 2) {
                        if (wannengAdapter.getCount() == 0) {
                            wannengAdapter.setIndexOfData(6);
                            wannengAdapter.setLayoutId(R.layout.jilu_item);
                        }
                        if (jsonObject.has("list")) {
                            JSONArray list = jsonObject.getJSONArray("list");
                            List<ChongzhijiluData> listdata = new ArrayList<ChongzhijiluData>();
                            if (page == 1) {
                                if (list.length() == 0) {
                                    Utils.showToast(context, "无充值记录");
                                }
                            }
                            if (list.length() < size) {
                                renwuListview.loadFinishLast();
                            } else {
                                renwuListview.loadFinish();
                            }
                            if (list.length() > 0) {
                                Gson gson = new Gson();
                                for (int i = 0; i < list.length(); i++) {
                                    ChongzhijiluData chongzhijiluData = gson.fromJson(list.get(i).toString(), ChongzhijiluData.class);
                                    listdata.add(chongzhijiluData);
                                }
                                wannengAdapter.setDatas(listdata);
                            }
                        } else {
                            renwuListview.loadFinish();
                        }
                    }
                } catch (JSONException e) {
                    // On a JSONException the rest of the reply is skipped, but the dialog below is
                    // still dismissed.
                    e.printStackTrace();
                }

                if (dialog != null) {
                    dialog.dismiss();

                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The dialog is dismissed before the view check, so it closes even when the view
                // is already gone.
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (getView() == null) return;
                // Errors on later pages show no toast; page is rolled back, so the next scroll
                // asks for the failed page again.
                if (page == 1) {
                    Utils.showToast(getContext(), "请求失败");
                } else {
                    page--;
                    renwuListview.loadFinish();
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            // Runs after onSuccess or onError; nothing is needed here because each of those
            // already dismisses the dialog.
            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields to null. This is why the request callbacks check getView()
        // before touching any view.
        unbinder.unbind();
    }


    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // huifuButtom resets every button, clears the list and sets page to 1 before the checked
        // kind is restyled. rbseleteindex is updated before getURl, so any reply still pending for
        // the old kind fails the index check in onSuccess and is dropped.
        huifuButtom();
        switch (id) {
            //购卡记录
            case R.id.gouka:
                if (rbseleteindex != 0) {
                    gouka.setTextColor(getResources().getColor(R.color.white));
                    ((GradientDrawable) gouka.getBackground()).setColor(getResources().getColor(R.color.bule2));
                    rbseleteindex = 0;
                    // Kind 0 sends no count range, so the count fields row is hidden for it and
                    // shown for kinds 1 and 2.
                    kashulinear.setVisibility(View.GONE);
                    //显示对话框
                    Utils.showDialog(context, "加载中...", dialog, display);
                    getURl(0);
                }
                break;
            //续费记录
            case R.id.xufei:
                if (rbseleteindex != 1) {
                    xufei.setTextColor(getResources().getColor(R.color.white));
                    ((GradientDrawable) xufei.getBackground()).setColor(getResources().getColor(R.color.bule2));
                    rbseleteindex = 1;
                    kashulinear.setVisibility(View.VISIBLE);
                    //显示对话框
                    Utils.showDialog(context, "加载中...", dialog, display);
                    getURl(1);
                }
                break;
            case R.id.chongzhi:
                if (rbseleteindex != 2) {
                    chongzhi.setTextColor(getResources().getColor(R.color.white));
                    ((GradientDrawable) chongzhi.getBackground()).setColor(getResources().getColor(R.color.bule2));
                    rbseleteindex = 2;
                    kashulinear.setVisibility(View.VISIBLE);
                    //显示对话框
                    Utils.showDialog(context, "加载中...", dialog, display);
                    getURl(2);
                }

                break;
        }

    }

    /**
     * Styles all three buttons as unselected, empties the adapter and resets page. Callers must
     * then style the selected button again.
     */
    public void huifuButtom() {
        gouka.setTextColor(getResources().getColor(R.color.gray4));
        ((GradientDrawable) gouka.getBackground()).setColor(getResources().getColor(R.color.white));

        xufei.setTextColor(getResources().getColor(R.color.gray4));
        ((GradientDrawable) xufei.getBackground()).setColor(getResources().getColor(R.color.white));

        chongzhi.setTextColor(getResources().getColor(R.color.gray4));
        ((GradientDrawable) chongzhi.getBackground()).setColor(getResources().getColor(R.color.white));
        wannengAdapter.deleteDatas();
        page = 1;

    }

    @Override
    public void loadData() {
        // page is raised before the request, so the request asks for the next page. onError undoes
        // this if that page fails. No dialog is shown while paging.
        page++;
        if (rbseleteindex == 0) {
            getURl(0);
        }
        if (rbseleteindex == 1) {
            getURl(1);
        }
        if (rbseleteindex == 2) {
            getURl(2);
        }


    }

    /**
     * Hides the soft keyboard only when the input method is active and a focused view with a
     * window token exists. getActivity() must not be null when this is called.
     */
    public void hintKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getActivity().getCurrentFocus() != null) {
            if (getActivity().getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
