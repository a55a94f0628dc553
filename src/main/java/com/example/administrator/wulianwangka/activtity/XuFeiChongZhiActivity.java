/*
 * Card renewal and SMS top-up screen: the user searches a card number, picks one, and the screen
 * fetches both a renewal unit price and an SMS price for it, then pays for whichever mode is
 * selected. Every server call goes through getUrl, which builds the request for a numeric index,
 * and getUrlData, which posts it and routes the JSON reply by the same index. The shared fields
 * (mode flag, chosen card, prices, totals, last result codes) are written by the reply handler,
 * the mode switch, the year picker and the prepaid-amount watcher, and read when the top-up button
 * is pressed. A successful order reply hands an order string to zhifu, which runs the Alipay
 * PayTask on a worker thread and reports back through a main-thread Handler.
 */
package com.example.administrator.wulianwangka.activtity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.example.administrator.wulianwangka.GlobalData;
import com.example.administrator.wulianwangka.R;
import com.example.administrator.wulianwangka.adapter.BaseRecyclerAdapter;
import com.example.administrator.wulianwangka.adapter.FuzzMatchPersonAdapter;
import com.example.administrator.wulianwangka.util.PayResult;
import com.example.administrator.wulianwangka.util.SousuUtils;
import com.example.administrator.wulianwangka.util.Utils;
import com.example.administrator.wulianwangka.view.SearchView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class XuFeiChongZhiActivity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.back)
    ImageView back;
   @BindView(R.id.sv_input)
   SearchView svInput;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    @BindView(R.id.ll_search_list)
    LinearLayout llSearchList;
    @BindView(R.id.v_search_list_empty)
    View vSearchListEmpty;
    /**
     * Reused buffer for search hits; it is cleared and refilled on each search reply that still
     * matches the current query, then handed to SousuUtils.
     */
    private List<String> cardlist = new ArrayList<>();
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text1_text)
    TextView text1Text;
    @BindView(R.id.text1_liear)
    LinearLayout text1Liear;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.text2_text)
    TextView text2Text;
    @BindView(R.id.go3)
    ImageView go3;
    @BindView(R.id.linear3)
    RelativeLayout linear3;
    @BindView(R.id.chongzhi)
    TextView chongzhi;
    @BindView(R.id.xufei_rb)
    RadioButton xufeiRb;
    @BindView(R.id.duanxin_rb)
    RadioButton duanxinRb;
    @BindView(R.id.chongzhi_Rg)
    RadioGroup chongzhiRg;
    private Context context;
    private SousuUtils sousuUtils;
    private FuzzMatchPersonAdapter adapter;
    private boolean isShowSearchListView;
    /**
     * Selected mode: 0 is renewal, 1 is SMS. It decides which labels and totals are shown, whether
     * the year picker opens, and whether the button sends request 4 or 5.
     */
    private int xufeitype = 0;
    Dialog dialog;
    /**
     * Card number picked from the search list; it is only set in the list click handler, so while
     * it is empty the top-up button stops at the "choose a card" toast.
     */
    String cardstr = "";
    private int tiaoshu = 0;//短信条数
    private double xufeiTotal = 0;//续费总价
    private double duanxinTotal = 0;//短信总价
    /**
     * Renewal period text such as "3年"; the numeric part is taken by dropping the last character,
     * so "3年" becomes "3" for both the price maths and the order request.
     */
    String nian = "1年";
    /**
     * Per-year renewal price from the index 2 reply; the total is this times the number of years.
     */
    private double danjian = 0;//续费单价
    /**
     * Base SMS price from the index 3 reply, kept apart from duanxinTotal so the prepaid watcher
     * can restore it when the field is cleared.
     */
    private double duanxinprice = 0;
    /**
     * Latest search text, stored before each search request so the reply handler can drop answers
     * to older queries.
     */
    private String sousutext = "";
    /**
     * Last renewal result code, -1 until a price reply arrives; the button refuses to pay while it
     * holds 17026 or 17027.
     */
    private int xufeicode = -1;
    /**
     * Same as xufeicode for the SMS price reply, checked only in SMS mode.
     */
    private int duanxincode = -1;
    @BindView(R.id.text3_editText)
    EditText text3EditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status bar flag exists from KitKat on, so older devices keep the normal
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_xu_fei_chong_zhi);
        // Views must be bound before init, which styles and wires them at once.
        ButterKnife.bind(this);
        init();
    }

    /**
     * Sets the starting state to renewal mode (xufeitype 0), with the renewal button highlighted
     * and the prepaid row hidden.
     */
    private void init() {
        context = this;
        //输入赋值
        text1Text.setText("1年");
        //设置属性
        linear3.setVisibility(View.GONE);
        // The cast requires the view background to be a GradientDrawable shape; any other drawable
        // type throws ClassCastException here.
        GradientDrawable chongzhiBackground = (GradientDrawable) (chongzhi.getBackground());
        chongzhiBackground.setColor(getResources().getColor(R.color.loginbg));
        chongzhiBackground.setCornerRadius(20f);
        xufeiRb.setTextColor(getResources().getColor(R.color.white));
        GradientDrawable xufeiBackground = (GradientDrawable) (xufeiRb.getBackground());
        xufeiBackground.setColor(getResources().getColor(R.color.bule2));
        duanxinRb.setTextColor(getResources().getColor(R.color.gray4));
        GradientDrawable duanxinBackground = (GradientDrawable) (duanxinRb.getBackground());
        duanxinBackground.setColor(getResources().getColor(R.color.white));

        chongzhiRg.setOnCheckedChangeListener(this);
        //搜索
        adapter = new FuzzMatchPersonAdapter(context, new ArrayList<String>());
        // SousuUtils gets the search views and adapter and handles showing, hiding and filling the
        // result list; the reply handler below also toggles its list directly.
        sousuUtils = new SousuUtils(context, isShowSearchListView, llSearchList, svInput, adapter, rvSearch);
        // Picking a hit closes the list and keyboard, stores the card, and fires both price
        // lookups; the two replies are asynchronous and may arrive in either order.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                sousuUtils.hideSearchViewResult();
                //隐藏键盘
                hintKeyBoard();
                //粘贴标志
                GlobalData.istexttianru = true;
                cardstr = adapter.getItemData(position);
                GlobalData.editText.setText(cardstr);
                //获取续费价格
                getUrl(cardstr, 2);
                //获取短信价格
                getUrl(cardstr, 3);
            }
        });
        initSearchView();

        // Recomputes the SMS total as the user types a prepaid amount.
        text3EditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // With text present the total becomes prepaid plus message count divided by 10,
                // e.g. prepaid "5" and count "20" give 5 + 2.0 = 7.0. With the field emptied, the
                // base SMS price is shown again.
                if (text3EditText.getText().toString().length() > 0) {
                    // Totals are only recomputed for amounts above 1; smaller amounts leave the
                    // previous total showing. The leading "0" reads a lone "." as 0.
                    if (Double.valueOf("0" + text3EditText.getText().toString()) > 1) {
                        double prepaid = 0;
                        if (text3EditText.getText().toString().length() > 0) {
                            prepaid = Double.valueOf(text3EditText.getText().toString());
                        }
                        double smsCost = 0;
                        if (text1Text.getText().toString().length() > 0) {
                            // In SMS mode text1Text holds the message count set from the index 3
                            // reply; Double.valueOf throws NumberFormatException if it holds
                            // anything non-numeric.
                            smsCost = Double.valueOf(text1Text.getText().toString()) / 10;
                        }
                        duanxinTotal = prepaid + smsCost;
                        text2Text.setText(duanxinTotal + "");
                    }
                } else {
                    // Falls back to the base price from the latest SMS price reply, not to any
                    // earlier typed total.
                    duanxinTotal = duanxinprice;
                    text2Text.setText(duanxinTotal + "");
                }
            }
        });

    }

    private void initSearchView() {
        svInput.setSearchViewListener(new SearchView.onSearchViewListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // Stored before the request is sent, so a reply for text typed earlier no longer
                // equals sousutext and is ignored.
                sousutext = newText;
                // An empty query only hides the list; no request is made.
                if (newText.length() == 0) {
                    sousuUtils.hideSearchViewResult();
                } else
                    getUrl(newText, 1);
                return false;
            }
        });
    }


    //按类型发起请求：1搜索卡号，2续费价格，3短信价格，4续费充值，5短信充值
    public void getUrl(final String str, final int index) {
        // Each branch builds its own parameters and passes the same str and index to getUrlData,
        // which uses the index to choose how to read the reply. Every branch reads
        // GlobalData.GloballoginData, so login data must be set first.
        if (index == 1) {
            RequestParams params = new RequestParams(GlobalData.cardsearch);
            params.addBodyParameter("mobile", str);
            params.addBodyParameter("size", "20");
            params.addBodyParameter("obtain_token", GlobalData.GloballoginData.getToken());
            getUrlData(params, str, index);
        }

        if (index == 2) {
            RequestParams params = new RequestParams(GlobalData.xufeijiagechaxun);
            params.addBodyParameter("mobile", str);
            params.addBodyParameter("uid", GlobalData.GloballoginData.getUid() + "");
            getUrlData(params, str, index);
        }
        if (index == 3) {
            RequestParams params = new RequestParams(GlobalData.duanxinjiagechaxun);
            params.addBodyParameter("mobile", str);
            params.addBodyParameter("uid", GlobalData.GloballoginData.getUid() + "");
            getUrlData(params, str, index);
        }
        if (index == 4) {
            RequestParams params = new RequestParams(GlobalData.xufeichongzhi);
            params.addBodyParameter("mobileList", str);
            params.addBodyParameter("obtain_token", GlobalData.GloballoginData.getToken());
            // Strips the trailing character from nian, so "2年" sends "2".
            params.addBodyParameter("xufeiTime", nian.substring(0, nian.length() - 1));
            params.addBodyParameter("xufeiType", "3");
            params.addBodyParameter("couponid", "0");
            getUrlData(params, str, index);
        }
        if (index == 5) {
            RequestParams params = new RequestParams(GlobalData.duanxinchongzhi);
            params.addBodyParameter("obtain_token", GlobalData.GloballoginData.getToken());
            String mobileList = "";
            // Builds a one-entry JSON array from the current message count and the card, e.g.
            // tiaoshu 20 gives [{"sms":20,"mobile":<card>}], then URL-encodes it as UTF-8 before
            // it is sent as msisdnList.
            mobileList = "[{\"sms\":" + tiaoshu + ",\"mobile\":" + str + "}]";
            String mobile = "";
            try {
                // UTF-8 is a charset every Java platform must support; if encoding failed anyway,
                // an empty msisdnList would be sent.
                mobile = URLEncoder.encode(mobileList, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            params.addBodyParameter("zftype", "3");
            // Sends the raw text of the prepaid field, which may be empty, since the button check
            // only rejects non-empty amounts below 1.
            params.addBodyParameter("ycmoney", text3EditText.getText().toString());
            params.addBodyParameter("msisdnList", mobile);
            getUrlData(params, str, index);
        }

    }

    /**
     * Posts the request through xUtils and handles the reply in one callback, split by index: 1
     * fills the search list, 2 and 3 store prices and codes, 4 and 5 start payment.
     */
    public void getUrlData(RequestParams params, final String str, final int index) {
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {//成功
                try {
                    // Any parse error or missing key throws JSONException, which skips the rest of
                    // the handling and is only printed.
                    JSONObject jsonObject = new JSONObject(result);
                    if (index == 1) {
                        //判断与当前查询的是否为同一个
                        if (sousutext.equals(str)) {
                            // The buffer is cleared before the "list" key is checked, so a reply
                            // without that key empties cardlist but does not refresh the adapter.
                            cardlist.clear();
                            if (jsonObject.has("list")) {
                                JSONArray jsonarray = jsonObject.getJSONArray("list");
                                if (jsonarray.length() > 0) {
                                    for (int i = 0; i < jsonarray.length(); i++) {
                                        cardlist.add(jsonarray.get(i).toString());
                                    }
                                }
                                Log.i("yyuuu13==", isShowSearchListView + "");
                                // Opens the list through SousuUtils's own fields so its visibility
                                // flag stays in step with the view.
                                if (!sousuUtils.isShowSearchListView) {
                                    sousuUtils.llSearchListView.setVisibility(View.VISIBLE);
                                    sousuUtils.isShowSearchListView = true;
                                }
                                Log.i("yyuuu14==", cardlist.size() + "");
                                sousuUtils.updateSelectList(str, cardlist);
                            }
                        }
                    }


                    if (index == 2 || index == 3) {
                        // A missing "flag" key throws and lands in the catch, leaving prices and
                        // codes unchanged.
                        if (jsonObject.getBoolean("flag")) {
                            if (index == 2) {
                                xufeicode = jsonObject.getInt("code");
                                Log.i("hhhuu==", jsonObject.getInt("code") + "," + xufeicode + "");
                                danjian = jsonObject.getDouble("data");
                                // Total is years times unit price, e.g. "3年" with data 120.0 gives
                                // 3 × 120.0 = 360.0. The views are updated only in renewal mode;
                                // otherwise the values wait for a switch back.
                                xufeiTotal = Integer.valueOf(nian.substring(0, nian.length() - 1)) * jsonObject.getDouble("data");
                                if (xufeitype == 0) {
                                    text2Text.setText(xufeiTotal + "");
                                    text1Text.setText(nian);
                                }
                            }
                            if (index == 3) {
                                duanxincode = jsonObject.getInt("code");
                                Log.i("hhhuu111==", jsonObject.getInt("code") + "," + duanxincode + "");
                                // Stores message count and price; the views change only when SMS
                                // mode is active, and the mode switch shows the stored values
                                // later.
                                tiaoshu = jsonObject.getInt("sms");
                                duanxinTotal = jsonObject.getDouble("data");
                                duanxinprice = jsonObject.getDouble("data");
                                if (xufeitype == 1) {
                                    text1Text.setText(tiaoshu + "");
                                    text2Text.setText(duanxinTotal + "");
                                }
                            }
                        } else {
                            // Only codes 17026 and 17027 are handled, each with its own toast; any
                            // other failure code leaves the previous prices and xufeicode
                            // untouched.
                            if (index == 2) {
                                if (jsonObject.getInt("code") == 17026) {//非本平台卡
                                    xufeicode = jsonObject.getInt("code");
                                    Utils.showToast(context, "非本平台卡！");
                                    // Reset to 0 so a later switch back to renewal mode shows an
                                    // empty total.
                                    xufeiTotal = 0;
                                    if (xufeitype == 0) {
                                        text2Text.setText("");
                                        text1Text.setText(nian);
                                    }

                                }
                                if (jsonObject.getInt("code") == 17027) {
                                    xufeicode = jsonObject.getInt("code");
                                    Utils.showToast(context, "续费充值不在续费周期内！");
                                    xufeiTotal = 0;
                                    if (xufeitype == 0) {
                                        text2Text.setText("");
                                        text1Text.setText(nian);
                                    }
                                }
                            }
                            if (index == 3) {
                                if (jsonObject.getInt("code") == 17026) {//非本平台卡
                                    duanxincode = jsonObject.getInt("code");
                                    Utils.showToast(context, "非本平台卡！");
                                    // Count and total are reset to 0, which the mode switch turns
                                    // into empty text.
                                    tiaoshu = 0;
                                    duanxinTotal = 0;
                                    if (xufeitype == 1) {
                                        text1Text.setText("");
                                        text2Text.setText("");
                                    }
                                }
                                if (jsonObject.getInt("code") == 17027) {
                                    duanxincode = jsonObject.getInt("code");
                                    Utils.showToast(context, "短信充值不在续费周期内！");
                                    tiaoshu = 0;
                                    duanxinTotal = 0;
                                    if (xufeitype == 1) {
                                        text1Text.setText("");
                                        text2Text.setText("");
                                    }
                                }
                            }
                        }
                    }

                    // Payment starts only when code is "0000" and data holds orderStr. The message
                    // toast shows only when there is no code at all, so any other code ends
                    // silently.
                    if (index == 4 || index == 5) {
                        if (jsonObject.has("code")) {
                            if (jsonObject.getString("code").equals("0000")) {
                                if (jsonObject.has("data")) {
                                    JSONObject jObject = jsonObject.getJSONObject("data");
                                    if (jObject.has("orderStr")) {
                                        zhifu(jObject.getString("orderStr"));
                                    }

                                }
                            }
                        } else
                            Utils.showToast(context, jsonObject.getString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {//失败
                Log.i("ioppp==", String.valueOf(ex.getMessage()));
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Message id shared by the payment thread and the handler.
     */
    private static final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @SuppressLint("HandlerLeak")
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Utils.showToast(XuFeiChongZhiActivity.this, "支付成功");
                    } else {
                        Utils.showToast(XuFeiChongZhiActivity.this, "支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * payV2 blocks until the payment flow ends, so it runs on a new thread and its result goes
     * back through mHandler instead of touching the UI directly.
     */
    public void zhifu(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(XuFeiChongZhiActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @OnClick({R.id.back, R.id.text1_liear, R.id.chongzhi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                hintKeyBoard();
                finish();
                break;
            case R.id.text1_liear:
                if (xufeitype == 0) {
                    // The year picker opens only in renewal mode; in SMS mode the row is not
                    // interactive.
                    show1(5, context, text1Text, dialog);
                }

                break;
            case R.id.chongzhi:
                //判断能否进行充值

                if (cardstr.length() == 0) {//没选取卡号
                    Utils.showToast(context, "请选择SIM卡号！");
                    return;
                }
                if (xufeitype == 0 && text1Text.getText().toString().length() != 0 && "0".equals(text1Text.getText().toString().length())) {//是否在续费周期
                    Utils.showToast(context, "不在续费周期内或非本平台卡！");
                    return;
                }
                // Non-empty amounts below 1 are rejected, e.g. ".5" is read as "0.5" and refused;
                // an empty field passes this check.
                if (xufeitype == 1) {
                    if (text3EditText.getText().toString().length() > 0) {//是否大于一元
                        if (Double.valueOf("0" + text3EditText.getText().toString()) < 1) {
                            Utils.showToast(context, "预存金额大于一元！");
                            return;
                        }
                    }
                }
                // Blocks payment using the last result code stored for the active mode, so a card
                // that failed the price lookup cannot be ordered.
                if (xufeitype == 0) {
                    if (xufeicode == 17026) {//非本平台卡
                        Utils.showToast(context, "非本平台卡！");
                        return;
                    }
                    if (xufeicode == 17027) {
                        Utils.showToast(context, "不在续费周期内！");
                        return;
                    }
                }
                if (xufeitype == 1) {
                    if (duanxincode == 17026) {//非本平台卡
                        Utils.showToast(context, "非本平台卡！");
                        return;
                    }
                    if (duanxincode == 17027) {
                        Utils.showToast(context, "不在续费周期内！");
                        return;
                    }
                }
                // Exactly one order request is sent, picked by mode: 4 for renewal, 5 for SMS.
                if (xufeitype == 0) {
                    getUrl(cardstr, 4);
                }

                if (xufeitype == 1) {
                    getUrl(cardstr, 5);
                }


                break;
        }
    }


    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        huifuButtom();
        switch (checkedId) {
            case R.id.xufei_rb:
                Log.i("iiiyyypp12", "iiiyyypp12");
                if (xufeitype != 0) {
                    //设置续费页面
                    xufeiRb.setTextColor(getResources().getColor(R.color.white));
                    GradientDrawable xufeiBackground = (GradientDrawable) (xufeiRb.getBackground());
                    xufeiBackground.setColor(getResources().getColor(R.color.bule2));

                    xufeitype = 0;
                    text1.setText("续费时长");
                    go3.setVisibility(View.VISIBLE);
                    linear3.setVisibility(View.GONE);
                    // Restores the stored renewal total; 0 means no valid price yet and is shown
                    // as empty text.
                    if (xufeiTotal == 0) {
                        text2Text.setText("");
                    } else {
                        text2Text.setText(xufeiTotal + "");
                    }
                    text1Text.setText(nian);
                }

                break;
            case R.id.duanxin_rb:
                Log.i("iiiyyypp11", "iiiyyypp11");
                if (xufeitype != 1) {
                    //设置短信页面
                    duanxinRb.setTextColor(getResources().getColor(R.color.white));
                    GradientDrawable duanxinBackground = (GradientDrawable) (duanxinRb.getBackground());
                    duanxinBackground.setColor(getResources().getColor(R.color.bule2));
                    xufeitype = 1;
                    text1.setText("已发短信");
                    // INVISIBLE hides the arrow but keeps its space, so the row layout does not
                    // shift between modes.
                    go3.setVisibility(View.INVISIBLE);
                    linear3.setVisibility(View.VISIBLE);
                    if (duanxinTotal == 0) {
                        text2Text.setText("");
                    } else {
                        text2Text.setText(duanxinTotal + "");
                    }

                    // Shows the stored message count, or empty text if the last SMS reply failed
                    // or none arrived.
                    if (tiaoshu == 0) {
                        text1Text.setText("");
                    } else {
                        text1Text.setText(tiaoshu + "");
                    }

                }
                break;
        }
    }

    /**
     * Puts both mode buttons into the unselected colours so that only one stays highlighted after
     * onCheckedChanged restyles its pick.
     */
    private void huifuButtom() {
        duanxinRb.setTextColor(getResources().getColor(R.color.gray4));
        GradientDrawable duanxinBackground = (GradientDrawable) (duanxinRb.getBackground());
        duanxinBackground.setColor(getResources().getColor(R.color.white));
        xufeiRb.setTextColor(getResources().getColor(R.color.gray4));
        GradientDrawable xufeiBackground = (GradientDrawable) (xufeiRb.getBackground());
        xufeiBackground.setColor(getResources().getColor(R.color.white));
    }


    /**
     * Hides the soft keyboard only when the input method is active and a focused view with a
     * window token exists, so calling it with no focused view does nothing.
     */
    public void hintKeyBoard() {
//拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
//如果window上View获取焦点 && View不为空
        if (imm.isActive() && getCurrentFocus() != null) {
            //拿到view的token 不为空
            if (getCurrentFocus().getWindowToken() != null) {
                //表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Shows a bottom sheet of options. With index 5 it offers 1 to 5 years, and each pick sets
     * nian and recomputes the total as danjian times the years, e.g. danjian 120.0 and "4年" give
     * 480.0. With any other index the options only close the sheet.
     */
    public void show1(final int index, Context mContext, final TextView textView, Dialog dialog) {
        final Dialog finalDialog1 = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        //填充对话框的布局
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_phot, null);
        //初始化控件
        TextView text1 = inflate.findViewById(R.id.bt1);
        TextView text2 = inflate.findViewById(R.id.bt2);
        TextView text3 = inflate.findViewById(R.id.bt3);
        TextView text4 = inflate.findViewById(R.id.bt4);
        TextView text5 = inflate.findViewById(R.id.bt5);
        TextView cancel = inflate.findViewById(R.id.cancel);
        if (index == 5) {
            text4.setVisibility(View.VISIBLE);
            text5.setVisibility(View.VISIBLE);
            text1.setText("1年");
            text2.setText("2年");
            text3.setText("3年");
            text4.setText("4年");
            text5.setText("5年");
        }


        //将布局设置给Dialog
        finalDialog1.setContentView(inflate);
        //获取对话框所在的窗体
        Window dialogWindow = finalDialog1.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // This offset is replaced below, where y is set to 0 once gravity is BOTTOM.
        lp.y = 20;//设置Dialog距离底部的距离
        //       将属性设置给窗体
        dialogWindow.setAttributes(lp);
        finalDialog1.show();//显示对话框
        //解决全屏显示

        Window window = finalDialog1.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        // Stretches the dialog to the full display width so it spans the bottom edge.
        params.width = window.getWindowManager().getDefaultDisplay().getWidth();
        params.gravity = Gravity.BOTTOM;
        // Gravity was just set to BOTTOM, so this always sets y to 0, overriding the earlier 20.
        if (params.gravity == Gravity.BOTTOM) {
            params.y = 0;
        }
        window.setAttributes(params);

        text1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Besides updating the label passed in, the pick also writes nian and xufeiTotal,
                // which the renewal order request and the mode switch read later.
                if (index == 5) {
                    nian = "1年";
                    xufeiTotal = danjian * 1;
                    text2Text.setText(xufeiTotal + "");
                    textView.setText("1年");
                }
                finalDialog1.dismiss();
            }
        });
        text2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (index == 5) {
                    textView.setText("2年");
                    nian = "2年";
                    xufeiTotal = danjian * 2;
                    text2Text.setText(xufeiTotal + "");
                }

                finalDialog1.dismiss();
            }
        });
        text3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (index == 5) {
                    textView.setText("3年");
                    nian = "3年";
                    xufeiTotal = danjian * 3;
                    text2Text.setText(xufeiTotal + "");
                }
                finalDialog1.dismiss();
            }
        });
        text4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (index == 5) {
                    textView.setText("4年");
                    nian = "4年";
                    xufeiTotal = danjian * 4;
                    text2Text.setText(xufeiTotal + "");
                }
                finalDialog1.dismiss();
            }
        });
        text5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (index == 5) {
                    nian = "5年";
                    textView.setText("5年");
                    xufeiTotal = danjian * 5;
                    text2Text.setText(xufeiTotal + "");
                    finalDialog1.dismiss();
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finalDialog1.dismiss();
            }
        });
    }
}
