/*
 * Shows the user's saved address entries in a RecyclerView and lets the user pick, delete, add or
 * edit one. The list comes from GlobalData.dizhi using the login token. It is kept in the shared
 * GlobalData.dizhiDataList, which is handed to the adapter. Adapter callbacks go through getUrl,
 * which picks an endpoint by type (0 load list, 1 set default, 2 delete) and passes the built
 * params to getUrlData, whose reply updates the shared list and the adapter. Adding and editing
 * open TianjiaAdrressActivity for a result, and a reply with result code 2 and a true "ischang"
 * reloads the list. Setting a default closes this screen with result code 3.
 */
package com.example.administrator.wulianwangka.activtity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.administrator.wulianwangka.GlobalData;
import com.example.administrator.wulianwangka.R;
import com.example.administrator.wulianwangka.adapter.Adapter;
import com.example.administrator.wulianwangka.data.DizhiData;
import com.example.administrator.wulianwangka.util.Utils;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Receives the adapter's item callbacks, each giving a position that indexes
 * GlobalData.dizhiDataList.
 */
public class DizhiXunzeActivity extends AppCompatActivity implements Adapter.IonSlidingViewClickListener{

    private RecyclerView mRecyclerView;
    private Adapter mAdapter;
    private Context mContext = this;
    /**
     * Set in onCreate and used for the toast shown when a delete fails.
     */
    private Context context;
    /**
     * One request code covers both the add and the edit launch, so onActivityResult handles them
     * the same way.
     */
    private int REQUESTCODE=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4到5.0
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        setContentView(R.layout.activity_dizhi_xunze);
        TextView tianjia=findViewById(R.id.tianjia);

        context=this;
        // The cast throws ClassCastException unless the tianjia view's background is a
        // GradientDrawable; colour and a 20-pixel corner radius are applied to that drawable at
        // runtime.
        GradientDrawable myGrad =(GradientDrawable) tianjia.getBackground();
        myGrad.setColor(getResources().getColor(R.color.loginbg));
        myGrad.setCornerRadius(20);

