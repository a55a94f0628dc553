/*
 * Adapts a list to a RecyclerView and reports row clicks as positions. The list passed in is
 * stored as is, so removeAllItems and addItems change the caller's list too and then refresh the
 * view. Subclasses make the rows and must set each row's tag to its Integer position for onClick
 * to work.
 */
package com.example.administrator.wulianwangka.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

/**
 * RecyclerView adapter over a list; subclasses register this as each row's click listener and
 * tag the row with its position, and a click reports that position to the OnItemClickListener.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>
        implements View.OnClickListener {
    protected LayoutInflater inflater;
    protected List<T> datas;
    private OnItemClickListener onItemClickListener;

    public BaseRecyclerAdapter(Context context, List<T> datas) {
        this.inflater = LayoutInflater.from(context);
        this.datas = datas;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            // The tag must be the Integer position set by the subclass; with no listener set,
            // clicks are ignored.
            onItemClickListener.onClick((Integer) v.getTag());
        }
    }

    public T getItemData(int position) {
        // No bounds check: a position outside 0..size-1 throws from the list.
        return datas.get(position);
    }

    public void removeAllItems() {
        // Clears the list the adapter was built with, so other holders of that list see it empty
        // as well.
        datas.clear();
        notifyDataSetChanged();
    }

    public void addItems(List<T> items) {
        // Appends to the end; existing rows keep their positions.
        datas.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
