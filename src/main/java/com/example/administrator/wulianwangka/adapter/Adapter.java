/*
 * Drives a RecyclerView of address entries whose rows are LeftSlideView items holding a content
 * area plus set and delete buttons. Row clicks go by layout position to the hosting Context, which
 * must implement IonSlidingViewClickListener. Each row reports menu opening and touches back
 * through IonSlidingButtonListener. The adapter keeps the one open row in mMenu, so touching
 * another row or tapping a row's content closes that menu first.
 */
package com.example.administrator.wulianwangka.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.wulianwangka.R;
import com.example.administrator.wulianwangka.data.DizhiData;
import com.example.administrator.wulianwangka.util.Utils;
import com.example.administrator.wulianwangka.view.LeftSlideView;

import java.util.ArrayList;
import java.util.List;

public class Adapter extends RecyclerView.Adapter<Adapter.MyViewHolder> implements LeftSlideView.IonSlidingButtonListener {
	private List<DizhiData> mDatas = new ArrayList<>();
	/**
	 * The row whose slide menu is open, or null when none is; onMenuIsOpen sets it and closeMenu
	 * clears it.
	 */
	private LeftSlideView mMenu = null;

	private IonSlidingViewClickListener mIDeleteBtnClickListener;
	private IonSlidingViewClickListener mISetBtnClickListener;

	private Context mContext;

	public Adapter(Context context){
		mContext = context;
		// The Context is cast to the listener, so a host that does not implement
		// IonSlidingViewClickListener fails here with a ClassCastException; both listener fields
		// hold that same object.
		mIDeleteBtnClickListener = ((IonSlidingViewClickListener)mContext);
		mISetBtnClickListener = ((IonSlidingViewClickListener)mContext);
	}
	public void setData(List<DizhiData> list){
		// Keeps the caller's list itself, so removeData later removes entries from that same list.
		this.mDatas=list;
		notifyDataSetChanged();
	}
	@Override
	public int getItemCount() {
		return mDatas.size();
	}

	@Override
	public void onBindViewHolder(final MyViewHolder viewHolder, final int position) {
		// The marker shows only when getMr() is exactly 1; the GONE branch is needed because a
		// recycled holder may still show it from an earlier entry.
		if(mDatas.get(position).getMr()==1){
			viewHolder.moren.setVisibility(View.VISIBLE);
		}else {
			viewHolder.moren.setVisibility(View.GONE);
		}
		viewHolder.xingming.setText(mDatas.get(position).getUname());
		viewHolder.dianhua.setText(mDatas.get(position).getUphone());
		viewHolder.dizhi.setText(mDatas.get(position).getAddress());
		viewHolder.layout_content.getLayoutParams().width = Utils.getScreenWidth(mContext);
		viewHolder.left_liear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//如果有菜单开着要先关掉菜单
				if(menuIsOpen()){
					closeMenu();
				}

				// The position is read at click time, not taken from the bound position, so after
				// removeData shifts rows the callback still gets the row's current index.
				int n = viewHolder.getLayoutPosition();

				mIDeleteBtnClickListener.onItemClick(v,n);
			}
		});

		viewHolder.btn_Set.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int n=viewHolder.getLayoutPosition();
				mISetBtnClickListener.onSetBtnCilck(v,n);

			}
		});


		viewHolder.btn_Delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int n=viewHolder.getLayoutPosition();
				mIDeleteBtnClickListener.onDeleteBtnCilck(v,n);

			}
		});

		viewHolder.right_relat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int n = viewHolder.getLayoutPosition();

				mIDeleteBtnClickListener.onImgCilck(v,n);
			}
		});
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_item,parent,false);
		return  new MyViewHolder(itemView);
	}

	class MyViewHolder extends RecyclerView.ViewHolder {
		public TextView btn_Set;

		public TextView btn_Delete;

		public TextView textView;
		public TextView moren;
		public TextView xingming;
		public TextView dianhua;
		public TextView dizhi;
		public ViewGroup layout_content;
		public LinearLayout left_liear;
		public RelativeLayout right_relat;

		public MyViewHolder(View itemView) {
			super(itemView);

			btn_Set = itemView.findViewById(R.id.tv_set);

			btn_Delete = itemView.findViewById(R.id.tv_delete);
			textView = itemView.findViewById(R.id.text);
			moren = itemView.findViewById(R.id.moren);
			xingming = itemView.findViewById(R.id.xingming);
			dianhua = itemView.findViewById(R.id.dianhua);
			dizhi = itemView.findViewById(R.id.dizhi);
			layout_content = itemView.findViewById(R.id.layout_content);
			left_liear = itemView.findViewById(R.id.left_liear);
			right_relat = itemView.findViewById(R.id.right_relat);
			((LeftSlideView)itemView).setSlidingButtonListener(Adapter.this);
		}
	}

	/**
	 * 删除数据
	 * @param position
	 */
	public void removeData(int position) {
		// The position must be inside the list; notifyItemRemoved updates just that row instead of
		// rebinding all of them.
		mDatas.remove(position);
		notifyItemRemoved(position);
	}



	/**
	 * 单击事件监听器
	 */
	public interface IonSlidingViewClickListener {


		void onItemClick(View view,int position);

		void  onDeleteBtnCilck(View view,int position);

		void onSetBtnCilck(View view,int position);

		void onImgCilck(View view,int position);
	}




	@Override
	public void onMenuIsOpen(View view) {
		mMenu = (LeftSlideView)view;
	}

	@Override
	public void onDownOrMove(LeftSlideView slideView) {
		// A touch on a different row closes the open menu, while touches on the open row itself
		// leave it open.
		if(menuIsOpen()){

			if(mMenu != slideView){
				closeMenu();
			}
		}
	}

	public void closeMenu() {
		// Call only when menuIsOpen() is true, since mMenu is null otherwise.
		mMenu.closeMenu();
		mMenu = null;
	}


	public Boolean menuIsOpen() {

		if(mMenu != null){
			return true;
		}
		return false;
	}
}