        tianjia.setOnClickListener(new OnClickListener(){

            @Override
            public void onClick(View view) {
                Intent going = new Intent(DizhiXunzeActivity.this, TianjiaAdrressActivity.class);
                // Passing null under "dizhidata" marks the add case, unlike onImgCilck, which
                // passes the chosen entry under the same key.
                DizhiData dizhidata=null;
                going.putExtra("dizhidata",dizhidata);
                startActivityForResult(going,REQUESTCODE);
            }
        });
        findViewById(R.id.back).setOnClickListener(new OnClickListener(){

            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mRecyclerView = findViewById(R.id.recyclerview);
        //设置RecyclerView的布局
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        //创建adapter
        mAdapter = new Adapter(this);
        //绑定adapter与RecyclerView
        mRecyclerView.setAdapter(mAdapter);
        //设置item动画
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // Position -1 is never read for type 0, because getUrlData only calls get(posit) when
        // index is not 0.
        getUrl(0,-1);
    }
    //地址点击
    @Override
    public void onItemClick(View view, int position) {
    // Tapping a row sends the same type 1 request as the set-default button, so either one makes
    // that entry the default and closes the screen once the server confirms.
    getUrl(1,position);
    }
    //删除点击
    @Override
    public void onDeleteBtnCilck(View view, int position) {
        // The row stays visible until the server answers with flag true.
        getUrl(2,position);
    }
    //设为默认点击
    @Override
    public void onSetBtnCilck(View view, int position) {
    getUrl(1,position);
    }
    //编辑点击
    @Override
    public void onImgCilck(View view, int position) {
        // The position must still be a valid index into the shared list when the click arrives, or
        // get throws IndexOutOfBoundsException.
        DizhiData dizhidata=GlobalData.dizhiDataList.get(position);
        Intent going = new Intent(DizhiXunzeActivity.this, TianjiaAdrressActivity.class);

        going.putExtra("dizhidata",dizhidata);
          startActivityForResult(going,REQUESTCODE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, or another request code, leaves the list untouched.
        if (resultCode == 2&&requestCode==REQUESTCODE) {
            // A missing "ischang" extra reads as false, so no reload happens.
            boolean ischangdizhi=data.getBooleanExtra("ischang",false);
            if(ischangdizhi){
                getUrl(0,-1);
            }
        }
    }
    /**
     * Any type other than 0, 1 or 2 sends nothing. Types 1 and 2 need posit to index the shared
     * list, because the entry id is read from it here before the request is built.
     */
    public void getUrl(int type,int posit){
        if(type==0){
            RequestParams params = new RequestParams(GlobalData.dizhi);
            params.addBodyParameter("obtain_token", GlobalData.GloballoginData.getToken());
            getUrlData(params,type,posit);
        }
        if(type==1){
            RequestParams params = new RequestParams(GlobalData.morendizhi);
            params.addBodyParameter("obtain_token", GlobalData.GloballoginData.getToken());
            // The id is sent as its decimal string, built by concatenating it with the empty
            // string.
            params.addBodyParameter("id",""+GlobalData.dizhiDataList.get(posit).getId());

            getUrlData(params,type,posit);
        }

        //删除地址
        if(type==2){
            RequestParams params = new RequestParams(GlobalData.shanchuadizhi);
            params.addBodyParameter("obtain_token", GlobalData.GloballoginData.getToken());
            params.addBodyParameter("id",""+GlobalData.dizhiDataList.get(posit).getId());

            getUrlData(params,type,posit);
        }



    }
    /**
     * index takes the same meaning as type in getUrl. The callback runs after the request
     * completes, so posit may no longer point at the same item if the list changed in the
     * meantime; the replies to types 1 and 2 therefore look up the item that posit held when sent.
     */
    public void getUrlData(RequestParams params,final int index,final int posit){
        // When index is 0, the ternary skips the lookup that would throw for posit -1.
        final DizhiData item = index == 0 ? null : GlobalData.dizhiDataList.get(posit);
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String s) {

                if(index==1){
                    Log.i("moren",s);
                }
                if(index==2){
                    Log.i("morenshanchu",s);
                }
                try {
                    JSONObject jsonObject=new JSONObject(s);
                    //获取地址列表
                    if(index==0){
                        // The list is cleared before flag is checked, so a false flag or missing
                        // "list" leaves it empty, and the adapter is refreshed to show that.
                        GlobalData.dizhiDataList.clear();
                        mAdapter.notifyDataSetChanged();
                        // If "flag" is absent, getBoolean throws a JSONException, which is caught
                        // below and only printed, so the list stays empty.
                        boolean dlflag=jsonObject.getBoolean("flag");
                        if(dlflag){
                            if(jsonObject.has("list")){
                                JSONArray jsonArray=jsonObject.getJSONArray("list");
                                if(jsonArray.length()>0){
                                    Gson gson=new Gson();
                                    for(int i=0;i<jsonArray.length();i++){
                                        DizhiData dizhidata=gson.fromJson( jsonArray.get(i).toString(), DizhiData.class);
                                        // Because the list was just cleared and entries are
                                        // appended in order, i equals the list position. For mr
                                        // values [0, 1, 0], selectxuanzhong becomes 1. With
                                        // several defaults, the last one wins. With none, the
                                        // earlier value stays.
                                        if(dizhidata.getMr()==1){
                                            GlobalData.selectxuanzhong=i;
                                        }
                                        GlobalData.dizhiDataList.add(dizhidata);
                                    }
                                    Log.i("uuuyyv==",""+GlobalData.dizhiDataList);
                                    // setData runs only for a non-empty array; otherwise the
                                    // adapter keeps showing the cleared list from the earlier
                                    // notifyDataSetChanged.
                                    mAdapter.setData( GlobalData.dizhiDataList);

                                }
                            }
                        }
                    }
                    // After the server confirms, only that item gets mr = 1 locally, matching the
                    // server's single default. The chosen address then goes back under result code
                    // 3 and the screen closes.
                    if(index==1){//设为默认

                        if(jsonObject.getBoolean("flag")){
                            for(int i=0;i<GlobalData.dizhiDataList.size();i++){
                                // The comparison is by reference against the item captured at send
                                // time, so after a reload has replaced the objects, no entry gets
                                // mr 1.
                                if(GlobalData.dizhiDataList.get(i)==item){
                                    GlobalData.dizhiDataList.get(i).setMr(1);
                                }else {
                                    GlobalData.dizhiDataList.get(i).setMr(0);
                                }
                            }
                            mAdapter.setData( GlobalData.dizhiDataList);
                            DizhiData dizhidata=item;
                            Intent intent = new Intent();
                            intent.putExtra("xingming",dizhidata.getUname());
                            intent.putExtra("dianhua",dizhidata.getUphone());
                            intent.putExtra("dizhi",dizhidata.getAddress());
                            intent.putExtra("shengshi",dizhidata.getProvince());
                            intent.putExtra("chengsi",dizhidata.getCity());
                            intent.putExtra("diqu",dizhidata.getRegion());
                            // The extras carry the entry's uname, uphone, address, province, city
                            // and region values under the keys above, with result code 3.
                            setResult(3, intent);

                            finish();
                        }

                    }
                    if(index==2){//删除地址

                        if(jsonObject.getBoolean("flag")){
                            // The position is looked up again so that earlier removals are
                            // accounted for. For example, if the list shrank from four entries to
                            // three while this delete was pending, an item sent at position 2 may
                            // now sit at index 1.
                            mAdapter.removeData(GlobalData.dizhiDataList.indexOf(item));
                            if(GlobalData.dizhiDataList.size()>0){

                            }
                        }else {
                            Utils.showToast(context,"删除失败");
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                // Request failures are only logged: no toast appears and the list stays as it was.
                Log.i("uuu==",String.valueOf(throwable.getMessage()));
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

}
