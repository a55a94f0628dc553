/*
 * Handles login. It opens the greenDAO database wulianwangka.db and prefills the account from the
 * newest saved row and the password from the "user" preferences. It then posts username and
 * password to loginUrl. When flag is true, the reply's data is parsed into LoginData and stored in
 * GlobalData.GloballoginData, whose token other screens send with their requests. The password is
 * saved, the account row is rewritten, MainActivity opens, and this screen finishes.
 */
package com.example.administrator.wulianwangka.activtity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.example.administrator.wulianwangka.GlobalData;
import com.example.administrator.wulianwangka.MainActivity;
import com.example.administrator.wulianwangka.R;
import com.example.administrator.wulianwangka.data.LoginData;
import com.example.administrator.wulianwangka.dbdata.dbloginData;
import com.example.administrator.wulianwangka.gen.DaoMaster;
import com.example.administrator.wulianwangka.gen.dbloginDataDao;
import com.example.administrator.wulianwangka.util.Utils;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 登录页：启动页，登录成功后保存账号密码并进入主页
 */
public class LoginActivity extends CheckPermissionsActivity {

    private EditText zhanghaoEdit;
    private EditText mimaEdit;
    private Button denglu;
    private Context context;
    private SharedPreferences sharedPreferences;
    private dbloginDataDao loginDataDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_login);
        context = this;
        zhanghaoEdit = findViewById(R.id.zhanghao_edit);
        mimaEdit = findViewById(R.id.mima_edit);
        denglu = findViewById(R.id.denglu);
        //数据库
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "wulianwangka.db");
        // One writable session serves both the prefill query here and baocun after a successful
        // login.
        loginDataDao = new DaoMaster(helper.getWritableDb()).newSession().getDbloginDataDao();
        //填入最后保存的账号
        List<dbloginData> list = loginDataDao.queryBuilder().orderDesc(dbloginDataDao.Properties.Id).limit(1).list();
        if (list.size() > 0) {
            zhanghaoEdit.setText(list.get(0).getZhanghao());
            sharedPreferences = getSharedPreferences("user", Context.MODE_PRIVATE);
            // The preference holds a single password, the last one saved, not one per account; the
            // password field is only filled when an account row exists.
            mimaEdit.setText(sharedPreferences.getString("mima", ""));
        }
        denglu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                login();
            }
        });
    }

    private void login() {
        final String zhanghao = zhanghaoEdit.getText().toString();
        final String mima = mimaEdit.getText().toString();
        // Empty account or password stops here with a toast and no request.
        if (TextUtils.isEmpty(zhanghao)) {
            Utils.showToast(context, "请输入账号");
            return;
        }
        if (TextUtils.isEmpty(mima)) {
            Utils.showToast(context, "请输入密码");
            return;
        }
        RequestParams params = new RequestParams(GlobalData.loginUrl);
        params.addBodyParameter("username", zhanghao);
        params.addBodyParameter("password", mima);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("login==", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // When flag is false the server message is shown; a reply missing "flag",
                    // "data" or "message" throws and is only printed.
                    if (jsonObject.getBoolean("flag")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        GlobalData.GloballoginData = new Gson().fromJson(data.toString(), LoginData.class);
                        sharedPreferences = getSharedPreferences("user", Context.MODE_PRIVATE);
                        // commit writes synchronously, so the password is stored before the next
                        // screen opens.
                        sharedPreferences.edit().putString("mima", mima).commit();
                        baocun(zhanghao, mima);
                        startActivity(new Intent(context, MainActivity.class));
                        // Finishing removes the login screen from the back stack, so Back from the
                        // main screen does not return here.
                        finish();
                    } else {
                        Utils.showToast(context, jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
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

    //保存账号：同一账号只留一行，删掉旧行再插入，最后一行就是最近登录的账号
    private void baocun(String zhanghao, String mima) {
        // Rows for this account are deleted in a transaction before the insert, so an account
        // appears at most once.
        List<dbloginData> list = loginDataDao.queryBuilder().where(dbloginDataDao.Properties.Zhanghao.eq(zhanghao)).list();
        loginDataDao.deleteInTx(list);
        // A null id lets greenDAO assign a new one, making this row the newest for the prefill
        // query.
        loginDataDao.insert(new dbloginData(null, zhanghao, mima));
    }
}
