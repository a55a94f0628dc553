/*
 * Generic holder for list rows. get() either inflates a new row and stores the holder as the row's
 * tag, or takes the holder back from a recycled row's tag. getView looks up each child view once
 * per id and caches it, and the setters build on it and return the holder so calls chain, e.g.
 * setText(a, s).setImageResource(b, d). getConvertView hands the row back for the adapter to
 * return.
 */
package com.example.administrator.wulianwangka.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.wulianwangka.R;

public class ViewHolder {
    /**
     * Cache from view id to child view for this one row; it lives as long as the holder, so
     * repeated binds of a recycled row skip findViewById.
     */
    private  final SparseArray<View>views;
    private View convertView;
    private Context context;

    private ViewHolder(Context context,ViewGroup parent,int layoutId,int
            position) {
        this.context = context;
        this.views = new SparseArray<>();
//创建一个convertView

        convertView = LayoutInflater.from(context).inflate(layoutId,
                parent, false);
//设置此convertView的tag为viewHolder，用来达到复用的目的。
        convertView.setTag(this);
    }

    /**
 * 拿到一个ViewHolder对象
  * @param context
  * @param convertView
  * @param parent
  * @param layoutId
  * @param position
  * @return
  */
 public  static ViewHolder get(Context context,View convertView,ViewGroup parent,int layoutId,int position){
//convertView为null的时候，创建一个ViewHolder对象
  if (convertView==null){
  // A recycled convertView must have been made by this class, because its tag is cast back to
  // ViewHolder; layoutId plays no part in that case.
  return new ViewHolder(context,parent,layoutId,position);
  }
//convertView不为null的时候，直接取出缓存的ViewHolder对象
  return (ViewHolder) convertView.getTag();
  }

    /**
    * 通过控件的Id获取对于的控件，如果没有则加入views
     * @param viewId
     * @param <T>
     * @return
     */
    public  <T extends View> T getView(int viewId){
//从缓存中拿控件，如果缓存中没有那么就去布局中查找，然后存到缓存中。
        View view = views.get(viewId);
        if(view==null){
            view = convertView.findViewById(viewId);
            views.put(viewId,view);
        }
        // Unchecked cast: the type the caller expects must match the view with that id, or a
        // ClassCastException arises where the result is assigned.
        return (T) view;
    }

    /**
    * 返回一个已经设置好数据的convertView
     * @return
     */
    public View getConvertView() {
        return convertView;
}

    /**
    * 为TextView设置字符串
     * @param viewId
     * @param text
     * @return
     */
    public ViewHolder setText(int viewId,String text){
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /**
    * 为ImageView设置图片
     * @param viewId
     * @param drawableId
     * @return
     */
    public ViewHolder setImageResource(int viewId,int drawableId){
//先得到ImageView对象
        ImageView view = getView(viewId);
        view.setImageResource(drawableId);
        return this;
    }

    public  ViewHolder setImageDrawable(int viewId,Drawable drawable){
//先得到ImageView对象
        ImageView view = getView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    /**
     * 为imageView设置图片
     * @param viewId
     * @param bm
     * @return
     */
    public ViewHolder setImageBitmap(int viewId,Bitmap bm){
        ImageView view = getView(viewId);
        view.setImageBitmap(bm);
        return this;
    }

    public ViewHolder setImageByUrl(int viewId,Uri uri){
        ImageView view = getView(viewId);
        // Glide loads the image asynchronously for this holder's context and shows the error
        // mipmap as a placeholder until the load is done.
        Glide.with(context).load(uri).placeholder(R.mipmap.error).into(view);
        return this;
    }


}
