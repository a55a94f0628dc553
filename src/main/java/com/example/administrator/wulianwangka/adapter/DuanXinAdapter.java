/*
 * Supplies a ListView with message records, giving each record one of two row layouts: type "2"
 * uses the right-hand layout and every other type uses the left-hand one. getItemViewType picks
 * the layout, and getViewTypeCount tells the list there are two kinds. getView either inflates a
 * new row and stores its holder as the tag, or reuses the tagged holder of a recycled row. Each
 * row shows the time, a direction label from getPTType, a bracketed status label from getType and
 * the message, whose view shrinks to zero size when the message has no non-space text.
 */
package com.example.administrator.wulianwangka.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.wulianwangka.R;
import com.example.administrator.wulianwangka.data.DuanxinData;

import java.util.ArrayList;
import java.util.List;

/**
 * 短信
 */

public class DuanXinAdapter extends BaseAdapter {
    private Context context;
    /**
     * Owned by the adapter and created empty; addData appends to it and deleteData empties it.
     */
    private List<DuanxinData> list;


    public DuanXinAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * Appends after the existing entries; dropping old rows takes a deleteData call.
     */
    public void addData(List<DuanxinData> data) {
        this.list.addAll(data);
        notifyDataSetChanged();
    }

    public void deleteData() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay tied to a record across deleteData.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of values getItemViewType can return (0 and 1). The list recycles
        // rows per type, which is what keeps the tag casts below matched to the right holder
        // class.
        return 2;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        LeftViewHolder leftViewHolder = null;
        RightViewHolder rightViewHolder = null;
        if (convertView == null) {

            switch (type) {
                case 0:
                    // Inflating with a null parent drops the layout params set on the XML root, so
                    // the ListView applies its default ones.
                    convertView = LayoutInflater.from(context).inflate(R.layout.duanxi_leftitem, null);

                    leftViewHolder = new LeftViewHolder(convertView);

                    convertView.setTag(leftViewHolder);
                    break;
                case 1:
                    convertView = LayoutInflater.from(context).inflate(R.layout.duanxi_rightitem, null);
                    rightViewHolder = new RightViewHolder(convertView);
                    convertView.setTag(rightViewHolder);
                    break;

            }
        } else {
            switch (type) {
                case 0:
                    leftViewHolder = (LeftViewHolder) convertView.getTag();
                    break;
                case 1:
                    rightViewHolder = (RightViewHolder) convertView.getTag();
                    break;
            }
        }

