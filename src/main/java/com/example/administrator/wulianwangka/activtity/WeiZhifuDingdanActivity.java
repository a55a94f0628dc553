/*
 * Lists records fetched page by page for the start/end time range in two text fields with zfstatus
 * 0, and lets the user delete a record or pay for it through the Alipay SDK. getURl builds one of
 * three POST requests by index: 0 lists, 1 deletes, 2 asks for a payment order. getUrlData sends
 * the request and branches on the same index. Row buttons reach canle and pay, which store the
 * chosen item and position in shared fields that the delete and payment success paths later read
 * to call removeAt. Payment runs on a worker thread, and its result comes back through mHandler on
 * the main thread.
 */
package com.example.administrator.wulianwangka.activtity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bigkoo.pickerview.TimePickerView;
import com.example.administrator.wulianwangka.GlobalData;
import com.example.administrator.wulianwangka.R;
import com.example.administrator.wulianwangka.adapter.WannengAdapter;
import com.example.administrator.wulianwangka.data.GoukaJiluData;
import com.example.administrator.wulianwangka.util.PayResult;
import com.example.administrator.wulianwangka.util.Utils;
import com.example.administrator.wulianwangka.view.CommomDialog;
import com.example.administrator.wulianwangka.view.MyListView;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Implements ILoadListener so the list can ask for the next page through loadData, and
 * DingzhishebzhiClickListener so adapter rows can call canle and pay.
 */
