/*
 * Runs the card purchase: it shows the shared GlobalData.CardInfoList, takes a shipping address
 * and a delivery method, posts the order, and pays the returned order string through the Alipay
 * SDK. Address fields are filled by setDizhi, first from the default address and later from the
 * address picker. When the add-card screen returns with ischang set, the list reloads from the
 * same global list. The buy button checks cards, then address, then delivery before getUrl posts.
 * On code "0000", zhifu runs payV2 on a worker thread and hands the result to mHandler on the main
 * thread, which empties the cards on status 9000.
 */
package com.example.administrator.wulianwangka.activtity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.example.administrator.wulianwangka.GlobalData;
import com.example.administrator.wulianwangka.R;
import com.example.administrator.wulianwangka.adapter.WannengAdapter;
import com.example.administrator.wulianwangka.data.CardInfo;
import com.example.administrator.wulianwangka.data.DizhiData;
import com.example.administrator.wulianwangka.util.PayResult;
import com.example.administrator.wulianwangka.util.Utils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 购卡页：列出GlobalData.CardInfoList中的卡片，选择收货地址和配送方式后下单，用支付宝支付
 */
public class GoukaActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView back;
    private TextView weizhifudingdan;
    private LinearLayout dizhiLinear;
    private TextView xingmingText;
    private TextView dianhuaText;
    private TextView dizhiText;
    private LinearLayout peisongLinear;
    private TextView peisongText;
    private TextView tianjiakapian;
    private ListView listview;
    private TextView goumai;
    private Context context;
    private WannengAdapter<CardInfo> wannengAdapter;
    Dialog dialog;
    /**
     * onActivityResult tells the two returns apart by resultCode (4 for cards, 3 for address), not
     * by these request codes.
     */
    private int KAPIAN_REQUESTCODE = 1;
    private int DIZHI_REQUESTCODE = 2;
    //收货信息
    private String xingming = "";
    /**
     * Together with xingming, these hold the chosen address; an empty xingming is how the buy
     * button detects that no address was chosen.
     */
    private String dianhua = "";
    private String dizhi = "";
    private String shengshi = "";
    private String chengsi = "";
    private String diqu = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 19 and above the status bar is made translucent so the layout can draw beneath
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_gouka);
        context = this;
        back = findViewById(R.id.back);
        weizhifudingdan = findViewById(R.id.weizhifudingdan);
        dizhiLinear = findViewById(R.id.dizhi_linear);
        xingmingText = findViewById(R.id.xingming_text);
        dianhuaText = findViewById(R.id.dianhua_text);
        dizhiText = findViewById(R.id.dizhi_text);
        peisongLinear = findViewById(R.id.peisong_linear);
        peisongText = findViewById(R.id.peisong_text);
        tianjiakapian = findViewById(R.id.tianjiakapian);
        listview = findViewById(R.id.listview);
        goumai = findViewById(R.id.goumai);
        back.setOnClickListener(this);
        weizhifudingdan.setOnClickListener(this);
        dizhiLinear.setOnClickListener(this);
        peisongLinear.setOnClickListener(this);
        tianjiakapian.setOnClickListener(this);
        goumai.setOnClickListener(this);

        wannengAdapter = new WannengAdapter<CardInfo>(context);
        wannengAdapter.setLayoutId(R.layout.gouka_item);
        wannengAdapter.setIndexOfData(3);
        listview.setAdapter(wannengAdapter);
        // The adapter is handed the global card list, so the rows show whatever
        // GlobalData.CardInfoList holds at this moment.
        wannengAdapter.setDatas(GlobalData.CardInfoList);

        //默认地址
        for (DizhiData dizhiData : GlobalData.dizhiDataList) {
            // Each match overwrites the address fields, so if several entries have mr == 1 the
            // last one in the list wins; with none, the fields stay empty until the user picks
            // one.
            if (dizhiData.getMr() == 1) {
                setDizhi(dizhiData.getUname(), dizhiData.getUphone(), dizhiData.getAddress(),
                        dizhiData.getProvince(), dizhiData.getCity(), dizhiData.getRegion());
            }
        }
    }

    /**
     * Stores the address for getUrl and shows it; the displayed line is province + city + region +
     * detail, the same concatenation later sent as "address".
     */
    private void setDizhi(String xingming, String dianhua, String dizhi, String shengshi, String chengsi, String diqu) {
        this.xingming = xingming;
        this.dianhua = dianhua;
        this.dizhi = dizhi;
        this.shengshi = shengshi;
        this.chengsi = chengsi;
        this.diqu = diqu;
        xingmingText.setText(xingming);
        dianhuaText.setText(dianhua);
        dizhiText.setText(shengshi + chengsi + diqu + dizhi);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.weizhifudingdan:
                startActivity(new Intent(context, WeiZhifuDingdanActivity.class));
                break;
            case R.id.dizhi_linear:
                startActivityForResult(new Intent(context, DizhiXunzeActivity.class), DIZHI_REQUESTCODE);
                break;
            case R.id.peisong_linear:
                // Whatever text ends up in peisongText is what the buy check and getUrl read as
                // the delivery method.
                Utils.show(3, GoukaActivity.this, peisongText, dialog);
                break;
            case R.id.tianjiakapian:
                startActivityForResult(new Intent(context, TianjiakapianActivity.class), KAPIAN_REQUESTCODE);
                break;
            case R.id.goumai:
                // Checks run in a fixed order and stop at the first failure: cards, then address,
                // then delivery; only when all pass is the order posted.
                if (GlobalData.CardInfoList.size() == 0) {
                    Utils.showToast(context, "请添加卡片");
                } else if (TextUtils.isEmpty(xingming)) {
                    Utils.showToast(context, "请选择收货地址");
                } else if (TextUtils.isEmpty(peisongText.getText().toString())) {
                    Utils.showToast(context, "请选择配送方式");
                } else {
                    getUrl();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //添加卡片返回
        if (resultCode == 4 && data != null) {
            // If ischang is false or missing, the list on screen is left as it was.
            if (data.getBooleanExtra("ischang", false)) {
                wannengAdapter.deleteDatas();
                wannengAdapter.setDatas(GlobalData.CardInfoList);
            }
        }
        //选择地址返回
        if (resultCode == 3 && data != null) {
            // The picker returns the six address parts as string extras under these keys; a
            // missing key gives null, which setDizhi stores as is.
            setDizhi(data.getStringExtra("xingming"), data.getStringExtra("dianhua"), data.getStringExtra("dizhi"),
                    data.getStringExtra("shengshi"), data.getStringExtra("chengsi"), data.getStringExtra("diqu"));
        }
    }

    //下单：配送方式 0顺风，1普通，2到付
    public void getUrl() {
        // postway is chosen by the delivery text's prefix; text that matches none of the three
        // prefixes keeps the default "0".
        String peisong = peisongText.getText().toString();
        String postway = "0";
        if (peisong.startsWith("顺风")) {
            postway = "0";
        }
        if (peisong.startsWith("普通")) {
            postway = "1";
        }
        if (peisong.startsWith("到付")) {
            postway = "2";
        }
        // Each entry is {"pkid":"..","count":n,"years":n}; years is shichnag ("1年") without its
        // last character.
        String buyList = "[";
        // Example: cards (pkid "a", count 2, "1年") and (pkid "b", count 1, "3年") give
        // [{"pkid":"a","count":2,"years":1},{"pkid":"b","count":1,"years":3}]; a comma goes before
        // every entry except the first.
        for (int i = 0; i < GlobalData.CardInfoList.size(); i++) {
            CardInfo cardInfo = GlobalData.CardInfoList.get(i);
            String shichang = cardInfo.getShichnag();
            if (i != 0) {
                buyList = buyList + ",";
            }
            buyList = buyList + "{\"pkid\":\"" + cardInfo.getPkid() + "\",\"count\":" + cardInfo.getShuliangaccount()
                    + ",\"years\":" + shichang.substring(0, shichang.length() - 1) + "}";
        }
        buyList = buyList + "]";
        // The login token from GlobalData.GloballoginData goes with the order, so this screen
        // relies on a completed login.
        RequestParams params = new RequestParams(GlobalData.zhifu);
        params.addBodyParameter("obtain_token", GlobalData.GloballoginData.getToken());
        params.addBodyParameter("buyList", buyList);
        params.addBodyParameter("buyername", xingming);
        params.addBodyParameter("buyerphone", dianhua);
        params.addBodyParameter("address", shengshi + chengsi + diqu + dizhi);
        params.addBodyParameter("postway", postway);
        params.addBodyParameter("zftype", "3");
        Log.i("gouka==", buyList);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("gouka1==", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Payment starts only when code is "0000" and data.orderStr is present; a
                    // success reply without orderStr does nothing, and other codes show the server
                    // message only if one is sent.
                    if (jsonObject.has("code") && jsonObject.getString("code").equals("0000")) {
                        if (jsonObject.has("data")) {
                            JSONObject jObject = jsonObject.getJSONObject("data");
                            if (jObject.has("orderStr")) {
                                zhifu(jObject.getString("orderStr"));
                            }
                        }
                    } else if (jsonObject.has("message")) {
                        Utils.showToast(context, jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON is only logged and the user sees nothing.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("gouka2==", String.valueOf(ex.getMessage()));
                // Network or server failures show a generic toast; String.valueOf keeps the log
                // call from failing on a null message.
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

    /**
     * Tags the messages zhifu sends so handleMessage can tell pay results apart.
     */
    private static final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Utils.showToast(GoukaActivity.this, "支付成功");
                        // Both the global list and the adapter are emptied, so the paid cards
                        // neither stay on screen nor go into the next order.
                        GlobalData.CardInfoList.clear();
                        wannengAdapter.deleteDatas();
                    } else {
                        Utils.showToast(GoukaActivity.this, "支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * payV2 blocks until the payment UI finishes, so it runs on a new thread; each call starts its
     * own thread and posts the result map to mHandler.
     */
    public void zhifu(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(GoukaActivity.this);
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
}
