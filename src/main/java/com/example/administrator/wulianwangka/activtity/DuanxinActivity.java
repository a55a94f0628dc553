/*
 * Shows a paged list of records fetched from GlobalData.duanxinjihe for the number passed in the
 * "simstr" extra, twenty per request. The first page loads in onCreate behind a loading dialog.
 * MyListView calls loadData for the next page, and pull-to-refresh clears the adapter and starts
 * again at page 1. Each reply is parsed with Gson into a reused buffer list, which is appended to
 * the adapter, and a short page tells the list view that no more pages follow. The views are bound
 * by ButterKnife through DuanxinActivity_ViewBinding.
 */
package com.example.administrator.wulianwangka.activtity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.wulianwangka.GlobalData;
import com.example.administrator.wulianwangka.R;
import com.example.administrator.wulianwangka.adapter.DuanXinAdapter;
import com.example.administrator.wulianwangka.data.DuanxinData;
import com.example.administrator.wulianwangka.util.Utils;
import com.example.administrator.wulianwangka.view.MyListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class DuanxinActivity extends AppCompatActivity implements MyListView.ILoadListener{

    private Context context;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.renwu_listview)
    MyListView listview;
    @BindView(R.id.renwu_SwipeRefreshLayout)
    SwipeRefreshLayout renwuSwipeRefreshLayout;
    private Dialog dialog;
    private Display display;
    /**
     * One-based page number sent to the server: loadData raises it, refresh resets it to 1, and a
     * failed request lowers it again.
     */
    private int page = 1;
    /**
     * A reply with fewer items than this is treated as the last page.
     */
    private int size=20;
    private DuanXinAdapter duanXinAdapter;
    private String simstr="";
    /**
     * Reused buffer: it is cleared at the start of each reply, filled, and then handed to the
     * adapter's addData.
     */
    private List<DuanxinData>duanxinlist=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4到5.0
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_duanxin);
        ButterKnife.bind(this);
        init();
        // The dialog, display and context used here are created in init, so init must run first.
        Utils.showDialog(context,"加载中...",dialog,display);
        getData();
    }
    @SuppressLint("ResourceAsColor")
    private void init() {
        context = this;
        display = getWindowManager().getDefaultDisplay();
        dialog = new Dialog(context, R.style.ActionDialogStyle);

        // If the extra is absent, getStringExtra returns null and replaces the empty default.
        simstr=getIntent().getStringExtra("simstr");

        duanXinAdapter = new DuanXinAdapter(context);
        listview.setAdapter(duanXinAdapter);
        listview.setOnILoadListener(this);
        renwuSwipeRefreshLayout.setColorSchemeResources(android.R.color.background_dark,
                android.R.color.background_light,
                android.R.color.black,
                android.R.color.darker_gray);
        renwuSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The adapter is emptied before the page 1 request goes out, and the refresh
                // spinner stops at once rather than when the reply arrives.
                duanXinAdapter.deleteData();
                page=1;
                getData();
                renwuSwipeRefreshLayout.setRefreshing(false);
            }
        });

    }
    private void getData() {
        RequestParams params = new RequestParams(GlobalData.duanxinjihe);
        params.addBodyParameter("mobile",simstr);
        params.addBodyParameter("size",""+size);
        params.addBodyParameter("page",""+page);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    duanxinlist.clear();
                    if (jsonObject.has("list")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        // The toast appears only for an empty first page; an empty later page just
                        // ends loading.
                        if (page == 1 && jsonArray.length() == 0) {
                            Utils.showToast(context, "无记录");
                        }
                        // With size 20, a reply of 20 items keeps loading open, while 0 to 19
                        // items mark the last page.
                        if (jsonArray.length() < size) {
                           listview.loadFinishLast();
                        } else {//获取的条数等于size，可能还有更多数据
                            listview.loadFinish();
                        }
                        Gson gson = new Gson();
                        for (int y = 0; y < jsonArray.length(); y++) {
                            DuanxinData duanxinData = gson.fromJson(jsonArray.get(y).toString(), DuanxinData.class);
                            duanxinlist.add(duanxinData);
                        }
                        duanXinAdapter.addData(duanxinlist);
                    } else {
                        // A reply without "list" does not close paging, so another load can still
                        // be requested.
                        listview.loadFinish();
                    }
                    // The dialog is dismissed here after a successful parse; a JSONException
                    // goes the way of a failed request.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The callback's own onError is called directly, so a parse failure gets the
                    // same toast, dialog dismissal and page rollback as a failed request.
                    onError(e, false);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                Utils.showToast(context, "加载失败");
                if (dialog != null) {
                    dialog.dismiss();
                }
                page--;
                // Using loadFinish rather than loadFinishLast keeps paging available after a
                // failure.
                listview.loadFinish();
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
            }
        });
    }
    /**
     * Reached through the debounced click listener that DuanxinActivity_ViewBinding installs on
     * R.id.back.
     */
    @OnClick(R.id.back)
    public void onViewClicked() {

        finish();
    }
    @Override
    public void loadData() {
        // page goes up before the request and is rolled back if it fails, so the next load asks
        // for that page again.
        page++;
        getData();
    }
}
