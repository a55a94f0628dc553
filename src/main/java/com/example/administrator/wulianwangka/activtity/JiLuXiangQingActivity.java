/*
 * Shows the rows of one order, picked by the "id" extra; "tab" selects the renewal or top-up
 * variant. Based on tab, onCreate chooses the row layout and data index, and getUrl chooses the
 * URL and the Gson class, so the two branches have to stay paired. The order number shown comes
 * straight from the "card" extra. getUrl posts the login token, parses "list" into data objects,
 * and hands them to the adapter.
 */
package com.example.administrator.wulianwangka.activtity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.wulianwangka.GlobalData;
import com.example.administrator.wulianwangka.R;
import com.example.administrator.wulianwangka.adapter.WannengAdapter;
import com.example.administrator.wulianwangka.data.ChongZhiJiluXiangQingData;
import com.example.administrator.wulianwangka.data.XuFeiJiLuXiangQingData;
import com.example.administrator.wulianwangka.util.Utils;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * Detail of one renewal (tab 1) or top-up (tab 2) order: the order number from "card" and the
 * order's rows fetched by "id".
 */
public class JiLuXiangQingActivity extends AppCompatActivity {
    private Context context;
    private ListView listview;
    private TextView dingdanhao;
    WannengAdapter wannengAdapter;
    /**
     * Defaults to 0 when the extra is absent, and is appended to the detail URL.
     */
    private int id;
    /**
     * Only 1 selects renewal; any other value, including a missing-extra case where 1 is not the
     * default path, is treated as top-up.
     */
    private int tab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4到5.0
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_ji_lu_xiang_qing);
        context = this;
        id = getIntent().getIntExtra("id", 0);
        tab = getIntent().getIntExtra("tab", 1);//1表示续费，2表示充值
        dingdanhao = findViewById(R.id.xiangqing_dingdanhao);
        dingdanhao.setText(getIntent().getStringExtra("card"));
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        listview = findViewById(R.id.xiangqing_listview);
        wannengAdapter = new WannengAdapter(context);
        // Layout 7/xufei and 8/chongzhi pair with XuFeiJiLuXiangQingData and
        // ChongZhiJiluXiangQingData parsed in getUrl; changing one side means changing the other.
        if (tab == 1) {
            wannengAdapter.setIndexOfData(7);
            wannengAdapter.setLayoutId(R.layout.jilu_xiangqing_xufei_item);
        } else {
            wannengAdapter.setIndexOfData(8);
            wannengAdapter.setLayoutId(R.layout.jilu_xiangqing_chongzhi_item);
        }
        listview.setAdapter(wannengAdapter);
        getUrl();
    }

    private void getUrl() {
        RequestParams params;
        if (tab == 1) {
            // The id is appended to the base address, e.g. base followed by 15 for id 15.
            params = new RequestParams(GlobalData.xufeijiluxiangqing + id);
        } else {
            params = new RequestParams(GlobalData.chongzhijiluxiangqing + id);
        }
        params.addBodyParameter("obtain_token", GlobalData.GloballoginData.getToken());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // A reply without "list" counts as empty, so it ends in the 暂无详情 toast instead
                    // of an exception.
                    JSONArray jsonArray = object.has("list") ? object.getJSONArray("list") : new JSONArray();
                    // flag must be true and the list non-empty; a reply without "flag" throws
                    // JSONException, which is only logged.
                    if (object.getBoolean("flag") && jsonArray.length() > 0) {
                        Gson gson = new Gson();
                        List list = new ArrayList();
                        // Each element is turned back into a string and parsed by Gson into the
                        // class matching tab.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            if (tab == 1) {
                                list.add(gson.fromJson(jsonArray.get(i).toString(), XuFeiJiLuXiangQingData.class));
                            } else {
                                list.add(gson.fromJson(jsonArray.get(i).toString(), ChongZhiJiluXiangQingData.class));
                            }
                        }
                        wannengAdapter.setDatas(list);
                    } else {
                        Utils.showToast(context, "暂无详情");
                    }
                } catch (JSONException e) {
                    // Parse failures are only logged; the list stays empty and no toast is shown.
                    Log.i("xiangqing==", e.toString());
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
}
