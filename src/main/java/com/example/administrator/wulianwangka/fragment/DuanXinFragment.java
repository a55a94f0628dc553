/*
 * Shows the SMS screen for one card. Typing in the search box posts a fuzzy card-number search,
 * and picking a result stores it in selectCardStr, then loads that card's status and its message
 * history. The send button posts the typed text to that card. All four server calls go through
 * getUrl, which builds the request for an index code, and getUrlData, whose callback branches on
 * the same code. Message history is paged: page and size are shared by getUrl(0), the load-more
 * callback loadData and every reset that clears the adapter. The instruction button fetches a list
 * of canned texts into a wheel popup, and confirming appends the chosen text to the message box.
 */
package com.example.administrator.wulianwangka.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.administrator.wulianwangka.GlobalData;
import com.example.administrator.wulianwangka.R;
import com.example.administrator.wulianwangka.adapter.BaseRecyclerAdapter;
import com.example.administrator.wulianwangka.adapter.DuanXinAdapter;
import com.example.administrator.wulianwangka.adapter.FuzzMatchPersonAdapter;
import com.example.administrator.wulianwangka.data.DuanxinData;
import com.example.administrator.wulianwangka.data.ZhilingData;
import com.example.administrator.wulianwangka.util.SousuUtils;
import com.example.administrator.wulianwangka.util.Utils;
import com.example.administrator.wulianwangka.view.MyListView;
import com.example.administrator.wulianwangka.view.SearchView;
import com.example.administrator.wulianwangka.view.Wheel1;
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
 * Serves as its own click listener for the popup's two buttons and the search overlay, and as the
 * list's load-more listener.
 */