        DuanxinData bean = list.get(position);
        switch (type) {
            case 0:
            // All spaces are stripped before the test, so a message of "   " counts as empty and
            // its view collapses to 0 by 0, while "hi" keeps wrap-content size. getMessage() must
            // not return null here.
            String s = bean.getMessage().replace(" ", "");

            if (!s.trim().equals("") && (s.length() != 0) && s != null) {

//                     （必须用布局资源中的那个对象来调用）
                RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) leftViewHolder.leftMessageCount.getLayoutParams();
                // Both branches set the size because a recycled row may still carry the zero size
                // from an earlier empty message. The params object is edited in place, which is
                // why the view needs the explicit requestLayout.
                linearParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;//修改宽度
                linearParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;//修改高度
                leftViewHolder.leftMessageCount.requestLayout();//必须调用

            } else {
                RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) leftViewHolder.leftMessageCount.getLayoutParams();
                linearParams.width = 0;//修改宽度
                linearParams.height = 0;//修改高度
                leftViewHolder.leftMessageCount.requestLayout();//必须调用

            }

            leftViewHolder.leftTiem.setText(bean.getCreatetime());
            leftViewHolder.leftZhuangtai.setText(getPTType(bean.getType()));
            // For example, status "4" shows the "4" label from getType wrapped in square brackets.
            leftViewHolder.leftJiesouzhuangtai.setText("["+getType(bean.getStatus())+"]");
            leftViewHolder.leftMessageCount.setText(bean.getMessage());
            break;
            case 1:
                // Same empty-message sizing as the left layout, applied to the right-hand message
                // view.
                String content = bean.getMessage().replace(" ", "");

                if (!content.trim().equals("") &&(content.length() != 0) && content != null) {

//                     （必须用布局资源中的那个对象来调用）
                    RelativeLayout.LayoutParams linearParams1 = (RelativeLayout.LayoutParams) rightViewHolder.rightMessageCount.getLayoutParams();
                    linearParams1.width = RelativeLayout.LayoutParams.WRAP_CONTENT;//修改宽度
                    linearParams1.height = RelativeLayout.LayoutParams.WRAP_CONTENT;//修改高度
                    rightViewHolder.rightMessageCount.requestLayout();//必须调用

                } else {
                    RelativeLayout.LayoutParams linearParams1 = (RelativeLayout.LayoutParams) rightViewHolder.rightMessageCount.getLayoutParams();
                    linearParams1.width = 0;//修改宽度
                    linearParams1.height = 0;//修改高度
                    rightViewHolder.rightMessageCount.requestLayout();//必须调用

                }
                rightViewHolder.rightTiem.setText(bean.getCreatetime());
                rightViewHolder.rightZhuangtai.setText(getPTType(bean.getType()));
                rightViewHolder.rightJiesouzhuangtai.setText("["+getType(bean.getStatus())+"]");
                rightViewHolder.rightMessageCount.setText(bean.getMessage());
                break;
        }


        return convertView;
    }

    /**
     * Maps the status strings "1" to "5" to labels. "2" and "3" share a label, and any other
     * value, the empty string included, gets the same label as "4". A null status throws
     * NullPointerException, since equals is called on it.
     */
    public String getType(String type) {
        String s = "";
        if (type.equals("1")) {
            s = "设备已接收";
        } else if (type.equals("2")) {
            s="运营商已受理";
        } else if (type.equals("3")) {
            s = "运营商已受理";
        } else if (type.equals("4")) {
            s = "位置平台已发送";
        } else if (type.equals("5")) {
            s = "位置平台已接收";
        } else {
            s = "位置平台已发送";
        }

        return s;
    }


    /**
     * Only "1" gets the first label; "2" and every other value get the second. Since type "2" is
     * what selects the right layout, right-hand rows always show the second label.
     */
    public String getPTType(String ptType) {
        String s = "";
        if (ptType.equals("1")) {
            s = "上行";
        } else if (ptType.equals("2")) {
            s = "下行";
        } else {
            s = "下行";
        }
        return s;
    }

    @Override
    public int getItemViewType(int position) {
        DuanxinData bean = list.get(position);
        // Type "2" gives view type 1 (duanxi_rightitem); anything else, "1" included, gives 0
        // (duanxi_leftitem). getType() must not return null.
        if (bean.getType().equals("2") ) {
            return 1;
        } else {
            return 0;
        }
    }

    static class LeftViewHolder {

        @BindView(R.id.left_tiem)
        TextView leftTiem;
        @BindView(R.id.left_jiesouzhuangtai)
        TextView leftJiesouzhuangtai;
        @BindView(R.id.left_zhuangtai)
        TextView leftZhuangtai;
        @BindView(R.id.left_messageCount)
        TextView leftMessageCount;


        LeftViewHolder(View view) {
            // ButterKnife fills the annotated fields from the row view; the Unbinder it returns is
            // not kept.
            ButterKnife.bind(this, view);
        }

    }

    class RightViewHolder {

        @BindView(R.id.right_tiem)
        TextView rightTiem;
        @BindView(R.id.right_jiesouzhuangtai)
        TextView rightJiesouzhuangtai;
        @BindView(R.id.right_zhuangtai)
        TextView rightZhuangtai;
        @BindView(R.id.right_messageCount)
        TextView rightMessageCount;

        RightViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
