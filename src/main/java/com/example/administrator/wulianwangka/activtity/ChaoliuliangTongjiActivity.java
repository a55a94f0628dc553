/*
 * Shows a paged list of cards for one of four categories, chosen by the "cartypeinter" extra,
 * together with a search box whose matches open CarMsgActivity. The category picks both the POST
 * endpoint in getUrl and the adapter's card type and column header. getUrl runs in two modes: mode
 * 0 loads the main list with page and size, and mode 1 runs a search with sosupage and soususize.
 * getUrlData parses the reply's "list" array into the main adapter or into the search result
 * panel. MyListView calls loadData to advance page, and a failed main request moves page back so
 * the same page is asked for again.
 */
package com.example.administrator.wulianwangka.activtity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.wulianwangka.GlobalData;
import com.example.administrator.wulianwangka.R;
import com.example.administrator.wulianwangka.adapter.BaseRecyclerAdapter;
import com.example.administrator.wulianwangka.adapter.FuzzMatchPersonAdapter;
import com.example.administrator.wulianwangka.adapter.WannengAdapter;
import com.example.administrator.wulianwangka.data.ChaoliuliangData;
import com.example.administrator.wulianwangka.util.SousuUtils;
import com.example.administrator.wulianwangka.util.Utils;
import com.example.administrator.wulianwangka.view.MyListView;
import com.example.administrator.wulianwangka.view.SearchView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Implements MyListView.ILoadListener so the list view calls loadData when it wants the next page.
 */
