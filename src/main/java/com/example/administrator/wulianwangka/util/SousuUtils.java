/*
 * Drives a search dropdown. The constructor stores the views and adapter, hides the result layout
 * and sets up the RecyclerView with a vertical layout and thin dividers. updateSelectList clears
 * the adapter and filters a caller-supplied list by substring through searchItems. It then either
 * adds the matches or hides the dropdown when nothing matches. The fields are public, so callers
 * share and can replace them.
 */
package com.example.administrator.wulianwangka.util;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.example.administrator.wulianwangka.adapter.FuzzMatchPersonAdapter;
import com.example.administrator.wulianwangka.view.SearchView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SousuUtils {
    private Context context;
    public boolean isShowSearchListView = false;// 搜索列表是否展示
    public LinearLayout llSearchListView;// 搜索listView的布局
    public SearchView searchView;


    public FuzzMatchPersonAdapter adapter;// 根据搜索改变列表数据适配
    public RecyclerView recyclerView;// 搜索要更新的列表


    /**
     * Leaves every field null and runs no setup, so adapter and llSearchListView must be assigned
     * before updateSelectList is used.
     */
    public SousuUtils() {
    }

    public SousuUtils(Context context, boolean isShowSearchListView, LinearLayout llSearchListView,
                      SearchView searchView, FuzzMatchPersonAdapter adapter, RecyclerView recyclerView) {

        this.context = context;
        this.isShowSearchListView = isShowSearchListView;
        this.llSearchListView = llSearchListView;
        this.searchView = searchView;
        this.adapter = adapter;
        this.recyclerView = recyclerView;
        // initView reads llSearchListView, recyclerView and adapter, so it must stay after the
        // assignments above; it also resets isShowSearchListView to false whatever was passed in.
        initView();
    }

    /**
     * 初始化view
     */
    private void initView() {
        initTextView();
        initRecycleView();
    }

    /**
     * 搜索框初始化
     */
    private void initTextView() {

        llSearchListView.setVisibility(View.GONE);
        isShowSearchListView = false;

    }


    /**
     * 搜索后查询下拉的列表
     */
    private void initRecycleView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Adds a 3-pixel light gray divider; each call adds another decoration, and this runs once
        // per constructed instance.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).
                color(Color.parseColor("#f3f3f3")).size(3).build());

        recyclerView.setAdapter(adapter);

    }


    public void updateSelectList(String query,List<String> list) {
        // Old results are removed first, so a query with no matches leaves the list both empty and
        // hidden.
        adapter.removeAllItems();
        List<String> newDatas = searchItems(query,list); //模糊匹配产生新的数据集
        Log.i("yyuuu6==",""+newDatas.size());
        if (newDatas.size() == 0) {
            hideSearchViewResult();
        } else {
            Log.i("yyuuu7==",""+newDatas.size());
            // This branch changes neither llSearchListView's visibility nor isShowSearchListView.
            adapter.addItems(newDatas);
        }
    }



    public void hideSearchViewResult() {
        llSearchListView.setVisibility(View.GONE);
        isShowSearchListView = false;
    }


    public List<String> searchItems(String query,List<String> list) {

        List<String> mItems = new ArrayList<>();
        String item = "";
        // An empty query returns an empty list, not every item. For example, query "ab" over
        // ["abc", "xab", "b"] keeps "abc" and "xab" in their order. The case-sensitive indexOf
        // does the matching, and a null query or list throws NullPointerException.
        if (query.length() > 0) {
            for (int i = 0; i < list.size(); i++) {

                item = list.get(i);
                int index = item.indexOf(query);
                Log.i("yyuuu3==",""+index);
                if (index != -1) {
                    mItems.add(list.get(i));
                }
            }
        }
        Log.i("yyuuu4==",""+mItems.size());
        return mItems;
    }



}