public class WeiZhifuDingdanActivity extends AppCompatActivity implements MyListView.ILoadListener, WannengAdapter.DingzhishebzhiClickListener {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.listview)
    MyListView listview;
    @BindView(R.id.chaxun)
    ImageView chaxun;
    @BindView(R.id.kaishidate)
    TextView kaishidate;
    @BindView(R.id.jieshudate)
    TextView jieshudate;
    @BindView(R.id.linear1)
    LinearLayout linear1;
    private Context context;
    private Display display;
    /**
     * dialog is the loading dialog, made once in init; confirmDialog stays null until the user
     * confirms a delete, when it takes the dialog handed to the confirm callback.
     */
    private Dialog dialog, confirmDialog;
    WannengAdapter wannengAdapter;
    /**
     * page is 1-based and advanced by loadData; size is both the page size sent to the server and
     * the threshold that tells a short, final page from a full one.
     */
    int page = 1, size = 50;
    TimePickerView pvTime;

    SimpleDateFormat simpleDateFormat;
    /**
     * dayc1 and dayc2 hold the parsed start and end times; selectedDate points to one of them
     * rather than copying it, and is the date the picker opens on.
     */
    Calendar dayc1, dayc2, selectedDate;
    /**
     * 0 makes the picker write the start field and 1 the end field; while it is still -1 the
     * picker callback writes neither.
     */
    int dateType = -1;

    private String dangqianDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_wei_zhifu_dingdan);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        context = this;
        Date date = new Date();
        // The trailing space in this pattern lets the fixed times appended below form strings such
        // as "yyyy-MM-dd 00:00:00", which match simpleDateFormat, so the fields can be parsed back
        // when clicked.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd ");
        dangqianDate = sdf.format(date);
        // The default range is the whole current day, from midnight to its last second.
        kaishidate.setText(dangqianDate + "00:00:00");
        jieshudate.setText(dangqianDate + "23:59:59");
        display = getWindowManager().getDefaultDisplay();
        dialog = new Dialog(context, R.style.ActionDialogStyle);
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dayc1 = new GregorianCalendar();
        dayc2 = new GregorianCalendar();
        // Formatting the current time and parsing it back drops its milliseconds, so the picker's
        // first default is in whole seconds.
        String timedian = simpleDateFormat.format(new Date());
        try {
            Date date1 = simpleDateFormat.parse(timedian);
            dayc1.setTime(date1);
            selectedDate = dayc1;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        wannengAdapter = new WannengAdapter(context);
        listview.setAdapter(wannengAdapter);
        wannengAdapter.setDingzhishebzhiClickListener(this);
        listview.setOnILoadListener(this);
        // The first page is requested as soon as the screen is built; the loading dialog is
        // dismissed in the list branch of getUrlData or in onError.
        Utils.showDialog(context, "加载中...", dialog, display);
        getURl(0);
    }

    /**
     * Index 0 fetches a page for the range shown in the two date fields. Indexes 1 and 2 read
     * goukaJiluData, so canle or pay must have set it first.
     */
    public void getURl(int indexurl) {
        if (indexurl == 0) {
            RequestParams requestParams = new RequestParams(GlobalData.goukajilu);
            requestParams.addBodyParameter("obtain_token", GlobalData.GloballoginData.getToken());
            requestParams.addBodyParameter("btime", kaishidate.getText().toString());
            requestParams.addBodyParameter("etime", jieshudate.getText().toString());
            requestParams.addBodyParameter("page", page + "");
            requestParams.addBodyParameter("size", size + "");
            // The same zfstatus value of 0 is sent with every page request.
            requestParams.addBodyParameter("zfstatus", "0");
            getUrlData(requestParams, indexurl);
        }
        if (indexurl == 1) {
            RequestParams requestParams = new RequestParams(GlobalData.deletewweizhifidingdan);
            requestParams.addBodyParameter("obtain_token", GlobalData.GloballoginData.getToken());
            requestParams.addBodyParameter("id", goukaJiluData.getId() + "");
            getUrlData(requestParams, indexurl);
        }
        if (indexurl == 2) {
            // For payment, the record id goes into the URL path, not into the body.
            RequestParams requestParams = new RequestParams(GlobalData.weizhifuzhifu + goukaJiluData.getId() + "/pay.xcx");
            requestParams.addBodyParameter("obtain_token", GlobalData.GloballoginData.getToken());
            getUrlData(requestParams, indexurl);
        }
    }

    /**
     * The indexurl parameter is captured by the callback, so one handler can tell which request
     * answered.
     */
    private void getUrlData(RequestParams requestParams, int indexurl) {
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    if (indexurl == 0) {
                        Log.i("uuyee23==", "eef");
                        // The adapter's item index and row layout are set only while getCount() is
                        // 0, so later pages keep the settings of the first.
                        if (wannengAdapter.getCount() == 0) {
                            wannengAdapter.setIndexOfData(9);
                            wannengAdapter.setLayoutId(R.layout.weizhifudingdan_item);
                        }
                        if (object.has("list")) {
                            JSONArray jsonArray = object.getJSONArray("list");
                            List list = new ArrayList();
                            // With size 50, a reply of 50 items calls loadFinish so more can be
                            // loaded, while 30 items calls loadFinishLast as the last page; an
                            // empty list also counts as short.
                            if (jsonArray.length() < size) {
                                listview.loadFinishLast();
                            } else {
                                listview.loadFinish();
                            }
                            // An empty page adds nothing and leaves the existing rows as they are.
                            if (jsonArray.length() > 0) {
                                Gson gson = new Gson();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    GoukaJiluData item = gson.fromJson(jsonArray.get(i).toString(), GoukaJiluData.class);
                                    list.add(item);
                                }
                                wannengAdapter.setDatas(list);
                            }

                        } else {
                            // A reply without "list" still ends the list's loading state.
                            listview.loadFinish();
                        }

                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                    if (indexurl == 1) {
                        // confirmDialog is always set by now, because getURl(1) is only called
                        // from the confirm callback after it is assigned.
                        confirmDialog.dismiss();
                        if (object.getBoolean("flag")) {
                            // position here is the field set in canle, so it names the row chosen
                            // before the request was sent.
                            wannengAdapter.removeAt(position);
                        } else {
                            Utils.showToast(context, "删除失败");
                        }
                    }
                    if (indexurl == 2) {
                        if (object.has("code")) {
                            // Only code "0000" with a data object carrying orderStr starts
                            // payment. Any other code shows the server's message when there is
                            // one, and a reply without code does nothing.
                            if (object.getString("code").equals("0000")) {
                                if (object.has("data")) {
                                    JSONObject jsonObject = object.getJSONObject("data");
                                    if (jsonObject.has("orderStr")) {
                                        zhifu(jsonObject.getString("orderStr"));
                                    }
                                }
                            } else {
                                if (object.has("message")) {
                                    Utils.showToast(context, object.getString("message"));
                                }
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed reply goes through the same cleanup as a network failure:
                    // dialogs dismissed, page rolled back for list loads, and a failure toast.
                    onError(e, true);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("uuyee231==", String.valueOf(ex.getMessage()));
                if (indexurl == 0) {
                    // A failed load-more gives its page back, so the next scroll asks for it again.
                    if (page > 1) {
                        page--;
                    }
                    listview.loadFinish();
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
                // confirmDialog stays null until a delete is confirmed; after that it keeps the
                // last confirm dialog, so a later failure of any request dismisses it again.
                if (confirmDialog != null) {
                    confirmDialog.dismiss();
                }
                Utils.showToast(context, "请求失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private static final int SDK_PAY_FLAG = 1;
    /**
     * Created as an instance field on the main thread with no Looper given, so handleMessage runs
     * on that thread even though the payment thread sends the message.
     */
    private Handler mHandler = new Handler() {
        @Override
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Utils.showToast(WeiZhifuDingdanActivity.this, "支付成功");
                        // Removes the row saved by pay once the payment succeeds.
                        wannengAdapter.removeAt(position);
                    } else {
                        Utils.showToast(WeiZhifuDingdanActivity.this, "支付失败");
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };

    /**
     * payV2 returns its result map only when the payment flow ends, so the call runs on a new
     * thread and passes the map to mHandler.
     */
    public void zhifu(final String orderInfo) {

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(WeiZhifuDingdanActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                // The map travels as msg.obj tagged with SDK_PAY_FLAG, the only case the handler
                // acts on.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    @OnClick({R.id.chaxun, R.id.kaishidate, R.id.jieshudate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.chaxun:
                // A new query starts again from page 1 and clears the old rows before the request
                // is sent.
                page = 1;
                wannengAdapter.deleteDatas();
                Utils.showDialog(context, "加载中...", dialog, display);
                getURl(0);
                break;
            case R.id.kaishidate:
                // The field is parsed so the picker opens at the shown time; on empty text or a
                // parse error, selectedDate keeps its previous value.
                dateType = 0;
                try {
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
            case R.id.jieshudate:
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
     * page advances before the request is built, because getURl reads it for the page parameter.
     */
    @Override
    public void loadData() {
        page = page + 1;
        getURl(0);
    }

    /**
     * A fresh picker is built on each click, starting at selectedDate. A chosen time only rewrites
     * the field in simpleDateFormat form, and nothing is fetched until chaxun is pressed.
     */
    public void setTime() {
        pvTime = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String format = simpleDateFormat.format(date);
                if (dateType == 0) {
                    kaishidate.setText(format);
                } else if (dateType == 1) {
                    jieshudate.setText(format);
                }
            }
        }).setCancelText("取消")
                .setSubmitText("确定")
                .setContentSize(18)
                .setTitleSize(20)
                .setOutSideCancelable(true)
                .isCyclic(true)
                .setSubmitColor(Color.WHITE)
                .setCancelColor(Color.WHITE)
                .setTitleBgColor(0xFF2397DC)
                .setBgColor(Color.WHITE)
                .setDate(selectedDate)
                .isCenterLabel(false)
                .isDialog(false)
                .setLineSpacingMultiplier(2.0f)
                .build();
        pvTime.show();
    }

    /**
     * canle and pay set these two fields, and the delete and payment success paths read them.
     */
    GoukaJiluData goukaJiluData = null;
    private int position = -1;

    @Override
    public void canle(int position) {
        goukaJiluData = (GoukaJiluData) wannengAdapter.getItem(position);
        this.position = position;
        showDialog(context, "您确定取消此订单", "温馨提示");
    }


    public void showDialog(Context context, String message, String title) {
        CommomDialog commomDialog = new CommomDialog(context, R.style.dialog, message,
                new CommomDialog.OnCloseListener() {

                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        // Closing without confirming sends nothing. On confirm, the dialog is kept
                        // in confirmDialog so the reply handler can close it.
                        if (confirm) {
                            confirmDialog = dialog;
                            getURl(1);
                        }
                    }
                });
        commomDialog.setTitle(title).show();
    }


    @Override
    public void pay(int position) {
        goukaJiluData = (GoukaJiluData) wannengAdapter.getItem(position);
        this.position = position;
        getURl(2);
    }
}
