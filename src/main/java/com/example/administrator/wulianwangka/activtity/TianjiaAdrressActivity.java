/*
 * Lets the user enter a recipient name, phone number, region and street address, then posts them
 * to a server either as a new address or as an edit of an existing one. init fills the form from a
 * DizhiData extra when one is passed, which turns on edit mode, and otherwise from the region
 * values in GlobalData. The fields shengshi, chengsi and diqu are shared state: wheel opens the
 * picker on them, a picker selection overwrites them, and getUrl sends them. The save click checks
 * the inputs and then calls getUrl with mode 0 (add) or 1 (edit). getUrlData posts the request
 * and, when the reply has a true "flag", sets result code 2 and closes the screen.
 */
package com.example.administrator.wulianwangka.activtity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.wulianwangka.GlobalData;
import com.example.administrator.wulianwangka.R;
import com.example.administrator.wulianwangka.data.DizhiData;
import com.example.administrator.wulianwangka.util.Utils;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class TianjiaAdrressActivity extends AppCompatActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.shouhuoren)
    TextView shouhuoren;
    @BindView(R.id.shouhuoren_text)
    EditText shouhuorenText;
    @BindView(R.id.shouhuoren_x)
    TextView shouhuorenX;
    @BindView(R.id.shoujihaoma)
    TextView shoujihaoma;
    @BindView(R.id.shoujihaoma_text)
    EditText shoujihaomaText;
    @BindView(R.id.shoujihaoma_x)
    TextView shoujihaomaX;
    @BindView(R.id.suozaidiqu)
    TextView suozaidiqu;
    @BindView(R.id.ssuozaidiqu_text)
    TextView ssuozaidiquText;
    @BindView(R.id.suozaidiqu_relative)
    RelativeLayout suozaidiquRelative;
    @BindView(R.id.xiangxidizhi)
    TextView xiangxidizhi;
    @BindView(R.id.xiangxidizhi_text)
    EditText xiangxidizhiText;
    @BindView(R.id.xiangxidizhi_x)
    TextView xiangxidizhiX;
    @BindView(R.id.baocun)
    TextView baocun;

    private Context context;
    private TextView textView;

    /**
     * Number of rows the picker wheel shows at once; it is passed to visibleItemsCount in wheel.
     */
    private int visibleItems = 5;
    /**
     * Wheel type given to the picker config in wheel; onSelected reads the name of the province,
     * the city and the district beans.
     */
    public  CityConfig.WheelType mWheelType  = CityConfig.WheelType.PRO_CITY_DIS;
    /**
     * Created along with the activity and initialised once in onCreate; wheel gives it a new
     * config and listener each time it opens.
     */
    CityPickerView mCityPickerView = new CityPickerView();
    /**
     * Address being edited; it stays null when adding, and in edit mode getUrl reads its id.
     */
    private DizhiData dizhidata = null;
    /**
     * Region names sent as province, city and region. They start from the edited address or from
     * GlobalData, and each picker selection replaces them. The label shows them joined with no
     * separator: names A, B and C display as "ABC".
     */
    private String  shengshi="";
    private String  chengsi="";
    private String  diqu="";
    /**
     * True only when a DizhiData extra arrived; on save it picks mode 1 (edit) instead of 0 (add).
     */
    private boolean isxiugai=false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status bar flag exists only from KitKat on, so older versions skip it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_tianjia_adrress);
        // Binding has to happen before init, which reads the bound views straight away.
        ButterKnife.bind(this);
        // The picker gets this activity before any click can reach wheel and showCityPicker.
        mCityPickerView.init(this);
        // Kept for the toasts, including the ones shown from inside the network callback.
        context=this;
        init();
    }

    public void init(){
        // The save button's background has to be a GradientDrawable or this cast throws; its color
        // and a corner radius of 20 are set at runtime.
        final GradientDrawable myGrad =(GradientDrawable) baocun.getBackground();
        myGrad.setColor(getResources().getColor(R.color.loginbg));
        myGrad.setCornerRadius(20);

        // The presence of the "dizhidata" extra is what switches the screen into edit mode.
        dizhidata=(DizhiData) getIntent().getSerializableExtra("dizhidata");
        if(dizhidata!=null){
            isxiugai=true;
            shengshi=dizhidata.getProvince();
            chengsi=dizhidata.getCity();
            diqu=dizhidata.getRegion();
            shouhuorenText.setText(dizhidata.getUname());
            // Puts the cursor at the end of the prefilled text.
            shouhuorenText.setSelection(shouhuorenText.getText().length());
            shoujihaomaText.setText(dizhidata.getUphone());
            shoujihaomaText.setSelection(shoujihaomaText.getText().length());
            ssuozaidiquText.setText(shengshi+chengsi+diqu);
            xiangxidizhiText.setText(dizhidata.getAddress());
            xiangxidizhiText.setSelection(xiangxidizhiText.getText().length());
            // The clear buttons are shown here by hand because the text watchers are only attached
            // below, after this prefill, so they never see it.
            shouhuorenX.setVisibility(View.VISIBLE);
            shoujihaomaX.setVisibility(View.VISIBLE);
            xiangxidizhiX.setVisibility(View.VISIBLE);
        }
        else{
            isxiugai=false;
            shengshi=GlobalData.shengshi;
            chengsi=GlobalData.chengsi;
            diqu=GlobalData.diqu;
            ssuozaidiquText.setText(shengshi+chengsi+diqu);
        }


        // All three watchers work the same way: they hide the field's clear button when the text
        // is empty, show it otherwise, and keep the cursor at the end. Tapping shouhuorenX sets
        // "", which fires onTextChanged with length 0 and hides the button again.
        shouhuorenText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //判断是否有输入姓名
                if(s.length()==0){
                    shouhuorenX.setVisibility(View.GONE);
                }else{
                    shouhuorenX.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Moves the cursor to the end after every change, even after an edit made in the
                // middle of the text.
                shouhuorenText.setSelection(s.length());
            }
        });


        shoujihaomaText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length()==0){
                    shoujihaomaX.setVisibility(View.GONE);
                }else{
                    shoujihaomaX.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                shoujihaomaText.setSelection(s.length());

            }
        });

        xiangxidizhiText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if(s.length()==0){
                    xiangxidizhiX.setVisibility(View.GONE);
                }else{
                    xiangxidizhiX.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                xiangxidizhiText.setSelection(s.length());
            }
        });
    }

    /**
     * Opens the region picker preselected on the current three names, so in edit mode it starts at
     * the saved region.
     */
    private void wheel() {
        Log.i("uyi=",shengshi+","+chengsi+","+diqu);
        CityConfig cityConfig = new CityConfig.Builder()
                .title("选择城市")
                .visibleItemsCount(visibleItems)
                .province(shengshi)
                .city(chengsi)
                .district(diqu)
                .provinceCyclic(false)
                .cityCyclic(false)
                .districtCyclic(false)
                .setCityWheelType(mWheelType)
                .setShowGAT(true)
                .cancelTextColor("#FFFFFF")
                .confirTextColor("#FFFFFF")
                .titleBackgroundColor("#2397DC")
                .titleTextColor("#FFFFFF")
                .build();

        // Config and listener are set again on every opening, so the preselection follows the
        // latest values of the three names.
        mCityPickerView.setConfig(cityConfig);

        mCityPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // Overwrites the shared region fields that getUrl sends; onCancel leaves both
                // these fields and the label unchanged.
                shengshi=province.getName();
                chengsi=city.getName();
                diqu=district.getName();
                ssuozaidiquText.setText(province.getName() + city.getName() + district.getName());
            }

            @Override
            public void onCancel() {
            }
        });

        //显示
        mCityPickerView.showCityPicker();
    }

    /**
     * One handler for all six clickable views listed in the annotation; it branches on the view
     * id.
     */
    @OnClick({R.id.back, R.id.shouhuoren_x, R.id.shoujihaoma_x, R.id.suozaidiqu_relative, R.id.xiangxidizhi_x, R.id.baocun})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.shouhuoren_x:
                shouhuorenText.setText("");
                break;
            case R.id.shoujihaoma_x:
                shoujihaomaText.setText("");
                break;
            case R.id.suozaidiqu_relative:
                // Hides the soft keyboard before the picker opens, so it does not stay up over the
                // wheel.
                hintKeyBoard();
                //显示
                wheel();
                break;
            case R.id.xiangxidizhi_x:
                xiangxidizhiText.setText("");
                break;
            // Checks run in this order: name, phone not empty, phone format, then address. The
            // first one that fails shows a toast and stops the save. The region is not checked; it
            // comes from either GlobalData or the saved address.
            case R.id.baocun:
                if(TextUtils.isEmpty(shouhuorenText.getText().toString())){
                    Utils.showToast(context,"请输入姓名");
                    return;
                }
                if(TextUtils.isEmpty(shoujihaomaText.getText().toString())){
                    Utils.showToast(context,"请输入正确的手机号码");
                    return;
                }
                if(!isMobileNO(shoujihaomaText.getText().toString())){
                    Utils.showToast(context,"请输入正确格式");
                    return;
                }
                if(TextUtils.isEmpty(xiangxidizhiText.getText().toString())){
                    Utils.showToast(context,"请输入地址");
                    return;
                }

                // The mode decides which endpoint getUrl uses and whether the id is added.
                if(isxiugai){
                    getUrl(1);
                }else{
                    getUrl(0);
                }
                break;
        }
    }
    /**
     * Builds the POST parameters. Mode 0 uses GlobalData.tianjiadizhi and mode 1 uses
     * GlobalData.xiugaiadizhi. Both send the same seven fields, including the login token. Mode 1
     * also sends the id of the address passed in. onViewClicked only ever passes 0 or 1.
     */
    public void getUrl(int index) {
        RequestParams params = null;
        if(index==0){
             params = new RequestParams(GlobalData.tianjiadizhi);
        }
        if(index==1){
             params=new RequestParams(GlobalData.xiugaiadizhi);
        }

        if(index==0||index==1){
            params.addBodyParameter("province",shengshi);
            params.addBodyParameter("city",chengsi);
            params.addBodyParameter("region",diqu);
            params.addBodyParameter("address",xiangxidizhiText.getText().toString());
            params.addBodyParameter("uname",shouhuorenText.getText().toString());
            params.addBodyParameter("uphone",shoujihaomaText.getText().toString());
            params.addBodyParameter("obtain_token", GlobalData.GloballoginData.getToken());
        }



        if(index==1){
            // The id is turned into a string by concatenating it with "".
            params.addBodyParameter("id",dizhidata.getId()+"");
        }
        getUrlData(params,index);
    }
    /**
     * Posts asynchronously through xUtils. The callback tells the two cases apart only by index,
     * for its toasts, and handles success the same way in both.
     */
    public void getUrlData(RequestParams params,final int index) {
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // A reply that is not JSON, or that has no boolean "flag", throws a
                    // JSONException. That exception is only printed, so the user sees no toast and
                    // the screen stays open.
                    JSONObject jsonObject = new JSONObject(result);

                    if(index==1){
                        boolean flag=jsonObject.getBoolean("flag");
                        if(flag){
                            Utils.showToast(context,"修改成功");
                            Intent intent=new Intent();
                            intent.putExtra("ischang",true);
                            // Result code 2 with ischang set to true tells the calling screen that
                            // an address was saved; on a false flag nothing is returned and the
                            // form stays.
                            setResult(2,intent);
                            TianjiaAdrressActivity.this.finish();
                        }else{
                            Utils.showToast(context,"修改失败");
                        }
                    }
                    if(index==0){
                        Log.i("yyuuh0==",result);
                        boolean flag=jsonObject.getBoolean("flag");
                        if(flag){
                            Utils.showToast(context,"添加成功");
                            Intent intent=new Intent();
                            intent.putExtra("ischang",true);
                            setResult(2,intent);
                            TianjiaAdrressActivity.this.finish();
                        }else{
                            Utils.showToast(context,"添加失败");
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network errors are only logged; the user sees no message and the form stays
                // filled in.
                Log.i("yyuuh3==",String.valueOf(ex.getMessage()));
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }
    //判断是否是手机号码
    public static boolean isMobileNO(String mobiles) {
        // Null or empty input returns false before the regex runs.
        if (TextUtils.isEmpty(mobiles)) return false;
        // Accepts exactly eleven digits: a listed three-digit prefix, then eight more digits.
        // "13812345678" matches. "14612345678" fails because after 14 only 5, 7 or 9 may follow.
        // "15412345678" fails because 15 excludes 4. Any number starting 16 or 19 fails.
        String telRegex = "^((13[0-9])|(14[579])|(15[0-35-9])|(18[0-9])|(17[0135678]))\\d{8}$";
        return mobiles.matches(telRegex);
    }

    /**
     * Does nothing when no view has focus or the focused view has no window token.
     */
    public void hintKeyBoard() {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if (imm.isActive() && getCurrentFocus() != null) {
            //拿到view的token 不为空
            if (getCurrentFocus().getWindowToken() != null) {
                //表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