public class DuanXinFragment extends Fragment implements View.OnClickListener, MyListView.ILoadListener {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.zhuangtai)
    TextView zhuangtai;
    @BindView(R.id.send)
    TextView send;
    @BindView(R.id.zhiling)
    TextView zhiling;
    @BindView(R.id.listview)
    MyListView listview;
    @BindView(R.id.textmessage)
    EditText textmessage;
    Unbinder unbinder;
    @BindView(R.id.linear)
    LinearLayout linear;
    private Context context;
    private Dialog dialog;
    private Display display;
    private DuanXinAdapter duanXinAdapter;
    /**
     * Card numbers from the latest accepted search reply; cleared and refilled on each such reply
     * before being handed to sousuUtils.
     */
    private List<String> cardlist = new ArrayList<>();
    private LinearLayout llSearchListView;
    private RecyclerView recyclerView;
    private FuzzMatchPersonAdapter adapter;
    private SousuUtils sousuUtils;
    /**
     * Only handed to the SousuUtils constructor and logged; the visibility flag read and set in
     * the search callback is the one on sousuUtils.
     */
    private boolean isShowSearchListView;
    /**
     * Card chosen from the search results; empty means none, which the send button checks before
     * posting.
     */
    private String selectCardStr = "";
    /**
     * page is the next history page to request, starting at 1; size is the page length sent to the
     * server and the threshold for spotting the last page.
     */
    private int page = 1;
    private int size = 20;
    /**
     * Holds one reply's rows only: it is cleared per reply and then appended to the adapter, which
     * keeps the accumulated history.
     */
    private List<DuanxinData> duanxinlist = new ArrayList<>();
    private Wheel1 selectview;
    View contentView;
    /**
     * list holds the instruction records and zhilingliststr their titles at the same indexes, so a
     * wheel position picks the matching record.
     */
    List<ZhilingData> list = new ArrayList<>();
    private ArrayList<String> zhilingliststr = new ArrayList<>();
    private PopupWindow popupWindow;
    /**
     * Index into list for the instruction to insert; written by the wheel listener and read on
     * confirm.
     */
    int positon = 0;
    private SearchView searchView;
    /**
     * Latest text in the search box, used to drop search replies for queries that are no longer
     * current.
     */
    private String sousutext = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_duanxin, container, false);
        // Binding has to happen before init, which reads textmessage, listview and linear.
        unbinder = ButterKnife.bind(this, view);
        llSearchListView = view.findViewById(R.id.ll_search_list);
        recyclerView = view.findViewById(R.id.rv_search);
        searchView = view.findViewById(R.id.sv_input);
        context = getActivity();
        init();

        return view;
    }

    /**
     * Builds the instruction popup, loading dialog, search helper and message list adapter once
     * per view. The popup content is inflated without a parent and later shown by
     * Utils.ShowPopupWindow anchored to linear.
     */
    private void init() {
        popupWindow = new PopupWindow();
        contentView = LayoutInflater.from(context).inflate(R.layout.massge__shcool_register, null);
        selectview = contentView.findViewById(R.id.select_view);
        selectview.setOffset(2);
        contentView.findViewById(R.id.button_quxiao).setOnClickListener(this);
        contentView.findViewById(R.id.button_queding).setOnClickListener(this);
        //设置 textview的圆角
        display = getActivity().getWindowManager().getDefaultDisplay();
        dialog = new Dialog(context, R.style.ActionDialogStyle);
        // The cast throws ClassCastException unless the layout gives textmessage a
        // GradientDrawable background.
        GradientDrawable gradientDrawable = (GradientDrawable) textmessage.getBackground();             // 需要背景是纯色
        gradientDrawable.setColor(getResources().getColor(R.color.white));// 填充背景颜色
        gradientDrawable.setCornerRadius(10);
        llSearchListView.setOnClickListener(this);
        adapter = new FuzzMatchPersonAdapter(context, new ArrayList<String>());

        sousuUtils = new SousuUtils(context, isShowSearchListView, llSearchListView, searchView, adapter, recyclerView);
        // Choosing a suggestion restarts history at page 1 and empties the adapter first, so the
        // new card's rows are not appended after the old card's.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                page = 1;
                size = 20;
                duanXinAdapter.deleteData();
                selectCardStr = (String) adapter.getItemData(position);
                // istexttianru is raised before each programmatic setText on GlobalData.editText,
                // here and in the status reply.
                GlobalData.istexttianru = true;
                GlobalData.editText.setText(selectCardStr);

                sousuUtils.hideSearchViewResult();
                hintKeyBoard();
                Utils.showDialog(context, "加载中...", dialog, display);
                // Both requests are sent one after the other without waiting. The history reply
                // dismisses the loading dialog, and the status reply rewrites the shared text as
                // the card number followed by its status.
                getUrl(0);
                getUrl(2);
            }
        });
        duanXinAdapter = new DuanXinAdapter(context);
        listview.setAdapter(duanXinAdapter);
        listview.setOnILoadListener(this);
        initSearchView();
    }

    private void initSearchView() {
        searchView.setSearchViewListener(new SearchView.onSearchViewListener() {
            @Override
            public boolean onQueryTextChange(String text) {
                sousutext = text;
                if (text.length() == 0) {
                    sousuUtils.hideSearchViewResult();
                } else {
                    getSearchUrl(text);
                }
                return false;
            }

        });
    }

    /**
     * The rounded white background is applied again each time the fragment becomes visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            GradientDrawable gradientDrawable = (GradientDrawable) textmessage.getBackground();             // 需要背景是纯色
            gradientDrawable.setColor(getResources().getColor(R.color.white));// 填充背景颜色
            gradientDrawable.setCornerRadius(10);
        }
    }



    /**
     * Posts the typed text as mobile with the login token and a fixed limit of 20 suggestions. The
     * log line only mirrors the parameters as a query string; the request itself is a POST.
     */
    public void getSearchUrl(String mobile) {
        RequestParams requestParams = new RequestParams(GlobalData.cardsearch);
        requestParams.addBodyParameter("obtain_token", GlobalData.GloballoginData.getToken());
        requestParams.addBodyParameter("mobile", mobile);
        requestParams.addBodyParameter("size", "20");
        Log.i("oopp", GlobalData.cardsearch + "?mobile=" + mobile + "&size=20");
        getSearchUrlData(requestParams, mobile);
    }

    /**
     * mobile is final so the callback can compare it with the box's text at reply time.
     */
    public void getSearchUrlData(RequestParams requestParams, final String mobile) {
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // Only the reply for the current query is shown, so a late reply for older
                    // text, or for a box cleared since, does not bring results back.
                    if (mobile.equals(sousutext)) {
                        JSONObject object = new JSONObject(result);
                        // Cleared only inside the check, so a stale reply leaves the shown
                        // suggestions untouched.
                        cardlist.clear();
                        // A reply without list changes nothing on screen, while an empty list
                        // still opens the panel and passes an empty list to updateSelectList.
                        if (object.has("list")) {
                            JSONArray jsonArray = object.getJSONArray("list");
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    cardlist.add(jsonArray.get(i).toString());
                                }
                            }
                            Log.i("yyuuu13==", "" + isShowSearchListView);
                            if (!sousuUtils.isShowSearchListView) {
                                sousuUtils.llSearchListView.setVisibility(View.VISIBLE);
                                sousuUtils.isShowSearchListView = true;
                            }
                            Log.i("yyuuu14==", "" + cardlist.size());


                            sousuUtils.updateSelectList(mobile, cardlist);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed search only shows a toast; the suggestion panel keeps its previous
                // content.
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
     * Handles the search overlay and the two popup buttons registered in init; any other id falls
     * through.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_search_list:
                sousuUtils.hideSearchViewResult();
                break;
            case R.id.button_quxiao:
                // Both popup buttons restore the window background dimmed by Utils.dimBackground before
                // closing.
                Utils.restoreBackground(getActivity().getWindow());
                popupWindow.dismiss();
                break;
            case R.id.button_queding:
                Utils.restoreBackground(getActivity().getWindow());
                popupWindow.dismiss();
                // Confirm appends the instruction text after what is already typed rather than
                // replacing it: with "A" typed and content "B", the box becomes "AB".
                String content = list.get(positon).getContent();// 指令内容
                Log.i("uuurr==", list.get(positon).getTitle() + "," + content);
                textmessage.setText(textmessage.getText().toString() + content);
                break;
        }
    }

    /**
     * Maps index to a request: 0 is a message history page for selectCardStr, 1 sends the box text
     * to selectCardStr, 2 queries card status, and 3 fetches the instruction list with the login
     * token. Any other value sends nothing. The same index is passed on so the callback knows how
     * to parse the reply.
     */
    public void getUrl(int index) {
        if (index == 0) {
            RequestParams requestParams = new RequestParams(GlobalData.duanxinjihe);
            requestParams.addBodyParameter("mobile", selectCardStr);
            // page and size are read at call time, so callers must set page before calling.
            requestParams.addBodyParameter("size", size + "");
            requestParams.addBodyParameter("page", page + "");
            getUrlData(requestParams, index);
        }
        if (index == 1) {
            RequestParams requestParams = new RequestParams(GlobalData.sendmsg);
            requestParams.addBodyParameter("mobiles", selectCardStr);
            requestParams.addBodyParameter("context", textmessage.getText().toString());
            getUrlData(requestParams, index);
        }
        if (index == 2) {
            RequestParams requestParams = new RequestParams(GlobalData.kaiguanjichaxun);
            requestParams.addBodyParameter("mobile", selectCardStr);
            getUrlData(requestParams, index);
        }
        if (index == 3) {
            RequestParams requestParams = new RequestParams(GlobalData.duanxinzhiliang);
            requestParams.addBodyParameter("obtain_token", GlobalData.GloballoginData.getToken());
            getUrlData(requestParams, index);
        }

    }

    /**
     * Every reply is first parsed as a JSON object. A JSONException at any step is only printed,
     * which skips the rest of that branch, including its dialog and list updates.
     */
    public void getUrlData(RequestParams requestParams, final int index) {
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    if (index == 0) {
                        duanxinlist.clear();
                        if (object.has("list")) {
                            final JSONArray jsonArray = object.getJSONArray("list");
                            // The "no records" toast is only for an empty first page; an empty
                            // later page just ends paging.
                            if (page == 1 && jsonArray.length() == 0) {
                                Utils.showToast(context, "无记录");
                            }
                            // A short page marks the end: with size 20, a reply of 7 rows calls
                            // loadFinishLast, while a full 20-row reply calls loadFinish.
                            if (jsonArray.length() < size) {
                                listview.loadFinishLast();
                            } else {
                                listview.loadFinish();
                            }
                            Gson gson = new Gson();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                DuanxinData data = gson.fromJson(jsonArray.get(i).toString(), DuanxinData.class);
                                duanxinlist.add(data);
                            }
                            // addData receives only this batch; the adapter is emptied only by
                            // deleteData at the reset points.
                            duanXinAdapter.addData(duanxinlist);

                        } else {
                            listview.loadFinish();
                        }
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                    if (index == 1) {
                        // After a successful send, the box is cleared and history is reloaded from
                        // page 1 so the new message appears; size is left as it is.
                        if (object.getBoolean("flag")) {
                            Utils.showToast(context, "发送成功");
                            textmessage.setText("");
                            duanXinAdapter.deleteData();
                            page = 1;
                            Utils.showDialog(context, "加载中...", dialog, display);
                            getUrl(0);
                        } else {
                            Utils.showToast(context, "发送失败");
                        }
                    }
                    if (index == 2) {
                        if (object.getBoolean("flag")) {
                            // With flag true, an empty error means the card was found, and its
                            // workStatusName is shown in brackets after the number. A non-empty
                            // error shows the fixed bracketed note instead.
                            if (object.getString("error").equals("") || object.getString("error").length() == 0) {
                                JSONObject jsonObject = object.getJSONObject("card");
                                GlobalData.istexttianru = true;
                                GlobalData.editText.setText(selectCardStr + "(" + jsonObject.getString("workStatusName") + ")");
                            } else {
                                GlobalData.istexttianru = true;
                                GlobalData.editText.setText(selectCardStr + "(卡不在列表中)");
                            }
                        } else {
                            // flag false shows the server's error text as a toast.
                            Utils.showToast(context, object.getString("error"));
                        }
                    }
                    if (index == 3) {
                        // A reply without code changes nothing. Code 0000 is the only success
                        // value; any other code shows the reply's message.
                        if (object.has("code")) {
                            if (object.getString("code").equals("0000")) {
                                // Both lists are cleared together so they stay index-aligned with
                                // the wheel items.
                                list.clear();
                                zhilingliststr.clear();
                                if (object.has("data")) {
                                    JSONArray jsonArray = object.getJSONArray("data");
                                    if (jsonArray.length() > 0) {
                                        Gson gson = new Gson();
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            ZhilingData data = gson.fromJson(jsonArray.get(i).toString(), ZhilingData.class);
                                            zhilingliststr.add(data.getTitle());
                                            list.add(data);
                                        }
                                    }
                                }
                                // The popup opens only when at least one title came back, dimming
                                // the window first; either popup button undoes the dim.
                                if (zhilingliststr.size() != 0) {
                                    selectview.setItems(zhilingliststr);
                                    Utils.dimBackground(getActivity().getWindow());
                                    Utils.ShowPopupWindow(popupWindow, contentView, linear);
                                } else {
                                    Utils.showToast(context, "无指令");
                                }
                            } else {
                                Utils.showToast(context, object.getString("message"));
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // On a network error for any index, paging is released with loadFinish and the loading
            // dialog is closed, even for requests that never opened them.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                listview.loadFinish();
                if (dialog != null) {
                    dialog.dismiss();
                }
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
     * Hides the soft keyboard only when some view in the activity holds focus and is attached to a
     * window.
     */
    public void hintKeyBoard() {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if (imm.isActive() && getActivity().getCurrentFocus() != null) {
            //拿到view的token 不为空
            if (getActivity().getCurrentFocus().getWindowToken() != null) {
                //表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Load-more callback from MyListView: advances to the next page and appends its rows without
     * clearing the adapter.
     */
    @Override
    public void loadData() {
        page++;
        getUrl(0);
    }

    /**
     * Unbinding sets the bound view fields back to null; the binding allows only one unbind.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Reached through the binding class's click listeners. zhuangtai refreshes the status and
     * reloads history from page 1.
     */
    @OnClick({R.id.back, R.id.zhuangtai, R.id.send, R.id.zhiling})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                break;
            case R.id.zhuangtai:
                getUrl(2);
                duanXinAdapter.deleteData();
                page = 1;
                Utils.showDialog(context, "加载中...", dialog, display);
                getUrl(0);
                break;
            // The instruction request is sent first, and a new wheel listener is registered on
            // each click.
            case R.id.zhiling:
                hintKeyBoard();
                getUrl(3);
                selectview.setOnWheelViewListener(new Wheel1.OnWheelViewListener() {
                    @Override
                    public void onSelected(int selectedIndex, String item) {
                        // The selected index is shifted down by 2 to index list. positon keeps its
                        // last value, 0 at start, until the wheel reports a selection.
                        positon = selectedIndex - 2;

                    }
                });


                break;
            case R.id.send:
                // Sending requires a chosen card and non-empty text; each failing check shows its
                // own toast and sends nothing.
                if (selectCardStr.length() == 0) {
                    Utils.showToast(context, "请选择卡号");
                } else {
                    if (textmessage.getText().toString().length() == 0) {
                        Utils.showToast(context, "请输入短信内容");
                    } else {
                        getUrl(1);
                    }
                }
                break;
        }
    }
}
