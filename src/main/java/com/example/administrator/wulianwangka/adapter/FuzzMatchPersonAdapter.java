/*
 * Shows a list of strings in a RecyclerView, one string per row, using the list_cell_select_single
 * layout. The inflater, the datas list and the click listener the rows use come from
 * BaseRecyclerAdapter. Each bind stores the row's current position as its tag, so a recycled row
 * always carries the index it was last bound to.
 */
package com.example.administrator.wulianwangka.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.wulianwangka.R;

import java.util.List;

public class FuzzMatchPersonAdapter extends BaseRecyclerAdapter<String,FuzzMatchPersonAdapter.ViewHolder>{

    public FuzzMatchPersonAdapter(Context context, List<String> datas) {
        super(context, datas);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView info;

        ViewHolder(View itemView) {
            super(itemView);
            info = itemView.findViewById(R.id.tv_select_info);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_cell_select_single,parent,false);
        ViewHolder holder = new ViewHolder(view);
        // The adapter itself is set as the click listener, once per created row rather than on
        // each bind.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Logs every bound string, so busy lists write one log line per bind.
        Log.i("yyuuu8==",""+String.valueOf(datas.get(position)));
        holder.itemView.setTag(position);
            holder.info.setText(datas.get(position));
    }

}
