/*
 * Collects a card choice from yunyingshang, taocan, shiyongshichang and a typed quantity. It asks
 * the server for that operator's packages and price rules, then adds the choice to the shared
 * GlobalData.CardInfoList or merges it into an existing entry before closing with a result.
 * Pickers fill the three text fields: two through Utils.show and the package field through show2,
 * whose grid reads the same list that init loads from resources. The save click checks the fields
 * in order, maps the operator text to a type code and posts it with the login token. The callback
 * finds the matching package, picks the price range that holds the quantity, updates the list and
 * finishes.
 */
package com.example.administrator.wulianwangka.activtity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.wulianwangka.GlobalData;
import com.example.administrator.wulianwangka.R;
import com.example.administrator.wulianwangka.adapter.WannengAdapter;
import com.example.administrator.wulianwangka.data.CardInfo;
import com.example.administrator.wulianwangka.util.Utils;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Screen for adding one card entry; the bound fields below can only be used after ButterKnife.bind
 * in onCreate.
 */
public class TianjiakapianActivity extends AppCompatActivity {
    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.biaoti)
    RelativeLayout biaoti;
    @BindView(R.id.yunyingshang)
    TextView yunyingshang;
    @BindView(R.id.go1)
    ImageView go1;
    @BindView(R.id.yunyingshang_linear)
    RelativeLayout yunyingshangLinear;
    @BindView(R.id.taocan)
    TextView taocan;
    @BindView(R.id.go2)
    ImageView go2;
    @BindView(R.id.taocan_linear)
    RelativeLayout taocanLinear;
    @BindView(R.id.shiyongshichang)
    TextView shiyongshichang;
    @BindView(R.id.go3)
    ImageView go3;
    @BindView(R.id.shiyongshichang_linear)
    RelativeLayout shiyongshichangLinear;
    @BindView(R.id.goumaishuliang)
    EditText goumaishuliang;
    @BindView(R.id.goumaishuliang_linear)
    LinearLayout goumaishuliangLinear;
    @BindView(R.id.baocun)
    TextView baocun;


    private Context context;
    /**
     * Passed to Utils.show for the yunyingshang and shiyongshichang pickers.
     */
    Dialog dialog;
    /**
     * Holds the package picker that show2 builds, so its item and cancel listeners can close it.
     */
    Dialog dialog1;
    /**
     * Package names from R.array.liuliang; Arrays.asList gives a fixed-size list whose index
     * matches the grid position used in show2.
     */
    List<String> list;

    private WannengAdapter wannengAdapter;// 带选项的适配器
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置顶触碰屏幕最顶点 ，沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 透明状态栏
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_tianjiakapian);
        // Views must be bound before init, because init reads baocun's background. Context must be
        // set first, because the adapter is built with it.
        ButterKnife.bind(this);
        context = TianjiakapianActivity.this;
        init();
    }

    private void init() {

        // The cast requires baocun's background to be a GradientDrawable, otherwise a
        // ClassCastException is thrown; setCornerRadius takes the radius in pixels.
        GradientDrawable myGrad = (GradientDrawable) baocun.getBackground();
        myGrad.setColor(getResources().getColor(R.color.loginbg));//设置颜色

        myGrad.setCornerRadius(20);// 设置角度
        //获取xml数组，进行转成集合
        list =Arrays.asList(getResources().getStringArray(R.array.liuliang));
        // One adapter is kept for the activity and reused by every show2 call, so the grid always
        // shows list in the same order.
        wannengAdapter = new WannengAdapter<String>(context);
        wannengAdapter.setIndexOfData(2);// 已选中的index
        wannengAdapter.setDatas(list);
        wannengAdapter.setLayoutId(R.layout.gridviw_item);

    }

    /**
     * Every bound click view lands here; goumaishuliang_linear has no case, so its clicks do
     * nothing.
     */
    @OnClick({R.id.back, R.id.yunyingshang_linear,R.id.taocan_linear,R.id.shiyongshichang_linear,R.id.goumaishuliang_linear,R.id.baocun})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.yunyingshang_linear:
                Utils.show(1,TianjiakapianActivity.this,yunyingshang,dialog);
                break;
            case R.id.taocan_linear:
                show2();//套餐
                break;
            case R.id.shiyongshichang_linear:
                Utils.show(2,TianjiakapianActivity.this,shiyongshichang,dialog);
                break;
            // Fields are checked in order and only the first empty one is reported; the request is
            // sent only when all four hold text.
            case R.id.baocun:
                //判断是否都选好
                if (TextUtils.isEmpty(yunyingshang.getText().toString())){
                    Utils.showToast(context,"请选择运营商");
                }else if (TextUtils.isEmpty(taocan.getText().toString())){
                    Utils.showToast(context,"请选择套餐");
                }else if (TextUtils.isEmpty(shiyongshichang.getText().toString())){
                    Utils.showToast(context,"请选择时长");
                }else if (TextUtils.isEmpty(goumaishuliang.getText().toString())){
                    Utils.showToast(context,"请输入数量");
                }else {

                    Log.i("kkhhh2===",GlobalData.CardInfoList.size()+"");

                    // Defaults to 1, so any text other than the three listed keeps type 1; the
                    // three ifs test different texts, so at most one matches.
                    int type = 1;//运营商   1，2，3  移，联，电
                    if (yunyingshang.getText().toString().equals("中国移动")){
                        type =1;
                    }
                    if (yunyingshang.getText().toString().equals("中国联通")){
                        type =2;
                    }
                    if (yunyingshang.getText().toString().equals("中国电信")){
                        type =3;
                    }
                    // Posts operatortype and the token to GlobalData.huoqukadanjia;
                    // GlobalData.GloballoginData must already be set, since getToken is called on
                    // it here.
                    RequestParams params = new RequestParams(GlobalData.huoqukadanjia);
                    params.addBodyParameter("operatortype",type+"");
                    params.addBodyParameter("obtain_token", GlobalData.GloballoginData.getToken());
                    Log.i("url==",GlobalData.huoqukadanjia+"?operatortype="+type);
                    // The post is asynchronous: onViewClicked returns at once, and the list is
                    // updated and the screen closed only inside onSuccess.
                    x.http().post(params, new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            Log.i("url1",result);
                            JSONObject obj;
                            try {
                                obj = new JSONObject(result);
                                //有用的数据 ，单价，赠送数量，pkid
                                String danjia ="";
                                String zengsongaccout = "";
                                String pkid="";
                                // Goes on only when message equals the server's success text and
                                // data exists; otherwise a request-error toast is shown and the
                                // screen stays open.
                                if (obj.has("message") && obj.getString("message").equals("成功")){
                                    if (obj.has("data")){
                                        JSONArray jsonArray = obj.getJSONArray("data");
                                        if (jsonArray.length()>0){
                                            // Stops at the first element whose package_name equals
                                            // taocan's text; pkid stays empty if that element has
                                            // no pkid.
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                JSONObject object = jsonArray.getJSONObject(i);
                                                if (object.has("package_name") && taocan.getText().toString().equals(object.getString("package_name") )){
                                                    if (object.has("pkid")){
                                                        pkid=object.getString("pkid");
                                                        Log.i("uupp1==",object.getString("pkid"));
                                                    }
                                                    if (object.has("rule")){
                                                        // rule holds ranges joined by '&', each written as
                                                        // min,max,price,bonus with both bounds inclusive,
                                                        // and the first range that holds the quantity wins.
                                                        // Example: with rule 1,99,5,0&100,999,4,10 and
                                                        // quantity 150, the first range fails 150<=99 and
                                                        // the second matches 100..999, giving danjia 4 and
                                                        // zengsongaccout 10.
                                                        String[] split = object.getString("rule").split("&");
                                                        for (int j = 0; j < split.length; j++) {
                                                            String info = split[j];
                                                            String[] split1 = info.split(",");
                                                            // Each range needs at least four comma-separated
                                                            // parts, and parts 0 and 1 must parse as ints, as
                                                            // must the typed quantity.
                                                            if (Integer.parseInt(goumaishuliang.getText().toString())>=Integer.parseInt(split1[0]) &&
                                                                    Integer.parseInt(goumaishuliang.getText().toString())<=Integer.parseInt(split1[1])   ){
                                                                danjia = split1[2];
                                                                zengsongaccout=split1[3];
                                                                break;
                                                            }
                                                        }
                                                    }
                                                    // Leaves the package loop once the matching package
                                                    // is handled, whether or not a range matched.
                                                    break;
                                                }
                                            }
                                            // No package of that name, or no price range holding
                                            // the quantity: there is no such card to add.
                                            if (TextUtils.isEmpty(danjia)){
                                                Utils.showToast(TianjiakapianActivity.this.context," 无该卡片，请重新选择");
                                                return;
                                            }
                                            Log.i("uupp2==",pkid);
                                            boolean isput = false;

                                            // Entries are merged only on an exact match of
                                            // package, operator and duration, in which case the
                                            // quantities are added. An entry with the same package
                                            // and operator but another duration is passed over.
                                            if (GlobalData.CardInfoList.size()!=0){
                                                //遍历集合，筛选
                                                for (int i = 0; i < GlobalData.CardInfoList.size(); i++) {
                                                    Log.i("hgfhfhf===",GlobalData.CardInfoList.get(i).getShichnag()+","+shiyongshichang.getText().toString());
                                                    // Example: an entry holding quantity 3 for the same
                                                    // three texts, plus an input of 2, becomes 5. Its
                                                    // danjia and zengsongaccout keep the values stored
                                                    // when it was first added.
                                                    if (GlobalData.CardInfoList.get(i).getTaocan().equals(taocan.getText().toString())
                                                            && GlobalData.CardInfoList.get(i).getType().equals(yunyingshang.getText().toString())
                                                           && GlobalData.CardInfoList.get(i).getShichnag().equals(shiyongshichang.getText().toString())){//如果都一样，则叠加
                                                        // Quantities are stored as strings and converted
                                                        // with Integer.valueOf, so both must be decimal
                                                        // integers.
                                                        int buynumber = Integer.valueOf(GlobalData.CardInfoList.get(i).getShuliangaccount()) + Integer.valueOf(goumaishuliang.getText().toString());
                                                        GlobalData.CardInfoList.get(i).setShuliangaccount(buynumber+"");
                                                        GlobalData.CardInfoList.get(i).setShichnag(shiyongshichang.getText().toString()+"");
                                                        isput = true;
                                                        break;
                                                    }else if (GlobalData.CardInfoList.get(i).getTaocan().equals(taocan.getText().toString())
                                                            && GlobalData.CardInfoList.get(i).getType().equals(yunyingshang.getText().toString())){//同一张卡，时间不一样，存入不一样的list

                                                        continue;
                                                    }
                                                }
                                            }
                                            // Reached when no entry was merged.
                                            if (isput ==false){// 存入新的卡片
                                                // The new entry stores the texts exactly as shown,
                                                // so later merges compare against these same
                                                // strings.
                                                CardInfo cardInfo = new CardInfo();
                                                cardInfo.setPkid(pkid);
                                                cardInfo.setType(yunyingshang.getText().toString());
                                                cardInfo.setTaocan(taocan.getText().toString());
                                                cardInfo.setShichnag(shiyongshichang.getText().toString());
                                                cardInfo.setShuliangaccount(goumaishuliang.getText().toString());
                                                cardInfo.setDanjia(danjia);
                                                cardInfo.setZengsongaccout(zengsongaccout);
                                                GlobalData.CardInfoList.add(cardInfo);
                                            }

                                            // Result code 4 with ischang set to true tells the
                                            // caller the list changed; it is sent only on this
                                            // success path.
                                            Intent intent = new Intent();
                                            intent.putExtra("ischang",true);
                                            setResult(4,intent);
                                            finish();
                                        }else {
                                            // Shown when "data" is an empty array.
                                            Utils.showToast(TianjiakapianActivity.this.context," 无该卡片，请重新选择");
                                        }
                                    }else {
                                        Utils.showToast(TianjiakapianActivity.this.context," 请求错误");
                                    }
                                }else {
                                    Utils.showToast(TianjiakapianActivity.this.context," 请求错误");
                                }
                            } catch (JSONException e) {
                                // Parse failures leave the screen open with an error message.
                                Log.i("url3",e.getMessage().toString());
                                e.printStackTrace();
                                Utils.showToast(TianjiakapianActivity.this.context," 请求错误");
                            }
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            // Network or server failures only show a toast; the list is left
                            // unchanged.
                            Log.i("url2",String.valueOf(ex.getMessage()));
                            Utils.showToast(TianjiakapianActivity.this.context," 请求错误");
                        }

                        // Cancellation and completion need no handling here.
                        @Override
                        public void onCancelled(Callback.CancelledException cex) {

                        }

                        @Override
                        public void onFinished() {

                        }
                    });
                }
                break;
        }
    }
    //Dialog弹框效果 仿ios对话框
    public void show2() {
        // Builds a new dialog on every call, replacing dialog1, and fills its grid from the shared
        // wannengAdapter.
        dialog1 = new Dialog(this.context, R.style.ActionSheetDialogStyle);// 设置风格
        // 填充对话框的布局
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.dialog2, null);
        // 初始化控件
        GridView gridView = inflate.findViewById(R.id.gv_choice1);
        TextView cancel = inflate.findViewById(R.id.cancel);
        // 设置adapter

        gridView.setAdapter(wannengAdapter);

        // Position i indexes list directly, which holds because init gave the adapter the same
        // list; cancel() then closes the dialog.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i,
                                    long l) {
                // 显示选中的套餐
                taocan.setText(list.get(i).toString());
                dialog1.cancel();
            }
        });

        // 取消键监听
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });
        // 将布局设置给Dialog
        dialog1.setContentView(inflate);
        // 获取当前Activity所在的窗体
        Window dialogWindow = dialog1.getWindow();
        // 设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //设置Dialog距离底部的偏移量
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // This offset of 20 is overwritten with 0 below after show, so the dialog ends up flush
        // with the bottom.
        params.y = 20;
        dialogWindow.setAttributes(params);

        // 显示对话框
        dialog1.show();

        // 窗体背景色透明
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        // After show, the window is widened to the full display width and its y offset is reset to
        // 0 before the attributes are applied again.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = dialogWindow.getWindowManager().getDefaultDisplay().getWidth(); // 宽度
        lp.gravity = Gravity.BOTTOM;
        if (lp.gravity == Gravity.BOTTOM) {
            lp.y = 0; // 底部偏移量
        }

        dialogWindow.setAttributes(lp);
    }
}
