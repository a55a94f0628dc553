/*
 * Shows the signed-in user's profile screen and handles its actions. When the view is created it
 * posts the stored login token to GlobalData.woinfo and fills four text rows and the header from
 * the higherName, higherMobile, loginName and userName keys of the JSON reply. Clicks on three
 * rows all go to onViewClicked: one opens XiugaiMiMaActivity, one hands the xiaoxijieshou row to
 * Utils.show, and one asks for confirmation before logging out. Logout resets shared GlobalData
 * state and replaces the hosting activity with LoginActivity. The bound view fields are non-null
 * only between ButterKnife.bind in onCreateView and unbind in onDestroyView.
 */
package com.example.administrator.wulianwangka.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.administrator.wulianwangka.GlobalData;
import com.example.administrator.wulianwangka.R;
import com.example.administrator.wulianwangka.activtity.LoginActivity;
import com.example.administrator.wulianwangka.activtity.XiugaiMiMaActivity;
import com.example.administrator.wulianwangka.util.Utils;
import com.example.administrator.wulianwangka.view.CommomDialog;
import com.example.administrator.wulianwangka.view.XCRoundImageView;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class WoFragment extends Fragment {


    @BindView(R.id.wodetext)
    TextView wodetext;
    @BindView(R.id.touxiang_image)
    XCRoundImageView touxiangImage;
    @BindView(R.id.login_text)
    TextView loginText;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.rootview)
    RelativeLayout rootview;
    @BindView(R.id.shangjihehu)
    TextView shangjihehu;
    @BindView(R.id.shangjihehu_linear)
    LinearLayout shangjihehuLinear;
    @BindView(R.id.shangjilianxifangshi)
    TextView shangjilianxifangshi;
    @BindView(R.id.shangjilianxifangshi_linear)
    LinearLayout shangjilianxifangshiLinear;
    @BindView(R.id.dengluming)
    TextView dengluming;
    @BindView(R.id.dengluming_linear)
    LinearLayout denglumingLinear;
    @BindView(R.id.yonghumingcheng)
    TextView yonghumingcheng;
    @BindView(R.id.yonghumingcheng_linear)
    LinearLayout yonghumingchengLinear;
    @BindView(R.id.go4)
    ImageView go4;
    @BindView(R.id.xiugaimima_linear)
    LinearLayout xiugaimimaLinear;
    @BindView(R.id.xiaoxijieshou)
    TextView xiaoxijieshou;
    @BindView(R.id.go3)
    ImageView go3;
    @BindView(R.id.xiaoxijieshou_linear)
    LinearLayout xiaoxijieshouLinear;
    @BindView(R.id.banbenhao)
    TextView banbenhao;
    @BindView(R.id.banbenhao_linear)
    LinearLayout banbenhaoLinear;
    @BindView(R.id.tuichu)
    TextView tuichu;
    Unbinder unbinder;
    /**
     * Handed unchanged to Utils.show when the xiaoxijieshou row is clicked.
     */
    Dialog dialog;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The flag goes on the host activity's window, so it affects the whole screen, not only
        // this fragment.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }


        View rootView = inflater.inflate(R.layout.fragment_wo,container,false);
        // Binding must come before getUrl and the tuichu styling below, because both read bound
        // fields.
        unbinder = ButterKnife.bind(this,rootView);


        // The request is asynchronous, so the text rows are filled only after this method has
        // returned.
        getUrl(0);

        // setCornerRadius takes pixels, so the corner size is 20 px whatever the screen density.
        int redius = 20;
        // The cast requires the tuichu background to be a GradientDrawable; any other drawable
        // throws ClassCastException here.
        GradientDrawable shape = (GradientDrawable)tuichu.getBackground();
        shape.setColor(getResources().getColor(R.color.red1)); // 设置背景色
        shape.setCornerRadius(redius); // 设置圆角半径
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs when a transaction shows or hides this fragment; on being shown it applies the same
        // red fill and 20 px radius again.
        if (!hidden){
            int redius = 20;
            GradientDrawable shape = (GradientDrawable)tuichu.getBackground();
            shape.setColor(getResources().getColor(R.color.red1)); // 设置背景色
            shape.setCornerRadius(redius); // 设置圆角半径
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind is single-use: a second call throws IllegalStateException.
        unbinder.unbind();
    }

    /**
     * ButterKnife routes clicks from these three ids here, and the switch picks the action by the
     * clicked view's id.
     */
    @OnClick({R.id.xiugaimima_linear, R.id.xiaoxijieshou_linear,R.id.tuichu})
    public void onViewClicked(View view) {
        Intent intent = null ;
        switch (view.getId()) {
            case R.id.xiugaimima_linear:
                intent =new Intent(getContext(), XiugaiMiMaActivity.class);
                getContext().startActivity(intent);
                break;
            case R.id.xiaoxijieshou_linear:
                // The value 4 goes to Utils.show as-is together with the status TextView; what is
                // shown is decided there.
                int isremind =  4;
                Utils.show(isremind,getContext(),xiaoxijieshou,dialog);
                boolean t1 = xiaoxijieshou.getText().toString().indexOf("\u63d0\u9192")==-1;
                boolean t2 = xiaoxijieshou.getText().toString().indexOf("\u9759\u97f3")==-1;
                boolean t3 = xiaoxijieshou.getText().toString().indexOf("\u7981\u6b62")==-1;
                break;
            case R.id.tuichu:
                // Only a confirmed press in this dialog leads to logout.
                showDialog(getContext(),"\u60a8\u786e\u5b9a\u9000\u51fa\u5f53\u524d\u8d26\u53f7","\u6e29\u99a8\u63d0\u793a");
                break;
        }

    }


    /**
     * The listener gets the dialog and whether the user confirmed; when confirm is false it does
     * nothing and the dialog stays open.
     */
    public void showDialog(Context context, String message, String title) {
        new CommomDialog(context, R.style.dialog,
                message, new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {



                    // Getting rid of the session data means nothing from this account reaches the
                    // next login. getUrl reads GloballoginData, so login must set it again before
                    // this fragment's view is created again.
                    GlobalData.GloballoginData=null;
                    GlobalData.istexttianru =false;
                    GlobalData.dizhiDataList.clear();
                    GlobalData.selectxuanzhong=0;
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    getActivity().startActivity(intent);
                    // Finishing removes this activity, so pressing Back in LoginActivity does not
                    // return to the logged-out screen.
                    getActivity().finish();


                    dialog.dismiss();
                }
            }
        }).setTitle(title).show();
    }



    //获取我的页面的信息
    public void getUrl(int index) {

        // Any index other than 0 sends no request.
        if (index == 0) {

            RequestParams requestParams = new RequestParams(GlobalData.woinfo);
            // Throws NullPointerException if GloballoginData is null, so a login must already have
            // filled it.
            requestParams.addBodyParameter("obtain_token", GlobalData.GloballoginData.getToken());
            getUrlData(requestParams, index);

        }
    }

    /**
     * index is carried into onSuccess so the reply is parsed for the request that produced it;
     * only 0 is handled.
     */
    public void getUrlData(RequestParams requestParams, final int index) {
        // xUtils delivers onSuccess on the main thread, so the views can be set directly; if the
        // view was destroyed first, the bound fields are already null and the reply is dropped.
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (getView() == null) return;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (index == 0) {

                        // A missing key gives an empty string rather than a JSONException. For
                        // example, {"loginName":"abc"} sets dengluming to "abc" and clears the
                        // other three rows and loginText.
                        shangjihehu.setText(jsonObject.has("higherName") ? jsonObject.getString("higherName") : "");
                        shangjilianxifangshi.setText(jsonObject.has("higherMobile") ? jsonObject.getString("higherMobile") : "");
                        dengluming.setText(jsonObject.has("loginName") ? jsonObject.getString("loginName") : "");
                        yonghumingcheng.setText(jsonObject.has("userName") ? jsonObject.getString("userName") : "");

                        // The header shows the same userName value as yonghumingcheng.
                        loginText.setText(jsonObject.has("userName") ? jsonObject.getString("userName") : "");

                    }
                } catch (JSONException e) {
                    // A reply that is not a JSON object fails in the constructor, before any view
                    // is set, so the rows keep their earlier text.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // String.valueOf turns a null message into "null", which keeps Log.i from failing.
                // The rows are left unchanged on error.
                Log.i("rttrt==", String.valueOf(ex.getMessage()));
            }

            // Cancellation and completion leave the views untouched.
            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