public class ChaoliuliangTongjiActivity extends AppCompatActivity implements MyListView.ILoadListener {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.sv_input)
    SearchView searchView;
    @BindView(R.id.shiyongliang_text)
    TextView shiyongliangtext;
    @BindView(R.id.listview)
    MyListView listview;

    private Context context;

    /**
     * Main list paging is 50 rows from page 1; search uses 20 rows. Only loadData and onError
     * change page, and sosupage is never changed here.
     */
    private int size = 50;
    private int page = 1;
    private int sosupage = 1;
    private int soususize = 20;

    /**
     * Category taken from the intent in init. Values 1 to 4 select the endpoint and header text,
     * and the default is 0.
     */
    private int cartype = 0;

    private WannengAdapter wannengAdapter;

    /**
     * Rows parsed from main-list replies and handed to wannengAdapter.
     */
    private List<ChaoliuliangData> chaoliulianglist = new ArrayList<>();

    private Dialog dialog;
    private Display display;//屏幕尺寸

    /**
     * Card "mobile" values from the latest search reply. It is emptied at the start of every
     * parsed reply, whichever mode made the request.
     */
    private List<String> cardlist = new ArrayList<>();

    /**
     * Latest text typed into the search box, compared with the query of each search reply to drop
     * late ones.
     */
    private String sousutext = "";

    //----------搜索-------------------
    @BindView(R.id.rv_search)
    RecyclerView recyclerView;
    @BindView(R.id.v_search_list_empty)
    View vSearchListEmpty;
    @BindView(R.id.ll_search_list)
    LinearLayout llSearchListView;
    private boolean isShowSearchListView = false;
    private FuzzMatchPersonAdapter adapter;
    private SousuUtils sousuUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On KitKat and later the status bar is made translucent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_chaoliuliang_tongji);

        // Binding must follow setContentView, because it looks views up under the decor view.
        ButterKnife.bind(this);
        context = this;

        // init must run before showDialog, since it creates the dialog and display that the
        // loading dialog uses.
        init();

        //加载动画
        com.example.administrator.wulianwangka.util.Utils.showDialog(context, "加载中...", dialog, display);

        // First request: main list, empty query, page 1.
        getUrl("", 0);
    }

    private void init() {

        display = getWindowManager().getDefaultDisplay();//为获取屏幕宽、高
        // The same dialog is dismissed by every success and error callback of getUrlData.
        dialog = new Dialog(context, R.style.ActionDialogStyle);
        cartype = getIntent().getIntExtra("cartypeinter", 0);

        adapter = new FuzzMatchPersonAdapter(context, new ArrayList<>());//搜索
        // isShowSearchListView is passed by value, so later code reads and writes
        // sousuUtils.isShowSearchListView rather than this activity's field.
        sousuUtils = new SousuUtils(context, isShowSearchListView, llSearchListView, searchView, adapter, recyclerView);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {

            @Override
            public void onClick(int position) {
                // Picking a match hides the results and keyboard, copies the card into the shared
                // edit text with its flag set, and opens CarMsgActivity with the card and
                // category.
                sousuUtils.hideSearchViewResult();
                hintKeyBoard();
                GlobalData.istexttianru = true;//搜索界面填入编辑框标记
                GlobalData.editText.setText(adapter.getItemData(position));

                Intent intent = new Intent(context, CarMsgActivity.class);
                intent.putExtra("cardstr", adapter.getItemData(position));
                intent.putExtra("cartypeinter", cartype);
                startActivity(intent);
            }
        });

        //------------listview----------------------
        wannengAdapter = new WannengAdapter(context);
        wannengAdapter.setIndexOfData(1);
        // Header text follows the category; categories 3 and 4 share the same label.
        if (cartype == 1) {
            wannengAdapter.setCardType(1);
            shiyongliangtext.setText("使用量(M)");
        } else if (cartype == 2) {
            wannengAdapter.setCardType(2);
            shiyongliangtext.setText("短信条数");
        } else if (cartype == 3) {
            wannengAdapter.setCardType(3);
            shiyongliangtext.setText("到期日期");
        } else if (cartype == 4) {
            wannengAdapter.setCardType(4);
            shiyongliangtext.setText("到期日期");
        }

        listview.setAdapter(wannengAdapter);
        listview.setOnILoadListener(this);

        initSearchView();
    }

    // SearchView搜索框的监听事件
    private void initSearchView() {
        searchView.setSearchViewListener(new SearchView.onSearchViewListener() {
            //输入词更改监听事件
            @Override
            public boolean onQueryTextChange(String newText) {
                sousutext = newText;
                // Clearing the box only hides the results. Every non-empty change sends a new
                // search request.
                if (newText.length() == 0) {
                    sousuUtils.hideSearchViewResult();
                } else {
                    getUrl(newText, 1);
                }
                return false;
            }
        });
    }

    //----请求------
    public void getUrl(String sousu, int sousuOrlist) {
        RequestParams requestParams = null;
        if (cartype == 1) {
            requestParams = new RequestParams(GlobalData.chaoliuliangstr);
        } else if (cartype == 2) {
            requestParams = new RequestParams(GlobalData.chaoduanxinstr);
        } else if (cartype == 3) {
            requestParams = new RequestParams(GlobalData.jiangguoqistr);
        } else if (cartype == 4) {
            requestParams = new RequestParams(GlobalData.yiguoqistr);
        }

        // Every request carries the login token and the query string, which is empty for the main
        // list.
        requestParams.addBodyParameter("obtain_token", GlobalData.GloballoginData.getToken());
        requestParams.addBodyParameter("queryString", sousu);

        // The mode decides which pair of paging fields is sent; the other pair is left untouched.
        if (sousuOrlist == 0) {
            requestParams.addBodyParameter("size", size + "");
            requestParams.addBodyParameter("page", page + "");
        } else if (sousuOrlist == 1) {
            requestParams.addBodyParameter("size", soususize + "");
            requestParams.addBodyParameter("page", sosupage + "");
        }

        Log.i("oopp", GlobalData.chaoliuliangstr + "?queryString=" + sousu + "&size=" + 20 + "&page=" + 1);
        getUrlData(requestParams, sousu, sousuOrlist);
    }

    //网络请求
    public void getUrlData(RequestParams requestParams, String sousu, int sousuOrlist) {
        x.http().post(requestParams, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);

                    // Cleared even for main-list replies, so search results never mix entries from
                    // two replies.
                    cardlist.clear();

                    if (jsonObject.has("list")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("list");

                        if (sousuOrlist == 0) {
                            chaoliulianglist.clear();

                            // The "no list" toast is shown only when the first page is empty; an
                            // empty later page just ends loading.
                            if (page == 1) {
                                if (jsonArray.length() == 0) {
                                    com.example.administrator.wulianwangka.util.Utils.showToast(context, "无列表");
                                }
                            }

                            // A page shorter than size (for example 37 when size is 50) means no
                            // more pages remain, and loadFinishLast is called. A full page keeps
                            // loading enabled.
                            if (jsonArray.length() < size) {
                                listview.loadFinishLast();
                            } else {
                                listview.loadFinish();
                            }

                            // An empty page leaves the adapter's current data and layout
                            // unchanged.
                            if (jsonArray.length() > 0) {
                                wannengAdapter.setLayoutId(R.layout.wr_area_item);
                                Gson gson = new Gson();

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Each array element is turned back into JSON text and parsed
                                    // by Gson into one row object.
                                    ChaoliuliangData chaoliuliangData = gson.fromJson(jsonArray.get(i).toString(), ChaoliuliangData.class);
                                    chaoliulianglist.add(chaoliuliangData);
                                }
                                wannengAdapter.setDatas(chaoliulianglist);
                            }
                        }

                        if (sousuOrlist == 1) {
                            Log.i("yyuuu1==", jsonArray.length() + "");
                            // Only a reply for the text now in the box is shown; one that arrives
                            // after the box was changed or emptied is dropped.
                            if (sousutext.equals(sousu)) {
                                if (jsonArray.length() > 0) {
                                    for (int j = 0; j < jsonArray.length(); j++) {
                                        JSONObject card = jsonArray.getJSONObject(j);
                                        // A card object without "mobile" makes getString throw,
                                        // which lands in the catch below.
                                        cardlist.add(card.getString("mobile"));
                                    }
                                }

                                // The result panel is made visible once; the flag on sousuUtils
                                // stops repeat visibility changes while it stays shown.
                                if (!sousuUtils.isShowSearchListView) {
                                    sousuUtils.llSearchListView.setVisibility(View.VISIBLE);
                                    sousuUtils.isShowSearchListView = true;
                                }
                                sousuUtils.updateSelectList(sousu, cardlist);
                            }
                        }
                    } else {
                        // With no "list" key, only a main list response resets the list's loading
                        // state.
                        if (sousuOrlist == 0) {
                            listview.loadFinish();
                        }
                    }

                    // The loading dialog closes after any reply that parsed, with or without a
                    // "list" key.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // Parse failures share the error path, so a bad main-list reply also rolls
                    // page back and shows the failure toast.
                    onError(e, false);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // A failed main list page is asked for again by the next load.
                if (sousuOrlist == 0) {
                    // For example, loadData raised page from 2 to 3 and the request failed; page
                    // returns to 2, and the next loadData asks for 3 again.
                    page--;
                    listview.loadFinish();
                }
                com.example.administrator.wulianwangka.util.Utils.showToast(context, "请求失败");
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
     * Back button hides the keyboard before closing, so it does not stay up over the previous
     * screen.
     */
    @OnClick(R.id.back)
    public void onViewClicked() {
        hintKeyBoard();
        finish();
    }

    /**
     * 隐藏键盘
     */
    public void hintKeyBoard() {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果window上view获取焦点&&view存在 &&传入的view有效
        if (imm.isActive() && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            // 隐藏软键盘
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Called by MyListView; advances the page first, then requests it with an empty query in
     * main-list mode.
     */
    @Override
    public void loadData() {
        page++;
        getUrl("", 0);
    }
}
