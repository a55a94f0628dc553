/*
 * Changes the user's password when the confirm button is pressed. It hides the keyboard, checks
 * the three fields in order, and compares the old one with the value kept under "mima" in the
 * "user" preferences. Only then does it post the old and new passwords with the login token to
 * GlobalData.xiugaimima. A reply with flag true stores the new password under the same key, so the
 * next change is checked against it. Any failed check shows one toast and stops before a request
 * is sent.
 */
package com.example.administrator.wulianwangka.activtity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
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
import com.example.administrator.wulianwangka.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class XiugaiMiMaActivity extends AppCompatActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.rootview_xiugaimima)
    RelativeLayout rootviewXiugaimima;
    @BindView(R.id.yuanmima_edit)
    EditText yuanmimaEdit;
    @BindView(R.id.xinmima_edit)
    EditText xinmimaEdit;
    @BindView(R.id.querenmima_edit)
    EditText querenmimaEdit;
    @BindView(R.id.queren)
    TextView queren;
    private SharedPreferences sharedPreferences;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_xiugai_mi_ma);
        ButterKnife.bind(this);
        // The button's background is cast to GradientDrawable, so the layout must give it a shape
        // drawable; here it gets the loginbg color and 20-pixel corners.
        GradientDrawable shapedraw = (GradientDrawable) queren.getBackground();
        shapedraw.setColor(getResources().getColor(R.color.loginbg));
        shapedraw.setCornerRadius(20f);
        context = this;
    }

    @OnClick({R.id.back, R.id.queren})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.queren:
                init();
                break;
        }
    }

    /**
     * Runs on each confirm tap, not at start-up. The first failing check wins: an empty new field,
     * for example, is reported before any mismatch is considered.
     */
    private void init() {
        hintKeyBoard();
        if (TextUtils.isEmpty(yuanmimaEdit.getText().toString())) {
            Utils.showToast(context, "请输入原密码");
            return;
        } else if (TextUtils.isEmpty(xinmimaEdit.getText().toString())) {
            Utils.showToast(context, "请输入新密码");
            return;
        } else if (TextUtils.isEmpty(querenmimaEdit.getText().toString())) {
            Utils.showToast(context, "请确认新密码");
            return;
        } else if (!xinmimaEdit.getText().toString().equals(querenmimaEdit.getText().toString())) {
            Utils.showToast(context, "两次密码不一致,请重新输入");
            return;
        } else {
            sharedPreferences = getSharedPreferences("user", Context.MODE_PRIVATE);
            // The old password is checked locally before any request is sent, and a mismatch stops
            // here.
            String mima = sharedPreferences.getString("mima", "");
            if (!yuanmimaEdit.getText().toString().equals(mima)) {
                Utils.showToast(context, "原密码输入错误");
                return;
            }
            RequestParams requestParams = new RequestParams(GlobalData.xiugaimima);
            requestParams.addBodyParameter("obtain_token", GlobalData.GloballoginData.getToken());
            requestParams.addBodyParameter("oldPassword", yuanmimaEdit.getText().toString());
            // The confirm field is sent as newPassword; it equals the new field, as checked above.
            requestParams.addBodyParameter("newPassword", querenmimaEdit.getText().toString());
            Log.i("gg----==", "rr");
            x.http().post(requestParams, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.i("gg----1==", result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getBoolean("flag")) {
                            Utils.showToast(context, "修改成功");
                            // commit writes synchronously and runs only on success, so a rejected
                            // change leaves the stored value untouched.
                            sharedPreferences.edit().putString("mima", querenmimaEdit.getText().toString()).commit();
                        }else {
                            Utils.showToast(context, "修改失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Utils.showToast(context, "修改失败");
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        }

    }

    /**
     * Hides the soft keyboard only when the input method is active and a focused view has a window
     * token; otherwise it does nothing.
     */
    public void hintKeyBoard() {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if (imm.isActive() && getCurrentFocus() != null) {
            //拿到view的token 不为空
            if (getCurrentFocus().getWindowToken() != null) {
                //隐藏软键盘
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
